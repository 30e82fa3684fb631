/*
 * Shows a paged, filterable list of applications from Config.FINDAPPLY on two tabs: the first
 * lists all applications or only the user's own, and the second lists approvals. The filter fields
 * (hand, userid, type, applymenuid, regtime, name, countid, myapply) are shared state. Tab
 * selection, the popups, the date picker and search() set them, and getCount sends them all with
 * currentPage. Page 1 replaces the list and later pages append to it. The root view is cached, so
 * initView runs once, and an ACTION_NEED_REFRESH broadcast reloads page 1 and restores the saved
 * scroll position.
 */
package net.quavaro.hosting.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.PopupWindow;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.DatePickerDialog;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.home.bean.ApprovedListBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.popup.ActionBean;
import net.quavaro.hosting.popup.ActionPopup;
import net.quavaro.hosting.popup.ActionStr;
import net.quavaro.hosting.popup.MulConditionPopup;
import net.quavaro.hosting.popup.SingleConditionPopup;
import net.quavaro.hosting.recycledivider.RecycleViewDivider;
import net.quavaro.hosting.total.Check_Detail_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.Hook;

import org.kymjs.kjframe.utils.DensityUtils;

public class LookApplicationFragment extends FragmentBase implements TabLayout.OnTabSelectedListener,
        OnRefreshListener, OnLoadMoreListener, AdapterLookApplication.ItemClick {

    /**
     * Broadcast action that makes this fragment reload page 1; NeedRefreshReciver is registered
     * for this action only.
     */
    public static final String ACTION_NEED_REFRESH = "net.quavaro.hosting.need_refresh";
    /**
     * Root view kept across view recreation; onCreateView inflates it and runs initView only while
     * it is null, and otherwise just rebinds ButterKnife to it.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(net.quavaro.hosting.R.layout.fragment_look_application, container, false);
            unbinder = ButterKnife.bind(this, view);
            // hasPower is true for the login name "admin" or for a user holding the authority for
            // that path. It must be set before initView, which reads it to label the first tab,
            // attach its popup and pick the starting hand and userid.
            if (!Find_User_Company_Utils.FindUser().getLoginname().equals("admin") && !Find_Auth_Utils.findAuthById("/applyManageContronller/findAllApplyByUserId.action")) {//第一个tab的权限
                hasPower = false;
            } else {
                hasPower = true;
            }

            initView();
        } else {
            unbinder = ButterKnife.bind(this, view);
        }

        // Called on every onCreateView, but the receiver is created and registered only while
        // refreshReciver is null, so it is registered once per fragment instance.
        registerShowDeleteReceiver();

        return view;
    }

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    private View header;
    private View footer;
    private AdapterLookApplication mAdapter;
    /**
     * Values sent as "hand": "2" for the approval list, "1" for the user's own applications and
     * empty for all applications.
     */
    private static String TYPE_MY_APPROVAL = "2";
    private static String TYPE_MY_APPLY = "1";
    private static String TYPE_ALL = "";
    /**
     * Holds one of the TYPE_* values and decides which list the server returns.
     */
    String hand = "";
    /**
     * type and applymenuid both take the chosen template's dicval, and both are cleared when "不限"
     * or a tab or list popup resets filters.
     */
    String type = "";
    String applymenuid = "";
    /**
     * Year and two-digit month picked in the date dialog, sent as "createtime"; empty means no
     * time filter.
     */
    String regtime = "";
    String name = "";
    String countid = "";
    String userid = "";
    /**
     * Sent as "status": empty for all approvals, "1" or "2" for the second or third entry of
     * selectMyApply.
     */
    String myapply = "";
    /**
     * 1-based page. onLoadMore raises it before the request, and getCount lowers it again when a
     * later page fails or comes back past MaxPage.
     */
    int currentPage = 1;
    /**
     * Same list object the adapter was built with; getCount changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<LookApplicationInfo> list = new ArrayList<LookApplicationInfo>();
    private DatePickerDialog datePickerDialog;
    TextView tv_number;
    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;
    /**
     * Maps a condition title to the options MulConditionPopup shows. "时间" is filled in initView
     * and "类型" after initAlltypeData succeeds.
     */
    Map<String, List<? extends ActionBean>> mConditions;
    @BindView(net.quavaro.hosting.R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(net.quavaro.hosting.R.id.ivSuccessHook)
    Hook ivSuccessHook;
    MulConditionPopup mConditionPopup;
    public Dialog loadingShow;

    /**
     * Whether the user may see all applications; set in onCreateView before initView.
     */
    public boolean hasPower = false;

    private SingleConditionPopup mSelectApplyOrAllPop;
    private SingleConditionPopup mSelectMyApply;

    /**
     * Popup labels. The callbacks and tabOne compare against these entries by index, so their
     * order decides the filter chosen.
     */
    private String[] selectApplyOrAllDatas = new String[]{"全部", "我的申请"};
    private String[] selectMyApply = new String[]{"全部审批", "未审批", "已审批"};
    NeedRefreshReciver refreshReciver;

    private void registerShowDeleteReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NEED_REFRESH);
        // The null check keeps a second onCreateView from registering another receiver.
        if (refreshReciver == null) {
            refreshReciver = new NeedRefreshReciver();
            getActivity().registerReceiver(refreshReciver, filter);
        }
    }

    /**
     * Paired with the registration done through the activity; called from onDestroy, so the
     * receiver stays active while the fragment exists without a view.
     */
    private void unRegisterShowDeleteReceiver() {
        getActivity().unregisterReceiver(refreshReciver);
    }

    class NeedRefreshReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Page 1 makes the reply replace the list instead of appending to it.
            currentPage = 1;
            getCount();
            // scrolledY holds the adapter position of the top visible row and scrolledX its top
            // offset, both saved by the scroll listener. This scroll runs right after the request
            // is sent, not after the new data arrives.
            if (swipeTarget != null && swipeTarget.getLayoutManager()!=null&&scrolledY>=0) {
                ((LinearLayoutManager) swipeTarget.getLayoutManager()).scrollToPositionWithOffset(scrolledY,scrolledX);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the activity the receiver was registered on in
        // registerShowDeleteReceiver.
        unRegisterShowDeleteReceiver();
    }

    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    Unbinder unbinder;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;

    /**
     * Needs the ButterKnife-bound views and hasPower. Its order is tabs, swipe layout, adapter,
     * condition popups, starting filters, then the type menu request and a first getCount.
     */
    private void initView() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        initTabViews();
        mTabLayout.addOnTabSelectedListener(this);

        // Dialog shown only while initAlltypeData waits for the type menu.
        loadingShow = new Loading(getActivity(), R.style.MyDialog);

        footer = getActivity().getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        // 设置下拉刷新的样式
        header = getActivity().getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        mAdapter = new AdapterLookApplication(list, getActivity(), this);
        // Tells the adapter which tab's layout to use; getCount updates this from tabIndex on each
        // reply.
        mAdapter.setListKind(mTabLayout.getSelectedTabPosition());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent));
        swipeTarget.setAdapter(mAdapter);
        /*保存滚动位置*/
        swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) swipeTarget.getLayoutManager();
                    View topview = layoutManager.getChildAt(0);//获取可视的第一个view
                    if (topview != null) {
                        // Pixel offset of the top child, which goes negative when it is partly
                        // scrolled off; for example, row 12 scrolled 40px up gives scrolledY 12
                        // and scrolledX -40.
                        scrolledX = topview.getTop();//获取与该view的顶部的偏移量
                        scrolledY = layoutManager.getPosition(topview);//得到该View的数组位置
                    }
                }
            }
        });
        mConditions = new HashMap<>();

        List<ActionBean> timeCondition = new ArrayList<>();
        timeCondition.add(new ActionStr("不限"));
        timeCondition.add(new ActionStr("选择时间"));
        mConditions.put("时间", timeCondition);

        mConditionPopup = new MulConditionPopup();
        // Sets filters only and does not call getCount; the reload comes from the dismiss listener
        // below.
        mConditionPopup.setCallBack(new MulConditionPopup.CallBack() {
            @Override
            public void result(String firstValue, ActionBean sencondValue) {
                 // An empty hand (the all list) sends no userid, and any other list sends the
                 // current user's id.
                 if (hand.equals(TYPE_ALL)){
                     userid = "";
                 }else {
                     userid = Find_User_Company_Utils.FindUser().getUserid();
                 }

                // The "时间" key picks a time filter. "不限" clears regtime, and otherwise the date
                // picker sets regtime when a date is confirmed. The default case handles the "类型"
                // options.
                switch (firstValue) {
                    case "时间":
                        countid = "";
                        currentPage = 1;
                        if (sencondValue.getShow().equals("不限")) {
                            regtime = "";
                        } else {
                            showDatePickerDialog();
                        }
                        break;
                    default:
                        countid = "";
                        currentPage = 1;
                        // "不限" in the type list clears regtime, type and applymenuid.
                        if (sencondValue.getShow().equals("不限")) {
                            regtime = "";
                            type = "";
                            applymenuid = "";
                        } else {
                            // Options other than "不限" are built in initAlltypeData as
                            // ApplicationListBean, so the cast holds for that key.
                            type = ((LookApplicationAlltypeResult.ApplicationListBean) sencondValue).dicval;
                            applymenuid = ((LookApplicationAlltypeResult.ApplicationListBean) sencondValue).dicval;
                        }
                        break;
                }
            }
        });
        // Starting list: users with hasPower see all applications with no userid, and the rest see
        // their own applications.
        if (hasPower) {
            hand = TYPE_ALL;
            setTabText(0, "全部");
            userid = "";
        } else {
            hand = TYPE_MY_APPLY;
            setTabText(0, "我的申请");
            userid = Find_User_Company_Utils.FindUser().getUserid();
        }

        mSelectApplyOrAllPop = new SingleConditionPopup();
        mSelectMyApply = new SingleConditionPopup();

        // Status popup: sets myapply, switches to the approval list, clears the type and time
        // filters and reloads at once.
        mSelectMyApply.setCallBack(new ActionPopup.CallBack() {
            @Override
            public void result(Object checkedObj) {
                if (checkedObj.equals(selectMyApply[0])) {
                    myapply = "";
                    setTabText(1, selectMyApply[0]);
                } else if (checkedObj.equals(selectMyApply[1])) {
                    myapply = "1";
                    setTabText(1, selectMyApply[1]);
                } else if (checkedObj.equals(selectMyApply[2])) {
                    myapply = "2";
                    setTabText(1, selectMyApply[2]);
                }

                hand = TYPE_MY_APPROVAL;

                //控制搜索不需要带+类型
                type = "";
                applymenuid = "";
                regtime = "";
                userid = Find_User_Company_Utils.FindUser().getUserid();
                countid = "";
                currentPage = 1;
                getCount();
            }
        });

        // First-tab popup switches between the all list and the user's own list and clears the
        // other filters. It does not call getCount, so the reload comes from the dismiss listener.
        mSelectApplyOrAllPop.setCallBack(new ActionPopup.CallBack() {
            @Override
            public void result(Object checkedObj) {
                if (checkedObj.equals(selectApplyOrAllDatas[0])) {
                    hand = TYPE_ALL;
                    userid = "";
                    countid = "";
                    currentPage = 1;
                    regtime = "";
                    type = "";
                    applymenuid = "";
                    setTabText(0, selectApplyOrAllDatas[0]);
                } else {
                    hand = TYPE_MY_APPLY;
                    //控制搜索不需要带+类型
                    type = "";
                    applymenuid = "";
                    regtime = "";
                    userid = Find_User_Company_Utils.FindUser().getUserid();
                    currentPage = 1;
                    countid = "";
                    setTabText(0, selectApplyOrAllDatas[1]);
                }
            }
        });

        // Starts with no type or time filter on page 1 before the first requests.
        type = "";
        applymenuid = "";
        regtime = "";
        currentPage = 1;
        countid = "";
        initAlltypeData();
        // Every popup, when dismissed, puts the swipe layout into its refreshing state, which the
        // list relies on to reload with the filters just set.
        PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                swipeToLoadLayout.setRefreshing(true);
            }
        };
        mSelectApplyOrAllPop.setOnDismissListener(dismissListener);
        mSelectMyApply.setOnDismissListener(dismissListener);
        mConditionPopup.setOnDismissListener(dismissListener);

        // tab_3 opens the multi-condition popup anchored under the tab bar, using the current
        // mConditions.
        view.findViewById(R.id.tab_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConditionPopup.showPopup(getActivity(), mTabLayout, mConditions);
            }
        });

        // Loads page 1 right away; a successful initAlltypeData calls getCount again, and both
        // calls request page 1, so each replaces the list.
        getCount();
    }

    /**
     * Saved by the scroll listener: scrolledX is the top child's pixel offset and scrolledY its
     * adapter position.
     */
    private int scrolledX=0;
    private int scrolledY=0;

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the notice count on each resume.
        getNoReadNumber();
    }

    private void getNoReadNumber() {
        // Sends the current user id and company id; only the error path has a visible effect, a
        // toast.
        new BaseRequest<Bean_HomeNotice>().send(new TypeToken<Bean_HomeNotice>() {
                }, Config.MAIN_GET_COUNT, "",
                new BaseRequest.ResultCallback<Bean_HomeNotice>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.show("通知数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_HomeNotice result) {
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getUserid(), Find_User_Company_Utils.FindUser().getCompanyid()}, "userid", "companyid");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Loads the apply templates for the company to fill the "类型" options. On success it reloads
     * page 1, and either way it closes the loading dialog.
     */
    private void initAlltypeData() {
        loadingShow.show();

        new BaseRequest<ApprovedListBean>().send(new TypeToken<ApprovedListBean>() {
                }, Config.GETAPPLYMENU, "",
                new BaseRequest.ResultCallback<ApprovedListBean>() {
                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(ApprovedListBean result) {
                        loadingShow.dismiss();
                        // The reply is skipped when the first-level menus are missing or empty,
                        // even though the option list is built from getApplyTemplates.
                        if (result == null || result.getApplyFirstmenus() == null || result.getApplyFirstmenus().isEmpty()) {
                            return;
                        } else {
                            List<LookApplicationAlltypeResult.ApplicationListBean> applicationList = new ArrayList<LookApplicationAlltypeResult.ApplicationListBean>();
                            for (int j = 0; j < result.getApplyTemplates().size(); j++) {
                                LookApplicationAlltypeResult.ApplicationListBean bean = new LookApplicationAlltypeResult.ApplicationListBean(result.getApplyTemplates().get(j).getText(), result.getApplyTemplates().get(j).getId());
                                applicationList.add(bean);
                            }
                            List<LookApplicationAlltypeResult.ApplicationListBean> types = new ArrayList<>();
                            // "不限" with an empty id always comes first; for example, two templates
                            // give three options.
                            types.add(new LookApplicationAlltypeResult.ApplicationListBean("不限", ""));
                            types.addAll(applicationList);
                            mConditions.put("类型", types);
                            getCount();
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");
    }

    /**
     * Sends every filter with the page. The values and keys pair by position, so regtime goes as
     * "createtime" and myapply as "status"; both arrays must change together.
     */
    private void getCount() {
        new BaseRequest<LookApplicationResult>().send(new TypeToken<LookApplicationResult>() {
                }, Config.FINDAPPLY, "",
                new BaseRequest.ResultCallback<LookApplicationResult>() {
                    @Override
                    public void onError(String e) {
                        overRefresh();
                        // A failed later page undoes the increment from onLoadMore, so the next
                        // load more asks for the same page.
                        if (currentPage > 1) currentPage--;
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(LookApplicationResult result) {
                        overRefresh();
                        if (result != null) {
                            // Page 1 replaces the list only when result.result is non-null, but
                            // the adapter is still updated and notified.
                            if (currentPage == 1) {
                                if (result.result != null) {
                                    list.clear();
                                    list.addAll(result.result);
                                }
                                int positionSelect = tabIndex;
                                mAdapter.setListKind(positionSelect);
                                mAdapter.notifyDataSetChanged();
                            } else if (result.result != null && currentPage <= result.MaxPage) {
                                list.addAll(result.result);
                                mAdapter.setListKind(tabIndex);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                currentPage--;
                                Ctoast.show("没有更多", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }, new String[]{currentPage + "", userid, Find_User_Company_Utils.FindUser().getCompanyid(), hand, type,
                regtime, name, countid, applymenuid, myapply},
                "currentPage", "userid", "companyid", "hand", "type", "createtime", "name", "countid", "applymenuid", "status");
    }

    Calendar mCalendar;

    /**
     * Creates the dialog and mCalendar once; mCalendar keeps the last confirmed year and month,
     * and the dialog reopens on them with day 1.
     */
    private void showDatePickerDialog() {

        if (datePickerDialog == null) {
            mCalendar = Calendar.getInstance();
            DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {
                @Override
                public void onDatePickerClick(final boolean choose) {
                    if (choose) {
                        mCalendar.set(Calendar.YEAR, datePickerDialog.getYear());
                        mCalendar.set(Calendar.MONTH, datePickerDialog.getMonth());
                        mCalendar.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDay());
                        // getMonth is 0-based and padded to two digits, so month index 2 becomes
                        // "03" and postMonth becomes the year, a dash and "03".
                        String monthNow = "" + (datePickerDialog.getMonth() + 1);
                        if (monthNow.length() == 1) {
                            monthNow = "0" + monthNow;
                        }
                        String yearNow = "" + datePickerDialog.getYear();
                        String postMonth = yearNow + "-" + monthNow;
                        // Reloads only when the month differs from the current filter; picking the
                        // same month does nothing.
                        if(!postMonth.equals(regtime)){
                            regtime=postMonth;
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
        // Raised before the request; getCount lowers it again on failure or when past MaxPage.
        currentPage = currentPage + 1;
        getCount();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes getCount replace the list.
        currentPage = 1;
        getCount();
    }

    /**
     * Tab whose layout the adapter uses for each reply; set in onTabSelected.
     */
    int tabIndex = 0;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 goes through tabOne. Tab 1 switches to the approval list, clears the status filter
        // and reloads page 1 with the other filters as they stand.
        switch (tab.getPosition()) {
            // tabOne sends the request before tabIndex becomes 0; the reply reads tabIndex when it
            // arrives.
            case 0:
                tabOne();
                tabIndex = 0;
                break;
            case 1:
                tabIndex = 1;
                myapply = "";
                hand = TYPE_MY_APPROVAL;
                userid = Find_User_Company_Utils.FindUser().getUserid();
                currentPage = 1;
                getCount();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }


    /**
     * Reselecting the first tab reloads only for users with hasPower. Reselecting the second
     * clears the status filter and reloads with the other filters unchanged, and currentPage is
     * not reset.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            if (hasPower){
                tabOne();
            }
        }
        if (tab.getPosition() == 1) {
            myapply = "";
            getCount();
        }
    }

    /**
     * Resets to the list named on the first tab (all or the user's own applications) and clears
     * the type and time filters before reloading page 1.
     */
    private void tabOne() {

        // True only with hasPower and a first-tab label equal to the first entry of
        // selectApplyOrAllDatas, so users without hasPower always get their own applications.
        boolean all = hasPower && selectApplyOrAllDatas[0].equals(((TextView) mTabLayout.getTabAt(0).getCustomView().findViewById(android.R.id.text1)).getText().toString());
        hand = all ? TYPE_ALL : TYPE_MY_APPLY;

        type = "";
        applymenuid = "";
        regtime = "";
        userid = all ? "" : Find_User_Company_Utils.FindUser().getUserid();
        currentPage = 1;
        countid = "";
        getCount();
    }

    private void setTabText(int tabIndex, String text) {
        // Depends on the custom tab view from new_tab_view_application having a text1 TextView.
        TextView tabTextName = (TextView) mTabLayout.getTabAt(tabIndex).getCustomView().findViewById(android.R.id.text1);
        tabTextName.setText(text);
    }

    /**
     * The first tab's label and icon depend on hasPower. Only the first tab (with hasPower) and
     * the second tab get icon click handlers that open the list and status popups.
     */
    private void initTabViews() {
        if (hasPower) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.new_tab_view_application).setText("全部").setIcon(R.drawable.tab_icon_application));
        }else {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.new_tab_view_application).setText("我的申请"));
        }
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.new_tab_view_application).setText("我的审批").setIcon(R.drawable.tab_icon_application));
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            ImageView icon = (ImageView) mTabLayout.getTabAt(i).getCustomView().findViewById(android.R.id.icon);
            if (i == 0 && hasPower) {
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectApplyOrAllPop.showPopup(getActivity(), mTabLayout, Arrays.asList(selectApplyOrAllDatas), null);
                    }
                });
            } else if (i == 1) {
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectMyApply.showPopup(getActivity(), mTabLayout, Arrays.asList(selectMyApply), null);
                    }
                });
            }
            // Sets the icon's bottom margin to 0 dp; this needs the icon's layout params to be
            // margin params.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
            lp.bottomMargin = DensityUtils.dip2px(getActivity(), 0);
            icon.requestLayout();
        }
        // The tab strip is the TabLayout's first child; a gray divider is drawn between tabs, 10
        // dp in from the edges.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.gray_line));
        linearLayout.setDividerPadding(DensityUtils.dip2px(getActivity(), 10));
    }

    /**
     * Stops whichever swipe indicator is running; called at the start of both request callbacks.
     * The null check covers a reply that arrives while the views are unbound.
     */
    public void overRefresh() {
        if (null != swipeToLoadLayout) {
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
        // Only the bindings are released; the cached root view stays, and the next onCreateView
        // binds to it again.
        unbinder.unbind();
        mConditionPopup.dismiss();
    }

    @Override
    public void itemClick(LookApplicationInfo info) {
        Bundle bundle = new Bundle();
        // Passes the selected tab position as a string so the detail screen knows which list it
        // was opened from.
        bundle.putString("listType", "" + mTabLayout.getSelectedTabPosition());
        bundle.putString("id", info.id);
        bundle.putString("type", info.type);
        bundle.putString("typename", info.menuname);
        bundle.putString("applytype", info.applytype);
        bundle.putString("appliyuserid", info.appliyuserid);
        // applytype picks the detail screen: "contractSign" and "breakRoom" have their own
        // activities, and every other value opens Check_Detail_Activity.
        if (info.applytype.equals("contractSign")) {
            ActUtil.add_activity(getActivity(), ContractSigningDetailActivity.class, bundle, 1, true, 7);
        } else if (info.applytype.equals("breakRoom")) {
            ActUtil.add_activity(getActivity(), DefaultAcceptanceDetailActivity.class, bundle, 1, true, 7);
        } else {
            ActUtil.add_activity(getActivity(), Check_Detail_Activity.class, bundle, 1, true, 7);
        }
    }

    /**
     * Sets the name filter and reloads from page 1; the other filters are kept.
     */
    public void search(String searchString) {
        currentPage = 1;
        name = searchString;
        getCount();
    }
}
