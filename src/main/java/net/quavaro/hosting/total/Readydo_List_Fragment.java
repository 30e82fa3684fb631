package net.quavaro.hosting.total;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * [待办] The page of Readydo_List_Activity.
 */
public class Readydo_List_Fragment extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.plain_list_activity, container, false);
        ComHeader header = (ComHeader) view.findViewById(R.id.header);
        header.init(mActivity, "待办");
        return view;
    }

    /**
     * Reloads the page after a child screen reported a change. The page holds no rows yet.
     */
    public void getUpdate() {
    }

    /**
     * Reloads the row with this id. The page holds no rows yet.
     */
    public void getUpdate(String id) {
    }
}
