/*
 * Shows the detail of one approval request loaded by id, and lets the reviewer approve it or the
 * applicant sign in for it. onCreate picks one of three inflated layouts (normal, shopping,
 * reimbursement) from the applytype and type extras, wires the photo grids, then calls getMsg. The
 * editorExamine response fills the header, the type-specific fields, the photo lists and a
 * three-row approval timeline held by Old_Check_Detail_Adapter. When the reviewer acts, the
 * adapter calls onCbClickedListenner, which posts addExmaine through checkAction and reloads on
 * success. checkAction reads the status, name, time and id fields that the last load stored, so it
 * relies on a completed load.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.AdaptiveStaggeredGridLayoutManager;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.ImgShowActivity;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.common.custom.CustomListView;
import net.quavaro.hosting.entity.CheckDetailEntity;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.total.Check_Detail_Adapter;
import net.quavaro.hosting.total.Check_Detail_Goods_Item;
import net.quavaro.hosting.total.Check_Image_Adapter;
import net.quavaro.hosting.total.Check_Image_Adapter1;
import net.quavaro.hosting.total.Check_Shopping_Sign_Activity;
import net.quavaro.hosting.total.Check_Sign_In_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Implements the adapter's click listener so the approval timeline rows can trigger checkAction on
 * this activity.
 */
public class Old_Check_Detail_Activity extends ActivityBase implements Check_Detail_Adapter.OncbClickedListener {
    private ImageView backbtn;
    private TextView okbtn;
    private TextView starttime, endtime, kind, askday, cause, status, tvMoney, tvtype;
    private CircleImageView head;
    private TextView name;
    /**
     * Note photos as read from the response, including empty strings; urlList1 below holds only
     * the non-empty ones, padded to four for its grid.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private ArrayList<String> urlList1 = new ArrayList<>();
    /**
     * Backs the first photo grid: other-apply photos, leave sign-in photos, or old goods photos,
     * depending on the request kind.
     */
    private ArrayList<String> oldlist = new ArrayList<>();
    /**
     * New goods photos, filled only when the response says the request was signed in, then padded
     * to four slots.
     */
    private ArrayList<String> newPiclist = new ArrayList<>();
    private ArrayList<String> otherPiclist = new ArrayList<>();
    private GridView imgAreaLayout, imgAreaLayout1, imgAreaLayout_NewPic;
    private ImageView passlogo;
    private Check_Image_Adapter1 imgAdapter1, imgAdapter_NewPic;
    private Check_Image_Adapter imgAdapter;
    private LinearLayout ll_newpic, ll_oldpic;
    private TextView oldpic;
    private LinearLayout addcont;
    private Loading loading;
    /**
     * Set once a sign-in screen returns data, so leaving this screen reports a result to the
     * caller.
     */
    private boolean isSign = false;
    /**
     * Request id from the launching extras; getMsg sends it on every load.
     */
    private String id = "";
    private Old_Check_Detail_Adapter detail_adapter;
    private ArrayList<CheckDetailEntity> list = new ArrayList<>();
    private CustomHeightListView listview;
    private LinearLayout holdView, timeLayout;
    //审核接口存放参数
    private UserEntity user;
    private HttpParams params;
    /**
     * Approval stage values from the last load, resent as they are by checkAction for any stage
     * whose status the reviewer did not change.
     */
    private String firstTime = "", firstname = "", firststatus = "",
            lasttime = "", lastname = "", laststatus = "";
    /**
     * exmaineid and apUserid come from the loaded request; apUserid is compared with the current
     * user to decide whether sign-in is allowed.
     */
    private String applytime = "", exmaineid = "", apUserid = "";
    /**
     * Set after a successful check so the back paths return "change" to the caller.
     */
    private boolean hasCheck = false;
    private String applytype = "";
    //服务器传过来的意见
    public String reson1 = "", reson2 = "";
    private String sid = "";
    /**
     * Type label set in onCreate; a leave label sends sign-in to Check_Sign_In_Activity, any other
     * value to Check_Shopping_Sign_Activity.
     */
    private String type = "";
    /**
     * Raw "type" extra; "reimbursement" switches both the layout and the parsing path.
     */
    private String buldeType = "";
    private ApprovedTypeAdapter approvedTypeAdapter;
    private CustomListView customListView;
    private RecyclerView recyclerView;
    private ApprovedImageAdapter approvedImageAdapter;
    /**
     * Random string passed to PostUtil on checkAction; it is regenerated after every check outcome
     * so each submission sends a new one.
     */
    private String ramdom = "";
    private List<ApprovedInfo> infoList = new ArrayList<>();
    private List<String> imgList = new ArrayList<>();
    /**
     * Static, so one value is shared by all instances and each onCreate overwrites it; it is
     * copied into every timeline row.
     */
    private static String listType = "";
    private TextView tvText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_detail_activity);
        // Seeds the random string used by the first checkAction call.
        ramdom = RandomUtils.random32();
        // The launching intent must carry extras, because the bundle is read below without a null
        // check.
        Bundle bundle = getIntent().getExtras();
        listType = bundle.getString("listType");
        Clog.log("传过来的lsittype:" + listType);
        applytype = bundle.getString("applytype");
        buldeType = bundle.getString("type");
        id = bundle.getString("id");
        // Current user, read for the sign-in permission check and for the reviewer name sent with
        // a check.
        user = Find_User_Company_Utils.FindUser();
        loading = new Loading(this, R.style.HoloNotice);
        head = (CircleImageView) findViewById(R.id.head);
        name = (TextView) findViewById(R.id.name);
        status = (TextView) findViewById(R.id.status);
        passlogo = (ImageView) findViewById(R.id.passlogo);
        okbtn = (TextView) findViewById(R.id.okbtn);
        backbtn = (ImageView) findViewById(R.id.backbtn);
        holdView = (LinearLayout) findViewById(R.id.holdView);

        // Each branch inflates a layout into holdView before binding its views, because the init
        // methods look the views up only after the layout is added.
        if ("otherapply".equals(applytype)) {
            View view = LayoutInflater.from(this).inflate(R.layout.check_detail_normal, null);
            holdView.addView(view);
            intNormalView();
            okbtn.setVisibility(View.GONE);
            // timeLayout is bound by intNormalView just above, so it can be hidden here.
            timeLayout.setVisibility(View.GONE);
            tvtype.setText("其他申请");
        } else if ("apply".equals(applytype)) {
            View view = LayoutInflater.from(this).inflate(R.layout.check_detail_normal, null);
            holdView.addView(view);
            intNormalView();
            // When the type extra equals this fixed code, the request is shown with the missed
            // clock-in label and no time row; any other type under "apply" is shown as leave and
            // sets type, which later selects Check_Sign_In_Activity.
            if ("1450834324961".equals(bundle.getString("type"))) {
                okbtn.setVisibility(View.GONE);
                tvtype.setText("未打卡申请");
                timeLayout.setVisibility(View.GONE);
            } else {
                okbtn.setVisibility(View.GONE);
                tvtype.setText("请假申请");
                type = "请假申请";
            }
        } else if ("shopping".equals(applytype)) {
            // Only the reimbursement type uses the approved layout; the other three share the
            // shopping layout and set the type label used when a sign-in screen is opened.
            if ("1450834255044".equals(bundle.getString("type"))) {
                View view = LayoutInflater.from(this).inflate(R.layout.check_detail_shopping, null);
                holdView.addView(view);
                okbtn.setVisibility(View.GONE);
                intShoppingView();
                tvtype.setText("维修用品申购");
                type = "维修用品申购";
            } else if ("oashop".equals(bundle.getString("type"))) {
                View view = LayoutInflater.from(this).inflate(R.layout.check_detail_shopping, null);
                holdView.addView(view);
                okbtn.setVisibility(View.GONE);
                intShoppingView();
                // Office and other supply requests hide the old-photo section; the
                // maintenance-supply case keeps it.
                ll_oldpic.setVisibility(View.GONE);
                tvtype.setText("办公用品申购");
                type = "办公用品申购";
            } else if ("othershop".equals(bundle.getString("type"))) {
                View view = LayoutInflater.from(this).inflate(R.layout.check_detail_shopping, null);
                holdView.addView(view);
                okbtn.setVisibility(View.GONE);
                intShoppingView();
                ll_oldpic.setVisibility(View.GONE);
                tvtype.setText("其他用品申购");
                type = "其他用品申购";
            } else if ("reimbursement".equals(bundle.getString("type"))) {
                View view = LayoutInflater.from(this).inflate(R.layout.check_detail_approved, null);
                holdView.addView(view);
                okbtn.setVisibility(View.GONE);
                initApproved(view);
                tvtype.setText("报销申请");
                type = "报销申请";
            }
        }
        listview = (CustomHeightListView) findViewById(R.id.listview);
        //如果是报销申请
        if ("reimbursement".equals(bundle.getString("type"))) {
            detail_adapter = new Old_Check_Detail_Adapter(list, this, this, "报销申请");
        } else {
            detail_adapter = new Old_Check_Detail_Adapter(list, this, this, tvtype.getText().toString().trim());
        }
        listview.setAdapter(detail_adapter);
        // The list is still empty here, so its height is recalculated from whatever rows the
        // adapter holds at this moment.
        setListHeightBasedOnChildren(listview);
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the applicant may sign in; the request code 7 is what onActivityResult uses
                // to recognise the return from a sign-in screen.
                if (apUserid.equals(user.getUserid())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", exmaineid);
                    bundle.putString("type", type);
                    if ("请假申请".equals(type)) {
                        ActUtil.add_activity(Old_Check_Detail_Activity.this, Check_Sign_In_Activity.class, bundle, 1, true, 7);
                    } else {
                        ActUtil.add_activity(Old_Check_Detail_Activity.this, Check_Shopping_Sign_Activity.class, bundle, 1, true, 7);
                    }
                } else {
                    Ctoast.show("不是申请人，不可签到", Toast.LENGTH_SHORT);
                }
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result is set if either a sign-in or a check happened, before the activity
                // finishes.
                if (isSign) {
                    setResultForBack();
                }
                if (hasCheck) {
                    setResultForBack();
                }
                finish();
            }
        });

        // This grid exists only in the shopping layouts, so the null check skips it for the normal
        // and reimbursement layouts.
        if (imgAreaLayout1 != null) imgAreaLayout1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty entry is a padding slot added by checkList; tapping it opens sign-in
                // for the applicant rather than the image viewer.
                if ("".equals(urlList1.get(position))) {
                    if (apUserid.equals(user.getUserid())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", exmaineid);
                        bundle.putString("type", type);
                        if ("请假申请".equals(type)) {
                            ActUtil.add_activity(Old_Check_Detail_Activity.this, Check_Sign_In_Activity.class, bundle, 1, true, 7);
                        } else {
                            ActUtil.add_activity(Old_Check_Detail_Activity.this, Check_Shopping_Sign_Activity.class, bundle, 1, true, 7);
                        }
                    } else {
                        Ctoast.show("不是申请人，不可签到", Toast.LENGTH_SHORT);
                    }
                } else {
                    // Joins the non-empty URLs from the tapped position onward with commas, so the
                    // viewer opens on the tapped image; e.g. [a,b,c,d] tapped at 1 gives "b,c,d",
                    // since count equals i and no comma follows the last index.
                    String url = "";
                    int count = 0;
                    for (int i = 0; i < urlList1.size(); i++) {
                        if (position <= i) {
                            if (!"".equals(urlList1.get(i))) {
                                url += urlList1.get(i);
                                if (count < urlList1.size() - 1) {
                                    url += ",";
                                }
                            }
                        }
                        count++;
                    }
                    Clog.log("图片url=====" + url);
                    bigImage(url);
                }
            }
        });

        // Same behaviour as the note-photo grid, but over the new goods photos.
        if (imgAreaLayout_NewPic != null) imgAreaLayout_NewPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("".equals(newPiclist.get(position))) {
                    if (apUserid.equals(user.getUserid())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", exmaineid);
                        bundle.putString("type", type);
                        if ("请假申请".equals(type)) {
                            ActUtil.add_activity(Old_Check_Detail_Activity.this, Check_Sign_In_Activity.class, bundle, 1, true, 7);
                        } else {
                            ActUtil.add_activity(Old_Check_Detail_Activity.this, Check_Shopping_Sign_Activity.class, bundle, 1, true, 7);
                        }
                    } else {
                        Ctoast.show("不是申请人，不可签到", Toast.LENGTH_SHORT);
                    }
                } else {
                    String url = "";
                    int count = 0;
                    for (int i = 0; i < newPiclist.size(); i++) {
                        if (position <= i) {
                            if (!"".equals(newPiclist.get(i))) {
                                url += newPiclist.get(i);
                                if (count < newPiclist.size() - 1) {
                                    url += ",";
                                }
                            }
                        }
                        count++;
                    }
                    Clog.log("图片url=====" + url);
                    bigImage(url);
                }
            }
        });
        // The reimbursement layout has no imgAreaLayout, so the listener is attached only for the
        // other kinds.
        if (!"reimbursement".equals(buldeType)) {
            imgAreaLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // An empty slot opens sign-in only when the type label is the leave label.
                    if ("".equals(oldlist.get(position))) {
                        if (apUserid.equals(user.getUserid())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", exmaineid);
                            bundle.putString("type", type);
                            if ("请假申请".equals(type)) {
                                ActUtil.add_activity(Old_Check_Detail_Activity.this, Check_Sign_In_Activity.class, bundle, 1, true, 7);
                            }
                        } else {
                            Ctoast.show("不是申请人，不可签到", Toast.LENGTH_SHORT);
                        }
                    } else {
                        String url = "";
                        int count = 0;

                        // Unlike the other grids, empty entries are kept, so each photo keeps its
                        // slot position in the joined string; e.g. [a,"",c,d] tapped at 0 gives
                        // "a,,c,d".
                        for (int i = 0; i < oldlist.size(); i++) {
                            if (position <= i) {
                                url += oldlist.get(i);
                                if (count < oldlist.size() - 1) {
                                    url += ",";
                                }
                            }
                            count++;
                        }
                        Clog.log("图片url=====" + url);
                        bigImage(url);
                    }
                }
            });
        }
        // Loading starts only after every listener is attached, so taps after the data arrives are
        // always handled.
        getMsg();
    }

    /**
     * Views are looked up through the inflated view and bound once; addImageData and addTypeData
     * later change infoList and imgList in place and notify these adapters.
     */
    private void initApproved(View view) {
        cause = (TextView) view.findViewById(R.id.cause);
        tvtype = (TextView) view.findViewById(R.id.type);
        tvMoney = (TextView) view.findViewById(R.id.totalMoney);
        customListView = (CustomListView) view.findViewById(R.id.lv);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        approvedTypeAdapter = new ApprovedTypeAdapter(infoList, this);
        customListView.setAdapter(approvedTypeAdapter);

        // One-row horizontal staggered grid, so the receipt images scroll sideways.
        AdaptiveStaggeredGridLayoutManager manager = new AdaptiveStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        approvedImageAdapter = new ApprovedImageAdapter(imgList, this, this);
        recyclerView.setAdapter(approvedImageAdapter);
    }

    /**
     * The adapter keeps a reference to oldlist, so the load callback must clear and refill that
     * same list rather than replace it.
     */
    private void intNormalView() {
        kind = (TextView) findViewById(R.id.kind);
        starttime = (TextView) findViewById(R.id.starttime);
        endtime = (TextView) findViewById(R.id.endtime);
        askday = (TextView) findViewById(R.id.askday);
        tvText = (TextView) findViewById(R.id.text);
        cause = (TextView) findViewById(R.id.cause);
        timeLayout = (LinearLayout) findViewById(R.id.timeLayout);
        tvtype = (TextView) findViewById(R.id.type);
        imgAreaLayout = (GridView) findViewById(R.id.imgAreaLayout);
        imgAdapter = new Check_Image_Adapter(oldlist);
        imgAreaLayout.setAdapter(imgAdapter);
        setListHeightBasedOnChildren(imgAreaLayout);
    }

    /**
     * Binds the three photo grids of the shopping layout to lists that the load callback fills in
     * place, and sizes each grid to its current contents.
     */
    private void intShoppingView() {
        imgAreaLayout = (GridView) findViewById(R.id.imgAreaLayout);
        imgAdapter = new Check_Image_Adapter(oldlist);
        imgAreaLayout.setAdapter(imgAdapter);
        setListHeightBasedOnChildren(imgAreaLayout);
        imgAreaLayout1 = (GridView) findViewById(R.id.imgAreaLayout1);
        this.imgAdapter1 = new Check_Image_Adapter1(urlList1);
        imgAreaLayout1.setAdapter(imgAdapter1);
        setListHeightBasedOnChildren(imgAreaLayout1);
        imgAreaLayout_NewPic = (GridView) findViewById(R.id.imgAreaLayout_newpic);
        imgAdapter_NewPic = new Check_Image_Adapter1(newPiclist);
        imgAreaLayout_NewPic.setAdapter(imgAdapter_NewPic);
        setListHeightBasedOnChildren(imgAreaLayout_NewPic);

        cause = (TextView) findViewById(R.id.cause);
        tvtype = (TextView) findViewById(R.id.type);
        tvMoney = (TextView) findViewById(R.id.totalMoney);
        addcont = (LinearLayout) findViewById(R.id.addCont);
        ll_newpic = (LinearLayout) findViewById(R.id.ll_newpic);
        ll_oldpic = (LinearLayout) findViewById(R.id.ll_oldpic);
        oldpic = (TextView) findViewById(R.id.oldPic);
    }

    /**
     * Pads the list in place with empty strings up to four entries and returns the same list; e.g.
     * size 1 gains entries at indexes 1, 2 and 3, while lists of four or more are left unchanged.
     */
    private ArrayList<String> checkList(ArrayList<String> list1) {
        if (list1.size() < 4) {
            for (int i = list1.size(); i < 4; i++) {
                list1.add(i, "");
            }
        }
        return list1;
    }

    /**
     * The viewer receives the comma-joined URLs and starts at page 0, because the joined string
     * already begins at the tapped image.
     */
    private void bigImage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("image", url);
        bundle.putInt("nowpage", 0);
        ActUtil.add_activity(Old_Check_Detail_Activity.this, ImgShowActivity.class, bundle, 6, false, 0);
    }

    /**
     * 获取网络信息，详情列表,判断请假还是申购
     */
    public void getMsg() {
        // params is a field because onPreStart logs it; it is rebuilt on each load and passed to
        // PostUtil with the current time and a fresh random string before the post.
        loading.show();
        params = new HttpParams();
        params.put("id", id);
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), RandomUtils.random32(),
                Old_Check_Detail_Activity.this);
        // The random query value makes every request URL differ.
        Core.getKJHttp().post(App.siteUrl + "appApplyControllerNew/editorExamine.action?n=" + Math.random(),
                params,
                geiback);
    }

    /**
     * 网络请求的类
     */
    private HttpCallBack geiback = new HttpCallBack() {
        @Override
        public void onPreStart() {//请求开始执行
            super.onPreStart();
            Clog.log("审批详情:" + App.siteUrl
                    + "appApplyControllerNew/editorExamine.action" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            // Lists are cleared first so a reload after a sign-in or check does not duplicate
            // photos; urlList1 is rebuilt from urlList further down.
            urlList.clear();
            newPiclist.clear();
            urlList1.clear();
            oldlist.clear();
            Clog.log("审批详情：" + t);
            try {
                JSONObject object = new JSONObject(t);
                // Reimbursement images are read first, and a missing receipt key throws, which
                // ends in the catch below.
                if (buldeType.equals("reimbursement")) {
                    addImageData(object);
                }
                if ("".equals(object.optString("headPhoto"))) {
                    head.setImageResource(R.drawable.defult_head);
                } else {
                    // The avatar is requested at a square size equal to the add_pic dimension
                    // truncated to whole pixels; e.g. 60.5 becomes the suffix "@60w_60h_100Q.jpg"
                    // appended to the photo URL.
                    Resources res = App.getInstance().getApplicationContext().getResources();
                    float y = res.getDimension(R.dimen.add_pic);
                    int h = (int) y;
                    String ss = "@" + h + "w_" + h + "h_" + 100 + "Q.jpg";
                    String headurl = object.optString("headPhoto");
                    new Core.Builder().view(head).url(headurl + ss).loadBitmapRes(R.drawable.defult_head).doTask();
                }
                // The response must contain an apply object, since its fields are read below
                // without a null check.
                JSONObject applyObj = object.optJSONObject("apply");
                name.setText(applyObj.optString("loginname"));
                if ("otherapply".equals(applytype)) {
                    // The kind label comes from the dictionary entry whose value matches the
                    // request type; if several match, the last one wins, and with no match the
                    // text is left unchanged.
                    ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("other");
                    for (int i = 0; i < tmpDicArr.size(); i++) {
                        DictEntity tmpEntity = tmpDicArr.get(i);
                        if (tmpEntity.getDivalue().equals(applyObj.optString("type"))) {
                            kind.setText(tmpEntity.getDiname());
                        }
                    }
                    starttime.setText(Ctime.getDetailTimeToString(applyObj.optString("starttime")));
                    endtime.setText(Ctime.getDetailTimeToString(applyObj.optString("endtime")));
                    oldlist.clear();
                    // getJSONArray throws when the key is absent, which sends control to the
                    // catch, where the screen closes.
                    JSONArray otherApplyPhoto = object.getJSONArray("otherApplyPhoto");
                    for (int i = 0; i < otherApplyPhoto.length(); i++) {
                        oldlist.add(otherApplyPhoto.optString(i));
                    }
                    imgAdapter.notifyDataSetChanged();
                    TextView textView = (TextView) findViewById(R.id.remind);
                    textView.setText("");
                    askday.setText(applyObj.optString("expectday"));
                    // With no photos the whole picture section is hidden rather than showing an
                    // empty grid.
                    if (oldlist.size() <= 0) {
                        findViewById(R.id.piclayout).setVisibility(View.GONE);
                    }
                } else if ("apply".equals(applytype)) {
                    ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("leavetype");
                    for (int i = 0; i < tmpDicArr.size(); i++) {
                        DictEntity tmpEntity = tmpDicArr.get(i);
                        if (tmpEntity.getDivalue().equals(applyObj.optString("type"))) {
                            kind.setText(tmpEntity.getDiname());
                        }
                    }
                    // timetype "1" shows the start and end dates each followed by its own type
                    // text, "2" shows detailed times, and any other value leaves both fields
                    // unchanged.
                    if (applyObj.optString("timetype").equals("1")) {
                        starttime.setText(Ctime.getTimestampToString(applyObj.optString("starttime")) + " " + applyObj.optString("starttype"));
                        endtime.setText(Ctime.getTimestampToString(applyObj.optString("endtime")) + " " + applyObj.optString("endtype"));
                    } else if (applyObj.optString("timetype").equals("2")) {
                        starttime.setText(Ctime.getDetailTimeToString(applyObj.optString("starttime")));
                        endtime.setText(Ctime.getDetailTimeToString(applyObj.optString("endtime")));
                    }
                    askday.setText(applyObj.optString("expectday"));
                    // Always four entries, because optString returns an empty string for a missing
                    // key; the empty ones act as sign-in slots in the grid.
                    oldlist.add(0, object.optString("signinPhoto1"));
                    oldlist.add(1, object.optString("signinPhoto2"));
                    oldlist.add(2, object.optString("signinPhoto3"));
                    oldlist.add(3, object.optString("signinPhoto4"));
                } else if ("shopping".equals(applytype)) {
                    JSONArray goodsArr = object.optJSONArray("goods");
                    tvMoney.setText(applyObj.optString("money") + "元");
                    if (buldeType.equals("reimbursement")) {
                        addTypeData(goodsArr);
                    } else {
                        //物品列表视图
                        addcont.removeAllViews();
                        for (int a = 0; a < goodsArr.length(); a++) {
                            JSONObject goodsObj = goodsArr.optJSONObject(a);
                            Check_Detail_Goods_Item item = new Check_Detail_Goods_Item();
                            ((TextView) item.getView().findViewById(R.id.goods)).setText("物   品(" + (a + 1) + ")：");
                            ((TextView) item.getView().findViewById(R.id.goodsname)).setText(goodsObj.optString("goodsname"));
                            ((TextView) item.getView().findViewById(R.id.price)).setText(goodsObj.optString("price") + "元");
                            ((TextView) item.getView().findViewById(R.id.goodsNum)).setText(goodsObj.optString("goodsnum"));
                            ((TextView) item.getView().findViewById(R.id.totalMoney)).setText(goodsObj.optString("totalmoney") + "元");
                            addcont.addView(item.getView());
                        }
                        // New and note photos exist only after sign-in; otherwise newPiclist stays
                        // empty and checkList later fills it with four empty slots.
                        if ("yes".equals(object.optString("signin"))) {
                            newPiclist.add(0, object.optString("newGoodsPhoto1"));
                            newPiclist.add(1, object.optString("newGoodsPhoto2"));
                            newPiclist.add(2, object.optString("newGoodsPhoto3"));
                            newPiclist.add(3, object.optString("newGoodsPhoto4"));
                            urlList.add(0, object.optString("noteGoodsPhoto1"));
                            urlList.add(1, object.optString("noteGoodsPhoto2"));
                            urlList.add(2, object.optString("noteGoodsPhoto3"));
                            urlList.add(3, object.optString("noteGoodsPhoto4"));
                        }
                        oldlist.add(0, object.optString("oldGoodsPhoto1"));
                        oldlist.add(1, object.optString("oldGoodsPhoto2"));
                        oldlist.add(2, object.optString("oldGoodsPhoto3"));
                        oldlist.add(3, object.optString("oldGoodsPhoto4"));
                    }
                }
                cause.setText(applyObj.optString("cause"));
                //初始化审核参数
                firstTime = applyObj.optString("firsttime");
                firstname = applyObj.optString("usernameone");
                firststatus = applyObj.optString("firststatus");
                lasttime = applyObj.optString("lasttime");
                lastname = applyObj.optString("usernametwo");
                laststatus = applyObj.optString("laststatus");
                applytime = applyObj.optString("createtime");
                apUserid = applyObj.optString("appliyuserid");
                exmaineid = applyObj.optString("applyid");
                reson1 = applyObj.optString("firstremark");
                reson2 = applyObj.optString("lastremark");
                sid = applyObj.optString("id");
                //设置数据
                list.clear();
                CheckDetailEntity entity = new CheckDetailEntity();
                entity.setName(applyObj.optString("loginname"));
                entity.setStatus("发起申请");
                entity.setTime(applyObj.optString("createtime"));
                entity.setListtype(listType);
                entity.setFirstid(applyObj.optString("useridone"));
                entity.setLastid(applyObj.optString("useridtwo"));
                entity.setFirstRemark(applyObj.optString("firstremark"));
                entity.setLastRemark(applyObj.optString("lastremark"));
                entity.setUserone("");
                entity.setUertwo("");
                entity.setApplyType(applytype);

                CheckDetailEntity entity1 = new CheckDetailEntity();
                // A stage with no status yet shows a blank name, though its row still carries both
                // reviewer names.
                if ("".equals(applyObj.optString("firststatus"))) {
                    entity1.setName("");
                } else {
                    entity1.setName(applyObj.optString("usernameone"));
                }
                entity1.setUserone(applyObj.optString("usernameone"));
                entity1.setUertwo(applyObj.optString("usernametwo"));
                entity1.setStatus(applyObj.optString("firststatus"));
                entity1.setTime(applyObj.optString("firsttime"));
                entity1.setListtype(listType);
                // The applicant row sets these ids from user ids, while the two stage rows set
                // them from role ids.
                entity1.setFirstid(applyObj.optString("roleidone"));
                entity1.setLastid(applyObj.optString("roleidtwo"));
                entity1.setFirstRemark(applyObj.optString("firstremark"));
                entity1.setLastRemark(applyObj.optString("lastremark"));
                entity1.setApplyType(applytype);

                CheckDetailEntity entity2 = new CheckDetailEntity();
                if ("".equals(applyObj.optString("laststatus"))) {
                    entity2.setName("");
                } else {
                    entity2.setName(applyObj.optString("usernametwo"));
                }
                entity2.setStatus(applyObj.optString("laststatus"));
                entity2.setTime(applyObj.optString("lasttime"));
                entity2.setListtype(listType);
                entity2.setFirstid(applyObj.optString("roleidone"));
                entity2.setLastid(applyObj.optString("roleidtwo"));
                entity2.setFirstRemark(applyObj.optString("firstremark"));
                entity2.setLastRemark(applyObj.optString("lastremark"));
                entity2.setUserone(applyObj.optString("usernameone"));
                entity2.setUertwo(applyObj.optString("usernametwo"));
                entity2.setApplyType(applytype);

                list.add(0, entity);
                list.add(1, entity1);
                list.add(2, entity2);
                detail_adapter.notifyDataSetChanged();
                // Both stages at "0" means passed; if neither is "1" the request is still in
                // progress; otherwise at least one stage is "1" and it counts as rejected. E.g.
                // first "0" and last "" gives in progress.
                if ("0".equals(applyObj.optString("laststatus")) && "0".equals(applyObj.optString("firststatus"))) {
                    passlogo.setImageResource(R.mipmap.check_pass);
                    status.setText("已通过");
                    status.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                } else if (!"1".equals(applyObj.optString("laststatus")) && !"1".equals(applyObj.optString("firststatus"))) {
                    passlogo.setImageDrawable(null);
                    status.setText("进行中");
                    status.setTextColor(getResources().getColor(R.color.grey_cc));
                } else {
                    passlogo.setImageResource(R.mipmap.check_no_pass);
                    status.setText("已拒绝");
                    status.setTextColor(getResources().getColor(R.color.bottom_red));
                }
                // Only non-empty note URLs reach urlList1, so its grid shows real photos first and
                // padding slots after them.
                for (int i = 0; i < urlList.size(); i++) {
                    if (!"".equals(urlList.get(i))) {
                        urlList1.add(urlList.get(i));
                    }
                }
                // The reimbursement layout never creates imgAdapter, so it is not notified in that
                // case.
                if (!"reimbursement".equals(buldeType))
                    imgAdapter.notifyDataSetChanged();
                // Each padded grid is notified only if its adapter exists, which happens only in
                // the shopping layouts.
                if (imgAdapter1 != null) {
                    checkList(urlList1);
                    imgAdapter1.notifyDataSetChanged();
                }
                if (imgAdapter_NewPic != null) {
                    checkList(newPiclist);
                    imgAdapter_NewPic.notifyDataSetChanged();
                }
                loading.hide();
            } catch (JSONException e) {
                e.printStackTrace();
                loading.hide();
                Ctoast.show(e.getMessage().toString(), Toast.LENGTH_SHORT);
                finish();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loading.hide();
            Ctoast.showNetWrong();
            finish();
        }
    };

    /**
     * Adds at most two receipt images, skipping empty ones; getString throws when either key is
     * absent, which aborts the whole load.
     */
    private void addImageData(JSONObject object) throws JSONException {
        imgList.clear();
        if (!TextUtils.isEmpty(object.getString("Reimbursement1")))
            imgList.add(object.getString("Reimbursement1"));
        if (!TextUtils.isEmpty(object.getString("Reimbursement2")))
            imgList.add(object.getString("Reimbursement2"));
        approvedImageAdapter.notifyDataSetChanged();
    }

    /**
     * Every listed key is read with getString, so a goods entry missing any of them throws and
     * aborts the load.
     */
    private void addTypeData(JSONArray goodsArr) throws JSONException {
        infoList.clear();
        for (int i = 0; i < goodsArr.length(); i++) {
            JSONObject goodsObj = goodsArr.optJSONObject(i);
            ApprovedInfo info = new ApprovedInfo();
            info.totalmoney = goodsObj.getString("totalmoney");
            info.pageCount = goodsObj.getString("pageCount");
            info.fkid = goodsObj.getString("fkid");
            info.remarks = goodsObj.getString("remarks");
            info.createtime = goodsObj.getString("createtime");
            info.goodsname = goodsObj.getString("goodsname");
            info.id = goodsObj.getString("id");
            info.companyid = goodsObj.getString("companyid");
            info.price = goodsObj.getString("price");
            info.goodsnum = goodsObj.getString("goodsnum");
            info.ordert = goodsObj.getString("ordert");
            info.currentPage = goodsObj.getString("currentPage");
            info.cause = goodsObj.getString("cause");
            infoList.add(info);

        }
        approvedTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Fills one stage's fields from the reviewer's choice held by the adapter, with the current
     * user's real name and the current time; 1 is the first stage and 2 the last.
     */
    private void setParams(int arg) {
        if (arg == 1) {
            params.put("firstRemark", detail_adapter.reson1);
            params.put("firstStatus", detail_adapter.hashMap.get(1));
            params.put("firstLonginname", user.getRealname());
            params.put("firstTime", "" + System.currentTimeMillis());
        } else if (arg == 2) {
            params.put("lastRemark", detail_adapter.reson2);
            params.put("lastTime", "" + System.currentTimeMillis());
            params.put("lastStatus", detail_adapter.hashMap.get(2));
            Clog.log("状态：" + detail_adapter.hashMap.get(2));
            params.put("lastLonginname", user.getRealname());
        }
    }

    /**
     * 网络请求，审核操作
     */
    public void checkAction() {
        // Both stages are always sent together: a changed stage carries the new values, an
        // unchanged one resends the loaded values. If the adapter has no selection map, neither
        // stage is sent.
        loading.show();
        params = new HttpParams();
        params.put("companyid", user.getCompanyid());
        if (detail_adapter.hashMap != null) {
            if (!firststatus.equals(detail_adapter.hashMap.get(1))) {
                setParams(1);
            } else {
                params.put("firstRemark", reson1);
                params.put("firstStatus", firststatus);
                params.put("firstLonginname", firstname);
                params.put("firstTime", firstTime);
            }

            Clog.log("测试 审核状态：" + firststatus);
            if (!laststatus.equals(detail_adapter.hashMap.get(2))) {
                setParams(2);
            } else {
                params.put("lastRemark", reson2);
                params.put("lastTime", lasttime);
                params.put("lastStatus", laststatus);
                params.put("lastLonginname", lastname);
            }
        }

        params.put("regtime", applytime);
        params.put("applyid", exmaineid);
        params.put("userid", apUserid);
        params.put("id", sid);
        // Uses the stored random string rather than a fresh one; each outcome below replaces it
        // for the next submission.
        PostUtil.postDefultStr(params, String.valueOf(System.currentTimeMillis()), ramdom, Old_Check_Detail_Activity.this);
        Core.getKJHttp().post(App.siteUrl
                + "appApplyControllerNew/addExmaine.action?n=" + Math.random(), params, checkBack);
    }

    private HttpCallBack checkBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("上传审批:" + App.siteUrl
                    + "appApplyControllerNew/addExmaine.action" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("审核：" + t);
            try {
                JSONObject object = new JSONObject(t);
                // Status "0" means success; the screen then marks the change and reloads, and that
                // reload is what hides the loading dialog.
                if ("0".equals(object.optString("status"))) {
                    Ctoast.show("审核成功", Toast.LENGTH_SHORT);
                    hasCheck = true;
                    ramdom = RandomUtils.random32();
                    getMsg();
                } else {
                    loading.hide();
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                    ramdom = RandomUtils.random32();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loading.hide();
                Ctoast.show(String.valueOf(e.getMessage()), Toast.LENGTH_SHORT);
                ramdom = RandomUtils.random32();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loading.hide();
            Ctoast.showNetWrong();
            ramdom = RandomUtils.random32();
        }
    };


    /**
     * 签到页返回后刷新详情
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from a sign-in screen that carries data triggers a reload and marks the
        // sign-in.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            if (data != null) {
                isSign = true;
                getMsg();
            }
        }
    }

    /**
     * Result code 10 with "change" after a check, otherwise "ok"; it is set only when a sign-in or
     * a check has happened.
     */
    private void setResultForBack() {
        Intent intent = new Intent();
        if (hasCheck) {
            intent.putExtra("result", "change");
        } else {
            intent.putExtra("result", "ok");
        }
        setResult(10, intent);
    }

    @Override
    public void onBackPressed() {
        //若签到成功则设置返回值
        if (isSign) {
            setResultForBack();
        }
        if (hasCheck) {
            setResultForBack();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so it does not outlive the activity.
        loading.dismiss();
    }

    @Override
    public void onCbClickedListenner() {
        //审核操作
        checkAction();
    }

    /**
     * Measures each row with unspecified size and sets the list height to their sum plus the
     * dividers between rows; e.g. three 40 px rows with a 1 px divider give 122.
     */
    private void setListHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int adpCount = listAdapter.getCount();
        for (int i = 0; i < adpCount; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adpCount - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Measures only the first item of each grid row and adds those heights, so it assumes every
     * item in a row is as tall as the first; e.g. four 50 px items in two columns measure indexes
     * 0 and 2, giving 100.
     */
    private void setListHeightBasedOnChildren(GridView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int col = listView.getNumColumns();

        int totalHeight = 0;
        int adpCount = listAdapter.getCount();
        for (int i = 0; i < adpCount; i += col) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }
}
