/*
 * Shows a grid of photo URLs loaded with Glide and, when adding is allowed, one extra add tile
 * after the last photo. Each cell is square by default, sized from the screen width and rowNum,
 * unless fixed height or width values are given. Taps, long presses and delete-icon taps are
 * resolved against the holder's current adapter position. The photo list is owned by the caller:
 * this adapter never changes it and only reports add and delete requests through OnItemDelete.
 */
package net.quavaro.hosting.whole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

/**
 * Photo grid with an optional trailing add tile. A long press on a photo (when deleting is
 * allowed) turns on delete mode, which shows a delete icon on every photo and reports
 * isDelete(true); completeDelete() turns it off. A tap on a photo opens the preview, a tap on the
 * add tile asks for more photos unless max is reached.
 */
public class Adapter_CheckOut_NewWay extends RecyclerView.Adapter<Adapter_CheckOut_NewWay.VH> {

    /**
     * Callback to the owning screen: isDelete when delete mode starts, deleted with a photo's
     * index, and addPic when the add tile is tapped under the limit.
     */
    public interface OnItemDelete {
        void isDelete(boolean isDelete);

        void deleted(int position);

        void addPic();
    }

    private Context mContext;
    private ArrayList<String> list;
    private boolean isAllowAdd, isAllowDelete;
    /**
     * A height or width of 0 means that side uses the computed square size. lastId is the drawable
     * resource shown on the add tile.
     */
    private int height, width, rowNum, lastId;
    /**
     * -1 means no limit.
     */
    private int max = -1;
    /**
     * Shared by every row, so one long press switches the whole grid into delete mode until
     * completeDelete().
     */
    private boolean isShowDelete = false;
    private OnItemDelete onItemDelete;

    public Adapter_CheckOut_NewWay(Context mContext, ArrayList<String> list, boolean isAllowAdd, boolean isAllowDelete,
                                   int height, int width, int rowNum, int lastId, OnItemDelete onItemDelete) {
        this.mContext = mContext;
        this.list = list;
        this.isAllowAdd = isAllowAdd;
        this.isAllowDelete = isAllowDelete;
        this.height = height;
        this.width = width;
        this.rowNum = rowNum;
        this.lastId = lastId;
        this.onItemDelete = onItemDelete;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void completeDelete() {
        isShowDelete = false;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_checkout_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) holder.picIv.getLayoutParams();
        // Cell side is the screen width split evenly by rowNum; for example 1080 px with rowNum 4
        // gives 270 px when height and width are 0.
        int size = mContext.getResources().getDisplayMetrics().widthPixels / rowNum;
        para.height = height == 0 ? size : height;
        para.width = width == 0 ? size : width;
        holder.picIv.setLayoutParams(para);

        // Positions at or past the photo count can only be the trailing add tile, since
        // getItemCount adds exactly one slot for it.
        final boolean isAddTile = position >= list.size();
        if (isAddTile) {
            holder.picIv.setImageResource(lastId);
        } else {
            Glide.with(mContext).load(list.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.deliveryorderdetail_defaltpic)
                    .into(holder.picIv);
        }
        // The add tile never shows a delete icon, even in delete mode.
        holder.deleteIv.setVisibility(isShowDelete && !isAddTile ? View.VISIBLE : View.GONE);
        holder.picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it stays
                // correct after items move; NO_POSITION means the row is being removed.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (pos >= list.size()) {
                    // With max 9, a tap while 9 photos are shown gives a toast and 8 photos calls
                    // addPic; max -1 never blocks.
                    if (max != -1 && max <= list.size()) {
                        Ctoast.show("不能再添加了!", Toast.LENGTH_SHORT);
                    } else {
                        onItemDelete.addPic();
                    }
                } else {
                    Intent intent = new Intent(mContext, Activity_PreviewPicture.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("selectpage", pos);
                    // The preview gets the whole URL list and the tapped index as "selectpage".
                    bundle.putStringArrayList("urls", list);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.picIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed when deleting is off or the add
                // tile was pressed.
                if (!isAllowDelete || holder.getAdapterPosition() >= list.size()) {
                    return false;
                }
                isShowDelete = true;
                // Rebinds every row so all photos show their delete icon at once.
                notifyDataSetChanged();
                onItemDelete.isDelete(true);
                return true;
            }
        });
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && pos < list.size()) {
                    // Only reports the index; the listener must remove the photo from the list and
                    // refresh this adapter itself.
                    onItemDelete.deleted(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        // The add tile takes the one extra position at index list.size().
        return isAllowAdd ? list.size() + 1 : list.size();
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
