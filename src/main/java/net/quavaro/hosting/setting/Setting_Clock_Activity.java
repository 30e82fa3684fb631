/*
 * Reads the store dictionary once, lists its names, and opens the tapped store's punch settings.
 * The names list is built from stores in the same order, so the list position picks the DictEntity
 * whose value is passed as "id".
 */
package net.quavaro.hosting.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * [考勤设置] Lists the stores; a tap opens that store's punch settings (Setting_Clock_Store_Activity,
 * extra "id" = the store's value).
 */
public class Setting_Clock_Activity extends Activity {

    /**
     * Kept as a field so the click handler can map a list position back to its store. Its order
     * matches the shown names.
     */
    private ArrayList<DictEntity> stores;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "考勤设置");

        stores = Find_Dic_Utils.findAll("store");
        ArrayList<String> names = new ArrayList<>();
        for (DictEntity store : stores) {
            names.add(store.getDiname());
        }
        ListView listView = (ListView) findViewById(R.id.listView);
        // Each row shows only the store name, and an empty store dictionary gives an empty list.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The target is given by class name as a string, so it is resolved only when the
                // activity starts.
                intent.setClassName(Setting_Clock_Activity.this, "net.quavaro.hosting.setting.Setting_Clock_Store_Activity");
                intent.putExtra("id", stores.get(position).getDivalue());
                startActivity(intent);
            }
        });
    }
}
