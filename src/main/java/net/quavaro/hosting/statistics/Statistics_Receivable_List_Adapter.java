package net.quavaro.hosting.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.StatisticsReceivableEntity;

/**
 * Rows of the receivable (应收) statistics list: store and address, tenant, due date and amounts. Rows are read live from parent.thisCont, so changes there need
 * notifyDataSetChanged on this adapter.
 */
public class Statistics_Receivable_List_Adapter extends BaseAdapter {

    private Context mContext;
    private Statistics_Receivable_List_Fragment parent;

    public Statistics_Receivable_List_Adapter(Context context, Statistics_Receivable_List_Fragment pa) {
        mContext = context;
        parent = pa;
    }

    @Override
    public int getCount() {
        return parent.thisCont.size();
    }

    @Override
    public Object getItem(int position) {
        return parent.thisCont.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parents) {
        ViewHolder holder;
        StatisticsReceivableEntity listCont = (StatisticsReceivableEntity) parent.thisCont.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.statistics_list_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title1);
            holder.line1 = (TextView) convertView.findViewById(R.id.line1);
            holder.line2 = (TextView) convertView.findViewById(R.id.line2);
            holder.line3 = (TextView) convertView.findViewById(R.id.line3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(n(listCont.getStore()) + " " + n(listCont.getPropertyAdrr()) + " "
                + n(listCont.getHouseNumber()) + " " + n(listCont.getRoomNumber()));
        holder.line1.setText("租客：" + n(listCont.getName()) + "  " + n(listCont.getPhone()) + "  " + n(listCont.getType1()));
        holder.line2.setText("应收时间：" + n(listCont.getPayDate()) + "  有效时间：" + n(listCont.getTrueDate()));
        holder.line3.setText("应收：" + n(listCont.getPayMoney()) + "  已收：" + n(listCont.getTrueMoney())
                + "  未收：" + n(listCont.getDebtMoney()));
        return convertView;
    }

    private static String n(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        TextView title, line1, line2, line3;
    }
}
