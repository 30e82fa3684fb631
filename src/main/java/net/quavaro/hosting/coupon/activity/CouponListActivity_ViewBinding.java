/*
 * Links CouponListActivity's annotated fields to views in the given layout and sends taps on the
 * back icon and back text to the activity's onClick. The constructor looks up each id, casts the
 * view to the field's type and keeps the two clickable views so unbind can detach their listeners.
 * unbind nulls the four fields, removes both listeners and drops the target, so a second call
 * throws IllegalStateException.
 */
package net.quavaro.hosting.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.quavaro.hosting.R;

public class CouponListActivity_ViewBinding<T extends CouponListActivity> implements Unbinder {
  protected T target;

  private View view2131689718;

  private View view2131690068;

  @UiThread
  public CouponListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.backbtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.backbtn, "field 'mBackBtn'", ImageView.class);
    view2131689718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backTxt, "field 'mBackTxt' and method 'onClick'");
    target.mBackTxt = Utils.castView(view, R.id.backTxt, "field 'mBackTxt'", TextView.class);
    view2131690068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycler'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mBackTxt = null;
    target.mRecycler = null;
    target.mSwipeLayout = null;

    // Listeners are removed through the views kept here, because the target's fields were already
    // nulled above.
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131690068.setOnClickListener(null);
    view2131690068 = null;

    this.target = null;
  }
}
