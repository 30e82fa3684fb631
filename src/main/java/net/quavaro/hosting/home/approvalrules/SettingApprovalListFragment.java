/*
 * Gets the template id modleId from the arguments in onCreate, then inflates the list layout and
 * hands the list to showList in onCreateView. Subclasses override showList to fill the same list
 * otherwise, relying on modleId already being read. By default it lists store names from the
 * "store" dictionary, indexed in step with stores.
 */
package net.quavaro.hosting.home.approvalrules;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.utils.Find_Dic_Utils;

/**
 * 设置审批人 of SettingApprovalActivity: the stores; a tap opens the approvers per role of the
 * template (argument modleId) for that store. Subclasses fill the same list otherwise (showList).
 */
public class SettingApprovalListFragment extends FragmentBase {
    /**
     * Protected so subclasses can read it; null when no arguments were given.
     */
    protected String modleId;
    private ArrayList<DictEntity> stores = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made without arguments gets null here, which SettingApprovalBatchFragment
        // treats as "all templates".
        modleId = getArguments() == null ? null : getArguments().getString("modleId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_approval_list, container, false);
        showList((ListView) view.findViewById(R.id.store_lv));
        return view;
    }

    /**
     * Fills the list and handles its taps: here the stores.
     */
    protected void showList(ListView listView) {
        // Cleared first so a recreated view does not list stores twice.
        stores.clear();
        stores.addAll(Find_Dic_Utils.findAll("store"));
        ArrayList<String> names = new ArrayList<>();
        for (DictEntity store : stores) {
            names.add(store.getDiname());
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_autocomplete_text, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly: names was built from stores in the same order.
                DictEntity store = stores.get(position);
                // Opens the per-role approvers with the store's name, its value and the template
                // id, which may be null.
                EditApprovalActivity.launch(getActivity(), store.getDiname(), store.getDivalue(), modleId);
            }
        });
    }
}
