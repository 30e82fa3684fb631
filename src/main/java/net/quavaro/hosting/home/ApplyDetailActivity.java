package net.quavaro.hosting.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.entity.CheckDetailEntity;
import net.quavaro.hosting.home.bean.DefaultAcceptanceDetailBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * Base of the detail screens of an application that loads as DefaultAcceptanceDetailBean
 * (contract signing, break-room): reads the extras id and listType, loads the application
 * (EDITOR_EXAMINE) and hands it to showDetail, builds the approval chain (the applicant first, then
 * one row per approver), sends the current approver's pass or refusal, and after a change returns
 * result code 10 with result "change" on leaving.
 */
public abstract class ApplyDetailActivity extends ActivityBase {
    protected Loading loading;
    protected ArrayList<CheckDetailEntity> list = new ArrayList<>();
    protected String id = "";
    protected String listType = "";
    protected boolean hasCheck = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id", "");
        listType = bundle.getString("listType", "");
        loading = new Loading(this, R.style.MyDialog);
    }

    /**
     * The extra typename, or dflt when it is empty.
     */
    protected String typename(String dflt) {
        String typename = getIntent().getExtras().getString("typename");
        return TextUtils.isEmpty(typename) ? dflt : typename;
    }

    protected void getMsg() {
        loading.show();
        new BaseRequest<DefaultAcceptanceDetailBean>().send(new TypeToken<DefaultAcceptanceDetailBean>() {
        }, Config.EDITOR_EXAMINE, "", new BaseRequest.ResultCallback<DefaultAcceptanceDetailBean>() {
            @Override
            public void onError(String e) {
                loading.hide();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(DefaultAcceptanceDetailBean result) {
                loading.hide();
                if (result == null || result.getApply() == null) {
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    return;
                }
                showDetail(result);
            }
        }, new String[]{id}, "id");
    }

    /**
     * Shows the loaded application; its getApply() is not null.
     */
    protected abstract void showDetail(DefaultAcceptanceDetailBean result);

    /**
     * Fills list with the chain: the applicant, then each approver (a missing status as "").
     * The caller notifies its adapter.
     */
    protected void fillChain(DefaultAcceptanceDetailBean.ApplyBean apply) {
        list.clear();
        CheckDetailEntity applyer = new CheckDetailEntity();
        applyer.setName(apply.getLoginname());
        applyer.setTime(apply.getCreatetime());
        applyer.setListtype(listType);
        list.add(applyer);
        if (apply.getApplyuserjson() != null) {
            for (DefaultAcceptanceDetailBean.ApplyBean.ApplyuserjsonBean json : apply.getApplyuserjson()) {
                CheckDetailEntity entity = new CheckDetailEntity();
                entity.setName(json.getUsername());
                entity.setStatus(json.getStatus() == null ? "" : json.getStatus());
                entity.setTime(json.getTime());
                entity.setApplyRemark(json.getRemark());
                entity.setApplyUserid(json.getUserid());
                entity.setListtype(listType);
                list.add(entity);
            }
        }
    }

    /**
     * Sends the approver's pass ("0") or refusal ("1") with the remark, then reloads the chain.
     * It serves the OnNewApprovedClickListener of the subclasses' chain adapters.
     */
    public void onNewApprovedClickListener(CheckDetailEntity entity) {
        send(Config.ADDEXMAINENEW, new String[]{id, Find_User_Company_Utils.FindUser().getCompanyid(), entity.getApplyUserid(),
                entity.getApplyStatus(), entity.getApplyRemark(), System.currentTimeMillis() + ""},
                new String[]{"id", "companyid", "userid", "status", "remark", "time"}, "审核成功", "审核失败", false);
    }

    /**
     * Sends the values under names to path. On status "0" it shows ok, marks the application as
     * changed and then leaves the screen (close) or reloads it; otherwise it shows the server's
     * message, or failed when there is none.
     */
    protected void send(String path, String[] values, String[] names, final String ok, final String failed, final boolean close) {
        loading.show();
        new BaseRequest<DeleteResult>().send(new TypeToken<DeleteResult>() {
        }, path, "", new BaseRequest.ResultCallback<DeleteResult>() {
            @Override
            public void onError(String e) {
                loading.hide();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(DeleteResult result) {
                loading.hide();
                if (result != null && "0".equals(result.status)) {
                    Ctoast.show(ok, Toast.LENGTH_SHORT);
                    hasCheck = true;
                    if (close) {
                        onBackPressed();
                    } else {
                        getMsg();
                    }
                } else {
                    Ctoast.show(result == null || TextUtils.isEmpty(result.msg) ? failed : result.msg, Toast.LENGTH_SHORT);
                }
            }
        }, values, names);
    }

    @Override
    public void onBackPressed() {
        if (hasCheck) {
            Intent intent = new Intent();
            intent.putExtra("result", "change");
            setResult(10, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loading.dismiss();
    }
}
