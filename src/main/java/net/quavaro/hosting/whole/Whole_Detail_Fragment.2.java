package net.quavaro.hosting.whole;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Activity_Preleasereview;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.coupon.activity.CouponCreateActivity;
import net.quavaro.hosting.coupon.activity.CouponListActivity;
import net.quavaro.hosting.http.common.Bean_GetChangePermission;
import net.quavaro.hosting.http.common.CommonClient;
import net.quavaro.hosting.share.Share_Contract_CA_List_Activity;
import net.quavaro.hosting.share.Share_Decoration_Add_Progress_Activity;
import net.quavaro.hosting.share.Share_Decoration_List_Activity;
import net.quavaro.hosting.share.Share_Itemadd_Activity;
import net.quavaro.hosting.share.Share_Itemadd_List_Activity;
import net.quavaro.hosting.share.Share_Net_Main_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 整租
 */

public class Whole_Detail_Fragment extends FragmentBase{

    /**
     * Public and empty by default. Every screen launched from the menus reads this value as
     * houseId or housingId.
     */
    public String houseId = ""; // 房源Id
    private View view;
    private ViewPager viewPager;
    public Whole_Detail_Activity mActivity;
    private AlertDialog dlg;
    private AlertDialog dlg1;
    /**
     * Handles items from two popup menus: list entries close dlg and action entries close dlg1.
     * Both dialogs must already exist before any item is clicked, or dismiss() throws a
     * NullPointerException.
     */
    public View.OnClickListener menuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 菜单点击事件
            Bundle bundle = new Bundle();
            // A fresh Bundle per click keeps the extras of one item out of another launch.
            switch (v.getId()) {

                case (R.id.share):
                    shareMoneyDialogOut();
                    break;
                case (R.id.menu_balance):
                    // 收支明细
                    dlg.dismiss();
                    if(!Find_Auth_Utils.findAuthById("/cotenantHousingController/intoouttable.action")){
                        Ctoast.show("您无此权限！",0);
                        return;
                    }
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "housing");
                    ActUtil.add_activity(mActivity, Whole_Balance_List_Activity.class, bundle, 1, true, 0);
                    break;

                case (R.id.menu_income):
                    // 收款记录
                    dlg.dismiss();
                    if(!Find_Auth_Utils.findAuthById("/tenantsIncomeController/incomeTable.action")){
                        Ctoast.show("您无此权限！",0);
                        return;
                    }
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "housing");
                    // tenantsid is taken from id, a field separate from tenantsId. roomid is
                    // always sent empty.
                    bundle.putString("tenantsid", id); // 租客Id
                    bundle.putString("roomid", ""); // 房间Id, 空
                    ActUtil.add_activity(mActivity, Whole_Income_List_Activity.class, bundle, 1, true, 0);
                    break;

                case (R.id.menu_contract):
                    // 合同列表
                    dlg.dismiss();
                    bundle.putString("siginType", siginType);
                    bundle.putString("houseId", houseId); // 房源Id
                    bundle.putString("tenantsid", tenantsId); // 租客Id
                    bundle.putString("type", "housing"); // 房间类型

                    ActUtil.add_activity(mActivity, Share_Contract_CA_List_Activity.class, bundle, 1, false, 0);
                    break;

                case (R.id.menu_debt):
                    // 欠租列表
                    dlg.dismiss();
                    if(!Find_Auth_Utils.findAuthById("/housingDebtController/downdebtTable.action")){
                        Ctoast.show("您无此权限！",0);
                        return;
                    }
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "housing");
                    ActUtil.add_activity(mActivity, Whole_Debt_List_Activity.class, bundle, 1, true, 0);
                    break;

                case (R.id.menu_add):
                    // 费用录入列表
                    dlg.dismiss();
                    if(!Find_Auth_Utils.findAuthById("/housingGoodsController/goodsTable.action")){
                        Ctoast.show("您无此权限！",0);
                        return;
                    }
                    bundle.putString("type", "housing");
                    bundle.putString("houseId", houseId);
                    ActUtil.add_activity(mActivity, Share_Itemadd_List_Activity.class, bundle, 1, true, 0);
                    break;

                case (R.id.menu_decoration):
                    // 装修列表
                    dlg.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("saleType", "housing");
                    ActUtil.add_activity(mActivity, Share_Decoration_List_Activity.class, bundle, 1, true, 0);
                    break;

                case (R.id.menu_net):
                    // 网络列表
                    dlg.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "housing");
                    ActUtil.add_activity(mActivity, Share_Net_Main_Activity.class, bundle, 1, true, 0);
                    break;

                case (R.id.menu_expend):
                    // 支出列表
                    dlg.dismiss();
                    // Gated by the same permission path as the income record list, so one grant
                    // opens both.
                    if(!Find_Auth_Utils.findAuthById("/tenantsIncomeController/incomeTable.action")){
                        Ctoast.show("您无此权限！",0);
                        return;
                    }
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "housing");
                    ActUtil.add_activity(mActivity, Whole_Expend_List_Activity.class, bundle, 1, true, 0);
                    break;
                case (R.id.menu_follow):
                    // 跟进列表
                    dlg.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "housing");
                    ActUtil.add_activity(mActivity, Whole_Follow_List_Activity.class, bundle, 1, true, 0);
                    break;
                case (R.id.d_btn):
                    dlg.dismiss();
                    // With a deposit on record, the button cancels it after a confirmation, which
                    // needs the earnestcancel permission. Without one, it opens the deposit form
                    // in create mode with an empty earnestId and price.
                    if(hasDeposite){
                        if(Find_Auth_Utils.findAuthById("/hostingController/earnestcancel.action")){
                            isSureDeletedDialog();
                        }else{
                            Ctoast.show("您无权限！", 0);
                        }
                    }else{
                        // 添加定金
                        bundle.putString("houseId", houseId); // 房源ID
                        bundle.putString("type", "housing"); // 房间类型
                        bundle.putString("earnestId", "");
                        bundle.putString("price", "");
                        bundle.putBoolean("isEdit", false);
                        ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundle, 1,
                                true, 8);

                    }
                    break;
                case (R.id.edit_btn):
                    dlg.dismiss();
                    bundle.putString("houseId", houseId); // 房源ID
                    bundle.putString("type", "housing"); // 房间类型
                    // Unlike the create path, edit mode passes the stored deposit id and price.
                    bundle.putString("earnestId",earnestid);
                    bundle.putString("price",dprice);
                    bundle.putBoolean("isEdit", true);
                    ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundle, 1,
                            true, 8);
                    break;

                case (R.id.menu_coupon):
                    //优惠券列表
                    dlg.dismiss();
                    // A null or empty tenantsId means the house has no tenant yet. The same test
                    // guards renewal, sublet, checkout and coupon creation.
                    if (tenantsId == null || TextUtils.isEmpty(tenantsId)) {
                        Ctoast.show("该房间还未出租",0);
                    } else {
                        CouponListActivity.startActivity(getActivity(), tenantsId, Find_User_Company_Utils.FindUser().getCompanyid());
                    }
                    break;

                case (R.id.add_decoration):
                    // 添加装修进展
                    dlg1.dismiss();
                    if (!Find_Auth_Utils.findAuthById("/housingDecorateController/addDecorate.action")) {
                        Ctoast.show("您无权限！",0);
                        return;
                    }
                    // A remark4 of "2" marks the decoration as finished, after which no progress
                    // entries can be added. Any other value, including null, allows adding.
                    if(!"2".equals(remark4)){
                        bundle.putString("houseId", houseId);
                        bundle.putString("housingid",houseId);
                        bundle.putString("saleType","housing");
                        bundle.putBoolean("isEdit", false);
                        bundle.putString("type", "housing"); // 房间类型

                        ActUtil.add_activity(mActivity, Share_Decoration_Add_Progress_Activity.class, bundle, 1,
                                true, 8);
                    }else{
                        Ctoast.show("装修已完成，不能添加进展！",0);
                    }
                    break;

                case (R.id.delivery):
                    // 交房
                    dlg1.dismiss();
                    getInfoIsHad(tenantsId);
                    break;

                case (R.id.edit_house):
                    // 修改房源
                    dlg1.dismiss();
                    bundle.putString("houseId", houseId);

                    // isEdit is a String here, unlike the boolean used by the other launches.
                    // ischeckbefore is sent as the text "true" or "false".
                    bundle.putString("isEdit", "true");
                    boolean isfinish = false;
                    Bean_GetChangePermission info = new Bean_GetChangePermission(Find_User_Company_Utils.FindUser()
                            .getUserid(), houseId, "housing", "housing",
                            "/housingController/updateHousingAndTenants.action",ischeckbefore + "", checkstatusbefore);
                    // The launch of the edit screen is handed to
                    // CommonClient.getChangeInfoPermission together with the target class, bundle
                    // and request code, instead of going through ActUtil directly.
                    CommonClient.getChangeInfoPermission(info, mActivity,
                            Whole_Add_Edit_Activity.class, bundle, 1, true, 8, isfinish);

                    break;

                case (R.id.itemadd):
                    // 费用录入
                    dlg1.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "housing"); // 房间类型

                    ActUtil.add_activity(mActivity, Share_Itemadd_Activity.class, bundle, 1, true, 0);
                    break;
//                  出租审核
                case (R.id.item_check):
                    dlg1.dismiss();
                    if(!Find_Auth_Utils.findAuthById("/housingController/housingTenantsCheckBeFore.action")){
                        Ctoast.show("您无此权限！",0);
                        return;
                    }
                    boolean isPassed;
                    // Only page 0 reviews the housing record (id1, isPass); pages 1 and 2 both
                    // review the tenant record (id2, isPass1). The chosen values are also kept in
                    // the fields, not only sent in the Intent.
                    if (viewPager.getCurrentItem() == 0) {
                        checkid = id1;
                        indexs = "0";
                        type = "housing";
                        fkid = houseId;
                        isPassed = isPass;

                    } else {
                        indexs = "1";
                        checkid = id2;
                        type = "tenants";
                        fkid = tenantsId;
                        isPassed = isPass1;
                    }
                    saleType="housing";
                    Intent in=new Intent(getActivity(), Activity_Preleasereview.class);
                    in.putExtra("checkid", checkid);
                    in.putExtra("type", type);
                    in.putExtra("saleType", saleType);
                    in.putExtra("fkid", fkid);
                    in.putExtra("hasPass", isPassed);
                    in.putExtra("indexs", indexs);
                    // Started for a result with request code 1001, so the review outcome returns
                    // to this fragment's onActivityResult.
                    startActivityForResult(in,1001);
                    mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
                    break;
//                  收租
                case (R.id.edit_rent):
                    dlg1.dismiss();
                    addRenter();
                    break;
                case (R.id.renewal_ll):
                    if(tenantsId == null || tenantsId.equals("")){
                        Ctoast.show("该房间还未出租，不能续约！",0);
                        dlg1.dismiss();
                        return;
                    }
                    if (!Find_Auth_Utils.findAuthById("/housingController/lanlordAndtenantsContinue.action")) {
                        Ctoast.show("您无权限！",0);
                        return;
                    }
                    bundle.putString("tenantsId",tenantsId);
                    bundle.putString("housingId",houseId);
                    bundle.putString("leasetype","housing");
                    ActUtil.add_activity(mActivity, Activity_Renewal.class, bundle, 1,true,0);
                    dlg1.dismiss();
                    break;
                case (R.id.sublet_ll):
                    dlg1.dismiss();
                    if(tenantsId == null || "".equals(tenantsId)){
                        Ctoast.show("该房间还未出租，不能转租",0);
                        return;
                    }
                    if (!Find_Auth_Utils.findAuthById("/housingController/subleaseAndcheckout.action")) {
                        Ctoast.show("您无权限！",0);
                        return;
                    }
                    bundle.putString("tenantsId",tenantsId);
                    bundle.putString("housingId",houseId);
                    bundle.putString("leasetype","whole");
                    ActUtil.add_activity(mActivity, Activity_Sublet.class, bundle, 1,true,1101);
                    break;
                case (R.id.checkoutforwhole_ll):
                    dlg1.dismiss();
                    if(tenantsId == null || "".equals(tenantsId)){
                        Ctoast.show("该房间还未出租，不能退房",0);
                        return;
                    }
                    if (!Find_Auth_Utils.findAuthById("/housingController/subleaseAndcheckout.action")) {
                        Ctoast.show("您无权限！",0);
                        return;
                    }
                    // Checkout continues in getHadDebt only after both the tenant check and the
                    // permission check pass.
                    getHadDebt();
                    break;
                case (R.id.rentrepair_ll):
                    dlg1.dismiss();
                    rentRepair();
                    break;
                //  跟进记录
                case (R.id.addfollow):
                    dlg1.dismiss();
                    addFollow(bundle);
                    break;
                case (R.id.checkoutrecoder_ll):
                    // This entry belongs to the list menu, so it closes dlg rather than dlg1.
                    dlg.dismiss();
                    if(!Find_Auth_Utils.findAuthById("/tenantsCheckOutController/tenantcheckoutShow.action")){
                        Ctoast.show("您无权限！",0);
                        return;
                    }
                    bundle.putString("houseId",houseId);
                    bundle.putString("saletype","housing");
                    ActUtil.add_activity(mActivity, Activity_CheckOutRecoderList.class, bundle, 1,true,1107);
                    break;

                case(R.id.addfollow_ll):
                    dlg1.dismiss();
                    addFollow(bundle);
                    break;
                //  租金优惠券
                case(R.id.wholeRent_couponLinear):
                    dlg1.dismiss();
                    if(tenantsId == null || TextUtils.isEmpty(tenantsId)){
                        Ctoast.show("该房间还未出租，不能创建代金券",0);
                        return;
                    }
                    CouponCreateActivity.startActivity(getActivity(),tenantsId,tenantsName,"tenants",houseId,"");
                    break;
                default:
                    break;
            }
        }
    };

    // 切换页签
    private View.OnClickListener onclicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tabs map to pages 0, 1 and 2. item_check only tells page 0 apart from the rest.
            switch (v.getId()) {
                case (R.id.basicmsg):
                    viewPager.setCurrentItem(0);
                    break;
                case (R.id.trusteeshipmsg):
                    viewPager.setCurrentItem(1);
                    break;
                case (R.id.rentermsg):
                    viewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }
    };

    private String indexxs = "";
    /**
     * Starts at "0"; item_check overwrites it with "0" or "1" depending on the current page.
     */
    private String indexs = "0";
    private String id = ""; // 租客ID
    private String id1 = "", id2 = "";
    private String dprice;

    /**
     * Only isRentOK has an explicit initializer. hasDeposite starts false as a field default, so
     * d_btn opens the create form until it is set.
     */
    private boolean hasDeposite,isRentOK = false;
    private String saleType = "", type = "", checkid = "", fkid = "";
    private String siginType;
    private String tenantsName;
    private String remark4;
    private String earnestid;

    private boolean isPass = false;
    private boolean isPass1 = false;
    private boolean ischeck2before = false;// 租客权限
    /**
     * Sent together with ischeckbefore to the edit permission check in edit_house.
     */
    private String checkstatusbefore = "";// 房源审核记录
    private String checkstatusbefore2 = "";//租客审核记录
    private boolean ischeckbefore = false;// 房源权限
    public String housingId = "";
    /**
     * An empty string means no tenant; the guards above treat null the same way.
     */
    public String tenantsId = "";//租客Id
    private boolean isCheck;
    private boolean isCheck1;
}
