/*
 * Collects sign-in photos for a passed application and posts them to addSignin.action. onCreate
 * builds the first picker and then calls initPhotos, where subclasses add their own grid and the
 * base class hides the second section. commit fills params through the overridable putPhotos and
 * stops with a toast if it returns 0. When the server's status is "0", it sets result code 7 with
 * "ok" and finishes; otherwise it shows the server's msg and stays. onActivityResult forwards
 * picker results to picker.
 */
package net.quavaro.hosting.total;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.io.File;
import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.CustomerPhotoPicker;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

/**
 * 签到 of a passed leave: the applicant adds up to four photos (signinPhoto1..4). Extras id (the
 * application) and type (its Chinese name). On success the result goes back to the detail,
 * which reloads.
 */
public class Check_Sign_In_Activity extends ActivityBase {
    protected String id = "";
    protected CustomerPhotoPicker picker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_sign_activity);
        // The id identifies the application and is sent unchanged as the "id" field.
        id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.title)).setText((TextUtils.isEmpty(type) ? "" : type) + "签到");
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 4 is passed as the picker's count, matching the four numbered photo names.
        picker = new CustomerPhotoPicker(this, 4, R.dimen.padding10, R.dimen.padding10);
        ((LinearLayout) findViewById(R.id.addImage1)).addView(picker.getView());
        ((TextView) findViewById(R.id.title1)).setText("签到图片");
        // Called after title1 is set and picker exists, so a subclass can overwrite the label and
        // add a second grid.
        initPhotos();
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /** The purchase sign-in adds its second grid here. */
    protected void initPhotos() {
        // The base sign-in has only one grid, so the second section is hidden.
        findViewById(R.id.ll_2).setVisibility(View.GONE);
    }

    /** The chosen photos under name1..4 (the picker's "add" tile is not a photo). */
    protected static int putPhotos(HttpParams params, String name, ArrayList<String> paths) {
        // Entries equal to "add" are skipped, and at most four photos are kept, numbered from 1
        // with no gaps. For example, ["a.jpg","add"] puts name1 = a.jpg and returns 1; six photos
        // put name1..4 and return 4.
        int n = 0;
        for (String path : paths) {
            if (!"add".equals(path) && n < 4) {
                n++;
                params.put(name + n, new File(path));
            }
        }
        return n;
    }

    protected int putPhotos(HttpParams params) {
        return putPhotos(params, "signinPhoto", picker.getImageList());
    }

    private void commit() {
        UserEntity user = Find_User_Company_Utils.FindUser();
        HttpParams params = new HttpParams();
        // Checked before any other field is added or the loading view is shown, so an empty submit
        // sends nothing.
        if (putPhotos(params) == 0) {
            Ctoast.show("请上传签到图片", Toast.LENGTH_SHORT);
            return;
        }
        // The user's id and company come from Find_User_Company_Utils at commit time.
        params.put("id", id);
        params.put("userid", user.getUserid());
        params.put("companyid", user.getCompanyid());
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), RandomUtils.random32(), this);
        // Shown only once the photo check has passed, and dismissed in both callbacks.
        loadingShow.show();
        // The endpoint is written inline rather than taken from Config.
        Core.getKJHttp().post(App.siteUrl + "appApplyControllerNew/addSignin.action?n=" + Math.random(), params,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        loadingShow.dismiss();
                        try {
                            JSONObject object = new JSONObject(t);
                            Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                            // The msg is toasted whatever the status; only "0" closes the page, so
                            // the user can retry after a refusal.
                            if ("0".equals(object.optString("status"))) {
                                Intent intent = new Intent();
                                intent.putExtra("result", "ok");
                                // Code 7 with "ok" tells the opening screen to reload.
                                setResult(7, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera shot may come back with null data, so REQUEST_TAKE_PHOTO is forwarded anyway;
        // other results need data.
        if (data != null || requestCode == CustomerPhotoPicker.REQUEST_TAKE_PHOTO) {
            picker.setResult(requestCode, data);
        }
    }
}
