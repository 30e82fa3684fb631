/*
 * Lists approval templates grouped under their first-level menus in a RecyclerView, and opens a
 * settings screen for the tapped template. Each onResume runs initData, which fetches menus and
 * templates for the user's company. It flattens them into datas as a header bean followed by that
 * menu's templates, then notifies the adapter. DataAdapter reads datas directly and picks each
 * row's type from the element's class. For the menu with id "1", the ids of its first two
 * templates are stored for gotoSetting; templates under other menus open SettingOtherRuleActivity
 * instead.
 */
package net.quavaro.hosting.home.approvalrules;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.home.SettingLeaveRuleActivity;
import net.quavaro.hosting.home.SettingOtherRuleActivity;
import net.quavaro.hosting.home.bean.ApprovalRuleHomeBean;
import net.quavaro.hosting.home.bean.ApprovedListBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.recycledivider.RecycleViewDivider;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.CommonListItemView;
import net.quavaro.hosting.workdialog.bean.ModleSimple;

public class ApprovalRuleHomeFragment1 extends FragmentBase {
    /**
     * Model type sent for the first template under menu "1"; the second gets MODLE_TYPE_QINGJIA
     * and the others get -1.
     */
    public static final int MODLE_TYPE_DAKA = 1;

    public static final int MODLE_TYPE_QINGJIA = 2;
    @BindView(R.id.list_rv)
    RecyclerView ruleRv;


    /**
     * Set only when menu "1" has at least two templates; otherwise it keeps the value from an
     * earlier load, or null.
     */
    String mDakaId;
    String mQingJiaId;
    Unbinder unbinder;
    DataAdapter mAdapter;
    /**
     * Flat list backing DataAdapter that mixes ApprovalRuleHomeBean headers with ModleSimple
     * items; getItemViewType relies on it holding only these two types.
     */
    List<Object> datas = new ArrayList<>();


    public Dialog loadingShow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_approval_rule_home, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * The adapter is attached once here, while data arrives later from onResume and is pushed with
     * notifyDataSetChanged.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new DataAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        ruleRv.setLayoutManager(manager);
        // Adds a divider between rows with size 2 and a fixed ARGB colour.
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, 0xFF49484A);
        ruleRv.addItemDecoration(divider);
        ruleRv.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the list is refreshed when the user returns from a
        // settings screen.
        initData();
    }

    /**
     * Sends the menu request with the user's company id under the key companyid; both callbacks
     * dismiss the loading dialog before handling the outcome.
     */
    private void initData() {
        showLoading();
        new BaseRequest<ApprovedListBean>().send(new TypeToken<ApprovedListBean>() {
                                                 }, Config.GETAPPLYMENU,
                "", new BaseRequest.ResultCallback<ApprovedListBean>() {

                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                     }

                    @Override
                    public void onResult(ApprovedListBean result) {
                        loadingShow.dismiss();
                        // When the menu list is null or empty, datas is not cleared, so the
                        // previous rows stay.
                        if (result != null && null!= result.getApplyFirstmenus()
                                && !result.getApplyFirstmenus().isEmpty()){
                            // Clearing before the refill keeps repeated resumes from appending
                            // duplicate rows.
                            datas.clear();
                            // For each menu in server order, adds its header and then every
                            // template whose parent id matches. For example, menus A and B with
                            // templates t1 (parent B), t2 (A) and t3 (A) give [A, t2, t3, B, t1].
                            for (int i = 0; i < result.getApplyFirstmenus().size(); i++) {
                                List<ModleSimple> modleSimple = new ArrayList<>();
                                ApprovalRuleHomeBean homeBean = new ApprovalRuleHomeBean();
                                homeBean.setKindname(result.getApplyFirstmenus().get(i).getText());
                                homeBean.setKindid(result.getApplyFirstmenus().get(i).getId());
                                datas.add(homeBean);
                                for (int j = 0; j < result.getApplyTemplates().size(); j++) {
                                    if (result.getApplyFirstmenus().get(i).getId()
                                            .equals(result.getApplyTemplates().get(j).getParentid())){
                                        ModleSimple child2 = new ModleSimple();
                                        child2.setId(result.getApplyTemplates().get(j).getId());
                                        child2.setParentid(result.getApplyTemplates().get(j).getParentid());
                                        child2.setUrl(result.getApplyTemplates().get(j).getImgurl());
                                        child2.setTitle(result.getApplyTemplates().get(j).getText());
                                        child2.setUserjson(result.getApplyTemplates().get(j).getUserjson());
                                        child2.setApplymantype(result.getApplyTemplates().get(j).getApplymantype());
                                        modleSimple.add(child2);
                                    }
                                }
                                // The templates are appended right after their header, which is
                                // the grouping the adapter displays.
                                datas.addAll(modleSimple);
                                if ("1".equals(result.getApplyFirstmenus().get(i).getId())){//打卡和请假的id
                                    // With fewer than two templates under this menu, both ids keep
                                    // their previous values.
                                    if (modleSimple.size() >=2){
                                        mDakaId = modleSimple.get(0).getId();
                                        mQingJiaId = modleSimple.get(1).getId();
                                    }

                                }

                            }
                            // Full refresh, because datas was rebuilt wholesale rather than
                            // changed item by item.
                            mAdapter.notifyDataSetChanged();
                        }
                    }


                },new String[]{Find_User_Company_Utils.FindUser().getCompanyid()},"companyid");
    }

    /**
     * Does nothing when the dialog is already visible; otherwise it shows the dialog through
     * runOnUiThread, which needs an attached activity.
     */
    private void showLoading() {
        if (loadingShow == null) {
            loadingShow = new Loading(getActivity(), R.style.MyDialog);
        }
        if (!loadingShow.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingShow.show();
                }
            });
        }
    }



    /**
     * Opens SettingOtherRuleActivity and passes only the template id under the key "modleId".
     */
    private void gonewSetting(ModleSimple bean) {
        Intent in =new Intent(getActivity(), SettingOtherRuleActivity.class);
        in.putExtra("modleId",bean.getId());
        startActivity(in);

    }

    /**
     * If mDakaId is "a" and mQingJiaId is "b", tapping "a" sends modleType 1 with sysId "b",
     * tapping "b" sends 2 with "a", and any other template sends -1 with null.
     */
    private void gotoSetting(ModleSimple bean) {
        String sysId = null;
        int modleType = -1;
        if (bean.getId().equals(mDakaId)) {
            sysId = mQingJiaId;
            modleType = MODLE_TYPE_DAKA;
        } else if (bean.getId().equals(mQingJiaId)) {
            sysId = mDakaId;
            modleType = MODLE_TYPE_QINGJIA;
        }
        Intent in =new Intent(getActivity(), SettingLeaveRuleActivity.class);
        in.putExtra("modleId",bean.getId());
        in.putExtra("modleType",modleType);
        in.putExtra("sysId",sysId);
        startActivity(in);

    }

    /**
     * Turns each element of datas into a header row or a template row; getItemCount tracks datas
     * directly, so the list must change only before notifyDataSetChanged.
     */
    class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final static int TYPE_TYPE = 1;
        private final static int TYPE_CHILD = 2;

        /**
         * The row type comes from the class of the element at that position rather than from a
         * stored field.
         */
        @Override
        public int getItemViewType(int position) {
            //区分位置，1有布局
            if (datas.get(position) instanceof ApprovalRuleHomeBean) {
                return TYPE_TYPE;
            } else {
                return TYPE_CHILD;
            }
        }

        /**
         * viewHolder would stay null for any other viewType, but getItemViewType only ever returns
         * these two constants.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_TYPE:
                    TextView typeView = new TextView(getActivity());
                    typeView.setPadding((int)getResources().getDimension(R.dimen.padding10), 0,0,0);
                    // The large minimum width keeps the header from being sized to its text alone.
                    typeView.setMinWidth(3000);
                    typeView.setGravity(Gravity.CENTER_VERTICAL);
                    typeView.setMinHeight((int)getResources().getDimension(R.dimen.item_list_row_small_height));
                    viewHolder = new DataAdapter.TypeViewHolder(typeView);

                    break;
                case TYPE_CHILD:
                    View parrentView = View.inflate(getActivity(), R.layout.item_journal_setting, null);
                    viewHolder = new DataAdapter.ItemViewHolder(parrentView);
                    break;
            }
            return viewHolder;

        }

        /**
         * Dispatches on the holder's class; both bind methods read datas again at the given
         * position.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TypeViewHolder) {
                ((TypeViewHolder) holder).bind(position);
            } else {
                ((ItemViewHolder) holder).bind(position);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class TypeViewHolder extends RecyclerView.ViewHolder {
            TextView typeView;

            public TypeViewHolder(View itemView) {
                super(itemView);
                typeView = (TextView) itemView;
            }

            public void bind(int position) {
                ApprovalRuleHomeBean type = (ApprovalRuleHomeBean) datas.get(position);
                typeView.setText(type.getKindname());
             }
        }

        /**
         * The holder keeps the bound bean, so onClick acts on whatever item this recycled view
         * last showed.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CommonListItemView itemView;
            ModleSimple bean;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.itemView = (CommonListItemView) itemView;
            }

            public void bind(int position) {
                // Replaced on every bind because holders are reused for other positions.
                bean = (ModleSimple) datas.get(position);

                ImageView leftSrc = itemView.getLeftImageView();
                leftSrc.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getUrl()))
                    Glide.with(getActivity()).load(bean.getUrl()).into(leftSrc);
                else {
                    Glide.with(getActivity()).load(R.mipmap.journal_default).into(leftSrc);
                }

                itemView.setLeftText(bean.getTitle());
                itemView.setRightText("");
                itemView.setTag(bean);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Templates under the menu with id "1" go to gotoSetting; templates under any
                // other menu go to gonewSetting.
                if ("1".equals(bean.getParentid())){
                    gotoSetting(bean);
                }else {
                    gonewSetting(bean);
                }

            }
        }



    }

}
