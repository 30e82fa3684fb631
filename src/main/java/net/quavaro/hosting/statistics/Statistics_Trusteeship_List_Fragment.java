/*
 * Shows a paged, filterable list of hosting statistics and fetches each page by POST from the
 * hostreport endpoint. Every change of filter (month, store, type, search text or the
 * contract-start versus record-time switch) resets index to 1 and calls getCont, which builds the
 * request from the fragment's shared fields. httpBack parses the JSON into thisCont, updates the
 * totals bar and the page limit, then refreshes the adapter. isLoading and reloadPending together
 * allow one request at a time: a call made during a request marks the reply stale, and it is
 * refetched with the latest filters. A repeating one-second poll fades the totals bar in once the
 * list has scrolled past its first row.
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
import android.widget.Toast;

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
import net.quavaro.hosting.entity.StatisticsTrusteeshipEntity;
import net.quavaro.hosting.entity.Tentity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.finance.ExViewDate;
import net.quavaro.hosting.utils.AnimUtil;
import net.quavaro.hosting.utils.ArrayListUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.whole.ExViewNewStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 托管统计列表
 */

public class Statistics_Trusteeship_List_Fragment extends FragmentBase implements XListView.IXListViewListener {
    private View view;
    private LoadingView loadView;
    private Handler timeHandler = new Handler();
    public ArrayList<Tentity> thisCont = new ArrayList<Tentity>();
    /**
     * One-based page number sent as currentPage; a value of 1 tells onSuccess to replace thisCont
     * instead of appending to it.
     */
    public int index = 1;// 记录当前第几页
    private String store = "";// 店铺
    private String atype = "";// 类型
    private String signtime = "";// 签约月份
    private DatePickerDialog datePickerDialog;
    private Calendar cal = null;
    private Statistics_Trusteeship_List_Adapter thisAdapter;
    private XListView contListView;
    private int longChoose = 0;
    private MenuDialog menuDialog;
    private ArrayList<String> menuArr = new ArrayList<String>();
    /**
     * True from the moment getCont sends a request until httpBack finishes with it; getCont sends
     * nothing while it is set.
     */
    private boolean isLoading = false;
    /**
     * Set when getCont is called during a request; the reply to that request is then dropped and
     * getCont runs again, so the list matches the newest filters rather than the older ones.
     */
    private boolean reloadPending = false;
    private LinearLayout totalInfor;
    /**
     * Recomputed every second by the poll in onCreate; true once the first visible list row is
     * index 1 or beyond.
     */
    private boolean totalShouldShow = false;
    private AnimUtil animUtil = new AnimUtil();
    /**
     * Taken from the MaxPage field of each response; checkIsLast clamps index to it.
     */
    private int maxPage = 1;// 记录最大页数
    /**
     * Null until the user picks a mode or the first response reports one, then "stime" or "ctime";
     * null is sent as an empty changequery.
     */
    public String changetime;// 时间查询方式
    /**
     * Echoed back from the server's queryid on every successful response and sent again as
     * changequeryid.
     */
    private String changeid;

    /* 筛选的ExpandTab */
    private CustomExpandTabView customExpandTabView;// mid_list
    private ExViewDate viewDate;
    private ExViewNewStore viewNewStore;
    private ExViewStore viewStore;// 店铺
    private ExViewProperty viewProperty;// 类型
    private ExViewMore viewMore;
    private ArrayList<ExViewBase> mViewArray;
    private Handler mHandler;// handler

    private CustomSearchText searchBar;
    private ImageView switchTv;

    /**
     * Kept in step with switchTv, so position 1 on the switch always pairs with "ctime" and the
     * record-time icon.
     */
    SwitchView timeSV;

    /**
     * Runs when the month picker closes. The month index is zero-based, so the +1 happens before
     * string concatenation: month index 2 gives "3", and signtime becomes the year, "-" and "3",
     * with no zero padding.
     */
    private DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {

        @Override
        public void onDatePickerClick(boolean choose) {
            if (choose) {
                cal.set(Calendar.YEAR, datePickerDialog.getYear());
                cal.set(Calendar.MONTH, datePickerDialog.getMonth());
                cal.set(Calendar.DATE, datePickerDialog.getDay());
                String monthNow = datePickerDialog.getMonth() + 1 + "";
                String yearNow = datePickerDialog.getYear() + "";
                String postMonth = yearNow + "-" + monthNow;
                // Choosing the month already in use sends no request.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything is built once here, not in onCreateView, so the same view tree and filter
        // state survive view recreation.
        super.onCreate(savedInstanceState);
        menuArr.add("修改");
        cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        view = LayoutInflater.from(App.getInstance().getApplicationContext())
                .inflate(R.layout.statistics_trusteeship_list_fragment, null);
        totalInfor = (LinearLayout) view.findViewById(R.id.totallayout);
        contListView = (XListView) view.findViewById(R.id.listview);
        contListView.setPullLoadEnable(true);
        thisAdapter = new Statistics_Trusteeship_List_Adapter(mContext, this);
        contListView.setAdapter(thisAdapter);
        contListView.setXListViewListener(this);
        mHandler = new Handler();
        // The totals bar starts invisible; only the one-second poll below fades it in or out.
        totalInfor.setAlpha(0f);// 透明
        // Self-reposting poll: each run reposts itself after 1000 ms until onDestroy clears
        // timeHandler, which ends the loop.
        timeHandler.post(new Runnable() {
            @Override
            public void run() {
                if (contListView != null) {
                    totalShouldShow = contListView.getFirstVisiblePosition() < 1 ? false : true;
                }
                if (totalShouldShow) {
                    animUtil.show(totalInfor);
                } else {
                    animUtil.hide(totalInfor);
                }
                timeHandler.postDelayed(this, 1000);
            }
        });

        // listview点击监听
        contListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
            }
        });
        switchTv = (ImageView) view.findViewById(R.id.switchTV);
        // Toggles the time mode. A null mode counts as "stime", so the first tap always selects
        // "ctime". Unlike the timeSV listener, this path does not call autoLoad before fetching.
        switchTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                if (changetime == null || "stime".equals(changetime)) {
                    changetime = "ctime";
                    switchTv.setImageResource(R.mipmap.switchiv_recordtime);
                    timeSV.setChecked(true);
                } else {
                    changetime = "stime";
                    switchTv.setImageResource(R.mipmap.switchiv_begintime);
                    timeSV.setChecked(false);
                }
                index = 1;
                getCont();
            }
        });

        // Returns false so the touch still reaches the views below; the release only refreshes the
        // content view and adapter.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        reset();
                        break;
                }
                return false;
            }
        });

        loadView = new LoadingView(mContext, this, view);
        /* 筛选 */
        customExpandTabView = (CustomExpandTabView) view.findViewById(R.id.mid_list);

        // Values for the type filter; the chosen entry is stored in atype and sent as type1.
        ArrayList<String> itemsVaule = new ArrayList<String>();
        itemsVaule.add("");
        itemsVaule.add("整租");
        itemsVaule.add("合租");
        viewProperty = new ExViewProperty(App.getInstance().getApplicationContext(), itemsVaule);
        viewNewStore = new ExViewNewStore(App.getInstance().getApplicationContext());
        viewStore = new ExViewStore(App.getInstance().getApplicationContext());
        viewMore = new ExViewMore(App.getInstance().getApplicationContext());
        viewDate = new ExViewDate(App.getInstance().getApplicationContext());
        // Tab order here fixes the positions used by getPositon: 0 date, 1 store, 2 type.
        // viewNewStore and viewMore are created but not put in this list.
        mViewArray = new ArrayList<>();
        mViewArray.add(viewDate);
        mViewArray.add(viewStore);
        mViewArray.add(viewProperty);

        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("时间");
        mTextArray.add("店面");
        mTextArray.add("类型");
        // Titles and views are matched by index, so mTextArray and mViewArray must stay the same
        // length and order.
        customExpandTabView.setValue(mTextArray, mViewArray);
        viewStore.setOnSelectListener(new ExViewStore.OnSelectListener() {

            @Override
            public void getValue(String string, String showText) {
                store = string;
                onClose(viewStore, showText);
            }
        });

        viewNewStore.setOnSelectListener(new ExViewNewStore.OnSelectListener() {

            @Override
            public void getValue(String showText, String id, String type) {
                store = id;
                onClose(viewNewStore, showText);
            }
        });

        viewProperty.setOnSelectListener(new ExViewProperty.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                atype = distance;
                onClose(viewProperty, showText);
            }
        });

        viewMore.setOnSelectListener(new ExViewMore.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                Ctoast.show("功能开发中", Toast.LENGTH_SHORT);
            }

        });

        // Opens the month picker preset to cal's year and month, with the day fixed to 1.
        // datePickerDialog is only created in onStart, so this needs onStart to have run first.
        viewDate.setOnSelectListener(new ExViewDate.OnSelectListener() {

            @Override
            public void getValue() {
                int year = cal.get(Calendar.YEAR);
                int monthOfYear = cal.get(Calendar.MONTH);
                int dayOfMonth = 1;
                datePickerDialog.init(year, monthOfYear, dayOfMonth, false);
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

        // 设置搜索框
        Resources res = getResources();
        Drawable img_Search = res.getDrawable(R.drawable.main_search);
        img_Search.setBounds(0, 0, (int) res.getDimension(R.dimen.drawableLeftW), (int) res.getDimension(R.dimen.drawableLeftW));
        searchBar = (CustomSearchText) view.findViewById(R.id.topSearch);
        searchBar.setCompoundDrawables(img_Search, null, null, null); // 设置左图标
        searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        searchBar.setText("");// 删除搜索内容
        // Enter hides the soft keyboard if it is active and runs the search; other keys are passed
        // on by returning false.
        searchBar.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager o = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (o.isActive()) {
                        o.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    getSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // 清除搜索内容时候
        searchBar.setClearListener(new CustomSearchText.clearInterface() {
            @Override
            public void onClearClick() {
                getSearch();
            }
        });

        // Position 1 of the switch means record time ("ctime"); any other position means contract
        // start time ("stime").
        timeSV = (SwitchView) view.findViewById(R.id.time_switch);
        timeSV.setString("合同开始时间", "信息录入时间");
        timeSV.setmOnSwitchListener(new SwitchView.onSwitchListener() {

            @Override
            public void onSwitch(int position, String elsect_name) {
                changetime = position == 1 ? "ctime" : "stime";
                switchTv.setImageResource(position == 1 ? R.mipmap.switchiv_recordtime : R.mipmap.switchiv_begintime);
                index = 1;
                contListView.autoLoad();
                getCont();
            }
        });

    }

    /**
     * Keeps index inside the server's page count and turns pull-to-load-more on or off. Example:
     * maxPage 3 after a load-more that asked for page 4 clamps index to 3 and disables loading
     * more; index 2 with maxPage 3 keeps it enabled.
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
     * The search text is read from searchBar inside getCont, so this only resets to page 1, closes
     * any open filter pane and fetches again.
     */
    private void getSearch() {
        index = 1;
        customExpandTabView.onPressBack();
        contListView.autoLoad();
        getCont();
    }

    /**
     * Shared by every filter listener once the filter field is stored: returns to page 1, closes
     * the pane, updates the tab title if it changed and fetches.
     */
    private void onClose(View view, String showText) {
        index = 1;
        customExpandTabView.onPressBack();
        contListView.autoLoad();
        // Views not in mViewArray, such as viewNewStore, give -1 here, so their choice is still
        // applied but no tab title changes.
        int position = getPositon(view);
        if (position >= 0 && !customExpandTabView.getTitle(position).equals(showText)) {
            customExpandTabView.setTitle(showText, position);
        }
        getCont();
    }

    // 获取Position
    private int getPositon(View tView) {
        // Compares by reference, so only the exact view instances registered in mViewArray are
        // found.
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The content view outlives the fragment's view cycle; it must be detached from any
        // earlier parent before being returned again, or adding it to a new container fails.
        ViewGroup tparent = (ViewGroup) loadView.getView().getParent();// 防止View重复添加
        if (tparent != null) {
            tparent.removeView(loadView.getView());
        }
        // Every view creation schedules a fresh page-1 load.
        init();// 初始化
        return loadView.getView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both dialogs are rebuilt on every start with the current mContext; onDestroy dismisses
        // whichever pair is current.
        datePickerDialog = null;
        datePickerDialog = new DatePickerDialog(mContext, R.style.HoloNotice, onDatePickerClick);
        menuDialog = null;
        menuDialog = new MenuDialog(mContext, R.style.HoloNotice, new MenuDialog.menuDialogInterface() {

            @Override
            public void onMenuClick(String menuItem, int position) {
                switch (menuItem) {
                    case "修改":
                        // 修改
                        Bundle bundle = new Bundle();
                        bundle.putString("isEdit", "true");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Ends the pull-to-refresh and load-more animations and stamps the refresh time; both httpBack
     * paths call it once they are done with a reply.
     */
    private void onLoad() {
        contListView.stopRefresh();
        contListView.stopLoadMore();
        Date refreshTime = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        contListView.setRefreshTime(df.format(refreshTime));
    }

    /**
     * Pull-to-refresh always restarts from page 1. The post with zero delay runs the fetch later
     * through mHandler rather than inside the list's callback.
     */
    @Override
    public void onRefresh() {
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
                // Advanced before the request, unless a request is still in flight. If the page is
                // past the end, checkIsLast clamps it once the response arrives.
                if (!isLoading) {
                    index++;
                    getCont();
                }
            }
        }, 0);
    }

    /**
     * Posted rather than run directly, so the request starts after onCreateView has returned the
     * content view.
     */
    public void init() {
        mHandler.postDelayed(new Runnable() {// 获取数据
            @Override
            public void run() {
                index = 1;
                getCont();
            }
        }, 0);
    }

    /**
     * Fetches again without touching index, so the page currently reached is reloaded with the
     * current filters.
     */
    public void getUpdate() {
        contListView.autoLoad();
        getCont();
    }

    /**
     * Switches from the loading state back to the list and asks the adapter to redraw.
     */
    public void reset() {// 滑动或加载数据时调用
        loadView.showCont();
        thisAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCont() {
        // Only one request may be pending; a second caller only sets reloadPending, and httpBack
        // reruns this method with whatever filters are current when the reply arrives.
        if (!isLoading) {
            isLoading = true;
            loadView.showLoad();
            // A new params object for each request; httpBack's onPreStart logs this same field.
            params = new HttpParams();
            UserEntity user = Find_User_Company_Utils.FindUser();
            params.put("currentPage", index);
            params.put("companyid", user.getCompanyid());
            params.put("signingTime", signtime);
            params.put("store", store);
            // An empty changequery lets the server choose the time mode, which onSuccess then
            // copies into changetime.
            params.put("changequery", changetime == null ? "" : changetime);
            params.put("changequeryid", changeid == null ? "" : changeid);

            // These four filters are always sent empty.
            params.put("houseArea", "");
            params.put("propertyAdrr", "");
            params.put("tenantsContractNature", "");
            params.put("tenantsSalesmanName", "");
            params.put("type1", atype);
            params.put("search", searchBar.getText().toString().trim());
            PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
            params.put("roleUrl", "/ReportAllController/host_all_page.action");
            // The random n value makes each request URL different.
            Core.getKJHttp().post(App.siteUrl + "AppHostingReportControllerNew/hostreport?n=" + Math.random(), params, httpBack);
        } else {
            reloadPending = true;
        }
    }

    private HttpParams params;
    private HttpCallBack httpBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppHostingReportControllerNew/hostreport?n=xx" + params.getUrlParams().toString());
        }

        // Stale replies are thrown away first: isLoading must be cleared before calling getCont,
        // otherwise getCont would only set reloadPending again and nothing would be sent.
        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            if (reloadPending) {
                reloadPending = false;
                isLoading = false;
                getCont();
                return;
            }
            String responseStr = new String(response);
            Clog.log(responseStr);
            // Page 1 replaces the list. Clearing here, before parsing, means a page-1 reply that
            // fails to parse leaves the list empty.
            if (index == 1) {
                thisCont.clear();
            }
            try {
                JSONObject jsonObj = new JSONObject(responseStr);
                // The server's mode is only adopted while the user has not yet chosen one; after
                // that the local choice wins.
                if (changetime == null) {
                    if ("ctime".equals(jsonObj.optString("query"))) {
                        switchTv.setImageResource(R.mipmap.switchiv_recordtime);
                        changetime = "ctime";
                        timeSV.setChecked(true);
                    } else if ("stime".equals(jsonObj.optString("query"))) {
                        switchTv.setImageResource(R.mipmap.switchiv_begintime);
                        changetime = "stime";
                        timeSV.setChecked(false);
                    }
                }
                changeid = jsonObj.optString("queryid");
                JSONArray jsonArr = jsonObj.getJSONArray("result");
                // Every field read with getString is required: one missing key throws
                // JSONException, stops the loop and shows the error view. Rows added before the
                // bad one stay in thisCont. fitmentDate and vacancyTime use optString and become
                // empty strings when absent.
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonList = (JSONObject) jsonArr.opt(i);
                    StatisticsTrusteeshipEntity fCont = new StatisticsTrusteeshipEntity();
                    fCont.setId(jsonList.getString("housingId"));
                    fCont.setHouseCode(jsonList.getString("houseCode"));
                    fCont.setStore(jsonList.getString("store"));
                    fCont.setHouseArea(jsonList.getString("houseArea"));
                    fCont.setPropertyAdrr(jsonList.getString("propertyAdrr"));
                    fCont.setHouseNumber(jsonList.getString("houseNumber"));
                    fCont.setHouseName(jsonList.getString("houseName"));
                    fCont.setHousingPhone(jsonList.getString("housingPhone"));
                    fCont.setHostingContract(jsonList.getString("hostingContract"));
                    fCont.setJoePrice(jsonList.getString("joePrice"));
                    fCont.setHostingDepositMoney(jsonList.getString("hostingDepositMoney"));
                    fCont.setHostingCreatetime(jsonList.getString("hostingCreatetime"));
                    fCont.setHostingEndtime(jsonList.getString("hostingEndtime"));
                    fCont.setSingningTime(jsonList.getString("singningTime"));
                    fCont.setCustodyMoney(jsonList.getString("custodyMoney"));
                    fCont.setHostingSalesmanName(jsonList.getString("hostingSalesmanName"));
                    fCont.setType1(jsonList.getString("type1"));
                    fCont.setFitmentDate(jsonList.optString("fitmentDate"));
                    fCont.setVacancyTime(jsonList.optString("vacancyTime"));
                    if (index == 1) {
                        ArrayListUtil.save(thisCont, fCont);
                    } else {
                        ArrayListUtil.add(thisCont, fCont);
                    }
                }
                // Fills the totals bar: total hosting price, deposit and hosting fee, each passed
                // through CtransUtil.round, plus the record count from MaxCount.
                JSONObject jsonObject = jsonObj.getJSONObject("total");
                String showStr = "总托价:" + CtransUtil.round(jsonObject.getString("sum1"));
                ((TextView) view.findViewById(R.id.pagedata)).setText(showStr);
                ((TextView) view.findViewById(R.id.date1)).setText("总押金:" + CtransUtil.round(jsonObject.getString("sum2")));
                ((TextView) view.findViewById(R.id.date2)).setText("总托管费:" + CtransUtil.round(jsonObject.getString("sum3")));
                ((TextView) view.findViewById(R.id.total)).setText("共:" + jsonObj.getInt("MaxCount") + "条");

                // Updated only after a reply parses in full, so a parse error keeps the previous
                // page limit.
                maxPage = jsonObj.getInt("MaxPage");
                checkIsLast();
                reset();
            } catch (JSONException e) {
                loadView.showWrong("读取数据出错，请点击刷新。");
                Clog.log(e.getMessage());
                e.printStackTrace();
            } finally {
                // Cleared in finally so a parse error does not block later requests; onLoad then
                // stops the list animations in both cases.
                isLoading = false;
            }
            onLoad();
        }

        // isLoading is cleared first so a queued reload can start. Without a queued reload, index
        // goes back one step to undo onLoadMore's increment: a failed load of page 3 leaves index
        // at 2, and the next load-more asks for page 3 again. Page 1 is never lowered.
        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            isLoading = false;
            if (reloadPending) {
                reloadPending = false;
                getCont();
                return;
            }
            if (index > 1) {
                index--;
            }
            onLoad();
            Clog.log("error:" + strMsg + "," + errorNo);
            loadView.showWrong("网络异常，请重试");
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open filter pane when the fragment leaves the foreground.
        customExpandTabView.onPressBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are created in onStart, so this assumes onStart has run at least once.
        datePickerDialog.dismiss();
        menuDialog.dismiss();
        // Stops the one-second totals poll and any pending fetch posted by onRefresh, onLoadMore
        // or init, so none of them runs after the fragment is destroyed.
        timeHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }
}
