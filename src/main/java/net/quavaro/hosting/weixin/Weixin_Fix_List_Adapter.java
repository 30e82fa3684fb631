/*
 * Supplies the rows of the repair list straight from the fragment's thisCont list, so the count
 * and the items match whatever the fragment holds at each call. Each row is inflated once and then
 * recycled through a ViewHolder kept in the view's tag. The three status labels get a background
 * colour chosen by comparing their text.
 */
package net.quavaro.hosting.weixin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.RepairEntity;

/**
 * Rows of Weixin_Fix_List_Fragment, read live from parent.thisCont. The labels (isGet, checkState,
 * isVisit, houseArea, maintaiinTime) were already made readable by the fragment.
 */
public class Weixin_Fix_List_Adapter extends BaseAdapter {

    private Weixin_Fix_List_Fragment parent;

    public Weixin_Fix_List_Adapter(Weixin_Fix_List_Fragment pa) {
        parent = pa;
    }

    @Override
    public int getCount() {
        // Read live, so the fragment has to call notifyDataSetChanged after changing thisCont, or
        // the list and its count disagree.
        return parent.thisCont.size();
    }

    @Override
    public Object getItem(int position) {
        return parent.thisCont.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parents) {
        ViewHolder holder;
        RepairEntity listCont = parent.thisCont.get(position);
        if (convertView == null) {
            // Inflated without a parent, so the row's XML layout params are dropped and the list
            // gives it default ones.
            convertView = LayoutInflater.from(parents.getContext()).inflate(R.layout.repair_list_item_new, null);
            holder = new ViewHolder();
            holder.addr = (TextView) convertView.findViewById(R.id.title1);
            holder.comefrom = (ImageView) convertView.findViewById(R.id.title2);
            holder.remark = (TextView) convertView.findViewById(R.id.remark);
            holder.createTime = (TextView) convertView.findViewById(R.id.time);
            holder.dutyman = (TextView) convertView.findViewById(R.id.dutyman);
            holder.get = (TextView) convertView.findViewById(R.id.getBtn);
            holder.check = (TextView) convertView.findViewById(R.id.hadprogress);
            holder.backinterview = (TextView) convertView.findViewById(R.id.backinterview);
            // The holder rides on the row, so a recycled row skips all the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.addr.setText(listCont.getHouseArea());
        // Set on every bind, so every row shows the source icon.
        holder.comefrom.setVisibility(View.VISIBLE);
        holder.remark.setText(listCont.getMaintaiinContent());
        holder.createTime.setText(listCont.getMaintaiinTime());
        holder.dutyman.setText(listCont.getMaintainMan());
        holder.get.setText(listCont.getIsGet());
        // Only the exact text 未领取 turns grey; any other text, null included, gets the overdate
        // colour, because equals on null is false.
        holder.get.setBackgroundResource("未领取".equals(listCont.getIsGet()) ? R.color.grey_cc : R.color.overdatecolor);
        holder.check.setText(listCont.getCheckState());
        // Reversed test compared with the label above: only 已安排 gets the highlight colour, and
        // everything else, null included, is grey.
        holder.check.setBackgroundResource("已安排".equals(listCont.getCheckState()) ? R.color.overdatecolor : R.color.grey_cc);
        holder.backinterview.setText(listCont.getIsVisit());
        // Only 未回访 is grey; any other value gets the light blue background.
        holder.backinterview.setBackgroundResource("未回访".equals(listCont.getIsVisit()) ? R.color.grey_cc : R.color.light_bule_backgroud);
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it only caches the row's views.
     */
    static class ViewHolder {
        private TextView addr, remark, createTime, dutyman, get, check, backinterview;
        private ImageView comefrom;
    }
}
