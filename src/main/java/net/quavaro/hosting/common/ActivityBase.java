package net.quavaro.hosting.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import net.quavaro.hosting.R;

/**
 * Base of the app's screens: a shared loading dialog and a host for one FragmentBase page.
 */
public class ActivityBase extends FragmentActivity {

    /**
     * Loading dialog of this screen, made in onCreate. Subclasses show it around their requests.
     */
    public Dialog loadingShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingShow = new Loading(this, R.style.MyDialog);
    }

    /**
     * Shows frag in the container mainCont. A screen that set no layout with that container gets
     * base_activity first. The page shown before is detached, not removed: it keeps its state (its
     * fields and arguments; its view is made again and it starts again) for when it is shown again,
     * as a page on Main_Activity's back stack does. Nothing is put on the back stack, so Back
     * leaves the screen.
     */
    public void initContent(FragmentBase frag) {
        if (findViewById(R.id.mainCont) == null) {
            setContentView(R.layout.base_activity);
        }
        if (frag.mActivity == null) {
            frag.setActivity(this);
        }
        if (frag.mContext == null) {
            frag.setContext(this);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment shown = manager.findFragmentById(R.id.mainCont);
        if (shown != null && shown != frag) {
            transaction.detach(shown);
        }
        if (frag.isDetached()) {
            transaction.attach(frag);
        } else if (!frag.isAdded()) {
            transaction.add(R.id.mainCont, frag);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        if (loadingShow != null && loadingShow.isShowing()) {
            loadingShow.dismiss();
        }
        super.onDestroy();
    }
}
