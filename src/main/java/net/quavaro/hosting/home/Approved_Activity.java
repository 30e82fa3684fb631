/*
 * Shows a two-page ViewPager: page 0 submits an application, and page 1 lists them and can be
 * searched. The ll_add and ll_look rows and swiping both change the page, and MyPagerListener
 * keeps the checkboxes, text colours, title and search button in step with it. The search bar
 * opens and closes by animating llParent's translationY, toggled through isSearch. Pressing Enter
 * in edtSearch closes the bar and hands the text to lookApplicationFragment.search. The adapter's
 * instantiateItem swaps the list entries and fields for the fragments the FragmentManager really
 * holds.
 */
package net.quavaro.hosting.home;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;

public class Approved_Activity extends FragmentActivity {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;

    private Add_Application_Fragment add_application_fragment;
    private Old_LookApplicationFragment lookApplicationFragment;
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.cb_add)
    CheckBox cbAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.cb_look)
    CheckBox cbLook;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_search_out)
    LinearLayout ll_search_out;
    /**
     * Order sets the page positions: index 0 is the add fragment and index 1 the look fragment;
     * the adapter reads and overwrites entries.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    ObjectAnimator animator;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    boolean isSearch = false;//是否展开搜索框
    /**
     * Offset of the closed search bar: animating 0 to -100 hides it and -100 to 0 shows it.
     */
    int translationY = -100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved);
        ButterKnife.bind(this);
        initView();


    }


    private void initView() {
//设置viewpage监听，默认选中申请
        viewpage.setOnPageChangeListener(new MyPagerListener());
        add_application_fragment = new Add_Application_Fragment();
        fragmentList.add(add_application_fragment);
        lookApplicationFragment = new Old_LookApplicationFragment();
        fragmentList.add(lookApplicationFragment);
        MyViewpagerAdapter adapter = new MyViewpagerAdapter(getSupportFragmentManager());
        viewpage.setAdapter(adapter);
        viewpage.setCurrentItem(0);
        // Sets by hand the same state that onPageSelected(0) applies.
        cbAdd.setChecked(true);
        tvAdd.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
        cbLook.setChecked(false);
        tvLook.setTextColor(getResources().getColor(R.color.add_application_text_color));
        title.setText("申请");


        initSearch();


    }


    private void initSearch() {
        // Both start hidden; ll_search appears only while page 1 is shown.
        ll_search_out.setVisibility(View.GONE);
        ll_search.setVisibility(View.GONE);

        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Only the key-down of Enter runs the search; the key-up is consumed so it
                    // goes no further.
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    isSearch = false;
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

                    }


                    // Starts the closing animation and ends with ll_search_out gone, leaving
                    // isSearch false.
                    ll_search_out.setVisibility(View.VISIBLE);
                    animator = ObjectAnimator.ofFloat(llParent, "translationY", 0, translationY);
                    animator.setDuration(150);
                    animator.start();
                    ll_search_out.setVisibility(View.GONE);
                    // Passes the current text, which may be empty, to the list fragment.
                    lookApplicationFragment.search(edtSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }


    @OnClick({R.id.backbtn, R.id.ll_search, R.id.ll_delete, R.id.ll_add, R.id.ll_look})
    public void onClickButter(View view) {

        switch (view.getId()) {
//添加返回键
            case R.id.backbtn:
                finish();
                break;
//显示搜索框
            case R.id.ll_search:
                // isSearch records whether the bar is open, so each tap runs the opposite
                // animation.
                if (isSearch) {
                    isSearch = false;
                    ll_search_out.setVisibility(View.VISIBLE);
                    animator = ObjectAnimator.ofFloat(llParent, "translationY", 0, translationY);
                    animator.setDuration(150);
                    animator.start();
                    ll_search_out.setVisibility(View.GONE);
                } else {
                    isSearch = true;
                    ll_search_out.setVisibility(View.VISIBLE);
                    animator = ObjectAnimator.ofFloat(llParent, "translationY", translationY, 0);
                    animator.setDuration(150);
                    animator.start();
                }
                break;
//清空一级搜索输入框
            case R.id.ll_delete:
                edtSearch.setText("");
                break;
//设置页面
            case R.id.ll_add:
                // ll_search is hidden on page 0 and shown on page 1, matching onPageSelected.
                ll_search.setVisibility(View.GONE);
                viewpage.setCurrentItem(0);
                break;
            case R.id.ll_look:
                ll_search.setVisibility(View.VISIBLE);
                viewpage.setCurrentItem(1);
                break;
        }
    }

    /**
     * Serves pages from fragmentList, so getCount is 2 after initView.
     */
    public class MyViewpagerAdapter extends FragmentPagerAdapter {
        public MyViewpagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore, super returns the fragment kept by the FragmentManager, not the one
            // created in initView, so the list and the typed fields are updated to it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            if (fragment instanceof Add_Application_Fragment) {
                add_application_fragment = (Add_Application_Fragment) fragment;
            } else if (fragment instanceof Old_LookApplicationFragment) {
                lookApplicationFragment = (Old_LookApplicationFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Reacts only to page selection; positions other than 0 and 1 change nothing.
     */
    class MyPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * This method will be invoked when a new page becomes selected.
         * position: Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    //提交申请
                    cbAdd.setChecked(true);
                    tvAdd.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                    cbLook.setChecked(false);
                    tvLook.setTextColor(getResources().getColor(R.color.add_application_text_color));
                    title.setText("申请");
                    ll_search.setVisibility(View.GONE);
                    break;
                case 1:
                    //申请管理
                    cbAdd.setChecked(false);
                    tvAdd.setTextColor(getResources().getColor(R.color.add_application_text_color));
                    cbLook.setChecked(true);
                    tvLook.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                    title.setText("申请管理");
                    ll_search.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

    }
}
