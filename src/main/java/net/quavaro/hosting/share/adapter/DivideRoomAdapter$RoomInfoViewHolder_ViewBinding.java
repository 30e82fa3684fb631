/*
 * Connects a room row's views to the fields of a DivideRoomAdapter.RoomInfoViewHolder and later
 * disconnects them. The constructor looks up each view by resource id inside the inflated row and
 * assigns it to the matching holder field. unbind() nulls those fields and the stored target, so
 * it can run only once per binding.
 */
package net.quavaro.hosting.share.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class DivideRoomAdapter$RoomInfoViewHolder_ViewBinding<T extends DivideRoomAdapter.RoomInfoViewHolder> implements Unbinder {
  /**
   * Holder whose fields were filled; it is nulled by unbind(), and a null value marks the bindings
   * as cleared.
   */
  protected T target;

  @UiThread
  public DivideRoomAdapter$RoomInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class; the quoted
    // field name is used in the error raised when the view is absent.
    target.mRoomNumberEdit = Utils.findRequiredViewAsType(source, R.id.itemRoomNumber_edit, "field 'mRoomNumberEdit'", EditText.class);
    target.mDeleteRoomImg = Utils.findRequiredViewAsType(source, R.id.itemDeleteRoom_img, "field 'mDeleteRoomImg'", ImageView.class);
    target.mWCType = Utils.findRequiredViewAsType(source, R.id.itemWC_tv, "field 'mWCType'", TextView.class);
    target.mWCTypeImg = Utils.findRequiredViewAsType(source, R.id.itemWC_img, "field 'mWCTypeImg'", ImageView.class);
    target.mBalconyTv = Utils.findRequiredViewAsType(source, R.id.itemBalcony_tv, "field 'mBalconyTv'", TextView.class);
    target.mBalconyImg = Utils.findRequiredViewAsType(source, R.id.itemBalcony_img, "field 'mBalconyImg'", ImageView.class);
    target.mAirConditionerTv = Utils.findRequiredViewAsType(source, R.id.itemAirConditioner_tv, "field 'mAirConditionerTv'", TextView.class);
    target.mAirConditionerImg = Utils.findRequiredViewAsType(source, R.id.itemAirConditioner_img, "field 'mAirConditionerImg'", ImageView.class);
    target.mRoomOrientationEdit = Utils.findRequiredViewAsType(source, R.id.itemRoomOrientation_edit, "field 'mRoomOrientationEdit'", EditText.class);
    target.mRoomAcreageEdit = Utils.findRequiredViewAsType(source, R.id.itemRoomAcreage_edit, "field 'mRoomAcreageEdit'", EditText.class);
    target.mHouseTypeTv = Utils.findRequiredViewAsType(source, R.id.itemHouseType_tv, "field 'mHouseTypeTv'", TextView.class);
    target.mHouseTypeImg = Utils.findRequiredViewAsType(source, R.id.itemHouseType_img, "field 'mHouseTypeImg'", ImageView.class);
    // The end line is declared as a plain View, so it is looked up without a cast.
    target.endLineView = Utils.findRequiredView(source, R.id.end_line, "field 'endLineView'");
    target.addRoomLLayout = Utils.findRequiredViewAsType(source, R.id.addDivideRoom_LLayout, "field 'addRoomLLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same binding fails here, because the first call nulled target at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoomNumberEdit = null;
    target.mDeleteRoomImg = null;
    target.mWCType = null;
    target.mWCTypeImg = null;
    target.mBalconyTv = null;
    target.mBalconyImg = null;
    target.mAirConditionerTv = null;
    target.mAirConditionerImg = null;
    target.mRoomOrientationEdit = null;
    target.mRoomAcreageEdit = null;
    target.mHouseTypeTv = null;
    target.mHouseTypeImg = null;
    target.endLineView = null;
    target.addRoomLLayout = null;

    // Dropping the holder reference last is what makes a repeated unbind() detectable.
    this.target = null;
  }
}
