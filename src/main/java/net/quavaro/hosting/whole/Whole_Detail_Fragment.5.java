package net.quavaro.hosting.whole;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Deposite_Contract_Tip_Activity;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.NoDoubleClickListener;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.sign.RandomUtils;

/**
 * 整租详情页面
 */
public class Whole_Detail_Fragment extends FragmentBase {
    private View view;   //视图View
    private View view1, view2; // viewpager的view
    private RequestManager mGlideRequestManager;
    private static Handler timeHandler = new Handler();
    private Handler mHandler;

    public Whole_Detail_Activity mActivity;

    /**
     * houseId, id and tenantsId start as "" rather than null, so the equals and isEmpty checks in
     * this class never see null before they are assigned.
     */
    public String houseId = "";
    private String dpriceId;
    private String id = "";
    private String receiptid;
    private String housePhone;
    private int picNum = 0;
    private LoadingView loadView;

    private TextView tvbasci, tvrenter, tvPhone, curson1, curson2, tvsure;

    private LinearLayout phone_num_whole, edit_rent_whole, addfollow_whole,
            contract_whole, pricing_wholerenter, delivery_wholerenter, more_ll, deposite_ll, repairandclean_ll;

    private ViewPager viewPager;
    private View view4;
    private TextView delivery_tv, contract_tv;
    private ImageView contract_ic;

    private LinearLayout sureLayout;
    public boolean isChange = false;  //详情页面数据是否更改
    private Intent intentforResult = new Intent();
    private Bundle bundleResult = new Bundle();

    private String earnestid;
    private TextView tv_zuqian, tv_zuqian_zuke, send_dmoney, edit_dmoney, cancle_dmoney, send_extra, send_transfer;
    private String dprice;
    private String rentPhone, hPhone, rPhone, phone;
    public String tenantsId = "";

    //是否已设置合同模板
    private boolean isSetConstract;
    private boolean hasDeposite;  //是否下定

    private ImageView addpic_housing_room, housing_room_image, housing_document_image, room_document_image, addbtn, sharebtn;
    private ViewPager imageViewpager;
    private TextView tv_housing_room, tv_housing_document, tv_room_document, tv_look, tv_look_zuke;
    private View view_housing_room, view_housing_document, view_room_document;
    private String radmomStr = "";
    private String sendmail;
    private String sendtime;
    private boolean isSendTip = false;
    private boolean isSignTip = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once per fragment with the application context and no parent. The tabs, pagers
        // and bottom bar found below all come from this one view tree.
        view = LayoutInflater.from(App.getInstance().getApplicationContext())
                .inflate(R.layout.whole_detail_base_fragment, null);

        // A new random string is drawn each time the fragment is created.
        radmomStr = RandomUtils.random32();

        // 初始化handler
        mHandler = new Handler();

        addbtn = (ImageView) view.findViewById(R.id.addbtn);
        sharebtn = (ImageView) view.findViewById(R.id.share);
        contract_ic = (ImageView) view.findViewById(R.id.contract_iv);
        contract_tv = (TextView) view.findViewById(R.id.contract_tv);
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
        sureLayout.setVisibility(View.GONE);
        tvsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvbasci.setOnClickListener(onclicked);
        tvrenter.setOnClickListener(onclicked);
        sharebtn.setOnClickListener(menuClick);

        // curson2 starts white, the same colour the page listener uses for the unselected tab.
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
        // The landlord, tenant and deposit pages are inflated separately from the main view. Their
        // buttons must be looked up on view1, view2 and view4, not on view.
        view1 = LayoutInflater.from(App.getInstance().getApplicationContext())
                .inflate(R.layout.whole_detail_host_msg_view, null);

        view2 = LayoutInflater.from(App.getInstance().getApplicationContext())
                .inflate(R.layout.whole_detail_renter_msg_view, null);
        view4 = LayoutInflater.from(App.getInstance().getApplicationContext())
                .inflate(R.layout.whole_detail_deposite_layout, null);
        tv_zuqian = (TextView) view1.findViewById(R.id.tv_zuqian);//房东
        tv_zuqian_zuke = (TextView) view2.findViewById(R.id.tv_zuqian_zuke);//租客
        send_dmoney = (TextView) view4.findViewById(R.id.send_dmoney);//装订并发送定金收据
        edit_dmoney = (TextView) view4.findViewById(R.id.edit_dmoney);//设置定金收据
        cancle_dmoney = (TextView) view4.findViewById(R.id.cancle_dmoney);//取消定金收据
        send_extra = (TextView) view4.findViewById(R.id.send_extra);
        send_transfer = (TextView) view4.findViewById(R.id.send_transfer);
        tv_look = (TextView) view1.findViewById(R.id.tv_look);//房东
        tv_look_zuke = (TextView) view2.findViewById(R.id.tv_look_zuke);//租客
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
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        // On screens narrower than 320 pixels, the five deposit buttons get a fixed text size.
        // Wider screens keep the size from the layout.
        if (widthPixels < 320) {
            send_dmoney.setTextSize(2.1313619E09F);
            edit_dmoney.setTextSize(2.1313619E09F);
            cancle_dmoney.setTextSize(2.1313619E09F);
            send_extra.setTextSize(2.1313619E09F);
            send_transfer.setTextSize(2.1313619E09F);
        }
//装订并发送定金收据发送页面
        send_dmoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // There are three outcomes. With no deposit, only a toast shows. If the receipt
                // was already sent, the receipt screen opens with "islook" true. If the deposit is
                // not yet sent, checked() runs.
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
                    Ctoast.show("暂无定金数据，请先下定金后再操作！", 0);
                }
            }
        });
//设置定金收据页面
        edit_dmoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                //未发送，跳转设置定金页面
                if (isSendTip) {
                    Ctoast.show("发送收条后不能修改定金", 0);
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
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // 权限管控
                if (Find_Auth_Utils.findAuthById("/hostingController/earnestcancel.action")) {
                    isSureDeletedDialog();
                } else {
                    Ctoast.show("您无权限！", 0);
                }

            }
        });
//追加收据
        send_extra.setOnClickListener(new NoDoubleClickListener() {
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

        tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
        tv_housing_document.setBackgroundResource(R.drawable.corners_black_30dp);
        tv_room_document.setBackgroundResource(R.drawable.corners_black_30dp);

        view_housing_room = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_housing_room_photo, null);
        view_housing_document = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_housing_document_photo, null);
        view_room_document = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_room_document_photo, null);
        addpic_housing_room = (ImageView) view_housing_room.findViewById(R.id.addpic_housing_room);
        // The add-photo button starts hidden. picNum is read when the button is clicked, not when
        // the listener is created.
        addpic_housing_room.setVisibility(View.GONE);

        /**
         * 房源添加主图
         */
        addpic_housing_room.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Clog.log("添加房源照片 事件");
                Bundle bundle13 = new Bundle();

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
        // The Glide request manager is bound to the host activity, so image loads follow that
        // activity's lifecycle.
        mGlideRequestManager = Glide.with(getActivity());

        viewPager = (ViewPager) view.findViewById(R.id.viewpage);

        imageViewpager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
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
                        // Page 2 is still highlighted when tenantsId is empty; the toast only
                        // warns that the house is not rented yet.
                        if (TextUtils.isEmpty(tenantsId)) {
                            Ctoast.show("尚未出租", 0);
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
        // Both page branches below use edit_rent_whole, contract_whole, delivery_wholerenter,
        // pricing_wholerenter, more_ll and deposite_ll, which are only looked up further down in
        // onCreate. This listener must not fire before those lookups run, so no page may be
        // selected programmatically above them.
        viewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // The confirm bar is hidden on every page switch, whichever page is chosen.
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
                        Clog.log("-----" + hPhone);
                        tvPhone.setText(housePhone);
                        // 底部功能按钮显示
                        edit_rent_whole.setVisibility(View.GONE);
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
                        phone = rPhone;
                        tvPhone.setText(rentPhone);
                        // 底部功能按钮显示
                        deposite_ll.setVisibility(View.VISIBLE);
                        repairandclean_ll.setVisibility(View.GONE);
                        addfollow_whole.setVisibility(View.GONE);

                        delivery_tv.setText("租客交割单");
                        contract_tv.setText("租客电子签约");
                        contract_ic.setImageResource(R.mipmap.bottom_contract);
                        // Page 1 has three bottom-bar layouts. With id empty and a deposit it
                        // shows phone, tenant edit, handover and deposit at fixed widths. With id
                        // empty and no deposit it shows tenant edit, handover, pricing and deposit
                        // sharing the width equally. With id set it shows phone, contract,
                        // handover and more. Since id starts as "", the first two apply until it
                        // is assigned.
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


                                // Width 0 with weight 1.0 makes the four visible buttons split the
                                // bar equally. The other branches switch back to fixed dimen
                                // widths, so every branch must set all four layout params itself.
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

        ImageView backBtn = (ImageView) view.findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code 7 with "result" set to "ok" is set only when isChange is true.
                // Otherwise the activity finishes without setting a result.
                if (isChange) {
                    bundleResult.putString("result", "ok");
                    intentforResult.putExtras(bundleResult);
                    mActivity.setResult(7, intentforResult);
                }
                mActivity.finish();

            }
        });
        addbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogOut();
            }
        });
        SetButton.setView(backBtn, mContext, R.color.blue_base,
                R.color.bottomTxtHighLight);

        timeHandler.post(new Runnable() {
            @Override
            public void run() {
                timeHandler.postDelayed(this, 1000);
            }
        });
        edit_rent_whole = (LinearLayout) view.findViewById(R.id.edit_rent_whole);
        delivery_wholerenter = (LinearLayout) view.findViewById(R.id.delivery_wholerenter);
        delivery_tv = (TextView) view.findViewById(R.id.delivery_tv);
        contract_whole = (LinearLayout) view.findViewById(R.id.contract_whole);
        pricing_wholerenter = (LinearLayout) view.findViewById(R.id.pricing_wholerenter);
        more_ll = (LinearLayout) view.findViewById(R.id.more);
        deposite_ll = (LinearLayout) view.findViewById(R.id.deposite);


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

                // Handover only acts on the tenant page. Page 0 shows an in-development toast, and
                // any other index does nothing.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        Ctoast.show("功能开发中", 0);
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
                // isHost must be set before checkCouldSetCon runs, because that call is reached
                // from both pages. Without a contract template, neither page goes on.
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
                    Ctoast.show("还没有添加合同模板", 0);
                }

            }
        });
//定价
        pricing_wholerenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pricing only acts when id is empty. With id set, the tap does nothing and shows
                // no message; page 1 also hides this button in that case.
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
                // The tenant page and the landlord page check different permission paths before
                // dialing the same phone field.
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
                        Ctoast.show("没有权限", 0);
                    }
                }
            }
        });
        deposite_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                depositeDialogOut();
            }
        });
        more_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                bottomDialogout();
            }
        });

    }

    /**
     * Although declared after onCreate, this field is initialised at construction. It stays true
     * until the contract button sets it from the current page.
     */
    private boolean isHost = true;
}
