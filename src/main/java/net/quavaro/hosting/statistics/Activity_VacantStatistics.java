/*
 * Requests STATISTICS_ALL once on create, with the user's company id as the companyid parameter.
 * The answer is parsed into Bean_VacantStatistics, and each store row is rendered as one line of
 * text in a plain list. The rows list is shared with the ArrayAdapter by reference, so results are
 * written into it in place.
 */
package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 空置统计: one row per store with its houses, vacant houses and vacancy rate
 * (Config.STATISTICS_ALL).
 */
public class Activity_VacantStatistics extends Activity {
    private ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacant_statistics);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "空置统计");
        ListView listView = (ListView) findViewById(R.id.listview);
        // Each string is shown in the R.id.text view of item_simple_text.
        adapter = new ArrayAdapter<>(this, R.layout.item_simple_text, R.id.text, rows);
        listView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // The anonymous TypeToken subclass carries the Bean_VacantStatistics type for Gson to
        // parse the answer into.
        new BaseRequest<Bean_VacantStatistics>().send(new TypeToken<Bean_VacantStatistics>() {
                }, Config.STATISTICS_ALL, "", new BaseRequest.ResultCallback<Bean_VacantStatistics>() {
                    @Override
                    public void onError(String msg) {
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_VacantStatistics result) {
                        // A missing answer or a missing result list returns without touching the
                        // rows or showing any message.
                        if (result == null || result.result == null) {
                            return;
                        }
                        rows.clear();
                        for (Bean_VacantStatistics.Row row : result.result) {
                            // Example: store A with total 20, vacancy 5 and rate 25 gives "A
                            // 总数：20  空置：5  空置率：25%"; the rate is shown as sent, with % appended.
                            rows.add(row.storeName + "  总数：" + row.total + "  空置：" + row.vacancy + "  空置率：" + row.rate + "%");
                        }
                        // An empty result list leaves the rows cleared, shows a toast and still
                        // notifies the adapter, so the list shows nothing.
                        if (rows.isEmpty()) {
                            Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()},
                "companyid");
    }

    /**
     * Answer of STATISTICS_ALL: {result:[{storeName, total, vacancy, rate}]}.
     */
    static class Bean_VacantStatistics {
        /**
         * Filled from the JSON keys of the same names; all four row fields are strings, so values
         * are shown exactly as received.
         */
        List<Row> result;

        static class Row {
            String storeName;
            String total;
            String vacancy;
            String rate;
        }
    }
}
