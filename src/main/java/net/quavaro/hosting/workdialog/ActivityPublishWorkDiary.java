/*
 * Builds a work log form from a template's field titles and posts it as JSON. In create mode
 * loadModles fills the template spinner, showFields makes one input per title of the selected
 * template, and onActivityResult keeps the recipients returned by ChoosePeopleActivity. In edit
 * mode loadLog fills the same inputs with the saved texts, and the spinner and recipient row are
 * hidden. submit reads `titles` and `fields` in step, requires every field, serialises them to
 * JSON and chooses the endpoint by isEdit. On success it broadcasts a journal_change intent and
 * closes.
 */
package net.quavaro.hosting.workdialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.workdialog.bean.Bean_DiaryMain_List;
import net.quavaro.hosting.workdialog.bean.CommonBean;
import net.quavaro.hosting.workdialog.bean.JournalContent;
import net.quavaro.hosting.workdialog.bean.JournalDedail;
import net.quavaro.hosting.workdialog.bean.ModleSimple;
import net.quavaro.hosting.workdialog.bean.User;

/**
 * [写日志] Writes a work log: a template (Config.ALL_MODLE), one text per template field, a remark
 * and the recipients (ChoosePeopleActivity, several); 提交 posts Config.DIARY_PUBLISH_SAVEDIARY.
 * With extras dialogId and isEdit=true it edits that (rejected) log instead: the log is loaded
 * with Config.DIARY_PUBLISH_EDITDIARY_GETINFO and saved with Config.DIARY_PUBLISH_EDITDIARY_SAVE.
 */
public class ActivityPublishWorkDiary extends ActivityBase {

    /**
     * From the isEdit extra, defaulting to false; it decides between loadLog with the edit save
     * and loadModles with the new-log save.
     */
    private boolean isEdit;
    /**
     * Id of the log being edited; only sent when isEdit is true.
     */
    private String dialogId;
    private Spinner modleSp;
    private LinearLayout fieldsContainer;
    private EditText remarkEt;
    private TextView acceptTv;
    /**
     * Templates in spinner order, so the spinner's selected position indexes this list in submit.
     */
    private final List<ModleSimple> modles = new ArrayList<>();
    /**
     * Kept parallel to fields: index i holds one field's title and its input, and showFields
     * rebuilds both together.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<EditText> fields = new ArrayList<>();
    /**
     * Recipients from the latest chooser result; each result replaces the whole list.
     */
    private final ArrayList<User> accepts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_work_diary);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        dialogId = getIntent().getStringExtra("dialogId");
        ComHeader header = (ComHeader) findViewById(R.id.header);
        // The header's right button runs submit; the title depends on isEdit.
        header.init(this, isEdit ? "编辑日志" : "写日志", "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        modleSp = (Spinner) findViewById(R.id.modle_sp);
        fieldsContainer = (LinearLayout) findViewById(R.id.fields_container);
        remarkEt = (EditText) findViewById(R.id.remark);
        acceptTv = (TextView) findViewById(R.id.accept_people);
        if (isEdit) {
            modleSp.setVisibility(View.GONE);
            acceptTv.setVisibility(View.GONE);
            loadLog();
        } else {
            acceptTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen people come back under ChoosePeopleActivity.REQUEST_CODE in
                    // onActivityResult.
                    ChoosePeopleActivity.launch(ActivityPublishWorkDiary.this, true, "选择接收人");
                }
            });
            loadModles();
        }
    }

    private void loadModles() {
        BaseRequest<Bean_DiaryMain_List> req = new BaseRequest<>();
        req.send(new TypeToken<Bean_DiaryMain_List>() {
                 }, Config.ALL_MODLE, "",
                new BaseRequest.ResultCallback<Bean_DiaryMain_List>() {
                    @Override
                    public void onError(String msg) {
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_DiaryMain_List result) {
                        // A null result leaves the spinner and form empty; submit then finds no
                        // fields and asks for a template.
                        if (result == null || result.getResult() == null) {
                            return;
                        }
                        modles.clear();
                        modles.addAll(result.getResult());
                        List<String> names = new ArrayList<>();
                        for (ModleSimple m : modles) {
                            names.add(m.getTitle());
                        }
                        modleSp.setAdapter(new ArrayAdapter<>(ActivityPublishWorkDiary.this, android.R.layout.simple_spinner_item, names));
                        // Choosing a template rebuilds the inputs, dropping any text already
                        // typed.
                        modleSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                showFields(modles.get(position).getContent(), null);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        // Shows the first template's fields at once; with no templates the form
                        // stays empty.
                        if (!modles.isEmpty()) {
                            showFields(modles.get(0).getContent(), null);
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");
    }

    private void loadLog() {
        BaseRequest<JournalDedail> req = new BaseRequest<>();
        req.send(new TypeToken<JournalDedail>() {
                 }, Config.DIARY_PUBLISH_EDITDIARY_GETINFO, "",
                new BaseRequest.ResultCallback<JournalDedail>() {
                    @Override
                    public void onError(String msg) {
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(JournalDedail result) {
                        // A missing log shows an error and leaves the form empty.
                        if (result == null || result.getLog() == null) {
                            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        List<String> names = new ArrayList<>();
                        List<String> texts = new ArrayList<>();
                        // names and texts are filled in step, so showFields can read texts at the
                        // same index as names.
                        if (result.getLog().getContent() != null) {
                            for (JournalContent c : result.getLog().getContent()) {
                                names.add(c.getTitle());
                                texts.add(c.getConetnt());
                            }
                        }
                        showFields(names, texts);
                        remarkEt.setText(result.getLog().getRemark());
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), dialogId}, "companyid", "id");
    }

    /** One input per field title, filled with texts when editing. */
    private void showFields(List<String> names, List<String> texts) {
        // Old inputs and both parallel lists are cleared first, so fields of two templates never
        // mix.
        fieldsContainer.removeAllViews();
        titles.clear();
        fields.clear();
        // A null title list leaves an empty form, which submit rejects.
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.size(); i++) {
            EditText et = new EditText(this);
            et.setHint(names.get(i));
            // When texts is given it must be at least as long as names; loadLog passes lists of
            // equal length.
            if (texts != null) {
                et.setText(texts.get(i));
            }
            fieldsContainer.addView(et);
            titles.add(names.get(i));
            fields.add(et);
        }
    }

    private void submit() {
        List<Map<String, String>> content = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            String text = fields.get(i).getText().toString().trim();
            // The first empty field stops the submit and is named by its title, e.g. title "今日工作"
            // shows "请填写今日工作".
            if (TextUtils.isEmpty(text)) {
                Ctoast.show("请填写" + titles.get(i), Toast.LENGTH_SHORT);
                return;
            }
            // LinkedHashMap keeps title before conetnt, so the JSON reads like
            // [{"title":"A","conetnt":"B"}].
            Map<String, String> row = new LinkedHashMap<>();
            row.put("title", titles.get(i));
            row.put("conetnt", text);
            content.add(row);
        }
        // No fields at all means no template was loaded or selected.
        if (content.isEmpty()) {
            Ctoast.show("请选择日志模板", Toast.LENGTH_SHORT);
            return;
        }
        String json = new Gson().toJson(content);
        String remark = remarkEt.getText().toString().trim();
        UserEntity user = Find_User_Company_Utils.FindUser();
        BaseRequest.ResultCallback<CommonBean> back = new BaseRequest.ResultCallback<CommonBean>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(CommonBean result) {
                loadingShow.dismiss();
                // On success listeners get a journal_change broadcast with changeOrDelete=change;
                // on failure the server msg is shown; a null result only hides the loading dialog.
                if (result != null && result.isSuccess()) {
                    Ctoast.show("提交成功", Toast.LENGTH_SHORT);
                    Intent intent = new Intent();
                    intent.setAction("net.quavaro.hosting.journal_change");
                    intent.putExtra("changeOrDelete", "change");
                    sendBroadcast(intent);
                    finish();
                } else if (result != null) {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        };
        // Saving an edit sends the log id and no template or recipients, so no recipient is
        // required.
        if (isEdit) {
            loadingShow.show();
            new BaseRequest<CommonBean>().send(new TypeToken<CommonBean>() {
                    }, Config.DIARY_PUBLISH_EDITDIARY_SAVE, "", back,
                    new String[]{user.getCompanyid(), user.getUserid(), dialogId, json, remark},
                    "companyid", "userid", "id", "content", "remark");
            return;
        }
        // A new log needs at least one recipient.
        if (accepts.isEmpty()) {
            Ctoast.show("请选择接收人", Toast.LENGTH_SHORT);
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (User u : accepts) {
            // Recipient ids are joined by commas without a leading one, e.g. "12,15".
            ids.append(ids.length() == 0 ? "" : ",").append(u.getUserid());
        }
        loadingShow.show();
        new BaseRequest<CommonBean>().send(new TypeToken<CommonBean>() {
                }, Config.DIARY_PUBLISH_SAVEDIARY, "", back,
                new String[]{user.getCompanyid(), user.getUserid(), modles.get(modleSp.getSelectedItemPosition()).getId(), json, remark, ids.toString()},
                "companyid", "userid", "modelid", "content", "remark", "acceptid");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only the request code and the presence of data decide.
        if (requestCode == ChoosePeopleActivity.REQUEST_CODE && data != null) {
            ArrayList<TaskManEntity> people = data.getParcelableArrayListExtra(ChoosePeopleActivity.EXTRA_RESULT);
            if (people != null) {
                accepts.clear();
                StringBuilder names = new StringBuilder();
                for (TaskManEntity p : people) {
                    // Each person becomes a User, and their names are joined with "、" for the
                    // recipient row.
                    accepts.add(new User(p.getId(), p.getRealname(), p.getUrl()));
                    names.append(names.length() == 0 ? "" : "、").append(p.getRealname());
                }
                acceptTv.setText(names.toString());
            }
        }
    }
}
