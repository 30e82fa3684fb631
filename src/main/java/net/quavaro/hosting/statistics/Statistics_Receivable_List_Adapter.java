package net.quavaro.hosting.statistics;

import android.content.Context;

import net.quavaro.hosting.entity.StatisticsReceivableEntity;

/**
 * Rows of the receivable (应收) statistics list: store and address, tenant, due date and amounts.
 */
public class Statistics_Receivable_List_Adapter extends Statistics_List_Adapter<StatisticsReceivableEntity> {

    public Statistics_Receivable_List_Adapter(Context context, Statistics_Receivable_List_Fragment pa) {
        super(context, () -> pa.thisCont);
    }

    @Override
    void show(StatisticsReceivableEntity row, ViewHolder holder) {
        holder.title.setText(n(row.getStore()) + " " + n(row.getPropertyAdrr()) + " "
                + n(row.getHouseNumber()) + " " + n(row.getRoomNumber()));
        holder.line1.setText("租客：" + n(row.getName()) + "  " + n(row.getPhone()) + "  " + n(row.getType1()));
        holder.line2.setText("应收时间：" + n(row.getPayDate()) + "  有效时间：" + n(row.getTrueDate()));
        holder.line3.setText("应收：" + n(row.getPayMoney()) + "  已收：" + n(row.getTrueMoney())
                + "  未收：" + n(row.getDebtMoney()));
    }
}
