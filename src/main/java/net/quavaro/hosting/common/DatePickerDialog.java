/*
 * A date dialog that keeps a confirmed date and a pending date in static fields, so every instance
 * shares them. A caller sets both through init or clockInit before showing the dialog. onStart
 * loads the confirmed date into the picker, and each change in the picker updates the pending
 * date. OK copies pending into confirmed before telling the listener, and the getters return the
 * confirmed date.
 */
package net.quavaro.hosting.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.SetButton;

public class DatePickerDialog extends Dialog {

    /**
     * Confirmed date, read by the getters and used to seed the picker in onStart; the month is
     * passed to DatePicker unchanged, so it follows DatePicker's zero-based month numbering.
     */
    private static int tyear = 0;
    private static int tmonth = 1;
    private static int tday = 1;
    /**
     * Pending date tracked as the user scrolls; only OK promotes it to the confirmed date.
     */
    private static int tmpYear = 0;
    private static int tmpMonth = 1;
    private static int tmpDay = 1;
    private boolean showDay = true;
    /**
     * Set only by clockInit and read only in onCreate, which runs once on the first show, so
     * changing it later does not alter the limit of a dialog already shown.
     */
    private boolean setLitmit = false;
    private Context mContext;
    private datePickerDialogInterface mListener;
    private DatePicker datePicker;
    private TextView cancelBtn;
    private TextView okBtn;

    public DatePickerDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The only constructor that takes a listener; with the other two, OK and Cancel still dismiss
     * the dialog but notify no one.
     */
    public DatePickerDialog(Context context, int theme, datePickerDialogInterface listener) {
        super(context, theme);
        mContext = context;
        mListener = listener;
    }

    public DatePickerDialog(Context context, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Clog.log("dialog on created");
        super.onCreate(bundle);
        // The dialog is not cancelable, so only the two buttons close it.
        this.setCancelable(false);
        this.setContentView(R.layout.utils_dialog_datechoose);

        datePicker = (DatePicker) this.findViewById(R.id.datePicker);
        cancelBtn = (TextView) this.findViewById(R.id.notice_cancel);
        okBtn = (TextView) this.findViewById(R.id.notice_ok);
        SetButton.setTextView(cancelBtn, R.drawable.btn_bluelighter, R.drawable.btn_bluedarkdown);
        SetButton.setTextView(okBtn, R.drawable.btn_bluelighter, R.drawable.btn_bluedarkdown);
        cancelBtn.setOnClickListener(clickListener);
        okBtn.setOnClickListener(clickListener);
        if (setLitmit) {
            // Caps the picker at the current moment, so no future date can be chosen.
            datePicker.setMaxDate(System.currentTimeMillis());
        }
    }

    /**
     * Sets the pending date to the same value, so pressing OK without scrolling keeps this date.
     */
    public void init(int year, int month, int day, boolean show) {
        tyear = year;
        tmonth = month;
        tday = day;
        tmpYear = year;
        tmpMonth = month;
        tmpDay = day;
        showDay = show;
    }

    public void clockInit(int year, int month, int day, boolean show, boolean setLimit) {
        tyear = year;
        tmonth = month;
        tday = day;
        tmpYear = year;
        tmpMonth = month;
        tmpDay = day;
        showDay = show;
        setLitmit = setLimit;
    }

    @Override
    public void onStart() {
        // Runs on every show, so the picker reopens at the last confirmed date and any unconfirmed
        // scrolling is lost.
        datePicker.init(tyear, tmonth, tday, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                tmpYear = year;
                tmpMonth = monthOfYear;
                tmpDay = dayOfMonth;
            }
        });
        if (!showDay) {
            // Hides the third child of the first inner group, which depends on the internal view
            // layout of the platform's spinner-style DatePicker.
            ViewGroup datePicker1 = (ViewGroup) datePicker.getChildAt(0);
            //控制序列-要隐藏日期
            ViewGroup day = (ViewGroup) datePicker1.getChildAt(0);
            View da = (View) day.getChildAt(2);
            da.setVisibility(View.GONE);

        }
    }

    /**
     * Cancel leaves the confirmed date unchanged. OK copies the pending date before notifying.
     * Both dismiss the dialog, so showing it again runs onStart and resets the picker.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.notice_cancel:
                    if (mListener != null) {
                        mListener.onDatePickerClick(false);
                    }
                    DatePickerDialog.this.dismiss();
                    break;
                case R.id.notice_ok:
                    tyear = tmpYear;
                    tmonth = tmpMonth;
                    tday = tmpDay;
                    if (mListener != null) {
                        mListener.onDatePickerClick(true);
                    }
                    DatePickerDialog.this.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public int getYear() {
        return tyear;
    }

    public int getMonth() {
        return tmonth;
    }

    public int getDay() {
        return tday;
    }

    /**
     * flag is true for OK and false for Cancel; by the time OK is reported, the getters already
     * return the new date.
     */
    public interface datePickerDialogInterface {
        public void onDatePickerClick(boolean flag);
    }

    /**
     * Formats the first day of the current month as yyyy-MM-dd and passes that string to
     * Ctime.toMill; adding 0 months leaves the date unchanged.
     */
    private long getFistDayOfMonth() {
        SimpleDateFormat    sdf    =   new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        ca.add(Calendar.MONTH, 0);
        ca.set(Calendar.DATE, 1);
        Date first = ca.getTime();
        String firstDay = sdf.format(first);
        return Ctime.toMill(firstDay);
    }

    /**
     * Moves to the last day of the current month through getActualMaximum, for example day 30 in a
     * 30-day month, then converts it the same way as the first day.
     */
    private long getLastDayOfMonth() {
        SimpleDateFormat    sdf    =   new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.DATE, ca.getActualMaximum(Calendar.DATE));
        Date last = ca.getTime(); //结果
        String lastDay = sdf.format(last);
        return Ctime.toMill(lastDay);
    }

}
