/*
 * Connects Activity_SmartLock_KJX_Accredit to its layout. The constructor looks up each required
 * view by id, stores it in the activity's field, and attaches one shared click listener to the six
 * clickable views. unbind reverses this once: it clears the activity's fields, detaches the
 * listeners and drops the activity reference, and a second call throws.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;

/**
 * Binds the views of Activity_SmartLock_KJX_Accredit; back, the two times, delete, freeze and
 * complete all go to onViewClicked.
 */
public class Activity_SmartLock_KJX_Accredit_ViewBinding<T extends Activity_SmartLock_KJX_Accredit> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These six references are kept only so unbind can remove the click listener from each of these
   * views.
   */
  private View backLlView;
  private View deleteView;
  private View frozenView;
  private View completeView;
  private View begintimeView;
  private View endtimeView;

  @UiThread
  public Activity_SmartLock_KJX_Accredit_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single debouncing listener serves all six views and forwards the tapped view, so
    // onViewClicked must tell them apart by id; rapid repeat taps are dropped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Throws if the layout lacks this id, naming the field and method in the message; castView
    // then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    backLlView = view;
    view.setOnClickListener(click);
    // Views without a click handler are looked up and type-checked in one step and are not kept in
    // this binding.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CustomInput.class);
    target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    target.createtime = Utils.findRequiredViewAsType(source, R.id.createtime, "field 'createtime'", TextView.class);
    target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.frozen, "field 'frozen' and method 'onViewClicked'");
    target.frozen = Utils.castView(view, R.id.frozen, "field 'frozen'", TextView.class);
    frozenView = view;
    view.setOnClickListener(click);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", CustomInput.class);
    target.openway = Utils.findRequiredViewAsType(source, R.id.openway, "field 'openway'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    completeView = view;
    view.setOnClickListener(click);
    target.deleteorfrozen = Utils.findRequiredViewAsType(source, R.id.deleteorfrozen, "field 'deleteorfrozen'", LinearLayout.class);
    target.headname = Utils.findRequiredViewAsType(source, R.id.headname, "field 'headname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.begintime, "field 'begintime' and method 'onViewClicked'");
    target.begintime = Utils.castView(view, R.id.begintime, "field 'begintime'", TextView.class);
    begintimeView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.endtime, "field 'endtime' and method 'onViewClicked'");
    target.endtime = Utils.castView(view, R.id.endtime, "field 'endtime'", TextView.class);
    endtimeView = view;
    view.setOnClickListener(click);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.name = null;
    target.phoneLl = null;
    target.createtime = null;
    target.man = null;
    target.delete = null;
    target.frozen = null;
    target.phone = null;
    target.openway = null;
    target.complete = null;
    target.deleteorfrozen = null;
    target.headname = null;
    target.begintime = null;
    target.endtime = null;
    target.remark = null;

    // Listeners are detached from the views themselves so the views no longer reach the activity
    // through the listener.
    backLlView.setOnClickListener(null);
    backLlView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    frozenView.setOnClickListener(null);
    frozenView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    begintimeView.setOnClickListener(null);
    begintimeView = null;
    endtimeView.setOnClickListener(null);
    endtimeView = null;

    this.target = null;
  }
}
