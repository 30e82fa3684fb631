package net.quavaro.hosting.datareport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.statistics.Statistics_List_Activity;
import net.quavaro.hosting.view.ComHeader;

/**
 * [统计] Opened from the home tab's 统计 button (no extras), for users with the report permission.
 * Lists the reports: the rent (出房), receivable (应收) and trusteeship (收房) statistics lists
 * (分散式 and 集中式) and the contract expiry lists (renters, centralized renters, owners).
 */
public class DataTotalActivity extends Activity {

    private static final String[] NAMES = {"出房统计", "应收统计", "收房统计", "集中式出房统计", "集中式应收统计",
            "租客到期", "集中式租客到期", "业主到期"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "统计");
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_simple_text, R.id.text, NAMES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                if (position < 5) {
                    intent = new Intent(DataTotalActivity.this, Statistics_List_Activity.class);
                    intent.putExtra("list", new String[]{"rent", "receivable", "trusteeship", "rent", "receivable"}[position]);
                    intent.putExtra("leaseType", position < 3 ? "" : "focus");
                } else {
                    intent = new Intent(DataTotalActivity.this, Activity_ExpirationOfContract.class);
                    intent.putExtra("isFocus", position == 6);
                    intent.putExtra("isHost", position == 7);
                }
                startActivity(intent);
            }
        });
    }
}
