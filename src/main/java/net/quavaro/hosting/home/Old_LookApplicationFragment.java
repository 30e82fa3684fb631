/*
 * Shows a paged list of application records from the server, with two tabs that switch between
 * request sets (hand "1" and "2") and a third tab that opens a filter popup for time and type. The
 * filter state lives in string fields (hand, type, regtime, userid, name, countid) plus
 * currentPage. Every path that changes the filters resets currentPage to 1 and then either calls
 * getCount directly or turns on the refresh header, whose listener onRefresh calls it. getCount
 * sends all the filters and replaces the list on page 1 or appends to it on later pages. The type
 * options come from a separate request and join the popup's conditions only after that request
 * returns.
 */
package net.quavaro.hosting.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.DatePickerDialog;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.popup.ActionBean;
import net.quavaro.hosting.popup.ActionStr;
import net.quavaro.hosting.popup.MulConditionPopup;
import net.quavaro.hosting.recycledivider.RecycleViewDivider;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.Hook;

import org.kymjs.kjframe.utils.DensityUtils;

public class Old_LookApplicationFragment extends FragmentBase implements TabLayout.OnTabSelectedListener, OnRefreshListener, OnLoadMoreListener, Old_AdapterLookApplication.ItemClick {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.ivSuccessHook)
    Hook ivSuccessHook;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    Unbinder unbinder;
    /**
     * Shared by initAlltypeData and getCount, and dismissed in every callback of both, so it must
     * exist before either request is sent.
     */
    public Dialog loadingShow;
    private View header;//头布局
    private View footer;
    private Old_AdapterLookApplication mAdapter;
    MulConditionPopup mConditionPopup;
    /**
     * Maps a popup heading to its options: "时间" is filled in onViewCreated, and "类型" is added only
     * when initAlltypeData returns a non-null result.
     */
    Map<String, List<? extends ActionBean>> mConditions;
    /**
     * Sent as "hand". Tab 0 sets it to "1" and tab 1 to "2", while any popup choice clears it to
     * "".
     */
    String hand = "";
    String type = "";
    /**
     * Holds a year-month string built in showDatePickerDialog, but is sent under the parameter
     * name "createtime".
     */
    String regtime = "";
    String userid = "";
    String name = "";
    String countid = "";
    /**
     * Is 1-based; page 1 replaces the list and higher pages append to it.
     */
    int currentPage = 1;
    /**
     * The same instance is handed to the adapter and is only mutated in place, so
     * notifyDataSetChanged sees the new rows.
     */
    List<LookApplicationInfo> list = new ArrayList<>();

    /**
     * Created on the first call to showDatePickerDialog and then updated with each confirmed date,
     * so the picker reopens on the last chosen year and month.
     */
    Calendar mCalendar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_look_application, container, false);
        // The returned Unbinder is kept so onDestroyView can null the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches page 1 with the current filters every time the fragment resumes.
        // loadingShow already exists here because onViewCreated runs before onResume.
        currentPage = 1;
        getCount();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        initTabViews();
        mTabLayout.addOnTabSelectedListener(this);
        // Must be created before the first getCount, which onResume triggers after this method.
        loadingShow = new Loading(getActivity(), R.style.MyDialog);
        footer = getActivity().getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        header = getActivity().getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        //头布局监听，和底部加载监听要在刚进入页面就手动设置
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Binds the adapter to the shared list field and registers this fragment as its item-click
        // receiver.
        mAdapter = new Old_AdapterLookApplication(list, getActivity(), this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent));

        swipeTarget.setAdapter(mAdapter);
        mConditions = new HashMap<>();
        List<ActionBean> timeCondition = new ArrayList<>();
        // Choosing "不限" clears regtime, and choosing "选择时间" opens the month picker.
        timeCondition.add(new ActionStr("不限"));
        timeCondition.add(new ActionStr("选择时间"));
        mConditions.put("时间", timeCondition);
        mConditionPopup = new MulConditionPopup();
        //第一个为筛选内容，第二个为具体的类型
        mConditionPopup.setCallBack(new MulConditionPopup.CallBack() {
            @Override
            public void result(String firstValue, ActionBean sencondValue) {
                // firstValue is the popup heading that was tapped; every heading other than "时间"
                // is treated as the type filter.
                switch (firstValue) {
                    case "时间":
                        hand = "";
                        userid = "";
                        countid = "";
                        currentPage = 1;
                        if (sencondValue.getShow().equals("不限")) {
                            regtime = "";
                            swipeToLoadLayout.setRefreshing(true);
                        } else {
                            // This branch does not refresh here; the picker refreshes only when
                            // the chosen month differs from regtime.
                            showDatePickerDialog();
                        }
                        break;
                    default:
                        hand = "";
                        userid = "";
                        countid = "";
                        currentPage = 1;
                        if (sencondValue.getShow().equals("不限")) {
                            type = "";
                        } else {
                            // The cast holds because the "类型" list is built only from
                            // ApplicationListBean items. Picking a bean sends its dicval as the
                            // type filter.
                            type = ((LookApplicationAlltypeResult.ApplicationListBean) sencondValue).dicval;
                        }
                        swipeToLoadLayout.setRefreshing(true);

                        break;
                }
            }
        });
        // Sets the same starting filters as tab 0, and turning on the refresh header loads page 1
        // through onRefresh.
        hand = "1";
        type = "";
        regtime = "";
        userid = Find_User_Company_Utils.FindUser().getUserid();
        currentPage = 1;
        countid = "";
        swipeToLoadLayout.setRefreshing(true);
        initAlltypeData();
    }

    /**
     * Fetches the company's application types and stores them under "类型" with a leading "不限"
     * option whose value is empty. On a null result the key is never added; on an error the user
     * only sees a toast.
     */
    private void initAlltypeData() {
        loadingShow.show();
        new BaseRequest<LookApplicationAlltypeResult>()
                .send(new TypeToken<LookApplicationAlltypeResult>() {
                              },

                        Config.GETAPPLICATIONLIST,
                        "",
                        new BaseRequest.ResultCallback<LookApplicationAlltypeResult>() {

                            @Override
                            public void onError(String e) {
                                loadingShow.dismiss();
                                Ctoast.show("网络异常", Toast.LENGTH_LONG);
                            }

                            @Override
                            public void onResult(LookApplicationAlltypeResult result) {
                                loadingShow.dismiss();
                                if (result != null) {
                                    List<LookApplicationAlltypeResult.ApplicationListBean> types = new ArrayList<>();
                                    types.add(new LookApplicationAlltypeResult.ApplicationListBean("不限", ""));
                                    types.addAll(result.applicationList);
                                    mConditions.put("类型", types);
                                }
                            }
                        },
                        new String[]{Find_User_Company_Utils.FindUser().getCompanyid()},
                        "companyid"
                );
    }

    /**
     * Posts all eight filters as parallel value and name arrays that must stay in the same order.
     * On page 1 a non-null result replaces the list, and a null result keeps the old rows. On
     * later pages rows are appended only while currentPage is at most MaxPage.
     */
    private void getCount() {
        loadingShow.show();
        new BaseRequest<LookApplicationResult>()
                .send(new TypeToken<LookApplicationResult>() {
                              },

                        Config.FINDAPPLY,
                        "",
                        new BaseRequest.ResultCallback<LookApplicationResult>() {

                            @Override
                            public void onError(String e) {
                                loadingShow.dismiss();
                                // Runs in both callbacks so the header and footer retract whether
                                // the request succeeds or fails.
                                overRefresh();
                                Ctoast.showNetWrong();

                            }

                            @Override
                            public void onResult(LookApplicationResult result) {
                                loadingShow.dismiss();
                                overRefresh();
                                if (result != null) {
                                    if (currentPage == 1) {
                                        if (result.result != null) {
                                            list.clear();
                                            list.addAll(result.result);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // For example, with MaxPage 2 a load-more request for page
                                        // 3 leaves the list unchanged and shows "没有更多".
                                        if (result.result != null && currentPage <= result.MaxPage) {
                                            list.addAll(result.result);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            Ctoast.show("没有更多", Toast.LENGTH_SHORT);
                                        }
                                    }
                                }
                            }
                        },
                        new String[]{currentPage + "", userid, Find_User_Company_Utils.FindUser().getCompanyid(), hand, type, regtime, name, countid},
                        "currentPage", "userid", "companyid", "hand", "type", "createtime", "name", "countid"
                );
    }

    private DatePickerDialog datePickerDialog;

    /**
     * Builds the dialog only once and reuses it afterwards. Each opening starts on mCalendar's
     * year and month with the day fixed at 1.
     */
    private void showDatePickerDialog() {
        if (datePickerDialog == null) {
            mCalendar = Calendar.getInstance();
            DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {

                @Override
                public void onDatePickerClick(boolean choose) {

                    if (choose) {
                        mCalendar.set(Calendar.YEAR, datePickerDialog.getYear());
                        mCalendar.set(Calendar.MONTH, datePickerDialog.getMonth());
                        mCalendar.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDay());
                        // getMonth is zero-based, so 1 is added and single digits get a leading
                        // zero; for example 2 becomes "03", giving "<year>-03".
                        String monthNow = "" + (datePickerDialog.getMonth() + 1);
                        if (monthNow.length() == 1) {
                            monthNow = 0 + monthNow;
                        }
                        String yearNow = "" + datePickerDialog.getYear();
                        String postMonth = yearNow + "-" + monthNow;
                        // Confirming the month that is already filtered is a no-op, so no refresh
                        // is started.
                        if (!postMonth.equals(regtime)) {
                            regtime = postMonth;
                            swipeToLoadLayout.setRefreshing(true);
                        }
                    }
                }
            };
            datePickerDialog = new DatePickerDialog(getActivity(), R.style.HoloNotice, onDatePickerClick);
        }
        datePickerDialog.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), 1, false);
        datePickerDialog.show();

    }

    @Override
    public void onLoadMore() {
        // Advances the page before fetching; getCount then appends the result or reports that
        // there are no more rows.
        currentPage++;
        getCount();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getCount();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs 0 and 1 reset every filter except name and reload page 1. Tab 2 only opens the
        // filter popup and leaves the current filters unchanged.
        switch (tab.getPosition()) {
            case 0://我的申请
                hand = "1";
                type = "";
                regtime = "";
                userid = Find_User_Company_Utils.FindUser().getUserid();
                currentPage = 1;
                countid = "";
                swipeToLoadLayout.setRefreshing(true);
                break;
            case 1://我的审批
                hand = "2";
                type = "";
                regtime = "";
                userid = Find_User_Company_Utils.FindUser().getUserid();
                countid = "";
                currentPage = 1;
                swipeToLoadLayout.setRefreshing(true);
                break;
            case 2:
                mConditionPopup.showPopup(getActivity(), mTabLayout, mConditions);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting tab 2 reopens the popup; reselecting the other tabs does nothing, because
        // they have no popup.
        if (tab.getPosition() == 2) {
            mConditionPopup.showPopup(getActivity(), mTabLayout, mConditions);
        }
    }

    /**
     * Adds three tabs that share one custom layout, sets each tab icon's bottom margin to 0, and
     * draws a gray divider with 10dp padding between tabs. The divider goes on the TabLayout's
     * first child, which is the strip that holds the tab views.
     */
    private void initTabViews() {
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_view_application).setText("我的申请"));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_view_application).setText("我的审批"));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_view_application).setText("查询").setIcon(R.drawable.tab_icon_application));
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            //拿到 Tab 的自定义布局
            View view = mTabLayout.getTabAt(i).getCustomView();
            //拿到 tab 的图片
            ImageView icon = (ImageView) view.findViewById(android.R.id.icon);
            //获取图片布局参数
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
            //更改布局参数的下边距
            lp.bottomMargin = DensityUtils.dip2px(getActivity(), 0);
            //请求重新测量布局
            icon.requestLayout();
        }
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.gray_line));
        linearLayout.setDividerPadding(DensityUtils.dip2px(getActivity(), 10));
    }


    //加载完毕之后把头布局和底部布局缩回去
    public void overRefresh() {
        // The null check matters because a response can arrive after onDestroyView, when the
        // unbind step has already set swipeToLoadLayout to null.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every @BindView field is null, so later callbacks must not touch those
        // fields unless they check for null.
        unbinder.unbind();
        mConditionPopup.dismiss();
    }

    @Override
    public void itemClick(LookApplicationInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("listType", mTabLayout.getSelectedTabPosition() + "");
        bundle.putString("id", info.id);
        bundle.putString("type", info.type);
        bundle.putString("applytype", info.applytype);
        ActUtil.add_activity(getActivity(), Old_Check_Detail_Activity.class, bundle, 1, true, 0x07);
    }


    /**
     * Keeps the tab and popup filters and replaces only name, then fetches page 1 directly without
     * the refresh header. The tabs and popup never reset name, so a search term stays in force
     * until search is called again.
     */
    public void search(String searchString) {
        currentPage = 1;
        name = searchString;
        getCount();
    }
}
