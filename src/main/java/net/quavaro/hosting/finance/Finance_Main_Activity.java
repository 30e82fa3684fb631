package net.quavaro.hosting.finance;

import android.app.Activity;
import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

/**
 * [财务] Opened from the home grid (extras roleUrl, the entry's permission URL, and isshow).
 */
public class Finance_Main_Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "财务");
    }
}
