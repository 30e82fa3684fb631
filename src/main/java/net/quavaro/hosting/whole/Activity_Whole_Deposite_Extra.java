/*
 * Records an extra payment on an existing deposit. onCreate reads the ids from the extras, finds
 * the four views, wires the save button and calls getInfo to show the tenant and the current
 * amount. save checks the amount and posts it. onSaved builds the success handling that the
 * transfer screen shares.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.ChangeCallback;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 补交定金: shows the deposit's tenant and amount (Config.DEPOSITE_SEND_EXTRA) and records an
 * extra payment on it (Config.DEPOSITE_SEND_EXTRACOMMIT). Extras houseId, type, earnestId; on
 * success the result carries "result" = "ok".
 */
public class Activity_Whole_Deposite_Extra extends ActivityBase {
    /**
     * Default to "" so that requests still carry every key when the screen opens without extras.
     */
    private String houseId = "", type = "", earnestId = "";
    private TextView guestname, moneyNow;
    private CustomInput money, remark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_deposite_extra);
        Bundle bundle = getIntent().getExtras();
        // Without extras the ids stay "" and the screen still loads.
        if (bundle != null) {
            houseId = bundle.getString("houseId", "");
            type = bundle.getString("type", "");
            earnestId = bundle.getString("earnestId", "");
        }
        ((ComHeader) findViewById(R.id.header)).init(this, "补交定金");
        guestname = (TextView) findViewById(R.id.deposite_guestname);
        moneyNow = (TextView) findViewById(R.id.deposite_money_now);
        money = (CustomInput) findViewById(R.id.deposite_money);
        remark = (CustomInput) findViewById(R.id.deposite_remark);
        findViewById(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        getInfo();
    }

    private void getInfo() {
        // The lookup uses only the company id, earnestId and type; houseId is needed only on save.
        new BaseRequest<Bean_DepositeInfo>().send(new TypeToken<Bean_DepositeInfo>() {
                }, Config.DEPOSITE_SEND_EXTRA, "", new BaseRequest.ResultCallback<Bean_DepositeInfo>() {
                    @Override
                    public void onError(String e) {
                        // Any request failure shows the same data-error toast, and the two text
                        // views stay empty.
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_DepositeInfo result) {
                        // A null body is ignored silently, leaving the tenant and amount blank.
                        if (result == null) {
                            return;
                        }
                        guestname.setText(result.name);
                        moneyNow.setText(result.money);
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), earnestId, type},
                "companyid", "earnestId", "type");
    }

    private void save() {
        // Only the amount is required; the remark may be empty and is sent untrimmed.
        if (TextUtils.isEmpty(money.getText().toString().trim())) {
            Ctoast.show("请填写补交金额", Toast.LENGTH_SHORT);
            return;
        }
        // The loading dialog is shown only after the check passes, and onSaved hands it to the
        // callback.
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
                }, Config.DEPOSITE_SEND_EXTRACOMMIT, "", onSaved(this, "保存成功"),
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid(),
                        earnestId, type, houseId, money.getText().toString().trim(), remark.getText().toString()},
                "companyid", "userid", "earnestId", "type", "houseId", "money", "remark");
    }

    /**
     * The answer to a deposit form's save, here and in Activity_Whole_Deposite_Transfor: on
     * success done shows and the form finishes with "result" = "ok" (result code 8).
     */
    static ChangeCallback onSaved(final ActivityBase form, String done) {
        return new ChangeCallback(form.loadingShow, done) {
            @Override
            public void done() {
                Intent intent = new Intent();
                intent.putExtra("result", "ok");
                // The result code is 8 rather than RESULT_OK, so the calling screen has to check
                // for 8 and the "result" extra.
                form.setResult(8, intent);
                form.finish();
            }
        };
    }

    /**
     * The deposit's tenant and amount: {name, money}.
     */
    static class Bean_DepositeInfo {
        /**
         * Filled from JSON keys of the same names; money is shown as text without formatting.
         */
        String name;
        String money;
    }
}
