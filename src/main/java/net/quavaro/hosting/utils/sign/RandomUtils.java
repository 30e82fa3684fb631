/*
 * Builds random 32-character strings from 62 letters and digits, using one shared SecureRandom.
 */
package net.quavaro.hosting.utils.sign;

import java.security.SecureRandom;

/**
 * 随机字符串
 */
public class RandomUtils {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    // 32 位随机字母数字串（签名用的 nonceStr）
    public static String random32() {
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            // nextInt(62) picks each character independently and evenly from CHARS.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
