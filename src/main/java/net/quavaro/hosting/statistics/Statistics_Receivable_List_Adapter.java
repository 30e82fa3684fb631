/*
 * Fills the receivable list's rows from StatisticsReceivableEntity objects. Rows are read through
 * the fragment's thisCont at each call, so a list the fragment swaps in appears after
 * notifyDataSetChanged.
 */
package net.quavaro.hosting.statistics;

import android.content.Context;

import net.quavaro.hosting.entity.StatisticsReceivableEntity;

/**
 * Rows of the receivable (应收) statistics list: store and address, tenant, due date and amounts.
 */
public class Statistics_Receivable_List_Adapter extends Statistics_List_Adapter<StatisticsReceivableEntity> {

    public Statistics_Receivable_List_Adapter(Context context, Statistics_Receivable_List_Fragment pa) {
        // The lambda reads pa.thisCont on every call instead of keeping the list, so the adapter
        // follows the fragment's field when it is reassigned.
        super(context, () -> pa.thisCont);
    }

    @Override
    void show(StatisticsReceivableEntity row, ViewHolder holder) {
        // nonNull turns missing fields into empty text, so a row with no room number ends in a
        // trailing space rather than showing null.
        holder.title.setText(nonNull(row.getStore()) + " " + nonNull(row.getPropertyAdrr()) + " "
                + nonNull(row.getHouseNumber()) + " " + nonNull(row.getRoomNumber()));
        holder.line1.setText("租客：" + nonNull(row.getName()) + "  " + nonNull(row.getPhone()) + "  " + nonNull(row.getType1()));
        holder.line2.setText("应收时间：" + nonNull(row.getPayDate()) + "  有效时间：" + nonNull(row.getTrueDate()));
        holder.line3.setText("应收：" + nonNull(row.getPayMoney()) + "  已收：" + nonNull(row.getTrueMoney())
                + "  未收：" + nonNull(row.getDebtMoney()));
    }
}
