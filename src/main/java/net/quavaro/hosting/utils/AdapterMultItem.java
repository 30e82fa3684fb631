/*
 * Backs a RecyclerView with one text row per string in the given list. Each row reports its
 * current adapter position to the listener when tapped, if a listener is set.
 */
package net.quavaro.hosting.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;

/**
 * 列表对话框的条目：one text row per item; a tap reports the row's position.
 */
public class AdapterMultItem extends RecyclerView.Adapter<AdapterMultItem.VH> {

    /**
     * Held by reference, so changes the caller makes to this list show after a notify call.
     */
    private ArrayList<String> list;
    private Context mContext;
    private OnAdapterItemClickListener listener;

    public AdapterMultItem(ArrayList<String> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_multitem, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.text.setText(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the row's position at tap time rather than at bind
                    // time, so moved rows report correctly. It is RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    listener.click(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView text;

        VH(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.multitem_text);
        }
    }

    public interface OnAdapterItemClickListener {
        void click(int position);
    }
}
