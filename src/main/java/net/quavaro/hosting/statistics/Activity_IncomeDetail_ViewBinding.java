/*
 * Binds the views of Activity_IncomeDetail to its fields and routes clicks on the edit view to
 * onViewClicked, and unbind undoes all of it. The constructor runs on the UI thread against the
 * inflated layout. unbind works once, after which every bound field of the target is null.
 */
package net.quavaro.hosting.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

public class Activity_IncomeDetail_ViewBinding<T extends Activity_IncomeDetail> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on the edit view.
   */
  private View editView;

  @UiThread
  public Activity_IncomeDetail_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ComHeader.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.validtime = Utils.findRequiredViewAsType(source, R.id.validtime, "field 'validtime'", TextView.class);
    target.deposite = Utils.findRequiredViewAsType(source, R.id.deposite, "field 'deposite'", TextView.class);
    target.propertyfee = Utils.findRequiredViewAsType(source, R.id.propertyfee, "field 'propertyfee'", TextView.class);
    target.servicefee = Utils.findRequiredViewAsType(source, R.id.servicefee, "field 'servicefee'", TextView.class);
    target.prestorefee = Utils.findRequiredViewAsType(source, R.id.prestorefee, "field 'prestorefee'", TextView.class);
    target.overduefine = Utils.findRequiredViewAsType(source, R.id.overduefine, "field 'overduefine'", TextView.class);
    target.otherfee = Utils.findRequiredViewAsType(source, R.id.otherfee, "field 'otherfee'", TextView.class);
    target.officialreceipts = Utils.findRequiredViewAsType(source, R.id.officialreceipts, "field 'officialreceipts'", TextView.class);
    // The edit view is looked up once and serves both as the field value and as the click source.
    View view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.paytime = Utils.findRequiredViewAsType(source, R.id.paytime, "field 'paytime'", TextView.class);
    target.depositKey = Utils.findRequiredViewAsType(source, R.id.deposit_key, "field 'depositKey'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.title = null;
    target.state = null;
    target.total = null;
    target.validtime = null;
    target.deposite = null;
    target.propertyfee = null;
    target.servicefee = null;
    target.prestorefee = null;
    target.overduefine = null;
    target.otherfee = null;
    target.officialreceipts = null;
    target.edit = null;
    target.paytime = null;
    target.depositKey = null;

    // Removing the listener drops its reference to the activity.
    editView.setOnClickListener(null);
    editView = null;
  }
}
