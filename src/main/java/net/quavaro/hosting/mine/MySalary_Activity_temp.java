/*
 * Shows the signed-in user's monthly salary list and opens a month's detail screen on tap.
 * onCreate sets up a two-line list backed by thisCont and then calls getCont, which posts the user
 * and company ids; contBack replaces thisCont with the parsed rows and refreshes the adapter. The
 * tap handler reads the id of the row at the tapped position, so thisCont and the shown list must
 * stay in step.
 */
package net.quavaro.hosting.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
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
 * [我的工资] The signed-in user's salary sheets by month (Config.MYSALARYACTIVITY_MYSALARY). A tap
 * opens that month's sheet (SalaryDetailActivity, extra "id").
 */
public class MySalary_Activity_temp extends Activity {

    private SimpleAdapter adapter;
    /**
     * Each row maps id, month and totlemoney; the adapter shows month and totlemoney, while id is
     * read only on tap.
     */
    private ArrayList<HashMap<String, String>> thisCont = new ArrayList<>();
    private HttpParams params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "我的工资");
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new SimpleAdapter(this, thisCont, android.R.layout.simple_list_item_2,
                new String[]{"month", "totlemoney"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The detail screen is named by its class name as a string rather than by a class
                // reference.
                intent.setClassName(MySalary_Activity_temp.this, "net.quavaro.hosting.mine.SalaryDetailActivity");
                intent.putExtra("id", thisCont.get(position).get("id"));
                startActivity(intent);
            }
        });
        getCont();
    }

    private void getCont() {
        params = new HttpParams();
        UserEntity user = Find_User_Company_Utils.FindUser();
        params.put("userid", user.getUserid());
        params.put("companyid", user.getCompanyid());
        // PostUtil.postDefultStr receives the params, the current time in milliseconds as text, an
        // empty string and this screen before the post is sent.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        // The random n query value makes each request URL differ, for example ending in ?n=0.4271.
        Core.getKJHttp().post(App.siteUrl + Config.MYSALARYACTIVITY_MYSALARY + "?n=" + Math.random(), params, contBack);
    }

    private HttpCallBack contBack = new HttpCallBack() {
        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("我的工资：" + t);
            // Old rows are cleared first, so each answer replaces the list rather than adding to
            // it.
            thisCont.clear();
            try {
                // {result:[{id, month, totlemoney}]}
                JSONArray result = new JSONObject(t).getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject obj = result.getJSONObject(i);
                    HashMap<String, String> row = new HashMap<>();
                    row.put("id", obj.optString("id"));
                    row.put("month", obj.optString("month"));
                    // The amount gets a yuan suffix here, so 3500 is stored as 3500（元） and the
                    // adapter shows it unchanged.
                    row.put("totlemoney", obj.optString("totlemoney") + "（元）");
                    thisCont.add(row);
                }
            } catch (JSONException e) {
                // Rows parsed before the error stay in the list, and the adapter is still
                // refreshed below.
                Ctoast.show("读取数据出错，请重试。", Toast.LENGTH_SHORT);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A failed request leaves the current rows as they are.
            Ctoast.showNetWrong();
        }
    };
}
