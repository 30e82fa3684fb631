/*
 * Lets the user add or edit a notice. The "opration" intent extra picks the mode: "edit" loads the
 * notice named by selectedId from getAfficheNotice and fills the fields, and any other value
 * starts a new notice stamped with the current time. The confirm button posts company, login name,
 * id, time, title and content to saveNotice; on status 0 it sets result code 12 and finishes. id
 * and time are shared state: the edit load sets them and the save sends them. params is rebuilt
 * for each request and read by that request's onPreStart log. The loading dialog opens before each
 * request and is hidden in its callbacks.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Home_Add_News_Activity extends ActivityBase {
    private ImageView imgback;
    private TextView imgOk;
    private CustomInput editTitle;
    private CustomInput editContent;
    private TextView tvTime;
    private TextView tvHead;
    /**
     * Shown when each request starts, hidden in both callbacks' success and failure paths, and
     * dismissed in onDestroy.
     */
    private Loading loading;
    /**
     * Rebuilt by postNews and getEditMsg, so the onPreStart logs always print the parameters of
     * the latest request.
     */
    private HttpParams params;
    private UserEntity user;
    private boolean isEdit = false;
    /**
     * time holds a millisecond string in add mode or the server's createtime in edit mode; id is
     * empty in add mode; ramdom is passed to PostUtil on each save.
     */
    private String time = "", id = "", ramdom = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_add_news_activity);
        loading = new Loading(Home_Add_News_Activity.this, R.style.MyDialog);
        imgback = (ImageView) findViewById(R.id.backbtn);
        imgOk = (TextView) findViewById(R.id.okbtn);
        tvTime = (TextView) findViewById(R.id.time);
        tvHead = (TextView) findViewById(R.id.headtitle);
        editTitle = (CustomInput) findViewById(R.id.title);
        editContent = (CustomInput) findViewById(R.id.content);
        // Generated once per activity instance, so repeated save attempts reuse the same value.
        ramdom = RandomUtils.random32();
        user = Find_User_Company_Utils.FindUser();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Falls back to "" when selectedId is missing.
            id = bundle.getString("selectedId", "");
            // Needs the "opration" extra whenever extras exist; any value other than "edit"
            // selects add mode.
            if (bundle.getString("opration").equals("edit")) {
                isEdit = true;
                tvHead.setText("修改公告");
                imgOk.setText("确认修改");
                getEditMsg();

            } else {
                isEdit = false;
                tvHead.setText("添加公告");
                imgOk.setText("发布公告");
                // Cleared so a save in add mode sends an empty id.
                id = "";
                time = System.currentTimeMillis() + "";
                tvTime.setText(Ctime.getAllDetailTimeToString(time));
            }
        } else {
            Ctoast.show("数据有误，请重试", Toast.LENGTH_SHORT);
            // finish does not return early, so the listeners below are still installed.
            finish();
        }

        imgback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                postNews();

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its window when the activity is
        // destroyed while it is showing.
        loading.dismiss();
    }

    private void postNews() {
        params = new HttpParams();
        loading.show();
        params.put("companyid", user.getCompanyid());
        params.put("loginname", user.getLoginname());
        params.put("id", id);
        params.put("time", time);
        params.put("title", editTitle.getText().toString());
        params.put("content", editContent.getText().toString());
        // A fixed path sent as an ordinary form parameter.
        params.put("roleUrl", "/noticeController/editorNotice.action");
        // Passes params, the current time in milliseconds and ramdom to PostUtil.postDefultStr
        // before sending.
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), ramdom, this);
        // Math.random() makes each request URL different.
        Core.getKJHttp().post(App.siteUrl + "appNoticeController/saveNotice" +
                ".action?n=" + Math.random(), params, postBack);

    }

    private HttpCallBack postBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("编辑公告start:" + App.siteUrl + "appNoticeController/saveNotice.action?" +
                    params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            loading.hide();
            Clog.log(t);
            try {
                JSONObject object = new JSONObject(t);
                // optInt returns 0 when status is missing or not numeric, so such a reply takes
                // the success path.
                if (object.optInt("status") == 0) {
                    Ctoast.show("编辑成功", Toast.LENGTH_SHORT);
                    // The no-argument overload sets code 12 before finish, so the caller receives
                    // it.
                    setResult();
                    finish();
                } else {
                    // optString yields an empty string when msg is missing, so the toast may be
                    // blank.
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                Ctoast.show("数据有误，请重试", Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loading.hide();
            Ctoast.showNetWrong();
        }
    };

    private void getEditMsg() {
        params = new HttpParams();
        loading.show();
        params.put("id", id);
        // Unlike a save, the load passes an empty string where postNews passes ramdom.
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", this);
        Core.getKJHttp().post(App.siteUrl +
                "appNoticeController/getAfficheNotice.action?n=" + Math.random(), params, getBack);

    }

    private HttpCallBack getBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("获取修改公告信息start:" + App.siteUrl + "appNoticeController/getAfficheNotice" +
                    ".action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            loading.hide();
            try {
                JSONObject jsonObj = new JSONObject(t);
                // isNull is true both when notice is absent and when it is JSON null.
                if (!jsonObj.isNull("notice")) {

                    JSONObject newsObj = jsonObj.getJSONObject("notice");
                    // Content arrives as HTML and is shown through Html.fromHtml.
                    editContent.setText(Html.fromHtml(newsObj
                            .getString("content")));
                    tvTime.setText(Ctime.getTimestampToString(newsObj
                            .getString("createtime")));
                    // Keeping the raw createtime means a later save sends the original creation
                    // time, and id is replaced with the server's value.
                    time = newsObj.getString("createtime");
                    editTitle.setText(newsObj.getString("title"));
                    id = newsObj.getString("id");
                    Clog.log("title   " + newsObj.getString("title"));

                } else
                    editContent.setText("暂无公告");

            } catch (JSONException e) {
                // getString throws for any missing field, so a partial notice lands here.
                editContent.setText("公告读取数据出错，请联系管理员。");
                Clog.log(e.getMessage());
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loading.hide();
            Ctoast.showNetWrong();
        }

    };

    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("result", "ok");
        // Code 12 with extra result=ok tells the calling screen the save succeeded.
        setResult(12, intent);
    }

}
