/*
 * Connects FinancialAnalysisFragment's list field to the recyclerView id in its layout and clears
 * the field on unbind.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Binds the condition list of FinancialAnalysisFragment.
 */
public class FinancialAnalysisFragment_ViewBinding<T extends FinancialAnalysisFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FinancialAnalysisFragment_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing from the source view, this throws instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
