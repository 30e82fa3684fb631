/*
 * Shows a list of PopupwindowInfo as a single-choice list, drawing each row from its value and
 * selected fields. The adapter works on the caller's list itself. A tap sets selected on every row
 * object, so the caller's objects change too, then it redraws all rows and calls the
 * Item_Select_Listener with the tapped position.
 */
package net.quavaro.hosting.statistics;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.statistics.Bean.PopupwindowInfo;

/**
 * Single-choice list: each row shows its label, the selected one in blue with a tick. A tap moves
 * the tick to the row and reports its position.
 */
public class PopupwindowAdapter extends RecyclerView.Adapter<PopupwindowAdapter.VH> {
    private List<PopupwindowInfo> list;
    private Context mContext;
    private Item_Select_Listener listener;

    public PopupwindowAdapter(List<PopupwindowInfo> list, Context context, Item_Select_Listener listener) {
        this.list = list;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_popupwindow, parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        PopupwindowInfo info = list.get(position);
        holder.text.setText(info.value);
        // Color and tick both follow selected. If several rows start selected, all are drawn blue
        // and ticked until the first tap.
        holder.text.setTextColor(ContextCompat.getColor(mContext, info.selected ? R.color.light_bule_backgroud : R.color.decoration_txt_grey));
        holder.tick.setVisibility(info.selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from onBindViewHolder,
                // because items may have moved since binding. NO_POSITION means the holder has no
                // current adapter position, so the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Leaves exactly the tapped row selected and clears every other one.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).selected = i == pos;
                }
                // Redraws every row because the previously selected row can be anywhere in the
                // list.
                notifyDataSetChanged();
                // The listener is called with no null check, so the constructor needs a non-null
                // one.
                listener.selectItem(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView text;
        ImageView tick;

        VH(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            tick = (ImageView) itemView.findViewById(R.id.tick);
        }
    }
}
