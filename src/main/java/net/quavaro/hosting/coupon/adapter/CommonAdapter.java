/*
 * Shows a list of CommonlyUsedBean items as tappable labels in a RecyclerView, and colors each
 * label by its selected flag. Callers fill it with setData or addData, and both notify the view.
 * Callers should register an OnItemClickListener before rows are bound, so that each row reports
 * its position and bean when tapped.
 */
package net.quavaro.hosting.coupon.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.coupon.bean.CommonlyUsedBean;

public class CommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty and non-null. setData swaps in the caller's own list, so clearData and addData
     * then change that same list object.
     */
    private List<CommonlyUsedBean> stringList = new ArrayList<>();
    protected OnItemClickListener mOnClickListener;

    public CommonAdapter(Context context) {
          mContext = context;
    }

    public void setData(List<CommonlyUsedBean> dataList) {
        if (dataList == null) {
            clearData();
        } else {
            stringList = dataList;
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        stringList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<CommonlyUsedBean> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // The size is read before addAll so the notified range starts at the first new row: with 3
        // rows and 2 added, rows 3 and 4 are reported. A null input reports an empty range.
        int old = stringList.size();
        int count = dataList.size();
        stringList.addAll(dataList);
        notifyItemRangeInserted(old, count);
    }

    public List<CommonlyUsedBean> getDataList() {
        return stringList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RangeViewHolder viewHolder = new RangeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_range, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        RangeViewHolder mHolder = (RangeViewHolder) viewHolder;
        final CommonlyUsedBean commonlyUsedBean= stringList.get(i);
        mHolder.mValue.setText(commonlyUsedBean.getStrValue());
        boolean isSelect = commonlyUsedBean.isSelected();

        // Both the text color and the background are set on every bind, so a recycled row never
        // keeps the look of the item it showed before.
        mHolder.mValue.setTextColor(ContextCompat.getColor(mContext, isSelect ? R.color.light_bule_backgroud : R.color.decoration_txt_grey));
        mHolder.mValue.setBackgroundResource(isSelect ? R.drawable.blue_small_round_blank : R.drawable.grey_small_round_blank);

        // The listener is attached only at bind time and reports the position and bean captured
        // then. A tap does not change isSelected by itself.
        if (mOnClickListener != null) {
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickListener.onclick(i, commonlyUsedBean);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return (stringList == null) ? 0 : stringList.size();
    }


    private class RangeViewHolder extends RecyclerView.ViewHolder {
        public RangeViewHolder(View itemView) {
            super(itemView);
            mValue = (TextView) itemView.findViewById(R.id.itemRange_txt);
        }

        TextView mValue;
    }

    public interface OnItemClickListener{
        public void onclick(int position, CommonlyUsedBean commonlyUsedBean);
    }

    public void setOnClickListener(OnItemClickListener mOnClickListener){
        this.mOnClickListener=mOnClickListener;
    }
}
