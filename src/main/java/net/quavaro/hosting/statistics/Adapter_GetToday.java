package net.quavaro.hosting.statistics;

import android.app.Activity;

import java.util.ArrayList;

import net.quavaro.hosting.statistics.Bean.Bean_GetToday;

/**
 * Rows of the today lists: address with room, store with type (分散式 only) and person, the time
 * and the amount (type "0"/"1"/"3": rent, "2": deposit). The list is held by reference.
 */
public class Adapter_GetToday extends Adapter_House_Rows<Bean_GetToday.ResultBean> {
    private String type;
    private String pageType;

    public Adapter_GetToday(Activity activity, ArrayList<Bean_GetToday.ResultBean> list, String type, String pageType) {
        super(activity, list);
        this.type = type;
        this.pageType = pageType;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Bean_GetToday.ResultBean bean = list.get(position);
        holder.address.setText(address(bean.getPropertyAdrr(), bean.getHouseNumber(), bean.getRoomNumber()));
        holder.store.setText(nonNull(bean.getStoreName())
                + ("focus".equals(pageType) ? "" : "  " + nonNull(bean.getType1()))
                + "  " + nonNull(bean.getName()));
        holder.days.setText(nonNull(bean.getTime()));
        holder.price.setText(("2".equals(type) ? "定金：" : "租金：") + nonNull(bean.getMoney()) + "元");
    }
}
