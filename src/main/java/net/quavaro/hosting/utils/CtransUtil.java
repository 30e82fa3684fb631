package net.quavaro.hosting.utils;

import android.content.Context;

import java.math.BigDecimal;

/**
 * 单位与数字转换
 */
public class CtransUtil {

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * A number rounded half up to at most two decimals, without trailing zeros: "7.5" stays
     * "7.5", "12.0" gives "12", "3.456" gives "3.46". Text that is not a number is returned as it
     * is.
     */
    public static String round(String number) {
        BigDecimal value = toDecimal(number);
        if (value == null) {
            return number;
        }
        value = value.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        // stripTrailingZeros leaves "0.00" as "0.00" on old JDKs; compareTo handles it.
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            return "0";
        }
        return value.toPlainString();
    }

    /**
     * A number rounded half up to a whole number: "1250.0" gives "1250". Text that is not a
     * number is returned as it is.
     */
    public static String noPoint(String number) {
        BigDecimal value = toDecimal(number);
        if (value == null) {
            return number;
        }
        return value.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static BigDecimal toDecimal(String number) {
        if (number == null) {
            return null;
        }
        try {
            return new BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
