package net.quavaro.hosting.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。Timestamps are milliseconds; texts use the device's time zone.
 * "…ToString" methods turn a millisecond string or long into text, "to…Mill" methods parse text
 * back into milliseconds (0 when the text does not match).
 */
public class Ctime {

    private static final String DATE = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    private static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    /**
     * A millisecond string as text. null gives ""; text that is not a number (a date the server
     * already formatted) is returned as it is.
     */
    private static String formatMs(String ms, String pattern) {
        if (ms == null) {
            return "";
        }
        String s = ms.trim();
        if (!s.matches("-?\\d+")) {
            return ms;
        }
        return format(Long.parseLong(s), pattern);
    }

    private static long parse(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 当前时间 yyyy-MM-dd HH:mm:ss
    public static String getCurrentDateplus() {
        return format(System.currentTimeMillis(), SECOND);
    }

    // 当前时间 yyyy-MM-dd HH:mm
    public static String getCurrentDateplus1() {
        return format(System.currentTimeMillis(), MINUTE);
    }

    // 当前日期 yyyy-MM-dd
    public static String getCurrentDate1() {
        return format(System.currentTimeMillis(), DATE);
    }

    // 时间戳 -> yyyy-MM-dd
    public static String getTimestampToString(String ms) {
        return formatMs(ms, DATE);
    }

    // 时间戳 -> yyyy-MM-dd HH:mm
    public static String getTimestampToString1(String ms) {
        return formatMs(ms, MINUTE);
    }

    // 时间戳 -> yyyy-MM-dd HH:mm
    public static String getDetailTimeToString(String ms) {
        return formatMs(ms, MINUTE);
    }

    // 时间戳 -> yyyy-MM-dd HH:mm:ss
    public static String getAllDetailTimeToString(String ms) {
        return formatMs(ms, SECOND);
    }

    // yyyy-MM-dd
    public static String getDateToString1(long ms) {
        return format(ms, DATE);
    }

    // yyyy-MM-dd HH:mm
    public static String getDateToString2(long ms) {
        return format(ms, MINUTE);
    }

    // yyyy-MM
    public static String getDateToString4(long ms) {
        return format(ms, "yyyy-MM");
    }

    /**
     * "今天 HH:mm" or "昨天 HH:mm" for today and yesterday, otherwise "yyyy-MM-dd HH:mm".
     */
    public static String getTodayYesterdayDate(long ms) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        long day = 24L * 60 * 60 * 1000;
        if (ms >= start && ms < start + day) {
            return "今天 " + format(ms, "HH:mm");
        } else if (ms >= start - day && ms < start) {
            return "昨天 " + format(ms, "HH:mm");
        }
        return format(ms, MINUTE);
    }

    // 星期几
    public static String getWeek(long ms) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    // yyyy-MM-dd -> 毫秒
    public static long toMill(String date) {
        return parse(date, DATE);
    }

    // yyyy-MM-dd HH:mm:ss -> 毫秒
    public static long toAllMill(String time) {
        return parse(time, SECOND);
    }

    // yyyy-MM-dd HH:mm -> 毫秒
    public static long toAllMill1(String time) {
        return parse(time, MINUTE);
    }

    /**
     * The calendar moved on by the given number of months (the same calendar is returned).
     */
    public static Calendar getDateOfPointMonth(Calendar calendar, int months) {
        calendar.add(Calendar.MONTH, months);
        return calendar;
    }

    /**
     * Whole days from the first date to the second, counted on calendar dates (times of day are
     * dropped).
     */
    public static int daysBetween(Date smdate, Date bdate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE, Locale.CHINA);
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(sdf.format(smdate)));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(sdf.format(bdate)));
        long time2 = cal.getTimeInMillis();
        return Math.round((time2 - time1) / (1000f * 3600 * 24));
    }

    /**
     * The time given in the pattern, plus the minutes, in the same pattern ("" when the time does
     * not match the pattern).
     */
    public static String addDateMinut(String day, int minutes, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(format.parse(day));
            cal.add(Calendar.MINUTE, minutes);
            return format.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
