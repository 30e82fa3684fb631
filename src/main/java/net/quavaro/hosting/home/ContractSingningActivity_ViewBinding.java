/*
 * Binds the views of a contract-signing screen into fields of its target activity and sends clicks
 * on six of them to the target's onClickButter. The constructor looks up each view by id in
 * source, casts it to the field's type and stores it in the target. The six clickable views are
 * also kept in private fields so that unbind can detach their listeners later. unbind does this
 * cleanup only once: it nulls the 16 target fields, removes the six listeners and drops the
 * target, so a second call throws.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;

public class ContractSingningActivity_ViewBinding<T extends ContractSingningActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable back view so unbind can remove its listener; the view fields below do the
   * same for the other clickable views.
   */
  private View view2131689718;

  private View view2131690019;

  private View view2131690020;

  private View view2131690021;

  private View view2131690022;

  private View view2131690037;

  /**
   * Must run on the UI thread. findRequiredView throws if source lacks the id, and the message
   * string names the field and method in that error, so a layout missing any id fails here rather
   * than later with a null field.
   */
  @UiThread
  public ContractSingningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClickButter'");
    target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    view2131689718 = view;
    // DebouncingOnClickListener drops a click that follows another too closely. All six views
    // forward to the same handler, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuke, "field 'tvZuke' and method 'onClickButter'");
    target.tvZuke = Utils.castView(view, R.id.tv_zuke, "field 'tvZuke'", TextView.class);
    view2131690019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fangdong, "field 'tvFangdong' and method 'onClickButter'");
    target.tvFangdong = Utils.castView(view, R.id.tv_fangdong, "field 'tvFangdong'", TextView.class);
    view2131690020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuangxiu, "field 'tvZhuangxiu' and method 'onClickButter'");
    target.tvZhuangxiu = Utils.castView(view, R.id.tv_zhuangxiu, "field 'tvZhuangxiu'", TextView.class);
    view2131690021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_laodong, "field 'tvLaodong' and method 'onClickButter'");
    target.tvLaodong = Utils.castView(view, R.id.tv_laodong, "field 'tvLaodong'", TextView.class);
    view2131690022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept privately, since
    // unbind has no listener to remove from them.
    target.edtContractName = Utils.findRequiredViewAsType(source, R.id.edt_contract_name, "field 'edtContractName'", CustomInput.class);
    target.llContract = Utils.findRequiredViewAsType(source, R.id.ll_contract, "field 'llContract'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", CustomInput.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.auto1 = Utils.findRequiredViewAsType(source, R.id.auto1, "field 'auto1'", AutoCompleteTextView.class);
    target.auto2 = Utils.findRequiredViewAsType(source, R.id.auto2, "field 'auto2'", AutoCompleteTextView.class);
    target.edtMenpai = Utils.findRequiredViewAsType(source, R.id.edt_menpai, "field 'edtMenpai'", CustomInput.class);
    target.llWuye = Utils.findRequiredViewAsType(source, R.id.ll_wuye, "field 'llWuye'", LinearLayout.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", CustomInput.class);
    target.addImage1 = Utils.findRequiredViewAsType(source, R.id.addImage1, "field 'addImage1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClickButter'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131690037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, because only this method holds the views that
   * carry listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so calling unbind twice fails here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backbtn = null;
    target.tvZuke = null;
    target.tvFangdong = null;
    target.tvZhuangxiu = null;
    target.tvLaodong = null;
    target.edtContractName = null;
    target.llContract = null;
    target.edtName = null;
    target.llName = null;
    target.auto1 = null;
    target.auto2 = null;
    target.edtMenpai = null;
    target.llWuye = null;
    target.mark = null;
    target.addImage1 = null;
    target.commit = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener, which captured target in the constructor.
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131690019.setOnClickListener(null);
    view2131690019 = null;
    view2131690020.setOnClickListener(null);
    view2131690020 = null;
    view2131690021.setOnClickListener(null);
    view2131690021 = null;
    view2131690022.setOnClickListener(null);
    view2131690022 = null;
    view2131690037.setOnClickListener(null);
    view2131690037 = null;

    this.target = null;
  }
}
