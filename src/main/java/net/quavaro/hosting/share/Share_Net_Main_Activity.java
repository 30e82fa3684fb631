/*
 * Broadband list of one house, driven by the shared list base. This class supplies the net
 * endpoint, the houseid and saleType parameters, and a row of operator, account, bandwidth and end
 * date. It has no add button.
 */
package net.quavaro.hosting.share;

import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 网络 of a house (extras houseId, type): its broadband lines, operator, account, speed and when each ends.
 */
public class Share_Net_Main_Activity extends Share_Plain_List_Activity {

    private String houseId;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        houseId = getIntent().getStringExtra("houseId");
        type = getIntent().getStringExtra("type");
        ComHeader header = (ComHeader) findViewById(R.id.header);
        // The two-argument init gives a header with a title only.
        header.init(this, "网络");
        // The first load runs after both extras are read, because putParams uses them.
        getCont();
    }

    @Override
    protected String url() {
        return "AppNetController/findNetList.action";
    }

    @Override
    protected void putParams(HttpParams params) {
        params.put("houseid", houseId);
        // The type extra is sent under the key saleType.
        params.put("saleType", type);
    }

    @Override
    protected String row(JSONObject o) {
        // Each row is operator, account and bandwidth separated by two spaces, then "到期：" and the
        // end time on a second line. A missing field prints as "".
        return o.optString("operator") + "  " + o.optString("account") + "  " + o.optString("bandwidth") + "\n到期：" + o.optString("endtime");
    }

    @Override
    protected String emptyText() {
        return "还没有网络信息";
    }
}
