/*
 * Shows a paged list of one kind of today's statistics, chosen by the intent's type extra, in
 * houting or focus mode, with area, store and (houting only) property-type filter tabs above it.
 * onCreate reads the extras, builds the tabs and the RecyclerView, then calls initData. Refresh,
 * load-more, filter changes and the mode toggle also call initData. initData posts the current
 * filters and the page index, and its callback merges the result into the list the adapter shares.
 * index is the shared paging cursor that every start-over action resets to 1.
 */
package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import net.quavaro.hosting.statistics.Bean.Bean_GetToday;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.whole.ExViewArea;

public class Activity_Achievement_GetToday extends Activity
    implements OnRefreshListener, OnLoadMoreListener {

  /**
   * Backing list shared with the adapter and changed in place, so notifyDataSetChanged shows new
   * rows without replacing the adapter.
   */
  private ArrayList<Bean_GetToday.ResultBean> list;
  private Adapter_GetToday mRvAdapter;

  /**
   * Statistic kind from the intent: "0" to "3" select the endpoint in initData, and "0" and "1"
   * also show a remark line.
   */
  private String type;

  @BindView(R.id.vacancy_detail_pop) CustomExpandTabView vacancy_detail_pop;
  @BindView(R.id.vacancy_detail_back) ImageView vacancy_detail_back;
  @BindView(R.id.vacancy_detail_headtext) TextView vacancy_detail_headtext;
  @BindView(R.id.vacancy_detail_headiv) ImageView vacancy_detail_headiv;
  @BindView(R.id.vacancy_detail_head) RelativeLayout vacancy_detail_head;
  @BindView(R.id.remarks) TextView tv_remarks;
  // 区域
  private ExViewArea viewArea;
  // 物业属性
  private ExViewProperty viewProperty;
  // 门店
  private net.quavaro.hosting.whole.ExViewStore viewStore;

  /**
   * Filter views in tab order; positions match the tab titles so getPositon can map a selector
   * back to its tab.
   */
  private ArrayList<ExViewBase> mViewArray;
  private int state = 0;//0:houting 1:focus
  /**
   * Next page to request, starting at 1; raised only after a valid page arrives, and reset to 1 by
   * refresh, filter change, mode toggle and errors.
   */
  private int index = 1;
  /**
   * Filter values sent with each request; an empty string sends no filter.
   */
  private String areaParamlev1 = "", areaParamlev2 = "", storeParam = "";
  /**
   * atype holds the chosen property type and is sent as saleType only in houting mode.
   */
  private String findKey = "", findValue = "", atype = "";
  private String activityName = "";
  private String pageType = "";

  @BindView(R.id.swipe_target) RecyclerView swipeTarget;
  @BindView(R.id.ivSuccess) ImageView ivSuccess;
  @BindView(R.id.tvRefresh) TextView tvRefresh;
  @BindView(R.id.tvLoadMore) TextView tvLoadMore;
  @BindView(R.id.iv_sun) RelativeLayout ivSun;
  @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;

  private View header;
  private View footer;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vacancy_detail);
    ButterKnife.bind(this);
    list = new ArrayList<>();
    // Missing extras fall back to a default title, type "0" and pageType "houting".
    activityName = getIntent().getExtras().getString("activityName", "今日新出房");
    type = getIntent().getExtras().getString("type", "0");
    if ("0".equals(type) || "1".equals(type)) {
      tv_remarks.setVisibility(View.VISIBLE);
    } else {
      tv_remarks.setVisibility(View.GONE);
    }
    if ("0".equals(type)) {
      tv_remarks.setText(R.string.today_remarks1);
    } else if ("1".equals(type)) {
      tv_remarks.setText(R.string.today_remarks2);
    }
    pageType = getIntent().getExtras().getString("pageType", "houting");
    // Any pageType other than "focus" counts as houting mode, with the matching header icon.
    state = "focus".equals(pageType) ? 1 : 0;
    vacancy_detail_headiv.setImageResource(state == 1 ? R.drawable.change_mode_right : R.drawable.change_mode_left);
    initView();
    initData();
  }

  private void initData() {
    // 获取数据
    String url = "";
    // The endpoint depends on both mode and type, e.g. pageType "focus" with type "2" uses
    // STATISTICS_BOOKTODAY_FOCUS.
    if (pageType.equals("houting")) {
      if (type.equals("0")) {
        url = Config.STATISTICS_OUTTODAY;
      } else if (type.equals("1")) {
        url = Config.STATISTICS_INTODAY;
      } else if (type.equals("2")) {
        url = Config.STATISTICS_BOOKTODAY;
      } else if (type.equals("3")) {
        url = Config.STATISTICS_RENEWALTODAY;
      }
    } else {
      if (type.equals("0")) {
        url = Config.STATISTICS_OUTTODAY_FOCUS;
      } else if (type.equals("2")) {
        url = Config.STATISTICS_BOOKTODAY_FOCUS;
      } else if (type.equals("3")) {
        url = Config.STATISTICS_RENEWALTODAY_FOCUS;
      }
    }
    // Values are matched to names by position, so the two arrays below must be edited together.
    // index is read as the request is built, so the page sent is the one before the callback
    // increments it.
    new BaseRequest<Bean_GetToday>().send(new TypeToken<Bean_GetToday>() {
        }, url, "",
        new BaseRequest.ResultCallback<Bean_GetToday>() {
          @Override public void onError(String msg) {

            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            // An error restarts paging from page 1 so a later request does not skip pages.
            index = 1;
            overRefresh();
          }

          @Override public void onResult(Bean_GetToday result) {

            // onDestroy nulls the adapter, so late responses stop here instead of touching a
            // finished activity's views.
            if (mRvAdapter == null) return;
            if (result == null) {
              overRefresh();
            } else {
              // A first-page response replaces the list instead of appending to it.
              if (index == 1) {
                list.clear();
              }

              // maxPage 0 means there is nothing to show, so load-more is turned off and the user
              // is told there is no data.
              if (result.getMaxPage() == 0) {
                overRefresh();
                index = 1;
                list.addAll(result.getResult());
                mRvAdapter.notifyDataSetChanged();
                swipeToLoadLayout.setLoadMoreEnabled(false);
                Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);
              } else if (result.getMaxPage() < index) {
                overRefresh();
                swipeToLoadLayout.setLoadMoreEnabled(false);
                Ctoast.show("没有您的数据了", Toast.LENGTH_SHORT);
              } else {
                // A valid page moves index on, e.g. from 1 to 2 after the first page, and turns
                // load-more back on.
                index++;
                overRefresh();
                swipeToLoadLayout.setLoadMoreEnabled(true);
                list.addAll(result.getResult());
                mRvAdapter.notifyDataSetChanged();
              }
            }
          }
        },
        new String[] {
            Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid(), pageType,
            pageType.equals("focus") ? "" : atype, storeParam, areaParamlev1, index + "", "1"
        },
        new String[] {
            "companyid", "userid", "pageType", "saleType", "store", "area", "currentPage", "debug"
        });
  }

  private void initView() {
    vacancy_detail_headtext.setText(activityName);
    initChoices();
    initRecycler();
  }

  /**
   * The adapter gets the same list, type and the pageType as it is at creation.
   */
  private void initRecycler() {
    mRvAdapter = new Adapter_GetToday(this, list, type, pageType);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    swipeTarget.setAdapter(mRvAdapter);
    swipeTarget.setLayoutManager(layoutManager);

    footer = getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
    swipeToLoadLayout.setLoadMoreFooterView(footer);

    header = getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
    swipeToLoadLayout.setRefreshHeaderView(header);
    swipeToLoadLayout.setOnRefreshListener(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);
  }

  private void initChoices() {
    ArrayList<String> itemsVaule;

    itemsVaule = new ArrayList<String>();
    // Property values in the order the property selector shows them; the empty first entry sends
    // no property filter.
    itemsVaule.add("");
    itemsVaule.add("housing");
    itemsVaule.add("cotenant");
    viewProperty = new ExViewProperty(App.getInstance().getApplicationContext(), itemsVaule);

    viewStore = new net.quavaro.hosting.whole.ExViewStore(App.getInstance().getApplicationContext());
    viewArea = new ExViewArea(App.getInstance().getApplicationContext());

    mViewArray = new ArrayList<ExViewBase>();
    mViewArray.add(viewArea);
    mViewArray.add(viewStore);
    // The property tab exists only in houting mode, and its title is added under the same check so
    // views and titles stay aligned.
    if (pageType.equals("houting")) {
      mViewArray.add(viewProperty);
    }

    String headers[] = {
        "区域", "店面"
    };
    ArrayList<String> mTextArray = new ArrayList<String>();
    mTextArray.add(headers[0]);
    mTextArray.add(headers[1]);
    if (pageType.equals("houting")) {
      mTextArray.add("类型");
    }

    vacancy_detail_pop.setValue(mTextArray, mViewArray);
    // Each selector's callback stores its value and calls onClose, which reloads from page 1.
    viewArea.setOnSelectListener(new ExViewArea.OnSelectListener() {
      @Override public void getValue(String showText, String distance1, String distance2) {

        areaParamlev1 = distance1;
        areaParamlev2 = distance2;
        onClose(viewArea, showText);
      }
    });
    viewStore.setOnSelectListener(new net.quavaro.hosting.whole.ExViewStore.OnSelectListener() {
      @Override public void getValue(String distance, String showText) {

        storeParam = distance;
        onClose(viewStore, showText);
      }
    });
    viewProperty.setOnSelectListener(new ExViewProperty.OnSelectListener() {
      @Override public void getValue(String distance, String showText) {

        atype = distance;
        onClose(viewProperty, showText);
      }
    });
  }

  /**
   * Closes the open drop-down, reloads from page 1 with the new filters, then changes the tab text
   * only if it differs.
   */
  public void onClose(View view, String showText) {
    vacancy_detail_pop.onPressBack();
    index = 1;
    initData();
    int position = getPositon(view);

    // position is -1 for a view not among the tabs, and then no title is touched.
    if (position >= 0 && !vacancy_detail_pop.getTitle(position).equals(showText)) {
      vacancy_detail_pop.setTitle(showText, position);
    }
  }

  /**
   * Compares by reference, so only the selector instances stored in mViewArray are found.
   */
  private int getPositon(View tView) {
    for (int i = 0; i < mViewArray.size(); i++) {
      if (mViewArray.get(i) == tView) {
        return i;
      }
    }
    return -1;
  }

  @OnClick({
      R.id.vacancy_detail_back, R.id.vacancy_detail_headiv
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.vacancy_detail_back:
        finish();

        break;
      // Toggles between houting and focus mode, updates the icon and reloads from page 1; the
      // filter tabs built in onCreate are left as they were.
      case R.id.vacancy_detail_headiv:
        if (state == 0) {
          state = 1;
          index = 1;
          pageType = "focus";
          vacancy_detail_headiv.setImageResource(R.drawable.change_mode_right);
          initData();
        } else {
          state = 0;
          index = 1;
          pageType = "houting";
          vacancy_detail_headiv.setImageResource(R.drawable.change_mode_left);
          initData();
        }
        break;
    }
  }

  @Override public void onRefresh() {
    index = 1;
    initData();
  }

  /**
   * Load-more leaves index where the last valid response put it, so it asks for the next page.
   */
  @Override public void onLoadMore() {
    initData();
  }

  /**
   * Stops whichever spinner is active; every response path calls it, so the pull gesture does not
   * stay stuck.
   */
  public void overRefresh() {

    if (swipeToLoadLayout == null) return;
    if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
    if (swipeToLoadLayout.isLoadingMore()) swipeToLoadLayout.setLoadingMore(false);
  }

  /**
   * The nulled adapter is what onResult checks to drop responses that arrive after the activity is
   * gone.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    mRvAdapter = null;
  }
}
