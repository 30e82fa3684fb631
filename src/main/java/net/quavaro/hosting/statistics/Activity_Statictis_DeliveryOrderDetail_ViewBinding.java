/*
 * Binds an activity's delivery-order detail layout to the activity's fields and routes taps on
 * seven of its views to the activity's click handlers. The constructor looks up each view by
 * resource id under the given root and stores it into the matching field on the target. For
 * clickable views it also keeps a private reference and installs a debouncing listener. unbind
 * reverses this: it nulls every target field, detaches each stored listener and drops the target,
 * so it must run once, after the constructor.
 */
package net.quavaro.hosting.statistics;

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

/**
 * The target is held only between construction and unbind; a non-null target is what marks the
 * bindings as live.
 */
public class Activity_Statictis_DeliveryOrderDetail_ViewBinding<T extends Activity_Statictis_DeliveryOrderDetail> implements Unbinder {
  protected T target;

  /**
   * Each private View field here keeps one view that received a click listener, so unbind can
   * remove that listener later.
   */
  private View signView;

  private View uploadpicView;

  private View changeView;

  private View deleteView;

  private View idpicView;

  private View checkPassView;

  private View checkRefuseView;

  /**
   * Must run on the UI thread since it sets listeners on views. Every lookup is required, so one
   * missing id or a view of the wrong class stops the binding with an exception, and fields
   * assigned before it stay assigned.
   */
  @UiThread
  public Activity_Statictis_DeliveryOrderDetail_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same found instance is cast into the field, given the
    // listener and kept for unbind.
    View view;
    // The description string is only used in the error message when this id is missing or has
    // another type.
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
    target.deliveryorderdetai_gv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_gv, "field 'deliveryorderdetai_gv'", GridView.class);
    // Clickable views are found first as a plain View and cast separately, because the uncast view
    // is also needed for the listener and for the private field that unbind uses.
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_sign, "field 'deliveryorderdetai_sign' and method 'onViewClicked'");
    target.deliveryorderdetai_sign = Utils.castView(view, R.id.deliveryorderdetai_sign, "field 'deliveryorderdetai_sign'", LinearLayout.class);
    signView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so one handler method receives taps from several
        // views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_uploadpic, "field 'deliveryorderdetai_uploadpic' and method 'onViewClicked'");
    target.deliveryorderdetai_uploadpic = Utils.castView(view, R.id.deliveryorderdetai_uploadpic, "field 'deliveryorderdetai_uploadpic'", LinearLayout.class);
    uploadpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_change, "field 'deliveryorderdetai_change' and method 'onViewClicked'");
    target.deliveryorderdetai_change = Utils.castView(view, R.id.deliveryorderdetai_change, "field 'deliveryorderdetai_change'", LinearLayout.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_delete, "field 'deliveryorderdetai_delete' and method 'onViewClicked'");
    target.deliveryorderdetai_delete = Utils.castView(view, R.id.deliveryorderdetai_delete, "field 'deliveryorderdetai_delete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliverorderdetail_infrastructure_remark = Utils.findRequiredViewAsType(source, R.id.deliverorderdetail_infrastructure_remark, "field 'deliverorderdetail_infrastructure_remark'", TextView.class);
    // The field is the camel-case deliveryorderdetaiIdpic while the layout id keeps the underscore
    // form, so the description names the field, not the id.
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_idpic, "field 'deliveryorderdetaiIdpic' and method 'onViewClicked'");
    target.deliveryorderdetaiIdpic = Utils.castView(view, R.id.deliveryorderdetai_idpic, "field 'deliveryorderdetaiIdpic'", ImageView.class);
    idpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other listeners, this one calls the no-argument onViewClicked overload, so
        // the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.electricapplianceLl = Utils.findRequiredViewAsType(source, R.id.electricappliance_ll, "field 'electricapplianceLl'", LinearLayout.class);
    target.furnitureLl = Utils.findRequiredViewAsType(source, R.id.furniture_ll, "field 'furnitureLl'", LinearLayout.class);
    target.lampsLl = Utils.findRequiredViewAsType(source, R.id.lamps_ll, "field 'lampsLl'", LinearLayout.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    target.infrastructureLl = Utils.findRequiredViewAsType(source, R.id.infrastructure_ll, "field 'infrastructureLl'", LinearLayout.class);
    target.check2Ll = Utils.findRequiredViewAsType(source, R.id.check2_ll, "field 'check2Ll'", LinearLayout.class);
    // The pass and refuse views reuse the same one-argument handler as the sign, upload, change
    // and delete views.
    view = Utils.findRequiredView(source, R.id.check_pass_ll, "field 'checkPassLl' and method 'onViewClicked'");
    target.checkPassLl = Utils.castView(view, R.id.check_pass_ll, "field 'checkPassLl'", LinearLayout.class);
    checkPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_refuse_ll, "field 'checkRefuseLl' and method 'onViewClicked'");
    target.checkRefuseLl = Utils.castView(view, R.id.check_refuse_ll, "field 'checkRefuseLl'", LinearLayout.class);
    checkRefuseView = view;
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
  }

  /**
   * Subclasses that override this must call super so the fields and listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding the old views after unbinding. Views
    // bound without listeners need only this step.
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

    // The anonymous listeners capture target, so detaching them stops a view that outlives this
    // binding from keeping the activity reachable.
    signView.setOnClickListener(null);
    signView = null;
    uploadpicView.setOnClickListener(null);
    uploadpicView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    idpicView.setOnClickListener(null);
    idpicView = null;
    checkPassView.setOnClickListener(null);
    checkPassView = null;
    checkRefuseView.setOnClickListener(null);
    checkRefuseView = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
