/*
 * Looks up the renewal screen's views inside a source view and stores each one in a field of the
 * target activity. Construction fails at once if any id is missing or its view has the wrong type.
 * Twelve of these views also get a click listener, and every one of those listeners calls the
 * target's single onViewClicked method. The binder keeps its own references to those twelve views
 * so that unbind can remove their listeners. The constructor runs first, on the UI thread; unbind
 * can then succeed once, nulling every field it filled.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;

/**
 * The type parameter lets a subclass of Activity_Renewal reuse this binder. Because the target's
 * fields are assigned directly from this class, they cannot be private in Activity_Renewal.
 */
public class Activity_Renewal_ViewBinding<T extends Activity_Renewal> implements Unbinder {
    /**
     * Holds the activity between binding and unbinding; unbind sets it back to null, and a later
     * unbind call treats that null as a sign the bindings were already cleared.
     */
    protected T target;

    /**
     * Each of these twelve fields holds one clickable view, assigned in the constructor right
     * after that view is looked up. unbind dereferences all twelve without null checks, which
     * works because findRequiredView throws rather than returning null, so a fully constructed
     * binder always has them set.
     */
    private View view2131690475;
    private View view2131690487;
    private View view2131690538;
    private View view2131690483;
    private View view2131690484;
    private View view2131690485;
    private View view2131690486;
    private View view2131690492;
    private View view2131690493;
    private View view2131690494;
    private View view2131690495;
    private View view2131690498;

    /**
     * If a lookup throws partway through, the fields assigned before it stay set on the target and
     * the binder is never returned, so unbind cannot be called to clear them.
     */
    @UiThread
    public Activity_Renewal_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType searches source for the id and casts the view to the given class;
        // the description string is used only in the exception message, so a failure names the
        // field that could not be bound.
        target.activity_renewal_header = Utils.findRequiredViewAsType(source, R.id.activity_renewal_header, "field 'activity_renewal_header'", ComHeader.class);
        target.activity_renewal_recordtime = Utils.findRequiredViewAsType(source, R.id.activity_renewal_recordtime, "field 'activity_renewal_recordtime'", TextView.class);
        // Reused for every clickable view, because the same View object must be stored both as the
        // typed field on the target and, uncast, in one of the binder's listener fields.
        View view;
        // The lookup and the cast are separate steps here so the raw view is kept for
        // setOnClickListener; the description also names onViewClicked, so a missing id reports
        // both the field and the click binding.
        view = Utils.findRequiredView(source, R.id.activity_renewal_starttime, "field 'activity_renewal_starttime' and method 'onViewClicked'");
        target.activity_renewal_starttime = Utils.castView(view, R.id.activity_renewal_starttime, "field 'activity_renewal_starttime'", TextView.class);
        view2131690475 = view;
        // ButterKnife's DebouncingOnClickListener uses one enabled flag shared by all such
        // listeners and turns it back on with a post to the main thread, so a second click on any
        // bound view before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, so onViewClicked must tell these
                // twelve sources apart by the view it receives; this anonymous class captures
                // target, which is why unbind detaches it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_renewal_endtime, "field 'activity_renewal_endtime' and method 'onViewClicked'");
        target.activity_renewal_endtime = Utils.castView(view, R.id.activity_renewal_endtime, "field 'activity_renewal_endtime'", TextView.class);
        view2131690487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The six CustomInput fields are bound by type only and get no listener, so they have no
        // matching field in the binder and unbind only nulls them on the target.
        target.activity_renewal_signprice = Utils.findRequiredViewAsType(source, R.id.activity_renewal_signprice, "field 'activity_renewal_signprice'", CustomInput.class);
        target.activity_renewal_managementfee_et = Utils.findRequiredViewAsType(source, R.id.activity_renewal_managementfee_et, "field 'activity_renewal_managementfee_et'", CustomInput.class);
        target.activity_renewal_prestorefee_et = Utils.findRequiredViewAsType(source, R.id.activity_renewal_prestorefee_et, "field 'activity_renewal_prestorefee_et'", CustomInput.class);
        target.activity_renewal_serverfee_et = Utils.findRequiredViewAsType(source, R.id.activity_renewal_serverfee_et, "field 'activity_renewal_serverfee_et'", CustomInput.class);
        target.activity_renewal_otherfee_et = Utils.findRequiredViewAsType(source, R.id.activity_renewal_otherfee_et, "field 'activity_renewal_otherfee_et'", CustomInput.class);
        target.activity_renewal_remark = Utils.findRequiredViewAsType(source, R.id.activity_renewal_remark, "field 'activity_renewal_remark'", CustomInput.class);
        view = Utils.findRequiredView(source, R.id.activity_renewal_save_tv, "field 'activity_renewal_save_tv' and method 'onViewClicked'");
        target.activity_renewal_save_tv = Utils.castView(view, R.id.activity_renewal_save_tv, "field 'activity_renewal_save_tv'", TextView.class);
        view2131690538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These ids lack the activity_renewal prefix but are just as required: if the layout lacks
        // any of them, construction throws before the later lookups run.
        target.depositEt = Utils.findRequiredViewAsType(source, R.id.deposit_et, "field 'depositEt'", EditText.class);
        target.ageEt = Utils.findRequiredViewAsType(source, R.id.age_et, "field 'ageEt'", EditText.class);
        target.dianbiaoEt = Utils.findRequiredViewAsType(source, R.id.dianbiao_et, "field 'dianbiaoEt'", EditText.class);
        target.jobEt = Utils.findRequiredViewAsType(source, R.id.job_et, "field 'jobEt'", EditText.class);
        target.qqOrChatEt = Utils.findRequiredViewAsType(source, R.id.qq_or_chat_et, "field 'qqOrChatEt'", EditText.class);
        target.activityRenewalType = Utils.findRequiredViewAsType(source, R.id.activity_renewal_type, "field 'activityRenewalType'", TextView.class);
        target.depositLl = Utils.findRequiredViewAsType(source, R.id.deposit_ll, "field 'depositLl'", LinearLayout.class);
        // The four selection views each get their own listener instance, but all of them call the
        // same method, so any difference between them is handled only inside onViewClicked.
        view = Utils.findRequiredView(source, R.id.constract_selection_1, "field 'constract_selection_1' and method 'onViewClicked'");
        target.constract_selection_1 = Utils.castView(view, R.id.constract_selection_1, "field 'constract_selection_1'", TextView.class);
        view2131690483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constract_selection_2, "field 'constract_selection_2' and method 'onViewClicked'");
        target.constract_selection_2 = Utils.castView(view, R.id.constract_selection_2, "field 'constract_selection_2'", TextView.class);
        view2131690484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constract_selection_3, "field 'constract_selection_3' and method 'onViewClicked'");
        target.constract_selection_3 = Utils.castView(view, R.id.constract_selection_3, "field 'constract_selection_3'", TextView.class);
        view2131690485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constract_selection_4, "field 'constract_selection_4' and method 'onViewClicked'");
        target.constract_selection_4 = Utils.castView(view, R.id.constract_selection_4, "field 'constract_selection_4'", TextView.class);
        view2131690486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four payway views follow the same pattern: a typed field on the target plus a
        // listener field in the binder, both cleared in unbind.
        view = Utils.findRequiredView(source, R.id.payway_selection_1, "field 'payway_selection_1' and method 'onViewClicked'");
        target.payway_selection_1 = Utils.castView(view, R.id.payway_selection_1, "field 'payway_selection_1'", TextView.class);
        view2131690492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payway_selection_2, "field 'payway_selection_2' and method 'onViewClicked'");
        target.payway_selection_2 = Utils.castView(view, R.id.payway_selection_2, "field 'payway_selection_2'", TextView.class);
        view2131690493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payway_selection_3, "field 'payway_selection_3' and method 'onViewClicked'");
        target.payway_selection_3 = Utils.castView(view, R.id.payway_selection_3, "field 'payway_selection_3'", TextView.class);
        view2131690494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payway_selection_4, "field 'payway_selection_4' and method 'onViewClicked'");
        target.payway_selection_4 = Utils.castView(view, R.id.payway_selection_4, "field 'payway_selection_4'", TextView.class);
        view2131690495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The LinearLayout containers from here on are stored for the target's own use; none of
        // them gets a listener.
        target.renewal_managementfee_ll = Utils.findRequiredViewAsType(source, R.id.renewal_managementfee_ll, "field 'renewal_managementfee_ll'", LinearLayout.class);
        target.renewal_prestorefee_ll = Utils.findRequiredViewAsType(source, R.id.renewal_prestorefee_ll, "field 'renewal_prestorefee_ll'", LinearLayout.class);
        target.renewal_serverfee_ll = Utils.findRequiredViewAsType(source, R.id.renewal_serverfee_ll, "field 'renewal_serverfee_ll'", LinearLayout.class);
        target.renewal_otherfee_ll = Utils.findRequiredViewAsType(source, R.id.renewal_otherfee_ll, "field 'renewal_otherfee_ll'", LinearLayout.class);
        target.third_et = Utils.findRequiredViewAsType(source, R.id.third_et, "field 'third_et'", EditText.class);
        target.renewal_third_ll = Utils.findRequiredViewAsType(source, R.id.renewal_third_ll, "field 'renewal_third_ll'", LinearLayout.class);
        target.personnum_et = Utils.findRequiredViewAsType(source, R.id.personnum_et, "field 'personnum_et'", EditText.class);
        target.renewal_person_ll = Utils.findRequiredViewAsType(source, R.id.renewal_person_ll, "field 'renewal_person_ll'", LinearLayout.class);
        target.renewal_way_ll = Utils.findRequiredViewAsType(source, R.id.renewal_way_ll, "field 'renewal_way_ll'", LinearLayout.class);
        target.address_et = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'address_et'", EditText.class);
        target.renewal_coaddress_ll = Utils.findRequiredViewAsType(source, R.id.renewal_coaddress_ll, "field 'renewal_coaddress_ll'", LinearLayout.class);
        target.renewal_job_ll = Utils.findRequiredViewAsType(source, R.id.renewal_job_ll, "field 'renewal_job_ll'", LinearLayout.class);
        target.renewal_qq_ll = Utils.findRequiredViewAsType(source, R.id.renewal_qq_ll, "field 'renewal_qq_ll'", LinearLayout.class);
        target.gate_et = Utils.findRequiredViewAsType(source, R.id.gate_et, "field 'gate_et'", EditText.class);
        target.renewal_gate_ll = Utils.findRequiredViewAsType(source, R.id.renewal_gate_ll, "field 'renewal_gate_ll'", LinearLayout.class);
        target.renewalAgeLl = Utils.findRequiredViewAsType(source, R.id.renewal_age_ll, "field 'renewalAgeLl'", LinearLayout.class);
        target.renewalSexLl = Utils.findRequiredViewAsType(source, R.id.renewal_sex_ll, "field 'renewalSexLl'", LinearLayout.class);
        target.renewalElecLl = Utils.findRequiredViewAsType(source, R.id.renewal_elec_ll, "field 'renewalElecLl'", LinearLayout.class);
        target.renewalWholeLl = Utils.findRequiredViewAsType(source, R.id.renewal_whole_ll, "field 'renewalWholeLl'", LinearLayout.class);
        target.renewalShareLl = Utils.findRequiredViewAsType(source, R.id.renewal_share_ll, "field 'renewalShareLl'", LinearLayout.class);
        // The field name saleerTv differs from the id saleer_tv; the description uses the field
        // name, so an error message points at the Java field rather than the layout id.
        view = Utils.findRequiredView(source, R.id.saleer_tv, "field 'saleerTv' and method 'onViewClicked'");
        target.saleerTv = Utils.castView(view, R.id.saleer_tv, "field 'saleerTv'", TextView.class);
        view2131690498 = view;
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
        T target = this.target;
        // A second call fails here, because the last step of a successful unbind sets this.target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments, any code in the target that reads one of these fields without
        // its own null check gets a NullPointerException, so view access must stop once unbind has
        // run.
        target.activity_renewal_header = null;
        target.activity_renewal_recordtime = null;
        target.activity_renewal_starttime = null;
        target.activity_renewal_endtime = null;
        target.activity_renewal_signprice = null;
        target.activity_renewal_managementfee_et = null;
        target.activity_renewal_prestorefee_et = null;
        target.activity_renewal_serverfee_et = null;
        target.activity_renewal_otherfee_et = null;
        target.activity_renewal_remark = null;
        target.activity_renewal_save_tv = null;
        target.depositEt = null;
        target.ageEt = null;
        target.dianbiaoEt = null;
        target.jobEt = null;
        target.qqOrChatEt = null;
        target.activityRenewalType = null;
        target.depositLl = null;
        target.constract_selection_1 = null;
        target.constract_selection_2 = null;
        target.constract_selection_3 = null;
        target.constract_selection_4 = null;
        target.payway_selection_1 = null;
        target.payway_selection_2 = null;
        target.payway_selection_3 = null;
        target.payway_selection_4 = null;
        target.renewal_managementfee_ll = null;
        target.renewal_prestorefee_ll = null;
        target.renewal_serverfee_ll = null;
        target.renewal_otherfee_ll = null;
        target.third_et = null;
        target.renewal_third_ll = null;
        target.personnum_et = null;
        target.renewal_person_ll = null;
        target.renewal_way_ll = null;
        target.address_et = null;
        target.renewal_coaddress_ll = null;
        target.renewal_job_ll = null;
        target.renewal_qq_ll = null;
        target.gate_et = null;
        target.renewal_gate_ll = null;
        target.renewalAgeLl = null;
        target.renewalSexLl = null;
        target.renewalElecLl = null;
        target.renewalWholeLl = null;
        target.renewalShareLl = null;
        target.saleerTv = null;

        // Removing each listener before dropping the reference matters because the anonymous
        // listener holds the target; otherwise the view would keep the activity reachable through
        // it.
        view2131690475.setOnClickListener(null);
        view2131690475 = null;
        view2131690487.setOnClickListener(null);
        view2131690487 = null;
        view2131690538.setOnClickListener(null);
        view2131690538 = null;
        view2131690483.setOnClickListener(null);
        view2131690483 = null;
        view2131690484.setOnClickListener(null);
        view2131690484 = null;
        view2131690485.setOnClickListener(null);
        view2131690485 = null;
        view2131690486.setOnClickListener(null);
        view2131690486 = null;
        view2131690492.setOnClickListener(null);
        view2131690492 = null;
        view2131690493.setOnClickListener(null);
        view2131690493 = null;
        view2131690494.setOnClickListener(null);
        view2131690494 = null;
        view2131690495.setOnClickListener(null);
        view2131690495 = null;
        view2131690498.setOnClickListener(null);
        view2131690498 = null;

        // Cleared last, so that a failure in any earlier step leaves target set and a retry does
        // not hit the already-cleared check.
        this.target = null;
    }
}
