package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.common.ActivityBase;

/**
 * [合租] Opened from the home grid (extra roleUrl, the entry's permission URL); hosts
 * Share_List_Fragment and reloads it when a detail or form it opened comes back.
 */
public class Share_List_Activity extends ActivityBase {

    private Share_List_Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new Share_List_Fragment();
        fragment.setActivity(this);
        fragment.setContext(this);
        initContent(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.refresh();
    }
}
