/*
 * Lists the tasks sent to the user and reports the unread count back to its caller. getList posts
 * the user, company and roleUrl, then rebuilds ids and rows in the same order and sets the
 * activity result with each successful load, so the most recent count is the one returned. A tap
 * opens the detail screen with request code 7, and the return from it triggers another getList.
 */
package net.quavaro.hosting.task;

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
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.view.ComHeader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * [任务] Opened from the home grid (extra roleUrl, the entry's permission URL) for request code 7.
 * Lists the tasks sent to the user; a tap opens Task_Detail_Activity (extra id, request code 7).
 * Leaving answers "result" = the number of unread tasks, which the home tab shows.
 */
public class Task_List_Activity extends Activity {

    /**
     * Parallel to rows: the list position of a row is also the index of its task id here.
     */
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "任务");
        info = (TextView) findViewById(R.id.info);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                b.putString("id", ids.get(position));
                // The 7 passed here is the request code that onActivityResult checks.
                ActUtil.add_activity(Task_List_Activity.this, Task_Detail_Activity.class, b, 1, true, 7);
            }
        });
        getList();
    }

    private void getList() {
        HttpParams params = new HttpParams();
        params.put("userid", Find_User_Company_Utils.getUserId());
        params.put("companyid", Find_User_Company_Utils.getCompanyId());
        // A missing roleUrl extra is sent as "".
        params.put("roleUrl", getIntent().getStringExtra("roleUrl") == null ? "" : getIntent().getStringExtra("roleUrl"));
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), this);
        Core.getKJHttp().post(App.siteUrl + "appTaskManageController/findTaskList.action?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log("任务列表：" + t);
                try {
                    JSONObject jsonobj = new JSONObject(t);
                    // A missing result array throws, which ends in the 获取数据失败 toast and leaves the
                    // old list on screen.
                    JSONArray result = jsonobj.getJSONArray("result");
                    ids.clear();
                    rows.clear();
                    int unread = 0;
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject task = result.getJSONObject(i);
                        ids.add(task.optString("id"));
                        // Only a readstatus of exactly "0" counts as unread; a missing value reads
                        // as "" and counts as read.
                        boolean isRead = !"0".equals(task.optString("readstatus"));
                        if (!isRead) {
                            unread++;
                        }
                        // Each row is two lines: an unread tag if needed plus the title, then
                        // sender, time and state, with state "1" shown as 已完成.
                        rows.add((isRead ? "" : "[未读] ") + task.optString("title") + "\n" + task.optString("sendname") + "  "
                                + Ctime.getTimestampToString(task.optString("createtime")) + "  " + ("1".equals(task.optString("state")) ? "已完成" : "进行中"));
                    }
                    adapter.notifyDataSetChanged();
                    info.setVisibility(View.VISIBLE);
                    // For example, 5 tasks with 2 unread show "未读2条"; an empty result shows
                    // "暂无任务".
                    info.setText(result.length() == 0 ? "暂无任务" : "未读" + unread + "条");
                    Intent in = new Intent();
                    // No unread tasks gives "" rather than "0".
                    in.putExtra("result", unread == 0 ? "" : String.valueOf(unread));
                    setResult(Activity.RESULT_OK, in);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Ctoast.show("获取数据失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Ctoast.showNetWrong();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opening a task marks it read, so the list (and its unread count) is loaded again.
        if (requestCode == 7) {
            getList();
        }
    }
}
