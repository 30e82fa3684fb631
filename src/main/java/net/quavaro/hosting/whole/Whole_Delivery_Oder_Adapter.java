/*
 * Lists the delivery order's item names as rows with a checkbox each, reusing row views through
 * ViewHolder. Tick state is kept in cbMap by row position, not in the views, so a recycled row is
 * set from the map every time it is shown. Deleting moves the states of later rows up one place
 * and then passes the position to the listener, which is left to take the item out of the list and
 * refresh.
 */
package net.quavaro.hosting.whole;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.R;

/**
 * Checklist of a delivery order: one row per item with a checkbox and a delete icon. cbMap holds
 * each row's state by position, "1" ticked and "0" not; ticking a box writes it back.
 */
public class Whole_Delivery_Oder_Adapter extends BaseAdapter {
    private List<String> list;
    /**
     * A position with no entry shows as unticked; only "1" counts as ticked.
     */
    public Map<Integer, String> cbMap = new HashMap<Integer, String>();
    private OnDeleteClickListener onDeleteClickListener;

    public interface OnDeleteClickListener {
        void onDel(int position);
    }

    public Whole_Delivery_Oder_Adapter(List<String> list) {
        this.list = list;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.whole_delivery_oder_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position));
        // The old listener is removed first, so setting the recycled box does not write into
        // another row's state.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked("1".equals(cbMap.get(position)));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the one this row was last bound to, because every bind replaces the
                // listener.
                cbMap.put(position, isChecked ? "1" : "0");
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Later rows move up one place, and so do their states.
                for (int i = position; i < list.size() - 1; i++) {
                    cbMap.put(i, cbMap.get(i + 1));
                }
                // For example, with four rows and a delete at 1, the states of rows 2 and 3 move
                // to 1 and 2, and key 3 is dropped. The shift uses the old size, so it must run
                // before the listener shortens the list.
                cbMap.remove(list.size() - 1);
                // Without a listener the states still shift but the list keeps the item, so the
                // rows and the ticks fall out of step.
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onDel(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Stored in each row view's tag, so a recycled view skips the findViewById lookups.
     */
    public static class ViewHolder {
        TextView name;
        public CheckBox checkBox;
        ImageView delete;
    }
}
