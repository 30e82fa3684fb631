/*
 * Shows a paged, pull-to-refresh list of approval applications with three filters: a side list of
 * application templates, a status or applicant popup, and a month picker. onCreateView sets
 * hasPower and the default filters. initView wires the views and popups, then initAlltypeData
 * loads the templates and only afterwards calls getCount for the first page. Filter changes reset
 * the page and ask the swipe layout to refresh, and this fragment, as its listener, calls getCount
 * with the current filter fields. Two broadcast receivers, registered per view and unregistered in
 * onDestroyView, either reload page 1 or switch the list kind and reset every filter.
 */
package net.quavaro.hosting.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Bean.CenAddressInfo;
import net.quavaro.hosting.common.DatePickerDialog;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.home.bean.ApprovedListBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.popup.ActionPopup;
import net.quavaro.hosting.popup.SingleConditionPopup;
import net.quavaro.hosting.recycledivider.RecycleViewDivider;
import net.quavaro.hosting.total.Check_Detail_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.Hook;

public class ApprovalListFragment extends FragmentBase implements OnRefreshListener, OnLoadMoreListener, AdapterApprovalList.ItemClick {
    /**
     * True when the login name is "admin" or the user holds the find-all-applies auth; otherwise
     * the fragment starts limited to the user's own applications, and the type tab opens no popup
     * while title_index is 0.
     */
    public boolean hasPower = false;
    /**
     * ACTION_NEED_REFRESH reloads page 1; the other two switch the list kind, and any action other
     * than ACTION_MY_APPROVAL is handled as ACTION_MY_SEND.
     */
    public static final String ACTION_NEED_REFRESH = "net.quavaro.hosting.need_refresh";
    public static final String ACTION_MY_APPROVAL = "net.quavaro.hosting.my_approval";
    public static final String ACTION_MY_SEND = "net.quavaro.hosting.my_send";
    private AdapterApprovalList mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ivSuccessHook)
    Hook ivSuccessHook;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.ll_view_line)
    LinearLayout ll_view_line;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_time)
    ImageView imgTime;
    @BindView(R.id.view_line_type)
    View view_line_type;
    @BindView(R.id.view_line_time)
    View view_line_time;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    /**
     * Rebound on every onCreateView and unbound in onDestroyView, so each bind is released before
     * the next one.
     */
    Unbinder unbinder;
    NeedRefreshReciver refreshReciver;
    TitleSendReciver titleSendReciver;
    /**
     * Created lazily on the first date tap and reused afterwards.
     */
    private DatePickerDialog datePickerDialog;
    private Adapter_ApprovalLeft adapterApprovalLeft;

    public Dialog loadingShow;
    Calendar mCalendar;

    private SingleConditionPopup mSelectApplyOrAllPop;
    private SingleConditionPopup mSelectMyApply;

    /**
     * Page number starting at 1; onLoadMore increments it before the request and onError steps it
     * back so a failed page can be requested again.
     */
    int currentPage = 1;
    private View footer;//上拉刷新显示
    private View header;//下拉刷新显示

    /**
     * scrolledX holds the pixel top of the first visible row and scrolledY its adapter position;
     * NeedRefreshReciver uses both to restore the scroll.
     */
    private int scrolledX = 0;
    private int scrolledY = 0;

    /**
     * Shared with mAdapter, which reads it directly; getCount replaces it on page 1 and appends to
     * it on later pages.
     */
    List<LookApplicationInfo> list = new ArrayList<>();

    private View view;


    /**
     * 0 for the sent or all list and 1 for the approval list; it is passed to the adapter as list
     * kind and to detail screens as listType.
     */
    private int title_index = 0;//全部

    /**
     * The three values below are what getCount sends as the hand parameter.
     */
    private static String TYPE_MY_APPROVAL = "2";
    private static String TYPE_MY_APPLY = "1";
    private static String TYPE_ALL = "";

    String hand = "";
    /**
     * 进行中的 和 已完成的
     */
    String type = "";
    /**
     * Month filter formatted year-MM and sent as createtime; empty means no month filter.
     */
    String regtime = "";
    String name = "";
    /**
     * Sent as countid; the only assignment here is the reset in TitleSendReciver.
     */
    String countid = "";
    /**
     * Sent as userid; filled with the current user's id whenever the list is limited to that
     * user's applications.
     */
    String userid = "";
    /**
     * 全部审批 和 我的审批 下面的筛选
     */
    String myapply = "";

    /**
     * The popup callbacks compare the chosen object to these strings by equality, so any label
     * change must keep both sides identical.
     */
    private String[] selectApplyOrAllDatas = {"全部", "我的申请"};
    private String[] selectMyApply = {"全部审批", "未审批", "已审批"};

    /**
     * Rebuilt by initAlltypeData with a leading entry whose val is empty and which starts checked.
     */
    private List<CenAddressInfo> addressInfoList = new ArrayList<>();
    /**
     * Sent as applymenuid; an empty value matches the leading entry of addressInfoList.
     */
    private String address_val = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so on view recreation only the binding is redone, and the
        // permission check, adapters and popups are kept from the first creation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_approval_list, container, false);
            unbinder = ButterKnife.bind(this, view);

            if (Find_User_Company_Utils.FindUser().getLoginname().equals("admin")) {
                hasPower = true;
            } else if (Find_Auth_Utils.findAuthById("/applyManageContronller/findAllApplyByUserId.action")) {
                hasPower = true;
            } else {
                hasPower = false;
                hand = TYPE_MY_APPLY;
                userid = Find_User_Company_Utils.FindUser().getUserid();
            }
            initView();
        } else {
            unbinder = ButterKnife.bind(this, view);
        }
        // Receivers are registered on every view creation, matching the unregistration in
        // onDestroyView.
        registerNeedReceiver();
        registerTitleReceiver();
        return view;
    }

    private void initView() {
        loadingShow = new Loading(getActivity(), R.style.MyDialog);

        // Inflated with the swipe layout as parent for layout params but not attached;
        // setLoadMoreFooterView and setRefreshHeaderView attach them.
        footer = getActivity().getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        header = getActivity().getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Sets the type tab's initial label, which chooseType later repeats for title_index 0.
        if (hasPower) {
            tvType.setText("状态");
            imgType.setVisibility(View.VISIBLE);
        } else {
            tvType.setText("我的申请");
            imgType.setVisibility(View.GONE);
        }

        llType.setOnClickListener(onclicked);
        llTime.setOnClickListener(onclicked);
        mAdapter = new AdapterApprovalList(list, getActivity(), this);
        // The list kind is set before any data arrives and again after each load, so rows always
        // render for the current title_index.
        mAdapter.setListKind(title_index);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent));
        swipeTarget.setAdapter(mAdapter);

        // On each scroll state change, the first visible row's position and top offset are saved
        // for NeedRefreshReciver.
        swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) swipeTarget.getLayoutManager();
                    View topview = layoutManager.getChildAt(0);
                    if (topview != null) {
                        scrolledX = topview.getTop();
                        scrolledY = layoutManager.getPosition(topview);
                    }
                }
            }
        });
        adapterApprovalLeft = new Adapter_ApprovalLeft(getActivity(), addressInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterApprovalLeft);

        adapterApprovalLeft.setListener(new Adapter_ApprovalLeft.onListviewSeletedListener() {
            @Override
            public void onSeleted() {
                // Every entry is scanned and the last checked one wins; if none is checked,
                // address_val keeps its previous value.
                for (int i = 0; i < adapterApprovalLeft.getList().size(); i++) {
                    if (adapterApprovalLeft.getList().get(i).isCheck)
                        address_val = adapterApprovalLeft.getList().get(i).val;
                }
                currentPage = 1;
                swipeToLoadLayout.setRefreshing(true);
            }
        });

        // Popups must exist before the type tab can be tapped; initAlltypeData then shows the
        // loading dialog and starts the template request.
        initPopupWindow();
        initAlltypeData();
    }

    private void initPopupWindow() {
        // 我的申请 我的审批的
        mSelectMyApply = new SingleConditionPopup();
        mSelectMyApply.setCallBack(new ActionPopup.CallBack() {
            @Override
            public void result(Object checkedObj) {
                // The rows of selectMyApply map to status "", "1" and "2"; an unmatched object
                // leaves myapply unchanged but still refreshes.
                if (checkedObj.equals(selectMyApply[0])) {
                    myapply = "";
                } else if (checkedObj.equals(selectMyApply[1])) {
                    myapply = "1";
                } else if (checkedObj.equals(selectMyApply[2])) {
                    myapply = "2";
                }
                currentPage = 1;
                swipeToLoadLayout.setRefreshing(true);
            }
        });

        mSelectApplyOrAllPop = new SingleConditionPopup();
        mSelectApplyOrAllPop.setCallBack(new ActionPopup.CallBack() {
            @Override
            public void result(Object checkedObj) {
                // Only the first option clears the user filter; any other choice sets hand to
                // TYPE_MY_APPLY and uses the current user's id.
                if (checkedObj.equals(selectApplyOrAllDatas[0])) {
                    hand = TYPE_ALL;
                    userid = "";
                } else {
                    hand = TYPE_MY_APPLY;
                    userid = Find_User_Company_Utils.FindUser().getUserid();
                }
                currentPage = 1;
                swipeToLoadLayout.setRefreshing(true);
            }
        });

    }

    private View.OnClickListener onclicked = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Both tabs are highlighted before any popup opens, so the type tab is highlighted
            // even when a user without hasPower on title 0 gets no popup.
            switch (view.getId()) {
                case R.id.ll_type:
                    chooseCondition(1);
                    if (title_index == 0) { // 全部的
                        if (hasPower) {
                            mSelectApplyOrAllPop.showPopup(getActivity(), ll_view_line, Arrays.asList(selectApplyOrAllDatas), null, true);
                        }

                    } else { // 我发起的 我的审批的
                        mSelectMyApply.showPopup(getActivity(), ll_view_line, Arrays.asList(selectMyApply), null, true);
                    }
                    break;
                case R.id.ll_time:
                    chooseCondition(2);
                    showDatePickerDialog();
                    break;
            }
        }
    };

    /**
     * 1 highlights the type tab and its underline; any other value highlights the time tab
     * instead.
     */
    private void chooseCondition(int i) {
        if (i == 1) {
            tvType.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
            imgType.setBackgroundResource(R.drawable.tab_triangle_checked);

            tvTime.setTextColor(getResources().getColor(R.color.text_darkblak));
            imgTime.setBackgroundResource(R.drawable.tab_triangle_default);

            view_line_type.setVisibility(View.VISIBLE);
            view_line_type.setBackgroundResource(R.color.light_bule_backgroud);
            view_line_time.setBackgroundResource(R.color.white);
            view_line_time.setVisibility(View.INVISIBLE);
        } else {
            tvType.setTextColor(getResources().getColor(R.color.text_darkblak));
            imgType.setBackgroundResource(R.drawable.tab_triangle_default);

            tvTime.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
            imgTime.setBackgroundResource(R.drawable.tab_triangle_checked);

            view_line_type.setVisibility(View.INVISIBLE);
            view_line_time.setVisibility(View.VISIBLE);
            view_line_type.setBackgroundResource(R.color.white);
            view_line_time.setBackgroundResource(R.color.light_bule_backgroud);
        }
    }

    /**
     * 获取数据
     */
    private void getCount() {
        // Values and parameter names are paired by position, so regtime goes out as createtime,
        // address_val as applymenuid and myapply as status; adding a filter needs both arrays
        // changed at the same index.
        new BaseRequest<LookApplicationResult>().send(new TypeToken<LookApplicationResult>() {
                                                      }, Config.FINDAPPLY, "", new BaseRequest.ResultCallback<LookApplicationResult>() {
                    @Override
                    public void onError(String e) {
                        // Undoes the increment from onLoadMore; page 1 is never decremented.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        overRefresh();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(LookApplicationResult result) {
                        // Stops both spinners before inspecting the result, so they stop even when
                        // the result is null.
                        overRefresh();
                        if (result != null) {
                            // Page 1 replaces the rows only when result.result is non-null;
                            // otherwise the old rows stay but are still re-bound with the current
                            // list kind.
                            if (currentPage == 1) {
                                if (result.result != null) {
                                    list.clear();
                                    list.addAll(result.result);
                                }
                                int positionSelect = title_index;
                                mAdapter.setListKind(positionSelect);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // With MaxPage 3 and currentPage already 3, a load-more asks for
                                // page 4, and 4 > 3 shows the no-more toast while currentPage
                                // stays at 4.
                                if (result.result == null || currentPage > result.MaxPage) {
                                    Ctoast.show("没有更多", Toast.LENGTH_SHORT);

                                } else {
                                    list.addAll(result.result);
                                    mAdapter.setListKind(title_index);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }, new String[]{currentPage + "",
                        userid,
                        Find_User_Company_Utils.FindUser().getCompanyid(),
                        hand,
                        type,
                        regtime,
                        name,
                        countid,
                        address_val,
                        myapply},
                "currentPage", "userid", "companyid", "hand", "type", "createtime", "name", "countid", "applymenuid", "status");

    }

    /**
     * Registered on the host activity, so it must be unregistered in onDestroyView before that
     * activity goes away.
     */
    private void registerNeedReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NEED_REFRESH);
        refreshReciver = new NeedRefreshReciver();
        getActivity().registerReceiver(refreshReciver, filter);
    }

    private void unRegisterNeedRefrshReceiver() {
        getActivity().unregisterReceiver(refreshReciver);
    }

    /**
     * 刷新结束
     */
    public void overRefresh() {
        // Network callbacks can arrive after onDestroyView, when ButterKnife's unbind has set the
        // bound views to null.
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
     * The first call creates the calendar and dialog; later calls reopen the same dialog at the
     * last confirmed year and month.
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
                        // Month comes 0-based as Calendar uses it, so it is increased and
                        // zero-padded: year Y with month index 2 gives "Y-03".
                        String monthNow = datePickerDialog.getMonth() + 1 + "";
                        if (monthNow.length() == 1) {
                            monthNow = "0" + monthNow;
                        }
                        String yearNow = datePickerDialog.getYear() + "";
                        String postMonth = yearNow + "-" + monthNow;
                        // Only a changed month triggers a refresh, and onRefresh is what resets
                        // currentPage to 1.
                        if (!postMonth.equals(regtime)) {
                            regtime = postMonth;
                            swipeToLoadLayout.setRefreshing(true);
                        }
                    }

                }
            };

            datePickerDialog = new DatePickerDialog(getActivity(), R.style.HoloNotice, onDatePickerClick);

        }
        // Opens on day 1 of the stored month, because only year and month feed the filter.
        datePickerDialog.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), 1, false);
        datePickerDialog.show();
    }

    /**
     * 获取所有类型数据
     */
    private void initAlltypeData() {
        // Dismissed in both callbacks, so every outcome closes the dialog.
        loadingShow.show();
        new BaseRequest<ApprovedListBean>().send(new TypeToken<ApprovedListBean>() {
        }, Config.GETAPPLYMENU, "", new BaseRequest.ResultCallback<ApprovedListBean>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(ApprovedListBean result) {
                loadingShow.dismiss();
                // Rows are rebuilt only when first menus are present, although entries come from
                // getApplyTemplates; when the check fails, getCount is not called and the list is
                // not loaded.
                if (result != null && result.getApplyFirstmenus() != null && !result.getApplyFirstmenus().isEmpty()) {
                    addressInfoList.clear();
                    // The leading entry is checked with an empty val, matching the address_val
                    // reset in TitleSendReciver.
                    addressInfoList.add(new CenAddressInfo("", "全部", true));
                    for (int j = 0; j < result.getApplyTemplates().size(); j++) {
                        CenAddressInfo info = new CenAddressInfo();
                        info.show = result.getApplyTemplates().get(j).getText();
                        info.val = result.getApplyTemplates().get(j).getId();
                        addressInfoList.add(info);

                    }
                    adapterApprovalLeft.notifyDataSetChanged();
                    // The application list is requested only after the templates arrive, so the
                    // side list and the filter start from the same state.
                    getCount(); // 获取列表
                }

            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()},
                "companyid");
    }


    /**
     * Releases the view bindings and both receivers; the cached view and adapters survive for the
     * next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unRegisterNeedRefrshReceiver();
        // 注销广播
        unRegisterTitleReceiver();
    }

    /**
     * Every filter change ends here through the swipe layout, so page 1 is reloaded with the
     * updated fields.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        getCount();
    }

    /**
     * The page is increased before the request; getCount's error path steps it back.
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        getCount();
    }

    /**
     * Passes the row's identity and types to a detail screen chosen by applytype: "contractSign"
     * and "breakRoom" have their own screens, and every other value opens Check_Detail_Activity.
     */
    @Override
    public void itemClick(LookApplicationInfo info) {// 0 我发起的的; 1我的审批的
        Bundle bundle = new Bundle();
        bundle.putString("listType", title_index + "");
        bundle.putString("id", info.id);
        bundle.putString("type", info.type);
        bundle.putString("typename", info.menuname);
        bundle.putString("applytype", info.applytype);
        bundle.putString("appliyuserid", info.appliyuserid);
        if (info.applytype.equals("contractSign")) { // 合同签约
            ActUtil.add_activity(getActivity(), ContractSigningDetailActivity.class, bundle, 1, true, 7);
        } else if (info.applytype.equals("breakRoom")) {// 验收管理
            ActUtil.add_activity(getActivity(), DefaultAcceptanceDetailActivity.class, bundle, 1, true, 7);
        } else {
            ActUtil.add_activity(getActivity(), Check_Detail_Activity.class, bundle, 1, true, 7);
        }
    }

    // 接收刷新列表的广播
    class NeedRefreshReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            currentPage = 1;
            getCount();
            if (swipeTarget.getLayoutManager() != null && scrolledY >= 0) {
                ((LinearLayoutManager) swipeTarget.getLayoutManager()).scrollToPositionWithOffset(scrolledY, scrolledX);
            }
        }
    }

    /**
     * One receiver handles both title actions, and TitleSendReciver tells them apart by action.
     */
    private void registerTitleReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_MY_SEND);
        filter.addAction(ACTION_MY_APPROVAL);
        titleSendReciver = new TitleSendReciver();
        getActivity().registerReceiver(titleSendReciver, filter);
    }

    private void unRegisterTitleReceiver() {
        getActivity().unregisterReceiver(titleSendReciver);
    }

    /**
     * 接受切换列表标题的广播,在本界面更新数据
     */
    class TitleSendReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_MY_APPROVAL)) {
                title_index = 1;
                hand = TYPE_MY_APPROVAL;
            } else {
                // Without hasPower the list stays limited to the user's own applications, matching
                // the setup in onCreateView.
                title_index = 0;
                if (hasPower) {
                    hand = TYPE_ALL;
                } else {
                    hand = TYPE_MY_APPLY;
                }
            }
            chooseType();
            chooseCondition(1);
            // 数据初始化
            myapply = "";
            type = "";
            address_val = "";
            regtime = "";
            // userid is set to the current user even when hasPower chose TYPE_ALL, so the user
            // filter stays on until the applicant popup picks its first option.
            userid = Find_User_Company_Utils.FindUser().getUserid();
            currentPage = 1;
            countid = "";

            initAlltypeData();
        }
    }

    /**
     * Updates the type tab label for the current title_index; only the sent or all list without
     * hasPower hides the dropdown arrow.
     */
    private void chooseType() {
        if (title_index == 0) { // 全部的
            if (hasPower) {
                tvType.setText("状态");
                imgType.setVisibility(View.VISIBLE);
            } else {
                tvType.setText("我的");
                imgType.setVisibility(View.GONE);
            }
        } else { // 我发起的 我的审批的
            tvType.setText("状态");
            imgType.setVisibility(View.VISIBLE);
        }
    }

}
