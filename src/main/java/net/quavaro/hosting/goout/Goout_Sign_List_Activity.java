/*
 * Full-screen host for the field-work page: onCreate builds the fragment, gives it this activity
 * as both its context and its activity, and then hands it to initContent in the base layout.
 */
package net.quavaro.hosting.goout;

import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;

/**
 * [外勤] Hosts Goout_Sign_List_Fragment; opened from the home grid.
 */
public class Goout_Sign_List_Activity extends ActivityBase {

    private Goout_Sign_List_Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        fragment = new Goout_Sign_List_Fragment();
        fragment.setContext(this);
        fragment.setActivity(this);
        initContent(fragment);
    }
}
