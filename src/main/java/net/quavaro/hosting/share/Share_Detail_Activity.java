package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.common.ActivityBase;

/**
 * Host of the shared house's detail (Share_Detail_Fragment) for the start extra houseId. The screens
 * the page opens for a result (photos and forms 7, pre-lease review 1001, check-out records 1107,
 * room division 10000) make it load again; the review reopens it on the landlord page.
 */
public class Share_Detail_Activity extends ActivityBase implements Share_Detail_Fragment.OnWholeDetailListener {

    private Share_Detail_Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = savedInstanceState != null ? savedInstanceState.getBundle("bundle") : getIntent().getExtras();
        fragment = new Share_Detail_Fragment();
        fragment.setContext(this);
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        initContent(fragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("bundle", fragment.getArguments());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            fragment.init(true, true);
        } else if (requestCode == 7 || requestCode == 1107 || requestCode == 10000) {
            fragment.getCont();
        }
    }

    @Override
    public void onWholeDetailItemClick(String itemId) {
        // the page keeps its listener but never calls it
    }
}
