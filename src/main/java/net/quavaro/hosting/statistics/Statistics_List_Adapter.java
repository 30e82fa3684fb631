package net.quavaro.hosting.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.Tentity;

/**
 * Rows of a statistics list (statistics_list_item: a title and three lines). Rows are read live
 * from the fragment's thisCont (through the Rows each adapter passes), which a fragment may
 * replace, so changes there need notifyDataSetChanged on this adapter.
 */
abstract class Statistics_List_Adapter<T> extends BaseAdapter {

    /** Reads the fragment's current rows. */
    interface Rows {
        ArrayList<Tentity> get();
    }

    private Context mContext;
    private Rows rows;

    Statistics_List_Adapter(Context context, Rows rows) {
        mContext = context;
        this.rows = rows;
    }

    /** Fills one row's texts. */
    abstract void show(T row, ViewHolder holder);

    @Override
    public int getCount() {
        return rows.get().size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parents) {
        ViewHolder holder;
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
        show((T) rows.get().get(position), holder);
        return convertView;
    }

    static String nonNull(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        TextView title, line1, line2, line3;
    }
}
