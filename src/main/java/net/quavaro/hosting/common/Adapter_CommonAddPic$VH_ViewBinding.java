/*
 * Butter Knife binding for the adapter's row holder. The constructor finds pic_iv and delete_iv in
 * the row view and assigns them to the holder's fields, and unbind clears both fields along with
 * the target.
 */
package net.quavaro.hosting.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

public class Adapter_CommonAddPic$VH_ViewBinding<T extends Adapter_CommonAddPic.VH> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_CommonAddPic$VH_ViewBinding(T target, View source) {
    this.target = target;

    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picIv = null;
    target.deleteIv = null;

    this.target = null;
  }
}
