/*
 * Builds the business-type dropdown. The constructor keeps the raw values in itemsVaule and puts a
 * label for each into the base items at the same index, then wires the list. A tap reads both
 * lists by position and passes value and label to the listener, swapping 不限 for a column title
 * chosen by mode.
 */
package net.quavaro.hosting.statistics;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import net.quavaro.hosting.common.midList.CustomExpandTabViewBaseAction;
import net.quavaro.hosting.common.midList.CustomExpandTabViewTextAdapter;
import net.quavaro.hosting.common.midList.ExViewBase;

/**
 * Business-type dropdown. The values are either the Chinese type names (整租/合租/集中) or the
 * codes housing/cotenant/focus, "" meaning 不限; the label shown is the Chinese name in both cases.
 * Choosing 不限 gives back the column title: "类型" in mode 0, "业务类型" in mode 1.
 */
public class ExViewProperty extends ExViewBase implements CustomExpandTabViewBaseAction {
    private OnSelectListener mOnSelectListener;
    private ArrayList<String> itemsVaule = new ArrayList<>();
    /**
     * Chooses the 不限 title: 1 gives 业务类型, and any other value behaves as 0 and gives 类型.
     */
    private int mode;

    public ExViewProperty(Context context, ArrayList<String> values) {
        // The two-argument form uses mode 0, so 不限 shows 类型.
        this(context, values, 0);
    }

    public ExViewProperty(Context context, ArrayList<String> values, int mode) {
        super(context);
        this.mode = mode;
        itemsVaule.addAll(values);
        for (String value : values) {
            items.add(getLabel(value));
        }
        init(context);
    }

    /**
     * Codes and Chinese names give the same label: "housing" maps to 整租, and a value already 整租
     * falls to default and is returned unchanged.
     */
    private static String getLabel(String value) {
        switch (value) {
            case "":
                return "不限";
            case "housing":
                return "整租";
            case "cotenant":
                return "合租";
            case "focus":
                return "集中";
            default:
                return value;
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
                if (mOnSelectListener != null) {
                    String showText = items.get(position);
                    // Compares the label, not the value, so "" and a literal 不限 value both restore
                    // the column title.
                    if (showText.equals("不限")) {
                        showText = mode == 1 ? "业务类型" : "类型";
                    }
                    // The raw value goes out, e.g. "focus" with text 集中, or 整租 with text 整租, so
                    // the receiver must accept whichever form the caller passed in.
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
