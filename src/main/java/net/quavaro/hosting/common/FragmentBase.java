/*
 * Base fragment that holds a context, an activity and a root view filled in by callers or
 * subclasses, and hands itself to the watcher from App.getRefWatcher() when destroyed.
 */
package net.quavaro.hosting.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import net.quavaro.hosting.App;

public class FragmentBase extends Fragment {

    public Context mContext;
    public Activity mActivity;
    public View view;

    /**
     * Set by the caller rather than by the fragment lifecycle, so the field stays null until this
     * is called.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    protected void getCont() {
    }

    public View getFragmentView() {
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getRefWatcher().watch(this);
    }

}
