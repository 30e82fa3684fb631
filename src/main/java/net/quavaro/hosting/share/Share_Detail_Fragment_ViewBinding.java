/*
 * ButterKnife view binding for Share_Detail_Fragment. The constructor looks up the phone row, the
 * room-division row and the phone text in the inflated view and stores them on the fragment.
 * unbind clears those three fields and the target, so a fragment whose view is gone holds no stale
 * views.
 */
package net.quavaro.hosting.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

public class Share_Detail_Fragment_ViewBinding<T extends Share_Detail_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Share_Detail_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.mCallPhoneLayout = Utils.findRequiredViewAsType(source, R.id.callPhone, "field 'mCallPhoneLayout'", LinearLayout.class);
    target.mDivideRoomLayout = Utils.findRequiredViewAsType(source, R.id.divideRoom_layout, "field 'mDivideRoomLayout'", LinearLayout.class);
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.shareBottomPhone, "field 'mPhoneTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was already cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCallPhoneLayout = null;
    target.mDivideRoomLayout = null;
    target.mPhoneTxt = null;

    this.target = null;
  }
}
