package net.quavaro.hosting.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.BadgeView;
import net.quavaro.hosting.entity.LogoEntity;
import net.quavaro.hosting.view.DiagonalTextView;

/**
 * The home grid: one cell per menu entry, icon and title, in cells of the given size. 任务管理 shows
 * the unread-task tip and 审批管理 the pending-approval badge, both read from the fragment. A tap
 * reports the cell's position.
 */
public class MainFragmentAdapter extends RecyclerView.Adapter<MainFragmentAdapter.ItemHolder> {
    private Context context;
    private ArrayList<LogoEntity> list;
    private Home_Fragment fragment;
    private int cellWidth;
    private int cellHeight;
    private OnItemClicked onItemClicked;
    private BadgeView exBadgeView;

    public MainFragmentAdapter(Context context, ArrayList<LogoEntity> list, Home_Fragment fragment, int cellWidth, int cellHeight, OnItemClicked onItemClicked) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.onItemClicked = onItemClicked;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_adapter, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, cellHeight));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        LogoEntity entity = list.get(position);
        if (entity.getIcon() == null || entity.getIcon().equals("")) {
            holder.img.setImageResource(R.drawable.home_add);
        } else {
            Glide.with(context).load(entity.getIcon()).error(R.drawable.home_add).into(holder.img);
        }
        holder.title.setText(entity.getTitle());
        holder.tip.setVisibility(View.GONE);
        if ("任务管理".equals(entity.getTitle())) {
            if (!"".equals(fragment.tasknum) && !"0".equals(fragment.tasknum) && fragment.tasknum != null) {
                holder.tip.setVisibility(View.VISIBLE);
                holder.tip.setText("未读" + fragment.tasknum + "条");
                holder.tip.setTextSize((int) context.getResources().getDimension(R.dimen.list_smalltxt_size));
            }
        } else if ("审批管理".equals(entity.getTitle())) {
            if (exBadgeView == null) {
                exBadgeView = new BadgeView(context, holder.img);
                exBadgeView.setTextSize(8);
                exBadgeView.setBadgeMargin(10, 10);
                exBadgeView.setBackgroundResource(R.mipmap.desk_num_bubble);
            }
            exBadgeView.setText(fragment.examineNum);
            if (fragment.examineNum != null && !"".equals(fragment.examineNum) && !"0".equals(fragment.examineNum)) {
                exBadgeView.show();
            } else {
                exBadgeView.hide();
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked.onClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;
        DiagonalTextView tip;

        ItemHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.adapterMainImageView);
            title = (TextView) itemView.findViewById(R.id.adapterMainTextView);
            tip = (DiagonalTextView) itemView.findViewById(R.id.tipView);
        }
    }

    public interface OnItemClicked {
        void onClicked(int position);
    }
}
