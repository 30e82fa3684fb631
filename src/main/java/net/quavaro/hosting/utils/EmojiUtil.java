package net.quavaro.hosting.utils;

/**
 * Strips emoji from typed text (the server stores plain three-byte UTF-8 text).
 */
public class EmojiUtil {

    /**
     * Drops every character outside the Basic Multilingual Plane (where emoji live), the BMP
     * emoji/pictograph blocks, variation selectors and the zero-width joiner. Other text stays.
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            int cp = source.codePointAt(i);
            if (!isEmoji(cp)) {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    private static boolean isEmoji(int cp) {
        return cp > 0xFFFF
                || (cp >= 0x2600 && cp <= 0x27BF)   // miscellaneous symbols, dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)   // arrows and shapes used as emoji
                || (cp >= 0xFE00 && cp <= 0xFE0F)   // variation selectors
                || cp == 0x200D                      // zero-width joiner
                || cp == 0x20E3;                     // keycap
    }
}
