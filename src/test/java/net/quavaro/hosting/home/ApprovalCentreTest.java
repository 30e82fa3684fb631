package net.quavaro.hosting.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.context.DictContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The approval centre as the home grid's 待办审批 entry opens it: its three tabs. */
public class ApprovalCentreTest extends BackendTest {

    /** Signs in and loads the dictionaries and permissions as the login screen does. */
    static void signIn() {
        storeSignedInUser();
        DictContext dict = new DictContext(true);
        dict.loginGetcode(null);
        waitFor(() -> dict.ready);
    }

    static ApprovedMainActivity openCentre() {
        signIn();
        Intent intent = new Intent();
        intent.putExtra("roleUrl", "/applyManageContronller/applyList.action");
        intent.putExtra("num", "0");
        return Robolectric.buildActivity(ApprovedMainActivity.class, intent).setup().get();
    }

    static String shown(ApprovedMainActivity a) {
        return shownText(a.getWindow().getDecorView());
    }

    /** Waits until the screen shows every text; says what it shows otherwise. */
    static void see(ApprovedMainActivity a, String... texts) {
        try {
            waitFor(() -> {
                for (String t : texts) {
                    if (!shown(a).contains(t)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("shown:\n" + shown(a) + "\ntoast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theThreeTabsShowTemplatesApplicationsAndRules() {
        ApprovedMainActivity centre = openCentre();
        // tab 0 添加申请: the company's templates
        see(centre, "办公用品申购", "请假");

        // tab 1 审批管理: 张明 may see everyone's applications, newest first (王芳's purchase)
        centre.findViewById(R.id.page_2_layout).performClick();
        see(centre, "门店打印纸和签字笔用完了", "126元", "合同签署申请");

        // tab 2 设置规则: the rule home lists the templates by first-level menu
        centre.findViewById(R.id.page_3_layout).performClick();
        see(centre, "考勤", "采购");
        assertTrue(shown(centre).contains("设置规则"));
    }

    static int rows(ApprovedMainActivity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.swipe_target);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theHeaderSwitchListsTheApplicationsToApprove() {
        ApprovedMainActivity centre = openCentre();
        see(centre, "请假");
        centre.findViewById(R.id.page_2_layout).performClick();
        // everyone's five applications
        waitFor(() -> rows(centre) == 5);

        // 我的审批: the four with 张明 in their chain (not 张明's own purchase, which others approve)
        centre.findViewById(R.id.switch_view).findViewById(R.id.text_right).performClick();
        waitFor(() -> rows(centre) == 4);
        see(centre, "门店打印纸和签字笔用完了");
        assertFalse(shown(centre).contains("带看用的鞋套和钥匙牌"));
    }
}
