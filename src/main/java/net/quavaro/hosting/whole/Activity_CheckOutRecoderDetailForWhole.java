/*
 * Loads one check-out record by id and lease type and lists its fields as labelled text lines,
 * turning the status and reason codes into names through the static helpers, which the record list
 * screen also uses for its rows. An error answer, an unreadable reply or a network failure shows a
 * message and closes the screen rather than leaving it empty.
 */
package net.quavaro.hosting.whole;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.view.ComHeader;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 退租详情: one check-out record (extras checkoutid, type "housing"; the shared and centralized
 * screens pass "cotenant" / "focus"), opened from a to-do's link and from Activity_CheckOutRecoderList.
 */
public class Activity_CheckOutRecoderDetailForWhole extends Activity {
    /**
     * Labelled lines backing the list adapter; filled only after a successful reply.
     */
    private ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "退租详情");
        adapter = new ArrayAdapter<>(this, R.layout.item_simple_text, R.id.text, rows);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        getMsg(getIntent().getStringExtra("checkoutid"), getIntent().getStringExtra("type"));
    }

    private void getMsg(String checkoutid, String type) {
        HttpParams params = new HttpParams();
        params.put("id", checkoutid);
        params.put("type", type);
        params.put("companyid", Find_User_Company_Utils.getCompanyId());
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        // The random n value makes every request URL different.
        Core.getKJHttp().post(App.siteUrl + Config.CHECKOUTRECODERDETAIL + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log("退租详情：" + t);
                try {
                    JSONObject object = new JSONObject(t);
                    // optInt yields 0 when status is absent, so only an explicit nonzero status
                    // counts as a refusal; its msg is shown and the screen closes.
                    if (object.optInt("status") != 0) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                        finish();
                        return;
                    }
                    // A reply without a checkOut object throws here and lands in the catch, which
                    // also closes the screen.
                    JSONObject c = object.getJSONObject("checkOut");
                    // Cleared before refilling so a second reply does not add the lines twice.
                    rows.clear();
                    rows.add("房　　源：" + address(c));
                    rows.add("退租日期：" + Ctime.getTimestampToString(c.optString("checkOutTime")));
                    rows.add("退租原因：" + checkOutTypeName(c.optString("checkOutType")));
                    rows.add("状　　态：" + statusName(c.optString("status")));
                    // optString gives "" for a missing amount, so the line then reads just the
                    // label and 元.
                    rows.add("应退押金：" + c.optString("backDepositMoney") + "元");
                    rows.add("实退金额：" + c.optString("truebackmoney") + "元");
                    rows.add("经 办 人：" + c.optString("registerName"));
                    rows.add("备　　注：" + c.optString("checkoutremark"));
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    finish();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Ctoast.showNetWrong();
                finish();
            }
        });
    }

    /**
     * "propertyAdrr houseNumber", with " [roomNumber]" for a room.
     */
    static String address(JSONObject c) {
        // optString turns missing keys into "", so the room part is added only when roomNumber is
        // non-empty: propertyAdrr "P", houseNumber "H", roomNumber "R" give "P H [R]", and without
        // a room "P H".
        String room = c.optString("roomNumber");
        return c.optString("propertyAdrr") + " " + c.optString("houseNumber") + ("".equals(room) ? "" : " [" + room + "]");
    }

    /**
     * 状态 1为退租未交接 2为退租交接 3为退租结束已结账 4.退房
     */
    static String statusName(String status) {
        // Codes other than 1 to 4 come back unchanged, e.g. "5" gives "5", so unknown server codes
        // still show.
        switch (status) {
            case "1":
                return "退租未交接";
            case "2":
                return "退租交接";
            case "3":
                return "退租结束已结账";
            case "4":
                return "退房";
            default:
                return status;
        }
    }

    /**
     * 1：到期不续 2：租客个人原因 3：房东个人原因 4：公司调配
     */
    static String checkOutTypeName(String type) {
        // Same fallback as statusName: any other code, such as "5", is shown as the raw code.
        switch (type) {
            case "1":
                return "到期不续";
            case "2":
                return "租客个人原因";
            case "3":
                return "房东个人原因";
            case "4":
                return "公司调配";
            default:
                return type;
        }
    }
}
