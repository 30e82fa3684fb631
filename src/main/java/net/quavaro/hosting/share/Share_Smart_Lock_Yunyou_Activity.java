package net.quavaro.hosting.share;

import android.os.Bundle;

import net.quavaro.hosting.whole.Whole_Smart_Clock_Activity;

/**
 * The Yunyou door lock of a shared house (extras housingid, leasetype).
 */
public class Share_Smart_Lock_Yunyou_Activity extends Whole_Smart_Clock_Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        lockType = "yunyou";
        getIntent().putExtra("title", "云柚智能锁");
        super.onCreate(savedInstanceState);
    }
}
