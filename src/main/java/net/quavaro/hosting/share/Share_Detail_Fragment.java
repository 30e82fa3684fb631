/*
 * Shows the detail screen of one shared-tenancy ("cotenant") housing unit and launches the actions
 * that act on it. onCreate inflates one root view and two pager pages once, and onCreateView
 * reuses them. getCont posts the detail request, and httpBack fills the landlord page, builds one
 * row per room and stores flags (smartLock, electricity, lockType, isSetConstract, siginType,
 * storeId) that later clicks read. The addbtn and "more" buttons open two bottom dialogs whose
 * items both route to menuClick. The contract button runs a strict chain of requests
 * (checkCouldSetCon, checkCon, getConMsg, CaContract), each step started from the previous step's
 * callback and all sharing the params field.
 */
package net.quavaro.hosting.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Activity_Preleasereview;
import net.quavaro.hosting.centralized.Bean.Bean_RoomInfo;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Img_Viewpager_View;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.MenuDialog;
import net.quavaro.hosting.common.MyPagerAdapter;
import net.quavaro.hosting.common.custom.CustomSkipGroup;
import net.quavaro.hosting.coupon.activity.CouponListActivity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.common.Bean_GetChangePermission;
import net.quavaro.hosting.http.common.CommonClient;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.lock.SmartLockListActivity;
import net.quavaro.hosting.repair.Activity_ApplyForClean;
import net.quavaro.hosting.repair.Activity_ApplyForRepair;
import net.quavaro.hosting.share.Bean.TenantsBean;
import net.quavaro.hosting.share.divide.DivideRoomsActivity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.Tools;
import net.quavaro.hosting.utils.VersionUtils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.whole.Activity_AddFollow;
import net.quavaro.hosting.whole.Activity_CheckOutRecoderList;
import net.quavaro.hosting.whole.Activity_SmartLock_KJX_MainList;
import net.quavaro.hosting.whole.Bean.GetPhotoResult;
import net.quavaro.hosting.whole.ImagePagerAdapter;
import net.quavaro.hosting.whole.Post_Pic_Common_Activity;
import net.quavaro.hosting.whole.Whole_Balance_List_Activity;
import net.quavaro.hosting.whole.Whole_Debt_List_Activity;
import net.quavaro.hosting.whole.Whole_Expend_List_Activity;
import net.quavaro.hosting.whole.Whole_Follow_List_Activity;
import net.quavaro.hosting.whole.Whole_Income_List_Activity;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Relies on FragmentBase for mContext (used here but not declared) and for the getCont hook it
 * overrides; the host activity must be a Share_Detail_Activity that also implements
 * OnWholeDetailListener, or onAttach throws.
 */
public class Share_Detail_Fragment extends FragmentBase {

    /**
     * Wraps the root view; onCreateView returns its view, and showLoad, showCont and showWrong
     * switch between the loading, content and error states around every request.
     */
    private LoadingView loadView;
    /**
     * Overwritten from the "houseId" fragment argument in onCreateView, then sent as the housing
     * key in every request, web URL and activity bundle in this class.
     */
    public String houseId = "";
    /**
     * Public and sent as the hostingId parameter by getCont; this class itself only ever sets it
     * to the empty string.
     */
    public String hostingId = "";
    /**
     * Holds two pages after each detail response: index 0 is view3 (the room rows) and index 1 is
     * view1 (housing and landlord data).
     */
    public ViewPager viewPager;
    private ImageView addbtn;
    /**
     * One CustomSkipGroup per tenant row, rebuilt on every detail response; the page-change
     * listener toggles their visibility as a group.
     */
    private ArrayList<CustomSkipGroup> viewlist = new ArrayList<>();
    /**
     * Root layout, inflated once in onCreate so the same tree, its ButterKnife bindings and its
     * listeners survive each onCreateView call.
     */
    private View view;
    /**
     * Second pager page: housing, landlord and hosting fields, plus the WebView that setWebView
     * loads.
     */
    private View view1;
    /**
     * First pager page; its container group3 receives the room rows.
     */
    private View view3;
    private static Handler timeHandler = new Handler();
    /**
     * Container inside view3; httpBack empties it before adding the new rows so a reload does not
     * append duplicates.
     */
    private LinearLayout group3;
    /**
     * Room labels shaped "房间(<roomNumber>)", one per tenant entry in response order; fed to
     * menuDialog.init, so a picked position indexes roomIdArr and guestIdArr at the same index.
     */
    private ArrayList<String> roomNumArr = new ArrayList<>();
    /**
     * Room ids from each tenant entry's "id", kept index-aligned with roomNumArr, roomList and
     * guestIdArr.
     */
    private ArrayList<String> roomIdArr = new ArrayList<>();
    /**
     * Bare room numbers in the same order as roomNumArr; passed to the balance list under the key
     * "roomValue".
     */
    private ArrayList<String> roomList = new ArrayList<>();
    /**
     * Backing list for viewPager's adapter, refilled with view3 then view1 on each response.
     */
    private ArrayList<View> views = new ArrayList<>();
    /**
     * Tenant ids per room, "" where the room has no tenant, aligned with roomIdArr.
     */
    private ArrayList<String> guestIdArr = new ArrayList<>();
    /**
     * Selects what the shared room picker does: "income" opens the income list, "checkoutrecoder"
     * opens the checkout records; set just before menuDialog.show().
     */
    private String kind = "";
    private OnWholeDetailListener mListener;
    /**
     * A fresh 32-character random string, renewed in onCreate, onStart and after every parsed
     * contract-creation response; only CaContract passes it to PostUtil.
     */
    public String radmomStr = "";
    /**
     * Image URLs from the last response's "imgurl" array, cleared and refilled together with
     * imgView.picUrlArr.
     */
    public ArrayList<String> urlList = new ArrayList<String>();
    /**
     * Set in onAttach; used as the launching context for most activities and dialogs here.
     */
    public Share_Detail_Activity mActivity;
    private TextView tvbasci;
    private TextView tvmanage;
    private TextView curson1;
    private TextView curson2;
    /**
     * Image strip placed in the imgView container; onCreateView destroys any previous instance and
     * builds a new one.
     */
    public  Img_Viewpager_View imgView;
    /**
     * Shared by every request in this class: each sender replaces it with a new HttpParams before
     * filling it, and the onPreStart loggers read whatever instance is current.
     */
    private HttpParams params;
    /**
     * Room picker, rebuilt in every onStart; its click handler reads kind and the index-aligned
     * room lists.
     */
    private MenuDialog menuDialog;
    private static Handler mHandler;
    /**
     * Set to 0 just before CaContract; sent as "face" and echoed to the sign screen as "isface".
     */
    private int isFace;
    private ArrayList<View> imageViews = new ArrayList<>();
    /**
     * Path relative to App.siteUrl; CaContract appends a random query value and posts the
     * contract-creation request to it.
     */
    private String Host_CA_contract = "appContractCALandlordController/createContractNew.action"; // CA合同


    /**
     * Builds every view and listener once per fragment instance; onCreateView only reattaches the
     * root and starts loading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        radmomStr = RandomUtils.random32();
        // Inflated with the application context and no parent, so the tree is not tied to a
        // container and onCreateView can move it between parents.
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(
                R.layout.share_detail_expand_fragment_, null);
        // Must run before mDivideRoomLayout is used below, because that field and the other
        // @BindView fields are only filled by this bind.
        ButterKnife.bind(this, view);
        mHandler = new Handler();
        addbtn = (ImageView) view.findViewById(R.id.addbtn);
        loadView = new LoadingView(mContext, this, view);

        ImageView backBtn = (ImageView) view.findViewById(R.id.backbtn);

        tvbasci = (TextView) view.findViewById(R.id.basicmsg);
        tvmanage = (TextView) view.findViewById(R.id.trusteeshipmsg);
        curson1 = (TextView) view.findViewById(R.id.curson1);
        curson2 = (TextView) view.findViewById(R.id.curson2);
        phoneLayout = (LinearLayout) view.findViewById(R.id.phoneLayout);

        tvbasci.setOnClickListener(onclicked);
        tvmanage.setOnClickListener(onclicked);

        // Starting indicator state: the second tab's marker is plain white because page 0 is shown
        // first.
        curson2.setBackgroundColor(getResources().getColor(R.color.white));

        view.findViewById(R.id.delivery).setOnClickListener(onclicked);
        view.findViewById(R.id.follow).setOnClickListener(onclicked);
        view.findViewById(R.id.more).setOnClickListener(onclicked);
        // Goes through onclicked, whose divideRoom_layout case checks permission before opening
        // the room division screen.
        mDivideRoomLayout.setOnClickListener(onclicked);

        view1 = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(
                R.layout.share_detail_host_msg, null);
        tv_look_zuke = (TextView) view1.findViewById(R.id.tv_look_zuke);
        tv_zuqian = (TextView) view1.findViewById(R.id.tv_zuqian);
        // Opens getPhoto, which checks a permission, fetches the photo list and previews it.
        tv_look_zuke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPhoto();
            }
        });
        view3 = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(
                R.layout.share_detail_base_renter_layout, null);
        group3 = (LinearLayout) view3.findViewById(R.id.cont);
        viewPager = (ViewPager) view.findViewById(R.id.viewpage);

        // Keeps the two tab markers and the room rows in step with the selected page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 highlights curson1 and shows all rows; page 1 highlights curson2 and
                // hides them; index 2 clears both markers and hides the rows.
                switch (i) {
                    case 0:
                        curson1.setBackgroundColor(getResources().getColor(
                                R.color.light_bule_backgroud));
                        curson2.setBackgroundColor(getResources().getColor(R.color.white));
                        for (int j = 0; j < viewlist.size(); j++) {
                            viewlist.get(j).setVisable(true);
                        }
                        break;
                    case 1:
                        curson2.setBackgroundColor(getResources().getColor(
                                R.color.light_bule_backgroud));
                        curson1.setBackgroundColor(getResources().getColor(R.color.white));
                        for (int j = 0; j < viewlist.size(); j++) {
                            viewlist.get(j).setVisable(false);
                        }
                        break;
                    case 2:
                        curson2.setBackgroundColor(getResources().getColor(R.color.white));
                        curson1.setBackgroundColor(getResources().getColor(R.color.white));
                        for (int j = 0; j < viewlist.size(); j++) {
                            viewlist.get(j).setVisable(false);
                        }
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Entry to the contract chain: isSetConstract comes from "installsize" in the detail
        // response, so before any template exists only a toast appears.
        contract_whole = (LinearLayout) view.findViewById(R.id.contract_whole);
        contract_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSetConstract) {
                    checkCouldSetCon();
                } else {
                    Ctoast.show("还没有添加合同模板", Toast.LENGTH_SHORT);
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Back closes the whole host activity, not just this fragment.
                mActivity.finish();
            }
        });

        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // dialogOut builds the function menu whose items are handled by menuClick.
                dialogOut();
            }
        });

        SetButton.setView(backBtn, mContext, R.color.blue_base, R.color.bottomTxtHighLight);

        timeHandler.post(new Runnable() {
            public void run() {
                timeHandler.postDelayed(this, 1000);
            }
        });
        // Two-page photo pager (housing photos, then document photos) that initTopPager fills
        // after the detail response.
        imageViewpager = (ViewPager) view.findViewById(R.id.imageViewpager);
        tv_housing_room = (TextView) view.findViewById(R.id.tv_housing_room);
        tv_housing_document = (TextView) view.findViewById(R.id.tv_housing_document);
        // Starting tab style: the room-photo tab is highlighted to match page 0.
        tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
        tv_housing_document.setBackgroundResource(R.drawable.corners_black_30dp);
        view_housing_room = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(
                R.layout.viewpager_housing_room_photo, null);
        view_housing_document = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(
                R.layout.viewpager_housing_document_photo, null);

        // Hidden until initTopPager finds fewer than eight housing images; then it opens the
        // uploader with picNum as the number of free slots.
        addpic_housing_room = (ImageView) view_housing_room.findViewById(R.id.addpic_housing_room);
        addpic_housing_room.setVisibility(View.GONE);
        addpic_housing_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Clog.log("添加房源照片 事件");
                Bundle bundle1 = new Bundle();
                bundle1.putInt("num", picNum);
                bundle1.putString("from", "shareDetail");
                bundle1.putString("housingid", houseId);
                // Same launch as the addpic button in onCreateView: "from" marks the caller and
                // "housingid" names the target housing.
                ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle1, 1, true, 7);
            }
        });

        housing_room_image = (ImageView) view_housing_room.findViewById(R.id.img);
        housing_document_image = (ImageView) view_housing_document.findViewById(R.id.img);

        // Bound to the host activity, so Glide loads into the two preview images follow that
        // activity's lifecycle.
        mGlideRequestManager = Glide.with(getActivity());

        imageViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only pages 0 and 1 exist, and each swaps which tab gets the blue background.
                switch (i) {
                    case 0:
                        tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
                        tv_housing_document.setBackgroundResource(R.drawable.corners_black_30dp);
                        break;

                    case 1:
                        tv_housing_room.setBackgroundResource(R.drawable.corners_black_30dp);
                        tv_housing_document.setBackgroundResource(R.drawable.corners_blue_30dp);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Gated by the updateShowPic permission: without it only a toast appears; with it the photo
     * list is requested for this housing.
     */
    private void getPhoto() {
        String fkid = houseId;
        String saleType = "cotenant";
        if (!Find_Auth_Utils.findAuthById("/cotenantController/updateShowPic.action")) {
            Ctoast.show("您无此权限", Toast.LENGTH_SHORT);
        } else {
            // The values array is matched by position to the key names that follow it: houseId as
            // "fkid", "cotenant" as "saletype", then the company id.
            new BaseRequest<GetPhotoResult>()
                    .send(new TypeToken<GetPhotoResult>() {
                          }
                            , Config.FINDMOREIMG, "", new BaseRequest.ResultCallback<GetPhotoResult>() {
                                @Override
                                public void onError(String e) {

                                }

                                @Override
                                public void onResult(GetPhotoResult result) {
                                    // A null result gives the no-picture toast, a result with a
                                    // null list does nothing, and an empty list still opens the
                                    // preview with no URLs.
                                    if (result != null) {
                                        if (result.result != null) {
                                            ArrayList<String> urls = new ArrayList<String>();

                                            for (int i = 0; i < result.result.size(); i++) {
                                                urls.add(result.result.get(i).url);
                                            }

                                            Intent intent = new Intent(mContext,
                                                    Activity_PreviewPicture.class);

                                            Bundle bundle = new Bundle();
                                            // The preview opens at its first page with every
                                            // returned URL in order.
                                            bundle.putInt("selectpage", 0);
                                            bundle.putStringArrayList("urls", urls);

                                            intent.putExtras(bundle);

                                            mContext.startActivity(intent);
                                        }
                                    } else {
                                        Ctoast.show("暂无图片", Toast.LENGTH_SHORT);
                                    }
                                }
                            },
                            new String[]{fkid, saleType, Find_User_Company_Utils.FindUser()
                                    .getCompanyid()
                            }, "fkid", "saletype", "companyid"
                    );
        }
    }

    /**
     * The room picker is rebuilt on every start; its click handler reads kind and the
     * index-aligned lists at the moment of the click, so it always sees the latest response.
     */
    @Override
    public void onStart() {
        super.onStart();
        menuDialog = null;
        menuDialog = new MenuDialog(mContext, R.style.HoloNotice,
                new MenuDialog.menuDialogInterface() {

                    @Override
                    public void onMenuClick(String str, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("houseId", houseId);
                        bundle.putString("type", "cotenant_housing");
                        // Position p in the picker is label roomNumArr[p], so guestIdArr[p] and
                        // roomIdArr[p] belong to the same room; for example, picking the second
                        // label sends the second room's tenant and room ids.
                        bundle.putString("tenantsid", guestIdArr.get(position));
                        bundle.putString("roomid", roomIdArr.get(position));
                        Clog.log("选择的位置" + position + "id:" + roomIdArr.get(position));
                        if (kind.equals("income")) {
                            ActUtil.add_activity(mActivity, Whole_Income_List_Activity.class,
                                    bundle, 1, false, 0);
                        } else if (kind.equals("checkoutrecoder")) {
                            bundle.putString("houseId", houseId);
                            bundle.putString("saletype", "cotenant");
                            bundle.putString("roomId", roomIdArr.get(position));
                            ActUtil.add_activity(mActivity, Activity_CheckOutRecoderList.class,
                                    bundle, 1, true, 1107);
                        }
                    }
                }
        );
        // Renewed on each start so a later contract request does not reuse a stale random string.
        radmomStr = RandomUtils.random32();
    }

    private AlertDialog dialog;

    /**
     * Builds the "more" bottom sheet: the dialog is shown first, then its window is widened to
     * full width, given the custom layout, anchored to the bottom and animated.
     */
    private void bottomDialogout() {
        dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        window.setContentView(R.layout.house_detail_bottom_dialogout_01);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        // These six items go to menuClick, whose cases for these ids dismiss this dialog field
        // rather than dlg1.
        window.findViewById(R.id.edit_house).setOnClickListener(menuClick);
        window.findViewById(R.id.add_decoration).setOnClickListener(menuClick);
        window.findViewById(R.id.itemadd).setOnClickListener(menuClick);
        window.findViewById(R.id.rentrepair_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.divideRoom_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.addfollow_ll).setOnClickListener(menuClick);

        window.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a room picker for coupons; a null or empty list only shows a toast, because the
     * housing has no rooms assigned.
     */
    private void showRoomList(final List<TenantsBean> roomList) {
        if (roomList == null || roomList.size() <= 0) {
            Ctoast.show("该房源还未分配房间", Toast.LENGTH_SHORT);
            return;
        }

        View delete_view = View.inflate(getActivity(), R.layout.dialog_coupon_name, null);
        RecyclerView couponNameRecycler = (RecyclerView) delete_view
                .findViewById(R.id.dialog_couponName_recycler);
        couponNameRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        final RoomListAdapter mAdapter = new RoomListAdapter(getActivity());
        couponNameRecycler.setAdapter(mAdapter);

        final Dialog dialog = new Dialog(getActivity());
        Window dialogWindow = dialog.getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setContentView(delete_view);
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog is half the screen width from App, for example 540 px on a 1080 px wide
        // screen, and as tall as its content.
        dialogWindow.setLayout((App.getInstance().width) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Not cancelable, so it closes only when an item is picked.
        dialog.setCancelable(false);
        dialog.show();

        mAdapter.setData(roomList);
        mAdapter.setOnClickListener(new RoomListAdapter.OnItemClickListener() {
            @Override
            public void onclick(int position, TenantsBean roomNumber) {
                dialog.dismiss();
                String tenantsId = roomNumber.getTenantsid();
                // A room without a tenant id only shows a toast; otherwise the coupon list opens
                // for that tenant and the current company.
                if (TextUtils.isEmpty(tenantsId)) {
                    Ctoast.show("该房间还没有租客", Toast.LENGTH_SHORT);
                    return;
                }
                CouponListActivity.startActivity(getActivity(), tenantsId, Find_User_Company_Utils.FindCompany().getComid());
            }
        });
    }

    /**
     * Asks the server which meter type this housing uses and opens the matching meter screen.
     */
    private void getBeesType() {
        new BaseRequest<SmartmeterTypeResult>()
                .send(
                        new TypeToken<SmartmeterTypeResult>() {
                        },
                        Config.SHARE_SMARTMETER_TYPE,
                        "",
                        new BaseRequest.ResultCallback<SmartmeterTypeResult>() {

                            @Override
                            public void onError(String e) {
                                Ctoast.showNetWrong();
                            }

                            @Override
                            public void onResult(SmartmeterTypeResult result) {
                                // The last result is kept in result1; a null result stops here
                                // without a message.
                                result1 = result;

                                if (result1 == null) {
                                    return;
                                }
                                // Status "1" means the server refused, so its message is shown;
                                // any other status picks the screen from locktype.
                                if ("1".equals(result1.status)) {
                                    Ctoast.show(result1.msg, Toast.LENGTH_SHORT);
                                } else {
                                    Intent in = new Intent();
                                    // "peak" and "dingding" each start their own meter activity
                                    // with the housing id; any other locktype starts nothing,
                                    // though the transition below is still applied.
                                    if ("peak".equals(result1.locktype)) {
                                        in.setClass(mActivity, ActivityBeesSmartMeter.class);
                                        in.putExtra("houseid", houseId);
                                        startActivity(in);
                                    } else if ("dingding".equals(result1.locktype)) {
                                        in.setClass(mActivity, ActivityTintinSmartMeter.class);
                                        in.putExtra("houseid", houseId);
                                        startActivity(in);
                                    }
                                    mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
                                }
                            }
                        },
                        new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), houseId},
                        "companyid", "houseid");
    }

    /**
     * Runs each time the view is created; the prebuilt root is reused, so it must first be
     * detached from any old parent or adding it to the new container would fail.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup tparent = (ViewGroup) loadView.getView().getParent();
        if (tparent != null) {
            tparent.removeView(loadView.getView());
        }
        // The fragment must be created with a "houseId" argument, since getArguments() is read
        // with no null check.
        houseId = getArguments().getString("houseId");

        LinearLayout imgContainer = (LinearLayout) view.findViewById(R.id.imgView);
        // A previous image strip is removed and destroyed before a new one is added, so reruns do
        // not stack strips in the container.
        if (imgView != null) {
            imgContainer.removeView(imgView.getView());
            imgView.onDestoryView();
        }
        imgView = new Img_Viewpager_View(
                App.getInstance().getApplicationContext(), mActivity,
                R.layout.whole_detail_expand_imges_view);


        imgContainer.addView(imgView.getView());

        // Same upload action as addpic_housing_room; hidden until httpBack counts the images.
        addpic = (ImageView) imgView.getView().findViewById(R.id.addpic);
        addpic.setVisibility(View.GONE);
        addpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Clog.log("添加房源照片 事件");
                Bundle bundle1 = new Bundle();
                bundle1.putInt("num", picNum);
                bundle1.putString("from", "shareDetail");
                bundle1.putString("housingid", houseId);
                ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle1, 1, true, 7);
            }
        });

        // Starts the detail request; the views are filled later by httpBack.
        init(false, false);
        setWebView();
        // Returns the loading wrapper, not view, so LoadingView controls what is shown.
        return loadView.getView();
    }

    private AlertDialog dlg1;

    /**
     * Builds the function bottom menu, widened to full width after show(), with every item routed
     * to menuClick.
     */
    private void dialogOut() {
        dlg1 = new AlertDialog.Builder(mActivity).create();
        dlg1.show();
        Window window = dlg1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlg1.getWindow().setAttributes(lp);
        window.setContentView(R.layout.function_menu_dialog);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        window.findViewById(R.id.checkoutrecoder_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_balance).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_expend).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_income).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_add).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_debt).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_decoration).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_follow).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_net).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_contract).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_elec).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_lock).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_coupon).setOnClickListener(menuClick);

        // smartLock and electricity come from the last detail response; a value other than "open"
        // or "close", including the initial "", leaves the layout's own visibility.
        if (smartLock.equals("open")) {
            window.findViewById(R.id.menu_lock).setVisibility(View.VISIBLE);
        } else if (smartLock.equals("close")) {
            window.findViewById(R.id.menu_lock).setVisibility(View.INVISIBLE);
        }
        if (electricity.equals("open")) {
            window.findViewById(R.id.menu_elec).setVisibility(View.VISIBLE);
        } else if (electricity.equals("close")) {
            window.findViewById(R.id.menu_elec).setVisibility(View.INVISIBLE);
        }
        // 只有智能锁时用占位项代替电表
        if (electricity.equals("close") && smartLock.equals("open")) {
            window.findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
            window.findViewById(R.id.menu_elec).setVisibility(View.GONE);
        } else {
            window.findViewById(R.id.ll_empty).setVisibility(View.GONE);
        }

        window.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg1.dismiss();
            }
        });
    }

    /**
     * Loads the hosting page for this housing into view1's WebView, with JavaScript on and the
     * page scaled to fit the view width.
     */
    private void setWebView() {
        WebView webView1 = (WebView) view1.findViewById(R.id.webView1);
        WebSettings setting = webView1.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        // The company id and houseId are joined into the query string; saleType is fixed to
        // "cotenant".
        webView1.loadUrl(App.siteUrl + "hostingController/getHostingPage.action?companyid="
                + Find_User_Company_Utils.FindUser().getCompanyid() + "&housingid=" + houseId
                + "&debug=1&saleType=cotenant&app=android");
        // Returning true after loadUrl keeps every link inside this WebView instead of handing it
        // to another app.
        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Shared by both bottom menus: items from dialogOut dismiss dlg1, items from bottomDialogout
     * dismiss dialog, so each case must match the dialog that owns its id.
     */
    public View.OnClickListener menuClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                // 更多操作

                case R.id.menu_balance:
                    dlg1.dismiss();

                    // Without this permission only a toast appears; otherwise the balance list
                    // receives the bare room numbers as "roomValue" and the labels as "roomList".
                    if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/intoouttableHz.action")) {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    } else {
                        bundle.putString("type", "cotenant_housing");
                        bundle.putString("houseId", houseId);
                        bundle.putSerializable("roomValue", roomList);
                        bundle.putSerializable("roomList", roomNumArr);
                        ActUtil.add_activity(mActivity, Whole_Balance_List_Activity.class,
                                bundle, 1, true, 0);

                    }
                    break;

                case R.id.menu_debt:
                    dlg1.dismiss();
                    if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/downdebtTable.action")) {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    } else {
                        bundle.putString("houseId", houseId);
                        bundle.putString("type", "cotenant_housing");
                        ActUtil.add_activity(mActivity, Whole_Debt_List_Activity.class, bundle, 1,
                                true, 0);
                    }
                    break;

                case R.id.menu_income:

                    dlg1.dismiss();

                    // Income does not open directly: it sets kind and shows the room picker, and
                    // onStart's handler opens the income list for the picked room.
                    if (!Find_Auth_Utils.findAuthById("/tenantsIncomeController/incomeTableHZ.action")) {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    } else {
                        kind = "income";
                        menuDialog.init(roomNumArr);
                        menuDialog.show();
                    }
                    break;

                case R.id.menu_expend:
                    dlg1.dismiss();

                    // Expenses are gated by the same income permission path as menu_income.
                    if (!Find_Auth_Utils.findAuthById("/tenantsIncomeController/incomeTableHZ.action")) {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    } else {
                        bundle.putString("houseId", houseId);
                        bundle.putString("type", "cotenant_housing");
                        ActUtil.add_activity(mActivity, Whole_Expend_List_Activity.class, bundle,
                                1, true, 0);
                    }
                    break;

                // No permission check here; the CA contract list opens for the housing with an
                // empty tenant id.
                case R.id.menu_contract:
                    dlg1.dismiss();

                    bundle.putString("houseId", houseId);
                    bundle.putString("tenantsid", "");
                    bundle.putString("type", "cotenant");
                    ActUtil.add_activity(mActivity, Share_Contract_CA_List_Activity.class,
                            bundle, 1, true, 0);

                    break;
                case R.id.menu_follow:
                    dlg1.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "cotenant_housing");
                    ActUtil.add_activity(mActivity, Whole_Follow_List_Activity.class, bundle, 1,
                            true, 0);
                    break;
                case R.id.menu_net:
                    dlg1.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "cotenant");
                    ActUtil.add_activity(mActivity, Share_Net_Main_Activity.class, bundle, 1, true, 0);
                    break;
                case R.id.menu_decoration:
                    dlg1.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("saleType", "cotenant");
                    ActUtil.add_activity(mActivity, Share_Decoration_List_Activity.class, bundle,
                            1, true, 0);
                    break;

                case R.id.menu_elec:
                    dlg1.dismiss();

                    // The meter screen is chosen only after getBeesType's server reply.
                    getBeesType();

                    break;
                case R.id.menu_lock:
                    dlg1.dismiss();
                    bundle.putString("housingid", houseId);
                    bundle.putString("leasetype", "sharer");
                    // lockType from the last detail response picks the lock screen; "kejixia" also
                    // passes the type and isroom "room", "youshi" uses SmartLockListActivity with
                    // the company id, and any other value, including "", shows a toast.
                    if ("dingding".equals(lockType)) {
                        ActUtil.add_activity(mActivity, Share_Smart_Lock_Activity.class,
                                bundle, 1, true, 0);
                    } else if ("guojia".equals(lockType)) {
                        ActUtil.add_activity(mActivity, Share_Smart_Lock_Guojia_Activity.class,
                                bundle, 1, true, 0);
                    } else if ("yunyou".equals(lockType)) {
                        ActUtil.add_activity(mActivity, Share_Smart_Lock_Yunyou_Activity.class,
                                bundle, 1, true, 0);
                    } else if ("danbei".equals(lockType)) {
                        ActUtil.add_activity(mActivity, Share_Smart_Lock_DanBei_Activity.class,
                                bundle, 1, true, 0);
                    } else if ("kejixia".equals(lockType)) {
                        bundle.putString("lockType", lockType);
                        bundle.putString("housingid", houseId);
                        bundle.putString("isroom", "room");
                        ActUtil.add_activity(mActivity, Activity_SmartLock_KJX_MainList.class,
                                bundle, 1, true, 0);
                    } else if (TextUtils.equals(lockType, "youshi")) {
                        SmartLockListActivity.startActivity(mActivity, lockType, Find_User_Company_Utils.FindCompany().getComid(), houseId, "sharer");
                    } else {
                        Ctoast.show("该房间还没有添加智能锁", Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.menu_add:
                    dlg1.dismiss();
                    if (!Find_Auth_Utils.findAuthById("/housingGoodsController/goodsTableHZ.action")) {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    } else {
                        bundle.putString("type", "cotenant_housing");
                        bundle.putString("houseId", houseId);
                        ActUtil.add_activity(mActivity, Share_Itemadd_List_Activity.class, bundle,
                                1, true, 0);
                    }
                    break;
                case R.id.menu_coupon:
                    dlg1.dismiss();
                    // tenantsList stays null until a response with tenants arrives; showRoomList
                    // turns that into a toast.
                    showRoomList(tenantsList);
                    break;
                case R.id.checkoutrecoder_ll:
                    // Unlike the other items, the menu is dismissed only when the permission check
                    // passes; with no permission it stays open under the toast.
                    if (!Find_Auth_Utils.findAuthById("/cotenantHostingContinueController/continuetable.action")) {
                        Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                    } else {
                        dlg1.dismiss();
                        kind = "checkoutrecoder";
                        menuDialog.init(roomNumArr);
                        menuDialog.show();
                    }
                    break;

                case R.id.edit_house:

                    dialog.dismiss();

                    bundle.putString("houseId", houseId);
                    bundle.putString("isEdit", "true");
                    // The permission bean carries the user id, houseId, the update action path and
                    // the pre-check state (ischeckbefore, checkstatusbefore) from the last
                    // response; CommonClient receives it along with the edit activity and its
                    // bundle.
                    Bean_GetChangePermission info = new Bean_GetChangePermission(Find_User_Company_Utils.FindUser().getUserid(), houseId,
                            "cotenant", "housing", "/cotenantHousingController/updateHousingAndTenants.action", ischeckbefore + "", checkstatusbefore);
                    CommonClient.getChangeInfoPermission(info, mActivity, Share_Add_Edit_Activity.class, bundle, 1, true, 7,
                            false);
                    break;
                case R.id.add_decoration:
                    dialog.dismiss();

                    if (Find_Auth_Utils.findAuthById("/cotenantDecorateController/addDecorate.action")) {
                        // remark2 "2" from the housing record blocks a new decoration entry with a
                        // toast; any other value opens the progress form.
                        if (remark2.equals("2")) {
                            Ctoast.show("装修已完成", Toast.LENGTH_SHORT);
                        } else {
                            bundle.putString("housingid", houseId);
                            bundle.putString("saleType", "cotenant");
                            bundle.putBoolean("isEdit", false);
                            bundle.putString("type", "cotenant_housing");
                            ActUtil.add_activity(mActivity, Share_Decoration_Add_Progress_Activity.class,
                                    bundle, 1, true, 7);
                        }

                    } else {
                        Ctoast.show("您无权限!", Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.itemadd:
                    dialog.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "cotenant");
                    ActUtil.add_activity(mActivity, Share_Itemadd_Activity.class, bundle, 1, true,
                            0);
                    break;
                case R.id.rentrepair_ll:
                    dialog.dismiss();

                    // The three options map by position: 0 is a repair with repairtype "1", 1 is a
                    // repair with repairtype "2", and anything else opens the cleaning request
                    // with no repairtype.
                    final ArrayList<String> list = new ArrayList<String>();
                    list.add("公区维修");
                    list.add("空置维修");
                    list.add("登记保洁");
                    DialogUtils.multItemDialog(mActivity, null, list, "取消",
                            new OnItemSelected() {

                                @Override
                                public void onSelected(int position) {
                                    // A new bundle shadows the outer one; every option sends empty
                                    // tenant and room fields and the housing id.
                                    Bundle bundle = new Bundle();
                                    if (position == 0) {
                                        bundle.putString("tenantsId", "");
                                        bundle.putString("tenantsName", "");
                                        bundle.putString("tenantsPhone", "");
                                        bundle.putString("housingId", houseId);
                                        bundle.putString("roomid", "");
                                        bundle.putString("leasetype", "cotenanthousing");
                                        bundle.putString("repairtype", "1");
                                        ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class,
                                                bundle, 1, true, 0);
                                    } else if (position == 1) {
                                        bundle.putString("tenantsId", "");
                                        bundle.putString("tenantsName", "");
                                        bundle.putString("tenantsPhone", "");
                                        bundle.putString("housingId", houseId);
                                        bundle.putString("roomid", "");
                                        bundle.putString("leasetype", "cotenanthousing");
                                        bundle.putString("repairtype", "2");
                                        ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class,
                                                bundle, 1, true, 0);
                                    } else {
                                        bundle.putString("tenantsId", "");
                                        bundle.putString("tenantsName", "");
                                        bundle.putString("tenantsPhone", "");
                                        bundle.putString("housingId", houseId);
                                        bundle.putString("roomid", "");
                                        bundle.putString("leasetype", "cotenanthousing");
                                        ActUtil.add_activity(mActivity, Activity_ApplyForClean.class,
                                                bundle, 1, true, 0);
                                    }
                                }
                            });
                    break;

                case R.id.divideRoom_ll:

                    dialog.dismiss();

                    if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/Allocationpage.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    } else {
                        // Same permission and launch as the divideRoom_layout button in onclicked,
                        // with 10000 passed as the last argument.
                        DivideRoomsActivity.startActivity(getActivity(), houseId, Find_User_Company_Utils.getCompanyId(), 10000);
                    }
                    break;
                case R.id.addfollow_ll:
                    dialog.dismiss();

                    // A separate bundle is used here, so the shared one above stays unused in this
                    // case.
                    Bundle bundlefollow = new Bundle();
                    bundlefollow.putString("housingId", houseId);
                    bundlefollow.putString("leasetype", "cotenant");
                    ActUtil.add_activity(mActivity, Activity_AddFollow.class, bundlefollow, 1,
                            false, 0);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The cast fails before the try block when the host is not a Share_Detail_Activity; the try
     * only turns a missing OnWholeDetailListener into a ClassCastException with a message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (Share_Detail_Activity) activity;
        try {
            mListener = (OnWholeDetailListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not hold the activity as its listener after detaching.
        mListener = null;
    }

    /**
     * isfresh is not read; isZuqian is kept in isZu, which httpBack reads to choose the starting
     * page.
     */
    public void init(boolean isfresh, boolean isZuqian) {
        getCont();
        isZu = isZuqian;
    }

    /**
     * Shows the loading state and posts the housing and hosting ids to the detail endpoint; the
     * random "n" value gives every call a distinct URL, and httpBack handles the reply.
     */
    @Override
    public void getCont() {
        loadView.showLoad();
        params = new HttpParams();
        params.put("housingId", houseId);
        params.put("hostingId", hostingId);
        // PostUtil receives the params with the current time in milliseconds as a string and empty
        // extra values.
        PostUtil.postDefultStr(params,System.currentTimeMillis()+"","",mActivity);
        Core.getKJHttp().post(
                App.siteUrl + "AppCotenantController/getdetails.action?n="
                        + Math.random(), params, httpBack);
    }


    /**
     * True makes httpBack open pager page 1 (housing data) instead of page 0 (rooms).
     */
    private boolean isZu = false;

    /**
     * Step one of the contract chain: status "0" from the housing check moves on to checkCon; any
     * other status restores the content and shows the server message.
     */
    private HttpCallBack checkCouldSetConback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppHousingCheckController/housingCheck.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            Clog.log(s);
            try {
                JSONObject object = new JSONObject(s);
                if ("0".equals(object.optString("status"))) {
                    checkCon();
                } else {
                    loadView.showCont();
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_LONG);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadView.showCont();
            Ctoast.showNetWrong();
        }
    };
    /**
     * Step two: the server reports "msg" "true" when no contract blocks a new one, which moves on
     * to getConMsg; any other value shows that a contract already exists.
     */
    private HttpCallBack checkback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "appContractCALandlordController/checkContract.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            Clog.log(s);
            try {
                JSONObject object = new JSONObject(s);
                if ("true".equals(object.optString("msg"))) {
                    getConMsg();
                } else {
                    loadView.showCont();
                    Ctoast.show("已有一条合同存在，不能生成新合同", Toast.LENGTH_LONG);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadView.showCont();
            Ctoast.showNetWrong();
        }
    };
    /**
     * Step three: lists the contract templates and lets the user pick one; content is restored
     * first, since the next step shows its own loading state.
     */
    private HttpCallBack getConBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/findAllModel.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            System.out.println(")))))))))>>>>>" + s);
            loadView.showCont();
            Clog.log(s);
            try {
                JSONObject object = new JSONObject(s);
                JSONArray model = object.optJSONArray("model");
                // No "model" array means no templates, so only a toast appears.
                if (model == null) {
                    Ctoast.show("还没有添加合同模板", Toast.LENGTH_SHORT);
                    return;
                }

                // listKey holds template names for the dialog and listValue the matching ids, so
                // the picked index i maps to listValue[i].
                ArrayList<String> listKey = new ArrayList<String>();
                final ArrayList<String> listValue = new ArrayList<String>();

                for (int i = 0; i < model.length(); i++) {
                    JSONObject object1 = model.optJSONObject(i);
                    listKey.add(object1.optString("name"));
                    listValue.add(object1.optString("id"));
                }

                DialogUtils.multItemDialog(getActivity(), null, listKey, "取消", new OnItemSelected() {
                    @Override
                    public void onSelected(int i) {
                        // A fresh params object is made before CaContract fills it, so no field
                        // from earlier steps is sent with the creation request.
                        params = new HttpParams();
                        loadView.showLoad();
                        isFace = 0;
                        CaContract(listValue.get(i));
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            System.out.println(")))))))))>onFailure>>>>" + strMsg);
            loadView.showCont();
            Ctoast.showNetWrong();
        }
    };

    /**
     * siginType comes from the contract block of the detail response; only "ca" lets checkCon
     * continue.
     */
    private String siginType = "";
    /**
     * The housing's "houseName", sent as tenantsname by checkCon; null becomes "".
     */
    private String hostName = "";

    /**
     * Set only when the user may see landlord phone data; both call buttons and the contract sign
     * screen read it.
     */
    private String landladyPhone;

    /**
     * Parses the detail response and fills every view; any missing key read with getString or
     * getJSON* throws JSONException, which ends in the error state with a refresh message.
     */
    private HttpCallBack httpBack = new HttpCallBack() {

        @Override
        public void onPreStart() {
            Clog.log("start:" + App.siteUrl + "AppCotenantController/getdetails.action?n=xx" + params.getUrlParams().toString());
            super.onPreStart();
        }

        @Override
        public void onSuccess(String t) {
            String responseStr = new String(t);
            Clog.log(responseStr);
            super.onSuccess(t);
            try {
                JSONObject jsonObj = new JSONObject(responseStr);
                Clog.log("-------smartLock:" + jsonObj.optString("smartLock"));

                if (jsonObj.optString("smartLock").equals("open")) {
                    isHidden = false;
                } else if (jsonObj.optString("smartLock").equals("close")) {
                    isHidden = true;
                }
                // These keys are required: a missing electricity, smartLock or storeid aborts the
                // whole fill through the catch block.
                electricity = jsonObj.getString("electricity");
                smartLock = jsonObj.getString("smartLock");

                storeId = jsonObj.getString("storeid");

                // installsize 0 means no contract template is installed; otherwise the contract
                // block must exist and give sigintype, and isupload_img is read only when not
                // null.
                if (jsonObj.getInt("installsize") == 0) {
                    isSetConstract = false;
                } else {
                    isSetConstract = true;
                    JSONObject contractObj = jsonObj.getJSONObject("contract");
                    System.out.println("-contract------>" + contractObj.toString());
                    siginType = contractObj.getString("sigintype");
                    if (!contractObj.isNull("isupload_img")) {
                        isFaceToFace = contractObj.getString("isupload_img");
                    }
                }
                lockType = jsonObj.optString("lockType");

                JSONArray imgArr = jsonObj.getJSONArray("imgurl");

                // Starts the photo-pager request with the same image array before imgView is
                // refilled.
                initTopPager(imgArr);

                imgView.picUrlArr = new ArrayList<String>();
                urlList.clear();
                // Up to eight images are allowed: for example 3 images show addpic and set picNum
                // to 5, while 8 or more hide it and leave picNum at its previous value.
                if (imgArr.length() < 8) {
                    addpic.setVisibility(View.VISIBLE);
                    picNum = 8 - imgArr.length();

                } else {
                    addpic.setVisibility(View.GONE);
                }
                for (int i = 0; i < imgArr.length(); i++) {
                    imgView.picUrlArr.add(imgArr.opt(i).toString());
                    urlList.add(imgArr.opt(i).toString());
                }
                imgView.init();

                // Empties the room container so the rows built below replace, not extend, those
                // from an earlier load.
                if (group3.getChildCount() > 0) {
                    group3.removeAllViews();
                }

                // SumJson supplies the rent total, deposit total and profit, each rounded by
                // CtransUtil before display.
                JSONObject totalobj = jsonObj.getJSONObject("SumJson");
                ((TextView) view.findViewById(R.id.date1)).setText("本套总租客租金:"
                        + CtransUtil.round(totalobj.optString("sumrentsMoney")));

                ((TextView) view.findViewById(R.id.date2)).setText("总租客押金:"
                        + CtransUtil.round(totalobj.optString("sumdepositMoney")));

                ((TextView) view.findViewById(R.id.date3)).setText("本套利润:"
                        + CtransUtil.round(totalobj.optString("sum1")));

                JSONObject houseObj = jsonObj.getJSONObject("housing");
                ImageView img_check = (ImageView) view1.findViewById(R.id.img_check);
                // ischeckbefore "true" shows the review badge and needs checkbeforeid; status "0",
                // "1" and "2" choose the badge, and only "1" sets hasPass. A string other than
                // "true" or "false" leaves all of this at its previous state.
                if (jsonObj.getString("ischeckbefore").equals("true")) {
                    ischeckbefore = true;
                    checkid = houseObj.getString("checkbeforeid");
                    img_check.setVisibility(View.VISIBLE);
                    isCheck = true;
                    if (houseObj.getString("checkstatusbefore").equals("0")) {
                        checkstatusbefore = "0";
                        hasPass = false;
                        img_check.setBackgroundResource(R.mipmap.img_notaduited);
                    } else if (houseObj.getString("checkstatusbefore").equals("1")) {
                        checkstatusbefore = "1";
                        hasPass = true;
                        img_check.setBackgroundResource(R.mipmap.img_pass);
                    } else if (houseObj.getString("checkstatusbefore").equals("2")) {
                        checkstatusbefore = "2";
                        hasPass = false;
                        img_check.setBackgroundResource(R.mipmap.img_turndown);
                    }
                } else if (jsonObj.getString("ischeckbefore").equals("false")) {
                    ischeckbefore = false;
                    isCheck = false;
                    hasPass = false;
                    img_check.setVisibility(View.GONE);
                }
                ((TextView) view1.findViewById(R.id.code)).setText(houseObj.getString("houseCode"));

                ((TextView) view1.findViewById(R.id.hoseType)).setText(houseObj.getString("houseDoor"));
                ((TextView) view1.findViewById(R.id.store)).setText(houseObj.getString("store"));
                ((TextView) view1.findViewById(R.id.group)).setText(houseObj.getString("grouping"));
                ((TextView) view1.findViewById(R.id.houseStyle)).setText(houseObj.getString("decorateType"));
                ((TextView) view1.findViewById(R.id.licenseAddress)).setText(houseObj.getString("propertynum"));

                ((TextView) view1.findViewById(R.id.hostName)).setText(houseObj.getString("houseName"));
                hostName = houseObj.getString("houseName");
                ((TextView) view1.findViewById(R.id.adress)).setText(houseObj.getString("houseArea")
                        + "  " + houseObj.getString("propertyAdrr") + " " + houseObj.getString("houseNumber"));
                ((TextView) view1.findViewById(R.id.hostSize)).setText(CtransUtil.round(houseObj.getString("buildingArea")));
                ((TextView) view1.findViewById(R.id.water)).setText(CtransUtil.round(houseObj.getString("water")));
                ((TextView) view1.findViewById(R.id.elec)).setText(CtransUtil.round(houseObj.getString("electricity")));
                ((TextView) view1.findViewById(R.id.gas)).setText(CtransUtil.round(houseObj.getString("gas")));
                ((TextView) view1.findViewById(R.id.set)).setText(houseObj.getString("houseConfig"));

                // Read with optString, so a missing remark2 becomes "" instead of aborting the
                // fill.
                remark2 = houseObj.optString("remark2");
                // 此处为房东信息
                if (Find_Auth_Utils.findAuthById("/CotenantsController/showphone.action")) {

                    // A null documenttype gets an unknown-type label; empty or "1" and the codes
                    // "2" to "5" get fixed labels, and any other value is shown as sent.
                    if (houseObj.isNull("documenttype")) {
                        ((TextView) view1.findViewById(R.id.hostIdtype)).setText("未知类型");
                    } else {
                        if (TextUtils.isEmpty(houseObj.getString("documenttype"))
                                || "1".equals(houseObj.getString("documenttype"))) {
                            ((TextView) view1.findViewById(R.id.hostIdtype)).setText("身份证");
                        } else if ("2".equals(houseObj.getString("documenttype"))) {
                            ((TextView) view1.findViewById(R.id.hostIdtype)).setText("护照");
                        } else if ("3".equals(houseObj.getString("documenttype"))) {
                            ((TextView) view1.findViewById(R.id.hostIdtype)).setText("港澳通行证");
                        } else if ("4".equals(houseObj.getString("documenttype"))) {
                            ((TextView) view1.findViewById(R.id.hostIdtype)).setText("台胞证");
                        } else if ("5".equals(houseObj.getString("documenttype"))) {
                            ((TextView) view1.findViewById(R.id.hostIdtype)).setText("营业执照号");
                        } else {
                            ((TextView) view1.findViewById(R.id.hostIdtype)).setText(houseObj.getString("documenttype"));
                        }

                    }

                    ((TextView) view1.findViewById(R.id.jeoPrice)).setText(CtransUtil.round(houseObj.getString("joePriceShow")));
                    ((TextView) view1.findViewById(R.id.jeoMoney)).setText(CtransUtil.round(houseObj.getString("depositMoney")));
                    ((TextView) view1.findViewById(R.id.hIncrease)).setText(houseObj.getString("addAppoint"));

                    ((TextView) view1.findViewById(R.id.hostId)).setText(houseObj.getString("idCard"));

                    // Stored for the call buttons, the bottom phone text and the contract sign
                    // screen.
                    landladyPhone = houseObj.getString("phone");
                    ((TextView) view1.findViewById(R.id.hostPhone)).setText(landladyPhone);

                    mPhoneTxt.setText(landladyPhone);
                    mPhoneTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tools.callPhone(mContext, landladyPhone);
                        }
                    });

                } else {
                    ((TextView) view1.findViewById(R.id.jeoPrice)).setText("***");
                    ((TextView) view1.findViewById(R.id.jeoMoney)).setText("***");
                    ((TextView) view1.findViewById(R.id.hostId)).setText("***");
                    ((TextView) view1.findViewById(R.id.hIncrease)).setText("***");

                    ((TextView) view1.findViewById(R.id.hostPhone)).setText("***");
                    ((TextView) view1.findViewById(R.id.hostIdtype)).setText("***");
                }

                ((TextView) view1.findViewById(R.id.hStartTime)).setText(Ctime.getTimestampToString(houseObj.getString("hostingCreatetime")));
                ((TextView) view1.findViewById(R.id.hEndTime)).setText(Ctime.getTimestampToString(houseObj.getString("hostingEndtime")));
                ((TextView) view1.findViewById(R.id.hJeoDate)).setText(houseObj.getString("hostinglimitdate"));
                ((TextView) view1.findViewById(R.id.hSignTime)).setText(Ctime.getTimestampToString(houseObj.getString("signingTime")));
                ((TextView) view1.findViewById(R.id.noDate)).setText(houseObj.getString("vacancyTime").equals("") ? "" : (houseObj.getString("vacancyTime") + "天"));
                ((TextView) view1.findViewById(R.id.hContractType)).setText(houseObj.getString("hostingContractType"));
                ((TextView) view1.findViewById(R.id.hPayway)).setText(houseObj.getString("paymentMethod"));
                ((TextView) view1.findViewById(R.id.decorationDate)).setText(houseObj.getString("fitmentDate").equals("") ? "" : (houseObj.getString("fitmentDate") + "天"));
                ((TextView) view1.findViewById(R.id.moneyFrom)).setText(houseObj.getString("paragraphName"));
                ((TextView) view1.findViewById(R.id.hWriteMan)).setText(houseObj.getString("registerName"));
                ((TextView) view1.findViewById(R.id.hBusnessMan)).setText(houseObj.getString("salesmanName"));

                ((TextView) view1.findViewById(R.id.bankNumber)).setText(houseObj.getString("bankNumber"));
                ((TextView) view1.findViewById(R.id.bankName)).setText(houseObj.getString("bankType"));
                ((TextView) view1.findViewById(R.id.hRemark)).setText(houseObj.getString("houseNote"));

                // The tenants array is required; each entry is one room, with or without a tenant.
                JSONArray guestArr = jsonObj.getJSONArray("tenants");

                // All index-aligned lists are cleared together so position p again refers to the
                // same room in each of them.
                roomIdArr.clear();
                roomNumArr.clear();
                guestIdArr.clear();
                roomList.clear();
                viewlist.clear();

                json_elec.clear();

                // Non-empty tenants are parsed by Gson into tenantsList for the coupon picker, and
                // the divide-room entry gives way to the phone text; an empty array shows the
                // divide-room entry and the call button instead.
                if (guestArr.length() > 0) {
                    Gson gson = new Gson();
                    tenantsList = gson.fromJson(guestArr.toString(), new TypeToken<List<TenantsBean>>() {
                    }.getType());

                    if (tenantsList.size() > 0) {
                        mDivideRoomLayout.setVisibility(View.GONE);
                        mPhoneTxt.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < guestArr.length(); i++) {
                        JSONObject guestObj = guestArr.optJSONObject(i);
                        // The room id is required, while tenant, earnest and pricing ids fall back
                        // to "" when missing.
                        String roomid = guestObj.getString("id");
                        String tenantsId = guestObj.optString("tenantsid");
                        String earnestId = guestObj.optString("earnestId");
                        String priceId = guestObj.optString("pricingid");
                        String pricingMoney = guestObj.optString("pricingMoney");//定价租金

                        String depositMoney = guestObj.optString("depositMoney");


                        Bean_RoomInfo bean_roomInfo = new Bean_RoomInfo(roomid,
                                guestObj.getString("roomNumber"), tenantsId, guestObj.getString("name"), "roomer", houseId);
                        json_elec.add(bean_roomInfo);

                        Clog.log("租客 id:" + tenantsId + "-- roomid:" + roomid + "定价id:" + priceId + "房型：" + guestObj.optString("housertype"));

                        // Each room gets its own row view, tied to the housing, tenant and room
                        // ids, and added to group3 in response order.
                        CustomSkipGroup group = new CustomSkipGroup(getActivity(),
                                getActivity(), "租客信息", houseId, tenantsId, roomid);

                        group3.addView(group.getView());
                        group.setBottomVisable(true);

                        // An empty name means the room has no tenant: the title has only the room
                        // number, the price comes from pricingMoney, and the status reads unrented
                        // when earnestId is empty or reserved otherwise, with days shown as "0"
                        // when missing.
                        if (guestObj.getString("name").equals("")) {
                            group.setTitle(guestObj.getString("roomNumber"), "");
                            group.setGoldTxt(
                                    CtransUtil.round(guestObj.getString("pricingMoney")),
                                    false, "", "", "");
                            if ("".equals(guestObj.optString("days"))) {
                                if ("".equals(guestObj.optString("earnestId"))) {
                                    group.setBottomData(guestObj.getString("insideSpace"), guestObj.getString("toilet"),
                                            "未租", "0", guestObj.optString("housertype"));
                                } else {
                                    group.setBottomData(guestObj.getString("insideSpace"), guestObj.getString("toilet"),
                                            "已定", "0", guestObj.optString("housertype"));
                                }

                            } else {
                                if ("".equals(guestObj.optString("earnestId"))) {
                                    group.setBottomData(guestObj.getString("insideSpace"), guestObj.getString("toilet"),
                                            "未租", guestObj.optString("days"), guestObj.optString("housertype"));
                                } else {
                                    group.setBottomData(guestObj.getString("insideSpace"), guestObj.getString("toilet"),
                                            "已定", guestObj.optString("days"), guestObj.optString("housertype"));
                                }
                            }
                        } else {
                            // For a rented room, a missing age gets an unknown-age label and
                            // otherwise gets the age with a suffix; rent, lease start, lease end
                            // and lease term come from the tenant fields.
                            if ("".equals(guestObj.optString("age"))) {
                                group.setBottomData(guestObj.getString("insideSpace"),
                                        guestObj.getString("toilet"),
                                        "年龄未知",
                                        guestObj.getString("sex"),
                                        guestObj.optString("housertype"));
                            } else {
                                group.setBottomData(guestObj.getString("insideSpace"),
                                        guestObj.getString("toilet"),
                                        guestObj.getString("age") + "岁",
                                        guestObj.getString("sex"),
                                        guestObj.optString("housertype"));
                            }
                            group.setGoldTxt(
                                    CtransUtil.round(guestObj.getString("rentsMoney")),
                                    true,
                                    Ctime.getTimestampToString(guestObj.optString("leaseStarttime")),
                                    Ctime.getTimestampToString(guestObj.optString("leaseEndtime")),
                                    guestObj.optString("tenantslimitdate"));
                            group.setTitle(guestObj.getString("roomNumber"),
                                    guestObj.getString("name"));
                        }
                        // For example roomNumber "101" adds "房间(101)" to roomNumArr and "101" to
                        // roomList.
                        roomNumArr.add("房间(" + guestObj.getString("roomNumber") + ")");
                        roomList.add(guestObj.getString("roomNumber"));

                        roomIdArr.add(guestObj.getString("id"));
                        guestIdArr.add(guestObj.optString("tenantsid"));
                        // Hidden while being built; the loop after the pager is set makes every
                        // row visible again.
                        group.setVisable(false);

                        viewlist.add(group);

                    }

                    // The call button dials whatever landladyPhone holds when tapped, which stays
                    // null when it was never allowed to be read.
                    mCallPhoneLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Tools.callPhone(mContext, landladyPhone);
                        }
                    });

                } else {
                    mDivideRoomLayout.setVisibility(View.VISIBLE);
                    mPhoneTxt.setVisibility(View.GONE);
                    mCallPhoneLayout.setVisibility(View.VISIBLE);
                    mCallPhoneLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Tools.callPhone(mContext, landladyPhone);
                        }
                    });
                }
                // The pager is rebuilt with a new adapter on every load, rooms first and housing
                // data second, matching the tab handlers.
                viewPager.removeAllViews();
                views.clear();
                views.add(view3);
                views.add(view1);
                myPagerAdapter = new MyPagerAdapter(views);
                viewPager.setAdapter(myPagerAdapter);
                myPagerAdapter.notifyDataSetChanged();

                // isZu comes from init and picks the housing page; otherwise the room page is
                // shown.
                if (isZu) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(0);
                }

                // Runs after the page is chosen, so the rows end up visible even when page 1 was
                // selected.
                for (int j = 0; j < viewlist.size(); j++) {
                    viewlist.get(j).setVisable(true);
                }

                loadView.showCont();
                // The review button exists only while ischeckbefore is true; it checks its own
                // permission and opens the review screen with checkid and hasPass for request code
                // 1001.
                if (isCheck) {
                    tv_zuqian.setVisibility(View.VISIBLE);
                    tv_zuqian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!Find_Auth_Utils.findAuthById("/CotenantHousingController/housingTenantsCheckBeFore.action")) {
                                Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                            } else {
                                Intent in = new Intent(getActivity(), Activity_Preleasereview.class);
                                in.putExtra("checkid", checkid);
                                in.putExtra("type", "housing");
                                in.putExtra("saleType", "cotenant");
                                in.putExtra("fkid", houseId);
                                in.putExtra("hasPass", hasPass);
                                mActivity.startActivityForResult(in, 1001);
                                mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
                            }
                        }
                    });
                } else {
                    tv_zuqian.setVisibility(View.GONE);
                }

                // The masking guide may appear only after a fully parsed response.
                showDialog();
            } catch (JSONException e) {
                // Any missing or mistyped key lands here, leaving the error state with a refresh
                // prompt.
                loadView.showWrong("读取数据出错，请点击刷新。");
                Clog.log(e.getMessage());
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A network failure replaces the screen with a retry message.
            loadView.showWrong("网络异常，请重试");
            Clog.log("error:" + strMsg + "," + errorNo);
        }
    };
    /**
     * Lock vendor key from the detail response; menuClick's lock case picks its screen from it.
     */
    private String lockType = "";
    /**
     * "open" or "close" from the response; dialogOut reads it with smartLock to lay out the meter
     * item.
     */
    private String electricity = "";
    private String smartLock = "";
    private boolean isHidden = false;
    /**
     * Stays null until the first detail response, since it has no initial value.
     */
    private String remark2;
    private String checkid = "";
    /**
     * Sent in string form with checkstatusbefore in the edit-permission bean.
     */
    private boolean ischeckbefore = false;
    private boolean isCheck = false;
    /**
     * "0", "1" or "2" once a pre-check exists, "" before any.
     */
    private String checkstatusbefore = "";
    private boolean hasPass = false;
    /**
     * Sent as "store" when getConMsg lists templates.
     */
    private String storeId;
    private MyPagerAdapter myPagerAdapter;
    /**
     * One Bean_RoomInfo per tenant entry, cleared and refilled on every detail response.
     */
    ArrayList<Bean_RoomInfo> json_elec = new ArrayList<Bean_RoomInfo>();

    /**
     * Last meter-type reply from getBeesType.
     */
    private SmartmeterTypeResult result1;
    private TextView tv_housing_room;
    private TextView tv_housing_document;

    private View view_housing_room;
    private View view_housing_document;

    private ImageView addpic_housing_room;

    private ViewPager imageViewpager;
    private ImagePagerAdapter imagePagerAdapter;

    private RequestManager mGlideRequestManager;
    private ImageView housing_room_image;
    private ImageView housing_document_image;

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Shows the masking guide when the version stored under "version" in the "masking" preferences
     * is lower than the app's version code; a missing value reads as -1, so a first run always
     * shows it.
     */
    private void showDialog() {
        int version = mContext
                .getSharedPreferences("masking", 0).getInt(
                        "version", -1);
        if (version < VersionUtils.getVersionCode(mContext)) {
            // Both offsets are derived from dimension resources and truncated to int: the first
            // adds logo_size, padding70 and 1, and the second adds logo_size and 1.
            DialogUtils.maskingDialog(mContext,
                    (int) (mContext.getResources().getDimension(R.dimen.logo_size) + mContext
                            .getResources().getDimension(R.dimen.padding70) + 1),
                    (int) (mContext.getResources().getDimension(R.dimen.logo_size) + 1)

            );
        }
    }

    /**
     * Free photo slots out of eight, set when the image count is below eight and passed as "num"
     * by both add-photo buttons.
     */
    private int picNum = 0;

    private LinearLayout contract_whole;
    /**
     * True once the detail response reports at least one installed contract template.
     */
    private boolean isSetConstract;
    private String isFaceToFace;
    private LinearLayout phoneLayout;
    private ImageView addpic;
    private TextView tv_look_zuke;
    private TextView tv_zuqian;

    /**
     * Filled by ButterKnife.bind in onCreate along with the next two fields; each is used only
     * after that bind.
     */
    @BindView(R.id.callPhone)
    LinearLayout mCallPhoneLayout;

    @BindView(R.id.divideRoom_layout)
    LinearLayout mDivideRoomLayout;

    @BindView(R.id.shareBottomPhone)
    TextView mPhoneTxt;

    /**
     * Gson-parsed tenants from the last response that had any; stays null until then.
     */
    private List<TenantsBean> tenantsList;

    /**
     * 顶部房源照片
     */
    private void initTopPager(final JSONArray imgArr) {
        // Same eight-image limit as for addpic: free slots are written to picNum and the upload
        // button shows only below the limit.
        if (imgArr.length() < 8) {
            addpic_housing_room.setVisibility(View.VISIBLE);
            picNum = 8 - imgArr.length();
        } else {
            addpic_housing_room.setVisibility(View.GONE);
        }

        String fkid = houseId;
        String saleType = "cotenant";
        // Filled inside the callback and read later by the page-1 click, so it must stay the same
        // list object.
        final ArrayList<String> room_urls = new ArrayList<String>();
        new BaseRequest<GetPhotoResult>()
                .send(new TypeToken<GetPhotoResult>() {
                      }
                        , Config.FINDMOREIMG, "", new BaseRequest.ResultCallback<GetPhotoResult>() {
                            // A failed request leaves both preview images and the photo pager as
                            // they were.
                            @Override
                            public void onError(String e) {

                            }

                            @Override
                            public void onResult(GetPhotoResult result) {
                                if (result != null) {
                                    if (result.result != null) {

                                        for (int i = 0; i < result.result.size(); i++) {
                                            room_urls.add(result.result.get(i).url);
                                        }

                                        // The housing preview uses the first detail image or the
                                        // no-picture resource, and the document preview uses the
                                        // first fetched URL in the same way.
                                        if (imgArr.length() > 0) {
                                            mGlideRequestManager.load(imgArr.opt(0).toString())
                                                    .crossFade()
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .thumbnail(0.5f)
                                                    .error(R.mipmap.detail_no_pic)
                                                    .into(housing_room_image);
                                        } else {
                                            mGlideRequestManager.load(R.mipmap.detail_no_pic)
                                                    .crossFade()
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .thumbnail(0.5f)
                                                    .error(R.mipmap.detail_no_pic)
                                                    .into(housing_room_image);
                                        }

                                        if (room_urls.size() > 0) {
                                            mGlideRequestManager.load(room_urls.get(0))
                                                    .crossFade()
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .thumbnail(0.5f)
                                                    .error(R.mipmap.detail_no_pic)
                                                    .into(housing_document_image);
                                        } else {
                                            mGlideRequestManager.load(R.mipmap.detail_no_pic)
                                                    .crossFade()
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .thumbnail(0.5f)
                                                    .error(R.mipmap.detail_no_pic)
                                                    .into(housing_document_image);
                                        }

                                        // The photo pager is rebuilt only when the fetch returns a
                                        // list; a non-null result with a null list changes
                                        // nothing.
                                        imageViewpager.removeAllViews();
                                        imageViews.clear();
                                        imageViews.add(view_housing_room);
                                        imageViews.add(view_housing_document);

                                        imagePagerAdapter = new ImagePagerAdapter(imageViews);

                                        imagePagerAdapter.setListener(new ImagePagerAdapter.OnImageClickListener() {
                                            @Override
                                            public void onClick(int position) {

                                                ArrayList<String> urls = new ArrayList<String>();
                                                Intent intent = null;
                                                Bundle bundle = null;
                                                switch (position) {
                                                    // Page 0 previews every housing image from the
                                                    // detail response, starting at the first.
                                                    case 0:
                                                        urls.clear();
                                                        for (int i = 0; i < imgArr.length(); i++) {
                                                            urls.add(imgArr.opt(i).toString());
                                                        }

                                                        intent = new Intent(mContext, Activity_PreviewPicture.class);
                                                        bundle = new Bundle();

                                                        bundle.putInt("selectpage", 0);
                                                        bundle.putStringArrayList("urls", urls);
                                                        intent.putExtras(bundle);

                                                        mContext.startActivity(intent);
                                                        break;
                                                    case 1:
                                                        // Page 1 needs the updateShowPic permission and
                                                        // previews the fetched document URLs.
                                                        if (!Find_Auth_Utils.findAuthById("/cotenantController/updateShowPic.action")) {
                                                            Ctoast.show("暂无权限", Toast.LENGTH_SHORT);
                                                        } else {
                                                            urls.clear();
                                                            urls.addAll(room_urls);

                                                            intent = new Intent(mContext, Activity_PreviewPicture.class);
                                                            bundle = new Bundle();

                                                            bundle.putInt("selectpage", 0);
                                                            bundle.putStringArrayList("urls", urls);
                                                            intent.putExtras(bundle);

                                                            mContext.startActivity(intent);
                                                        }
                                                        break;
                                                }
                                            }
                                        });

                                        imageViewpager.setAdapter(imagePagerAdapter);
                                        imageViewpager.setCurrentItem(0);
                                    }
                                } else {
                                    // Runs only for a null result, not for an empty list.
                                    Ctoast.show("暂无图片", Toast.LENGTH_SHORT);
                                }
                            }
                        },
                        new String[]{fkid, saleType, Find_User_Company_Utils.FindUser()
                                .getCompanyid()
                        }, "fkid", "saletype", "companyid"
                );
    }

    /**
     * Step one of the contract chain: asks the server whether this housing passes its check, with
     * the housing id as both houseid and fkid.
     */
    private void checkCouldSetCon() {
        params = new HttpParams();
        loadView.showLoad();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("houseid", houseId);
        params.put("type", "housing");
        params.put("saleType", "cotenant");
        params.put("fkid", houseId);

        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", getActivity());
        Core.getKJHttp().post(App.siteUrl + "AppHousingCheckController/housingCheck.action" + "?n="
                + Math.random(), params, checkCouldSetConback);
    }


    /**
     * Step two: landlord contracts must be CA contracts, so for any siginType other than "ca" the
     * chain stops here with a toast and the content restored.
     */
    private void checkCon() {
        params = new HttpParams();
        loadView.showLoad();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("houseid", houseId);
        params.put("type", "landlord");
        params.put("saleType", "cotenant");
        params.put("leasetype", "cotenant");
        params.put("tenantsname", hostName == null ? "" : hostName);
        params.put("tenantsid", "");
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", getActivity());
        if ("ca".equals(siginType)) {
            Core.getKJHttp().post(App.siteUrl + "appContractCALandlordController/checkContractNew.action" + "?n="
                    + Math.random(), params, checkback);
        } else {
            loadView.showCont();
            Ctoast.show("房东只支持CA合同", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Step three: lists the templates for the housing's store, taken from the last detail
     * response.
     */
    private void getConMsg() {
        params = new HttpParams();
        loadView.showLoad();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());

        params.put("type", "landlord");
        params.put("saleType", "cotenant");
        params.put("store", storeId);
        params.put("tenantsid", "");
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", getActivity());
        Core.getKJHttp().post(App.siteUrl + "AppContractManageController/findAllModel.action" + "?n="
                + Math.random(), params, getConBack);
    }


    /**
     * Final step, run on the params that getConBack's selection just replaced; the chosen template
     * id arrives as mobileType and is sent as phoneModel.
     */
    private void CaContract(String mobileType) {
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("usertype", "landlord");
        params.put("leasetype", "cotenant");
        params.put("tenantsid", "");
        params.put("face", isFace);
        params.put("phoneModel", mobileType);
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("username", Find_User_Company_Utils.FindUser().getRealname());
        params.put("houseid", houseId);
        params.put("roomid", "");
        params.put("contracttype", "contract");
        // This is the only request that gives PostUtil the random string, which newCABack renews
        // once a reply is parsed.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", radmomStr, getActivity());
        Core.getKJHttp().post(App.siteUrl + Host_CA_contract + "?n="
                + Math.random(), params, newCABack);
    }

    /**
     * Handles the contract-creation reply: status 0 opens the CA signing screen, and any other
     * status shows the server message in a dialog.
     */
    private HttpCallBack newCABack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            Clog.log(s);
            loadView.showCont();
            try {
                JSONObject object = new JSONObject(s);
                if (object.optInt("status") == 0) {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_LONG);
                    Bundle bundle = new Bundle();
                    // The signing screen receives the new contract id, the landlord phone and the
                    // face flag; when isuploadpapers is "0" it also gets isaudit "1" and
                    // iscompanysign "0".
                    bundle.putString("contractid", object.optString("contractid"));
                    bundle.putString("tenantsid", "");
                    bundle.putString("tenantsphone", landladyPhone);
                    bundle.putString("leasetype", "cotenant");
                    bundle.putString("isface", "" + isFace);
                    bundle.putString("type", "landlord");
                    bundle.putString("isuploadpapers", object.optString("isuploadpapers"));
                    if ("0".equals(object.optString("isuploadpapers"))) {
                        bundle.putString("isaudit", "1");
                        bundle.putString("iscompanysign", "0");
                    }
                    ActUtil.add_activity(mActivity, Activity_Contract_Sign_CA.class, bundle, 1, false, 7);
                } else {

                    DialogUtils.normalDialog(mActivity, "提示", object.optString("msg"), "取消", "去设置", new OnSelectedListenner() {
                        @Override
                        public void positive() {

                        }

                        @Override
                        public void nagetive() {

                        }
                    });
                }
                // Renewed after every parsed reply, success or not, so the next creation request
                // gets a new random string.
                radmomStr = RandomUtils.random32();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A network failure restores the content and shows the generic network toast;
            // radmomStr is not renewed on this path.
            loadView.showCont();
            Ctoast.showNetWrong();
        }
    };


    /**
     * Handles the tab and bottom-bar buttons bound in onCreate: the two tabs move the pager,
     * follow opens the follow-up form, more opens the bottom sheet, and delivery only shows a
     * toast.
     */
    private View.OnClickListener onclicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.basicmsg:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.trusteeshipmsg:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.follow:
                    Bundle bundlefollow = new Bundle();
                    bundlefollow.putString("housingId", houseId);
                    bundlefollow.putString("leasetype", "cotenant");
                    ActUtil.add_activity(mActivity, Activity_AddFollow.class, bundlefollow, 1,
                            false, 0);
                    break;
                case R.id.delivery:
                    Ctoast.show("功能开发中...", Toast.LENGTH_SHORT);
                    break;
                case R.id.more:
                    bottomDialogout();
                    break;
                case R.id.rentermsg:
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.divideRoom_layout:
                    // Room division needs the Allocationpage permission; the same check and launch
                    // also appear in menuClick.
                    if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/Allocationpage.action")) {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    } else {
                        DivideRoomsActivity.startActivity(getActivity(), houseId, Find_User_Company_Utils.getCompanyId(), 10000);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Room picker adapter for showRoomList; it keeps the list reference handed to setData rather
     * than a copy.
     */
    private static class RoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private List<TenantsBean> roomList = new ArrayList<>();
        private OnItemClickListener mOnClickListener;

        private RoomListAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * A null list clears the current data instead of replacing it; either way the RecyclerView
         * is told to redraw.
         */
        public void setData(List<TenantsBean> dataList) {
            if (dataList == null) {
                clearData();
            } else {
                roomList = dataList;
                notifyDataSetChanged();
            }
        }

        private void clearData() {
            roomList.clear();
            notifyDataSetChanged();
        }

        public List<TenantsBean> getDataList() {
            return roomList;
        }

        public void setOnClickListener(OnItemClickListener mOnClickListener) {
            this.mOnClickListener = mOnClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new RangeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_name, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            RangeViewHolder mHolder = (RangeViewHolder) viewHolder;
            final TenantsBean room = roomList.get(i);
            // Each row shows the room number in a fixed room label.
            mHolder.mValue.setText("房间（" + room.getRoomNumber() + ")");

            // A row gets a click handler only if a listener is set when it is bound; the callback
            // receives the position and the TenantsBean.
            if (mOnClickListener != null) {
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnClickListener.onclick(i, room);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null, so an empty adapter is safe to show.
            return roomList == null ? 0 : roomList.size();
        }

        /**
         * Callback for a tapped row, with its position and room entry.
         */
        private interface OnItemClickListener {
            void onclick(int position, TenantsBean roomNumber);
        }

        private class RangeViewHolder extends RecyclerView.ViewHolder {
            TextView mValue;

            private RangeViewHolder(View itemView) {
                super(itemView);
                mValue = (TextView) itemView.findViewById(R.id.itemCouponName);
            }
        }
    }

    /**
     * Removes every pending callback on both handlers, closes the room picker if it exists and
     * releases the image strip.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // timeHandler is static and shared by all instances of this fragment, so this clears their
        // callbacks too.
        timeHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
        if (imgView != null) {
            imgView.onDestoryView();
        }
    }

    /**
     * The host activity must implement this; onAttach enforces it and onDetach clears the
     * reference.
     */
    public interface OnWholeDetailListener {
        void onWholeDetailItemClick(String itemId);
    }
}
