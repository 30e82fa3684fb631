/*
 * Replaces the store list of SettingApprovalListFragment with template names fetched from the
 * application-menu request. modleId, read from the arguments in the parent's onCreate, narrows the
 * list to one template when set. templates and names stay parallel, so a tapped position indexes
 * the template. The picker always gets the signed-in user's work store, not a store picked here.
 */
package net.quavaro.hosting.home.approvalrules;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.home.RuleBaseChoosePeopleActivity;
import net.quavaro.hosting.home.bean.ApprovedListBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 批量修改审批人: the templates (only the one of argument modleId when it is given); a tap opens the
 * approver picker for the template, which saves the chosen approvers for the user's store or for
 * every store. The argument and the list are SettingApprovalListFragment's.
 */
public class SettingApprovalBatchFragment extends SettingApprovalListFragment {
    private ArrayList<ApprovedListBean.ApplyTemplatesBean> templates = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Loading loadingShow;

    @Override
    protected void showList(ListView listView) {
        // The adapter is attached before the request, so the list is empty until onResult refills
        // names and notifies.
        adapter = new ArrayAdapter<>(getActivity(), R.layout.item_autocomplete_text, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), RuleBaseChoosePeopleActivity.class);
                intent.putExtra("store", Find_User_Company_Utils.FindUser().getWorkstoreid());
                // The position indexes templates directly, since this list is filled only through
                // names.
                intent.putExtra("applymenuid", templates.get(position).getId());
                startActivity(intent);
            }
        });
        // Runs on each view creation, so every new view asks the server again.
        initData();
    }

    private void initData() {
        if (loadingShow == null) {
            loadingShow = new Loading(getActivity(), R.style.MyDialog);
        }
        loadingShow.show();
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
                // With no answer or no templates, the previous list stays.
                if (result == null || result.getApplyTemplates() == null) {
                    return;
                }
                templates.clear();
                names.clear();
                for (ApprovedListBean.ApplyTemplatesBean template : result.getApplyTemplates()) {
                    // A null modleId keeps every template; otherwise only templates whose id
                    // equals it are kept.
                    if (modleId == null || modleId.equals(template.getId())) {
                        templates.add(template);
                        names.add(template.getText());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");
    }
}
