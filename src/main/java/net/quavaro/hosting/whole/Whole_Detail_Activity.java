package net.quavaro.hosting.whole;

import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;

/**
 * Host of the whole-rent house detail page (整租详情) in the base_activity container. It keeps
 * its start extras houseId, tenantsId and isChange ("no" when opened from a list) for that page.
 */
public class Whole_Detail_Activity extends ActivityBase {
    private Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        bundle = savedInstanceState != null ? savedInstanceState.getBundle("bundle") : getIntent().getExtras();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("bundle", bundle);
    }
}
