package net.quavaro.hosting.statistics;

import android.content.Context;

import net.quavaro.hosting.entity.StatisticsRentEntity;

/**
 * Rows of the rent (出房) statistics list: store and address, tenant, lease and money.
 */
public class Statistics_Rent_List_Adapter extends Statistics_List_Adapter<StatisticsRentEntity> {

    public Statistics_Rent_List_Adapter(Context context, Statistics_Rent_List_Fragment pa) {
        super(context, () -> pa.thisCont);
    }

    @Override
    void show(StatisticsRentEntity row, ViewHolder holder) {
        holder.title.setText(n(row.getStore()) + " " + n(row.getPropertyAdrr()) + " "
                + n(row.getHouseNumber()) + " " + n(row.getRoomNumber()));
        holder.line1.setText("租客：" + n(row.getName()) + "  " + n(row.getPhone()) + "  " + n(row.getType1()));
        holder.line2.setText("租期：" + n(row.getLeaseStarttime()) + " 至 " + n(row.getLeaseEndtime())
                + "  签约：" + n(row.getSigningTime()));
        holder.line3.setText("租金：" + n(row.getRentsMoney()) + "  托价：" + n(row.getJoePrice())
                + "  空置：" + n(row.getDays()) + "天  业务员：" + n(row.getTenantsSalesmanName()));
    }
}
