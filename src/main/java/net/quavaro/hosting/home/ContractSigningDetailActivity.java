package net.quavaro.hosting.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.home.bean.DefaultAcceptanceDetailBean;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Find_Dic_Utils;

/**
 * Detail of a contract-sign application (applytype contractSign): applicant, contract type, the
 * room or name it concerns, remark, and the approval chain where the current approver passes or
 * refuses. Extras: id, listType ("1" = opened to approve), typename. After an approval the result
 * code is 10 with result "change". Loading, the chain and the approval are ApplyDetailActivity's.
 */
public class ContractSigningDetailActivity extends ApplyDetailActivity implements ContractSignDetail_Check_Detail_Adapter.OnNewApprovedClickListener {
    private TextView tvApplyer, tvApplyTime, tvContractType, tvNameKey, tvName, tvMark;
    private CustomHeightListView listview;
    private ContractSignDetail_Check_Detail_Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_signing_detail);
        String typename = typename("合同签署申请");
        ((TextView) findViewById(R.id.title)).setText(typename);
        tvApplyer = (TextView) findViewById(R.id.tv_applyer);
        tvApplyTime = (TextView) findViewById(R.id.tv_apply_time);
        tvContractType = (TextView) findViewById(R.id.tv_contract_type);
        tvNameKey = (TextView) findViewById(R.id.tv_name_key);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMark = (TextView) findViewById(R.id.tv_mark);
        listview = (CustomHeightListView) findViewById(R.id.listview);
        adapter = new ContractSignDetail_Check_Detail_Adapter(list, this, this, typename);
        listview.setAdapter(adapter);
        ((ImageView) findViewById(R.id.backbtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getMsg();
    }

    @Override
    protected void showDetail(DefaultAcceptanceDetailBean result) {
        DefaultAcceptanceDetailBean.ApplyBean apply = result.getApply();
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

        fillChain(apply);
        adapter.notifyDataSetChanged();
    }
}
