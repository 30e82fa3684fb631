/*
 * Signs a map of request fields: getSign sorts the keys so the text does not depend on the map's
 * iteration order, and md5 hashes its UTF-8 bytes into 32 upper-case hex digits.
 */
package net.quavaro.hosting.utils.sign;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 请求签名：the MD5 (upper-case hex) of the map's fields as "key=value" pairs, sorted
 * by key and joined with "&", e.g. MD5("nonceStr=abc&timeStamp=1500000000000").
 */
public class Signature {

    public static String getSign(Map<String, Object> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Natural String order is case-sensitive, so upper-case keys sort before lower-case ones.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value is appended as the text null.
            sb.append(key).append('=').append(map.get(key));
        }
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0-255, so -1 prints as FF.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
