/*
 * Reaches the contract expiry lists from the 统计 screen, opens a row's detail, and adds a follow-up
 * there. openList clicks an entry of DataTotalActivity's list, checks the isHost extra and builds
 * the activity it started. openRow lays the list out, clicks a row and builds the detail from the
 * intent started for a result. The detail loads follow-up notes from the records held by
 * BackendServer. Saving a note returns the row's position as the result.
 */
package net.quavaro.hosting.datareport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contract expiry lists of the 统计 screen and their detail. */
public class ExpirationOfContractTest extends BackendTest {

    /**
     * Signs in on each call. The default passed to getBooleanExtra is the opposite of the expected
     * value, so the assertion also fails when the extra is absent. In these tests, position 5
     * leads to the renter list and position 7 to the owner list.
     */
    private static Activity_ExpirationOfContract openList(int position, boolean isHost) {
        storeSignedInUser();
        DataTotalActivity reports = Robolectric.buildActivity(DataTotalActivity.class).setup().get();
        ListView entries = (ListView) reports.findViewById(R.id.listView);
        entries.performItemClick(entries.getChildAt(position), position, position);
        Intent started = shadowOf(reports).getNextStartedActivity();
        assertEquals(Activity_ExpirationOfContract.class.getName(), started.getComponent().getClassName());
        assertEquals(isHost, started.getBooleanExtra("isHost", !isHost));
        return Robolectric.buildActivity(Activity_ExpirationOfContract.class, started).setup().get();
    }

    private static Activity openRow(Activity list, RecyclerView rv, int row) {
        // Measuring and laying out the list in a 1080 by 4000 box binds its rows, so
        // findViewHolderForAdapterPosition finds the clicked one.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_ll).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // The detail is started for a result with request code 7 and carries the row's index as
        // position, which it sends back when a note is saved.
        assertEquals(7, started.requestCode);
        assertEquals(ExpirationOfContractDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(row, started.intent.getIntExtra("position", -1));
        return Robolectric.buildActivity(ExpirationOfContractDetailActivity.class, started.intent).setup().get();
    }

    @Test
    public void rentersWhoseLeaseEndsSoonAreListedAndARowOpensItsFollowUps() {
        // Adds tenant TN09 of company 1001 to the records before the list opens; with it, the
        // renter list holds two rows.
        JsonObject t = new JsonObject();
        for (String[] kv : new String[][]{{"tenantsId", "TN09"}, {"companyid", "1001"}, {"roomId", "RM04"},
                {"name", "何静"}, {"phone", "13900000009"}, {"leaseStarttime", "-340d"}, {"leaseEndtime", "+20d"},
                {"signingTime", "-341d"}, {"limitYear", "1年"}, {"rentsMoney", "1600"}, {"depositMoney", "1600"},
                {"salesmanName", "王芳"}}) {
            t.addProperty(kv[0], kv[1]);
        }
        BackendServer.records().list("tenants").add(t);
        Activity_ExpirationOfContract list = openList(5, false);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Row 1's detail first waits for its follow-up text, then must also show the renter's name
        // and address.
        Activity detail = openRow(list, rv, 1);
        waitFor(() -> shownText(detail.getWindow().getDecorView()).contains("租客有意续租"));
        String shown = shownText(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("陈伟") && shown.contains("文三路88号"));
    }

    @Test
    public void ownersWhoseHostingEndsSoonAreListedWithTheirDetail() {
        Activity_ExpirationOfContract list = openList(7, true);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        Activity detail = openRow(list, rv, 0);
        waitFor(() -> shownText(detail.getWindow().getDecorView()).contains("业主同意续签一年"));
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("郑海"));
    }

    @Test
    public void aFollowUpAddedOnTheDetailIsShownAndReported() {
        Activity_ExpirationOfContract list = openList(7, true);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        Activity detail = openRow(list, rv, 0);
        waitFor(() -> shownText(detail.getWindow().getDecorView()).contains("业主同意续签一年"));

        // an empty note is refused
        detail.findViewById(R.id.Right).performClick();
        AlertDialog empty = (AlertDialog) ShadowDialog.getLatestDialog();
        empty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "请填写跟进内容".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.Right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText note = findEditText(dialog.getWindow().getDecorView());
        note.setText("已约业主下周面谈");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Once saved, the note is shown on the detail, and the result is RESULT_OK with position
        // 0, the clicked row. The last followUps record holds the note as memoContent.
        waitFor(() -> shownText(detail.getWindow().getDecorView()).contains("已约业主下周面谈"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(0, shadowOf(detail).getResultIntent().getIntExtra("position", -1));
        assertEquals("已约业主下周面谈", Records.str(BackendServer.records().list("followUps")
                .get(BackendServer.records().list("followUps").size() - 1).getAsJsonObject(), "memoContent"));
    }

    /**
     * Depth-first search that returns the first EditText under the view, or null when the tree has
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
