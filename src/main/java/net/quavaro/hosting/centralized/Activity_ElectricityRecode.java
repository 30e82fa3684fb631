/*
 * Shows a day/month list in a RecyclerView with pull-to-refresh and pull-to-load-more from
 * SwipeToLoadLayout, and the activity is its own listener for both. Refresh and tab switches reset
 * the page counter index to 1, while load-more increments it. All three paths end in refreshData,
 * which fills the list, notifies the adapter and stops any running animation.
 */
package net.quavaro.hosting.centralized;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.Hook;

public class Activity_ElectricityRecode extends Activity implements OnRefreshListener,OnLoadMoreListener {


    /**
     * List passed to the adapter; refreshData changes it in place and then calls
     * notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<String> test = new ArrayList<>();


    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.view_day)
    View viewDay;
    @BindView(R.id.view_month)
    View viewMonth;

    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;

    @BindView(R.id.tvRefresh)
    TextView tvRefresh;

    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.ivSuccessHook)
    Hook ivSuccessHook;

    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;

    //页码
    private int index = 1;

    private View header;  //刷新header
    private View footer;  //刷新footer

    private Adapter_ElectricityRecode adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_recode);
        // bind must come after setContentView because the annotated fields are looked up in the
        // layout just set, and initView needs them non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        adapter = new Adapter_ElectricityRecode(this,test);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //加载更多footer
        footer = getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        //刷新header
        header = getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        //上拉加载，下拉刷新监听
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // simpleCheck(1) already calls refreshData, so the next line loads a second time. index is
        // 1 both times, so the list is cleared each time and ends with 10 entries, not 20.
        simpleCheck(1);
        refreshData();
    }

    private void refreshData(){
        //TODO 获取数据
        if (index == 1)
            test.clear();
        // Each call adds ten entries: page 1 holds 10, and after two load-mores (index 3) the list
        // holds 30.
        for (int i = 0;i<10;i++){
            test.add("1");
        }
        adapter.notifyDataSetChanged();
        // Ends the animation that started this call; when it comes from initView or a tab switch
        // neither animation is running, so nothing changes.
        overRefresh();
    }
    @Override
    public void onLoadMore() {
        index++;
        refreshData();
    }

    @Override
    public void onRefresh() {
        index = 1;
        refreshData();
    }



    /**
     * 刷新结束时收回刷新动画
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

    @OnClick({R.id.backbtn,R.id.ll_day,R.id.ll_month})
    public void onClickButter(View view){
        // Day and month taps go through simpleCheck, which also reloads the list from page 1.
        switch (view.getId()){
            case R.id.backbtn:
                finish();
                break;
            case R.id.ll_day:
                simpleCheck(1);
                break;
            case R.id.ll_month:
                simpleCheck(2);
                break;
        }
    }

    /**
     * 简单电量页面选择
     * @param position
     */
    private void simpleCheck(int position){
        // Case 1 highlights the day tab and case 2 the month tab; both reset index to 1 so the
        // list restarts for the chosen tab. Any other position matches no case and changes
        // nothing.
        switch (position){
            case 1:
                tvDay.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                tvMonth.setTextColor(getResources().getColor(R.color.text_darkblak));
                viewDay.setVisibility(View.VISIBLE);
                viewMonth.setVisibility(View.GONE);
                index = 1;
                refreshData();
                break;
            case 2:
                tvDay.setTextColor(getResources().getColor(R.color.text_darkblak));
                tvMonth.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                viewDay.setVisibility(View.GONE);
                viewMonth.setVisibility(View.VISIBLE);
                index = 1;
                refreshData();
                break;
        }
    }
}
