package net.quavaro.hosting.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.entity.CheckDetailEntity;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.home.bean.DefaultAcceptanceDetailBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * Detail of a contract-sign application (applytype contractSign): applicant, contract type, the
 * room or name it concerns, remark, and the approval chain where the current approver passes or
 * refuses. Extras: id, listType ("1" = opened to approve), typename. After an approval the result
 * code is 10 with result "change".
 */
public class ContractSigningDetailActivity extends ActivityBase implements ContractSignDetail_Check_Detail_Adapter.OnNewApprovedClickListener {
    private TextView tvApplyer, tvApplyTime, tvContractType, tvNameKey, tvName, tvMark;
    private CustomHeightListView listview;
    private Loading loading;
    private ContractSignDetail_Check_Detail_Adapter adapter;
    private ArrayList<CheckDetailEntity> list = new ArrayList<>();
    private String id = "";
    private String listType = "";
    private boolean hasCheck = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_signing_detail);
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id", "");
        listType = bundle.getString("listType", "");
        String typename = bundle.getString("typename");
        loading = new Loading(this, R.style.MyDialog);
        ((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(typename) ? "合同签署申请" : typename);
        tvApplyer = (TextView) findViewById(R.id.tv_applyer);
        tvApplyTime = (TextView) findViewById(R.id.tv_apply_time);
        tvContractType = (TextView) findViewById(R.id.tv_contract_type);
        tvNameKey = (TextView) findViewById(R.id.tv_name_key);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMark = (TextView) findViewById(R.id.tv_mark);
        listview = (CustomHeightListView) findViewById(R.id.listview);
        adapter = new ContractSignDetail_Check_Detail_Adapter(list, this, this, TextUtils.isEmpty(typename) ? "合同签署申请" : typename);
        listview.setAdapter(adapter);
        ((ImageView) findViewById(R.id.backbtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getMsg();
    }

    private void getMsg() {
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
                showApply(result.getApply());
            }
        }, new String[]{id}, "id");
    }

    private void showApply(DefaultAcceptanceDetailBean.ApplyBean apply) {
        tvApplyer.setText(apply.getLoginname());
        tvApplyTime.setText(TextUtils.isEmpty(apply.getCreatetime()) ? "" : Ctime.getDetailTimeToString(apply.getCreatetime()));
        String diname = "";
        for (DictEntity entity : Find_Dic_Utils.findAll("contractType")) {
            if (entity.getDivalue().equals(apply.getType())) {
                diname = entity.getDiname();
            }
        }
        tvContractType.setText(diname);
        // The same choice as in the application list: labour and other contracts name a person or
        // the contract, every other contract a room.
        if (diname.equals("劳动合同")) {
            tvNameKey.setText("员工姓名：");
            tvName.setText(apply.getUsernameone());
        } else if (diname.equals("其他合同")) {
            tvNameKey.setText("合同命名：");
            tvName.setText(apply.getUsernameone());
        } else {
            tvNameKey.setText("房  间  号：");
            tvName.setText(apply.getProaddr());
        }
        tvMark.setText(apply.getCause());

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
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the approver's pass ("0") or refusal ("1") with the remark, then reloads the chain.
     */
    @Override
    public void onNewApprovedClickListener(CheckDetailEntity entity) {
        loading.show();
        new BaseRequest<DeleteResult>().send(new TypeToken<DeleteResult>() {
        }, Config.ADDEXMAINENEW, "", new BaseRequest.ResultCallback<DeleteResult>() {
            @Override
            public void onError(String e) {
                loading.hide();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(DeleteResult result) {
                loading.hide();
                if (result != null && "0".equals(result.status)) {
                    Ctoast.show("审核成功", Toast.LENGTH_SHORT);
                    hasCheck = true;
                    getMsg();
                } else {
                    Ctoast.show(result == null || TextUtils.isEmpty(result.msg) ? "审核失败" : result.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{id, Find_User_Company_Utils.FindUser().getCompanyid(), entity.getApplyUserid(),
                entity.getApplyStatus(), entity.getApplyRemark(), System.currentTimeMillis() + ""},
                "id", "companyid", "userid", "status", "remark", "time");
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
