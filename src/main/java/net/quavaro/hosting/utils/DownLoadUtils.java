/*
 * Downloads a URL to a file on a new thread and reports back through a handler on the main looper.
 * On the main thread it dismisses the optional dialog and then either passes the path to the
 * listener or toasts. A download that did not finish deletes its file first.
 */
package net.quavaro.hosting.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载：fetches the url into dir/fileName on a worker thread, then calls the listener with
 * the file's path on the main thread. showProgress shows the loading dialog meanwhile. A failed
 * download only shows a toast.
 */
public class DownLoadUtils {

    public static void downFile(Context context, final String dir, final String fileName, final String url,
                                boolean showProgress, final OnDownLoadCompleteListener listener) {
        // Made before the thread starts and dismissed only inside the main-thread runnable.
        final MaterialDialog dialog = showProgress ? DialogUtils.progressDialog(context) : null;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Missing parent folders are created, so dir need not exist yet.
                final File file = new File(dir, fileName);
                boolean ok = false;
                HttpURLConnection conn = null;
                try {
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // 15 s to connect; the 30 s read timeout applies to each read, not to the
                    // whole download.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // Only HTTP 200 writes the file; any other code leaves ok false and counts as
                    // a failure.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                            }
                            ok = true;
                        } finally {
                            // Both streams close even when a read or write throws, before the
                            // outer catch logs it.
                            out.close();
                            in.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                if (!ok) {
                    // Removes a partial or empty file, so a failure leaves nothing at the target
                    // path.
                    file.delete();
                }
                // A final copy so the posted runnable can capture it.
                final boolean success = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (success) {
                            Clog.log("下载完成：" + file.getAbsolutePath());
                            // The listener may be null, in which case the file is kept but no one
                            // is told.
                            if (listener != null) {
                                listener.onComplete(file.getAbsolutePath());
                            }
                        } else {
                            Ctoast.show("下载失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        }).start();
    }
}
