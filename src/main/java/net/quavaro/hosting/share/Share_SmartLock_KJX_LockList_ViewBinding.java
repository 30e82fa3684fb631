/*
 * Looks up the header and the RecyclerView with id swipe_target in the given source view and
 * stores them on the target's fields; unbind clears both fields and the target reference.
 */
package net.quavaro.hosting.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

/**
 * Binds the header and the lock list of Share_SmartLock_KJX_LockList.
 */
public class Share_SmartLock_KJX_LockList_ViewBinding<T extends Share_SmartLock_KJX_LockList> implements Unbinder {
  protected T target;

  @UiThread
  public Share_SmartLock_KJX_LockList_ViewBinding(T target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ComHeader.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.swipeTarget = null;

    this.target = null;
  }
}
