/*
 * Lists one tenant's rent instalments. onCreate reads the house, type, tenant and room from the
 * extras, binds an ArrayAdapter to the rows list and calls getList(), which posts them with the
 * company id and rebuilds rows from the answer. incomes holds the entities in the same order as
 * rows, so a tapped position picks the instalment that goes, as JSON with the type, to the detail
 * screen. Whatever that screen returns, the list is fetched again.
 */
package net.quavaro.hosting.whole;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.IncomeRevenueEntity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.statistics.Activity_IncomeDetail;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 收款记录: a tenant's rent instalments (extras houseId, type "housing" | "cotenant_housing",
 * tenantsid, roomid). A row opens Activity_IncomeDetail; coming back reloads the list.
 */
public class Whole_Income_List_Activity extends Activity {
    private static final String PATH = "tenantsIncomeController/incomeTable.action";
    /**
     * Replaced whole on each good answer; index i here matches index i of rows, which the item
     * click relies on.
     */
    private List<IncomeRevenueEntity> incomes = new ArrayList<>();
    /**
     * The adapter holds this very list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String houseId, type, tenantsid, roomid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        Bundle extras = getIntent().getExtras();
        houseId = extras.getString("houseId", "");
        type = extras.getString("type", "");
        tenantsid = extras.getString("tenantsid", "");
        roomid = extras.getString("roomid", "");
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "收款记录");
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, R.layout.item_simple_text, R.id.text, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Whole_Income_List_Activity.this, Activity_IncomeDetail.class);
                // The detail screen gets the instalment serialised by Gson under "data".
                intent.putExtra("data", new Gson().toJson(incomes.get(position)));
                intent.putExtra("type", type);
                startActivityForResult(intent, 0);
            }
        });
        getList();
    }

    private void getList() {
        new BaseRequest<IncomeList>().send(new TypeToken<IncomeList>() {
                }, PATH, "", new BaseRequest.ResultCallback<IncomeList>() {
                    @Override
                    public void onError(String msg) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(IncomeList result) {
                        // A missing answer or list keeps the old rows and only shows 数据错误.
                        if (result == null || result.result == null) {
                            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        incomes = result.result;
                        rows.clear();
                        for (IncomeRevenueEntity e : incomes) {
                            // Count "0" is labelled 押金 and any other count N reads 第N次缴纳; pay
                            // status "1" reads 未收, "2" reads 已收部分, and any other value, null
                            // included, reads 已收. For example, count "3", money "1500" and status
                            // "2" give "第3次缴纳  <payDate>  ￥1500  已收部分".
                            rows.add(("0".equals(e.getCountNum()) ? "押金" : "第" + e.getCountNum() + "次缴纳")
                                    + "  " + e.getPayDate() + "  ￥" + e.getPayMoney()
                                    + "  " + ("1".equals(e.getPayStatus()) ? "未收" : "2".equals(e.getPayStatus()) ? "已收部分" : "已收"));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), houseId, type, tenantsid, roomid},
                "companyid", "houseId", "type", "tenantsid", "roomid");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the result code, so even a cancelled detail refetches
        // the list.
        getList();
    }

    /**
     * Answer of the income list: {result:[instalment]}.
     */
    static class IncomeList {
        List<IncomeRevenueEntity> result;
    }
}
