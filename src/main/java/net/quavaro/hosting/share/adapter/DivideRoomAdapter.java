/*
 * Shows an editable list of rooms, one row per RoomInfoBean in roomList, and reports user actions
 * back through four listener interfaces. onBindViewHolder fills a row from its bean and tags every
 * interactive view with the row position; each callback then fires only while that tag still
 * equals the position it captured. The adapter never writes edits into the beans itself. The owner
 * receives the position and text or bean, updates the data it reads from getDataList(), and
 * refreshes as needed. Only the last row shows the end line and the add-room control.
 */
package net.quavaro.hosting.share.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.share.Bean.RoomInfoBean;

public class DivideRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty and is replaced by the caller's list in setData, never with null, so later
     * changes to that list are visible here.
     */
    private List<RoomInfoBean> roomList;

    public DivideRoomAdapter(Context context) {
        this.context = context;
        roomList = new ArrayList<>();
    }

    // 设置数据
    public void setData(List<RoomInfoBean> roomInfoList) {
        // A null argument empties the current list in place rather than storing null, so
        // getItemCount() and getDataList() keep working.
        if (roomInfoList == null) {
            clearData();
        } else {
            // The caller's list is kept as is, so clearData() later clears that same list object.
            this.roomList = roomInfoList;
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        roomList.clear();
        notifyDataSetChanged();
    }

    /**
     * 返回List<RoomInfoBean>
     *
     * @return
     */
    public List<RoomInfoBean> getDataList() {
        // Returns the live list; changes made through it show up only after the owner triggers a
        // refresh.
        return roomList;
    }

    /**
     * 在集合尾部添加数据
     */
    public void addNewData(RoomInfoBean roomInfoBean) {
        if (roomList == null) {
            roomList = new ArrayList<>();
        }
        roomList.add(roomInfoBean);
        // A full refresh is used because the previous last row must also be rebound, to hide its
        // add-room control and end line.
        notifyDataSetChanged();
    }

    /**
     * The position must be within 0..size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position){
        roomList.remove(position);
        notifyItemRemoved(position);
        // After a removal every later row shifts down one index. The full refresh rebinds those
        // rows so their tags and captured positions match the new indexes. For example, after
        // removing index 1 of 4, the old row 3 is rebound as 2.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_divide_room, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates RoomInfoViewHolder.
        RoomInfoViewHolder viewHolder = (RoomInfoViewHolder) holder;
        final RoomInfoBean roomInfoBean = roomList.get(position);
        final EditText mRoomNumberEdit = viewHolder.mRoomNumberEdit;
        final ImageView mDeleteRoomImg = viewHolder.mDeleteRoomImg;
        final TextView mWCType = viewHolder.mWCType;
        final ImageView mWCTypeImg = viewHolder.mWCTypeImg;
        final TextView mBalconyTv = viewHolder.mBalconyTv;
        final ImageView mBalconyImg = viewHolder.mBalconyImg;
        final TextView mAirConditionerTv = viewHolder.mAirConditionerTv;
        final ImageView mAirConditionerImg = viewHolder.mAirConditionerImg;
        final TextView mHouseTypeTv = viewHolder.mHouseTypeTv;
        final ImageView mHouseTypeImg = viewHolder.mHouseTypeImg;
        final EditText mRoomOrientationEdit = viewHolder.mRoomOrientationEdit;
        final EditText mRoomAcreageEdit = viewHolder.mRoomAcreageEdit;
        final LinearLayout addRoomLLayout = viewHolder.addRoomLLayout;
        // Only the last index shows these views. With 3 rooms, position 2 is VISIBLE and positions
        // 0 and 1 are GONE.
        viewHolder.endLineView.setVisibility(position == (roomList.size() - 1) ? View.VISIBLE : View.GONE);
        addRoomLLayout.setVisibility(position == (roomList.size() - 1) ? View.VISIBLE : View.GONE);

        boolean ableDelete = roomInfoBean.isAbleDelete();
        boolean ableToEditRoomNumber = roomInfoBean.isAbleToEditRoomNumber();
        // INVISIBLE keeps the icon's space in the layout when deletion is not allowed, so rows
        // stay aligned.
        mDeleteRoomImg.setVisibility(ableDelete ? View.VISIBLE : View.INVISIBLE);
        // Turning off both kinds of focus keeps the room number from being edited when the bean
        // forbids it.
        mRoomNumberEdit.setFocusable(ableToEditRoomNumber);
        mRoomNumberEdit.setFocusableInTouchMode(ableToEditRoomNumber);

        // These tags record the position of the latest bind. A listener left from an earlier bind
        // compares the tag with its own captured position and stays silent. For example, a holder
        // bound at 0 and rebound at 5 ignores the watcher from bind 0.
        mRoomNumberEdit.setTag(position);
        mDeleteRoomImg.setTag(position);
        mWCType.setTag(position);
        mWCTypeImg.setTag(position);
        mBalconyTv.setTag(position);
        mBalconyImg.setTag(position);
        mAirConditionerTv.setTag(position);
        mAirConditionerImg.setTag(position);
        mRoomOrientationEdit.setTag(position);
        mRoomAcreageEdit.setTag(position);
        mHouseTypeTv.setTag(position);
        mHouseTypeImg.setTag(position);
        addRoomLLayout.setTag(position);

        // setText runs before this bind's watchers are added. The room number watcher from the
        // previous bind is removed first, but watchers left on the other fields still fire when
        // their captured position equals the new tag.
        if (viewHolder.mRoomNumberWatcher != null) {
            mRoomNumberEdit.removeTextChangedListener(viewHolder.mRoomNumberWatcher);
        }
        mRoomNumberEdit.setText(roomInfoBean.getRoomNumber());
        mWCType.setText(roomInfoBean.getToilet());
        mBalconyTv.setText(roomInfoBean.getBalcony());
        mAirConditionerTv.setText(roomInfoBean.getAir());
        mRoomOrientationEdit.setText(roomInfoBean.getOrientation());
        mRoomAcreageEdit.setText(roomInfoBean.getInsideSpace());
        String houseType = roomInfoBean.getHousertype();
        mHouseTypeTv.setText(houseType);

        // addTextChangedListener adds to the existing watchers rather than replacing them. The room
        // number watcher is kept on the holder so the next bind can remove it; the other fields
        // gain one more watcher on every bind.
        viewHolder.mRoomNumberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag is read at event time, so it reflects whichever position the holder was
                // last bound to.
                int roomNumberTag = (int) mRoomNumberEdit.getTag();
                if (roomNumberTag == position) {
                    if (mOnRoomNumberInputListener != null) {
                        // The whole current text is reported after every change, not only the
                        // changed part.
                        mOnRoomNumberInputListener.onRoomNumberEdit(position, s.toString());
                    }
                }
            }
        };
        mRoomNumberEdit.addTextChangedListener(viewHolder.mRoomNumberWatcher);

        // setOnClickListener replaces any earlier click listener, so unlike the text watchers each
        // view keeps just the one from this bind.
        mDeleteRoomImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int deleteTag = (int) mDeleteRoomImg.getTag();
                if (deleteTag == position) {
                    if (mOnSelectedListener != null) {
                        // The bean passed is the one captured at bind time for this position.
                        mOnSelectedListener.onDelete(position, roomInfoBean);
                    }
                }
            }
        });

        mWCType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image's tag is checked instead of the text view's; both were set to the same
                // position in this bind.
                int WCTag = (int) mWCTypeImg.getTag();
                if (WCTag == position) {
                    if (mOnSelectedListener != null) {
                        mOnSelectedListener.onWCSelected(position, roomInfoBean);
                    }
                }
            }
        });

        mBalconyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int balconyTag = (int) mBalconyImg.getTag();
                if (balconyTag == position) {
                    if (mOnSelectedListener != null) {
                        mOnSelectedListener.onBalconySelected(position, roomInfoBean);
                    }
                }
            }
        });

        mAirConditionerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int airConditionerTag = (int) mAirConditionerImg.getTag();
                if (airConditionerTag == position) {
                    if (mOnSelectedListener != null) {
                        mOnSelectedListener.onAirConditionerSelected(position, roomInfoBean);
                    }
                }
            }
        });

        mHouseTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int houseTypeTag = (int) mHouseTypeImg.getTag();
                if (houseTypeTag == position) {
                    if (mOnSelectedListener != null) {
                        mOnSelectedListener.onHouseTypeSelected(position, roomInfoBean);
                    }
                }
            }
        });

        // Each bind adds one more acreage watcher. Only the one whose captured position equals the
        // current tag reports, through mOnRoomAcreageInputListener.
        mRoomAcreageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int acreageTag = (int) mRoomAcreageEdit.getTag();
                if (acreageTag == position) {
                    if (mOnRoomAcreageInputListener != null) {
                        mOnRoomAcreageInputListener.onRoomAcreageEdit(position, s.toString());
                    }
                }
            }

        });

        // Orientation edits follow the same rules as acreage, reported through
        // mOnRoomOrientationInputListener.
        mRoomOrientationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int orientationTag = (int) mRoomOrientationEdit.getTag();
                if (orientationTag == position) {
                    if (mOnRoomOrientationInputListener != null) {
                        mOnRoomOrientationInputListener.onRoomOrientationEdit(position, s.toString());
                    }
                }
            }
        });

        // This control is visible only on the last row, and its callback carries no position or
        // bean.
        addRoomLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int addRoomTag = (int) addRoomLLayout.getTag();
                if (addRoomTag == position) {
                    if (mOnSelectedListener != null) {
                        mOnSelectedListener.onAddItemListener();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, and otherwise the list size.
        return roomList == null ? 0 : roomList.size();
    }

    /**
     * Holds one row's views, filled by ButterKnife through the binding class, plus the room number
     * watcher from the latest bind.
     */
    public class RoomInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemRoomNumber_edit)
        EditText mRoomNumberEdit;
        @BindView(R.id.itemDeleteRoom_img)
        ImageView mDeleteRoomImg;
        @BindView(R.id.itemWC_tv)
        TextView mWCType;
        @BindView(R.id.itemWC_img)
        ImageView mWCTypeImg;
        @BindView(R.id.itemBalcony_tv)
        TextView mBalconyTv;
        @BindView(R.id.itemBalcony_img)
        ImageView mBalconyImg;
        @BindView(R.id.itemAirConditioner_tv)
        TextView mAirConditionerTv;
        @BindView(R.id.itemAirConditioner_img)
        ImageView mAirConditionerImg;
        @BindView(R.id.itemRoomOrientation_edit)
        EditText mRoomOrientationEdit;
        @BindView(R.id.itemRoomAcreage_edit)
        EditText mRoomAcreageEdit;
        @BindView(R.id.itemHouseType_tv)
        TextView mHouseTypeTv;
        @BindView(R.id.itemHouseType_img)
        ImageView mHouseTypeImg;
        @BindView(R.id.end_line)
        View endLineView;
        @BindView(R.id.addDivideRoom_LLayout)
        LinearLayout addRoomLLayout;
        /**
         * Not view-bound; it holds the watcher added by the latest bind so the next bind can
         * remove it before calling setText.
         */
        TextWatcher mRoomNumberWatcher;

        public RoomInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the full room number text and the row position after each edit.
     */
    public interface OnRoomNumberInputListener {
        void onRoomNumberEdit(int position, String afterText);
    }

    public interface OnRoomAcreageInputListener {
        void onRoomAcreageEdit(int position, String afterText);
    }

    public interface OnRoomOrientationInputListener {
        void onRoomOrientationEdit(int position, String afterText);
    }

    /**
     * Receives clicks on a row's delete icon, its four selector fields and the add-room control.
     */
    public interface OnSelectedListener {
        void onDelete(int position, RoomInfoBean roomInfo);

        void onWCSelected(int position, RoomInfoBean roomInfo);

        void onBalconySelected(int position, RoomInfoBean roomInfo);

        void onAirConditionerSelected(int position, RoomInfoBean roomInfo);

        void onHouseTypeSelected(int position, RoomInfoBean roomInfo);

        void onAddItemListener();
    }

    /**
     * Each listener may stay null, because every callback checks it first. The callbacks read
     * these fields when the event happens, so a listener set after binding is still used.
     */
    private OnRoomNumberInputListener mOnRoomNumberInputListener;
    private OnRoomAcreageInputListener mOnRoomAcreageInputListener;
    private OnSelectedListener mOnSelectedListener;
    private OnRoomOrientationInputListener mOnRoomOrientationInputListener;

    public void setOnRoomNumberInputListener(OnRoomNumberInputListener onRoomNumberInputListener) {
        mOnRoomNumberInputListener = onRoomNumberInputListener;
    }

    public void setOnRoomAcreageInputListener(OnRoomAcreageInputListener onRoomAcreageInputListener) {
        mOnRoomAcreageInputListener = onRoomAcreageInputListener;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public void setOnRoomOrientationInputListener(OnRoomOrientationInputListener onRoomOrientationInputListener) {
        mOnRoomOrientationInputListener = onRoomOrientationInputListener;
    }
}
