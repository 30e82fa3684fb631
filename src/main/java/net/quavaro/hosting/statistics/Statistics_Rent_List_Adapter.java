/*
 * Fills the rent list's rows from StatisticsRentEntity objects. Rows are read through the
 * fragment's thisCont at each call, so a list the fragment swaps in appears after
 * notifyDataSetChanged.
 */
package net.quavaro.hosting.statistics;

import android.content.Context;

import net.quavaro.hosting.entity.StatisticsRentEntity;

/**
 * Rows of the rent (出房) statistics list: store and address, tenant, lease and money.
 */
public class Statistics_Rent_List_Adapter extends Statistics_List_Adapter<StatisticsRentEntity> {

    public Statistics_Rent_List_Adapter(Context context, Statistics_Rent_List_Fragment pa) {
        // Reads pa.thisCont on every call rather than keeping the list, so reassigning the
        // fragment's field is enough.
        super(context, () -> pa.thisCont);
    }

    @Override
    void show(StatisticsRentEntity row, ViewHolder holder) {
        holder.title.setText(nonNull(row.getStore()) + " " + nonNull(row.getPropertyAdrr()) + " "
                + nonNull(row.getHouseNumber()) + " " + nonNull(row.getRoomNumber()));
        holder.line1.setText("租客：" + nonNull(row.getName()) + "  " + nonNull(row.getPhone()) + "  " + nonNull(row.getType1()));
        holder.line2.setText("租期：" + nonNull(row.getLeaseStarttime()) + " 至 " + nonNull(row.getLeaseEndtime())
                + "  签约：" + nonNull(row.getSigningTime()));
        // 天 is appended even when days is missing, so such a row reads 空置：天.
        holder.line3.setText("租金：" + nonNull(row.getRentsMoney()) + "  托价：" + nonNull(row.getJoePrice())
                + "  空置：" + nonNull(row.getDays()) + "天  业务员：" + nonNull(row.getTenantsSalesmanName()));
    }
}
