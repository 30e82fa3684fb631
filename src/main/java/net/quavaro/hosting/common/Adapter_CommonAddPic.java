/*
 * Shows a grid of image thumbnails loaded with Glide from the caller's list of path or URL
 * strings, with an optional add tile after the last image. Tapping an image opens
 * Activity_PreviewPicture with the whole list and the tapped index. Tapping the delete icon only
 * reports the position through OnItemDelete, so the caller must change the list and notify the
 * adapter. Tapping the add tile calls addPic, unless the max set by setMax has been reached. Each
 * tile's size is either fixed by the caller or worked out from the screen width and the number of
 * tiles per row.
 */
package net.quavaro.hosting.common;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

/**
 * RecyclerView Adapter For 添加/修改/预览/删除图片
 */
public class Adapter_CommonAddPic extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This manager is tied to the constructor's Context and used for every row's image load.
     */
    private RequestManager mGlideRequestManager;

    /**
     * The caller's side of the adapter. deleted receives the position bound to the tapped row, and
     * addPic is called when the add tile is tapped under the limit.
     */
    public interface OnItemDelete {
        void deleted(int position);

        void addPic();
    }

    private Context mContext;
    private boolean isAllowAdd = false, isAllowDelete = false;
    /**
     * A height or width of 0 means the size is worked out from the screen width. A max of -1 means
     * no limit. lastId is the drawable shown on the add tile.
     */
    private int height = 0, width = 0, max = -1, rowNum = 4, lastId = -1;
    /**
     * The caller's list object is stored as is; the adapter hands the same object to the preview
     * screen.
     */
    private ArrayList<String> list;
    private LayoutInflater mInflate;

    private OnItemDelete onItemDelete;

    /**
     * @param mContext
     * @param list
     * @param isAllowAdd    列表最后一个是添加按钮
     * @param isAllowDelete 是否能删除按钮
     * @param rowNum        一行显示多少个图片
     */
    public Adapter_CommonAddPic(Context mContext, ArrayList<String> list, boolean isAllowAdd, boolean isAllowDelete, int height, int width, int rowNum,
                                int lastId,
                                OnItemDelete onItemDelete) {

        this.mGlideRequestManager = Glide.with(mContext);
        this.mContext = mContext;
        this.list = list;
        this.isAllowAdd = isAllowAdd;
        this.isAllowDelete = isAllowDelete;
        this.height = height;
        this.width = width;
        this.rowNum = rowNum;
        this.lastId = lastId;
        mInflate = LayoutInflater.from(mContext);
        this.onItemDelete = onItemDelete;
    }

    /**
     * This limit applies only to the add tile's click check, so setting it never hides images
     * already in the list.
     */
    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflate.inflate(R.layout.item_commonaddpic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, final int position) {

        VH holder = (VH) holder_;

        setImageViewSize(holder.picIv);

        // Only the trailing add slot reaches here, since it sits at index list.size(). It loads
        // the lastId resource instead of a list entry, and it uses a different error image.
        if (position >= list.size()) {
            mGlideRequestManager.load(lastId)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.5f)
                    .error(R.mipmap.image_default)
                    .into(holder.picIv);
        } else {
            mGlideRequestManager.load(list.get(position))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.5f)
                    .error(R.mipmap.deliveryorderdetail_defaltpic)
                    .into(holder.picIv);
        }

        // The add tile never shows a delete icon, even when deleting is allowed.
        if (isAllowDelete && position < list.size()) {
            holder.deleteIv.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIv.setVisibility(View.GONE);
        }
        holder.picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position == list.size()) {
                    // For example, with max 3 and three images, tapping the add tile shows the
                    // toast; with max -1 it always calls addPic.
                    if (max != -1 && max <= list.size()) {
                        Ctoast.show("不能再添加了!", Toast.LENGTH_SHORT);
                    } else {
                        onItemDelete.addPic();
                    }
                } else {
                    //点击预览大图
                    Intent intent = new Intent(mContext, Activity_PreviewPicture.class);
                    Bundle bundle = new Bundle();
                    // The preview gets the full list plus the tapped index, so it can open on that
                    // image.
                    bundle.putInt("selectpage", position);
                    bundle.putStringArrayList("urls", list);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one fixed when this row was bound.
                onItemDelete.deleted(position);
            }
        });
    }

    @Override
    public int getItemCount() {

        // With a null list the count is 0 even when adding is allowed, so no add tile appears.
        if (isAllowAdd) {
            return list != null ? list.size() + 1 : 0;
        } else {
            return list != null ? list.size() : 0;
        }
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.pic_iv)
        ImageView picIv;
        @BindView(R.id.delete_iv)
        ImageView deleteIv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private void setImageViewSize(ImageView iv) {


        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) iv.getLayoutParams();
        // The integer division happens first, and then the padding is subtracted. For example, a
        // 1080-pixel-wide screen with rowNum 4 and padding5 at 10 px gives 1080/4 = 270, then 270
        // - 4*2*10 = 190 px. The width below uses the same formula.
        para.height = height == 0 ? (int) (mContext.getResources().getDisplayMetrics().widthPixels / rowNum - rowNum *
                2 * mContext.getResources().getDimension(R.dimen.padding5)) : height;
        para.width = width == 0 ? (int) (mContext.getResources().getDisplayMetrics().widthPixels / rowNum - rowNum *
                2 * mContext.getResources().getDimension(R.dimen.padding5)) : width;
        iv.setLayoutParams(para);
    }

    //完成编辑
    private boolean isShowDelete = false;

    public void completeDelete() {
        isShowDelete = false;
        notifyDataSetChanged();
    }

    //点击
    private boolean clickable = true;

    public void setClickable(boolean clickable) {

        this.clickable = clickable;
        notifyDataSetChanged();
    }
}
