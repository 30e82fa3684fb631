package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.CheckBox;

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
 * 添加装修进度 of a house (extras housingid, saleType, isEdit, type): the step's text, and whether the decoration is now finished; a save answers "result" "ok".
 */
public class Share_Decoration_Add_Progress_Activity extends ActivityBase {

    private static final String URL = "AppDecorateController/addDecorate.action";

    private String housingid;
    private String saleType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_decoration_add_activity);
        housingid = getIntent().getStringExtra("housingid");
        saleType = getIntent().getStringExtra("saleType");
        ((ComHeader) findViewById(R.id.header)).init(this, "添加装修进度");
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void save() {
        if (text(R.id.content).isEmpty()) {
            Ctoast.show("请填写装修进度", 0);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("housingid", housingid);
        params.put("saleType", saleType);
        params.put("content", text(R.id.content));
        params.put("finished", ((CheckBox) findViewById(R.id.finished)).isChecked() ? "1" : "0");
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        loadingShow.show();
        Core.getKJHttp().post(App.siteUrl + URL + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log(t);
                loadingShow.dismiss();
                try {
                    JSONObject object = new JSONObject(t);
                    Ctoast.show(object.optString("msg"), 0);
                    if ("0".equals(object.optString("status"))) {
                        setResult(7, new Intent().putExtra("result", "ok"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Ctoast.show("数据错误", 0);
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
}
