package net.quavaro.hosting.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.home.approvalrules.EditApprovalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 设置规则: the rule list opens each template's approver settings; the switch shows the batch page. */
public class ApprovalRuleSettingsTest extends BackendTest {

    static Intent tapRow(ApprovedMainActivity centre, String text) {
        View row = ApprovalFormsTest.find(centre.getWindow().getDecorView(), text);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        runFrames(Duration.ofMillis(50));
        return shadowOf(centre).getNextStartedActivity();
    }

    @Test
    public void theRuleListOpensTheSettingsOfEachGroupAndTheSwitchShowsTheBatchPage() {
        ApprovedMainActivity centre = ApprovalCentreTest.openCentre();
        ApprovalCentreTest.see(centre, "请假");
        centre.findViewById(R.id.page_3_layout).performClick();
        ApprovalCentreTest.see(centre, "考勤", "采购", "办公用品申购");

        // a 考勤 template: the leave-rule screen, with the other 考勤 template as sysId
        Intent leave = tapRow(centre, "请假");
        assertEquals(SettingLeaveRuleActivity.class.getName(), leave.getComponent().getClassName());
        assertEquals("AT02", leave.getStringExtra("modleId"));
        assertEquals("AT01", leave.getStringExtra("sysId"));

        // any other template: the stores, searched by name; 按角色 opens the roles of the store
        Intent other = tapRow(centre, "办公用品申购");
        assertEquals(SettingOtherRuleActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("AT03", other.getStringExtra("modleId"));
        SettingOtherRuleActivity stores = Robolectric.buildActivity(SettingOtherRuleActivity.class, other).setup().get();
        ListView list = (ListView) stores.findViewById(R.id.listview);
        int all = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        assertTrue(all >= 2);
        ((EditText) stores.findViewById(R.id.tab_search_et)).setText("滨江");
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent roles = shadowOf(stores).getNextStartedActivity();
        assertEquals(EditApprovalActivity.class.getName(), roles.getComponent().getClassName());
        // 按人员: the approver picker for that store
        stores.findViewById(R.id.tab_content_cb2).performClick();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent people = shadowOf(stores).getNextStartedActivity();
        assertEquals(RuleBaseChoosePeopleActivity.class.getName(), people.getComponent().getClassName());
        assertEquals("AT03", people.getStringExtra("applymenuid"));

        // the header switch: 批量修改审批人 lists every template
        centre.findViewById(R.id.content_switch).findViewById(R.id.text_right).performClick();
        runFrames(Duration.ofMillis(300));
        ApprovalCentreTest.see(centre, "违约收房", "合同签署");
        ListView batch = (ListView) centre.findViewById(R.id.store_lv);
        waitFor(() -> batch.getAdapter().getCount() == 9);
        // a template's approvers for the user's store: the store's id, as the other rule screens send it
        batch.performItemClick(null, 0, 0);
        Intent batchPeople = shadowOf(centre).getNextStartedActivity();
        assertEquals(RuleBaseChoosePeopleActivity.class.getName(), batchPeople.getComponent().getClassName());
        assertEquals("S01", batchPeople.getStringExtra("store"));
    }
}
