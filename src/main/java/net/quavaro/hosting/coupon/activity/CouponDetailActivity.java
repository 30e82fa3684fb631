/*
 * Shows one coupon fetched by id and lets the user approve or reject it. onCreate reads the id
 * from the intent, loads the voucher-name dictionary, binds the views, then requests the detail.
 * The response is stored in mCouponDetail and couponBean, and initData renders it and picks an
 * audit path from the sale type. The audit buttons check that path with Find_Auth_Utils and send
 * the new status. On success the held voucher's status is changed, the screen is redrawn, and the
 * voucher is set as the activity result.
 */
package net.quavaro.hosting.coupon.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.coupon.bean.CommonlyUsedBean;
import net.quavaro.hosting.coupon.bean.CouponDetailBean;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DateUtil;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 优惠券详情界面
 */
public class CouponDetailActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int COUPON_TYPE_AUDIT = 1;
    public static final int COUPON_TYPE_DETAIL = 2;

    /**
     * Null until the detail response arrives. initData reads the lease times from it, and the
     * audit callback reads the voucher from it, so both depend on the detail having loaded first.
     */
    private CouponDetailBean mCouponDetail;
    private CouponDetailBean.VoucherBean couponBean;

    private Dialog loadingShow;

    private ImageView mTitleBack;  // 顶上返回按钮
    private TextView mBackTxt;     // 顶上返回文字

    private TextView mRenterNameTxt;    // 租客姓名
    private TextView mContractTimeTxt;  // 合同时间
    private TextView mCouponNameTxt;    // 优惠券名称
    private TextView mUseTimeTxt;       // 使用期限
    private TextView mReleaseTime;      // 发布时间
    private TextView mReleasePeople;    // 发布人
    private TextView mUseRuleTxt;       // 使用规则
    private TextView mCouponValueTxt;           // 优惠券额度
    private TextView mCouponGetReasonTxt;      // 优惠券发放原因
    private TextView mAuditStatusTxt;   // 审核状态
    private LinearLayout mAuditStatusLinear;   // 审核状态
    private TextView mCouponStatusTxt;  // 优惠券状态
    private LinearLayout mCouponStatusLinear;   // 优惠券状态

    private Button mAuditRefuseBtn;     // 审核拒绝按钮
    private Button mAuditPassBtn;       // 审核通过按钮
    private LinearLayout mAuditLinear;      // 审核布局

    /**
     * Starts empty and only changes inside initData. While authStr is still empty, both audit
     * buttons do nothing when pressed.
     */
    private String saleType = "";
    private String couponId;

    private List<CommonlyUsedBean> nameList;    // 优惠券名称列表

    /**
     * Holds one of three audit paths, chosen by the sale type. It is passed to findAuthById as the
     * permission to check before an audit request is sent.
     */
    private String authStr = "";

    // 启动本界面方法
    public static void startActivity(Context context, String couponId) {
        // Both launchers put the coupon id under "ACTIVITY_EXTRA", which is the key onCreate reads
        // back.
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra("ACTIVITY_EXTRA", couponId);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, String couponId, int requestCode) {
        // A caller using this form gets RESULT_OK, with the updated voucher under "EXTRA_REQUEST",
        // once an audit succeeds.
        Intent intent = new Intent(activity, CouponDetailActivity.class);
        intent.putExtra("ACTIVITY_EXTRA", couponId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        couponId = getIntent().getStringExtra("ACTIVITY_EXTRA");

        // The order matters. initView creates loadingShow, which getCouponDetail shows at once.
        // The name list and the views must also exist before the response callback calls initData.
        initNameList();
        initView();
        getCouponDetail();
    }

    /**
     * 初始化优惠券名称列表
     */
    private void initNameList() {
        // Each entry's divalue is parsed as an int. A non-numeric divalue throws
        // NumberFormatException here and stops onCreate.
        List<DictEntity> list = Find_Dic_Utils.findAll("voucher_name");
        nameList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DictEntity entity = list.get(i);
            nameList.add(new CommonlyUsedBean(entity.getDiname(), false, Integer.parseInt(entity.getDivalue())));
        }

    }

    /**
     * 初始化数据
     */
    private void initData(CouponDetailBean.VoucherBean couponBean) {
        if (couponBean == null) {
            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
        } else {
            // Maps "tenants", "cotenant" and "focus" to their audit paths. Any other sale type
            // leaves authStr unchanged, so on the first load it stays empty and the audit buttons
            // stay inert.
            saleType = couponBean.getSaletype();

            // 租客优惠券审核
            if (TextUtils.equals(saleType, "tenants")) {
                authStr = "/housingController/auditExpendPlan.action";
                // 合租优惠券审核
            } else if (TextUtils.equals(saleType, "cotenant")) {
                authStr = "/cotenantHousingController/auditExpendPlan.action";
            } else if (TextUtils.equals(saleType, "focus")) {
                authStr = "/focusController/auditExpendPlan.action";
            }

            couponBean.getVoucherType();
            int auditStatus = couponBean.getStatus();
            int useStatus = couponBean.getType();
            // The lease dates come from the outer detail object, not from the voucher passed in.
            // Both callers set mCouponDetail before calling here.
            long leaseStartTime = mCouponDetail.getLease_startTime();
            long leaseEndTime = mCouponDetail.getLease_endTime();
            String couponName = couponBean.getName();
            // A one-digit name is treated as a dictionary code. For example, "3" becomes the
            // diname whose divalue is 3. With no match the code is shown as it is, and longer
            // names are shown verbatim.
            if (couponName.length() == 1 && TextUtils.isDigitsOnly(couponName)) {
                for (int i = 0; i < nameList.size(); i++) {
                    if (Integer.parseInt(couponName) == nameList.get(i).getValue()) {
                        couponName = nameList.get(i).getStrValue();
                        break;
                    }
                }
            }

            mRenterNameTxt.setText(couponBean.getTenantsName());    // 设置租客姓名
            mContractTimeTxt.setText(DateUtil.formDate(leaseStartTime, "yyyy-MM-dd")        // 合同开始时间
                    + "至" + DateUtil.formDate(leaseEndTime, "yyyy-MM-dd"));                 // 合同结束时间
            mCouponNameTxt.setText(couponName);    // 优惠券名称
            mUseTimeTxt.setText(couponBean.getEffectTime());        // 优惠券使用有效期
            mReleaseTime.setText(DateUtil.formDate(couponBean.getCreatetime(), "yyyy-MM-dd"));        // 优惠券发布时间
            mReleasePeople.setText(couponBean.getUsername());     // 优惠券发布人
            mCouponValueTxt.setText(couponBean.getValue());              // 优惠券金额
            mCouponGetReasonTxt.setText(couponBean.getReason());            // 优惠券发放原因
            // Status 1 is unaudited, 2 is approved and 3 is rejected. Any other value leaves the
            // audit status text blank.
            String auditStr = "";
            if (auditStatus == 1)      {
                auditStr = "未审核";}    // 优惠券审核状态
            else if (auditStatus == 2) {
                auditStr = "审核通过";}
            else if (auditStatus == 3) {
                auditStr = "驳回";}
            mAuditStatusTxt.setText(auditStr);
            // Any type other than 1 is shown as used. The visibility rules that follow work out
            // as: status 1 shows only the audit buttons; status 2 shows both status rows and hides
            // the buttons; status 3 shows only the audit status row.
            mCouponStatusTxt.setText(useStatus == 1 ? "未使用" : "已使用");          // 优惠券状态

            // 审核通过时才显示
            mCouponStatusLinear.setVisibility(auditStatus == 2 ? View.VISIBLE : View.GONE);
            // 未审核时不显示
            mAuditStatusLinear.setVisibility(auditStatus == 1 ? View.GONE : View.VISIBLE);
            // 未审核时才显示
            mAuditLinear.setVisibility(auditStatus == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Shared by both requests. Each request shows it, and both its error and result callbacks
        // dismiss it.
        loadingShow = new Loading(this, R.style.MyDialog);

        mTitleBack = (ImageView) findViewById(R.id.couponDetailTitle_back);
        mTitleBack.setOnClickListener(this);
        mBackTxt = (TextView) findViewById(R.id.couponDetailTitle_backTxt);
        mBackTxt.setOnClickListener(this);

        mRenterNameTxt = (TextView) findViewById(R.id.renterName_txt);
        mContractTimeTxt = (TextView) findViewById(R.id.contractTime_txt);
        mCouponNameTxt = (TextView) findViewById(R.id.couponName_txt);
        mUseTimeTxt = (TextView) findViewById(R.id.useTime_txt);
        mReleaseTime = (TextView) findViewById(R.id.releaseTime_txt);
        mReleasePeople = (TextView) findViewById(R.id.releasePeople_txt);
        mUseRuleTxt = (TextView) findViewById(R.id.useRule_txt);
        mCouponValueTxt = (TextView) findViewById(R.id.couponValue_txt);
        mCouponGetReasonTxt = (TextView) findViewById(R.id.couponGetReason_txt);
        mAuditStatusTxt = (TextView) findViewById(R.id.auditStatus_txt);
        mAuditStatusLinear = (LinearLayout) findViewById(R.id.auditStatus_linear);
        mCouponStatusTxt = (TextView) findViewById(R.id.couponStatus_txt);
        mCouponStatusLinear = (LinearLayout) findViewById(R.id.couponStatus_linear);

        mAuditRefuseBtn = (Button) findViewById(R.id.audit_refuse_btn);
        mAuditRefuseBtn.setOnClickListener(this);    // 审核拒绝按钮
        mAuditPassBtn = (Button) findViewById(R.id.audit_pass_btn);
        mAuditPassBtn.setOnClickListener(this);      // 审核通过按钮
        mAuditLinear = (LinearLayout) findViewById(R.id.audit_linear);

    }

    @Override
    public void onClick(View v) {
        // The back arrow and the back text fall through to the same branch.
        switch (v.getId()) {
            case R.id.couponDetailTitle_backTxt:       //顶部返回文字
            case R.id.couponDetailTitle_back:        // 返回按钮
                onBackPressed();
                break;
            case R.id.audit_pass_btn:           // 审核通过按钮
                // Pass sends status 2 and refuse sends status 3, the same codes initData maps to
                // approved and rejected. Nothing is sent without a permission hit on authStr.
                if (!TextUtils.isEmpty(authStr)) {
                    if (Find_Auth_Utils.findAuthById(authStr)) {
                        auditCoupon(couponId, 2);
                    } else {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.audit_refuse_btn:         // 审核拒绝按钮
                if (!TextUtils.isEmpty(authStr)) {
                    if (Find_Auth_Utils.findAuthById(authStr)) {
                        auditCoupon(couponId, 3);
                    } else {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取优惠券详情
     */
    private void getCouponDetail() {
        loadingShow.show();
        // The values in the String array pair up in order with the trailing parameter names. Here
        // couponId goes to "id" and the user's company id goes to "companyid".
        new BaseRequest<CouponDetailBean>().send(new TypeToken<CouponDetailBean>() {
                                                 },
                Config.COUPON_DETAIL,
                "",
                new BaseRequest.ResultCallback<CouponDetailBean>() {
                    @Override
                    public void onError(String error) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(CouponDetailBean response) {
                        loadingShow.dismiss();
                        // Must be assigned before initData runs, since initData reads the lease
                        // times from this object. If getVoucher returns null, initData shows the
                        // error toast and leaves the fields empty.
                        mCouponDetail = response;
                        couponBean = mCouponDetail.getVoucher();
                        initData(couponBean);
                    }
                },
                new String[]{couponId,
                        Find_User_Company_Utils.FindUser().getCompanyid()},
                "id",
                "companyid");
    }


    /**
     * 审核优惠券
     *
     * @param auditStatus 审核状态（2 通过，3 驳回）
     */
    private void auditCoupon(String couponId, final int auditStatus) {
        loadingShow.show();
        // Sends the coupon id, the current user's id and the status as text, paired in order with
        // "id", "user_id" and "status".
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
                                           },
                Config.COUPON_AUDIT,
                "",
                new BaseRequest.ResultCallback<SimpleBean>() {
                    @Override
                    public void onError(String error) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean response) {
                        loadingShow.dismiss();
                        // The detail is not fetched again. Instead the cached voucher gets the new
                        // status and is redrawn, so for status 2 or 3 the audit buttons hide and
                        // the status rows update.
                        CouponDetailBean.VoucherBean voucher = mCouponDetail.getVoucher();
                        voucher.setStatus(auditStatus);
                        initData(voucher);
                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_REQUEST", voucher);
                        // The activity does not finish here. The caller receives this result only
                        // once the user leaves the screen.
                        setResult(Activity.RESULT_OK, intent);
                    }
                },
                new String[]{couponId,
                        Find_User_Company_Utils.FindUser().getUserid(),
                        auditStatus + ""},
                "id",
                "user_id",
                "status");
    }

}
