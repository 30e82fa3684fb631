/*
 * Checks that the to-do list shows only notices addressed to the signed-in user. A notice for U002
 * is added and must stay hidden, while the user's own notices appear with the unread prefix.
 * Tapping the first row starts the detail for a result, carrying that notice's id.
 */
package net.quavaro.hosting.total;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The to-do list as the home tab's 流程 entry opens it. */
public class ToDoTest extends BackendTest {

    @Test
    public void theListShowsTheUsersToDosAndOpensOne() {
        storeSignedInUser();
        // Same company, but addressed to U002, so it must not appear in U001's list.
        JsonObject other = new JsonObject();
        other.addProperty("id", "CN90");
        other.addProperty("companyid", "1001");
        other.addProperty("touserid", "U002");
        other.addProperty("title", "别人的待办");
        other.addProperty("content", "李娜的待办");
        other.addProperty("createtime", "-1d");
        other.addProperty("readstatus", "0");
        BackendServer.records().list("companyNotices").add(other);

        Readydo_List_Activity list = Robolectric.buildActivity(Readydo_List_Activity.class).setup().get();
        waitFor(() -> shownText(list.getWindow().getDecorView()).contains("[未读] 待办提醒"));
        String shown = shownText(list.getWindow().getDecorView());
        assertTrue(shown.contains("西湖店 3-201 房租客合同将于本月到期"));
        assertFalse(shown.contains("李娜的待办"));

        ListView listView = (ListView) list.findViewById(R.id.listView);
        shadowOf(listView).performItemClick(0);
        // The list expects a reply from the detail, so the intent is found in the for-result
        // queue.
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        // Compared by class name string, as the component stores it.
        assertEquals("net.quavaro.hosting.total.Readydo_Detial_Activity", next.getComponent().getClassName());
        assertEquals("CN01", next.getStringExtra("id"));
    }
}
