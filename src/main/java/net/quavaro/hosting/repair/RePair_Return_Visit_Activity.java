/*
 * Records the return visit of one repair or cleaning request and posts it to the saveVisit
 * endpoint. onCreate reads the request id and event type from the intent, collects the four rating
 * groups and the two text fields, and wires the header's save button to save. save checks that a
 * visit result was typed, then builds the form from the logged-in user and the inputs. On a
 * status-0 reply it hands the server's visit object back as RESULT_OK and finishes.
 */
package net.quavaro.hosting.repair;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 回访: records the return visit of a repair or cleaning request (extras maintainManId = the
 * request's id, eventtype). The four evaluations and the remark become evaluate1..evaluate5; on
 * success the saved visit comes back to the caller (request 11) as the JSON string extra "visit".
 */
public class RePair_Return_Visit_Activity extends ActivityBase {

    /**
     * A relative path that save appends to App.siteUrl, with a random "n" query value added on
     * every call.
     */
    public static final String SAVE_VISIT = "housingMaintainVisitController/saveVisit.action";

    private String maintainManId;
    private String eventtype;
    /**
     * The array order sets the keys: the group at index i is posted as evaluate(i+1), so
     * reordering these views changes which key each rating fills.
     */
    private RadioGroup[] groups;
    private EditText evaluate5, visitResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_return_visit_activity);
        maintainManId = getIntent().getStringExtra("maintainManId");
        eventtype = getIntent().getStringExtra("eventtype");
        groups = new RadioGroup[]{(RadioGroup) findViewById(R.id.radioGroup1), (RadioGroup) findViewById(R.id.radioGroup2),
                (RadioGroup) findViewById(R.id.radioGroup3), (RadioGroup) findViewById(R.id.radioGroup4)};
        evaluate5 = (EditText) findViewById(R.id.evaluate5);
        visitResult = (EditText) findViewById(R.id.visit_result);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "回访", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Only the visit result is required. Empty or whitespace-only text stops the save with a
        // toast, while the ratings and the remark may stay blank.
        if (TextUtils.isEmpty(visitResult.getText().toString().trim())) {
            Ctoast.show("请填写回访结果", Toast.LENGTH_SHORT);
            return;
        }
        UserEntity user = Find_User_Company_Utils.FindUser();
        HttpParams params = new HttpParams();
        params.put("id", maintainManId);
        // A missing eventtype extra is posted as an empty string rather than being left out.
        params.put("eventtype", eventtype == null ? "" : eventtype);
        params.put("companyid", user.getCompanyid());
        params.put("userid", user.getUserid());
        params.put("visitname", user.getRealname());
        params.put("visitresult", visitResult.getText().toString().trim());
        for (int i = 0; i < groups.length; i++) {
            // With nothing checked, getCheckedRadioButtonId gives -1, findViewById returns null
            // and the group is sent as "". Otherwise the value is the checked button's label text;
            // for example, the label checked in the second group goes into evaluate2.
            RadioButton checked = (RadioButton) findViewById(groups[i].getCheckedRadioButtonId());
            params.put("evaluate" + (i + 1), checked == null ? "" : checked.getText().toString());
        }
        params.put("evaluate5", evaluate5.getText().toString().trim());
        loadingShow.show();
        // Math.random makes the URL differ on every call, so no two saves share the same address.
        Core.getKJHttp().post(App.siteUrl + SAVE_VISIT + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.dismiss();
                try {
                    JSONObject obj = new JSONObject(t);
                    // A reply without a status counts as 1, which is treated as failure. A
                    // status-0 reply that has no "visit" object throws and ends in the 数据错误 toast.
                    if (obj.optInt("status", 1) == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("visit", obj.getJSONObject("visit").toString());
                        // The activity closes only on success, so after any failure the form stays
                        // filled for another try.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Ctoast.show(obj.optString("msg", "保存失败"), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // The loading dialog is dismissed before the toast, just as the success path
                // dismisses it before parsing.
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        });
    }
}
