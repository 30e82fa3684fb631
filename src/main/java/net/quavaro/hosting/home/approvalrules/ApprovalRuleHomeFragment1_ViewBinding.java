/*
 * Assigns the fragment's rule list from the inflated view when constructed, and clears it again on
 * unbind. The constructor must run after the layout exists. unbind also drops the target, so the
 * binding can be cleared only once.
 */
package net.quavaro.hosting.home.approvalrules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Binds the rule list of ApprovalRuleHomeFragment1.
 */
public class ApprovalRuleHomeFragment1_ViewBinding<T extends ApprovalRuleHomeFragment1> implements Unbinder {
  protected T target;

  @UiThread
  public ApprovalRuleHomeFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when no view with id list_rv exists or it is not a RecyclerView; the string names the
    // field in that error.
    target.ruleRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'ruleRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ruleRv = null;

    this.target = null;
  }
}
