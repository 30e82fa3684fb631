/*
 * Drives one paper contract through its steps. onCreate either takes the state letter from the
 * extras or fetches it in getContractState. That method maps checkTag, signature and imgFile to
 * the letter and calls showStatus. showStatus closes the screen for "false" or "a", or shows the
 * matching button and loads the signed contract page. Generating the contract, or coming back from
 * the photo screen with result "ok", fetches the state again, so the bottom bar moves on to the
 * next step. fkid, phoneModel and status are shared: the state answer rewrites them, and
 * generateContract sends fkid and phoneModel.
 */
package net.quavaro.hosting.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.share.Share_Contract_Add_Idcrad_Activity;
import net.quavaro.hosting.statistics.Activity_Electronic_Contract_Webview;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnEmailDialogListenner;
import net.quavaro.hosting.utils.StringUtils;
import net.quavaro.hosting.utils.sign.MapUtil;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.utils.sign.Signature;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 签署合同 of a paper (non-CA, sigintype "normal") tenant contract. Extras: saleType, id (contract
 * id), fkid (tenant id), tenantsname, and from the create request phoneModel (template id) and
 * status: "a" 没设置合同, "false" 合同不存在, "b" 没生成合同, "c" 没添加照片,
 * "d" 全部信息已生成. Without a status (opened from the contract list) the state is asked from
 * the server. The contract page is shown in the WebView; the bottom bar offers the next step:
 * 生成合同 (b), 上传合同照片 (c), 邮件发送合同 (d). EmailBack checks the address the email
 * dialog hands back, here and on the deposit receipt page.
 */
public class Contract_Sign_ActivityBase extends ActivityBase {
    /**
     * Marks the contract as generated (signature "1").
     */
    private static final String GENERATE = "AppContractManageController/generateContract.action";
    /**
     * Request code of the photo upload screen.
     */
    private static final int UPLOADPIC = 1001;

    private TextView pagetitle, signbtn, addIdcard, sendurlofcontract;
    private ProgressBar progressBar;
    private WebView webView;
    private String saleType, contractid, fkid, tenantsname, phoneModel, status;
    /**
     * Set only after EmailBack has accepted an address. It is handed to the dialog again on the
     * next open.
     */
    private String emailAddress = "";
    /**
     * Kept as a field so onPreStart can log the URL parameters of the request being sent.
     */
    private HttpParams params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_sign_activitybase);
        // getExtras is null when the screen starts without extras. The empty Bundle makes every
        // field fall back to "", and leaves status null, so the state is fetched.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        saleType = bundle.getString("saleType", "");
        contractid = bundle.getString("id", "");
        fkid = bundle.getString("fkid", "");
        tenantsname = bundle.getString("tenantsname", "");
        phoneModel = bundle.getString("phoneModel", "");
        // null when the caller did not know the state.
        status = bundle.getString("status");
        initView();
        if (status == null) {
            getContractState();
        } else {
            showStatus();
        }
    }

    private void initView() {
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.weiboview);
        signbtn = (TextView) findViewById(R.id.signbtn);
        addIdcard = (TextView) findViewById(R.id.addIdcard);
        sendurlofcontract = (TextView) findViewById(R.id.sendurlofcontract);
        pagetitle.setText(TextUtils.isEmpty(tenantsname) ? "签署合同" : "签署合同-" + tenantsname);
        signbtn.setText("生成合同");
        addIdcard.setText("上传合同照片");
        sendurlofcontract.setText("邮件发送合同");
        // All three buttons start hidden until showStatus picks one, so none can be tapped before
        // the state is known.
        signbtn.setVisibility(View.GONE);
        addIdcard.setVisibility(View.GONE);
        sendurlofcontract.setVisibility(View.GONE);
        Activity_Electronic_Contract_Webview.setUp(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at exactly 100. Any lower progress shows it again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        signbtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                generateContract();
            }
        });
        addIdcard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                Bundle bundle = new Bundle();
                bundle.putString("id", contractid);
                bundle.putString("fkid", fkid);
                bundle.putString("isca", "0");
                // Started for a result with UPLOADPIC, which is how onActivityResult recognises
                // this screen's return.
                ActUtil.add_activity(Contract_Sign_ActivityBase.this, Share_Contract_Add_Idcrad_Activity.class, bundle, 1, true, UPLOADPIC);
            }
        });
        sendurlofcontract.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // Passes the last accepted address, so a second send starts from it.
                DialogUtils.emailDialog(Contract_Sign_ActivityBase.this, null, emailAddress, new EmailBack() {
                    @Override
                    void accepted(String email) {
                        emailAddress = email;
                        sendContract(email);
                    }
                });
            }
        });
    }

    /**
     * The email dialog's answer on the contract and receipt pages: an address StringUtils.isEmail
     * accepts goes to accepted, another is refused with a toast; cancel does nothing.
     */
    abstract static class EmailBack implements OnEmailDialogListenner {
        /**
         * Called only with text that StringUtils.isEmail accepted.
         */
        abstract void accepted(String email);

        @Override
        public void positive(String text) {
            if (StringUtils.isEmail(text)) {
                accepted(text);
            } else {
                Ctoast.show("请输入正确的邮箱地址！", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void nagetive() {

        }
    }

    /**
     * Shows the step that status asks for.
     */
    private void showStatus() {
        // "false" and "a" are checked first, and each finishes and returns before any button
        // changes or the page loads.
        if ("false".equals(status)) {
            Ctoast.show("合同不存在", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        if ("a".equals(status)) {
            Ctoast.show("还没有设置合同", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // Each of "b", "c" and "d" shows exactly one button. Any other value, including null from
        // an unmatched checkTag, hides all three but still loads the contract page.
        signbtn.setVisibility("b".equals(status) ? View.VISIBLE : View.GONE);
        addIdcard.setVisibility("c".equals(status) ? View.VISIBLE : View.GONE);
        sendurlofcontract.setVisibility("d".equals(status) ? View.VISIBLE : View.GONE);
        loadContract();
    }

    /**
     * The contract page, signed as the other contract pages are.
     */
    private void loadContract() {
        String time = System.currentTimeMillis() + "";
        String nonceStr = RandomUtils.random32();
        // The time and nonce go into the map that Signature.getSign signs. The URL reads them back
        // from that map, so the values sent are the ones that were signed.
        Map<String, Object> map = MapUtil.putStrToMap(time, nonceStr);
        String sign = Signature.getSign(map);
        webView.loadUrl(App.siteUrl + "AppHostingReportControllerNew/findContract.action?"
                + "contractid=" + contractid
                + "&app=android"
                + "&timeStamp=" + map.get("timeStamp")
                + "&nonceStr=" + map.get("nonceStr")
                + "&user_id=" + Find_User_Company_Utils.FindUser().getUserid()
                + "&sign=" + sign);
    }

    /**
     * Asks the server for the contract's state; the answer's "result" has the fields of the
     * create answer (checkTag, signature, imgFile, phoneModel, fkId).
     */
    private void getContractState() {
        loadingShow.show();
        // A fresh HttpParams on every call, so a reload does not carry fields from the previous
        // request.
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("contractid", contractid);
        params.put("saleType", saleType);
        params.put("fkid", fkid);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        // The random n makes every request URL differ.
        Core.getKJHttp().post(App.siteUrl + Config.OLD_COSTRACT_INFO + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                Clog.log("start:" + App.siteUrl + Config.OLD_COSTRACT_INFO + params.getUrlParams().toString());
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.dismiss();
                Clog.log(t);
                try {
                    JSONObject object = new JSONObject(t);
                    JSONObject result = object.optJSONObject("result");
                    // A non-zero status, or a missing result, only shows msg. status and the
                    // buttons stay as they were, so on a first load all buttons remain hidden.
                    if (!"0".equals(object.optString("status")) || result == null) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    // fkId replaces fkid only when it is non-empty. An empty answer keeps the
                    // value from the extras.
                    if (!TextUtils.isEmpty(result.optString("fkId"))) {
                        fkid = result.optString("fkId");
                    }
                    phoneModel = result.optString("phoneModel");
                    // The same mapping as the callers that create the contract.
                    status = null;
                    if (result.optString("checkTag").equals("0")) {
                        status = "a";
                    } else if (result.optString("checkTag").equals("2")) {
                        status = "false";
                    } else if (result.optString("checkTag").equals("1")) {
                        // signature is tested before imgFile. For example, checkTag "1", signature
                        // "1" and imgFile "0" give "c", the upload button. With signature "0", "b"
                        // wins whatever imgFile holds.
                        if (result.optString("signature").equals("0")) {
                            status = "b";
                        } else if (result.optString("imgFile").equals("0")) {
                            status = "c";
                        } else {
                            status = "d";
                        }
                    }
                    // May finish the activity for "a" or "false".
                    showStatus();
                } catch (JSONException e) {
                    e.printStackTrace();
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

    /**
     * 生成合同 from the chosen template, then reloads the state.
     */
    private void generateContract() {
        loadingShow.show();
        // The value array and the names after it pair by position. fkid is sent under "tenantsid",
        // and phoneModel is the value the state answer last set.
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, GENERATE, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                // On status "0" the state is fetched again, so the button shown follows what the
                // server now reports. A null result only dismisses the loading view.
                if (result != null && "0".equals(result.getStatus())) {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                    getContractState();
                } else if (result != null) {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid, saleType, fkid, phoneModel,
                Find_User_Company_Utils.FindUser().getUserid()}, "companyid", "contractid", "saleType", "tenantsid", "phoneModel", "userid");
    }

    /**
     * Sends the contract's PDF to the address.
     */
    private void sendContract(String email) {
        loadingShow.show();
        // The values pair by position with the names after them, so the accepted address is sent
        // as "email".
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, Config.CONTRACT_SENDPDF, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                // The server's msg is shown whatever the status. The state is not fetched again
                // after sending.
                if (result != null) {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid, saleType, email,
                Find_User_Company_Utils.FindUser().getUserid()}, "companyid", "contractid", "saleType", "email", "userid");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The state is fetched again only when the upload screen returns an extra "result" equal
        // to "ok". A back press, or any other result, leaves the page and buttons as they are.
        if (requestCode == UPLOADPIC && data != null && data.getExtras() != null
                && "ok".equals(data.getExtras().getString("result", ""))) {
            getContractState();
        }
    }
}
