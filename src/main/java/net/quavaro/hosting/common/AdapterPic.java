/*
 * Shows a list of picture paths or URLs as a grid of square tiles loaded with Glide. In edit mode,
 * set by the listener constructor, each picture gets a delete mark that reports its position to
 * DeleteListener, and an extra last tile reports taps to AddListener; the owner changes the list
 * itself. A tap on any picture starts Activity_PreviewPicture with the whole list and the tapped
 * index. The tile size depends on the column count that setRecycleView sets, which is 4 until it
 * is called.
 */
package net.quavaro.hosting.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

/**
 * Picture grid. Built with listeners it edits: each picture has a delete mark, and an add tile
 * (the given icon) follows the pictures while there are fewer than the limit. Built with the list
 * alone it only shows. A tap on a picture opens the full-screen preview.
 */
public class AdapterPic extends RecyclerView.Adapter<AdapterPic.VH> {

    public interface AddListener {
        void addPic();
    }

    public interface DeleteListener {
        void deleted(int position);
    }

    private Activity activity;
    private ArrayList<String> list;
    private int defaultResId = R.mipmap.deliveryorderdetai_add_default;
    private AddListener addListener;
    private DeleteListener deleteListener;
    /**
     * The most pictures editing allows; the add tile shows only while the list is shorter. The
     * display-only constructor leaves it at 0 with editable false, so that grid never has an add
     * tile.
     */
    private int limit = 0;
    private boolean editable = false;
    private int spanCount = 4;

    /**
     * Editable grid over list (kept by reference; the owner changes it and notifies).
     */
    public AdapterPic(Activity activity, ArrayList<String> list, int defaultResId, AddListener addListener,
                      DeleteListener deleteListener, int limit) {
        this.activity = activity;
        this.list = list;
        this.defaultResId = defaultResId;
        this.addListener = addListener;
        this.deleteListener = deleteListener;
        this.limit = limit;
        this.editable = true;
    }

    public AdapterPic(Activity activity, ArrayList<String> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Lays the grid out in rv with spanCount columns and attaches this adapter.
     */
    public void setRecycleView(RecyclerView rv, int spanCount) {
        // A count of 0 or less becomes 1, so the tile width in onBindViewHolder is never a
        // division by zero.
        this.spanCount = spanCount > 0 ? spanCount : 1;
        rv.setLayoutManager(new GridLayoutManager(activity, this.spanCount));
        rv.setAdapter(this);
    }

    private boolean showAddTile() {
        return editable && list.size() < limit;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of failing in showAddTile.
        if (list == null) {
            return 0;
        }
        // Example: limit 6 with 4 pictures gives 5 items, the fifth being the add tile; with 6
        // pictures it gives 6 and the tile is gone.
        return showAddTile() ? list.size() + 1 : list.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(activity).inflate(R.layout.item_commonaddpic, parent, false);
        return new VH(item);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Each tile is a square: the screen width split into spanCount columns, minus padding5 on
        // both sides. On a 1080 px wide screen with 4 columns and padding5 of 10 px, the side is
        // 270 − 20 = 250 px.
        int side = (int) (activity.getResources().getDisplayMetrics().widthPixels / spanCount
                - 2 * activity.getResources().getDimension(R.dimen.padding5));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.picIv.getLayoutParams();
        params.width = side;
        params.height = side;
        holder.picIv.setLayoutParams(params);

        // Only the last item of an editable grid can lie past the list, so this is the add tile.
        // It shows the default icon, hides the delete mark and returns before any picture listener
        // is set.
        if (position >= list.size()) {
            holder.picIv.setImageResource(defaultResId);
            holder.deleteIv.setVisibility(View.GONE);
            holder.picIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.addPic();
                    }
                }
            });
            return;
        }
        Glide.with(activity)
                .load(list.get(position))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.mipmap.deliveryorderdetail_defaltpic)
                .error(R.mipmap.deliveryorderdetail_defaltpic)
                .into(holder.picIv);
        holder.deleteIv.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // Reports the position this tile was bound at; changing the list is left to
                    // the owner.
                    deleteListener.deleted(position);
                }
            }
        });
        holder.picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Activity_PreviewPicture.class);
                Bundle bundle = new Bundle();
                bundle.putInt("selectpage", position);
                // The preview gets a copy of the list, so later changes by the owner do not reach
                // a preview that is already open.
                bundle.putStringArrayList("urls", new ArrayList<String>(list));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView picIv;
        ImageView deleteIv;

        VH(View itemView) {
            super(itemView);
            picIv = (ImageView) itemView.findViewById(R.id.pic_iv);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);
        }
    }
}
