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
import net.quavaro.hosting.statistics.Bean.Bean_VacancyDetail;

/**
 * Rows of the vacancy detail list: address with room, store and type, vacancy days and price.
 * The list is held by reference, so the activity fills it and calls notifyDataSetChanged.
 */
public class Adapter_Vacancy_Detail extends RecyclerView.Adapter<Adapter_Vacancy_Detail.VH> {
    private ArrayList<Bean_VacancyDetail.ResultBean> list;
    private LayoutInflater mInflater;

    public Adapter_Vacancy_Detail(Activity activity, ArrayList<Bean_VacancyDetail.ResultBean> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(activity);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.item_vacancy_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Bean_VacancyDetail.ResultBean bean = list.get(position);
        holder.address.setText(nonNull(bean.getPropertyAdrr()) + nonNull(bean.getHouseNumber())
                + (TextUtils.isEmpty(bean.getRoomNumber()) ? "" : "-" + bean.getRoomNumber()));
        holder.store.setText(nonNull(bean.getStoreName()) + "  " + nonNull(bean.getType1()));
        holder.days.setText("空置：" + nonNull(bean.getVacancyDays()) + "天");
        holder.price.setText("价格：" + nonNull(bean.getPrice()) + "元");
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
