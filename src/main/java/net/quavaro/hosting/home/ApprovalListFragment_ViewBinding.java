/*
 * Binder for the approval list page. The constructor copies seventeen views from the source into
 * the fragment's fields. Each view is required, so a missing id or a view of another class throws
 * at bind time, with the field named in the message. It sets no listeners. unbind nulls the same
 * seventeen fields and then the target, so the fragment holds no views once they are gone, and a
 * second call throws.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.Hook;

/**
 * Binds the views of ApprovalListFragment into its fields. The fragment sets its own listeners.
 */
public class ApprovalListFragment_ViewBinding<T extends ApprovalListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ApprovalListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // recyclerView and swipeTarget come from two separate ids, and both must be RecyclerViews.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    // Must be a SwipeToLoadLayout from that library; any other container class makes the cast
    // check throw.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // ivSuccessHook must be the app's own Hook view, not a plain ImageView.
    target.ivSuccessHook = Utils.findRequiredViewAsType(source, R.id.ivSuccessHook, "field 'ivSuccessHook'", Hook.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    // iv_sun is bound as a RelativeLayout despite its prefix, so the layout must declare it as
    // one.
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", RelativeLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.ll_view_line = Utils.findRequiredViewAsType(source, R.id.ll_view_line, "field 'll_view_line'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgTime = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'imgTime'", ImageView.class);
    // view_line_type and view_line_time use findRequiredView with no cast, so any view class is
    // accepted for them.
    target.view_line_type = Utils.findRequiredView(source, R.id.view_line_type, "field 'view_line_type'");
    target.view_line_time = Utils.findRequiredView(source, R.id.view_line_time, "field 'view_line_time'");
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise clear fields a new binding may own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.ivSuccessHook = null;
    target.ivSuccess = null;
    target.ivSun = null;
    target.tvRefresh = null;
    target.tvLoadMore = null;
    target.ll_view_line = null;
    target.tvType = null;
    target.imgType = null;
    target.tvTime = null;
    target.imgTime = null;
    target.view_line_type = null;
    target.view_line_time = null;
    target.llType = null;
    target.llTime = null;

    // Clearing target last marks this binder as used; the null check above relies on it.
    this.target = null;
  }
}
