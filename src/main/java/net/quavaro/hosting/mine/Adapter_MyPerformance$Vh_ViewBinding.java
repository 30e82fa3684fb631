/*
 * Binds each view field of an Adapter_MyPerformance.Vh holder to the child view with the matching
 * id in an inflated row, and clears those fields again on unbind. The constructor does every
 * lookup up front through Butter Knife's Utils.findRequiredViewAsType, which throws when an id is
 * absent or the view has another type. A layout edit that drops or retypes one of these ids
 * therefore breaks holder creation. The stored target also records whether unbind has already run.
 */
package net.quavaro.hosting.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.MarkView;

/**
 * Typed by T, so the same lookups serve Vh or any subclass of it.
 */
public class Adapter_MyPerformance$Vh_ViewBinding<T extends Adapter_MyPerformance.Vh> implements Unbinder {
  /**
   * Holder being bound; it becomes null once unbind has run, which is what makes a second unbind
   * throw.
   */
  protected T target;

  /**
   * Runs on the UI thread. Every id below is looked up inside source, the row's root view; if one
   * lookup throws, the fields set before it stay assigned.
   */
  @UiThread
  public Adapter_MyPerformance$Vh_ViewBinding(T target, View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.line1Key1 = Utils.findRequiredViewAsType(source, R.id.line1_key1, "field 'line1Key1'", TextView.class);
    target.line1Value1 = Utils.findRequiredViewAsType(source, R.id.line1_value1, "field 'line1Value1'", TextView.class);
    target.line1Key2 = Utils.findRequiredViewAsType(source, R.id.line1_key2, "field 'line1Key2'", TextView.class);
    target.line1Value2 = Utils.findRequiredViewAsType(source, R.id.line1_value2, "field 'line1Value2'", TextView.class);
    target.line1Ll = Utils.findRequiredViewAsType(source, R.id.line1_ll, "field 'line1Ll'", LinearLayout.class);
    target.line2Key1 = Utils.findRequiredViewAsType(source, R.id.line2_key1, "field 'line2Key1'", TextView.class);
    target.line2Value1 = Utils.findRequiredViewAsType(source, R.id.line2_value1, "field 'line2Value1'", TextView.class);
    target.line2Key2 = Utils.findRequiredViewAsType(source, R.id.line2_key2, "field 'line2Key2'", TextView.class);
    target.line2Value2 = Utils.findRequiredViewAsType(source, R.id.line2_value2, "field 'line2Value2'", TextView.class);
    target.line2Ll = Utils.findRequiredViewAsType(source, R.id.line2_ll, "field 'line2Ll'", LinearLayout.class);
    target.line3Key1 = Utils.findRequiredViewAsType(source, R.id.line3_key1, "field 'line3Key1'", TextView.class);
    target.line3Value1 = Utils.findRequiredViewAsType(source, R.id.line3_value1, "field 'line3Value1'", TextView.class);
    target.line3Key2 = Utils.findRequiredViewAsType(source, R.id.line3_key2, "field 'line3Key2'", TextView.class);
    target.line3Value2 = Utils.findRequiredViewAsType(source, R.id.line3_value2, "field 'line3Value2'", TextView.class);
    target.line3Ll = Utils.findRequiredViewAsType(source, R.id.line3_ll, "field 'line3Ll'", LinearLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.outLl = Utils.findRequiredViewAsType(source, R.id.out_ll, "field 'outLl'", LinearLayout.class);
    // markR is a custom MarkView, so this lookup checks that class rather than TextView.
    target.markR = Utils.findRequiredViewAsType(source, R.id.mark_r, "field 'markR'", MarkView.class);
  }

  /**
   * A subclass that overrides unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Works on a local copy; a second call finds null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address = null;
    target.time = null;
    target.line1Key1 = null;
    target.line1Value1 = null;
    target.line1Key2 = null;
    target.line1Value2 = null;
    target.line1Ll = null;
    target.line2Key1 = null;
    target.line2Value1 = null;
    target.line2Key2 = null;
    target.line2Value2 = null;
    target.line2Ll = null;
    target.line3Key1 = null;
    target.line3Value1 = null;
    target.line3Key2 = null;
    target.line3Value2 = null;
    target.line3Ll = null;
    target.bottomLl = null;
    target.outLl = null;
    target.markR = null;

    // Clearing the reference last marks the binding as used up.
    this.target = null;
  }
}
