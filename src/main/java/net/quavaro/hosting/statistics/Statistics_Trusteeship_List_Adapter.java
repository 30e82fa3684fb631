package net.quavaro.hosting.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.StatisticsTrusteeshipEntity;

/**
 * Rows of the trusteeship (收房) statistics list: store and address, owner, hosting term and money. Rows are read live from parent.thisCont, so changes there need
 * notifyDataSetChanged on this adapter.
 */
public class Statistics_Trusteeship_List_Adapter extends BaseAdapter {

    private Context mContext;
    private Statistics_Trusteeship_List_Fragment parent;

    public Statistics_Trusteeship_List_Adapter(Context context, Statistics_Trusteeship_List_Fragment pa) {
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
        StatisticsTrusteeshipEntity listCont = (StatisticsTrusteeshipEntity) parent.thisCont.get(position);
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
                + n(listCont.getHouseNumber()));
        holder.line1.setText("业主：" + n(listCont.getHouseName()) + "  " + n(listCont.getHousingPhone()) + "  " + n(listCont.getType1()));
        holder.line2.setText("托管期：" + n(listCont.getHostingCreatetime()) + " 至 " + n(listCont.getHostingEndtime())
                + "  签约：" + n(listCont.getSingningTime()));
        holder.line3.setText("托价：" + n(listCont.getJoePrice()) + "  押金：" + n(listCont.getHostingDepositMoney())
                + "  托管费：" + n(listCont.getCustodyMoney()) + "  业务员：" + n(listCont.getHostingSalesmanName()));
        return convertView;
    }

    private static String n(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        TextView title, line1, line2, line3;
    }
}
