/*
 * Builds the home screen shown inside Main_Activity. It shows a header with the user's name,
 * department and avatar, a row of shortcut buttons that check permissions before opening screens,
 * a grid of menu entries loaded from the server, and a notice card that opens a paged dialog for
 * browsing, adding, editing and deleting notices. onCreateView inflates the root view or reuses
 * it, wires the listeners and starts two requests: getMain fills the menu grid and getNotice fills
 * the waiting-work badge and the notice card. The host must implement OnMainListener (checked in
 * onAttach) and must be a Main_Activity, because onCreateView casts it and reports item clicks,
 * the related value and the header height back to it. The notice dialog keeps its page in index
 * and its notice id in noticeIdNew, while noticeId holds the id of the notice on the home card.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;

import net.quavaro.hosting.App;
import net.quavaro.hosting.Main_Activity;
import net.quavaro.hosting.R;
import net.quavaro.hosting.clock.Clock_Main_Activity;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.custom.BadgeView;
import net.quavaro.hosting.datareport.DataTotalActivity;
import net.quavaro.hosting.entity.LogoEntity;
import net.quavaro.hosting.home.bean.Bean_NewNotice;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.mine.Activity_MyPerformance;
import net.quavaro.hosting.purchase.Purchase_List_Activity;
import net.quavaro.hosting.statistics.Statistics_Total_Activity;
import net.quavaro.hosting.total.Plan_List_Activity;
import net.quavaro.hosting.total.Readydo_List_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DatabaseUtil;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.VersionUtils;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Home_Fragment extends FragmentBase implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Filled from each notice result in getNotice and passed to the host through
     * OnPassRelatedListener.
     */
    public String related = "";
    /**
     * Set from the notice result's num value in getNotice; starts empty.
     */
    public String tasknum = "";
    public boolean onpressed = false;
    public Home_Adapter thisAdapter;
    public CircleImageView headview;
    public int height;
    public String isshow;
    /**
     * Set from the notice result's myAccept value in getNotice.
     */
    public String dialogNum;
    /**
     * Waiting-work count as text, set by getNotice and copied onto App; an empty value or "0"
     * hides the badge, and any other value shows it.
     */
    public String waitwork = "";
    /**
     * Starts as "0" and is replaced by the examine value of each notice result.
     */
    public String examineNum = "0";
    /**
     * Root view, inflated on the first onCreateView call and reused after that, so the fields
     * found from it stay valid across view recreation.
     */
    private View view;
    /**
     * Host callback, assigned in onAttach; the grid click handler, the pre-draw listener,
     * getNotice and the header click all call it without a null check.
     */
    private OnMainListener mListener;
    private TextView tv_yeji_or_boss;
    private LinearLayout planLayout, telLayout, readyimg, newsLayout, topLayout, readyLayout;
    private MainFragmentAdapter homeAdapter;
    private ArrayList<String> menuArr = new ArrayList<>();
    private boolean isfirstLogin = false;
    private TextView tvname, jobname;
    private AppBarLayout mainAblAppBar;
    private Iterator iterator;
    private AlertDialog dlg;
    private TextView newsTitle, newsTime, newsCont;
    /**
     * Id of the notice on the home card, set by getNotice; the view does not change it again until
     * getNotice runs after a successful delete.
     */
    private String noticeId = "", noticeContent;
    /**
     * Id of the notice shown in the dialog, set by refreshNotice; the close button resets it to
     * empty, and the delete button refuses to act while it is empty.
     */
    private String noticeIdNew = "";
    private ImageView newsHead, checkImg;
    private Main_Activity activity;
    /**
     * Request parameters shared by getMain and deleteNotice; each call replaces the instance, and
     * the onPreStart logs read it, so they show whichever request built it last.
     */
    private HttpParams params;
    /**
     * Created on the first notice result, anchored to readyimg, and reused afterwards with only
     * its text changed.
     */
    private BadgeView badgeView;
    private BadgeView exBadgeView;
    private AlertDialog.Builder builder;
    private int titleHead;
    private NestedScrollView myscroll;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    /**
     * Page number of the notice shown in the dialog, starting at 1; it changes only when a page
     * request succeeds within maxpage, and every path that closes the dialog sets it back to 1.
     */
    private int index = 1;
    private DisplayMetrics dm = new DisplayMetrics();
    /**
     * Replaced in onCreateView by a third of the app width, which becomes the grid cell width
     * passed to the adapter.
     */
    private int width, screenHeight, scrollHeight;
    /**
     * Static, so one handler serves every instance; onDestroy removes all its pending callbacks,
     * including those posted by other instances.
     */
    private static Handler phandler = new Handler();
    private ViewPager vp;
    private RecyclerView gView;
    /**
     * Backing list of the grid adapter; the adapter is built with this same instance, so updates
     * clear and refill it in place instead of replacing it.
     */
    private ArrayList<LogoEntity> list = new ArrayList<>();
    private ArrayList<String> headLinesStrs = new ArrayList<>();
    private ArrayList<Bean_HomeNotice.NoticeBean> headBean = new ArrayList<>();
    /**
     * Permission paths checked with Find_Auth_Utils.findAuthById before a notice can be added,
     * edited or deleted.
     */
    private final String PERMISSION_ADD_NOTICE = "/noticeController/editorNotice.action";
    private final String PERMISSION_EDIT_NOTICE = "/noticeController/editorNoticeUpdate.action";
    private final String PERMISSION_DELETE_NOTICE = "/noticeController/DeleteeditorNotice.action";
    /**
     * Labels for the three notice actions (add, edit current, delete current), filled in this
     * order in onCreateView.
     */
    private ArrayList<String> noticeList = new ArrayList<>();
    /**
     * One click listener shared by the shortcut buttons, dispatching on view id; when a permission
     * check fails it shows a toast and breaks before any screen is opened.
     */
    private View.OnClickListener onclicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.total:                                //统计
                    //判断按钮权限
                    if (!Find_Auth_Utils.findAuthById("/ReportAllController/reportAllpage.aciton")) {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);//登陆用户没有观察者权限
                        break;
                    }
                    ActUtil.add_activity(mActivity, DataTotalActivity.class, null, 1, false, 7);
                    break;
                case R.id.layout1:                              //计划
                    ActUtil.add_activity(mActivity, Plan_List_Activity.class, null, 1, false, 7);
                    break;
                case R.id.layout2:
                    // Admins, checked by login name, and users with the reportAll permission go to
                    // the boss screen, and everyone else goes to their performance screen;
                    // onCreateView sets the button label with the same condition, so the label
                    // matches the destination.
                    if ("admin".equals(Find_User_Company_Utils.FindUser().getLoginname()) || Find_Auth_Utils.findAuthById("/serviceController/reportAll.action")) {
                        ActUtil.add_activity(mActivity, BossButtonActivity.class, null, 1, false, 7);
                    } else {
                        Intent intent = new Intent(getActivity(), Activity_MyPerformance.class);
                        getActivity().startActivity(intent);
                    }
                    break;
                case R.id.layout3:                              //流程
                    ActUtil.add_activity(mActivity, Readydo_List_Activity.class, null, 1, true, 1108);
                    break;
                case R.id.read:
                    if (!Find_Auth_Utils.findAuthById("/ReportAllController/reportAllpage.aciton")) {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);//登陆用户没有观察者权限
                        break;
                    }
                    ActUtil.add_activity(mActivity, Statistics_Total_Activity.class, null, 1, false, 7);
                    break;
                case R.id.update:
                    if (!Find_Auth_Utils.findAuthById("/expendincomeController/remind.action")) {
                        Ctoast.show("您无权限！", Toast.LENGTH_SHORT);//登陆用户没有观察者权限
                        break;
                    }
                    ActUtil.add_activity(getActivity(), Notice_Total_Chart_Activity.class, null, 1, true, 14);
                    break;
                case R.id.ask:
                    // The clock screen receives an empty roleUrl in its bundle.
                    Bundle bundlec = new Bundle();
                    bundlec.putString("roleUrl", "");
                    ActUtil.add_activity(getActivity(), Clock_Main_Activity.class, bundlec, 1, false, 0);
                    break;
                case R.id.purchase:
                    ActUtil.add_activity(mActivity, Purchase_List_Activity.class, null, 1, false, 7);
                    break;
                // Registered views that have no case here, such as R.id.boss, do nothing on click.
                default:
                    break;
            }
        }
    };
    /**
     * Set once the activity supplies a new avatar bitmap, so that onCreateView does not load the
     * server image over it.
     */
    private boolean isHeadChanged = false;
    /**
     * Handles the menu request sent by getMain: it parses the menu list, keeps the enabled entries
     * and refreshes the grid.
     */
    private HttpCallBack mainBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            // Logs the endpoint together with the current params before the request goes out.
            Clog.log("start:" + App.siteUrl + "commonController/main.action" + params.getUrlParams().toString());
            super.onPreStart();
        }

        @Override
        public void onSuccess(String response) {
            String responseStr = new String(response);
            Clog.log("logo栏目" + responseStr);
            super.onSuccess(response);
            try {
                // The response must be an object with a menulist array, and every item needs id,
                // menuIcon, menuName, menuUrl and appurl; a missing key throws, which ends parsing
                // before the list is touched, so the grid keeps its previous entries.
                JSONArray jsonArr = new JSONObject(responseStr).getJSONArray("menulist");
                ArrayList<LogoEntity> tmpArr = new ArrayList<>();
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject tmpObj = (JSONObject) jsonArr.opt(i);
                    LogoEntity tmpCont = new LogoEntity();
                    tmpCont.setId(tmpObj.getString("id"));
                    tmpCont.setIcon(tmpObj.getString("menuIcon"));
                    tmpCont.setTitle(tmpObj.getString("menuName"));
                    tmpCont.setMenuUrl(tmpObj.getString("menuUrl"));
                    // Only items whose appurl is the text "true" are kept, and each kept item is
                    // also stored through DatabaseUtil.add.
                    if (tmpObj.getString("appurl").equals("true")) {
                        tmpArr.add(tmpCont);
                        DatabaseUtil.add(tmpCont);
                    }
                }
                // Cached on App so that later onCreateView calls start with this menu, and so the
                // grid click handler can bound its positions by it.
                App.getInstance().logoArr = tmpArr;
                // Refilled in place because homeAdapter holds this list instance.
                list.clear();
                list.addAll(tmpArr);
                homeAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                Clog.log("栏目json" + "Error:" + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Clog.log("栏目" + "error:" + strMsg + "," + errorNo);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = dm.density;
        width = dm.widthPixels;
    }

    /**
     * Reloads the avatar from the user's head URL with a fixed suffix appended, using
     * home_defalut_head as the placeholder resource.
     */
    public void refreshHead() {
        new Core.Builder().view(headview).url(Find_User_Company_Utils.FindUser().getHeadUrl() + "@300w_200h_100Q.jpg").loadBitmapRes(R.drawable.home_defalut_head).doTask();
    }

    @Override
    public void onStart() {
        super.onStart();
        Clog.log("   home  " + "Onstart   " + "   ");
    }

    /**
     * Builds a small badge attached to anchorView with the given text and the bubble background;
     * it stays hidden until show is called on it.
     */
    private BadgeView getBadgeView(View anchorView, String text) {
        BadgeView badgeView = new BadgeView(mContext, anchorView);
        badgeView.setText(text);
        badgeView.setTextSize(8);
        badgeView.setBadgeMargin(12, 0);
        badgeView.setBackgroundResource(R.mipmap.desk_num_bubble);
        return badgeView;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for unknown packages, which leaves result
     * false; the GET_UNINSTALLED_PACKAGES flag also matches packages that were uninstalled but
     * kept their data.
     */
    public static final boolean isApkInstalled(Context context, String packageName) {
        boolean result = false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
            // we'll return false;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Clog.log("--------------------home oncreateView");
        // The layout is inflated only once and reused on later calls.
        if (view == null) {
            view = inflater.inflate(R.layout.home_fragment, container, false);
        }

        // A reused view may still be attached to its old container; it must be detached first,
        // because adding a view that already has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        //通知内容
        newsCont = (TextView) view.findViewById(R.id.main_news_cont);
        topLayout = (LinearLayout) view.findViewById(R.id.topLayout);
        newsHead = (ImageView) view.findViewById(R.id.main_news_head);
        newsTitle = (TextView) view.findViewById(R.id.main_news_title);
        newsTime = (TextView) view.findViewById(R.id.main_news_time);
        newsLayout = (LinearLayout) view.findViewById(R.id.line_news);
        tvname = (TextView) view.findViewById(R.id.name);
        jobname = (TextView) view.findViewById(R.id.jobname);
        tv_yeji_or_boss = (TextView) view.findViewById(R.id.tv_yeji_or_boss);

        planLayout = (LinearLayout) view.findViewById(R.id.layout1);
        telLayout = (LinearLayout) view.findViewById(R.id.layout2);
        readyLayout = (LinearLayout) view.findViewById(R.id.layout3);                 //流程
        readyimg = (LinearLayout) view.findViewById(R.id.readyLayout);                  //流程（灰色短线）
        mainAblAppBar = (AppBarLayout) view.findViewById(R.id.main_abl_app_bar);

        planLayout.setOnClickListener(onclicked);
        telLayout.setOnClickListener(onclicked);
        readyLayout.setOnClickListener(onclicked);
        // Uses the same admin-or-reportAll test as the layout2 click; users who fail it also get
        // the masking guide from showDialog.
        if ("admin".equals(Find_User_Company_Utils.FindUser().getLoginname()) || Find_Auth_Utils.findAuthById("/serviceController/reportAll.action")) {
            tv_yeji_or_boss.setText(R.string.boss_button);
        } else {
            tv_yeji_or_boss.setText("我的业绩");
            showDialog();
        }
        // Registers this fragment for app bar offset changes; onOffsetChanged currently ignores
        // them.
        mainAblAppBar.addOnOffsetChangedListener(this);
        view.findViewById(R.id.total).setOnClickListener(onclicked);
        view.findViewById(R.id.update).setOnClickListener(onclicked);
        view.findViewById(R.id.ask).setOnClickListener(onclicked);
        view.findViewById(R.id.read).setOnClickListener(onclicked);
        view.findViewById(R.id.boss).setOnClickListener(onclicked);
        view.findViewById(R.id.purchase).setOnClickListener(onclicked);
        headview = (CircleImageView) (CircleImageView) view.findViewById(R.id.head);
        checkImg = (ImageView) view.findViewById(R.id.checkImg);
        // The notice image is a quarter of (app width − 6) less two padding10 margins; with width
        // 1080 and padding10 of 30px, the integer division gives 1074/4 = 268, and 268 − 60 =
        // 208px.
        int newsWith = (int) ((App.getInstance().width - 6) / 4 - getActivity().getResources().getDimension(R.dimen.padding10) * 2);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) newsHead.getLayoutParams();
        layoutParams.width = newsWith;
        newsHead.setLayoutParams(layoutParams);

        gView = (RecyclerView) view.findViewById(R.id.scrollMainCont);
        list.clear();
        // Starts from the cached menu so the grid is not empty while getMain is still waiting for
        // a reply.
        list.addAll(App.getInstance().logoArr);
        // Three columns share the width; for example (1080 − 2)/3 = 359px per cell.
        width = (App.getInstance().width - 2) / 3;
        screenHeight = App.getInstance().height - getStatusBarHeight(getActivity());
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the whole page
        // instead of the grid.
        gView.setNestedScrollingEnabled(false);            //滑动不卡顿
        gView.setLayoutManager(new  GridLayoutManager(getActivity(),3));
        // Grid area height = screen height (without the status bar) − bottom bar − one logo row −
        // four title button heights − 3; for example 1800 − 150 − 300 − 480 − 3 = 867px.
        scrollHeight = (int) (screenHeight -
                getResources().getDimension(R.dimen.bottom_height) -
                getResources().getDimension(R.dimen.home_logo_pager) -
                getResources().getDimension(R.dimen.title_button_height) * (4) -
                3);
        // Each cell height is (scrollHeight − home_logo_pager − 1)/4, so four rows fit; with the
        // numbers above, (867 − 300 − 1)/4 = 141.5, which becomes 141px.
        homeAdapter = new MainFragmentAdapter(getActivity(), list, this, width, (int)((scrollHeight -
                getResources().getDimension(R.dimen.home_logo_pager) - 1) / 4f), new MainFragmentAdapter.OnItemClicked() {
            @Override
            public void onClicked(int position) {
                // Only positions within App's logoArr reach the host; any other position is
                // ignored.
                if (position < App.getInstance().logoArr.size()) {
                    mListener.onMainItemClick(position);
                }
            }
        });
        gView.setAdapter(homeAdapter);                                                      //在这里滑动不卡顿

        //折叠部分（包含topLayout,图片，文案，按钮）
        ViewTreeObserver observer = topLayout.getViewTreeObserver();
        // This listener is added once, is never removed and runs before every draw. It reports the
        // collapsing header height each frame. Returning true lets the draw go ahead.
        if (preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The header height is read on every pass, so the value follows the header
                    // while it collapses; headLayoutHeight stays 0 until the first draw.
                    headLayoutHeight = topLayout.getMeasuredHeight();
                    mListener.getHeight(headLayoutHeight);
                    return true;
                }
            };
            observer.addOnPreDrawListener(preDrawListener);
        }
        // The host must be a Main_Activity, otherwise this cast throws ClassCastException.
        activity = (Main_Activity) getActivity();
        // When the activity supplies a new avatar bitmap, it is shown at once and isHeadChanged
        // stops the server image from replacing it later.
        activity.setHeadChangedListener(new Main_Activity.HeadChangedListener() {
            @Override
            public void change(Bitmap bitmap) {
                isHeadChanged = true;
                headview.setImageBitmap(bitmap);
            }
        });
        // Header height equals four title button heights plus 3px; for example 4 × 120 + 3 =
        // 483px.
        titleHead = (int) (getResources().getDimension(R.dimen.title_button_height) + 1 +
                getResources().getDimension(R.dimen.title_button_height) * 3 + 1 + 1);
        ((Main_Activity) getActivity()).menuGroup.setClickStatus(0);
        // Starts the menu request; the grid refreshes when mainBack receives the reply.
        getMain();
        myscroll = (NestedScrollView) view.findViewById(R.id.myscroll);
        view.findViewById(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Alibaba_Activity.class);
                getActivity().startActivity(intent);
            }
        });

        // Runs 200 ms after the view is built and asks the scroll view to go to y = 500 and then
        // to y = 0, so the last target is the top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myscroll.smoothScrollTo(0, 500);
                myscroll.smoothScrollTo(0, 0);
            }
        }, 200);

        // Header text and avatar are filled only when a user is found; otherwise they keep their
        // layout defaults.
        if (Find_User_Company_Utils.FindUser() != null) {
            Clog.log("用户信息：" + Find_User_Company_Utils.FindUser().getRealname() + "  id:" + Find_User_Company_Utils.FindUser().getUserid());
            tvname.setText(Find_User_Company_Utils.FindUser().getRealname());
            jobname.setText(Find_User_Company_Utils.FindUser().getDeparmentname());
            // An empty head URL keeps the default image and leaves isfirstLogin false.
            if (!"".equals(Find_User_Company_Utils.FindUser().getHeadUrl())) {
                if (!isHeadChanged) {
                    new Core.Builder().view(headview).url(Find_User_Company_Utils.FindUser().getHeadUrl()).loadBitmapRes(R.drawable.home_defalut_head).doTask();
                }
                isfirstLogin = true;
            }
        }
        // Posted with no delay, so it runs after onCreateView returns; the six shortcut buttons
        // share one LayoutParams of a quarter of the width by the logo row height, for example
        // 1080/4 = 270px wide.
        phandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Resources res = App.getInstance().getApplicationContext().getResources();
                int itemWith = App.getInstance().width / 4;
                int itemHeigh = (int) res.getDimension(R.dimen.home_logo_pager);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWith, itemHeigh);
                view.findViewById(R.id.total).setLayoutParams(params);
                view.findViewById(R.id.ask).setLayoutParams(params);
                view.findViewById(R.id.read).setLayoutParams(params);
                view.findViewById(R.id.boss).setLayoutParams(params);
                view.findViewById(R.id.purchase).setLayoutParams(params);
                view.findViewById(R.id.update).setLayoutParams(params);
            }
        }, 0);

        newsHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Find_Auth_Utils.findAuthById(PERMISSION_ADD_NOTICE)) {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);//登陆用户没有观察者权限
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("opration", "add");
                bundle.putString("selectedId", "");
                ActUtil.add_activity(mActivity, Home_Add_News_Activity.class, bundle, 1, true, 7);
            }
        });

        // Cleared first so that calling onCreateView again does not add the three labels a second
        // time.
        noticeList.clear();
        noticeList.add("添加新公告");
        noticeList.add("修改当前公告");
        noticeList.add("删除当前公告");
        // Tapping the notice title opens the paged notice dialog at the current index.
        newsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotice();
            }

        });

        newsHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Passes the last measured header height to the host, which is 0 if no draw has happened
        // yet.
        view.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.showFragment(headLayoutHeight);
            }
        });
        // Loads the badge count and the latest notice for the card.
        getNotice();
        return view;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension; if the resource is missing, the id
        // is 0 and the method returns 0.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Shows the masking guide while the version stored under activitymyperformance in the
     * "masking" preferences is below the app's version code; the default −1 means it shows on
     * first use, sized (width − 1)·2/5 by two title heights + 2, e.g. 1079·2/5 = 431px wide.
     */
    private void showDialog() {
        SharedPreferences sp = mContext.getSharedPreferences("masking", Context.MODE_PRIVATE);
        int version = sp.getInt("activitymyperformance", -1);
        if (version < VersionUtils.getVersionCode(mContext)) {
            DialogUtils.maskingDialog1(mContext, (App.getInstance().width - 1) * 2 / 5, (int) (mContext.getResources().getDimension(R.dimen.title_button_height) * 2 + 2));
        }

    }

    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private RecyclerView.LayoutManager getRvManager() {
        int height = width;
        GridLayoutManager lm = new GridLayoutManager(mContext, 3) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                int measuredWidth = height;
                int measuredHeight = (int) (height * 0.8);
                int myMeasureHeight = 0;
                int count = state.getItemCount();
                for (int i = 0; i < count; i++) {
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        if (i % 3 == 0) {
                            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                            view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(),
                                    p.width), ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height));

                            myMeasureHeight += view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        }
                        recycler.recycleView(view);
                    }
                }
                scrollHeight = (int) (screenHeight -
                        getResources().getDimension(R.dimen.bottom_height) -
                        getResources().getDimension(R.dimen.home_logo_pager) -
                        getResources().getDimension(R.dimen.title_button_height) * (4) -
                        4);
                setMeasuredDimension(measuredWidth * 3, scrollHeight);
                Clog.log("aaaaaa" + scrollHeight);
            }
        };

        return lm;
    }

    private void showDialog(String showTxt) {
        dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.utils_dialog_notice);
        window.setWindowAnimations(R.style.mystyle);
        TextView msgTxt = (TextView) window.findViewById(R.id.notice_txt);
        TextView cancelBtn = (TextView) window.findViewById(R.id.notice_cancel);
        TextView okBtn = (TextView) window.findViewById(R.id.notice_ok);
        msgTxt.setMovementMethod(LinkMovementMethod.getInstance());
        if (Build.VERSION.SDK_INT >= 24) {
            msgTxt.setText(Html.fromHtml(showTxt, Html.FROM_HTML_MODE_LEGACY));
        } else {
            msgTxt.setText(Html.fromHtml(showTxt));
        }
        SetButton.setTextView(cancelBtn, R.drawable.btn_bluelighter, R.drawable.btn_bluedarkdown);
        SetButton.setTextView(okBtn, R.drawable.btn_bluelighter, R.drawable.btn_bluedarkdown);
        cancelBtn.setVisibility(View.GONE);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dlg.dismiss();
            }
        });
    }

    //提醒数据接口
    public void getNotice() {
        // Sends the current user's userid and companyid; the value array lines up with the key
        // names passed last. Errors only show a toast, and a result updates the fields, the badge,
        // the host and the notice card.
        new BaseRequest<Bean_HomeNotice>().send(new TypeToken<Bean_HomeNotice>() {
                                                }, Config.NEWHOME_GETNOTICE, "", new BaseRequest.ResultCallback<Bean_HomeNotice>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.show("通知数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_HomeNotice result) {
                        related = result.getRelated();
                        tasknum = result.getNum();
                        // Concatenation turns the count into text, so the badge checks below
                        // compare strings.
                        waitwork = result.getWaitwork() + "";
                        examineNum = result.getExamine();                  //考核项目
                        dialogNum = result.getMyAccept();
                        isshow = result.getIsshow();
                        // Copied onto App so other screens can read the same waiting-work count.
                        App.getInstance().waitwork = waitwork;
                        // The first result creates the badge on the process row, and later results
                        // only change its text.
                        if (badgeView == null) {
                            badgeView = getBadgeView(readyimg, waitwork);
                        } else {
                            badgeView.setText(waitwork);
                        }

                        // An empty count or "0" hides the badge, and any other text shows it.
                        if ("".equals(waitwork)) {
                            badgeView.hide();
                        } else if (waitwork.equals("0")) {
                            badgeView.hide();
                        } else {
                            badgeView.show(1);
                        }

                        // Passes the related value to the host on every notice result.
                        mListener.OnPassRelatedListener(related);
                        homeAdapter.notifyDataSetChanged();
                        // The card's id, title, time and content come from the notice inside the
                        // result; the time is converted with Ctime.getTimestampToString.
                        noticeId = result.getNotice().getId();
                        newsTitle.setText(result.getNotice().getTitle());

                        newsTime.setText(Ctime.getTimestampToString(result.getNotice().getCreatetime()));
                        noticeContent = result.getNotice().getContent();
                        homeAdapter.notifyDataSetChanged();
                    }

                }, new String[]{Find_User_Company_Utils.FindUser().getUserid(),
                        Find_User_Company_Utils.FindUser().getCompanyid()}, "userid", "companyid");
    }

    /**
     * Returns without any request when no user is logged in; otherwise it posts userid, roleid
     * (from the user's position) and companyid, and mainBack handles the reply.
     */
    public void getMain() {
        if (Find_User_Company_Utils.FindUser() == null) {
            return;
        }
        params = new HttpParams();
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("roleid", Find_User_Company_Utils.FindUser().getPosition());
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        // PostUtil.postDefultStr receives the params along with the current time in milliseconds
        // as text before the post is sent.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        // The random n value makes the URL different on every call.
        Core.getKJHttp().post(App.siteUrl + "commonController/main.action?n=" + Math.random(), params, mainBack);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnMainListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Registered in onCreateView but has no effect; the header height reaches the host through the
     * pre-draw listener instead.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending runnable on the static handler, including the button-sizing post if
        // it has not run yet.
        phandler.removeCallbacksAndMessages(null);
    }

    /**
     * 主页fragment中的item
     */
    public interface OnMainListener {
        /**
         * Receives a grid position, only for positions within App's logoArr.
         */
        public void onMainItemClick(int position);

        /**
         * Called after every successful notice request with that result's related value.
         */
        public void OnPassRelatedListener(String related);

        public void showFragment(int height);                                  //显示headfragment显示处理

        /**
         * Called on every pre-draw pass of the header, so it fires for each frame that is drawn.
         */
        public void getHeight(int headLayoutHeight);               //获取LogoLayout的高度
    }

    /**
     * Replaces the shared params with the notice id and the delete permission path as roleUrl,
     * then posts to the delete endpoint; deletedBack handles the reply.
     */
    private void deleteNotice(String notice_id) {                        //公告删除处理
        params = new HttpParams();
        params.put("id", notice_id);
        params.put("roleUrl", "/noticeController/DeleteeditorNotice.action");
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        Core.getKJHttp().post(App.siteUrl + "appNoticeController/deleteNotice.action?n=" + Math.random(), params, deletedBack);
    }

    /**
     * On a successful delete it shows a toast and calls getNotice again so the home card moves to
     * the current notice; otherwise it shows the server's msg.
     */
    private HttpCallBack deletedBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "appNoticeController/deleteNotice.action?" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Clog.log(response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt returns 0 when status is missing, so a reply without status counts as
                // success; a body that is not JSON only prints a stack trace.
                if (jsonObject.optInt("status") == 0) {
                    Ctoast.show("删除成功", Toast.LENGTH_SHORT);
                    getNotice();
                } else {
                    Ctoast.show(jsonObject.optString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
        }
    };

    /**
     * Last measured height of the collapsing header, written by the pre-draw listener; it is 0
     * before the first draw.
     */
    int headLayoutHeight;

    private void selectItemEvent() {
        DialogUtils.multItemDialog(mActivity, null, noticeList, "取消", new OnItemSelected() {
            @Override
            public void onSelected(int index) {
                Bundle bundle = new Bundle();
                switch (index) {
                    case 0:
                        if (!Find_Auth_Utils.findAuthById(PERMISSION_ADD_NOTICE)) {
                            Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);//登陆用户没有观察者权限
                            break;
                        }
                        bundle.putString("opration", "add");
                        ActUtil.add_activity(mActivity, Home_Add_News_Activity.class, bundle, 1, true, 7);
                        break;
                    case 1:
                        if (TextUtils.isEmpty(noticeId)) {
                            Ctoast.show("没有公告！", Toast.LENGTH_SHORT);
                            break;
                        }
                        if (!Find_Auth_Utils.findAuthById(PERMISSION_EDIT_NOTICE)) {
                            Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);//登陆用户没有观察者权限
                            break;
                        }
                        bundle.putString("opration", "edit");
                        bundle.putString("selectedId", noticeId);
                        ActUtil.add_activity(mActivity, Home_Add_News_Activity.class, bundle, 1, true, 7);
                        break;
                    case 2:
                        if (TextUtils.isEmpty(noticeId)) {
                            Ctoast.show("没有公告！", Toast.LENGTH_SHORT);
                            break;
                        }
                        if (!Find_Auth_Utils.findAuthById(PERMISSION_DELETE_NOTICE)) {
                            Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);//登陆用户没有观察者权限
                            break;
                        }
                        builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage("是否删除该公告");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteNotice(noticeId);
                            }
                        });
                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens a dialog at 95% of the screen width and 70% of the screen height (for example 1026 ×
     * 1344 on a 1080 × 1920 screen). Back and outside touches cannot close it; it closes only
     * through its close, add, edit or delete buttons, and each of these resets index.
     */
    private void showNotice() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        params.width = (int) (dm.widthPixels * 0.95);
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        dlg.getWindow().setAttributes(params);
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);

        Window window = dlg.getWindow();
        window.setContentView(R.layout.main_notice);
        // Clearing this flag lets the dialog window work with the soft keyboard.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ImageView close = (ImageView) window.findViewById(R.id.out);
        View fordot = (View) window.findViewById(R.id.line);
        ImageView txt = (ImageView) window.findViewById(R.id.popup);
        TextView title = (TextView) window.findViewById(R.id.web);
        TextView time = (TextView) window.findViewById(R.id.time);
        TextView noticetitle = (TextView) window.findViewById(R.id.noticetitle);    //通知
        TextView lastone = (TextView) window.findViewById(R.id.lastone);
        TextView nextone = (TextView) window.findViewById(R.id.nextone);
        TextView addnotice = (TextView) window.findViewById(R.id.add);
        TextView edit = (TextView) window.findViewById(R.id.edit);
        TextView delete = (TextView) window.findViewById(R.id.delete);
        LinearLayout editll = (LinearLayout) window.findViewById(R.id.edit_ll);
        final FrameLayout fl = (FrameLayout) window.findViewById(R.id.fl);
        // Tapping the content area hides the edit menu.
        fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editll.setVisibility(View.GONE);
            }
        });

        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) fordot.getLayoutParams();
        // Right margin of the divider is 1.5 × padding20, for example 60 × 1.5 = 90px.
        lineParams.setMargins(0, 0, (int) (getResources().getDimension(R.dimen.padding20) * 1.5), 0);
        fordot.setLayoutParams(lineParams);
        FrameLayout.LayoutParams editllParams = (FrameLayout.LayoutParams) editll.getLayoutParams();
        // The edit menu sits 3 × padding20 + padding5 from the top, for example 180 + 15 = 195px.
        editllParams.setMargins(0, (int) (getResources().getDimension(R.dimen.padding20) * 3 +
                getResources().getDimension(R.dimen.padding5)), 0, 0);
        editll.setLayoutParams(editllParams);
        // The popup icon shows or hides the add/edit/delete menu.
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editll.setVisibility(editll.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        // Resetting index and noticeIdNew makes the next opening start again at page 1 with no
        // selected notice.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                index = 1;
                noticeIdNew = "";
            }
        });
        // Checks the same path as PERMISSION_ADD_NOTICE; on success it closes the dialog and opens
        // the editor in add mode.
        addnotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (!Find_Auth_Utils.findAuthById("/noticeController/editorNotice.action")) {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                } else {
                    dlg.dismiss();
                    index = 1;
                    bundle.putString("opration", "add");
                    ActUtil.add_activity(mActivity, Home_Add_News_Activity.class, bundle, 1, true, 7);
                }
            }
        });
        // Opens the editor in edit mode for the notice currently shown, passing its id as
        // selectedId.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Find_Auth_Utils.findAuthById("/noticeController/editorNoticeUpdate.action")) {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                } else {
                    dlg.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("opration", "edit");
                    bundle.putString("selectedId", noticeIdNew);
                    index = 1;
                    ActUtil.add_activity(mActivity, Home_Add_News_Activity.class, bundle, 1, true, 7);
                }
            }
        });
        // Refuses when no notice is shown or the delete permission is missing; otherwise it asks
        // for confirmation, and on yes it closes the dialog, resets index and deletes noticeIdNew.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(noticeIdNew)) {
                    Ctoast.show("没有可以删除的公告！", Toast.LENGTH_SHORT);
                } else if (!Find_Auth_Utils.findAuthById(PERMISSION_DELETE_NOTICE)) {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                } else {
                    DialogUtils.normalDialog(getContext(), null, "是否删除公告", "是", "否", new OnSelectedListenner() {
                        @Override
                        public void positive() {
                            dlg.dismiss();
                            index = 1;
                            deleteNotice(noticeIdNew);
                        }

                        @Override
                        public void nagetive() {

                        }
                    });
                }
            }
        });
        // Page 1 has no lower page, so this button starts hidden; the dialog opens at index, which
        // every closing path resets to 1.
        nextone.setVisibility(View.INVISIBLE);
        nextone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests page index − 1 and hides the button when that target is page 1; for
                // example from index 3 it requests 2 and stays visible, and from index 2 it
                // requests 1 and hides.
                nextone.setVisibility(index - 1 == 1 ? View.INVISIBLE : View.VISIBLE);
                editll.setVisibility(View.GONE);
                // index changes only when the reply arrives, so tapping again before the reply
                // requests the same page.
                refreshNotice(title, noticetitle, time, index - 1);
            }

        });
        lastone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests page index + 1; from index 1 the target is 2, so the lower-page button
                // becomes visible.
                nextone.setVisibility(index + 1 == 1 ? View.INVISIBLE : View.VISIBLE);
                editll.setVisibility(View.GONE);
                refreshNotice(title, noticetitle, time, index + 1);
            }
        });
        // Loads the page stored in index as soon as the dialog opens.
        refreshNotice(title, noticetitle, time, index);
    }

    /**
     * Fetches one notice page for the user's company and shows its content, title and publisher
     * line in the dialog. Null views or a page number of 0 or less return without a request.
     */
    private void refreshNotice(final TextView title, final TextView noticetitle, final TextView time, final int currentIndex) {

        if (title == null || noticetitle == null) {
            return;
        }
        if (currentIndex <= 0) {
            return;
        }
        new BaseRequest<Bean_NewNotice>().send(new TypeToken<Bean_NewNotice>() {
                                               }, Config.NEWHOME_NEWNOTICE, "", new BaseRequest.ResultCallback<Bean_NewNotice>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.show("通知数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_NewNotice result) {
                        // A non-zero status leaves the dialog text, noticeIdNew and index
                        // unchanged.
                        if (result.getStatus() == 0) {
                            noticeIdNew = result.getNotice().getId();
                            if (title != null && title != null) {
                                if (Build.VERSION.SDK_INT >= 24) {
                                    // Two full-width spaces indent the first line of the content;
                                    // from API 24 the call uses the flags overload with legacy
                                    // mode, and older versions use the single-argument form.
                                    title.setText(Html.fromHtml("　　" + result.getNotice().getContent(), Html.FROM_HTML_MODE_LEGACY));
                                    noticetitle.setText(Html.fromHtml(result.getNotice().getTitle(), Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    title.setText(Html.fromHtml("　　" + result.getNotice().getContent()));
                                    noticetitle.setText(Html.fromHtml(result.getNotice().getTitle()));
                                }
                            }
                            // createtime must be numeric text; any other value throws
                            // NumberFormatException here.
                            long publish = Long.parseLong(result.getNotice().getCreatetime());
                            // A missing publisher name shows as "未知" ("unknown").
                            String ss = result.getNotice().getUserName() == null ? "未知" : result.getNotice().getUserName();
                            time.setText("发布人：" + ss + "　　发布时间：" + Ctime.getTodayYesterdayDate(publish));
                            // index moves to the returned page only when that page is within
                            // maxpage, so the arrows keep counting from the last valid page.
                            if (result.getCurrentPage() <= result.getMaxpage()) {
                                index = result.getCurrentPage();
                            }
                        }
                    }
                }, new String[]{currentIndex + "", Find_User_Company_Utils.FindUser().getCompanyid()}, "currentPage", "companyid");

    }
}
