/*
 * Exercises the room-division screen for house H03 of company 1001 against the in-process backend.
 * It covers loading the existing rooms, changing the count, numbering new rooms by the company
 * setting, editing fields through choice dialogs, and saving. open() waits for both the three
 * seeded rooms and the private sortId field, which only the numbering setting's answer fills.
 * Assertions read the DivideRoomAdapter's data list for the model and laid-out RecyclerView rows
 * for widgets. Each test ends by checking the rooms and roomNumberSets records that the save
 * wrote.
 */
package net.quavaro.hosting.share.divide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.share.Bean.RoomInfoBean;
import net.quavaro.hosting.share.adapter.DivideRoomAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import server.BackendServer;
import server.Records;

import static net.quavaro.hosting.repair.RepairTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 分间: a shared house's rooms, their count and numbering, saved back to the house. */
public class DivideRoomsTest extends BackendTest {

    /** Opened as the shared house's detail opens it (house id, company id), its rooms loaded. */
    private static DivideRoomsActivity open() {
        signIn();
        // The screen reads the house id from EXTRA_ACTIVITY and the company id from
        // EXTRA_ACTIVITY1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DivideRoomsActivity.class)
                .putExtra("EXTRA_ACTIVITY", "H03").putExtra("EXTRA_ACTIVITY1", "1001");
        DivideRoomsActivity divide = Robolectric.buildActivity(DivideRoomsActivity.class, intent).setup().get();
        // The rooms and the numbering setting come from separate answers, so both must be in
        // before a test starts.
        waitFor(() -> rooms(divide).size() == 3 && numberingLoaded(divide));
        runFrames(Duration.ofMillis(200));
        return divide;
    }

    private static List<RoomInfoBean> rooms(DivideRoomsActivity divide) {
        // Reads the rooms as the screen holds them, unsaved new ones included.
        return ((DivideRoomAdapter) ((RecyclerView) divide.findViewById(R.id.divideRoomList_recycler)).getAdapter()).getDataList();
    }

    /** The numbering setting's id, which only the setting's answer fills in. */
    private static boolean numberingLoaded(DivideRoomsActivity divide) throws Exception {
        Field f = DivideRoomsActivity.class.getDeclaredField("sortId");
        f.setAccessible(true);
        // Reads a private field by reflection, so renaming sortId breaks this check.
        return f.get(divide) != null;
    }

    private static View row(DivideRoomsActivity divide, int position) {
        runFrames(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition returns a holder only for laid-out rows, so frames run
        // first. A position with no laid-out row gives null and throws here.
        return ((RecyclerView) divide.findViewById(R.id.divideRoomList_recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an entry of the open choice dialog. */
    private static void choose(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.dialog_couponName_recycler);
        runFrames(Duration.ofMillis(100));
        // Positions are those of the open list: in the toilet dialog 1 is 无, and in the count
        // dialog 4 is 5间.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static JsonObject room(String number) {
        // Returns the H03 room whose roomNumber matches exactly, or null if none does.
        for (JsonObject r : BackendServer.records().where("rooms", "houseid", "H03")) {
            if (Records.str(r, "roomNumber").equals(number)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void aRoomIsAddedToTheHouseAndSaved() {
        DivideRoomsActivity divide = open();
        EditText count = (EditText) divide.findViewById(R.id.divideNumber_edit);
        // The count field starts at the house's three existing rooms.
        assertEquals("3", count.getText().toString());
        assertEquals("A", ((EditText) row(divide, 0).findViewById(R.id.itemRoomNumber_edit)).getText().toString());
        assertEquals("有", ((TextView) row(divide, 0).findViewById(R.id.itemWC_tv)).getText().toString());
        assertEquals("无", ((TextView) row(divide, 1).findViewById(R.id.itemWC_tv)).getText().toString());
        // rooms the house already has can be neither deleted nor renumbered
        assertEquals(View.INVISIBLE, row(divide, 0).findViewById(R.id.itemDeleteRoom_img).getVisibility());

        // The four-room shortcut appends one row. In these tests setVal 1 means numbers, 2 letters
        // and 3 manual, and the seeded value is 1.
        divide.findViewById(R.id.divideFourRoom_tv).performClick();
        assertEquals(4, rooms(divide).size());
        assertEquals("4", count.getText().toString());
        // numbered as the company's setting says (numbers), after the rooms there are
        assertEquals("4", rooms(divide).get(3).getRoomNumber());
        assertEquals(View.VISIBLE, row(divide, 3).findViewById(R.id.itemDeleteRoom_img).getVisibility());

        // no room has a toilet from the second one on
        row(divide, 1).findViewById(R.id.itemWC_tv).performClick();
        // The choice applies to row 1 and every row after it, while row 0 keeps 有.
        choose(1); // 无
        assertEquals("有", rooms(divide).get(0).getToilet());
        assertEquals("无", rooms(divide).get(3).getToilet());
        // the layout comes from the dictionary
        row(divide, 3).findViewById(R.id.itemHouseType_tv).performClick();
        choose(1); // 两室一厅
        assertEquals("两室一厅", ((TextView) row(divide, 3).findViewById(R.id.itemHouseType_tv)).getText().toString());

        // the new room has no area yet
        runFrames(Duration.ofMillis(100));
        divide.findViewById(R.id.divideSave_btn).performClick();
        // Save checks each row's area. The new row's empty area stops it with a toast during the
        // click, and the screen stays open.
        assertEquals("请填写房间面积大小", ShadowToast.getTextOfLatestToast());
        assertFalse(divide.isFinishing());

        ((EditText) row(divide, 3).findViewById(R.id.itemRoomAcreage_edit)).setText("12.5");
        ((EditText) row(divide, 3).findViewById(R.id.itemRoomOrientation_edit)).setText("朝南");
        runFrames(Duration.ofMillis(100));
        divide.findViewById(R.id.divideSave_btn).performClick();
        waitFor(divide::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(divide).getResultCode());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        assertEquals(4, BackendServer.records().where("rooms", "houseid", "H03").size());
        JsonObject added = room("4");
        assertEquals("12.5", Records.str(added, "insideSpace"));
        assertEquals("朝南", Records.str(added, "orientation"));
        assertEquals("两室一厅", Records.str(added, "housertype"));
        // New rooms are stored vacant, and in toilet 有 is stored as "1" and 无 as an empty string.
        assertEquals("vacant", Records.str(added, "status"));
        assertEquals("1", Records.str(room("A"), "toilet"));
        assertEquals("", Records.str(room("B"), "toilet"));
        // a room whose layout was not chosen keeps its own
        assertEquals("主卧", Records.str(room("A"), "housertype"));
    }

    @Test
    public void theRoomCountStaysAtTheHousesRoomsAndNewRowsCanGoAgain() {
        DivideRoomsActivity divide = open();
        EditText count = (EditText) divide.findViewById(R.id.divideNumber_edit);
        divide.findViewById(R.id.divideFourRoom_tv).performClick();
        assertEquals(4, rooms(divide).size());
        // fewer rooms than the house has: back to its three
        count.setText("2");
        // A count below the existing rooms is raised straight back to three, and no existing row
        // is removed.
        assertEquals("3", count.getText().toString());
        assertEquals(3, rooms(divide).size());

        // picked from the list: 5间
        runFrames(Duration.ofMillis(100));
        divide.findViewById(R.id.divideNumberSelected_img).performClick();
        choose(4);
        assertEquals(5, rooms(divide).size());
        assertEquals("5", count.getText().toString());
        // a new row is deleted with its button
        row(divide, 4).findViewById(R.id.itemDeleteRoom_img).performClick();
        assertEquals(4, rooms(divide).size());
        assertEquals("4", count.getText().toString());
    }

    @Test
    public void theNumberingSettingIsSavedAndRenumbersTheNewRooms() {
        DivideRoomsActivity divide = open();
        // letters picked, then cancelled: the rooms stay numbered
        divide.findViewById(R.id.Right_IMG).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sortLetter_tv).performClick();
        // Cancel drops the letter choice, so setVal stays 1 and the next new room is still
        // numbered.
        ShadowDialog.getLatestDialog().findViewById(R.id.sortCancel_tv).performClick();
        runFrames(Duration.ofMillis(100));
        divide.findViewById(R.id.divideFourRoom_tv).performClick();
        assertEquals("4", rooms(divide).get(3).getRoomNumber());
        assertEquals(1, BackendServer.records().find("roomNumberSets", "id", "CN01").get("setVal").getAsInt());
        runFrames(Duration.ofMillis(100));
        // The three-room shortcut removes the added row again, back to the saved rooms.
        divide.findViewById(R.id.divideThreeRoom_tv).performClick();
        assertEquals(3, rooms(divide).size());

        divide.findViewById(R.id.Right_IMG).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the company numbers its rooms
        assertTrue(dialog.findViewById(R.id.sortNumber_tv).isSelected());
        dialog.findViewById(R.id.sortLetter_tv).performClick();
        assertTrue(dialog.findViewById(R.id.sortLetter_tv).isSelected());
        dialog.findViewById(R.id.sortOk_tv).performClick();
        // OK writes the choice to roomNumberSets record CN01, and waitFor polls until setVal is 2.
        waitFor(() -> BackendServer.records().find("roomNumberSets", "id", "CN01").get("setVal").getAsInt() == 2);

        runFrames(Duration.ofMillis(100));
        divide.findViewById(R.id.divideFourRoom_tv).performClick();
        assertEquals("D", rooms(divide).get(3).getRoomNumber());
        // Letter-numbered rooms cannot be renumbered by hand; manual numbering below allows it.
        assertFalse(rooms(divide).get(3).isAbleToEditRoomNumber());
        // the 21st and 22nd rooms go on with U and V
        ((EditText) divide.findViewById(R.id.divideNumber_edit)).setText("22");
        assertEquals(22, rooms(divide).size());
        assertEquals("T", rooms(divide).get(19).getRoomNumber());
        assertEquals("U", rooms(divide).get(20).getRoomNumber());
        assertEquals("V", rooms(divide).get(21).getRoomNumber());
        // past Z the letters double: the 27th room is AA
        ((EditText) divide.findViewById(R.id.divideNumber_edit)).setText("27");
        assertEquals(27, rooms(divide).size());
        assertEquals("Z", rooms(divide).get(25).getRoomNumber());
        assertEquals("AA", rooms(divide).get(26).getRoomNumber());
    }

    @Test
    public void aRoomNumberTheHouseHasAlreadyIsRefused() {
        DivideRoomsActivity divide = open();
        // manual numbering: new rooms are numbered by hand
        divide.findViewById(R.id.Right_IMG).performClick();
        // Manual numbering saves setVal 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.sortManual_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sortOk_tv).performClick();
        waitFor(() -> BackendServer.records().find("roomNumberSets", "id", "CN01").get("setVal").getAsInt() == 3);

        runFrames(Duration.ofMillis(100));
        divide.findViewById(R.id.divideFourRoom_tv).performClick();
        assertTrue(rooms(divide).get(3).isAbleToEditRoomNumber());
        ((EditText) row(divide, 3).findViewById(R.id.itemRoomNumber_edit)).setText("A");
        ((EditText) row(divide, 3).findViewById(R.id.itemRoomAcreage_edit)).setText("10");
        runFrames(Duration.ofMillis(100));
        ShadowToast.reset();
        divide.findViewById(R.id.divideSave_btn).performClick();
        // Unlike the missing-area toast, this one is awaited; the test then checks that it names
        // the repeated number.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("房间号A重复"));
        assertFalse(divide.isFinishing());
        // Nothing is written: the house still has three rooms and no result intent is set.
        assertEquals(3, BackendServer.records().where("rooms", "houseid", "H03").size());
        assertNull(shadowOf(divide).getResultIntent());
    }
}
