/*
 * Shows one tenant password of a lock-equipped room and lets the user delete it or switch its
 * frozen state. onCreate reads the launching extras, then getDetailMsg posts to getTenantsPassword
 * and the getback callback fills in name, phone and start and end times. The delete and freeze
 * buttons first run a permission check chosen by leasetype, ask for confirmation in a dialog, then
 * post through deleteAction or frozenction. Their callbacks set hasCheck, set the activity result
 * and finish. Every request replaces the shared params field, which the onPreStart loggers read
 * back.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * @类介绍:单杯房间的密码详情
 */
public class Smart_Lock_DanBei_Room_Detail_Activity extends ActivityBase {
    private TextView tvname, tvphone, tvtime, tvstart, tvend, editbtn, deletebtn, tvline;
    private ImageView backimg;
    /**
     * Chooses both the dialog prompt and the status that frozenction sends: true (from state "1")
     * sends "0", and false sends "1". It stays false when state is neither "1" nor "2", so that
     * case also sends "1".
     */
    private boolean isFrozen = false;
    /**
     * Holds the launching extras, which are read again later for id, lockId and fkid, so the
     * caller must put those keys in the Intent.
     */
    private Bundle bundle;
    /**
     * Replaced by each request before it posts; the onPreStart loggers log whichever params was
     * assigned last.
     */
    private HttpParams params;
    /**
     * Generated once per activity instance and passed to PostUtil only by frozenction; the detail
     * and delete requests pass an empty string instead.
     */
    private String randomstr, leasetype;
    /**
     * Set to true only after a successful delete or freeze change, and setResultForBack turns it
     * into the "change" result.
     */
    private boolean hasCheck = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_lock_room_detail);

        // The bundle and leasetype must be set before initView, because the state switch and the
        // click handlers read them; getDetailMsg runs last, since its callback writes into the
        // views that initView looks up.
        bundle = getIntent().getExtras();
        leasetype = bundle.getString("leasetype");
        randomstr = RandomUtils.random32();
        initView();
        getDetailMsg();
    }

    private void initView() {
        tvname = (TextView) findViewById(R.id.name);
        tvphone = (TextView) findViewById(R.id.phone);
        tvtime = (TextView) findViewById(R.id.timeSp);
        tvstart = (TextView) findViewById(R.id.starttime);
        tvend = (TextView) findViewById(R.id.endtime);
        editbtn = (TextView) findViewById(R.id.editbtn);
        deletebtn = (TextView) findViewById(R.id.delete);
        backimg = (ImageView) findViewById(R.id.backbtn);
        tvline = (TextView) findViewById(R.id.line);

        // state must not be null, because switching on a null String throws NullPointerException.
        // Any value other than "1" or "2" keeps the layout's own button text.
        String state = bundle.getString("state");
        switch (state) {
            case "1":
                editbtn.setText("冻结");
                isFrozen = true;
                break;
            case "2":
                editbtn.setText("解冻");
                isFrozen = false;
                break;
            default:
                break;
        }
        
        deletebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission path depends on leasetype: sharer, focus and entire each check
                // their own manage action. Any other leasetype, null included, skips the check and
                // goes straight to the confirmation dialog.
                if ("sharer".equals(leasetype)){
                    if (!Find_Auth_Utils.findAuthById("/cotenanthouseDingDingController/manage.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                } else if ("focus".equals(leasetype)){
                    if (!Find_Auth_Utils.findAuthById("/focushouseDingDingController/manage.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                }else if ("entire".equals(leasetype)) {
                    if (!Find_Auth_Utils.findAuthById("/entireHouseDingDingController/manage.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                }
                // The delete request is sent only from the positive choice; the negative choice
                // does nothing.
                DialogUtils.normalDialog(Smart_Lock_DanBei_Room_Detail_Activity.this, null, "是否删除？", "是", "否", new OnSelectedListenner() {
                    @Override
                    public void positive() {
                        Smart_Lock_DanBei_Room_Detail_Activity.this.deleteAction();
                    }

                    @Override
                    public void nagetive() {

                    }
                });
            }
        });

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResultForBack();
                finish();
            }
        });

        editbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same leasetype permission rule as the delete button.
                if ("sharer".equals(leasetype)){
                    if (!Find_Auth_Utils.findAuthById("/cotenanthouseDingDingController/manage.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                } else if ("focus".equals(leasetype)){
                    if (!Find_Auth_Utils.findAuthById("/focushouseDingDingController/manage.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                }else if ("entire".equals(leasetype)) {
                    if (!Find_Auth_Utils.findAuthById("/entireHouseDingDingController/manage.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                        return;
                    }
                }
                // isFrozen is read at click time. For example, state "2" gives isFrozen false,
                // which shows the unfreeze prompt and sends status "1".
                DialogUtils.normalDialog(Smart_Lock_DanBei_Room_Detail_Activity.this, null, isFrozen ? "是否冻结？" : "是否解冻？", "是", "否", new OnSelectedListenner() {
                    @Override
                    public void positive() {
                        frozenction(isFrozen ? "0" : "1");
                    }

                    @Override
                    public void nagetive() {

                    }
                });
            }
        });
    }

    private void getDetailMsg() {
        loadingShow.show();
        params = new HttpParams();
        // The new params goes to PostUtil together with the current time in milliseconds as a
        // string, and only after that are the request's own fields added.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", Smart_Lock_DanBei_Room_Detail_Activity.this);
        params.put("id", bundle.getString("id"));
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        // The n query value is a new Math.random() for each call, so each request URL differs.
        Core.getKJHttp().post(App.siteUrl + "appDanbeiController/getTenantsPassword.action?n=" + Math.random(), params, getback);
    }

    /**
     * 删除
     */
    private void deleteAction() {
        loadingShow.show();
        params = new HttpParams();
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", Smart_Lock_DanBei_Room_Detail_Activity.this);
        // Deletion identifies the password by id plus the lockId extra, and the result goes to
        // actionBack.
        params.put("id", bundle.getString("id"));
        params.put("lockId", bundle.getString("lockId"));
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("leasetype", leasetype);
        Core.getKJHttp().post(App.siteUrl + "appDanbeiController/deletePwd.action?n=" + Math.random(), params, actionBack);
    }

    private void setResultForBack() {
        Intent intent = new Intent();
        if (hasCheck){
            intent.putExtra("result", "change");
        } else {
            intent.putExtra("result", "ok");
        }
        // Result code 10 carries "result": "change" once hasCheck is true, otherwise "ok".
        setResult(10, intent);
    }

    @Override
    public void onBackPressed() {
        // the result must be set before the activity finishes
        setResultForBack();
        super.onBackPressed();
        finish();
    }

    private HttpCallBack getback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("详情:" + App.siteUrl + "appDanbeiController/getTenantsPassword.action?n=" + Math.random() + params.getUrlParams().toString());
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
            loadingShow.dismiss();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            loadingShow.dismiss();
            Clog.log("详情：" + response);
            try {
                JSONObject object = new JSONObject(response);
                // Only a "success" code reads pwdInfo. Each of begin and end passes through
                // Ctime.toAllMill, is turned into a string and is then formatted by
                // Ctime.getDetailTimeToString.
                if (!object.isNull("code") && object.optString("code").equals("success")) {
                    JSONObject pwdObj = object.optJSONObject("pwdInfo");
                    tvphone.setText(pwdObj.optString("phone"));
                    tvname.setText(pwdObj.optString("name"));
                    tvstart.setText(Ctime.getDetailTimeToString("" + Ctime.toAllMill(pwdObj.optString("begin"))));
                    tvend.setText(Ctime.getDetailTimeToString("" + Ctime.toAllMill(pwdObj.optString("end"))));
                } else {
                    // When msg is absent, optString returns the given fallback text.
                    Ctoast.show(object.optString("msg", "数据获取失败"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A response that is not valid JSON shows the same fallback toast as a failed
                // code.
                Ctoast.show("数据获取失败", Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * 操作
     */
    private HttpCallBack actionBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("删除:" + App.siteUrl + "appDanbeiController/deletePwd.action?n=" + Math.random() + params.getUrlParams().toString());
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
            loadingShow.dismiss();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            loadingShow.dismiss();
            Clog.log("结果：" + response);
            try {
                JSONObject object = new JSONObject(response);
                // Because "success".equals is used, a missing code counts as failure, and the
                // toast then shows optString's empty default. On success, hasCheck makes the
                // caller receive "change".
                if ("success".equals(object.optString("code"))) {
                    Ctoast.show("操作成功！", Toast.LENGTH_SHORT);
                    hasCheck = true;
                    setResultForBack();
                    finish();
                } else {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                // A parse failure is only printed, with no toast; the loading dialog has already
                // been dismissed above.
                e.printStackTrace();
            }
        }
    };

    /**
     * 操作
     */
    private HttpCallBack frozenBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("删除:" + App.siteUrl + "appDanbeiController/editPwd.action?n=" + Math.random() + params.getUrlParams().toString());
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
            loadingShow.dismiss();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            loadingShow.dismiss();
            Clog.log("结果：" + response);
            try {
                JSONObject object = new JSONObject(response);
                // Handles the result exactly as actionBack does, so a successful freeze change
                // also reports "change".
                if ("success".equals(object.optString("code"))) {
                    Ctoast.show("操作成功！", Toast.LENGTH_SHORT);
                    hasCheck = true;
                    setResultForBack();
                    finish();
                } else {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 冻结解冻
     */
    private void frozenction(String hand) {
        loadingShow.show();
        params = new HttpParams();
        // Unlike the detail and delete requests, this one passes randomstr rather than an empty
        // string.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", randomstr, Smart_Lock_DanBei_Room_Detail_Activity.this);
        params.put("id", bundle.getString("id"));
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("leasetype", leasetype);
        // hand is "0" or "1", as chosen by the edit button. The lockId extra is sent under the
        // name lockno.
        params.put("status", hand);
        params.put("fkid", bundle.getString("fkid"));
        params.put("lockno", bundle.getString("lockId"));
        Core.getKJHttp().post(App.siteUrl + "appDanbeiController/editPwd.action?n=" + Math.random(), params, frozenBack);
    }
}
