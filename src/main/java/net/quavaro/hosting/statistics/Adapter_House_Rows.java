package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;

/**
 * Rows of a house list on item_vacancy_detail (address, store, days and price lines); each list
 * fills the lines from its own rows T. The list is held by reference, so the activity fills it and
 * calls notifyDataSetChanged.
 */
abstract class Adapter_House_Rows<T> extends RecyclerView.Adapter<Adapter_House_Rows.VH> {
    ArrayList<T> list;
    private LayoutInflater mInflater;

    Adapter_House_Rows(Activity activity, ArrayList<T> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(activity);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.item_vacancy_detail, parent, false));
    }

    /** The address line: address and house number, then "-room" when there is a room. */
    static String address(String propertyAdrr, String houseNumber, String roomNumber) {
        return nonNull(propertyAdrr) + nonNull(houseNumber)
                + (TextUtils.isEmpty(roomNumber) ? "" : "-" + roomNumber);
    }

    static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView address, store, days, price;

        VH(View itemView) {
            super(itemView);
            address = (TextView) itemView.findViewById(R.id.address);
            store = (TextView) itemView.findViewById(R.id.store);
            days = (TextView) itemView.findViewById(R.id.days);
            price = (TextView) itemView.findViewById(R.id.price);
        }
    }
}
