package net.quavaro.hosting.share;

import android.os.Bundle;

import net.quavaro.hosting.whole.Whole_Smart_Lock_Auth_Activity;

/**
 * Grants a DingDing door password for a shared or centralized house: the door authorisation of
 * the whole-let houses, given the house's lock (houseid, homeid, uuid) by the lock screen.
 */
public class Smart_Lock_Auth_Activity extends Whole_Smart_Lock_Auth_Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("lockType", "dingding");
        super.onCreate(savedInstanceState);
    }
}
