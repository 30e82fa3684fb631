package net.quavaro.hosting.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text from milliseconds.
 */
public class DateUtil {

    /**
     * pattern is a SimpleDateFormat pattern, e.g. "yyyy-MM-dd".
     */
    public static String formDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
