/*
 * Binds each string of the list it is given to one row of item_electricity_recode, showing it in
 * the row's electricity_value text.
 */
package net.quavaro.hosting.centralized;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;

/**
 * Rows of Activity_ElectricityRecode: one line per record, read straight from the screen's list
 * (the screen changes the list, then notifies).
 */
public class Adapter_ElectricityRecode extends RecyclerView.Adapter<Adapter_ElectricityRecode.VH> {

    private Context context;
    /**
     * Held by reference, not copied: the owner changes this list and then calls a notify method,
     * and getItemCount and onBindViewHolder read it at that moment.
     */
    private List<String> list;

    public Adapter_ElectricityRecode(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_electricity_recode, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.text.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        /**
         * Found once per inflated row, so rebinding a recycled row only sets its text.
         */
        TextView text;

        VH(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.electricity_value);
        }
    }
}
