/*
 * Exercises shared widgets inside a bare Activity that is rebuilt before every test: the date
 * picker dialog, the two two-sided switches, the multiple-choice dialog, the irregular payment
 * rows, the add-picture grid adapter and the photo picker. Listeners append short strings to
 * calls, so each test checks both which callbacks fired and their order. The main looper is idled,
 * or runFrames used, wherever layout or an animation must finish before sizes, positions or child
 * views can be read. Dialogs are reached through ShadowDialog and started screens through the
 * shadow activity's started-intent queues.
 */
package net.quavaro.hosting.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonViewsTest extends BackendTest {

    private Activity activity;
    /** What the listeners were called with, in order. */
    private final ArrayList<String> calls = new ArrayList<>();

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void datePickerKeepsTheConfirmedDateAndDropsACancelledOne() {
        // The listener gets true from confirm and false from cancel, as the two entries asserted
        // at the end show.
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.HoloNotice, flag -> calls.add("ok " + flag));
        // Months are zero-based as in DatePicker, so 2 is March; the last argument true keeps the
        // day column, which false hides in the month picker test.
        dialog.init(2024, 2, 15, true);
        dialog.show();
        DatePicker picker = (DatePicker) dialog.findViewById(R.id.datePicker);
        assertEquals("2024-2-15", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
        picker.updateDate(2024, 5, 1);
        dialog.findViewById(R.id.notice_ok).performClick();
        assertFalse(dialog.isShowing());
        // The dialog's own getters report the confirmed date in the same zero-based form, so 5 is
        // June.
        assertEquals("2024-5-1", dialog.getYear() + "-" + dialog.getMonth() + "-" + dialog.getDay());

        // shown again it starts at the confirmed date; a cancelled change is dropped
        dialog.show();
        // On reopening, the picker starts from the confirmed June date, not from the original
        // March one.
        assertEquals(5, picker.getMonth());
        picker.updateDate(2025, 0, 9);
        dialog.findViewById(R.id.notice_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("2024-5-1", dialog.getYear() + "-" + dialog.getMonth() + "-" + dialog.getDay());
        assertEquals(Arrays.asList("ok true", "ok false"), calls);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aMonthPickerHidesTheDayColumn() {
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.HoloNotice, flag -> { });
        dialog.init(2024, 2, 1, false);
        dialog.show();
        View picker = dialog.findViewById(R.id.datePicker);
        // The day, month and year spinners are system views, so their ids are looked up by name in
        // the android package.
        assertEquals(View.GONE, picker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(Resources.getSystem().getIdentifier("month", "id", "android")).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(Resources.getSystem().getIdentifier("year", "id", "android")).getVisibility());
    }

    /**
     * Taps right, then left, then sets the right side from code (which reports nothing); the
     * highlight is half as wide as the switch and slides to the chosen side.
     */
    private void switchSides(LinearLayout switchView, Consumer<Boolean> setChecked) {
        // Shared by both switch classes: frames are run so layout has measured the widths before
        // they are compared.
        activity.setContentView(switchView);
        runFrames(Duration.ofMillis(200));
        View parent = switchView.findViewById(R.id.switch_parent);
        TextView top = (TextView) switchView.findViewById(R.id.text_top);
        assertTrue(top.getWidth() > 0);
        // The highlight must be measured, since a 0 width would make the half-width check
        // meaningless.
        assertEquals(parent.getWidth() / 2, top.getWidth());

        switchView.findViewById(R.id.text_right).performClick();
        runFrames(Duration.ofMillis(300));
        assertEquals("信息录入时间", top.getText().toString());
        // After the 300 ms animation the highlight sits one half-width to the right; 0.5 allows
        // for float rounding.
        assertEquals(parent.getWidth() / 2, top.getTranslationX(), 0.5f);

        switchView.findViewById(R.id.text_left).performClick();
        runFrames(Duration.ofMillis(300));
        assertEquals("合同开始时间", top.getText().toString());
        assertEquals(0, top.getTranslationX(), 0.5f);

        // setChecked(false) moves to the right side without calling the listener, so calls keeps
        // only the two tapped entries: 2 for the right side, 1 for the left.
        setChecked.accept(false);
        assertEquals("信息录入时间", top.getText().toString());
        assertEquals(Arrays.asList("2 信息录入时间", "1 合同开始时间"), calls);
    }

    @Test
    public void switchViewReportsTheTappedSide() {
        SwitchView view = new SwitchView(activity);
        view.setString("合同开始时间", "信息录入时间");
        view.setmOnSwitchListener((index, title) -> calls.add(index + " " + title));
        switchSides(view, view::setChecked);
    }

    @Test
    public void miniTextSizeSwitchViewReportsTheTappedSide() {
        MiniTextSizeSwitchView view = new MiniTextSizeSwitchView(activity);
        view.setString("合同开始时间", "信息录入时间");
        view.setmOnSwitchListener((index, title) -> calls.add(index + " " + title));
        switchSides(view, view::setChecked);
    }

    @Test
    public void multipleDialogTogglesTheCallersCheckListAndCallsBackOnOk() {
        ArrayList<String> checked = new ArrayList<>(Arrays.asList("false", "true", "false"));
        MultipleDialog dialog = new MultipleDialog(activity, R.style.HoloNotice, () -> calls.add("ok"));
        // The checked list is the caller's own strings; the dialog flips those entries in place
        // rather than keeping a copy, which the next checks rely on.
        dialog.init(new ArrayList<>(Arrays.asList("整租", "合租", "集中")), new ArrayList<>(Arrays.asList("1", "2", "3")),
                checked, true);
        dialog.show();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        // shownText walks the dialog's views, so this pins the title, the three labels and both
        // buttons in on-screen order.
        assertEquals("请选择\n整租\n合租\n集中\n取消\n确定\n", shownText(dialog.getWindow().getDecorView()));
        ListView list = (ListView) dialog.findViewById(R.id.listView);
        // Item 0 goes from "false" to "true" and item 1 from "true" to "false", read straight from
        // the caller's list.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        assertEquals(Arrays.asList("true", "false", "false"), checked);

        // Cancel closes without a callback; only the later OK adds "ok", so calls ends with one
        // entry.
        dialog.findViewById(R.id.notice_cancel).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.notice_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("ok"), calls);
    }

    @Test
    public void irregularItemPicksDatesFillsTheEndFromThePayWayAndDeletes() {
        Intent intent = new Intent(activity, Rent_Irregular_Payment_Activity.class)
                .putExtra("starttime", "2024-01-01").putExtra("endtime", "2024-12-31");
        Rent_Irregular_Payment_Activity screen = Robolectric.buildActivity(Rent_Irregular_Payment_Activity.class, intent)
                .setup().get();
        LinearLayout container = (LinearLayout) screen.findViewById(R.id.container);
        View row = container.getChildAt(0);
        TextView payTime = (TextView) row.findViewById(R.id.paytime);
        TextView date2 = (TextView) row.findViewById(R.id.date2);
        // The first row starts on the starttime extra.
        assertEquals("2024-01-01", ((TextView) row.findViewById(R.id.date1)).getText().toString());

        // 季付: the period ends three months on
        ((Spinner) row.findViewById(R.id.paysp)).setSelection(3);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("2024-03-31", date2.getText().toString());

        date2.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2024, 3, 15);
        picker.findViewById(R.id.notice_ok).performClick();
        assertEquals("2024-04-15", date2.getText().toString());

        payTime.performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2024, 0, 5);
        // Cancel leaves the pay date at its default, which equals the row's start date.
        picker.findViewById(R.id.notice_cancel).performClick();
        assertEquals("2024-01-01", payTime.getText().toString());

        // A new row starts the day after the previous row ends, so 2024-04-15 gives 2024-04-16.
        screen.findViewById(R.id.addbtn).performClick();
        assertEquals(2, container.getChildCount());
        assertEquals("2024-04-16", ((TextView) container.getChildAt(1).findViewById(R.id.date1)).getText().toString());
        container.getChildAt(1).findViewById(R.id.delete).performClick();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void addPicGridPreviewsAddsAndDeletes() {
        ArrayList<String> pics = new ArrayList<>(Arrays.asList("http://127.0.0.1:18080/upload/menu/menu.png",
                "http://127.0.0.1:18080/upload/head/U001.png"));
        Adapter_CommonAddPic adapter = new Adapter_CommonAddPic(activity, pics, true, true, 0, 0, 4,
                R.mipmap.deliveryorderdetai_add_default, new Adapter_CommonAddPic.OnItemDelete() {
            @Override
            public void deleted(int position) {
                calls.add("deleted " + position);
            }

            @Override
            public void addPic() {
                calls.add("addPic");
            }
        });
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, 4));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        // Two pictures plus the trailing add tile make 3 children, and only the pictures show a
        // delete icon.
        assertEquals(3, rv.getChildCount());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.delete_iv).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.delete_iv).getVisibility());

        // The add tile reports addPic and a delete icon reports its position; the callbacks fire
        // in tap order.
        rv.getChildAt(2).findViewById(R.id.pic_iv).performClick();
        rv.getChildAt(0).findViewById(R.id.delete_iv).performClick();
        assertEquals(Arrays.asList("addPic", "deleted 0"), calls);

        // With the limit at 2 and two pictures present, the add tile refuses with a toast and
        // calls no listener, so calls stays at 2 entries.
        adapter.setMax(2);
        rv.getChildAt(2).findViewById(R.id.pic_iv).performClick();
        assertEquals("不能再添加了!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, calls.size());

        // Tapping a picture opens the preview at that index with the full URL list.
        rv.getChildAt(1).findViewById(R.id.pic_iv).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_PreviewPicture.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("selectpage", -1));
        assertEquals(pics, preview.getStringArrayListExtra("urls"));
    }

    /**
     * Writes a small 40 by 30 JPEG into dir and returns its path, so the picker is given real
     * image files.
     */
    private static String picture(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void photoPickerAddsAlbumPicturesAndPreviewsThem() throws IOException {
        CustomerPhotoPicker picker = new CustomerPhotoPicker(activity, 9);
        activity.setContentView(picker.getView());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        GridView grid = (GridView) picker.getView().findViewById(R.id.gridView);
        // An empty picker holds only the "add" marker, which is always kept last.
        assertEquals(Arrays.asList("add"), picker.getImageList());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("从相册选择\n拍照\n取消\n", shownText(chooser.getWindow().getDecorView()));
        // The album button closes the chooser and asks for up to 9 pictures, the limit given to
        // the constructor, under REQUEST_CAMERA_CODE.
        chooser.findViewById(R.id.select_photo_btn).performClick();
        assertFalse(chooser.isShowing());
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CustomerPhotoPicker.REQUEST_CAMERA_CODE, album.requestCode);
        assertEquals(9, album.intent.getIntExtra("max_total", -1));

        File dir = activity.getFilesDir();
        // setResult is fed the album's answer directly, standing in for the activity result that
        // would carry the selection.
        picker.setResult(CustomerPhotoPicker.REQUEST_CAMERA_CODE, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(picture(dir, "a.jpg"), picture(dir, "b.jpg")))));
        // The pictures are added asynchronously, two entries and then "add" again, so the size is
        // waited on before the list is read.
        waitFor(() -> picker.getImageList().size() == 3);
        ArrayList<String> chosen = new ArrayList<>(picker.getImageList().subList(0, 2));
        assertEquals("add", picker.getImageList().get(2));
        assertTrue(new File(chosen.get(0)).isFile());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(3, grid.getChildCount());

        // a tap on a picture previews the pictures (without the add tile); the preview keeps one
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CustomerPhotoPicker.REQUEST_PREVIEW_CODE, preview.requestCode);
        assertEquals(1, preview.intent.getIntExtra("current_item", -1));
        assertEquals(chosen, preview.intent.getStringArrayListExtra("photos"));
        // The preview result replaces the picture list, so keeping only the second picture leaves
        // it followed by "add".
        picker.setResult(CustomerPhotoPicker.REQUEST_PREVIEW_CODE, new Intent().putStringArrayListExtra("preview_result",
                new ArrayList<>(chosen.subList(1, 2))));
        assertEquals(Arrays.asList(chosen.get(1), "add"), picker.getImageList());
    }
}
