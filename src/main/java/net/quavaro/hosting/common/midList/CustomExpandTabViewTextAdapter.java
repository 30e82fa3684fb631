/*
 * Renders each string of the list as a TextView built in code, 44dp high with 15dp side padding,
 * reusing convertView whenever it is already a TextView. Which row looks selected depends only on
 * selectedPos: that row gets selectedDrawable, every other row normalDrawable. A tap first stores
 * the new selection and redraws the list, then calls the listener, so the listener already sees
 * the new selection in place.
 */
package net.quavaro.hosting.common.midList;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Text rows of a filter panel list. The selected row gets the selected background, the others the
 * normal (selector) one. A tap selects the row and reports it to the OnItemClickListener.
 * The list is kept by reference; change it and call notifyDataSetChanged().
 */
public class CustomExpandTabViewTextAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context mContext;
    private List<String> mList;
    private int selectedDrawable;
    private int normalDrawable;
    /**
     * -1 means no row is selected, so every row shows the normal drawable.
     */
    private int selectedPos = -1;
    /**
     * Size in sp used for every row; 15 until setTextSize changes it.
     */
    private float textSize = 15;
    private OnItemClickListener mOnItemClickListener;

    public CustomExpandTabViewTextAdapter(Context context, List<String> list, int selectedDrawable, int selectorDrawable) {
        mContext = context;
        mList = list;
        this.selectedDrawable = selectedDrawable;
        this.normalDrawable = selectorDrawable;
    }

    /**
     * Text size of the rows in sp.
     */
    public void setTextSize(int size) {
        textSize = size;
    }

    public void setSelectedPosition(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    /**
     * For callers that refresh the list themselves; the new backgrounds appear only at the next
     * getView.
     */
    public void setSelectedPositionNoNotify(int position) {
        selectedPos = position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view;
        // A recycled row keeps the layout, padding and colour set when it was created; only text
        // size, text, background and click listener are set again for each position.
        if (convertView instanceof TextView) {
            view = (TextView) convertView;
        } else {
            view = new TextView(mContext);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                    mContext.getResources().getDisplayMetrics());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    mContext.getResources().getDisplayMetrics());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(pad, 0, pad, 0);
            view.setTextColor(0xFF333333);
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setText(mList.get(position));
        view.setBackgroundResource(position == selectedPos ? selectedDrawable : normalDrawable);
        // A new listener on every bind, since a recycled view would otherwise report the position
        // of the row it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is stored and the list redrawn before the listener runs.
                setSelectedPosition(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }
}
