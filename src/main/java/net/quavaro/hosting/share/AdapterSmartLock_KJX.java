/*
 * Adapts a list of 科技侠 lock entries to a RecyclerView. Each row is inflated from
 * item_share_smart_lock_kjx, labelled inner or outer door and filled with the tenant. A tap hands
 * the row's position back through OnItemClicked.
 */
package net.quavaro.hosting.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.share.Bean.Bean_KJXlist;

/**
 * The 科技侠 locks of a shared house, one row each: the door (an entry without a room is the outer
 * door) and its tenant. A tap reports the row's position.
 */
public class AdapterSmartLock_KJX extends RecyclerView.Adapter<AdapterSmartLock_KJX.ViewHolder> {

    public interface OnItemClicked {
        void onClicked(int position);
    }

    /**
     * Shared with the caller, not copied, so the caller must notify the adapter after it changes
     * the list.
     */
    private ArrayList<Bean_KJXlist.DataBean> list;
    private LayoutInflater inflater;
    private OnItemClicked onItemClicked;

    public AdapterSmartLock_KJX(Context context, ArrayList<Bean_KJXlist.DataBean> list, OnItemClicked onItemClicked) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.onItemClicked = onItemClicked;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_share_smart_lock_kjx, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Bean_KJXlist.DataBean bean = list.get(position);
        // An empty or null houseid means the lock belongs to no room and is shown as 外门锁; any
        // other value gives 内门锁.
        holder.door.setText(TextUtils.isEmpty(bean.getHouseid()) ? "外门锁" : "内门锁");
        // With no tenant name the line is blank; otherwise it shows name and phone, e.g. "Li
        // 138…".
        holder.tenant.setText(TextUtils.isEmpty(bean.getTenantsname()) ? "" : bean.getTenantsname() + "  " + bean.getPhone());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed at bind time and refreshed only when the row is bound again.
                onItemClicked.onClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of a crash.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView door;
        TextView tenant;

        ViewHolder(View itemView) {
            super(itemView);
            door = (TextView) itemView.findViewById(R.id.door);
            tenant = (TextView) itemView.findViewById(R.id.tenant);
        }
    }
}
