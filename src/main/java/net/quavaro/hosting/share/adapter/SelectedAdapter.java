/*
 * Lists DictEntity names, one TextView per entry, and reports a tap on an entry to the owner
 * together with its position and entity. setData replaces the backing list, or clears it when
 * given null, and then redraws every row. onBindViewHolder sets the text and a click listener that
 * reads mOnSelectedListener when the tap happens.
 */
package net.quavaro.hosting.share.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.DictEntity;

public class SelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount() is 0 before any setData call.
     */
    private ArrayList<DictEntity> mDataList = new ArrayList<>();

    public SelectedAdapter(Context context) {
        mContext = context;
    }

    // 设置数据
    public void setData(ArrayList<DictEntity> data) {
        if (data == null) {
            clearData();
        } else {
            // The caller's list is stored as is, so a later clearData() empties that same list.
            mDataList = data;
            notifyDataSetChanged();
        }
    }

    private void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 返回List<DictEntity>
     *
     * @return
     */
    public List<DictEntity> getDataList() {
        // Returns the live backing list rather than a snapshot.
        return mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_name, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SelectViewHolder mHolder = (SelectViewHolder) holder;
        final DictEntity dictEntity = mDataList.get(position);
        TextView mValue = mHolder.mValue;
        mValue.setText(dictEntity.getDiname());
        // Setting the click listener replaces the one from any earlier bind of this holder;
        // position and entity are captured at bind time.
        mValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.clickListener(position, dictEntity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, and otherwise the list size.
        return mDataList == null ? 0 : mDataList.size();
    }

    private class SelectViewHolder extends RecyclerView.ViewHolder {
        TextView mValue;

        private SelectViewHolder(View itemView) {
            super(itemView);
            // The view is looked up by id in the inflated row and cast to TextView.
            mValue = (TextView) itemView.findViewById(R.id.itemCouponName);
        }
    }

    /**
     * May stay null; the click handler checks it before calling.
     */
    private OnSelectedListener mOnSelectedListener;

    public interface OnSelectedListener {
        void clickListener(int position, DictEntity dictEntity);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }
}
