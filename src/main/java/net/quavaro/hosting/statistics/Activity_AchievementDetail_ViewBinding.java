/*
 * Binds an achievement-detail activity's fields to views found under a given root view, and sends
 * clicks on the back container and the title to the activity's onViewClicked. The constructor does
 * every lookup and listener registration. unbind undoes that work: it clears the fields and
 * listeners, and it can run only once because it nulls target and throws on a second call.
 */
package net.quavaro.hosting.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.SwitchView;
import net.quavaro.hosting.view.ObservableHorizontalScrollView;
import net.quavaro.hosting.view.SinglePopuWindowSlector;

public class Activity_AchievementDetail_ViewBinding<T extends Activity_AchievementDetail> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the back container's click listener.
   */
  private View view2131689664;

  private View view2131689509;

  @UiThread
  public Activity_AchievementDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when back_ll is absent from source, so a layout without it cannot be
    // bound; castView then checks the view really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689664 = view;
    // The debouncing listener drops a further click that arrives before the current one is
    // handled, so one quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one call, and no extra
    // reference is kept because unbind only nulls the activity field.
    target.achievementSwitch = Utils.findRequiredViewAsType(source, R.id.achievement_switch, "field 'achievementSwitch'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131689509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectcity = Utils.findRequiredViewAsType(source, R.id.selectcity, "field 'selectcity'", SinglePopuWindowSlector.class);
    target.selectstore = Utils.findRequiredViewAsType(source, R.id.selectstore, "field 'selectstore'", SinglePopuWindowSlector.class);
    target.headScrollKeyLl = Utils.findRequiredViewAsType(source, R.id.head_scroll_key_ll, "field 'headScrollKeyLl'", LinearLayout.class);
    target.headScrollValueLl = Utils.findRequiredViewAsType(source, R.id.head_scroll_value_ll, "field 'headScrollValueLl'", LinearLayout.class);
    target.headOhsv = Utils.findRequiredViewAsType(source, R.id.head_ohsv, "field 'headOhsv'", ObservableHorizontalScrollView.class);
    target.scrollKeyLl = Utils.findRequiredViewAsType(source, R.id.scroll_key_ll, "field 'scrollKeyLl'", LinearLayout.class);
    target.scrollValueLl = Utils.findRequiredViewAsType(source, R.id.scroll_value_ll, "field 'scrollValueLl'", LinearLayout.class);
    target.ohsv = Utils.findRequiredViewAsType(source, R.id.ohsv, "field 'ohsv'", ObservableHorizontalScrollView.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.achievementSwitch = null;
    target.title = null;
    target.selectcity = null;
    target.selectstore = null;
    target.headScrollKeyLl = null;
    target.headScrollValueLl = null;
    target.headOhsv = null;
    target.scrollKeyLl = null;
    target.scrollValueLl = null;
    target.ohsv = null;
    target.dot = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbinding.
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
    view2131689509.setOnClickListener(null);
    view2131689509 = null;

    this.target = null;
  }
}
