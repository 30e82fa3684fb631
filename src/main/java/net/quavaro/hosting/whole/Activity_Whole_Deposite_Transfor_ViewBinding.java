/*
 * Connects the views of an inflated layout to fields of an Activity_Whole_Deposite_Transfor target
 * and sends taps on the save view to the target's onViewClicked. The constructor fills every bound
 * field at once, and unbind later sets each one back to null. Each binding object is meant to be
 * unbound once, after its constructor has run. The save view is the only view given a listener, so
 * it is also kept in a field of its own.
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
import net.quavaro.hosting.view.AndroidSegmentedControlView;
import net.quavaro.hosting.view.ComHeader;

public class Activity_Whole_Deposite_Transfor_ViewBinding<T extends Activity_Whole_Deposite_Transfor> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; unbind nulls it, and a null here means the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Keeps the save view apart from target.saveTv, because unbind must remove the listener and
   * cannot rely on a field it has just nulled.
   */
  private View view2131690150;

  @UiThread
  public Activity_Whole_Deposite_Transfor_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not the given
    // type, so a layout mismatch fails here rather than later. The quoted text names the field in
    // that error.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ComHeader.class);
    target.asc = Utils.findRequiredViewAsType(source, R.id.asc, "field 'asc'", AndroidSegmentedControlView.class);
    target.depositeTime = Utils.findRequiredViewAsType(source, R.id.deposite_time, "field 'depositeTime'", CustomInput.class);
    target.depositeNum = Utils.findRequiredViewAsType(source, R.id.deposite_num, "field 'depositeNum'", CustomInput.class);
    target.depositeAgreedprice = Utils.findRequiredViewAsType(source, R.id.deposite_agreedprice, "field 'depositeAgreedprice'", CustomInput.class);
    target.depositeDepositinsecurity = Utils.findRequiredViewAsType(source, R.id.deposite_depositinsecurity, "field 'depositeDepositinsecurity'", CustomInput.class);
    target.depositeFeeway = Utils.findRequiredViewAsType(source, R.id.deposite_feeway, "field 'depositeFeeway'", CustomInput.class);
    target.depositeLimitRenttime = Utils.findRequiredViewAsType(source, R.id.deposite_limit_renttime, "field 'depositeLimitRenttime'", CustomInput.class);
    target.depositeConstractbegin = Utils.findRequiredViewAsType(source, R.id.deposite_constractbegin, "field 'depositeConstractbegin'", CustomInput.class);
    target.depositeLimit = Utils.findRequiredViewAsType(source, R.id.deposite_limit, "field 'depositeLimit'", CustomInput.class);
    target.depositeSalesman = Utils.findRequiredViewAsType(source, R.id.deposite_salesman, "field 'depositeSalesman'", CustomInput.class);
    target.depositeGuestname = Utils.findRequiredViewAsType(source, R.id.deposite_guestname, "field 'depositeGuestname'", CustomInput.class);
    target.depositeTel = Utils.findRequiredViewAsType(source, R.id.deposite_tel, "field 'depositeTel'", CustomInput.class);
    target.depositeIdentitynum = Utils.findRequiredViewAsType(source, R.id.deposite_identitynum, "field 'depositeIdentitynum'", CustomInput.class);
    target.depositeAddress = Utils.findRequiredViewAsType(source, R.id.deposite_address, "field 'depositeAddress'", CustomInput.class);
    // save_tv is looked up once as a plain View and then cast, because the same view fills saveTv
    // and also receives the click listener.
    View view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    view2131690150 = view;
    // The debouncing listener ignores clicks that come in quick succession before passing one on.
    // It captures target, so the listener keeps the activity reachable until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.depositeRoomnumLl = Utils.findRequiredViewAsType(source, R.id.deposite_roomnum_ll, "field 'depositeRoomnumLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check after target was nulled at the end of the first, so
    // it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.asc = null;
    target.depositeTime = null;
    target.depositeNum = null;
    target.depositeAgreedprice = null;
    target.depositeDepositinsecurity = null;
    target.depositeFeeway = null;
    target.depositeLimitRenttime = null;
    target.depositeConstractbegin = null;
    target.depositeLimit = null;
    target.depositeSalesman = null;
    target.depositeGuestname = null;
    target.depositeTel = null;
    target.depositeIdentitynum = null;
    target.depositeAddress = null;
    target.saveTv = null;
    target.depositeRoomnumLl = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener and, through it, the target.
    view2131690150.setOnClickListener(null);
    view2131690150 = null;

    this.target = null;
  }
}
