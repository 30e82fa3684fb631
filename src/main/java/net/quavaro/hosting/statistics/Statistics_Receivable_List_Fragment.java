/*
 * Shows a paginated list of receivable records with a totals bar, loading pages from one of two
 * report endpoints chosen by leaseType. onCreate builds the reused view, the filter tabs, the sort
 * toggle and the dropdown. Each filter callback stores its value in a field, resets index to 1 and
 * calls getCont, which copies all those fields into the request. httpBack parses the reply into
 * thisCont, updates the totals, maxPage and the dropdown, then refreshes the adapter. isLoading
 * and reloadPending keep at most one request in flight while still honoring a page-1 reload asked
 * for in the meantime.
 */
package net.quavaro.hosting.statistics;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.DatePickerDialog;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.MenuDialog;
import net.quavaro.hosting.common.NoDoubleClickListener;
import net.quavaro.hosting.common.custom.CustomSearchText;
import net.quavaro.hosting.common.midList.CustomExpandTabView;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.entity.StatisticsReceivableEntity;
import net.quavaro.hosting.entity.Tentity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.finance.ExViewDate;
import net.quavaro.hosting.statistics.Bean.PopupwindowInfo;
import net.quavaro.hosting.utils.AnimUtil;
import net.quavaro.hosting.utils.ArrayListUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Implements IXListViewListener so the XListView calls onRefresh on pull-down and onLoadMore on
 * pull-up.
 */
public class Statistics_Receivable_List_Fragment extends FragmentBase implements XListView.IXListViewListener {
    /**
     * Cleared only when a page-1 reply arrives, so the old rows stay visible while a reload is in
     * flight.
     */
    public ArrayList<Tentity> thisCont = new ArrayList<Tentity>();
    /**
     * Set to 1 by every filter change, raised by onLoadMore, stepped back by onFailure and clamped
     * to maxPage by checkIsLast; httpBack reads it to decide between replacing and appending rows.
     */
    public int index = 1; //ListView请求网络数据的下一页
    private View view;
    private XListView contListView;
    private Statistics_Receivable_List_Adapter thisAdapter;
    /**
     * Runs the once-a-second check that shows or hides the totals bar; its callbacks are removed
     * in onDestroy.
     */
    private Handler timeHandler = new Handler();
    private DatePickerDialog datePickerDialog;
    private String payment = "";
    private String store = "";
    private String atype = "";
    /**
     * Starts as "0" and is flipped between "0" and "1" by switchTv, but a dropdown selection
     * overwrites it with the chosen entry's txt.
     */
    private String ordertype = "0";
    private ImageView switchTv;
    private boolean isSecend = false;
    /**
     * "focus" switches the endpoint, the request fields and the parsed fields, and drops the type
     * tab; the tab set is built in onCreate, so this must be set before onCreate runs.
     */
    public String leaseType = "";
    private String signtime = "";// 账单日期
    private HttpParams params;// 网路访问的参数
    private Calendar cal = null;
    private Handler mHandler;
    private MenuDialog menuDialog;//长按列表显示的菜单
    private int longChoose = 0;
    private ArrayList<String> menuArr = new ArrayList<String>();//长按列表显示的菜单的选项
    /**
     * True from the moment getCont sends a request until its reply or failure is handled.
     */
    private boolean isLoading = false;
    private boolean reloadPending = false;// 请求进行中时收到的第一页重新加载
    private LinearLayout totalInfor;
    private boolean totalShouldShow = false;
    private AnimUtil animUtil = new AnimUtil();
    private LoadingView loadView;
    private int maxPage = 1;// 当前搜索所能查询的最大页数，用于判断是否显示加载更多
    private ArrayList<String> payItem = new ArrayList<>();
    private CustomSearchText searchBar;
    private CustomExpandTabView customExpandTabView;
    private ArrayList<ExViewBase> mViewArray;
    private ExViewDate viewDate;
    private ExViewStore viewStore;
    private ExViewProperty viewProperty;
    private ExViewPay viewPay;
    private ExViewMore viewMore;
    // 自定义的下拉列表
    private RecyclerView rv;// 下拉列表
    private ImageView img_selected; // 箭头
    /**
     * Whether the dropdown rv is open; toggled by ll_selected and cleared when an entry is picked.
     */
    private boolean isCheck = false;
    private TextView tv_selected;
    private Animation animation;
    private PopupwindowAdapter adapter;
    private LinearLayout ll_selected;
    /**
     * Backing list of the dropdown adapter, rebuilt from remindSetVal in each successful reply.
     */
    private List<PopupwindowInfo> list = new ArrayList<>();
    /**
     * remindsetid and remindSetVal are copied from each reply and sent back in the next request; a
     * dropdown selection overrides remindSetVal.
     */
    private String remindsetid = "";
    private String remindSetVal = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        menuArr.add("修改");
        cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        // Inflated once here, with the application context and no parent; onCreateView hands back
        // this same tree on every view creation, so it has to be detached from any old parent
        // there.
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(
                R.layout.statistics_receivable_list_fragment, null);

        totalInfor = (LinearLayout) view.findViewById(R.id.totallayout);
        contListView = (XListView) view.findViewById(R.id.listview);
        switchTv = (ImageView) view.findViewById(R.id.switchTV);
        contListView.setPullLoadEnable(true);
        thisAdapter = new Statistics_Receivable_List_Adapter(mContext, this);
        contListView.setAdapter(thisAdapter);
        contListView.setXListViewListener(this);
        mHandler = new Handler();
        // The totals bar starts fully transparent; the one-second poll below fades it in or out.
        totalInfor.setAlpha(0);
        // 点击列表项无反应
        contListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });

        // 列表滚过首项时显示合计栏
        timeHandler.post(new Runnable() {
            @Override
            public void run() {
                // Polls rather than listening to scrolling: the bar is shown once the first
                // visible position is 1 or more, meaning the first row has scrolled away. The
                // runnable reposts itself every 1000 ms until onDestroy removes it.
                if (contListView != null) {
                    totalShouldShow = (contListView.getFirstVisiblePosition() >= 1);
                }
                if (totalShouldShow) {
                    animUtil.show(totalInfor);
                }
                else {
                    animUtil.hide(totalInfor);
                }
                timeHandler.postDelayed(this, 1000);
            }
        });
        //页面点击事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // CANCEL, UP and OUTSIDE fall through to reset; returning false leaves the event
                // to other handlers.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL: // 触屏取消
                    case MotionEvent.ACTION_UP:// 松开
                    case MotionEvent.ACTION_OUTSIDE:
                        reset();
                    default:
                        break;
                }
                return false;
            }
        });

        // 切换日期按钮点击事件
        switchTv.setImageResource(R.mipmap.img_statistics_starttime);
        switchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips between ordertype "0" and "1", swaps the icon to match, and
                // restarts from page 1.
                if (isSecend) {
                    isSecend = false;
                    ordertype = "0";
                    switchTv.setImageResource(R.mipmap.img_statistics_starttime);
                }
                else {
                    isSecend = true;
                    ordertype = "1";
                    switchTv.setImageResource(R.mipmap.img_statistics_yingshoutime);
                }
                index = 1;
                getCont();
            }
        });

        //下拉列表
        ll_selected = (LinearLayout) view.findViewById(R.id.ll_selected);
        tv_selected = (TextView) view.findViewById(R.id.tv_selected);
        img_selected = (ImageView) view.findViewById(R.id.img_selected);
        rv = (RecyclerView) view.findViewById(R.id.rv);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        //垂直布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);

        // Picking an entry closes the list, rotates the arrow back with rotate_img2, copies the
        // entry's txt into both remindSetVal and ordertype, and reloads page 1; that reply then
        // rebuilds list from the server's remindSetVal.
        adapter = new PopupwindowAdapter(list, getActivity(), new Item_Select_Listener() {
            @Override
            public void selectItem(int position) {
                rv.setVisibility(View.GONE);
                tv_selected.setText(list.get(position).value);
                remindSetVal = list.get(position).txt;
                ordertype = list.get(position).txt;
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_img2);
                animation.setFillAfter(true);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                img_selected.startAnimation(animation);
                index = 1;
                isCheck = false;
                getCont();
            }
        });

        rv.setAdapter(adapter);
        ll_selected.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // rotate_img turns the arrow for opening and rotate_img2 turns it back;
                // setFillAfter keeps the arrow in its rotated pose after the animation ends.
                if (!isCheck) {
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_img);
                    animation.setFillAfter(true);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    img_selected.startAnimation(animation);
                    rv.setVisibility(View.VISIBLE);
                    isCheck = true;
                }
                else {
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_img2);
                    animation.setFillAfter(true);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    img_selected.startAnimation(animation);
                    rv.setVisibility(View.GONE);
                    isCheck = false;
                }
            }
        });

        loadView = new LoadingView(mContext, this, view);
        payItem.add("不限");
        payItem.add("未收");
        payItem.add("已收部分");
        payItem.add("已收完");
        // 顶部筛选栏
        customExpandTabView = (CustomExpandTabView) view.findViewById(R.id.mid_list);
        ArrayList<String> itemsVaule = new ArrayList<>();
        itemsVaule.add("");
        itemsVaule.add("整租");
        itemsVaule.add("合租");

        viewProperty = new ExViewProperty(App.getInstance().getApplicationContext(), itemsVaule);
        viewStore = new ExViewStore(App.getInstance().getApplicationContext());
        viewMore = new ExViewMore(App.getInstance().getApplicationContext());
        viewDate = new ExViewDate(App.getInstance().getApplicationContext());
        viewPay = new ExViewPay(App.getInstance().getApplicationContext(), payItem);

        // The tab order here must match mTextArray below, because setValue pairs titles and views
        // by index and getPositon returns indexes into mViewArray. With "focus" both lists drop
        // the type entry, so they stay aligned at 3 tabs instead of 4.
        mViewArray = new ArrayList<>();
        mViewArray.add(viewDate);
        mViewArray.add(viewStore);
        // 集中式房源不显示类型筛选
        if (!"focus".equals(leaseType)) {
            mViewArray.add(viewProperty);
        }
        mViewArray.add(viewPay);


        // 筛选栏的标题
        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("时间");
        mTextArray.add("店面");
        if (!"focus".equals(leaseType)) {
            mTextArray.add("类型");
        }
        mTextArray.add("状态");
        customExpandTabView.setValue(mTextArray, mViewArray);


        // 款项状态的点击事件
        viewPay.setOnSelectListener(new ExViewPay.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                // Each tab listener stores its filter value in a field, then onClose retitles the
                // tab and reloads page 1.
                payment = distance;
                onClose(viewPay, showText);
            }
        });
        // 所属店面
        viewStore.setOnSelectListener(new ExViewStore.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                store = distance;
                onClose(viewStore, showText);
            }
        });
        // 产权
        viewProperty.setOnSelectListener(new ExViewProperty.OnSelectListener() {

            @Override
            public void getValue(String showText, String showTex2t) {
                atype = showText;
                onClose(viewProperty, showTex2t);
            }
        });
        viewMore.setOnSelectListener(new ExViewMore.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                Ctoast.show("功能开发中",0);
            }
        });


        // 日期点击事件
        viewDate.setOnSelectListener(new ExViewDate.OnSelectListener() {

            @Override
            public void getValue() {
                // Opens the picker on the first day of the month held in cal, which starts at the
                // current time and then follows the last accepted choice.
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = 1;
                datePickerDialog.init(year, month, day, false);
                datePickerDialog.show();
            }
        });

        ImageView backBtn = (ImageView) view.findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        SetButton.setView(backBtn, mContext, R.color.blue_base, R.color.bottomTxtHighLight);
    }

    /**
     * 检测页码是否到尽头
     */
    public void checkIsLast() {
        // Example: maxPage 3 and index 3 turn off pull-to-load; if index had reached 4, it is
        // clamped back to 3 first. Any index below maxPage turns pull-to-load on again.
        if (index >= maxPage) {
            index = maxPage;
            contListView.setPullLoadEnable(false);
        }
        else {
            contListView.setPullLoadEnable(true);
        }
    }

    private void getSearch() {
        index = 1;

        customExpandTabView.onPressBack();

        contListView.autoLoad();
        getCont();
    }

    private void onClose(View view, String showText) {
        // Restarts from page 1, collapses the open tab, and sets the tab title only when the text
        // actually changed; getPositon returns -1 for a view that isn't a tab, and then no title
        // is touched.
        index =1;
        customExpandTabView.onPressBack();
        contListView.autoLoad();
        int position = getPositon(view);
        if (position >= 0 && !customExpandTabView.getTitle(position).equals(showText)) {
            customExpandTabView.setTitle(showText, position);
        }
        getCont();
    }

    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            // Compares by identity, so only the exact instance stored in mViewArray matches.
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree was built once in onCreate, so it is removed from the parent of any
        // earlier view before being returned again.
        ViewGroup tparent = (ViewGroup) loadView.getView().getParent();
        if (tparent != null) {
            tparent.removeView(loadView.getView());
        }

        // Every view creation triggers a fresh page-1 load.
        init();

        return loadView.getView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // 日期选择框
        datePickerDialog = null;
        // New dialogs are built on every onStart, replacing the earlier ones; onDestroy dismisses
        // the pair created last.
        datePickerDialog = new DatePickerDialog(mContext, R.style.HoloNotice, onDatePickerClick);

        menuDialog = null;
        menuDialog = new MenuDialog(mContext, R.style.HoloNotice, new MenuDialog.menuDialogInterface() {
            @Override
            public void onMenuClick(String text, int position) {
                Bundle bundle;
                switch (text) {
                    case "修改":
                        bundle = new Bundle();
                        bundle.putString("isEdit", "true");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void onLoad() {
        // Stops both the pull-down and pull-up indicators, then stamps the refresh time as year,
        // month, day, hour and minute.
        contListView.stopRefresh();
        contListView.stopLoadMore();
        Date refreshTime = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        contListView.setRefreshTime(df.format(refreshTime));
    }

    @Override
    public void onRefresh() {
        // A zero-delay post defers the load until the current listener callback has returned, and
        // runs it on the thread that owns mHandler.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                index = 1;
                getCont();
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Moves to the next page before fetching, unless a request is still in flight.
                // checkIsLast clamps it once the response arrives.
                if (!isLoading) {
                    index++;
                    getCont();
                }
            }
        }, 0);
    }

    public void init() {
        // Always starts from page 1.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                index = 1;
                getCont();
            }
        }, 0);
    }

    public void getUpdate() {
        // Unlike init, this keeps the current index, so with index above 1 the reply is appended
        // rather than replacing the list.
        contListView.autoLoad();
        getCont();
    }

    /**
     * 显示内容并刷新列表
     */
    public void reset() {
        // Hides the loading or error state and redraws the list from thisCont.
        loadView.showCont();
        thisAdapter.notifyDataSetChanged();

    }

    /**
     * 网络获取数据 包括上拉下拉
     */
    @Override
    public void getCont()

    {
        // Only one request runs at a time; calls made while one is in flight are dropped, except
        // a page-1 reload, which is sent once the current request ends. isLoading is cleared in
        // the finally block on success and in onFailure, so every path that sets it also releases it.
        if (isLoading && index == 1) {
            // Example: page 2 is loading when the user changes the store filter, so index becomes
            // 1 and the call lands here. reloadPending is set and nothing is sent; the page-2
            // reply then triggers the reload through sendPendingReload.
            reloadPending = true;
        }
        if (!isLoading) {
            isLoading = true;

            // A new HttpParams is built for every request; onPreStart logs its URL form.
            params = new HttpParams();
            UserEntity user = Find_User_Company_Utils.FindUser();
            params.put("currentPage", index); // 第几页
            params.put("companyid", user.getCompanyid());
            params.put("payDate", signtime);   // 账单日期
            params.put("store", store);     // 所属店面
            params.put("ordertype", ordertype); // 排序类型
            params.put("status", payment);  // 款项状态
            params.put("houseArea", ""); //面积
            params.put("propertyAdrr", "");// 地址
            params.put("tenantsContractNature", "");
            params.put("tenantsSalesmanName", "");//租客名、业务员
            params.put("remindChange", remindSetVal);
            params.put("remindid", remindsetid);

            // Focus requests send the user id in place of the type filter.
            if (!"focus".equals(leaseType)) {
                params.put("type1", atype);

            }
            else {
                params.put("userid", user.getUserid());
            }
            // Receives the current time in milliseconds as a string; roleUrl is put only after
            // this call, so it is not among params when the call reads them.
            PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
            params.put("roleUrl", "/ReportAllController/incomereportpage.action");

            if ("focus".equals(leaseType)) {

                // The Math.random query value makes each request URL distinct.
                Core.getKJHttp().post(
                        App.siteUrl + "AppFocusReportController/incomereporttable.action?n=" + Math.random(),
                        params, httpBack);
            }
            else {
                Core.getKJHttp().post(
                        App.siteUrl + "AppHostingReportControllerNew/incomereport?n=" + Math.random(), params,
                        httpBack);
            }
        }
    }


    // 选择日期后更新signtime并重新加载
    private DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {

        @Override
        public void onDatePickerClick(boolean choose) {
            // A cancelled dialog changes nothing. The picker's month is zero-based, hence the +1,
            // and it is not zero-padded, so a March pick ends in "-3", not "-03". A reload happens
            // only when year-month differs from signtime; a different day in the same month is
            // ignored.
            if (choose) {
                cal.set(Calendar.YEAR, datePickerDialog.getYear());
                cal.set(Calendar.MONTH, datePickerDialog.getMonth());
                cal.set(Calendar.DATE, datePickerDialog.getDay());
                String monthNow = "" + (datePickerDialog.getMonth() + 1);
                String yearNow = "" + datePickerDialog.getYear();
                String postMonth = yearNow + '-' + monthNow;
                if (!postMonth.equals(signtime)) {
                    signtime = postMonth;
                    index = 1;

                    customExpandTabView.onPressBack();

                    contListView.autoLoad();
                    getCont();
                }
            }
        }
    };



    // 列表数据请求回调
    /**
     * Sends the page-1 reload asked for while the request that just ended was in flight. Returns
     * true when it did, so the caller drops that request's answer.
     */
    private boolean sendPendingReload() {
        // isLoading is cleared before calling getCont because getCont sends nothing while it is
        // set.
        if (!reloadPending) {
            return false;
        }
        reloadPending = false;
        isLoading = false;
        index = 1;
        getCont();
        return true;
    }

    private HttpCallBack httpBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppHostingReportControllerNew/incomereport" + params.getUrlParams().toString());
        }
        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            // The reply is dropped when a page-1 reload was pending; the new request's reply
            // returns to this same callback.
            if (sendPendingReload()) {
                return;
            }
            String responseStr = new String(t);

            Clog.log(responseStr);
            // The list is cleared before parsing, so a page-1 reply that fails to parse leaves
            // thisCont empty.
            if (index == 1) {
                thisCont.clear();
            }
            try {
                JSONObject jsonObj = new JSONObject(responseStr);


                // remindSetVal decides which dropdown entry is marked selected and which label is
                // shown; any other value leaves list and label unchanged.
                if (jsonObj.optString("remindSetVal").equals("trueDate")){
                    list.clear();
                    list.add(new PopupwindowInfo("payDate", false, "应收时间"));
                    list.add(new PopupwindowInfo("trueDate", true, "有效时间"));
                    tv_selected.setText("有效时间");
                    adapter.notifyDataSetChanged();

                }else if (jsonObj.optString("remindSetVal").equals("payDate")){
                    list.clear();
                    list.add(new PopupwindowInfo("payDate", true, "应收时间"));
                    list.add(new PopupwindowInfo("trueDate", false, "有效时间"));
                    tv_selected.setText("应收时间");
                    adapter.notifyDataSetChanged();

                }

                remindsetid = jsonObj.optString("remindsetid");
                remindSetVal = jsonObj.optString("remindSetVal");
                // getJSONArray, getString and getInt throw JSONException for a missing key, so one
                // missing field in any row sends the whole reply to the catch block; rows already
                // added from that reply stay in thisCont.
                JSONArray jsonArr = jsonObj.getJSONArray("result");
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonList = (JSONObject) jsonArr.opt(i);
                    StatisticsReceivableEntity fCont = new StatisticsReceivableEntity();

                    fCont.setId(jsonList.getString("incomeId"));
                    fCont.setHouseCode(jsonList.getString("houseCode"));
                    fCont.setStore(jsonList.getString("store"));
                    fCont.setHouseArea(jsonList.getString("houseArea"));
                    fCont.setPropertyAdrr(jsonList.getString("propertyAdrr"));

                    // Focus rows take "building" as the house number and carry an empty type1.
                    if ("focus".equals(leaseType)) {
                        fCont.setHouseNumber(jsonList.getString("building"));
                        fCont.setType1("");
                    }
                    else {
                        fCont.setHouseNumber(jsonList.getString("houseNumber"));
                        fCont.setType1(jsonList.getString("type1"));
                    }

                    fCont.setRoomNumber(jsonList.getString("roomNumber"));
                    fCont.setName(jsonList.getString("name"));
                    fCont.setPhone(jsonList.getString("phone"));
                    fCont.setLeaseStarttime(jsonList.getString("leaseStarttime"));
                    fCont.setIntervalMonth(jsonList.getString("intervalMonth"));
                    fCont.setPayDate(jsonList.getString("payDate"));
                    fCont.setPayMoney(jsonList.getString("payMoney"));
                    fCont.setDebtMoney(jsonList.getString("debtmoney"));
                    fCont.setTrueMoney(jsonList.getString("trueMoney"));
                    fCont.setRemark(jsonList.getString("remark"));
                    fCont.setPayStatus(jsonList.getString("payStatus"));
                    fCont.setTrueDate(jsonList.getString("trueDate"));
                    // Page 1 rows go through ArrayListUtil.save, later pages through
                    // ArrayListUtil.add.
                    if (index == 1) {
                        ArrayListUtil.save(thisCont, fCont);
                    }
                    else {
                        ArrayListUtil.add(thisCont, fCont);
                    }
                }
                // 合计信息
                JSONObject jsonObject = jsonObj.getJSONObject("total");
                // Totals labels: sum1 is the overall receivable with depositMoney shown inside it,
                // sum3 the received amount and sum2 the unreceived amount, each passed through
                // CtransUtil.round.
                String s2 = "总应收入:" + CtransUtil.round(jsonObject.getString("sum1"));
                ((TextView) view.findViewById(R.id.total_tv)).setText("共" + jsonObj.getInt("MaxCount") + "条   合计金额:"
                        + CtransUtil.round(jsonObject.getString("sum1")) + "【含押金"+jsonObject.getString("depositMoney")+"】");
                ((TextView) view.findViewById(R.id.got_tv)).setText("已收：" + CtransUtil.round(jsonObject.getString("sum3")));
                ((TextView) view.findViewById(R.id.unget_tv)).setText("未收：" + CtransUtil.round(jsonObject.getString("sum2")));
                // maxPage is stored before checkIsLast so the clamp uses this reply's page count.
                maxPage = jsonObj.getInt("MaxPage");
                checkIsLast();
                reset();
            }
            catch (JSONException e) {
                loadView.showWrong("读取数据出错，请点击刷新。");
                Clog.log(e.getMessage());
                e.printStackTrace();
            }
            finally {
                // Runs after both a parsed reply and a JSONException, so isLoading is always
                // released here.
                isLoading = false;
            }
            // Stops the refresh and load-more indicators whether parsing succeeded or not.
            onLoad();// 停止刷新和加载
        }
        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // Cleared first so sendPendingReload or a later pull can send again.
            isLoading = false;
            if (index > 1) {
                // Steps back so the failed page is asked for again: index 3 becomes 2, and the
                // next onLoadMore requests page 3 once more. Page 1 stays at 1.
                index--;
            }
            // A pending page-1 reload takes over, and the error view is not shown for the failed
            // request.
            if (sendPendingReload()) {
                return;
            }
            onLoad();// 停止刷新和加载
            Clog.log("error:" + strMsg + "," + errorNo);
            loadView.showWrong("网络异常，请重试");
        }


    };

    // ----------------------------------------------------- 生命周期 -----------------------------------------------------//

    @Override
    public void onPause() {
        super.onPause();
        // Collapses any open filter tab when the fragment is paused.
        customExpandTabView.onPressBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        datePickerDialog.dismiss();
        menuDialog.dismiss();
        // Removing every callback stops the one-second totals poll and any load still queued on
        // mHandler.
        timeHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }


}
