/*
 * Lists the company's stores from the "store" dictionary and narrows them to names containing the
 * search text on every edit. shown and names are kept parallel, so a list index picks the store. A
 * tap sends the store and the template id modleId on to one of two screens, depending on which tab
 * is checked at tap time. The view fields are assigned by ButterKnife.bind in onCreate and are
 * null before it.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.home.approvalrules.EditApprovalActivity;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * Approver settings of a template outside the 打卡/请假 group (extra modleId): the stores, searched
 * by name. Tab 1 (按角色) opens the approvers per role of the tapped store, tab 2 (按人员) the
 * approver picker for it.
 */
public class SettingOtherRuleActivity extends ActivityBase {
    RadioButton tabContentCb1;
    RadioButton tabContentCb2;
    EditText tabSearchEt;
    RadioGroup tabContainer;
    XListView listview;
    RadioButton navigationLine1;
    RadioButton navigationLine2;
    RadioButton navigationLine3;
    ComHeader header;
    RadioGroup navigationRg;

    private String modleId;
    /**
     * Every store entry, read once in onCreate; filter always starts from this full list.
     */
    private ArrayList<DictEntity> stores = new ArrayList<>();
    /**
     * Stores that match the current search, at the same index as their name in names.
     */
    private ArrayList<DictEntity> shown = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    /**
     * Backed by names itself, so filter only has to refill names and notify.
     */
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_other_rule);
        ButterKnife.bind(this);
        modleId = getIntent().getStringExtra("modleId");
        header.init(this, "设置审批人");
        stores.addAll(Find_Dic_Utils.findAll("store"));
        adapter = new ArrayAdapter<>(this, R.layout.item_autocomplete_text, names);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A ListView counts its header rows in position.
                int index = position - listview.getHeaderViewsCount();
                if (index < 0 || index >= shown.size()) {
                    return;
                }
                DictEntity store = shown.get(index);
                // The first tab opens the per-role approvers of the store for modleId; otherwise
                // the approver picker gets the store's value as "store" and modleId as
                // "applymenuid".
                if (tabContentCb1.isChecked()) {
                    EditApprovalActivity.launch(SettingOtherRuleActivity.this, store.getDiname(), store.getDivalue(), modleId);
                } else {
                    Intent intent = new Intent(SettingOtherRuleActivity.this, RuleBaseChoosePeopleActivity.class);
                    intent.putExtra("store", store.getDivalue());
                    intent.putExtra("applymenuid", modleId);
                    startActivity(intent);
                }
            }
        });
        tabSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        // The first tab and its indicator start checked, so a tap before any tab change takes the
        // per-role branch.
        tabContentCb1.setChecked(true);
        navigationLine1.setChecked(true);
        // The search box starts empty, and every name contains the empty string, so all stores
        // show at first.
        filter();
    }

    private void filter() {
        String key = tabSearchEt.getText().toString().trim();
        shown.clear();
        names.clear();
        for (DictEntity store : stores) {
            // Plain case-sensitive substring match on the store's name.
            if (store.getDiname().contains(key)) {
                shown.add(store);
                names.add(store.getDiname());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the indicator row in step with the tab clicked; clicks on other views are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_content_cb1:
                navigationLine1.setChecked(true);
                break;
            case R.id.tab_content_cb2:
                navigationLine2.setChecked(true);
                break;
        }
    }
}
