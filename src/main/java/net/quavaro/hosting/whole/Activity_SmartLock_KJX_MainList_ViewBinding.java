/*
 * Binds the header and the list of Activity_SmartLock_KJX_MainList to their views by id, failing
 * if either is absent or of the wrong type. unbind clears both fields once and throws on a second
 * call.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

/**
 * Binds the header and the lock list of Activity_SmartLock_KJX_MainList.
 */
public class Activity_SmartLock_KJX_MainList_ViewBinding<T extends Activity_SmartLock_KJX_MainList> implements Unbinder {
  protected T target;

  @UiThread
  public Activity_SmartLock_KJX_MainList_ViewBinding(T target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ComHeader.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.rv = null;

    this.target = null;
  }
}
