/*
 * Connects the seven menu rows of the fragment's layout to its onClickButter method and later
 * disconnects them. The constructor finds each row by id in source, keeps it in its own field and
 * gives it a debouncing listener that forwards the tapped view. unbind removes those listeners,
 * clears the fields and then clears target, so a second unbind throws.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

public class Add_Application_Fragment_ViewBinding<T extends Add_Application_Fragment> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, it also marks whether the bindings are still
   * live.
   */
  protected T target;

  private View view2131691523;

  private View view2131691524;

  private View view2131691525;

  private View view2131691530;

  private View view2131691526;

  private View view2131691527;

  private View view2131691528;

  @UiThread
  public Add_Application_Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // method the view was needed for.
    view = Utils.findRequiredView(source, R.id.ll_leave_approved, "method 'onClickButter'");
    view2131691523 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one is
    // released, so a quick double tap calls onClickButter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nocard_approved, "method 'onClickButter'");
    view2131691524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_approved, "method 'onClickButter'");
    view2131691525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reimbursement_application, "method 'onClickButter'");
    view2131691530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_maintenance_items_purchase, "method 'onClickButter'");
    view2131691526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_office_supplies_purchase, "method 'onClickButter'");
    view2131691527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_purchase, "method 'onClickButter'");
    view2131691528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checked first, so a repeated call fails with a clear message instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its field is cleared, so the views no longer hold the target
    // through the anonymous listeners.
    view2131691523.setOnClickListener(null);
    view2131691523 = null;
    view2131691524.setOnClickListener(null);
    view2131691524 = null;
    view2131691525.setOnClickListener(null);
    view2131691525 = null;
    view2131691530.setOnClickListener(null);
    view2131691530 = null;
    view2131691526.setOnClickListener(null);
    view2131691526 = null;
    view2131691527.setOnClickListener(null);
    view2131691527 = null;
    view2131691528.setOnClickListener(null);
    view2131691528 = null;

    // Cleared last, and only after this does the check at the top reject further calls.
    this.target = null;
  }
}
