/*
 * Looks up ten required views of Activity_Sublet by id, type-checks each one and stores it in the
 * activity's field. unbind sets all ten fields back to null and forgets the activity. No click
 * listeners are attached here.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;

/**
 * Wires the views of an Activity_Sublet into its fields; unbind clears them.
 */
public class Activity_Sublet_ViewBinding<T extends Activity_Sublet> implements Unbinder {
    /**
     * Null once unbind has run; unbind checks it to refuse a second call.
     */
    protected T target;

    @UiThread
    public Activity_Sublet_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the layout has no view with that id or the view is of another
        // type, and the message names the field; for the header, the id and the field name differ
        // in case.
        target.Activity_Sublet_Header = Utils.findRequiredViewAsType(source, R.id.Activity_Sublet_header, "field 'Activity_Sublet_Header'", ComHeader.class);
        target.activity_sublet_newtenantname = Utils.findRequiredViewAsType(source, R.id.activity_sublet_newtenantname, "field 'activity_sublet_newtenantname'", CustomInput.class);
        target.activity_sublet_newtenantphone = Utils.findRequiredViewAsType(source, R.id.activity_sublet_newtenantphone, "field 'activity_sublet_newtenantphone'", CustomInput.class);
        target.activity_sublet_newtenantidenty = Utils.findRequiredViewAsType(source, R.id.activity_sublet_newtenantidenty, "field 'activity_sublet_newtenantidenty'", CustomInput.class);
        target.activity_sublet_agent = Utils.findRequiredViewAsType(source, R.id.activity_sublet_agent, "field 'activity_sublet_agent'", CustomInput.class);
        target.activity_sublet_fee = Utils.findRequiredViewAsType(source, R.id.activity_sublet_fee, "field 'activity_sublet_fee'", CustomInput.class);
        target.activity_sublet_sublettime = Utils.findRequiredViewAsType(source, R.id.activity_sublet_sublettime, "field 'activity_sublet_sublettime'", TextView.class);
        target.activity_sublet_property = Utils.findRequiredViewAsType(source, R.id.activity_sublet_property, "field 'activity_sublet_property'", TextView.class);
        target.activity_sublet_save_tv = Utils.findRequiredViewAsType(source, R.id.activity_sublet_save_tv, "field 'activity_sublet_save_tv'", TextView.class);
        target.activity_sublet_remarks = Utils.findRequiredViewAsType(source, R.id.activity_sublet_remarks, "field 'activity_sublet_remarks'", CustomInput.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears exactly the fields the constructor set, so a field added to the constructor needs
        // a matching line here.
        target.Activity_Sublet_Header = null;
        target.activity_sublet_newtenantname = null;
        target.activity_sublet_newtenantphone = null;
        target.activity_sublet_newtenantidenty = null;
        target.activity_sublet_agent = null;
        target.activity_sublet_fee = null;
        target.activity_sublet_sublettime = null;
        target.activity_sublet_property = null;
        target.activity_sublet_save_tv = null;
        target.activity_sublet_remarks = null;
        this.target = null;
    }
}
