/*
 * Looks up the header, the container for role cards and the save button in the inflated view, and
 * assigns them to the activity's fields. unbind sets the same three fields to null and forgets the
 * target. A lookup fails at construction if a view is missing or has another type, and a second
 * unbind throws.
 */
package net.quavaro.hosting.home.approvalrules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

/**
 * Binds the header, the role cards' container and the save button of EditApprovalActivity.
 */
public class EditApprovalActivity_ViewBinding<T extends EditApprovalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditApprovalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The header is the custom ComHeader found under id title.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ComHeader.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save, "field 'saveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    // Cleared together with the other views so the activity holds no view after unbinding.
    target.contentView = null;
    target.saveBtn = null;

    this.target = null;
  }
}
