/*
 * ButterKnife binder: the constructor finds header, web and tv in the source view and stores them
 * in the target's fields. It fails if an id is missing or the view is of the wrong type. tv's
 * clicks go through a debouncing listener to the target's onViewClicked. unbind clears those
 * fields and the listener, and may run only once.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

/**
 * Binds header, web and tv of Alibaba_Activity; a click on tv goes to onViewClicked.
 */
public class Alibaba_Activity_ViewBinding<T extends Alibaba_Activity> implements Unbinder {
  protected T target;

  private View tvView;

  @UiThread
  public Alibaba_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ComHeader.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    // tvView is kept so unbind can still remove the click listener after target.tv is set to null.
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.web = null;
    target.tv = null;

    // Removing the listener drops its hold on the target, so the screen can be freed after unbind.
    tvView.setOnClickListener(null);
    tvView = null;

    this.target = null;
  }
}
