/*
 * Connects an Activity_MyPerformance's view fields to the views in its layout and routes clicks on
 * the Back image to target.onViewClicked(). The constructor finds each view by id, checks its type
 * and stores it on the target. unbind() reverses this by clearing those fields and removing the
 * click listener. Construction must come first, and unbind may run only once per binding object.
 */
package net.quavaro.hosting.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.Hook;
import net.quavaro.hosting.view.SegmentHeader;

public class Activity_MyPerformance_ViewBinding<T extends Activity_MyPerformance> implements Unbinder {
  protected T target;

  /**
   * Holds a second reference to the Back view. unbind nulls target.Back before it removes the
   * listener, so it needs this reference to reach the view.
   */
  private View view2131690250;

  @UiThread
  public Activity_MyPerformance_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needed the missing id.
    view = Utils.findRequiredView(source, R.id.Back, "field 'Back' and method 'onViewClicked'");
    target.Back = Utils.castView(view, R.id.Back, "field 'Back'", ImageView.class);
    view2131690250 = view;
    // The debouncing listener ignores rapid repeated taps, so onViewClicked is not run several
    // times for one quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup fails if the id is absent or the view is not of the given class. The layout must
    // keep these ids and widget types for the binding to work.
    target.segment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'segment'", SegmentHeader.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", RelativeLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.ivSuccessHook = Utils.findRequiredViewAsType(source, R.id.ivSuccessHook, "field 'ivSuccessHook'", Hook.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.contArea = Utils.findRequiredViewAsType(source, R.id.contArea, "field 'contArea'", LinearLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.countLl = Utils.findRequiredViewAsType(source, R.id.count_ll, "field 'countLl'", LinearLayout.class);
    target.count1 = Utils.findRequiredViewAsType(source, R.id.count1, "field 'count1'", TextView.class);
    target.count2 = Utils.findRequiredViewAsType(source, R.id.count2, "field 'count2'", TextView.class);
    target.count3 = Utils.findRequiredViewAsType(source, R.id.count3, "field 'count3'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.Back = null;
    target.segment = null;
    target.ll = null;
    target.ivSun = null;
    target.tvRefresh = null;
    target.swipeTarget = null;
    target.ivSuccess = null;
    target.ivSuccessHook = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.contArea = null;
    target.fl = null;
    target.countLl = null;
    target.count1 = null;
    target.count2 = null;
    target.count3 = null;

    // Removing the listener drops the anonymous class's captured reference to the target activity.
    view2131690250.setOnClickListener(null);
    view2131690250 = null;

    // Cleared last, so any later unbind call hits the guard above.
    this.target = null;
  }
}
