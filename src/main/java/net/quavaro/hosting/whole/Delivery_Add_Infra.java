/*
 * Lists plain text items in a RecyclerView and reports the tapped row's index to a listener. Each
 * row shows the string at its position, and the caller maps the reported index back to its own
 * data.
 */
package net.quavaro.hosting.whole;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;

/**
 * List of checklist items not yet on a delivery order; a tap reports the item's position.
 */
public class Delivery_Add_Infra extends RecyclerView.Adapter<Delivery_Add_Infra.VH> {
    private ArrayList<String> list;
    private Context mContext;
    private OnItemClickListener listener;

    /**
     * Reports the adapter position, an index into the same list passed to the constructor.
     */
    public interface OnItemClickListener {
        void clicked(int position);
    }

    public Delivery_Add_Infra(ArrayList<String> list, Context context, OnItemClickListener listener) {
        this.list = list;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_simple_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Only reached for positions below getItemCount, so a null list never gets here.
        holder.text.setText(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so a row that has moved reports its current index;
                // NO_POSITION means the row is being removed and the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    listener.clicked(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView text;

        VH(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
