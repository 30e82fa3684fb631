/*
 * Connects the views of a checkout layout to fields of an Activity_CheckOut_NewWay instance and
 * routes clicks from 17 of them to that activity, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id under the given source view, checks its class and
 * assigns it to the matching target field. For the clickable ones it also installs a debouncing
 * listener that forwards to target.onViewClicked and keeps the view in a private field. unbind
 * reverses all of this and may run only once.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.ObservableScrollView;

/**
 * The type parameter lets a subclass of Activity_CheckOut_NewWay reuse this binding. Every field
 * written here is assigned directly through target, so none of them may be private on the
 * activity; package access is enough because both classes share a package.
 */
public class Activity_CheckOut_NewWay_ViewBinding<T extends Activity_CheckOut_NewWay> implements Unbinder {
  /**
   * Holds the bound activity and is non-null from construction until unbind. unbind uses its null
   * value to detect a second call. It is protected so a subclass binding can reach it.
   */
  protected T target;

  /**
   * Each private View field below keeps the exact view that received a click listener in the
   * constructor, separately from the activity's own field. unbind can then remove the listener
   * even if the activity has reassigned or cleared its copy.
   */
  private View checkoutforwholeCheckouttimeView;

  private View checkoutNewManageTimeView;

  private View deleteEnergypicView;

  private View deleteStatuspicView;

  private View tab1View;

  private View tab2View;

  private View tab3View;

  private View tab4View;

  private View tab5View;

  private View backInfoIvView;

  private View backIvView;

  private View energyIvView;

  private View otherIvView;

  private View freeSelection1View;

  private View freeSelection2View;

  private View freeSelection3View;

  private View freeSelection4View;

  /**
   * Must run on the main thread because it touches views and installs listeners. Each lookup
   * throws if its id is absent under source or the view has the wrong class, so the layout in use
   * must contain all 75 bound ids. Views bound before a failing lookup stay assigned, and their
   * listeners stay attached.
   */
  @UiThread
  public Activity_CheckOut_NewWay_ViewBinding(final T target, View source) {
    // Stored for unbind. The listeners created below capture the final constructor parameter,
    // which shadows this field, rather than reading the field itself.
    this.target = target;

    // Reused scratch variable for each view that needs both a typed field and a click listener.
    // findRequiredView fetches the untyped view, castView checks its class, and the untyped
    // reference is kept for unbind.
    View view;
    // findRequiredViewAsType does lookup and type check in one call. The quoted description only
    // feeds the exception message, so a missing checkoutforwhole_header id fails with text naming
    // checkoutforwholeHeader.
    target.checkoutforwholeHeader = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_header, "field 'checkoutforwholeHeader'", ComHeader.class);
    // The description names both the field and onViewClicked, so a failure message identifies
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.checkoutforwhole_checkouttime, "field 'checkoutforwholeCheckouttime' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView. The same object then goes into both the
    // activity field and the private field on the next line.
    target.checkoutforwholeCheckouttime = Utils.castView(view, R.id.checkoutforwhole_checkouttime, "field 'checkoutforwholeCheckouttime'", TextView.class);
    checkoutforwholeCheckouttimeView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click while an earlier one is still
    // pending re-enable on the main thread. Its enabled flag is shared by all such listeners, so
    // two debounced views tapped at once produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 17 listeners forward to this same method with the clicked view as argument.
        // onViewClicked must therefore tell the sources apart from that argument.
        target.onViewClicked(p0);
      }
    });
    // From here, plain lookups bind display and input views without listeners. Their order has no
    // effect on behaviour apart from which fields are already set when a lookup fails.
    target.checkoutforwholeDoman = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_doman, "field 'checkoutforwholeDoman'", TextView.class);
    target.checkoutforwholeDefaulttypeLl = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_defaulttype_ll, "field 'checkoutforwholeDefaulttypeLl'", LinearLayout.class);
    target.checkoutforwholeDefaultgetEt = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_defaultget_et, "field 'checkoutforwholeDefaultgetEt'", CustomInput.class);
    target.checkoutforwholeDefaultgetLl = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_defaultget_ll, "field 'checkoutforwholeDefaultgetLl'", LinearLayout.class);
    target.checkoutNewCheckoutreason = Utils.findRequiredViewAsType(source, R.id.checkout_new_checkoutreason, "field 'checkoutNewCheckoutreason'", CustomInput.class);
    target.checkoutNewPaydeposit = Utils.findRequiredViewAsType(source, R.id.checkout_new_paydeposit, "field 'checkoutNewPaydeposit'", CustomInput.class);
    target.checkoutNewLeft = Utils.findRequiredViewAsType(source, R.id.checkout_new_left, "field 'checkoutNewLeft'", CustomInput.class);
    target.checkoutNewTvfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_tvfee, "field 'checkoutNewTvfee'", CustomInput.class);
    target.checkoutNewForwaterfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_forwaterfee, "field 'checkoutNewForwaterfee'", CustomInput.class);
    target.checkoutNewForelecfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_forelecfee, "field 'checkoutNewForelecfee'", CustomInput.class);
    target.checkoutNewForgasfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_forgasfee, "field 'checkoutNewForgasfee'", CustomInput.class);
    target.checkoutNewFormanagerfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_formanagerfee, "field 'checkoutNewFormanagerfee'", CustomInput.class);
    // Read-only TextViews such as this one alternate with CustomInput fields. Only the declared
    // class is checked, so changing a widget type in the layout means changing this class argument
    // and the activity's field type together.
    target.checkoutNewBackfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_backfee, "field 'checkoutNewBackfee'", TextView.class);
    target.checkoutNewWaterfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_waterfee, "field 'checkoutNewWaterfee'", TextView.class);
    // Water, electricity and gas each bind a TextView followed by four CustomInput fields with the
    // suffixes lastnum, thisnum, price and overduefine. Another utility would repeat this
    // five-line pattern with its own ids.
    target.checkoutNewWaterfeeLastnum = Utils.findRequiredViewAsType(source, R.id.checkout_new_waterfee_lastnum, "field 'checkoutNewWaterfeeLastnum'", CustomInput.class);
    target.checkoutNewWaterfeeThisnum = Utils.findRequiredViewAsType(source, R.id.checkout_new_waterfee_thisnum, "field 'checkoutNewWaterfeeThisnum'", CustomInput.class);
    target.checkoutNewWaterfeePrice = Utils.findRequiredViewAsType(source, R.id.checkout_new_waterfee_price, "field 'checkoutNewWaterfeePrice'", CustomInput.class);
    target.checkoutNewWaterfeeOverduefine = Utils.findRequiredViewAsType(source, R.id.checkout_new_waterfee_overduefine, "field 'checkoutNewWaterfeeOverduefine'", CustomInput.class);
    target.checkoutNewElecfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_elecfee, "field 'checkoutNewElecfee'", TextView.class);
    target.checkoutNewElecfeeLastnum = Utils.findRequiredViewAsType(source, R.id.checkout_new_elecfee_lastnum, "field 'checkoutNewElecfeeLastnum'", CustomInput.class);
    target.checkoutNewElecfeeThisnum = Utils.findRequiredViewAsType(source, R.id.checkout_new_elecfee_thisnum, "field 'checkoutNewElecfeeThisnum'", CustomInput.class);
    target.checkoutNewElecfeePrice = Utils.findRequiredViewAsType(source, R.id.checkout_new_elecfee_price, "field 'checkoutNewElecfeePrice'", CustomInput.class);
    target.checkoutNewElecfeeOverduefine = Utils.findRequiredViewAsType(source, R.id.checkout_new_elecfee_overduefine, "field 'checkoutNewElecfeeOverduefine'", CustomInput.class);
    target.checkoutNewGasfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_gasfee, "field 'checkoutNewGasfee'", TextView.class);
    target.checkoutNewGasfeeLastnum = Utils.findRequiredViewAsType(source, R.id.checkout_new_gasfee_lastnum, "field 'checkoutNewGasfeeLastnum'", CustomInput.class);
    target.checkoutNewGasfeeThisnum = Utils.findRequiredViewAsType(source, R.id.checkout_new_gasfee_thisnum, "field 'checkoutNewGasfeeThisnum'", CustomInput.class);
    target.checkoutNewGasfeePrice = Utils.findRequiredViewAsType(source, R.id.checkout_new_gasfee_price, "field 'checkoutNewGasfeePrice'", CustomInput.class);
    target.checkoutNewGasfeeOverduefine = Utils.findRequiredViewAsType(source, R.id.checkout_new_gasfee_overduefine, "field 'checkoutNewGasfeeOverduefine'", CustomInput.class);
    target.checkoutNewManage = Utils.findRequiredViewAsType(source, R.id.checkout_new_manage, "field 'checkoutNewManage'", TextView.class);
    // Same three-step pattern as checkoutforwhole_checkouttime: checkoutNewManageTime is both a
    // displayed field and a click source.
    view = Utils.findRequiredView(source, R.id.checkout_new_manage_time, "field 'checkoutNewManageTime' and method 'onViewClicked'");
    target.checkoutNewManageTime = Utils.castView(view, R.id.checkout_new_manage_time, "field 'checkoutNewManageTime'", TextView.class);
    checkoutNewManageTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkoutNewManagePrice = Utils.findRequiredViewAsType(source, R.id.checkout_new_manage_price, "field 'checkoutNewManagePrice'", CustomInput.class);
    target.checkoutNewManageOwemonth = Utils.findRequiredViewAsType(source, R.id.checkout_new_manage_owemonth, "field 'checkoutNewManageOwemonth'", CustomInput.class);
    target.checkoutNewManageOweday = Utils.findRequiredViewAsType(source, R.id.checkout_new_manage_oweday, "field 'checkoutNewManageOweday'", CustomInput.class);
    target.checkoutNewEnergyfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_energyfee, "field 'checkoutNewEnergyfee'", TextView.class);
    target.checkoutNewDefault = Utils.findRequiredViewAsType(source, R.id.checkout_new_default, "field 'checkoutNewDefault'", CustomInput.class);
    target.checkoutNewRubbish = Utils.findRequiredViewAsType(source, R.id.checkout_new_rubbish, "field 'checkoutNewRubbish'", CustomInput.class);
    target.checkoutNewClean = Utils.findRequiredViewAsType(source, R.id.checkout_new_clean, "field 'checkoutNewClean'", CustomInput.class);
    target.checkoutNewFix = Utils.findRequiredViewAsType(source, R.id.checkout_new_fix, "field 'checkoutNewFix'", CustomInput.class);
    target.checkoutNewOtherfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_otherfee, "field 'checkoutNewOtherfee'", CustomInput.class);
    target.checkoutNewOvertime = Utils.findRequiredViewAsType(source, R.id.checkout_new_overtime, "field 'checkoutNewOvertime'", CustomInput.class);
    target.checkoutNewOvertimeFee = Utils.findRequiredViewAsType(source, R.id.checkout_new_overtime_fee, "field 'checkoutNewOvertimeFee'", TextView.class);
    target.checkoutNewOtherfeetotal = Utils.findRequiredViewAsType(source, R.id.checkout_new_otherfeetotal, "field 'checkoutNewOtherfeetotal'", TextView.class);
    target.checkoutNewFixandreparation = Utils.findRequiredViewAsType(source, R.id.checkout_new_fixandreparation, "field 'checkoutNewFixandreparation'", CustomInput.class);
    target.checkoutNewBacktotal = Utils.findRequiredViewAsType(source, R.id.checkout_new_backtotal, "field 'checkoutNewBacktotal'", TextView.class);
    // The listener here is attached before the following RecyclerView lookup. If
    // checkout_new_energypic_rv were missing, this listener would already be live when the
    // exception is thrown.
    view = Utils.findRequiredView(source, R.id.delete_energypic, "field 'deleteEnergypic' and method 'onViewClicked'");
    target.deleteEnergypic = Utils.castView(view, R.id.delete_energypic, "field 'deleteEnergypic'", TextView.class);
    deleteEnergypicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView reference is bound here. No adapter or layout manager is set in this
    // class, so the activity has to configure both.
    target.checkoutNewEnergypicRv = Utils.findRequiredViewAsType(source, R.id.checkout_new_energypic_rv, "field 'checkoutNewEnergypicRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delete_statuspic, "field 'deleteStatuspic' and method 'onViewClicked'");
    target.deleteStatuspic = Utils.castView(view, R.id.delete_statuspic, "field 'deleteStatuspic'", TextView.class);
    deleteStatuspicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkoutNewStatuspic = Utils.findRequiredViewAsType(source, R.id.checkout_new_statuspic, "field 'checkoutNewStatuspic'", RecyclerView.class);
    target.checkoutforwholeSaveTv = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_save_tv, "field 'checkoutforwholeSaveTv'", TextView.class);
    // The five tab views use the identical pattern. Each keeps its own private View field because
    // unbind detaches listeners one view at a time and has no collection to loop over.
    view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", TextView.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onViewClicked'");
    target.tab3 = Utils.castView(view, R.id.tab3, "field 'tab3'", TextView.class);
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'onViewClicked'");
    target.tab4 = Utils.castView(view, R.id.tab4, "field 'tab4'", TextView.class);
    tab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab5, "field 'tab5' and method 'onViewClicked'");
    target.tab5 = Utils.castView(view, R.id.tab5, "field 'tab5'", TextView.class);
    tab5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These LinearLayout containers are bound without listeners; only the four ImageViews bound
    // below react to clicks.
    target.backinfoLl = Utils.findRequiredViewAsType(source, R.id.backinfo_ll, "field 'backinfoLl'", LinearLayout.class);
    target.backinfoItemLl = Utils.findRequiredViewAsType(source, R.id.backinfo_item_ll, "field 'backinfoItemLl'", LinearLayout.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.backItemLl = Utils.findRequiredViewAsType(source, R.id.back_item_ll, "field 'backItemLl'", LinearLayout.class);
    target.energyLl = Utils.findRequiredViewAsType(source, R.id.energy_ll, "field 'energyLl'", LinearLayout.class);
    target.energyItemLl = Utils.findRequiredViewAsType(source, R.id.energy_item_ll, "field 'energyItemLl'", LinearLayout.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    target.otherItemLl = Utils.findRequiredViewAsType(source, R.id.other_item_ll, "field 'otherItemLl'", LinearLayout.class);
    target.picLl = Utils.findRequiredViewAsType(source, R.id.pic_ll, "field 'picLl'", LinearLayout.class);
    // scroll is checked against ObservableScrollView, so a plain ScrollView with this id in the
    // layout would fail the type check.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    // backInfoIv, backIv, energyIv and otherIv are checked as ImageView rather than TextView.
    // Swapping one for a text widget in the layout would throw here.
    view = Utils.findRequiredView(source, R.id.back_info_iv, "field 'backInfoIv' and method 'onViewClicked'");
    target.backInfoIv = Utils.castView(view, R.id.back_info_iv, "field 'backInfoIv'", ImageView.class);
    backInfoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_iv, "field 'energyIv' and method 'onViewClicked'");
    target.energyIv = Utils.castView(view, R.id.energy_iv, "field 'energyIv'", ImageView.class);
    energyIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_iv, "field 'otherIv' and method 'onViewClicked'");
    target.otherIv = Utils.castView(view, R.id.other_iv, "field 'otherIv'", ImageView.class);
    otherIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.property = Utils.findRequiredViewAsType(source, R.id.property, "field 'property'", TextView.class);
    // The four free_selection views close the constructor. After the last one, all 75 target
    // fields are set and 17 listeners are live, which is the state unbind expects.
    view = Utils.findRequiredView(source, R.id.free_selection_1, "field 'freeSelection1' and method 'onViewClicked'");
    target.freeSelection1 = Utils.castView(view, R.id.free_selection_1, "field 'freeSelection1'", TextView.class);
    freeSelection1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_selection_2, "field 'freeSelection2' and method 'onViewClicked'");
    target.freeSelection2 = Utils.castView(view, R.id.free_selection_2, "field 'freeSelection2'", TextView.class);
    freeSelection2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_selection_3, "field 'freeSelection3' and method 'onViewClicked'");
    target.freeSelection3 = Utils.castView(view, R.id.free_selection_3, "field 'freeSelection3'", TextView.class);
    freeSelection3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_selection_4, "field 'freeSelection4' and method 'onViewClicked'");
    target.freeSelection4 = Utils.castView(view, R.id.free_selection_4, "field 'freeSelection4'", TextView.class);
    freeSelection4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the clearing below works on the activity even though this.target is
    // reset only at the end.
    T target = this.target;
    // After a completed unbind, this.target is null. A second call therefore fails here with a
    // clear IllegalStateException instead of a NullPointerException on the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 75 fields the constructor assigned on the activity, so it no longer references
    // views of this layout. Activity code that reads these fields afterwards sees null.
    target.checkoutforwholeHeader = null;
    target.checkoutforwholeCheckouttime = null;
    target.checkoutforwholeDoman = null;
    target.checkoutforwholeDefaulttypeLl = null;
    target.checkoutforwholeDefaultgetEt = null;
    target.checkoutforwholeDefaultgetLl = null;
    target.checkoutNewCheckoutreason = null;
    target.checkoutNewPaydeposit = null;
    target.checkoutNewLeft = null;
    target.checkoutNewTvfee = null;
    target.checkoutNewForwaterfee = null;
    target.checkoutNewForelecfee = null;
    target.checkoutNewForgasfee = null;
    target.checkoutNewFormanagerfee = null;
    target.checkoutNewBackfee = null;
    target.checkoutNewWaterfee = null;
    target.checkoutNewWaterfeeLastnum = null;
    target.checkoutNewWaterfeeThisnum = null;
    target.checkoutNewWaterfeePrice = null;
    target.checkoutNewWaterfeeOverduefine = null;
    target.checkoutNewElecfee = null;
    target.checkoutNewElecfeeLastnum = null;
    target.checkoutNewElecfeeThisnum = null;
    target.checkoutNewElecfeePrice = null;
    target.checkoutNewElecfeeOverduefine = null;
    target.checkoutNewGasfee = null;
    target.checkoutNewGasfeeLastnum = null;
    target.checkoutNewGasfeeThisnum = null;
    target.checkoutNewGasfeePrice = null;
    target.checkoutNewGasfeeOverduefine = null;
    target.checkoutNewManage = null;
    target.checkoutNewManageTime = null;
    target.checkoutNewManagePrice = null;
    target.checkoutNewManageOwemonth = null;
    target.checkoutNewManageOweday = null;
    target.checkoutNewEnergyfee = null;
    target.checkoutNewDefault = null;
    target.checkoutNewRubbish = null;
    target.checkoutNewClean = null;
    target.checkoutNewFix = null;
    target.checkoutNewOtherfee = null;
    target.checkoutNewOvertime = null;
    target.checkoutNewOvertimeFee = null;
    target.checkoutNewOtherfeetotal = null;
    target.checkoutNewFixandreparation = null;
    target.checkoutNewBacktotal = null;
    target.deleteEnergypic = null;
    target.checkoutNewEnergypicRv = null;
    target.deleteStatuspic = null;
    target.checkoutNewStatuspic = null;
    target.checkoutforwholeSaveTv = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.tab5 = null;
    target.backinfoLl = null;
    target.backinfoItemLl = null;
    target.backLl = null;
    target.backItemLl = null;
    target.energyLl = null;
    target.energyItemLl = null;
    target.otherLl = null;
    target.otherItemLl = null;
    target.picLl = null;
    target.scroll = null;
    target.backInfoIv = null;
    target.backIv = null;
    target.energyIv = null;
    target.otherIv = null;
    target.property = null;
    target.freeSelection1 = null;
    target.freeSelection2 = null;
    target.freeSelection3 = null;
    target.freeSelection4 = null;

    // Detaches each listener from the view it was actually set on, then drops the reference.
    // Without this step, the view would keep a listener whose captured target still points at the
    // activity.
    checkoutforwholeCheckouttimeView.setOnClickListener(null);
    checkoutforwholeCheckouttimeView = null;
    checkoutNewManageTimeView.setOnClickListener(null);
    checkoutNewManageTimeView = null;
    deleteEnergypicView.setOnClickListener(null);
    deleteEnergypicView = null;
    deleteStatuspicView.setOnClickListener(null);
    deleteStatuspicView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    tab4View.setOnClickListener(null);
    tab4View = null;
    tab5View.setOnClickListener(null);
    tab5View = null;
    backInfoIvView.setOnClickListener(null);
    backInfoIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    energyIvView.setOnClickListener(null);
    energyIvView = null;
    otherIvView.setOnClickListener(null);
    otherIvView = null;
    freeSelection1View.setOnClickListener(null);
    freeSelection1View = null;
    freeSelection2View.setOnClickListener(null);
    freeSelection2View = null;
    freeSelection3View.setOnClickListener(null);
    freeSelection3View = null;
    freeSelection4View.setOnClickListener(null);
    freeSelection4View = null;

    // Cleared last; this is the marker the guard above checks, so any later unbind call throws.
    this.target = null;
  }
}
