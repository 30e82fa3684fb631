/*
 * Binds the other smart-lock authorization screen the same way, with seven views and no namekey.
 * Each view is looked up by id in source and written into target's field. unbind() nulls those
 * fields and releases target.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Binds the form views of Whole_Smart_Lock_Auth_Activity; the screen sets its own click listeners.
 */
public class Whole_Smart_Lock_Auth_Activity_ViewBinding<T extends Whole_Smart_Lock_Auth_Activity> implements Unbinder {
  /**
   * Held only between construction and unbind(); a null value marks a finished binding.
   */
  protected T target;

  @UiThread
  public Whole_Smart_Lock_Auth_Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.okbtn = Utils.findRequiredViewAsType(source, R.id.okbtn, "field 'okbtn'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backbtn'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", TextView.class);
    target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the first call leaves target null, so the second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.okbtn = null;
    target.backbtn = null;
    target.name = null;
    target.phone = null;
    target.starttime = null;
    target.endtime = null;
    target.bartop = null;

    this.target = null;
  }
}
