/*
 * Shows three approval pages as swappable fragments under one header, switching them when the user
 * taps the bottom tabs. onCreate binds the views, builds one OneTab record per tab, selects tab 0
 * and registers a broadcast receiver. setChosedIndex is the one path that changes the header
 * switches, the delete controls, the tab highlighting and which fragment is attached. Fragment
 * changes collect in the shared mFragmentTransaction through ensureTransaction and are committed
 * once by commitTransactions. The header controls reach the hosted fragments only through
 * broadcasts, and the "ismyapply" preference remembers which list tab 1 last showed.
 */
package net.quavaro.hosting.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Vector;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.MiniTextSizeSwitchView;
import net.quavaro.hosting.common.SwitchView;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

public class ApprovedMainActivity extends FragmentActivity implements View.OnClickListener{
    /**
     * Holds the "ismyapply" flag: true selects the my-applications list and false the my-approvals
     * list when tab 1 is shown.
     */
    private SharedPreferences approve_list_state;
    public static Boolean ISHADMESSAGE=false;
    private FragmentManager fragmentManager;
    /**
     * Pending transaction shared by the attach and detach helpers; commitTransactions commits it
     * and resets it to null, so the next change starts a new one.
     */
    private FragmentTransaction mFragmentTransaction;

    @BindView(R.id.head_back)
    LinearLayout headBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_close)
    TextView headClose;
    @BindView(R.id.content_switch)
    MiniTextSizeSwitchView switchView;
    @BindView(R.id.switch_view)
    SwitchView switchViewApproval;
    @BindView(R.id.delete_journal)
    TextView deleteJournalTv;
    @BindView(R.id.delete_model)
    TextView deleteModel;
    @BindView(R.id.delete_model_iv)
    ImageView deleteModelIv;
    /**
     * Created in registerShowDeleteReceiver from onCreate and unregistered in onDestroy.
     */
    TitleDeleteChangeReceiver deleteReceiver;
    /**
     * Indexed by tab position 0 to 2, the same number used as the view tag and as the fragment tag
     * string.
     */
    private Vector<OneTab> m_aTabes = new Vector();
    /**
     * -1 means no tab has been shown yet, which sends setChosedIndex into its first-selection
     * branch.
     */
    private int m_iLastIndex = -1;
    ViewGroup.LayoutParams layoutParams = null;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved_main);
        ButterKnife.bind(this);
        approve_list_state = getSharedPreferences("approve_list_state", Context.MODE_PRIVATE);
        // initViews must fill m_aTabes and fragmentManager must be set before setChosedIndex,
        // because that method reads both.
        this.initViews();
        this.fragmentManager = this.getSupportFragmentManager();
        this.setChosedIndex(0);
        registerShowDeleteReceiver();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterShowDeleteReceiver();
    }

    /**
     * Builds one OneTab per tab from parallel arrays, so entry i of every array belongs to tab i.
     */
    private void initViews() {
        this.m_aTabes.clear();
        int tabCount = 3;
        int[] aViewId = new int[]{R.id.page_1_layout, R.id.page_2_layout, R.id.page_3_layout};
        int[] aImageId = new int[]{R.id.page_1_image, R.id.page_2_image, R.id.page_3_image};
        int[] aTextId = new int[]{R.id.page_1_text, R.id.page_2_text, R.id.page_3_text};
        int[] aSelectResId = new int[]{R.mipmap.workdiary_checkin_on, R.mipmap.workdiary_lookover_on, R.mipmap.workdiary_setrule_on};
        int[] aUnSelectResId = new int[]{R.mipmap.workdiary_checkin, R.mipmap.workdiary_lookover, R.mipmap.workdiary_setrule};
        String[] slectedTitle=new String[]{"添加申请","审批管理","设置规则"};

        for(int i = 0; i < tabCount; ++i) {
            OneTab page = new OneTab();
            page.view = (LinearLayout) this.findViewById(aViewId[i]);
            page.view.setOnClickListener(this);
            // The tag is the tab index; onClick parses it back to choose the page.
            page.view.setTag(i);
            page.image = (ImageView) this.findViewById(aImageId[i]);
            page.text = (TextView) this.findViewById(aTextId[i]);
            page.selectResId = aSelectResId[i];
            page.unselectResId = aUnSelectResId[i];
            page.selectTitle=slectedTitle[i];
            // Every tab starts with its unselected icon; setChosedIndex then highlights the chosen
            // one.
            page.image.setImageResource(page.unselectResId);
            this.m_aTabes.add(page);
        }

    }

    /**
     * Returns the fragment already registered under the tag, or a new instance for "0", "1" or
     * "2"; any other tag gives null, which attachFragment and detachFragment ignore.
     */
    private Fragment getFragment(String tag) {
        Fragment f = fragmentManager.findFragmentByTag(tag);
        System.out.println("tag="+tag);
        System.out.println("f="+f);
        if(f==null)
        {
            if(TextUtils.equals(tag,"0"))
                f=new RegistrationApprovedFragment();
            else if(TextUtils.equals(tag,"1"))
                f=new ApprovalListFragment();
            else if(TextUtils.equals(tag,"2"))
                f=new NewApprovedRuleFragment();
        }

        return f;
    }

    /**
     * Tabs 0 and 1 always switch; tab 2 switches only for the "admin" login or a user granted the
     * rule action, and otherwise shows a toast and keeps the current tab.
     */
    public void onClick(View v) {
        int iTag = Integer.parseInt(v.getTag().toString());
        if(iTag==2)
        {
            if(!Find_User_Company_Utils.FindUser().getLoginname().equals("admin")&&!Find_Auth_Utils.findAuthById("/apphosting/appApplyControllerNewAnd/rule.action"))
            {
                Ctoast.show("您没有设置审批规则的权限！",0);
            }else {
                this.setChosedIndex(iTag);
            }
        }else {
            this.setChosedIndex(iTag);
        }
    }

    /**
     * Sets the header for the chosen tab first, then swaps fragments only when the index differs
     * from m_iLastIndex, so reselecting a tab still reinstalls the switch listeners and, on tab 1,
     * sends the list broadcast again.
     */
    public void setChosedIndex(int index) {

        if(index==2){//审批规则
            switchView.setString("      设置规则      ","批量修改审批人");
            switchView.setVisibility(View.VISIBLE);
            headTitle.setVisibility(View.GONE);
            switchViewApproval.setVisibility(View.GONE);
            // Position 1 broadcasts index 0 and any other position broadcasts index 1, so the
            // switch position and the index sent are reversed.
            switchView.setmOnSwitchListener(new MiniTextSizeSwitchView.onSwitchListener() {
                @Override
                public void onSwitch(int position,String elsect_name) {

                    Intent intent1=new Intent();
                    if(position==1) {
                        intent1.setAction("show_switch_choose");
                        intent1.putExtra("show_switch_choose_index",0);
                    }else {
                        intent1.setAction("show_switch_choose");
                        intent1.putExtra("show_switch_choose_index",1);
                    }
                    sendBroadcast(intent1);
                }
            });
        }else if(index==1)//我的审批
        {
            switchViewApproval.setString("我的申请","我的审批");
            switchViewApproval.setVisibility(View.VISIBLE);
            switchView.setVisibility(View.GONE);
            headTitle.setVisibility(View.GONE);
            // Position 1 selects the my-applications list and stores true; otherwise it selects
            // approvals and stores false, so the choice survives leaving the tab.
            switchViewApproval.setmOnSwitchListener(new SwitchView.onSwitchListener() {
                @Override
                public void onSwitch(int position,String elsect_name) {
                    Intent intent1=new Intent();
                    if(position==1) {
                        intent1.setAction("net.quavaro.hosting.my_send");
                        approve_list_state.edit().putBoolean("ismyapply",true).commit();
                    }else {
                        intent1.setAction("net.quavaro.hosting.my_approval");
                        approve_list_state.edit().putBoolean("ismyapply",false).commit();
                    }
                    sendBroadcast(intent1);
                }
            });
            // Runs 200 ms later and replays the stored choice, defaulting to true when nothing is
            // stored, then sets the switch to match; the first visit therefore opens my
            // applications.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    if(approve_list_state.getBoolean("ismyapply",
                            true))
                    {
                        intent.setAction("net.quavaro.hosting.my_send");
                        approve_list_state.edit().putBoolean("ismyapply",true).commit();
                    }else {
                        intent.setAction("net.quavaro.hosting.my_approval");
                        approve_list_state.edit().putBoolean("ismyapply",false).commit();

                    }
                    sendBroadcast(intent);
                    switchViewApproval.setChecked(approve_list_state.getBoolean("ismyapply",
                            true));
                }
            },200);

        }else {
            switchView.setVisibility(View.GONE);
            switchViewApproval.setVisibility(View.GONE);
            headTitle.setVisibility(View.VISIBLE);
        }
        // Only hidden here; on tab 1 its visibility is left to TitleDeleteChangeReceiver.
        if(index!=1)
        {
            deleteJournalTv.setVisibility(View.GONE);
        }

        // Tab 0 shows the delete icon with the text hidden; other tabs hide both.
        if(index!=0) {
            deleteModel.setVisibility(View.GONE);
            deleteModelIv.setVisibility(View.GONE);
        }else {
            deleteModel.setVisibility(View.GONE);
            deleteModelIv.setVisibility(View.VISIBLE);

        }

        layoutParams = null;
        if(index != this.m_iLastIndex) {
            OneTab old;
            // Starts a new transaction that replaces any pending one; the helpers below reuse it
            // through ensureTransaction.
            mFragmentTransaction = fragmentManager.beginTransaction();
            OneTab now = this.m_aTabes.get(index);
            // On the first selection, any fragment already registered under another tag is
            // detached so only the chosen page is attached.
            if(this.m_iLastIndex < 0) {
                for(int i = 0; i < this.m_aTabes.size(); ++i) {
                    if(i != index) {
                        this.detachFragment(fragmentManager.findFragmentByTag(String.format("%d", i)));
                    }
                }
                now.text.setTextColor(0xFF2A8DF5);
                now.image.setImageResource(now.selectResId);
                this.attachFragment(R.id.content, this.getFragment(String.format("%d", index)), String.format("%d", index));
                // Sets the image's own layout params back on it, which requests a new layout.
                layoutParams = now.image.getLayoutParams();
                now.image.setLayoutParams(layoutParams);
                headTitle.setText(now.selectTitle);
            } else {
                // Example going from tab 0 to tab 2: tab 0 is greyed and its fragment "0"
                // detached, then fragment "2" is attached or added and tab 2 is highlighted.
                old = this.m_aTabes.get(this.m_iLastIndex);
                if(old != null && now != null) {
                    old.text.setTextColor(this.getResources().getColor(R.color.add_application_text_color));
                    old.image.setImageResource(old.unselectResId);
                    this.detachFragment(this.getFragment(String.format("%d", this.m_iLastIndex)));
                    layoutParams = old.image.getLayoutParams();
                    old.image.setLayoutParams(layoutParams);
                    this.attachFragment(R.id.content, this.getFragment(String.format("%d", index)), String.format("%d", index));
                    now.image.setImageResource(now.selectResId);
                    now.text.setTextColor(0xFF2A8DF5);
                    headTitle.setText(now.selectTitle);
                    layoutParams = now.image.getLayoutParams();
                    now.image.setLayoutParams(layoutParams);
                }
            }
            // Records the index only after the commit, so the next call treats this tab as the old
            // one.
            this.commitTransactions();
            this.m_iLastIndex = index;
        }

    }

    /**
     * Does nothing for null, for a fragment already detached or for one not yet added.
     */
    private void detachFragment(Fragment f) {
        if(f != null && !f.isDetached() && f.isAdded()) {
            this.ensureTransaction();
            this.mFragmentTransaction.detach(f);
        }

    }

    /**
     * Creates the transaction on demand and returns the existing one until commitTransactions
     * clears it.
     */
    private FragmentTransaction ensureTransaction() {


        if(this.mFragmentTransaction == null) {
            this.mFragmentTransaction = this.fragmentManager.beginTransaction();
            this.mFragmentTransaction.setTransition(4099);
        }

        return this.mFragmentTransaction;
    }

    /**
     * A detached fragment is reattached and keeps its instance; one never added is added into
     * layout under the tag so getFragment finds it later; one already attached is left alone.
     */
    private void attachFragment(int layout, Fragment f, String tag) {
        if(f != null) {
            if(f.isDetached()) {
                this.ensureTransaction();
                this.mFragmentTransaction.attach(f);
            } else if(!f.isAdded()) {
                this.ensureTransaction();
                this.mFragmentTransaction.add(layout, f, tag);
            }
        }

    }

    /**
     * Skips the commit when nothing was queued and keeps the transaction for reuse.
     */
    private void commitTransactions() {
        if(this.mFragmentTransaction != null && !this.mFragmentTransaction.isEmpty()) {
            this.mFragmentTransaction.commit();
            this.mFragmentTransaction = null;
        }

    }

    @OnClick({2131689738, 2131689739, 2131689743, 2131689744, 2131689745})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                // Returns result code 1013 to the caller before closing.
                setResult(1013);
                this.finish();

                break;
            case R.id.delete_journal:
                Intent intent=new Intent();
                intent.setAction("net.quavaro.hosting.journal_click_titile_delte");
                sendBroadcast(intent);
                break;
            // Leaves delete mode: restores the icon and broadcasts false to the fragments.
            case R.id.delete_model:
                deleteModel.setVisibility(View.GONE);
                deleteModelIv.setVisibility(View.VISIBLE);
                Intent intent2=new Intent();
                intent2.setAction("net.quavaro.hosting.show_model_delete_approved");
                intent2.putExtra("model_show_delete_approved",false);
                sendBroadcast(intent2);
                break;
            case R.id.delete_model_iv:
                // Same permission rule as tab 2, but checked against the delete-menu action.
                if(!Find_User_Company_Utils.FindUser().getLoginname().equals("admin")&&!Find_Auth_Utils.findAuthById("/apphosting/appApplyControllerNewAnd/deletemenu.action"))
                {
                    Ctoast.show("你没有权限！",0);
                }else {
                    deleteModel.setVisibility(View.VISIBLE);
                    deleteModelIv.setVisibility(View.GONE);
                    Intent intent1=new Intent();
                    intent1.setAction("net.quavaro.hosting.show_model_delete_approved");
                    intent1.putExtra("model_show_delete_approved",true);
                    sendBroadcast(intent1);
                }

                break;
        }
    }

    /**
     * Views and resources of one bottom tab, filled by initViews and read by setChosedIndex.
     */
    class OneTab {
        public ImageView image;
        public TextView text;
        public View view;
        public int selectResId;
        public int unselectResId;
        public  String selectTitle;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (data.getExtras() != null) {
                if (resultCode == 0) {
                    if (data.getExtras().getString("ischange", "").equals("0")) {
                        recreate();
                    }

                }

                if (resultCode == 10) {
                    if (data.getStringExtra("result").equals("change")) {
                        Intent intent = new Intent();
                        intent.setAction("net.quavaro.hosting.need_refresh");
                        sendBroadcast(intent);
                    }
                }
                if (requestCode == 1213) {
                    if (data.getStringExtra("result").equals("change")) {
                        Intent intent = new Intent();
                        intent.setAction("net.quavaro.hosting.need_refresh");
                        sendBroadcast(intent);
                    }


                }
            }
        }


    }
    /**
     * Action and boolean extra that TitleDeleteChangeReceiver listens for.
     */
    public static final String ACTION_SHOW_TITLE_DELETE="net.quavaro.hosting.journal_show_titile_delte_approved";
    public static final String EXTRA_SHOW_DELETE="extra_show_delete_approved";
    private void registerShowDeleteReceiver(){
        IntentFilter filter=new IntentFilter();
        filter.addAction(ACTION_SHOW_TITLE_DELETE);
        deleteReceiver=new TitleDeleteChangeReceiver();
        registerReceiver(deleteReceiver,filter);

    }

    private void unRegisterShowDeleteReceiver(){
        unregisterReceiver(deleteReceiver);
    }

    /**
     * Shows the journal delete text when the extra is true and hides it when it is false or
     * absent.
     */
    class TitleDeleteChangeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(ACTION_SHOW_TITLE_DELETE.equals(intent.getAction())){
                if(intent.getBooleanExtra(EXTRA_SHOW_DELETE,false)) {
                    deleteJournalTv.setVisibility(View.VISIBLE);
                }else {
                    deleteJournalTv.setVisibility(View.GONE);
                }
            }
        }
    }

    private long mExitTime;

}
