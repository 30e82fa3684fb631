package net.quavaro.hosting.clock;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.quavaro.hosting.common.FragmentBase;

/**
 * [打卡汇总] The second page of Clock_Main_Activity.
 */
public class Clock_Total_Chart_Fragment extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText("打卡汇总");
        view = textView;
        return view;
    }

    /**
     * Called each time the page is selected. The page holds no data yet, so there is nothing to
     * reload.
     */
    public void onRefresh() {
    }
}
