/*
 * Connects eleven views in a Main_Activity layout to its single onClickButter handler. The
 * constructor looks up each view with Utils.findRequiredView, which fails when the id is absent.
 * It keeps each view in its own field and attaches a DebouncingOnClickListener that forwards the
 * clicked view. unbind does the reverse: it removes every listener, nulls every field and finally
 * clears target. A second unbind therefore throws IllegalStateException.
 */
package net.quavaro.hosting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Main_Activity_ViewBinding<T extends Main_Activity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  private View view2131691629;

  private View view2131691637;

  private View view2131691636;

  private View view2131691638;

  private View view2131691639;

  private View view2131691635;

  private View view2131691643;

  private View view2131691632;

  private View view2131691640;

  private View view2131691641;

  private View view2131691642;

  /**
   * Must run on the UI thread because it attaches listeners to views. Every view found here ends
   * up in onClickButter, so that method has to branch on the clicked view's id.
   */
  @UiThread
  public Main_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine, "method 'onClickButter'");
    view2131691629 = view;
    // The debouncing listener ignores further clicks until the current one has been handed off, so
    // a fast double tap reaches onClickButter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePwd, "method 'onClickButter'");
    view2131691637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge, "method 'onClickButter'");
    view2131691636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myrule, "method 'onClickButter'");
    view2131691638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mysalary_ll, "method 'onClickButter'");
    view2131691639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindingWX_btn, "method 'onClickButter'");
    view2131691635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.outbtn, "method 'onClickButter'");
    view2131691643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView14, "method 'onClickButter'");
    view2131691632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiezhi, "method 'onClickButter'");
    view2131691640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhize, "method 'onClickButter'");
    view2131691641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_biaozhun, "method 'onClickButter'");
    view2131691642 = view;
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
    // Reads target into a local first so the null check covers a repeated unbind before any field
    // is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener drops the inner class's reference to target; the field is then nulled
    // so the view itself is released too.
    view2131691629.setOnClickListener(null);
    view2131691629 = null;
    view2131691637.setOnClickListener(null);
    view2131691637 = null;
    view2131691636.setOnClickListener(null);
    view2131691636 = null;
    view2131691638.setOnClickListener(null);
    view2131691638 = null;
    view2131691639.setOnClickListener(null);
    view2131691639 = null;
    view2131691635.setOnClickListener(null);
    view2131691635 = null;
    view2131691643.setOnClickListener(null);
    view2131691643 = null;
    view2131691632.setOnClickListener(null);
    view2131691632 = null;
    view2131691640.setOnClickListener(null);
    view2131691640 = null;
    view2131691641.setOnClickListener(null);
    view2131691641 = null;
    view2131691642.setOnClickListener(null);
    view2131691642 = null;

    // Set last, after all listeners are removed, so a later unbind hits the exception above.
    this.target = null;
  }
}
