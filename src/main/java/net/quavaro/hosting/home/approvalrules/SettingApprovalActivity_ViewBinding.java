/*
 * Assigns four views of SettingApprovalActivity from the inflated layout: the switch, the frame
 * that holds the content, the back image and the top bar. Each is required, so a missing or
 * mistyped view fails at construction. unbind nulls all four fields and the target, after which
 * another unbind throws.
 */
package net.quavaro.hosting.home.approvalrules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.SwitchView;

/**
 * Binds the header switch, the content frame, back and the top bar of SettingApprovalActivity.
 */
public class SettingApprovalActivity_ViewBinding<T extends SettingApprovalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingApprovalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The switch is the custom SwitchView, looked up by its exact type.
    target.contentSwitch = Utils.findRequiredViewAsType(source, R.id.content_switch, "field 'contentSwitch'", SwitchView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backbtn'", ImageView.class);
    target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind from running against a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentSwitch = null;
    target.content = null;
    target.backbtn = null;
    target.bartop = null;

    this.target = null;
  }
}
