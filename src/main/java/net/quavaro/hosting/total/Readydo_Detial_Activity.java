package net.quavaro.hosting.total;

import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.common.ActivityBase;

/**
 * Hosts Readydo_Detial_Fragment for the to-do / notice with extra "id" (opened by
 * Readydo_List_Fragment for request code 7). Back answers as the page's back button does.
 */
public class Readydo_Detial_Activity extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Readydo_Detial_Fragment fragment = new Readydo_Detial_Fragment();
        fragment.setActivity(this);
        fragment.setContext(this);
        Bundle args = new Bundle();
        args.putString("id", getIntent().getStringExtra("id"));
        fragment.setArguments(args);
        initContent(fragment);
    }

    @Override
    public void onBackPressed() {
        Intent it = new Intent();
        it.putExtra("result", "ok");
        setResult(11, it);
        finish();
    }
}
