package net.quavaro.hosting.workdialog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.workdialog.bean.User;

/**
 * The people a work log or an application is addressed to, in a row: each one's avatar (size
 * pixels square) and name. The adapter keeps the caller's list. With canDelete a tap on a person
 * calls onDeleteClick with the view tagged by its position.
 */
public class AdapterWorkDiaryTargetEntity extends RecyclerView.Adapter<AdapterWorkDiaryTargetEntity.VH> {
    private Activity activity;
    private ArrayList<User> list;
    private boolean canDelete;
    private View.OnClickListener onDeleteClick;
    private int size;

    public AdapterWorkDiaryTargetEntity(Activity activity, ArrayList<User> list, boolean canDelete,
                                        View.OnClickListener onDeleteClick, int size) {
        this.activity = activity;
        this.list = list;
        this.canDelete = canDelete;
        this.onDeleteClick = onDeleteClick;
        this.size = size;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(activity.getLayoutInflater().inflate(R.layout.item_work_diary_target, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        User user = list.get(position);
        holder.logo.getLayoutParams().width = size;
        holder.logo.getLayoutParams().height = size;
        Glide.with(activity).load(user.getHeadUrl()).placeholder(R.drawable.defult_head).dontAnimate().into(holder.logo);
        holder.name.setText(user.getUsername());
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(canDelete ? onDeleteClick : null);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;

        VH(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.logo_iv);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
