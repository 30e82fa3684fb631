/*
 * Builds the vacancy-days dropdown from a list of range lower bounds. The constructor copies the
 * values into itemsVaule and adds a label for each to the base items at the same index, then wires
 * the list. A tap looks up both lists by that index and hands value and label to the listener,
 * with 不限 swapped for the column title 空置天数.
 */
package net.quavaro.hosting.statistics;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import net.quavaro.hosting.common.midList.CustomExpandTabViewBaseAction;
import net.quavaro.hosting.common.midList.CustomExpandTabViewTextAdapter;
import net.quavaro.hosting.common.midList.ExViewBase;

/**
 * Vacancy-days dropdown. Each value is the lower bound of a day range ("" = 不限, "0" = 0-7天,
 * "8" = 8-15天, "16" = 16-20天, "21" = 21-30天, "31" = 31-50天, "51" = 51天以上); the label shown
 * is derived from the value.
 */
public class ExViewDays extends ExViewBase implements CustomExpandTabViewBaseAction {
    private OnSelectListener mOnSelectListener;
    /**
     * Parallel to items: index i here holds the value whose label is at items index i, so both
     * must be filled in the same order.
     */
    private ArrayList<String> itemsVaule = new ArrayList<>();

    public ExViewDays(Context context, ArrayList<String> values) {
        super(context);
        itemsVaule.addAll(values);
        for (String value : values) {
            items.add(getLabel(value));
        }
        init(context);
    }

    /**
     * Values not in the table fall to the default, so "60" is shown as 60天.
     */
    private static String getLabel(String value) {
        switch (value) {
            case "":
                return "不限";
            case "0":
                return "0-7天";
            case "8":
                return "8-15天";
            case "16":
                return "16-20天";
            case "21":
                return "21-30天";
            case "31":
                return "31-50天";
            case "51":
                return "51天以上";
            default:
                return value + "天";
        }
    }

    public interface OnSelectListener {
        public void getValue(String value, String showText);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    private void init(Context context) {
        initList(context, new CustomExpandTabViewTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps made before setOnSelectListener is called are dropped, not kept for later.
                if (mOnSelectListener != null) {
                    String showText = items.get(position);
                    // "不限" puts the column title back.
                    if (showText.equals("不限")) {
                        showText = "空置天数";
                    }
                    // The value sent is the raw lower bound, e.g. "8", while the text is 8-15天.
                    mOnSelectListener.getValue(itemsVaule.get(position), showText);
                }
            }
        });
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
