/*
 * Shows one task with its progress rows and posts new progress. postBasicMsg sends the task id and
 * fills the header and rows through detailBack. The submit button runs addProgress, which checks
 * the text, posts it with the done flag, sets isend and ischange on success, and reloads the
 * screen. The host must set id before onCreateView runs, because that is when the first load is
 * made. On leaving, the host calls setResultForBack or setback, which answer with result code 7
 * and the id.
 */
package net.quavaro.hosting.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.http.Config;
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
 * [任务详情] The task with its progress rows; a new progress (optionally marking the task done) is
 * posted to Config.TASK_ADDTASKPROGRESS. Hosted by Task_Detail_Activity, which sets id.
 */
public class Task_Detail_Fragment extends FragmentBase {

    /**
     * Sent as "id" when loading and as "taskid" when adding progress.
     */
    public String id = "";
    /** true once this screen has finished the task. */
    public boolean isend = false;
    /** true once this screen has added a progress (the caller's list is then stale). */
    private boolean ischange = false;
    private TextView title, info, content;
    private EditText remark;
    private CheckBox endBox;
    /**
     * Backs the adapter; it is cleared and refilled in place, so the adapter keeps the same list.
     */
    private ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * A new params object is built for each request and stored here.
     */
    private HttpParams params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.task_detail_fragment, container, false);
        ComHeader header = (ComHeader) view.findViewById(R.id.header);
        header.init("任务详情");
        view.findViewById(R.id.Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        title = (TextView) view.findViewById(R.id.title);
        info = (TextView) view.findViewById(R.id.info);
        content = (TextView) view.findViewById(R.id.content);
        remark = (EditText) view.findViewById(R.id.remark);
        endBox = (CheckBox) view.findViewById(R.id.isend);
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows);
        ((ListView) view.findViewById(R.id.listView)).setAdapter(adapter);
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProgress();
            }
        });
        // The first load runs once every view used by detailBack exists.
        postBasicMsg();
        return view;
    }

    /** Loads (again) the task and its progress rows. */
    public void postBasicMsg() {
        params = new HttpParams();
        params.put("id", id);
        params.put("userid", Find_User_Company_Utils.getUserId());
        params.put("companyid", Find_User_Company_Utils.getCompanyId());
        // Runs on the finished params, just before the post.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), mActivity);
        Core.getKJHttp().post(App.siteUrl + "appTaskManageController/findTaskDetail.action?n=" + Math.random(), params, detailBack);
    }

    private HttpCallBack detailBack = new HttpCallBack() {
        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("任务详情：" + t);
            try {
                JSONObject jsonobj = new JSONObject(t);
                // A missing status reads as 0 through optInt. Any other value shows the server's
                // msg and leaves the screen unchanged.
                if (jsonobj.optInt("status") != 0) {
                    Ctoast.show(jsonobj.optString("msg"), Toast.LENGTH_SHORT);
                    return;
                }
                // getJSONObject throws when result is missing, which ends in the 获取数据失败 toast.
                JSONObject task = jsonobj.getJSONObject("result");
                title.setText(task.optString("title"));
                info.setText(task.optString("sendname") + "  " + Ctime.getTimestampToString(task.optString("createtime"))
                        + "  " + ("1".equals(task.optString("state")) ? "已完成" : "进行中"));
                content.setText(task.optString("content"));
                rows.clear();
                JSONArray remarks = task.optJSONArray("remarks");
                // A missing remarks array leaves the list empty.
                for (int i = 0; remarks != null && i < remarks.length(); i++) {
                    JSONObject r = remarks.getJSONObject(i);
                    rows.add(r.optString("username") + " " + Ctime.getTimestampToString(r.optString("createtime")) + "：" + r.optString("content"));
                }
                adapter.notifyDataSetChanged();
                // Hiding the input once the task is done means no more progress can be added after
                // that.
                view.findViewById(R.id.input_container).setVisibility("1".equals(task.optString("state")) ? View.GONE : View.VISIBLE);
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
    };

    private void addProgress() {
        final String text = remark.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces is refused as well.
        if (text.length() < 1) {
            Ctoast.show("请填写任务进展", Toast.LENGTH_SHORT);
            return;
        }
        // The box is read before the post, so the callback uses its state at submit time even if
        // it is changed while the request is in flight.
        final boolean end = endBox.isChecked();
        params = new HttpParams();
        params.put("taskid", id);
        params.put("userid", Find_User_Company_Utils.getUserId());
        params.put("companyid", Find_User_Company_Utils.getCompanyId());
        params.put("content", text);
        params.put("isend", end ? "1" : "0");
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), mActivity);
        Core.getKJHttp().post(App.siteUrl + Config.TASK_ADDTASKPROGRESS + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject jsonobj = new JSONObject(t);
                    if (jsonobj.optInt("status") == 0) {
                        // A server status of 0 is the only path that marks this screen as changed.
                        ischange = true;
                        if (end) {
                            isend = true;
                        }
                        // The input is cleared only after the server accepts the progress, so a
                        // failed post keeps the text.
                        remark.setText("");
                        Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                        // The reload shows the new row; when the task was ended, it also hides the
                        // input.
                        postBasicMsg();
                    } else {
                        Ctoast.show(jsonobj.optString("msg"), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    // An answer that is not JSON is only logged; the input keeps its text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Ctoast.showNetWrong();
            }
        });
    }

    /** Back after the task was finished here: the caller reloads. */
    public void setResultForBack() {
        Intent in = new Intent();
        in.putExtra("result", "ok");
        in.putExtra("id", id);
        // Result code 7, with result "ok" whatever ischange holds.
        mActivity.setResult(7, in);
    }

    /** Back otherwise: "ok" when a progress was added, so the caller reloads only then. */
    public void setback() {
        Intent in = new Intent();
        // Without an added progress the result is "", so the caller skips its reload.
        in.putExtra("result", ischange ? "ok" : "");
        in.putExtra("id", id);
        mActivity.setResult(7, in);
    }
}
