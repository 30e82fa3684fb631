/*
 * Fetches the check-outs of one house or room for the lease type in saletype and shows each as a
 * two-line row, address first, then date and status, using the detail screen's static formatters.
 * The ids list runs parallel to the rows, so a tapped position maps to its record id, which is
 * passed with saletype to the detail screen chosen for that type.
 */
package net.quavaro.hosting.whole;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Activity_CheckOutRecoderDetailForCen;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.share.Activity_CheckOutRecoderDetailForShare;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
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
 * 退租记录: the check-outs of a house (extras saletype "housing" / "cotenant" / "focus", houseId,
 * and roomId for one room, "" or absent for the whole house), newest first. A row opens the
 * record's detail screen for its lease type with extras checkoutid and type.
 */
public class Activity_CheckOutRecoderList extends Activity {
    /**
     * Holds each record's id at the same index as its row in rows; both are cleared and filled
     * together.
     */
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView info;
    /**
     * Kept in a field because the click listener reads it both to pick the detail screen and to
     * pass it on as type.
     */
    private String saletype;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        Bundle extras = getIntent().getExtras();
        saletype = extras.getString("saletype", "");
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "退租记录");
        info = (TextView) findViewById(R.id.info);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, R.layout.item_simple_text, R.id.text, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "housing", an empty saletype or any unknown value opens the whole-let detail
                // screen; only "cotenant" and "focus" switch to the shared and centralized ones.
                Class<?> detail = Activity_CheckOutRecoderDetailForWhole.class;
                if ("cotenant".equals(saletype)) {
                    detail = Activity_CheckOutRecoderDetailForShare.class;
                } else if ("focus".equals(saletype)) {
                    detail = Activity_CheckOutRecoderDetailForCen.class;
                }
                Intent intent = new Intent(Activity_CheckOutRecoderList.this, detail);
                intent.putExtra("checkoutid", ids.get(position));
                intent.putExtra("type", saletype);
                startActivity(intent);
            }
        });
        getList(extras.getString("houseId", ""), extras.getString("roomId", ""));
    }

    private void getList(String houseId, String roomId) {
        HttpParams params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.getCompanyId());
        params.put("saletype", saletype);
        params.put("houseId", houseId);
        params.put("roomId", roomId);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        // The random n value keeps each request URL distinct.
        Core.getKJHttp().post(App.siteUrl + Config.WHOLE_CHECKEOUT_LIST + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log("退租记录：" + t);
                try {
                    JSONObject object = new JSONObject(t);
                    // Unlike the detail screen, a refusal only shows the server's msg; the screen
                    // stays open with whatever rows it held.
                    if (object.optInt("status") != 0) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    // A reply without a result array throws and is reported as 数据错误 by the catch.
                    JSONArray result = object.getJSONArray("result");
                    ids.clear();
                    rows.clear();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject c = result.getJSONObject(i);
                        ids.add(c.optString("id"));
                        // Example row: "P H [R]" on the first line, and on the second the
                        // formatted check-out time, two spaces and the status name, such as 退租交接
                        // for "2".
                        rows.add(Activity_CheckOutRecoderDetailForWhole.address(c) + "\n"
                                + Ctime.getTimestampToString(c.optString("checkOutTime")) + "  "
                                + Activity_CheckOutRecoderDetailForWhole.statusName(c.optString("status")));
                    }
                    adapter.notifyDataSetChanged();
                    // The empty-state text shows only when the reply holds no records and is
                    // hidden again once records arrive.
                    info.setVisibility(result.length() == 0 ? View.VISIBLE : View.GONE);
                    info.setText("暂无退租记录");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A network failure leaves the current list untouched and the screen open.
                Ctoast.showNetWrong();
            }
        });
    }
}
