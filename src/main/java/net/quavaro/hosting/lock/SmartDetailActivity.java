/*
 * Shows one lock password's tenant details and lets the user delete that password with a server
 * request. A caller opens it with startActivity, which packs the password bean, lock token and
 * lease type into extras that onCreate reads back under the same keys. The delete button first
 * checks a permission chosen by lease type, then calls deletePwd. On a successful delete the
 * activity returns RESULT_OK to its caller and closes.
 */
package net.quavaro.hosting.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

public class SmartDetailActivity extends ActivityBase {
    @BindView(R.id.smartLockDetail_title)
    ComHeader mSmartLockTitle;
    @BindView(R.id.tenantName_title)
    TextView mTenantNameTitle;
    @BindView(R.id.tenantName_tv)
    TextView mTenantNameTv;
    @BindView(R.id.tenantTel_tv)
    TextView mTenantTelTv;
    @BindView(R.id.tenantTel_layout)
    LinearLayout mTenantTelLayout;
    @BindView(R.id.rentStartTime_tv)
    TextView mRentStartTimeTv;
    @BindView(R.id.rentEndTime_tv)
    TextView mRentEndTimeTv;
    @BindView(R.id.frozen_btn)
    TextView mFrozenBtn;
    @BindView(R.id.delete_btn)
    TextView mDeleteBtn;

    private PwdListBean pwdBean;
    private String lockToken;

    private String leaseType;

    /**
     * The three extra keys must match the ones read in onCreate, and the result comes back to the
     * launching activity under requestCode.
     */
    public static void startActivity(Activity activity, PwdListBean pwdBean, String lockToken, int requestCode, String leaseType) {
        Intent it = new Intent(activity, SmartDetailActivity.class);
        it.putExtra("EXTRA_ACTIVITY", pwdBean);
        it.putExtra("EXTRA_ACTIVITY1", lockToken);
        it.putExtra("EXTRA_ACTIVITY2", leaseType);
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_lock_detail);
        // Binding must follow setContentView so the views exist. It must also come before
        // intiView, which writes to the bound fields.
        ButterKnife.bind(this);
        // The cast assumes the bean was put as a Serializable extra. A missing extra gives null,
        // which intiView tolerates by leaving the views unfilled.
        pwdBean = (PwdListBean) getIntent().getSerializableExtra("EXTRA_ACTIVITY");
        lockToken = getIntent().getStringExtra("EXTRA_ACTIVITY1");
        leaseType = getIntent().getStringExtra("EXTRA_ACTIVITY2");
        intiView();
    }

    private void intiView() {
        mSmartLockTitle.init(this, "智能锁");

        if (pwdBean != null) {
            mTenantNameTv.setText(pwdBean.getName());
            mTenantTelTv.setText(pwdBean.getPhone());
            // Only the first 16 characters of each time string are kept and anything after is
            // dropped. A string shorter than 16 characters makes substring throw
            // StringIndexOutOfBoundsException.
            mRentStartTimeTv.setText(pwdBean.getStart().substring(0, 16));
            mRentEndTimeTv.setText(pwdBean.getEnd().substring(0, 16));
        }
    }

    @OnClick({R.id.frozen_btn, R.id.delete_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frozen_btn:
                break;
            case R.id.delete_btn:
                // Each of the three known lease types maps to its own permission path, and without
                // that permission a toast is shown and nothing is sent. Any other lease type,
                // including null, skips the check and goes straight to the delete.
                if (TextUtils.equals(leaseType, "entire")) {
                    if (!Find_Auth_Utils.findAuthById("/entireHouseDingDingController/manage.action")) {
                        Ctoast.show("无权限", Toast.LENGTH_SHORT);
                        return;
                    }
                } else if (TextUtils.equals(leaseType, "sharer")) {
                    if (!Find_Auth_Utils.findAuthById("/cotenanthouseDingDingController/manage.action")) {
                        Ctoast.show("无权限", Toast.LENGTH_SHORT);
                        return;
                    }
                } else if (TextUtils.equals(leaseType, "focus")) {
                    if (!Find_Auth_Utils.findAuthById("/focushouseDingDingController/manage.action")) {
                        Ctoast.show("无权限", Toast.LENGTH_SHORT);
                        return;
                    }
                }
                //删除密码
                deletePwd(Find_User_Company_Utils.getCompanyId(),
                        Find_User_Company_Utils.getUserId(),
                        pwdBean.getId(), pwdBean.getLockno(), lockToken);

                break;
        }
    }

    private void deletePwd(String companyId, String user_id, String id, String lockno, String lockToken) {
        loadingShow.show();
        // The value array and the key names after it are listed in the same order, so lockno is
        // sent under the name lockId and companyId under companyid.
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
                },  "appYouShiController/deletePwd.action", "", new BaseRequest.ResultCallback<SimpleBean>() {
                    @Override
                    public void onError(String error) {
                        // The loading indicator is hidden on both outcomes so it is not left on
                        // screen. On error the activity stays open for another try.
                        loadingShow.hide();
                        Ctoast.show(error, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        loadingShow.hide();
                        // RESULT_OK is set before finish so the caller's onActivityResult receives
                        // it.
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new String[]{companyId, user_id, id, lockno, lockToken},
                "companyid",
                "user_id",
                "id",
                "lockId",
                "lockToken");
    }
}
