/*
 * Shows a list of address entries in which only one row may be marked, and the mark lives in each
 * entry's isCheck flag rather than in the adapter. Binding paints the marked row grey and shows
 * its left bar. A tap on an unmarked row moves the flag to that entry, clears it on all the
 * others, redraws the list and then tells the listener.
 */
package net.quavaro.hosting.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Bean.CenAddressInfo;

/**
 * 审批流中心可切换地点
 */

public class Adapter_ApprovalLeft extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CenAddressInfo> list;
    private LayoutInflater inflater;

    public Adapter_ApprovalLeft(Context context, List<CenAddressInfo> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row; getList returns that
     * same reference, so callers see the isCheck flags that taps change.
     */
    public void setList(List<CenAddressInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<CenAddressInfo> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(inflater.inflate(R.layout.item_cen_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder viewHolder = (AddressViewHolder) holder;
        CenAddressInfo info = list.get(position);
        viewHolder.tv_name.setText(info.show);
        // Both branches set the background and the bar's visibility, so a recycled row never keeps
        // the marked look of the entry it showed before.
        if (info.isCheck) {
            viewHolder.ll_bg.setBackgroundColor(context.getResources().getColor(R.color.decoration_grey));
            viewHolder.view_left.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.view_left.setVisibility(View.INVISIBLE);
        }
        // A new listener is made on each bind and holds the position as it was at bind time.
        viewHolder.ll_bg.setOnClickListener(new MyClick(position));

    }

    class MyClick implements View.OnClickListener {
        private int index;

        public MyClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            // Tapping the row that is already marked does nothing and does not call the listener.
            // Example: with three entries and entry 0 marked, tapping entry 2 sets entries 0 and 1
            // to false and entry 2 to true.
            if (!list.get(index).isCheck) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == index) {
                        list.get(i).isCheck = true;
                    } else {
                        list.get(i).isCheck = false;
                    }
                }
                notifyDataSetChanged();
                // The listener is called after the flags change, so it can read the new choice
                // from getList.
                if (listener != null) {
                    listener.onSeleted();
                }
            }
        }
    }

    public interface onListviewSeletedListener {
        void onSeleted();
    }

    public onListviewSeletedListener listener;

    public void setListener(onListviewSeletedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before its data arrives.
        return list == null ? 0 : list.size();
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        View view_left;
        TextView tv_name;
        LinearLayout ll_bg;

        public AddressViewHolder(View itemView) {
            super(itemView);
            this.view_left = itemView.findViewById(R.id.view_left);
            this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            this.ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }
}
