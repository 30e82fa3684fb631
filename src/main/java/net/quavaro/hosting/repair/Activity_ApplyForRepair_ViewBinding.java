/*
 * Wires the views of an Activity_ApplyForRepair layout into that activity's fields through
 * ButterKnife's Utils lookups. Clicks on nine of those views go to the activity's single
 * onViewClicked method: the five start-time views, applyforrepair_repairman_sp and the three duty
 * views. The constructor does every lookup and listener registration in one pass over the source
 * view, storing each clickable view in a private field. unbind clears the 27 activity fields,
 * detaches the nine listeners and then drops target. Construction comes first, and unbind may run
 * only once, because a second call finds target null and throws.
 */
package net.quavaro.hosting.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;

/**
 * The type parameter lets a subclass of Activity_ApplyForRepair reuse this binding. target is
 * non-null from construction until unbind and serves as the bound-or-not flag.
 */
public class Activity_ApplyForRepair_ViewBinding<T extends Activity_ApplyForRepair> implements Unbinder {
    protected T target;

    /**
     * These nine fields hold exactly the views given click listeners below, so that unbind can
     * detach them. Views bound only as activity fields have no entry here.
     */
    private View starttimeSelection1View;
    private View starttimeSelection2View;
    private View starttimeSelection3View;
    private View starttimeSelection4View;
    private View starttimeSelection5View;
    private View repairmanSpView;
    private View dutySelection1View;
    private View dutySelection2View;
    private View dutySelection3View;

    /**
     * Must run on the main thread. If an id is missing from source, findRequiredViewAsType or
     * findRequiredView throws an IllegalStateException naming the field from the description
     * string, so a layout lacking one of these 27 views fails at bind time. A view of the wrong
     * class makes the cast step throw instead.
     */
    @UiThread
    public Activity_ApplyForRepair_ViewBinding(final T target, View source) {
        this.target = target;

        target.applyforrepair_comheader = Utils.findRequiredViewAsType(source, R.id.applyforrepair_comheader, "field 'applyforrepair_comheader'", ComHeader.class);
        target.applyforrepair_registerman = Utils.findRequiredViewAsType(source, R.id.applyforrepair_registerman, "field 'applyforrepair_registerman'", TextView.class);
        target.applyforrepair_applytime = Utils.findRequiredViewAsType(source, R.id.applyforrepair_applytime, "field 'applyforrepair_applytime'", TextView.class);
        target.applyforrepair_event = Utils.findRequiredViewAsType(source, R.id.applyforrepair_event, "field 'applyforrepair_event'", CustomInput.class);
        target.applyforrepair_hostman = Utils.findRequiredViewAsType(source, R.id.applyforrepair_hostman, "field 'applyforrepair_hostman'", CustomInput.class);
        target.applyforrepair_phone = Utils.findRequiredViewAsType(source, R.id.applyforrepair_phone, "field 'applyforrepair_phone'", CustomInput.class);
        // A clickable view is fetched once as a View and cast for the typed field. The same object
        // is kept in the private field for the listener. The local variable view is reassigned for
        // each clickable view.
        View view = Utils.findRequiredView(source, R.id.starttime_selection_1, "field 'starttime_selection_1' and method 'onViewClicked'");
        target.starttime_selection_1 = Utils.castView(view, R.id.starttime_selection_1, "field 'starttime_selection_1'", TextView.class);
        starttimeSelection1View = view;
        // The debouncing listener ignores a click that arrives before the previous debounced
        // click's re-enable has been posted back on the main thread. A fast double tap therefore
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same method with the clicked view, so onViewClicked
                // must tell the start-time, repairman and duty views apart from that argument
                // alone.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.starttime_selection_2, "field 'starttime_selection_2' and method 'onViewClicked'");
        target.starttime_selection_2 = Utils.castView(view, R.id.starttime_selection_2, "field 'starttime_selection_2'", TextView.class);
        starttimeSelection2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.starttime_selection_3, "field 'starttime_selection_3' and method 'onViewClicked'");
        target.starttime_selection_3 = Utils.castView(view, R.id.starttime_selection_3, "field 'starttime_selection_3'", TextView.class);
        starttimeSelection3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.starttime_selection_4, "field 'starttime_selection_4' and method 'onViewClicked'");
        target.starttime_selection_4 = Utils.castView(view, R.id.starttime_selection_4, "field 'starttime_selection_4'", TextView.class);
        starttimeSelection4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.starttime_selection_5, "field 'starttime_selection_5' and method 'onViewClicked'");
        target.starttime_selection_5 = Utils.castView(view, R.id.starttime_selection_5, "field 'starttime_selection_5'", TextView.class);
        starttimeSelection5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // applyforrepair_save is bound as a field only, with no click listener. It therefore has
        // no private reference, and unbind only nulls the activity field.
        target.applyforrepair_save = Utils.findRequiredViewAsType(source, R.id.applyforrepair_save, "field 'applyforrepair_save'", Button.class);
        view = Utils.findRequiredView(source, R.id.applyforrepair_repairman_sp, "field 'applyforrepair_repairman_sp' and method 'onViewClicked'");
        target.applyforrepair_repairman_sp = Utils.castView(view, R.id.applyforrepair_repairman_sp, "field 'applyforrepair_repairman_sp'", TextView.class);
        repairmanSpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The fields from applyforrepair_expecttime_sp through gridviewRepairman are plain typed
        // lookups with no listeners. Each activity field's type must accept the class passed here;
        // for example, addfollowGv must accept a RecyclerView.
        target.applyforrepair_expecttime_sp = Utils.findRequiredViewAsType(source, R.id.applyforrepair_expecttime_sp, "field 'applyforrepair_expecttime_sp'", CustomInput.class);
        target.applyforrepair_materialfee = Utils.findRequiredViewAsType(source, R.id.applyforrepair_materialfee, "field 'applyforrepair_materialfee'", CustomInput.class);
        target.applyforrepair_materialfee_ll = Utils.findRequiredViewAsType(source, R.id.applyforrepair_materialfee_ll, "field 'applyforrepair_materialfee_ll'", LinearLayout.class);
        target.applyforrepair_laborfee = Utils.findRequiredViewAsType(source, R.id.applyforrepair_laborfee, "field 'applyforrepair_laborfee'", CustomInput.class);
        target.applyforrepair_laborfee_ll = Utils.findRequiredViewAsType(source, R.id.applyforrepair_laborfee_ll, "field 'applyforrepair_laborfee_ll'", LinearLayout.class);
        target.rentinfo_ll = Utils.findRequiredViewAsType(source, R.id.rentinfo_ll, "field 'rentinfo_ll'", LinearLayout.class);
        target.expectedtime_ll = Utils.findRequiredViewAsType(source, R.id.expectedtime_ll, "field 'expectedtime_ll'", LinearLayout.class);
        target.addfollowGv = Utils.findRequiredViewAsType(source, R.id.addfollow_gv, "field 'addfollowGv'", RecyclerView.class);
        target.addfollowPicll = Utils.findRequiredViewAsType(source, R.id.addfollow_picll, "field 'addfollowPicll'", LinearLayout.class);
        target.addpic = Utils.findRequiredViewAsType(source, R.id.addpic, "field 'addpic'", LinearLayout.class);
        target.gridviewRepairman = Utils.findRequiredViewAsType(source, R.id.gridview_repairman, "field 'gridviewRepairman'", GridView.class);
        // The three duty views follow the same fetch, cast, store and listen pattern as the
        // start-time views, and they share the one onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.duty_selection_1, "field 'dutySelection1' and method 'onViewClicked'");
        target.dutySelection1 = Utils.castView(view, R.id.duty_selection_1, "field 'dutySelection1'", TextView.class);
        dutySelection1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.duty_selection_2, "field 'dutySelection2' and method 'onViewClicked'");
        target.dutySelection2 = Utils.castView(view, R.id.duty_selection_2, "field 'dutySelection2'", TextView.class);
        dutySelection2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.duty_selection_3, "field 'dutySelection3' and method 'onViewClicked'");
        target.dutySelection3 = Utils.castView(view, R.id.duty_selection_3, "field 'dutySelection3'", TextView.class);
        dutySelection3View = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All 27 fields set in the constructor are nulled here, so the activity stops referring to
        // the layout's views.
        target.applyforrepair_comheader = null;
        target.applyforrepair_registerman = null;
        target.applyforrepair_applytime = null;
        target.applyforrepair_event = null;
        target.applyforrepair_hostman = null;
        target.applyforrepair_phone = null;
        target.starttime_selection_1 = null;
        target.starttime_selection_2 = null;
        target.starttime_selection_3 = null;
        target.starttime_selection_4 = null;
        target.starttime_selection_5 = null;
        target.applyforrepair_save = null;
        target.applyforrepair_repairman_sp = null;
        target.applyforrepair_expecttime_sp = null;
        target.applyforrepair_materialfee = null;
        target.applyforrepair_materialfee_ll = null;
        target.applyforrepair_laborfee = null;
        target.applyforrepair_laborfee_ll = null;
        target.rentinfo_ll = null;
        target.expectedtime_ll = null;
        target.addfollowGv = null;
        target.addfollowPicll = null;
        target.addpic = null;
        target.gridviewRepairman = null;
        target.dutySelection1 = null;
        target.dutySelection2 = null;
        target.dutySelection3 = null;

        // Each listener is removed before its view reference is dropped. The listeners capture
        // target, so a view left holding one would keep the activity reachable.
        starttimeSelection1View.setOnClickListener(null);
        starttimeSelection1View = null;
        starttimeSelection2View.setOnClickListener(null);
        starttimeSelection2View = null;
        starttimeSelection3View.setOnClickListener(null);
        starttimeSelection3View = null;
        starttimeSelection4View.setOnClickListener(null);
        starttimeSelection4View = null;
        starttimeSelection5View.setOnClickListener(null);
        starttimeSelection5View = null;
        repairmanSpView.setOnClickListener(null);
        repairmanSpView = null;
        dutySelection1View.setOnClickListener(null);
        dutySelection1View = null;
        dutySelection2View.setOnClickListener(null);
        dutySelection2View = null;
        dutySelection3View.setOnClickListener(null);
        dutySelection3View = null;

        // Clearing target last marks the binding as spent, so any later unbind throws at the check
        // above.
        this.target = null;
    }
}
