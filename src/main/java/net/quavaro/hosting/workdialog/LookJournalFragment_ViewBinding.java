/*
 * Connects the view fields of LookJournalFragment to views in its layout and clears them again.
 * The constructor looks up each id in source and fails if a view is missing or has another type.
 * unbind nulls those fields and may run only once per binding.
 */
package net.quavaro.hosting.workdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomViewPager;

/**
 * Binds the pager, the tabs and the template list of LookJournalFragment into its fields.
 */
public class LookJournalFragment_ViewBinding<T extends LookJournalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LookJournalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.modleRv = Utils.findRequiredViewAsType(source, R.id.modle_rv, "field 'modleRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.tabLayout = null;
    target.modleRv = null;

    // Dropping target is what lets a repeated unbind be detected above.
    this.target = null;
  }
}
