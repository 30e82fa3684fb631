/*
 * Shows a fixed list of settings pages and starts the one tapped. NAMES and PAGES are parallel
 * arrays indexed by the row position, so the label at position i opens the class at position i.
 */
package net.quavaro.hosting.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * [设置] The last page of Main_Activity's bottom bar: the settings pages (整租租赁期限, 考勤设置).
 */
public class Setting_Main_Fragment extends FragmentBase {

    /**
     * Must stay in step with PAGES. A label added without a class at the same index throws
     * ArrayIndexOutOfBoundsException on tap, and reordering only one array opens the wrong page.
     */
    private static final String[] NAMES = {"整租租赁期限", "考勤设置"};
    private static final Class<?>[] PAGES = {Setting_Whole_Rent_Date_Activity.class, Setting_Clock_Activity.class};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.plain_list_activity, container, false);
        ComHeader header = (ComHeader) view.findViewById(R.id.header);
        header.init("设置");
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, NAMES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                startActivity(new Intent(mContext, PAGES[position]));
            }
        });
        // The inflated layout is returned directly, since this page fetches nothing and has no
        // loading state.
        return view;
    }
}
