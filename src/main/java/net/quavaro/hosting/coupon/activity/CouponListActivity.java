/*
 * Shows a pull-to-refresh, paged list of coupons for one company and tenant, and opens a detail
 * screen when a row is tapped. initData sends the company id, tenant id and page number to the
 * coupon list endpoint. Page 1 replaces the adapter's rows and later pages are appended, and
 * load-more stays on while the server reports more pages. The index field is the shared page
 * cursor: onRefresh and errors set it back to 1, and each non-null response advances it. When the
 * detail screen returns a status, the matching row is updated in place.
 */
package net.quavaro.hosting.coupon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.CouponView;
import net.quavaro.hosting.coupon.bean.CommonlyUsedBean;
import net.quavaro.hosting.coupon.bean.CouponDetailBean;
import net.quavaro.hosting.coupon.bean.CouponListResultBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;

public class CouponListActivity extends AppCompatActivity implements  OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.backbtn)
    ImageView mBackBtn;
    @BindView(R.id.backTxt)
    TextView mBackTxt;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycler;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeLayout;
    private View header;
    private View footer;
    private CouponListAdapter mAdapter;
    /**
     * Page number sent with the next request; after each non-null response it points at the page
     * not yet loaded.
     */
    private int index=1;
    private String tenantId;
    private String companyId;
    private List<CommonlyUsedBean> nameList = new ArrayList<>();

    /**
     * The extra keys here must match the ones onCreate reads, because both ids are taken only from
     * these extras.
     */
    public static void startActivity(Context context,String tenantId,String companyId) {
        Intent intent = new Intent(context, CouponListActivity.class);
        intent.putExtra("tenantId",tenantId);
        intent.putExtra("companyId",companyId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        tenantId = getIntent().getStringExtra("tenantId");
        companyId = getIntent().getStringExtra("companyId");
        // Binding has to come before initView, which uses mRecycler and mSwipeLayout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdapter = new CouponListAdapter(this);
        mRecycler.setAdapter(mAdapter);
        // Header and footer are inflated against the swipe layout without attaching, so their
        // layout params apply and the swipe layout adds them itself.
        footer = getLayoutInflater().inflate(R.layout.layout_refresh_footer,mSwipeLayout,false);
        mSwipeLayout.setLoadMoreFooterView(footer);
        header = getLayoutInflater().inflate(R.layout.layout_refresh_header,mSwipeLayout,false);
        mSwipeLayout.setRefreshHeaderView(header);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadMoreListener(this);
        // Opens the detail screen with request code 10001, the same code onActivityResult checks
        // when the new status comes back.
        mAdapter.setOnClickListener(new CouponListAdapter.OnItemClickListener() {
            @Override
            public void onclick(int position,CouponListResultBean.CouponBean couponBean) {
                CouponDetailActivity.startActivityForResult(CouponListActivity.this,couponBean.getId(),10001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns are handled. The returned voucher's id is compared with each
        // row's id, and the first match takes the new status, so only that one row is rebound.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 10001:
                    CouponDetailBean.VoucherBean couponBean = (CouponDetailBean.VoucherBean) data.getSerializableExtra("EXTRA_REQUEST");
                    List<CouponListResultBean.CouponBean> list = mAdapter.getDataList();
                    for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                        CouponListResultBean.CouponBean bean = mAdapter.getDataList().get(i);
                        if(TextUtils.equals(couponBean.getId(),bean.getId())){
                            bean.setStatus(couponBean.getStatus());
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    break;
            }
        }
    }

    private void initData() {
        // The values array and the key names after it are paired by position: companyId to
        // companyid, tenantId to tenants_id, index to currentPage. index is read when the request
        // is built, so callers must set it before calling.
        new BaseRequest<CouponListResultBean>().send(new TypeToken<CouponListResultBean>(){}, Config.COUPON_LIST, "", new BaseRequest.ResultCallback<CouponListResultBean>() {
            @Override
            public void onError(String e) {
                Ctoast.show("数据错误",Toast.LENGTH_SHORT);
                // With the cursor back at 1, the next load-more or refresh asks for page 1 again,
                // and that response replaces the rows.
                index = 1;
                overRefresh();
            }

            @Override
            public void onResult(CouponListResultBean bean) {
                if(bean != null){
                    int totalPage = bean.getMaxpage();
                    // Page 1 replaces all rows, which is how a refresh drops earlier pages; any
                    // higher page is appended after them.
                    if(index == 1){
                        mAdapter.setData(bean.getResult());
                    }else{
                        overRefresh();
                        mAdapter.addData(bean.getResult());
                    }
                    overRefresh();
                    // Example with maxpage 3: page 1 arrives with index 1, 3 > 1 keeps load-more
                    // on and index becomes 2. Page 2 gives 3 > 2 and index 3. Page 3 gives 3 > 3,
                    // which is false, so load-more is switched off and index becomes 4.
                    boolean isEnable = totalPage > index;
                    mSwipeLayout.setLoadMoreEnabled(isEnable);
                    index++;

                }else{
                    overRefresh();
                }
            }
        },new String[]{companyId, tenantId, "" + index},"companyid","tenants_id","currentPage");
    }

    @Override
    public void onLoadMore() {
        // Requests the page held in index, which the last non-null response already advanced.
        initData();
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the request ask for page 1 and makes the response replace the
        // list.
        index = 1;
        initData();
    }

    @OnClick({R.id.backbtn, R.id.backTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
            case R.id.backTxt:
                finish();
                break;
        }
    }

    /**
     * Stops whichever indicator is running, refresh or load-more, so one call serves both paths.
     * The null check covers a layout whose binding has been cleared by unbind.
     */
    public void overRefresh() {
        if (mSwipeLayout != null) {
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
    }



    /**
     * Keeps the rows in couponList; the activity reads that same list through getDataList to
     * change a row's status after the detail screen returns.
     */
    private static class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private List<CouponListResultBean.CouponBean> couponList = new ArrayList<>();
        private OnItemClickListener mOnClickListener;
        private OnItemLongClickListener mLongClickListener;
        private List<CommonlyUsedBean> nameList = new ArrayList<>();

        private CouponListAdapter(Context context) {
            mContext = context;
        }

        public void setData(List<CouponListResultBean.CouponBean> coupons,List<CommonlyUsedBean> nameList) {
            if (coupons == null) {
                clearData();
            } else {
                this.nameList = nameList;
                couponList = coupons;
                notifyDataSetChanged();
            }
        }
        /**
         * A null list clears the current rows instead of being stored. Otherwise the given list
         * object itself is kept, and later addData calls append into it.
         */
        public void setData(List<CouponListResultBean.CouponBean> coupons) {
            if (coupons == null) {
                clearData();
            } else {
                couponList = coupons;
                notifyDataSetChanged();
            }
        }


        private void clearData() {
            couponList.clear();
            notifyDataSetChanged();
        }

        public List<CouponListResultBean.CouponBean> getDataList() {
            return couponList;
        }

        /**
         * Null inputs are treated as empty lists. Only the new range is announced, after the
         * existing rows: 10 rows plus 5 notifies a start of 10 and a count of 5.
         */
        private void addData(List<CouponListResultBean.CouponBean> coupons, List<CommonlyUsedBean> nameList) {
            if (coupons == null) coupons = new ArrayList<>();
            if (nameList == null) nameList = new ArrayList<>();
            int oldSize = couponList.size();
            int insertSize = coupons.size();
            couponList.addAll(coupons);
            this.nameList = nameList;
            notifyItemRangeInserted(oldSize, insertSize);
        }
        /**
         * Null counts as empty, which inserts nothing. For example, 20 existing rows plus 10 new
         * ones notifies positions 20 to 29 (start 20, count 10).
         */
        private void addData(List<CouponListResultBean.CouponBean> coupons) {
            if (coupons == null) coupons = new ArrayList<>();
            int oldSize = couponList.size();
            int insertSize = coupons.size();
            couponList.addAll(coupons);
            notifyItemRangeInserted(oldSize, insertSize);
        }

        public void setOnClickListener(OnItemClickListener mOnClickListener) {
            this.mOnClickListener = mOnClickListener;
        }

        public void setLongClickListener(OnItemLongClickListener mLongClickListener) {
            this.mLongClickListener = mLongClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return new CouponListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            CouponListViewHolder holder = (CouponListViewHolder) viewHolder;
            final CouponListResultBean.CouponBean coupon = couponList.get(i);

            coupon.getVoucherType();

            // status picks the review branch below; type only matters inside the status 2 branch.
            int auditedStatus = coupon.getStatus();
            int useStatus = coupon.getType();

            String couponTitle  = coupon.getName();

            holder.mCouponMoney.setText(coupon.getValue());
            holder.mCouponType.setText("代金券");
            holder.mCouponTitle.setText(couponTitle);
            // Both labels are prefixed with fixed Chinese captions, and the type text is always
            // the same fixed string.
            holder.mCouponCreateTime.setText("生效时间："+ coupon.getEffectTime());
            holder.mCouponReason.setText("获券原因："+ coupon.getReason());

            /**
             * 判断审核状态
             * 1-待审核 2-已审核 3-已拒绝
             * 已审核是指无论是否使用了的已经审核通过了的
             */
            if(auditedStatus == 1){
                //待审核

                holder.mAuditedStatusImg.setVisibility(View.VISIBLE);
                holder.mAuditedStatusImg.setImageResource(R.mipmap.coupon_unaudited);
                holder.mUseStatusImg.setVisibility(View.GONE);
                holder.mCouponView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.orange_ff8400));
                holder.couponContent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.orange_fffaf2));
                holder.mCouponTitle.setTextColor(ContextCompat.getColor(mContext,R.color.orange_ff8400));

            }else if(auditedStatus == 2){
                //已审核

                holder.mAuditedStatusImg.setVisibility(View.GONE);
                // With status 2, type 1 hides the use-status image and keeps the orange colours.
                // Any other type shows the coupon_used image with grey colours.
                holder.mUseStatusImg.setVisibility(useStatus == 1 ? View.GONE : View.VISIBLE);
                holder.mUseStatusImg.setImageResource(useStatus == 1 ? R.mipmap.coupon_not_used : R.mipmap.coupon_used);
                holder.mCouponView.setBackgroundColor(ContextCompat.getColor(mContext,useStatus == 1 ? R.color.orange_ff8400 : R.color.grey_cc));
                holder.couponContent.setBackgroundColor(ContextCompat.getColor(mContext,useStatus == 1 ? R.color.orange_fffaf2 : R.color.add_delivry_title_grey));
                holder.mCouponTitle.setTextColor(ContextCompat.getColor(mContext,useStatus == 1 ? R.color.orange_ff8400 : R.color.grey_99));

            }else if(auditedStatus == 3){
                //已拒绝

                holder.mAuditedStatusImg.setVisibility(View.VISIBLE);
                // Holders are reused, so each branch sets visibility, image and colours again. A
                // status outside 1 to 3 leaves these views as the previous row bound to this
                // holder set them.
                holder.mUseStatusImg.setVisibility(View.GONE);
                holder.mAuditedStatusImg.setImageResource(R.mipmap.coupon_refue);
                holder.mCouponView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.grey_cc));
                holder.couponContent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.add_delivry_title_grey));
                holder.mCouponTitle.setTextColor(ContextCompat.getColor(mContext,R.color.grey_99));

            }

            // The listener captures the position and coupon at bind time, and it is attached only
            // if one was set before this row was bound.
            if (mOnClickListener != null) {
                //进入详情
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onclick(i, coupon);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return couponList == null ? 0 : couponList.size();
        }

        private interface OnItemClickListener {
            void onclick(int position,CouponListResultBean.CouponBean couponBean);
        }

        private interface OnItemLongClickListener {
            void onclick(CouponListViewHolder holder,CouponListResultBean.CouponBean couponBean);
        }

        private class CouponListViewHolder extends RecyclerView.ViewHolder {

            LinearLayout couponLinear;
            FrameLayout couponContent;
            CouponView mCouponView;
            TextView mCouponMoney;
            TextView mCouponType;
            TextView mCouponTitle;
            TextView mCouponCreateTime;
            TextView mCouponReason;
            ImageView mAuditedStatusImg;
            ImageView mUseStatusImg;

            /**
             * Each view is looked up once when the holder is created, so binding only has to set
             * values.
             */
            private CouponListViewHolder(View item) {
                super(item);
                couponLinear = (LinearLayout) item.findViewById(R.id.itemCoupon_linear);
                couponContent = (FrameLayout) item.findViewById(R.id.itemCouponContent_fly);
                mCouponView = (CouponView) item.findViewById(R.id.itemCouponMoney_linear);
                mCouponMoney = (TextView) item.findViewById(R.id.itemCouponMoney_txt);
                mCouponType = (TextView) item.findViewById(R.id.itemCouponType_txt);
                mCouponTitle = (TextView) item.findViewById(R.id.itemCouponTitle_txt);
                mCouponCreateTime = (TextView) item.findViewById(R.id.itemCouponCreateTime_txt);
                mCouponReason = (TextView) item.findViewById(R.id.itemCouponReason_txt);
                mAuditedStatusImg = (ImageView) item.findViewById(R.id.itemCouponAudited_img);
                mUseStatusImg = (ImageView) item.findViewById(R.id.itemCouponUse_img);

            }

        }

    }

}
