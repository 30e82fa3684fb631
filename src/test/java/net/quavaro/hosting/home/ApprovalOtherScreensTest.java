/*
 * Drives two home screens against the test backend through Robolectric: the boss-condition screen
 * and the Sesame page with its check screen. The first test waits until both seeded conditions are
 * on screen and deletes the first through its row's delete view. It then adds the same picked
 * condition twice, showing that the second attempt only brings a toast and the list stays at two.
 * The second test follows the intent the Sesame page starts into the check screen, whose button
 * brings a prompt dialog until both the name and ID fields hold text.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss key's finance conditions, and the Sesame (芝麻) page with its identity check. */
public class ApprovalOtherScreensTest extends BackendTest {

    @Test
    public void theBossKeyListsTheFinanceConditionsAndDeletesOne() {
        ApprovalCentreTest.signIn();
        BossButtonActivity boss = Robolectric.buildActivity(BossButtonActivity.class).setup().get();
        runFrames(Duration.ofMillis(100));
        View root = boss.getWindow().getDecorView();
        waitFor(() -> shownText(root).contains("租金") && shownText(root).contains("房东付款"));
        ListView list = (ListView) boss.findViewById(R.id.recyclerView);
        // The count equals the two condition texts waited for above, so the list holds exactly the
        // seeded conditions.
        assertEquals(2, list.getAdapter().getCount());

        // The row is built straight from the adapter rather than found on screen, so its delete
        // view can be clicked without any layout pass.
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) first.findViewById(R.id.tv_condition)).getText().toString().contains("租金"));
        first.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The backend record with configid BQ01 is gone, so the delete reached the server and did
        // not only drop the row.
        assertNull(BackendServer.records().find("bossConditions", "configid", "BQ01"));

        // 添加: the picked condition (支出, 租金, 本月) joins the list, once
        ((android.widget.Spinner) boss.findViewById(R.id.boss_type)).setSelection(1);
        boss.findViewById(R.id.boss_add).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Index 1 is the new record, after the one left by the deletion; type, kind and cause are
        // concatenated so one assertion checks all three.
        com.google.gson.JsonObject added = BackendServer.records().list("bossConditions").get(1).getAsJsonObject();
        assertEquals("支出租金本月", added.get("type").getAsString() + added.get("kind").getAsString() + added.get("cause").getAsString());
        // The same selection added again is refused by a toast, and nothing is appended.
        boss.findViewById(R.id.boss_add).performClick();
        waitFor(() -> "已有查询条件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void theSesamePageOpensTheCheckWhichNeedsNameAndIdNumber() {
        Alibaba_Activity page = Robolectric.buildActivity(Alibaba_Activity.class).setup().get();
        // the page's address is the setting that points at this machine
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.web));
        // The WebView's last requested address is compared with the site_url string resource.
        assertEquals(page.getString(R.string.site_url), web.getLastLoadedUrl());
        page.findViewById(R.id.tv).performClick();
        // The check screen is started for a result, so its intent is taken from the for-result
        // queue and then used to build that activity.
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Alibaba_Check_Activity.class.getName(), started.getComponent().getClassName());

        Alibaba_Check_Activity check = Robolectric.buildActivity(Alibaba_Check_Activity.class, started).setup().get();
        runFrames(Duration.ofMillis(100));
        check.findViewById(R.id.tv).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("请输入姓名和身份证号码", ask.getContentView().getText().toString());
        // Dismissing the prompt with its positive button leaves the check screen open for the
        // second attempt.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        runFrames(Duration.ofMillis(100));

        ((EditText) check.findViewById(R.id.name)).setText("张明");
        ((EditText) check.findViewById(R.id.idnum)).setText("330106199001011234");
        check.findViewById(R.id.tv).performClick();
        // Over a second of frames is run before the success dialog is read, so the check screen's
        // answer has time to arrive.
        runFrames(Duration.ofMillis(1100));
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("认证成功", done.getContentView().getText().toString());
        done.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the success dialog finishes the check screen.
        assertTrue(check.isFinishing());
    }
}
