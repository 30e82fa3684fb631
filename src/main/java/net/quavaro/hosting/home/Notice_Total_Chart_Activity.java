package net.quavaro.hosting.home;

import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * The reminders screen (提醒) opened from the home tab; the back button returns to it.
 */
public class Notice_Total_Chart_Activity extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_total_chart_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "提醒");
    }
}
