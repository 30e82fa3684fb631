/*
 * Signs the seeded user in, opens Main_Activity as the login screen leaves it, closes the start-up
 * picture notice, then works through the personal drawer's entries. A tap that starts a screen
 * leaves its intent queued; next() pops it, and many tests build the target activity from it and
 * drive that screen too. Avatar tests write a JPEG, feed it back through the album or camera
 * result path, and compare the bytes that reached the backend records, the stored headUrl and the
 * bitmaps shown. WeChat binding, password change and logout check both the backend record through
 * account() and the locally stored user. openMain sets main, which every helper reads, so it runs
 * first in each test.
 */
package net.quavaro.hosting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.binding.BindingActivity;
import net.quavaro.hosting.binding.BindingInfoActivity;
import net.quavaro.hosting.common.MenuDialog;
import net.quavaro.hosting.context.DictContext;
import net.quavaro.hosting.getalbum.GetAlbumActivity;
import net.quavaro.hosting.mine.Change_Pwd_Activity;
import net.quavaro.hosting.mine.MyRecharge;
import net.quavaro.hosting.mine.MySalary_Activity_temp;
import net.quavaro.hosting.total.Contacts_Record_Mistake_List_Activity;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import server.BackendServer;
import server.Records;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hub's personal drawer and what it opens. */
public class MainDrawerTest extends BackendTest {

    /**
     * Set by openMain and read by tap, next, waitForDrawer and the avatar helpers. It is null
     * until openMain has run.
     */
    private Main_Activity main;

    /**
     * The signed-in user's record on the backend. Tests read fields from it and edit it in place
     * to change what the server answers.
     */
    private static JsonObject account() {
        return BackendServer.records().find("accounts", "userid", "U001");
    }

    /**
     * The hub as the login screen leaves it (user, company, permissions and dictionaries stored),
     * with the start-up picture notice closed.
     */
    private Main_Activity openMain() {
        storeSignedInUser();
        // Loads the dictionaries as the login screen does. waitFor polls ready, because the answer
        // arrives from a worker thread.
        DictContext dict = new DictContext(true);
        dict.loginGetcode(null);
        waitFor(() -> dict.ready);
        main = Robolectric.buildActivity(Main_Activity.class).setup().get();
        // The picture notice appears only after the hub's request answers. Closing it through
        // ad_getit keeps it from covering the drawer.
        waitFor(() -> pictureNotice() != null);
        pictureNotice().findViewById(R.id.ad_getit).performClick();
        return main;
    }

    private static Dialog pictureNotice() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.ad_pic) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * Taps a drawer entry. Its (ButterKnife) listener takes a tap only after the last tap's posted
     * task has run, and that waits behind the layout pass that the last tap asked for: a frame
     * passes first.
     */
    private void tap(int id) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(id).performClick();
    }

    /** Frames until the drawer has slid in or out: each idles and draws the screen, as a device does. */
    private void waitForDrawer(DrawerLayout drawer, View mine, boolean open) {
        View screen = main.getWindow().getDecorView();
        // At least 1×1, because the decor view can still measure zero before layout and
        // Bitmap.createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            // Drawing each round lets the drawer's slide advance, since it moves as the view
            // draws. waitFor idles the looper 50 ms between rounds.
            screen.draw(canvas);
            return drawer.isDrawerOpen(mine) == open;
        });
    }

    private Intent next() {
        // Each call removes one intent from the activity's queue of started intents, so call it
        // once per tap that starts a screen.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theHeaderOpensTheDrawerWithTheUserAndCompany() {
        openMain();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.dl);
        View mine = main.findViewById(R.id.mine);
        assertFalse(drawer.isDrawerOpen(mine));
        // Clicking the header opens the drawer. Its contents are read only once the slide has
        // finished.
        main.findViewById(R.id.layout).performClick();
        waitForDrawer(drawer, mine, true);
        String text = shownText(mine);
        // Name, department/job, the server URL with "anju", company, phone, and the not-bound
        // WeChat label must all appear somewhere in the drawer's visible text.
        for (String s : new String[]{"张明", "运营部/店长", AppConfig.getURL() + "anju", "杭州安居公寓管理有限公司",
                "13800138000", "未绑定微信"}) {
            assertTrue(s + " in\n" + text, text.contains(s));
        }
        // the stored avatar comes from the stand-in
        storedAvatar();

        // Tapping the drawer panel itself closes it again.
        tap(R.id.mine);
        waitForDrawer(drawer, mine, false);
    }

    /** A small picture file, as a camera or the album holds one. */
    private static void writePicture(File file, int width, int height) throws Exception {
        // Creates the DCIM folder or the folder of the camera's output path if it does not exist
        // yet.
        file.getParentFile().mkdirs();
        // Every pixel is set to one colour: for 64×48 that is 3072 pixels. Writing it as a JPEG
        // gives a small real image file.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, Color.ORANGE.getRGB());
            }
        }
        ImageIO.write(image, "jpg", file);
    }

    private static Bitmap bitmapOf(ImageView view) {
        Drawable d = view.getDrawable();
        // Null while there is no drawable or the drawable is not a bitmap, so a waitFor on it
        // keeps polling until a loaded picture is set.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** The drawer's avatar once the stored one (from the stand-in) has loaded. */
    private Bitmap storedAvatar() {
        ImageView avatar = (ImageView) main.findViewById(R.id.imageView14);
        waitFor(() -> bitmapOf(avatar) != null);
        return bitmapOf(avatar);
    }

    /** Picks "拍照" or "从相册选择" from the avatar's menu. */
    private void chooseFromAvatarMenu(String item) {
        tap(R.id.imageView14);
        // The avatar tap opens a MenuDialog, and it is the latest dialog shown.
        MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        ListView list = (ListView) menu.findViewById(R.id.menu_list);
        assertEquals("拍照", list.getAdapter().getItem(0));
        assertEquals("从相册选择", list.getAdapter().getItem(1));
        // Position 0 for the camera and 1 for the album, matching the two items checked just
        // above. The same number is passed as the row id.
        int pos = "拍照".equals(item) ? 0 : 1;
        list.performItemClick(null, pos, pos);
        assertFalse(menu.isShowing());
    }

    /** The picture went up to the stand-in, became the stored avatar and shows in the drawer and on the home header. */
    private void assertUploadedAndShown(File picture, Bitmap before) throws Exception {
        waitFor(() -> ShadowToast.showedToast("头像设置成功"));
        String path = Records.str(account(), "headUrl");
        // The upload is stored under upload/head/, with a name starting with the user id U001.
        assertTrue(path, path.startsWith("upload/head/U001_"));
        // The bytes the backend stored must equal the given file byte for byte, so the caller must
        // pass the exact file that was uploaded.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), BackendServer.records().file(path));
        // The stored user's headUrl becomes the server base URL plus that relative path.
        assertEquals(BackendServer.BASE_URL + path, Find_User_Company_Utils.FindUser().getHeadUrl());

        ImageView avatar = (ImageView) main.findViewById(R.id.imageView14);
        // Compared by reference: the wait ends only when a new Bitmap object replaces the avatar
        // shown before the upload.
        waitFor(() -> bitmapOf(avatar) != null && bitmapOf(avatar) != before);
        ImageView homeHead = (ImageView) main.getSupportFragmentManager().findFragmentById(R.id.mainCont)
                .getView().findViewById(R.id.head);
        // The home fragment's header shows the very same Bitmap instance as the drawer.
        assertSame(bitmapOf(avatar), bitmapOf(homeHead));
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
    }

    /** Picks the picture in the album screen that the avatar menu opens, and hands the choice back. */
    private void pickFromAlbum(File picture) {
        chooseFromAvatarMenu("从相册选择");
        ShadowActivity.IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GetAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(Main_Activity.PHOTO_REQUEST_GALLERY_S, album.requestCode);
        // The album is asked for at most one picture, as an avatar needs.
        assertEquals(1, album.intent.getIntExtra("max", 0));
        GetAlbumActivity albumScreen = Robolectric.buildActivity(GetAlbumActivity.class, album.intent).setup().get();
        GridView grid = (GridView) albumScreen.findViewById(R.id.gridView);
        // The freshly written picture must be the album's first entry.
        assertEquals(picture.getAbsolutePath(), grid.getAdapter().getItem(0));
        grid.performItemClick(null, 0, 0);
        // R.id.Right confirms the pick and finishes the album screen. Its result intent is then
        // handed to the hub as the answer to the original request.
        albumScreen.findViewById(R.id.Right).performClick();
        assertTrue(albumScreen.isFinishing());
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, shadowOf(albumScreen).getResultIntent());
    }

    private static File albumPicture(String name) throws Exception {
        // Written into the public DCIM folder, where the album screen finds pictures. Each picture
        // is 64×48.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        writePicture(picture, 64, 48);
        return picture;
    }

    @Test
    public void anAlbumPictureBecomesTheAvatar() throws Exception {
        openMain();
        File picture = albumPicture("p1.jpg");
        byte[] original = Files.readAllBytes(picture.toPath());
        Bitmap before = storedAvatar();
        pickFromAlbum(picture);
        // a compressed copy is uploaded; the album's own picture stays as it was
        File[] copies = new File(App.CACHE + "takephoto/").listFiles();
        assertEquals(1, copies.length);
        assertUploadedAndShown(copies[0], before);
        assertArrayEquals(original, Files.readAllBytes(picture.toPath()));
    }

    @Test
    public void aCameraPhotoBecomesTheAvatar() throws Exception {
        openMain();
        Bitmap before = storedAvatar();
        chooseFromAvatarMenu("拍照");

        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(Main_Activity.PHOTO_REQUEST_CAMERA_S, camera.requestCode);
        // the camera app writes its photo where it was asked to
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writePicture(photo, 48, 64);
        // A null data intent: the photo is read from the requested output path, not from the
        // result.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertUploadedAndShown(photo, before);
    }

    @Test
    public void aRefusedAvatarShowsTheDefaultHead() throws Exception {
        openMain();
        File picture = albumPicture("p2.jpg");
        String storedHead = Find_User_Company_Utils.FindUser().getHeadUrl();
        // the stand-in no longer knows the account, so it refuses the upload
        BackendServer.records().remove("accounts", "userid", "U001");
        pickFromAlbum(picture);
        View progress = main.findViewById(R.id.progressBar);
        waitFor(() -> progress.getVisibility() == View.GONE && ShadowToast.showedToast("头像设置失败"));
        ImageView avatar = (ImageView) main.findViewById(R.id.imageView14);
        // After the refusal the avatar shows the bundled default head drawable, not the old
        // picture.
        assertEquals(R.drawable.home_defalut_head, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        // The stored user keeps its previous headUrl when the upload is refused.
        assertEquals(storedHead, Find_User_Company_Utils.FindUser().getHeadUrl());
    }

    @Test
    public void weChatIsBoundAndUnboundFromTheDrawer() {
        LoginTest.installWeChat();
        // The seeded administrator holds this device's openid, so it is cleared here to let the
        // binding of U001 go through.
        BackendServer.records().find("accounts", "loginname", "admin").addProperty("wxaccount", "");
        openMain();
        Button wx = (Button) main.findViewById(R.id.bindingWX_btn);
        assertEquals("未绑定微信", wx.getText().toString());

        tap(R.id.bindingWX_btn);
        Intent bind = next();
        assertEquals(BindingActivity.class.getName(), bind.getComponent().getClassName());
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, bind).setup().get();
        binding.findViewById(R.id.binding_btn).performClick();
        waitFor(binding::isFinishing);
        // The openid saved locally after binding must be non-empty and match the backend record.
        // The button label then changes once the drawer refreshes.
        String openId = Find_User_Company_Utils.FindUser().getWxaccount();
        assertFalse(openId.isEmpty());
        assertEquals(openId, Records.str(account(), "wxaccount"));
        waitFor(() -> "已绑定微信".equals(wx.getText().toString()));

        tap(R.id.bindingWX_btn);
        Intent info = next();
        assertEquals(BindingInfoActivity.class.getName(), info.getComponent().getClassName());
        // the WeChat profile of the bound account
        BindingInfoActivity infoScreen = Robolectric.buildActivity(BindingInfoActivity.class, info).setup().get();
        // The nickname shown on the info screen equals the user's name.
        waitFor(() -> "张明".equals(((TextView) infoScreen.findViewById(R.id.bindingInfo_nickName)).getText().toString()));
        // refused while the server holds no binding: the local one stays and the screen stays open
        account().addProperty("wxaccount", "");
        infoScreen.findViewById(R.id.unbind_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("该账号未绑定微信"));
        assertFalse(infoScreen.isFinishing());
        assertEquals(openId, Find_User_Company_Utils.FindUser().getWxaccount());
        // With the binding restored on the server, the second unbind succeeds and clears both the
        // backend record and the local user.
        account().addProperty("wxaccount", openId);
        infoScreen.findViewById(R.id.unbind_btn).performClick();
        waitFor(infoScreen::isFinishing);
        assertTrue(ShadowToast.showedToast("解绑成功"));
        assertEquals("", Records.str(account(), "wxaccount"));
        assertEquals("", Find_User_Company_Utils.FindUser().getWxaccount());
        waitFor(() -> "未绑定微信".equals(wx.getText().toString()));
    }

    @Test
    public void rechargeOpensItsPriceList() {
        openMain();
        tap(R.id.charge);
        Intent intent = next();
        assertEquals(MyRecharge.class.getName(), intent.getComponent().getClassName());
        MyRecharge recharge = Robolectric.buildActivity(MyRecharge.class, intent).setup().get();
        // five prices, with dividers between them
        assertEquals(9, ((LinearLayout) recharge.findViewById(R.id.priceitem)).getChildCount());
    }

    @Test
    public void changePasswordSavesTheNewOne() {
        openMain();
        tap(R.id.changePwd);
        Intent intent = next();
        assertEquals(Change_Pwd_Activity.class.getName(), intent.getComponent().getClassName());
        Change_Pwd_Activity screen = Robolectric.buildActivity(Change_Pwd_Activity.class, intent).setup().get();
        // The screen's input fields are reached directly rather than through findViewById.
        screen.oldInput.setText(PASSWORD);
        screen.newInput.setText("newpass99");
        screen.confirmInput.setText("newpass99");
        screen.findViewById(R.id.okbtn).performClick();
        waitFor(() -> ShadowToast.showedToast("修改成功"));
        // The backend record now holds the new password.
        assertEquals("newpass99", Records.str(account(), "password"));
        // After success a confirmation dialog is the latest one. Its okbtn dismisses it and
        // finishes the password screen.
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.okbtn).performClick();
        assertFalse(done.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dutiesOpenWithTheUsersDetails() {
        openMain();
        tap(R.id.myrule);
        Intent intent = next();
        assertEquals(Contacts_Record_Mistake_List_Activity.class.getName(), intent.getComponent().getClassName());
        // The duties screen receives the user's name, head URL, phone, job, department and id as
        // extras, with "soure" set to "mine".
        assertEquals("张明", intent.getStringExtra("name"));
        assertEquals(Find_User_Company_Utils.FindUser().getHeadUrl(), intent.getStringExtra("url"));
        assertEquals("13800138000", intent.getStringExtra("phone"));
        assertEquals("店长", intent.getStringExtra("job"));
        assertEquals("运营部", intent.getStringExtra("department"));
        assertEquals("U001", intent.getStringExtra("id"));
        assertEquals("mine", intent.getStringExtra("soure"));
        Activity duties = Robolectric.buildActivity(Contacts_Record_Mistake_List_Activity.class, intent).setup().get();
        String text = shownText(duties.getWindow().getDecorView());
        assertTrue(text, text.contains("张明") && text.contains("运营部/店长") && text.contains("13800138000"));
    }

    @Test
    public void salaryListsTheUsersMonths() {
        openMain();
        tap(R.id.mysalary_ll);
        Intent intent = next();
        assertEquals(MySalary_Activity_temp.class.getName(), intent.getComponent().getClassName());
        MySalary_Activity_temp salary = Robolectric.buildActivity(MySalary_Activity_temp.class, intent).setup().get();
        ListView list = (ListView) salary.findViewById(R.id.listView);
        // Waits until both of the account's salary sheets have loaded into the list.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // the seeded account's two sheets, newest first; the third seeded sheet is someone else's
        assertTrue(list.getAdapter().getItem(0).toString().contains("2024-02"));
        assertTrue(list.getAdapter().getItem(0).toString().contains("7650（元）"));
        assertTrue(list.getAdapter().getItem(1).toString().contains("2024-01"));
    }

    @Test
    public void logoutGoesBackToLoginWithTheStoredUserGone() {
        openMain();
        // A marker entry in the "searchhistory" preferences, used to check that logout clears that
        // file.
        main.getSharedPreferences("searchhistory", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
        tap(R.id.outbtn);
        assertEquals(Login_Activity.class.getName(), next().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(Find_User_Company_Utils.FindUser());
        assertNull(Find_User_Company_Utils.FindCompany());
        // Logout also empties App's logoArr, as well as the stored user and company.
        assertTrue(App.getInstance().logoArr.isEmpty());
        assertFalse(main.getSharedPreferences("searchhistory", Context.MODE_PRIVATE).contains("k"));
    }

    /** As on the login screen, the second press (System.exit) is not made here. */
    @Test
    public void backOnTheHubAsksForASecondPress() throws Exception {
        openMain();
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // isExit is private, so it is read through reflection.
        Field isExit = Main_Activity.class.getDeclaredField("isExit");
        isExit.setAccessible(true);
        assertTrue((Boolean) isExit.get(main));
        // Only checks that the flag clears again within waitFor's 15 s limit.
        waitFor(() -> !(Boolean) isExit.get(main));
    }
}
