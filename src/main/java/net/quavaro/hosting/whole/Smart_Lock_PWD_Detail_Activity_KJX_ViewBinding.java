/*
 * Binds the password detail screen's thirteen views from its inflated layout into the screen's
 * fields, and clears them again when unbind is called. The constructor can only run once the
 * layout is in place, because each lookup requires its view to exist. unbind may run once for each
 * binding.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Binds the views of Smart_Lock_PWD_Detail_Activity_KJX; the screen sets its own click listeners.
 */
public class Smart_Lock_PWD_Detail_Activity_KJX_ViewBinding<T extends Smart_Lock_PWD_Detail_Activity_KJX> implements Unbinder {
  /**
   * The screen whose fields are filled. It becomes null once unbind has run, and that is how a
   * second unbind is caught.
   */
  protected T target;

  @UiThread
  public Smart_Lock_PWD_Detail_Activity_KJX_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. ButterKnife
    // throws, naming the field in its message, when the id is not found. A layout change that
    // drops one of these ids therefore fails here when the screen starts.
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backbtn'", ImageView.class);
    target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", RelativeLayout.class);
    target.editbtn = Utils.findRequiredViewAsType(source, R.id.editbtn, "field 'editbtn'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.namekey = Utils.findRequiredViewAsType(source, R.id.namekey, "field 'namekey'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", TextView.class);
    target.timeSp = Utils.findRequiredViewAsType(source, R.id.timeSp, "field 'timeSp'", TextView.class);
    target.textView85 = Utils.findRequiredViewAsType(source, R.id.textView85, "field 'textView85'", TextView.class);
    target.phone_ll = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phone_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released with the layout while the screen object lives
    // on.
    target.backbtn = null;
    target.bartop = null;
    target.editbtn = null;
    target.delete = null;
    target.line = null;
    target.namekey = null;
    target.name = null;
    target.phone = null;
    target.starttime = null;
    target.endtime = null;
    target.timeSp = null;
    target.textView85 = null;
    target.phone_ll = null;

    this.target = null;
  }
}
