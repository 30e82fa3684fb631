/*
 * Shows departments and their staff in an expandable, searchable list, lets the user pick up to
 * four people, and saves those picks as an approval rule. onCreate reads earlier picks from the
 * intent, and initView wires the listeners before calling getData. getData fetches contacts, marks
 * the earlier picks as selected, seeds chooseList and expands their groups. A child tap or the
 * header clear action updates both the entity's selected flag and chooseList, which must stay in
 * step: the adapter draws checkboxes from the flags, while saveData serializes chooseList through
 * getJsonArray and closes the screen on status 0.
 */
package net.quavaro.hosting.home;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.custom.CustomSearchText;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.home.bean.SendUser;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.GlideCircleTransform;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.workdialog.bean.CommonBean;
import net.quavaro.hosting.workdialog.bean.ContactsBean;
import net.quavaro.hosting.workdialog.bean.Department;
import net.quavaro.hosting.workdialog.bean.User;

import org.kymjs.kjframe.http.HttpParams;

/**
 * 类描述：管家获取联系人
 */

public class RuleBaseChoosePeopleActivity extends ActivityBase {
    //显示的内容的布局
    private ExpandableListView listView;
    /**
     * Sent as currentPage on each contacts request; nothing here changes it, so every request asks
     * for page 1.
     */
    private int index = 1;
    /**
     * When true, a successful load expands every group that has at least one member.
     */
    private boolean isSearch = false;//标识为搜索
    /**
     * Name filter sent with each contacts request; the empty string means no filter.
     */
    private String username = "";//搜索的名字
    private CustomSearchText searchBar;
    private LoadingView loadingView;
    /**
     * Departments the adapter shows; replaced only when a response carries a non-empty user list.
     */
    private List<Department> list = new ArrayList<>();


    private ComHeader mHeader;
    private HttpParams params;//网络请求
    private PeopleAdapter adapter = null;
    private TextView tv_save_all_store;
    private TextView tv_save_now_store;
    /**
     * People currently picked, capped at four by the child click handler; getJsonArray serializes
     * this list when saving.
     */
    private ArrayList<User> chooseList = new ArrayList<>();
    /**
     * Picks passed in under "olddata", possibly null; each successful load copies them back into
     * chooseList.
     */
    private ArrayList<User> user;
    /**
     * Group positions to expand after a load; a group is added once per matched person, so it can
     * repeat.
     */
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Sent as the store parameter only when the save type is 1.
     */
    private String store = "";
    private String applymenuid = "";

    public static final String EXTRA_RESULT = "extra_result";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule_choose_people);
        // The extras are read before initView because the first getData result depends on user.
        user = getIntent().getParcelableArrayListExtra("olddata");
        store = getIntent().getStringExtra("store");
        applymenuid = getIntent().getStringExtra("applymenuid");
        initView();

    }

    /**
     * 初始化布局
     */
    private void initView() {
        mHeader = (ComHeader) findViewById(R.id.header);
        listView = (ExpandableListView) findViewById(R.id.mianList);
        tv_save_all_store = (TextView) findViewById(R.id.tv_save_all_store);
        tv_save_now_store = (TextView) findViewById(R.id.tv_save_now_store);
        // Save type 1 sends the store value; save type 2 sends an empty store.
        tv_save_now_store.setOnClickListener(new MyClick(1));
        tv_save_all_store.setOnClickListener(new MyClick(2));
        adapter = new PeopleAdapter();
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // A second tap on a picked person removes matching entries from chooseList by
                // comparing the entity id with each userid, then clears the flag.
                if (list.get(i).getItem().get(i1).isSelected()) {
                    for (int j = 0; j < chooseList.size(); j++) {
                        if (list.get(i).getItem().get(i1).getId().equals(chooseList.get(j).getUserid())) {
                            chooseList.remove(j);
                        }
                    }
                    list.get(i).getItem().get(i1).setSelected(false);
                    adapter.notifyDataSetChanged();
                } else {
                    // Adds only while fewer than four are picked: with three picked, the fourth is
                    // accepted; with four, a toast refuses the fifth.
                    if (chooseList.size() < 4) {
                        // The copy keeps id, name, role and head url, so chooseList no longer
                        // depends on list after a reload.
                        User user = new User();
                        user.setUserid(list.get(i).getItem().get(i1).getId());
                        user.setUsername((list.get(i).getItem().get(i1).getRealname()));
                        user.setRolename(list.get(i).getItem().get(i1).getRolename());
                        user.setHeadUrl(list.get(i).getItem().get(i1).getUrl());
                        chooseList.add(user);
                        list.get(i).getItem().get(i1).setSelected(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        Ctoast.show("最多选择四个", Toast.LENGTH_SHORT);
                    }
                }
                // Returning false leaves the tap unconsumed, so the list view's default child
                // handling still runs.
                return false;
            }
        });
        params = new HttpParams();
        // The header's right action empties chooseList and unsets every selected flag; with
        // nothing picked it does nothing.
        mHeader.init(this, "选择审批人", "清空", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseList.size() > 0) {
                    chooseList.clear();
                    for (Department de : list
                            ) {
                        for (TaskManEntity bean : de.getItem()
                                ) {
                            if (bean.isSelected()) {
                                bean.setSelected(false);
                            }

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        searchBar = (CustomSearchText) findViewById(R.id.topSearch);
        Resources res = getResources();
        Drawable img_Search = res.getDrawable(R.drawable.main_search);
        // The search icon is sized as a square using the drawableLeftW dimension for both sides.
        img_Search.setBounds(0, 0, (int) res.getDimension(R.dimen.drawableLeftW), (int) res.getDimension(R.dimen.drawableLeftW));
        searchBar.setCompoundDrawables(img_Search, null, null, null);
        // 3 is EditorInfo.IME_ACTION_SEARCH, so the keyboard shows a search action.
        searchBar.setImeOptions(3);
        searchBar.setParent((LinearLayout) findViewById(R.id.bartop));
        searchBar.setText("");
        searchBar.setHint("搜索 名字");
        searchBar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts only on key-down of Enter: it hides the keyboard, takes the typed name as
                // the filter, marks a search and reloads. Returning true consumes the key so Enter
                // does not reach the field.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                    if (i == KeyEvent.KEYCODE_ENTER) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm.isActive())
                            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                        username = searchBar.getText().toString();
                        Clog.log("-----搜索");
                        isSearch = true;
                        getData();
                        return true;
                    }
                return false;
            }
        });
        searchBar.setClearListener(new CustomSearchText.clearInterface() {
            @Override
            public void onClearClick() {
                // Clearing the box drops the filter and the search mark, then reloads the full
                // list.
                username = "";
                isSearch = false;
                getData();
            }
        });
        // The loading view covers the content container; its refresh callback retries the contacts
        // request.
        loadingView = new LoadingView(RuleBaseChoosePeopleActivity.this, findViewById(R.id.content_container));
        loadingView.setRefreshDataListener(new LoadingView.RefreshDataListener() {
            @Override
            public void refreshData() {
                getData();
            }
        });
        // The first load runs last, once the adapter and listeners exist, because its callback
        // uses both.
        getData();
    }

    class MyClick implements View.OnClickListener {
        private int index = 0;

        public MyClick(int mindex) {
            index = mindex;
        }

        @Override
        public void onClick(View view) {
            // The index given at construction chooses the save type passed to saveData.
            saveData(index);
        }
    }

    /**
     * Posts the rule with parameters companyid, store, savetype, applymenuid and jsonArray. For
     * mindex 1 it sends store and "1"; for 2 it sends "" and "2". Status 0 closes the screen; any
     * other status shows the server message.
     */
    private void saveData(int mindex) {
        loadingView.showLoad();
        BaseRequest<CommonBean> request = new BaseRequest<>();
        request.send(new TypeToken<CommonBean>() {
                }, Config.SAVE_APPLY_RULE_NO_ROLE,
                "", new BaseRequest.ResultCallback<CommonBean>() {
                    @Override
                    public void onError(String errorMsg) {
                        // The content view is restored before the toast, so the loading state
                        // never stays up after a failure.
                        loadingView.showCont();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(CommonBean bean) {
                        loadingView.showCont();
                        if (bean.getStatus() == 0) {
                            finish();
                            Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                        } else {
                            Ctoast.show(bean.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), mindex == 1 ? store : "", mindex + "", applymenuid, getJsonArray()},
                "companyid", "store", "savetype", "applymenuid", "jsonArray");

    }

    /**
     * Sends only userid and username for each pick, in chooseList order; with no picks Gson gives
     * "[]".
     */
    private String getJsonArray() {
        Gson gson = new Gson();
        ArrayList<SendUser> objects = new ArrayList<>();
        for (int i = 0; i < chooseList.size(); i++) {
            SendUser udelete = new SendUser();
            udelete.setUserid(chooseList.get(i).getUserid());
            udelete.setUsername(chooseList.get(i).getUsername());
            objects.add(udelete);
        }
        String json = gson.toJson(objects);
        return json;
    }


    /**
     * 请求网络
     */
    public void getData() {
        // Fetches contacts for the company, filtered by username, and rebuilds the list and picks
        // from the reply.
        loadingView.showLoad();
        BaseRequest<ContactsBean> request = new BaseRequest<>();
        request.send(new TypeToken<ContactsBean>() {
                }, "appTaskManageController/editorTask.action",
                "", new BaseRequest.ResultCallback<ContactsBean>() {
                    @Override
                    public void onError(String errorMsg) {
                        loadingView.showCont();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(ContactsBean bean) {
                        loadingView.showCont();
                        // A null reply or an empty user list keeps the previous list and picks,
                        // yet the adapter below is still re-set.
                        if (bean != null && bean.getUser() != null && !bean.getUser().isEmpty()) {
                            list.clear();
                            indexList.clear();
                            // chooseList is rebuilt from the intent's picks, so people tapped
                            // since opening are replaced on each successful reload, search
                            // included.
                            chooseList.clear();
                            if (user != null && user.size() > 0) {
                                chooseList.addAll(user);
                                // Marks each entity whose id matches an earlier pick and records
                                // its group. Example: one earlier pick found in groups 0 and 2
                                // gives indexList [0, 2].
                                for (int i = 0; i < user.size(); i++) {
                                    for (int j = 0; j < bean.getUser().size(); j++) {
                                        for (int k = 0; k < bean.getUser().get(j).getItem().size(); k++) {
                                            if (user.get(i).getUserid().equals(
                                                    bean.getUser().get(j).getItem().get(k).getId())) {
                                                bean.getUser().get(j).getItem().get(k).setSelected(true);
                                                indexList.add(j);
                                            }
                                        }
                                    }
                                }
                            }
                            list.addAll(bean.getUser());
                        }
                        // Re-setting the adapter rebinds the list; groups can only be expanded
                        // once it is set.
                        listView.setAdapter(adapter);
                        if (indexList.size() > 0) {
                            for (int i = 0; i < indexList.size(); i++) {
                                listView.expandGroup(indexList.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // A search result opens every non-empty group so matches are visible
                        // without tapping.
                        if (isSearch) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getItem().size() > 0)
                                    listView.expandGroup(i);
                            }
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), username, index + ""},
                "companyid", "username", "currentPage");

    }

    /**
     * 分组显示全有多少员工
     */
    class PeopleAdapter extends BaseExpandableListAdapter {

        /**
         * Group and child counts read list directly, so list must only change on the main thread
         * before notifyDataSetChanged.
         */
        @Override
        public int getGroupCount() {
            return list.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return list.get(i).getItem().size();
        }

        @Override
        public Object getGroup(int i) {
            return list.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return list.get(i).getItem().get(i1);
        }

        /**
         * Ids are all 0 and hasStableIds is false, so the list view does not rely on ids to track
         * rows.
         */
        @Override
        public long getGroupId(int i) {
            return 0;
        }

        @Override
        public long getChildId(int i, int i1) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
            // Holder pattern: a new row is inflated once and its holder kept in the tag; a reused
            // row only rebinds.
            ParentHolder holder;
            if (convertView == null) {
                holder = new ParentHolder();
                // Inflated with the application context and no parent, so no layout parameters
                // come from the list.
                convertView = LayoutInflater.from(App.getInstance().getApplicationContext())
                        .inflate(R.layout.task_man_choose_adapter_main_item, null);
                holder.mianJob = ((TextView) convertView.findViewById(R.id.mianJob));
                convertView.setTag(holder);
            } else {
                holder = ((ParentHolder) convertView.getTag());
            }
            holder.bindView(i);
            return convertView;
        }

        @Override
        public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
            ChildHolder holder;
            if (convertView == null) {
                holder = new ChildHolder();
                // Same holder pattern as groups; each reused child row is rebound to its current
                // position.
                convertView = LayoutInflater.from(App.getInstance().getApplicationContext())
                        .inflate(R.layout.task_man_choose_adapter_child_item2, null);
                holder.job = ((TextView) convertView.findViewById(R.id.position));
                holder.name = ((TextView) convertView.findViewById(R.id.name));
                holder.logoIV = ((ImageView) convertView.findViewById(R.id.logo_iv));
                holder.checkBox = ((CheckBox) convertView.findViewById(R.id.checkbox));
                convertView.setTag(holder);
            } else {
                holder = ((ChildHolder) convertView.getTag());
            }
            holder.bindView(i, i1);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            // Children must be selectable, or the child click listener would not fire.
            return true;
        }

        private class ChildHolder {
            private TextView job;
            private TextView name;
            private ImageView logoIV;
            private CheckBox checkBox;
            TaskManEntity entity;
            int parentIndex, childIndex;

            void bindView(int parentIndex, int childIndex) {
                // The entity and indices are looked up at bind time, so a recycled row always
                // shows its current position.
                entity = list.get(parentIndex).getItem().get(childIndex);
                this.parentIndex = parentIndex;
                this.childIndex = childIndex;
                job.setText(entity.getRolename());
                name.setText(entity.getRealname());
                Glide.with(RuleBaseChoosePeopleActivity.this).load(entity.getUrl()).
                        placeholder(R.drawable.defult_head).
                        dontAnimate().transform(new GlideCircleTransform(RuleBaseChoosePeopleActivity.this)).
                        into(logoIV);
                // The checkbox is set from the entity flag on every bind, so a recycled row cannot
                // keep a stale check state.
                checkBox.setChecked(entity.isSelected());
            }
        }

        private class ParentHolder {
            private TextView mianJob;

            void bindView(int parentIndex) {
                // The group title comes from the department's getDebtname value.
                mianJob.setText(list.get(parentIndex).getDebtname());
            }
        }
    }
}
