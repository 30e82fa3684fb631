/*
 * Adapts a list of payment records whose rows can be expanded or collapsed. Items are stored as
 * Tentity but drawn as GatherMoneyEntity. The public map holds one flag per position: "false"
 * collapses the row's detail section and any other value expands it. refresh swaps the list and
 * resets every flag to "false", and getView reuses row views through ViewHolder.
 */
package net.quavaro.hosting.weixin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.GatherMoneyEntity;
import net.quavaro.hosting.entity.Tentity;
import net.quavaro.hosting.utils.Clog;

public class Weixin_Gather_Money_List_Adapter extends BaseAdapter {

    /**
     * The list is held by reference, and refresh swaps in a new one.
     */
    private ArrayList<Tentity> thisCont;
    /**
     * Keyed by row position. A missing key does not equal "false", so a row is expanded until
     * refresh has flagged it; right after the constructor, every row shows expanded.
     */
    public HashMap<Integer, String> map;

    public Weixin_Gather_Money_List_Adapter(ArrayList<Tentity> thisCont) {
        super();
        this.thisCont = thisCont;
        map = new HashMap<>();
    }

    public void refresh(ArrayList<Tentity> thisCont) {
        // An empty list is ignored, keeping the old rows and flags. Keys from a longer earlier
        // list are not removed: going from 5 rows to 3 leaves keys 3 and 4 in map, unused.
        if (thisCont.size() > 0) {
            this.thisCont = thisCont;
            for (int i = 0; i < thisCont.size(); i++) {
                map.put(i, "false");
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return thisCont.size();
    }

    @Override
    public Object getItem(int position) {
        return thisCont.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row inflates the layout and caches its views in a holder; a recycled row reuses
        // its holder, so every field below must be set again for the new position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(App.getInstance().getApplicationContext())
                    .inflate(R.layout.weixin_gather_money_list_adapter, null);
            holder.door = (TextView) convertView.findViewById(R.id.door);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.vtime = (TextView) convertView.findViewById(R.id.vtime);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.store = (TextView) convertView.findViewById(R.id.store);
            holder.paytype = (TextView) convertView.findViewById(R.id.paytype);
            holder.paystatus = (TextView) convertView.findViewById(R.id.paystatus);

            holder.adress = (TextView) convertView.findViewById(R.id.adress);
            holder.line = (TextView) convertView.findViewById(R.id.line);

            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.layout);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.layout1 = (LinearLayout) convertView
                    .findViewById(R.id.layout1);
            holder.paymoney = (TextView) convertView.findViewById(R.id.paymoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Clog.log("map值：" + map.get(position));
        // Both visibility and the arrow icon are set on every call, since a recycled row may still
        // carry another position's expanded state.
        if ("false".equals(map.get(position))) {
            holder.line.setVisibility(View.GONE);
            holder.layout.setVisibility(View.GONE);
            holder.img.setImageResource(R.mipmap.gather_money_down);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.img.setImageResource(R.mipmap.gather_money_up);
        }
        // The cast requires every element of the list to be a GatherMoneyEntity; any other Tentity
        // throws ClassCastException here.
        GatherMoneyEntity entity = (GatherMoneyEntity) thisCont.get(position);
        // A non-empty room number is appended in brackets, as in "A 101 [3]"; the adress field
        // below repeats the same text.
        if (!"".equals(entity.getRoomNumber())) {
            holder.door.setText(entity.getPropertyadrr() + " " + entity.getHouseNumber() + " [" + entity.getRoomNumber() + "]");
        } else {
            holder.door.setText(entity.getPropertyadrr() + " " + entity.getHouseNumber());
        }
        holder.type.setText(entity.getType());
        holder.time.setText(entity.getGtime());
        holder.money.setText(entity.getRealMoney());
        holder.paymoney.setText(entity.getMoney());
        holder.store.setText(entity.getStore());
        holder.paytype.setText(entity.getPaytype());
        holder.paystatus.setText(entity.getPaystatus());
        if (!"".equals(entity.getRoomNumber())) {
            holder.adress.setText(entity.getPropertyadrr() + " " + entity.getHouseNumber() + " [" + entity.getRoomNumber() + "]");
        } else {
            holder.adress.setText(entity.getPropertyadrr() + " " + entity.getHouseNumber());
        }
        // vtime is shown, with its value, only when status is exactly "1"; any other status hides
        // it.
        if (!"1".equals(entity.getStatus())) {
            holder.vtime.setVisibility(View.GONE);
        } else {
            holder.vtime.setVisibility(View.VISIBLE);
            holder.vtime.setText(entity.getVtime());
        }
        return convertView;
    }

    /**
     * Holds one row's views so recycled rows skip findViewById; the fields are filled once when
     * the row is first inflated.
     */
    public class ViewHolder {
        TextView door;
        TextView time;
        TextView vtime;
        TextView type;
        TextView money;
        TextView store;
        TextView paytype;
        TextView paystatus;
        TextView paymoney;
        TextView adress;
        TextView line;
        LinearLayout layout;
        ImageView img;
        LinearLayout layout1;

    }
}
