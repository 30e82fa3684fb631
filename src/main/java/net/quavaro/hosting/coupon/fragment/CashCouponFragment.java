/*
 * Collects a cash coupon's name, face value, effective date and remark, then sends them to the
 * server to create the coupon. onCreateView inflates the layout and wires the views in initView.
 * onViewCreated then starts an asynchronous fetch of the tenant's rent-payment count (getData) and
 * fills three horizontal single-select chip lists (initData). The name can also be picked from a
 * dialog list, and the date from a date picker or a server lookup (getRentingTime); all of these
 * write into the shared fields couponNameId, couponName, effectTime and mValue. createCashCoupon,
 * public and not called inside the fragment, validates those fields and posts them together with
 * tenant and house fields read from the host, which must be a CouponCreateActivity because
 * getActivity() is cast to it throughout.
 */
package net.quavaro.hosting.coupon.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.coupon.activity.CouponCreateActivity;
import net.quavaro.hosting.coupon.adapter.CommonAdapter;
import net.quavaro.hosting.coupon.bean.CommonlyUsedBean;
import net.quavaro.hosting.coupon.bean.CommonlyUserDataBean;
import net.quavaro.hosting.coupon.bean.RentingTimeBean;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DateUtil;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 代金券
 */
public class CashCouponFragment extends Fragment implements View.OnClickListener {

    private View mView;
    private TextView mNameTxt;//优惠券名称输入框
    private RecyclerView mNameRecycler;
    private CommonAdapter mCouponNameAdapter;
    /**
     * Selected coupon name code taken from the dictionary value; 0 means nothing chosen, and
     * createCashCoupon rejects it.
     */
    private int couponNameId = 0;
    private String couponName;
    private TextView mCreateTime;
    private RecyclerView mCreateTimeRecycler;
    private CommonAdapter mCreateTimeAdapter;
    private EditText mFaceValue;
    private RecyclerView mFaceValueRecycler;
    private CommonAdapter mFaceValueAdapter;
    private EditText mFirstMonthRemarks;

    /**
     * Face value text; a chip click sets it, but createCashCoupon re-reads it from mFaceValue, so
     * text typed afterwards wins.
     */
    private String mValue;
    /**
     * Effective date as "yyyy-MM-dd"; written by initData (today), the date picker and
     * getRentingTime, and sent as both effectTime and getTime.
     */
    private String effectTime;//生效时间
    /**
     * Read from the arguments in onCreateView and sent as voucherType.
     */
    private int couponType;//优惠券类型
    private String useRule;
    private List<CommonlyUsedBean> couponNameList;
    private String reason;//备注
    private Calendar calendar;
    /**
     * Filled only when getData's response arrives and is 0 until then, so a rent-based date option
     * chosen before that sends pay_count 0.
     */
    private int rentTotal;//租客的交租次数
    /**
     * Stores couponType in the arguments bundle; onCreateView reads it back with getArguments(),
     * so the fragment must be created through this method.
     */
    public static CashCouponFragment newInstance(int couponType) {
        Bundle args = new Bundle();
        args.putInt("couponType",couponType);
        CashCouponFragment fragment = new CashCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_cash_coupon, container, false);
        couponType = getArguments().getInt("couponType");
        // initView creates the three adapters here, before onViewCreated runs initData, which
        // fills them and sets their click listeners.
        initView(mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getData only starts a request and returns; initData fills the lists immediately without
        // waiting for rentTotal.
        getData();
        initData();
    }


    private void initData() {

        // Sent unchanged as use_rule when the coupon is created.
        useRule = getResources().getString(R.string.use_rule);//加载使用规则
        //优惠劵名称
        ArrayList<DictEntity> voucher_name = Find_Dic_Utils.findAll("voucher_name");
        couponNameList = new ArrayList<>();
        for (int i = 0; i < voucher_name.size(); i++) {
            DictEntity entity = voucher_name.get(i);
            couponNameList.add(new CommonlyUsedBean(entity.getDiname(), false, Integer.parseInt(entity.getDivalue())));
        }
        mCouponNameAdapter.setData(couponNameList);
        // Single-select: tapping the already selected chip does nothing; otherwise every chip is
        // cleared, the tapped one is selected, and the name text and both name fields are updated.
        mCouponNameAdapter.setOnClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onclick(int position, CommonlyUsedBean item) {
                boolean selected = item.isSelected();
                if (!selected) {
                    List<CommonlyUsedBean> dataList = mCouponNameAdapter.getDataList();
                    for (CommonlyUsedBean bean : dataList) {
                        bean.setSelected(false);
                    }
                    item.setSelected(true);
                    mCouponNameAdapter.notifyDataSetChanged();
                    mNameTxt.setText(item.getStrValue());
                    couponNameId = item.getValue();
                    couponName = item.getStrValue();
                }
            }
        });

        //加载生效日期
        List<CommonlyUsedBean> createTimeList = new ArrayList<>();
        createTimeList.add(new CommonlyUsedBean("立即生效", true, 0));
        createTimeList.add(new CommonlyUsedBean("最后一次交租", false, 1));
        createTimeList.add(new CommonlyUsedBean("第二次交租", false, 2));
        mCreateTimeAdapter.setData(createTimeList);
        mCreateTimeAdapter.setOnClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onclick(int position, CommonlyUsedBean item) {
                boolean selected = item.isSelected();
                if (!selected) {
                    List<CommonlyUsedBean> dataList = mCreateTimeAdapter.getDataList();
                    for (CommonlyUsedBean bean : dataList) {
                        bean.setSelected(false);
                    }
                    item.setSelected(true);
                    mCreateTimeAdapter.notifyDataSetChanged();
                    int value = item.getValue();
                    getRentingTime(value);
                }
            }
        });

        //代金券面值按钮
        List<CommonlyUsedBean> faceValueList = new ArrayList<>();
        faceValueList.add(new CommonlyUsedBean("100", false));
        faceValueList.add(new CommonlyUsedBean("200", false));
        faceValueList.add(new CommonlyUsedBean("300", false));
        faceValueList.add(new CommonlyUsedBean("400", false));
        faceValueList.add(new CommonlyUsedBean("500", false));
        mFaceValueAdapter.setData(faceValueList);

        mFaceValueAdapter.setOnClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onclick(int position, CommonlyUsedBean item) {
                boolean selected = item.isSelected();
                if (!selected) {
                    List<CommonlyUsedBean> dataList = mFaceValueAdapter.getDataList();
                    for (CommonlyUsedBean bean : dataList) {
                        bean.setSelected(false);
                    }
                    item.setSelected(true);
                    mFaceValueAdapter.notifyDataSetChanged();
                    mValue = item.getStrValue();
                    mFaceValue.setText(mValue);
                    // Moves the cursor to the end of the filled text; the resulting
                    // faceValueListener call sees non-empty text and leaves the chip selected.
                    mFaceValue.setSelection(mValue.length());
                }
            }
        });

        // Default effective date is today, matching the preselected immediate option.
        effectTime = DateUtil.formDate(System.currentTimeMillis(), "yyyy-MM-dd");
        mCreateTime.setText(effectTime);
    }


    private void initView(View mView) {
        mNameTxt = (TextView) mView.findViewById(R.id.cashCoupon_nameTxt);
        mNameTxt.setOnClickListener(this);
        mNameRecycler = (RecyclerView) mView.findViewById(R.id.cashCoupon_nameRecycler);
        mNameRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mCouponNameAdapter = new CommonAdapter(getActivity());
        mNameRecycler.setAdapter(mCouponNameAdapter);

        mCreateTime = (TextView) mView.findViewById(R.id.cashCoupon_createTime);
        mCreateTime.setOnClickListener(this);
        mCreateTimeRecycler = (RecyclerView) mView.findViewById(R.id.cashCoupon_createTimeRecycler);
        mCreateTimeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mCreateTimeAdapter = new CommonAdapter(getActivity());
        mCreateTimeRecycler.setAdapter(mCreateTimeAdapter);


        mFaceValue = (EditText) mView.findViewById(R.id.cashCoupon_faceValue);
        mFaceValue.addTextChangedListener(faceValueListener);
        mFaceValueRecycler = (RecyclerView) mView.findViewById(R.id.cashCoupon_faceValueRecycler);
        mFaceValueRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mFaceValueAdapter = new CommonAdapter(getActivity());
        mFaceValueRecycler.setAdapter(mFaceValueAdapter);

        mFirstMonthRemarks = (EditText) mView.findViewById(R.id.firstMonth_remarks);
    }

    @Override
    public void onClick(View v) {
        // Tapping the name text opens a dialog list of names; tapping the date text opens a date
        // picker.
        switch (v.getId()) {
            case R.id.cashCoupon_nameTxt:
                // Dialog listing the same couponNameList used by the name chips, so both offer the
                // same names and codes.
                View delete_view = View.inflate(getActivity(), R.layout.dialog_coupon_name, null);
                RecyclerView couponNameRecycler = (RecyclerView) delete_view.findViewById(R.id.dialog_couponName_recycler);
                couponNameRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                CouponNameAdapter mAdapter = new CouponNameAdapter(getActivity());
                couponNameRecycler.setAdapter(mAdapter);
                final Dialog dialog = new Dialog(getActivity());// 创建Dialog
                final Window dialogWindow = dialog.getWindow();
                // Android requires requestFeature before content is set, so this must stay ahead
                // of setContentView.
                dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

                dialogWindow.setContentView(delete_view);
                dialogWindow.setGravity(Gravity.CENTER);
                // Width is half of the App instance's width value; height wraps the list.
                dialogWindow.setLayout(App.getInstance().width / 2, ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽高
                // Back and outside touches do not close it; here it is dismissed only when an item
                // is tapped.
                dialog.setCancelable(false); // 设置点击屏幕 Dialog不消失
                dialog.show();
                // Data and listener are set after show(); the adapter's notifyDataSetChanged
                // refreshes the visible list.
                mAdapter.setData(couponNameList);
                mAdapter.setOnClickListener(new CouponNameAdapter.OnItemClickListener() {
                    @Override
                    public void onclick(int position, CommonlyUsedBean item) {
                        dialog.dismiss();
                        couponNameId = item.getValue();
                        couponName = item.getStrValue();
                        mNameTxt.setText(item.getStrValue());
                        List<CommonlyUsedBean> dataList = mCouponNameAdapter.getDataList();
                        for (CommonlyUsedBean bean : dataList) {
                            // Syncs the chips with the dialog choice by matching codes; any chip
                            // with the same code becomes selected and all others are cleared.
                            bean.setSelected(bean.getValue() == item.getValue() ? true : false);
                        }
                        mCouponNameAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.cashCoupon_createTime:
                getTime();
                break;
        }
    }

    private void getTime() {
        // A new Calendar on each call, so the picker always opens on today rather than on the
        // current effectTime.
        calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, hence +1; month and day are zero-padded, e.g.
                // month 2, day 5 gives "-03-05".
                int months = month + 1;
                int days = dayOfMonth;
                String month1;
                String day1;
                if (months < 10) {
                    month1 = "0" + months;
                } else {
                    month1 = "" + months;
                }
                if (days < 10) {
                    day1 = "0" + days;
                } else {
                    day1 = "" + days;
                }
                effectTime = year + "-" + month1 + "-" + day1;
                mCreateTime.setText(effectTime);
                // A picked date matches none of the options, so every date chip is cleared.
                List<CommonlyUsedBean> dataList = mCreateTimeAdapter.getDataList();
                for (CommonlyUsedBean bean : dataList) {
                    bean.setSelected(false);
                }
                mCreateTimeAdapter.notifyDataSetChanged();
            }
        };
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), dateListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }


    /**
     * Acts only when the field becomes empty, clearing all face value chips; typing a different
     * number leaves the previous chip shown as selected.
     */
    TextWatcher faceValueListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            if (s.length() == 0) {
                List<CommonlyUsedBean> dataList = mFaceValueAdapter.getDataList();
                for (CommonlyUsedBean bean : dataList) {
                    bean.setSelected(false);
                }
                mFaceValueAdapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * 创建代金券
     */
    public void createCashCoupon() {
        // Both the code and the name text must be set; either one missing stops submission with a
        // toast.
        if (couponNameId == 0 || TextUtils.isEmpty(couponName)) {
            Ctoast.show("请选择代金券的名称", Toast.LENGTH_SHORT);
            return;
        }
        // Only emptiness is checked here; the text is sent as-is without any numeric check.
        mValue = mFaceValue.getText().toString();
        if (TextUtils.isEmpty(mValue)) {
            Ctoast.show("请输入代金券面值", Toast.LENGTH_SHORT);
            return;
        }
        // The remark may be empty and is sent as reason either way.
        reason = mFirstMonthRemarks.getText().toString();
        ((CouponCreateActivity) getActivity()).loadingShow.show();
        // name carries the numeric code, not the display text; discount is always empty for this
        // coupon type, and getTime repeats effectTime.
        final Map<String, String> pagram = new HashMap<String, String>();
        pagram.put("name", couponNameId + "");
        pagram.put("value", mValue);
        pagram.put("effectTime", effectTime);
        pagram.put("tenantsid", ((CouponCreateActivity) getActivity()).tenantId);
        pagram.put("tenantsName", ((CouponCreateActivity) getActivity()).tenantName);
        pagram.put("saletype", ((CouponCreateActivity) getActivity()).rentType);
        pagram.put("voucherType", couponType + "");
        pagram.put("use_rule", useRule);//使用规则
        pagram.put("reason", reason);//文本备注
        pagram.put("discount", "");
        pagram.put("getTime", effectTime + "");//领取时间
        pagram.put("houseId", ((CouponCreateActivity) getActivity()).houseId);//房源id
        pagram.put("roomId", ((CouponCreateActivity) getActivity()).roomId);//房间id
        // Posts the map to COUPON_ADD; the response body is not inspected, so any successful
        // result counts as created.
        new BaseRequest<SimpleBean_ForSongJie>().sendParam(new TypeToken<SimpleBean_ForSongJie>() {
        }, Config.COUPON_ADD, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String e) {
                // When the fragment is detached, getActivity() is null and the UI work is skipped.
                if (getActivity() == null) {
                    return;
                }
                ((CouponCreateActivity) getActivity()).loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean_ForSongJie mDetailBean) {
                if (getActivity() == null) {
                    return;
                }
                ((CouponCreateActivity) getActivity()).loadingShow.dismiss();
                // Success closes the host activity, ending the create flow.
                getActivity().finish();
            }
        }, null, null, pagram);

    }

    private void getData() {
        // Sends the tenant id, rent type and company id as id, saleType and companyid; the
        // returned count becomes rentTotal for getRentingTime.
        new BaseRequest<CommonlyUserDataBean>().send(new TypeToken<CommonlyUserDataBean>() {
        }, Config.COUPON_ADD_AFTER, "", new BaseRequest.ResultCallback<CommonlyUserDataBean>() {
            @Override
            public void onError(String e) {
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(CommonlyUserDataBean mDetailBean) {
                rentTotal = mDetailBean.getCount();
            }
        }, new String[]{((CouponCreateActivity) getActivity()).tenantId, ((CouponCreateActivity) getActivity()).rentType, Find_User_Company_Utils.FindCompany().getComid()}, "id", "saleType", "companyid");
    }


    /**
     * 获取交租日期
     */
    private void getRentingTime(int rentCount) {
        // Option 0 needs no server call and uses today's date.
        if (rentCount == 0) {//立即生效
            effectTime = DateUtil.formDate(System.currentTimeMillis(), "yyyy-MM-dd");
            mCreateTime.setText(effectTime);
        } else {
            // Maps the option to a payment number: option 1 uses rentTotal (the last payment),
            // option 2 uses 2 unless rentTotal is 0 or 1, in which case rentTotal is used. With
            // rentTotal 5, option 1 gives 5 and option 2 gives 2; with rentTotal 1, option 2 gives
            // 1.
            rentCount = rentCount == 2 ? (rentTotal <= 1 ? rentTotal : 2) : rentTotal;
            new BaseRequest<RentingTimeBean>().send(new TypeToken<RentingTimeBean>() {
            }, Config.PAY_RENT, "", new BaseRequest.ResultCallback<RentingTimeBean>() {
                @Override
                public void onError(String e) {
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                }

                @Override
                public void onResult(RentingTimeBean mDetailBean) {
                    // The server's result string becomes effectTime and the shown date directly.
                    effectTime = mDetailBean.getResult();
                    mCreateTime.setText(effectTime);
                }
            }, new String[]{((CouponCreateActivity) getActivity()).tenantId, rentCount + ""}, "tenants_id", "pay_count");
        }
    }


    /**
     * 优惠券名称
     */
    private static class CouponNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty; setData keeps the caller's list itself, so later changes to that list show
         * after notifyDataSetChanged.
         */
        private List<CommonlyUsedBean> stringList = new ArrayList<>();


        private Context mContext;
        private OnItemClickListener mOnClickListener;

        private CouponNameAdapter(Context mContext) {
            this.mContext = mContext;

        }

        /**
         * A null list empties the current list instead of replacing it.
         */
        public void setData(List<CommonlyUsedBean> dataList) {
            if (dataList == null) {
                clearData();
            } else {
                stringList = dataList;
                notifyDataSetChanged();
            }
        }

        private void clearData() {
            stringList.clear();
            notifyDataSetChanged();
        }

        public List<CommonlyUsedBean> getDataList() {
            return stringList;
        }

        public void setOnClickListener(OnItemClickListener mOnClickListener) {
            this.mOnClickListener = mOnClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new RangeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_name, viewGroup, false));
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            RangeViewHolder mHolder = (RangeViewHolder) viewHolder;
            final CommonlyUsedBean commonlyUsedBean = stringList.get(position);
            mHolder.mValue.setText(commonlyUsedBean.getStrValue());

            // The click handler is attached only if a listener is present when the row is bound,
            // and the click reports the bound position and item.
            if (mOnClickListener != null) {
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnClickListener.onclick(position, commonlyUsedBean);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 rather than failing if the list is null.
            return stringList == null ? 0 : stringList.size();
        }

        /**
         * Holds the single text view of an item_coupon_name row.
         */
        private class RangeViewHolder extends RecyclerView.ViewHolder {
            TextView mValue;

            private RangeViewHolder(View itemView) {
                super(itemView);
                mValue = (TextView) itemView.findViewById(R.id.itemCouponName);
            }

        }

        /**
         * Callback through which a tapped row reports its position and bean to the fragment.
         */
        private interface OnItemClickListener {
            void onclick(int position, CommonlyUsedBean item);
        }
    }
}
