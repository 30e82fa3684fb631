/*
 * Fetches the current user's company notices from the server and shows each one as a single text
 * row. A list of ids is kept alongside the rows so that a tapped row opens the detail screen with
 * that entry's id. Each load, from view creation or from either getUpdate, rebuilds both lists
 * from the answer's result array and then refreshes the adapter. The info text appears only when
 * the array is empty.
 */
package net.quavaro.hosting.total;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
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
 * [待办] The page of Readydo_List_Activity: the to-dos and notices sent to the user, newest first,
 * unread ones marked. A row opens Readydo_Detial_Activity (extra id, request code 7).
 */
public class Readydo_List_Fragment extends FragmentBase {

    /**
     * Parallel to rows: index i holds the id of the entry shown at row i, so a click position
     * indexes both lists.
     */
    private final ArrayList<String> ids = new ArrayList<>();
    private final ArrayList<String> rows = new ArrayList<>();
    /**
     * Wraps rows directly, so changing rows and then calling notifyDataSetChanged redraws the
     * list.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Empty-list hint, visible only when the server returns no entries.
     */
    private TextView info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.plain_list_activity, container, false);
        ComHeader header = (ComHeader) view.findViewById(R.id.header);
        header.init(mActivity, "待办");
        info = (TextView) view.findViewById(R.id.info);
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent();
                // Started through the host activity, so the result for request code 7 goes to the
                // activity's onActivityResult, not to this fragment.
                intent.setClassName(mActivity, "net.quavaro.hosting.total.Readydo_Detial_Activity");
                intent.putExtra("id", ids.get(position));
                mActivity.startActivityForResult(intent, 7);
            }
        });
        // Loads again every time the view is created.
        getUpdate();
        return view;
    }

    /**
     * Loads the page again after a child screen reported a change.
     */
    public void getUpdate() {
        HttpParams params = new HttpParams();
        params.put("userid", Find_User_Company_Utils.getUserId());
        params.put("companyid", Find_User_Company_Utils.getCompanyId());
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        // The random n parameter makes every request URL different.
        Core.getKJHttp().post(App.siteUrl + "appCompanyNoticeController/findCompanyNoticeList.action?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log("待办列表：" + t);
                try {
                    JSONArray result = new JSONObject(t).getJSONArray("result");
                    // Both lists are cleared together before refilling, so their indices stay in
                    // step with the new answer.
                    ids.clear();
                    rows.clear();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject n = result.getJSONObject(i);
                        ids.add(n.optString("id"));
                        // For example, readstatus "0", title "会议" and a millisecond createtime
                        // give "[未读] 会议  yyyy-MM-dd" followed by the content on a second line. A
                        // non-numeric createtime is shown as it is.
                        rows.add(("0".equals(n.optString("readstatus")) ? "[未读] " : "") + n.optString("title") + "  "
                                + Ctime.getTimestampToString(n.optString("createtime")) + "\n" + n.optString("content"));
                    }
                    adapter.notifyDataSetChanged();
                    info.setVisibility(result.length() == 0 ? View.VISIBLE : View.GONE);
                    info.setText("暂无待办");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON, or that has no result array, ends here with a
                    // toast.
                    Ctoast.show("获取数据失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Network or HTTP failures only toast; the rows shown stay as they were.
                Ctoast.showNetWrong();
            }
        });
    }

    /**
     * Reloads after the to-do with this id changed (its read state shows in the list).
     */
    public void getUpdate(String id) {
        getUpdate();
    }
}
