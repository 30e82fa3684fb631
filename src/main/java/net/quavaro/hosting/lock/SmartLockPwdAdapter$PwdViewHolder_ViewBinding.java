/*
 * Binds the four views of one password row in the view holder of SmartLockPwdAdapter by id and
 * releases them on unbind. The constructor stores the target before the lookups. unbind nulls each
 * field and then the target, so calling unbind twice throws an IllegalStateException.
 */
package net.quavaro.hosting.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

public class SmartLockPwdAdapter$PwdViewHolder_ViewBinding<T extends SmartLockPwdAdapter.PwdViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SmartLockPwdAdapter$PwdViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The divider is bound as a plain View, so no type check is made for it.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTenantNameTv = Utils.findRequiredViewAsType(source, R.id.smartPwdTenantName_tv, "field 'mTenantNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.smartPwdTime_tv, "field 'mTimeTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.smartPwdStatus_tv, "field 'mStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewLine = null;
    target.mTenantNameTv = null;
    target.mTimeTv = null;
    target.mStatusTv = null;

    this.target = null;
  }
}
