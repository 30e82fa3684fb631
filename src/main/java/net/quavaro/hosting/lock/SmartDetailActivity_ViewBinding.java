/*
 * Connects SmartDetailActivity's annotated fields to views found under a given root view, and
 * sends taps on the freeze and delete buttons to the activity's onClick. The constructor does
 * every lookup and sets both listeners at once. unbind reverses this by nulling each field and
 * detaching both listeners, and it may run only once per binding.
 */
package net.quavaro.hosting.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

public class SmartDetailActivity_ViewBinding<T extends SmartDetailActivity> implements Unbinder {
  protected T target;

  private View frozenBtnView;
  private View deleteBtnView;

  @UiThread
  public SmartDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class. The quoted field name is used in that error message.
    target.mSmartLockTitle = Utils.findRequiredViewAsType(source, R.id.smartLockDetail_title, "field 'mSmartLockTitle'", ComHeader.class);
    target.mTenantNameTitle = Utils.findRequiredViewAsType(source, R.id.tenantName_title, "field 'mTenantNameTitle'", TextView.class);
    target.mTenantNameTv = Utils.findRequiredViewAsType(source, R.id.tenantName_tv, "field 'mTenantNameTv'", TextView.class);
    target.mTenantTelTv = Utils.findRequiredViewAsType(source, R.id.tenantTel_tv, "field 'mTenantTelTv'", TextView.class);
    target.mTenantTelLayout = Utils.findRequiredViewAsType(source, R.id.tenantTel_layout, "field 'mTenantTelLayout'", LinearLayout.class);
    target.mRentStartTimeTv = Utils.findRequiredViewAsType(source, R.id.rentStartTime_tv, "field 'mRentStartTimeTv'", TextView.class);
    target.mRentEndTimeTv = Utils.findRequiredViewAsType(source, R.id.rentEndTime_tv, "field 'mRentEndTimeTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frozen_btn, "field 'mFrozenBtn' and method 'onClick'");
    target.mFrozenBtn = Utils.castView(view, R.id.frozen_btn, "field 'mFrozenBtn'", TextView.class);
    // The raw view is kept so that unbind can later remove the listener set here.
    frozenBtnView = view;
    // The debouncing listener ignores further taps until the one it accepted has been handled, so
    // a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", TextView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartLockTitle = null;
    target.mTenantNameTitle = null;
    target.mTenantNameTv = null;
    target.mTenantTelTv = null;
    target.mTenantTelLayout = null;
    target.mRentStartTimeTv = null;
    target.mRentEndTimeTv = null;
    target.mFrozenBtn = null;
    target.mDeleteBtn = null;

    frozenBtnView.setOnClickListener(null);
    frozenBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;

    // The target is dropped last so the null check above can detect a repeated unbind.
    this.target = null;
  }
}
