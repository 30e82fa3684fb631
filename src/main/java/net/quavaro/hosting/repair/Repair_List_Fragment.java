package net.quavaro.hosting.repair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * [维修] The page of Repair_Main_Activity.
 */
public class Repair_List_Fragment extends FragmentBase {

    public String roleUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.plain_list_activity, container, false);
        ComHeader header = (ComHeader) view.findViewById(R.id.header);
        header.init(mActivity, "维修");
        return view;
    }

    /**
     * Reloads the repair request with this id. The page holds no rows yet.
     */
    public void getUpdate(String id) {
    }
}
