/*
 * Shows task details by hosting a Task_Detail_Fragment built from the "id" extra. It hands the
 * back key to the fragment and reloads the fragment when a request-code-7 screen returns "ok".
 */
package net.quavaro.hosting.task;

import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;

public class Task_Detail_Activity extends ActivityBase {

    private Task_Detail_Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        Bundle b = getIntent().getExtras();
        // Only an empty "id" skips the fragment; a missing key gives null, which "".equals treats
        // as unequal, so a fragment is still built, with a null id.
        if (!"".equals(b.getString("id"))) {
            fragment = new Task_Detail_Fragment();
            fragment.setActivity(this);
            fragment.setContext(this);
            fragment.id = b.getString("id");
            initContent(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment sets the result before finish(), so the caller's rq 7 receives it; finish()
        // runs even without a fragment.
        // the fragment is only created when an id was passed in
        if (fragment != null) {
            // isend decides which fragment call prepares the outcome before finish().
            if (fragment.isend) {
                fragment.setResultForBack();
            } else {
                fragment.setback();
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored; for 7 the fragment reloads only when the returned
        // extras carry result "ok".
        switch (requestCode) {
            case 7:
                if (data != null) {
                    Bundle b = data.getExtras();
                    if (b != null) {
                        if ("ok".equals(b.getString("result"))) {
                            fragment.postBasicMsg();
                        }
                    }

                }
                break;
        }
    }

}
