/*
 * Fills a RecyclerView list of contract-expiry records, where each row shows either owner (host)
 * or tenant data. The two constructor flags choose which getters and labels each row uses. isHost
 * switches between owner and tenant fields. isFocus picks building versus house number in the
 * title and, for tenants, a deposit plus year-month-day term layout. Tapping the phone text asks
 * for confirmation before dialing, and tapping the row opens ExpirationOfContractDetailActivity
 * for a result, passing the record's ids, the row position and both flags as strings.
 */
package net.quavaro.hosting.datareport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.datareport.bean.BeanExpirationOfContract;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.PhoneUtils;

/**
 * 续约纠偿
 */

public class Adapter_RenterExpirationOfContract extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These are the backing rows, read by position. The caller's list is stored, not copied, and
     * may be null, which getItemCount treats as empty.
     */
    private ArrayList<BeanExpirationOfContract.ResultBean> list;
    /**
     * Kept as an Activity rather than a plain Context because the row click needs
     * startActivityForResult.
     */
    private Activity mContext;
    private LayoutInflater mLayoutInflate;
    //true 焦点
    private boolean isFocus = false;
    //true 委托
    private boolean isHost = false;

    /**
     * Both flags are fixed for the adapter's life, so switching between owner and tenant or focus
     * mode means creating a new adapter.
     */
    public Adapter_RenterExpirationOfContract(Activity context, ArrayList<BeanExpirationOfContract.ResultBean> list, boolean isHost, boolean isFocus) {
        this.list = list;
        mContext = context;
        mLayoutInflate = LayoutInflater.from(context);
        this.isHost = isHost;
        this.isFocus = isFocus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new VH(mLayoutInflate.inflate(R.layout.item_expirationofcontract, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns a VH for every viewType.
        VH mVH = (VH) holder;
        final BeanExpirationOfContract.ResultBean bean = list.get(position);
        // Both branches set all four key labels on every bind, so a recycled holder never keeps a
        // label from the other mode.
        if (isHost) {
            mVH.hostnameKey.setText("业  主 姓 名：");
            mVH.hosttelKey.setText("业主电话：");
            mVH.renttime_key.setText("托管时间：");
            mVH.saleman_key.setText("收房业务员：");
            // The title is store, then an optional group tag, the address, building (focus) or
            // house number, and an optional room suffix. For example, store "A", grouping "3",
            // address "B", house number "12" and room "5" give "A[3组]  B12-5"; with empty grouping
            // and room they give "A  B12".
            if (TextUtils.isEmpty(bean.getGrouping())) {
                if (TextUtils.isEmpty(bean.getRoomNumber())) {
                    mVH.head.setText(bean.getStore() + "  " + bean.getPropertyAdrr() + (isFocus ? bean.getBuilding() : bean.getHouseNumber()));
                } else {
                    mVH.head.setText(bean.getStore() + "  " + bean.getPropertyAdrr() + (isFocus ? bean.getBuilding() : bean.getHouseNumber()) + "-" + bean.getRoomNumber());
                }
            } else {
                if (TextUtils.isEmpty(bean.getRoomNumber())) {
                    mVH.head.setText(bean.getStore() + "[" + bean.getGrouping() + "组]  " + bean.getPropertyAdrr() + (isFocus ? bean.getBuilding() : bean.getHouseNumber()));
                } else {
                    mVH.head.setText(bean.getStore() + "[" + bean.getGrouping() + "组]  " + bean.getPropertyAdrr() + (isFocus ? bean.getBuilding() : bean.getHouseNumber()) + "-" + bean.getRoomNumber());
                }
            }

            mVH.rentprice.setText(bean.getJoePrice());
            mVH.renttime.setText(bean.getNewContractYear());
            mVH.saleman.setText(bean.getHostingSalesMan());
            // The owner end time goes through Ctime.getTimestampToString, whereas the focus tenant
            // branch below shows getLease_endtime unchanged.
            mVH.endtime.setText(Ctime.getTimestampToString(bean.getHostingEndtime()));
            mVH.hosttel.setText(bean.getHousingPhone());
            mVH.hostname.setText(bean.getHouseName());
            mVH.fellowmessage.setText(bean.getMemoContent());

        } else {//租客信息
            // The tenant title follows the same four-way rule as the owner title above.
            if (TextUtils.isEmpty(bean.getGrouping())) {
                if (TextUtils.isEmpty(bean.getRoomNumber())) {
                    mVH.head.setText(bean.getStore() + "  " + bean.getPropertyAdrr() + (isFocus ? bean.getBuilding() : bean.getHouseNumber()));
                } else {
                    mVH.head.setText(bean.getStore() + "  " + bean.getPropertyAdrr() + (isFocus ? bean.getBuilding() : bean.getHouseNumber()) + "-" + bean.getRoomNumber());
                }
            } else {
                if (TextUtils.isEmpty(bean.getRoomNumber())) {
                    mVH.head.setText(bean.getStore() + "[" + bean.getGrouping() + "组]  " + bean.getPropertyAdrr() + (isFocus ? bean.getBuilding() : bean.getHouseNumber()));
                } else {
                    mVH.head.setText(bean.getStore() + "[" + bean.getGrouping() + "组]  " + bean.getPropertyAdrr() + (isFocus ? bean.getBuilding() : bean.getHouseNumber()) + "-" + bean.getRoomNumber());
                }
            }
            // hosttel and hostname are reused for the tenant's phone and name; only their labels
            // differ from the owner case.
            mVH.hosttel.setText(bean.getPhone());
            mVH.hostname.setText(bean.getName());
            mVH.hostnameKey.setText("租  客 姓 名：");
            mVH.renttime_key.setText("租赁期限：");
            mVH.hosttelKey.setText("租客电话：");
            // Focus tenants show the deposit in the saleman slot and build the term from three
            // parts, so limits 1, 6 and 0 produce "1年6月0天".
            if (isFocus) {
                mVH.saleman_key.setText("押　　　金：");
                mVH.endtime.setText(bean.getLease_endtime());
                mVH.saleman.setText(bean.getDeposit_money() + "元");
                mVH.renttime.setText(bean.getLimit_year() + "年" + bean.getLimit_month() + "月" + bean.getLimit_day() + "天");
                mVH.rentprice.setText(bean.getRents_money() + " 元");
                mVH.fellowmessage.setText(bean.getMemoContent());
            } else {
                // Non-focus tenants use the salesman label and a timestamp-converted lease end,
                // like the owner branch.
                mVH.saleman_key.setText("收房业务员：");
                mVH.endtime.setText(Ctime.getTimestampToString(bean.getLeaseEndtime()));
                mVH.saleman.setText(bean.getTenants_salesman_name());
                mVH.renttime.setText(bean.getNewContractYear());
                mVH.rentprice.setText(bean.getRentsMoney() + " 元");

                mVH.fellowmessage.setText(bean.getMemoContent());
            }
        }
        // The number is read back from the view after the branches above filled it, so it is the
        // shown owner or tenant phone, trimmed. The listener captures this string, not the view.
        final String phoneNum = mVH.hosttel.getText().toString().trim();
        mVH.hosttel.setOnClickListener(v -> {
            DialogUtils.normalDialog(mContext, "温馨提示", "是否拨打电话？", "确定", "取消", new OnSelectedListenner() {
                @Override
                public void positive() {
                    // The empty check runs only after the user confirms, so a row with no phone
                    // still shows the dialog and then a toast.
                    if (TextUtils.isEmpty(phoneNum))
                        Ctoast.show("电话为空", Toast.LENGTH_SHORT);
                    else
                        PhoneUtils.makePhone(phoneNum, mContext);
                }

                // Cancel needs no action here.
                @Override
                public void nagetive() {

                }
            });
        });
        // Extras are stored under plain string keys: housingid, saleType, tenantsId, roomId,
        // position and type. Any reader of this intent must use the same spellings.
        mVH.itemLl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ExpirationOfContractDetailActivity.class);
            Bundle b = new Bundle();
            b.putString("housingid", bean.getHousingId());
            //判断区分 焦点，放房，托管数据
            if (isFocus) {
                // In focus mode saleType is the fixed "focus" rather than the record's getType1
                // value.
                b.putString("saleType", "focus");
            } else {
                b.putString("saleType", bean.getType1());
            }
            b.putString("tenantsId", bean.getTenantsId());
            b.putString("roomId", bean.getRoomId());
            // position is the adapter index captured when this row was bound.
            b.putInt("position", position);
            if (isHost) {
                b.putString("type", "host");
            } else {
                b.putString("type", "renter");
            }
            intent.putExtras(b);
            // Request code 7 identifies this launch when the activity receives the result.
            mContext.startActivityForResult(intent, 7);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return null == list ? 0 : list.size();
    }

    /**
     * A non-static inner class whose package-visible fields are filled by
     * Adapter_RenterExpirationOfContract$VH_ViewBinding.
     */
    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.head)
        TextView head;
        @BindView(R.id.rentprice)
        TextView rentprice;
        @BindView(R.id.renttime)
        TextView renttime;
        @BindView(R.id.saleman)
        TextView saleman;
        @BindView(R.id.endtime)
        TextView endtime;
        @BindView(R.id.hosttel_key)
        TextView hosttelKey;
        @BindView(R.id.renttime_key)
        TextView renttime_key;

        @BindView(R.id.hosttel)
        TextView hosttel;
        @BindView(R.id.hostname_key)
        TextView hostnameKey;
        @BindView(R.id.hostname)
        TextView hostname;
        @BindView(R.id.fellowmessage)
        TextView fellowmessage;
        @BindView(R.id.saleman_key)
        TextView saleman_key;
        @BindView(R.id.item_ll)
        LinearLayout itemLl;


        public VH(View itemView) {
            super(itemView);
            // Binding happens once per holder, in the constructor, so later binds reuse the same
            // view references. The returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }


}
