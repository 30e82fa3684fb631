/*
 * Fills the title header and list fields of SmartLockListActivity from the given root view and
 * clears them again on unbind. The target is kept until unbind, so a second unbind can be
 * detected.
 */
package net.quavaro.hosting.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

public class SmartLockListActivity_ViewBinding<T extends SmartLockListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SmartLockListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mSmartLockTitle = Utils.findRequiredViewAsType(source, R.id.smartLock_title, "field 'mSmartLockTitle'", ComHeader.class);
    target.mSmartLockRv = Utils.findRequiredViewAsType(source, R.id.smartLock_rv, "field 'mSmartLockRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartLockTitle = null;
    target.mSmartLockRv = null;

    this.target = null;
  }
}
