/*
 * Checks the DialogUtils helpers against a plain Activity built before each test. Each helper
 * shows its dialog, and the test fetches it with ShadowDialog.getLatestDialog and clicks its
 * buttons. The shared calls list records each listener call in order, so one assertion at the end
 * covers every dialog shown in a test. The dialogs are checked to be closed after a choice, and
 * they stay open when input is rejected. The masking guides also write the app's version code
 * under two keys of the "masking" preferences.
 */
package net.quavaro.hosting.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.quavaro.hosting.App;
import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DialogUtilsTest extends BackendTest {

    /**
     * Rebuilt before each test so every dialog has a live window to attach to.
     */
    private Activity activity;
    /** What the listeners were called with, in order. */
    private final ArrayList<String> calls = new ArrayList<>();

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Shared by the email and single-input tests; it records the text handed to positive.
     */
    private final OnEmailDialogListenner emailListener = new OnEmailDialogListenner() {
        @Override
        public void positive(String text) {
            calls.add("positive " + text);
        }

        @Override
        public void nagetive() {
            calls.add("nagetive");
        }
    };

    @Test
    public void normalDialogShowsAndEachButtonCallsBackAfterClosing() {
        OnSelectedListenner listener = new OnSelectedListenner() {
            @Override
            public void positive() {
                calls.add("positive");
            }

            @Override
            public void nagetive() {
                calls.add("nagetive");
            }
        };
        DialogUtils.normalDialog(activity, "提示", "确定删除吗？", "确定", "取消", listener);
        // The latest dialog is the one the helper just showed.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("提示", dialog.getTitleView().getText().toString());
        assertEquals("确定删除吗？", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        DialogUtils.normalDialog(activity, "提示", "确定删除吗？", "确定", "取消", listener);
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        // Each of the two dialogs called back once, in click order.
        assertEquals(Arrays.asList("positive", "nagetive"), calls);
    }

    @Test
    public void multItemDialogListsTheItemsAndReportsTheTappedPosition() {
        DialogUtils.multItemDialog(activity, "选择城市", new ArrayList<>(Arrays.asList("杭州", "上海", "北京")), "取消",
                new OnItemSelected() {
                    @Override
                    public void onSelected(int position) {
                        calls.add("selected " + position);
                    }
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idles the main looper so the RecyclerView binds its rows before their text is read and a
        // holder is looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        // Title, then each item in list order, then the cancel label.
        assertEquals("选择城市\n杭州\n上海\n北京\n取消\n", shownText(dialog.getWindow().getDecorView()));
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.rv);
        // Tapping position 1 reports 1 and closes the dialog.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("selected 1"), calls);
    }

    @Test
    public void emailDialogSendsTheTrimmedAddressOrCancels() {
        DialogUtils.emailDialog(activity, "合同将发送到以下邮箱", "old@example.com", emailListener);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText email = (EditText) dialog.findViewById(R.id.email_et);
        assertEquals("合同将发送到以下邮箱", ((TextView) dialog.findViewById(R.id.notice)).getText().toString());
        assertEquals("old@example.com", email.getText().toString());
        // Surrounding spaces are trimmed before positive receives the address.
        email.setText(" new@example.com ");
        dialog.findViewById(R.id.email_send).performClick();
        assertFalse(dialog.isShowing());

        // A null notice and a null default leave the field empty rather than failing.
        DialogUtils.emailDialog(activity, null, null, emailListener);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("", ((EditText) dialog.findViewById(R.id.email_et)).getText().toString());
        dialog.findViewById(R.id.email_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("positive new@example.com", "nagetive"), calls);
    }

    @Test
    public void singleInputTakesOnlyAMobileNumber() {
        DialogUtils.singleInput(activity, "请输入手机号", "mobile", emailListener);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText content = (EditText) dialog.findViewById(R.id.content);
        assertEquals("请输入手机号", content.getHint().toString());
        // Ten digits fail the mobile check, so a toast shows, the dialog stays open and no
        // callback runs.
        content.setText("1380013800");
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("格式输入有误，请确认", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(calls.isEmpty());

        // Eleven digits padded with spaces pass once trimmed, and positive receives only the
        // digits.
        content.setText(" 13800138000 ");
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("positive 13800138000"), calls);
    }

    @Test
    public void maskingDialogsRecordTheVersionShowTheGuideAndCloseOnTheButton() {
        // With positions 200 and 500 the arrow's width becomes 500 − 200 = 300.
        DialogUtils.maskingDialog(activity, 200, 500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the arrow spans the two positions
        assertEquals(300, ((LinearLayout.LayoutParams) dialog.findViewById(R.id.iv4).getLayoutParams()).width);
        dialog.findViewById(R.id.iv1).performClick();
        assertFalse(dialog.isShowing());

        // the login screen stores the screen width that the home guide reads
        App.getInstance().width = activity.getResources().getDisplayMetrics().widthPixels;
        // Reads the stored screen width set just above.
        DialogUtils.maskingDialog1(activity, 100, 50);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv1).performClick();
        assertFalse(dialog.isShowing());

        // The default of version − 1 makes each check fail unless a dialog wrote the current
        // version under that key.
        int version = VersionUtils.getVersionCode(activity);
        assertEquals(version, activity.getSharedPreferences("masking", 0).getInt("version", version - 1));
        assertEquals(version, activity.getSharedPreferences("masking", 0).getInt("activitymyperformance", version - 1));
    }
}
