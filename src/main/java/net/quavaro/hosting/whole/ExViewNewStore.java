/*
 * Presents the same store list as ExViewStore but reports each pick as text, id and type. The
 * labels and values are filled before init, so the list starts with "不限" followed by the stores. A
 * tap at a position reads the label and value at that same index.
 */
package net.quavaro.hosting.whole;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import net.quavaro.hosting.common.midList.CustomExpandTabViewBaseAction;
import net.quavaro.hosting.common.midList.CustomExpandTabViewTextAdapter;
import net.quavaro.hosting.common.midList.ExViewBase;

/**
 * Store dropdown that reports (showText, id, type): "不限" (id "", type "") and the company's
 * stores from the "store" dictionary (type "store"). 不限 reports the column title "店面".
 */
public class ExViewNewStore extends ExViewBase implements CustomExpandTabViewBaseAction {
    private OnSelectListener mOnSelectListener;
    private ArrayList<String> itemsVaule = new ArrayList<>();

    public ExViewNewStore(Context context) {
        super(context);
        // Must run before init so the list is built from filled items; items and itemsVaule stay
        // index-aligned.
        ExViewStore.addStores(items, itemsVaule);
        init(context);
    }

    public interface OnSelectListener {
        public void getValue(String showText, String id, String type);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    private void init(Context context) {
        initList(context, new CustomExpandTabViewTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnSelectListener != null) {
                    // Position 0 is the "不限" entry, reported with the column title and empty id
                    // and type.
                    if (position == 0) {
                        mOnSelectListener.getValue("店面", "", "");
                    } else {
                        // A real store reports its label, its dictionary value as id, and the
                        // fixed type "store".
                        mOnSelectListener.getValue(items.get(position), itemsVaule.get(position), "store");
                    }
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
