// Stands in for the kjframe library (KJFrameForAndroid): the fields of one request, kept in the
// order they were put. Text fields are sent form-encoded (UTF-8); once a file is put the request
// goes as multipart/form-data. Putting a key again replaces its value; a null value is not sent.
package org.kymjs.kjframe.http;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    final LinkedHashMap<String, String> texts = new LinkedHashMap<>();
    final LinkedHashMap<String, File> files = new LinkedHashMap<>();

    public HttpParams() {
    }

    public synchronized void put(String key, String value) {
        files.remove(key);
        if (value == null) {
            texts.remove(key);
        } else {
            texts.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public synchronized void put(String key, File file) {
        texts.remove(key);
        if (file == null) {
            files.remove(key);
        } else {
            files.put(key, file);
        }
    }

    /** The text fields as a query string, "?a=b&c=d" (empty when there are none). */
    public synchronized StringBuilder getUrlParams() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : texts.entrySet()) {
            sb.append(sb.length() == 0 ? '?' : '&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb;
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
