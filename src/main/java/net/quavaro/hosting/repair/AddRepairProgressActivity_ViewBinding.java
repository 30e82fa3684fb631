/*
 * Links each annotated view field of AddRepairProgressActivity to its view in the layout, and
 * unlinks them again. The constructor finds each id in the source view, checks its type and stores
 * it in the matching field. unbind nulls every field and then forgets the target, so the bindings
 * can be cleared only once.
 */
package net.quavaro.hosting.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

public class AddRepairProgressActivity_ViewBinding<T extends AddRepairProgressActivity> implements Unbinder {
  /**
   * Holds the activity while the views are bound; unbind sets it to null.
   */
  protected T target;

  @UiThread
  public AddRepairProgressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing or the view has the wrong type, findRequiredViewAsType throws, and the
    // message names the quoted field, so a layout change fails at bind time rather than later.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ComHeader.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.progressEdit = Utils.findRequiredViewAsType(source, R.id.progress_edit, "field 'progressEdit'", EditText.class);
    target.doingRb = Utils.findRequiredViewAsType(source, R.id.doing_rb, "field 'doingRb'", RadioButton.class);
    target.finishRb = Utils.findRequiredViewAsType(source, R.id.finish_rb, "field 'finishRb'", RadioButton.class);
    target.statusRg = Utils.findRequiredViewAsType(source, R.id.status_rg, "field 'statusRg'", RadioGroup.class);
    target.costReceiveRenterEt = Utils.findRequiredViewAsType(source, R.id.cost_receive_renter_et, "field 'costReceiveRenterEt'", EditText.class);
    target.costBuyPartsEt = Utils.findRequiredViewAsType(source, R.id.cost_buy_parts_et, "field 'costBuyPartsEt'", EditText.class);
    target.costContainer = Utils.findRequiredViewAsType(source, R.id.cost_container, "field 'costContainer'", LinearLayout.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    target.pictureContainer = Utils.findRequiredViewAsType(source, R.id.picture_container, "field 'pictureContainer'", LinearLayout.class);
    target.inputPersonTv = Utils.findRequiredViewAsType(source, R.id.input_person_tv, "field 'inputPersonTv'", TextView.class);
    target.inputPersonContainer = Utils.findRequiredViewAsType(source, R.id.input_person_container, "field 'inputPersonContainer'", RelativeLayout.class);
    target.hintRepairCost = Utils.findRequiredViewAsType(source, R.id.hint_repair_cost, "field 'hintRepairCost'", TextView.class);
    target.hintPic = Utils.findRequiredViewAsType(source, R.id.hint_pic, "field 'hintPic'", TextView.class);
    target.costPartContainer = Utils.findRequiredViewAsType(source, R.id.cost_part_container, "field 'costPartContainer'", LinearLayout.class);
  }

  /**
   * Clears every view field so the activity no longer holds views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared by the last line of the first call, and throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.timeTv = null;
    target.progressEdit = null;
    target.doingRb = null;
    target.finishRb = null;
    target.statusRg = null;
    target.costReceiveRenterEt = null;
    target.costBuyPartsEt = null;
    target.costContainer = null;
    target.picRv = null;
    target.pictureContainer = null;
    target.inputPersonTv = null;
    target.inputPersonContainer = null;
    target.hintRepairCost = null;
    target.hintPic = null;
    target.costPartContainer = null;

    this.target = null;
  }
}
