package net.quavaro.hosting.centralized;

import android.os.Bundle;

import net.quavaro.hosting.common.ActivityBase;

/**
 * [集中] Opened from the home grid (extra roleUrl, the entry's permission URL): hosts the
 * centralized house list, Cen_List_Fragment2.
 */
public class Cen_List_Activity extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cen_List_Fragment2 fragment = new Cen_List_Fragment2();
        fragment.setArguments(getIntent().getExtras());
        initContent(fragment);
    }
}
