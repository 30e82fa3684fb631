/*
 * Binds views from an Old_Activity_Reimbursement_Application layout into the target's fields
 * through ButterKnife's Utils helpers, and routes clicks on two views, backbtn and addLayout, to
 * the target's onClickButter. The constructor does all lookups and wiring in one pass over the
 * source view, and unbind undoes it. The target and the two clickable views are held only so
 * unbind can clear fields and detach listeners. A null target marks the bindings as cleared.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.custom.CustomInput;

public class Old_Activity_Reimbursement_Application_ViewBinding<T extends Old_Activity_Reimbursement_Application> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, so null means the bindings are gone
   * and a further unbind must fail.
   */
  protected T target;

  /**
   * Holds the backbtn view only so unbind can remove the click listener set on it.
   */
  private View view2131689718;

  /**
   * Holds the addLayout view for the same reason; target has no field for this view.
   */
  private View view2131690316;

  /**
   * Must run on the UI thread. Each findRequired call throws if source lacks the id or the view is
   * not of the given class, and the message uses the quoted field description. A layout missing
   * any of these views therefore fails here, not later with a null field.
   */
  @UiThread
  public Old_Activity_Reimbursement_Application_ViewBinding(final T target, View source) {
    this.target = target;

    target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", RelativeLayout.class);
    // backbtn is both a field and a click source, so it is looked up once untyped, then cast for
    // the field and kept for the listener.
    View view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClickButter'");
    target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    view2131689718 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClickButter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    // The remaining lookups only assign fields; their order does not matter, but every id must
    // exist in the layout.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", CircleImageView.class);
    target.delete1 = Utils.findRequiredViewAsType(source, R.id.delete1, "field 'delete1'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.dottedLine = Utils.findRequiredViewAsType(source, R.id.dottedLine, "field 'dottedLine'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", CircleImageView.class);
    target.delete2 = Utils.findRequiredViewAsType(source, R.id.delete2, "field 'delete2'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.checkManLayout = Utils.findRequiredViewAsType(source, R.id.checkManLayout, "field 'checkManLayout'", LinearLayout.class);
    target.addImage1 = Utils.findRequiredViewAsType(source, R.id.addImage1, "field 'addImage1'", LinearLayout.class);
    target.addImage2 = Utils.findRequiredViewAsType(source, R.id.addImage2, "field 'addImage2'", LinearLayout.class);
    target.addImage3 = Utils.findRequiredViewAsType(source, R.id.addImage3, "field 'addImage3'", LinearLayout.class);
    target.addImage4 = Utils.findRequiredViewAsType(source, R.id.addImage4, "field 'addImage4'", LinearLayout.class);
    target.edtMoney1 = Utils.findRequiredViewAsType(source, R.id.edt_money1, "field 'edtMoney1'", CustomInput.class);
    target.edtMark1 = Utils.findRequiredViewAsType(source, R.id.edt_mark1, "field 'edtMark1'", CustomInput.class);
    target.edtMoney2 = Utils.findRequiredViewAsType(source, R.id.edt_money2, "field 'edtMoney2'", CustomInput.class);
    target.edtMark2 = Utils.findRequiredViewAsType(source, R.id.edt_mark2, "field 'edtMark2'", CustomInput.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.edtMoney3 = Utils.findRequiredViewAsType(source, R.id.edt_money3, "field 'edtMoney3'", CustomInput.class);
    target.edtMark3 = Utils.findRequiredViewAsType(source, R.id.edt_mark3, "field 'edtMark3'", CustomInput.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.edtMoney4 = Utils.findRequiredViewAsType(source, R.id.edt_money4, "field 'edtMoney4'", CustomInput.class);
    target.edtMark4 = Utils.findRequiredViewAsType(source, R.id.edt_mark4, "field 'edtMark4'", CustomInput.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.tv_type1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
    target.tv_cause1 = Utils.findRequiredViewAsType(source, R.id.tv_cause1, "field 'tv_cause1'", TextView.class);
    target.tv_type2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
    target.tv_cause2 = Utils.findRequiredViewAsType(source, R.id.tv_cause2, "field 'tv_cause2'", TextView.class);
    target.tv_type3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tv_type3'", TextView.class);
    target.tv_cause3 = Utils.findRequiredViewAsType(source, R.id.tv_cause3, "field 'tv_cause3'", TextView.class);
    target.tv_type4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tv_type4'", TextView.class);
    target.tv_cause4 = Utils.findRequiredViewAsType(source, R.id.tv_cause4, "field 'tv_cause4'", TextView.class);
    // Both listeners call the same onClickButter, which must tell backbtn and addLayout apart by
    // the view it is passed.
    view = Utils.findRequiredView(source, R.id.addLayout, "method 'onClickButter'");
    view2131690316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field leaves the target holding no reference to the layout's views after
    // unbinding.
    target.bartop = null;
    target.backbtn = null;
    target.title1 = null;
    target.img1 = null;
    target.delete1 = null;
    target.name1 = null;
    target.dottedLine = null;
    target.title2 = null;
    target.img2 = null;
    target.delete2 = null;
    target.name2 = null;
    target.checkManLayout = null;
    target.addImage1 = null;
    target.addImage2 = null;
    target.addImage3 = null;
    target.addImage4 = null;
    target.edtMoney1 = null;
    target.edtMark1 = null;
    target.edtMoney2 = null;
    target.edtMark2 = null;
    target.ll2 = null;
    target.edtMoney3 = null;
    target.edtMark3 = null;
    target.ll3 = null;
    target.edtMoney4 = null;
    target.edtMark4 = null;
    target.ll4 = null;
    target.tvTotal = null;
    target.img_right = null;
    target.tv_type1 = null;
    target.tv_cause1 = null;
    target.tv_type2 = null;
    target.tv_cause2 = null;
    target.tv_type3 = null;
    target.tv_cause3 = null;
    target.tv_type4 = null;
    target.tv_cause4 = null;

    // The listeners capture target, so they are detached before the view references are dropped.
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131690316.setOnClickListener(null);
    view2131690316 = null;

    // Cleared last so the check above rejects any later unbind.
    this.target = null;
  }
}
