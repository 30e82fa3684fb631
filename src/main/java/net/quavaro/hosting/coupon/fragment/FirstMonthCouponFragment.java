/*
 * Builds the form for a first-month rent coupon and submits it. When the view is created, the
 * fragment requests the tenant's monthly rent from the server and fills a horizontal list with
 * five discount choices. Picking a choice, either in that list or in the full ten-entry dialog
 * opened from the discount label, sets discount and recomputes the face value as rent minus rent
 * times discount. The effect date defaults to today and can be changed with a date picker. The
 * host activity, which must be a CouponCreateActivity, calls createFirstMonthCoupon to post all
 * fields together with the tenant, house and room data that the activity holds.
 */
package net.quavaro.hosting.coupon.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.coupon.activity.CouponCreateActivity;
import net.quavaro.hosting.coupon.adapter.CommonAdapter;
import net.quavaro.hosting.coupon.bean.CommonlyUsedBean;
import net.quavaro.hosting.coupon.bean.CommonlyUserDataBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DateUtil;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.StringUtils;

/**
 * Acts as its own click handler for the discount label and the date label; onClick dispatches on
 * the view id.
 */
public class FirstMonthCouponFragment extends FragmentBase implements View.OnClickListener {


    private TextView mDiscountTxt;
    private RecyclerView mRecycler;
    private CommonAdapter mAdapter;
    private TextView mCreateTime;
    private TextView mFaceValue;
    private EditText mRemarks;
    /**
     * Effect date as yyyy-MM-dd text. It is reread from the date label at submit time, so a date
     * picked later still gets sent.
     */
    private String effectTime;
    /**
     * Read from the fragment arguments and sent unchanged as voucherType.
     */
    private int couponType;
    private String couponName;
    private String useRule;
    private String reason;
    /**
     * Fraction of rent the coupon does not cover: 0 for the fully free first month, 0.9 for the
     * first paid option, down to 0.1.
     */
    private double discount;
    /**
     * Coupon face value. It equals rentMoney until a discount is picked, and rentMoney - rentMoney
     * * discount after that.
     */
    private double mValue;
    private Calendar calendar;
    /**
     * Monthly rent from the server. It stays 0 until getData's callback runs, so a discount picked
     * before then gives a face value of 0.
     */
    private double rentMoney;

    /**
     * Stores couponType in the arguments bundle so onCreateView can read it back, including after
     * the fragment is recreated.
     */
    public static FirstMonthCouponFragment newInstance(int couponType) {
        Bundle args = new Bundle();
        args.putInt("couponType", couponType);
        FirstMonthCouponFragment fragment = new FirstMonthCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is only non-null when the fragment was built through newInstance.
        couponType = getArguments().getInt("couponType");
        view = inflater.inflate(R.layout.fragment_first_month, container, false);
        mContext = getActivity();
        initView(view);
        // The rent request is asynchronous, so initData runs before rentMoney is known. The
        // callback then overwrites the face value label.
        getData();
        initData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    private void initData() {

        couponName = getResources().getString(R.string.first_month_coupon);
        useRule = getResources().getString(R.string.use_rule);
        // Fills the horizontal list with the short five-item set. Its first item, the free first
        // month, is already marked selected to match the default discount of 0.
        mAdapter.setData(getDiscountList(false));

        // Today's date becomes the default effect date and is shown on the date label.
        effectTime = DateUtil.formDate(System.currentTimeMillis(), "yyyy-MM-dd");
        mCreateTime.setText(effectTime);
    }

    private void initView(View mView) {
        mDiscountTxt = mView.findViewById(R.id.firstMonth_discount);
        mDiscountTxt.setOnClickListener(this);
        mRecycler = mView.findViewById(R.id.firstMonth_rangeRecycler);
        // Uses a horizontal layout so the discount choices scroll sideways.
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new CommonAdapter(getActivity());
        mRecycler.setAdapter(mAdapter);
        mCreateTime = mView.findViewById(R.id.firstMonth_createTime);
        mCreateTime.setOnClickListener(this);
        mFaceValue = mView.findViewById(R.id.firstMonth_faceValue);
        mRemarks = mView.findViewById(R.id.firstMonth_remarks);

//        设置滑动元素监听事件
        mAdapter.setOnClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onclick(int position, CommonlyUsedBean item) {
                // Tapping the item that is already selected does nothing. Otherwise every item is
                // cleared and only the tapped one is marked, so exactly one item stays selected.
                boolean selected = item.isSelected();
                if (!selected) {
                    for (CommonlyUsedBean bean : mAdapter.getDataList()) {
                        bean.setSelected(false);
                    }
                    item.setSelected(true);
                    mAdapter.notifyDataSetChanged();
                    mDiscountTxt.setText(item.getStrValue());
                    discount = item.getDiscount();
                    // Example: rent 3000 and discount 0.8 give 3000 - 2400 = 600 as the face
                    // value.
                    mValue = rentMoney - rentMoney * discount;
                    mFaceValue.setText(StringUtils.plusdot("" + mValue));
                }
            }
        });


        // Sets the default state, the fully free first month with discount 0, so the face value
        // equals the full rent.
        mDiscountTxt.setText("首月全免");
        discount = 0;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//          优惠折扣
            case R.id.firstMonth_discount:
                // Builds a fresh dialog and adapter on every tap. The dialog lists all ten
                // discount choices vertically.
                View delete_view = View.inflate(getActivity(), R.layout.dialog_coupon_name, null);
                RecyclerView discountRecycler = delete_view.findViewById(R.id.dialog_couponName_recycler);
                discountRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                CouponNameAdapter mDiscountAdapter = new CouponNameAdapter(getActivity());
                discountRecycler.setAdapter(mDiscountAdapter);

                final Dialog dialog = new Dialog(getActivity());
                Window dialogWindow = dialog.getWindow();
                dialogWindow.requestFeature(Window.FEATURE_NO_TITLE); // 去标题
                dialogWindow.setContentView(delete_view);// 设置内容
                dialogWindow.setGravity(Gravity.CENTER); // 居中显示
                // The dialog is half the screen width, taken from the App singleton, and as tall
                // as its content.
                dialogWindow.setLayout(App.getInstance().width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Because the dialog cannot be cancelled, it closes only when a choice is picked.
                dialog.setCancelable(false); // 点击其他区域不消失
                dialog.show();

                // The data is set after show(), and the adapter refreshes itself through
                // notifyDataSetChanged.
                mDiscountAdapter.setData(getDiscountList(true));
                mDiscountAdapter.setOnClickListener(new CouponNameAdapter.OnItemClickListener() {
                    @Override
                    public void onclick(int position, CommonlyUsedBean item) {
                        dialog.dismiss();
                        for (CommonlyUsedBean bean :
                                mAdapter.getDataList()) {
                            // Mirrors the dialog choice in the horizontal list by matching the
                            // value field. Choices such as 6, 4, 3, 2 or 1 are not in the short
                            // list, so no item there is selected after picking them.
                            bean.setSelected((bean.getValue() == item.getValue()) ? true : false);
                        }
                        mAdapter.notifyDataSetChanged();
                        mDiscountTxt.setText(item.getStrValue());
                        discount = item.getDiscount();
                        mValue = rentMoney - rentMoney * item.getDiscount();
                        mFaceValue.setText(StringUtils.plusdot("" + mValue));
                    }
                });
                break;
//          有效日期
            case R.id.firstMonth_createTime:
                getTime();
                break;
        }
    }


    /**
     * Opens a date picker that starts on the current date and writes the chosen date into the date
     * label as yyyy-MM-dd.
     */
    private void getTime() {
        calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int days) {
                String month1;
                String days1;
                // DatePicker months are zero-based. Month index 2 becomes 3, and it is then
                // zero-padded to "03"; day 7 likewise becomes "07".
                month = month + 1;
                if (month < 10) {
                    month1 = "0" + month;
                } else {
                    month1 = month + "";
                }
                if (days < 10) {
                    days1 = "0" + days;
                } else {
                    days1 = days + "";
                }
                mCreateTime.setText(year + "-" + month1 + "-" + days1);
            }
        };
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), dateListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }


    //  创建首月全免优惠券
    public void createFirstMonthCoupon() {
        // Reads the label instead of trusting the field, because the date picker updates only the
        // label.
        effectTime = mCreateTime.getText().toString();
        reason = mRemarks.getText().toString();
        ((CouponCreateActivity) getActivity()).loadingShow.show();
        Map<String, String> pagram = new HashMap<>();
        pagram.put("name", couponName);
        // Formats with two decimals and at least one integer digit: 600.0 is sent as "600.00" and
        // 0.5 as "0.50".
        pagram.put("value", new DecimalFormat("######0.00").format(mValue));
        pagram.put("effectTime", effectTime);
        pagram.put("tenantsid", ((CouponCreateActivity) getActivity()).tenantId);
        pagram.put("tenantsName", ((CouponCreateActivity) getActivity()).tenantName);
        pagram.put("saletype", ((CouponCreateActivity) getActivity()).rentType + "");
        pagram.put("voucherType", couponType + "");
        pagram.put("use_rule", useRule);
        pagram.put("reason", reason);
        // String concatenation of the double gives "0.0" for the free first month and "0.8" for
        // the 0.8 option.
        pagram.put("discount", discount + "");
        // The same effect date is sent under both effectTime and getTime.
        pagram.put("getTime", effectTime + "");
        pagram.put("houseId", ((CouponCreateActivity) getActivity()).houseId);
        pagram.put("roomId", ((CouponCreateActivity) getActivity()).roomId);
        new BaseRequest().sendParam(new TypeToken<SimpleBean_ForSongJie>() {
        }, Config.COUPON_ADD, "",
                new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                    @Override
                    public void onError(String e) {
                        // A response can arrive after the fragment is detached, and getActivity()
                        // is then null. Returning early avoids touching a missing activity.
                        if (getActivity() == null) {
                            return;
                        }
                        ((CouponCreateActivity) getActivity()).loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean_ForSongJie result) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((CouponCreateActivity) getActivity()).loadingShow.dismiss();
                        // A successful response closes the whole creation screen.
                        getActivity().finish();
                    }
                }, null, null,pagram);
    }

    /**
     * Builds a new list on each call, ordered from the free first month down to the smallest
     * fraction. With isAll false it holds five entries (0, 9, 8, 7, 5); with isAll true it holds
     * ten (0 through 9 down to 1). Each entry carries a label, a selected flag, an integer value
     * and a discount fraction.
     */
    private List<CommonlyUsedBean> getDiscountList(boolean isAll) {
        List<CommonlyUsedBean> commonlyUsedList = new ArrayList<>();
        commonlyUsedList.add(0, new CommonlyUsedBean("首月全免", true, 0, 0.0));
        commonlyUsedList.add(1, new CommonlyUsedBean("九折", false, 9, 0.9));
        commonlyUsedList.add(2, new CommonlyUsedBean("八折", false, 8, 0.8));
        commonlyUsedList.add(3, new CommonlyUsedBean("七折", false, 7, 0.7));
        if (isAll) {
            commonlyUsedList.add(4, new CommonlyUsedBean("六折", false, 6, 0.6));
        }
        // The insert index for the 5 entry moves from 4 to 5 when the 6 entry is present, which
        // keeps the list in descending order.
        commonlyUsedList.add((isAll) ? 5 : 4, new CommonlyUsedBean("五折", false, 5, 0.5));
        if (isAll) {
            commonlyUsedList.add(6, new CommonlyUsedBean("四折", false, 4, 0.4));
            commonlyUsedList.add(7, new CommonlyUsedBean("三折", false, 3, 0.3));
            commonlyUsedList.add(8, new CommonlyUsedBean("二折", false, 2, 0.2));
            commonlyUsedList.add(9, new CommonlyUsedBean("一折", false, 1, 0.1));
        }

        return commonlyUsedList;
    }

    /**
     * Requests the tenant's rent data. The tenant id and rent type from the host activity and the
     * current company id are passed alongside the names id, saleType and companyid, in the same
     * order.
     */
    private void getData() {
        new BaseRequest().send(new TypeToken<CommonlyUserDataBean>() {
        }, Config.COUPON_ADD_AFTER, "",
                new BaseRequest.ResultCallback<CommonlyUserDataBean>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(CommonlyUserDataBean result) {
                        // Resets the face value to the full rent, which matches the default
                        // discount of 0 whatever was picked earlier.
                        rentMoney = result.getTenants().getRentsMoney();
                        mFaceValue.setText(StringUtils.plusdot("" + rentMoney));
                        mValue = rentMoney;
                    }
                }, new String[]{((CouponCreateActivity) getActivity()).tenantId,
                        ((CouponCreateActivity) getActivity()).rentType, Find_User_Company_Utils.FindCompany().getComid()}, "id",
                "saleType", "companyid");
    }



    /**
     * A minimal adapter for the dialog's discount list. It shows each choice's label and forwards
     * taps to one listener.
     */
    private static class CouponNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<CommonlyUsedBean> stringList;
        private Context mContext;
        private OnItemClickListener mOnClickListener;

        private CouponNameAdapter(Context mContext) {
            this.stringList = new ArrayList<>();
            this.mContext = mContext;
        }

        /**
         * A null list clears the current data instead of being stored, so getItemCount and
         * onBindViewHolder work on a non-null list.
         */
        public void setData(List<CommonlyUsedBean> dataList) {
            if (dataList == null) {
                clearData();
            } else {
                this.stringList = dataList;
                notifyDataSetChanged();
            }
        }

        private void clearData() {
            this.stringList.clear();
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
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            RangeViewHolder mHolder = (RangeViewHolder) viewHolder;
            final CommonlyUsedBean commonlyUsedBean = stringList.get(position);
            mHolder.mValue.setText(commonlyUsedBean.getStrValue());
            // The tap handler is attached only when a listener is already set. A listener set
            // after binding would reach only rows bound later, so the fragment sets it right after
            // setData.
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
            return stringList == null ? 0 : stringList.size();
        }

        private class RangeViewHolder extends RecyclerView.ViewHolder {
            TextView mValue;

            private RangeViewHolder(View itemView) {
                super(itemView);
                mValue = itemView.findViewById(R.id.itemCouponName);
            }
        }

        /**
         * The callback gets both the adapter position and the tapped item, so callers do not have
         * to look the item up again.
         */
        private interface OnItemClickListener {
            void onclick(int position, CommonlyUsedBean item);
        }
    }
}
