package net.quavaro.hosting.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.StatisticsRentEntity;

/**
 * Rows of the rent (出房) statistics list: store and address, tenant, lease and money. Rows are read live from parent.thisCont, so changes there need
 * notifyDataSetChanged on this adapter.
 */
public class Statistics_Rent_List_Adapter extends BaseAdapter {

    private Context mContext;
    private Statistics_Rent_List_Fragment parent;

    public Statistics_Rent_List_Adapter(Context context, Statistics_Rent_List_Fragment pa) {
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
        StatisticsRentEntity listCont = (StatisticsRentEntity) parent.thisCont.get(position);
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
        holder.line2.setText("租期：" + n(listCont.getLeaseStarttime()) + " 至 " + n(listCont.getLeaseEndtime())
                + "  签约：" + n(listCont.getSigningTime()));
        holder.line3.setText("租金：" + n(listCont.getRentsMoney()) + "  托价：" + n(listCont.getJoePrice())
                + "  空置：" + n(listCont.getDays()) + "天  业务员：" + n(listCont.getTenantsSalesmanName()));
        return convertView;
    }

    private static String n(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        TextView title, line1, line2, line3;
    }
}
