/*
 * Drives Login_Activity under Robolectric against the backend records that BackendServer.reset
 * restores before each test. Each test fills the name and password fields, clicks, then uses
 * waitFor until the screen finishes or a toast or dialog appears. It checks the intent for
 * Main_Activity, plus the user and company that Find_User_Company_Utils reads back from storage.
 * Tests edit seeded records (the first flag, wxaccount, photo notices) before opening a screen, so
 * the screen's request meets the changed data. The WeChat cases register a package named
 * com.tencent.mm with the shadow package manager, and weChatOpenId asks the OAuth call for the
 * openid to compare against the stored user.
 */
package net.quavaro.hosting;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.quavaro.hosting.mine.FirstChangePwdDlg;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import server.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen: password and WeChat sign-in, forgot password, leaving with back. */
public class LoginTest extends BackendTest {

    /**
     * The seeded account's record, looked up by login name. Tests change it in place with
     * addProperty before the screen sends its request.
     */
    private static JsonObject seededAccount() {
        return BackendServer.records().find("accounts", "loginname", LOGIN);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners are
     * live when the test clicks.
     */
    private static Login_Activity openLogin() {
        return Robolectric.buildActivity(Login_Activity.class).setup().get();
    }

    private static void type(Login_Activity login, String name, String password) {
        ((EditText) login.findViewById(R.id.login_usrname)).setText(name);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(password);
    }

    /** Waits until the login screen hands over, and gives the intent it started Main_Activity with. */
    private static Intent mainIntent(Login_Activity login) {
        // The login screen finishes itself once sign-in succeeds. getNextStartedActivity then
        // removes the intent from the queue, so each call site reads it exactly once.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Main_Activity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits until a toast with that text was shown. */
    private static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void passwordLoginReachesMainWithTheAccountsUser() {
        Login_Activity login = openLogin();
        type(login, LOGIN, PASSWORD);
        login.findViewById(R.id.login_submit_btn).performClick();
        Intent next = mainIntent(login);
        // The default is true, so the assertion passes only if the extra is present and false. A
        // missing extra would read as true and be caught.
        assertFalse(next.getBooleanExtra(Main_Activity.EXTRA_FORCE_CHANGE_PWD, true));
        // The user and company rows that sign-in stored, read back from local storage rather than
        // from the screen.
        assertEquals("张明", Find_User_Company_Utils.FindUser().getRealname());
        assertEquals("杭州安居公寓管理有限公司", Find_User_Company_Utils.FindCompany().getCompanyname());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndTheButtonWorksAgain() {
        Login_Activity login = openLogin();
        // 10 and 2 characters are just enough to be sent; Enter in the password field sends too
        // (key down and key up: the second call is dropped while the first is on its way)
        type(login, LOGIN.substring(0, 10), "ab");
        EditText pwd = (EditText) login.findViewById(R.id.login_pwd);
        pwd.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        pwd.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitForToast("用户名或密码错误");
        // Alpha back at 1 and the screen still open after the refusal. The retry below must then
        // reach Main_Activity, showing that the button takes a second press.
        assertEquals(1f, login.findViewById(R.id.login_submit_btn).getAlpha(), 0f);
        assertFalse(login.isFinishing());

        type(login, LOGIN, PASSWORD);
        login.findViewById(R.id.login_submit_btn).performClick();
        mainIntent(login);
    }

    @Test
    public void aShortNameOrPasswordIsRefusedWithoutSending() {
        Login_Activity login = openLogin();
        // Nine characters, one short of the ten that are enough to be sent. The password case
        // below uses one character against a minimum of two.
        type(login, LOGIN.substring(0, 9), PASSWORD);
        login.findViewById(R.id.login_submit_btn).performClick();
        // Read right after the click with no waiting, so the refusal toast must come from a check
        // on the main thread before any request.
        assertEquals("请正确填写用户名和密码。", ShadowToast.getTextOfLatestToast());

        // Cleared so that the second assertion cannot pass on the first refusal's toast.
        ShadowToast.reset();
        type(login, LOGIN, "a");
        login.findViewById(R.id.login_submit_btn).performClick();
        assertEquals("请正确填写用户名和密码。", ShadowToast.getTextOfLatestToast());

        // nothing went out: no loading dialog, the button is not marked busy, no sign-in follows
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1f, login.findViewById(R.id.login_submit_btn).getAlpha(), 0f);
        // Two seconds of main-looper time, so any delayed hand-over would have come due before
        // checking that nothing was signed in.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(login.isFinishing());
        assertNull(Find_User_Company_Utils.FindUser());
    }

    /** The openid that the WeChat sign-in (the UMeng stand-in) hands this app. */
    public static String weChatOpenId() {
        // Sets the WeChat platform keys from AppConfig, as the app does, so the OAuth call below
        // answers for this app's configuration.
        String[] idAndKey = AppConfig.getWeixinIdAndKey();
        PlatformConfig.setWeixin(idAndKey[0], idAndKey[1]);
        final String[] openId = new String[1];
        UMShareAPI.get(RuntimeEnvironment.getApplication()).doOauthVerify(null, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                openId[0] = data.get("openid");
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
            }
        });
        // idle() runs whatever the call posted to the main looper before the result is read. If
        // onError or onCancel ran instead, the array stays empty and null is returned.
        shadowOf(getMainLooper()).idle();
        return openId[0];
    }

    /** Puts a WeChat app (package com.tencent.mm) on the device. */
    public static void installWeChat() {
        // A bare PackageInfo with only the package name. The login screen's check for WeChat only
        // needs the package to be known to the package manager.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void weChatLoginWithABoundOpenidReachesMain() {
        installWeChat();
        Login_Activity login = openLogin();
        login.findViewById(R.id.login_wechat).performClick();
        mainIntent(login);
        // the seeded administrator's WeChat is this one: the account that password sign-in can't reach
        assertEquals("admin", Find_User_Company_Utils.FindUser().getLoginname());
        // The openid stored on the signed-in user must equal the one the OAuth call yields for
        // this app.
        assertEquals(weChatOpenId(), Find_User_Company_Utils.FindUser().getWxaccount());
        // the progress dialog is gone with the screen
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void weChatLoginNeedsTheAppAndABoundOpenid() {
        // Clearing the administrator's wxaccount leaves the OAuth openid matching no account, so a
        // sign-in with the app installed must be refused.
        BackendServer.records().find("accounts", "loginname", "admin").addProperty("wxaccount", "");
        Login_Activity login = openLogin();
        login.findViewById(R.id.login_wechat).performClick();
        // First click without the package installed: only the toast, and no dialog is opened.
        assertEquals("您还没有安装微信！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        installWeChat();
        login.findViewById(R.id.login_wechat).performClick();
        // The progress dialog is captured here. The wait below ends when a different dialog, the
        // not-bound notice, becomes the latest one.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        Dialog notBound = ShadowDialog.getLatestDialog();
        assertTrue(notBound.isShowing());
        // The notice replaced the progress dialog rather than stacking on it.
        assertFalse(progress.isShowing());
        assertTrue(shownText(notBound.getWindow().getDecorView()).contains("你尚未绑定微信，请先使用账号密码登录绑定后使用"));
        assertFalse(login.isFinishing());
        // A refused WeChat sign-in stores no user.
        assertNull(Find_User_Company_Utils.FindUser());
    }

    @Test
    public void forgotPasswordOpensItsScreen() {
        Login_Activity login = openLogin();
        login.findViewById(R.id.forgot).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Forget_Psw_Activity.class.getName(), next.getComponent().getClassName());
        // The forgot-password screen is built from the very intent the click started, so it sees
        // the same extras.
        Forget_Psw_Activity forgot = Robolectric.buildActivity(Forget_Psw_Activity.class, next).setup().get();
        assertTrue(shownText(forgot.getWindow().getDecorView()).contains("忘记密码"));
    }

    /**
     * The second back press within 2 s ends the process (System.exit), which a test can't let
     * happen: this checks the first press, which arms it, and that it disarms after 2 s.
     */
    @Test
    public void backOnceAsksForASecondPressWithinTwoSeconds() throws Exception {
        Login_Activity login = openLogin();
        login.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // isExit is private, so reflection reads the flag that the first press sets.
        Field isExit = Login_Activity.class.getDeclaredField("isExit");
        isExit.setAccessible(true);
        assertTrue((Boolean) isExit.get(login));
        // Still armed after 1.5 s of real time. The waitFor below then only requires the flag to
        // clear before waitFor's 15 s limit, so the check brackets the reset rather than timing it
        // to exactly 2 s.
        Thread.sleep(1500);
        assertTrue((Boolean) isExit.get(login));
        waitFor(() -> !(Boolean) isExit.get(login));
    }

    @Test
    public void theStandInsPictureNoticeShowsOnArrival() {
        // Stores a signed-in user first, so Main_Activity opens as it would after login.
        storeSignedInUser();
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
        waitFor(() -> pictureNotice() != null);
        Dialog notice = pictureNotice();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.ad_getit).performClick();
        assertFalse(notice.isShowing());
        // Finishing the first hub keeps its notice from being counted while the second hub is
        // checked.
        main.finish();

        // Removes the first stored photo notice before a second hub opens. ShadowDialog.reset
        // forgets the dialogs already shown, so the earlier notice cannot be found again.
        BackendServer.records().list("photoNotices").remove(0);
        ShadowDialog.reset();
        Main_Activity second = Robolectric.buildActivity(Main_Activity.class).setup().get();
        // The hub's text appearing shows it has loaded before the absence of a notice is asserted.
        waitFor(() -> shownText(second.getWindow().getDecorView()).contains("整租管理"));
        assertNull(pictureNotice());
    }

    /**
     * Looks through every dialog shown so far and picks the one still showing that contains
     * ad_pic, or null if there is none.
     */
    private static Dialog pictureNotice() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.ad_pic) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void aFirstLoginMustChangeThePasswordWhichThenSignsIn() {
        // Marks the seeded account as signing in for the first time, which the login answer turns
        // into EXTRA_FORCE_CHANGE_PWD = true.
        seededAccount().addProperty("first", "first");
        Login_Activity login = openLogin();
        type(login, LOGIN, PASSWORD);
        login.findViewById(R.id.login_submit_btn).performClick();
        Intent next = mainIntent(login);
        assertTrue(next.getBooleanExtra(Main_Activity.EXTRA_FORCE_CHANGE_PWD, false));

        // Main_Activity is built with the login's intent so that it sees the force-change extra
        // and opens the dialog.
        Robolectric.buildActivity(Main_Activity.class, next).setup();
        FirstChangePwdDlg dlg = null;
        // If more than one FirstChangePwdDlg was shown, the loop keeps the last one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof FirstChangePwdDlg) {
                dlg = (FirstChangePwdDlg) d;
            }
        }
        assertTrue(dlg.isShowing());
        ((EditText) dlg.findViewById(R.id.newpwd1)).setText("newpass99");
        ((EditText) dlg.findViewById(R.id.newpwd2)).setText("newpass99");
        dlg.findViewById(R.id.sure).performClick();
        // dlg is reassigned in the loop above and so cannot be captured by the lambda. This final
        // copy can.
        FirstChangePwdDlg shown = dlg;
        waitFor(() -> !shown.isShowing());
        assertTrue(ShadowToast.showedToast("修改成功"));

        // A fresh login screen with the new password proves the change reached the server. The
        // default of true again requires the extra to be present and false.
        Login_Activity again = openLogin();
        type(again, LOGIN, "newpass99");
        again.findViewById(R.id.login_submit_btn).performClick();
        assertFalse(mainIntent(again).getBooleanExtra(Main_Activity.EXTRA_FORCE_CHANGE_PWD, true));
    }
}
