/*
 * Fetches the application menu of the user's company on every resume and flattens it into datas:
 * each first-level menu, then its templates in server order, then one AddCell. The 4-column grid
 * shows them with headers spanning a whole row. A tap on a cell goes to openTemplate, addTemplate
 * or deleteTemplate, chosen by the cell's type and the isDelete flag. DeleteModelReceiver flips
 * that flag while the view exists. A successful delete calls initData again, so the grid is
 * rebuilt from the server rather than edited in place.
 */
package net.quavaro.hosting.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.home.bean.ApprovedListBean;
import net.quavaro.hosting.home.bean.UserJson;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.total.Check_Add_New_Goods_Activity;
import net.quavaro.hosting.total.Check_Add_Not_Punch_Activity;
import net.quavaro.hosting.total.Check_Add_Other_Activity;
import net.quavaro.hosting.total.Check_Fix_Goods_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnSelectedListenner;

/**
 * Tab 0 of the approval centre (添加申请): the application templates, grouped under their
 * first-level menu, with an add cell at the end of each group. A tap opens the application form
 * for the template; the add cell opens the template editor. While the header's delete mode is on
 * (broadcast ACTION_SHOW_MODEL_DELETE), a tap deletes the template instead.
 */
public class RegistrationApprovedFragment extends FragmentBase {
    /**
     * Broadcast action that DeleteModelReceiver listens for; the boolean under
     * EXTRA_SHOW_MODEL_DELETE carries the new delete-mode state.
     */
    public static final String ACTION_SHOW_MODEL_DELETE = "net.quavaro.hosting.show_model_delete_approved";
    public static final String EXTRA_SHOW_MODEL_DELETE = "model_show_delete_approved";

    private RecyclerView templateRv;
    private TemplateAdapter mAdapter;
    /**
     * Group headers (ApplyFirstmenusBean), templates (ApplyTemplatesBean) and one add cell per group
     * (AddCell), in display order.
     */
    private List<Object> datas = new ArrayList<>();
    /**
     * The menus of the last answer, in server order. An AddCell's pIndex and the "pIndex" extra
     * index into this list, so it is replaced together with datas.
     */
    private List<ApprovedListBean.ApplyFirstmenusBean> firstmenus = new ArrayList<>();
    /**
     * Set only by DeleteModelReceiver; bind reads it to show or hide the delete icons and add
     * cells, and onClick reads it to choose between delete and open.
     */
    private boolean isDelete = false;
    /**
     * Created on the first load and reused; shown before each request and dismissed in both
     * callbacks.
     */
    private Loading loadingShow;
    private DeleteModelReceiver deleteModelReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_approved, container, false);
        templateRv = (RecyclerView) view.findViewById(R.id.template_rv);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes all 4 columns, so it always starts its own row; a template or add
                // cell takes 1. Example: a group with 5 templates has 6 one-span cells, which fill
                // a row of 4 and a row of 2, and the next header starts a fresh row.
                return datas.get(position) instanceof ApprovedListBean.ApplyFirstmenusBean ? 4 : 1;
            }
        });
        templateRv.setLayoutManager(manager);
        mAdapter = new TemplateAdapter();
        templateRv.setAdapter(mAdapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHOW_MODEL_DELETE);
        deleteModelReceiver = new DeleteModelReceiver();
        // Registered on the activity when the view is created and unregistered in onDestroyView.
        // Each created view therefore has exactly one live receiver.
        getActivity().registerReceiver(deleteModelReceiver, filter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes templates added in the editor, or changed elsewhere,
        // show up when the user comes back.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(deleteModelReceiver);
    }

    private void initData() {
        if (loadingShow == null) {
            loadingShow = new Loading(getActivity(), R.style.MyDialog);
        }
        loadingShow.show();
        // Asks GETAPPLYMENU for the user's company id, sent as parameter "companyid", and parses
        // the answer into ApprovedListBean through the TypeToken.
        new BaseRequest<ApprovedListBean>().send(new TypeToken<ApprovedListBean>() {
        }, Config.GETAPPLYMENU, "", new BaseRequest.ResultCallback<ApprovedListBean>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(ApprovedListBean result) {
                loadingShow.dismiss();
                // With no answer or no menus, the previous grid stays as it was.
                if (result == null || result.getApplyFirstmenus() == null) {
                    return;
                }
                // Both lists are cleared before refilling, so repeated resumes do not pile up
                // duplicate cells.
                datas.clear();
                firstmenus.clear();
                firstmenus.addAll(result.getApplyFirstmenus());
                for (int i = 0; i < firstmenus.size(); i++) {
                    datas.add(firstmenus.get(i));
                    if (result.getApplyTemplates() != null) {
                        for (ApprovedListBean.ApplyTemplatesBean template : result.getApplyTemplates()) {
                            // A template goes under a menu only when its parentid equals that
                            // menu's id; a template whose parentid matches no menu is never shown.
                            if (firstmenus.get(i).getId().equals(template.getParentid())) {
                                datas.add(template);
                            }
                        }
                    }
                    // The add cell stores the menu's index, not its id; addTemplate looks the id
                    // up in firstmenus when the cell is tapped.
                    datas.add(new AddCell(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");
    }

    /**
     * Opens the application form of the template. The template's extras go along so that the form
     * can show its fixed approvers and pass them on to the template editor.
     */
    private void openTemplate(ApprovedListBean.ApplyTemplatesBean template) {
        // Contract signing and taking a room back have forms of their own; their approvers are
        // the template's.
        if ("合同签署".equals(template.getText()) || "违约收房".equals(template.getText())) {
            // These two forms get no bundle, so none of the template's extras reach them.
            ActUtil.add_activity(getActivity(), "合同签署".equals(template.getText())
                    ? ContractSingningActivity.class : DefaultAcceptanceActivity.class, null, 1, true, 7);
            return;
        }
        // Each kind opens the form that the application page (Add_Application_Fragment) opens for it,
        // with the title it gives; the goods purchases open the goods form.
        String title = template.getText();
        // Default form for any title not matched below.
        Class<?> form = Check_Add_New_Goods_Activity.class;
        if ("请假".equals(title) || "未打卡".equals(title)) {
            form = Check_Add_Not_Punch_Activity.class;
            // Example: template "请假" opens the not-punch form titled "请假申请", while "name" still
            // carries "请假".
            title += "申请";
        } else if ("其他申请".equals(title)) {
            form = Check_Add_Other_Activity.class;
        } else if ("维修物品申购".equals(title)) {
            form = Check_Fix_Goods_Activity.class;
        } else if ("报销".equals(title)) {
            form = Activity_Reimbursement_Application.class;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("parentid", template.getParentid());
        // Falls back to 0 when parentid matches no menu (see indexOfMenu).
        bundle.putInt("pIndex", indexOfMenu(template.getParentid()));
        bundle.putString("id", template.getId());
        bundle.putString("img", template.getImgurl());
        bundle.putString("name", template.getText());
        bundle.putString("applymantype", template.getApplymantype());
        // Copied into an ArrayList because putParcelableArrayList takes one. A template without
        // userjson passes an empty list, so the form always receives a list.
        ArrayList<UserJson> userjson = new ArrayList<>();
        if (template.getUserjson() != null) {
            userjson.addAll(template.getUserjson());
        }
        bundle.putParcelableArrayList("userjson", userjson);
        ActUtil.add_activity(getActivity(), form, bundle, 1, true, 7);
    }

    private void addTemplate(int pIndex) {
        // Templates are edited by the administrator only, as in the application form.
        if (!"admin".equals(Find_User_Company_Utils.FindUser().getLoginname())) {
            Ctoast.show("管理员才能编辑模板！", Toast.LENGTH_SHORT);
            return;
        }
        Intent in = new Intent(getActivity(), ApprovedAddTemplateActivity.class);
        // pIndex comes from an AddCell built in the same onResult that filled firstmenus, so it is
        // in range for this list.
        in.putExtra("parentid", firstmenus.get(pIndex).getId());
        in.putExtra("pIndex", pIndex);
        // false opens the editor for a new template under this menu.
        in.putExtra("isEdit", false);
        startActivity(in);
    }

    private void deleteTemplate(final ApprovedListBean.ApplyTemplatesBean template) {
        // The delete request is sent only on "是"; "否" does nothing.
        DialogUtils.normalDialog(getActivity(), null, "是否删除模板“" + template.getText() + "”", "是", "否", new OnSelectedListenner() {
            @Override
            public void positive() {
                // Sends DELAPPLYMENU with the template id as "id" and the company id as
                // "companyid".
                new BaseRequest<DeleteResult>().send(new TypeToken<DeleteResult>() {
                }, Config.DELAPPLYMENU, "", new BaseRequest.ResultCallback<DeleteResult>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(DeleteResult result) {
                        // Status "0" counts as success, and only then is the grid reloaded. Any
                        // other answer, including null, shows the failure toast and leaves the
                        // grid unchanged.
                        if (result != null && "0".equals(result.status)) {
                            Ctoast.show("删除成功", Toast.LENGTH_SHORT);
                            initData();
                        } else {
                            Ctoast.show("删除失败，请重试", Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{template.getId(), Find_User_Company_Utils.FindUser().getCompanyid()}, "id", "companyid");
            }

            @Override
            public void nagetive() {

            }
        });
    }

    /**
     * Linear search over the loaded menus; returns the first match, or 0 when none matches,
     * including when the list is empty.
     */
    private int indexOfMenu(String parentid) {
        for (int i = 0; i < firstmenus.size(); i++) {
            if (firstmenus.get(i).getId().equals(parentid)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The add cell at the end of the group with index pIndex.
     */
    static class AddCell {
        int pIndex;

        AddCell(int pIndex) {
            this.pIndex = pIndex;
        }
    }

    /**
     * The header's delete icon turns delete mode on, its 完成 turns it off.
     */
    class DeleteModelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra reads as false and turns delete mode off.
            // notifyDataSetChanged rebinds every visible cell with the new state.
            isDelete = intent.getBooleanExtra(EXTRA_SHOW_MODEL_DELETE, false);
            mAdapter.notifyDataSetChanged();
        }
    }

    class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Add cells use TYPE_TEMPLATE too; they share the template cell's layout and are told
         * apart in bind and onClick.
         */
        private static final int TYPE_MENU = 1;
        private static final int TYPE_TEMPLATE = 2;

        @Override
        public int getItemViewType(int position) {
            return datas.get(position) instanceof ApprovedListBean.ApplyFirstmenusBean ? TYPE_MENU : TYPE_TEMPLATE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_MENU) {
                // Headers are plain TextViews built in code, with padding and minimum height taken
                // from dimension resources.
                TextView menuView = new TextView(getActivity());
                menuView.setPadding((int) getResources().getDimension(R.dimen.padding10), 0, 0, 0);
                menuView.setGravity(Gravity.CENTER_VERTICAL);
                menuView.setMinHeight((int) getResources().getDimension(R.dimen.item_list_row_small_height));
                return new MenuHolder(menuView);
            }
            return new TemplateHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_registration_approved, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object data = datas.get(position);
            if (holder instanceof MenuHolder) {
                ((MenuHolder) holder).menuView.setText(((ApprovedListBean.ApplyFirstmenusBean) data).getText());
            } else {
                ((TemplateHolder) holder).bind(data);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class MenuHolder extends RecyclerView.ViewHolder {
            TextView menuView;

            MenuHolder(View itemView) {
                super(itemView);
                menuView = (TextView) itemView;
            }
        }

        class TemplateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView icon;
            TextView name;
            ImageView deleteIv;
            /**
             * The item bound last; onClick reads it because the holder is recycled for other
             * positions.
             */
            Object data;

            TemplateHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                name = (TextView) itemView.findViewById(R.id.tv_name);
                deleteIv = (ImageView) itemView.findViewById(R.id.iv_delete);
                itemView.setOnClickListener(this);
            }

            void bind(Object data) {
                this.data = data;
                if (data instanceof AddCell) {
                    icon.setImageResource(R.drawable.home_add);
                    name.setText("添加");
                    deleteIv.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the add cell's grid slot in delete mode, so
                    // the other cells do not shift.
                    itemView.setVisibility(isDelete ? View.INVISIBLE : View.VISIBLE);
                } else {
                    ApprovedListBean.ApplyTemplatesBean template = (ApprovedListBean.ApplyTemplatesBean) data;
                    if (TextUtils.isEmpty(template.getImgurl())) {
                        icon.setImageResource(R.mipmap.journal_default);
                    } else {
                        // An icon chosen in the template editor is a path under assets/.
                        String url = template.getImgurl().startsWith("http") ? template.getImgurl() : "file:///android_asset/" + template.getImgurl();
                        Glide.with(getActivity()).load(url).error(R.mipmap.journal_default).into(icon);
                    }
                    name.setText(template.getText());
                    deleteIv.setVisibility(isDelete ? View.VISIBLE : View.GONE);
                    // Reset here because a recycled holder may last have shown an add cell hidden
                    // in delete mode.
                    itemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClick(View v) {
                if (data instanceof AddCell) {
                    // Taps on an add cell do nothing in delete mode, on top of it being invisible.
                    if (!isDelete) {
                        addTemplate(((AddCell) data).pIndex);
                    }
                } else if (isDelete) {
                    deleteTemplate((ApprovedListBean.ApplyTemplatesBean) data);
                } else {
                    openTemplate((ApprovedListBean.ApplyTemplatesBean) data);
                }
            }
        }
    }
}
