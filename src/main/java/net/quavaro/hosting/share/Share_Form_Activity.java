/*
 * Base for the small add forms of a house. initForm sets the layout and the titled header and
 * sends 保存 clicks to the subclass's save. save checks the fields and builds its parameters from
 * userParams plus text, then hands them to post. post sends them with a loading dialog, shows the
 * server's msg, and closes with result code 7 and "result" "ok" only when status is "0".
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.view.ComHeader;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * A house's small add form (装修进度, 物品): its layout under a titled header, 保存 checks and posts it with the user's
 * company and id; a save the server takes answers "result" "ok" and closes the form.
 */
public abstract class Share_Form_Activity extends ActivityBase {

    /**
     * Called on each 保存 click. A subclass either toasts and returns on bad input or finishes by
     * calling post.
     */
    protected abstract void save();

    /**
     * The layout must contain a ComHeader with id header and a view with id save, or this throws.
     */
    protected void initForm(int layout, String title) {
        setContentView(layout);
        ((ComHeader) findViewById(R.id.header)).init(this, title);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The id must be an EditText. Leading and trailing spaces are trimmed, so a blank field reads
     * as "".
     */
    protected String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /**
     * Each form starts from the logged-in user's company id and user id.
     */
    protected HttpParams userParams() {
        HttpParams params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        return params;
    }

    protected void post(String url, HttpParams params) {
        // The parameters go through PostUtil.postDefultStr with the current time in milliseconds
        // before the request is sent.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        loadingShow.show();
        // The random n value makes every request URL different.
        Core.getKJHttp().post(App.siteUrl + url + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log(t);
                loadingShow.dismiss();
                try {
                    JSONObject object = new JSONObject(t);
                    // The server's msg is shown whether or not the save worked.
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                    // Any status other than "0" leaves the form open with its input, so the user
                    // can change it and save again.
                    if ("0".equals(object.optString("status"))) {
                        setResult(7, new Intent().putExtra("result", "ok"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // The loading dialog is dismissed here too, so a network failure does not leave it
                // on screen.
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        });
    }
}
