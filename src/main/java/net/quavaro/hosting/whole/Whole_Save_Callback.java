package net.quavaro.hosting.whole;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctoast;

/**
 * The answer to a whole-let screen's save: the loading dialog closes; status 0 shows done (or first
 * the answer's own message, where ownMsg) and closes the screen with resultCode and data(); any
 * other status shows the answer's message, no answer the data error, a failed request the net error.
 */
class Whole_Save_Callback implements BaseRequest.ResultCallback<SimpleBean> {
    private final ActivityBase activity;
    private final int resultCode;
    private final String done;
    private final boolean ownMsg;

    Whole_Save_Callback(ActivityBase activity, int resultCode, String done, boolean ownMsg) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.done = done;
        this.ownMsg = ownMsg;
    }

    /** The result data the screen closes with (none here). */
    Intent data() {
        return null;
    }

    @Override
    public void onError(String msg) {
        activity.loadingShow.dismiss();
        Ctoast.showNetWrong();
    }

    @Override
    public void onResult(SimpleBean result) {
        activity.loadingShow.dismiss();
        if (result == null) {
            Ctoast.show(Config.E_DATA_ERROR, Toast.LENGTH_SHORT);
        } else if (result.getStatus() == 0) {
            Ctoast.show(ownMsg && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : done, Toast.LENGTH_SHORT);
            activity.setResult(resultCode, data());
            activity.finish();
        } else {
            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
        }
    }
}
