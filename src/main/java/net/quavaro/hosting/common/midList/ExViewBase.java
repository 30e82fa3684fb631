package net.quavaro.hosting.common.midList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import net.quavaro.hosting.R;

/**
 * Base of the drop-down filter panels shown by CustomExpandTabView. Subclasses inflate their
 * lists into it and keep their labels in items (one list) or groups (left list of a two-level
 * panel). initList builds the one-list panel that most of them show.
 */
public class ExViewBase extends LinearLayout {

    protected ArrayList<String> items = new ArrayList<String>();
    protected ArrayList<String> groups = new ArrayList<String>();

    public ExViewBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ExViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    /**
     * Number of entries the panel lists.
     */
    public int getShowSize() {
        return items.size();
    }

    /**
     * Fills the panel with one list (midlist_view_distance) showing items; a tap on a row goes to
     * onPick.
     */
    protected void initList(Context context, CustomExpandTabViewTextAdapter.OnItemClickListener onPick) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.midlist_view_distance, this, true);
        setBackgroundResource(R.drawable.midlist_choosearea_bg);

        ListView mListView = (ListView) findViewById(R.id.listView);
        CustomExpandTabViewTextAdapter adapter = new CustomExpandTabViewTextAdapter(context, items,
                R.drawable.midlist_choose_item_right,
                R.drawable.midlist_choose_eara_item_selector);
        adapter.setTextSize(15);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(onPick);
    }
}
