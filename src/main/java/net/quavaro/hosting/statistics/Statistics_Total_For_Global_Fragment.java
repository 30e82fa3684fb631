/*
 * Loads the company's operating figures when the view is created and lists each as "name：value".
 * onCreateView sets the adapter over rows before calling getCont, so the request callback can
 * refill rows and notify that adapter. The request sends the current user's company id and user id
 * under companyid and userid.
 */
package net.quavaro.hosting.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 经营统计 → 全局: the company's operating figures, one "name：value" row each
 * (Config.STATISTICS_RUNANALYZE).
 */
public class Statistics_Total_For_Global_Fragment extends FragmentBase {
    /**
     * Backing list of the ArrayAdapter. It is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing it.
     */
    private ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.statistics_total_for_global_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        adapter = new ArrayAdapter<>(inflater.getContext(), R.layout.item_simple_text, R.id.text, rows);
        listView.setAdapter(adapter);
        // Must come after the adapter is created, because onResult calls
        // adapter.notifyDataSetChanged.
        getCont();
        return view;
    }

    @Override
    protected void getCont() {
        new BaseRequest<Bean_Global>().send(new TypeToken<Bean_Global>() {
                }, Config.STATISTICS_RUNANALYZE, "", new BaseRequest.ResultCallback<Bean_Global>() {
                    @Override
                    public void onError(String msg) {
                        // An error only shows a toast, and the rows on screen stay as they were.
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_Global result) {
                        // A null answer or a missing result list leaves the previous rows on
                        // screen.
                        if (result == null || result.result == null) {
                            return;
                        }
                        rows.clear();
                        for (Bean_Global.Item item : result.result) {
                            // For example, {name:"出租率", value:"85%"} gives 出租率：85%. A null name or
                            // value is joined as the text null.
                            rows.add(item.name + "：" + item.value);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid()},
                "companyid", "userid");
    }

    /**
     * Answer of STATISTICS_RUNANALYZE: {result:[{name, value}]}.
     */
    static class Bean_Global {
        /**
         * The TypeToken of this class tells the request what to parse the answer into, so the
         * field names must match the answer's keys.
         */
        List<Item> result;

        static class Item {
            String name;
            String value;
        }
    }
}
