/*
 * Binds the views of one VH row. The constructor looks up each view id in the inflated row and
 * stores the view in the holder field of the same name. unbind sets all nine fields back to null
 * and forgets the holder, so it may run only once after construction.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

public class Adapter_SmartLock_KJX_Mainlist$VH_ViewBinding<T extends Adapter_SmartLock_KJX_Mainlist.VH> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_SmartLock_KJX_Mainlist$VH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type. The
    // quoted field name is used only in that error message.
    target.lockType = Utils.findRequiredViewAsType(source, R.id.lock_type, "field 'lockType'", TextView.class);
    target.getcode = Utils.findRequiredViewAsType(source, R.id.getcode, "field 'getcode'", TextView.class);
    target.getpermission = Utils.findRequiredViewAsType(source, R.id.getpermission, "field 'getpermission'", TextView.class);
    target.clearLock = Utils.findRequiredViewAsType(source, R.id.clear_lock, "field 'clearLock'", TextView.class);
    target.recoderRecreact = Utils.findRequiredViewAsType(source, R.id.recoder_recreact, "field 'recoderRecreact'", TextView.class);
    target.recoderOpen = Utils.findRequiredViewAsType(source, R.id.recoder_open, "field 'recoderOpen'", TextView.class);
    target.listLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'listLl'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lockType = null;
    target.getcode = null;
    target.getpermission = null;
    target.clearLock = null;
    target.recoderRecreact = null;
    target.recoderOpen = null;
    target.listLl = null;
    target.ll = null;
    target.itemLl = null;

    // Clearing target last releases the holder and makes the check above reject any later call.
    this.target = null;
  }
}
