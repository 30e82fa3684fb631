/*
 * Lists smart locks as rows, and each row holds its own nested list of that lock's passwords.
 * setData supplies the RoomBean rows. onBindViewHolder labels each row, builds a
 * SmartLockPwdAdapter for its passwords and wires the row's buttons. Taps are not handled here but
 * passed on to listeners the host registers through the setters, along with the row position and
 * RoomBean, plus the password for record taps. The lease type given at construction is handed to
 * every nested password adapter.
 */
package net.quavaro.hosting.lock;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;

public class SmartLockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private String leaseType;

    private List<RoomBean> dataList = new ArrayList<>();

    public SmartLockAdapter(Context mContext, String leaseType) {
        this.leaseType = leaseType;
        this.mContext = mContext;
    }

    /**
     * The given list itself is stored rather than a copy, so changes the caller makes show up on
     * the next refresh. Passing null empties the current list instead.
     */
    public void setData(List<RoomBean> dataList) {
        if (dataList == null) {
            clearData();
        } else {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        // The list is cleared in place, so after setData this empties the very list object the
        // caller passed in.
        dataList.clear();
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmartLockViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_smart_lock, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SmartLockViewHolder viewHolder = (SmartLockViewHolder) holder;
        // A new layout manager and password adapter are made on every bind, so a recycled row
        // never shows the previous lock's passwords.
        viewHolder.mSmartLockPswRv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));

        final RoomBean roomBean = dataList.get(position);
        // A locktype of "house" gets the outer-door label. Any other value gets a room label with
        // the room number in brackets, so roomnum 3 gives a label ending in 【3】.
        viewHolder.mLockTypeRv.setText(TextUtils.equals(roomBean.getLocktype(), "house") ? "外门锁" : "房间【" + roomBean.getRoomnum() + "】");
        SmartLockPwdAdapter mPwdAdapter = new SmartLockPwdAdapter(mContext, leaseType, roomBean.getLocktype());
        viewHolder.mSmartLockPswRv.setAdapter(mPwdAdapter);
        mPwdAdapter.setData(roomBean.getPwdList());

        // The inner callback's own index is ignored. The outer row position, the RoomBean and the
        // tapped password are forwarded instead.
        mPwdAdapter.setOnSubItemClickListener(new SmartLockPwdAdapter.OnItemSubClickListener() {
            @Override
            public void onSubClick(int position1, PwdListBean item) {
                // A record listener must be set before any password is tapped, because it is
                // called here without a null check.
                mRecordClickListener.onRecordClick(position, roomBean, item);
            }
        });

        // position is captured at bind time, so a tap reports the index the row had when it was
        // last bound.
        viewHolder.mDynamicCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDynamicCodeClickListener != null) {
                    mDynamicCodeClickListener.onDynamicCodeClick(position, roomBean);
                }
            }
        });

        viewHolder.mAuthorOpenLockRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAuthorClickListener != null) {
                    mOnAuthorClickListener.onOnAuthorClick(position, roomBean);
                }
            }
        });
    }

    private OnRecordClickListener mRecordClickListener;
    public interface OnRecordClickListener{
        void onRecordClick(int position, RoomBean data, PwdListBean item);
    }

    public void setmRecordClickListener(OnRecordClickListener mRecordClickListener){
        this.mRecordClickListener=mRecordClickListener;
    }


    private OnDynamicCodeClickListener mDynamicCodeClickListener;
    public interface OnDynamicCodeClickListener{
        void onDynamicCodeClick(int position, RoomBean data);
    }

    public void setDynamicCodeClickListener(OnDynamicCodeClickListener mDynamicCodeClickListener){
        this.mDynamicCodeClickListener=mDynamicCodeClickListener;
    }

    private OnAuthorClickListener mOnAuthorClickListener;
    public interface OnAuthorClickListener{
        void onOnAuthorClick(int position, RoomBean data);
    }
    public void setOnAuthorClickListener(OnAuthorClickListener mOnAuthorClickListener) {
        this.mOnAuthorClickListener = mOnAuthorClickListener;
    }

    private OnDeleteClickListener mOnDeleteClickListener;
    public interface OnDeleteClickListener{
        void onDeleteClick(int position, RoomBean data);
    }
    public void setOnDeleteClickListener(OnDeleteClickListener mOnDeleteClickListener) {
        this.mOnDeleteClickListener = mOnDeleteClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    /**
     * Holds a row's views, looked up once when the row is created, so each bind only sets text,
     * adapters and listeners. Each cast assumes the layout uses that widget class for the id.
     */
    public class SmartLockViewHolder extends RecyclerView.ViewHolder {
        TextView mLockTypeRv;
        TextView mDynamicCodeTv;
        TextView mAuthorOpenLockRv;
        TextView mClearLockTv;
        RecyclerView mSmartLockPswRv;


        public SmartLockViewHolder(View itemView) {
            super(itemView);
            mLockTypeRv = (TextView) itemView.findViewById(R.id.lockType_rv);
            mDynamicCodeTv = (TextView) itemView.findViewById(R.id.dynamicCode_tv);
            mAuthorOpenLockRv = (TextView) itemView.findViewById(R.id.authorOpenLock_tv);
            mClearLockTv = (TextView) itemView.findViewById(R.id.clearLock_tv);
            mSmartLockPswRv = (RecyclerView) itemView.findViewById(R.id.smartLockPsw_rv);
        }

    }
}
