/*
 * Shows one whole-house rental record. A single details request fills a landlord page and a second
 * pager page, which is either the tenant's lease or a booked deposit; two chained photo requests
 * then build a three-tab photo pager. The bottom bar, a function menu (dlg) and an action sheet
 * (dlg1) route to other screens, most of them gated by Find_Auth_Utils.findAuthById permission
 * paths. Network chains create contracts, cancel deposits, check receipt templates and start
 * check-out, each callback starting the next step. httpBack writes fields such as id, tenantsId,
 * hasDeposite, isRent, siginType and the phone labels, and every later handler reads them.
 * onAttach sets mActivity, onCreate inflates and wires the views, then onCreateView reads the
 * arguments and starts loading.
 */
package net.quavaro.hosting.whole;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.RequestManager;
import java.util.ArrayList;
import net.quavaro.hosting.App;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Img_Viewpager_View;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.MyPagerAdapter;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import android.text.TextUtils;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Activity_Preleasereview;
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
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.CtransUtil;
import org.json.JSONArray;
import android.widget.Toast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import net.quavaro.hosting.common.Contract_Sign_ActivityBase;
import net.quavaro.hosting.common.Deposite_Contract_Tip_Activity;
import net.quavaro.hosting.share.Activity_Contract_Sign_CA;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.sign.RandomUtils;
import android.content.Context;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import com.bumptech.glide.Glide;
import net.quavaro.hosting.common.NoDoubleClickListener;
import net.quavaro.hosting.utils.SetButton;
import android.view.Gravity;
import android.view.Window;
import com.google.gson.reflect.TypeToken;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.repair.Activity_ApplyForClean;
import net.quavaro.hosting.repair.Activity_ApplyForRepair;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.whole.Bean.GetPhotoResult;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;
import org.kymjs.kjframe.Core;
import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import net.quavaro.hosting.lock.SmartLockListActivity;
import net.quavaro.hosting.share.Share_Smart_Lock_DanBei_Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import net.quavaro.hosting.utils.VersionUtils;

/**
 * 整租
 */
/**
 * Whole-house detail screen: network callbacks that check, create and cancel
 * contracts and deposits, and the share result listener.
 */
/**
 * 整租详情页面
 */
@SuppressWarnings("deprecation")
public class Whole_Detail_Fragment extends FragmentBase {

    /**
     * Static, so every instance of this fragment shares one handler. onCreate starts a task that
     * re-posts itself every 1000 ms, and onDestroy clears all of this handler's callbacks,
     * including those queued by other live instances.
     */
    private static Handler timeHandler = new Handler();
    private LinearLayout addView;
    private ImageView addbtn;
    private LinearLayout addfollow_whole;
    private ImageView addpic;
    private ImageView addpic_housing_room;
    private TextView cancle_dmoney;
    public CustomSpinner conSp;
    private ImageView contract_ic;
    private TextView contract_tv;
    private LinearLayout contract_whole;
    private TextView curson1;
    private TextView curson2;
    private TextView delivery_tv;
    private LinearLayout delivery_wholerenter;
    private LinearLayout deposite_ll;
    /**
     * Function menu built by dialogOut. The menuClick cases for that menu's items dismiss it
     * before acting.
     */
    private AlertDialog dlg;
    /**
     * Bottom action sheet built by bottomDialogout. The menuClick cases for the sheet's items
     * dismiss this one, not dlg.
     */
    private AlertDialog dlg1;
    private String dmoney;
    /**
     * Set from housing.pricingmoney on each load. It prefills the share dialog's rent amount and
     * is passed as price to the deposit-edit and new-lease screens.
     */
    private String dprice;
    private String dpriceId;
    /**
     * Deposit id from housing.earnestid. For a vacant house, an empty value means no deposit is
     * booked, which sets hasDeposite false and isRent true in httpBack.
     */
    private String earnestid;
    private TextView edit_dmoney;
    private LinearLayout edit_rent_whole;
    /**
     * Raw landlord phone used for dialling. It is copied into phone when page 0 is selected, while
     * housePhone holds the label text, which shows *** when the show-phone permission is missing.
     */
    private String hPhone;
    private String houseArea;
    private String housePhone;
    private ImageView housing_document_image;
    private ImageView housing_room_image;
    /**
     * Rebuilt by initTopPager over the three photo pages, but only once both photo requests have
     * returned a list.
     */
    private ImagePagerAdapter imagePagerAdapter;
    private ViewPager imageViewpager;
    /**
     * Photo strip added into the imgView container in onCreateView. httpBack refills picUrlArr
     * with every imgurl entry and then calls init() on each load.
     */
    public Img_Viewpager_View imgView;
    public Img_Viewpager_View imgView2;
    //是否已设置合同模板
    private boolean isSetConstract;
    /**
     * Wraps the root view. onCreateView returns its view, and showLoad, showCont and showWrong
     * switch its state around each request.
     */
    private LoadingView loadView;
    public Whole_Detail_Activity mActivity;
    private RequestManager mGlideRequestManager;
    private Handler mHandler;
    /**
     * Assigned in onAttach, which requires the host activity to implement OnWholeDetailListener.
     * Cleared in onDetach and onDestroy.
     */
    private OnWholeDetailListener mListener;
    private LinearLayout more_ll;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Shared by checkCouldSetCon, checkCon, getConMsg, addNewCon, deleteDeposite and checked. Each
     * of these replaces it before posting, while CaContract fills the instance addNewCon has just
     * created. The callbacks' onPreStart logs read whatever instance it holds at that moment.
     */
    private HttpParams params;
    private HttpParams params1;
    /**
     * Number that phone_num_whole and the permission result dial. Page switches set it to hPhone
     * or rPhone, and MyClick overwrites it before asking for the call permission.
     */
    private String phone;
    private LinearLayout phone_num_whole;
    private LinearLayout pricing_wholerenter;
    private String propertyAdrr;
    /**
     * Raw tenant phone from tenants.phone. Page 1 copies it into phone for dialling.
     */
    private String rPhone;
    private String receiptid;
    /**
     * Set from housing.remark4. The add_decoration item refuses to open the progress screen when
     * it equals "2".
     */
    private String remark4;
    /**
     * Label shown in tvPhone on page 1. It is the tenant phone, the deposit holder's phone, a
     * masked *** value or a no-tenant text, depending on the branch httpBack takes.
     */
    private String rentPhone;
    private String rentedPrice;
    private LinearLayout repairandclean_ll;
    private ImageView room_document_image;
    private TextView send_dmoney;
    private TextView send_extra;
    private TextView send_transfer;
    private String sendmail;
    private String sendtime;
    private ImageView sharebtn;
    /**
     * Set from contract.sigintype only when installsize is non-zero. "ca" routes checkCon and
     * addNewCon to the CA endpoints; any other value takes the paper-contract path.
     */
    private String siginType;
    private LinearLayout sureLayout;
    /**
     * Empty for a vacant house, otherwise tenants.name. It is sent as tenantsname for tenant
     * contracts and passed to repair, delivery and lock screens.
     */
    private String tenantsName;
    private String tenantsphone;
    private TextView tvPhone;
    private TextView tv_housing_document;
    private TextView tv_housing_room;
    private TextView tv_look;
    private TextView tv_look_zuke;
    private TextView tv_room_document;
    private TextView tv_zuqian;
    private TextView tv_zuqian_zuke;
    private TextView tvbasci;
    private TextView tvrenter;
    private TextView tvsure;
    private View view1;
    private View view2;
    private View view4;
    private ViewPager viewPager;
    private View view_housing_document;
    private View view_housing_room;
    private View view_room_document;
    /**
     * Number of photos that can still be added: 14 minus the imgurl count, so 9 photos give 5.
     * With 14 or more, the add buttons are hidden and this keeps its previous value.
     */
    private int picNum = 0;
    /**
     * Value drawn from RandomUtils.random32 and passed to PostUtil for contract-create posts.
     * newBack and newCABack draw a fresh one after every parsed response, so the next attempt
     * sends a new value.
     */
    private String radmomStr = "";
    /**
     * Landlord name from housing.houseName, sent as tenantsname when checkCon runs in landlord
     * mode.
     */
    private String hostMan = "";
    /**
     * Lease end timestamp from tenants.leaseEndtime. It is only passed on to the kejixia lock
     * screen.
     */
    private String endtime = "";
    /**
     * True when earnest.issend is "1". It switches send_dmoney between viewing the sent receipt
     * and starting a send, and blocks edit_dmoney.
     */
    private boolean isSendTip = false;
    private boolean isSignTip = false;
    /**
     * True when the second page shows tenant details (view2), false when it shows a booked deposit
     * (view4). Only a vacant house with a non-empty earnestid sets it false.
     */
    private boolean isRent = true;
    /**
     * First URL in the imgurl array. setShareAction uses it as the share image and falls back to a
     * bundled drawable when it is empty.
     */
    private String imgurl = "";
    /**
     * CA contract-create path for tenants, appended to App.siteUrl by CaContract when isHost is
     * false. Host_CA_contract below is used when isHost is true.
     */
    private String CA_contract = "contractCAController/createContractNew.action";
    private String Host_CA_contract = "appContractCALandlordController/createContractNew.action";
    /**
     * The back button returns intentforResult with bundleResult through setResult(7), but only
     * when isChange is true. httpBack stores house and price fields in bundleResult on every load.
     */
    private Intent intentforResult = new Intent();
    private Bundle bundleResult = new Bundle();
    private String smarttype = "";
    /**
     * smartLock and electricity come from the details response. dialogOut compares them with
     * "close" and "open" to gate the lock item and show or hide the electricity item.
     */
    private String smartLock = "";
    private String electricity = "";
    private ArrayList<View> imageViews = new ArrayList<>();

    // Checks whether the housing record may be set up; on success continues with the contract check.
    private HttpCallBack checkCouldSetConback = new HttpCallBack() {

        // Log line built from params, which checkCouldSetCon has just replaced before posting.
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppHousingCheckController/housingCheck.action?n=xx" + params.getUrlParams().toString());
        }

        // Status "0" continues the contract chain in checkCon and leaves the loading view up for
        // the next request. Any other status restores the content and shows the server's msg as a
        // long toast.
        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            JSONObject response;
            try {
                response = new JSONObject(t);
                String status = response.optString("status");
                if ("0".equals(status)) {
                    checkCon();
                } else {
                    loadView.showCont();
                    Ctoast.show(response.optString("msg"), Toast.LENGTH_LONG);
                }
            } catch (JSONException e) {
                // Unparsable response text restores the content and only prints the stack trace.
                loadView.showCont();
                e.printStackTrace();
            }

        }

        // A network failure only shows a toast; the loading view is not switched back here.
        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }
    };

    /**
     * checkid, type, saleType, fkid and indexs are scratch fields. item_check and the two
     * pre-lease check buttons overwrite them just before launching Activity_Preleasereview.
     */
    private String checkid = "";
    private String type = "";
    private String saleType = "";
    private String fkid = "";
    private String indexs = "0";

    /**
     * Read from the fragment arguments in onCreateView. It is the house key for every request and
     * screen launched from here.
     */
    public String houseId = ""; // 房源Id
    /**
     * One listener for the share button, every item of the dialogOut menu and every item of the
     * bottomDialogout sheet. Each case dismisses the dialog its view lives in (dlg or dlg1), so a
     * new item must dismiss the right one.
     */
    public View.OnClickListener menuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 菜单点击事件
            Bundle bundle = new Bundle();
            // A new bundle per click, so extras from one item never leak into another.
            switch (v.getId()) {

                // The share button sits in the main layout rather than a dialog, so nothing is
                // dismissed here.
                case (R.id.share):
                    shareMoneyDialogOut();
                    break;
                case (R.id.menu_balance):
                    // 收支明细
                    dlg.dismiss();
                    // Permission-gated items check a server action path with
                    // Find_Auth_Utils.findAuthById. When it returns false they stop with a toast,
                    // after the menu has already been dismissed.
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
                    // id and tenantsId both come from tenants.id once loading finishes. Before
                    // that, only tenantsId holds the value passed in the arguments.
                    bundle.putString("tenantsid", id); // 租客Id
                    bundle.putString("roomid", ""); // 房间Id, 空
                    ActUtil.add_activity(mActivity, Whole_Income_List_Activity.class, bundle, 1, true, 0);
                    break;

                case (R.id.menu_contract):
                    // 合同列表
                    dlg.dismiss();
                    // siginType tells the contract list whether this house uses CA or paper
                    // contracts. It stays null if no contract template is installed.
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
                // The d_btn and edit_btn cases dismiss dlg, like the other function-menu items.
                case (R.id.d_btn):
                    dlg.dismiss();
                    // With a deposit booked, this offers to cancel it, subject to the
                    // earnestcancel permission. Without one, it opens Whole_Deposite_Activity to
                    // book a new deposit with an empty earnestId and price.
                    if(hasDeposite){
                        if(Find_Auth_Utils.findAuthById("/hostingController/earnestcancel.action")){
                            isSureDeletedDialog();
                        }else{
                            Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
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
                // Opens the deposit screen in edit mode with the current earnestid and dprice.
                case (R.id.edit_btn):
                    dlg.dismiss();
                    bundle.putString("houseId", houseId); // 房源ID
                    bundle.putString("type", "housing"); // 房间类型
                    bundle.putString("earnestId",earnestid);
                    bundle.putString("price",dprice);
                    bundle.putBoolean("isEdit", true);
                    ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundle, 1,
                            true, 8);
                    break;

                case (R.id.menu_coupon):
                    //优惠券列表
                    dlg.dismiss();
                    // A null or empty tenantsId means the house has no tenant, so no coupon list
                    // can be opened.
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
                    // Decoration progress can only be added while remark4 is not "2".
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
                    // Delivery-note check for the current tenant. getInfoIsHad decides whether to
                    // ask before creating another note.
                    getInfoIsHad(tenantsId);
                    break;

                case (R.id.edit_house):
                    // 修改房源
                    dlg1.dismiss();
                    bundle.putString("houseId", houseId);

                    bundle.putString("isEdit", "true");
                    boolean isfinish = false;
                    // ischeckbefore is sent as the string "true" or "false", together with the
                    // house's pre-lease check status. Whether the edit screen opens is left to
                    // CommonClient.getChangeInfoPermission.
                    Bean_GetChangePermission info = new Bean_GetChangePermission(Find_User_Company_Utils.FindUser()
                            .getUserid(), houseId, "housing", "housing",
                            "/housingController/updateHousingAndTenants.action",ischeckbefore + "", checkstatusbefore);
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
                    // Opens the pre-lease review for the page on screen. Page 0 uses the landlord
                    // check id1 against the house; any other page uses the tenant check id2
                    // against the tenant.
                    dlg1.dismiss();
                    if(!Find_Auth_Utils.findAuthById("/housingController/housingTenantsCheckBeFore.action")){
                        Ctoast.show("您无此权限！",0);
                        return;
                    }
                    boolean isPassed;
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
                    // saleType is "housing" for both pages; type tells the review screen which
                    // side the check belongs to.
                    saleType="housing";
                    Intent in=new Intent(getActivity(), Activity_Preleasereview.class);
                    in.putExtra("checkid", checkid);
                    in.putExtra("type", type);
                    in.putExtra("saleType", saleType);
                    in.putExtra("fkid", fkid);
                    in.putExtra("hasPass", isPassed);
                    in.putExtra("indexs", indexs);
                    // The result comes back to this fragment with request code 1001.
                    startActivityForResult(in,1001);
                    mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
                    break;
//                  收租
                case (R.id.edit_rent):
                    dlg1.dismiss();
                    addRenter();
                    break;
                // Renewal needs a tenant. Without one, the sheet is dismissed and a toast is shown
                // before the permission check runs.
                case (R.id.renewal_ll):
                    if(tenantsId == null || tenantsId.equals("")){
                        Ctoast.show("该房间还未出租，不能续约！",0);
                        dlg1.dismiss();
                        return;
                    }
                    // Without the renewal permission, this returns before the dlg1.dismiss below
                    // it runs.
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
                // Sublet passes leasetype "whole", whereas renewal passes "housing"; the target
                // screens receive these values as they stand.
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
                // Check-out needs a tenant and the sublease and check-out permission before the
                // server-side checks start.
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
                    // Starts the check-out chain: debt check, then flow type, then pending-request
                    // check. Each step runs only after the previous one succeeds.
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
                    // The check-out records item lives in the dialogOut menu, so this case
                    // dismisses dlg rather than dlg1.
                    dlg.dismiss();
                    if(!Find_Auth_Utils.findAuthById("/tenantsCheckOutController/tenantcheckoutShow.action")){
                        Ctoast.show("您无权限！",0);
                        return;
                    }
                    bundle.putString("houseId",houseId);
                    bundle.putString("saletype","housing");
                    ActUtil.add_activity(mActivity, Activity_CheckOutRecoderList.class, bundle, 1,true,1107);
                    break;

                // The add-follow-up entries in the sheet and the bottom bar all end in addFollow
                // with a new bundle.
                case(R.id.addfollow_ll):
                    dlg1.dismiss();
                    addFollow(bundle);
                    break;
                //  租金优惠券
                case(R.id.wholeRent_couponLinear):
                    // A rent coupon needs a tenant id. It is created for the tenant record with
                    // the house id and an empty room id.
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
        // Only basicmsg and rentermsg get this listener in onCreate. The pager holds two pages,
        // and ViewPager clamps an index past the end to the last page, so rentermsg's index 2
        // shows page 1.
        @Override
        public void onClick(View v) {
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

    /**
     * Page requested through init. After each load httpBack selects page 0 or 1 from it; init
     * leaves it unchanged when given an empty string.
     */
    private String indexxs = "";
    /**
     * Tenant id from the last load. An empty string means vacant, which switches addRenter, the
     * pricing button and page 1's bottom bar into their no-tenant modes.
     */
    private String id = ""; // 租客ID
    private boolean ischeck2before = false;// 租客权限
    /**
     * The house's pre-lease check status from housing.checkstatusbefore, passed with ischeckbefore
     * when the house is edited. checkstatusbefore2 plays the same role for tenant edits.
     */
    private String checkstatusbefore = "";// 房源审核记录
    private String checkstatusbefore2 = "";//租客审核记录
    /**
     * Read from housing.ischeckbefore, separately from the top-level ischeckbefore that drives the
     * landlord check icon.
     */
    private boolean ischeckbefore = false;// 房源权限
    public String housingId = "";
    public String tenantsId = "";//租客Id
   
    private ArrayList<View> viewlist = new ArrayList<View>();
    /**
     * Top-level store value from the details response. It is sent as store when templates are
     * listed in getConMsg, while view1 shows housing.store instead.
     */
    private String storeId = "";//当前管家门店
    
    /**
     * Set true only when the matching checkstatusbefore is "1". It is passed as hasPass to the
     * pre-lease review screen.
     */
    private boolean isPass = false;//业主租前检查是否审核通过
    private boolean isPass1 = false;//租客租前检查是否审核通过

    /**
     * Set from contract.isupload_img when present. For tenant CA contracts, "0" skips the
     * face-to-face or remote choice in addNewCon.
     */
    private String isFaceToFace = "";//是否面对面协议
    private String id1 = "";//业主前检id
    private String id2 = "";//租客前检id
    /**
     * isCheck and isCheck1 decide whether the landlord and tenant pre-lease check buttons are
     * visible after loading.
     */
    private boolean isCheck = false;
    private boolean isCheck1 = false;
    private boolean isRentOK = false;
	/**
	 * Handles the getdetails response. It reads the lock flags, then the housing, earnest and
	 * tenants objects, fills view1 and either view2 or view4, and rebuilds both pagers. getString
	 * throws JSONException on a missing key, so one absent required field stops filling midway and
	 * the catch shows the error view, with earlier fields already set.
	 */
	private HttpCallBack   httpBack = new HttpCallBack()
    {

        @Override
        public void onPreStart()
        {
       	 	
        	// params1 is built fresh in getCont just before this request.
        	Clog.log("start:"+App.siteUrl+"hostingController/getdetails.action?n=xx" +  params1.getUrlParams().toString());
            super.onPreStart();
        }

        @SuppressWarnings("unused")
		@Override
        public void onSuccess(String t)
        {
        	
        	// Parsing works on a copy of the response text, which is also what gets logged.
        	String str=new String(t);
        	Clog.log(str);
            super.onSuccess(t);
            try
            {
                JSONObject obj = new JSONObject(str);
                // lockType, smartLock and electricity are read with getString, so a response
                // without them fails straight into the error view.
                lockType = obj.getString("lockType");
                smartLock = obj.getString("smartLock");
                electricity = obj.getString("electricity");
                // smarttype is read only for guojia. For other lock types it keeps its previous
                // value, initially empty, which is still passed to the dingding and kejixia
                // screens.
                if (lockType.equals("guojia")) {
					smarttype = obj.getString("smarttype");
				}
            	
            	// The housing and tenants objects are required. earnest is read with
            	// optJSONObject.
            	JSONObject housing=obj.getJSONObject("housing");
                housingId=housing.optString("id");
                
                JSONObject earnest=obj.optJSONObject("earnest");
                JSONObject tenants=obj.getJSONObject("tenants");
                // tenantsId and id get the same value here. An empty tenants.id marks the house as
                // unrented below.
                tenantsId=tenants.optString("id");
                id=tenants.optString("id");
                propertyAdrr = housing.optString("propertyAdrr");
                // Share title prefix: area, address and door joined by spaces.
                houseArea = housing.optString("houseArea")+" " + propertyAdrr + " " + housing.optString("houseDoor");
                
                hostMan = housing.getString("houseName")+"";
                // Receipt id, email and send time are passed to the receipt screen when an
                // already-sent receipt is opened.
                receiptid = earnest.optString("receiptid");//收条Id
                sendmail = earnest.optString("sendemail");//发送邮箱
                sendtime = earnest.optString("sendtime");//发送时间
                
                // Only "1" counts as sent; any other value, including a missing key, resets the
                // button to its send label.
                if ("1".equals(earnest.optString("issend"))) {//是否发送
					isSendTip = true;
					send_dmoney.setText("查看收条");
				}else {
					isSendTip = false;
					send_dmoney.setText("发送收条");
				}
				
                if ("1".equals(earnest.optString("signature"))) {//是否签章
                	isSignTip = true;
                } else {
                	isSignTip = false;
                }
                
                // installsize 0 means no contract template is installed, and contract_whole then
                // only shows a toast. Otherwise the contract object must exist, because
                // getJSONObject throws when it is missing.
                if (obj.getInt("installsize")==0) {//合同个数为0
					isSetConstract = false;
				}else {
					isSetConstract = true;
					JSONObject contractObject = obj.getJSONObject("contract");
					System.out.println("-contract------>"+contractObject.toString());
					siginType = contractObject.getString("sigintype");
					// A null isupload_img leaves isFaceToFace at its previous value.
					if (!contractObject.isNull("isupload_img")) {
						isFaceToFace = contractObject.getString("isupload_img");//查看是否是面对面协议
					}
				}
                
                ImageView img = (ImageView) view1.findViewById(R.id.img_check);
                id1 = housing.getString("checkbeforeid");
                // The top-level ischeckbefore drives the landlord check icon. Values other than
                // "true" or "false" leave the icon and flags as they were.
                if (obj.getString("ischeckbefore").equals("true")) {
                	img.setVisibility(View.VISIBLE);
                	isCheck = true;
                	// Status "0" shows the not-audited icon, "1" the passed icon and "2" the
                	// rejected icon. Only "1" sets isPass. Any other value keeps the icon visible
                	// with its previous background.
                	if (housing.getString("checkstatusbefore").equals("0")) {
                		img.setBackgroundResource(R.mipmap.img_notaduited);
                		isPass = false;
                	} else if(housing.getString("checkstatusbefore").equals("1")) {
                		img.setBackgroundResource(R.mipmap.img_pass);
                		isPass = true;
                	} else if(housing.getString("checkstatusbefore").equals("2")){
                		img.setBackgroundResource(R.mipmap.img_turndown);
                		isPass = false;
                	}
                } else if (obj.getString("ischeckbefore").equals("false")) {
                	img.setVisibility(View.GONE);
                	isCheck = false;
                	isPass = false;
                }
                  
                ImageView img2 = (ImageView) view2.findViewById(R.id.img_zuke_check);
                
                // A tenant pre-lease check exists only when tenants.ischeck2before is present and
                // non-null. An absent or null key hides the tenant check icon and clears both
                // tenant check flags.
                if (!tenants.isNull("ischeck2before")) {//租客是否有租前检查
                	isRentOK = true;
                	isCheck1 = true;
                	// id2 is read only in this branch, so for tenants without a check it keeps
                	// whatever the previous load stored.
                	id2 = tenants.getString("checkbeforeid");
                	if (tenants.getString("ischeck2before").equals("true")) {
                    	ischeck2before = true;
                		img2.setVisibility(View.VISIBLE);
                		// checkstatusbefore2 mirrors the tenant status string, so edits of tenant
                		// data can report it through Bean_GetChangePermission.
                		if (tenants.getString("checkstatusbefore").equals("0")) {
                			isPass1 = false;
                			checkstatusbefore2 = "0";
                			img2.setBackgroundResource(R.mipmap.img_notaduited);
                		} else if(tenants.getString("checkstatusbefore").equals("1")) {
                			checkstatusbefore2 = "1";
                			isPass1 = true;
                			img2.setBackgroundResource(R.mipmap.img_pass);
                		} else if(tenants.getString("checkstatusbefore").equals("2")){
                			checkstatusbefore2 = "2";
                			isPass1 = false;
                			img2.setBackgroundResource(R.mipmap.img_turndown);
                		}
					} else if (tenants.getString("ischeck2before").equals("false")) {
						ischeck2before = false;
						isCheck1 = false;
						isPass1 = false;
						img2.setVisibility(View.GONE);
					}
				}else {
					isRentOK = false;
					isCheck1 = false;
					isPass1 = false;
					img2.setVisibility(View.GONE);
				}                
				// ischeckbefore defaults to false when housing.ischeckbefore is null, and
				// checkstatusbefore is then left unchanged.
				if (!housing.isNull("ischeckbefore")) {
            		if ("true".equals(housing.getString("ischeckbefore"))) {
                    	ischeckbefore = true;
					} else {
						ischeckbefore = false;
					}
            		checkstatusbefore = housing.getString("checkstatusbefore");
				}else {
            		ischeckbefore = false;
				}
                ((TextView) view1.findViewById(R.id.code)).setText(housing.getString("houseCode"));
                ((TextView) view1.findViewById(R.id.houseName)).setText(obj.getString("stewardname"));
                ((TextView) view1.findViewById(R.id.housePhone)).setText(obj.getString("stewardPhone").equals("")?"":obj.getString("stewardPhone"));
                ((TextView) view1.findViewById(R.id.housePhone)).setOnClickListener(new MyClick(obj.getString("stewardPhone")));
                ((TextView) view1.findViewById(R.id.clerkName)).setText(obj.getString("hostingSalesmanname"));
                ((TextView) view1.findViewById(R.id.clerkPhone)).setText(obj.getString("hostingSalesmanphone"));
                ((TextView) view1.findViewById(R.id.clerkPhone)).setOnClickListener(new MyClick(obj.getString("hostingSalesmanphone")));
                ((TextView) view1.findViewById(R.id.hoseType)).setText(housing.getString("houseDoor"));
                // bundleResult collects house fields during loading so the back button can return
                // them to the caller when isChange is set.
                bundleResult.putString("houseDoor", housing.getString("houseDoor"));
                ((TextView) view1.findViewById(R.id.store)).setText(housing.getString("store"));
                ((TextView) view1.findViewById(R.id.group)).setText(housing.getString("grouping"));
                // The store text shown comes from housing.store, but storeId takes the top-level
                // store value used by getConMsg.
                storeId = obj.getString("store");
                bundleResult.putString("store", housing.getString("store"));
                ((TextView) view1.findViewById(R.id.houseStyle)).setText(housing.getString("decorateType"));
                ((TextView) view1.findViewById(R.id.licenseAddress)).setText(housing.getString("propertynum"));
                ((TextView) view1.findViewById(R.id.hostName)).setText(housing.getString("houseName"));
                ((TextView) view1.findViewById(R.id.adress)).setText(housing.getString("houseArea") +" "+housing.getString("propertyAdrr")+" "+housing.getString("houseNumber"));
                bundleResult.putString("houseArea", housing.getString("houseArea"));
                bundleResult.putString("propertyAdrr", housing.getString("propertyAdrr"));
                bundleResult.putString("houseNumber", housing.getString("houseNumber"));
                
                ((TextView) view1.findViewById(R.id.hostSize)).setText(CtransUtil.round(housing.getString("buildingArea")));
                ((TextView) view1.findViewById(R.id.water)).setText(CtransUtil.round(housing.getString("water")));
                ((TextView) view1.findViewById(R.id.elec)).setText(CtransUtil.round(housing.getString("electricity")));
                ((TextView) view1.findViewById(R.id.gas)).setText(CtransUtil.round(housing.getString("gas")));
                ((TextView) view1.findViewById(R.id.set)).setText(housing.getString("houseConfig"));

                // Pricing, deposit and remark fields are read with optString, so missing keys give
                // empty strings instead of aborting the load.
                dpriceId = housing.optString("pricingid");//定价id
                dmoney = housing.optString("");
                remark4 = housing.optString("remark4");//合同应缴
                dprice = housing.optString("pricingmoney");//租金
                
                earnestid = housing.optString("earnestid");//组客定金id
                
                // With the landlord show-phone permission, identity, money and phone fields show
                // real values; without it, each shows ***. housePhone then carries a *** label
                // while hPhone below still gets the raw number.
                if(Find_Auth_Utils.findAuthById("/housingController/showphone.action")){
                	// documenttype null shows an unknown-type label, and empty or "1" shows ID
                	// card. "2" to "5" map to passport, Hong Kong and Macau permit, Taiwan permit
                	// and business licence number; any other value is shown as it is.
                	if(housing.isNull("documenttype")){
                		((TextView) view1.findViewById(R.id.hostIdtype)).setText("未知类型");
                	}else if ((!TextUtils.isEmpty(housing.getString("documenttype")) && !"1".equals(housing.getString("documenttype")))) {
                		if("2".equals(housing.getString("documenttype"))){
                			((TextView) view1.findViewById(R.id.hostIdtype)).setText("护照");
                		}else if("3".equals(housing.getString("documenttype"))){
                			((TextView) view1.findViewById(R.id.hostIdtype)).setText("港澳通行证");
                		}else if("4".equals(housing.getString("documenttype"))){
                			((TextView) view1.findViewById(R.id.hostIdtype)).setText("台胞证");
                		}else if("5".equals(housing.getString("documenttype"))){
                			((TextView) view1.findViewById(R.id.hostIdtype)).setText("营业执照号");
                		}else{
                			((TextView) view1.findViewById(R.id.hostIdtype)).setText(housing.getString("documenttype"));
                		}
                	}else{
                		((TextView) view1.findViewById(R.id.hostIdtype)).setText("身份证");
                	}
                	
                    ((TextView) view1.findViewById(R.id.jeoPrice)).setText(CtransUtil.round(housing.getString("joePriceShow")));
                    ((TextView) view1.findViewById(R.id.jeoMoney)).setText(CtransUtil.round(housing.getString("hostingDepositMoney")));
                    ((TextView) view1.findViewById(R.id.hIncrease)).setText(housing.getString("addAppoint"));
                    ((TextView) view1.findViewById(R.id.hostId)).setText(housing.getString("idCard"));
                    ((TextView) view1.findViewById(R.id.hostPhone)).setText(housing.getString("housingPhone").equals("")?"":housing.getString("housingPhone"));
                    // The label text gets a landlord suffix, for example a number followed by
                    // (房东). Dialling uses hPhone and phone, which never carry it.
                    housePhone = housing.getString("housingPhone")+"(房东)";
                } else {
                	housePhone = "***(房东)";
                	((TextView) view1.findViewById(R.id.hostIdtype)).setText("***");
                	((TextView) view1.findViewById(R.id.jeoPrice)).setText("***");
                	((TextView) view1.findViewById(R.id.jeoMoney)).setText("***");
                	((TextView) view1.findViewById(R.id.hostId)).setText("***");
                	((TextView) view1.findViewById(R.id.hIncrease)).setText("***");
                	((TextView) view1.findViewById(R.id.hostPhone)).setText("***");
				}
                // Reads joePrice rather than the displayed joePriceShow, and does so with or
                // without the show-phone permission.
                bundleResult.putString("jeoPrice", CtransUtil.round(housing.getString("joePrice")));
                hPhone = housing.getString("housingPhone");
                
                // phone starts on the landlord number, matching page 0, which is selected by
                // default.
                phone = housing.getString("housingPhone");
                tvPhone.setText(housePhone);
                ((TextView) view1.findViewById(R.id.hStartTime)).setText(Ctime.getTimestampToString(housing.getString("hostingCreatetime")));
                ((TextView) view1.findViewById(R.id.hEndTime)).setText(Ctime.getTimestampToString(housing.getString("hostingEndtime")));
                ((TextView) view1.findViewById(R.id.hJeoDate)).setText(housing.getString("hostinglimitdate").equals("")?"":housing.getString("hostinglimitdate"));
                ((TextView) view1.findViewById(R.id.hSignTime)).setText(Ctime.getTimestampToString(housing.getString("signingTime")));
                ((TextView) view1.findViewById(R.id.noDate)).setText(housing.getString("vacancyTime").equals("")?"":housing.getString("vacancyTime")+"天");
                ((TextView) view1.findViewById(R.id.hContractType)).setText(housing.getString("hostingContractType"));
                ((TextView) view1.findViewById(R.id.hPayway)).setText(housing.getString("paymentMethod"));
                ((TextView) view1.findViewById(R.id.decorationDate)).setText(housing.getString("fitmentDate").equals("")?"":housing.getString("fitmentDate")+"天");
                ((TextView) view1.findViewById(R.id.moneyFrom)).setText(housing.getString("paragraphName"));
                ((TextView) view1.findViewById(R.id.hWriteMan)).setText(housing.getString("registerName"));
                ((TextView) view1.findViewById(R.id.hBusnessMan)).setText(housing.getString("hostingSalesmanName"));
                ((TextView) view1.findViewById(R.id.bankNumber)).setText(housing.getString("bankNumber"));
                ((TextView) view1.findViewById(R.id.bankName)).setText(housing.getString("bankType"));
                ((TextView) view1.findViewById(R.id.hRemark)).setText(housing.getString("houseNote"));
                
                // Vacant means tenants.id is empty and housing.tag is "1". For example, an empty
                // id with tag "1" and earnestid "55" gives hasDeposite true and isRent false, so
                // page 1 shows the deposit view. The rented branch leaves hasDeposite unchanged.
                if("".equals(tenants.optString("id"))&&"1".equals(housing.optString("tag"))){//未出租
                	tenantsName = "";
                	tenantsphone = "";
                	view.findViewById(R.id.dLine).setVisibility(View.VISIBLE);
                	if("".equals(earnestid)){//租客未交定金
                		hasDeposite = false;
                		isRent = true;
                		((TextView) view.findViewById(R.id.dText)).setText("租客定金");
                	}else{//租客已交定金
                		hasDeposite = true;
                		isRent = false;
                		((TextView) view.findViewById(R.id.dText)).setText("租客已定");
                	}
                }else{//已出租
                	// A rented house hides the deposit button and its divider, and takes the
                	// tenant's name and phone for later screens.
                	isRent = true;
                	deposite_ll.setVisibility(View.GONE);
                	view.findViewById(R.id.dLine).setVisibility(View.GONE);
                	tenantsName = tenants.getString("name");
                	tenantsphone = tenants.getString("phone");
                }
                
				// isRent true fills the tenant view. A tenant without a name only gets a no-tenant
				// phone label, and the other view2 fields keep their previous text.
				if (isRent) {
					if(!tenants.isNull("name")){//租客完整信息
						((TextView) view2.findViewById(R.id.rentName)).setText(tenants.getString("name"));
						// The tenant show-phone permission masks identity, rent, deposit and phone
						// with ***, in the same way as the landlord block above.
						if (Find_Auth_Utils.findAuthById("/housingController/showphone1.action")) {
	
	                		if(tenants.isNull("documenttype")){
	                			((TextView) view2.findViewById(R.id.rentIdtype)).setText("未知类型");
	                		}else if ((!TextUtils.isEmpty(tenants.getString("documenttype")) && !"1".equals(tenants.getString("documenttype")))) {
	                			if("2".equals(tenants.getString("documenttype"))){
	                				((TextView) view2.findViewById(R.id.rentIdtype)).setText("护照");
	                			}else if("3".equals(tenants.getString("documenttype"))){
	                				((TextView) view2.findViewById(R.id.rentIdtype)).setText("港澳通行证");
	                			}else if("4".equals(tenants.getString("documenttype"))){
	                				((TextView) view2.findViewById(R.id.rentIdtype)).setText("台胞证");
	                			}else if("5".equals(tenants.getString("documenttype"))){
	                				((TextView) view2.findViewById(R.id.rentIdtype)).setText("营业执照号");
	                			}else{
	                				((TextView) view2.findViewById(R.id.rentIdtype)).setText(tenants.getString("documenttype"));
	                			}
	                		}else{
	                			((TextView) view2.findViewById(R.id.rentIdtype)).setText("身份证");
	                		}
	                		
							((TextView) view2.findViewById(R.id.rentId)).setText(tenants.getString("tenantsIdcard"));
							((TextView) view2.findViewById(R.id.rentPrice)).setText(CtransUtil.round(tenants.getString("rentsMoneyShow")));
							((TextView) view2.findViewById(R.id.deposit)).setText(CtransUtil.round(tenants.getString("tenantsDepositMoney")));
							((TextView) view2.findViewById(R.id.rentPhone)).setText(tenants.getString("phone").equals("")? "":tenants.getString("phone"));
							rentPhone = tenants.getString("phone")+"(租客)";
						} else {
							((TextView) view2.findViewById(R.id.rentIdtype)).setText("***");
							((TextView) view2.findViewById(R.id.rentId)).setText("***");
							((TextView) view2.findViewById(R.id.rentPrice)).setText("***");
							((TextView) view2.findViewById(R.id.deposit)).setText("***");
							((TextView) view2.findViewById(R.id.rentPhone)).setText("***");
							rentPhone = "***(租客)";
						}
						// rentPrice and rPhone are set even when the displayed values are masked,
						// so dialling and the returned bundle use real data.
						bundleResult.putString("rentPrice", CtransUtil.round(tenants.getString("rentsMoneyShow")));
						rPhone = tenants.getString("phone");
						((TextView) view2.findViewById(R.id.rElec)).setText(CtransUtil.round(tenants.getString("tenantElectricity")));
						((TextView) view2.findViewById(R.id.rWater)).setText(CtransUtil.round(tenants.getString("tenantWater")));
						((TextView) view2.findViewById(R.id.rGas)).setText(CtransUtil.round(tenants.getString("tenantGas")));
						((TextView) view2.findViewById(R.id.key)).setText(tenants.getString("keyCount").equals("")?"":tenants.getString("keyCount"));
						((TextView) view2.findViewById(R.id.outsaler)).setText(tenants.getString("tenantsSalesmanName"));
						((TextView) view2.findViewById(R.id.liveType)).setText(tenants.getString("inNature").equals("")?"":tenants.getString("inNature"));
						((TextView) view2.findViewById(R.id.door)).setText(tenants.getString("doorCard").equals("")?"":tenants.getString("doorCard"));
						((TextView) view2.findViewById(R.id.rentTime)).setText(Ctime.getTimestampToString(tenants.getString("leaseStarttime")));
						((TextView) view2.findViewById(R.id.rEndTime)).setText(Ctime.getTimestampToString(tenants.getString("leaseEndtime")));
						// endtime is kept for the kejixia lock screen opened from dialogOut.
						endtime = tenants.getString("leaseEndtime");
						((TextView) view2.findViewById(R.id.rSignTime)).setText(Ctime.getTimestampToString(tenants.getString("signingTime")));
						((TextView) view2.findViewById(R.id.rContractType)).setText(tenants.getString("tenantsContractNature"));
						((TextView) view2.findViewById(R.id.rIncrease)).setText(tenants.getString("addAppoint"));
						((TextView) view2.findViewById(R.id.helpMan)).setText(tenants.getString("assistName"));
						((TextView) view2.findViewById(R.id.rentWriteMan)).setText(tenants.getString("registerName"));
						((TextView) view2.findViewById(R.id.writeTime)).setText(Ctime.getTimestampToString(tenants.getString("createtime")));
						((TextView) view2.findViewById(R.id.rPayWay)).setText(tenants.getString("paymentMethods"));
						((TextView) view2.findViewById(R.id.guestremark)).setText(tenants.getString("tenantNote"));
						
					}else{//租客不完整
						rentPhone = "(无租客)";
					}
				} else {
					((TextView) view4.findViewById(R.id.guest)).setText(earnest.getString("name")==null?"":earnest.getString("name"));
					// The deposit view shows the booked price with a booked suffix, for example
					// 3000元/月【已定】. Money and phone fields are masked without the tenant show-phone
					// permission.
					if (Find_Auth_Utils.findAuthById("/housingController/showphone1.action")) {
						((TextView) view4.findViewById(R.id.dmoney)).setText(CtransUtil.round(earnest.getString("depositMoney")));
						((TextView) view4.findViewById(R.id.rentsMoney)).setText(housing.getString("pricingmoney")+ "元/月【已定】");
						rentPhone = earnest.getString("phone")+"(租客)";
						((TextView) view4.findViewById(R.id.guestphone)).setText(earnest.optString("phone"));
						((TextView) view4.findViewById(R.id.dprice)).setText(CtransUtil.round(earnest.optString("earnestMoney")));
					}else {
						((TextView) view4.findViewById(R.id.dmoney)).setText("***");
						((TextView) view4.findViewById(R.id.rentsMoney)).setText("***元/月【已定】");
						rentPhone = "***(租客)";
						((TextView) view4.findViewById(R.id.guestphone)).setText("***");
						((TextView) view4.findViewById(R.id.dprice)).setText("***");
					}
					// pricingmoney is returned to the caller only in the deposit branch.
					bundleResult.putString("pricingmoney", housing.getString("pricingmoney"));
						
					((TextView) view4.findViewById(R.id.paytime)).setText(Ctime.getTimestampToString(earnest.optString("earnestTime")));
					((TextView) view4.findViewById(R.id.limite)).setText(earnest.optString("limitYear")+"年"+earnest.optString("limitMonth")+"月"+earnest.optString("limitDay")+"日");
					((TextView) view4.findViewById(R.id.startTime)).setText(Ctime.getTimestampToString(earnest.optString("starttime")));
					((TextView) view4.findViewById(R.id.dlimite)).setText(Ctime.getTimestampToString(earnest.optString("validTime")));
					((TextView) view4.findViewById(R.id.askmoney)).setText(earnest.optString("rentsMoney"));
					((TextView) view4.findViewById(R.id.workman)).setText(earnest.optString("salesmanName"));
					((TextView) view4.findViewById(R.id.payway)).setText(earnest.optString("payMethod"));
					((TextView) view4.findViewById(R.id.remark)).setText(earnest.optString("remark"));
				}

                // imgurl must be present, because getJSONArray throws when it is missing.
                // initTopPager uses it for the main photo tab and then starts its own two photo
                // requests.
                JSONArray imgs = obj.getJSONArray("imgurl");//图片集合
                initTopPager(imgs);
                imgView.picUrlArr = new ArrayList<String>();
               
                // Same 14-photo cap as initTopPager. With 14 or more photos the strip's add button
                // is hidden and picNum is not recalculated.
                if (imgs.length()<14) {
                    addpic.setVisibility(View.VISIBLE);
                    picNum = 14 - imgs.length();
                } else
                {
                    addpic.setVisibility(View.GONE);
                }
                // The strip gets every URL in order, and only the first one becomes the share
                // image.
                for (int i = 0; i < imgs.length(); i++)
                {
                	Clog.log("---循环");
                    imgView.picUrlArr.add(imgs.opt(i).toString());
                    if(i == 0){
                    	imgurl = imgs.opt(i).toString();
                    }
                }
                
                imgView.init();
                // The pager is rebuilt because its second page depends on isRent. A reload after
                // cancelling a deposit can swap view4 for view2.
                viewPager.removeAllViews();
                viewlist.clear();
                viewlist.add(view1);
                if (isRent) {
                    viewlist.add(view2);
                }else {
                	viewlist.add(view4);
                }
                myPagerAdapter = new MyPagerAdapter(viewlist);
                viewPager.setAdapter(myPagerAdapter);
                
                // Re-selects the page asked for through init, so a reload after returning from
                // page 1 can land back on page 1.
                if (!TextUtils.isEmpty(indexxs)) {
                	if ("0".equals(indexxs)) {
                		viewPager.setCurrentItem(0);
					}else if ("1".equals(indexxs)) {
						viewPager.setCurrentItem(1);
					}
				}
                
                // Content is shown before the check buttons are wired. Those buttons still work
                // only because they are bound again just below on every load.
                loadView.showCont();
                // INVISIBLE, not GONE, keeps the space of a hidden check button in the layout.
                if (isCheck) {
                	tv_zuqian.setVisibility(View.VISIBLE);
				}else {
					tv_zuqian.setVisibility(View.INVISIBLE);
				}
                
                if (isCheck1) {
                	tv_zuqian_zuke.setVisibility(View.VISIBLE);
				}else {
					tv_zuqian_zuke.setVisibility(View.INVISIBLE);
				}
                
                // Landlord pre-lease check: it sends the same extras as item_check does on page 0,
                // with the house id as fkid.
                tv_zuqian.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// 业主租前检查
						if(!Find_Auth_Utils.findAuthById("/housingController/housingTenantsCheckBeFore.action")){
							Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
						}else{
							checkid = id1;
		                	indexs = "0";//房东
		                	type = "housing";
		                	fkid = houseId;//房屋id
		                	boolean hasPass = isPass;
		                	saleType = "housing";
		                	Intent in = new Intent(getActivity(), Activity_Preleasereview.class);
		                	in.putExtra("checkid", checkid);
		                	in.putExtra("type", type);
		                	in.putExtra("saleType", saleType);
		                	in.putExtra("fkid", fkid);
		                	in.putExtra("hasPass", hasPass);
		                	in.putExtra("indexs", indexs);
		                	startActivityForResult(in, 1001);
		                	mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
						}
					}
				});
                
                // Tenant pre-lease check: checkid ends up as id2, and fkid is the tenant id.
                tv_zuqian_zuke.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// 租客租前检查
						if(!Find_Auth_Utils.findAuthById("/housingController/housingTenantsCheckBeFore.action")){
							Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
						}else{
							checkid = id1;
		                	indexs = "1";//租客
		                	checkid = id2;
		                	type = "tenants";
		                	fkid = tenantsId;// 租客ID
		                	boolean hasPass1 = isPass1;
		                	saleType = "housing";
		                	Intent in1 = new Intent(getActivity(), Activity_Preleasereview.class);
		                	in1.putExtra("checkid", checkid);
		                	in1.putExtra("type", type);
		                	in1.putExtra("saleType", saleType);
		                	in1.putExtra("fkid", fkid);
		                	in1.putExtra("hasPass", hasPass1);
		                	in1.putExtra("indexs", indexs);
		                	startActivityForResult(in1, 1001);
		                	mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
						}
					}
				});
                // May show the one-time overlay once the details are on screen.
                showDialog();
            }
            catch (JSONException e)
            {
                // A parse error or missing key swaps the content for a retry prompt; views already
                // filled keep their text.
                loadView.showWrong("读取数据出错，请点击刷新。");
                Clog.log(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg)
        {
            super.onFailure(errorNo, strMsg);
            // A network failure shows a toast and a log line, and swaps the loading view for a
            // retry prompt.
            Ctoast.showNetWrong();
            // Logs the failure message and error number for the details request.
            Clog.log("error:"+strMsg+","+errorNo);
            loadView.showWrong("网络异常，请重试");
        }

    };
	
	/**
	 * Dials a number captured when the listener is bound. It first stores that number in phone,
	 * because the permission result dials the field rather than an argument. An empty number does
	 * nothing.
	 */
	class MyClick implements View.OnClickListener
	{
        private String mphone;
		public MyClick(String phone)
		{
		    mphone = phone;
		}
		
        @Override
        public void onClick(View v)
        {
            //点击拨打电话
            if(!TextUtils.isEmpty(mphone)){
                phone = mphone;
                checkPermission(mphone);
            }

        }
	}

    /**
     * Query values for the two chained photo requests in initTopPager. The inner request reassigns
     * them before building its own parameter array.
     */
    String photo_fkid = "";
    String photo_saleType = "";

    /**
     * Response to the contract-existence check posted by checkCon. A msg of "true" goes on to list
     * templates in getConMsg; any other msg restores the content and reports that a contract
     * already exists.
     */
    private HttpCallBack checkback = new HttpCallBack() {
        public void onPreStart() {
            super.onPreStart();
            // The log names the landlord or tenant check path according to isHost.
            if (isHost) {
                Clog.log("start:" + App.siteUrl + "appContractCALandlordController/checkContract.action?n=xx" + params.getUrlParams().toString());
            } else {
                Clog.log("start:" + App.siteUrl + "AppContractManageController/checkContract.action?n=xx" + params.getUrlParams().toString());
            }
        }

        ;

        // On a JSONException this prints the stack trace without switching the loading view.
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject obj = new JSONObject(t);
                if ("true".equals(obj.optString("msg"))) {
                    getConMsg();
                } else {
                    loadView.showCont();
                    Ctoast.show("已有一条合同存在，不能生成新合同", Toast.LENGTH_LONG);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ;

        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }

        ;
    };

    /**
     * Lists contract templates from findAllModel. Names and ids fill two parallel lists, so a pick
     * maps by position; picking the second name, for example, passes listValue.get(1) to
     * addNewCon.
     */
    private HttpCallBack getConBack = new HttpCallBack() {
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/findAllModel.action?n=xx" + params.getUrlParams().toString());
        }

        ;

        @SuppressWarnings("deprecation")
        public void onSuccess(String t) {
            super.onSuccess(t);
            System.out.println(")))))))))>>>>>" + t);
            // Content is restored before parsing, so the template picker appears over the detail
            // page.
            loadView.showCont();
            Clog.log(t);
            conArr.clear();
            conArrValue.clear();
            try {
                JSONObject obj = new JSONObject(t);
                JSONArray arr = obj.optJSONArray("model");
                // optJSONArray returns null when model is absent, which is reported as no template
                // having been added.
                if (arr == null) {
                    Ctoast.show("还没有添加合同模板", Toast.LENGTH_SHORT);
                    return;
                }
                final ArrayList<String> list = new ArrayList<String>();
                final ArrayList<String> listValue = new ArrayList<String>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj_ = arr.optJSONObject(i);
                    list.add(obj_.optString("name"));
                    listValue.add(obj_.optString("id"));
                }
                DialogUtils.multItemDialog(getActivity(), null, list, "取消", new OnItemSelected() {
                    @Override
                    public void onSelected(int indexs) {
                        addNewCon(listValue.get(indexs));
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ;

        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            System.out.println(")))))))))>onFailure>>>>" + strMsg);
            Ctoast.showNetWrong();
        }

        ;
    };

    /**
     * Response to the paper-contract create request from addNewCon. Either outcome shows
     * phoneLayout and hides sureLayout, and only status 0 opens the signing screen.
     */
    private HttpCallBack newBack = new HttpCallBack() {
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action?n=xx" + params.getUrlParams().toString());
        }

        ;


        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject obj = new JSONObject(t);
                if (obj.optInt("status") == 0) {
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    // The result object supplies the contract id, the foreign key, the template
                    // and the image file for the signing screen.
                    JSONObject obj_ = obj.optJSONObject("result");

                    bundle.putString("saleType", "housing");
                    bundle.putString("id", obj_.optString("contractid"));
                    bundle.putString("fkid", obj_.optString("fkId"));
                    bundle.putString("phoneModel", obj_.optString("phoneModel"));
                    bundle.putString("financeMechanism", "");
                    bundle.putString("wbCodeUrl", "");
                    bundle.putString("imgFile", obj_.optString("imgFile"));

                    // Status letter for Contract_Sign_ActivityBase. checkTag "0" gives a and "2"
                    // gives false; "1" gives b when signature is "0", c when imgFile is "0",
                    // otherwise d. Any other checkTag puts no status at all.
                    if (obj_.optString("checkTag").equals("0")) {
                        bundle.putString("status", "a");
                    } else if (obj_.optString("checkTag").equals("2")) {
                        bundle.putString("status", "false");
                    } else if (obj_.optString("checkTag").equals("1")) {
                        if (obj_.optString("signature").equals("0")) {
                            bundle.putString("status", "b");
                        } else {
                            if (obj_.optString("imgFile").equals("0")) {
                                bundle.putString("status", "c");
                            } else {
                                bundle.putString("status", "d");
                            }

                        }


                    }
                    ActUtil.add_activity(mActivity, Contract_Sign_ActivityBase.class, bundle, 1, false, 7);
                } else {
                    Ctoast.show("合同生成不成功", Toast.LENGTH_SHORT);
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);

                }
                // A fresh random value is drawn after every parsed response, success or not.
                radmomStr = RandomUtils.random32();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ;

        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }

        ;
    };


    /**
     * Response to the CA contract-create request from CaContract, used in both landlord and tenant
     * mode. Status 0 shows the server msg and opens Activity_Contract_Sign_CA; any other status
     * shows the msg in a dialog whose two handlers do nothing.
     */
    private HttpCallBack newCABack = new HttpCallBack() {
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action?n=xx" + params.getUrlParams().toString());
        }

        ;


        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject obj = new JSONObject(t);
                if (obj.optInt("status") == 0) {
                    Ctoast.show(obj.optString("msg"), Toast.LENGTH_LONG);
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putString("contractid", obj.optString("contractid"));
                    bundle.putString("tenantsid", tenantsId);
                    bundle.putString("tenantsphone", tenantsphone);
                    bundle.putString("leasetype", "housing");
                    // isFace goes on as "0" for face-to-face or "1" for remote, and isHost becomes
                    // the landlord or roomer type.
                    bundle.putString("isface", isFace + "");

                    bundle.putString("type", isHost ? "landlord" : "roomer");
                    bundle.putString("isuploadpapers", obj.optString("isuploadpapers"));
                    // When isuploadpapers is "0", the signing screen also gets isaudit "1" and
                    // iscompanysign "0".
                    if ("0".equals(obj.optString("isuploadpapers"))) {
                        bundle.putString("isaudit", "1");
                        bundle.putString("iscompanysign", "0");
                    }
                    ActUtil.add_activity(mActivity, Activity_Contract_Sign_CA.class, bundle, 1, false, 7);
                } else {
                    DialogUtils.normalDialog(mActivity, "提示", obj.optString("msg"), "取消", "去设置", new OnSelectedListenner() {

                        @Override
                        public void positive() {

                        }

                        @Override
                        public void nagetive() {

                        }
                    });
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);

                }
                // A new random value is drawn for the next create attempt, as in newBack.
                radmomStr = RandomUtils.random32();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ;

        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }

        ;
    };


    /**
     * Response to deleteDeposite. Status "0" marks the record changed and reloads through
     * init(""), so the page rebuilds without the deposit and the back button returns result ok.
     */
    private HttpCallBack deleteBack = new HttpCallBack() {
        public void onPreStart() {
            super.onPreStart();
            Clog.log("取消定金开始：" + App.siteUrl + "AppEarnestController/earnestcancel.action?n=xx" + params.getUrlParams().toString());
        }

        ;


        public void onSuccess(String t) {
            super.onSuccess(t);
            // Content is restored on every response before the status is checked.
            loadView.showCont();
            Clog.log("取消结果：" + t);
            try {
                JSONObject obj = new JSONObject(t);
                if ("0".equals(obj.optString("status"))) {
                    Ctoast.show("定金取消成功！", Toast.LENGTH_SHORT);
                    isChange = true;
                    init("");
                } else {
                    Ctoast.show("定金取消失败！", Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ;

        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A failure restores the content as well as showing the network toast.
            loadView.showCont();
            Ctoast.showNetWrong();
        }

        ;
    };

    /**
     * Response to checked, which asks whether a receipt template exists. msg "0" opens the receipt
     * screen in send mode (islook false); any other msg is shown as a toast.
     */
    private HttpCallBack checkBack = new HttpCallBack() {
        public void onPreStart() {
            super.onPreStart();
            // Math.random() is concatenated into the logged URL text only; checked posts with its
            // own random value.
            Clog.log("检查是否有模板：" + App.siteUrl + "AppEarnestController/phoneShowHtml.action?n=" + Math.random() + params.getUrlParams().toString());
        }

        ;


        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject obj = new JSONObject(t);
                if (obj.optString("msg").equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "housing");
                    bundle.putString("roomid", "");
                    bundle.putString("houseId", houseId);
                    bundle.putString("earnestId", earnestid);
                    bundle.putBoolean("hasSignture", isSignTip);
                    bundle.putString("id", receiptid);
                    bundle.putBoolean("islook", false);
                    ActUtil.add_activity(mActivity, Deposite_Contract_Tip_Activity.class, bundle, 1, true, 13);
                } else {
                    Ctoast.show(obj.optString("msg"), Toast.LENGTH_SHORT);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ;

        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }

        ;
    };

    /**
     * Result listener for setShareAction. Success and error show toasts, and a cancel is only
     * logged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Ctoast.show("分享成功！", Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Ctoast.show("分享失败！", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Clog.log("取消分享");
        }
    };

    private ArrayList<String> conArr = new ArrayList<String>();
    private ArrayList<String> conArrValue = new ArrayList<String>();
    /**
     * Root layout, inflated once in onCreate and wrapped by loadView. onCreateView returns the
     * same view each time it runs.
     */
    private View view;   //视图View
    /**
     * Also set when the arguments carry isChange "yes", or after a deposit is cancelled.
     */
    public boolean isChange = false;  //详情页面数据是否更改
    /**
     * True only when a vacant house has an earnestid. It defaults to false and keeps its value
     * when a rented house is loaded.
     */
    private boolean hasDeposite;  //是否下定


    /**
     * Inflates the root view and the three detail pages once with the application context and
     * binds every listener. onCreateView later reuses these views, and getActivity() is used here,
     * so the fragment must already be attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the view can be attached wherever loadView places it.
        view = LayoutInflater.from(App.getInstance().getApplicationContext())
                .inflate(R.layout.whole_detail_base_fragment, null);

        // Starting value for the contract-create requests; the create callbacks replace it after
        // each response.
        radmomStr = RandomUtils.random32();

        // 初始化handler
        mHandler = new Handler();

        addbtn = (ImageView) view.findViewById(R.id.addbtn);
        sharebtn = (ImageView) view.findViewById(R.id.share);
        contract_ic = (ImageView) view.findViewById(R.id.contract_iv);
        contract_tv = (TextView) view.findViewById(R.id.contract_tv);
        // LoadingView wraps view and receives this fragment.
        loadView = new LoadingView(mContext, this, view);

        tvbasci = (TextView) view.findViewById(R.id.basicmsg);
        tvrenter = (TextView) view.findViewById(R.id.rentermsg);
        tvPhone = (TextView) view.findViewById(R.id.phone);
        curson1 = (TextView) view.findViewById(R.id.curson1);
        curson2 = (TextView) view.findViewById(R.id.curson2);

        sureLayout = (LinearLayout) view.findViewById(R.id.sureLayout);
        phone_num_whole = (LinearLayout) view.findViewById(R.id.phone_num_whole);

        tvsure = (TextView) view.findViewById(R.id.sure);
        SetButton.setView(tvsure, mContext, R.color.light_bule_backgroud,
                R.color.bottomTxtHighLight);
        // The confirm bar starts hidden, and every page switch hides it again.
        sureLayout.setVisibility(View.GONE);
        tvsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvbasci.setOnClickListener(onclicked);
        tvrenter.setOnClickListener(onclicked);
        sharebtn.setOnClickListener(menuClick);

        // curson2 starts white to mark page 0 as the selected tab.
        curson2.setBackgroundColor(getResources().getColor(R.color.white));
        addfollow_whole = (LinearLayout) view
                .findViewById(R.id.addfollow_whole);
        repairandclean_ll = (LinearLayout) view.findViewById(R.id.repairandclean_ll);
        addfollow_whole.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Bundle bundle = new Bundle();

                addFollow(bundle);

            }
        });
        repairandclean_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                rentRepair();

            }
        });
        // view1 is the landlord page and view2 the tenant page. view4 replaces view2 as the second
        // page when a deposit is booked.
        view1 = LayoutInflater.from(App.getInstance().getApplicationContext())
                .inflate(R.layout.whole_detail_host_msg_view, null);

        view2 = LayoutInflater.from(App.getInstance().getApplicationContext())
                .inflate(R.layout.whole_detail_renter_msg_view, null);
        view4 = LayoutInflater.from(App.getInstance().getApplicationContext())
                .inflate(R.layout.whole_detail_deposite_layout, null);
        // These check, send and cancel controls live inside the page views, not in the root
        // layout, so they are looked up on view1, view2 and view4.
        tv_zuqian = (TextView) view1.findViewById(R.id.tv_zuqian);//房东
        tv_zuqian_zuke = (TextView) view2.findViewById(R.id.tv_zuqian_zuke);//租客
        send_dmoney = (TextView) view4.findViewById(R.id.send_dmoney);//装订并发送定金收据
        edit_dmoney = (TextView) view4.findViewById(R.id.edit_dmoney);//设置定金收据
        cancle_dmoney = (TextView) view4.findViewById(R.id.cancle_dmoney);//取消定金收据
        send_extra = (TextView) view4.findViewById(R.id.send_extra);
        send_transfer = (TextView) view4.findViewById(R.id.send_transfer);
        tv_look = (TextView) view1.findViewById(R.id.tv_look);//房东
        tv_look_zuke = (TextView) view2.findViewById(R.id.tv_look_zuke);//租客
        // Both look buttons call getPhoto, which picks the house or the tenant from the page
        // currently shown.
        tv_look.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getPhoto();
            }
        });
        tv_look_zuke.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhoto();
            }
        });
        //根据屏幕分辨率动态设置textsize大小
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Reads the display width in pixels.
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        // On displays narrower than 320 pixels, the five deposit-action labels get an explicit
        // text size.
        if (widthPixels < 320) {
            send_dmoney.setTextSize(2.1313619E09F);
            edit_dmoney.setTextSize(2.1313619E09F);
            cancle_dmoney.setTextSize(2.1313619E09F);
            send_extra.setTextSize(2.1313619E09F);
            send_transfer.setTextSize(2.1313619E09F);
        }
//装订并发送定金收据发送页面
        send_dmoney.setOnClickListener(new NoDoubleClickListener() {
            // Receipt action: it needs a booked deposit. A receipt already sent opens in view mode
            // with its email and time; otherwise checked asks the server whether a template exists
            // first.
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                if (hasDeposite) {
                    //收条装订
                    if (isSendTip) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "housing");
                        bundle.putString("roomid", "");
                        bundle.putString("houseId", houseId);
                        bundle.putString("earnestId", earnestid);
                        bundle.putBoolean("hasSignture", isSignTip);
                        bundle.putString("id", receiptid);
                        bundle.putString("sendmail", sendmail);
                        bundle.putString("sendtime", sendtime);
                        bundle.putBoolean("islook",true);
                        ActUtil.add_activity(mActivity, Deposite_Contract_Tip_Activity.class, bundle, 1, true, 13);
                    } else {
                        checked();
                    }
                } else {
                    Ctoast.show("暂无定金数据，请先下定金后再操作！", Toast.LENGTH_SHORT);
                }
            }
        });
//设置定金收据页面
        edit_dmoney.setOnClickListener(new NoDoubleClickListener() {
            // Once a receipt has been sent the deposit cannot be edited; before that, this opens
            // the deposit screen in edit mode.
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                //未发送，跳转设置定金页面
                if (isSendTip) {
                    Ctoast.show("发送收条后不能修改定金", Toast.LENGTH_SHORT);
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "housing");
                    bundle.putString("earnestId", earnestid);
                    bundle.putString("price", dprice);
                    bundle.putBoolean("isEdit", true);
                    ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundle, 1, true, 8);

                }
            }
        });
//取消定金收据
        cancle_dmoney.setOnClickListener(new NoDoubleClickListener() {
            // Cancelling the deposit needs the earnestcancel permission and then a confirmation
            // dialog.
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // 权限管控
                if (Find_Auth_Utils.findAuthById("/hostingController/earnestcancel.action")) {
                    isSureDeletedDialog();
                } else {
                    Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                }

            }
        });
//追加收据
        send_extra.setOnClickListener(new NoDoubleClickListener() {
            // Adds an extra receipt for the current earnestid.
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                Bundle bundle = new Bundle();
                bundle.putString("houseId", houseId);
                bundle.putString("type", "housing");
                bundle.putString("earnestId", earnestid);
                ActUtil.add_activity(mActivity, Activity_Whole_Deposite_Extra.class, bundle, 1, true, 8);

            }
        });
//转移定金
        send_transfer.setOnClickListener(new NoDoubleClickListener() {
            // Moves the current deposit to another record.
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                Bundle bundle = new Bundle();
                bundle.putString("houseId", houseId);
                bundle.putString("type", "housing");
                bundle.putString("earnestId", earnestid);
                ActUtil.add_activity(mActivity, Activity_Whole_Deposite_Transfor.class, bundle, 1, true, 8);
            }
        });
        imageViewpager = (ViewPager) view.findViewById(R.id.imageViewpager);
        tv_housing_room = (TextView) view.findViewById(R.id.tv_housing_room);//房屋主照片
        tv_housing_document = (TextView) view.findViewById(R.id.tv_housing_document);//房证件照片
        tv_room_document = (TextView) view.findViewById(R.id.tv_room_document);

        // Tab highlight starts on the house-photo tab, matching photo page 0.
        tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
        tv_housing_document.setBackgroundResource(R.drawable.corners_black_30dp);
        tv_room_document.setBackgroundResource(R.drawable.corners_black_30dp);

        view_housing_room = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_housing_room_photo, null);
        view_housing_document = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_housing_document_photo, null);
        view_room_document = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_room_document_photo, null);
        addpic_housing_room = (ImageView) view_housing_room.findViewById(R.id.addpic_housing_room);
        // Kept hidden until initTopPager knows how many photos exist.
        addpic_housing_room.setVisibility(View.GONE);

        /**
         * 房源添加主图
         */
        addpic_housing_room.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Clog.log("添加房源照片 事件");
                Bundle bundle13 = new Bundle();

                // The upload screen gets the number of photos that may still be added.
                bundle13.putInt("num", picNum);
                bundle13.putString("from", "wholeDetail");
                bundle13.putString("housingid", houseId);
                bundle13.putString("roomid", "");

                ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle13, 1, true, 7);
            }
        });


        housing_room_image = (ImageView) view_housing_room.findViewById(R.id.img);
        housing_document_image = (ImageView) view_housing_document.findViewById(R.id.img);
        room_document_image = (ImageView) view_room_document.findViewById(R.id.img);
        // Glide requests are tied to the activity's lifecycle.
        mGlideRequestManager = Glide.with(getActivity());

        // The detail pager starts with no adapter; httpBack sets one after each load.
        viewPager = (ViewPager) view.findViewById(R.id.viewpage);

        imageViewpager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Moves the blue highlight to the tab of the selected photo page. Page 2 shows a
                // not-rented toast when there is no tenant, but the pager still switches.
                switch (index) {
                    case 0:
                        tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
                        tv_housing_document.setBackgroundResource(R.drawable.corners_black_30dp);
                        tv_room_document.setBackgroundResource(R.drawable.corners_black_30dp);
                        break;
                    case 1:
                        tv_housing_room.setBackgroundResource(R.drawable.corners_black_30dp);
                        tv_housing_document.setBackgroundResource(R.drawable.corners_blue_30dp);
                        tv_room_document.setBackgroundResource(R.drawable.corners_black_30dp);
                        break;
                    case 2:
                        if (TextUtils.isEmpty(tenantsId)) {
                            Ctoast.show("尚未出租", Toast.LENGTH_SHORT);
                        }
                        tv_housing_room.setBackgroundResource(R.drawable.corners_black_30dp);
                        tv_housing_document.setBackgroundResource(R.drawable.corners_black_30dp);
                        tv_room_document.setBackgroundResource(R.drawable.corners_blue_30dp);

                        break;

                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }


            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Reconfigures the bottom bar on each page switch. It reads bar views that are looked up
        // further down in onCreate, and fields set by httpBack, so it relies on both having run
        // before the user swipes.
        viewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Any page change hides the confirm bar.
                sureLayout.setVisibility(View.GONE);
                switch (index) {
                    case 0:
                        // 最上面的页签指示改变
                        curson1.setBackgroundColor(getResources().getColor(
                                R.color.light_bule_backgroud));
                        curson2.setBackgroundColor(getResources().getColor(

                                R.color.white));
                        // 底部显示的电话号码改变
                        phone = hPhone;
                        // Page 0 restores the landlord number and label.
                        Clog.log("-----" + hPhone);
                        tvPhone.setText(housePhone);
                        // 底部功能按钮显示
                        edit_rent_whole.setVisibility(View.GONE);
                        // Landlord page: contract, phone, more and repair are shown; the
                        // tenant-only buttons are hidden.
                        contract_whole.setVisibility(View.VISIBLE);
                        delivery_wholerenter.setVisibility(View.GONE);
                        delivery_tv.setText("房东交割单");
                        contract_tv.setText("房东电子签约");
                        pricing_wholerenter.setVisibility(View.GONE);
                        deposite_ll.setVisibility(View.GONE);
                        phone_num_whole.setVisibility(View.VISIBLE);
                        more_ll.setVisibility(View.VISIBLE);
                        repairandclean_ll.setVisibility(View.VISIBLE);
                        addfollow_whole.setVisibility(View.GONE);
                        // 底部功能按钮的位置调整
                        delivery_wholerenter.setLayoutParams(new LinearLayout.LayoutParams(
                                (int) getResources().getDimension(R.dimen.padding50), LinearLayout.LayoutParams.MATCH_PARENT));
                        // Fixed widths come from dimension resources, so the visible buttons keep
                        // their sizes regardless of which others are hidden.
                        contract_ic.setImageResource(R.mipmap.host_contract);
                        deposite_ll.setLayoutParams(new LinearLayout.LayoutParams(
                                (int) getResources().getDimension(R.dimen.logo_size), LinearLayout.LayoutParams.MATCH_PARENT));
                        pricing_wholerenter.setLayoutParams(new LinearLayout.LayoutParams(
                                (int) getResources().getDimension(R.dimen.logo_size), LinearLayout.LayoutParams.MATCH_PARENT));
                        edit_rent_whole.setLayoutParams(new LinearLayout.LayoutParams(
                                (int) getResources().getDimension(R.dimen.logo_size), LinearLayout.LayoutParams.MATCH_PARENT));
                        break;
                    case 1:
                        curson2.setBackgroundColor(getResources().getColor(
                                R.color.light_bule_backgroud));
                        curson1.setBackgroundColor(getResources().getColor(
                                R.color.white));
                        // Page 1 dials and labels the tenant, or the deposit holder when view4 is
                        // shown.
                        phone = rPhone;
                        tvPhone.setText(rentPhone);
                        // 底部功能按钮显示
                        deposite_ll.setVisibility(View.VISIBLE);
                        // Repair and the follow-up shortcut are hidden on page 1 whatever state
                        // the tenant is in.
                        repairandclean_ll.setVisibility(View.GONE);
                        addfollow_whole.setVisibility(View.GONE);

                        delivery_tv.setText("租客交割单");
                        contract_tv.setText("租客电子签约");
                        contract_ic.setImageResource(R.mipmap.bottom_contract);
                        // Page 1 has three states. Vacant with a deposit: phone, sign-lease and
                        // delivery. Vacant without a deposit: deposit, pricing, sign-lease and
                        // delivery with no phone. Rented: more, phone, contract and delivery.
                        if ("".equals(id)) {
                            if (hasDeposite) {
                                more_ll.setVisibility(View.GONE);
                                phone_num_whole.setVisibility(View.VISIBLE);
                                edit_rent_whole.setVisibility(View.VISIBLE);
                                contract_whole.setVisibility(View.GONE);
                                delivery_wholerenter.setVisibility(View.VISIBLE);
                                pricing_wholerenter.setVisibility(View.GONE);

                                delivery_wholerenter.setBackgroundColor(getResources().getColor(R.color.bottom_red));
                                deposite_ll.setBackgroundColor(getResources().getColor(R.color.bottom_org));

                                deposite_ll.setLayoutParams(new LinearLayout.LayoutParams(
                                        (int) getResources().getDimension(R.dimen.logo_size), LinearLayout.LayoutParams.MATCH_PARENT));
                                pricing_wholerenter.setLayoutParams(new LinearLayout.LayoutParams(
                                        (int) getResources().getDimension(R.dimen.logo_size), LinearLayout.LayoutParams.MATCH_PARENT));
                                delivery_wholerenter.setLayoutParams(new LinearLayout.LayoutParams(
                                        (int) getResources().getDimension(R.dimen.padding70), LinearLayout.LayoutParams.MATCH_PARENT));
                                edit_rent_whole.setLayoutParams(new LinearLayout.LayoutParams(
                                        (int) getResources().getDimension(R.dimen.logo_size), LinearLayout.LayoutParams.MATCH_PARENT));
                            } else {
                                more_ll.setVisibility(View.GONE);
                                phone_num_whole.setVisibility(View.GONE);
                                edit_rent_whole.setVisibility(View.VISIBLE);
                                contract_whole.setVisibility(View.GONE);
                                delivery_wholerenter.setVisibility(View.VISIBLE);
                                pricing_wholerenter.setVisibility(View.VISIBLE);

                                delivery_wholerenter.setBackgroundColor(getResources().getColor(R.color.bottom_red));
                                deposite_ll.setBackgroundColor(getResources().getColor(R.color.bottom_org));


                                // Width 0 with weight 1 gives each of the four visible buttons a
                                // quarter of the bar.
                                deposite_ll.setLayoutParams(new LinearLayout.LayoutParams(

                                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                                pricing_wholerenter.setLayoutParams(new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                                delivery_wholerenter.setLayoutParams(new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                                edit_rent_whole.setLayoutParams(new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                            }
                        } else {
                            // Rented state: the deposit, sign-lease and pricing buttons are hidden
                            // and the contract button is shown.
                            more_ll.setVisibility(View.VISIBLE);
                            phone_num_whole.setVisibility(View.VISIBLE);
                            deposite_ll.setVisibility(View.GONE);
                            edit_rent_whole.setVisibility(View.GONE);
                            contract_whole.setVisibility(View.VISIBLE);
                            delivery_wholerenter.setVisibility(View.VISIBLE);
                            pricing_wholerenter.setVisibility(View.GONE);


                            delivery_wholerenter.setBackgroundColor(getResources().getColor(R.color.bottom_red));
                            deposite_ll.setBackgroundColor(getResources().getColor(R.color.bottom_org));

                            deposite_ll.setLayoutParams(new LinearLayout.LayoutParams(
                                    (int) getResources().getDimension(R.dimen.logo_size), LinearLayout.LayoutParams.MATCH_PARENT));
                            pricing_wholerenter.setLayoutParams(new LinearLayout.LayoutParams(
                                    (int) getResources().getDimension(R.dimen.logo_size), LinearLayout.LayoutParams.MATCH_PARENT));
                            delivery_wholerenter.setLayoutParams(new LinearLayout.LayoutParams(
                                    (int) getResources().getDimension(R.dimen.padding70), LinearLayout.LayoutParams.MATCH_PARENT));
                            edit_rent_whole.setLayoutParams(new LinearLayout.LayoutParams(
                                    (int) getResources().getDimension(R.dimen.logo_size), LinearLayout.LayoutParams.MATCH_PARENT));
                        }
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Back button: it finishes the activity, returning data only after a change.
        ImageView backBtn = (ImageView) view.findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a changed record returns result ok with bundleResult under result code 7.
                if (isChange) {
                    bundleResult.putString("result", "ok");
                    intentforResult.putExtras(bundleResult);
                    mActivity.setResult(7, intentforResult);
                }
                mActivity.finish();

            }
        });
        // The add button opens the function menu built by dialogOut.
        addbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogOut();
            }
        });
        SetButton.setView(backBtn, mContext, R.color.blue_base,
                R.color.bottomTxtHighLight);

        // The task only re-posts itself every 1000 ms, until onDestroy clears timeHandler.
        timeHandler.post(new Runnable() {
            @Override
            public void run() {
                timeHandler.postDelayed(this, 1000);
            }
        });
        // Bottom-bar views are looked up here, after the listeners that use them were created;
        // those listeners read the fields only when they fire.
        edit_rent_whole = (LinearLayout) view.findViewById(R.id.edit_rent_whole);
        delivery_wholerenter = (LinearLayout) view.findViewById(R.id.delivery_wholerenter);
        delivery_tv = (TextView) view.findViewById(R.id.delivery_tv);
        contract_whole = (LinearLayout) view.findViewById(R.id.contract_whole);
        pricing_wholerenter = (LinearLayout) view.findViewById(R.id.pricing_wholerenter);
        more_ll = (LinearLayout) view.findViewById(R.id.more);
        deposite_ll = (LinearLayout) view.findViewById(R.id.deposite);


        // Signing a lease goes through addRenter, which creates or edits depending on whether id
        // is empty.
        edit_rent_whole.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addRenter();
            }
        });
//交割单
        delivery_wholerenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delivery notes only work on page 1; page 0 only shows a feature-in-progress
                // toast.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        Ctoast.show("功能开发中", Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getInfoIsHad(tenantsId);
                        break;
                }

            }
        });
//电子签约
        contract_whole.setOnClickListener(new OnClickListener() {
            @Override

            public void onClick(View v) {
                // With a template installed, isHost is set from the current page before the chain
                // runs. The order is checkCouldSetCon, checkCon, getConMsg, template pick,
                // addNewCon, then CaContract or the paper create request.
                if (isSetConstract) {
                    switch (viewPager.getCurrentItem()) {
                        case 0:
                            isHost = true;
                            checkCouldSetCon();
                            break;
                        case 1:
                            isHost = false;
                            checkCouldSetCon();
                            break;
                    }
                } else {
                    Ctoast.show("还没有添加合同模板", Toast.LENGTH_SHORT);
                }

            }
        });
//定价
        pricing_wholerenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pricing acts only while the house has no tenant, and needs the housing pricing
                // permission.
                if (id.equals("")) {
                    Bundle bundle = new Bundle();
                    // 权限管控
                    if(Find_Auth_Utils.findAuthById("/configSetController/priceingsetHousing.aciton")){
                        bundle.putString("houseId", houseId);
                        bundle.putString("type", "housing");
                        bundle.putString("priceId", dpriceId);
                        ActUtil.add_activity(mActivity, Whole_Fixprice_Activity.class, bundle, 1, true, 8);
                    }else{
                        Ctoast.show("您无权限！",0);
                    }

                }
            }
        });
/**
 * 拨打电话
 */

        phone_num_whole.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dialling on page 1 needs the tenant show-phone permission, and on page 0 the
                // landlord one.
                if (viewPager.getCurrentItem() == 1) {
                    if(Find_Auth_Utils.findAuthById("/housingController/showphone1.action")){
                        checkPermission(phone);
                    }else{
                        Ctoast.show("没有权限",0);
                    }
                } else {
                    if(Find_Auth_Utils.findAuthById("/housingController/showphone.action")){
                        checkPermission(phone);
                    }else{
                        Ctoast.show("没有权限", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        // The deposit button opens the booking screen only when no deposit is booked yet.
        deposite_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                depositeDialogOut();
            }
        });
        // The more button opens the page-specific action sheet.
        more_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                bottomDialogout();
            }
        });

    }
	// 修改权限相关参数
	private boolean isHost = true; // 是否为房东操作

	/**
	 * Needs the updateShowPic permission. It fetches the full photo list of the record on screen
	 * and opens Activity_PreviewPicture at the first image.
	 */
	private void getPhoto() {
		// 编辑图片权限
		if (!Find_Auth_Utils.findAuthById("/housingController/updateShowPic.action")) {
			Ctoast.show("您无此权限", Toast.LENGTH_SHORT);
			return;
		}
		String fkid = houseId;
		String saleType = "housing";

		// Page 0 queries the house with saletype housing; page 1 queries the tenant id with
		// saletype room.
		if (viewPager.getCurrentItem() == 0) {// 判断当前是房源页还是租客页
			fkid = houseId;
			saleType = "housing";
		} else {
			fkid = tenantsId;
			saleType = "room";
		}
		// Values are matched by position to the key names that follow: fkid, saletype, companyid.
		new BaseRequest<>().send(new TypeToken<GetPhotoResult>() {
		}, Config.FINDMOREIMG, "", new BaseRequest.ResultCallback<GetPhotoResult>() {
			@Override
			public void onError(String e) {

			}

			@Override
			public void onResult(GetPhotoResult result) {
				// A null result shows a no-pictures toast. A result without a list does nothing,
				// and errors are ignored.
				if (result != null) {
					if (result.result != null) {
						ArrayList<String> urls = new ArrayList<String>();
						for (int i = 0; i < result.result.size(); i++) {
							urls.add(result.result.get(i).url);
						}
						Intent intent = new Intent(mContext, Activity_PreviewPicture.class);
						Bundle bundle = new Bundle();
						bundle.putInt("selectpage", 0);
						bundle.putStringArrayList("urls", urls);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
				} else {
					Ctoast.show("暂无图片", Toast.LENGTH_SHORT);
				}
			}
		}
		,
				new String[]{fkid, saleType, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "saletype",
				"companyid");
	}



	// 获取签约改造权限
	private void checkCouldSetCon() {
		// First step of the contract chain. isHost chooses the check type and key: landlord mode
		// checks the house id, tenant mode checks the tenant id.
		params = new HttpParams();
		loadView.showLoad();
		params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
		params.put("houseid", houseId);
		params.put("type", isHost ? "housing" : "tenants");
		params.put("saleType", "housing");
		params.put("fkid", isHost ? houseId : id);
		// The current time in milliseconds is passed to PostUtil with the parameters before
		// posting.
		PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", getActivity());
		// The response goes to checkCouldSetConback, which continues with checkCon on status "0".
		Core.getKJHttp().post(App.siteUrl + "AppHousingCheckController/housingCheck.action?n=" + Math.random(), params,
				checkCouldSetConback);
	}

	private void depositeDialogOut() {

		// Does nothing once a deposit is booked; cancelling or editing is handled elsewhere.
		if (hasDeposite) {
			return;
		}
		Bundle bundled = new Bundle();
		bundled.putString("houseId", houseId);
		bundled.putString("type", "housing");
		bundled.putString("earnestId", "");
		bundled.putString("price", "");
		bundled.putBoolean("isEdit", false);
		ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundled, 1, true, 8);
		// Finishes this detail screen right after opening the booking screen.
		mActivity.finish();
	}

	// 底部操作菜单
	private void bottomDialogout() {
		// show() comes before setContentView because AlertDialog installs its own content when
		// first shown, which would replace a layout set earlier.
		dlg1 = new AlertDialog.Builder(mActivity).create();
		dlg1.show();
		Window window = dlg1.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		// Full width and wrap-content height make the sheet span the bottom of the screen.
		dlg1.getWindow().setAttributes(lp);
		// Page 0 gets the landlord sheet with edit, decoration, expense, follow-up and repair. Any
		// other page gets the tenant sheet.
		if (viewPager.getCurrentItem() == 0) {
			window.setContentView(R.layout.whole_detail_bottom_dialogout_fangdong);
			window.findViewById(R.id.edit_house).setOnClickListener(menuClick);
			window.findViewById(R.id.add_decoration).setOnClickListener(menuClick);
			window.findViewById(R.id.itemadd).setOnClickListener(menuClick);
			window.findViewById(R.id.addfollow_ll).setOnClickListener(menuClick);
			LinearLayout ll_repair = (LinearLayout) window.findViewById(R.id.rentrepair_ll);
			ll_repair.setOnClickListener(menuClick);
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.mystyle);
			window.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg1.dismiss();
				}
			});
		} else {
			window.setContentView(R.layout.whole_detail_bottom_dialogout_room);
			// With a tenant, changerenter goes through the change-permission check to the tenant
			// edit screen; without one, it only shows a toast.
			if (!(tenantsId == null || "".equals(tenantsId))) { // 根据是否有租客，决定修改租客信息按钮的行为
				window.findViewById(R.id.changerenter).setOnClickListener(new View.OnClickListener() { // 修改租客信息

					@Override
					public void onClick(View view) {
						dlg1.dismiss();

						Bundle bundle = new Bundle();
						bundle.putString("houseId", houseId);
						bundle.putString("isEdit", "true");
						bundle.putString("roomid", "");
						bundle.putString("tenantsid", tenantsId);
						bundle.putString("saleType", "housing");
						bundle.putString("ischange", "yes");
						// Tenant edits report ischeck2before as a string along with the tenant
						// check status from checkstatusbefore2.
						Bean_GetChangePermission info = new Bean_GetChangePermission(
								Find_User_Company_Utils.FindUser().getUserid(), tenantsId, "housing", "tenants",
								"/housingController/updateHousingAndTenants.action", "" + ischeck2before, checkstatusbefore2);
						CommonClient.getChangeInfoPermission(info, mActivity, Whole_Add_Edit_Rent_Activity.class, bundle,
								1, true, 8, true);

					}
				});
			} else {
				window.findViewById(R.id.changerenter).setVisibility(View.VISIBLE);
				window.findViewById(R.id.changerenter).setOnClickListener(new View.OnClickListener() { // 修改租客信息

					@Override
					public void onClick(View view) {
						dlg1.dismiss();
						Ctoast.show("当前房间无租客，不能修改", Toast.LENGTH_SHORT);
					}
				});
			}


			// Check-out, renewal, sublet, coupon and repair all route through menuClick, which
			// runs the tenant and permission checks for each.
			window.findViewById(R.id.checkoutforwhole_ll).setOnClickListener(menuClick);//退租
			window.findViewById(R.id.renewal_ll).setOnClickListener(menuClick);//续租
			window.findViewById(R.id.sublet_ll).setOnClickListener(menuClick);//客户分租
			window.findViewById(R.id.wholeRent_couponLinear).setOnClickListener(menuClick);//房租优惠

			LinearLayout ll_repair = (LinearLayout) window.findViewById(R.id.rentrepair_ll);
			ll_repair.setOnClickListener(menuClick);
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.mystyle);
			window.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg1.dismiss();
				}
			});
		}

	}

	// 添加跟进
	private void addFollow(Bundle bundle) {
		// Fills the caller's bundle with the house id, an empty room id and leasetype housing
		// before opening the follow-up screen.
		bundle.putString("housingId", houseId);
		bundle.putString("roomid", "");
		bundle.putString("leasetype", "housing");
		ActUtil.add_activity(mActivity, Activity_AddFollow.class, bundle, 1, true, 0);
	}



	// 租客报修清洁
	private void rentRepair() {

		// The option labels double as keys: the selected label is matched by string to choose
		// repair type 1, repair type 2 or cleaning.
		final ArrayList<String> list = new ArrayList<String>();
		// Page 1 offers tenant repair and page 0 vacancy repair; both pages offer cleaning.
		if (viewPager.getCurrentItem() == 1) {// 租客报修
			list.add("租客报修");
			list.add("登记保洁");
		} else {
			list.add("空置报修");
			list.add("登记保洁");
		}
		DialogUtils.multItemDialog(mActivity, null, list, "取消", new OnItemSelected() {

			@Override
			public void onSelected(int i) {
				Bundle bundle = new Bundle();
				if ("租客报修".equals(list.get(i))) {
					// A tenant repair needs a tenant, so a vacant house only gets a toast.
					if (tenantsId == null || tenantsId.equals("")) {
						Ctoast.show("该房间还未出租！", Toast.LENGTH_SHORT);
					} else {
						bundle.putString("tenantsId", tenantsId);
						bundle.putString("tenantsName", tenantsName);
						bundle.putString("tenantsPhone", tenantsphone);
						bundle.putString("housingId", houseId);
						bundle.putString("roomid", "");
						bundle.putString("leasetype", "housing");
						bundle.putString("repairtype", "1");
						ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle, 1, true, 0);
					}
				} else if ("空置报修".equals(list.get(i))) {
					// A vacancy repair passes repairtype "2" and the current tenant fields, which
					// are empty when vacant.
					bundle.putString("tenantsId", tenantsId);
					bundle.putString("tenantsName", tenantsName);
					bundle.putString("tenantsPhone", tenantsphone);
					bundle.putString("housingId", houseId);
					bundle.putString("roomid", "");
					bundle.putString("leasetype", "housing");
					bundle.putString("repairtype", "2");
					ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle, 1, true, 0);
				} else {
					// Any other pick opens the cleaning request with the same house and tenant
					// fields.
					bundle.putString("tenantsId", tenantsId);
					bundle.putString("tenantsName", tenantsName);
					bundle.putString("tenantsPhone", tenantsphone);
					bundle.putString("housingId", houseId);
					bundle.putString("roomid", "");
					bundle.putString("leasetype", "housing");
					ActUtil.add_activity(mActivity, Activity_ApplyForClean.class, bundle, 1, true, 0);
				}
			}
		});

	}

	// 查询是否存在欠款
	private void getHadDebt() {
		// First step of check-out. msg "0" means no outstanding debt and moves on to
		// getCheckOutType; any other msg blocks check-out with a toast.
		new BaseRequest<>().send(new TypeToken<SimpleBean>() {
		}, Config.CHECKHADDEBT, "", new BaseRequest.ResultCallback<SimpleBean>() {
			@Override
			public void onError(String e) {
				Ctoast.show(e, Toast.LENGTH_SHORT);
			}

			@Override
			public void onResult(SimpleBean result) {
				if ("0".equals(result.getMsg())) { // 无欠款
					//退租流程
					getCheckOutType();
				} else {
					Ctoast.show("您还有欠款未处理，请先处理", Toast.LENGTH_SHORT);
				}
			}
		}
				, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "roomer", houseId, "housing"},
				"companyid", "type", "id", "saletype");
	}

	//查询类型
	private void getCheckOutType() {
		// msg "0" selects the newer check-out flow and checks for a pending request first; any
		// other value opens Activity_CheckOutForWhole directly.
		new BaseRequest<>().send(new TypeToken<SimpleBean>() {
		}, Config.CHECKOUT_GETTYPE, "", new BaseRequest.ResultCallback<SimpleBean>() {
			@Override
			public void onError(String e) {
				Ctoast.show(e, Toast.LENGTH_SHORT);
			}

			@Override
			public void onResult(SimpleBean result) {
				if ("0".equals(result.getMsg())) { // 新流程
					getHasCheckOut();
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("tenantsId", tenantsId);
					bundle.putString("housingId", houseId);
					bundle.putString("leasetype", "whole");
					ActUtil.add_activity(mActivity, Activity_CheckOutForWhole.class, bundle, 1, true, 1107);
				}
			}
		}, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "housing",}, "companyid", "type");
	}



	//查询退租流程
	private void getHasCheckOut() {
		// Only msg "1" allows a new check-out; any other value reports an unprocessed request.
		new BaseRequest<>().send(new TypeToken<SimpleBean>() {
		}, Config.CHECKOUT_CHECKHAS, "", new BaseRequest.ResultCallback<SimpleBean>() {
			@Override
			public void onError(String e) {
				Ctoast.show(e, Toast.LENGTH_SHORT);
			}

			@Override
			public void onResult(SimpleBean result) {
				if ("1".equals(result.getMsg())) {// 状态为1的话  可以退房
					Bundle bundle = new Bundle();
					bundle.putString("tenantsId", tenantsId);
					bundle.putString("housingId", houseId);
					bundle.putString("leasetype", "housing");
					bundle.putString("rentedPrice", rentedPrice);
					ActUtil.add_activity(mActivity, Activity_CheckOut_NewWay.class, bundle, 1, true, 1100);
				} else {
					Ctoast.show("您还有一条退房申请未处理",Toast.LENGTH_SHORT);
				}
			}
		}, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "housing", houseId, ""}, "companyid",
				"type", "housingid", "roomid");
	}

	// 发起签约
	private void addRenter() {

		// No tenant id means a new lease: with the lease permission it opens the rent form in
		// create mode and finishes this screen. With a tenant, the edit goes through the
		// change-permission check.
		Bundle bundle = new Bundle();
		if ("".equals(id)) {
			if (Find_Auth_Utils.findAuthById("/tenantsController/updateleasepage.action")) {
				bundle.putString("houseId", houseId);
				bundle.putString("isEdit", "false");
				bundle.putString("roomid", "");
				bundle.putString("tenantsid", "");
				bundle.putString("saleType", "housing");
				bundle.putString("price", dprice);
				bundle.putString("demoney", dmoney);
				ActUtil.add_activity(mActivity, Whole_Add_Edit_Rent_Activity.class, bundle, 1, true,
						11);
				// The detail screen closes once the create form is open.
				mActivity.finish();
			} else {
				Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
			}
		} else {
			bundle.putString("houseId", houseId);
			bundle.putString("isEdit", "true");
			bundle.putString("roomid", "");
			bundle.putString("tenantsid", id);
			bundle.putString("saleType", "housing");
			bundle.putString("ischange", "yes");
			// The tenant edit sends ischeck2before as a string and checkstatusbefore2, as
			// bottomDialogout does.
			Bean_GetChangePermission info = new Bean_GetChangePermission(Find_User_Company_Utils.FindUser().getUserid(),
					tenantsId, "housing", "tenants", "/housingController/updateHousingAndTenants.action", ""
					+ ischeck2before, checkstatusbefore2);
			CommonClient.getChangeInfoPermission(info, mActivity, Whole_Add_Edit_Rent_Activity.class, bundle,
					1, true, 8, true);
		}
	}

	//查询交割单是否存在
	private void getInfoIsHad(String id) {
		// Shows the activity's loading dialog; both callbacks dismiss it before acting.
		mActivity.loadingShow.show();
		new BaseRequest<>().send(new TypeToken<SimpleBean>() {
				}, Config.DELIVERYORDER_ADDNEW_GETISHADDELIVERY, "",
				new BaseRequest.ResultCallback<SimpleBean>() {

					@Override
					public void onError(String e) {
						mActivity.loadingShow.dismiss();
						Ctoast.show(e, Toast.LENGTH_SHORT);
					}

					@Override
					public void onResult(SimpleBean result) {
						mActivity.loadingShow.dismiss();
						// getStatus() is turned into a string first, so a numeric 0 becomes "0".
						// Status "0" means a note exists and asks before adding another, "1" opens
						// a new one directly, and anything else shows a failure toast.
						if (result != null && "0".equals("" + result.getStatus())) { //存在 询问是否添加新的

							DialogUtils.normalDialog(mActivity, "提示", "您已有交割单，是否添加新的？", "是", "否", new OnSelectedListenner() {
								@Override
								public void positive() {
									Bundle bundle = new Bundle();
									bundle.putString("houseId", houseId);
									bundle.putBoolean("isEdit", false);
									bundle.putString("type", "housing");
									bundle.putString("roomid", "");
									bundle.putString("tenantsid", tenantsId);
									bundle.putString("tenantsname", tenantsName);
									ActUtil.add_activity(mActivity, Whole_Electronic_delivery_oder_Activity.class,
											bundle, 1, true, 8);
								}

								@Override
								public void nagetive() {

								}
							});

						} else if (result != null && "1".equals("" + result.getStatus())) { //不存在  跳转到新建的
							Bundle bundle = new Bundle();
							bundle.putString("houseId", houseId);
							bundle.putBoolean("isEdit", false);
							bundle.putString("type", "housing");
							bundle.putString("tenantsname", tenantsName);
							bundle.putString("roomid", "");
							bundle.putString("tenantsid", tenantsId);
							ActUtil
									.add_activity(mActivity, Whole_Electronic_delivery_oder_Activity.class, bundle, 1,
											true, 8);
						} else {
							Ctoast.show("网络访问失败", Toast.LENGTH_SHORT);
						}
					}
				}, new String[]{id, "", houseId}, "tenantsid", "roomid", "housingid");


	}
    /**
     * Minimum-term text last picked in the share dialog's spinner. It is a field, so it carries
     * over between dialogs and is appended to the share URL as it is.
     */
    private String rentDate = "";//租客租约类型

    /**
     * Empty until loading finishes. dialogOut reads it to choose which lock screen to open.
     */
    private String lockType = "";//智能锁

    /**
     * The host activity must implement this; onAttach enforces it with a ClassCastException.
     */
    public interface OnWholeDetailListener {
        void onWholeDetailItemClick(String item);
    }

    /**
     * 出租分享
     */
    private void shareMoneyDialogOut() {
        // Share dialog. The amount is prefilled with dprice and the contact with the logged-in
        // user; OK validates, collects tags and hands everything to setShareAction.
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setInverseBackgroundForced(true);
        View Dialog_view = LayoutInflater.from(mActivity).inflate(R.layout.share_housing_dialog_out, null);
        b.setView(Dialog_view);
        final EditText editText = (EditText)Dialog_view.findViewById(R.id.editbtn);
        final Button okbtn1 = (Button)Dialog_view.findViewById(R.id.okbtn);
        final Dialog dialog	= b.create();
        //意向租客信息
        final EditText remarkInput  = (EditText)Dialog_view.findViewById(R.id.remark);
        Button canclebtn = (Button)Dialog_view.findViewById(R.id.cancle);
        final EditText man    = (EditText)Dialog_view.findViewById(R.id.name);
        final EditText lphone = (EditText)Dialog_view.findViewById(R.id.phone);
        final CheckBox cb_tran = (CheckBox) Dialog_view.findViewById(R.id.cb_tran);
        final CheckBox cb_short ;
        final CheckBox cb_street ;
        final CheckBox cb_month ;
            cb_short  = (CheckBox) Dialog_view.findViewById(R.id.cb_short);
            cb_street  = (CheckBox) Dialog_view.findViewById(R.id.cb_street);
            cb_month  = (CheckBox) Dialog_view.findViewById(R.id.cb_month);
        // Spinner options for the minimum lease term; the selected text is stored in rentDate.
        final ArrayList<String> list1 = new ArrayList<String>();
        list1.add("不限");
        list1.add("一个月起租");
        list1.add("季度起租");
        list1.add("半年起租");
        list1.add("一年起租");
        final Spinner spinner = (Spinner)Dialog_view.findViewById(R.id.rentSp);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,R.layout.spinner_item,list1);
        //为适配器设置下拉列表下拉时的菜单样式。
        adapter.setDropDownViewResource(R.layout.spinner_down_item);
        spinner.setAdapter(adapter);
        // Android reports the spinner's initial selection through this listener as well, so
        // rentDate usually becomes the first option when the dialog opens.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView,
                                       int position, long rowId) {
                rentDate = list1.get(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        editText.setText(dprice);
        man.setText(net.quavaro.hosting.utils.Find_User_Company_Utils.FindUser().getRealname());
        lphone.setText(net.quavaro.hosting.utils.Find_User_Company_Utils.FindUser().getPhone());
        canclebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Amount, contact name and phone are checked in that order; the first empty one
                // stops with a toast and keeps the dialog open.
                if (editText.getText().toString().length()<1) {
                    Ctoast.show("请填写出租金额！", Toast.LENGTH_SHORT);
                    return ;
                }
                if (man.getText().toString().length()<1) {
                    Ctoast.show("请填写联系人姓名！", Toast.LENGTH_SHORT);
                    return ;
                }
                if (lphone.getText().toString().length()<1) {
                    Ctoast.show("请填写联系人电话！", Toast.LENGTH_SHORT);
                    return ;
                }
                dialog.dismiss();
                // Checked tags are joined with commas in a fixed order: near metro, short rent,
                // pedestrian street, monthly rent. Ticking the first and last, for example, gives
                // 邻地铁,房租月付.
                String choose = "";
                if (cb_tran.isChecked()) {
                    choose = "邻地铁";
                }
                if (cb_short.isChecked()) {
                    if (choose.equals(""))
                        choose = "短租";
                    else
                        choose += ",短租";
                }
                if (cb_street.isChecked()) {
                    if (choose.equals(""))
                        choose = "步行街";
                    else
                        choose += ",步行街";
                }
                if (cb_month.isChecked()) {
                    if (choose.equals(""))
                        choose = "房租月付";
                    else
                        choose += ",房租月付";
                }
                Clog.log("choose==="+choose);
                // Remark, name, phone and tags are URL-encoded before going into the share URL;
                // the rent amount is passed unencoded.
                setShareAction(editText.getText().toString(), encodeStr(remarkInput.getText().toString()), encodeStr(man.getText().toString()), encodeStr(lphone.getText().toString()),encodeStr(choose));
            }
        });

        dialog.show();
    }

    /**
     * url编码
     * @param ss
     * @return
     */
    private String encodeStr(String ss) {
        // Form-encodes with UTF-8, so "a b,c" becomes "a+b%2Cc". It returns null if encoding
        // throws.
        String str = null;
        try {
            str = URLEncoder.encode(ss, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Opens the share board at the bottom for QQ, WeChat, Qzone and WeChat Moments, with the rent
     * in the text and title. The target URL carries the amount, house id, encoded remark, contact,
     * tags and rentDate.
     */
    private void setShareAction(String rentMoney, String remarkString, String name, String phone, String choose) {
        UMImage umImage;
        // The share image is the first house photo, or a bundled drawable when none was loaded.
        if ("".equals(imgurl))
            umImage = new UMImage(mActivity, R.drawable.umeng_socialize_copyurl);
        else
            umImage=new UMImage(mActivity,imgurl);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false).setIndicatorVisibility(false);
        new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.QQ ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(rentMoney+"元")
                .withTitle(houseArea+" "+ "精装好房出租，月租"+rentMoney+"元/月，快来抢哦！")
                .withTargetUrl(App.shareUrl+"shared/interface/findHousing.action?money="+rentMoney+"&housingid="+houseId+"&saletype=housing&roomid=&note="+remarkString+"&name="+name+"&phone="+phone+"&choose="+choose+"&rentDate="+rentDate)
                .setCallback(umShareListener)
                .withMedia(umImage)
                .open(config);
    }

    private void dialogOut() {
        dlg = new AlertDialog.Builder(mActivity).create();
        // Shown before setContentView for the same reason as in bottomDialogout.
        dlg.show();
        Window window = dlg.getWindow();

        android.view.WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dlg.getWindow().setAttributes(lp);
        // 设置窗口的内容页面
        window.setContentView(R.layout.function_menu_dialog);
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);

        // Every fixed menu item routes through menuClick; the lock, electricity and cancel items
        // get their own listeners below.
        window.findViewById(R.id.menu_balance).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_expend).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_income).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_add).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_debt).setOnClickListener(menuClick);
        window.findViewById(R.id.checkoutrecoder_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_decoration).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_follow).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_net).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_contract).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_coupon).setOnClickListener(menuClick);
        // electricity "open" shows the electricity item and "close" makes it invisible; any other
        // value leaves the layout's default.
        if (electricity.equals("open"))
            window.findViewById(R.id.menu_elec).setVisibility(View.VISIBLE);
        else if (electricity.equals("close"))
            window.findViewById(R.id.menu_elec).setVisibility(View.INVISIBLE);
        // smartLock "close" only shows a toast and leaves the menu open. Otherwise the lock screen
        // is chosen by lockType, and an empty lockType reports that no lock is installed.
        window.findViewById(R.id.menu_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (smartLock.equals("close")) {
                    Ctoast.show("未启用智能锁", Toast.LENGTH_SHORT);
                } else {
                    if(TextUtils.isEmpty(lockType)){
                        Ctoast.show("未安装智能锁", Toast.LENGTH_SHORT);

                    }
                    else if(lockType.equals("guojia")){
                        Intent in = new Intent();
                        in.setClass(getActivity(), Whole_Smart_Clock_Activity.class);
                        // guojia and dingding open the same activity with the lock type, house and
                        // tenant ids.
                        in.putExtra("title", smarttype == null ? "" : smarttype);
                        in.putExtra("lockType", lockType);
                        in.putExtra("housingid", houseId);
                        in.putExtra("tenantsId", tenantsId == null ? "" : tenantsId);
                        startActivity(in);
                    }
                    else if ("danbei".equals(lockType)){
                        Bundle bundle = new Bundle();
                        bundle.putString("housingid", houseId);
                        // A null tenant id is sent as an empty string to every lock screen.
                        bundle.putString("tid", tenantsId == null ? "" : tenantsId);
                        bundle.putString("leasetype", "entire");
                        ActUtil.add_activity(mActivity, Share_Smart_Lock_DanBei_Activity.class, bundle, 1, true, 0);
                    }
                    else if(lockType.equals("dingding")){
                        Intent in = new Intent();
                        in.setClass(getActivity(), Whole_Smart_Clock_Activity.class);
                        in.putExtra("title", smarttype);
                        in.putExtra("lockType", lockType);
                        in.putExtra("housingid", houseId);
                        in.putExtra("tenantsId", tenantsId == null ? "" : tenantsId);
                        startActivity(in);
                    }
                    else if(lockType.equals("yunyou")){
                        Ctoast.show("功能研发中", Toast.LENGTH_SHORT);
                    }else if (lockType.equals("kejixia")){
                        Intent in_kejixia=new Intent(getActivity(), Activity_SmartLock_KJX_MainList.class);
                        Bundle bundle =new Bundle();
                        bundle.putString("title", smarttype);
                        bundle.putString("lockType", lockType);
                        bundle.putString("name", tenantsName);
                        bundle.putString("phone", tenantsphone);
                        bundle.putString("housingid", houseId);
                        bundle.putString("endtime", endtime);
                        bundle.putString("leasetype", "entire");
                        bundle.putString("isroom", "house");
                        bundle.putString("tenantsId", tenantsId == null ? "" : tenantsId);
                        in_kejixia.putExtras(bundle);
                        startActivity(in_kejixia);
                    }else if (TextUtils.equals(lockType, "youshi")) {
                        // youshi passes the company id from FindCompany together with the house
                        // id.
                        SmartLockListActivity.startActivity(mActivity, lockType, net.quavaro.hosting.utils.Find_User_Company_Utils.FindCompany().getComid(), houseId, "entire");
                    }
                    // The menu is dismissed after any lockType branch, including values that match
                    // none of them.
                    dlg.dismiss();
                }
            }
        });
        // The electricity item only shows a feature-in-progress toast.
        window.findViewById(R.id.menu_elec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                Ctoast.show("功能开发中", Toast.LENGTH_SHORT);
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                dlg.dismiss();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 复用的根视图需先从旧父容器中移除
        ViewGroup tparent = (ViewGroup) loadView.getView().getParent();
        // The root view is created once in onCreate and reused. A recreated fragment view must
        // first detach it from its old parent, since adding a view that already has a parent
        // throws IllegalStateException.
        if (tparent != null) {
            tparent.removeView(loadView.getView());
        }
        Bundle bundle = getArguments();
        // The arguments bundle must be set and carry houseId and tenantsId.
        houseId = bundle.getString("houseId");
        tenantsId = bundle.getString("tenantsId");
        if ("yes".equals(bundle.getString("isChange"))) {
            isChange = true;
        }
        // Builds the photo strip and puts it in the imgView container; its add button stays hidden
        // until httpBack knows the photo count.
        imgView = new Img_Viewpager_View(App.getInstance().getApplicationContext(), mActivity,
                R.layout.whole_detail_expand_imges_view);
        imgView2 = new Img_Viewpager_View(App.getInstance().getApplicationContext(), mActivity,
                R.layout.whole_detail_expand_imges_view);
        addView = (LinearLayout) view.findViewById(R.id.imgView);
        addView.addView(imgView.getView());
        addpic = (ImageView) imgView.getView().findViewById(R.id.addpic);
        addpic.setVisibility(View.GONE);
        addpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clog.log("添加房源照片 事件");
                Bundle bundle1 = new Bundle();
                // Uses picNum from the last load, so before any load it is 0.
                bundle1.putInt("num", picNum);
                bundle1.putString("from", "wholeDetail");
                bundle1.putString("housingid", houseId);
                bundle1.putString("roomid", "");
                ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle1, 1, true, 7);
            }
        });
        // Starts the async details load. setWebView runs right after, so its URLs use the
        // tenantsId from the arguments, not the one httpBack parses later.
        init("");
        setWebView();
        return loadView.getView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setWebView(){
        // The tenant page gets webView and the landlord page gets webView1, each loaded from
        // App.siteUrl with the company id and the record id.
        WebView webView = (WebView) view2.findViewById(R.id.webView);
        WebView webView1 = (WebView) view1.findViewById(R.id.webView1);

        // JavaScript is on, and wide viewport with overview mode fits the page to the view's
        // width; zoom works without on-screen controls.
        WebSettings webSettings = webView.getSettings();
        //让WebView支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置WebView布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        /**
         * 将图片调整到适合webview的大小
         * */
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webView.loadUrl(App.siteUrl + "AppTenantsController/getOtherTenantsPage.action?companyid="
                + Find_User_Company_Utils.FindUser().getCompanyid() + "&tenantsid=" + tenantsId + "&debug=1&app=android");
        // Loading every link in the same WebView and returning true keeps navigation inside the
        // page instead of handing it to a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
                view.loadUrl(url);
                //相应完成返回true
                return true;
            }
        });

        webView1.loadUrl(App.siteUrl + "hostingController/getHostingPage.action?companyid="
                + Find_User_Company_Utils.FindUser().getCompanyid() + "&housingid=" + houseId
                + "&debug=1&saleType=housing&app=android");
        // Same in-view navigation for the landlord page.
        webView1.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a Whole_Detail_Activity; this cast sits outside the try, so any other
        // activity fails with a plain ClassCastException.
        mActivity = (Whole_Detail_Activity) activity;
        try {
            mListener = (OnWholeDetailListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Reloads the details. A non-empty index is remembered so httpBack selects that page
     * afterwards.
     */
    public void init(String indexs) {
        if (!TextUtils.isEmpty(indexs)) {
            indexxs = indexs;
        }
        getCont();
    }

    @Override
    public void getCont() {
        // Shows the loading state and posts getdetails with the house and tenant ids; httpBack
        // handles the reply.
        loadView.showLoad();
        params1 = new HttpParams();
        params1.put("housingId", houseId);
        params1.put("tenantsId", tenantsId);
        // A fresh params1 goes through PostUtil with the current time before posting.
        PostUtil.postDefultStr(params1, "" + System.currentTimeMillis(), "", mActivity);
        Core.getKJHttp().post(App.siteUrl + "hostingController/getdetails.action?n=" + Math.random(), params1, httpBack);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Set by addNewCon and sent as face by CaContract; newCABack passes it on as the isface
     * string.
     */
    private int isFace;      //1：远程  ，0：当面

    private void showDialog() {
        int displayHeight;
        // Reads the version stored under "masking", -1 when missing. Any installed version code
        // above it shows the overlay, so a first run with no stored value always does.
        SharedPreferences sp = mContext.getSharedPreferences("masking", 0);
        //读取数据
        int maxVersionCode = sp.getInt("version", -1);
        if (maxVersionCode < VersionUtils.getVersionCode(mContext)) {
            // Overlay height is logo_size plus padding70 plus one pixel, and its inner offset is
            // logo_size plus one.
            displayHeight = (int) (mContext.getResources().getDimension(R.dimen.logo_size) + mContext.getResources().getDimension(R.dimen.padding70) + 1);
            DialogUtils.maskingDialog(mContext,displayHeight,(int) (mContext.getResources().getDimension(R.dimen.logo_size) + 1));
        }
    }

    private void initTopPager(final JSONArray imgArr) {
        // Same 14-photo cap as httpBack, applied to the add button on the house-photo tab.
        if(imgArr.length() < 14){
            addpic_housing_room.setVisibility(View.VISIBLE);
            picNum = 14 - imgArr.length();
        }else{
            addpic_housing_room.setVisibility(View.GONE);
        }


        // The outer request queries the house photos; its parameter array is built with these
        // values before any callback runs.
        photo_fkid = houseId;
        photo_saleType = "housing";
        final ArrayList<String> housing_urls = new ArrayList<>();
        final ArrayList<String> room_urls = new ArrayList<>();

            // House document photos come first. Only when they return a list does the nested
            // request for the tenant's room photos start, and the pager is rebuilt only when both
            // return lists.
            new BaseRequest<GetPhotoResult>().send(new TypeToken<GetPhotoResult>() {
            }, Config.FINDMOREIMG, "", new BaseRequest.ResultCallback<GetPhotoResult>() {
                @Override
                public void onError(String e) {
                }

                @Override
                public void onResult(GetPhotoResult result) {
                    if (result != null) {
                        if (result.result != null) {
                            for (int i = 0;i < result.result.size();i++) {
                                housing_urls.add(result.result.get(i).url);
                            }

                            // Reassigned before the nested request so its array queries the tenant
                            // id with saletype room.
                            photo_fkid = tenantsId;
                            photo_saleType = "room";

                            new BaseRequest<GetPhotoResult>().send(new TypeToken<GetPhotoResult>() {
                            }, Config.FINDMOREIMG, "", new BaseRequest.ResultCallback<GetPhotoResult>() {
                                @Override
                                public void onError(String e) {
                                }

                                @Override
                                public void onResult(GetPhotoResult result) {
                                    if (result != null) {
                                        if (result.result != null) {
                                            for (int i = 0;i < result.result.size();i++) {
                                                room_urls.add(result.result.get(i).url);
                                            }
                                            // Each tab shows its first image, or the no-picture
                                            // image when its list is empty; the main tab uses the
                                            // imgurl array from the details response.
                                            if(imgArr.length() > 0)
                                                mGlideRequestManager.load(imgArr.opt(0).toString()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(housing_room_image);
                                            else
                                                mGlideRequestManager.load(R.mipmap.detail_no_pic).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(housing_room_image);


                                            if(housing_urls.size() > 0 )
                                                mGlideRequestManager.load(housing_urls.get(0)).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(housing_document_image);
                                            else
                                                mGlideRequestManager.load(R.mipmap.detail_no_pic).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(housing_document_image);

                                            if(room_urls.size() > 0)
                                                mGlideRequestManager.load(room_urls.get(0)).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(room_document_image);
                                            else
                                                mGlideRequestManager.load(R.mipmap.detail_no_pic).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(room_document_image);

                                            // The photo pager always gets exactly three pages:
                                            // house photos, house documents and room documents.
                                            imageViewpager.removeAllViews();
                                            imageViews.clear();
                                            imageViews.add(view_housing_room);
                                            imageViews.add(view_housing_document);
                                            imageViews.add(view_room_document);

                                            imagePagerAdapter = new ImagePagerAdapter(imageViews);

                                            // Tab 0 previews every imgurl photo without a
                                            // permission check. Tabs 1 and 2 need updateShowPic
                                            // and preview the document lists collected by the two
                                            // requests.
                                            imagePagerAdapter.setListener(new ImagePagerAdapter.OnImageClickListener() {
                                                @Override
                                                public void onClick(int position) {
                                                    final ArrayList<String> urls = new ArrayList<>();
                                                    Bundle bundle;
                                                    switch (position) {
                                                        case 0:

                                                            //查看照片
                                                            urls.clear();
                                                            for (int i = 0;i < imgArr.length();i++) {
                                                                urls.add(imgArr.opt(i).toString());
                                                            }
                                                            Intent intent = new Intent(mContext, Activity_PreviewPicture.class);

                                                            bundle = new Bundle();
                                                            bundle.putInt("selectpage", 0);
                                                            bundle.putStringArrayList("urls", urls);
                                                            intent.putExtras(bundle);
                                                            mContext.startActivity(intent);

                                                            break;
                                                        case 1:

                                                            if (Find_Auth_Utils.findAuthById("/housingController/updateShowPic.action")) {
                                                                //查看照片
                                                                urls.clear();
                                                                urls.addAll(housing_urls);
                                                                Intent intent2 = new Intent(mContext, Activity_PreviewPicture.class);

                                                                bundle = new Bundle();
                                                                bundle.putInt("selectpage", 0);
                                                                bundle.putStringArrayList("urls", urls);
                                                                intent2.putExtras(bundle);
                                                                mContext.startActivity(intent2);

                                                            } else {
                                                                Ctoast.show("暂无权限",Toast.LENGTH_SHORT);
                                                            }


                                                            break;
                                                        case 2:

                                                            if (Find_Auth_Utils.findAuthById("/housingController/updateShowPic.action")) {

                                                                urls.clear();
                                                                urls.addAll(room_urls);
                                                                Intent intent3 = new Intent(mContext, Activity_PreviewPicture.class);

                                                                bundle = new Bundle();
                                                                bundle.putInt("selectpage", 0);
                                                                bundle.putStringArrayList("urls", urls);
                                                                intent3.putExtras(bundle);
                                                                mContext.startActivity(intent3);

                                                            } else {
                                                                Ctoast.show("暂无权限",Toast.LENGTH_SHORT);
                                                            }

                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }
                                            });

                                            // Resets to the first tab, matching the blue highlight
                                            // set in onCreate.
                                            imageViewpager.setAdapter(imagePagerAdapter);
                                            imageViewpager.setCurrentItem(0);
                                        }
                                    } else {
                                        // A null result from the second request shows a
                                        // no-pictures toast; a result without a list leaves the
                                        // pager as it was.
                                        Ctoast.show("暂无图片",Toast.LENGTH_SHORT);
                                    }
                                }
                            }, new String[]{photo_fkid, photo_saleType, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "saletype", "companyid");

                        }
                    } else {
                        Ctoast.show("暂无图片",Toast.LENGTH_SHORT);
                    }
                }
            }, new String[]{photo_fkid, photo_saleType, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "saletype", "companyid");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){

            case 10000:
                // Request code 10000 matches checkPermission. Once granted, the call dials the
                // phone field, which holds the number the user tapped.
                if(PermissionChecker.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PermissionChecker.PERMISSION_GRANTED){
                    callPhone(phone);
                }
                break;
        }
    }

    private void checkPermission(String phoneNum){
        // From API 23 the call permission must be granted at run time; without it, this requests
        // it with code 10000 and dials later from the result callback.
        if(Build.VERSION.SDK_INT >= 23){
            if(PermissionChecker.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) != PermissionChecker.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(getActivity(),new String[]{android.Manifest.permission.CALL_PHONE},10000);
            }else{
                callPhone(phoneNum);
            }
        }else{
            callPhone(phoneNum);
        }
    }


    private void callPhone(String phone) {

        Intent intent = new Intent();
        //封装一个拨打电话的intent
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL starts the call directly, which is why the permission above is needed.
        intent.addCategory("android.intent.category.DEFAULT");
        //设置拨打电话的号码
        intent.setData(Uri.parse("tel:" + phone));

        mContext.startActivity(intent);
    }

    private void checkCon() {

        // Second step of the contract chain: it checks that no contract exists yet, sending the
        // landlord name or the tenant name as tenantsname.
        params = new HttpParams();
        loadView.showLoad();
        params.put("companyid",Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("houseid",houseId);
        params.put("type",isHost ? "landlord" : "roomer");
        params.put("saleType","housing");
        params.put("leasetype","housing");
        params.put("tenantsname",isHost ? hostMan : tenantsName);
        params.put("tenantsid",id);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "","", getActivity());

        // siginType "ca" posts to the landlord or tenant CA check endpoint according to isHost.
        if("ca".equals(siginType)){
            //CA合同
            if(isHost){
                Core.getKJHttp().post(App.siteUrl + "appContractCALandlordController/checkContractNew.action?n=" + Math.random(),
                        params, checkback);
            }else {
                Core.getKJHttp().post(App.siteUrl + "contractCAController/checkContractNew.action?n=" + Math.random(),
                        params, checkback);
            }

        }else{
            // Landlord contracts are CA only, so the landlord paper path shows a toast and posts
            // nothing; the tenant paper path uses checkContract.
            if(isHost){
                Ctoast.show("房东只支持CA合同",Toast.LENGTH_SHORT);
            }else{
                //纸质合同
                Core.getKJHttp().post(App.siteUrl + "AppContractManageController/checkContract.action?n=" + Math.random(),
                        params, checkback);
            }
        }


    }

    private void getConMsg() {
        params = new HttpParams();
        loadView.showLoad();
        params.put("companyid",Find_User_Company_Utils.FindUser().getCompanyid());
        // Lists templates for the landlord or roomer type, filtered by the store taken from the
        // details response.
        params.put("type",isHost ? "landlord" : "roomer");
        params.put("saleType","housing");
        params.put("store",storeId);
        params.put("tenantsid",id);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "","", getActivity());
        Core.getKJHttp().post(App.siteUrl + "AppContractManageController/findAllModel.action?n=" + Math.random(),
                params, getConBack);
    }

    private void addNewCon(final String contract_modle) {

        // A fresh params is created here for both the CA and the paper path.
        params = new HttpParams();
        loadView.showLoad();
        // Landlord mode always creates a face-to-face CA contract.
        if(isHost){
            isFace = 0;
            CaContract(contract_modle);
        }else{
            // Tenant CA contracts ask face-to-face (isFace 0) or remote (isFace 1), unless
            // isFaceToFace is "0", which goes straight to face-to-face.
            if("ca".equals(siginType)){
                //CA合同

                if("0".equals(isFaceToFace)){
                    isFace = 0;
                    CaContract(contract_modle);
                }else{
                    isFace = 0;
                    final ArrayList<String> listName = new ArrayList<>();
                    listName.add("当面签约");
                    listName.add("远程签约");

                    DialogUtils.multItemDialog(mActivity, null, listName, "取消", new OnItemSelected() {
                        @Override
                        public void onSelected(int index) {

                            if (index == 0) {
                                isFace = 0;
                                CaContract(contract_modle);
                            } else {
                                isFace = 1;
                                CaContract(contract_modle);
                            }
                        }
                    });

                    // The confirm bar is hidden as soon as the choice dialog opens, before a
                    // choice is made.
                    sureLayout.setVisibility(View.GONE);
                }

            }else{
                // Tenant paper contract: it posts createContract with the chosen template and
                // radmomStr, and newBack opens the signing screen.
                params.put("companyid",Find_User_Company_Utils.FindUser().getCompanyid());
                params.put("type","roomer");
                params.put("saleType","housing");
                params.put("tenantsid",id);
                params.put("phoneModel",contract_modle);
                PostUtil.postDefultStr(params, System.currentTimeMillis() + "",radmomStr, getActivity());
                Core.getKJHttp().post(App.siteUrl + "AppContractManageController/createContract.action?n=" + Math.random(),
                        params, newBack);
            }
        }


    }

    private void CaContract(String contract_modle) {

        params.put("companyid",Find_User_Company_Utils.FindUser().getCompanyid());
        // usertype, face and the logged-in user's id and name go with the chosen template; roomid
        // is empty for a whole house.
        params.put("usertype",isHost ? "landlord" : "roomer" );
        params.put("leasetype","housing");
        params.put("tenantsid",id);
        params.put("face",isFace);
        params.put("phoneModel",contract_modle);
        params.put("userid",Find_User_Company_Utils.FindUser().getUserid());
        params.put("username",Find_User_Company_Utils.FindUser().getRealname());
        params.put("houseid",houseId);
        params.put("roomid","");
        params.put("contracttype","contract");
        // radmomStr was drawn at onCreate or after the last create response.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "",radmomStr, getActivity());

        // Landlord and tenant contracts post to different CA paths, and both replies go to
        // newCABack.
        if(isHost){
            Core.getKJHttp().post(App.siteUrl + Host_CA_contract + "?n=" + Math.random(),
                    params, newCABack);
        }else{
            Core.getKJHttp().post(App.siteUrl + CA_contract + "?n=" + Math.random(),
                    params, newCABack);
        }


    }

    private void isSureDeletedDialog() {
        // Confirms before cancelling the deposit; only the positive button calls deleteDeposite.
        DialogUtils.normalDialog(mActivity, "提示", "确认取消定金吗？", "确定", "取消",
                new OnSelectedListenner() {
                    @Override
                    public void positive() {
                        deleteDeposite();
                    }

                    @Override
                    public void nagetive() {
                    }
                });
    }

    private void deleteDeposite() {
        loadView.showLoad();
        // Replaces the shared params with the deposit id and type housing before posting
        // earnestcancel.
        params = null;
        params = new HttpParams();
        params.put("id",earnestid);
        params.put("type","housing");
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "","", mActivity);
        Core.getKJHttp().post(App.siteUrl + "AppEarnestController/earnestcancel.action?n=" + Math.random(),
                params, deleteBack);
    }

    private void checked(){
        params = new HttpParams();
        params.put("companyid",Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("id",earnestid);
        // PostUtil gets a null context here, unlike the other posts, which pass the activity.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", null);
        Core.getKJHttp().post(App.siteUrl + "AppEarnestController/checkModel.action?n=" + Math.random(),
                params, checkBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Clog.log("fragment destory");
        // timeHandler is static, so this clears every task on it, not only this instance's.
        timeHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
        // imgView's view teardown also runs in onDestroyView, so a destroyed fragment calls it
        // twice.
        if (imgView != null) {
            imgView.onDestoryView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(imgView != null){
            imgView.onDestoryView();
        }
    }
}
