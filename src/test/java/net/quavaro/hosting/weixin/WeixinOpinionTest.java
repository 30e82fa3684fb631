/*
 * Opens Weixin_Mian_Activity as a signed-in user and checks its 投诉 and 房东意见 tabs. Each tab fills
 * the shared swipe_target list from the backend. Tapping a row starts the matching detail activity
 * with the record's id and request code 7, and that started intent is then used to build the
 * detail screen, whose text must show the record. The repair ViewPager stays in the layout while
 * another tab is up. A detail opened for an id that the list has not loaded shows a toast and no
 * record.
 */
package net.quavaro.hosting.weixin;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static net.quavaro.hosting.repair.RepairTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 微信 → 投诉 / 房东意见: the lists beside the repair requests, and a row's detail. */
public class WeixinOpinionTest extends BackendTest {

    private static Weixin_Mian_Activity openWeixin() {
        // The same sign-in and roleUrl extra serve both tests, and each test builds a fresh
        // activity through setup.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Weixin_Mian_Activity.class)
                .putExtra("roleUrl", "/weixinController/weixinMain.action");
        return Robolectric.buildActivity(Weixin_Mian_Activity.class, intent).setup().get();
    }

    /** Taps the tab and waits for its list to show rows rows; returns the list. */
    private static RecyclerView showTab(Weixin_Mian_Activity weixin, int tab, int rows) {
        weixin.findViewById(tab).performClick();
        // The short frame run lets the tab switch take effect before the list is looked up. The
        // item count is then polled until the loaded rows arrive, and a further frame run lays
        // them out so that openRow finds view holders.
        runFrames(Duration.ofMillis(50));
        final RecyclerView list = (RecyclerView) weixin.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        runFrames(Duration.ofMillis(100));
        return list;
    }

    private static <T> T openRow(Weixin_Mian_Activity weixin, RecyclerView list, int position, Class<T> detail, String id) {
        // ll_parent is the clickable part of a row. No detail screen starts by itself, so the
        // intent is taken from the shadow and checked for class, id and request code 7 before it
        // is used to build the detail.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_parent).performClick();
        ShadowActivity.IntentForResult started = shadowOf(weixin).getNextStartedActivityForResult();
        assertEquals(detail.getName(), started.intent.getComponent().getClassName());
        assertEquals(id, started.intent.getStringExtra("id"));
        assertEquals(7, started.requestCode);
        // The raw Class lets one helper build either detail type; the cast back to T matches the
        // detail class that was passed in.
        return (T) Robolectric.buildActivity((Class) detail, started.intent).setup().get();
    }

    @Test
    public void theComplaintTabListsComplaintsAndARowShowsItsRecord() {
        Weixin_Mian_Activity weixin = openWeixin();
        RecyclerView list = showTab(weixin, R.id.tab_complaint, 2);
        View root = weixin.getWindow().getDecorView();
        String shown = shownText(root);
        // One row is the complaint that is not accepted, answered or finished; its address shows
        // the store name, four spaces, then the room with its letter in brackets.
        assertTrue(shown, shown.contains("西湖店    古墩路66号2-602 [A]") && shown.contains("刘洋") && shown.contains("隔壁房间晚上太吵"));
        assertTrue(shown, shown.contains("未受理") && shown.contains("未回复") && shown.contains("未完成"));
        // The other row is accepted and answered, and its address has no room letter.
        assertTrue(shown, shown.contains("西湖店    文三路88号3-201\n") && shown.contains("已受理") && shown.contains("已回复"));
        // the repair page is hidden, not gone: back on its tab it shows again
        assertFalse(root.findViewById(R.id.viewpage).isShown());
        weixin.findViewById(R.id.tab_fix).performClick();
        runFrames(Duration.ofMillis(50));
        assertTrue(root.findViewById(R.id.viewpage).isShown());

        // newest first: the second row is WXC01
        Weixin_Complaint_Detail_Activity detail = openRow(weixin, list, 1, Weixin_Complaint_Detail_Activity.class, "WXC01");
        // The detail's text is checked line by line: the title, the tenant, the content, both
        // states on one line, and the reply.
        String record = shownText(detail.getWindow().getDecorView());
        assertTrue(record, record.contains("投诉详情") && record.contains("租客：陈伟") && record.contains("投诉内容：楼道灯坏了一周还没人来修"));
        assertTrue(record, record.contains("状态：已受理  已完成") && record.contains("回复：已安排电工明天上门更换"));
    }

    @Test
    public void theLandlordTabListsOpinionsAndARowShowsItsRecord() {
        Weixin_Mian_Activity weixin = openWeixin();
        RecyclerView list = showTab(weixin, R.id.tab_landlord, 2);
        String shown = shownText(weixin.getWindow().getDecorView());
        assertTrue(shown, shown.contains("郑海") && shown.contains("希望每季度安排一次房屋检查") && shown.contains("未回复"));
        assertTrue(shown, shown.contains("孙建国") && shown.contains("已回复\n李娜"));
        // The landlord tab must not still show a complaint's text, so switching tabs replaces the
        // rows rather than adding to them.
        assertFalse(shown, shown.contains("隔壁房间晚上太吵"));

        Weixin_Landlord_Opinion_Detail_Activity detail = openRow(weixin, list, 1, Weixin_Landlord_Opinion_Detail_Activity.class, "WXL01");
        String record = shownText(detail.getWindow().getDecorView());
        assertTrue(record, record.contains("房东意见详情") && record.contains("房屋：西湖店    文三路88号3-201") && record.contains("房东：孙建国"));
        assertTrue(record, record.contains("意见：本月房租晚到账三天") && record.contains("回复：已与财务核实，下月起按时打款（李娜）"));

        // an id the list has not loaded shows no record
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), Weixin_Landlord_Opinion_Detail_Activity.class).putExtra("id", "WXL99");
        Weixin_Landlord_Opinion_Detail_Activity none = Robolectric.buildActivity(Weixin_Landlord_Opinion_Detail_Activity.class, unknown).setup().get();
        // The toast is the only sign of the failure; the screen stays open but without a 房东： line.
        assertEquals("获取数据失败，请联系管理员", ShadowToast.getTextOfLatestToast());
        assertFalse(shownText(none.getWindow().getDecorView()).contains("房东："));
    }
}
