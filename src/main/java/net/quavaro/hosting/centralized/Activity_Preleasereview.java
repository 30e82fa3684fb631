/*
 * Shows whether a pre-lease check has passed and, while it has not, lets the reviewer pass or
 * reject it. onCreate reads the extras and wires the two buttons to review. review picks the
 * endpoint from saleType and posts the check's ids with the chosen status. On an answer it closes
 * the screen with RESULT_OK so the opener can reload.
 */
package net.quavaro.hosting.centralized;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 租前检查: the pre-lease review of a house or tenant (extras checkid, type "housing"/"tenants",
 * saleType "housing"/"cotenant"/"focus", fkid, hasPass, indexs). Until it has passed, the
 * reviewer passes or rejects it through the sale type's housingTenantsCheckBeFore.action; the
 * screen then closes with RESULT_OK so the detail that opened it reloads.
 */
public class Activity_Preleasereview extends ActivityBase {

    /**
     * checkid, fkid and type go to the server as they came in the extras; saleType only selects
     * the endpoint.
     */
    private String checkid, type, saleType, fkid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preleasereview);
        // A launch without extras gets an empty Bundle, so every string falls back to "" and
        // hasPass to false.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        checkid = bundle.getString("checkid", "");
        type = bundle.getString("type", "");
        saleType = bundle.getString("saleType", "");
        fkid = bundle.getString("fkid", "");
        boolean hasPass = bundle.getBoolean("hasPass", false);

        ((ComHeader) findViewById(R.id.header)).init(this, "租前检查");
        ((TextView) findViewById(R.id.review_state)).setText(hasPass ? "审核已通过" : "待审核");
        // A check that has passed keeps its state text but loses both buttons, so no outcome can
        // be sent again from here.
        findViewById(R.id.review_buttons).setVisibility(hasPass ? View.GONE : View.VISIBLE);
        findViewById(R.id.review_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                review("1");
            }
        });
        findViewById(R.id.review_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                review("2");
            }
        });
    }

    /** Sends the outcome: "1" passes, "2" rejects. */
    private void review(String checkstatus) {
        String path;
        // Any saleType other than "housing" or "cotenant", an empty one included, goes to the
        // focusController endpoint.
        if ("housing".equals(saleType)) {
            path = "housingController/housingTenantsCheckBeFore.action";
        } else if ("cotenant".equals(saleType)) {
            path = "CotenantHousingController/housingTenantsCheckBeFore.action";
        } else {
            path = "focusController/housingTenantsCheckBeFore.action";
        }
        loadingShow.show();
        // The value array and the names after it pair up by position: checkid, fkid, type,
        // checkstatus, userid, companyid.
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, path, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.show(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean result) {
                loadingShow.dismiss();
                Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                // onResult toasts the answer's msg and closes with RESULT_OK without reading any
                // status from it; onError keeps the screen open so the reviewer can try again.
                setResult(RESULT_OK);
                finish();
            }
        }, new String[]{checkid, fkid, type, checkstatus, Find_User_Company_Utils.getUserId(),
                Find_User_Company_Utils.getCompanyId()}, "checkid", "fkid", "type", "checkstatus", "userid", "companyid");
    }
}
