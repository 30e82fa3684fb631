/*
 * Checks the 报修 and 登记保洁 forms as a house detail opens them. Each test fills a form step by step
 * and taps save at points where required fields are still missing, checking the refusal toast each
 * time. When the form finally finishes, the test reads the newest maintains record stored for
 * house H01 and checks the fields that the form choices map to. Taps go through click, so
 * listeners turned off after a tap are back on before the next one.
 */
package net.quavaro.hosting.repair;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendServer;
import server.Records;

import static net.quavaro.hosting.repair.RepairTest.signIn;
import static org.junit.Assert.assertEquals;

/** 报修 and 登记保洁 from a house: the forms register a new request of that house. */
public class ApplyFormsTest extends BackendTest {

    /** The extras the whole-rent house detail passes for its tenant. */
    private static Intent from(Class<?> screen, String repairtype) {
        // Every extra goes in one Bundle so both forms get the same tenant and house; an empty
        // roomid with leasetype "housing" is what a whole-rent house passes.
        Bundle bundle = new Bundle();
        bundle.putString("tenantsId", "TN01");
        bundle.putString("tenantsName", "陈伟");
        bundle.putString("tenantsPhone", "13900000001");
        bundle.putString("housingId", "H01");
        bundle.putString("roomid", "");
        bundle.putString("leasetype", "housing");
        // A null repairtype leaves the key absent, as the cleaning form is started without one.
        if (repairtype != null) {
            bundle.putString("repairtype", repairtype);
        }
        // The intent names the form class explicitly, so Robolectric builds that activity with
        // these extras.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle);
    }

    /** A tap, then frames: the task that turns ButterKnife's listeners on again runs with the next one. */
    private static void click(android.view.View v) {
        v.performClick();
        runFrames(java.time.Duration.ofMillis(100));
    }

    private static JsonObject newest() {
        // Records are taken in store order, so the last match for H01 is the one the save just
        // added; the call fails with an index error if none match.
        List<JsonObject> all = BackendServer.records().where("maintains", "housingId", "H01");
        return all.get(all.size() - 1);
    }

    @Test
    public void aTenantsRepairIsRegisteredAndGivenToTheChosenStaff() {
        signIn();
        Activity_ApplyForRepair form = Robolectric.buildActivity(Activity_ApplyForRepair.class, from(Activity_ApplyForRepair.class, "1")).setup().get();
        GridView staff = (GridView) form.findViewById(R.id.gridview_repairman);
        // The wait needs at least two staff entries because position 1 is picked below.
        waitFor(() -> staff.getAdapter() != null && staff.getAdapter().getCount() >= 2);
        click(form.findViewById(R.id.applyforrepair_save));
        // Saving with no event text is refused before anything is sent.
        assertEquals("请填写报修事件", ShadowToast.getTextOfLatestToast());
        ((CustomInput) form.findViewById(R.id.applyforrepair_event)).setText("热水器不出热水");
        click(form.findViewById(R.id.applyforrepair_save));
        // With text present, the missing duty choice is the next thing refused.
        assertEquals("请选择责任归属", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.duty_selection_2));
        click(form.findViewById(R.id.starttime_selection_3));
        click(form.findViewById(R.id.applyforrepair_repairman_sp));
        // Picks staff position 1; its name is the maintainMan checked at the end.
        staff.performItemClick(null, 1, 1);
        click(form.findViewById(R.id.applyforrepair_save));
        // The form finishes only after a save succeeds, so this also shows that the request went
        // through.
        waitFor(form::isFinishing);
        JsonObject m = newest();
        assertEquals("热水器不出热水", Records.str(m, "maintaiinContent"));
        assertEquals("陈伟", Records.str(m, "clientName"));
        // duty_selection_2 is stored as "2" and starttime_selection_3 as 下午, so each radio's
        // position maps straight to a stored value.
        assertEquals("2", Records.str(m, "liabilityAttribution"));
        assertEquals("李娜", Records.str(m, "maintainMan"));
        assertEquals("0", Records.str(m, "isGet"));
        assertEquals("下午", Records.str(m, "expectedTime"));
    }

    @Test
    public void aCleaningJobNeedsItsTypeAndIsRegisteredUnclaimed() {
        signIn();
        Activity_ApplyForClean form = Robolectric.buildActivity(Activity_ApplyForClean.class, from(Activity_ApplyForClean.class, null)).setup().get();
        ((CustomInput) form.findViewById(R.id.applyforclean_event)).setText("退租保洁");
        click(form.findViewById(R.id.duty_selection_1));
        click(form.findViewById(R.id.applyforclean_save));
        // The cleaning form accepts event text and duty but still refuses to save without a
        // cleaning type.
        assertEquals("请选择保洁类型", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.type_selection_1));
        click(form.findViewById(R.id.applyforclean_save));
        waitFor(form::isFinishing);
        JsonObject m = newest();
        assertEquals("退租保洁", Records.str(m, "maintaiinContent"));
        assertEquals("clean", Records.str(m, "maintainTypeStatus"));
        // Choosing type_selection_1 stores maintaintype "3"; together with maintainTypeStatus
        // "clean", this marks the record as a cleaning job.
        assertEquals("3", Records.str(m, "maintaintype"));
        assertEquals("1", Records.str(m, "isGet"));
    }
}
