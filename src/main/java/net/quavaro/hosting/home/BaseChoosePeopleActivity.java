/*
 * Shows the company's contacts as an expandable list of departments and their people, and returns
 * the chosen people to the caller through setResult. launch starts it with a single-pick flag, a
 * request code and earlier picks; onCreate reads these. initView then wires the header, search bar
 * and loading view, and getData fetches departments for the company and the current search name.
 * The fetched list is shared by the adapter and its holders, which set selected flags on its
 * entries directly. In single mode a child click returns one entry; otherwise the header button
 * collects every selected entry. Each successful fetch replaces the list and re-marks people whose
 * id matches an earlier pick.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.custom.CustomSearchText;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.GlideCircleTransform;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.workdialog.bean.ContactsBean;
import net.quavaro.hosting.workdialog.bean.Department;
import net.quavaro.hosting.workdialog.bean.User;

import org.kymjs.kjframe.http.HttpParams;

/**
 * 任务管理 人员选择 Activity
 *
 */
public class BaseChoosePeopleActivity extends ActivityBase {
    /**
     * Key for the returned data: one TaskManEntity in single mode, an ArrayList of them otherwise.
     */
    public static final String EXTRA_RESULT = "extra_result";
    private ExpandableListView listView;
    /**
     * Sent as currentPage. It is never changed in this class, so every request asks for page 1.
     */
    private int index = 1;
    /**
     * Set true on Enter and false on clear. When true, a fetched result opens every department
     * that has people.
     */
    private boolean isSearch = false;
    /**
     * Sent as the username filter; it is empty after the search is cleared.
     */
    private String username = "";
    /**
     * Departments drawn by the adapter by position; a non-empty reply clears and refills it.
     */
    private List<Department> list = new ArrayList<>();
    private PeopleAdapter adapter = null;
    /**
     * 是否是单选  默认不是
     */
    private boolean isSingleCheck = false;

    private HttpParams params;
    private ComHeader mHeader;
    private CustomSearchText searchBar;
    private LoadingView loadingView;

    /**
     * Department positions to expand because they hold an earlier pick. A department is added once
     * per matched person, so it can appear more than once.
     */
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Earlier picks read from the olddata extra; it may be null when none were passed.
     */
    private ArrayList<User> user;
    private int requestCode;
    private int resultCode;

    /**
     * @param isSingleCheck 是否是单选
     */
    public static void launch(Activity activity, boolean isSingleCheck, int requestCode, ArrayList<User> user) {
        Intent intent = new Intent(activity, BaseChoosePeopleActivity.class);
        intent.putExtra("isSingleCheck", isSingleCheck);
        intent.putExtra("requestCode", requestCode == 0 ? 15 : requestCode);
        intent.putParcelableArrayListExtra("olddata", user);
        activity.startActivityForResult(intent, requestCode == 0 ? 15 : requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_people);

        /**
         * 是否是单选
         */
        isSingleCheck = getIntent().getBooleanExtra("isSingleCheck", false);
        // If olddata is absent, user stays null, which getData checks before matching.
        user = getIntent().getParcelableArrayListExtra("olddata");
        requestCode = getIntent().getIntExtra("requestCode", 15);
        // The result code sent back equals the request code, for example 15 when the screen was
        // launched with 0.
        resultCode = requestCode;
        initView();
    }

    /**
     * Must run after the extras are read, because isSingleCheck decides which header and list
     * listeners are wired. It ends by starting the first fetch.
     */
    private void initView() {
        mHeader = (ComHeader) findViewById(R.id.header);
        listView = (ExpandableListView) findViewById(R.id.mianList);
        adapter = new PeopleAdapter();
        params = new HttpParams();

        if (isSingleCheck) {
            mHeader.init(this, "选择联系人");
            // In single mode, tapping a person returns that entry at once and closes; no confirm
            // button is added to the header.
            listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                            long id) {
                    // list is the same list the adapter draws, so group and child positions index
                    // straight into it.
                    TaskManEntity entity = list.get(groupPosition).getItem().get(childPosition);
                    Intent in = new Intent();
                    in.putExtra(EXTRA_RESULT, entity);
                    setResult(resultCode, in);
                    finish();
                    return false;
                }

            });
        } else {
            mHeader.init(this, "选择联系人", "确定", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Scans every department and keeps each entry whose selected flag is set. For
                    // example, two departments with one ticked person each give a two-entry
                    // result.
                    List<TaskManEntity> result = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getItem().size(); j++) {
                            if (list.get(i).getItem().get(j).isSelected()) {
                                result.add(list.get(i).getItem().get(j));
                            }
                        }
                    }

                    // With nothing selected, it shows a message and stays open instead of
                    // returning.
                    if (result.size() == 0) {
                        Ctoast.show("你还未选中任何联系人", Toast.LENGTH_LONG);
                    } else {
                        Intent in = new Intent();
                        // result was built as an ArrayList, so the cast to ArrayList holds.
                        in.putParcelableArrayListExtra(EXTRA_RESULT, (ArrayList<? extends Parcelable>) result);
                        setResult(resultCode, in);
                        finish();
                    }
                }
            });
        }

        searchBar = (CustomSearchText) findViewById(R.id.topSearch);
        Resources res = getResources();
        Drawable img_Search = res.getDrawable(R.drawable.main_search);
        // setCompoundDrawables draws a drawable only inside its bounds, so bounds are set first.
        // Width and height both use drawableLeftW, which makes the icon square.
        img_Search.setBounds(0, 0, (int) res.getDimension(R.dimen.drawableLeftW),
                (int) res.getDimension(R.dimen.drawableLeftW));
        searchBar.setCompoundDrawables(img_Search, null, null, null);
        searchBar.setImeOptions(3);
        searchBar.setParent((LinearLayout) findViewById(R.id.bartop));
        searchBar.setText("");
        searchBar.setHint("搜索 名字");
        searchBar.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search, so the matching key-up does not
                // start a second one; returning true consumes the event.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    // The text is copied into username before getData, because the request reads
                    // that field.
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
                // Clearing resets the filter and refetches the full list, with no forced
                // expansion.
                username = "";
                isSearch = false;
                getData();
            }
        });

        // The loading view covers content_container. Its retry calls getData again with the
        // current username.
        loadingView = new LoadingView(this, findViewById(R.id.content_container));
        loadingView.setRefreshDataListener(new LoadingView.RefreshDataListener() {
            @Override
            public void refreshData() {
                getData();
            }
        });
        getData();
    }

    /**
     * Shows the loading state, then posts companyid, username and currentPage to the editorTask
     * action. The three values pair by position with the three names that follow the array.
     */
    public void getData() {
        loadingView.showLoad();

        new BaseRequest<ContactsBean>()
                .send(new TypeToken<ContactsBean>() {
                        },
                        "appTaskManageController/editorTask.action", "",
                        new BaseRequest.ResultCallback<ContactsBean>() {

                            @Override
                            public void onError(String e) {
                                // On error, the content is shown again with the previous list
                                // unchanged.
                                loadingView.showCont();
                                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResult(ContactsBean result) {
                                loadingView.showCont();

                                // A null or empty reply leaves list and indexList as they were,
                                // and the code below then redraws the old data.
                                if (result != null && result.getUser() != null && !result.getUser().isEmpty()) {
                                    BaseChoosePeopleActivity.this.list.clear();
                                    indexList.clear();
                                    // Each earlier pick is compared by id with every person in
                                    // every department. A match is marked selected and its
                                    // department position is recorded; for example, a pick found
                                    // in department 2 adds 2 to indexList.
                                    if (user != null && user.size() > 0) {
                                        for (int i = 0; i < user.size(); i++) {
                                            for (int j = 0; j < result.getUser().size(); j++) {
                                                for (int k = 0; k < (result.getUser().get(j)).getItem()
                                                        .size(); k++) {
                                                    if (user.get(i).getUserid()
                                                            .equals(result.getUser().get(j).getItem().get(k)
                                                                    .getId())) {
                                                        (result.getUser().get(j)).getItem().get(k).setSelected(true);
                                                        indexList.add(j);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Entries are added after marking, so their selected flags
                                    // show when the rows are drawn.
                                    list.addAll(result.getUser());
                                }
                                // Setting the adapter again resets expansion, so the departments
                                // with earlier picks are expanded after it.
                                listView.setAdapter(adapter);
                                if (indexList.size() > 0) {
                                    for (int i = 0; i < indexList.size(); i++) {
                                        listView.expandGroup(indexList.get(i));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // During a search, every department with at least one person is
                                // opened so that matches are visible without tapping.
                                if (isSearch) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getItem().size() > 0) {
                                            listView.expandGroup(i);
                                        }
                                    }
                                }
                            }
                        },
                        new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), username, index + ""},
                        "companyid", "username", "currentPage");
    }

    /**
     * Reads list directly by position. All ids are 0 and not stable, so rows are tracked only by
     * group and child position.
     */
    class PeopleAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return list.get(groupPosition).getItem().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list.get(groupPosition).getItem().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ParentHolder holder = null;
            // Rows are reused through the holder kept in the tag; a recycled row is just rebound
            // to the new position.
            if (convertView == null) {
                holder = new ParentHolder();
                convertView = LayoutInflater.from(App.getInstance().getApplicationContext())
                        .inflate(R.layout.task_man_choose_adapter_main_item2, null);
                holder.mianJob = (TextView) convertView.findViewById(R.id.mianJob);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ParentHolder) convertView.getTag();
            }

            holder.bindView(groupPosition);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            ChildHolder holder = null;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = LayoutInflater.from(App.getInstance().getApplicationContext())
                        .inflate(R.layout.task_man_choose_adapter_child_item2, null);
                holder.job = (TextView) convertView.findViewById(R.id.position);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.logoIV = (ImageView) convertView.findViewById(R.id.logo_iv);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                holder.itemView = convertView.findViewById(R.id.container);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }

            holder.bindView(groupPosition, childPosition);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        private class ParentHolder implements CompoundButton.OnCheckedChangeListener {
            private CheckBox checkBox;
            private TextView mianJob;

            private int parentIndex;

            /**
             * Remembers the position so the checkbox callback knows which department to change.
             */
            void bindView(int parentIndex) {
                this.parentIndex = parentIndex;

                mianJob.setText(list.get(parentIndex).getDebtname());
                // The listener is removed before setChecked, so restoring the saved state does not
                // fire onCheckedChanged and overwrite every person's flag.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(list.get(parentIndex).isCheck());

                checkBox.setOnCheckedChangeListener(this);
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking a department sets its own flag and gives each of its people the same
                // selected flag; the loop acts only at parentIndex.
                for (int i = 0; i < list.size(); i++) {
                    if (i == parentIndex) {
                        list.get(i).setCheck(isChecked);
                        for (int j = 0; j < list.get(i).getItem().size(); j++) {
                            list.get(i).getItem().get(j).setSelected(isChecked);
                        }
                    }
                }
                // Redraws the rows so the children's checkboxes show the new flags.
                adapter.notifyDataSetChanged();
            }
        }

        private class ChildHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
            private TextView job;
            private TextView name;
            private ImageView logoIV;
            private CheckBox checkBox;
            private View itemView;
            TaskManEntity entity;
            int parentIndex;
            int childIndex;

            void bindView(int parentIndex, int childIndex) {
                // The entry is fetched fresh on every bind, because a reused row may be shown for
                // another person.
                entity = list.get(parentIndex).getItem().get(childIndex);

                // Positions are updated before setChecked, so any callback it fires writes the
                // entry's own state back to that entry.
                this.parentIndex = parentIndex;
                this.childIndex = childIndex;
                job.setText(entity.getRolename());
                name.setText(entity.getRealname());
                // Loads the avatar cropped to a circle, showing the default head while it loads.
                // dontAnimate stops the fade-in when rows rebind.
                Glide.with(BaseChoosePeopleActivity.this).load(entity.getUrl())
                        .placeholder(R.drawable.defult_head)
                        .dontAnimate()
                        .transform(new GlideCircleTransform(BaseChoosePeopleActivity.this))
                        .into(logoIV);

                checkBox.setChecked(entity.isSelected());
                checkBox.setOnCheckedChangeListener(this);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row flips the box from the entry's stored flag.
                // setChecked then fires onCheckedChanged, which saves the new value.
                checkBox.setChecked(!list.get(parentIndex).getItem().get(childIndex).isSelected());
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the flag on the entry, where the confirm scan and later binds read it;
                // notifyDataSetChanged redraws the rows.
                list.get(parentIndex).getItem().get(childIndex).setSelected(isChecked);
                adapter.notifyDataSetChanged();
            }
        }

    }

}
