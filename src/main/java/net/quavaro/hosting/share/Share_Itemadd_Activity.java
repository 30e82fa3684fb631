package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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
 * 物品添加 of a house (extras houseId, type): name, count and unit price of an item put in; a save answers "result" "ok".
 */
public class Share_Itemadd_Activity extends ActivityBase {

    private static final String URL = "AppHousingGoodsController/addGoods.action";

    private String houseId;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_itemadd_activity);
        houseId = getIntent().getStringExtra("houseId");
        type = getIntent().getStringExtra("type");
        ((ComHeader) findViewById(R.id.header)).init(this, "物品添加");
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
        if (text(R.id.name).isEmpty() || text(R.id.count).isEmpty()) {
            Ctoast.show("请填写物品名称和数量", 0);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("houseid", houseId);
        params.put("type", type);
        params.put("name", text(R.id.name));
        params.put("count", text(R.id.count));
        params.put("price", text(R.id.price));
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
