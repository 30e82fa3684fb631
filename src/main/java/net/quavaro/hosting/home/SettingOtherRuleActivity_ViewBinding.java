/*
 * Binds a SettingOtherRuleActivity to the views inside a given root view and later undoes that
 * binding. The constructor looks up each required view by id, casts it and stores it in a field of
 * the target. The two tab radio buttons also get a debouncing click listener that forwards to the
 * target's onViewClicked. unbind is meant to run once after construction: it nulls the target's
 * view fields, detaches those two listeners and clears target, so a second call throws.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.view.ComHeader;

public class SettingOtherRuleActivity_ViewBinding<T extends SettingOtherRuleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener, because the target's field has
   * already been nulled by that point.
   */
  private View viewTabContentCb1;

  private View viewTabContentCb2;

  @UiThread
  public SettingOtherRuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing from source,
    // so a wrong layout fails here at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.tab_content_cb1, "field 'tabContentCb1' and method 'onViewClicked'");
    target.tabContentCb1 = Utils.castView(view, R.id.tab_content_cb1, "field 'tabContentCb1'", RadioButton.class);
    viewTabContentCb1 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_content_cb2, "field 'tabContentCb2' and method 'onViewClicked'");
    target.tabContentCb2 = Utils.castView(view, R.id.tab_content_cb2, "field 'tabContentCb2'", RadioButton.class);
    viewTabContentCb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listeners; each must exist in source with a compatible type, or
    // the lookup or cast fails during construction.
    target.tabSearchEt = Utils.findRequiredViewAsType(source, R.id.tab_search_et, "field 'tabSearchEt'", EditText.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", RadioGroup.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    target.navigationLine1 = Utils.findRequiredViewAsType(source, R.id.navigation_line1, "field 'navigationLine1'", RadioButton.class);
    target.navigationLine2 = Utils.findRequiredViewAsType(source, R.id.navigation_line2, "field 'navigationLine2'", RadioButton.class);
    target.navigationLine3 = Utils.findRequiredViewAsType(source, R.id.navigation_line3, "field 'navigationLine3'", RadioButton.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.head, "field 'header'", ComHeader.class);
    target.navigationRg = Utils.findRequiredViewAsType(source, R.id.navigation_rg, "field 'navigationRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a double unbind throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabContentCb1 = null;
    target.tabContentCb2 = null;
    target.tabSearchEt = null;
    target.tabContainer = null;
    target.listview = null;
    target.navigationLine1 = null;
    target.navigationLine2 = null;
    target.navigationLine3 = null;
    target.header = null;
    target.navigationRg = null;

    // Removing the listeners drops the anonymous classes' references to target held by these
    // views.
    viewTabContentCb1.setOnClickListener(null);
    viewTabContentCb1 = null;
    viewTabContentCb2.setOnClickListener(null);
    viewTabContentCb2 = null;

    // Clearing target is what makes a later call to unbind throw.
    this.target = null;
  }
}
