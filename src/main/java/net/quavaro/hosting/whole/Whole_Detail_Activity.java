package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;

/**
 * Host of the whole-rent house detail page (整租详情) in the base_activity container. Its start
 * extras houseId, tenantsId and isChange ("no" when opened from a list) become the page's
 * arguments. The screens the page opens answer here; when one comes back with a result the page
 * reloads and reports the change when it is left.
 */
public class Whole_Detail_Activity extends ActivityBase implements Whole_Detail_Fragment.OnWholeDetailListener {
    private Bundle bundle;
    private Whole_Detail_Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        bundle = savedInstanceState != null ? savedInstanceState.getBundle("bundle") : getIntent().getExtras();
        fragment = new Whole_Detail_Fragment();
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        fragment.setContext(this);
        initContent(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED && fragment.isAdded()) {
            fragment.isChange = true;
            fragment.init("");
        }
    }

    @Override
    public void onWholeDetailItemClick(String item) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("bundle", bundle);
    }
}
