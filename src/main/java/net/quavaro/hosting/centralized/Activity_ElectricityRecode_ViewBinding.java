/*
 * Connects Activity_ElectricityRecode to its layout. The constructor finds each view in source by
 * id, assigns it to the target's field, and gives the three clickable views debouncing listeners.
 * unbind() undoes all of this once and leaves the fields null.
 */
package net.quavaro.hosting.centralized;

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
import net.quavaro.hosting.view.Hook;

/**
 * Binds the views of activity_electricity_recode into Activity_ElectricityRecode's fields; the
 * back button and both tabs send their clicks to target.onClickButter.
 */
public class Activity_ElectricityRecode_ViewBinding<T extends Activity_ElectricityRecode> implements Unbinder {
  /**
   * Stays set until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove this listener.
   */
  private View viewBackbtn;

  private View viewLlDay;

  private View viewLlMonth;

  @UiThread
  public Activity_ElectricityRecode_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The list is the SwipeToLoadLayout's swipe_target child.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // Bound as plain Views without a cast.
    target.viewDay = Utils.findRequiredView(source, R.id.view_day, "field 'viewDay'");
    target.viewMonth = Utils.findRequiredView(source, R.id.view_month, "field 'viewMonth'");
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.ivSuccessHook = Utils.findRequiredViewAsType(source, R.id.ivSuccessHook, "field 'ivSuccessHook'", Hook.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'onClickButter'");
    viewBackbtn = view;
    // A DebouncingOnClickListener ignores a click that follows another from any such listener too
    // quickly, so a double tap calls onClickButter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day, "method 'onClickButter'");
    viewLlDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "method 'onClickButter'");
    viewLlMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.viewDay = null;
    target.viewMonth = null;
    target.tvLoadMore = null;
    target.tvRefresh = null;
    target.ivSuccess = null;
    target.ivSuccessHook = null;
    target.ivSun = null;

    // Removing the listeners and dropping the views stops this binding from holding the layout
    // after it is cleared.
    viewBackbtn.setOnClickListener(null);
    viewBackbtn = null;
    viewLlDay.setOnClickListener(null);
    viewLlDay = null;
    viewLlMonth.setOnClickListener(null);
    viewLlMonth = null;

    this.target = null;
  }
}
