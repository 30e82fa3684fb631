/*
 * Shows a paged, filterable rent report list and loads each page over HTTP, using the focus
 * endpoint when leaseType is "focus" and the general endpoint otherwise. Filters, search, the sort
 * switch, refresh and first display set index to 1 and call getCont; pull-up load more increments
 * index first, and getCont builds the request from the shared filter fields and the current index.
 * The response callbacks parse rows into thisCont and, through Gson, into the parallel list_bean
 * that item clicks read, then update totals, maxPage and the load-more state. isLoading lets one
 * request run at a time, and reloadPending holds a page-1 reload asked for mid-request until that
 * request ends. A one-second repeating task fades the totals bar in once the list is scrolled past
 * its first row.
 */
package net.quavaro.hosting.statistics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.DatePickerDialog;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.MenuDialog;
import net.quavaro.hosting.common.NoDoubleClickListener;
import net.quavaro.hosting.common.SwitchView;
import net.quavaro.hosting.common.custom.CustomSearchText;
import net.quavaro.hosting.common.midList.CustomExpandTabView;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.entity.StatisticsRentEntity;
import net.quavaro.hosting.entity.Tentity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.finance.ExViewDate;
import net.quavaro.hosting.statistics.Bean.ResultListInfo;
import net.quavaro.hosting.utils.ActUtil;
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

public class Statistics_Rent_List_Fragment extends FragmentBase implements XListView.IXListViewListener {

    private View view;
    /**
     * Totals bar (profit, vacant days, loss, count), faded in or out by the one-second task rather
     * than by scroll events.
     */
    private LinearLayout totalInfor;
    private XListView contListView;//租约列表
    private Handler timeHandler = new Handler();
    private Statistics_Rent_List_Adapter thisAdapter;//租约adapter
    /**
     * Rows shown by the adapter; item clicks index this list and list_bean with the same position,
     * so both must be filled in the same order.
     */
    public ArrayList<Tentity> thisCont = new ArrayList<Tentity>();//租约列表
    /**
     * Current page, 1-based, sent as currentPage; reset to 1 by every reload, raised by
     * onLoadMore, lowered again on failure and capped at maxPage by checkIsLast.
     */
    public int index = 1;
    /**
     * Parameters of the latest request, kept so onPreStart can log them.
     */
    private HttpParams params;
    private Handler mHandler;// 用来执行线程

    private String store = "";// 门店
    private String atype = "";// 房源类型
    /**
     * Read in onCreate to decide whether the type tab is built, so a caller must set it before
     * onCreate runs for a focus list to omit that tab.
     */
    public String leaseType = ""; // 租约类型
    private String signtime = "";// 签约时间
    private Calendar cal = null;// 日历
    private CustomSearchText searchBar;//搜索栏

    //租控筛选框
    private CustomExpandTabView customExpandTabView;
    private ArrayList<ExViewBase> mViewArray;// 筛选视图集合
    private ExViewDate viewDate;
    private ExViewProperty viewProperty;
    private ExViewStore viewStore;
    private ExViewMore viewMore;
    private LoadingView loadView;

    // 时间选择器
    private DatePickerDialog datePickerDialog;
    // 菜单选择对话框
    private MenuDialog menuDialog;
    // 开关
    SwitchView timeSV;
    private ImageView switchTv;
    /**
     * Sort field sent as changequery: "stime", "ctime", or null until the first response or a
     * switch picks one; while null, an empty value is sent.
     */
    public String changetime;//切换时间类型
    /**
     * The queryid from the last response, sent back as changequeryid on the next request.
     */
    private String changeid;//查询id
    private int longChoose = 0;
    private ArrayList<String> menuArr = new ArrayList<String>();
    /**
     * True from the moment a request is sent until its callback finishes; getCont and
     * getContForFocus drop calls while it is set.
     */
    private boolean isLoading = false;
    private boolean reloadPending = false;// 请求进行中时收到的第一页重新加载

    // 总计和页码
    private boolean totalShouldShow = false;
    private AnimUtil animUtil = new AnimUtil();

    /**
     * Page count from the last MaxPage value; compared with index to turn pull-up loading off on
     * the last page.
     */
    private int maxPage = 1;// 总页数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuArr.add("修改");

        cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        // Inflated once per fragment instance, so the same view tree and filters are kept when the
        // fragment's view is recreated.
        view = LayoutInflater.from(App.getInstance().getApplicationContext())
                .inflate(R.layout.statistics_rent_list_fragment, null);
        totalInfor = (LinearLayout) view.findViewById(R.id.pagedata);
        contListView = (XListView) view.findViewById(R.id.listview);
        switchTv = (ImageView) view.findViewById(R.id.switchTV);

        contListView.setPullLoadEnable(true);
        thisAdapter = new Statistics_Rent_List_Adapter(mContext, this);
        contListView.setAdapter(thisAdapter);
        contListView.setXListViewListener(this);

        mHandler = new Handler();

        // 初始化成交和页码
        totalInfor.setAlpha(0);
        // Repeats every second until onDestroy clears timeHandler, polling the first visible row
        // instead of listening to scrolls.
        timeHandler.post(new Runnable() {
            @Override
            public void run() {
                if (contListView != null) {
                    // A first visible position of 1 or more means the list has scrolled past its
                    // first row, which is when the totals are shown.
                    totalShouldShow = contListView.getFirstVisiblePosition() >= 1;
                }
                if (totalShouldShow) {
                    animUtil.show(totalInfor);
                } else {
                    animUtil.hide(totalInfor);
                }
                timeHandler.postDelayed(this, 1 * 1000);// 一秒
            }
        });

        // On finger up, cancel or outside touch, the page is switched back to content and the
        // adapter refreshed; returning false leaves the touch to other handlers.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                        reset();
                        break;
                    case MotionEvent.ACTION_DOWN:
                    default:
                        break;
                }
                return false;
            }
        });

        switchTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onNoDoubleClick(view);
                // Null or "stime" turns into "ctime", anything else into "stime"; e.g. null gives
                // "ctime" with the record-time icon, and "ctime" gives "stime" with the begin-time
                // icon.
                if (changetime != null && !"stime".equals(changetime)) {
                    changetime = "stime";
                    switchTv.setImageResource(R.mipmap.switchiv_begintime);
                } else {
                    changetime = "ctime";
                    switchTv.setImageResource(R.mipmap.switchiv_recordtime);
                }
                // A new sort order starts from page 1, since later pages of the old order no
                // longer apply.
                Statistics_Rent_List_Fragment.this.index = 1 ;
                getCont();
            }
        });

        // 初始化加载View
        loadView = new LoadingView(mContext, this, view);
        //初始化租控筛选框
        customExpandTabView = (CustomExpandTabView) view.findViewById(R.id.mid_list);

        // 房源类型
        ArrayList<String> items = new ArrayList<String>();
        items.add("");
        items.add("整租");
        items.add("合租");
        viewProperty = new ExViewProperty(App.getInstance().getApplicationContext(), items);
        // 门店
        viewStore = new ExViewStore(App.getInstance().getApplicationContext());
        // 综合
        viewMore = new ExViewMore(App.getInstance().getApplicationContext());
        // 时间
        viewDate = new ExViewDate(App.getInstance().getApplicationContext());

        /*房源集合*/
        mViewArray = new ArrayList<ExViewBase>();
        mViewArray.add(viewDate);
        mViewArray.add(viewStore);
        // The type tab and its label are added together, so tab titles and mViewArray keep
        // matching indices, which getPositon relies on.
        if (!"focus".equals(leaseType)) {
            mViewArray.add(viewProperty);
        }
        /*房源标签*/
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("时间");
        mTextArray.add("店面");
        if (!"focus".equals(leaseType)) {
            mTextArray.add("类型");
        }
        // Tab order is time, store, then type when present; getPositon's index of a view is its
        // tab index.
        customExpandTabView.setValue(mTextArray, mViewArray);

        viewStore.setOnSelectListener(new ExViewStore.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                // The store filter value is kept in a field and read by the next getCont through
                // onClose.
                Statistics_Rent_List_Fragment.this.store = distance;
                onClose(viewStore, showText);
            }
        });
        viewProperty.setOnSelectListener(new ExViewProperty.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                Statistics_Rent_List_Fragment.this.atype = distance;
                onClose(viewProperty, showText);
            }
        });
        viewMore.setOnSelectListener(new ExViewMore.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                // This selector only shows a toast and changes no filter.
                Ctoast.show("功能开发中",0);
            }

        });

        viewDate.setOnSelectListener(new ExViewDate.OnSelectListener() {

            @Override
            public void getValue() {
                // The picker opens on the month stored in cal with day 1; cal is updated only when
                // a choice is confirmed.
                int year = Statistics_Rent_List_Fragment.this.cal.get(Calendar.YEAR);
                int month = Statistics_Rent_List_Fragment.this.cal.get(Calendar.MONTH);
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
        SetButton.setView(backBtn,mContext,R.color.blue_base,R.color.bottomTxtHighLight);

        Resources res = getResources();
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to a square of
        // drawableLeftW first.
        Drawable img_Search = res.getDrawable(R.drawable.main_search);
        img_Search.setBounds(0, 0, (int) res.getDimension(R.dimen.drawableLeftW),
                (int) res.getDimension(R.dimen.drawableLeftW));

        // 搜索框初始化
        searchBar = (CustomSearchText) view.findViewById(R.id.topSearch);
        searchBar.setCompoundDrawables(img_Search, null, null, null);
        searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchBar.setText("");
        searchBar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the soft keyboard before searching and returns true so the key is
                // not handled further; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // 虚拟键盘
                    InputMethodManager inputmanger = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputmanger.isActive()) {
                        inputmanger.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    getSearch();
                    return true;
                }
                return false;
            }
        });
        // Clearing the text reruns the search, so the list returns to the unfiltered first page.
        searchBar.setClearListener(new CustomSearchText.clearInterface() {
            @Override
            public void onClearClick() {
                getSearch();
            }
        });


        //列表item点击事件
        contListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter positions are one higher than indices into thisCont and list_bean, hence
                // position - 1; an index outside list_bean is caught and then nothing opens.
                if (thisCont.size() > position - 1) {
                    try {
                        Bundle bundle = new Bundle();
                        // Each row in thisCont is built as a StatisticsRentEntity by the response
                        // callbacks, so this cast matches what they add.
                        StatisticsRentEntity entity = (StatisticsRentEntity) thisCont.get(position - 1);
                        bundle.putParcelable("entity", entity);
                        bundle.putString("leasetype", leaseType);
                        bundle.putString("tenantsId", list_bean.get(position - 1).getTenantsId());
                        bundle.putString("housingId", list_bean.get(position - 1).getHousingId());
                        bundle.putString("companyid", list_bean.get(position - 1).getCompanyid());
                        bundle.putString("contract", list_bean.get(position - 1).getContract());
                        bundle.putString("delivery", list_bean.get(position - 1).getDelivery());
                        bundle.putString("contract_type", list_bean.get(position - 1).getContract_type());
                        bundle.putString("contractid", list_bean.get(position - 1).getContractid());
                        bundle.putString("deliveryid", list_bean.get(position - 1).getDeliveryid());
                        ActUtil.add_activity(mActivity, Statistics_Rent_Detail_Activity.class, bundle, 1, false, 7);
                    }catch (IndexOutOfBoundsException e){
                    }
                }
            }
        });

        //时间排序
        (timeSV = (SwitchView) view.findViewById(R.id.time_switch)).setString("合同开始时间", "信息录入时间");
        // Position 1 maps to "ctime" (entry time) and any other position to "stime" (contract
        // start), the same mapping the callbacks use when they call setChecked.
        timeSV.setmOnSwitchListener(new SwitchView.onSwitchListener() {
            @Override
            public void onSwitch(int position, String elsect_name) {
                String time = null;
                if (position == 1) {
                    time = "ctime";
                } else {
                    time = "stime";
                }
                changetime = time;
                index = 1;
                // 收起动画
                contListView.autoLoad();
                getCont();
            }
        });
    }


    /**
     * Turns pull-up loading off once the current page reaches the last one and clamps index to it;
     * e.g. with maxPage 3 and index 4 after a load, index becomes 3 and loading stops.
     */
    public void checkIsLast() {
        if (index >= maxPage) {
            index = maxPage;
            contListView.setPullLoadEnable(false);
        } else {
            contListView.setPullLoadEnable(true);
        }
    }

    /**
     * 搜索，重新加载第一页
     */
    private void getSearch() {
        // 收起动画
        index = 1;
        // Collapses any open filter panel before reloading, then autoLoad shows the list's loading
        // state while getCont runs.
        customExpandTabView.onPressBack();
        contListView.autoLoad();
        getCont();
    }
    //筛选值切换
    private void onClose(View view, String showText) {
        index = 1;
        // 收起动画
        customExpandTabView.onPressBack();
        contListView.autoLoad();
        int position = getPositon(view);
        if (position >= 0 && !customExpandTabView.getTitle(position).equals(showText)) {
            customExpandTabView.setTitle(showText, position);
        }
        getCont();
    }

    /**
     * Shows the content page instead of the loading or error page and redraws the rows from
     * thisCont.
     */
    public void reset() {
        loadView.showCont();// 页面转换正常

        thisAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan by identity; e.g. viewStore gives 1, and a view not in the tab bar gives -1,
     * which onClose treats as no title to update.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 初始化加载loading view的内容
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loading view is created once in onCreate and reused; Android refuses to attach a
        // view that still has a parent, so it is detached from the old container first.
        ViewGroup tparent = (ViewGroup) loadView.getView().getParent();
        if (tparent != null) {
            tparent.removeView(loadView.getView());
        }
        // Every view creation reloads page 1.
        init();
        return loadView.getView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialogs are rebuilt on each start with the current context; the date dialog reports
        // back through onDatePickerClick.
        datePickerDialog = null;
        datePickerDialog = new DatePickerDialog(mContext, R.style.HoloNotice, onDatePickerClick);

        menuDialog = null;
        menuDialog = new MenuDialog(mContext, R.style.HoloNotice, new MenuDialog.menuDialogInterface() {
            @Override
            public void onMenuClick(String text, int position) {
                // Only one menu entry exists; choosing it builds an edit bundle and starts
                // nothing.
                switch (text) {
                    case "修改":
                        Bundle bundle = new Bundle();
                        bundle.putString("isEdit", "true");
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /*
    加载完成后停止刷新并更新刷新时间*/
    private void onLoad() {
        // Ends both the pull-down and pull-up animations, whichever is running, and stamps the
        // refresh time in the list header.
        contListView.stopRefresh();
        contListView.stopLoadMore();
        Date refreshTime = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        contListView.setRefreshTime(df.format(refreshTime));
    }

    /**
     * 下拉刷新,上拉加载
     */
    @Override
    public void onRefresh() {
        // Posted with zero delay so the reload runs on a later pass of the main loop, not inside
        // the list's callback.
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
                // index moves to the next page before the request is built from it, unless a
                // request is still in flight.
                if (!isLoading) {
                    index++;
                    getCont();
                }
            }
        }, 0);
    }

    /*
    初始化（获取列表等）*/
    public void init() {
        // Posted like onRefresh, so the first load runs after onCreateView has returned the view.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                index = 1;
                getCont();
            }
        }, 0);
    }

    /**
     * Reloads whatever page index holds now without resetting it to 1.
     */
    public void getUpdate() {
        contListView.autoLoad();
        getCont();
    }

    /*
     * 以下是事件方法定义
     */
    /**
     * 日期控件点击回调
     */
    private DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {
        @Override
        public void onDatePickerClick(boolean choose) {
            if (choose) {
                // cal keeps the picked date so the picker reopens on the same month next time.
                cal.set(Calendar.YEAR, datePickerDialog.getYear());
                cal.set(Calendar.MONTH, datePickerDialog.getMonth());
                cal.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDay());

                // Calendar months start at 0, so 1 is added; month index 2 gives "3", making
                // "year-3" with no zero padding.
                String month = datePickerDialog.getMonth() + 1 + "";
                String year = datePickerDialog.getYear() + "";

                String posttime = year + "-" + month;
                // Picking the same month again sends no request; a new month becomes the
                // signingTime filter and reloads page 1.
                if (!posttime.equals(signtime)) {
                    signtime = posttime;
                    index = 1;
                    // 收起动画
                    customExpandTabView.onPressBack();

                    contListView.autoLoad();
                    getCont();
                }
            }
        }
    };
    /**
     * Gson view of the latest general-endpoint response; list_bean is filled from its result list.
     */
    ResultListInfo resultListInfo = null;
    /**
     * Per-row data read on item click for ids and contract details; kept in the same order as
     * thisCont.
     */
    private ArrayList<ResultListInfo.ResultBean> list_bean = new ArrayList<>();

    // HttpBack接受网络应答
    /**
     * Sends the page-1 reload asked for while the request that just ended was in flight. Returns
     * true when it did, so the caller drops that request's answer.
     */
    private boolean sendPendingReload() {
        if (!reloadPending) {
            return false;
        }
        // isLoading is cleared before getCont, which would otherwise drop this reload as a call
        // made during a request.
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
            Clog.log("start:" + App.siteUrl + "AppHostingReportControllerNew/rentreport"
                    + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            // The reload already reset index to 1, so this answer belongs to the old query and is
            // dropped rather than merged into the list.
            if (sendPendingReload()) {
                return;
            }
            String str = new String(response);

            resultListInfo = null;

            Clog.log(str);

            // Page 1 replaces the list, so both parallel lists are emptied before parsing; later
            // pages append.
            if (index == 1) {
                thisCont.clear();
                list_bean.clear();
            }

            try {
                JSONObject jb = new JSONObject(str);
                resultListInfo = new Gson().fromJson(str, ResultListInfo.class);
                Clog.log(jb.optString("changequery")+"*************************");
                // With no sort chosen yet, the server's "query" value picks it and syncs the icon
                // and switch; values other than "ctime" or "stime" leave it null.
                if (changetime == null) {
                    if ("ctime".equals(jb.optString("query"))) {
                        Statistics_Rent_List_Fragment.this.switchTv.setImageResource(R.mipmap.switchiv_recordtime);
                        Statistics_Rent_List_Fragment.this.changetime = "ctime";
                        Statistics_Rent_List_Fragment.this.timeSV.setChecked(true);
                    } else if ("stime".equals(jb.optString("query"))) {
                        Statistics_Rent_List_Fragment.this.switchTv.setImageResource(R.mipmap.switchiv_begintime);
                        Statistics_Rent_List_Fragment.this.changetime = "stime";
                        Statistics_Rent_List_Fragment.this.timeSV.setChecked(false);
                    }
                }
                changeid = jb.optString("queryid");//id加载更多
                // getString and getJSONArray throw JSONException when a key is missing, which
                // sends the whole page to the catch block and the error page.
                JSONArray result = jb.getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject t = (JSONObject) result.opt(i);
                    StatisticsRentEntity fCont = new StatisticsRentEntity();
                    fCont.setId(t.getString("tenantsId"));
                    fCont.setHouseCode(t.getString("houseCode"));
                    fCont.setStore(t.getString("store"));
                    fCont.setGroup(t.getString("grouping"));
                    fCont.setHouseArea(t.getString("houseArea"));
                    fCont.setPropertyAdrr(t.getString("propertyAdrr"));
                    fCont.setHouseNumber(t.getString("houseNumber"));
                    fCont.setRoomNumber(t.getString("roomNumber"));
                    fCont.setName(t.getString("name"));
                    fCont.setPhone(t.getString("phone"));
                    fCont.setLeaseStarttime(t.getString("leaseStarttime"));
                    fCont.setLeaseEndtime(t.getString("leaseEndtime"));
                    fCont.setSigningTime(t.getString("signingTime"));
                    fCont.setTenantsContractNature(t.getString("tenantsContractNature"));
                    fCont.setFinanceMechanism(t.getString("financeMechanism"));
                    fCont.setLimitYear(t.getString("limitYear"));
                    fCont.setJoePrice(t.getString("joePrice"));
                    fCont.setRentsMoney(t.getString("rentsMoney"));
                    fCont.setAgencyFee(t.getString("agencyFee"));
                    fCont.setSum2(t.getString("sum2"));
                    fCont.setDays(t.getString("days"));
                    fCont.setSum3(t.getString("sum3"));
                    fCont.setTenantsSalesmanName(t.getString("tenantsSalesmanName"));
                    fCont.setType1(t.getString("type1"));
                    fCont.setPaymethod(t.getString("paymentMethods"));

                    fCont.setDmoney(t.getString("depositMoney"));
                    fCont.setContract(t.getString("contract"));
                    fCont.setDelivery(t.getString("delivery"));
                    // Contract type and id are read only when contract is "0", and the delivery id
                    // only when delivery is "0"; other rows leave those fields unset.
                    if(t.getString("contract").equals("0")){
                        fCont.setContract_type(t.getString("contract_type"));
                        fCont.setContractid(t.getString("contractid"));
                    }
                    if(t.getString("delivery").equals("0")) {
                        fCont.setDeliveryid(t.getString("deliveryid"));
                    }

                    // The first page goes through ArrayListUtil.save and later pages through
                    // ArrayListUtil.add.
                    if (index == 1) {
                        ArrayListUtil.save(thisCont, fCont);
                    } else {
                        ArrayListUtil.add(thisCont, fCont);
                    }
                }
                // Page 1 takes the Gson result list itself; later pages append to it, keeping
                // list_bean aligned with thisCont row for row.
                if(index == 1){
                    list_bean=(ArrayList<ResultListInfo.ResultBean>) resultListInfo.getResult();
                }else {
                    list_bean.addAll(resultListInfo.getResult());
                }
                JSONObject total = jb.getJSONObject("total");
                ((TextView) view.findViewById(R.id.date2)).setText("总理论利润:" + CtransUtil.round(total.getString("sum2Sum")));
                ((TextView) view.findViewById(R.id.date3)).setText("空置天数:" + total.getString("daysSum"));
                ((TextView) view.findViewById(R.id.date4)).setText("总损失金额:" + CtransUtil.round(total.getString("sum3Sum")));
                ((TextView) view.findViewById(R.id.date5)).setText("共:" + jb.getInt("MaxCount") + "套");

                // MaxPage is read before checkIsLast, which compares it with the page just loaded.
                maxPage = jb.getInt("MaxPage");
                checkIsLast();
                reset();
            } catch (JSONException | JsonParseException e) {
                loadView.showWrong("读取数据出错，请点击刷新。");
                Clog.log(e.getMessage());
                e.printStackTrace();
            } finally {
                // Cleared in finally so a parse error does not leave the fragment blocking every
                // later request.
                isLoading = false;
            }

            // Runs after both success and parse error, so the list animations stop either way.
            onLoad();
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // isLoading is cleared first so the pending reload, if any, can be sent.
            isLoading = false;
            // Undoes the increment made by onLoadMore, so the next pull-up asks for the same page
            // again; page 1 stays at 1.
            if (index > 1) {
                index--;
            }
            if (sendPendingReload()) {
                return;
            }
            Clog.log("error:" + strMsg + "," + errorNo);
            loadView.showWrong("网络异常，请重试");
            onLoad();
        }
    };
    /**
     * Callback for the focus endpoint; rows carry fewer fields than the general report, and the
     * house number is set empty.
     */
    private HttpCallBack httpBack1 = new HttpCallBack() {

        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppFocusReportController/rentreport" + "?" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            // Dropped for the same reason as in the general callback: index was reset to 1 for a
            // newer query.
            if (sendPendingReload()) {
                return;
            }
            String str = new String(response);

            Clog.log(str);

            try {
                JSONObject jb = new JSONObject(str);
                JSONArray result = jb.getJSONArray("result");
                // An empty first page swaps in a fresh empty list and updates the count and page
                // total. The common path below then runs as well.
                if (index == 1 && (result == null || result.length() == 0)) {
                    // Replaces the list object instead of clearing it, and the adapter is redrawn
                    // before the common path runs.
                    thisCont = new ArrayList<Tentity>();
                    ((TextView) view.findViewById(R.id.date5)).setText("共:" + jb.getInt("MaxCount") + "套");

                    maxPage = jb.getInt("MaxPage");
                    reset();
                }
                if (changetime == null) {
                    if ("ctime".equals(jb.optString("query"))) {
                        Statistics_Rent_List_Fragment.this.switchTv.setImageResource(R.mipmap.switchiv_recordtime);
                        Statistics_Rent_List_Fragment.this.changetime = "ctime";
                        Statistics_Rent_List_Fragment.this.timeSV.setChecked(true);
                    } else if ("stime".equals(jb.optString("query"))) {
                        Statistics_Rent_List_Fragment.this.switchTv.setImageResource(R.mipmap.switchiv_begintime);
                        Statistics_Rent_List_Fragment.this.changetime = "stime";
                        Statistics_Rent_List_Fragment.this.timeSV.setChecked(false);
                    }
                }
                changeid = jb.optString("queryid");

                for (int i = 0; i < result.length(); i++) {
                    JSONObject t = (JSONObject) result.opt(i);
                    StatisticsRentEntity fCont = new StatisticsRentEntity();
                    fCont.setId(t.getString("tenantsId"));
                    fCont.setHouseCode(t.getString("houseCode"));
                    fCont.setStore(t.getString("store"));
                    fCont.setHouseArea(t.getString("houseArea"));
                    fCont.setPropertyAdrr(t.getString("propertyAdrr"));
                    fCont.setHouseNumber("");
                    fCont.setRoomNumber(t.getString("roomNumber"));
                    fCont.setName(t.getString("name"));
                    fCont.setPhone(t.getString("phone"));
                    fCont.setLeaseStarttime(t.getString("leaseStarttime"));
                    fCont.setLeaseEndtime(t.getString("leaseEndtime"));
                    fCont.setSigningTime(t.getString("signingTime"));
                    fCont.setTenantsContractNature(t.getString("tenantsContractNature"));
                    fCont.setFinanceMechanism(t.getString("financeMechanism"));
                    fCont.setLimitYear(t.getString("limitYear"));
                    fCont.setJoePrice(t.getString("joePrice"));
                    fCont.setRentsMoney(t.getString("rentsMoney"));
                    fCont.setAgencyFee(t.getString("agencyFee"));
                    fCont.setDays(t.getString("days"));
                    fCont.setPaymethod(t.getString("paymentMethods"));

                    fCont.setDmoney(t.getString("depositMoney"));
                    // Page 1 clears the old rows only when the first new row arrives, so a failed
                    // parse of row 0 keeps the previous rows.
                    if (index == 1 && i == 0) {
                        thisCont.clear();
                    }

                    thisCont.add(fCont);
                }
                // list_bean is cleared on page 1 and then appended, matching how thisCont is
                // rebuilt above.
                if (index == 1) {
                    list_bean.clear();
                }
                // The same response is parsed a second time by Gson to get the per-row beans for
                // item clicks.
                list_bean.addAll(new Gson().fromJson(str, ResultListInfo.class).getResult());

                ((TextView) view.findViewById(R.id.date5)).setText("共:" + jb.getInt("MaxCount") + "套");
                maxPage = jb.getInt("MaxPage");
                checkIsLast();

                reset();
            } catch (JSONException e) {
                loadView.showWrong("读取数据出错，请点击刷新。");
                Clog.log(e.getMessage());
                e.printStackTrace();
            } finally {
                // Cleared in finally so a parse error does not block later requests.
                isLoading = false;
            }

            onLoad();
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            isLoading = false;
            if (index > 1) {
                index--;
            }
            if (sendPendingReload()) {
                return;
            }
            Clog.log("error:" + strMsg + "," + errorNo);
            loadView.showWrong("网络异常，请重试");
            onLoad();
        }
    };

    // 数据获取和列表设置均在此方法中
    @Override
    public void getCont() {
        // A page-1 reload asked for while a request is in flight is sent once that request ends.
        if (isLoading && index == 1) {
            // Only page-1 reloads are held; a load-more made during a request is not held here and
            // onLoadMore skips it.
            reloadPending = true;
        }
        // The endpoint depends on leaseType; the focus branch has its own isLoading check.
        if ("focus".equals(leaseType)) {
            getContForFocus();
        } else {
            // Only one request runs at a time. A call made while another is in flight is dropped,
            // not queued (a page-1 reload waits in reloadPending).
            if (!isLoading) {
                isLoading = true;

                // Switches to the loading page before the request goes out; the callbacks switch
                // back with reset or showWrong.
                loadView.showLoad();

                params = new HttpParams();
                UserEntity user = Find_User_Company_Utils.FindUser();

                // 基本公用参数
                params.put("currentPage", index);
                params.put("companyid", user.getCompanyid());

                // 请求所需参数
                params.put("signingTime", signtime);
                params.put("store", store);
                // An empty value lets the server choose the sort, which the callback then adopts
                // from the "query" field.
                params.put("changequery", changetime == null ? "" : changetime);
                params.put("changequeryid", changeid == null ? "" : changeid);

                params.put("houseArea", "");
                params.put("propertyAdrr", "");
                params.put("tenantsContractNature", "");
                params.put("tenantsSalesmanName", "");
                params.put("type1", atype);
                // Search text is read from the box on each request, so paging keeps the current
                // search.
                params.put("search", searchBar.getText().toString().trim());
                // 签名参数
                PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", mActivity);
                params.put("roleUrl", "/ReportAllController/rent_all_page.action");

                // Appends a random n value so each request URL differs.
                Core.getKJHttp().post(App.siteUrl + "AppHostingReportControllerNew/rentreport" + "?n=" + Math.random(),
                        params, httpBack);
            }
        }
    }

    // 集中式租约数据获取和列表设置均在此方法中
    private void getContForFocus() {
        // Same single-request rule as the general branch; a call made during a request is dropped
        // here.
        if (!isLoading) {
            isLoading = true;

            loadView.showLoad();

            params = new HttpParams();
            UserEntity user = Find_User_Company_Utils.FindUser();

            // 基本公用参数
            params.put("currentPage", index);
            params.put("companyid", user.getCompanyid());

            // 请求所需参数
            params.put("signingTime", signtime);
            params.put("store", store);
            params.put("changequery", changetime == null ? "" : changetime);
            params.put("changequeryid", changeid == null ? "" : changeid);
            // Sends no house type, area or salesperson fields, unlike the general request.
            params.put("search", searchBar.getText().toString().trim());
            // 签名参数
            PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", mActivity);
            params.put("roleUrl", "/ReportAllController/rent_all_page.action");

            Core.getKJHttp().post(App.siteUrl + "AppFocusReportController/rentreport" + "?n=" + Math.random(), params,
                    httpBack1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Collapses any open filter panel so it is closed when the fragment comes back.
        customExpandTabView.onPressBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the one-second totals task, which otherwise reposts itself indefinitely, and drops
        // any posted page loads.
        timeHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }
}
