/*
 * Builds the whole-let rent-period screen: the header gets a 保存 action, then a new fragment
 * receives this activity as both its activity and context and saletype "housing" before
 * initContent places it.
 */
package net.quavaro.hosting.setting;

import android.os.Bundle;
import android.view.View;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * [整租租赁期限] Hosts Setting_Whole_Rent_Date_Fragment for the whole-let houses; 保存 calls its post().
 */
public class Setting_Whole_Rent_Date_Activity extends ActivityBase {

    private Setting_Whole_Rent_Date_Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_whole_rent_date_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "整租租赁期限", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so the click reaches the fragment created below
                // even though this listener is registered first.
                fragment.post();
            }
        });
        fragment = new Setting_Whole_Rent_Date_Fragment();
        fragment.setActivity(this);
        fragment.setContext(this);
        fragment.saletype = "housing";
        initContent(fragment);
    }
}
