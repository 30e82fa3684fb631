/*
 * Shows one journal log fetched from the server and lets the viewer act on it according to whether
 * they sent it or received it. Every onResume calls getData, which stores the result in
 * mJournalDedail and hands it to initView to fill the header, field rows, image rows, comment list
 * and recipient grid. Taps handled in onViewClicked or on a comment's avatar or name open the
 * shared input box and set mSubmitType, and the submit tap routes the typed text to submitComment
 * or submitReply, which on success set isEdited and reload. finish reports changes to the rest of
 * the app through a broadcast, and deleteLog follows it with a delete broadcast.
 */
package net.quavaro.hosting.workdialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.recycledivider.GridDivider;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.GlideCircleTransform;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.CommonButton;
import net.quavaro.hosting.view.IconBtn;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;
import net.quavaro.hosting.workdialog.bean.CommonBean;
import net.quavaro.hosting.workdialog.bean.Journal;
import net.quavaro.hosting.workdialog.bean.JournalContent;
import net.quavaro.hosting.workdialog.bean.JournalDedail;
import net.quavaro.hosting.workdialog.bean.SubmitComment;
import net.quavaro.hosting.workdialog.bean.User;

import org.kymjs.kjframe.utils.DensityUtils;

/**
 * Detail screen for one journal log. The sender can edit or delete a rejected log, and recipients
 * can comment or reject it. Anyone can reply to a comment, and changes are broadcast as
 * net.quavaro.hosting.journal_change when the screen finishes.
 */
public class JournalDetailActivity extends ActivityBase {
    @BindView(R.id.header)
    ComHeader header;

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    @BindView(R.id.input_container)
    LinearLayout inputContainer;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.submit_comment)
    CommonButton submitCommentBtn;
    @BindView(R.id.btn_ll)
    LinearLayout btnll;


    @BindView(R.id.content_container)
    View contentContainer;
    //head
    @BindView(R.id.logo_iv)
    ImageView logoIv;
    @BindView(R.id.publisher_tv)
    TextView publisherTv;
    @BindView(R.id.publis_time_tv)
    TextView publisTimeTv;

    //obj
    @BindView(R.id.obj_container)
    TableLayout objContainer;
    @BindView(R.id.images_container)
    LinearLayout imagesContainer;


    //del/edit
    @BindView(R.id.delete)
    IconBtn delete;
    @BindView(R.id.edit)
    IconBtn edit;

    //comment
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.no_comment)
    TextView noCommentTv;
    @BindView(R.id.comment_top)
    ViewGroup commentTop;
    @BindView(R.id.comment_iv)
    ImageView commentIv;
    @BindView(R.id.reject_iv)
    ImageView rejectIv;


    @BindView(R.id.user_rv)
    RecyclerView userRv;
    @BindView(R.id.send_hint)
    TextView sendHint;

    /**
     * Log id taken from the "id" intent extra; it is sent as a request parameter by getData and
     * deleteLog.
     */
    String journalId;
    JournalDedail mJournalDedail;
    /**
     * True for the sender's view of the log, false for a recipient's; it picks the "send" or
     * "accept" query and which action icons show.
     */
    boolean isMyselfSend = false;
    /**
     * Set after a successful comment, reply or edit launch, so finish knows to broadcast the
     * updated log even for the sender.
     */
    boolean isEdited = false;
    /**
     * Chosen by the last comment, reject or reply tap and read by the submit case to pick which
     * request to send.
     */
    SubmitType mSubmitType;


    /**
     * Starts the screen with the log id and the sender flag that onCreate reads back from the same
     * extra keys.
     */
    public static void launch(Context context, String modleId, boolean isMyselfSend) {
        Intent intent = new Intent(context, JournalDetailActivity.class);
        intent.putExtra("id", modleId);
        intent.putExtra("isMyselfSend", isMyselfSend);
        context.startActivity(intent);
    }

    /**
     * Maps a list origin to the sender flag: only the exact string "send" gives the sender view,
     * while any other value, null included, opens the recipient view.
     */
    public static void launch(Context context, String modleId, String where) {
        launch(context, modleId, "send".equals(where));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_datail);
        ButterKnife.bind(this);

        header.init(this, "详情");
        // Both extras are read once here, and onResume relies on journalId already being set
        // before its first getData call.
        journalId = getIntent().getStringExtra("id");
        isMyselfSend = getIntent().getBooleanExtra("isMyselfSend", false);
        //无数据时隐藏主要内容
        contentContainer.setVisibility(View.GONE);
        // Tapping the page background hides the input box for recipients only; for the sender the
        // box is left as it is.
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isMyselfSend) inputContainer.setVisibility(View.GONE);


            }
        });

        // Comments are shown in a vertical list; a new adapter is set on every refresh in
        // initView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRv.setLayoutManager(linearLayoutManager);
        // Returning false keeps the button's own touch handling. On release performClick is called
        // explicitly and the release is consumed, so the click fires once.
        findViewById(R.id.submit_comment).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.setPressed(false);
                    view.performClick();
                    return true;
                }
                return false;
            }
        });
        sendHint.setText("收件人：");
        // The recipient grid has five columns, with a 20dp gap converted to pixels for the
        // divider.
        userRv.addItemDecoration(new GridDivider(this, DensityUtils.dip2px(this, 20), -1));
        userRv.setLayoutManager(new GridLayoutManager(this, 5));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means returning from the edit screen shows the updated log
        // without extra signalling.
        getData(journalId);
    }

    /**
     * Deletion posts only the log id; the response status decides between closing the screen and
     * showing the server message.
     */
    private void deleteLog() {
        BaseRequest<CommonBean> req = new BaseRequest<CommonBean>();
        req.send(new TypeToken<CommonBean>() {
                },
                Config.DELETE_SEND,
                "",
                new BaseRequest.ResultCallback<CommonBean>() {
                    @Override
                    public void onError(String error) {
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(CommonBean response) {
                        // Status 0 means deleted. A null response does nothing visible.
                        if (response != null) {
                            if (response.getStatus() == 0) {
                                // finish runs before the delete broadcast, so if its own
                                // conditions hold a "change" broadcast for this log is sent first
                                // and the "delete" one follows.
                                finish();
                                Ctoast.show("删除成功", Toast.LENGTH_SHORT);
                                Intent intent = new Intent();
                                intent.setAction("net.quavaro.hosting.journal_change");
                                intent.putExtra("changeOrDelete", "delete");
                                // The id comes from the loaded detail rather than journalId, so
                                // this path needs mJournalDedail to have been loaded.
                                intent.putExtra("journalId", mJournalDedail.getLog().getId());
                                sendBroadcast(intent);
                            } else {
                                Ctoast.show(response.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }, new String[]{journalId}, "id");
    }

    private void getData(String journalId) {

        loadingShow.show();
        // Parameter values are matched to the key names by position: company id to "companyid",
        // journalId to "id", and "send" or "accept" to "where".
        BaseRequest<JournalDedail> req = new BaseRequest<JournalDedail>();
        req.send(new TypeToken<JournalDedail>() {
                },
                Config.FIND_LOG_MSG,
                "",
                new BaseRequest.ResultCallback<JournalDedail>() {
                    @Override
                    public void onError(String error) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(JournalDedail response) {
                        loadingShow.dismiss();
                        // The field is assigned before initView, because initObjs, initImages and
                        // both adapters read mJournalDedail rather than the argument.
                        mJournalDedail = response;
                        initView(response);
                    }
                },
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), journalId, isMyselfSend ? "send" : "accept"},
                "companyid", "id", "where");
    }

    /**
     * Rebuilds every section from the fetched detail; each call clears or replaces what the
     * previous one drew, so repeated refreshes do not stack views.
     */
    private void initView(JournalDedail dedail) {
        contentContainer.setVisibility(View.VISIBLE);
        Journal journal = dedail.getLog();
        //头部
        header.setTitle(dedail.getModel_title() + "详情");

        Glide.with(this).load(journal.getHeadUrl()).dontAnimate().transform(new GlideCircleTransform(this)).into(logoIv);
        publisherTv.setText(journal.getSendUsername() + " " + dedail.getModel_title());
        // createtime arrives as a numeric string; a non-numeric value would throw
        // NumberFormatException here.
        long time = Long.parseLong(journal.getCreatetime());
        // Daily logs get the weekday in brackets after the date, and other log types show the date
        // alone.
        if (dedail.isDaily()) {
            publisTimeTv.setText(Ctime.getDateToString1(time) + " 【" + Ctime.getWeek(time) + "】");
        } else {
            publisTimeTv.setText(Ctime.getDateToString1(time));
        }
        Ctime.getWeek(time);

        //主要内容
        initObjs(journal.getContent());

        //评论
        commentRv.setAdapter(new CommentAdapter(dedail.getComment()));
        // The empty-state label shows only when the comment list has zero entries; a null list
        // would throw here.
        noCommentTv.setVisibility(dedail.getComment().size() == 0 ? View.VISIBLE : View.GONE);
        // Each refresh closes the input box, so a reload after submitting leaves no open editor.
        inputContainer.setVisibility(View.GONE);


        // The sender never sees the comment and reject icons, and gets the edit/delete row only
        // when the log has been rejected; for recipients btnll is left in whatever state the
        // layout gives it.
        if (isMyselfSend) {
            commentIv.setVisibility(View.GONE);
            rejectIv.setVisibility(View.GONE);
            if (dedail.isReject()) {
                btnll.setVisibility(View.VISIBLE);
            } else {
                btnll.setVisibility(View.GONE);
            }
        } else {
            commentIv.setVisibility(View.VISIBLE);
            rejectIv.setVisibility(View.VISIBLE);

        }
        // Uses the stored detail, which at this point is the same object as dedail because getData
        // assigns it first.
        initImages(mJournalDedail.getUrls());
        //收件人
        userRv.setAdapter(new UserAdapter());
    }

    /**
     * Lays out up to eight thumbnails in at most two rows of four, each row inflated from the same
     * layout whose slots are looked up by the names image_iv0 to image_iv3.
     */
    private void initImages(ArrayList<String> urls) {
        imagesContainer.removeAllViews();
        if (urls != null && !urls.isEmpty()) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view's tag is its URL, and indexOf turns it back into a position
                    // for the previewer; if a URL appears twice, both thumbnails open at the first
                    // occurrence.
                    lookPicture(urls, urls.indexOf(v.getTag()));
                }
            };
            View inflate = View.inflate(this, R.layout.row_journal_image, null);
            // The first row takes min(size, 4) images: 3 URLs fill slots 0 to 2, and 6 URLs fill
            // all four.
            int length = urls.size() <= 4 ? urls.size() : 4;
            for (int i = 0; i < length; i++) {
                // Slot ids are resolved by name at runtime, so the row layout must define
                // image_iv0 through image_iv3 or findViewById returns null.
                ImageView image_iv = (ImageView) inflate.findViewById(getResources().getIdentifier("image_iv" + i, "id", getPackageName()));
                image_iv.setVisibility(View.VISIBLE);
                Glide.with(this).load(urls.get(i)).placeholder(R.mipmap.image_default).into(image_iv);
                image_iv.setTag(urls.get(i));
                image_iv.setOnClickListener(clickListener);
            }
            imagesContainer.addView(inflate);

            //hang 2
            if (urls.size() > 4) {
                inflate = View.inflate(this, R.layout.row_journal_image, null);
                // The second row holds min(size - 4, 4) images: 6 URLs give 2 here (indices 4 and
                // 5), and 10 URLs give 4, so URLs past the eighth get no thumbnail but still reach
                // the previewer through the full list.
                length = (urls.size() - 4) > 4 ? 4 : (urls.size() - 4);
                for (int i = 0; i < length; i++) {
                    ImageView image_iv = (ImageView) inflate.findViewById(getResources().getIdentifier("image_iv" + i, "id", getPackageName()));
                    Glide.with(this).load(urls.get(i + 4)).placeholder(R.mipmap.image_default).into(image_iv);
                    image_iv.setVisibility(View.VISIBLE);
                    image_iv.setTag(urls.get(i + 4));
                    image_iv.setOnClickListener(clickListener);
                }
                imagesContainer.addView(inflate);
            }

        }
    }


    /**
     * Passes the whole URL list and the starting page to the preview screen through the "urls" and
     * "selectpage" bundle keys.
     */
    private void lookPicture(ArrayList<String> urls, int index) {
        Intent i = new Intent(JournalDetailActivity.this, Activity_PreviewPicture.class);
        Bundle b = new Bundle();
        b.putInt("selectpage", index);
        b.putStringArrayList("urls", urls);
        i.putExtras(b);
        JournalDetailActivity.this.startActivity(i);
    }

    /**
     * The container is cleared on every call, and field rows are added only when the content list
     * is non-empty. A remark row, when the log has a non-empty remark, is always appended last.
     */
    private void initObjs(List<JournalContent> objs) {
        objContainer.removeAllViews();
        if (objs != null && !objs.isEmpty()) {
            for (JournalContent obj : objs) {
                View item = View.inflate(this, R.layout.item_journal_detail_obj, null);
                ((TextView) item.findViewById(R.id.obj_name)).setText(obj.getTitle() + "：");
                ((TextView) item.findViewById(R.id.obj_content)).setText(obj.getConetnt());
                objContainer.addView(item);
            }
        }
        // The remark is read from the stored field, so this depends on mJournalDedail being
        // assigned before initView calls this method.
        if (mJournalDedail != null && mJournalDedail.getLog() != null
                && !TextUtils.isEmpty(mJournalDedail.getLog().getRemark())) {
            View item = View.inflate(this, R.layout.item_journal_detail_obj, null);
            ((TextView) item.findViewById(R.id.obj_name)).setText("备注：");
            ((TextView) item.findViewById(R.id.obj_content)).setText(mJournalDedail.getLog().getRemark());
            objContainer.addView(item);
        }


    }


    /**
     * Sends a comment or a rejection through the same endpoint; only the status value differs, "3"
     * for reject and "1" for a plain comment.
     */
    private void submitComment(boolean isReject) {
        // Does nothing until a detail has loaded, because the log id is needed for the "logid"
        // parameter.
        if (mJournalDedail == null || mJournalDedail.getLog() == null) return;
        String comment = commentEt.getText().toString().trim();
        // Empty or whitespace-only text is refused with a prompt that names the current mode, and
        // no request is sent.
        if (TextUtils.isEmpty(comment)) {
            Ctoast.show(isReject ? "请输入驳回原因！" : "请输入点评内容！", Toast.LENGTH_LONG);
            return;
        }
        String status = isReject ? "3" : "1";
        loadingShow.show();
        UserEntity user = Find_User_Company_Utils.FindUser();
        //提交数据
        BaseRequest<SubmitComment> req = new BaseRequest<>();
        // Values go to "status", "comment", "logid", "userid", "username" and "companyid" in that
        // order, with the author taken from the current user.
        req.send(new TypeToken<SubmitComment>() {
                },
                Config.SUBMIT_COMMENT,
                "",
                new BaseRequest.ResultCallback<SubmitComment>() {
                    @Override
                    public void onError(String error) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SubmitComment response) {
                        loadingShow.dismiss();
                        // On success the text box is cleared and closed, and the reload triggered
                        // here redraws the comment list and the reject state.
                        if (response.isSuccess()) {
                            isEdited = true;
                            getData(journalId);
                            commentEt.setText("");
                            inputContainer.setVisibility(View.GONE);
                        } else {
                            Ctoast.show(response.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                },
                new String[]{status, comment, mJournalDedail.getLog().getId(), user.getUserid(), user.getRealname(), user.getCompanyid()},
                "status", "comment", "logid", "userid", "username", "companyid");

    }

    /**
     * Replies to one comment; the receiver id and name come from the comment stored on
     * inputContainer's tag when reply mode was opened.
     */
    private void submitReply(String receveId, String receveName) {
        if (mJournalDedail == null || mJournalDedail.getLog() == null) return;
        String content = commentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Ctoast.show("请输入回复内容", Toast.LENGTH_LONG);
            return;
        }
        loadingShow.show();
        UserEntity user = Find_User_Company_Utils.FindUser();
        //提交数据
        BaseRequest<SubmitComment> req = new BaseRequest<>();
        // Values map by position to "companyid", "sendid", "sendname", "accpetid", "accpetname",
        // "logid" and "content".
        req.send(new TypeToken<SubmitComment>() {
                },
                Config.SUBMIT_REPLY,
                "",
                new BaseRequest.ResultCallback<SubmitComment>() {
                    @Override
                    public void onError(String error) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SubmitComment response) {
                        loadingShow.dismiss();
                        // Unlike submitComment, success here shows a saved toast and leaves the
                        // typed text in the box, hiding the box instead of clearing it.
                        if (response.isSuccess()) {
                            Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                            isEdited = true;
                            getData(journalId);
                            inputContainer.setVisibility(View.GONE);
                        } else {
                            Ctoast.show(response.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                },
                new String[]{user.getCompanyid(), user.getUserid(), user.getRealname(), receveId, receveName, mJournalDedail.getLog().getId(), content},
                "companyid", "sendid", "sendname", "accpetid", "accpetname", "logid", "content");

    }


    @OnClick({R.id.delete, R.id.edit, R.id.comment_iv, R.id.reject_iv, R.id.submit_comment})
    public void onViewClicked(View view) {
        // The comment and reject taps only open the input box and set mSubmitType; no request is
        // sent until the submit button is tapped.
        switch (view.getId()) {
            case R.id.delete:
                // Deletion runs from the nagetive callback of this dialog, and the positive
                // callback does nothing.
                DialogUtils.normalDialog(this, "温馨提示", "是否删除该日志信息", "取消", "删除", new OnSelectedListenner() {
                    @Override
                    public void positive() {

                    }

                    @Override
                    public void nagetive() {
                        deleteLog();
                    }
                });

                break;
            case R.id.edit:
                Intent intent = new Intent(this, ActivityPublishWorkDiary.class);
                Bundle bundle = new Bundle();
                // The edit screen gets the log id under "dialogId" with isEdit set, and isEdited
                // is raised right away, so leaving this screen later broadcasts a change whether
                // or not the edit was saved.
                bundle.putString("dialogId", mJournalDedail.getLog().getId());
                bundle.putBoolean("isEdit", true);
                intent.putExtras(bundle);
                startActivity(intent);
                isEdited = true;
                break;
            case R.id.comment_iv://点评
                // A detail whose reject flag is "yes" blocks any further comment or rejection; the
                // check compares the exact lowercase string.
                if ("yes".equals(mJournalDedail.getReject())) {
                    Ctoast.show("驳回后不能再点评了！", Toast.LENGTH_LONG);
                    return;
                }
                inputContainer.setVisibility(View.VISIBLE);
                commentEt.setHint("请输入点评内容");
                commentEt.setText("");
                mSubmitType = SubmitType.Comment;
                break;
            case R.id.reject_iv://驳回
                if ("yes".equals(mJournalDedail.getReject())) {
                    Ctoast.show("驳回后不能再驳回了！", Toast.LENGTH_LONG);
                    return;
                }
                inputContainer.setVisibility(View.VISIBLE);
                commentEt.setHint("请输入驳回原因");
                commentEt.setText("");
                mSubmitType = SubmitType.Reject;
                break;
            case R.id.submit_comment:
                // Submit goes to one of three requests by mSubmitType: Reject and Comment both go
                // through submitComment, with a different status.
                switch (mSubmitType) {
                    case Reject:
                        submitComment(true);
                        break;
                    case Comment:
                        submitComment(false);
                        break;
                    case Reply:
                        // The tag was set in CommentVH.onClick to the comment being replied to.
                        JournalDedail.Comment tag = (JournalDedail.Comment) inputContainer.getTag();
                        submitReply(tag.getUserid(), tag.getUsername());
                        break;
                }

                break;
        }
    }

    /**
     * Before closing, sends the current log as a "change" broadcast when a detail has loaded and
     * either something was edited or the viewer is a recipient.
     */
    @Override
    public void finish() {
        if (mJournalDedail != null && (isEdited || !isMyselfSend)) {
            // The log object is given the detail's reject flag and status 1 before being sent, so
            // listeners get these values rather than the ones the log carried when fetched.
            mJournalDedail.getLog().setReject(mJournalDedail.getReject());
            mJournalDedail.getLog().setStatus(1);

            Intent intent1 = new Intent();
            intent1.setAction("net.quavaro.hosting.journal_change");
            intent1.putExtra("changeOrDelete", "change");
            intent1.putExtra("journal", mJournalDedail.getLog());

            sendBroadcast(intent1);
        }
        super.finish();
    }

    /**
     * Shows the log's recipients, reading them straight from mJournalDedail, so the count is zero
     * until a detail with a user list has loaded.
     */
    class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(View.inflate(JournalDetailActivity.this, R.layout.item_journal_detail_user, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return mJournalDedail != null && mJournalDedail.getLog() != null && mJournalDedail.getLog().getUser() != null ? mJournalDedail.getLog().getUser().size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView faceIv;
            TextView nameTv;

            public ViewHolder(View itemView) {
                super(itemView);
                faceIv = (ImageView) itemView.findViewById(R.id.user_logo);
                nameTv = (TextView) itemView.findViewById(R.id.name);
            }

            /**
             * Loads each recipient's avatar as a circle without fade-in, with the username below
             * it.
             */
            public void bind(int position) {
                User user = mJournalDedail.getLog().getUser().get(position);
                Glide.with(JournalDetailActivity.this).load(user.getHeadUrl()).
                        dontAnimate().transform(new GlideCircleTransform(JournalDetailActivity.this)).into(faceIv);
                nameTv.setText(user.getUsername());
            }


        }
    }

    /**
     * Holds the list from the latest fetch; initView builds a new adapter on each refresh instead
     * of updating this one.
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentVH> {
        List<JournalDedail.Comment> comments;

        public CommentAdapter(List<JournalDedail.Comment> comments) {
            this.comments = comments;
        }

        @Override
        public CommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentVH(LayoutInflater.from(JournalDetailActivity.this).inflate(R.layout.item_journal_detail_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(CommentVH holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return comments != null ? comments.size() : 0;
        }

        class CommentVH extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView faceIv;
            ImageView rejectIv;
            TextView commentNameTv;
            TextView commentTv;
            TextView timeTv;
            net.quavaro.hosting.workdialog.bean.JournalDedail.Comment comment;

            public CommentVH(View itemView) {
                super(itemView);
                faceIv = (ImageView) itemView.findViewById(R.id.face);
                rejectIv = (ImageView) itemView.findViewById(R.id.reject_iv);
                commentNameTv = (TextView) itemView.findViewById(R.id.comment_username);
                commentTv = (TextView) itemView.findViewById(R.id.comment_text);
                timeTv = (TextView) itemView.findViewById(R.id.time);

            }

            /**
             * The bound comment is kept in a field so that a later tap on a recycled holder
             * replies to whatever comment it currently shows.
             */
            void bind(int position) {
                comment = comments.get(position);
                Glide.with(JournalDetailActivity.this).load(comment.getHeadUrl()).placeholder(R.drawable.defult_head).into(faceIv);
                commentNameTv.setText(comment.getUsername());
                // Comment time is a numeric string parsed to long; Ctime turns it into the
                // displayed date text.
                timeTv.setText(Ctime.getTodayYesterdayDate(Long.parseLong(comment.getTime())));
                faceIv.setOnClickListener(this);
                commentNameTv.setOnClickListener(this);
                // Top-level comments show their text and the reject badge when the comment is a
                // rejection, while replies never show the badge.
                if (comment.isComment()) {
                    commentTv.setText(comment.getComment());
                    if (comment.isRejcet()) {
                        rejectIv.setVisibility(View.VISIBLE);
                    } else {
                        rejectIv.setVisibility(View.GONE);
                    }
                } else {
                    // Replies fill the reply_comment string resource with the receiver's name and
                    // the text, then render it as HTML.
                    commentTv.setText(Html.fromHtml(String.format(getString(R.string.reply_comment), comment.getAccpetname(), comment.getComment())));
                    rejectIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.face:
                    case R.id.comment_username:
                        mSubmitType = SubmitType.Reply;
                        inputContainer.setVisibility(View.VISIBLE);
                        commentEt.setHint("回复" + comment.getUsername() + "：");
                        commentEt.setText("");
                        // Stores the comment on the container so the submit case can read the
                        // receiver's id and name back.
                        inputContainer.setTag(comment);
                        break;
                }
            }
        }
    }

    /**
     * The three input modes the shared comment box can be in, set by the tap that opened it.
     */
    enum SubmitType {
        Comment, Reject, Reply
    }
}
