package net.quavaro.hosting.utils;

/**
 * Tests whether a text is made of letters only or of digits only.
 */
public class NumberCharCheckUtils {

    /** true when the text is not empty and holds only the letters a-z and A-Z. */
    public static boolean isChar(String str) {
        return str != null && str.matches("[a-zA-Z]+");
    }

    /** true when the text is not empty and holds only the digits 0-9. */
    public static boolean isNumber(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
