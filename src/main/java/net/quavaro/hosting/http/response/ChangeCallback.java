package net.quavaro.hosting.http.response;

import android.app.Dialog;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import net.quavaro.hosting.utils.Ctoast;

/**
 * Answer of a request that changes something ({status, msg}): hides the screen's loading dialog,
 * then on status "0" shows the done text and runs done(), else shows the server's msg. A failed
 * request shows its error.
 */
public abstract class ChangeCallback implements BaseRequest.ResultCallback<SimpleBean_ForSongJie> {
    private final Dialog loading;
    private final String doneText;

    public ChangeCallback(Dialog loading, String doneText) {
        this.loading = loading;
        this.doneText = doneText;
    }

    /**
     * Runs after a successful change, once the done text is shown.
     */
    public abstract void done();

    @Override
    public void onError(String e) {
        loading.dismiss();
        Ctoast.show(e, Toast.LENGTH_SHORT);
    }

    @Override
    public void onResult(SimpleBean_ForSongJie result) {
        loading.dismiss();
        if (result != null && "0".equals(result.getStatus())) {
            Ctoast.show(doneText, Toast.LENGTH_SHORT);
            done();
        } else if (result != null) {
            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Posts the files at paths (named file1, file2, ...) with the text fields of values to path.
     */
    public static void upload(String path, List<String> paths, Map<String, String> values, ChangeCallback callback) {
        new BaseRequest<SimpleBean_ForSongJie>().sendParam(new TypeToken<SimpleBean_ForSongJie>() {
        }, path, "", callback, BaseRequest.files(paths), BaseRequest.fileNames("file", paths.size()), values);
    }
}
