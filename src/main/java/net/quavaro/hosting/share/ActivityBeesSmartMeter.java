/*
 * Lists a house's smart meters on the shared plain-list screen. onCreate reads the houseid extra
 * before getCont starts loading. The overridden hooks supply the action URL, the request
 * parameters, one text row per JSON entry and the text shown when there are none.
 */
package net.quavaro.hosting.share;

import android.os.Bundle;

import net.quavaro.hosting.R;

import net.quavaro.hosting.view.ComHeader;

import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 峰谷智能电表 of a house (extra houseid): each room's meter with its reading and balance.
 */
public class ActivityBeesSmartMeter extends Share_Plain_List_Activity {

    private String houseId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to be set before getCont, because putParams sends this value.
        houseId = getIntent().getStringExtra("houseid");
        ((ComHeader) findViewById(R.id.header)).init(this, "智能电表");
        getCont();
    }

    @Override
    protected String url() {
        return "appPeak/findPeakList.action";
    }

    @Override
    protected void putParams(HttpParams params) {
        params.put("houseid", houseId);
    }

    @Override
    protected String row(JSONObject o) {
        // For roomnum 101, meterNo M1, reading 12.5 and balance 30, the row is 房间【101】  M1, with
        // 读数：12.5度  余额：30元 on a second line; optString gives an empty string for a missing key.
        return "房间【" + o.optString("roomnum") + "】  " + o.optString("meterNo") + "\n读数：" + o.optString("reading") + "度  余额：" + o.optString("balance") + "元";
    }

    @Override
    protected String emptyText() {
        return "还没有电表";
    }
}
