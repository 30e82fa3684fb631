/*
 * Binds ApprovedAddTemplateActivity's views from the inflated source view onto the target's
 * fields, and sends clicks on four of them to target.onViewClicked. ButterKnife's Utils lookups
 * fail at once if a required id is missing or its view has another type, so the layout and the
 * fields must stay in step. Each clickable view is also kept in a private field so that unbind can
 * detach its listener. Construct the binding on the UI thread once the layout is set, and call
 * unbind only once, because it clears target and a second call throws.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.CommonListItemView;

/**
 * The type parameter lets a subclass of the activity reuse this binding and still assign its
 * inherited view fields.
 */
public class ApprovedAddTemplateActivity_ViewBinding<T extends ApprovedAddTemplateActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to tell whether the bindings are
   * still live.
   */
  protected T target;

  /**
   * The select-logo item, kept only so unbind can remove its click listener; the next three fields
   * do the same for the other clickable views.
   */
  private View view2131689682;

  private View view2131689690;

  private View view2131689697;

  private View view2131689694;

  @UiThread
  public ApprovedAddTemplateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ComHeader.class);
    View view;
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needs this view.
    view = Utils.findRequiredView(source, R.id.select_logo_civ, "field 'selectLogoCiv' and method 'onViewClicked'");
    target.selectLogoCiv = Utils.castView(view, R.id.select_logo_civ, "field 'selectLogoCiv'", CommonListItemView.class);
    view2131689682 = view;
    // ButterKnife's debouncing listener drops a rapid repeat click instead of calling the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so the activity must tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.modeNameCiv = Utils.findRequiredViewAsType(source, R.id.mode_name_civ, "field 'modeNameCiv'", CommonListItemView.class);
    view = Utils.findRequiredView(source, R.id.receive_people_civ, "field 'receivePeopleCiv' and method 'onViewClicked'");
    target.receivePeopleCiv = Utils.castView(view, R.id.receive_people_civ, "field 'receivePeopleCiv'", CommonListItemView.class);
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.receivePeopleTv = Utils.findRequiredViewAsType(source, R.id.receive_people_tv, "field 'receivePeopleTv'", TextView.class);
    target.rightArrowIv = Utils.findRequiredViewAsType(source, R.id.right_arrow_iv, "field 'rightArrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_people, "field 'addPeople' and method 'onViewClicked'");
    target.addPeople = Utils.castView(view, R.id.add_people, "field 'addPeople'", ImageView.class);
    view2131689694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.peopleContainer = Utils.findRequiredViewAsType(source, R.id.people_container, "field 'peopleContainer'", LinearLayout.class);
    target.peopleSv = Utils.findRequiredViewAsType(source, R.id.people_sv, "field 'peopleSv'", HorizontalScrollView.class);
    target.fixReceiveRl = Utils.findRequiredViewAsType(source, R.id.fix_receive_rl, "field 'fixReceiveRl'", RelativeLayout.class);
    target.addCenterLayout = Utils.findRequiredViewAsType(source, R.id.add_center_layout, "field 'addCenterLayout'", LinearLayout.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.llAddressAndNumber = Utils.findRequiredViewAsType(source, R.id.ll_address_and_number, "field 'llAddressAndNumber'", LinearLayout.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every later step assumes the fields below are still
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field stops the activity from holding views after the binding is released.
    target.header = null;
    target.selectLogoCiv = null;
    target.modeNameCiv = null;
    target.receivePeopleCiv = null;
    target.submitBtn = null;
    target.receivePeopleTv = null;
    target.rightArrowIv = null;
    target.addPeople = null;
    target.peopleContainer = null;
    target.peopleSv = null;
    target.fixReceiveRl = null;
    target.addCenterLayout = null;
    target.line2 = null;
    target.rbYes = null;
    target.rbNo = null;
    target.rg = null;
    target.llAddressAndNumber = null;
    target.line3 = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131689682.setOnClickListener(null);
    view2131689682 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
    view2131689694.setOnClickListener(null);
    view2131689694 = null;

    // Clearing target last is what makes any later call fail at the guard above.
    this.target = null;
  }
}
