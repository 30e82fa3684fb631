/*
 * Binds a list of key-value entries into popup rows. Each row shows its entry's key, and the row
 * at the index given at construction is shaded. Taps on a row's text are reported through a
 * MyOnclickListener. SinglePopuWindowSlector builds a new instance each time its popup content is
 * created, passing in its current selection.
 */
package net.quavaro.hosting.view.PopupWindow;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;

public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<Bean_keyvalue> list;
    private MyOnclickListener myItemClickListener;
    /**
     * Index of the highlighted row; only the constructor sets it, so later notifyDataSetChanged
     * calls redraw the same row.
     */
    private int selected = 0;

    public PopupAdapter(Context context, ArrayList<Bean_keyvalue> list, int select) {
        this.mContext = context;
        this.list = list;
        this.selected = select;
    }

    public void setOnItemClickListener(MyOnclickListener listener) {
        myItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.choice_text.setText(list.get(position).getKey());
        // The background is set on every bind, grey for the selected row and white otherwise,
        // because recycled holders keep their previous fill.
        holder.ll.setBackgroundColor(position == selected ? 0xffe6e6e6 : Color.WHITE);
        // The listener sits on the text view, not the whole row, and keeps the position bound
        // here; with no listener set, taps do nothing.
        holder.choice_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return list == null ? 0 : list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView choice_text;
        LinearLayout ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            choice_text = (TextView) itemView.findViewById(R.id.choice_text);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }
}
