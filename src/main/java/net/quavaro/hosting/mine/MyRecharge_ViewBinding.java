/*
 * Connects the views of a recharge screen's layout to the fields of a MyRecharge and routes taps
 * on four of them to its single onViewClicked handler, which tells them apart by the view it is
 * passed. The constructor must run after the layout is in place, since every lookup is required
 * and fails when an id is missing. The four clickable views are also kept here so unbind can
 * detach their listeners; unbind then clears target, which is what makes a second call throw.
 */
package net.quavaro.hosting.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Binds the views of a MyRecharge to its fields and wires back_ll, rechargemessage, rentercontract
 * and commit to onViewClicked. unbind reverses this and may run only once.
 */
public class MyRecharge_ViewBinding<T extends MyRecharge> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the same goes for the three view fields below.
   */
  private View viewBackLl;

  private View viewRechargemessage;

  private View viewRentercontract;

  private View viewCommit;

  @UiThread
  public MyRecharge_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    viewBackLl = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, so one quick double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.headname = Utils.findRequiredViewAsType(source, R.id.headname, "field 'headname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rechargemessage, "field 'rechargemessage' and method 'onViewClicked'");
    target.rechargemessage = Utils.castView(view, R.id.rechargemessage, "field 'rechargemessage'", TextView.class);
    viewRechargemessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.curson1 = Utils.findRequiredViewAsType(source, R.id.curson1, "field 'curson1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rentercontract, "field 'rentercontract' and method 'onViewClicked'");
    target.rentercontract = Utils.castView(view, R.id.rentercontract, "field 'rentercontract'", TextView.class);
    viewRentercontract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.curson2 = Utils.findRequiredViewAsType(source, R.id.curson2, "field 'curson2'", TextView.class);
    target.priceitem = Utils.findRequiredViewAsType(source, R.id.priceitem, "field 'priceitem'", LinearLayout.class);
    target.invoiceitem = Utils.findRequiredViewAsType(source, R.id.invoiceitem, "field 'invoiceitem'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.lines = Utils.findRequiredViewAsType(source, R.id.lines, "field 'lines'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this guard makes a second call fail instead
    // of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.headname = null;
    target.rechargemessage = null;
    target.curson1 = null;
    target.rentercontract = null;
    target.curson2 = null;
    target.priceitem = null;
    target.invoiceitem = null;
    target.total = null;
    target.commit = null;
    target.cb = null;
    target.lines = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // handlers that point back at target.
    viewBackLl.setOnClickListener(null);
    viewBackLl = null;
    viewRechargemessage.setOnClickListener(null);
    viewRechargemessage = null;
    viewRentercontract.setOnClickListener(null);
    viewRentercontract = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
