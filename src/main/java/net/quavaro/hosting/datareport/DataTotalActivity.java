package net.quavaro.hosting.datareport;

import android.app.Activity;
import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

/**
 * [统计] Opened from the home tab's 统计 button (no extras), for users with the report permission.
 */
public class DataTotalActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "统计");
    }
}
