package net.quavaro.hosting.centralized;

import android.os.Bundle;

import net.quavaro.hosting.common.ActivityBase;

/**
 * 集中式房源详情: hosts Cen_House_Detail_Fragment, which gets this screen's extras (the house "id")
 * as its arguments.
 */
public class Cen_House_Detail_Activity extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cen_House_Detail_Fragment fragment = new Cen_House_Detail_Fragment();
        fragment.setArguments(getIntent().getExtras());
        initContent(fragment);
    }
}
