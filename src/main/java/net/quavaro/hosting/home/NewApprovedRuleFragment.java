/*
 * Holds the rules tab and switches its content between two child fragments when it receives a
 * local broadcast. The receiver is registered in onCreateView and unregistered in onDestroyView,
 * so it exists only while the view does. showPage detaches the other page and attaches or first
 * adds the chosen one under tag "0" or "1", and lastIndex skips repeated requests for the page
 * already shown.
 */
package net.quavaro.hosting.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.home.approvalrules.ApprovalRuleHomeFragment1;
import net.quavaro.hosting.home.approvalrules.SettingApprovalBatchFragment;

/**
 * Tab 2 of the approval centre (设置规则). The header switch broadcasts ACTION_SHOW_SWITCH_CHOOSE:
 * index 0 shows the rule list (ApprovalRuleHomeFragment1), index 1 the batch change of approvers
 * (SettingApprovalBatchFragment, for every template).
 */
public class NewApprovedRuleFragment extends FragmentBase {
    public static final String ACTION_SHOW_SWITCH_CHOOSE = "show_switch_choose";
    public static final String EXTRA_SHOW_SWITCH_CHOOSE_INDEX = "show_switch_choose_index";

    private SwitchChooseReceiver switchChooseReceiver;
    /**
     * -1 means no page has been shown yet for the current view.
     */
    private int lastIndex = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_approved_rule, container, false);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHOW_SWITCH_CHOOSE);
        switchChooseReceiver = new SwitchChooseReceiver();
        // This is paired with the unregister in onDestroyView. Both use the activity, so each
        // recreated view registers a new receiver.
        getActivity().registerReceiver(switchChooseReceiver, filter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A re-attached tab keeps the page it showed; the child fragments survive in the child
        // manager.
        lastIndex = -1;
        Fragment shown = getChildFragmentManager().findFragmentByTag("1");
        showPage(shown != null && !shown.isDetached() ? 1 : 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(switchChooseReceiver);
    }

    private void showPage(int index) {
        // A broadcast for the page already shown causes no transaction.
        if (index == lastIndex) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The tags are the page indexes, so the page being left is found under the other tag.
        Fragment old = manager.findFragmentByTag(index == 0 ? "1" : "0");
        if (old != null && !old.isDetached()) {
            transaction.detach(old);
        }
        String tag = String.valueOf(index);
        Fragment now = manager.findFragmentByTag(tag);
        // A page is created only the first time it is needed; afterwards the detached instance is
        // attached again.
        if (now == null) {
            now = index == 0 ? new ApprovalRuleHomeFragment1() : new SettingApprovalBatchFragment();
            transaction.add(R.id.rule_content, now, tag);
        } else if (now.isDetached()) {
            transaction.attach(now);
        }
        // commit is asynchronous, so the change is applied after this method returns.
        transaction.commit();
        lastIndex = index;
    }

    class SwitchChooseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra selects page 0.
            showPage(intent.getIntExtra(EXTRA_SHOW_SWITCH_CHOOSE_INDEX, 0));
        }
    }
}
