/*
 * Lets the user pick approvers for each role of one approval menu and then saves them. On start it
 * requests the company's users, which feed name suggestions in every approver field. It also
 * requests the roles with their current approvers and builds one section per role, in the order
 * received. Each section holds a column of rows, each with an auto-complete field whose tag keeps
 * the chosen User; add and delete buttons change the column, and resetApprovalView renumbers the
 * rows and redraws the buttons after each change. On save, each section is matched to mRolesBeans
 * by position, each role's user list is rebuilt from the rows, and the whole list is sent as JSON.
 */
package net.quavaro.hosting.home.approvalrules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.home.bean.ApplyRuleList;
import net.quavaro.hosting.home.bean.Roleids;
import net.quavaro.hosting.home.bean.UserList;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.workdialog.bean.CommonBean;
import net.quavaro.hosting.workdialog.bean.User;

/**
 * 编辑审批人
 */

public class EditApprovalActivity extends ActivityBase {
    @BindView(R.id.title)
    ComHeader title;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.save)
    Button saveBtn;
    /**
     * Holds its own copy of the users list, which initUsers refills through the adapter so it
     * sees the loaded names.
     */
    ArrayAdapter<User> mEdtiUserAdapter;
    /**
     * Users of the company as last loaded; getUser searches it by exact name, and while it is
     * empty every name lookup fails with a network message.
     */
    ArrayList<User> users = new ArrayList<>();
    String mStoreId;
    /**
     * Row count at which a column stops offering an add button: once the last row sits at index
     * maxApproval - 1 (the fourth row), resetApprovalView hides its add button.
     */
    int maxApproval = 4;
    String mApplymenuid;
    /**
     * Roles from the last successful role request; save matches them to the sections by position,
     * fills each one's user list in place and sends this same list.
     */
    ArrayList<ApplyRuleList.ApplyRuleBean.RolesBean> mRolesBeans;

    /**
     * Starts the editor; the three extra keys are the ones onCreate reads back.
     */
    public static void launch(Context context, String title, String storeId, String applymenuid) {
        Intent intent = new Intent(context, EditApprovalActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("storeId", storeId);
        intent.putExtra("applymenuid", applymenuid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_proval);

        // Read before initData runs, because its request sends both values.
        mStoreId = getIntent().getStringExtra("storeId");
        mApplymenuid = getIntent().getStringExtra("applymenuid");
        // Views must be bound before title is used on the next lines.
        ButterKnife.bind(this);
        String titleStr = getIntent().getStringExtra("title");
        title.init(this, titleStr);
        initUsers();
        mEdtiUserAdapter = new ArrayAdapter<User>(this, R.layout.item_autocomplete_text, new ArrayList<User>());
        initData();
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Builds one role's section and appends it to contentView, so sections follow the call order.
     * The column always starts with at least two rows: with no saved approvers it gets two empty
     * rows, with one saved approver it gets that row plus an empty one, and with more it gets one
     * row per approver. One AddDeleteClick is shared by all rows of this column.
     */
    private void addItemApprovalView(ApplyRuleList.ApplyRuleBean.RolesBean rolesBean) {
        ViewGroup itemView = (ViewGroup) View.inflate(this, R.layout.item_activity_child_edit_proval, null);
        ((TextView) itemView.findViewById(R.id.job)).setText(rolesBean.getRolename());
        ViewGroup userContainer = (ViewGroup) itemView.findViewById(R.id.user_container);
        AddDeleteClick click = new AddDeleteClick(userContainer, maxApproval);
        itemView.setTag(rolesBean);
        if (rolesBean.getUser() != null && !rolesBean.getUser().isEmpty()) {
            for (User user : rolesBean.getUser()) {
                addApprovalView(userContainer, user);
            }
            if (rolesBean.getUser().size() < 2) {
                addApprovalView(userContainer, null);
            }
            resetApprovalView(userContainer, maxApproval, click);
        } else {
            addApprovalView(userContainer, null);
            addApprovalView(userContainer, null);
            resetApprovalView(userContainer, maxApproval, click);
        }
        contentView.addView(itemView);
    }

    /**
     * Appends one row; a given User fills the field and is kept as its tag so save and the focus
     * check can tell it was chosen, while null leaves an empty, untagged row. Listeners and button
     * visibility are set only by resetApprovalView.
     */
    private void addApprovalView(ViewGroup approvalView, User approval) {
        View child = View.inflate(this, R.layout.item_activity_edit_proval, null);
        if (approval != null) {
            AutoCompleteTextView approvalEditView = (AutoCompleteTextView) child.findViewById(R.id.approval_edit);
            approvalEditView.setText(approval.getUsername());
            approvalEditView.setTag(approval);
        }
        approvalView.addView(child);
    }

    /**
     * Removes a row and renumbers the rest; passing null keeps the listeners already set, and
     * AddDeleteClick redraws the column again afterwards with itself.
     */
    private void deleteApprovalView(ViewGroup approvalView, View deleteView, int max) {
        approvalView.removeView(deleteView);
        resetApprovalView(approvalView, max, null);
    }

    /**
     * Runs over every row of a column: relabels it by position, gives its field the shared user
     * adapter plus the selection and focus listeners, and decides which buttons show. The add
     * button appears only on the last row, and not when that row is at index max - 1; the delete
     * button hides only when the column has a single row. For example, with max 4 and three rows,
     * row three shows add and all three show delete; with four rows no add is shown.
     */
    private void resetApprovalView(final ViewGroup approvalView, int max, AddDeleteClick addDeleteClick) {
        for (int i = 0; i < approvalView.getChildCount(); i++) {
            View child = approvalView.getChildAt(i);
            ((TextView) child.findViewById(R.id.hint)).setText("审批人" + (i + 1));
            final View add = child.findViewById(R.id.add);
            final View delete = child.findViewById(R.id.delete);
            final AutoCompleteTextView completeTextView = (AutoCompleteTextView) child.findViewById(R.id.approval_edit);
            completeTextView.setAdapter(mEdtiUserAdapter);
            // Picking a suggestion stores that exact User as the tag, so two users with the same
            // name can still be told apart.
            completeTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    User user = mEdtiUserAdapter.getItem(position);
                    completeTextView.setTag(user);
                    completeTextView.setText(user.getUsername());
                }
            });
            // On losing focus the typed name is checked: a tag whose name no longer matches the
            // text is dropped, then any untagged, non-blank text is looked up by name. A unique
            // match becomes the tag; no match, a duplicate name or an empty user list clears the
            // field and shows getUser's message.
            completeTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    System.out.println(completeTextView.getText().toString() + "------------->" + hasFocus);
                    if (!hasFocus && completeTextView.getTag() != null) {
                        User user = (User) completeTextView.getTag();
                        if (!completeTextView.getText().toString().trim().equals(user.getUsername()))
                            completeTextView.setTag(null);
                    }
                    if (!hasFocus && completeTextView.getTag() == null && !TextUtils.isEmpty(completeTextView.getText().toString().trim())) {
                        Object result = getUser(completeTextView.getText().toString().trim());
                        if (result instanceof User)
                            completeTextView.setTag(result);
                        else {
                            completeTextView.setText("");
                            Ctoast.show(result.toString(), Toast.LENGTH_LONG);
                        }
                    }
                }
            });
            if (i == approvalView.getChildCount() - 1 && i != max - 1) {
                add.setVisibility(View.VISIBLE);
            } else {
                add.setVisibility(View.GONE);
            }
            if (i == 0 && approvalView.getChildCount() == 1) {
                delete.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }
            // A null click object leaves the previous button listeners in place.
            if (addDeleteClick != null) {
                add.setOnClickListener(addDeleteClick);
                delete.setOnClickListener(addDeleteClick);
            }
        }
    }

    /**
     * Requests the roles and their approvers for this company, store and menu; only a successful,
     * non-empty reply is kept and drawn, in reply order.
     */
    private void initData() {
        loadingShow.show();
        new BaseRequest<>().send(new TypeToken<Roleids>() {
                }, Config.GET_ROLES, "", new BaseRequest.ResultCallback<Roleids>() {
                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Roleids result) {
                        loadingShow.dismiss();
                        if (result.isSuccess() && result.getRoleids() != null && !result.getRoleids().isEmpty()) {
                            mRolesBeans = result.getRoleids();
                            for (ApplyRuleList.ApplyRuleBean.RolesBean rolesBean : result.getRoleids()) {
                                addItemApprovalView(rolesBean);
                            }
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), mStoreId, mApplymenuid}
                , "companyid", "store", "applymenuid"
        );
    }

    /**
     * Requests all users of the company; a successful reply replaces the users list and refills
     * the shared adapter.
     */
    private void initUsers() {
        loadingShow.show();
        new BaseRequest<>().send(new TypeToken<UserList>() {
                }, Config.GET_USER, "", new BaseRequest.ResultCallback<UserList>() {
                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(UserList result) {
                        loadingShow.dismiss();
                        // Cleared and refilled rather than replaced; the adapter is refilled
                        // through its own methods so a filtered copy is updated too.
                        if (result.isSuccess() && result.getUsers() != null) {
                            users.clear();
                            users.addAll(result.getUsers());
                            mEdtiUserAdapter.clear();
                            mEdtiUserAdapter.addAll(users);
                            mEdtiUserAdapter.notifyDataSetChanged();
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid"
        );
    }

    /**
     * Does nothing while no section is shown. Otherwise section i rebuilds the user list of
     * mRolesBeans.get(i): blank rows are skipped, a row whose tag's name equals its text adds the
     * tag, and any other text is looked up by name. The first row that resolves to no single user
     * shows the message and stops before any request is sent.
     */
    private void save() {
        if (contentView.getChildCount() != 0) {
            if (mRolesBeans == null) {
                Ctoast.show("数据异常", Toast.LENGTH_LONG);
                return;
            }
            for (int i = 0; i < contentView.getChildCount(); i++) {
                View view = contentView.getChildAt(i);
                ApplyRuleList.ApplyRuleBean.RolesBean rolesBean = mRolesBeans.get(i);
                // Clears the existing list in place, or gives the role a new one when it had none,
                // so the adds below never hit null.
                if (rolesBean.getUser() != null && !rolesBean.getUser().isEmpty()) {
                    rolesBean.getUser().clear();
                } else rolesBean.setUser(new ArrayList<User>());
                ViewGroup userView = (ViewGroup) view.findViewById(R.id.user_container);
                for (int j = 0; j < userView.getChildCount(); j++) {
                    AutoCompleteTextView textView = (AutoCompleteTextView) userView.getChildAt(j).findViewById(R.id.approval_edit);
                    if (!TextUtils.isEmpty(textView.getText().toString().trim())) {
                        if (textView.getTag() != null && textView.getText().toString().trim().equals(((User) textView.getTag()).getUsername())) {
                            rolesBean.getUser().add((User) textView.getTag());
                        } else {
                            Object result = getUser(textView.getText().toString().trim());
                            if (!(result instanceof User)) {
                                Ctoast.show(result.toString(), Toast.LENGTH_LONG);
                                return;
                            }
                            // Keeps the resolved user as the tag so a later save takes the direct
                            // path.
                            textView.setTag(result);
                            rolesBean.getUser().add((User) result);
                        }
                    }
                }
            }

            // Every row resolved, so the edited roles are serialized with Gson and sent; success
            // closes the screen, failure shows the server message.
            loadingShow.show();
            new BaseRequest<>().send(new TypeToken<CommonBean>() {
                    }, Config.SAVE_APPLY_RULE, "", new BaseRequest.ResultCallback<CommonBean>() {
                        @Override
                        public void onError(String msg) {
                            loadingShow.dismiss();
                            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResult(CommonBean result) {
                            loadingShow.dismiss();
                            if (result.isSuccess())
                                finish();
                            else Ctoast.show(result.getMsg(), Toast.LENGTH_LONG);
                        }
                    }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), mStoreId, mApplymenuid
                    , new GsonBuilder().create().toJson(mRolesBeans)}
                    , "companyid", "store", "applymenuid", "jsonArray"
            );
        }
    }

    /**
     * Resolves a typed name to a User by exact, case-sensitive match over users, or returns a
     * message String explaining the failure, so callers test the result with instanceof. An empty
     * list gives a network message, a second match stops the scan with a duplicate-name message,
     * and no match gives a not-found message.
     */
    public Object getUser(String name) {
        User user = null;
        if (users == null || users.isEmpty()) return "网络异常";
        for (User userBean : users) {
            if (userBean.getUsername().equals(name)) {
                if (user == null)
                    user = userBean;
                else return "有多个名字为 " + name + " 的员工，请在输入时弹出的列表点击选择";
            }
        }
        return user != null ? user : "没有名为 " + name + " 员工";
    }

    /**
     * Click handler shared by the add and delete buttons of one column; it dispatches on the
     * clicked view's id and then redraws the column with itself, so every row, old or new, gets
     * this listener.
     */
    class AddDeleteClick implements View.OnClickListener {
        ViewGroup approvalVG;
        int maxApproval;

        public AddDeleteClick(ViewGroup approvalVG, int maxApproval) {
            this.approvalVG = approvalVG;
            this.maxApproval = maxApproval;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add:
                    addApprovalView(approvalVG, null);
                    break;
                case R.id.delete:
                    // The delete button's direct parent is taken as the row to remove.
                    deleteApprovalView(approvalVG, (View) v.getParent(), maxApproval);
                    break;
            }
            resetApprovalView(approvalVG, maxApproval, this);
        }

    }
}
