/*
 * Turns one list of a salary sheet into grid cells: the constructor copies either the income or
 * the expend rows into title and amount pairs, and getView fills a cell with one pair. The sizes
 * given at construction are applied to every cell, so all cells share one minimum height and one
 * minimum title width.
 */
package net.quavaro.hosting.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;

/**
 * The cells of one grid of a salary sheet ("income" or "expend"): each row's title with its amount.
 * Every cell is at least cellHeight high (the size of the sheet's label cell when the sheet came).
 */
public class SalaryDetailGridViewAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<String[]> cells = new ArrayList<>();
    private int cellHeight;
    private int cellWidth;

    public SalaryDetailGridViewAdapter(Activity activity, SalaryDetailBean bean, String type, int cellHeight, int cellWidth) {
        mActivity = activity;
        this.cellHeight = cellHeight;
        this.cellWidth = cellWidth;
        // Any type other than "income" selects the expend rows; the chosen list must not be null,
        // since it is iterated directly.
        if ("income".equals(type)) {
            for (SalaryDetailBean.MoneyBean.IncomeBean row : bean.getMoney().getIncome()) {
                cells.add(new String[]{row.getTitle(), row.getMoney()});
            }
        } else {
            for (SalaryDetailBean.MoneyBean.ExpendBean row : bean.getMoney().getExpend()) {
                cells.add(new String[]{row.getTitle(), row.getMoney()});
            }
        }
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and only its texts and sizes are set again.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_salarydetail_grid, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.salarydetail_item_title);
        TextView money = (TextView) convertView.findViewById(R.id.salarydetail_item_money);
        String[] cell = cells.get(position);
        title.setText(cell[0]);
        money.setText(cell[1]);
        // Sizes are set on every call, so a recycled cell ends up with the same minimums as a new
        // one.
        convertView.setMinimumHeight(cellHeight);
        title.setMinWidth(cellWidth);
        return convertView;
    }
}
