/*
 * Binds the views of the clock activity's layout into its fields and sends clicks on six text
 * views to its onViewClicked method, then undoes all of this on unbind. The constructor finds each
 * required view in source, casts it and stores it on target. The six clickable views are also kept
 * in private fields so unbind can detach their listeners. unbind may run only once, because a
 * second call finds target null and throws.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.quavaro.hosting.R;

public class Whole_Smart_Clock_Activity_KJX_ViewBinding<T extends Whole_Smart_Clock_Activity_KJX> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind, so a null value means the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * This field and the five like it below hold the clickable views on their own, so unbind can
   * still remove their listeners after it has nulled target's fields.
   */
  private View view2131690545;

  private View view2131690546;

  private View view2131690543;

  private View view2131690544;

  private View view2131690541;

  private View view2131690542;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is missing or the view has
   * the wrong type, and the quoted description names the field in that error.
   */
  @UiThread
  public Whole_Smart_Clock_Activity_KJX_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backbtn'", ImageView.class);
    target.lockTitle = Utils.findRequiredViewAsType(source, R.id.lock_title, "field 'lockTitle'", TextView.class);
    target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", RelativeLayout.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room, "field 'room'", TextView.class);
    // Clickable views are looked up once as plain View and then cast, so the same instance gets
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.switch1, "field 'switch1' and method 'onViewClicked'");
    target.switch1 = Utils.castView(view, R.id.switch1, "field 'switch1'", TextView.class);
    view2131690545 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
    // itself, so one tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, and the clicked view is passed on so the
        // handler receives which one was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch2, "field 'switch2' and method 'onViewClicked'");
    target.switch2 = Utils.castView(view, R.id.switch2, "field 'switch2'", TextView.class);
    view2131690546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch01, "field 'switch01' and method 'onViewClicked'");
    target.switch01 = Utils.castView(view, R.id.switch01, "field 'switch01'", TextView.class);
    view2131690543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch02, "field 'switch02' and method 'onViewClicked'");
    target.switch02 = Utils.castView(view, R.id.switch02, "field 'switch02'", TextView.class);
    view2131690544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", TextView.class);
    view2131690541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openRoom, "field 'openRoom' and method 'onViewClicked'");
    target.openRoom = Utils.castView(view, R.id.openRoom, "field 'openRoom'", TextView.class);
    view2131690542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler and its swipe container are bound without listeners, so unbind only has to null
    // them.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backbtn = null;
    target.lockTitle = null;
    target.bartop = null;
    target.room = null;
    target.switch1 = null;
    target.switch2 = null;
    target.switch01 = null;
    target.switch02 = null;
    target.code = null;
    target.openRoom = null;
    target.swipe_target = null;
    target.swipeToLoadLayout = null;

    // Each anonymous listener captures target, so clearing it stops the views from keeping the
    // activity reachable after unbind.
    view2131690545.setOnClickListener(null);
    view2131690545 = null;
    view2131690546.setOnClickListener(null);
    view2131690546 = null;
    view2131690543.setOnClickListener(null);
    view2131690543 = null;
    view2131690544.setOnClickListener(null);
    view2131690544 = null;
    view2131690541.setOnClickListener(null);
    view2131690541 = null;
    view2131690542.setOnClickListener(null);
    view2131690542 = null;

    this.target = null;
  }
}
