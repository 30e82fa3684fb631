/*
 * Coupon-creation screen with two pages in a ViewPager: first-month coupon on page 0 (type 1) and
 * cash coupon on page 1 (type 0). The radio buttons, their check-change listener and page swipes
 * each move the other control and set couponType, so the three always agree. Pressing save passes
 * the work to the fragment of the current type. The tenant and house details come from the
 * launching intent and are held in public fields.
 */
package net.quavaro.hosting.coupon.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.DateTimePickerDialogUtil;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.coupon.fragment.CashCouponFragment;
import net.quavaro.hosting.coupon.fragment.FirstMonthCouponFragment;

/**
 * 优惠券设置
 */

public class CouponCreateActivity extends AppCompatActivity implements View.OnClickListener, DateTimePickerDialogUtil.OnSureListener {
    private ImageView mTitleBack;
    private TextView mTitleBackTxt;
    private RadioGroup mRadioGroup;
    private RadioButton mFirstMonthRb, mCashCouponRb;
    private ViewPager mViewPager;

    /**
     * Filled from the intent in onCreate; the no-argument startActivity sends no extras, so these
     * are null in that case.
     */
    public String tenantId, rentType, houseId, roomId, tenantName;
    public String roomNumber;//房间编号
    public String houseNumber;
    public String houseArea;
    public String propertyAddress;//地址
    public String store;


    private List<Fragment> fragmentList;
    private FirstMonthCouponFragment firstMonthFragment;
    private CashCouponFragment cashFragment;
    private CouponCreateAdapter mAdapter;
    public Dialog loadingShow;

    private TextView mSaveTxt;
    /**
     * The default of 1 matches the radio button checked in initView and the pager's first page.
     */
    private int couponType = 1;   ///////优惠券类型       0代金券    1首月优惠券

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CouponCreateActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra keys here must match those read in onCreate.
     */
    public static void startActivity(Context context, String tenantId, String tenantName, String rentType, String houseId, String roomId) {
        Intent intent = new Intent(context, CouponCreateActivity.class);
        intent.putExtra("tenantId", tenantId);
        intent.putExtra("tenantName", tenantName);
        intent.putExtra("rentType", rentType);
        intent.putExtra("houseId", houseId);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_create);
        tenantId = getIntent().getStringExtra("tenantId");
        tenantName = getIntent().getStringExtra("tenantName");
        rentType = getIntent().getStringExtra("rentType");
        houseId = getIntent().getStringExtra("houseId");
        roomId = getIntent().getStringExtra("roomId");

        initView();
    }

    public void initView() {
        loadingShow = new Loading(this, R.style.MyDialog);
        mTitleBack = (ImageView) findViewById(R.id.couponCreateTitle_back);
        mTitleBack.setOnClickListener(this);
        mTitleBackTxt = (TextView) findViewById(R.id.couponCreateTitle_backTxt);
        mTitleBackTxt.setOnClickListener(this);
        mSaveTxt = (TextView) findViewById(R.id.couponCreateSave_btn);
        mSaveTxt.setOnClickListener(this);
        mFirstMonthRb = (RadioButton) findViewById(R.id.couponCreate_firstMonth_rb);
        mFirstMonthRb.setOnClickListener(this);
        mCashCouponRb = (RadioButton) findViewById(R.id.couponCreate_cashCoupon_rb);
        mCashCouponRb.setOnClickListener(this);
        mRadioGroup = (RadioGroup) findViewById(R.id.couponCreate_radioGroup);
        // Checked before the listener is attached, so this first check does not call
        // setCurrentItem while mViewPager is still unassigned.
        mRadioGroup.check(R.id.couponCreate_firstMonth_rb);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // setCurrentItem triggers onPageSelected, which checks the same button again;
                // RadioGroup ignores a check on the id already checked, so the two listeners do
                // not loop.
                switch (checkedId) {
                    case R.id.couponCreate_firstMonth_rb:
                        mViewPager.setCurrentItem(0);
                        couponType = 1;

                        break;
                    case R.id.couponCreate_cashCoupon_rb:
                        mViewPager.setCurrentItem(1);
                        couponType = 0;


                        break;
                }
            }
        });


        mViewPager = (ViewPager) findViewById(R.id.couponCreate_viewPager);
        fragmentList = new ArrayList<>();
        // The order of adds sets the page index: first-month is 0 and cash is 1, matching the
        // positions handled in onPageSelected.
        firstMonthFragment = FirstMonthCouponFragment.newInstance(1);
        fragmentList.add(firstMonthFragment);
        cashFragment = CashCouponFragment.newInstance(0);
        fragmentList.add(cashFragment);
        mAdapter = new CouponCreateAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter has exactly two pages, so only positions 0 and 1 arrive here.
                switch (position) {
                    case 0:
                        mRadioGroup.check(R.id.couponCreate_firstMonth_rb);
                        couponType = 1;
                        break;
                    case 1:
                        mRadioGroup.check(R.id.couponCreate_cashCoupon_rb);
                        couponType = 0;

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.couponCreateTitle_back:
            case R.id.couponCreateTitle_backTxt:
                finish();
                break;
            case R.id.couponCreateSave_btn:

                // Any couponType other than 1 goes to the cash fragment.
                if (couponType == 1) {
                    firstMonthFragment.createFirstMonthCoupon();

                } else {
                    cashFragment.createCashCoupon();
                }

                break;
            // A radio click is handled both here and by the check-change listener; both set the
            // same page and type, so the repeat has no effect.
            case R.id.couponCreate_firstMonth_rb:
                mViewPager.setCurrentItem(0);
                couponType = 1;
                break;
            case R.id.couponCreate_cashCoupon_rb:
                mViewPager.setCurrentItem(1);
                couponType = 0;
                break;
        }
    }


    @Override
    public void onSureListener(View view) {

    }

    /**
     * Serves pages from the list it is given. A null list counts as zero pages, so getItem is then
     * never asked for a position.
     */
    private class CouponCreateAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public CouponCreateAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }
}
