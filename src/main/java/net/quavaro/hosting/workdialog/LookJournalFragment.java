/*
 * Shows a journal screen with three tabs, each a JournalListFragment told its kind by the
 * "extra_journal_type" argument (0 received, 1 sent, 2 query), beside a template list that filters
 * all of them. onViewCreated builds the tabs, pager adapter, query popup and template list, then
 * posts the tab setup and first template load to run later on the UI thread. Selecting or
 * reselecting tab 2 opens JournalQueryPopup, whose result goes to the tab-2 fragment's query.
 * Clicking a template makes it the only checked entry in modleList and passes its id to every
 * tab's fragment.
 */
package net.quavaro.hosting.workdialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomViewPager;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.workdialog.bean.Bean_DiaryMain_List;
import net.quavaro.hosting.workdialog.bean.ModleSimple;

import org.kymjs.kjframe.utils.DensityUtils;

public class LookJournalFragment extends Fragment {

    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.modle_rv)
    RecyclerView modleRv;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    protected TabFragmentPagerAdapter mAdapter;
    protected ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    JournalListFragment queryFragment;
    JournalQueryPopup queryPopup;
    /**
     * Backing list of ModleRvAdapter; after onViewCreated its first entry is the "全部" item with an
     * empty id, and initModleData keeps it first when it refills the list.
     */
    private List<ModleSimple> modleList = new ArrayList<>();
    ModleRvAdapter modleRvAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_look_journal, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tab gets its own Bundle, so the three fragments differ only by this type value.
        Bundle receiverB = new Bundle();
        receiverB.putInt("extra_journal_type", 0);
        mTabs.clear();
        mTabs.add(new TabInfo(0, "我收到的", JournalListFragment.class, receiverB));
        Bundle sendB = new Bundle();
        sendB.putInt("extra_journal_type", 1);
        mTabs.add(new TabInfo(1, "我发出的", JournalListFragment.class, sendB));
        Bundle query = new Bundle();
        query.putInt("extra_journal_type", 2);

        // Only the query tab is built with an icon, matching the icon set on tab 2 in
        // initTabViews.
        mTabs.add(new TabInfo(2, "高级查询", R.drawable.tab_icon_application, JournalListFragment.class, query));

        // 设置adapter
        mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mTabs);
        viewpager.setAdapter(mAdapter);
        // Posting defers the tab setup until after onViewCreated returns, so queryPopup and
        // modleRvAdapter, created further down, already exist when it runs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewpager);
                // setupWithViewPager fills tabs from the adapter; they are removed so initTabViews
                // can add tabs with the custom tab_view_application layout instead.
                tabLayout.removeAllTabs();
                initTabViews();
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                //创建查询模块
                initModleData(false);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // All three TabInfo entries name JournalListFragment, which this cast relies on.
                JournalListFragment listFragment = (JournalListFragment) mAdapter.getItem(tab.getPosition());
                listFragment.sendShowDelete();
                // On first selection the popup is opened with false; a reselect passes true, which
                // is the only difference between the two branches.
                if (tab.getPosition() == 2) {
                    if (modleList == null) {
                        initModleData(true);
                    } else {
                        queryPopup.showPopup(getActivity(), LookJournalFragment.this, tabLayout, getActivity().findViewById(R.id.tab_bottom), false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 2) {
                    if (modleList == null) {
                        initModleData(true);
                    } else {
                        queryPopup.showPopup(getActivity(), LookJournalFragment.this, tabLayout, getActivity().findViewById(R.id.tab_bottom), true);
                    }
                }
            }
        });
        // Created here, after the listener is added but before any tab event can reach it from the
        // posted setup.
        queryPopup = new JournalQueryPopup();
        queryPopup.setcallBack(new JournalQueryPopup.CallBack() {
            @Override
            public void result(boolean isSend, boolean checkedComment, String readStatus, String acceptid, String startTime, String overTime) {
                // This local hides the field of the same name; the query always targets the
                // fragment at adapter position 2.
                JournalListFragment queryFragment = (JournalListFragment) mAdapter.getItem(2);
                queryFragment.query(isSend,checkedComment,readStatus,acceptid,startTime,overTime);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        modleRv.setLayoutManager(layoutManager);

        // A single checked "全部" entry is shown until the server's template list arrives.
        ModleSimple modleSimple;
        modleSimple = new ModleSimple("", "全部");
        modleSimple.setChecked(true);
        modleList.add(modleSimple);
        modleRvAdapter = new ModleRvAdapter();
        modleRv.setAdapter(modleRvAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for requests started by the popup come back to this fragment, so they are passed
        // on to it.
        queryPopup.onActivityResult(requestCode, resultCode, data);
    }

    private void initTabViews() {
        // Tabs are built from mTabs by fixed index, so mTabs must hold at least three entries.
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tab_view_application).setText(mTabs.get(0).getName()));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tab_view_application).setText(mTabs.get(1).getName()));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tab_view_application).setText(mTabs.get(2).getName()).setIcon(R.drawable.tab_icon_application));
        // Sets each tab icon's bottom margin to zero pixels; the cast assumes the icon sits in a
        // layout whose params support margins.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            ImageView icon = (ImageView) tabLayout.getTabAt(i).getCustomView().findViewById(android.R.id.icon);
            LinearLayout.MarginLayoutParams lp = (LinearLayout.MarginLayoutParams) icon.getLayoutParams();
            lp.bottomMargin = DensityUtils.dip2px(getActivity(), 0);
            icon.requestLayout();
        }
        // The TabLayout's first child is the LinearLayout holding the tab views; dividers are
        // drawn only between tabs, using gray_line with 1 dp padding.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.gray_line));
        linearLayout.setDividerPadding(DensityUtils.dip2px(getActivity(), 1));
    }

    /**
     * 设置未读评论数量
     */
    public void setnewsComment(int comment1) {
        // Tab 1's custom view exists only after the posted setup has run. For example, comment1 =
        // 3 shows "评3", while 0 or a negative count hides the badge.
        if (tabLayout.getTabAt(1).getCustomView() != null) {
            TextView newsTv = (TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.news_tv);
            if (comment1 > 0) {
                newsTv.setVisibility(View.VISIBLE);
                newsTv.setText("评" + comment1);
            } else {
                newsTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the company's templates from Config.ALL_MODLE, sending the current user's company id
     * as "companyid"; isShowQuery opens the query popup once the list has loaded.
     */
    private void initModleData(final boolean isShowQuery) {
        BaseRequest<Bean_DiaryMain_List> baseRequest = new BaseRequest<>();
        baseRequest.send(new TypeToken<Bean_DiaryMain_List>() {
                         }, Config.ALL_MODLE, "",
                new BaseRequest.ResultCallback<Bean_DiaryMain_List>() {
                    @Override
                    public void onError(String msg) {
                        // On failure only a toast is shown, and modleList keeps its current
                        // entries.
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_DiaryMain_List result) {
                        if (result != null) {
                            // A refill resets any earlier selection: the list becomes the checked
                            // "全部" item followed by the server's entries in their given order.
                            modleList.clear();
                            ModleSimple modleSimple;
                            modleSimple = new ModleSimple("", "全部");
                            modleSimple.setChecked(true);
                            modleList.add(modleSimple);
                            modleList.addAll(result.getResult());
                            modleRvAdapter.notifyDataSetChanged();
                            if (isShowQuery) {
                                queryPopup.showPopup(getActivity(), LookJournalFragment.this, tabLayout, getActivity().findViewById(R.id.tab_bottom), false);
                            }
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the popup is dismissed; the popup object itself survives until
        // the fragment is gone.
        unbinder.unbind();
        queryPopup.dismiss();
    }

    /**
     * Renders modleList directly, so callers must call notifyDataSetChanged after changing that
     * list or its checked flags.
     */
    class ModleRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the view has no layout params until the holder sets
            // them.
            return new AddressViewHolder(View.inflate(getActivity(), R.layout.item_look_journal_left, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            addressViewHolder.bind(modleList.get(position));
        }

        @Override
        public int getItemCount() {
            return modleList.size();
        }

        class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ModleSimple modleSimple;
            View view_left;
            TextView tv_name;
            LinearLayout ll_bg;

            public AddressViewHolder(View itemView) {
                super(itemView);
                // Without a parent at inflation the row would get default params; this forces it
                // to span the full list width.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
                view_left = itemView.findViewById(R.id.view_left);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                ll_bg= (LinearLayout) itemView.findViewById(R.id.ll_bg);
            }

            /**
             * The checked entry gets the common_bg background and a visible left marker; others
             * get white and an INVISIBLE marker, which keeps its space so text does not shift.
             */
            public void bind(ModleSimple modleSimple) {
                this.modleSimple=modleSimple;
                tv_name.setText(modleSimple.getTitle());
                if(modleSimple.isChecked()){
                    ll_bg.setBackgroundColor(getResources().getColor(R.color.common_bg));
                    view_left.setVisibility(View.VISIBLE);
                }else {
                    ll_bg.setBackgroundColor(getResources().getColor(R.color.white));
                    view_left.setVisibility(View.INVISIBLE);
                }
                ll_bg.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Clicking the entry that is already checked does nothing, so the fragments are
                // not asked to reload.
                if(!modleSimple.isChecked()){
                    for(int i=0;i<modleList.size();i++){
                        // indexOf finds the clicked object, so with [全部, A, B] and B clicked the
                        // flags become false, false, true.
                        modleList.get(i).setChecked(i==modleList.indexOf(modleSimple));

                    }
                    modleRvAdapter.notifyDataSetChanged();
                    int selectedPosition =tabLayout.getSelectedTabPosition();
                    // Every tab's fragment receives the new template id, not just the visible one;
                    // choosing "全部" passes its empty id.
                    for(int i=0;i<tabLayout.getTabCount();i++){
                        JournalListFragment listFragment = (JournalListFragment) mAdapter.getItem(i);
                        listFragment.changeModle(modleSimple.getId(),true);
                    }
                }
            }
        }
    }
}
