/*
 * Shows one month's salary record, fetched by the "id" extra through BaseRequest. When the result
 * arrives, initUi fills the header text views, then initResult reorders and pads the income and
 * expend lists inside the result before two 2-column GridViews get adapters built from it. Each
 * grid is then given a fixed height equal to the sum of its row heights, so it shows every row
 * without scrolling on its own. On a failed request the user sees toasts instead and the views
 * stay empty.
 */
package net.quavaro.hosting.mine;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.StringUtils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 月工资
 */
public class SalaryDetailActivity extends Activity {

    private TextView salarydetail_tv_remarks;
    private GridView salarydetail_gv_expend;
    private GridView salarydetail_gv_income;
    private TextView salarydetail_tv_companyid;
    private TextView salarydetail_tv_username;
    private TextView salarydetail_tv_month;
    private TextView salarydetail_tv_men;
    private TextView salarydetail_tv_date;
    private TextView salarydetail_tv_total;
    private TextView salarydetail_totaltitle;
    private TextView salarydetail_dianmiantitle;
    private List<SalaryDetailBean.MoneyBean.ExpendBean> expendTemp;
    private List<SalaryDetailBean.MoneyBean.IncomeBean> incomeTemp;
    private int heightExpend;
    private int heightIncome;

    private String salarydetail;
    private List<SalaryDetailBean.MoneyBean.IncomeBean> income;
    private List<SalaryDetailBean.MoneyBean.ExpendBean> expend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salarydetail);
        // The id extra is forwarded as the value of the "id" request parameter in initData.
        salarydetail = getIntent().getStringExtra("id");
        salarydetail_gv_expend = (GridView) this.findViewById(R.id.salarydetail_grid_expend);
        salarydetail_gv_income = (GridView) this.findViewById(R.id.salarydetail_grid_income);
        salarydetail_tv_remarks = (TextView) this.findViewById(R.id.salarydetail_remarks);
        salarydetail_tv_companyid = (TextView) this.findViewById(R.id.salarydetail_companyid);
        salarydetail_tv_username = (TextView) this.findViewById(R.id.salarydetail_username);
        salarydetail_tv_month = (TextView) this.findViewById(R.id.salarydetail_month);
        salarydetail_tv_men = (TextView) this.findViewById(R.id.salarydetail_men);
        salarydetail_tv_date = (TextView) this.findViewById(R.id.salarydetail_date);
        salarydetail_tv_total = (TextView) this.findViewById(R.id.salarydetail_total);
        salarydetail_totaltitle = (TextView) this.findViewById(R.id.salarydetail_totaltitle);
        salarydetail_dianmiantitle = (TextView) this.findViewById(R.id.justifyTextView);
        ComHeader mHeader = (ComHeader) findViewById(R.id.salarydetail_header);
        mHeader.init(this, "我的薪资");
        Typeface face = Typeface.DEFAULT_BOLD;
        salarydetail_tv_total.setTypeface(face);

        salarydetail_totaltitle.setTypeface(face);


        initData();
    }

    /**
     * 网络请求
     */
    private void initData() {
        BaseRequest<SalaryDetailBean> request = new BaseRequest<SalaryDetailBean>();
        // The TypeToken tells BaseRequest which type to build from the response; the trailing
        // array and name pass the id as the "id" parameter.
        request.send(new TypeToken<SalaryDetailBean>() {
        }, Config.SALARYDETAILACTIVITY_SALARY, "", new BaseRequest.ResultCallback<SalaryDetailBean>() {
            @Override
            public void onError(String e) {
                showToast(e);
                // initUi(null) shows a second toast about the missing data after the error text.
                initUi(null);
            }

            @Override
            public void onResult(SalaryDetailBean result) {
                initUi(result);

            }
        }, new String[]{salarydetail}, "id");
    }


    private void initUi(SalaryDetailBean result) {
        // Null comes only from the error path; nothing else is shown in that case.
        if (result == null) {
            showToast("没有收到数据，请确认网络连接");
        } else {
            salarydetail_tv_remarks.setText(result.getMoney().getRemark());//备注
            salarydetail_tv_companyid.setText(result.getMoney().getStore());//公司编号
            salarydetail_tv_username.setText(result.getMoney().getUsername());//姓名
            salarydetail_tv_month.setText(result.getMoney().getMonth());//月份
            salarydetail_tv_men.setText(result.getMoney().getRegistername());//记账人
            salarydetail_tv_date.setText(result.getMoney().getTime());//时间
            // The total goes through StringUtils.plusdot and gets a yuan suffix.
            salarydetail_tv_total.setText(StringUtils.plusdot(result.getMoney().getTotlemoney()) + "（元）");//总额

            // Must run before the adapters are built, since it reorders and pads the income and
            // expend lists of this same result.
            initResult(result);
            //测得各个单元格高度
            heightExpend = salarydetail_tv_companyid.getHeight() * (result.getMoney().getExpend().size() / 2 + 1);
            heightIncome = salarydetail_tv_companyid.getHeight() * (result.getMoney().getIncome().size() / 2 + 1);
            SalaryDetailGridViewAdapter incomeAdapter = new SalaryDetailGridViewAdapter(SalaryDetailActivity.this, result, "income", salarydetail_dianmiantitle.getHeight(), salarydetail_dianmiantitle.getWidth());
            SalaryDetailGridViewAdapter expendAdapter = new SalaryDetailGridViewAdapter(SalaryDetailActivity.this, result, "expend", salarydetail_dianmiantitle.getHeight(), salarydetail_dianmiantitle.getWidth());
            salarydetail_gv_expend.setNumColumns(2);
            salarydetail_gv_expend.setAdapter(expendAdapter);
            salarydetail_gv_income.setNumColumns(2);
            salarydetail_gv_income.setAdapter(incomeAdapter);
            // Has to follow setAdapter, because it reads the adapter to measure each row.
            setListViewHeightBasedOnChildren(salarydetail_gv_income);
            setListViewHeightBasedOnChildren(salarydetail_gv_expend);
        }
    }

    /**
     * For each list, all entries except the last are ordered with titles of at most 4 characters
     * first, then longer ones, each group keeping its order, and the last entry is put back at the
     * end; e.g. [short A, long B, short C, T] becomes [A, C, B, T]. At least one entry is needed,
     * since the last one is read unconditionally.
     */
    private void initResult(SalaryDetailBean result) {

        expend = result.getMoney().getExpend();
        income = result.getMoney().getIncome();
        expendTemp = new ArrayList<SalaryDetailBean.MoneyBean.ExpendBean>();
        incomeTemp = new ArrayList<SalaryDetailBean.MoneyBean.IncomeBean>();
        for (int i = 0; i < expend.size() - 1; i++) {
            if (expend.get(i).getTitle().length() <= 4) {
                expendTemp.add(expend.get(i));
            }
        }
        for (int i = 0; i < expend.size() - 1; i++) {
            if (expend.get(i).getTitle().length() > 4) {
                expendTemp.add(expend.get(i));
            }
        }
        expendTemp.add(expend.get(expend.size() - 1));
        // The list is emptied and refilled in place, so the reordered entries stay in the same
        // list object the result holds.
        expend.clear();
        expend.addAll(expendTemp);
        for (int i = 0; i < income.size() - 1; i++) {
            if (income.get(i).getTitle().length() <= 4) {
                incomeTemp.add(income.get(i));
            }
        }
        for (int i = 0; i < income.size() - 1; i++) {
            if (income.get(i).getTitle().length() > 4) {
                incomeTemp.add(income.get(i));
            }
        }
        incomeTemp.add(income.get(income.size() - 1));
        income.clear();
        income.addAll(incomeTemp);
        //排版
        if (expend.size() % 2 == 0) {
            // Blank entries are inserted just before the last one so the count becomes even: an
            // even size gets two more, an odd size one more. E.g. 4 becomes 6 and 5 becomes 6,
            // which fills every row of a 2-column grid and keeps the last entry in the final cell.
            expend.add(expend.size() - 1, new SalaryDetailBean.MoneyBean.ExpendBean("", ""));
            expend.add(expend.size() - 1, new SalaryDetailBean.MoneyBean.ExpendBean("", ""));
        } else if (expend.size() % 2 == 1) {
            expend.add(expend.size() - 1, new SalaryDetailBean.MoneyBean.ExpendBean("", ""));
        }
        if (income.size() % 2 == 0) {
            income.add(income.size() - 1, new SalaryDetailBean.MoneyBean.IncomeBean("", ""));
            income.add(income.size() - 1, new SalaryDetailBean.MoneyBean.IncomeBean("", ""));
        } else if (income.size() % 2 == 1) {
            income.add(income.size() - 1, new SalaryDetailBean.MoneyBean.IncomeBean("", ""));
        }
    }

    @Override
    protected void onDestroy() {
        // The temporary lists are dropped before the activity is torn down.
        incomeTemp = null;
        expendTemp = null;
        super.onDestroy();

    }

    /**
     * 提示信息
     *
     * @param msg
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Despite the name, this sizes a GridView: it adds the height of the first item in each row
     * and sets that as the view's layout height.
     */
    public void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 固定列宽，有多少列
        int col = 2;
        int totalHeight = 0;
        // i每次加col，每一行只计算一次item的高度
        for (int i = 0; i < listAdapter.getCount(); i += col) {
            // 获取listview的每一个item
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified size specs, so each item reports the height it
            // would like to have; with 6 items, items 0, 2 and 4 are measured, and vertical
            // spacing between rows is not added.
            listItem.measure(0, 0);
            // 获取item的高度和
            totalHeight += listItem.getMeasuredHeight();
        }

        // 获取listview的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 设置高度
        params.height = totalHeight;
        // 设置listview的布局参数
        listView.setLayoutParams(params);
    }
}
