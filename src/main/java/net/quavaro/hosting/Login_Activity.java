/*
 * Runs the login screen, which offers a password login and a WeChat login. onCreate finds the
 * views and attaches the listeners. A password login goes through getLogin into auth.loginvalidate
 * with authBack. A WeChat login runs an OAuth check first and then calls loginvalidate with the
 * returned openid and refresh token. On success, both paths call dictContext.loginGetcode, then
 * poll dictContext.ready once a second on timeHandler before starting Main_Activity and finishing.
 * The submit button's alpha is shared state: 0.5f marks a request in flight, and the failure
 * callbacks set it back to 1.
 */
package net.quavaro.hosting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.common.authentication.Auth;
import net.quavaro.hosting.common.authentication.AuthBack;
import net.quavaro.hosting.context.DictContext;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DatabaseUtil;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.GetUniqueAndroidKeyUtil;
import net.quavaro.hosting.utils.OnSelectedListenner;

public class Login_Activity extends Activity implements View.OnClickListener {

    private EditText login_usr;  //登录名
    private EditText login_pwd;  //密码
    private TextView forgotPsw; //忘记密码
    private TextView registerBtn;  //注册按钮
    /**
     * Besides submitting, this view's alpha acts as the busy flag: 0.5f while a login request is
     * pending, 1f otherwise.
     */
    private TextView login_btn; //提交按钮
    private Auth auth;
    private Loading loadingDialog;
    private ImageView logoView;
    private DictContext dictContext;

    private LinearLayout mLoginThirdLinear;
    private ImageView mWechatLogin;
    private TextView mLoginHint;

    /**
     * Created in onCreate and cancelled in onDestroy; timeTask holds the pending reset of isExit
     * scheduled by onBackPressed.
     */
    private Timer timer = null;
    private TimerTask timeTask = null;

    /**
     * Built during activity construction, so its Runnables run on that thread's looper; the
     * ready-polling loops post here and onDestroy clears it.
     */
    private Handler timeHandler = new Handler();
    /**
     * True only during the 2-second window after a first back press.
     */
    private Boolean isExit = false;

    /**
     * Wires every view and listener; runs before any login path can start, so auth, dictContext,
     * timer and loadingDialog are non-null for all later callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        DatabaseUtil.clear();
        timer = new Timer();

        auth = new Auth();
        dictContext = new DictContext(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stores the screen size in pixels on the App singleton for other code to read.
        App.getInstance().width = dm.widthPixels;
        App.getInstance().height = dm.heightPixels;
        loadingDialog = new Loading(this, R.style.MyDialog);
        loadingDialog.setShowText("加载中...");
        login_usr = (EditText) findViewById(R.id.login_usrname);
        login_pwd = (EditText) findViewById(R.id.login_pwd);
        forgotPsw = (TextView) findViewById(R.id.forgot);
        // Pressing Enter in the password field submits through onKeyListener, the same path as the
        // submit button.
        login_pwd.setOnKeyListener(onKeyListener);
        registerBtn = (TextView) findViewById(R.id.login_register);
        login_btn = (TextView) findViewById(R.id.login_submit_btn);
        logoView = (ImageView) findViewById(R.id.login_logo);

        //为按钮设置事件
        forgotPsw.setOnClickListener(forgetClick);
        // setFlags replaces the whole flag set, so anti-aliasing has to be switched back on in the
        // next line.
        registerBtn.getPaint().setFlags(8);
        registerBtn.getPaint().setAntiAlias(true);



        registerBtn.setOnClickListener(registerClick);
        registerBtn.setVisibility(View.GONE);
        login_btn.setOnClickListener(submitClick);
        // Tapping the empty background hides the soft keyboard.
        findViewById(R.id.layout_root).setOnClickListener(blankClick);

        // 微信登录
        mLoginThirdLinear = (LinearLayout) findViewById(R.id.login_wechat_titleLinear);
        mWechatLogin = (ImageView) findViewById(R.id.login_wechat);
        mWechatLogin.setOnClickListener(this);
        mLoginHint = (TextView) findViewById(R.id.login_hint);
        SpannableString spaStr = new SpannableString(getString(R.string.login_hint_txt));
        // Colors characters from index 3 up to, but not including, length-5. For a 12-character
        // hint, indices 3 to 6 turn dark and the first three and last five keep the default color.
        // The string needs at least 8 characters, or end falls below start and setSpan throws.
        spaStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.black_333333)), 3, spaStr.length()-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLoginHint.setText(spaStr);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
        // Drops any pending ready-polling Runnable, so a login finishing after destruction cannot
        // start Main_Activity.
        timeHandler.removeCallbacksAndMessages(null);
        if (timeTask != null) {
            timeTask.cancel();
            timeTask = null;
        }
        // Stops the timer thread after the pending isExit reset has been cancelled.
        timer.cancel();
        onKeyListener=null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private View.OnClickListener registerClick = new View.OnClickListener() {
        public void onClick(View v) {
            ActUtil.add_activity(Login_Activity.this, Register_Activity.class, null, 6, false, 0);
        }
    };
    //点击空白取消编辑
    private View.OnClickListener blankClick = new View.OnClickListener() {
        public void onClick(View v) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    };
    private View.OnClickListener forgetClick = new View.OnClickListener() {
        public void onClick(View v) {
            ActUtil.add_activity(Login_Activity.this, Forget_Psw_Activity.class, null, 1, false, 7);
        }
    };

    /**
     * Requires two back presses within 2 seconds to quit. The first press sets isExit and
     * schedules its reset. A second press while it is still true ends the process.
     */
    @Override
    public void onBackPressed() {
        if (isExit) {
            System.exit(0);
        } else {
            isExit = true;
            Ctoast.show("再按一次退出", Toast.LENGTH_SHORT);
            timeTask = new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            };
            // Runs on the Timer thread after 2000 ms. For example, presses at 0 s and 1.5 s exit,
            // while a second press at 2.5 s only shows the toast again.
            timer.schedule(timeTask, 2000);
        }
    }

    /**
     * Shared result handler for password and guest logins; the WeChat path uses its own handler
     * with the same success logic.
     */
    private AuthBack authBack = new AuthBack() {
        @Override
        public void onSuccess() {
            super.onSuccess();
            // Starts the dictionary load. The Runnable below checks dictContext.ready immediately,
            // then every 1000 ms until it is true or onDestroy removes the callbacks.
            dictContext.loginGetcode(null);
            timeHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dictContext.ready) {
                        Clog.log("登录成功：" + Ctime.getCurrentDateplus());
                        UserEntity user= Find_User_Company_Utils.FindUser();
                        CrashReport.setUserId(user.getRealname()+user.getUserid()+"手机标识："+ GetUniqueAndroidKeyUtil.getDeviceId(App.getInstance().getApplicationContext()));
                        Intent intent=new Intent(Login_Activity.this,Main_Activity.class);
                        // True only when getFirst() is exactly "first"; null or any other value
                        // gives false because equals is called on the literal.
                        boolean isFirst="first".equals(user.getFirst())?true:false;
                        intent.putExtra("force_change_pwd", isFirst);
                        Login_Activity.this.startActivity(intent);
                        Login_Activity.this.finish();
                    } else
                        timeHandler.postDelayed(this, 1000);
                }
            });
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            // hide keeps the dialog for reuse, and resetting alpha to 1f lets the next tap pass
            // getLogin's busy check.
            loadingDialog.hide();
            login_btn.setAlpha(1f);
            Ctoast.show(msg, Toast.LENGTH_LONG);
        }

        @Override
        public void onError(String msg) {
            super.onError(msg);
            loadingDialog.hide();
            login_btn.setAlpha(1f);
            Ctoast.show(msg, Toast.LENGTH_LONG);
        }
    };
    private View.OnClickListener guestClick = new View.OnClickListener() {
        public void onClick(View v) {
            getGuest();
        }
    };

    private View.OnClickListener submitClick = new View.OnClickListener() {
        public void onClick(View v) {
            getLogin();
        }
    };

    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Consumes Enter so the key is not handled further; once a request is in flight, the
            // alpha check in getLogin makes later Enter events return early.
            boolean handled = false;
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                getLogin();
                handled = true;
            }
            return handled;
        }
    };
    //登录提交
    private void getLogin() {
        // Returns early while a request is pending, then checks lengths, marks the button busy and
        // sends the credentials. The username needs at least 10 characters and the password at
        // least 2, so a 9-character name only shows the toast.
        if (login_btn.getAlpha() == 0.5f)
            return;
        if (login_usr.getText().length() < 10 || login_pwd.getText().length() < 2) {
            Ctoast.show("请正确填写用户名和密码。", Toast.LENGTH_SHORT);
            return;
        }
        loadingDialog.show();
        login_btn.setAlpha(0.5f);
        String usrname = login_usr.getText().toString();
        String pwd = login_pwd.getText().toString();
        // Empty openid and refresh token here; the WeChat path calls the same method with empty
        // name and password and those two filled in.
        auth.loginvalidate(this, usrname, pwd, "", "", authBack);
    }


    private void getGuest() {
        // Sends fixed credential strings and skips the busy check and length checks that getLogin
        // applies.
        loadingDialog.show();
        login_btn.setAlpha(0.5f);
        auth.loginvalidate(this, "GUEST_USERNAME", "GUEST_PASSWORD", "", "", authBack);
    }
    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // Consumes the settings item without further action.
            case R.id.login_settings:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 校验openId是否已经绑定账户
     * @param openId
     */
    private void checkIsBinding(String openId){

        final BaseRequest<Object> baseRequest = new BaseRequest<>();

        baseRequest.send(new TypeToken<Object>(){},
                "接口地址",
                "",
                new BaseRequest.ResultCallback<Object>() {
                    @Override
                    public void onResult(Object result) {

                    }

                    @Override
                    public void onError(String e) {

                    }
                },new String[]{openId},"openId");
    }
    /**
     * The WeChat login path. It shows a non-cancelable spinner, clears any stored WeChat
     * authorization, sets the app id and key, and runs OAuth. It then logs in with the returned
     * openid. Each outcome dismisses the spinner: authorization error, cancel, login failure,
     * login error, or success once the dictionary is ready.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_wechat:
               if(isWeixinAvilible(this)){
                   // 显示提示框
                   final MaterialDialog materialDialog = DialogUtils.progressDialog(this);
                   materialDialog.setCancelable(false);
                   materialDialog.show();
                UMShareAPI mShareAPI = UMShareAPI.get( this );
                mShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
                Config.dialogSwitch = false;
                String[] weixinIdAndKey = AppConfig.getWeixinIdAndKey();// 申请第三方授权之后获取的id和密钥
                // Index 0 is the id and index 1 the key; both must be set before doOauthVerify
                // below.
                PlatformConfig.setWeixin(weixinIdAndKey[0], weixinIdAndKey[1]);
                    mShareAPI.doOauthVerify(Login_Activity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            // A key missing from the map yields null, which is passed on to
                            // loginvalidate unchanged.
                            String refresh_token = map.get("refresh_token");
                            String openid = map.get("openid");
                            auth.loginvalidate(Login_Activity.this, "", "", openid, refresh_token, new AuthBack() {
                               @Override
                               public void onSuccess() {
                                   super.onSuccess();
                                  dictContext.loginGetcode(null);
                                  timeHandler.post(new Runnable() {
                                      @Override
                                      public void run() {
                                          if (dictContext.ready) {
                                              Clog.log("登录成功：" + Ctime.getCurrentDateplus());
                                              UserEntity user= Find_User_Company_Utils.FindUser();
                                              CrashReport.setUserId(user.getRealname()+user.getUserid()+"手机标识："+
                                                      GetUniqueAndroidKeyUtil.getDeviceId(App.getInstance().getApplicationContext()));
                                              // Dismissed only once the dictionary is ready, so
                                              // the spinner stays up through the polling.
                                              materialDialog.dismiss();
                                              Intent intent=new Intent(Login_Activity.this,Main_Activity.class);
                                              boolean isFirst="first".equals(user.getFirst())?true:false;
                                              intent.putExtra("force_change_pwd", isFirst);
                                              Login_Activity.this.startActivity(intent);
                                              Login_Activity.this.finish();
                                          } else
                                              timeHandler.postDelayed(this, 1000);
                                      }
                                  });

                               }

                               @Override
                               public void onFailure(String msg) {
                                   // A failure here is reported to the user as an unbound WeChat
                                   // account, telling them to log in with a password and bind
                                   // first.
                                   super.onFailure(msg);
                                   materialDialog.dismiss();
                                   DialogUtils.normalDialog(Login_Activity.this,"","你尚未绑定微信，请先使用账号密码登录绑定后使用", getString(R.string.pickerview_submit) , "", new OnSelectedListenner() {
                                       @Override
                                       public void positive() {

                                       }

                                       @Override
                                       public void nagetive() {

                                       }
                                   });
                               }

                               @Override
                               public void onError(String msg) {
                                   super.onError(msg);
                                   materialDialog.dismiss();
                                   Ctoast.show(msg, Toast.LENGTH_LONG);
                               }
                           });
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                            Ctoast.show(throwable.getMessage(), Toast.LENGTH_LONG);
                            materialDialog.dismiss();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                            materialDialog.dismiss();
                        }
                    });

               }else {
                   Ctoast.show("您还没有安装微信！",Toast.LENGTH_SHORT);
               }
                break;
        }
    }
    //判断微信是否安装
    private boolean isWeixinAvilible(Context context) {
        // Checks whether WeChat is installed by listing every installed package and comparing each
        // package name exactly with the WeChat package; a null list gives false.
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
