/*
 * Adapts a list of repair progress entries into rows of a timeline. Each row shows the memo text,
 * an optional done marker and a time line. The last row is drawn in green with its bottom divider
 * hidden, while all other rows are grey with the divider shown. refresh swaps in a new list and
 * redraws only when that list has entries.
 */
package net.quavaro.hosting.repair;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.repair.Bean.RepairProgressBean;

public class Repair_Detail_Adapter extends BaseAdapter {
	private ArrayList<RepairProgressBean> progress;
	private LayoutInflater inflater;
    private Context context;
    private String type = "";
    public Repair_Detail_Adapter(ArrayList<RepairProgressBean> progress,String type) {
        this.progress = progress;
        // Both the inflater and the colour lookups use the application context from App rather
        // than a context passed in.
        context = App.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(App.getInstance()
                .getApplicationContext());
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return progress == null ? 0 : progress.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void refresh(ArrayList<RepairProgressBean> progress) {
        // An empty list is ignored and the previous rows stay; for example, calling refresh with
        // zero entries after three rows leaves those three rows showing.
        if (progress.size() > 0) {
            this.progress = progress;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's child views in the view tag so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView repairItem;
        ImageView icon;
        TextView time;
        TextView done;
        ViewGroup timeLL;
        View bottomLine;
    }
    @SuppressWarnings("deprecation")
	@Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_for_repair_progress, null);
            holder.repairItem = (TextView) convertView
                    .findViewById(R.id.repair_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.check_icon);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.done = (TextView) convertView.findViewById(R.id.done);
            holder.timeLL = (ViewGroup) convertView.findViewById(R.id.top_ll);
            holder.bottomLine = convertView.findViewById(R.id.line_bottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
       // Colour and divider are set in both branches because a recycled row may have been used for
       // the last position or for any other.
       if (position == progress.size()-1){
    	   holder.repairItem.setTextColor(context.getResources().getColor(R.color.weixin_complaint_green));
            holder.time.setTextColor(context.getResources().getColor(R.color.weixin_complaint_green));
            holder.bottomLine.setVisibility(View.GONE);
       }else{
    	   holder.repairItem.setTextColor(context.getResources().getColor(R.color.grey_99));
           holder.time.setTextColor(context.getResources().getColor(R.color.grey_99));
           holder.bottomLine.setVisibility(View.VISIBLE);
       }

        RepairProgressBean item = progress.get(position);
        // The done label shows only for entries whose maintain type is "1".
        if ("1".equals(item.getMaintainType())) {
            holder.done.setVisibility(View.VISIBLE);
        } else {
            holder.done.setVisibility(View.GONE);
        }
        holder.repairItem.setText(item.getMemoContent());
        // The time line is hidden when the create time is empty; otherwise it shows the register
        // time.
        if (TextUtils.isEmpty(item.getCreatetime())) {
            holder.timeLL.setVisibility(View.GONE);
        } else {
            holder.timeLL.setVisibility(View.VISIBLE);
            holder.time.setText(item.getRegisterTime());
        }
        return convertView;
    }
}
