/*
 * Binds the views of an Approved_Activity layout to the activity's fields and sends clicks on five
 * views to its onClickButter method. The constructor looks each view up in source, stores it on
 * target, and keeps each clickable view in a private field. unbind reverses this: it nulls the
 * target's fields, detaches those click listeners and drops the target, so each binding can be
 * unbound once.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

public class Approved_Activity_ViewBinding<T extends Approved_Activity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value means the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * The five View fields hold the clickable views only so that unbind can remove their listeners.
   * The first two are also stored on the target; the last three are not.
   */
  private View view2131689719;

  private View view2131689724;

  private View view2131689718;

  private View view2131689725;

  private View view2131689728;

  @UiThread
  public Approved_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
    target.cbAdd = Utils.findRequiredViewAsType(source, R.id.cb_add, "field 'cbAdd'", CheckBox.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.cbLook = Utils.findRequiredViewAsType(source, R.id.cb_look, "field 'cbLook'", CheckBox.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.ll_search_out = Utils.findRequiredViewAsType(source, R.id.ll_search_out, "field 'll_search_out'", LinearLayout.class);
    // ll_search is both a target field and a click source, so it is fetched once as a plain View,
    // then cast for the field and given a listener.
    View view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClickButter'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view2131689719 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. Every clickable
    // view ends in the same onClickButter, which gets the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onClickButter'");
    target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    view2131689724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    // backbtn, ll_add and ll_look only get a click handler and have no field on the target.
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'onClickButter'");
    view2131689718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClickButter'");
    view2131689725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look, "method 'onClickButter'");
    view2131689728 = view;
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
    T target = this.target;
    // A second call finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpage = null;
    target.cbAdd = null;
    target.tvAdd = null;
    target.cbLook = null;
    target.tvLook = null;
    target.title = null;
    target.edtSearch = null;
    target.llParent = null;
    target.ll_search_out = null;
    target.ll_search = null;
    target.ll_delete = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // target.
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689724.setOnClickListener(null);
    view2131689724 = null;
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131689725.setOnClickListener(null);
    view2131689725 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;

    // Nulling this last marks the binding as spent for the check above.
    this.target = null;
  }
}
