package net.quavaro.hosting.share;

import android.os.Bundle;

import net.quavaro.hosting.whole.Whole_Smart_Clock_Activity;

/**
 * The Guojia door lock of a shared house (extras housingid, leasetype).
 */
public class Share_Smart_Lock_Guojia_Activity extends Whole_Smart_Clock_Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        lockType = "guojia";
        getIntent().putExtra("title", "果加智能锁");
        super.onCreate(savedInstanceState);
    }
}
