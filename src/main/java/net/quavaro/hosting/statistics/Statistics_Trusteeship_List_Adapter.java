package net.quavaro.hosting.statistics;

import android.content.Context;

import net.quavaro.hosting.entity.StatisticsTrusteeshipEntity;

/**
 * Rows of the trusteeship (收房) statistics list: store and address, owner, hosting term and money.
 */
public class Statistics_Trusteeship_List_Adapter extends Statistics_List_Adapter<StatisticsTrusteeshipEntity> {

    public Statistics_Trusteeship_List_Adapter(Context context, Statistics_Trusteeship_List_Fragment pa) {
        super(context, () -> pa.thisCont);
    }

    @Override
    void show(StatisticsTrusteeshipEntity row, ViewHolder holder) {
        holder.title.setText(n(row.getStore()) + " " + n(row.getPropertyAdrr()) + " "
                + n(row.getHouseNumber()));
        holder.line1.setText("业主：" + n(row.getHouseName()) + "  " + n(row.getHousingPhone()) + "  " + n(row.getType1()));
        holder.line2.setText("托管期：" + n(row.getHostingCreatetime()) + " 至 " + n(row.getHostingEndtime())
                + "  签约：" + n(row.getSingningTime()));
        holder.line3.setText("托价：" + n(row.getJoePrice()) + "  押金：" + n(row.getHostingDepositMoney())
                + "  托管费：" + n(row.getCustodyMoney()) + "  业务员：" + n(row.getHostingSalesmanName()));
    }
}
