/*
 * Adapts a list of ApprovedInfo to rows of the check_detail_goods_item layout, one row per item in
 * list order. The list is used as given, so changes to it show once the owner notifies the
 * adapter.
 */
package net.quavaro.hosting.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;

/**
 * The expense rows of a reimbursement's detail (Old_Check_Detail_Activity): kind, amount and note.
 */
public class ApprovedTypeAdapter extends BaseAdapter {
    private List<ApprovedInfo> list;
    private Context context;

    public ApprovedTypeAdapter(List<ApprovedInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay fixed when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and every text is set again below, so no old values
        // remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.check_detail_goods_item, parent, false);
        }
        // Rows are numbered from 1, e.g. position 0 shows 报销(1)：. The goodsNum view shows goodsnum
        // and remarks separated by two spaces.
        ApprovedInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.goods)).setText("报销(" + (position + 1) + ")：");
        ((TextView) convertView.findViewById(R.id.goodsname)).setText(info.goodsname);
        ((TextView) convertView.findViewById(R.id.price)).setText(info.price + "元");
        ((TextView) convertView.findViewById(R.id.goodsNum)).setText(info.goodsnum + "  " + info.remarks);
        ((TextView) convertView.findViewById(R.id.totalMoney)).setText(info.totalmoney + "元");
        return convertView;
    }
}
