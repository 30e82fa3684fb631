/*
 * Shows one of two fragments in the content frame, switched with a two-option SwitchView: a
 * per-item approver list at index 0 and a batch editor at index 1. Fragments are tagged "0" and
 * "1" so a later switch finds and reattaches the same instance. setChosedIndex opens one
 * transaction, detaches the previous fragment, attaches or adds the chosen one and commits, and
 * m_iLastIndex remembers which one is shown.
 */
package net.quavaro.hosting.home.approvalrules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.SwitchView;

public class SettingApprovalActivity extends ActivityBase {

    private FragmentManager fragmentManager;
    private FragmentTransaction mFragmentTransaction;
    @BindView(R.id.content_switch)
    SwitchView contentSwitch;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.bartop)
    LinearLayout bartop;
    /**
     * -1 until the first fragment is shown, which tells setChosedIndex there is nothing to detach.
     */
    private int m_iLastIndex = -1;
    private String modleId;
    private int modleType;
    private String sysId;

    public static void launch(Context context, String modleId, int modleType, String sysId) {
        Intent intent = new Intent(context, SettingApprovalActivity.class);
        intent.putExtra("modleId", modleId);
        intent.putExtra("modleType", modleType);
        intent.putExtra("sysId", sysId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_approval_rule);
        modleId = getIntent().getStringExtra("modleId");
        // -1 when the extra is absent.
        modleType = getIntent().getIntExtra("modleType", -1);
        sysId = getIntent().getStringExtra("sysId");

        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        contentSwitch.setString("设置审批人", "批量修改审批人");
        setChosedIndex(0);
        contentSwitch.setmOnSwitchListener(new SwitchView.onSwitchListener() {

            @Override
            public void onSwitch(int position, String elsect_name) {
                if (position == 1) {
                    setChosedIndex(0);
                } else {
                    setChosedIndex(1);
                }
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns the fragment with the given tag, creating it if none exists, and gives it fresh
     * arguments on each call: modleId always, plus sysId and modleType for the list fragment under
     * tag "0".
     */
    private Fragment getFragment(String tag) {
        Fragment f = fragmentManager.findFragmentByTag(tag);
        System.out.println("tag=" + tag);
        System.out.println("f=" + f);
        Bundle bundle = new Bundle();
        bundle.putString("modleId", modleId);
        if (f == null) {
            if (TextUtils.equals(tag, "0")) {
                f = new SettingApprovalListFragment();
                bundle.putString("sysId",sysId);
                bundle.putInt("modleType",modleType);
            } else if (TextUtils.equals(tag, "1")) {
                f = new SettingApprovalBatchFragment();
            }
        }
        f.setArguments(bundle);
        return f;
    }

    /**
     * Swaps the shown fragment by index within one transaction; detaching the previous one keeps
     * it in the manager, so switching back reattaches it instead of building a new one.
     */
    public void setChosedIndex(int index) {
        mFragmentTransaction = fragmentManager.beginTransaction();
        if (m_iLastIndex < 0) {
            attachFragment(R.id.content, getFragment(String.format("%d", index)),
                    String.format("%d", index));
        } else {
            detachFragment(getFragment(String.format("%d", m_iLastIndex)));
            attachFragment(R.id.content, getFragment(String.format("%d", index)),
                    String.format("%d", index));
        }
        commitTransactions();
        m_iLastIndex = index;
    }


    private void detachFragment(Fragment f) {
        if (f != null && !f.isDetached() && f.isAdded()) {
            ensureTransaction();
            mFragmentTransaction.detach(f);
        }
    }

    /**
     * Returns the open transaction, creating one with a fade transition only when none is open.
     */
    private FragmentTransaction ensureTransaction() {
        if (mFragmentTransaction == null) {
            mFragmentTransaction = fragmentManager.beginTransaction();
            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        return mFragmentTransaction;
    }

    /**
     * A detached fragment is reattached, a new one is added under its tag so findFragmentByTag can
     * find it later, and one already attached is left as it is.
     */
    private void attachFragment(int layout, Fragment f, String tag) {
        if (f != null) {
            if (f.isDetached()) {
                ensureTransaction();
                mFragmentTransaction.attach(f);
            } else if (!f.isAdded()) {
                ensureTransaction();
                mFragmentTransaction.add(layout, f, tag);
            }
        }
    }

    /**
     * Commits only a transaction that holds operations, and clears the field so the next change
     * starts a new one.
     */
    private void commitTransactions() {
        if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
            mFragmentTransaction.commit();
            mFragmentTransaction = null;
        }
    }
}
