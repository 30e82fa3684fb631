/*
 * Binds the five views of one approver row to the fields of its VH holder, Butter Knife style. The
 * constructor looks each view up by id in source, and unbind clears those fields along with
 * target. A second unbind throws.
 */
package net.quavaro.hosting.total;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

public class Check_Add_New_Goods_Activity$ApprovedPeopleAdapter$VH_ViewBinding<T extends Check_Add_New_Goods_Activity.ApprovedPeopleAdapter.VH> implements Unbinder {
  protected T target;

  @UiThread
  public Check_Add_New_Goods_Activity$ApprovedPeopleAdapter$VH_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is absent or has another type, and its message
    // names the field.
    target.tv_approved_name = Utils.findRequiredViewAsType(source, R.id.tv_approved_name, "field 'tv_approved_name'", TextView.class);
    target.tv_approved_people_name = Utils.findRequiredViewAsType(source, R.id.tv_approved_people_name, "field 'tv_approved_people_name'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so unbinding twice is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_approved_name = null;
    target.tv_approved_people_name = null;
    target.view_line = null;
    target.img_add = null;
    target.img_delete = null;

    this.target = null;
  }
}
