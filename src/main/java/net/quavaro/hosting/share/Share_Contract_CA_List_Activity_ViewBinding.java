/*
 * Connects the activity's view fields and its click handler to a view hierarchy. The constructor
 * looks up each view by id and assigns it to the matching field. The four clickable views get
 * listeners that forward to onViewClicked, and those views are kept so unbind can detach them.
 * unbind clears every field and listener, and it must be called only once per binding because a
 * second call throws.
 */
package net.quavaro.hosting.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.SwitchView;

public class Share_Contract_CA_List_Activity_ViewBinding<T extends Share_Contract_CA_List_Activity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button's view so unbind can remove its listener; the next three fields do the
   * same for the delete selection, cancel and confirm views.
   */
  private View view2131689718;

  private View view2131691289;

  private View view2131690418;

  private View view2131690419;

  /**
   * Each lookup is required, and the quoted field and method names appear in the error raised when
   * a view is missing from source.
   */
  @UiThread
  public Share_Contract_CA_List_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", RelativeLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The view is fetched once and then cast, so the same instance fills the field and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
    target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    view2131689718 = view;
    // ButterKnife's debouncing listener, so rapid repeated taps collapse into a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_selection_rb, "field 'deleteSelectionRb' and method 'onViewClicked'");
    target.deleteSelectionRb = Utils.castView(view, R.id.delete_selection_rb, "field 'deleteSelectionRb'", TextView.class);
    view2131691289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_cancle, "field 'deleteCancle' and method 'onViewClicked'");
    target.deleteCancle = Utils.castView(view, R.id.delete_cancle, "field 'deleteCancle'", TextView.class);
    view2131690418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_sure, "field 'deleteSure' and method 'onViewClicked'");
    target.deleteSure = Utils.castView(view, R.id.delete_sure, "field 'deleteSure'", TextView.class);
    view2131690419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.deleteLl = Utils.findRequiredViewAsType(source, R.id.delete_ll, "field 'deleteLl'", LinearLayout.class);
    target.hostSwitch = Utils.findRequiredViewAsType(source, R.id.host_switch, "field 'hostSwitch'", SwitchView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivSun = null;
    target.tvRefresh = null;
    target.swipeTarget = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.backbtn = null;
    target.deleteSelectionRb = null;
    target.deleteCancle = null;
    target.deleteSure = null;
    target.tvTitle = null;
    target.deleteLl = null;
    target.hostSwitch = null;

    // Detaching the listeners means the views no longer hold references to the activity.
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131691289.setOnClickListener(null);
    view2131691289 = null;
    view2131690418.setOnClickListener(null);
    view2131690418 = null;
    view2131690419.setOnClickListener(null);
    view2131690419 = null;

    this.target = null;
  }
}
