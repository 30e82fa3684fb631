/*
 * Lets a user split one housing unit into rooms. It loads the existing rooms and the
 * room-numbering setting from the server, keeps the room records in a DivideRoomAdapter, and on
 * save sends the whole list back as JSON. The room count is kept in step across three places: the
 * count EditText, the one-to-four chips and the adapter list. setDivideNumber writes the text,
 * whose watcher calls setRoomCount, which grows or shrinks the list and renumbers rooms.
 * limitNumber, taken from the loaded rooms, is the lowest allowed count and the index where
 * automatic numbering starts.
 */
package net.quavaro.hosting.share.divide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.share.Bean.DivideRoomBean;
import net.quavaro.hosting.share.Bean.DivideRoomSetBean;
import net.quavaro.hosting.share.Bean.RoomInfoBean;
import net.quavaro.hosting.share.Bean.RoomInfoParamBean;
import net.quavaro.hosting.share.Bean.RoomListParamBean;
import net.quavaro.hosting.share.adapter.DivideRoomAdapter;
import net.quavaro.hosting.share.adapter.SelectedAdapter;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * Acts as the adapter's listener for every per-row event. Text edits are written straight into the
 * adapter's list, while pick-type events open a choice dialog whose result setData applies.
 */
public class DivideRoomsActivity extends ActivityBase implements DivideRoomAdapter.OnRoomNumberInputListener,
        DivideRoomAdapter.OnRoomOrientationInputListener, DivideRoomAdapter.OnSelectedListener, DivideRoomAdapter
                .OnRoomAcreageInputListener {

    @BindView(R.id.divideRoom_title)
    ComHeader mTitle;
    @BindView(R.id.divideNumber_edit)
    EditText mDivideNumEdit;
    @BindView(R.id.divideNumberSelected_img)
    ImageView mDivideNumSelectedImg;
    @BindView(R.id.divideOneRoom_tv)
    TextView mOneRoomTv;
    @BindView(R.id.divideTwoRoom_tv)
    TextView mTwoRoomTv;
    @BindView(R.id.divideThreeRoom_tv)
    TextView mThreeRoomTv;
    @BindView(R.id.divideFourRoom_tv)
    TextView mFourRoomTv;
    @BindView(R.id.divideRoomList_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.addDivideRoomItem_LLayout)
    LinearLayout mAddRoomItemLayout;
    @BindView(R.id.divideSave_btn)
    Button mSaveBtn;

    /**
     * Number of rooms the server returned. setRoomCount never lets the count drop below it, and
     * setRoomNumberSort only renumbers rooms at or after this index.
     */
    private int limitNumber = 0;
    private DivideRoomAdapter mAdapter;
    private String companyId, housingId;
    /**
     * Room-numbering mode: 1 numeric, 2 letters, 3 manual. It stays 0 until getDivideRoomSetting
     * returns, and in that state setRoomNumberSort changes no numbers.
     */
    private int sortType = 0;
    /**
     * These four constants are the chooseType values that showChooseDialog passes on to setData to
     * pick which room field to change.
     */
    public static final int TYPE_WC = 1;
    public static final int TYPE_BALCONY = 2;
    public static final int TYPE_AIR_CONDITIONER = 3;
    public static final int TYPE_HOUSE_TYPE = 4;
    /**
     * Server id of the numbering setting, saved from getDivideRoomSetting and sent back with
     * saveDivideRoomSetting.
     */
    private String sortId;
    private TextView sortNumTv, sortLetterTv, sortManualTv;
    private String maxNumber;
    /**
     * Digits of the base-26 alphabet used by getLetterNumber.
     */
    private String[] letter = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};


    /**
     * Callers should use this entry point, since onCreate reads the housing id and company id back
     * under these two extra keys. The activity returns RESULT_OK only after a successful save.
     */
    public static void startActivity(Activity activity, String housingId, String companyId, int requestCode) {
        Intent intent = new Intent(activity, DivideRoomsActivity.class);
        intent.putExtra("EXTRA_ACTIVITY", housingId);
        intent.putExtra("EXTRA_ACTIVITY1", companyId);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divide_room);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        housingId = getIntent().getStringExtra("EXTRA_ACTIVITY");
        companyId = getIntent().getStringExtra("EXTRA_ACTIVITY1");
        // initView runs before the loads so that the adapter and the text watcher exist when the
        // responses arrive. The two requests are independent, so their callbacks may arrive in
        // either order.
        initView();
        getDivideList(housingId, companyId);
        getDivideRoomSetting(companyId);
    }

    private void initView() {
        // The header's right icon opens the numbering-mode dialog and pre-selects the current
        // mode.
        mTitle.init(this, getString(R.string.divide_room), R.mipmap.ic_divide_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingDialog(sortType);
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layout.setSmoothScrollbarEnabled(true);
        layout.setAutoMeasureEnabled(true);
        mRecycler.setLayoutManager(layout);
        // Nested scrolling is off, so the list scrolls with its parent layout instead of on its
        // own.
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mAdapter = new DivideRoomAdapter(this);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnRoomNumberInputListener(this);
        mAdapter.setOnRoomOrientationInputListener(this);
        mAdapter.setOnRoomAcreageInputListener(this);
        mAdapter.setOnSelectedListener(this);

        // From here on, every change to the count text, including programmatic setText calls,
        // passes through setRoomCount.
        mDivideNumEdit.addTextChangedListener(roomNumberWatcher);
    }

    /**
     * 展示选择项的dialog，roomPosition为-1时选择分配房间数
     */
    private void showChooseDialog(int chooseType, int roomPosition, ArrayList<DictEntity> dictList) {
        // Shared picker dialog. Tapping an item dismisses it and either sets the room count
        // (roomPosition -1) or changes a field of one room through setData.
        View delete_view = View.inflate(this, R.layout.dialog_coupon_name, null);
        RecyclerView discountRecycler = (RecyclerView) delete_view.findViewById(R.id.dialog_couponName_recycler);
        discountRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SelectedAdapter mDiscountAdapter = new SelectedAdapter(this);
        discountRecycler.setAdapter(mDiscountAdapter);

        final Dialog dialog = new Dialog(this);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setContentView(delete_view);
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog is half the width stored on the App instance.
        dialogWindow.setLayout(App.getInstance().width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        mDiscountAdapter.setData(dictList);
        mDiscountAdapter.setOnSelectedListener(new SelectedAdapter.OnSelectedListener() {
            @Override
            public void clickListener(int position, DictEntity dict) {
                dialog.dismiss();
                if (roomPosition == -1) {
                    String divalue = dict.getDivalue();
                    // Only the room-count picker reaches here, and its divalue values are the
                    // digits built by getRoomNumberList. For example, picking "3间" gives 3, which
                    // updates the text and then the list.
                    int addNumber = Integer.parseInt(divalue);
                    setDivideNumber(addNumber);
                    setRoomCount(addNumber);
                } else {
                    setData(chooseType, roomPosition, dict);
                }
            }
        });
    }

    /**
     * Applies a picked option to the room at roomPosition. The size check skips the update if the
     * list has shrunk since the dialog opened.
     */
    private void setData(int chooseType, int roomPosition, DictEntity dict) {
        List<RoomInfoBean> dataList = mAdapter.getDataList();
        if (roomPosition < dataList.size()) {
            String disName = dict.getDiname();
            RoomInfoBean roomInfoBean = dataList.get(roomPosition);
            if (chooseType == TYPE_WC) {
                // A "有" choice for the toilet changes only this room. A "无" choice also clears
                // every later room. For example, with four rooms, choosing "无" at position 1 sets
                // rooms 1, 2 and 3 to "无" and leaves room 0 as it was.
                if (TextUtils.equals(disName, "有")) {
                    roomInfoBean.setToilet("有");
                } else if (TextUtils.equals(disName, "无")) {
                    for (int i = roomPosition; i < dataList.size(); i++) {
                        dataList.get(i).setToilet(disName); //当房间后面有一个是无的，就都是无
                    }
                }
            } else if (chooseType == TYPE_BALCONY) {
                if (TextUtils.equals(disName, "有")) {
                    roomInfoBean.setBalcony("有");
                } else if (TextUtils.equals(disName, "无")) {
                    for (int i = roomPosition; i < dataList.size(); i++) {
                        dataList.get(i).setBalcony(disName);  //当房间后面有一个是无的，就都是无
                    }
                }
            } else if (chooseType == TYPE_AIR_CONDITIONER) {
                // Air conditioning copies either choice to this room and all rooms after it, not
                // only the "无" choice.
                for (int i = roomPosition; i < dataList.size(); i++) {
                    dataList.get(i).setAir(disName);   //当房间后面有一个是无的，就都是无
                }
            } else if (chooseType == TYPE_HOUSE_TYPE) {
                // Both the display name and the dictionary value are kept. The save step sends the
                // value as the house type.
                roomInfoBean.setHousertype(disName);
                String disValue = dict.getDivalue();
                roomInfoBean.setHouseTypeId(disValue);
            }

            // A full refresh is needed because a "无" choice may have changed several rows.
            mAdapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.divideNumberSelected_img, R.id.divideOneRoom_tv, R.id.divideTwoRoom_tv, R.id
            .divideThreeRoom_tv, R.id.divideFourRoom_tv,R.id.addDivideRoomItem_LLayout, R.id.divideSave_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.divideNumberSelected_img:
                // Offers counts 1 to 10. The chooseType is ignored because roomPosition -1 selects
                // the count branch.
                ArrayList<DictEntity> roomNumberList = getRoomNumberList(10);
                showChooseDialog(0, -1, roomNumberList);
                break;
            case R.id.divideOneRoom_tv:
                // Each chip sets the list size first and then the text. The watcher then calls
                // setRoomCount again with the same number, which leaves the list as it is because
                // the size already matches.
                setRoomCount(1);
                setDivideNumber(1);
                break;
            case R.id.divideTwoRoom_tv:
                setRoomCount(2);
                setDivideNumber(2);
                break;
            case R.id.divideThreeRoom_tv:
                setRoomCount(3);
                setDivideNumber(3);
                break;
            case R.id.divideFourRoom_tv:
                setRoomCount(4);
                setDivideNumber(4);
                break;
            case R.id.addDivideRoomItem_LLayout:
                addRoomItem();
                break;
            case R.id.divideSave_btn:
                List<RoomInfoBean> dataList = mAdapter.getDataList();
                // An empty list is rejected before any request is built.
                if (dataList.size() <= 0) {
                    Ctoast.show("当前还没有分配房间，请分配后再尝试", Toast.LENGTH_SHORT);
                    return;
                }
                RoomListParamBean roomListParam = new RoomListParamBean(housingId, companyId);
                List<RoomInfoParamBean> roomParam = new ArrayList<>();

                for (RoomInfoBean roomInfo : dataList) {
                    RoomInfoParamBean paramBean = new RoomInfoParamBean();
                    // Rooms that have no id yet are sent with "#" as their room id.
                    paramBean.setRoomid(TextUtils.isEmpty(roomInfo.getId()) ? "#" : roomInfo.getId());
                    String roomNumber = roomInfo.getRoomNumber();
                    // Validation stops at the first room with no number or no area. It shows a
                    // toast and returns, so nothing is sent and no later room is checked.
                    if (TextUtils.isEmpty(roomNumber)) {
                        Ctoast.show("请填写房间号", Toast.LENGTH_SHORT);
                        return;
                    }
                    paramBean.setRoomNumber(roomNumber);

                    paramBean.setToilet(roomInfo.getToilet());
                    paramBean.setBalcony(roomInfo.getBalcony());
                    paramBean.setAir(roomInfo.getAir());

                    paramBean.setOrientation(roomInfo.getOrientation());
                    String insideSpace = roomInfo.getInsideSpace();
                    if (TextUtils.isEmpty(insideSpace)) {
                        Ctoast.show("请填写房间面积大小", Toast.LENGTH_SHORT);
                        return;
                    }
                    paramBean.setInsideSpace(insideSpace);
                    String housertype = roomInfo.getHouseTypeId();
                    // The house type id from the dictionary value is sent here, not the display
                    // name.
                    paramBean.setHousertype(housertype);
                    roomParam.add(paramBean);
                }
                roomListParam.setData(roomParam);
                saveDivideRoomInfo(roomListParam);
                break;
        }
    }

    private void saveDivideRoomInfo(RoomListParamBean roomListParam) {
        loadingShow.show();
        Gson gson = new Gson();
        // The whole parameter object is serialized to one JSON string and sent as the single
        // "params" field.
        final String jsonData = gson.toJson(roomListParam);
        new BaseRequest<DivideRoomBean>().send(new TypeToken<DivideRoomBean>() {
        }, "AppCotenantAllocationController/addRoom.action", "", new BaseRequest.ResultCallback<DivideRoomBean>() {

            @Override
            public void onError(String e) {
                loadingShow.hide();
                Ctoast.show(e, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(DivideRoomBean result) {
                loadingShow.hide();
                Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                // The result is set before finish so the caller's onActivityResult sees RESULT_OK
                // only on success.
                setResult(RESULT_OK);
                finish();
            }
        }, new String[]{jsonData}, "params");
    }

    private void setDivideNumber(int divideNumber) {
        mDivideNumEdit.setText(String.valueOf(divideNumber));
        // Because of the watcher, setting the text here also runs setRoomCount with the same
        // value.
        mDivideNumEdit.setSelection(String.valueOf(divideNumber).length()); //将光标放到最后面
    }

    /**
     * Makes the list hold exactly addNumber rooms, highlights the matching chip, and reapplies
     * numbering. A count below limitNumber is refused: the text is reset to limitNumber, which
     * re-enters here through the watcher with an allowed value. For example, with 3 loaded rooms,
     * entering 2 turns the text back into "3".
     */
    private void setRoomCount(int addNumber) {
        if (limitNumber > addNumber) {
            setDivideNumber(limitNumber);
            return;
        }

        // All four chips are reset to grey first, so at most one is highlighted. A count above 4
        // leaves all of them grey.
        mOneRoomTv.setTextColor(ContextCompat.getColor(this, R.color.decoration_txt_grey));
        mOneRoomTv.setBackgroundResource(R.drawable.grey_small_round_blank);

        mTwoRoomTv.setTextColor(ContextCompat.getColor(this, R.color.decoration_txt_grey));
        mTwoRoomTv.setBackgroundResource(R.drawable.grey_small_round_blank);

        mThreeRoomTv.setTextColor(ContextCompat.getColor(this, R.color.decoration_txt_grey));
        mThreeRoomTv.setBackgroundResource(R.drawable.grey_small_round_blank);

        mFourRoomTv.setTextColor(ContextCompat.getColor(this, R.color.decoration_txt_grey));
        mFourRoomTv.setBackgroundResource(R.drawable.grey_small_round_blank);

        TextView textView = null;
        if (addNumber == 1) {
            textView = mOneRoomTv;
        } else if (addNumber == 2) {
            textView = mTwoRoomTv;
        } else if (addNumber == 3) {
            textView = mThreeRoomTv;
        } else if (addNumber == 4) {
            textView = mFourRoomTv;
        }
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.light_bule_backgroud));
            textView.setBackgroundResource(R.drawable.blue_small_round_blank);
        }
        // A count of 0 or less changes only the chip colours and leaves the list as it is.
        if (addNumber > 0) {
            List<RoomInfoBean> dataList1 = mAdapter.getDataList();
            int size = dataList1.size();
            if (size != addNumber) {
                if (size < addNumber) {
                    // New rooms are appended with air conditioning set to "无" and take the next
                    // positions. For example, going from 2 rooms to 5 adds three blank rooms at
                    // indices 2, 3 and 4.
                    for (int i = 0; i < addNumber - size; i++) {
                        RoomInfoBean roomInfo = new RoomInfoBean(true);
                        roomInfo.setAir("无");
                        dataList1.add(roomInfo);
                    }
                    mAdapter.setData(dataList1);
                } else {
                    // Removal goes from the last index down so the remaining indices stay valid.
                    // For example, going from 5 rooms to 3 removes index 4 and then index 3.
                    for (int i = size - 1; i > addNumber - 1; i--) {
                        mAdapter.removeItem(i);
                    }
                }

                // Renumbering runs only when the size actually changed.
                setRoomNumberSort(sortType);
            }
        }
    }

    /**
     * 房间编号
     */
    @Override
    public void onRoomNumberEdit(int position, String roomNumber) {
        // The typed text is written straight into the adapter's list with no refresh, because the
        // row already shows it. The size check ignores callbacks for rows that are already gone.
        List<RoomInfoBean> dataList = mAdapter.getDataList();
        if (position < dataList.size()) {
            dataList.get(position).setRoomNumber(roomNumber);
        }
    }

    /**
     * 房间朝向
     */
    @Override
    public void onRoomOrientationEdit(int position, String orientationStr) {
        List<RoomInfoBean> dataList = mAdapter.getDataList();
        if (position < dataList.size()) {
            dataList.get(position).setOrientation(orientationStr);
        }
    }

    /**
     * 房间大小
     */
    @Override
    public void onRoomAcreageEdit(int position, String acreageStr) {
        List<RoomInfoBean> dataList = mAdapter.getDataList();
        if (position < dataList.size()) {
            dataList.get(position).setInsideSpace(acreageStr);
        }
    }

    @Override
    public void onDelete(int position, RoomInfoBean dataList) {
        // After a removal, the text and chips are synced to the new size. Both calls then see a
        // matching size, so no rooms are added or removed.
        mAdapter.removeItem(position);
        List<RoomInfoBean> dataList1 = mAdapter.getDataList();
        int size = dataList1.size();
        setDivideNumber(size);
        setRoomCount(size);
    }

    /**
     * 房间是否有独立卫生间
     */
    @Override
    public void onWCSelected(int position, RoomInfoBean dataList) {
        // Toilet, balcony and air conditioning all use the same two-entry has/none list.
        ArrayList<DictEntity> list = getList();
        showChooseDialog(TYPE_WC, position, list);
    }

    /**
     * 房间是否有独立阳台
     */
    @Override
    public void onBalconySelected(int position, RoomInfoBean dataList) {
        ArrayList<DictEntity> list = getList();
        showChooseDialog(TYPE_BALCONY, position, list);
    }

    /**
     * 至少有几个房间有空调
     */
    @Override
    public void onAirConditionerSelected(int position, RoomInfoBean dataList) {
        ArrayList<DictEntity> list = getList();
        showChooseDialog(TYPE_AIR_CONDITIONER, position, list);
    }

    /**
     * 房间布局
     */
    @Override
    public void onHouseTypeSelected(int position, RoomInfoBean dataList) {
        // House type options come from the "room_layout" dictionary.
        ArrayList<DictEntity> houseTypeList = Find_Dic_Utils.findAll("room_layout");
        showChooseDialog(TYPE_HOUSE_TYPE, position, houseTypeList);
    }

    @Override
    public void onAddItemListener() {
        addRoomItem();
    }

    /**
     * Appends one blank room, then syncs the count text and chips to the new size and renumbers.
     * Renumbering runs here explicitly because the size already matches by the time setRoomCount
     * runs.
     */
    private void addRoomItem() {
        RoomInfoBean roomInfoBean = new RoomInfoBean(true);
        roomInfoBean.setAir("无");
        mAdapter.addNewData(roomInfoBean);
        List<RoomInfoBean> newDataList = mAdapter.getDataList();
        int size = newDataList.size();
        setDivideNumber(size);
        setRoomCount(size);
        setRoomNumberSort(sortType);
        // The add-row is shown only while the list is empty.
        mAddRoomItemLayout.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 分配列表
     */
    private void getDivideList(String housingId, String companyId) {
        // Server rooms are marked as not deletable and with locked numbers, so only rooms added
        // afterwards can be removed or renumbered.
        new BaseRequest<DivideRoomBean>().send(new TypeToken<DivideRoomBean>() {
        }, "AppCotenantAllocationController/Allocationpage.action", "", new BaseRequest
                .ResultCallback<DivideRoomBean>() {

            @Override
            public void onError(String e) {
                Ctoast.show(e, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(DivideRoomBean result) {
                List<RoomInfoBean> roomList = result.getRoom();
                for (RoomInfoBean roomInfo : roomList) {
                    roomInfo.setAbleDelete(false);
                    roomInfo.setAbleToEditRoomNumber(false);
                }
                int size = roomList.size();
                maxNumber = result.getMaxnumber();
                // This runs while limitNumber is still 0, so no floor applies yet. limitNumber is
                // assigned last, after the adapter holds the loaded rooms.
                setRoomCount(size);
                setDivideNumber(size);
                mAddRoomItemLayout.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
                mAdapter.setData(roomList);

                limitNumber = size;
            }
        }, new String[]{housingId, companyId}, "housingid", "companid");
    }

    /**
     * 获取分配房间人性化设置
     */
    private void getDivideRoomSetting(String companyId) {
        // Stores the saved numbering mode and its id. Until this returns, sortType stays 0 and the
        // settings dialog opens with nothing selected.
        new BaseRequest<DivideRoomSetBean>().send(new TypeToken<DivideRoomSetBean>() {
        }, "AppConfigSetController/roomNumberSetPage.action", "", new BaseRequest
                .ResultCallback<DivideRoomSetBean>() {
            @Override
            public void onError(String e) {
                Ctoast.show(e, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(DivideRoomSetBean roomSetBean) {
                DivideRoomSetBean.RemindSetBean remindSet = roomSetBean.getRemindSet();
                sortType = remindSet.getSetVal();
                sortId = remindSet.getId();
            }
        }, new String[]{companyId}, "companid");
    }

    /**
     * 保存房间编号设置
     */
    private void saveDivideRoomSetting(String companyId, String id, final int setVal) {
        loadingShow.show();
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, "AppConfigSetController/roomNumberSet.action", "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String e) {
                Ctoast.show(e, Toast.LENGTH_SHORT);
                loadingShow.dismiss();
            }

            @Override
            public void onResult(SimpleBean result) {
                loadingShow.dismiss();
                setRoomNumberSort(setVal);
            }
        }, new String[]{companyId, id, String.valueOf(setVal)}, "companid", "id", "setVal");
    }

    /**
     * 根据后台保存的设置重新排序
     */
    private void setRoomNumberSort(int setVal) {
        List<RoomInfoBean> dataList = mAdapter.getDataList();
        if (dataList.size() > limitNumber) {  //limitNumber是系统规定编号后的房间数量
            for (int i = limitNumber; i < dataList.size(); i++) {
                if (setVal == 1) {  //数字自动编号
                    dataList.get(i).setRoomNumber("" + (i + 1));
                    dataList.get(i).setAbleToEditRoomNumber(false);
                } else if (setVal == 2) {//字母自动编号
                    dataList.get(i).setRoomNumber(getLetterNumber(i));
                    dataList.get(i).setAbleToEditRoomNumber(false);
                } else if (setVal == 3) {//人性化设置
                    dataList.get(i).setAbleToEditRoomNumber(true);
                }
            }
        }
        // The list is refreshed even when no room was renumbered.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Turns a zero-based index into spreadsheet-style letters, where each step subtracts one after
     * dividing so that "A" works as 1 rather than 0. For example, 0 gives "A" and 25 gives "Z".
     * For 27, 27 % 26 gives "B", then 27 / 26 - 1 = 0 gives "A", for "AB". For 702, three steps
     * give "AAA".
     */
    private String getLetterNumber(int index) {
        StringBuilder sb = new StringBuilder();
        for (int n = index; n >= 0; n = n / letter.length - 1) {
            sb.insert(0, letter[n % letter.length]);
        }
        return sb.toString();
    }

    /**
     * 选择人性化设置
     */
    private void showSettingDialog(int roomNumberSetSelected) {
        // The three option views are stored in fields so that setSelectedTextView can reach them.
        View settingView = View.inflate(this, R.layout.dialog_divide_room_sort, null);
        sortNumTv = (TextView) settingView.findViewById(R.id.sortNumber_tv);
        sortLetterTv = (TextView) settingView.findViewById(R.id.sortLetter_tv);
        sortManualTv = (TextView) settingView.findViewById(R.id.sortManual_tv);
        //拿到人性化设置回来后，判断是如何分配房间编号的
        setSelectedTextView(roomNumberSetSelected);


        final Dialog dialog = new Dialog(this);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setContentView(settingView);
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog is three-quarters of the stored width and cannot be dismissed by back or an
        // outside tap, so it closes only through close, cancel or OK.
        dialogWindow.setLayout(App.getInstance().width * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();

        settingView.findViewById(R.id.dialogSort_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode in place when the dialog opened is restored, which undoes any option
                // tapped meanwhile.
                sortType = roomNumberSetSelected;
                dialog.dismiss();
            }
        });
        settingView.findViewById(R.id.sortCancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = roomNumberSetSelected;
                dialog.dismiss();
            }
        });
        settingView.findViewById(R.id.sortOk_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //将设置的方法保存在服务器
                saveDivideRoomSetting(companyId, sortId, sortType);
            }
        });
        sortNumTv.setOnClickListener(new View.OnClickListener() {  //数字排序
            @Override
            public void onClick(View v) {
                // The choice is written to sortType as soon as it is tapped, and OK sends whatever
                // sortType holds at that moment; close and cancel put the setting back.
                sortType = 1;
                setSelectedTextView(1);
            }
        });
        sortLetterTv.setOnClickListener(new View.OnClickListener() {  //字母排序
            @Override
            public void onClick(View v) {
                sortType = 2;
                setSelectedTextView(2);
            }
        });
        sortManualTv.setOnClickListener(new View.OnClickListener() {   //人性化设置
            @Override
            public void onClick(View v) {
                sortType = 3;
                setSelectedTextView(3);
            }
        });
    }

    /**
     * Builds the two-entry has/none list. setData compares only the display names, and the
     * "true"/"false" values are not used there.
     */
    private ArrayList<DictEntity> getList() {
        ArrayList<DictEntity> dataList = new ArrayList<>();
        DictEntity dictHas = new DictEntity();
        dictHas.setDiname("有");
        dictHas.setDivalue("true");
        DictEntity dictNo = new DictEntity();
        dictNo.setDiname("无");
        dictNo.setDivalue("false");
        dataList.add(dictHas);
        dataList.add(dictNo);
        return dataList;
    }

    /**
     * 生成可选的分配房间数列表（1间到number间）
     */
    private ArrayList<DictEntity> getRoomNumberList(int number) {
        ArrayList<DictEntity> dataList = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            DictEntity roomNum = new DictEntity();
            roomNum.setDiname((i + 1) + "间");
            roomNum.setDivalue(String.valueOf(i + 1));
            dataList.add(roomNum);
        }
        return dataList;
    }

    /**
     * Turns any change to the count text into a list resize. An empty text hides the add-row and
     * leaves the list as it is.
     */
    TextWatcher roomNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            if (TextUtils.isEmpty(str)) {
                mAddRoomItemLayout.setVisibility(View.GONE);
            } else {
                int roomNumber = Integer.parseInt(str);
                // The add-row appears only when the count is exactly 0.
                mAddRoomItemLayout.setVisibility(roomNumber == 0 ? View.VISIBLE : View.GONE);
                setRoomCount(roomNumber);
            }
        }
    };
    /**
     * Marks exactly one option as selected. Any value outside 1 to 3, such as the initial 0,
     * leaves the selection states as they are.
     */
    private void setSelectedTextView(int selectedNumber) {
        if (selectedNumber == 1) {
            //<selector></>定义的selected的值，一定要同过  setSelected()方法设置下，才会产生效果
            sortNumTv.setSelected(true);
            sortLetterTv.setSelected(false);
            sortManualTv.setSelected(false);
        } else if (selectedNumber == 2) {
            sortNumTv.setSelected(false);
            sortLetterTv.setSelected(true);
            sortManualTv.setSelected(false);
        } else if (selectedNumber == 3) {
            sortNumTv.setSelected(false);
            sortLetterTv.setSelected(false);
            sortManualTv.setSelected(true);
        }
    }
}
