package net.quavaro.hosting.statistics;

import android.os.Bundle;

import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.FragmentBase;

/**
 * Hosts one statistics list: extra "list" picks 出房 ("rent"), 应收 ("receivable") or 收房
 * ("trusteeship"); extra "leaseType" ("" or "focus") is handed to the list before it is created.
 */
public class Statistics_List_Activity extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String list = extras == null ? "" : extras.getString("list", "");
        String leaseType = extras == null ? "" : extras.getString("leaseType", "");
        FragmentBase fragment;
        if ("receivable".equals(list)) {
            Statistics_Receivable_List_Fragment receivable = new Statistics_Receivable_List_Fragment();
            receivable.leaseType = leaseType;
            fragment = receivable;
        } else if ("trusteeship".equals(list)) {
            fragment = new Statistics_Trusteeship_List_Fragment();
        } else {
            Statistics_Rent_List_Fragment rent = new Statistics_Rent_List_Fragment();
            rent.leaseType = leaseType;
            fragment = rent;
        }
        fragment.setContext(this);
        fragment.setActivity(this);
        initContent(fragment);
    }
}
