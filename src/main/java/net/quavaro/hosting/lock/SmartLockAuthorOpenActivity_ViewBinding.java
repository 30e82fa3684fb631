/*
 * Connects the activity's annotated fields and click handler to the views in its layout, and
 * disconnects them again. The constructor looks up each view by ID, casts it and stores it on the
 * target. It keeps the two time fields so that their click listeners can be removed in unbind. The
 * two spinners are not bound here; the activity builds them itself.
 */
package net.quavaro.hosting.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

public class SmartLockAuthorOpenActivity_ViewBinding<T extends SmartLockAuthorOpenActivity> implements Unbinder {
  protected T target;

  private View view2131690378;

  private View view2131690379;

  @UiThread
  public SmartLockAuthorOpenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws here, so the layout must contain every one
    // of these IDs.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.smartLockAuthor_title, "field 'mTitle'", ComHeader.class);
    target.mTenantNameTitle = Utils.findRequiredViewAsType(source, R.id.tenantNameAuthor_title, "field 'mTenantNameTitle'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tenantTelAuthor_tv, "field 'mPhoneTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lockAuthorStartTime_tv, "field 'mStartTimeTv' and method 'onClick'");
    target.mStartTimeTv = Utils.castView(view, R.id.lockAuthorStartTime_tv, "field 'mStartTimeTv'", TextView.class);
    view2131690378 = view;
    // The debouncing listener drops a second tap that arrives right after the first, so a double
    // tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lockAuthorEndTime_tv, "field 'mEndTimeTv' and method 'onClick'");
    target.mEndTimeTv = Utils.castView(view, R.id.lockAuthorEndTime_tv, "field 'mEndTimeTv'", TextView.class);
    view2131690379 = view;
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
    // A second call to unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTenantNameTitle = null;
    target.mPhoneTv = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;

    // Removing the listeners stops the views from holding the activity after the bindings are
    // cleared.
    view2131690378.setOnClickListener(null);
    view2131690378 = null;
    view2131690379.setOnClickListener(null);
    view2131690379 = null;

    this.target = null;
  }
}
