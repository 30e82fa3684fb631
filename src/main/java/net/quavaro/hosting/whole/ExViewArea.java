/*
 * Builds both columns of an area picker. The left list is loaded once from the "city" dictionary,
 * and a tap there refills the shared right-hand list from that area's children. The index-aligned
 * arrays turn a right-hand tap into the text to show and the two level values. Only a right-hand
 * tap reports a choice; a left-hand tap just changes which districts are offered.
 */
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
 * Two-column area dropdown from the "city" dictionary: the left list holds the areas (rank 1),
 * the right one "不限" plus the districts of the tapped area. A pick on the right reports the text
 * to show and the level-1 and level-2 values; "不限" on both sides reports "区域" and two "".
 */
public class ExViewArea extends ExViewBase implements CustomExpandTabViewBaseAction {
    private ListView regionListView;
    private ListView plateListView;
    private CustomExpandTabViewTextAdapter earaListViewAdapter;
    private CustomExpandTabViewTextAdapter plateListViewAdapter;
    private OnSelectListener mOnSelectListener;

    /**
     * groupsValues and groupsIds run parallel to groups, and childrenValues parallel to
     * childrenItem, so one index reads the label, value and id of the same entry.
     */
    private ArrayList<String> groupsValues = new ArrayList<>();
    private ArrayList<String> groupsIds = new ArrayList<>();
    private ArrayList<String> childrenItem = new ArrayList<>();
    private ArrayList<String> childrenValues = new ArrayList<>();
    /**
     * The left position last tapped; it decides which lev1 value a right-hand pick reports.
     */
    private int tEaraPosition = 0;

    public ExViewArea(Context context) {
        super(context);
        init(context);
    }

    public interface OnSelectListener {
        public void getValue(String showText, String lev1, String lev2);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.midlist_view_region, this, true);
        regionListView = (ListView) findViewById(R.id.listView);
        plateListView = (ListView) findViewById(R.id.listView2);
        setBackgroundResource(R.drawable.midlist_choosearea_bg);

        // Index 0 is the "不限" entry with empty value and id, so dictionary entries start at index
        // 1 in all three lists.
        groups.add("不限");
        groupsValues.add("");
        groupsIds.add("");
        for (DictEntity entity : Find_Dic_Utils.findAll("city")) {
            groups.add(entity.getDiname());
            groupsValues.add(entity.getDivalue());
            groupsIds.add(entity.getId());
        }
        // Position 0 leaves the right list holding only "不限" until an area is tapped.
        fillChildren(0);

        earaListViewAdapter = new CustomExpandTabViewTextAdapter(context, groups, R.drawable.midlist_choose_item_selected,
                R.drawable.midlist_choose_eara_item_selector);
        earaListViewAdapter.setTextSize(15);
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
        regionListView.setAdapter(earaListViewAdapter);
        earaListViewAdapter.setOnItemClickListener(new CustomExpandTabViewTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tEaraPosition = position;
                // Fills the same childrenItem list the right adapter holds, in place, so notifying
                // it shows the new districts; replacing the list object would leave the adapter on
                // the old one.
                fillChildren(position);
                plateListViewAdapter.notifyDataSetChanged();
            }
        });

        plateListViewAdapter = new CustomExpandTabViewTextAdapter(context, childrenItem, R.drawable.midlist_choose_item_right,
                R.drawable.midlist_choose_plate_item_selector);
        plateListViewAdapter.setTextSize(12);
        plateListView.setAdapter(plateListViewAdapter);
        plateListViewAdapter.setOnItemClickListener(new CustomExpandTabViewTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnSelectListener == null) {
                    return;
                }
                // For example, with area 3 and district 2 the call reports childrenItem[2],
                // groupsValues[3] and childrenValues[2]; district 0 under area 3 reports
                // groups[3], groupsValues[3] and "".
                String lev1 = groupsValues.get(tEaraPosition);
                String lev2 = childrenValues.get(position);
                String showText;
                if (position > 0) {
                    showText = childrenItem.get(position);
                } else if (tEaraPosition > 0) {
                    showText = groups.get(tEaraPosition);
                } else {
                    // With both sides on "不限", both values are "" and the column falls back to its
                    // title.
                    showText = "区域";
                }
                mOnSelectListener.getValue(showText, lev1, lev2);
            }
        });
    }

    /**
     * Refills the right list with "不限" and the districts under the area at position.
     */
    private void fillChildren(int position) {
        childrenItem.clear();
        childrenValues.clear();
        childrenItem.add("不限");
        childrenValues.add("");
        // Area 0 is "不限" and has no districts, so no dictionary lookup is made.
        if (position > 0) {
            for (DictEntity entity : Find_Dic_Utils.findChild("city", groupsIds.get(position))) {
                childrenItem.add(entity.getDiname());
                childrenValues.add(entity.getDivalue());
            }
        }
    }

    /**
     * Opening and closing need no work here, so both methods are left empty.
     */
    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
