/*
 * Lets the user create or edit an application template under a parent menu and save it to the
 * server. onCreate reads the extras into id, img and the people list, checks the approver mode
 * radio and draws the icon, names and count. The logo dialog changes img and the people chooser
 * changes people, and each change redraws its part. submit checks icon, name and approvers in that
 * order, then sends every field in one request to the add or the update endpoint and closes the
 * screen when the server answers status "0".
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.home.bean.SendUser;
import net.quavaro.hosting.home.bean.UserJson;
import net.quavaro.hosting.home.dialog.ApprovedLogoDlg;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.CommonListItemView;
import net.quavaro.hosting.workdialog.bean.User;

/**
 * Adds an application template to a first-level menu, or edits one (extra isEdit): its icon
 * (chosen from assets/approvedLogo), its name, and whether it has fixed approvers (applymantype
 * "1", up to four, chosen from the contacts) or the applicant chooses them ("2"). Extras: parentid,
 * pIndex, and for an edit id, img, name, applymantype, userjson.
 */
public class ApprovedAddTemplateActivity extends ActivityBase {
    /**
     * Request code for the people chooser; onActivityResult reads a result only when it carries
     * this code.
     */
    private static final int REQUEST_PEOPLE = 16;
    /**
     * The limit is applied to the chooser's result, not inside the chooser: a result of five
     * people is refused with a toast, and the previous list stays.
     */
    private static final int MAX_PEOPLE = 4;

    ComHeader header;
    CommonListItemView selectLogoCiv;
    CommonListItemView modeNameCiv;
    CommonListItemView receivePeopleCiv;
    Button submitBtn;
    TextView receivePeopleTv;
    ImageView rightArrowIv;
    ImageView addPeople;
    LinearLayout peopleContainer;
    HorizontalScrollView peopleSv;
    RelativeLayout fixReceiveRl;
    LinearLayout addCenterLayout;
    TextView line2;
    RadioButton rbYes;
    RadioButton rbNo;
    RadioGroup rg;
    LinearLayout llAddressAndNumber;
    TextView line3;

    private EditText modeNameEt;
    private boolean isEdit;
    private String id = "";
    private String parentid = "";
    private String img = "";
    /**
     * The approvers shown and sent. They are filled from userjson on edit and replaced as a whole
     * by each accepted chooser result. They are sent only while the fixed mode is checked.
     */
    private ArrayList<User> people = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved_add_template);
        ButterKnife.bind(this);
        modeNameEt = (EditText) findViewById(R.id.mode_name_et);
        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra("isEdit", false);
        parentid = intent.getStringExtra("parentid");
        header.init(this, isEdit ? "编辑模板" : "添加模板");
        selectLogoCiv.setLeftText("图标");
        modeNameCiv.setLeftText("模板名称");
        receivePeopleCiv.setLeftText("固定审批人");
        // The listener is set before a radio button is checked below, so checking a button that
        // was not already checked also updates the approver rows.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showPeople(checkedId == R.id.rb_yes);
            }
        });
        // When adding, id and img keep their empty defaults and people stays empty; id is still
        // sent, as an empty string.
        if (isEdit) {
            id = intent.getStringExtra("id");
            // A missing img extra becomes "", which showIcon draws as the default picture and
            // submit refuses.
            img = intent.getStringExtra("img") == null ? "" : intent.getStringExtra("img");
            modeNameEt.setText(intent.getStringExtra("name"));
            ArrayList<UserJson> userjson = intent.getParcelableArrayListExtra("userjson");
            if (userjson != null) {
                for (UserJson json : userjson) {
                    people.add(new User(json.getUserid(), json.getUsername(), json.getHeadUrl()));
                }
            }
        }
        // Only "1" selects fixed approvers; any other value, including a missing extra when
        // adding, selects applicant-chosen.
        if ("1".equals(intent.getStringExtra("applymantype"))) {
            rbYes.setChecked(true);
        } else {
            rbNo.setChecked(true);
        }
        // Called again directly because setChecked fires no change event when the button was
        // already checked, which would leave the rows as the layout set them.
        showPeople(rbYes.isChecked());
        showIcon();
        showPeopleNames();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The dialog's callback stores the chosen icon name and redraws the icon at once.
            case R.id.select_logo_civ:
                new ApprovedLogoDlg(this, new ApprovedLogoDlg.CallBack() {
                    @Override
                    public void callback(String iconName) {
                        img = iconName;
                        showIcon();
                    }
                }).show();
                break;
            case R.id.receive_people_civ:
            case R.id.add_people:
                // Both the approver row and the add button open the chooser with the current list,
                // and an accepted result replaces that list rather than extending it.
                BaseChoosePeopleActivity.launch(this, false, REQUEST_PEOPLE, people);
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned intent that holds a list is taken; a
        // null list leaves the approvers unchanged.
        if (requestCode == REQUEST_PEOPLE && data != null) {
            ArrayList<TaskManEntity> chosen = data.getParcelableArrayListExtra(BaseChoosePeopleActivity.EXTRA_RESULT);
            if (chosen == null) {
                return;
            }
            if (chosen.size() > MAX_PEOPLE) {
                Ctoast.show("最多选择四个", Toast.LENGTH_SHORT);
                return;
            }
            // Clearing before copying makes the list exactly the chooser's selection, so an empty
            // selection removes every approver and shows 0人.
            people.clear();
            for (TaskManEntity entity : chosen) {
                people.add(new User(entity.getId(), entity.getRealname(), entity.getUrl()));
            }
            showPeopleNames();
        }
    }

    private void showPeople(boolean fixed) {
        // The fixed approver row and the chooser row hide together, so in applicant-chosen mode
        // the names cannot be edited, though the people list is kept.
        fixReceiveRl.setVisibility(fixed ? View.VISIBLE : View.GONE);
        receivePeopleCiv.setVisibility(fixed ? View.VISIBLE : View.GONE);
    }

    private void showIcon() {
        ImageView icon = selectLogoCiv.getLeftImageView();
        icon.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(img)) {
            icon.setImageResource(R.mipmap.journal_default);
        } else {
            Glide.with(this).load(img.startsWith("http") ? img : "file:///android_asset/" + img).into(icon);
        }
    }

    private void showPeopleNames() {
        // Rebuilt from scratch on every call so that removed people leave no stale labels.
        peopleContainer.removeAllViews();
        for (User user : people) {
            TextView name = (TextView) View.inflate(this, R.layout.item_autocomplete_text, null);
            name.setText(user.getUsername());
            peopleContainer.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The count of people, e.g. three approvers show 3人.
        receivePeopleTv.setText(people.size() + "人");
    }

    private void submit() {
        String name = modeNameEt.getText().toString().trim();
        // The checks run icon, then name, then approvers, and the first failure only shows a
        // toast; nothing is sent.
        if (TextUtils.isEmpty(img)) {
            Ctoast.show("请选择图标", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            Ctoast.show("请输入模板名称", Toast.LENGTH_SHORT);
            return;
        }
        boolean fixed = rbYes.isChecked();
        if (fixed && people.isEmpty()) {
            Ctoast.show("请选择固定审批人", Toast.LENGTH_SHORT);
            return;
        }
        ArrayList<SendUser> sendUsers = new ArrayList<>();
        // In applicant-chosen mode sendUsers stays empty and Gson writes it as [], so approvers
        // still held in the list are not sent.
        if (fixed) {
            for (User user : people) {
                SendUser sendUser = new SendUser();
                sendUser.setUserid(user.getUserid());
                sendUser.setUsername(user.getUsername());
                sendUsers.add(sendUser);
            }
        }
        // The loading dialog shown here is dismissed in onError and in onResult alike.
        loadingShow.show();
        // The anonymous TypeToken subclass keeps DeleteResult as the type the answer is parsed
        // into, and isEdit picks the endpoint. The value array pairs by position with the key
        // names after it, so a new field must be added to both in the same place.
        new BaseRequest<DeleteResult>().send(new TypeToken<DeleteResult>() {
        }, isEdit ? Config.UPDATEAPPLYMENU : Config.ADDAPPLYMENU, "", new BaseRequest.ResultCallback<DeleteResult>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(DeleteResult result) {
                loadingShow.dismiss();
                // Only status "0" counts as saved and closes the screen; otherwise the server's
                // msg is shown, or 保存失败 when the answer or its msg is empty.
                if (result != null && "0".equals(result.status)) {
                    Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                    finish();
                } else {
                    Ctoast.show(result == null || TextUtils.isEmpty(result.msg) ? "保存失败" : result.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), id, parentid, name, img, fixed ? "1" : "2",
                new Gson().toJson(sendUsers)}, "companyid", "id", "parentid", "text", "imgurl", "applymantype", "userjson");
    }
}
