package net.quavaro.hosting.total;

import android.os.Bundle;

/**
 * 其他申请, opened from Add_Application_Fragment: the kind from the dictionary "other", a cause and
 * the approvers (applytype "otherapply"). No time.
 */
public class Check_Add_Other_Activity extends Check_Add_Not_Punch_Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applytype = "otherapply";
        showTime(false);
        chooseKind("other");
    }

    @Override
    protected String defaultTitle() {
        return "其他申请";
    }
}
