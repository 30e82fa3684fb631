/*
 * Hosts the main screen after login: a bottom tab bar that swaps cached fragments into one
 * container, a side drawer with the user's profile and account actions, and home menu entries that
 * open feature screens after a permission check. onCreate sets up push notifications, restores
 * saved state, shows the first fragment, fills the drawer, then requests an advert and registers
 * the binding-status receiver. Changing the avatar goes from camera or album to onActivityResult,
 * which recompresses the image and hands it to addBitmap. addBitmap both schedules an upload
 * through BackPost and postBack and starts local processing that shows the new picture. Child
 * screens report back through request and result codes handled in onActivityResult, and the back
 * key exits only on a second press within two seconds.
 */
package net.quavaro.hosting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import net.quavaro.hosting.appservice.Fragment_Service;
import net.quavaro.hosting.binding.BindingActivity;
import net.quavaro.hosting.binding.BindingInfoActivity;
import net.quavaro.hosting.centralized.Cen_List_Activity;
import net.quavaro.hosting.clock.Clock_Main_Activity;
import net.quavaro.hosting.common.BottomMenuGroup;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.MenuDialog;
import net.quavaro.hosting.common.custom.BadgeView;
import net.quavaro.hosting.entity.AlbumEntity;
import net.quavaro.hosting.entity.LogoEntity;
import net.quavaro.hosting.entity.PurchaseCodeEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.finance.Finance_Main_Activity;
import net.quavaro.hosting.getalbum.GetAlbumActivity;
import net.quavaro.hosting.goout.Goout_Sign_List_Activity;
import net.quavaro.hosting.goout.Goout_Sign_List_Fragment;
import net.quavaro.hosting.home.ApprovedMainActivity;
import net.quavaro.hosting.home.Home_Fragment;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.common.Bean_AD_MainActivity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.mine.Change_Pwd_Activity;
import net.quavaro.hosting.mine.FirstChangePwdDlg;
import net.quavaro.hosting.mine.MyRecharge;
import net.quavaro.hosting.mine.MySalary_Activity_temp;
import net.quavaro.hosting.repair.Repair_Main_Activity;
import net.quavaro.hosting.reserve.Reserve_List_Activity;
import net.quavaro.hosting.setting.Setting_Main_Fragment;
import net.quavaro.hosting.share.Share_List_Activity;
import net.quavaro.hosting.task.Task_List_Activity;
import net.quavaro.hosting.total.Contacts_List_Fragment;
import net.quavaro.hosting.total.Contacts_Record_Mistake_List_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.BitmapUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.DatabaseUtil;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.DownLoadUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.InputUtil;
import net.quavaro.hosting.utils.OnDownLoadCompleteListener;
import net.quavaro.hosting.utils.OnEmailDialogListenner;
import net.quavaro.hosting.utils.ProcessProfilePhotoTask;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.weixin.Weixin_Mian_Activity;
import net.quavaro.hosting.whole.Whole_List_Activity;
import net.quavaro.hosting.workdialog.ActivityWorkDiaryMain;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Main container activity; it implements the callbacks for menu taps, drawer opening and header
 * height, plus the count callbacks that feed the badge on the field-work tab.
 */
@SuppressWarnings("deprecation")
public class Main_Activity extends FragmentActivity implements Home_Fragment.OnMainListener, Goout_Sign_List_Fragment.OnPassRelatedToMain {

    /**
     * Static handler shared by all instances; this class only clears its pending callbacks and
     * messages, in onDestroy.
     */
    public static Handler handler;

    /**
     * Home tab fragment, created on first use and then reused; onActivityResult and
     * onMainItemClick call into it to reload notices and counts and to read its isshow value.
     */
    private Home_Fragment mainCont;

    /**
     * Fragments for the other tabs; openPage creates each one on first request and keeps it, so
     * switching tabs reuses one instance per tab.
     */
    private Setting_Main_Fragment settingCont;
    private Goout_Sign_List_Fragment gooutCont;
    private Contacts_List_Fragment contactsFragment;
    private Fragment_Service fragment_service;

    /**
     * 是否退出应用程序
     */
    private boolean isExit = false;

    /**
     * Read from the launching intent's "flag" extra in onCreate; 1 opens the field-work tab
     * instead of home, openPage copies it into that fragment, and onResume sizes the home fragment
     * only when it is not 1.
     */
    private int flag = 0;// 用于外勤页面控制不同的状态

    /**
     * Copied into the field-work fragment's roleUrl each time that tab opens; nothing in this
     * class assigns it after the initializer.
     */
    private String gooutRoleUrl = "";

    /**
     * Index of the last tab actually opened; openPage records it for every arg except 5, request
     * code 14 re-highlights it, and it survives recreation through the saved state.
     */
    private int nowpage = 0;
    /**
     * Bottom tab bar controller; onCreate builds it over the bottomBar view and sets this activity
     * as its parent.
     */
    public BottomMenuGroup menuGroup;
    /**
     * Badge on the field-work tab, created by getBadgeView on the first count update and reused
     * for later ones.
     */
    private BadgeView badgeViewMain;

    /**
     * Tab label inside the bottom bar (R.id.m2Txt) that the field-work badge is anchored to.
     */
    private TextView goout;

    /**
     * 内容区域高度
     */
    public int screemHight;

    /**
     * Request codes for the album picker and the camera; onActivityResult matches on these to
     * process the returned avatar image.
     */
    public static final int PHOTO_REQUEST_GALLERY_S = 21;

    public static final int PHOTO_REQUEST_CAMERA_S = 22;

    /**
     * Millisecond timestamp used as the camera photo's base name, so each capture writes a new
     * <millis>.jpg file.
     */
    private String PHOTO_FILE_NAME;
    /* 拍照头像文件 */
    public File tempFile;

    /**
     * One-slot list describing the avatar image: reset to a single fresh AlbumEntity before each
     * pick, replaced at index 0 by addBitmap, and passed to the album picker as the already-chosen
     * list. BackPost attaches the file only when the list has an entry.
     */
    public ArrayList<AlbumEntity> postImgArr = new ArrayList<AlbumEntity>();

    /**
     * Thumbnails of processed images, keyed by the saved file path; processPhoto fills it.
     */
    public HashMap<String, Bitmap> bitmapArr = new HashMap<String, Bitmap>();

    /**
     * Passed as the position argument to addBitmap after a camera capture; addBitmap writes slot 0
     * in every case.
     */
    public int nowChooseImg = 0;

    /**
     * Created in onCreate and cancelled in onDestroy; onBackPressed schedules its two-second reset
     * of isExit on it.
     */
    private Timer timer = null;

    /**
     * Progress indicator toggled by setprogressBar while an avatar is being decoded, processed and
     * uploaded.
     */
    ProgressBar pBar;

    /**
     * Drawer button whose label shows the binding state; initView sets it from the stored account
     * and BroadcastReceiverM updates it later.
     */
    Button weChatBtn;

    /**
     * 进入Fragment
     *
     * @param frag
     */
    public void initContent(FragmentBase frag) {

        // Replaces whatever is in the content container with frag. commitAllowingStateLoss lets
        // the swap run even after the activity has saved its state, where a plain commit would
        // throw; the cost is that such a change can be lost if the activity is then recreated.
        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(R.id.mainCont, frag);

        // Every swap adds a back-stack entry; onBackPressed in this class does not call super, so
        // the back key never pops these entries.
        transaction.addToBackStack(null);

        transaction.commitAllowingStateLoss();

    }


    /**
     * Asks the server for a main-screen advert, sending the stored user's userid and companyid. A
     * dialog appears only when the status, read as text, is "0" and an image URL is present; a
     * request error only shows a toast.
     */
    private void initAD() {
        BaseRequest<Bean_AD_MainActivity> request = new BaseRequest<Bean_AD_MainActivity>();
        request.send(new TypeToken<Bean_AD_MainActivity>() {
        }, Config.MAINACTIVITY_ADVERTISING, "", new BaseRequest.ResultCallback<Bean_AD_MainActivity>() {
            @Override
            public void onError(String e) {
                Ctoast.show("通知数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_AD_MainActivity result) {

                // Appending "" turns whatever getStatus returns into text, so for example a status
                // of 0 becomes "0" and matches.
                if ("0".equals(result.getStatus() + "")) {
                    if (result.getImgurl() != null && !result.getImgurl().equals("")) {

                        showADDialog(result.getImgurl(), result.getFileurl());
                    }
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getUserid(), Find_User_Company_Utils.FindUser().getCompanyid()}, "userid", "companyid");
    }

    /**
     * Shows the advert dialog. On the positive action with a non-null value, the value is used as
     * a download URL: the file goes into the cache's course folder and is opened with a VIEW
     * intent typed text/plain once the download completes. The negative action does nothing.
     */
    private void showADDialog(String img, final String fileurl) {
        DialogUtils.adDialog(this, img, fileurl, new OnEmailDialogListenner() {
            @Override
            public void positive(String value) {
                if (value != null) {
                    // Creates the course folder, with any missing parents, before the download
                    // writes into it.
                    File cacheDir = new File(App.CACHE + "course");
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    // The local file name is the text after the last slash, e.g.
                    // "docs/2/guide.txt" gives "guide.txt"; a value with no slash is used whole.
                    String names[] = value.split("/");//分割 获得文件名
                    DownLoadUtils.downFile(
                            Main_Activity.this,
                            cacheDir.getPath().toString(),
                            names[names.length - 1],
                            value,
                            true,
                            new OnDownLoadCompleteListener() {


                                @Override
                                public void onComplete(String path) {
                                    // path is the downloaded file's location reported by the
                                    // listener; it is wrapped in a file Uri and handed to
                                    // whichever activity views text/plain.
                                    File file = new File(path);
                                    // 设置Intent的Action属性
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    // The flag starts the viewer as a new task, as Android
                                    // requires when an activity is started from a non-activity
                                    // context.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // 设置Intent的data和Type属性
                                    Uri uri = Uri.fromFile(file);
                                    intent.setDataAndType(uri, "text/plain");
                                    // 跳转
                                    startActivity(intent);

                                }
                            });
                }
            }

            @Override
            public void nagetive() {

            }
        });

    }

    /**
     * Binding-state receiver; created and registered in initBroadcast at the end of onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiverM mBroadcastReceiver;


    /**
     * Drawer profile labels, filled once in initView from the stored user and company.
     */
    TextView name;
    TextView position;

    TextView companyname;

    /**
     * mypic是用户头像
     */
    CircleImageView mypic;


    /**
     * 公司网址
     */
    TextView companyurl;

    /**
     * 用户电话
     */
    TextView phone;

    /**
     * 退出按钮
     */
    TextView loginOut;

    /**
     * 抽屉栏layout
     */
    private LinearLayout ll;

    /**
     * 抽屉栏内容layout
     */
    private LinearLayout ll_in;

    /**
     * Top block of the drawer, sized to the home header height in initDrawLayout.
     */
    private RelativeLayout rl_top;

    /**
     * Drawer container; ll is the panel that showFragment opens and most drawer actions close.
     */
    private DrawerLayout drawerLayout;


    /**
     * Upload parameters, rebuilt in postPic before each upload; BackPost adds the image and signs
     * them before posting, and postBack's onPreStart logs them.
     */
    private HttpParams postParams;

    /**
     * Main-thread handler used to delay the avatar upload.
     */
    private Handler mHandler;

    /**
     * Folder under the cache that receives camera photos; the album branch of onActivityResult and
     * onBackPressed use the same takephoto path.
     */
    private File photoDir;

    /**
     * Two-option picker (camera or album) shown when the drawer avatar is tapped.
     */
    private MenuDialog menuDialog;

    /**
     * Sizes the drawer panel to 80% of the screen width and its top block to the header height
     * last reported through getHeight. It uses ll_in and rl_top, which initView binds.
     */
    private void initDrawLayout() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The cast truncates, e.g. a 1080 px wide screen gives 864 px and a 1081 px one gives 864
        // as well.
        int width = (int) (outMetrics.widthPixels * 0.8);

        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_in.setLayoutParams(ps);

        LinearLayout.LayoutParams psH = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mDrawlayoutTopheight);

        rl_top.setLayoutParams(psH);
    }

    /**
     * Binds the drawer views and fills them from the stored user and company. Company name and URL
     * fall back to empty text when no company or URL is stored, while the user fields expect a
     * stored user. It also prepares the avatar upload state: HTTP parameters, the delay handler,
     * the two picker options, a one-slot postImgArr and the picker dialog.
     */
    private void initView() {
        ll = (LinearLayout) findViewById(R.id.mine);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        ll_in = (LinearLayout) findViewById(R.id.mine_in);
        drawerLayout = (DrawerLayout) findViewById(R.id.dl);
        mypic = (CircleImageView) findViewById(R.id.imageView14);
        name = (TextView) findViewById(R.id.name);
        position = (TextView) findViewById(R.id.position);
        companyurl = (TextView) findViewById(R.id.companyurl);
        companyname = (TextView) findViewById(R.id.companyname);
        phone = (TextView) findViewById(R.id.phone);
        loginOut = (TextView) findViewById(R.id.outbtn);
        weChatBtn = (Button) findViewById(R.id.bindingWX_btn);

        // The address shown is AppConfig's base URL followed by the company's path, or just the
        // base URL when no path is stored.
        companyurl.setText(AppConfig.getURL() + (Find_User_Company_Utils.FindCompany() != null && Find_User_Company_Utils.FindCompany().getCorUrl() != null ? (Find_User_Company_Utils.FindCompany().getCorUrl()) : ""));
        companyname.setText(Find_User_Company_Utils.FindCompany() != null ? Find_User_Company_Utils.FindCompany().getCompanyname() : "");
        phone.setText(Find_User_Company_Utils.FindUser().getPhone());
        name.setText(Find_User_Company_Utils.FindUser().getRealname());
        // Shown as "department/position", e.g. "Sales/Manager".
        position.setText((Find_User_Company_Utils.FindUser().getDeparmentname() + "/" + Find_User_Company_Utils.FindUser().getPositionname()));

        String wxaccount = Find_User_Company_Utils.FindUser().getWxaccount();
        // A null or empty account counts as unbound.
        weChatBtn.setText(TextUtils.isEmpty(wxaccount) ? "未绑定微信" : "已绑定微信");

        // Loads the avatar from the stored URL, showing white while loading and the default head
        // image on error.
        Core.getKJBitmap().displayLoadAndErrorBitmap(mypic, Find_User_Company_Utils.FindUser().getHeadUrl(), R.color.white, R.drawable.home_defalut_head);
        SetButton.setTextView(loginOut,R.color.light_bule_backgroud,R.color.blue_base);
        //初始化数据
        pBar = (ProgressBar) findViewById(R.id.progressBar);
        postParams = new HttpParams();
        mHandler = new Handler();

        //添加传图备选菜单
        menuArr.add("拍照");
        // The option text is also the key matched in the dialog callback below, so each string
        // here must stay identical to its case label.
        menuArr.add("从相册选择");
        // Leaves exactly one empty slot, which addBitmap later replaces at index 0.
        postImgArr.clear();
        postImgArr.add(new AlbumEntity());
        menuDialog = null;
        menuDialog = new MenuDialog(this, R.style.HoloNotice, new MenuDialog.menuDialogInterface() {
            public void onMenuClick(String str, int pos) {
                switch (str) {
                    case "拍照":
                        camera();
                        break;
                    case "从相册选择":
                        gallery();
                        break;
                }
            }
        });
    }

    /**
     * Header height reported by the home fragment through getHeight; it is 0 until that callback
     * arrives.
     */
    private int mDrawlayoutTopheight = 0;

    /**
     * Opens the side drawer panel; the drawer's top height is set separately through getHeight.
     */
    @Override
    public void showFragment(int height) {
        drawerLayout.openDrawer(ll);
    }

    /**
     * Stores the reported header height and resizes the drawer straight away.
     */
    @Override
    public void getHeight(int height) {
        mDrawlayoutTopheight = height;
        initDrawLayout();
    }

    /**
     * Signs the user out. It clears the image cache and local database, resets App's location,
     * purchase-code and logo state, and finishes the activities held in nowAct and mainAct, which
     * onCreate sets to this one. It then wipes three search-history preference files and starts
     * the login screen. Called by the drawer's exit button and when a home entry has no menu URL.
     */
    public void loginout() {
        Core.getKJBitmap().cleanCache();
        DatabaseUtil.clear();

        App.getInstance().locatonInfo = null;
        App.getInstance().poiList = null;
        App.getInstance().purchaseCodeReady = false;
        App.getInstance().hasHomeLogo = false;
        // 清空内存中logo数组
        App.getInstance().logoArr.clear();
        // Each tracked activity is finished and its reference cleared, so a later call finds null
        // and skips it.
        if (App.getInstance().nowAct != null) {
            App.getInstance().nowAct.finish();
            App.getInstance().nowAct = null;
        }
        if (App.getInstance().mainAct != null) {
            Clog.log(" ----------MianAct不为空--------------");
            App.getInstance().mainAct.finish();
            App.getInstance().mainAct = null;
        }

        //清除常用联系人的搜索历史记录
        this.getSharedPreferences("searchhistory", MODE_PRIVATE).edit().clear().commit();
        //清除分享的搜索历史记录
        this.getSharedPreferences("searchhistory_share", MODE_PRIVATE).edit().clear().commit();
        //清除集中派单的搜索历史记录
        this.getSharedPreferences("searchhistory_cen", MODE_PRIVATE).edit().clear().commit();
        // The final finish() also covers the case where mainAct held some other instance.
        Intent mIntent = new Intent(this, Login_Activity.class);
        startActivity(mIntent);
        finish();
    }

    private ArrayList<String> menuArr = new ArrayList<String>();

    /**
     * Starts the camera, writing to a new timestamped JPEG in the takephoto folder. tempFile keeps
     * that path so onActivityResult can read the photo under request code 22. mkdir creates only
     * the last folder level, so the cache folder itself has to exist already.
     */
    public void camera() {
        // 用于保存调用相机拍照后所生成的文件
        photoDir = new File(App.CACHE + "takephoto/");
        if (!photoDir.exists()) {
            photoDir.mkdir();// 创建照片的存储目录
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PHOTO_FILE_NAME = "" + System.currentTimeMillis();
        String fileName = PHOTO_FILE_NAME + ".jpg";
        // 创建File对象用于存储拍照的图片
        tempFile = new File(photoDir, fileName);
        Clog.log("测试拍照储存文件位置" + App.CACHE + "takephoto/" + "图片名字"
                + PHOTO_FILE_NAME + ".jpg");
        Uri uri = Uri.fromFile(tempFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA_S);
        Clog.log("startActivityForResult22");
    }

    /**
     * true shows the progress bar and false removes it from layout with GONE.
     */
    public void setprogressBar(boolean isLoading) {
        if (isLoading) {
            pBar.setVisibility(View.VISIBLE);
        } else {
            pBar.setVisibility(View.GONE);
        }

    }

    /**
     * Makes file the new avatar image. A missing file is only logged. Otherwise it shows the
     * progress bar, replaces slot 0 of postImgArr with an entity marked as loading, schedules the
     * upload and starts local processing, so both proceed side by side.
     */
    public void addBitmap(File file, int position) {
        if (!file.exists()) {//判断传来的文件是否存在
            Clog.log("测试文件不存在");
        } else {
            setprogressBar(true);
            AlbumEntity aEntity = new AlbumEntity();
            Clog.log("文件路径：" + file.getAbsolutePath());
            aEntity.setPath(file.getAbsolutePath());
            aEntity.setImgLoaded(false);
            aEntity.setLoading(true);
            postImgArr.set(0, aEntity);
            postPic(file);
            processPhoto(file, aEntity);
        }
    }

    /**
     * Most recent upload task; postPic creates a new one for each upload.
     */
    private BackPost backPost;

    /**
     * Waits 1000 ms on the main thread, then builds fresh parameters holding the current user's
     * userid and companyid and runs BackPost, which adds the file and posts it.
     */
    private void postPic(final File file) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                postParams = new HttpParams();

                backPost = new BackPost(file);

                UserEntity user = Find_User_Company_Utils.FindUser();
                postParams.put("userid", user.getUserid());
                postParams.put("companyid", user.getCompanyid());

                backPost.execute(0);
            }
        }, 1000);
    }

    /**
     * Shows bitmap in the drawer's round avatar view.
     */
    public void setImgInfo(Bitmap bitmap) {
        mypic.setImageBitmap(bitmap);
    }

    // .. 图像处理
    public void processPhoto(File fileName, final AlbumEntity cont) {
        // Processes the photo on a background task built with the current isTakePic value, which
        // stays false until an upload succeeds. When the task yields a bitmap, a quality-50 copy
        // is saved, cont takes that path, and a thumbnail sized from 100 dp is cached in
        // bitmapArr. Then cont is marked loaded and a quality-80 copy is saved and read back
        // through MediaStore. That copy is shown and passed to mHeadChangedListener. A null result
        // leaves the progress bar showing.
        ProcessProfilePhotoTask task = new ProcessProfilePhotoTask(isTakePic) {
            @Override
            protected void onPostExecute(Bitmap result) {
                if (result != null) {
                    synchronized (this) {
                        File tmpf = BitmapUtil.saveBitmap(result, 50);

                        cont.setPath(tmpf.getAbsolutePath());
                        try {
                            bitmapArr.put(
                                    cont.getPath(),
                                    BitmapUtil
                                            .createThumbnailBitmap(
                                                    Uri.fromFile(tmpf),
                                                    CtransUtil.dp2px(Main_Activity.this, 100),
                                                    Main_Activity.this));


                        } catch (java.lang.NullPointerException e) {
                            Clog.log("bitmap format error");

                        }
                    }

                    // These flags must be set before setprogressBar below, which reads isLoading,
                    // now false, and so hides the bar.
                    cont.setImgLoaded(true);
                    cont.setLoading(false);
                    // Both saves read the original bitmap's pixels, so recycle has to stay after
                    // them.
                    Uri imagepath = Uri.fromFile(BitmapUtil.saveBitmap(result, 80));
                    if (result != null)
                        result.recycle();
                    try {
                        // Reads the quality-80 copy back from disk as a new bitmap, so what is
                        // shown no longer depends on the recycled one.
                        Bitmap bmp = MediaStore.Images.Media.getBitmap(App.getInstance()
                                .getApplicationContext().getContentResolver(),
                                imagepath);
                        setImgInfo(bmp);
                        setImgInfo(bmp);
                        if (mHeadChangedListener != null) {
                            mHeadChangedListener.change(bmp);
                        }
                        setprogressBar(cont.isLoading());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        task.execute(fileName);
    }

    /**
     * AsyncTask whose background step adds the image file to postParams as "file1", only when
     * postImgArr has an entry. onPostExecute runs on the main thread, signs the parameters through
     * PostUtil with a current timestamp and posts them to the upload action, sending the reply to
     * postBack.
     */
    public class BackPost extends AsyncTask {
        private File file;

        public BackPost(File file) {

            this.file = file;
        }

        @Override
        protected Object doInBackground(Object[] arg0) {
            if (postImgArr.size() > 0) {
                try {
                    postParams.put("file1", file);
                    Clog.log("fiel:" + file);
                } catch (java.lang.OutOfMemoryError e) {

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            PostUtil.postDefultStr(postParams, "" + System.currentTimeMillis(),
                    "", Main_Activity.this);
            // The random n value makes each upload URL distinct, e.g.
            // ...uploadHeadPhoto.action?n=0.4821.
            Core.getKJHttp().post(
                    App.siteUrl
                            + "myProfileController/uploadHeadPhoto.action?n="
                            + Math.random(), postParams, postBack);
        }
    }

    /**
     * False until the first successful upload in this activity; processPhoto hands its current
     * value to each new ProcessProfilePhotoTask.
     */
    private boolean isTakePic = false;
    /**
     * Handles the upload reply. A JSON "status" of "0" means success: the returned "url" becomes
     * the stored user's head URL and isTakePic turns true. Any other status restores the default
     * head image. A reply that is not valid JSON is only printed, and a transport failure shows
     * the standard network toast.
     */
    private HttpCallBack postBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "myprofile/myProfileController/uploadHeadPhoto.action" + postParams.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("头像上传返回数据：" + t);
            JSONObject object = null;
            try {
                object = new JSONObject(t);
                if (object.optString("status").equals("0")) {
                    Ctoast.show("头像设置成功", Toast.LENGTH_SHORT);
                    UserEntity userEntity = Find_User_Company_Utils.FindUser();
                    // Persisting the new URL means initView loads this image on later launches.
                    userEntity.setHeadUrl(object.optString("url"));
                    DatabaseUtil.update(userEntity);

                    isTakePic = true;

                } else {
                    Ctoast.show("头像设置失败", Toast.LENGTH_SHORT);
                    // Replaces the preview processPhoto already showed, so the drawer does not
                    // keep an image the server rejected.
                    mypic.setImageResource((R.drawable.home_defalut_head));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }
    };


    /**
     * Opens the in-app album picker limited to one photo, passing the current postImgArr as
     * already chosen; the choice comes back to onActivityResult under request code 21.
     */
    public void gallery() {
        Bundle bundle = new Bundle();

        bundle.putInt("max", 1);//设置窗口可选最大照片数
        bundle.putSerializable("alreadyChooseArr", postImgArr);
        ActUtil.add_activity(this, GetAlbumActivity.class, bundle, 6, true, PHOTO_REQUEST_GALLERY_S);
    }

    /**
     * Two independent switches run for every result: the first keys on the result code a child
     * screen set, the second on the request code this activity launched with. Codes 7 and 1108
     * come from home and drawer launches and reload home notices and data. Code 10 refreshes the
     * field-work list, 14 restores the tab highlight, and 21 and 22 bring back the avatar image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            // Result code 1013 reloads the home notices whatever the request was.
            case 1013: {
                //集中派单(删除)
                mainCont.getNotice();
            }
            ;
            break;
            // Result 12 reloads the notices only when the returned "result" extra is "ok", then
            // runs on into default, which does nothing.
            case 12: {
                //巡视派单
                if (data.getExtras().getString("result").equals("ok")) {
                    mainCont.getNotice();
                }
            }
            ;


            default:
                break;
        }
        switch (requestCode) {

            case 7: {
                if (data != null && data.getExtras() != null) {
                    if (data.getExtras().getString("result") != null) {
                        // The returned "result" becomes the home task number; a missing value
                        // resets it to the empty string before notices and main data reload.
                        mainCont.tasknum = data.getExtras().getString("result");
                    } else {
                        mainCont.tasknum = "";
                    }
                    Clog.log("result:" + data.getExtras().getString("result"));
                    mainCont.getNotice();
                    mainCont.getMain();
                }
            }
            ;
            break;
            case 10: {
                if (data != null && data.getExtras().getString("result").equals("ok")) {
                    Clog.log("listActivity  返回结果");
                    if (gooutCont != null) {
                        gooutCont.getUpdate();
                    }
                }
            }
            ;
            break;
            case 13: {//刷新头像
                Clog.log("刷新头像");
                if (data != null) {
                    if (data.getExtras().getString("result").equals("ok")) {
                        Clog.log("刷新头像");
                    }
                }
            }
            ;
            break;
            // Re-highlights nowpage, the last tab actually opened.
            case 14:
                menuGroup.setClickStatus(nowpage);
                break;
            // Skipped when the camera was cancelled or no photo path is known. Otherwise the photo
            // is decoded, written back over the same file as a quality-50 JPEG and handed to
            // addBitmap; a file that cannot be decoded stops here.
            case PHOTO_REQUEST_CAMERA_S: {
                if (resultCode != RESULT_OK || tempFile == null) {
                    break;
                }
                postImgArr.clear();
                postImgArr.add(0, new AlbumEntity());

                String filePath = tempFile.getAbsolutePath();

                try {
                    Bitmap bm = BitmapFactory.decodeFile(filePath);
                    if (bm != null) {
                        // Opening the stream empties the file, so the bitmap must already be fully
                        // decoded, as it is above.
                        FileOutputStream out = new FileOutputStream(filePath);
                        // 压缩图片
                        try {
                            bm.compress(Bitmap.CompressFormat.JPEG, 50, out);
                            out.flush();
                        } finally {
                            // close runs even when compress or flush throws.
                            out.close();
                        }

                        File tmpF = new File(filePath);
                        // 添加新图片
                        addBitmap(tmpF, nowChooseImg);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            break;
            // postImgArr is reset to one slot, then each returned path is checked against slot 0
            // only, because the inner loop runs j from locale up to below 1. With two results, the
            // first starts at locale 0; if slot 0's path is empty its image is copied to a new
            // quality-50 JPEG under takephoto and passed to addBitmap, and locale becomes 1. For
            // the second result j starts at 1 and the loop does not run, so at most one image is
            // used.
            case PHOTO_REQUEST_GALLERY_S: {
                postImgArr.clear();
                postImgArr.add(0, new AlbumEntity());
                Clog.log("gallery return");
                if (data != null) {
                    if (data.getExtras() != null) {
                        @SuppressWarnings("unchecked")
                        ArrayList<AlbumEntity> resultArr = (ArrayList<AlbumEntity>) data.getExtras().getSerializable("imgResult");
                        int locale = 0;
                        Clog.log("相册1---resultarr.size:" + resultArr.size());

                        for (int i = 0; i < resultArr.size(); i++) {
                            AlbumEntity tmpEntity = resultArr.get(i);
                            String filePath = tmpEntity.getPath();
                            Clog.log("gallery path:" + tmpEntity.getPath());

                            for (int j = locale; j < 1; j++) {
                                if (postImgArr.get(j).getPath().length() == 0) {// 判断未赋值位数
                                    setprogressBar(true);
                                    try {
                                        //取出所选相册内图片

                                        Bitmap bm = BitmapFactory.decodeFile(filePath);
                                        if (bm != null) {
                                            // The copy goes to a new timestamped file, so the
                                            // album original is never overwritten.
                                            File tmpF = new File(App.CACHE + "takephoto/", System.currentTimeMillis() + ".jpg");
                                            tmpF.getParentFile().mkdirs();
                                            FileOutputStream out = new FileOutputStream(tmpF);
                                            // 压缩图片
                                            try {
                                                bm.compress(Bitmap.CompressFormat.JPEG, 50, out);
                                                out.flush();
                                            } finally {
                                                out.close();
                                            }

                                            // 添加新图片
                                            addBitmap(tmpF, locale);
                                        } else {
                                            // Hides the bar when the picked file cannot be decoded
                                            // or written, since addBitmap will not run to manage
                                            // it.
                                            setprogressBar(false);
                                        }
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                        setprogressBar(false);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        setprogressBar(false);
                                    }
                                    locale = locale + 1;
                                    break;
                                } else {
                                    locale = locale + 1;
                                }

                            }

                        }

                    }
                }
            }
            break;
            // Request code 1108 is used for the approvals and work-log screens; when they return,
            // home notices and main data reload.
            case 1108: {
                mainCont.getNotice();
                mainCont.getMain();
            }
            ;
            break;
            default:
                break;
        }
    }


    // .. -------------------------------------------------------------------

    @Override
    public void onMainItemClick(int position) {

        // Opens the feature behind the tapped home entry, looked up by position in App's logoArr.
        // An entry without a menu URL signs the user out. Otherwise the entry's id picks the
        // screen. For most ids the menu URL must pass Find_Auth_Utils.findAuthById, or a
        // no-permission toast appears. The URL is passed on as "roleUrl". Unknown ids show an
        // in-progress toast.
        LogoEntity logo = App.getInstance().logoArr.get(position);


        Log.i("position++++++++", position + "");
        Log.i("logo++++++++", logo.getMenuUrl());
        Log.i("id++++++++", logo.getId());


        String logotitle = logo.getTitle();
        String logoid = logo.getId();

        // A missing menu URL is treated as outdated user data, so the user is sent back to log in.
        if (logo.getMenuUrl() == null) {
            Ctoast.show("用户信息更新，请重新登录", Toast.LENGTH_SHORT);
            loginout();
            return;
        }

        Clog.log(logotitle);

        Bundle bundle = new Bundle();
        // Ids are compared as exact strings, so an entry's id must match a case label character
        // for character.
        switch (logoid) {
            case "201501200000":
                Clog.log("roleurl:" + logo.getMenuUrl());
                if (Find_Auth_Utils.findAuthById(logo.getMenuUrl())) {
                    bundle.putString("roleUrl", logo.getMenuUrl());
                    ActUtil.add_activity(Main_Activity.this, Whole_List_Activity.class, bundle, 1, false, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            case "Menu_201502270001":
                if (Find_Auth_Utils.findAuthById(logo.getMenuUrl())) {
                    bundle.putString("roleUrl", logo.getMenuUrl());
                    ActUtil.add_activity(Main_Activity.this, Share_List_Activity.class, bundle, 1, false, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            //财务
            case "Menu_201503070001":
                if (Find_Auth_Utils.findAuthById(logo.getMenuUrl())) {
                    bundle.putString("roleUrl", logo.getMenuUrl());
                    // Finance also receives the home fragment's isshow value.
                    bundle.putString("isshow", mainCont.isshow);
                    ActUtil.add_activity(Main_Activity.this, Finance_Main_Activity.class, bundle, 1, false, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;

            //专业化考勤
            case "Menu_20160812181915JxHmh5s":
                if (Find_Auth_Utils.findAuthById(logo.getMenuUrl())) {
                    bundle.putString("roleUrl", logo.getMenuUrl());
                    ActUtil.add_activity(Main_Activity.this, Clock_Main_Activity.class, bundle, 1, false, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            //维修
            case "Menu_201506150000":
                if (Find_Auth_Utils.findAuthById(logo.getMenuUrl())) {
                    bundle.putString("roleUrl", logo.getMenuUrl());
                    ActUtil.add_activity(Main_Activity.this, Repair_Main_Activity.class, bundle, 1, false, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            //任务
            case "Menu_201504290000":

                if (Find_Auth_Utils.findAuthById(logo.getMenuUrl())) {
                    bundle.putString("roleUrl", logo.getMenuUrl());
                    // Launched with 7, so onActivityResult updates the home task number when the
                    // task list returns.
                    ActUtil.add_activity(Main_Activity.this, Task_List_Activity.class, bundle, 1, true, 7);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }

                break;
            //外勤
            case "201502050002":

                if (Find_Auth_Utils.findAuthById(logo.getMenuUrl())) {
                    // Field work opens with no bundle, so no roleUrl is passed.
                    ActUtil.add_activity(Main_Activity.this, Goout_Sign_List_Activity.class, null, 1, true, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;


            //微信
            case "Menu_201506290001":
                Clog.log("roleUrl:" + logo.getMenuUrl());
                if (Find_Auth_Utils.findAuthById(logo.getMenuUrl())) {
                    bundle.putString("roleUrl", logo.getMenuUrl());
                    ActUtil.add_activity(Main_Activity.this, Weixin_Mian_Activity.class, bundle, 1, true, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            case "201502050005":

                if (Find_Auth_Utils.findAuthById(logo.getMenuUrl())) {
                    bundle.putString("roleUrl", logo.getMenuUrl());
                    ActUtil.add_activity(Main_Activity.this, Reserve_List_Activity.class, bundle, 1, true, 0);

                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            case "Menu_20160413174517JZbEkdz":
                if (Find_Auth_Utils.findAuthById(logo.getMenuUrl())) {
                    bundle.putString("roleUrl", logo.getMenuUrl());
                    ActUtil.add_activity(Main_Activity.this, Cen_List_Activity.class, bundle, 1, true, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            //待办审批
            case "Menu_201502150001":

                if (Find_Auth_Utils.findAuthById(logo.getMenuUrl())) {
                    bundle.putString("roleUrl", logo.getMenuUrl());
                    // Approvals get num "0" and request code 1108, which reloads home data on
                    // return.
                    bundle.putString("num","0");
                    ActUtil.add_activity(Main_Activity.this, ApprovedMainActivity.class, bundle, 1, true, 1108);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            // This id passes the permission check yet only shows an in-progress toast.
            case "201501240004":

                if (Find_Auth_Utils.findAuthById(logo.getMenuUrl())) {
                    bundle.putString("roleUrl", logo.getMenuUrl());
                    Ctoast.show("功能制作中。。", Toast.LENGTH_SHORT);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;


            //工作日志
            case "Menu_log":
                // The work log opens without a permission check.
                bundle.putString("roleUrl", logo.getMenuUrl());
                ActUtil.add_activity(Main_Activity.this, ActivityWorkDiaryMain.class, null, 1, true, 1108);
                break;
            default:
                Ctoast.show("功能制作中。。", Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * Updates the field-work tab's badge with related. The badge is created on first use and
     * reused after that. It is shown for any text except "" and "0", so "3" shows and "0" hides.
     */
    @Override
    public void OnPassRelatedListener(String related) {
        if (badgeViewMain != null) {
            badgeViewMain.setText(related);
        } else {
            badgeViewMain = getBadgeView(goout, related);
        }
        if (!related.equals("") && !related.equals("0")) {
            badgeViewMain.show();
        } else {
            badgeViewMain.hide();
        }
    }


    /**
     * Switches the content area to tab arg: 0 home, 1 field work, 2 contacts, 3 service, 4
     * settings, each fragment created once and then reused. Field work needs the findAllOutPerson
     * permission; without it a toast shows and the method returns before nowpage or the highlight
     * change. Any other arg swaps nothing but still moves the highlight, and changes nowpage
     * unless it is 5.
     */
    public void openPage(int arg) {
        switch (arg) {
            case 0:
                if (this.mainCont == null) {
                    this.mainCont = new Home_Fragment();
                    mainCont.setContext(this);
                    mainCont.setActivity(this);
                }

                initContent(this.mainCont);

                break;
            case 1:

                if (!Find_Auth_Utils
                        .findAuthById("/goOutManageController/findAllOutPerson.action")) {
                    Ctoast.show("您无权限", Toast.LENGTH_SHORT);
                    return;
                }


                if (this.gooutCont == null) {
                    this.gooutCont = new Goout_Sign_List_Fragment();
                    gooutCont.setContext(this);
                    gooutCont.setActivity(this);
                }
                // flag and roleUrl are copied in on every visit, so a reused fragment still sees
                // the current values.
                gooutCont.flag = flag;
                gooutCont.roleUrl = gooutRoleUrl;
                initContent(this.gooutCont);
                break;
            case 2:
                if (this.contactsFragment == null) {
                    this.contactsFragment = new Contacts_List_Fragment();
                    contactsFragment.setContext(this);
                    contactsFragment.setActivity(this);
                }
                initContent(this.contactsFragment);
                break;
            case 3:
                if (this.fragment_service == null) {
                    this.fragment_service = new Fragment_Service();
                    fragment_service.setContext(this);
                    fragment_service.setActivity(this);
                }
                initContent(this.fragment_service);
                break;
            case 4:
                if (this.settingCont == null) {
                    this.settingCont = new Setting_Main_Fragment();
                    settingCont.setContext(this);
                    settingCont.setActivity(this);
                }
                initContent(this.settingCont);
                break;

        }
        if (arg != 5) {
            nowpage = arg;
        }
        // The highlight follows arg even when no fragment was swapped in.
        menuGroup.setClickStatus(arg);
    }

    /**
     * Double-press exit. The first press sets isExit, shows a hint and schedules isExit back to
     * false after 2000 ms. A second press within that window clears the takephoto folder and image
     * cache, deletes stored purchase codes, resets App's shared fields and ends the process with
     * System.exit(0). super is not called, so the key never pops fragments or finishes the
     * activity the usual way.
     */
    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden first on every press.
        InputUtil.closeImm(Main_Activity.this);

        if (isExit) {
            // 清空缓存
            File file = new File(App.CACHE + "takephoto/");
            if (file.exists() && file.isDirectory()) {
                BitmapUtil.clearCacheFolder(file);
            }
            Core.getKJBitmap().cleanCache();

            DatabaseUtil.deleteAll(PurchaseCodeEntity.class);
            App.getInstance().locatonInfo = null;
            App.getInstance().poiList = null;
            App.getInstance().purchaseCodeReady = false;
            App.getInstance().nowAct = null;
            App.getInstance().mainAct = null;

            // The process ends here, so onDestroy is not reached through this path.
            System.exit(0);


        } else {
            if (mainCont == null) {// 判断初始化内容器是否关闭
                isExit = true;
                Ctoast.show("再按一次退出", Toast.LENGTH_SHORT);
                TimerTask timeTask = new TimerTask() {

                    @Override
                    public void run() {
                        isExit = false;
                    }
                };
                // Each first press schedules its own reset task on timer, which onDestroy cancels.
                timer.schedule(timeTask, 2000);
            } else {
                isExit = true;
                Ctoast.show("再按一次退出", Toast.LENGTH_SHORT);
                TimerTask timeTask = new TimerTask() {

                    @Override
                    public void run() {
                        isExit = false;
                    }
                };
                timer.schedule(timeTask, 2000);
            }

        }
    }


    /**
     * Initialises the map SDK and push service, restores saved fields, records this activity as
     * App.mainAct, builds the bottom bar and shows the first fragment. It then removes a leftover
     * .apk from the cache, fills the drawer, requests the advert, shows the forced password-change
     * dialog when asked and registers the binding receiver. initView must run before anything
     * touches the drawer views or menuDialog.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(App.getInstance().getApplicationContext());
        Clog.log("App init");
        setContentView(R.layout.home_activity);

        // ButterKnife.bind connects onClickButter to the drawer views listed in its @OnClick, so
        // setContentView must come first.
        ButterKnife.bind(this);

        // 启动百度推送
        PushManager.startWork(getApplicationContext(),
                0, App.BAIDUAPIKEY);

        // 开启推送调试模式
        PushSettings.enableDebugMode(App.getInstance()
                .getApplicationContext(), true);
        // The custom notification layout and its icon, title and text views are looked up by name
        // in this package; notifications using this style are registered under builder id 1.
        final String pkgName = this.getPackageName();
        final Resources resource = this.getResources();
        // 自定义通知消息样式--start
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                resource.getIdentifier("notification_custom_builder", "layout",
                        pkgName), resource.getIdentifier("notification_icon",
                "id", pkgName), resource.getIdentifier("notification_title",
                "id", pkgName), resource.getIdentifier("notification_text",
                "id", pkgName));

        // 设置通知标记
        cBuilder.setNotificationFlags(16);
        // 设置默认震动
        cBuilder.setNotificationDefaults(2);
        // 设置状态栏图标
        cBuilder.setStatusbarIcon(R.mipmap.ic_launcher);
        // 通知在状态栏显示时的图标
        cBuilder.setLayoutDrawable(resource.getIdentifier("ic_launcher",
                "mipmap", pkgName));
        // custom_sound
        String uri = "android.resource://" + this.getPackageName() + "/"
                + R.raw.custom_sound;
        // The custom sound is addressed as an android.resource Uri built from the package name and
        // the raw resource id.
        final Uri soundUri = Uri.parse(uri);
        Clog.log("sound:" + soundUri.toString());
        // 设置通知声音
        cBuilder.setNotificationSound(soundUri.toString());
        // 推送高级设置，通知栏样式设置为下面的ID
        PushManager.setNotificationBuilder(this, 1, cBuilder);
        // 自定义通知消息样式--end

        if (savedInstanceState != null) {
            // Restores values written by onSaveInstanceState; tempFile matters when the activity
            // was recreated while the camera was open, because onActivityResult needs it for
            // request 22.
            isExit = savedInstanceState.getBoolean("isEixt");

            screemHight = savedInstanceState.getInt("screemHight");
            flag = savedInstanceState.getInt("flag");
            nowpage = savedInstanceState.getInt("nowpage");
            String tempPath = savedInstanceState.getString("tempFile");
            if (tempPath != null) {
                tempFile = new File(tempPath);
            }

        }

        // Registering here lets loginout find and finish this activity.
        App.getInstance().mainAct = this;
        View view = findViewById(R.id.bottomBar);
        menuGroup = new BottomMenuGroup(App.getInstance().getApplicationContext(), view);
        menuGroup.parent = this;
        goout = (TextView) view.findViewById(R.id.m2Txt);

        // The intent's flag replaces any restored value; 1 opens the field-work tab directly,
        // anything else shows home.
        flag = getIntent().getIntExtra("flag", 0);
        timer = new Timer();// 实例化Timer类
        if (this.flag == 1) {
            this.openPage(1);
        } else {
            // On a new instance the field is still null here, so a fresh home fragment is created
            // and swapped in.
            if (this.mainCont == null) {
                this.mainCont = new Home_Fragment();
            }
            mainCont.setContext(this);
            mainCont.setActivity(this);
            initContent(this.mainCont);
        }
        // Removes a leftover .apk file from the cache, if one exists.
        File apkfile1 = new File(App.CACHE + App.APKNAME + "App.apk");
        if (apkfile1 != null && apkfile1.exists()) {
            apkfile1.delete();
        }

        initView();

        initAD();
        // When the launching intent carries EXTRA_FORCE_CHANGE_PWD as true, the password-change
        // dialog opens over the main screen.
        boolean isFroceChangePwd = getIntent().getBooleanExtra(EXTRA_FORCE_CHANGE_PWD, false);
        if (isFroceChangePwd) {
            FirstChangePwdDlg dlg = new FirstChangePwdDlg(this);
            dlg.show();
        }

        initBroadcast();

    }

    /**
     * Intent extra key read in onCreate to decide whether the password-change dialog appears.
     */
    public static final String EXTRA_FORCE_CHANGE_PWD = "force_change_pwd";


    /**
     * Releases what onCreate set up: the binding receiver, which is registered in every onCreate
     * and so is unregistered on every destroy, the timer with any pending reset tasks, and
     * anything queued on the static handler.
     */
    @Override

    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        if (timer != null) {
            timer.cancel();
        }
        Clog.log("-------mainActivity-----onDestory");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Recomputes the content height on every resume: screen height minus the title height, twice
     * the bottom-bar height, the padding15 dimension and the system status bar. For example 1920 −
     * 144 − 2×150 − 45 − 72 = 1359 px. The status bar counts as 0 when the platform's
     * status_bar_height resource is not found. The result goes to the home fragment unless flag is
     * 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Resources res = App.getInstance().getApplicationContext().getResources();

        // Used only in the log line below, converted to dp.
        int bottomHeight = (int) (res.getDimension(R.dimen.bottom_height));

        DisplayMetrics ds = new DisplayMetrics();

        Main_Activity.this.getWindowManager().getDefaultDisplay().getMetrics(ds);

        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        screemHight = (int) (ds.heightPixels
                - res.getDimension(R.dimen.title_height)
                - (res.getDimension(R.dimen.bottom_height) * 2) - res.getDimension(R.dimen.padding15) - result);
        if (flag != 1) {
            mainCont.height = screemHight;
        }

        Clog.log("    mainOnResume          bottom height:" + CtransUtil.px2dp(Main_Activity.this, bottomHeight) + "屏幕高度：" + screemHight);
    }

    /**
     * Saves the fields onCreate reads back; the photo path is stored only when a capture has been
     * started.
     */
    @Override

    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putBoolean("isExit", isExit);

        outState.putInt("screemHight", screemHight);
        outState.putInt("flag", flag);
        outState.putInt("nowpage", nowpage);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }

    }


    /**
     * 初始化广播
     */
    private void initBroadcast() {
        // Listens for the binding action so the drawer button label can change while this screen
        // stays open.
        mBroadcastReceiver = new BroadcastReceiverM();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.quavaro.hosting.binding.wx");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }


    /**
     * A press that reaches the activity itself hides the soft keyboard, but only when some view
     * has focus and is attached to a window; the event then goes on to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            if (Main_Activity.this.getCurrentFocus() != null)
                if (Main_Activity.this.getCurrentFocus().getWindowToken() != null) {
                    InputUtil.closeImm(Main_Activity.this);
                }

        return super.onTouchEvent(event);
    }

    /**
     * 抽屉栏监听事件
     *
     * @param view
     */
    @OnClick({R.id.mine, R.id.myrule, R.id.mysalary_ll, R.id.outbtn, R.id.changePwd, R.id.ll_biaozhun, R.id.ll_jiezhi, R.id.ll_zhize, R.id.charge, R.id.imageView14, R.id.bindingWX_btn})
    public void onClickButter(View view) {
        // Handles every drawer view listed in @OnClick. Most actions close the drawer after
        // starting their screen; the binding button and the three in-progress entries leave it
        // open.
        switch (view.getId()) {
            case R.id.mine:
                drawerLayout.closeDrawer(ll);
                break;
            case R.id.imageView14:
                // init rebuilds the dialog's options from menuArr before each show.
                menuDialog.init(menuArr);
                menuDialog.show();
                drawerLayout.closeDrawer(ll);
                break;
            //绑定微信
            case R.id.bindingWX_btn:
                String wxaccount = Find_User_Company_Utils.FindUser().getWxaccount();
                if (TextUtils.isEmpty(wxaccount)) {
                    // An empty stored account leads to the binding screen; otherwise the bound
                    // account's details are shown.
                    BindingActivity.startActivity(this);
                } else {
                    BindingInfoActivity.startActivity(this);
                }
                break;
            //充值
            case R.id.charge:
                Intent intents = new Intent(Main_Activity.this, MyRecharge.class);
                startActivity(intents);
                drawerLayout.closeDrawer(ll);
                break;
            //修改密码界面
            case R.id.changePwd:
                ActUtil.add_activity(Main_Activity.this, Change_Pwd_Activity.class, null, 1, false, 0);
                drawerLayout.closeDrawer(ll);
                break;
            //职责界面跳转
            case R.id.myrule:
                Bundle bundle = new Bundle();
                UserEntity entity = Find_User_Company_Utils.FindUser();
                bundle.putString("name", entity.getRealname());
                bundle.putString("url", entity.getHeadUrl());
                bundle.putString("phone", entity.getPhone());
                bundle.putString("job", entity.getPositionname());
                bundle.putString("department", entity.getDeparmentname());
                bundle.putString("id", entity.getUserid());
                bundle.putString("soure", "mine");
                // Opens the user's own record with the stored profile fields and soure "mine";
                // request code 7 reloads home data on return.
                ActUtil.add_activity(Main_Activity.this, Contacts_Record_Mistake_List_Activity.class, bundle, 1, false, 7);
                drawerLayout.closeDrawer(ll);
                break;
            //我的工资
            case R.id.mysalary_ll:
                Intent intent = new Intent(Main_Activity.this, MySalary_Activity_temp.class);
                startActivity(intent);
                drawerLayout.closeDrawer(ll);
                break;
            case R.id.ll_jiezhi:
                Ctoast.show("功能开发中", Toast.LENGTH_SHORT);
                break;
            case R.id.ll_zhize:
                Ctoast.show("功能开发中", Toast.LENGTH_SHORT);
                break;
            case R.id.ll_biaozhun:
                Ctoast.show("功能开发中", Toast.LENGTH_SHORT);
                break;
            //退出按钮
            case R.id.outbtn:
                loginout();
                drawerLayout.closeDrawer(ll);
                break;
        }

    }

    /**
     * Same badge update as OnPassRelatedListener, with the value also logged.
     */
    @Override
    public void onPassRelatedToMain(String related) {
        Clog.log("---------goout list---------related:" + related);
        if (badgeViewMain != null) {
            badgeViewMain.setText(related);
        } else {
            badgeViewMain = getBadgeView(goout, related);
        }
        if (!related.equals("") && !related.equals("0")) {
            badgeViewMain.show();
        } else {
            badgeViewMain.hide();
        }
    }

    /**
     * Builds a badge anchored to tabView with text mesNum, size-10 text, a 20/10 margin and the
     * round badge background; callers decide when to show it.
     */
    private BadgeView getBadgeView(View tabView, String mesNum) {
        BadgeView badgeView = new BadgeView(
                App.getInstance().getApplicationContext(), tabView);
        badgeView.setText(mesNum);
        badgeView.setTextSize(10);
        badgeView.setBadgeMargin(20, 10);
        badgeView.setBackgroundResource(R.mipmap.round_budge);
        return badgeView;
    }


    /**
     * Callback for a new avatar bitmap, called from processPhoto after the processed image is read
     * back from disk.
     */
    public interface HeadChangedListener {
        void change(Bitmap bitmap);
    }

    /**
     * Only one listener is held: each setHeadChangedListener call replaces the last, and null
     * turns the callback off.
     */
    public HeadChangedListener mHeadChangedListener;

    public void setHeadChangedListener(HeadChangedListener mHeadChangedListener) {
        this.mHeadChangedListener = mHeadChangedListener;
    }

    /**
     * 微信绑定状态广播
     */
    class BroadcastReceiverM extends BroadcastReceiver {
        /**
         * Reads "isBinding", false when absent, and relabels weChatBtn; a receiver registered this
         * way runs on the main thread, so it can update the view directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            boolean isBinding = intent.getBooleanExtra("isBinding", false);
            weChatBtn.setText(isBinding ? "已绑定微信" : "未绑定微信");

        }

    }


}
