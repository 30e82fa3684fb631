package net.quavaro.hosting.http.response;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Clog;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 网络请求：posts to App.siteUrl + path, the i-th name carrying the i-th value, and hands the
 * answer, parsed by Gson into the type of the TypeToken, to the callback on the main thread.
 * A failed request or an answer that does not parse goes to onError.
 * The methods are generic on their own, so any BaseRequest may ask for any answer type.
 */
public class BaseRequest<T> {

    private static final Gson gson = new Gson();

    /**
     * n is not sent (callers pass "").
     */
    public <X> void send(TypeToken<X> typeToken, String path, String n, ResultCallback<X> callback,
                         String[] values, String... names) {
        HttpParams params = new HttpParams();
        putValues(params, values, names);
        post(typeToken, App.siteUrl + path, params, callback);
    }

    /**
     * As send, and also the files, the i-th file under the i-th file name (files may be null).
     */
    public <X> void sendFile(TypeToken<X> typeToken, String path, String n, ResultCallback<X> callback,
                             File[] files, String[] fileNames, String[] values, String... names) {
        HttpParams params = new HttpParams();
        putValues(params, values, names);
        putFiles(params, files, fileNames);
        post(typeToken, App.siteUrl + path, params, callback);
    }

    /**
     * As sendFile, with the text fields given as a map of name to value (files may be null).
     */
    public <X> void sendParam(TypeToken<X> typeToken, String path, String n, ResultCallback<X> callback,
                              File[] files, String[] fileNames, Map<String, String> values) {
        HttpParams params = new HttpParams();
        if (values != null) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                params.put(e.getKey(), e.getValue());
            }
        }
        putFiles(params, files, fileNames);
        post(typeToken, App.siteUrl + path, params, callback);
    }

    /**
     * The files at paths, as sendFile and sendParam take them.
     */
    public static File[] files(List<String> paths) {
        File[] files = new File[paths.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(paths.get(i));
        }
        return files;
    }

    /**
     * The part names of n files: prefix1, prefix2, ...
     */
    public static String[] fileNames(String prefix, int n) {
        String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            names[i] = prefix + (i + 1);
        }
        return names;
    }

    /**
     * GET of a whole URL (query included).
     */
    public <X> void getAsync(TypeToken<X> typeToken, String url, ResultCallback<X> callback) {
        Clog.log("get:" + url);
        Core.getKJHttp().get(url, new HttpParams(), new Back<X>(typeToken, callback));
    }

    private void putValues(HttpParams params, String[] values, String[] names) {
        if (values == null || names == null) {
            return;
        }
        for (int i = 0; i < names.length && i < values.length; i++) {
            params.put(names[i], values[i]);
        }
    }

    private void putFiles(HttpParams params, File[] files, String[] fileNames) {
        if (files == null || fileNames == null) {
            return;
        }
        for (int i = 0; i < files.length && i < fileNames.length; i++) {
            params.put(fileNames[i], files[i]);
        }
    }

    private <X> void post(TypeToken<X> typeToken, String url, HttpParams params, ResultCallback<X> callback) {
        Clog.log("start:" + url + params.getUrlParams().toString());
        Core.getKJHttp().post(url, params, new Back<X>(typeToken, callback));
    }

    private static class Back<X> extends HttpCallBack {
        private final TypeToken<X> typeToken;
        private final ResultCallback<X> callback;

        Back(TypeToken<X> typeToken, ResultCallback<X> callback) {
            this.typeToken = typeToken;
            this.callback = callback;
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("result:" + t);
            X result;
            try {
                result = gson.fromJson(t, typeToken.getType());
            } catch (JsonParseException | ClassCastException e) {
                e.printStackTrace();
                callback.onError(Config.E_DATA_ERROR);
                return;
            }
            callback.onResult(result);
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Clog.log("error:" + errorNo + "," + strMsg);
            callback.onError(strMsg);
        }
    }

    public interface ResultCallback<T> {
        void onError(String msg);

        void onResult(T result);
    }
}
