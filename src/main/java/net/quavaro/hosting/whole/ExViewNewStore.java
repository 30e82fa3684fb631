package net.quavaro.hosting.whole;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.midList.CustomExpandTabViewBaseAction;
import net.quavaro.hosting.common.midList.CustomExpandTabViewTextAdapter;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.utils.Find_Dic_Utils;

/**
 * Store dropdown that reports (showText, id, type): "不限" (id "", type "") and the company's
 * stores from the "store" dictionary (type "store"). 不限 reports the column title "店面".
 */
public class ExViewNewStore extends ExViewBase implements CustomExpandTabViewBaseAction {
    private ListView mListView;
    private OnSelectListener mOnSelectListener;
    private CustomExpandTabViewTextAdapter adapter;
    private ArrayList<String> itemsVaule = new ArrayList<>();

    public ExViewNewStore(Context context) {
        super(context);
        itemsVaule.add("");
        items.add("不限");
        for (DictEntity entity : Find_Dic_Utils.findAll("store")) {
            itemsVaule.add(entity.getDivalue());
            items.add(entity.getDiname());
        }
        init(context);
    }

    public interface OnSelectListener {
        public void getValue(String showText, String id, String type);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.midlist_view_distance, this, true);
        setBackgroundResource(R.drawable.midlist_choosearea_bg);

        mListView = (ListView) findViewById(R.id.listView);
        adapter = new CustomExpandTabViewTextAdapter(context, items,
                R.drawable.midlist_choose_item_right,
                R.drawable.midlist_choose_eara_item_selector);
        adapter.setTextSize(15);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CustomExpandTabViewTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnSelectListener != null) {
                    if (position == 0) {
                        mOnSelectListener.getValue("店面", "", "");
                    } else {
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
