/*
 * Dropdown panel that shows a single-choice list of labels and reports the chosen value and label
 * to a listener. The three-argument constructor fills the label list (items) and the parallel
 * value list (itemsVaule), adding a "不限" entry with an empty value at position 0. init inflates
 * the list layout, attaches a text adapter over items and sets the click handler. On a click, the
 * label at that position becomes showText and is sent to the listener with the value at the same
 * position.
 */
package net.quavaro.hosting.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.midList.CustomExpandTabViewBaseAction;
import net.quavaro.hosting.common.midList.CustomExpandTabViewTextAdapter;
import net.quavaro.hosting.common.midList.ExViewBase;

public class ExViewSingleSelection extends ExViewBase
        implements
        CustomExpandTabViewBaseAction {
    private Context mContext;
    private ListView mListView;

    /**
     * With no listener set, clicks change nothing, not even showText.
     */
    private OnSelectListener mOnSelectListener;
    private CustomExpandTabViewTextAdapter adapter;

    private String mDistance;
    /**
     * Parallel to items: the value at index i belongs to the label at index i.
     */
    private ArrayList<String> itemsVaule = new ArrayList<>();   //选项对应的值
    private String showText = "item1";   //显示
    /**
     * Number of positions that have both a value and a label, which bounds the selection search in
     * init.
     */
    private int num = 0;


    public ExViewSingleSelection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ExViewSingleSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * value holds what is reported and key holds what is shown. For example, two values and two
     * keys become three of each after the "不限" entry is inserted, so num is 3.
     */
    public ExViewSingleSelection(Context context, ArrayList<String> value, ArrayList<String> key) {
        super(context);
        init(context);
        itemsVaule.clear();
        items.clear();
        itemsVaule.addAll(value);
        items.addAll(key);
        itemsVaule.add(0, "");
        items.add(0, "不限");
        // Takes the smaller of the two sizes, so that a shorter value list cannot cause an
        // out-of-range lookup.
        num = itemsVaule.size() <= items.size() ? itemsVaule.size() : items.size();

    }


    public interface OnSelectListener {
        public void getValue(String value, String showText);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public String getShowText() {
        return showText;
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.midlist_view_distance, this,
                true);
        setBackgroundResource(R.drawable.midlist_choosearea_bg);

        mListView = (ListView) findViewById(R.id.listView);
        adapter = new CustomExpandTabViewTextAdapter(context, items,
                R.drawable.midlist_choose_item_right,
                R.drawable.midlist_choose_eara_item_selector);
        adapter.setTextSize(15);
        // Preselects the row whose value equals mDistance without notifying the adapter, and shows
        // that row's label.
        if (mDistance != null) {
            for (int i = 0; i < num; i++) {
                if (itemsVaule.get(i).equals(mDistance)) {
                    adapter.setSelectedPositionNoNotify(i);
                    showText = items.get(i);
                    break;
                }
            }
        }
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CustomExpandTabViewTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnSelectListener != null) {
                    showText = items.get(position);
                    // The catch-all "不限" row reports the heading "类型" as its label, so the header
                    // shows a generic title and not "不限". Its reported value stays the empty
                    // string.
                    if (showText.contains("不限")) {
                        showText = "类型";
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
