/*
 * Fills each trusteeship statistics row from one StatisticsTrusteeshipEntity: a title line and
 * three detail lines. The base adapter gets a supplier that reads the fragment's thisCont each
 * time it is called. Every field passes through nonNull before it is joined into a line.
 */
package net.quavaro.hosting.statistics;

import android.content.Context;

import net.quavaro.hosting.entity.StatisticsTrusteeshipEntity;

/**
 * Rows of the trusteeship (收房) statistics list: store and address, owner, hosting term and money.
 */
public class Statistics_Trusteeship_List_Adapter extends Statistics_List_Adapter<StatisticsTrusteeshipEntity> {

    public Statistics_Trusteeship_List_Adapter(Context context, Statistics_Trusteeship_List_Fragment pa) {
        // The lambda reads pa.thisCont on each call, so the adapter sees whatever the fragment
        // holds at that moment.
        super(context, () -> pa.thisCont);
    }

    @Override
    void show(StatisticsTrusteeshipEntity row, ViewHolder holder) {
        holder.title.setText(nonNull(row.getStore()) + " " + nonNull(row.getPropertyAdrr()) + " "
                + nonNull(row.getHouseNumber()));
        holder.line1.setText("业主：" + nonNull(row.getHouseName()) + "  " + nonNull(row.getHousingPhone()) + "  " + nonNull(row.getType1()));
        holder.line2.setText("托管期：" + nonNull(row.getHostingCreatetime()) + " 至 " + nonNull(row.getHostingEndtime())
                + "  签约：" + nonNull(row.getSingningTime()));
        holder.line3.setText("托价：" + nonNull(row.getJoePrice()) + "  押金：" + nonNull(row.getHostingDepositMoney())
                + "  托管费：" + nonNull(row.getCustodyMoney()) + "  业务员：" + nonNull(row.getHostingSalesmanName()));
    }
}
