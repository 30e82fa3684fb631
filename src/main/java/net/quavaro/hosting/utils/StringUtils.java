package net.quavaro.hosting.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    // 11位手机号
    public static boolean isMobilePhone(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /**
     * A money amount without its empty decimal part: "3000.00" gives "3000", "3000.50" gives
     * "3000.5". Text that is not a number is returned as it is.
     */
    public static String deleteDot(String number) {
        if (number == null || !number.contains(".")) {
            return number;
        }
        try {
            BigDecimal value = new BigDecimal(number.trim());
            if (value.compareTo(BigDecimal.ZERO) == 0) {
                return "0";
            }
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * A money amount with two decimals, rounded half up: "200" gives "200.00", "199.999" gives
     * "200.00". Text that is not a number is returned as it is.
     */
    public static String plusdot(String number) {
        if (number == null) {
            return null;
        }
        try {
            return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
