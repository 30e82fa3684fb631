/*
 * Lets the user pick one colleague from the company contact list. onCreate wires the header, the
 * expandable list, the search bar and a LoadingView, then calls getData. getData fetches every
 * department with its people, filtered by the username field, into the shared list that
 * PeopleAdapter reads directly. A child click hands that person to onPeopleChosen, which sets the
 * result and finishes. Pressing Enter in the search bar or clearing it rewrites username and
 * fetches again.
 */
package net.quavaro.hosting.workdialog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.custom.CustomSearchText;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.home.BaseChoosePeopleActivity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.workdialog.bean.ContactsBean;
import net.quavaro.hosting.workdialog.bean.Department;

/**
 * 选择联系人：the company's staff by department, with a name search. A tap on a person returns
 * that TaskManEntity under EXTRA_RESULT, with result code and request code 15.
 */
public class ChoosePeopleActivity extends ActivityBase {
    /**
     * The chosen TaskManEntity is put under this key in the result Intent; JournalQueryPopup reads
     * it back with getParcelableExtra.
     */
    public static final String EXTRA_RESULT = "extra_result";
    /**
     * Serves as the request code when starting and also as the result code set in onPeopleChosen,
     * so callers only test requestCode against it.
     */
    public static final int REQUEST_CODE = 15;

    private ExpandableListView listView;
    private CustomSearchText searchBar;
    private LoadingView loadingView;
    /**
     * The adapter reads the list field directly, so every change to list must be followed by
     * notifyDataSetChanged.
     */
    private PeopleAdapter adapter = new PeopleAdapter();
    private List<Department> list = new ArrayList<>();
    /**
     * The current name filter, sent as the "username" parameter; empty means no filter and also
     * makes onResult collapse every group.
     */
    private String username = "";

    /**
     * @param isMultiCheck false picks one person here; true opens the multi-choice picker
     *                     (BaseChoosePeopleActivity), which returns an ArrayList under the same key
     *                     and code.
     */
    public static void launch(Activity activity, boolean isMultiCheck, String title) {
        // Hands over to the multi-choice picker under this class's request code, so one
        // onActivityResult branch in the caller covers both modes; the title is not passed on in
        // this branch.
        if (isMultiCheck) {
            BaseChoosePeopleActivity.launch(activity, false, REQUEST_CODE, null);
            return;
        }
        // The title goes to the header in onCreate; a null title there falls back to 选择联系人.
        Intent intent = new Intent(activity, ChoosePeopleActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_people);
        String title = getIntent().getStringExtra("title");
        ((ComHeader) findViewById(R.id.header)).init(this, title == null ? "选择联系人" : title);

        listView = (ExpandableListView) findViewById(R.id.mianList);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group and child positions index straight into list, the same data the adapter
                // shows, so they always match the tapped row; returning true marks the click as
                // handled.
                Department department = list.get(groupPosition);
                onPeopleChosen(department, department.getItem().get(childPosition));
                return true;
            }
        });

        searchBar = (CustomSearchText) findViewById(R.id.topSearch);
        Resources res = getResources();
        // setCompoundDrawables uses the drawable's bounds as given, so the icon is first sized to
        // a square drawableLeftW on each side.
        Drawable imgSearch = res.getDrawable(R.drawable.main_search);
        imgSearch.setBounds(0, 0, (int) res.getDimension(R.dimen.drawableLeftW),
                (int) res.getDimension(R.dimen.drawableLeftW));
        searchBar.setCompoundDrawables(imgSearch, null, null, null);
        searchBar.setParent((LinearLayout) findViewById(R.id.bartop));
        searchBar.setHint("搜索 名字");
        searchBar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the Enter key-down; other keys and the key-up return false so
                // normal text input goes on. It hides the keyboard, stores the typed text as the
                // filter and refetches.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    username = searchBar.getText().toString();
                    getData();
                    return true;
                }
                return false;
            }
        });
        searchBar.setClearListener(new CustomSearchText.clearInterface() {
            @Override
            public void onClearClick() {
                // Clearing the search drops the filter and reloads the full list.
                username = "";
                getData();
            }
        });

        // LoadingView covers content_container; tapping its error state calls refreshData, which
        // runs getData again.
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
     * Returns the chosen person to the caller and closes.
     */
    protected void onPeopleChosen(Department department, TaskManEntity entity) {
        Intent in = new Intent();
        in.putExtra(EXTRA_RESULT, entity);
        // Result code is REQUEST_CODE, so the caller receives 15 as both request and result code.
        setResult(REQUEST_CODE, in);
        finish();
    }

    private void getData() {
        // Each fetch shows the loading state first; onResult or onError then replaces it.
        loadingView.showLoad();
        // The values array is paired by position with the names after it: the user's company id as
        // companyid, the name filter as username, and "1" as currentPage, so only the first page
        // is requested on every call.
        new BaseRequest<ContactsBean>().send(new TypeToken<ContactsBean>() {
                }, Config.GET_CONTACT, "", new BaseRequest.ResultCallback<ContactsBean>() {
                    @Override
                    public void onError(String e) {
                        loadingView.showWrong("加载失败，点击重试");
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(ContactsBean result) {
                        loadingView.showCont();
                        // The list is replaced wholesale. A null result or null user field leaves
                        // it empty, which ends in the nothing view below.
                        list.clear();
                        if (result != null && result.getUser() != null) {
                            list.addAll(result.getUser());
                        }
                        adapter.notifyDataSetChanged();
                        // A search opens every department that has a match.
                        for (int i = 0; i < list.size(); i++) {
                            // Expands a department only while a search is active and it holds
                            // people. Example: with filter text set and departments holding 2, 0
                            // and 1 matches, groups 0 and 2 expand and group 1 collapses; with no
                            // filter all collapse.
                            if (!"".equals(username) && list.get(i).getItem().size() > 0) {
                                listView.expandGroup(i);
                            } else {
                                listView.collapseGroup(i);
                            }
                        }
                        if (list.isEmpty()) {
                            // Runs after showCont, so an empty answer ends in the nothing state
                            // rather than an empty list.
                            loadingView.showNothing();
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), username, "1"},
                "companyid", "username", "currentPage");
    }

    /**
     * Reads the outer list live. Ids are plain positions and hasStableIds is false, so the list
     * view does not keep rows across a data change.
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
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its text is rebound; a new one is inflated only
            // when none is offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChoosePeopleActivity.this)
                        .inflate(R.layout.task_man_choose_adapter_main_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.mianJob)).setText(list.get(groupPosition).getDebtname());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ChoosePeopleActivity.this)
                        .inflate(R.layout.task_man_choose_adapter_child_item2, parent, false);
                // The checkbox is hidden only at inflation; reused rows keep it hidden because
                // this adapter inflates every child row this way.
                convertView.findViewById(R.id.checkbox).setVisibility(View.GONE);
            }
            TaskManEntity entity = list.get(groupPosition).getItem().get(childPosition);
            ((TextView) convertView.findViewById(R.id.name)).setText(entity.getRealname());
            ((TextView) convertView.findViewById(R.id.position)).setText(entity.getRolename());
            // Glide cancels any earlier load into the same recycled ImageView, and the placeholder
            // covers rows whose url is missing or still loading.
            Glide.with(ChoosePeopleActivity.this).load(entity.getUrl()).placeholder(R.drawable.defult_head)
                    .dontAnimate().into((ImageView) convertView.findViewById(R.id.logo_iv));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable, or the OnChildClickListener set in onCreate never
            // fires.
            return true;
        }
    }
}
