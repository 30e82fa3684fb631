/*
 * Builds and shows an AlertDialog holding a DatePicker and a 24-hour TimePicker, both seeded from
 * one Calendar that starts at initDateTime or at the current time. Every picker change is written
 * into that Calendar and the dialog title is redrawn from it, so the title always shows the choice
 * not yet confirmed. The positive button writes the same formatted text into the TextView and
 * then, if the activity implements OnSureListener, hands it that view. dateTimePicKDialog must run
 * first, since dialog stays null until it does.
 */
package net.quavaro.hosting.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import net.quavaro.hosting.R;

/**
 * Date and time picker dialog that writes "yyyy-MM-dd HH:mm" into a TextView. After "设置" the
 * activity hears of it through OnSureListener when it implements that interface.
 */
public class DateTimePickerDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    public interface OnSureListener {
        void onSureListener(View view);
    }

    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    private Activity activity;
    private String initDateTime;
    /**
     * Shared by both pickers, the title and the result. When initDateTime is null, a second
     * dateTimePicKDialog on the same instance starts from the last picked value.
     */
    private Calendar calendar = Calendar.getInstance();
    private AlertDialog dialog;

    /**
     * @param initDateTime the date to start from, as "yyyy-MM-dd HH:mm"; null or any other text
     *                     starts from now
     * @param flag         kept as given (every caller passes false); the picker always offers date
     *                     and time
     */
    public DateTimePickerDialogUtil(Activity activity, String initDateTime, boolean flag) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public AlertDialog dateTimePicKDialog(final TextView inputView) {
        if (initDateTime != null) {
            try {
                // Only text matching the pattern parses. A parse failure throws before setTime, so
                // the calendar would stay as it was.
                calendar.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(initDateTime));
            } catch (ParseException e) {
                // Unparseable text falls back to a fresh current time rather than a value left
                // over from an earlier call.
                calendar = Calendar.getInstance();
            }
        }
        View layout = LayoutInflater.from(activity).inflate(R.layout.common_datetime_picker, null);
        DatePicker datePicker = (DatePicker) layout.findViewById(R.id.datepicker);
        TimePicker timePicker = (TimePicker) layout.findViewById(R.id.timepicker);
        // DatePicker months count from 0, as Calendar.MONTH does, so values pass straight through
        // both ways.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(this);

        // show() returns the dialog, and keeping it here is what lets updateTitle reach it from
        // the picker callbacks.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(format())
                .setView(layout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int whichButton) {
                        inputView.setText(format());
                        if (activity instanceof OnSureListener) {
                            ((OnSureListener) activity).onSureListener(inputView);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return dialog;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // This set call leaves the hour and minute already chosen untouched.
        calendar.set(year, monthOfYear, dayOfMonth);
        updateTitle();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        updateTitle();
    }

    private void updateTitle() {
        // A change reported before dialog is assigned only updates the calendar.
        if (dialog != null) {
            dialog.setTitle(format());
        }
    }

    private String format() {
        // A new formatter is built on each call, so no formatter instance is shared between calls.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(calendar.getTime());
    }
}
