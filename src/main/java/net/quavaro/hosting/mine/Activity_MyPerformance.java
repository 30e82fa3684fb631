/*
 * Shows a paged list of the current user's performance records in three tabs picked from a segment
 * header: rent-in (0), rent-out (1) and deposit (2). initView rebuilds a filter tab bar for the
 * current tab. The filter popups, the date picker, pull-to-refresh and load-more all write the
 * shared fields rentType, time, rentSituations and index, then call initData. initData raises
 * requestSeq and sends the request for the current tab; each reply is dropped unless it belongs to
 * the latest request, is turned into Bean_ShowItem rows in the shared list, and moves index to the
 * next page. A tab switch runs clearData, then initView, then initData, so filter values are
 * converted to the new tab's form before the bar and the first page are rebuilt.
 */
package net.quavaro.hosting.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.DatePickerDialog;
import net.quavaro.hosting.common.midList.CustomExpandTabView;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.finance.ExViewDate;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.mine.bean.Bean_MyPerfomance_RentOut;
import net.quavaro.hosting.mine.bean.Bean_MyPerformance_Deposite;
import net.quavaro.hosting.mine.bean.Bean_MyPerformance_GetIn;
import net.quavaro.hosting.mine.bean.Bean_ShowItem;
import net.quavaro.hosting.statistics.ExViewProperty;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.StringUtils;
import net.quavaro.hosting.view.Hook;
import net.quavaro.hosting.view.SegmentHeader;
import net.quavaro.hosting.view.onItemClicked;

/**
 * Acts as both the refresh and the load-more listener; initRecyclerView registers it on
 * swipeToLoadLayout.
 */
public class Activity_MyPerformance extends Activity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.Back)
    ImageView Back;
    @BindView(R.id.segment)
    SegmentHeader segment;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Not bound by ButterKnife: each initView call creates a new one and puts it into ll, so the
     * segment handler checks it for null before closing its popup.
     */
    CustomExpandTabView selectList;
    @BindView(R.id.count1)
    TextView count1;
    @BindView(R.id.count2)
    TextView count2;
    @BindView(R.id.count3)
    TextView count3;
    @BindView(R.id.count_ll)
    LinearLayout countLl;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.ivSuccessHook)
    Hook ivSuccessHook;
    @BindView(R.id.contArea)
    LinearLayout contArea;
    //这是上拉加载更多的View
    private View footer;
    //这是刷新的View
    private View header;
    //这里存放选择条件的表头数据
    private ArrayList<String> textList = new ArrayList<String>();
    /**
     * Filter views in header order, kept parallel to textList; getPositon finds a view's header
     * slot here by identity.
     */
    private ArrayList<ExViewBase> viewList = new ArrayList<ExViewBase>();


    /**
     * Page to request next. It is set back to 1 for a fresh load, which also makes initData clear
     * the list, and is raised by one after each page that falls within maxPage is appended.
     */
    private int index = 1;

    /**
     * Raised by every initData call; a reply whose request was sent earlier is ignored.
     */
    private int requestSeq = 0;


    //这个是适配器
    private Adapter_MyPerformance adapter;

    /**
     * 这里放筛选弹框
     */

    private ExViewProperty viewProperty;
    /**
     * Always created and given a listener, but it is added to the tab bar only on tab 0, the only
     * tab that sends its value.
     */
    private ExViewSingleSelection rentSituation;
    private ExViewDate exViewDate;
    /**
     * Holds the last confirmed date and seeds the picker; initView resets it to the current time.
     */
    private Calendar cal = null;
    private DatePickerDialog datePickerDialog;

    /**
     * Last values taken from the date picker; onDatePickerClick compares new picks against them.
     */
    private String postYear = "";
    private String postMonth = "";
    private String postDay = "";
    /**
     * Month filter as "yyyy-MM-01", or empty for no filter; the deposit request converts it
     * through Ctime, the other two send it as it is.
     */
    private String time = "";
    /**
     * "1" or "0" from the rent-situation popup, or empty; only getRentIn sends it, as "tag".
     */
    private String rentSituations = "";

    /**
     * Selected business type: a Chinese label on tabs 0 and 1, an English code on tab 2; clearData
     * converts it on a tab switch.
     */
    private String rentType = "";

    /**
     * Tab positions; seletedItem is matched against these in initData and clearData.
     */
    private static final int GETHOUSEIN = 0, RENTOUT = 1, DEPOSITE = 2;
    /**
     * Row list shared with the adapter; fetchers append to it, and a page-1 load clears it first.
     */
    private ArrayList<Bean_ShowItem> list = new ArrayList<Bean_ShowItem>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myperformance);
        // Binding must come before initRecyclerView and the segment listener, which use the bound
        // views.
        ButterKnife.bind(this);
        initRecyclerView();
        segment.setOnItemClicked(new onItemClicked() {
            @Override
            public void onclicked(int i) {
                // Closes any open filter popup before the bar it belongs to is replaced.
                if (selectList != null) {
                    selectList.onPressBack();
                }
                // clearData runs after the new tab is recorded, because it converts rentType for
                // that tab; it also sets index to 1, so the reload below starts fresh.
                seletedItem = i;
                clearData();
                initView();
                initData();

            }
        });
        // First load uses tab 0 with empty filters.
        initView();
        initData();

    }

    /**
     * Current tab, 0 to 2, matching the GETHOUSEIN, RENTOUT and DEPOSITE constants.
     */
    private int seletedItem = 0;

    /**
     * Rebuilds the whole filter bar for the current tab; it can run many times, so it first
     * discards the old bar and views, then binds the listeners and finally restores the type
     * header from rentType.
     */
    private void initView() {
        // Without this, each tab switch would stack one more tab bar in the container.
        ll.removeAllViews();
        selectList = new CustomExpandTabView(this);
        selectList.setBackgroundColor(Color.WHITE);
        selectList.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        selectList.setLayoutParams(layoutParams);
        ll.addView(selectList);

        // Dropping the old views keeps getPositon from matching a popup left over from the
        // previous tab.
        viewProperty = null;
        rentSituation = null;
        exViewDate = null;
        textList.clear();
        viewList.clear();
        //一个是内容，一个是value(类别)
        ArrayList<String> itemsVaule = new ArrayList<>();
        // The leading empty value means no type filter. Tab 2 offers English codes, tab 1 three
        // Chinese labels, and tab 0 only two, with no 集中.
        itemsVaule.add("");
        if (seletedItem == 2) {
            itemsVaule.add("housing");
            itemsVaule.add("cotenant");
            itemsVaule.add("focus");
        } else {
            itemsVaule.add("整租");
            itemsVaule.add("合租");
            if (seletedItem != 0) {
                itemsVaule.add("集中");
            }
        }


        ArrayList<String> itemsVaule1 = new ArrayList<>();
        // "1" pairs with the first label in items1 and "0" with the second.
        itemsVaule1.add("1");
        itemsVaule1.add("0");

        ArrayList<String> items1 = new ArrayList<String>();
        items1.add("已租完");
        items1.add("未租完");
        exViewDate = new ExViewDate(this);
        rentSituation = new ExViewSingleSelection(this, itemsVaule1, items1);
        if (seletedItem == 0) {

            viewProperty = new ExViewProperty(this, itemsVaule, 0);
        } else {
            viewProperty = new ExViewProperty(this, itemsVaule, 1);
        }
        // Header order matches viewList: month at 0, type at 1, and rent situation at 2 only on
        // tab 0; the title calls below depend on this.
        textList.add("月份");
        textList.add("业务类型");
        if (seletedItem == 0) {
            textList.add("租赁情况");
        }
        viewList.add(exViewDate);
        viewList.add(viewProperty);
        if (seletedItem == 0) {
            viewList.add(rentSituation);
        }

        selectList.setValue(textList, viewList);
        viewProperty.setOnSelectListener(new ExViewProperty.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                // Stores the raw value, Chinese or English for the tab, then onClose reloads page
                // 1 and updates the header text.
                rentType = distance;
                onClose(viewProperty, showText);
            }
        });
        rentSituation.setOnSelectListener(new ExViewSingleSelection.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                //1已租完，0未租完
                rentSituations = distance;
                onClose(rentSituation, showText);
            }
        });

//初始化DatePickerDialog
        cal = Calendar.getInstance();
        // Reset on each rebuild, so after a tab switch the picker opens at today.
        cal.setTimeInMillis(System.currentTimeMillis());
        datePickerDialog = new DatePickerDialog(this, R.style.HoloNotice, onDatePickerClick);
        exViewDate.setOnSelectListener(new ExViewDate.OnSelectListener() {
            @Override
            public void getValue() {
                // Choosing the month filter only opens the picker; the chosen date comes back
                // through onDatePickerClick.
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DATE);
                datePickerDialog.init(year, month, day, false);
                datePickerDialog.show();
            }
        });


        // Restores the type header from a rentType kept across tab switches, in either language.
        // Example: "focus" on tab 2 becomes "集中" in clearData when switching to tab 1, and the
        // header then reads "集中".
        if (TextUtils.isEmpty(rentType)) {
            selectList.setTitle("业务类型", 1);
        } else {
            if (rentType.equals("整租") || rentType.equals("housing")) {
                selectList.setTitle("整租", 1);
            } else if (rentType.equals("合租") || rentType.equals("cotenant")) {
                selectList.setTitle("合租", 1);
            } else if (rentType.equals("集中") || rentType.equals("focus")) {
                selectList.setTitle("集中", 1);
            } else {
                selectList.setTitle("业务类型", 1);
            }
        }

    }



    private void initRecyclerView() {
        //适配器初始化
        adapter = new Adapter_MyPerformance(this, list, new Adapter_MyPerformance.OnItemClickedListener() {
            @Override
            public void onItemClickedListener(int i) {
                if (seletedItem == 1) {
                    Bundle bundle = new Bundle();
                }
            }
        });
        //线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Vertical list; the adapter reads the shared list field directly, so later
        // notifyDataSetChanged calls show fetched rows.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.setAdapter(adapter);
        //初始化刷新相关
        footer = getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        // Footer and header are inflated without attaching and are handed to SwipeToLoadLayout as
        // its load and refresh indicators.
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        header = getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The count strip appears only while scrolling down and never on the deposit tab, whose
        // fetch does not fill the counts; scrolling up or dy of 0 hides it.
        swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (seletedItem == 2) {
                        countLl.setVisibility(View.GONE);
                    } else {
                        countLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    countLl.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * 列表选择点击之后的回调方法
     */
    public void onClose(View view, String showText) {
        // Closes the popup, resets to page 1 and reloads with the new filter field already set by
        // the caller. If the view is not in the bar, getPositon returns -1 and the title is left
        // alone.
        selectList.onPressBack();
        index = 1;
        initData();
        int position = getPositon(view);

        if (position >= 0 && !selectList.getTitle(position).equals(showText)) {
            selectList.setTitle(showText, position);
        }


    }


    /**
     * 获取筛选视图在表头中的位置，找不到返回-1
     */
    private int getPositon(View tView) {
        // Compares references, so only the exact instances created by the latest initView are
        // found.
        for (int i = 0; i < viewList.size(); i++) {
            if (viewList.get(i) == tView) return i;
        }
        return -1;
    }


    /**
     * Confirm stores the date in cal, builds a zero-padded month (Calendar month 2 gives "03", so
     * time ends in "-03-01"), retitles the month header and reloads page 1. Cancel puts back the
     * "月份" title.
     */
    private DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {
        @Override
        public void onDatePickerClick(boolean choose) {
            String monthNow;
            String yearNow;
            String dayNow;
            if (choose) {
                cal.set(Calendar.YEAR, datePickerDialog.getYear());
                cal.set(Calendar.MONTH, datePickerDialog.getMonth());
                cal.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDay());
                // Calendar months are zero-based, hence the +1 before padding.
                if ((datePickerDialog.getMonth() + 1) < 10) {
                    monthNow = "0" + (datePickerDialog.getMonth() + 1);
                } else {
                    monthNow = "" + (datePickerDialog.getMonth() + 1);
                }
                yearNow = "" + datePickerDialog.getYear();
                dayNow = "" + datePickerDialog.getDay();
                postYear = yearNow;
                postMonth = monthNow;
                postDay = monthNow;
                time = yearNow + "-" + monthNow + "-" + "01";
                index = 1;
                // By construction the month filter is at header position 0.
                selectList.setTitle(yearNow + "-" + monthNow, getPositon(exViewDate));
                initData();
            } else {
                monthNow = "";
                yearNow = "";
                dayNow = "";
                selectList.setTitle("月份", getPositon(exViewDate));
            }
            selectList.onPressBack();
            // After a confirm, postMonth was just set to monthNow, so this check returns here. The
            // rest runs only on cancel: if an earlier pick left non-empty values, none of them
            // equals the empty strings, so the stored date and time are cleared and page 1 is
            // reloaded unfiltered; if nothing was picked, the empty values match and it returns.
            if (monthNow.equals(postMonth) || yearNow.equals(postYear) || dayNow.equals(postDay)) {
                return;
            }
            postMonth = monthNow;
            postYear = yearNow;
            postDay = dayNow;
            time = "";
            index = 1;
            initData();

        }
    };

    private void initData() {
        // Every new request gets a higher number; each fetcher copies it, and its callbacks ignore
        // a reply once a newer request exists.
        requestSeq++;
        // Page 1 clears the rows before sending, and the notify below shows the empty list while
        // waiting; overRefresh then ends any refresh or load indicator right away.
        if (index == 1) {
            list.clear();
        }

        // seletedItem is always one of the three constants, so no default branch is reached.
        switch (seletedItem) {
            case GETHOUSEIN:
                getRentIn();
                break;
            case RENTOUT:
                getRentOut();
                break;
            case DEPOSITE:
                getDeposite();
                break;
        }
        adapter.notifyDataSetChanged();
        overRefresh();
    }

    /**
     * 获取诚意金数据
     */
    private void getDeposite() {
        // Sequence of this request, compared against requestSeq when the reply comes back.
        final int seq = requestSeq;
        // The values array pairs by position with the names after it: companyid, currentPage,
        // earnestTime, type1. Both index and time are read when the request is built, and an empty
        // time is sent as empty rather than converted.
        new BaseRequest<Bean_MyPerformance_Deposite>()
                .send(new TypeToken<Bean_MyPerformance_Deposite>() {
                }, Config.MYPERFORMANCE_DEPOSIT, "", new BaseRequest.ResultCallback<Bean_MyPerformance_Deposite>() {
                    @Override
                    public void onError(String msg) {
                        if (seq != requestSeq) return;
                        // After an error index goes back to 1, so the next load-more clears the
                        // list and fetches page 1 again.
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                        index = 1;
                        overRefresh();
                    }

                    @Override
                    public void onResult(Bean_MyPerformance_Deposite result) {
                        if (seq != requestSeq) return;
                        // A null result only stops the indicators; index and the load-more state
                        // stay as they were.
                        if (result == null) {
                            overRefresh();
                            return;
                        }
                        // A page-1 reply replaces the list rather than adding to it.
                        if (index == 1) {
                            list.clear();
                        }
                        // A maxPage of 0 shows whatever rows came back and turns off load-more. A
                        // maxPage below index means the page is past the end, so nothing is added.
                        // Otherwise rows are added and index moves on. Example with maxPage 3:
                        // requests for pages 1, 2 and 3 each add rows and leave index at 2, 3, 4;
                        // the next load-more sends 4, and because 3 < 4 load-more is turned off.
                        if (result.getMaxPage() == 0) {
                            overRefresh();
                            index = 1;
                            for (Bean_MyPerformance_Deposite.ResultBean resultBean : result.getResult()) {
                                creatDepositeData(resultBean);
                            }
                            adapter.notifyDataSetChanged();
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);

                        } else if (result.getMaxPage() < index) {
                            overRefresh();
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            Ctoast.show("没有您的数据了", Toast.LENGTH_SHORT);
                        } else {
                            index++;
                            overRefresh();
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            for (Bean_MyPerformance_Deposite.ResultBean resultBean : result.getResult()) {
                                creatDepositeData(resultBean);
                            }
                            adapter.notifyDataSetChanged();
                        }


                    }
                }, new String[]{
                        Find_User_Company_Utils.FindUser().getCompanyid(),
                        index + "",
                        TextUtils.isEmpty(time) ? "" : Ctime.getDateToString4(Ctime.toMill(time)),
                        rentType,
                }, "companyid", "currentPage", "earnestTime", "type1");
    }

    /**
     * Turns one deposit record into a display row tagged with the current tab.
     */
    private void creatDepositeData(Bean_MyPerformance_Deposite.ResultBean resultBean) {
        Bean_ShowItem bean_showItem = new Bean_ShowItem();
        bean_showItem.setType(seletedItem);
        bean_showItem.setHouseId(resultBean.getHouseid());
        bean_showItem.setSaletype(resultBean.getType());
        String saletype = "";
        // A null or unknown type leaves saletype empty, so the title ends in "【】".
        switch (resultBean.getType() == null ? "" : resultBean.getType()) {
            case "housing":
                saletype = "整租";
                break;
            case "cotenant":
                saletype = "合租";
                break;
            case "focus":
                saletype = "集中";
        }
        // Title is address, house number, "-room" only when a room number exists, then the label
        // in 【】. For example house "3" and room "B" give "…3-B 【整租】".
        bean_showItem.setHeadTitle(resultBean.getAdrr()
                        + resultBean.getHousenum()
                        + (TextUtils.isEmpty(resultBean.getRoomnum()) ? "" : "-" + resultBean.getRoomnum())
                        + " 【" + saletype + "】"
        );
        bean_showItem.setHeadTime(Ctime.getTimestampToString(resultBean.getEarnestTime()));
        bean_showItem.setLine1Key1("租客姓名：");
        bean_showItem.setLine1value1(resultBean.getName());
        bean_showItem.setLine1Key2("预定期限：");
        // This local shadows the time field, which stays unchanged. Empty parts become "0", so a
        // limitYear of "1" with the others empty gives "1年0月0日".
        String time = (TextUtils.isEmpty(resultBean.getLimitYear()) ? "0" : resultBean.getLimitYear())
                + "年" +
                (TextUtils.isEmpty(resultBean.getLimitMonth()) ? "0" : resultBean.getLimitMonth())
                + "月" +
                (TextUtils.isEmpty(resultBean.getLimitDay()) ? "0" : resultBean.getLimitDay())
                + "日";
        bean_showItem.setLine1value2(time);

        bean_showItem.setLine2Key1("约定租金：");
        bean_showItem.setLine2value1(StringUtils.deleteDot(resultBean.getRentsMoney()));
        bean_showItem.setLine2Key2("付款方式：");
        bean_showItem.setLine2value2(resultBean.getPayMethod());
        bean_showItem.setLine3Key1("合同生效：");
        bean_showItem.setLine3value1(Ctime.getTimestampToString(resultBean.getStarttime()));
        bean_showItem.setLine3Key2("有效时间：");
        bean_showItem.setLine3value2(Ctime.getTimestampToString(resultBean.getValidTime()));

        // The receipt id and the record id go into two similarly named setters.
        bean_showItem.seteDeposteId(resultBean.getReceiptid());
        bean_showItem.setDeposteId(resultBean.getId());

        bean_showItem.setSendmail(resultBean.getSendemail());
        bean_showItem.setSendtime(resultBean.getSendtime());
        bean_showItem.setHasSignture(resultBean.getSignature());
        bean_showItem.setIsSend(resultBean.getIssend());

        list.add(bean_showItem);

    }

    /**
     * 获取租出信息
     */
    private void getRentOut() {
        // Same flow as getDeposite, but the summary counts are filled before the list is handled,
        // and time is sent as is under signingTime.
        final int seq = requestSeq;
        new BaseRequest<Bean_MyPerfomance_RentOut>()
                .send(new TypeToken<Bean_MyPerfomance_RentOut>() {
                }, Config.MYPERFORMANCE_RENTOUT, "", new BaseRequest.ResultCallback<Bean_MyPerfomance_RentOut>() {
                    @Override
                    public void onError(String msg) {
                        if (seq != requestSeq) return;
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                        index = 1;
                        overRefresh();
                    }

                    @Override
                    public void onResult(Bean_MyPerfomance_RentOut result) {
                        if (seq != requestSeq) return;
                        if (result == null) {
                            overRefresh();
                            return;
                        }
                        // count2 is shown again here; the scroll listener still decides whether
                        // the strip as a whole is visible.
                        count2.setVisibility(View.VISIBLE);
                        count1.setText("总条数：" + result.getMaxCount() + "条");
                        count2.setText("平均租期：" + result.getAverage() + "月");

                        if (index == 1) {
                            list.clear();
                        }

                        // Paging follows the same three cases as the deposit reply.
                        if (result.getMaxPage() == 0) {
                            overRefresh();
                            index = 1;
                            for (Bean_MyPerfomance_RentOut.ResultBean resultBean : result.getResult()) {
                                creatRentOutData(resultBean);
                            }
                            adapter.notifyDataSetChanged();
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);

                        } else if (result.getMaxPage() < index) {
                            overRefresh();
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            Ctoast.show("没有您的数据了", Toast.LENGTH_SHORT);
                        } else {
                            index++;
                            overRefresh();
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            for (Bean_MyPerfomance_RentOut.ResultBean resultBean : result.getResult()) {
                                creatRentOutData(resultBean);
                            }
                            adapter.notifyDataSetChanged();
                        }


                    }

                }, new String[]{
                        Find_User_Company_Utils.FindUser().getCompanyid(),
                        index + "",
                        time,
                        rentType,
                }, "companyid", "currentPage", "signingTime", "type1");

    }

    /**
     * Turns one rent-out record into a display row, keeping the extra ids and contract fields on
     * the item.
     */
    private void creatRentOutData(Bean_MyPerfomance_RentOut.ResultBean resultBean) {
        Bean_ShowItem bean_showItem = new Bean_ShowItem();
        bean_showItem.setType(seletedItem);
        bean_showItem.setHouseId(resultBean.getHousingId());
        bean_showItem.setRoomId(resultBean.getRoomId());
        bean_showItem.setTenantId(resultBean.getTenantsId());
        bean_showItem.setSaletype(resultBean.getType1());
        // The room number is joined directly after the house number with no separator, and type1
        // is shown as the server sent it.
        bean_showItem.setHeadTitle(resultBean.getPropertyAdrr()
                        + resultBean.getHouseNumber()
                        + (resultBean.getRoomNumber())
                        + " 【" + resultBean.getType1() + "】"
        );
        bean_showItem.setHeadTime(Ctime.getTimestampToString(resultBean.getSigningTime()));
        bean_showItem.setLine1Key1("租客姓名：");
        bean_showItem.setLine1value1(resultBean.getName());
        bean_showItem.setLine1Key2("合同期限：");
        bean_showItem.setLine1value2(resultBean.getLimitYear());

        bean_showItem.setLine2Key1("出  房  价：");
        bean_showItem.setLine2value1(StringUtils.deleteDot(resultBean.getRentsMoney()));
        bean_showItem.setLine2Key2("付款方式：");
        bean_showItem.setLine2value2(resultBean.getPaymentMethods());
        bean_showItem.setLine3Key1("合同生效：");
        bean_showItem.setLine3value1(Ctime.getTimestampToString(resultBean.getLeaseStarttime()));
        bean_showItem.setLine3Key2("合同到期：");
        bean_showItem.setLine3value2(Ctime.getTimestampToString(resultBean.getLeaseEndtime()));
        bean_showItem.setContractId(resultBean.getContractid());
        bean_showItem.setDeliveryId(resultBean.getDeliveryid());
        bean_showItem.setContract(resultBean.getContract());
        bean_showItem.setDelivery(resultBean.getDelivery());
        bean_showItem.setArea(resultBean.getHouseArea());
        bean_showItem.setStoreName(resultBean.getStoreName());
        bean_showItem.setGrouping(resultBean.getGrouping());
        bean_showItem.setContractType(resultBean.getContract_type());
        bean_showItem.setStore(resultBean.getStore());
        bean_showItem.setIsFaceToFace(resultBean.getIsupload_img());
        bean_showItem.setTenantsphone(resultBean.getPhone());
//签约类型
        bean_showItem.setSigintype(resultBean.getSigintype());
        // Only an installsize of exactly "0" clears the flag; null or any other value sets it.
        if ("0".equals(resultBean.getInstallsize())) {
            bean_showItem.setSetConstract(false);
        } else {
            bean_showItem.setSetConstract(true);
        }

        list.add(bean_showItem);

    }


    /**
     * 获取租入信息
     */
    private void getRentIn() {
        // Same flow as getRentOut, plus the rent-situation value sent as "tag"; the second count
        // shows the rent difference with no unit.
        final int seq = requestSeq;
        new BaseRequest<Bean_MyPerformance_GetIn>()
                .send(new TypeToken<Bean_MyPerformance_GetIn>() {
                }, Config.MYPERFORMANCE_RENTIN, "", new BaseRequest.ResultCallback<Bean_MyPerformance_GetIn>() {
                    @Override
                    public void onError(String msg) {
                        if (seq != requestSeq) return;
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                        index = 1;
                        overRefresh();
                    }

                    @Override
                    public void onResult(Bean_MyPerformance_GetIn result) {
                        if (seq != requestSeq) return;
                        if (result == null) {
                            overRefresh();
                            return;
                        }
                        count2.setVisibility(View.VISIBLE);
                        count1.setText("总条数：" + result.getMaxCount() + "条");
                        count2.setText("平均租差：" + result.getRentDifference());

                        if (index == 1) {
                            list.clear();
                        }

                        // Paging follows the same three cases as the deposit reply.
                        if (result.getMaxPage() == 0) {
                            overRefresh();
                            index = 1;
                            for (Bean_MyPerformance_GetIn.ResultBean resultBean : result.getResult()) {
                                creatGetInData(resultBean);
                            }
                            adapter.notifyDataSetChanged();
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);

                        } else if (result.getMaxPage() < index) {
                            overRefresh();
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            Ctoast.show("没有您的数据了", Toast.LENGTH_SHORT);
                        } else {
                            index++;
                            overRefresh();
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            for (Bean_MyPerformance_GetIn.ResultBean resultBean : result.getResult()) {
                                creatGetInData(resultBean);
                            }
                            adapter.notifyDataSetChanged();
                        }


                    }

                }, new String[]{
                        Find_User_Company_Utils.FindUser().getCompanyid(),
                        index + "",
                        time,
                        rentType,
                        rentSituations
                }, "companyid", "currentPage", "signingTime", "type1", "tag");


    }

    /**
     * Turns one rent-in record into a display row, adding the fitment date, vacancy time and price
     * difference.
     */
    private void creatGetInData(Bean_MyPerformance_GetIn.ResultBean resultBean) {
        Bean_ShowItem bean_showItem = new Bean_ShowItem();
        bean_showItem.setType(seletedItem);
        bean_showItem.setHouseId(resultBean.getHousingId());
        bean_showItem.setSaletype(resultBean.getType1());
        bean_showItem.setHeadTitle(resultBean.getPropertyAdrr()
                        + resultBean.getHouseNumber()
                        + " 【" + resultBean.getType1() + "】"
        );
        bean_showItem.setHeadTime(Ctime.getTimestampToString(resultBean.getSingningTime()));
        bean_showItem.setLine1Key1("户　　型：");
        bean_showItem.setLine1value1(resultBean.getHouseDoor());
        bean_showItem.setLine1Key2("合同期限：");
        bean_showItem.setLine1value2(resultBean.getLimitYear());

        bean_showItem.setLine2Key1("收  房  价：");
        bean_showItem.setLine2value1(StringUtils.deleteDot(resultBean.getJoePrice()));
        bean_showItem.setLine2Key2("出  房  价：");
        bean_showItem.setLine2value2(resultBean.getRentsMoney());
        bean_showItem.setDecorationTime(resultBean.getFitmentDate());
        bean_showItem.setFreeTime(resultBean.getVacancyTime());
        bean_showItem.setPriceDefference(StringUtils.deleteDot(resultBean.getCj()));


        // For 整租 a tag of "1" shows "未租" and any other tag "已租". For 合租 the room is "已租完" only
        // when room_count equals count as a string, and a null room_count counts as not full.
        // Other types leave the rent situation unset.
        if ("整租".equals(resultBean.getType1())) {
            //1 未租完，0已租完
            bean_showItem.setRentSituation("1".equals(resultBean.getTag()) ? "未租" : "已租");
        } else if ("合租".equals(resultBean.getType1())) {
            if (resultBean.getRoom_count() != null && resultBean.getRoom_count().equals(resultBean.getCount())) {
                bean_showItem.setRentSituation("已租完");
            } else {
                bean_showItem.setRentSituation("未租完");
            }
        }

        list.add(bean_showItem);
    }


    @OnClick(R.id.Back)
    public void onViewClicked() {
        finish();
    }

    /**
     * A pull-down always restarts from page 1.
     */
    @Override
    public void onRefresh() {
        index = 1;
        initData();
    }

    /**
     * Sends the current index, which after a successful page already points at the next one.
     */
    @Override
    public void onLoadMore() {
        initData();
    }

    /**
     * Safe to call repeatedly: it only turns off the indicator that is active, and does nothing
     * while the layout is null.
     */
    public void overRefresh() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }

        }
    }

    /**
     * Runs on a tab switch before initView. It drops the rent-situation and month filters and
     * restarts at page 1, but keeps the type filter, converted to the form the new tab uses:
     * Chinese labels on tabs 0 and 1, English codes on tab 2. For example "cotenant" becomes "合租"
     * on tab 0, while 集中 in either form becomes empty there because tab 0 has no such option.
     * postYear, postMonth and postDay are kept.
     */
    private void clearData() {

        rentSituations = "";
        if (seletedItem == GETHOUSEIN) {
            if (rentType.equals("housing")) {
                rentType = "整租";
            } else if (rentType.equals("cotenant")) {
                rentType = "合租";
            } else if (rentType.equals("focus") || rentType.equals("集中")) {
                rentType = "";
            } else if (rentType.equals("整租")) {
                rentType = "整租";
            } else if (rentType.equals("合租")) {
                rentType = "合租";
            }
        } else if (seletedItem == RENTOUT) {
            if (rentType.equals("housing")) {
                rentType = "整租";
            } else if (rentType.equals("cotenant")) {
                rentType = "合租";
            } else if (rentType.equals("focus")) {
                rentType = "集中";
            } else if (rentType.equals("整租")) {
                rentType = "整租";
            } else if (rentType.equals("合租")) {
                rentType = "合租";
            }
        } else if (seletedItem == DEPOSITE) {
            if (rentType.equals("整租")) {
                rentType = "housing";
            } else if (rentType.equals("合租")) {
                rentType = "cotenant";
            } else if (rentType.equals("集中")) {
                rentType = "focus";
            }
        }
        time = "";
        index = 1;

    }
}
