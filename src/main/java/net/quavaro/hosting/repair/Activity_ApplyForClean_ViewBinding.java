/*
 * Wires the views of an Activity_ApplyForClean layout into that activity's fields using
 * ButterKnife's Utils lookups, and routes clicks on eight of those views to the activity's
 * onViewClicked method. The constructor does every lookup and listener registration in one pass
 * over the source view, and keeps a private reference to each clickable view. unbind later walks
 * the same fields to null them and detach the listeners. The object is single use: construct it
 * first, then call unbind at most once, because a second call finds target null and throws.
 */
package net.quavaro.hosting.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;

/**
 * Generic over T so that a subclass of Activity_ApplyForClean can be bound through the same
 * fields. target stays non-null from construction until unbind, and it also serves as the
 * bound-or-not flag.
 */
public class Activity_ApplyForClean_ViewBinding<T extends Activity_ApplyForClean> implements Unbinder {
    protected T target;

    /**
     * These eight fields hold only the views that get click listeners, so that unbind can detach
     * them. Each view is also stored in a typed activity field, which is nulled separately.
     */
    private View cleanmanView;
    private View saveView;
    private View dutySelection1View;
    private View dutySelection2View;
    private View dutySelection3View;
    private View typeSelection1View;
    private View typeSelection2View;
    private View typeSelection3View;

    /**
     * Must run on the main thread because it sets listeners on views. If an id is missing from
     * source, findRequiredView and findRequiredViewAsType throw an IllegalStateException naming
     * the field in the description string. A layout that lacks any of these 13 views therefore
     * fails here rather than later with a null field.
     */
    @UiThread
    public Activity_ApplyForClean_ViewBinding(final T target, View source) {
        this.target = target;

        target.applyforclean_comheader = Utils.findRequiredViewAsType(source, R.id.applyforclean_comheader, "field 'applyforclean_comheader'", ComHeader.class);
        target.applyforclean_registerman = Utils.findRequiredViewAsType(source, R.id.applyforclean_registerman, "field 'applyforclean_registerman'", TextView.class);
        target.applyforclean_applytime = Utils.findRequiredViewAsType(source, R.id.applyforclean_applytime, "field 'applyforclean_applytime'", TextView.class);
        // A clickable view is fetched once as a plain View and then cast for the typed field,
        // where castView throws if it is not a TextView. The same object is kept in the private
        // field for the listener. The local variable view is reassigned for each clickable view.
        View view = Utils.findRequiredView(source, R.id.applyforclean_cleanman, "field 'applyforclean_cleanman' and method 'onViewClicked'");
        target.applyforclean_cleanman = Utils.castView(view, R.id.applyforclean_cleanman, "field 'applyforclean_cleanman'", TextView.class);
        cleanmanView = view;
        // The debouncing listener ignores a click that arrives before the previous debounced
        // click's re-enable has been posted back on the main thread. A fast double tap therefore
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same onViewClicked, so the clicked
                // view passed in is the only thing that tells the activity which of the eight
                // views was pressed.
                target.onViewClicked(p0);
            }
        });
        target.applyforclean_event = Utils.findRequiredViewAsType(source, R.id.applyforclean_event, "field 'applyforclean_event'", CustomInput.class);
        view = Utils.findRequiredView(source, R.id.applyforclean_save, "field 'applyforclean_save' and method 'onViewClicked'");
        target.applyforclean_save = Utils.castView(view, R.id.applyforclean_save, "field 'applyforclean_save'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // gridviewRepairman is bound as a field only. It gets no listener here, so it has no
        // private reference and unbind only nulls the activity field.
        target.gridviewRepairman = Utils.findRequiredViewAsType(source, R.id.gridview_repairman, "field 'gridviewRepairman'", GridView.class);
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
        view = Utils.findRequiredView(source, R.id.type_selection_1, "field 'typeSelection1' and method 'onViewClicked'");
        target.typeSelection1 = Utils.castView(view, R.id.type_selection_1, "field 'typeSelection1'", TextView.class);
        typeSelection1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_selection_2, "field 'typeSelection2' and method 'onViewClicked'");
        target.typeSelection2 = Utils.castView(view, R.id.type_selection_2, "field 'typeSelection2'", TextView.class);
        typeSelection2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_selection_3, "field 'typeSelection3' and method 'onViewClicked'");
        target.typeSelection3 = Utils.castView(view, R.id.type_selection_3, "field 'typeSelection3'", TextView.class);
        typeSelection3View = view;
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

        // Nulling the activity's fields drops its references to the layout's views once the
        // binding ends.
        target.applyforclean_comheader = null;
        target.applyforclean_registerman = null;
        target.applyforclean_applytime = null;
        target.applyforclean_cleanman = null;
        target.applyforclean_event = null;
        target.applyforclean_save = null;
        target.gridviewRepairman = null;
        target.dutySelection1 = null;
        target.dutySelection2 = null;
        target.dutySelection3 = null;
        target.typeSelection1 = null;
        target.typeSelection2 = null;
        target.typeSelection3 = null;

        // Each clickable view loses its listener before its reference is dropped. The listeners
        // capture target, so a view left holding one would keep the activity reachable.
        cleanmanView.setOnClickListener(null);
        cleanmanView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        dutySelection1View.setOnClickListener(null);
        dutySelection1View = null;
        dutySelection2View.setOnClickListener(null);
        dutySelection2View = null;
        dutySelection3View.setOnClickListener(null);
        dutySelection3View = null;
        typeSelection1View.setOnClickListener(null);
        typeSelection1View = null;
        typeSelection2View.setOnClickListener(null);
        typeSelection2View = null;
        typeSelection3View.setOnClickListener(null);
        typeSelection3View = null;

        // Clearing target last marks the binding as spent, so any later unbind throws at the check
        // above.
        this.target = null;
    }
}
