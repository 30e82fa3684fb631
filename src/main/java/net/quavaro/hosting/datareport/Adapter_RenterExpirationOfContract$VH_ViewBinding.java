/*
 * Binds the row views of Adapter_RenterExpirationOfContract.VH from an inflated item layout and
 * later releases them. The constructor looks up each of the thirteen ids in the source view and
 * stores the result directly in the holder's package-visible fields. unbind nulls those same
 * fields and drops the holder reference, so it can run once per binding.
 */
package net.quavaro.hosting.datareport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

public class Adapter_RenterExpirationOfContract$VH_ViewBinding<T extends Adapter_RenterExpirationOfContract.VH>
  implements Unbinder
{
  /**
   * This is the holder being filled. unbind sets it to null, and that null is also how unbind
   * detects that the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public Adapter_RenterExpirationOfContract$VH_ViewBinding(T target, View source)
  {
    this.target = target;
    // Each lookup throws with a message naming the field if the id is missing from source or the
    // view is of another type, so the item layout must contain every one of these ids.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", TextView.class);
    target.rentprice = Utils.findRequiredViewAsType(source, R.id.rentprice, "field 'rentprice'", TextView.class);
    target.renttime = Utils.findRequiredViewAsType(source, R.id.renttime, "field 'renttime'", TextView.class);
    target.saleman = Utils.findRequiredViewAsType(source, R.id.saleman, "field 'saleman'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", TextView.class);
    target.hosttelKey = Utils.findRequiredViewAsType(source, R.id.hosttel_key, "field 'hosttelKey'", TextView.class);
    target.renttime_key = Utils.findRequiredViewAsType(source, R.id.renttime_key, "field 'renttime_key'", TextView.class);
    target.hosttel = Utils.findRequiredViewAsType(source, R.id.hosttel, "field 'hosttel'", TextView.class);
    target.hostnameKey = Utils.findRequiredViewAsType(source, R.id.hostname_key, "field 'hostnameKey'", TextView.class);
    target.hostname = Utils.findRequiredViewAsType(source, R.id.hostname, "field 'hostname'", TextView.class);
    target.fellowmessage = Utils.findRequiredViewAsType(source, R.id.fellowmessage, "field 'fellowmessage'", TextView.class);
    target.saleman_key = Utils.findRequiredViewAsType(source, R.id.saleman_key, "field 'saleman_key'", TextView.class);
    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.head = null;
    target.rentprice = null;
    target.renttime = null;
    target.saleman = null;
    target.endtime = null;
    target.hosttelKey = null;
    target.renttime_key = null;
    target.hosttel = null;
    target.hostnameKey = null;
    target.hostname = null;
    target.fellowmessage = null;
    target.saleman_key = null;
    target.itemLl = null;
    // The reference is cleared last, after the fields, so the null check above catches any
    // repeated call.
    this.target = null;
  }
}
