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
import net.quavaro.hosting.statistics.Bean.Bean_GetToday;

/**
 * Rows of the today lists: address with room, store with type (分散式 only) and person, the time
 * and the amount (type "0"/"1"/"3": rent, "2": deposit). The list is held by reference.
 */
public class Adapter_GetToday extends RecyclerView.Adapter<Adapter_GetToday.VH> {
    private ArrayList<Bean_GetToday.ResultBean> list;
    private LayoutInflater mInflater;
    private String type;
    private String pageType;

    public Adapter_GetToday(Activity activity, ArrayList<Bean_GetToday.ResultBean> list, String type, String pageType) {
        this.list = list;
        this.type = type;
        this.pageType = pageType;
        this.mInflater = LayoutInflater.from(activity);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.item_vacancy_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Bean_GetToday.ResultBean bean = list.get(position);
        holder.address.setText(nonNull(bean.getPropertyAdrr()) + nonNull(bean.getHouseNumber())
                + (TextUtils.isEmpty(bean.getRoomNumber()) ? "" : "-" + bean.getRoomNumber()));
        holder.store.setText(nonNull(bean.getStoreName())
                + ("focus".equals(pageType) ? "" : "  " + nonNull(bean.getType1()))
                + "  " + nonNull(bean.getName()));
        holder.days.setText(nonNull(bean.getTime()));
        holder.price.setText(("2".equals(type) ? "定金：" : "租金：") + nonNull(bean.getMoney()) + "元");
    }

    private String nonNull(String s) {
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
