package net.quavaro.hosting.statistics;

import android.app.Activity;

import java.util.ArrayList;

import net.quavaro.hosting.statistics.Bean.Bean_VacancyDetail;

/**
 * Rows of the vacancy detail list: address with room, store and type, vacancy days and price.
 * The list is held by reference, so the activity fills it and calls notifyDataSetChanged.
 */
public class Adapter_Vacancy_Detail extends Adapter_House_Rows<Bean_VacancyDetail.ResultBean> {

    public Adapter_Vacancy_Detail(Activity activity, ArrayList<Bean_VacancyDetail.ResultBean> list) {
        super(activity, list);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Bean_VacancyDetail.ResultBean bean = list.get(position);
        holder.address.setText(address(bean.getPropertyAdrr(), bean.getHouseNumber(), bean.getRoomNumber()));
        holder.store.setText(nonNull(bean.getStoreName()) + "  " + nonNull(bean.getType1()));
        holder.days.setText("空置：" + nonNull(bean.getVacancyDays()) + "天");
        holder.price.setText("价格：" + nonNull(bean.getPrice()) + "元");
    }
}
