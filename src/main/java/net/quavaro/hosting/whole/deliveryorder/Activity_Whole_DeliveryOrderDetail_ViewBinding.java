/*
 * Binds thirty-two views of an activity's layout onto fields of that activity (the generic target
 * T) and routes clicks from seven of them to its onViewClicked handlers, following ButterKnife's
 * Unbinder contract. The constructor must run on the UI thread against the inflated layout root
 * before the activity uses those fields; each lookup checks both presence and class. Six clickable
 * views pass themselves to onViewClicked(View), while one calls the no-argument onViewClicked().
 * unbind() nulls all thirty-two fields, detaches the seven listeners and drops the target, and
 * throws if called again.
 */
package net.quavaro.hosting.whole.deliveryorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

public class Activity_Whole_DeliveryOrderDetail_ViewBinding<T extends Activity_Whole_DeliveryOrderDetail> implements Unbinder {
  /**
   * Activity receiving the bound views; non-null between construction and unbind(), and its null
   * value is what makes a repeated unbind() throw.
   */
  protected T target;

  /**
   * Each private View field below keeps one clickable view so unbind() can detach its listener;
   * they are assigned only in the constructor, in the order the listeners are attached.
   */
  private View view2131690449;

  private View view2131690450;

  private View view2131690455;

  private View view2131690451;

  private View view2131690440;

  private View view2131690453;

  private View view2131690454;

  /**
   * Binds in a fixed order; a missing id or a view of the wrong class makes ButterKnife throw with
   * the description string in the message, leaving fields bound before that point set and later
   * ones unset.
   */
  @UiThread
  public Activity_Whole_DeliveryOrderDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The header is checked against ComHeader, so the layout must use that class at this id.
    target.deliveryorderdetai_remark_header = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_remark_header, "field 'deliveryorderdetai_remark_header'", ComHeader.class);
    target.deliveryorderdetai_name_tv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_name_tv, "field 'deliveryorderdetai_name_tv'", TextView.class);
    target.deliveryorderdetai_time_tv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_time_tv, "field 'deliveryorderdetai_time_tv'", TextView.class);
    target.deliveryorderdetai_electricappliance_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_electricappliance_rv, "field 'deliveryorderdetai_electricappliance_rv'", RecyclerView.class);
    target.deliveryorderdetai_furniture_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_furniture_rv, "field 'deliveryorderdetai_furniture_rv'", RecyclerView.class);
    target.deliveryorderdetai_lamps_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_lamps_rv, "field 'deliveryorderdetai_lamps_rv'", RecyclerView.class);
    target.deliveryorderdetai_other_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_other_rv, "field 'deliveryorderdetai_other_rv'", RecyclerView.class);
    target.deliveryorderdetai_infrastructure_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_infrastructure_rv, "field 'deliveryorderdetai_infrastructure_rv'", RecyclerView.class);
    target.deliveryorderdetai_companypic = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_companypic, "field 'deliveryorderdetai_companypic'", ImageView.class);
    target.deliveryorderdetai_signpic = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_signpic, "field 'deliveryorderdetai_signpic'", ImageView.class);
    target.deliveryorderdetai_sign_ll = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_sign_ll, "field 'deliveryorderdetai_sign_ll'", LinearLayout.class);
    // This list container is checked against GridView while the others are RecyclerView; changing
    // a widget's class in the layout requires changing the class argument here to match.
    target.deliveryorderdetai_gv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_gv, "field 'deliveryorderdetai_gv'", GridView.class);
    // Clickable views are fetched untyped first so the same View can be cast into the field,
    // stored for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_sign, "field 'deliveryorderdetai_sign' and method 'onViewClicked'");
    target.deliveryorderdetai_sign = Utils.castView(view, R.id.deliveryorderdetai_sign, "field 'deliveryorderdetai_sign'", LinearLayout.class);
    view2131690449 = view;
    // The listener captures the final target parameter and passes the clicked view, so one
    // onViewClicked(View) handler serves all six such views and can tell them apart by the view;
    // debouncing drops repeat clicks until the base class re-enables after the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_uploadpic, "field 'deliveryorderdetai_uploadpic' and method 'onViewClicked'");
    target.deliveryorderdetai_uploadpic = Utils.castView(view, R.id.deliveryorderdetai_uploadpic, "field 'deliveryorderdetai_uploadpic'", LinearLayout.class);
    view2131690450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_change, "field 'deliveryorderdetai_change' and method 'onViewClicked'");
    target.deliveryorderdetai_change = Utils.castView(view, R.id.deliveryorderdetai_change, "field 'deliveryorderdetai_change'", LinearLayout.class);
    view2131690455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_delete, "field 'deliveryorderdetai_delete' and method 'onViewClicked'");
    target.deliveryorderdetai_delete = Utils.castView(view, R.id.deliveryorderdetai_delete, "field 'deliveryorderdetai_delete'", LinearLayout.class);
    view2131690451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliverorderdetail_infrastructure_remark = Utils.findRequiredViewAsType(source, R.id.deliverorderdetail_infrastructure_remark, "field 'deliverorderdetail_infrastructure_remark'", TextView.class);
    // Ids and field names are spelled independently: this id fills field deliveryorderdetaiIdpic,
    // and the description strings name the Java field, not the id.
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_idpic, "field 'deliveryorderdetaiIdpic' and method 'onViewClicked'");
    target.deliveryorderdetaiIdpic = Utils.castView(view, R.id.deliveryorderdetai_idpic, "field 'deliveryorderdetaiIdpic'", ImageView.class);
    view2131690440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other six listeners this one calls the no-argument onViewClicked(), so the
        // activity must declare that overload and its handler receives no view to inspect.
        target.onViewClicked();
      }
    });
    // These section containers get no listeners; the activity reaches them only through these
    // fields.
    target.electricapplianceLl = Utils.findRequiredViewAsType(source, R.id.electricappliance_ll, "field 'electricapplianceLl'", LinearLayout.class);
    target.furnitureLl = Utils.findRequiredViewAsType(source, R.id.furniture_ll, "field 'furnitureLl'", LinearLayout.class);
    target.lampsLl = Utils.findRequiredViewAsType(source, R.id.lamps_ll, "field 'lampsLl'", LinearLayout.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    target.infrastructureLl = Utils.findRequiredViewAsType(source, R.id.infrastructure_ll, "field 'infrastructureLl'", LinearLayout.class);
    target.check2Ll = Utils.findRequiredViewAsType(source, R.id.check2_ll, "field 'check2Ll'", LinearLayout.class);
    // The pass and refuse containers are both clickable and share onViewClicked(View), so which
    // one was tapped is known only from the view argument.
    view = Utils.findRequiredView(source, R.id.check_pass_ll, "field 'checkPassLl' and method 'onViewClicked'");
    target.checkPassLl = Utils.castView(view, R.id.check_pass_ll, "field 'checkPassLl'", LinearLayout.class);
    view2131690453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_refuse_ll, "field 'checkRefuseLl' and method 'onViewClicked'");
    target.checkRefuseLl = Utils.castView(view, R.id.check_refuse_ll, "field 'checkRefuseLl'", LinearLayout.class);
    view2131690454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkLl = Utils.findRequiredViewAsType(source, R.id.check_ll, "field 'checkLl'", LinearLayout.class);
    target.cleanLl = Utils.findRequiredViewAsType(source, R.id.clean_ll, "field 'cleanLl'", LinearLayout.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.roompicLl = Utils.findRequiredViewAsType(source, R.id.roompic_ll, "field 'roompicLl'", LinearLayout.class);
    target.deliverorderdetailClean = Utils.findRequiredViewAsType(source, R.id.deliverorderdetail_clean, "field 'deliverorderdetailClean'", TextView.class);
    target.deliveryEnergypicRv = Utils.findRequiredViewAsType(source, R.id.delivery_energypic_rv, "field 'deliveryEnergypicRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order the constructor bound them, thirty-two in all, so any
    // activity code running after unbind() must not dereference them.
    target.deliveryorderdetai_remark_header = null;
    target.deliveryorderdetai_name_tv = null;
    target.deliveryorderdetai_time_tv = null;
    target.deliveryorderdetai_electricappliance_rv = null;
    target.deliveryorderdetai_furniture_rv = null;
    target.deliveryorderdetai_lamps_rv = null;
    target.deliveryorderdetai_other_rv = null;
    target.deliveryorderdetai_infrastructure_rv = null;
    target.deliveryorderdetai_companypic = null;
    target.deliveryorderdetai_signpic = null;
    target.deliveryorderdetai_sign_ll = null;
    target.deliveryorderdetai_gv = null;
    target.deliveryorderdetai_sign = null;
    target.deliveryorderdetai_uploadpic = null;
    target.deliveryorderdetai_change = null;
    target.deliveryorderdetai_delete = null;
    target.deliverorderdetail_infrastructure_remark = null;
    target.deliveryorderdetaiIdpic = null;
    target.electricapplianceLl = null;
    target.furnitureLl = null;
    target.lampsLl = null;
    target.otherLl = null;
    target.infrastructureLl = null;
    target.check2Ll = null;
    target.checkPassLl = null;
    target.checkRefuseLl = null;
    target.checkLl = null;
    target.cleanLl = null;
    target.remarkLl = null;
    target.roompicLl = null;
    target.deliverorderdetailClean = null;
    target.deliveryEnergypicRv = null;

    // The seven listeners are detached in binding order, each before its reference is dropped, so
    // the views stop holding listeners that capture the activity.
    view2131690449.setOnClickListener(null);
    view2131690449 = null;
    view2131690450.setOnClickListener(null);
    view2131690450 = null;
    view2131690455.setOnClickListener(null);
    view2131690455 = null;
    view2131690451.setOnClickListener(null);
    view2131690451 = null;
    view2131690440.setOnClickListener(null);
    view2131690440 = null;
    view2131690453.setOnClickListener(null);
    view2131690453 = null;
    view2131690454.setOnClickListener(null);
    view2131690454 = null;

    // Cleared last because it is the marker the null check at the top of this method depends on.
    this.target = null;
  }
}
