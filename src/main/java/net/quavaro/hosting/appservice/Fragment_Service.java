/*
 * Inflates plain_list_activity into the container without attaching it, keeps it in the inherited
 * view field and titles its header 服务. Unlike the activities it calls the header's init without an
 * activity, and it loads no data.
 */
package net.quavaro.hosting.appservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * [服务] The fourth page of Main_Activity's bottom bar.
 */
public class Fragment_Service extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.plain_list_activity, container, false);
        ComHeader header = (ComHeader) view.findViewById(R.id.header);
        header.init("服务");
        return view;
    }
}
