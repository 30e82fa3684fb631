/*
 * ButterKnife binder: the constructor stores header, tv, name and idnum from the source view in
 * the target's fields, each required and type-checked. tv's clicks go through a debouncing
 * listener to onViewClicked. unbind nulls the four fields, detaches that listener and clears
 * target, so a second call throws.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;

/**
 * Binds header, tv, name and idnum of Alibaba_Check_Activity; a click on tv goes to
 * onViewClicked.
 */
public class Alibaba_Check_Activity_ViewBinding<T extends Alibaba_Check_Activity> implements Unbinder {
  protected T target;

  private View tvView;

  @UiThread
  public Alibaba_Check_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ComHeader.class);
    // One lookup serves both the field and the click listener; the message names both, so a
    // missing view reports either use.
    View view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // name and idnum must be CustomInput views; a layout lacking either, or using another class,
    // makes binding throw.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CustomInput.class);
    target.idnum = Utils.findRequiredViewAsType(source, R.id.idnum, "field 'idnum'", CustomInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.tv = null;
    target.name = null;
    target.idnum = null;

    // The listener is removed through the kept view because target.tv has just been cleared.
    tvView.setOnClickListener(null);
    tvView = null;

    this.target = null;
  }
}
