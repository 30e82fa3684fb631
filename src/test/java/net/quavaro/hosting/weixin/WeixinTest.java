/*
 * Follows the WeChat repair requests from the home grid to Weixin_Mian_Activity and on to one
 * request's detail. The ViewPager's pages are reached through instantiateItem on its adapter, and
 * their ListViews are polled until the backend rows arrive. The claim test checks both the records
 * held by BackendServer and what the detail shows afterwards, then repeats the claim so that the
 * server refuses it. Sign-in, grid and row helpers come from MainHubTest and RepairTest.
 */
package net.quavaro.hosting.weixin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.Main_Activity;
import net.quavaro.hosting.R;
import net.quavaro.hosting.repair.AddRepairProgressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.Records;

import static net.quavaro.hosting.MainHubTest.signInToMain;
import static net.quavaro.hosting.MainHubTest.tap;
import static net.quavaro.hosting.repair.RepairTest.cell;
import static net.quavaro.hosting.repair.RepairTest.rows;
import static net.quavaro.hosting.repair.RepairTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 微信: the WeChat repair list with its two tabs, and a request's detail with the claim. */
public class WeixinTest extends BackendTest {

    @Test
    public void theHomeGridEntryListsTheWeChatRequestsOnTwoTabs() {
        Main_Activity main = signInToMain();
        // The cell is found by its menu id; tapping it starts Weixin_Mian_Activity for a result,
        // and that intent is reused to build the screen.
        tap(cell(main, "Menu_201506290001"));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Weixin_Mian_Activity.class.getName(), started.intent.getComponent().getClassName());
        Weixin_Mian_Activity weixin = Robolectric.buildActivity(Weixin_Mian_Activity.class, started.intent).setup().get();
        View root = weixin.getWindow().getDecorView();
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpage);
        // Page 0 lists every request; instantiateItem hands back the page view, so its list can be
        // read without swiping.
        ListView all = (ListView) ((View) pager.getAdapter().instantiateItem(pager, 0)).findViewById(R.id.listView);
        waitFor(() -> rows(all).contains("卫生间水龙头漏水"));
        String shown = rows(all);
        // Rows show the address with the room letter in brackets, and a state such as 未审核 or 已安排.
        assertTrue(shown, shown.contains("空调不制冷") && shown.contains("古墩路66号 2-602  (A)"));
        assertTrue(shown, shown.contains("未审核") && shown.contains("已安排"));
        // requests made in the app are not WeChat's
        assertFalse(shown, shown.contains("空置房门锁损坏"));

        // the 未审核 tab
        root.findViewById(R.id.notget).performClick();
        ListView list = (ListView) ((View) pager.getAdapter().instantiateItem(pager, 1)).findViewById(R.id.listView);
        // On the 未审核 page, the handled leak request must be gone and the unchecked one still
        // listed.
        waitFor(() -> !rows(list).contains("卫生间水龙头漏水") && rows(list).contains("空调不制冷"));
        // a row that is not checked yet opens the no-check detail
        list.performItemClick(null, 1, 1);
        started = shadowOf(weixin).getNextStartedActivityForResult();
        assertEquals(Weixin_Fix_No_Check_Detail_Activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("M02", started.intent.getStringExtra("id"));
        assertEquals(7, started.requestCode);
    }

    @Test
    public void aRequestIsClaimedOnceFromItsDetail() {
        signIn();
        // The extras open M01 as a WeChat request (iswx true) that is not yet checked (isCheck
        // false).
        Bundle extras = new Bundle();
        extras.putString("id", "M01");
        extras.putBoolean("isCheck", false);
        extras.putBoolean("iswx", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Weixin_Fix_Detail_Activity.class).putExtras(extras);
        Weixin_Fix_Detail_Activity detail = Robolectric.buildActivity(Weixin_Fix_Detail_Activity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // The detail loads after setup, so its text is polled until the request's description
        // appears.
        waitFor(() -> shownText(root).contains("卫生间水龙头漏水"));
        assertTrue(shownText(root), shownText(root).contains("未领取"));
        assertTrue(shownText(root), shownText(root).contains("文三路88号 3-201"));
        assertTrue(shownText(root), shownText(root).contains("公司责任"));

        root.findViewById(R.id.isgeted).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认领取吗？", shadowOf(confirm).getMessage().toString());
        // Confirming sends the claim; on success the toast reads 领取成功, and the stored record gets
        // isGet "0" and a maintainMan.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", Records.str(BackendServer.records().find("maintains", "id", "M01"), "isGet"));
        assertEquals("张明", Records.str(BackendServer.records().find("maintains", "id", "M01"), "maintainMan"));
        // claimed and not finished
        waitFor(() -> shownText(root).contains("张明") && shownText(root).contains("进行中"));

        // the progress button now leads to AddRepairProgressActivity for this request
        root.findViewById(R.id.progress).performClick();
        // The progress button passes the request id under the maintainManId extra.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AddRepairProgressActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("M01", started.intent.getStringExtra("maintainManId"));

        // a second claim is refused by the server
        ShadowToast.reset();
        // The claim button is made clickable again, so the second tap reaches the server instead
        // of stopping at the screen.
        detail.findViewById(R.id.isgeted).setClickable(true);
        root.findViewById(R.id.isgeted).performClick();
        (ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
