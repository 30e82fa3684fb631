package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.view.ComHeader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 丁盯智能电表 of a house (extra houseid): each room's meter with its reading and balance.
 */
public class ActivityTintinSmartMeter extends ActivityBase {

    private static final String URL = "appElectricityController/getElectricityList.action";

    private final ArrayList<String> rows = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private TextView info;

    private String houseId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        houseId = getIntent().getStringExtra("houseid");
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "智能电表");
        info = (TextView) findViewById(R.id.info);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        getCont();
    }

    private void getCont() {
        HttpParams params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("houseid", houseId);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(App.siteUrl + URL + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log(t);
                try {
                    JSONObject object = new JSONObject(t);
                    if (!"0".equals(object.optString("status"))) {
                        Ctoast.show(object.optString("msg"), 0);
                        return;
                    }
                    JSONArray result = object.getJSONArray("result");
                    rows.clear();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject o = result.getJSONObject(i);
                        rows.add("房间【" + o.optString("roomnum") + "】  " + o.optString("meterNo") + "\n读数：" + o.optString("reading") + "度  余额：" + o.optString("balance") + "元");
                    }
                    adapter.notifyDataSetChanged();
                    info.setText("还没有电表");
                    info.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Ctoast.show("数据错误", 0);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Ctoast.showNetWrong();
            }
        });
    }
}
