/*
 * Wires an Activity_Vacancy_Detail to its layout: each field is found by id in the source view and
 * cast to its declared type. The back icon and the head icon get click listeners that both call
 * the target's onViewClicked with the clicked view. Those two views are kept in their own fields
 * so unbind can remove their listeners. unbind nulls every field it set and then the target, after
 * which it cannot run again.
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

/**
 * Binds the views of Activity_Vacancy_Detail. Clicks on the back and mode icons go to its
 * onViewClicked(View).
 */
public class Activity_Vacancy_Detail_ViewBinding<T extends Activity_Vacancy_Detail> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so unbind can clear its listener.
   */
  private View view2131690394;

  /**
   * Holds the head icon so unbind can clear its listener.
   */
  private View view2131690396;

  @UiThread
  public Activity_Vacancy_Detail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the raw view is also stored and given a listener.
    view = Utils.findRequiredView(source, R.id.vacancy_detail_back, "field 'vacancy_detail_back' and method 'onViewClicked'");
    target.vacancy_detail_back = Utils.castView(view, R.id.vacancy_detail_back, "field 'vacancy_detail_back'", ImageView.class);
    view2131690394 = view;
    // The debouncing listener keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vacancy_detail_pop = Utils.findRequiredViewAsType(source, R.id.vacancy_detail_pop, "field 'vacancy_detail_pop'", CustomExpandTabView.class);
    // The list field is bound to the id swipe_target, not to an id named after the field.
    target.vacancy_detail_rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'vacancy_detail_rv'", RecyclerView.class);
    target.vacancy_detail_head = Utils.findRequiredViewAsType(source, R.id.vacancy_detail_head, "field 'vacancy_detail_head'", RelativeLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vacancy_detail_headiv, "field 'vacancy_detail_headiv' and method 'onViewClicked'");
    target.vacancy_detail_headiv = Utils.castView(view, R.id.vacancy_detail_headiv, "field 'vacancy_detail_headiv'", ImageView.class);
    view2131690396 = view;
    // Both icons send clicks to the same onViewClicked, which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vacancy_detail_headtext = Utils.findRequiredViewAsType(source, R.id.vacancy_detail_headtext, "field 'vacancy_detail_headtext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vacancy_detail_back = null;
    target.vacancy_detail_pop = null;
    target.vacancy_detail_rv = null;
    target.vacancy_detail_head = null;
    target.swipeToLoadLayout = null;
    target.ivSuccess = null;
    target.tvRefresh = null;
    target.tvLoadMore = null;
    target.ivSun = null;
    target.vacancy_detail_headiv = null;
    target.vacancy_detail_headtext = null;

    // The listeners capture target, so they are removed from the kept views to stop those views
    // holding the activity after unbinding.
    view2131690394.setOnClickListener(null);
    view2131690394 = null;
    view2131690396.setOnClickListener(null);
    view2131690396 = null;

    this.target = null;
  }
}
