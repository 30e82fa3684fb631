/*
 * Shows CA contracts and delivery notes in a RecyclerView, with a selection mode for deleting
 * them. onDeleteClick switches the mode. In that mode a tap toggles the row's key in selected
 * instead of calling the listener. deleteItems copies out those keys, and resetSeletedItems
 * empties them.
 */
package net.quavaro.hosting.share;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.share.Bean.Bean_CAList;
import net.quavaro.hosting.utils.Ctime;

/**
 * Rows of the CA contract list: the other party and kind, when it was made and how far it went.
 * In selection mode (onDeleteClick) a tap ticks the row instead; deleteItems gives the ticked ones
 * as "idЖcontracttype".
 */
public class Adapter_CAConstract_List extends RecyclerView.Adapter<Adapter_CAConstract_List.VH> {

    public interface OnItemOnclickedListener {
        void onClicked(int position, Bean_CAList.ResultBean bean);
    }

    private Activity mActivity;
    private List<Bean_CAList.ResultBean> list;
    private OnItemOnclickedListener listener;
    /**
     * Decides both whether the checkboxes are shown and what a row tap does.
     */
    private boolean selecting = false;
    /**
     * Holds the "idЖcontracttype" keys, so selections survive rebinding and scrolling because they
     * are looked up by contract, not by position.
     */
    private final ArrayList<String> selected = new ArrayList<String>();

    public Adapter_CAConstract_List(Activity activity, List<Bean_CAList.ResultBean> list, String leasetype, String houseid) {
        mActivity = activity;
        this.list = list;
    }

    public void setItemOnclickedListener(OnItemOnclickedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns selection mode on or off.
     */
    public void onDeleteClick() {
        // Leaving the mode does not clear selected; call resetSeletedItems for that.
        selecting = !selecting;
        notifyDataSetChanged();
    }

    public void resetSeletedItems() {
        selected.clear();
        notifyDataSetChanged();
    }

    public ArrayList<String> deleteItems() {
        // Returns a copy, so the caller can keep or change it without affecting the ticked state.
        return new ArrayList<String>(selected);
    }

    private static String key(Bean_CAList.ResultBean bean) {
        // A contract and a delivery note may share an id, so the type is part of the key: id 12 of
        // type delivery gives "12Жdelivery".
        return bean.getId() + "Ж" + bean.getContracttype();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mActivity).inflate(R.layout.item_ca_contract, parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final Bean_CAList.ResultBean bean = list.get(position);
        // Any type other than delivery, including null, is labelled 合同.
        String kind = "delivery".equals(bean.getContracttype()) ? "交割单" : "合同";
        holder.name.setText(bean.getSecendparty() + "  " + kind);
        holder.time.setText(Ctime.getTimestampToString(bean.getCreatetime()));
        holder.state.setText(state(bean));
        holder.check.setVisibility(selecting ? View.VISIBLE : View.GONE);
        // Rebinding a recycled holder resets its tick from selected, so ticks never carry over to
        // another row.
        holder.check.setChecked(selected.contains(key(bean)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so it
                // stays right after inserts or removals.
                int at = holder.getAdapterPosition();
                if (selecting) {
                    // Acts as a toggle: if the key was present, remove drops it; otherwise it is
                    // added, so a second tap unticks the row.
                    if (!selected.remove(key(bean))) {
                        selected.add(key(bean));
                    }
                    notifyItemChanged(at);
                } else if (listener != null) {
                    listener.onClicked(at, bean);
                }
            }
        });
    }

    private static String state(Bean_CAList.ResultBean bean) {
        // Checks the furthest step first. With issign "1" the row shows 已完成 whatever the other
        // flags say; isaudit is looked at only when issign, issend and issigncompany are all not
        // "1".
        if ("1".equals(bean.getIssign())) {
            return "已完成";
        }
        if ("1".equals(bean.getIssend())) {
            return "已发送";
        }
        if ("1".equals(bean.getIssigncompany())) {
            return "已盖章";
        }
        return "1".equals(bean.getIsaudit()) ? "已审核" : "未审核";
    }

    @Override
    public int getItemCount() {
        // Unlike the lock adapter, this needs a non-null list.
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        CheckBox check;
        TextView name, time, state;

        VH(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.ca_check);
            name = (TextView) itemView.findViewById(R.id.ca_name);
            time = (TextView) itemView.findViewById(R.id.ca_time);
            state = (TextView) itemView.findViewById(R.id.ca_state);
        }
    }
}
