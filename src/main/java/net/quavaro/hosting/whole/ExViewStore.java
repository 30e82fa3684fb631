package net.quavaro.hosting.whole;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import net.quavaro.hosting.common.midList.CustomExpandTabViewBaseAction;
import net.quavaro.hosting.common.midList.CustomExpandTabViewTextAdapter;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.utils.Find_Dic_Utils;

/**
 * Store dropdown: "不限" (value "") followed by the company's stores from the "store" dictionary.
 * A pick reports the store value and its name; 不限 reports the column title "店面".
 */
public class ExViewStore extends ExViewBase implements CustomExpandTabViewBaseAction {
    private OnSelectListener mOnSelectListener;
    private ArrayList<String> itemsVaule = new ArrayList<>();

    public ExViewStore(Context context) {
        super(context);
        addStores(items, itemsVaule);
        init(context);
    }

    /**
     * Adds "不限" (value "") and then the company's stores from the "store" dictionary to labels
     * and values.
     */
    static void addStores(ArrayList<String> labels, ArrayList<String> values) {
        values.add("");
        labels.add("不限");
        for (DictEntity entity : Find_Dic_Utils.findAll("store")) {
            values.add(entity.getDivalue());
            labels.add(entity.getDiname());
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
                    if (position == 0) {
                        showText = "店面";
                    }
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
