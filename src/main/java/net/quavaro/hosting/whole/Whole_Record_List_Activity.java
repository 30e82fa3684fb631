/*
 * Fetches one house's records once, on create, by posting company id, house id and type to the
 * screen's path(), and fills rows with the screen's row() rendering of each record map. title(),
 * path() and row() are called from onCreate and from the answer, so a screen supplies only these
 * three, reading the protected houseId and type. The info line above the list shows the total, or
 * hides itself when the answer has none.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * Base of the record lists of a house opened from the detail's function menu (extras houseId,
 * type): the title, the list's path and how a record reads are the screen's; the answer is
 * {result:[record], total} and the total, when given, shows above the list.
 */
abstract class Whole_Record_List_Activity extends ActivityBase {
    protected String houseId, type;
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    protected abstract String title();

    protected abstract String path();

    protected abstract String row(Map<String, String> record);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        Bundle extras = getIntent().getExtras();
        houseId = extras.getString("houseId", "");
        // type falls back to "housing" when the extras lack it.
        type = extras.getString("type", "housing");
        ((ComHeader) findViewById(R.id.header)).init(this, title());
        adapter = new ArrayAdapter<>(this, R.layout.item_simple_text, R.id.text, rows);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        getList();
    }

    private void getList() {
        new BaseRequest<Records>().send(new TypeToken<Records>() {
                }, path(), "", new BaseRequest.ResultCallback<Records>() {
                    @Override
                    public void onError(String msg) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(Records result) {
                        // A missing answer or list keeps the previous rows and shows the data
                        // error.
                        if (result == null || result.result == null) {
                            Ctoast.show(Config.E_DATA_ERROR, Toast.LENGTH_SHORT);
                            return;
                        }
                        rows.clear();
                        for (Map<String, String> r : result.result) {
                            // row() gets the raw map, so a key missing from a record comes back as
                            // null from get.
                            rows.add(row(r));
                        }
                        adapter.notifyDataSetChanged();
                        TextView info = (TextView) findViewById(R.id.info);
                        // A null total hides the line; otherwise it reads 合计： and then the total,
                        // for example 合计：1200.
                        info.setVisibility(result.total == null ? View.GONE : View.VISIBLE);
                        info.setText("合计：" + result.total);
                        if (rows.isEmpty()) {
                            Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), houseId, type},
                "companyid", "houseId", "type");
    }

    /**
     * Gson target of the answer; each record is a flat string map, and row() picks which keys to
     * show.
     */
    static class Records {
        List<Map<String, String>> result;
        String total;
    }
}
