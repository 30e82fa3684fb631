/*
 * Shows only the 计划 header on the plain list layout; nothing is loaded and no extras are read.
 */
package net.quavaro.hosting.total;

import android.app.Activity;
import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

/**
 * [计划] Opened from the home tab's 计划 entry (no extras).
 */
public class Plan_List_Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "计划");
    }
}
