/*
 * Shows a paged, filterable list of vacant units fetched from a statistics endpoint, with
 * pull-to-refresh and load-more. onCreate binds views, picks housing or focus mode from the
 * intent, builds the filter tabs and the list, then requests the first page. Filter selections,
 * the mode toggle, refresh and load-more all change shared fields (filters, pageType, index) and
 * then call initData. initData sends those fields, and its callback clears or appends to list and
 * advances index. index is the page to request next and must be reset to 1 before any request that
 * should replace the list.
 */
package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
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

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.midList.CustomExpandTabView;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.statistics.Bean.Bean_VacancyDetail;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.whole.ExViewArea;

public class Activity_Vacancy_Detail extends Activity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.vacancy_detail_back)
    ImageView vacancy_detail_back;
    @BindView(R.id.vacancy_detail_pop)
    CustomExpandTabView vacancy_detail_pop;
    @BindView(R.id.swipe_target)
    RecyclerView vacancy_detail_rv;
    @BindView(R.id.vacancy_detail_head)
    RelativeLayout vacancy_detail_head;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;
    @BindView(R.id.vacancy_detail_headiv)
    ImageView vacancy_detail_headiv;
    @BindView(R.id.vacancy_detail_headtext)
    TextView vacancy_detail_headtext;
    /**
     * Both are inflated in initRecycler and handed to the swipe layout as its refresh and
     * load-more views.
     */
    private View header;
    private View footer;
    /**
     * Order matters: position 2 is the vacancy-days filter, which mode changes hide or show by
     * index. A view's position here is also the tab whose title onClose updates.
     */
    private ArrayList<ExViewBase> mViewArray;
    private ExViewArea viewArea;
    /**
     * Built and given a listener in initChoices but not added to mViewArray, so it has no tab and
     * getPositon returns -1 for it.
     */
    private ExViewProperty viewProperty;
    private net.quavaro.hosting.whole.ExViewStore viewStore;
    private ArrayList<String> mTextArray;
    private int state = 0;//0：房源单元    1：关注单元
    /**
     * Next page to request, starting at 1. A page within range increments it, and each request
     * that should replace the list resets it first.
     */
    private int index = 1;
    private Adapter_Vacancy_Detail mRvAdapter;
    /**
     * Filter values set by the tab listeners. Refresh and the mode toggle leave them as they are.
     */
    private String areaParamlev1 = "";
    private String areaParamlev2 = "";
    private String storeParam = "";
    private String findKey = "";
    private ExViewDays viewFind;

    private String findValue = "";
    private String atype = "";
    /**
     * Given to the adapter in initRecycler. The request callback changes it in place and then
     * notifies the adapter.
     */
    private ArrayList<Bean_VacancyDetail.ResultBean> list = new ArrayList<>();
    /**
     * Overwritten in onCreate from the isFocus extra and sent as the pageType request parameter.
     */
    private String pageType = "housing";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacancy_detail);
        ButterKnife.bind(this);
        // getExtras() is read without a null check, so the launching intent must carry extras. A
        // missing isFocus reads as false and gives housing mode.
        pageType = getIntent().getExtras().getBoolean("isFocus")? "focus":"housing";
        atype = getIntent().getExtras().getString("type", "");
        // Must run before the focus branch, which reads mViewArray created in initChoices. Focus
        // mode then hides the days tab, as the header toggle does.
        initView();
        if ("focus".equals(pageType)) {
            state = 1;
            mViewArray.get(2).setVisibility(View.GONE);
            vacancy_detail_headiv.setImageResource(R.drawable.change_mode_right);
        }
        initData();
    }

    /**
     * Builds the request from the current fields, so callers set index and filters before calling
     * it. The values array and the names after it pair by position; for example, findKey goes out
     * as vacancyday and index as currentPage.
     */
    private void initData() {
        new BaseRequest<Bean_VacancyDetail>()
                .send(new TypeToken<Bean_VacancyDetail>() {
                }, Config.STATISTICS_VACANCY_DETAIL, ""
                        , new BaseRequest.ResultCallback<Bean_VacancyDetail>() {
                            @Override
                            public void onError(String msg) {
                                // After an error, index returns to 1, so the next refresh or
                                // load-more asks for page 1 again and replaces the list.
                                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                                index = 1;
                                overRefresh();
                            }

                            @Override
                            public void onResult(Bean_VacancyDetail list2) {
                                if (list2 == null) {
                                    overRefresh();
                                    return;
                                }
                                // A reply to a page-1 request replaces the list; later pages are
                                // appended.
                                if (index == 1) {
                                    list.clear();
                                }
                                // A maxPage of 0 means there are no pages: what the reply holds is
                                // shown, load-more is turned off and index stays at 1.
                                if (list2.getMaxPage() == 0) {
                                    overRefresh();
                                    index = 1;
                                    list.addAll(list2.getResult());
                                    mRvAdapter.notifyDataSetChanged();
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                    Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);
                                    return;
                                } else if (list2.getMaxPage() < index) {
                                    overRefresh();
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                    Ctoast.show("没有您的数据了", Toast.LENGTH_SHORT);
                                } else {
                                    // index moves ahead before appending so the next load-more
                                    // asks for the following page. Load-more is re-enabled here
                                    // after an earlier end.
                                    index += 1;
                                    overRefresh();
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                    list.addAll(list2.getResult());
                                    mRvAdapter.notifyDataSetChanged();
                                }
                            }
                        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()
                        , Find_User_Company_Utils.FindUser().getUserid(), pageType, atype
                        , storeParam, findKey, areaParamlev1, "" + index}
                , "companyid", "userid", "pageType", "saleType",
                "store", "vacancyday", "area", "currentPage");
    }

    private void initView() {
        initChoices();
        initRecycler();
    }

    private void initRecycler() {
        mRvAdapter = new Adapter_Vacancy_Detail(Activity_Vacancy_Detail.this, list);
        vacancy_detail_rv.setAdapter(mRvAdapter);
        int spanCount = 1;
        // One span in a vertical staggered layout gives a single column.
        RecyclerView.LayoutManager mLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        vacancy_detail_rv.setLayoutManager(mLayoutManager);
        footer = getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        header = getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void initChoices() {
        ArrayList<String> itemsVaule = new ArrayList<String>();
        itemsVaule.add("");
        itemsVaule.add("housing");
        itemsVaule.add("cotenant");
        itemsVaule.add("focus");
        //设置天数
        ArrayList<String> itemsVaule1 = new ArrayList<String>();
        // Entries for the days view. The selected one becomes findKey and is sent as vacancyday.
        itemsVaule1.add("");
        itemsVaule1.add("0");
        itemsVaule1.add("8");
        itemsVaule1.add("16");
        itemsVaule1.add("21");
        itemsVaule1.add("31");
        itemsVaule1.add("51");
        viewProperty = new ExViewProperty(App.getInstance().getApplicationContext(), itemsVaule, 1);
        viewStore = new net.quavaro.hosting.whole.ExViewStore(App.getInstance().getApplicationContext());
        viewFind = new ExViewDays(App.getInstance().getApplicationContext(), itemsVaule1);
        viewArea = new ExViewArea(App.getInstance().getApplicationContext());
        mViewArray = new ArrayList<ExViewBase>();
        mViewArray.add(viewArea);
        mViewArray.add(viewStore);
        mViewArray.add(viewFind);
        // Tab titles go in the same order as mViewArray. Each listener below stores its choice in
        // the matching filter field and then calls onClose.
        mTextArray = new ArrayList<String>();
        mTextArray.add("区域");
        mTextArray.add("店面");
        mTextArray.add("空置天数");
        vacancy_detail_pop.setValue(mTextArray, mViewArray);
        viewArea.setOnSelectListener(new ExViewArea.OnSelectListener() {
            @Override
            public void getValue(String showText, String distance1, String distance2) {
                areaParamlev1 = distance1;
                areaParamlev2 = distance2;
                onClose(viewArea, showText);
            }
        });
        viewStore.setOnSelectListener(new net.quavaro.hosting.whole.ExViewStore.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                storeParam = distance;
                onClose(viewStore, showText);
            }
        });
        viewProperty.setOnSelectListener(new ExViewProperty.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                atype = distance;
                onClose(viewProperty, showText);
            }
        });
        viewFind.setOnSelectListener(new ExViewDays.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                findKey = distance;
                onClose(viewFind, showText);
            }
        });
    }

    /**
     * Closes the open dropdown, reloads from page 1 with the new filters, then updates the tab
     * title if its text changed. Views not in mViewArray get position -1, so their title is left
     * alone.
     */
    public void onClose(View view, String showText) {
        vacancy_detail_pop.onPressBack();
        index = 1;
        initData();
        int position = getPositon(view);
        if (position >= 0 && !vacancy_detail_pop.getTitle(position).equals(showText)) {
            vacancy_detail_pop.setTitle(showText, position);
        }
    }

    /**
     * Matches by reference and returns -1 when the view is not one of the tabs.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @OnClick({R.id.vacancy_detail_back, R.id.vacancy_detail_headiv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vacancy_detail_back:
                finish();
                break;
            case R.id.vacancy_detail_headiv:
                // Toggles between housing and focus mode. Both branches reset index so the reply
                // replaces the list, and only housing mode shows the days tab.
                if (state == 0) {
                    state = 1;
                    index = 1;
                    pageType = "focus";
                    mViewArray.get(2).setVisibility(View.GONE);
                    vacancy_detail_headiv.setImageResource(R.drawable.change_mode_right);
                    initData();
                } else {
                    state = 0;
                    index = 1;
                    pageType = "housing";
                    mViewArray.get(2).setVisibility(View.VISIBLE);
                    vacancy_detail_headiv.setImageResource(R.drawable.change_mode_left);
                    initData();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, so the reply replaces the list.
        index = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        initData();
    }

    /**
     * Stops whichever indicator is running. It is called on every reply and error path so the
     * refresh header or load-more footer does not stay active.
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
}
