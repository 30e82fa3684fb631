/*
 * Lists the password records of one lock as RecyclerView rows, each showing a name or room label,
 * a validity date range and a status. setData swaps in the caller's list and redraws. A row tap
 * passes its position and record to the listener set through setOnSubItemClickListener, which must
 * be set before rows are tapped.
 */
package net.quavaro.hosting.lock;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;

public class SmartLockPwdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<PwdListBean> dataList = new ArrayList<>();
    private Context mContext;
    private OnItemSubClickListener mOnItemSubClickListener;
    private String leaseType;
    private String lockType;

    public interface OnItemSubClickListener {
        void onSubClick(int position, PwdListBean pwdBean);
    }

    public SmartLockPwdAdapter(Context context, String leaseType, String lockType) {
        this.leaseType = leaseType;
        this.lockType = lockType;
        this.mContext = context;
    }


    /**
     * A null list clears the current one instead of storing null. Otherwise the given list itself
     * becomes the backing list, so a later null call or clearData also empties the list the caller
     * passed in.
     */
    public void setData(List<PwdListBean> list) {
        if (list == null) {
            clearData();
        } else {
            dataList = list;
            notifyDataSetChanged();
        }

    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PwdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_smart_lock_pwd, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PwdViewHolder viewHolder = (PwdViewHolder) holder;
        final PwdListBean pwdBean = dataList.get(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemSubClickListener.onSubClick(position, pwdBean);
            }
        });
        // For sharer rents with a house lock the row shows the room number in brackets; otherwise
        // it shows the name on the record.
        viewHolder.mTenantNameTv.setText(TextUtils.equals(leaseType, "sharer") && TextUtils.equals(lockType, "house") ? "房间【" + pwdBean.getRoomnum() + "】" : pwdBean.getName());
        // Keeps only the first ten characters of start and end, joined by a separator, so both
        // strings need at least ten characters.
        viewHolder.mTimeTv.setText(pwdBean.getStart().substring(0, 10)+"至"+pwdBean.getEnd().subSequence(0, 10));
        // Status 1 shows an active label; any other status leaves the field empty.
        viewHolder.mStatusTv.setText(pwdBean.getStatus() == 1 ? "已生效" : "");
    }

    @Override
    public int getItemCount() {
        return dataList == null? 0:dataList.size();
    }

    public void setOnSubItemClickListener(OnItemSubClickListener listener) {
        mOnItemSubClickListener = listener;
    }

    public class PwdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_line)
        View mViewLine;
        @BindView(R.id.smartPwdTenantName_tv)
        TextView mTenantNameTv;
        @BindView(R.id.smartPwdTime_tv)
        TextView mTimeTv;
        @BindView(R.id.smartPwdStatus_tv)
        TextView mStatusTv;

        public PwdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
