/*
 * Binds the today-list activity's header, filter bar, list and pull-to-load views from a root
 * view, and sends clicks on the back icon and the mode icon to onViewClicked, which tells them
 * apart by view id. The constructor does all lookups once. unbind clears the twelve fields and
 * both click listeners, and because it nulls target it refuses to run a second time.
 */
package net.quavaro.hosting.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.midList.CustomExpandTabView;

public class Activity_Achievement_GetToday_ViewBinding<T extends Activity_Achievement_GetToday> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back icon's click listener.
   */
  private View view2131690394;

  private View view2131690396;

  @UiThread
  public Activity_Achievement_GetToday_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws instead of returning null, and its message names both the field and the
    // handler that needed the vacancy_detail_back id.
    view = Utils.findRequiredView(source, R.id.vacancy_detail_back, "field 'vacancy_detail_back' and method 'onViewClicked'");
    target.vacancy_detail_back = Utils.castView(view, R.id.vacancy_detail_back, "field 'vacancy_detail_back'", ImageView.class);
    view2131690394 = view;
    // Both clickable views forward to the same onViewClicked through debounced listeners, so a
    // quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vacancy_detail_headtext = Utils.findRequiredViewAsType(source, R.id.vacancy_detail_headtext, "field 'vacancy_detail_headtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vacancy_detail_headiv, "field 'vacancy_detail_headiv' and method 'onViewClicked'");
    target.vacancy_detail_headiv = Utils.castView(view, R.id.vacancy_detail_headiv, "field 'vacancy_detail_headiv'", ImageView.class);
    view2131690396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vacancy_detail_head = Utils.findRequiredViewAsType(source, R.id.vacancy_detail_head, "field 'vacancy_detail_head'", RelativeLayout.class);
    target.vacancy_detail_pop = Utils.findRequiredViewAsType(source, R.id.vacancy_detail_pop, "field 'vacancy_detail_pop'", CustomExpandTabView.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", RelativeLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The field tv_remarks is bound from the id remarks, so the field name and layout id differ
    // here.
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'tv_remarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vacancy_detail_back = null;
    target.vacancy_detail_headtext = null;
    target.vacancy_detail_headiv = null;
    target.vacancy_detail_head = null;
    target.vacancy_detail_pop = null;
    target.ivSun = null;
    target.tvRefresh = null;
    target.swipeTarget = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.tv_remarks = null;

    // Detaching listeners keeps later clicks from reaching an activity whose fields are already
    // cleared.
    view2131690394.setOnClickListener(null);
    view2131690394 = null;
    view2131690396.setOnClickListener(null);
    view2131690396 = null;

    this.target = null;
  }
}
