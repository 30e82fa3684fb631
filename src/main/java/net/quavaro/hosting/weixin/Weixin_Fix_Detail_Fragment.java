/*
 * Shows one repair or cleaning order, loaded by order id and the user's company id, and lets staff
 * claim it, add progress, start a return visit, enlarge its photos or call the client. onCreate
 * inflates the layout once and wires every click handler. onCreateView reads the arguments (id,
 * isCheck, eventtype, iswx) and returns the loading wrapper. onStart then calls getMsg, which
 * fills the views and the shared fields isDone, isGet, isEnd, maintainManId, url1 and url2 that
 * the handlers read later. The claim path runs from a permission check through a confirmation
 * dialog, a POST and its callback, and ends with getMsg reloading the order; hasdo decides whether
 * the back button hands a result to the host activity.
 */
package net.quavaro.hosting.weixin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.AdapterPic;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.ImgShowActivity;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.repair.AddRepairProgressActivity;
import net.quavaro.hosting.repair.Bean.RepairCompleteBean;
import net.quavaro.hosting.repair.Bean.RepairProgressBean;
import net.quavaro.hosting.repair.RePair_Return_Visit_Activity;
import net.quavaro.hosting.repair.Repair_Detail_Adapter;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.weixin.bean.WeixinFixDetailResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 详情
 */
public class Weixin_Fix_Detail_Fragment extends FragmentBase {
    private TextView wx_fix_no_check_result;

    /**
     * Order id, read from the arguments in onCreateView. It is sent as "id" by both the detail
     * request and the claim POST, and setMsgBack returns it. It stays "" until onCreateView has
     * run.
     */
    public String id = "";

    private Repair_Detail_Adapter adapter;

    private LinearLayout callPhone, backinterviewattitude_ll,
            backinterviewer_ll;

    private CustomHeightListView listview;

    /**
     * The same list object is handed to the adapter. Each getMsg result clears it and refills it
     * from the end list before adapter.refresh is called.
     */
    private ArrayList<RepairProgressBean> list = new ArrayList<RepairProgressBean>();
    /**
     * Built fresh on each claim confirmation; the callback's onPreStart logs it, so it is set
     * before the post starts.
     */
    private HttpParams params;

    private TextView tvduty, tvtime, tvadress, tvname, title_repair,
            progress;

    private TextView backinterviewer, backinterviewattitude,
            backinterview_inner, getEvent;

    /**
     * "1" while the order is in progress; any other value shows it as completed once claimed.
     */
    private String isEnd = "";
    private String checkStatus = "";
    /**
     * "1" means the order is not claimed yet; showReceiveOrAddProgress switches between the claim
     * and progress controls on it.
     */
    private String isGet;
    /**
     * Starts at -1 and is copied from each result. showCompleteProgress forces it to 1 when a
     * completion summary exists, and 1 stops the progress button.
     */
    private int isDone = -1;
    private TextView tvstatus, tvremark, tvphone, tvcontent,
            tvexpecttime, tvclientname;
    private TextView tvdute;
    private ImageView backbtn, okbtn, img1, img2;
    /**
     * Image addresses from the last result. They stay "" when absent, so the image click handlers
     * can test them with "".equals.
     */
    private String url1 = "";
    private String url2 = "";

    private String url3 = "";
    private String url4 = "";

    private LinearLayout isgeted, backinterview, backinter;
    private RadioGroup evaluate1, evaluate2, evaluate3, evaluate4;
    private TextView evaluate5;
    private UserEntity user;
    private CircleImageView head;
    private String ss = "";
    private View view;
    /**
     * Set from the isCheck argument, after a claim succeeds, or when the add-progress screen is
     * opened. When true, the back button calls setMsgBack before finishing.
     */
    public boolean hasdo = false;

    private ViewGroup costContainer;
    private ViewGroup finishPicContainer;
    // 隐藏maintainman，供了接口用
    private String maintainManId = "";
    /**
     * Chooses the weixin or the plain permission path, both for the claim check and for the
     * roleUrl sent with the claim.
     */
    private boolean iswx = false;

    private TextView tvOptiom;
    private LoadingView loadingView;

    private String msg;
    private int status;

    /**
     * Builds the whole view hierarchy here rather than in onCreateView, so it is created once per
     * fragment instance and reused whenever the view is recreated. It must run before
     * onCreateView, which reads loadingView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with the application context and no parent; the LoadingView below wraps this
        // view, and onCreateView returns the wrapper.
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.weixin_fix_detail_fragment, null);
        costContainer = (ViewGroup) view.findViewById(R.id.cost_container);
        finishPicContainer = (ViewGroup) view.findViewById(R.id.finish_pic_container);
        loadingView = new LoadingView(mContext, this, view);
        // The adapter holds the field list, so later clears and adds in getMsg change what it
        // shows.
        adapter = new Repair_Detail_Adapter(list, "fix");
        tvname = (TextView) view.findViewById(R.id.name);
        tvadress = (TextView) view.findViewById(R.id.adress);
        tvtime = (TextView) view.findViewById(R.id.askTime);
        tvduty = (TextView) view.findViewById(R.id.duty);
        title_repair = (TextView) view.findViewById(R.id.title_repair);
        progress = (TextView) view.findViewById(R.id.progress);
        backinterviewer_ll = (LinearLayout) view.findViewById(R.id.backinterviewer_ll);
        backinterviewattitude_ll = (LinearLayout) view.findViewById(R.id.backinterviewattitude_ll);
        isgeted = (LinearLayout) view.findViewById(R.id.isgeted);

        evaluate5 = (TextView) view.findViewById(R.id.evaluate5);
        getEvent = (TextView) view.findViewById(R.id.getEvent);
        backinterviewer = (TextView) view.findViewById(R.id.backinterviewer);
        backinterviewattitude = (TextView) view.findViewById(R.id.backinterviewattitude);
        wx_fix_no_check_result = (TextView) view.findViewById(R.id.wx_fix_no_check_result);
        backinterview_inner = (TextView) view.findViewById(R.id.backinterview_inner);

        evaluate1 = (RadioGroup) view.findViewById(R.id.radioGroup1);
        evaluate2 = (RadioGroup) view.findViewById(R.id.radioGroup2);
        evaluate3 = (RadioGroup) view.findViewById(R.id.radioGroup3);
        evaluate4 = (RadioGroup) view.findViewById(R.id.radioGroup4);

        backinterview = (LinearLayout) view.findViewById(R.id.backinterview);
        backinter = (LinearLayout) view.findViewById(R.id.backinter);

        progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isDone is 1 when the server reports the order done or a completion summary
                // exists; a toast then says progress can no longer be added.
                if (isDone == 1) {
                    Ctoast.show("已交差了，不能再添加进展", Toast.LENGTH_LONG);
                    return;
                }
                // Set before launching, so returning with back still reports a result even if
                // nothing was saved on the progress screen.
                hasdo = true;
                Clog.log("-----添加进展");
                // maintainManId comes from the last loaded result and is still "" if getMsg has
                // not answered yet.
                AddRepairProgressActivity.launch(getActivity(), maintainManId, "maintain");
            }
        });
        isgeted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission path depends on iswx; getEventPost sends the same path as
                // roleUrl.
                String auth = iswx ? "/housing_MaintainController/get_maintainByweixin.action" :
                        "/housing_MaintainController/get_maintain.action";
                // Without the permission a "no permission" toast is shown and no dialog opens.
                if (!Find_Auth_Utils.findAuthById(auth)) {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                } else {
                    // 领取请求
                    getEventPost();
                }

            }
        });
        backinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String returnVisit = "/housingMaintainVisitController/visitpage.action";
                // The return-visit screen also needs its own permission path.
                if (!Find_Auth_Utils.findAuthById(returnVisit)) {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("maintainManId", maintainManId);
                    // eventtype is read from the host activity's intent extras, not from this
                    // fragment's arguments.
                    bundle.putString("eventtype", mActivity.getIntent().getExtras().getString("eventtype"));

                    ActUtil.add_activity(getActivity(),
                            RePair_Return_Visit_Activity.class, bundle, 1, true,
                            11);
                }

            }
        });
        head = (CircleImageView) view.findViewById(R.id.head);
        tvcontent = (TextView) view.findViewById(R.id.content);
        tvclientname = (TextView) view.findViewById(R.id.cName);
        tvexpecttime = (TextView) view.findViewById(R.id.expectTime);
        tvdute = (TextView) view.findViewById(R.id.duty);
        tvstatus = (TextView) view.findViewById(R.id.status);
        tvremark = (TextView) view.findViewById(R.id.remark);
        tvphone = (TextView) view.findViewById(R.id.phone);
        callPhone = (LinearLayout) view.findViewById(R.id.callPhone);
        listview = (CustomHeightListView) view.findViewById(R.id.listview);
        backbtn = (ImageView) view.findViewById(R.id.backbtn);
        okbtn = (ImageView) view.findViewById(R.id.okbtn);
        img1 = (ImageView) view.findViewById(R.id.img1);
        img2 = (ImageView) view.findViewById(R.id.img2);
        tvOptiom = (TextView) view.findViewById(R.id.option);
        listview.setAdapter(adapter);
        // Fetched once; getMsg sends its company id and getEventPost sends its company id and user
        // id.
        user = Find_User_Company_Utils.FindUser();
        getResources();
        img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds a comma-joined list with the tapped image first, so the viewer opened at
                // page 0 starts on it. Example: url1 "a" and url2 "b" give "a,b"; url1 "a" alone
                // gives "a". When both are "", url3 and url4 are used the same way.
                if ("".equals(url1) && "".equals(url2)) {
                    if (!"".equals(url4)) {
                        bigImage(url3 + "," + url4);
                    } else {
                        bigImage(url3);
                    }

                } else if (!"".equals(url2)) {
                    Log.i("tupian12", url1 + "******" + url2);
                    bigImage(url1 + "," + url2);
                } else {
                    Log.i("tupian1", url1);
                    bigImage(url1);
                }

            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of img1 with the tapped second image first: url1 "a" and url2 "b" give
                // "b,a"; url1 "" and url2 "b" give "b".
                if ("".equals(url1) && "".equals(url2)) {
                    if (!"".equals(url3)) {
                        bigImage(url4 + "," + url3);
                    } else {
                        bigImage(url4);
                    }
                } else if (!"".equals(url1)) {
                    Log.i("tupian", url1 + "******" + url2);
                    bigImage(url2 + "," + url1);
                } else {
                    Log.i("tupian", url2);
                    bigImage(url2);
                }
            }
        });
        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The tel: URI is built from the shown phone text. ACTION_CALL dials directly,
                // which on Android needs the CALL_PHONE permission. Nothing starts when the text
                // is empty.
                intent.setData(Uri.parse("tel:"
                        + tvphone.getText().toString()));
                if (!tvphone.getText().toString().equals("")) {
                    mContext.startActivity(intent);
                }

            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before finish so the host activity is finished with it.
                if (hasdo) {
                    setMsgBack();
                }
                mActivity.finish();

            }
        });
        okbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogOut();
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // hasdo starts from isCheck, so a fragment opened with isCheck true reports back on back
        // press even with no action taken here.
        id = bundle.getString("id");
        hasdo = bundle.getBoolean("isCheck");
        // The wrapper view is created once and may still be attached to the container of an
        // earlier onCreateView. It is detached first, because Android throws an
        // IllegalStateException when a view that already has a parent is added again.
        ViewGroup tparent = (ViewGroup) loadingView.getView().getParent();
        if (tparent != null) {
            tparent.removeView(loadingView.getView());
        }
        // A non-empty eventtype switches the title to "cleaning details"; otherwise the layout's
        // own title stays.
        if (bundle.getString("eventtype") != null && !bundle
                .getString("eventtype").equals("")) {
            setTitle_repair("保洁详情");
        }
        iswx = bundle.getBoolean("iswx", false);
        return loadingView.getView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads every time the fragment becomes visible, so coming back from the add-progress or
        // return-visit screen shows fresh data.
        getMsg();

    }

    private void dialogOut() {
        // The window's size, content, gravity and animation are set after show(), with the dialog
        // pinned to the top at full width.
        final AlertDialog dlg = new AlertDialog.Builder(mActivity).create();
        dlg.show();
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlg.getWindow().setAttributes(lp);
        window.setContentView(R.layout.delete_dialog_out_xml);

        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.mystyleRight);
        LinearLayout deletebtn = (LinearLayout) window.findViewById(R.id.delete);

        deletebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Ctoast.show("功能开发中...", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * 显示大图
     */
    private void bigImage(String url) {
        // "image" carries the comma-joined list built by the click handlers, and nowpage 0 opens
        // the viewer on its first entry.
        Bundle bundle = new Bundle();
        bundle.putString("image", url);
        bundle.putInt("nowpage", 0);
        ActUtil.add_activity(mActivity, ImgShowActivity.class, bundle, 6, false,
                0);
    }

    /**
     * Result code 7 with "result" = "ok" and the order id; it only takes effect when the activity
     * finishes afterwards, as the back button does.
     */
    public void setMsgBack() {
        Intent intent = new Intent();
        intent.putExtra("result", "ok");
        intent.putExtra("id", id);
        mActivity.setResult(7, intent);
    }

    public void setTitle_repair(String title) {
        title_repair.setText(title);
    }

    /**
     * Shows the loading state and sends the detail request. The trailing arguments pair the values
     * id and company id with the keys "id" and "companyid", so id must already be set by
     * onCreateView.
     */
    protected void getMsg() {
        loadingView.showLoad();
        BaseRequest<WeixinFixDetailResult> request = new BaseRequest();
        request.send(new TypeToken<WeixinFixDetailResult>() {
                }, Config.WEIXIN_FIND_MAINTAIN_NEW,
                "",
                new BaseRequest.ResultCallback<WeixinFixDetailResult>() {
                    @Override
                    public void onError(String e) {
                        // On error the content is hidden and a "data error" toast is shown; no
                        // fields are changed.
                        loadingView.hideCont();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(WeixinFixDetailResult result) {
                        loadingView.showCont();
                        isDone = result.getIsDone();
                        isGet = result.getIsGet();
                        // Cleared before refilling so repeated loads from onStart or after a claim
                        // do not duplicate entries.
                        list.clear();
                        // The photo row is hidden only when both URLs are empty. Otherwise each
                        // image loads or hides on its own, and the URL field is set only for
                        // images that are present.
                        if (TextUtils.isEmpty(result.getUrl1()) && TextUtils.isEmpty(result.getUrl2())) {
                            view.findViewById(R.id.imgLayout).setVisibility(View.GONE);
                        } else {
                            view.findViewById(R.id.imgLayout).setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(result.getUrl1())) {
                                new Core.Builder().view(img1).url(result.getUrl1()).doTask();
                                url1 = result.getUrl1();
                            } else {
                                img1.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(result.getUrl2())) {
                                new Core.Builder().view(img2).url(result.getUrl2()).doTask();
                                url2 = result.getUrl2();
                            } else {
                                img2.setVisibility(View.GONE);
                            }
                        }
                        if (!TextUtils.isEmpty(result.getHeadPhoto())) {
                            new Core.Builder().view(head).url(result.getHeadPhoto()).doTask();
                        }

                        // The visitor name and visit result rows are shown only when their text is
                        // non-empty; nothing here hides them again.
                        if (result.getVisit() != null
                                && !TextUtils.isEmpty(result.getVisit().getVisitname())) {
                            backinterviewer_ll.setVisibility(View.VISIBLE);
                            backinterviewer.setText(result.getVisit().getVisitname());
                        }
                        if (result.getVisit() != null
                                && !TextUtils.isEmpty(result.getVisit().getVisitresult())) {
                            backinterviewattitude_ll.setVisibility(View.VISIBLE);
                            backinterviewattitude.setText(result.getVisit().getVisitresult());
                        }
                        // 设置是否回访
                        if ("1".equals(result.getIsVisit())) {
                            wx_fix_no_check_result.setText("未回访");
                            backinterview_inner.setText("回访");
                            backinter.setClickable(true);
                        } else {
                            wx_fix_no_check_result.setText("已经完成");
                            backinterview_inner.setText("已回访");
                            backinter.setClickable(false);
                        }
                        // The evaluation block shows only when evaluate5 has text. Each of the
                        // four answers is matched against three fixed Chinese phrases to tick a
                        // radio button, and an answer matching none leaves that group unchanged.
                        if (!TextUtils.isEmpty(result.getEvaluate5())) {
                            backinterview.setVisibility(View.VISIBLE);
                            evaluate5.setText(result.getEvaluate5());
                            if ("打扫了".equals(result.getEvaluate1())) {
                                evaluate1.check(R.id.evaluate1_1);
                            } else if ("没打扫".equals(result.getEvaluate1())) {
                                evaluate1.check(R.id.evaluate1_2);
                            } else if ("敷衍了事".equals(result.getEvaluate1())) {
                                evaluate1.check(R.id.evaluate1_3);
                            }
                            if ("很热心".equals(result.getEvaluate2())) {
                                evaluate2.check(R.id.evaluate2_1);
                            } else if ("一般".equals(result.getEvaluate2())) {
                                evaluate2.check(R.id.evaluate2_2);
                            } else if ("恶劣".equals(result.getEvaluate2())) {
                                evaluate2.check(R.id.evaluate2_3);
                            }
                            if ("收了".equals(result.getEvaluate3())) {
                                evaluate3.check(R.id.evaluate3_1);
                            } else if ("没收".equals(result.getEvaluate3())) {
                                evaluate3.check(R.id.evaluate3_2);
                            } else if ("要收但没给".equals(result.getEvaluate3())) {
                                evaluate3.check(R.id.evaluate3_3);
                            }
                            if ("是".equals(result.getEvaluate4())) {
                                evaluate4.check(R.id.evaluate4_1);
                            } else if ("轻微延迟".equals(result.getEvaluate4())) {
                                evaluate4.check(R.id.evaluate4_2);
                            } else if ("严重拖延".equals(result.getEvaluate4())) {
                                evaluate4.check(R.id.evaluate4_3);
                            }

                        } else {
                            backinterview.setVisibility(View.GONE);
                        }

                        // Passed to the add-progress and return-visit screens as the order id.
                        maintainManId = result.getId();
                        // checkState "3" hides the progress, claim and visit controls.
                        // showReceiveOrAddProgress and the isGet block below then set progress and
                        // isgeted again, so for state 3 only backinter stays hidden.
                        if ("3".equals(result.getCheckState())) {
                            ((View) progress).setVisibility(View.GONE);
                            ((View) isgeted).setVisibility(View.GONE);
                            ((View) backinter).setVisibility(View.GONE);
                        }

                        // 状态控制
                        showReceiveOrAddProgress();

                        tvname.setText(result.getMaintainMan());
                        // With an empty room number the address is "address houseNumber".
                        // Otherwise the room is appended in parentheses, e.g. "Road 5 12  (3)".
                        if (result.getRoomNumber().equals("")) {
                            tvadress.setText(result.getPropertyAdrr() + " " + result.getHouseNumber());
                        } else {
                            tvadress.setText(result.getPropertyAdrr() + " " + result.getHouseNumber() + "  (" + result.getRoomNumber() + ")");
                        }
                        // The server time is a timestamp that Ctime turns into display text.
                        tvtime.setText(Ctime.getTimestampToString(result.getMaintaiinTime()));
                        checkStatus = result.getCheckState();
                        tvcontent.setText(result.getMaintaiinContent());
                        tvclientname.setText(result.getClientName());
                        tvexpecttime.setText(result.getExpectedTime());
                        // "myhouse" shows "my room", "publicarea" shows "public area", and any
                        // other code leaves the field blank.
                        if (result.getMaintainterm().equals("myhouse")) {
                            tvOptiom.setText("我的房间");
                        } else if (result.getMaintainterm().equals("publicarea")) {
                            tvOptiom.setText("公共区域");
                        } else {
                            tvOptiom.setText("");
                        }
                        // Looks the liability code up in the "duty" dictionary and shows the
                        // matching name. If several entries match, the last wins; with no match
                        // the earlier text stays.
                        ArrayList<DictEntity> tmpArr = Find_Dic_Utils.findAll("duty");
                        for (int k = 0; k < tmpArr.size(); k++) {
                            DictEntity tmpEntity = tmpArr.get(k);
                            if (result.getLiabilityAttribution().equals(tmpEntity.getDivalue()))
                                tvduty.setText(tmpEntity.getDiname());
                        }
                        isEnd = result.getIsEnd();
                        // isGet "1" shows "unclaimed", hides the progress list and shows the claim
                        // button. Otherwise the progress list shows, and the status is "in
                        // progress" when isEnd is "1", else "completed". This overrides the
                        // isgeted visibility set just above.
                        if ("1".equals(result.getIsGet())) {
                            tvstatus.setText("未领取");
                            view.findViewById(R.id.progressLayout).setVisibility(View.GONE);
                            isgeted.setVisibility(View.VISIBLE);
                        } else {
                            view.findViewById(R.id.progressLayout).setVisibility(View.VISIBLE);
                            isgeted.setVisibility(View.GONE);
                            if ("1".equals(isEnd))
                                tvstatus.setText("进行中");
                            else
                                tvstatus.setText("已完成");
                        }
                        tvphone.setText(result.getClientTelphone());
                        // Refills the shared list, which the adapter is then told to redraw.
                        for (int i1 = 0; i1 < result.getEndList().size(); i1++) {
                            RepairProgressBean progress = result.getEndList().get(i1);
                            list.add(progress);
                        }
                        adapter.refresh(list);
                        // 如果已经完成。显示完成总结
                        showCompleteProgress(result.getCompleteList());
                    }
                },
                new String[]{id, user.getCompanyid()}, "id", "companyid");
    }

    /**
     * Reads the isGet field set earlier in onResult: unclaimed shows the claim button only,
     * claimed shows the progress button only.
     */
    private void showReceiveOrAddProgress() {
        // 状态控制
        if ("1".equals(isGet)) {
            isgeted.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        } else {
            isgeted.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 如果完成，显示完成总结
     */
    public void showCompleteProgress(RepairCompleteBean completeBean) {
        // With no summary or an empty summary id, the cost and photo sections are hidden and
        // isDone keeps the server value.
        if (completeBean == null || TextUtils.isEmpty(completeBean.getId())) {
            costContainer.setVisibility(View.GONE);
            finishPicContainer.setVisibility(View.GONE);
            return;
        }
        // Marks the order done so the progress button only shows a toast.
        isDone = 1;
        costContainer.setVisibility(View.VISIBLE);
        finishPicContainer.setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.cost_renter_tv)).setText("已收租客费用：" + completeBean.getFeeTenant() + "元");
        ((TextView) getActivity().findViewById(R.id.cost_parts_tv)).setText("购买配件花费：" + completeBean.getFeeParts() + "元");
        // Collects up to three completion photos in the order memo1, memo2, memo3, skipping empty
        // ones, and hands them to AdapterPic with the RecyclerView and the value 3.
        ArrayList<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(completeBean.getImgMemo1())) images.add(completeBean.getImgMemo1());
        if (!TextUtils.isEmpty(completeBean.getImgMemo2())) images.add(completeBean.getImgMemo2());
        if (!TextUtils.isEmpty(completeBean.getImgMemo3())) images.add(completeBean.getImgMemo3());
        RecyclerView picRV = (RecyclerView) getActivity().findViewById(R.id.complete_pic_rv);
        AdapterPic picAdapter = new AdapterPic(getActivity(), images);
        picAdapter.setRecycleView(picRV, 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 领取
     */
    private void getEventPost() {
        // Nothing is sent unless the user confirms; cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("确认领取吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {//设置确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // New params per confirmation carrying order id, company id and user id, handed to
                // PostUtil.postDefultStr with the current time in milliseconds as a string.
                // roleUrl is added only after that call.
                params = new HttpParams();
                params.put("id", id);
                params.put("companyid", user.getCompanyid());
                params.put("userid", user.getUserid());
                PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
                String auth = "/housing_MaintainController/get_maintain.action";
                params.put("roleUrl", iswx ? "/housing_MaintainController/get_maintainByweixin.action" : auth);
                // The random n query value makes each request URL different. The response goes to
                // the callback field below.
                Core.getKJHttp().post(App.siteUrl + "maintainController/maintainReceive?n=" + Math.random(), params, callback);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//设置取消按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //网络请求回调
    private HttpCallBack callback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            // Logs the request with "n=xx" in place of the random value, followed by the params.
            Clog.log(App.siteUrl + "maintainController/maintainReceive?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("测试领取后的状态" + t);
            try {
                JSONObject obj = new JSONObject(t);
                // Status 0 counts as success and 1 as failure; any other status, or a missing
                // field that optInt reads as 0, follows those same checks with no other message.
                status = obj.optInt("status");
                if (status == 0) {
                    // On success hasdo makes back report a result, the label changes to "claimed"
                    // and the claim button stops taking taps. getMsg reloads the order, and the
                    // progress list is shown right away without waiting for the reload.
                    hasdo = true;
                    getEvent.setText("已领取");
                    msg = "领取成功";
                    // 取消领取点击事件
                    isgeted.setClickable(false);
                    Ctoast.show(msg, Toast.LENGTH_SHORT);
                    getMsg();
                    ((View) view.findViewById(R.id.progressLayout)).setVisibility(View.VISIBLE);
                    ((View) isgeted).setVisibility(View.GONE);
                } else if (status == 1) {
                    msg = "领取失败";
                    Ctoast.show(msg, Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                // A body that is not valid JSON ends in a "read error, please retry" toast.
                e.printStackTrace();
                Ctoast.show("读取数据出错，请重试。", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // Transport failures only show a "network failed, please retry" toast; no state
            // changes.
            Ctoast.show("网络连接失败，请重试。", Toast.LENGTH_LONG);
        }
    };


}
