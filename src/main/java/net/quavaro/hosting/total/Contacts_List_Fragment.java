/*
 * Lists the company's staff as one flat list built from the departments in the response.
 * onCreateView binds a SimpleAdapter to thisCont using the keys name and sub, then calls getCont.
 * The contBack callback refills thisCont in place and notifies the adapter. A tap copies that
 * person's map values into extras and opens Contacts_Record_Mistake_List_Activity through
 * ActUtil.add_activity.
 */
package net.quavaro.hosting.total;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.ActUtil;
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
 * [通讯录] The company's staff by department (Config.GET_CONTACT). A tap opens that person's
 * record list.
 */
public class Contacts_List_Fragment extends FragmentBase {

    private ListView listView;
    private SimpleAdapter adapter;
    /**
     * The SimpleAdapter reads this list directly, so contBack must clear and refill this instance
     * rather than replace it.
     */
    private ArrayList<HashMap<String, String>> thisCont = new ArrayList<>();
    private HttpParams params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.plain_list_activity, container, false);
        ComHeader header = (ComHeader) view.findViewById(R.id.header);
        header.init("通讯录");
        listView = (ListView) view.findViewById(R.id.listView);
        // text1 shows the "name" value and text2 shows the "sub" value of each map.
        adapter = new SimpleAdapter(inflater.getContext(), thisCont, android.R.layout.simple_list_item_2,
                new String[]{"name", "sub"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes thisCont directly; the list view has no header rows that
                // would shift it.
                HashMap<String, String> person = thisCont.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("name", person.get("name"));
                bundle.putString("url", person.get("url"));
                bundle.putString("phone", person.get("phone"));
                // The extra named "job" carries the rolename value.
                bundle.putString("job", person.get("rolename"));
                bundle.putString("department", person.get("department"));
                bundle.putString("id", person.get("id"));
                bundle.putString("soure", "contacts");
                ActUtil.add_activity(mActivity, Contacts_Record_Mistake_List_Activity.class, bundle, 1, false, 7);
            }
        });
        getCont();
        return view;
    }

    @Override
    public void getCont() {
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        // Asks for page 1 with an empty username; no later page is requested here.
        params.put("username", "");
        params.put("currentPage", "1");
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        // The response is handled by contBack, which is shared by every call to getCont.
        Core.getKJHttp().post(App.siteUrl + Config.GET_CONTACT + "?n=" + Math.random(), params, contBack);
    }

    private HttpCallBack contBack = new HttpCallBack() {
        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("通讯录：" + t);
            // Cleared before parsing. If parsing fails partway, the people already added stay and
            // are still shown, for example the first department when the second lacks "item".
            thisCont.clear();
            try {
                // {user:[{debtname, item:[{id, realname, rolename, url, phone}]}]}
                JSONArray departments = new JSONObject(t).getJSONArray("user");
                // Departments are flattened in response order, with each department's people
                // together.
                for (int i = 0; i < departments.length(); i++) {
                    JSONObject department = departments.getJSONObject(i);
                    JSONArray items = department.getJSONArray("item");
                    for (int j = 0; j < items.length(); j++) {
                        JSONObject item = items.getJSONObject(j);
                        HashMap<String, String> person = new HashMap<>();
                        person.put("id", item.optString("id"));
                        person.put("name", item.optString("realname"));
                        person.put("rolename", item.optString("rolename"));
                        person.put("url", item.optString("url"));
                        person.put("phone", item.optString("phone"));
                        person.put("department", department.optString("debtname"));
                        // Second line of a row: the department's debtname, "/", then the role, for
                        // example "Sales/Manager".
                        person.put("sub", department.optString("debtname") + "/" + item.optString("rolename"));
                        thisCont.add(person);
                    }
                }
            } catch (JSONException e) {
                // The toast appears even when part of the list was read.
                Ctoast.show("读取数据出错，请重试。", Toast.LENGTH_SHORT);
            }
            // Runs after success and after a parse error, so the view always matches thisCont.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A network failure leaves the list as it was.
            Ctoast.showNetWrong();
        }
    };
}
