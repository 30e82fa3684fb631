/*
 * Opens a screen with the plain list layout and titles its header 采购; onCreate puts nothing into
 * the list.
 */
package net.quavaro.hosting.purchase;

import android.app.Activity;
import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

/**
 * [采购] Opened from the home tab's 采购 button (no extras).
 */
public class Purchase_List_Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "采购");
    }
}
