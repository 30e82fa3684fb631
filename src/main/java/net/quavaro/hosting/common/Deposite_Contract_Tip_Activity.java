/*
 * Takes the receipt's identifiers from the intent extras and loads the receipt page into a WebView
 * through a signed URL built from them and the seal checkbox. Toggling the checkbox reloads the
 * page, so the preview follows the seal choice. The send button asks for an address through
 * DialogUtils.emailDialog, then posts the same identifiers, the seal flag and that address to
 * Config.DEPOSITE_SENDPDF. A reply with status "0" closes the screen; any other reply only shows
 * its message.
 */
package net.quavaro.hosting.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.statistics.Activity_Electronic_Contract_Webview;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.MapUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.utils.sign.Signature;
import net.quavaro.hosting.view.ComHeader;

/**
 * 定金收条 (electronic deposit receipt) of a deposit. Extras: type (saleType code), roomid, houseId,
 * earnestId (deposit id), id (receipt id, "" before the first send), hasSignture (the receipt
 * carries the electronic seal), islook (already sent), sendmail and sendtime (where and when it
 * was sent). Shows the receipt page made from the company's template and sends it by email; a
 * receipt not sent yet may still have the seal switched on or off.
 */
public class Deposite_Contract_Tip_Activity extends ActivityBase {
    private String type, roomid, houseId, earnestId, id, sendmail, sendtime;
    private boolean islook;
    private CheckBox signatureCb;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposite_contract_tip_activity);
        // With no extras an empty Bundle is used, so every field falls back to "" or false instead
        // of null.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        type = bundle.getString("type", "");
        roomid = bundle.getString("roomid", "");
        houseId = bundle.getString("houseId", "");
        earnestId = bundle.getString("earnestId", "");
        id = bundle.getString("id", "");
        sendmail = bundle.getString("sendmail", "");
        sendtime = bundle.getString("sendtime", "");
        islook = bundle.getBoolean("islook", false);

        ((ComHeader) findViewById(R.id.header)).init(this, "定金收条");
        TextView sendinfo = (TextView) findViewById(R.id.sendinfo_tv);
        if (islook) {
            sendinfo.setVisibility(View.VISIBLE);
            sendinfo.setText("已发送至：" + sendmail + "\n发送时间：" + sendtime);
        }
        signatureCb = (CheckBox) findViewById(R.id.signature_cb);
        // The box is checked before the listener is attached, so this first state does not trigger
        // a load; the one initial load is the loadReceipt call at the end of onCreate.
        signatureCb.setChecked(bundle.getBoolean("hasSignture", false));
        // A sent receipt keeps the seal it was sent with.
        signatureCb.setEnabled(!islook);
        signatureCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                loadReceipt();
            }
        });
        webView = (WebView) findViewById(R.id.receipt_web);
        // The WebView is configured here, before the first loadUrl.
        Activity_Electronic_Contract_Webview.setUp(webView);
        TextView sendTv = (TextView) findViewById(R.id.send_tv);
        sendTv.setText(islook ? "重新发送" : "发送收条");
        sendTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                DialogUtils.emailDialog(Deposite_Contract_Tip_Activity.this, null, sendmail, new Contract_Sign_ActivityBase.EmailBack() {
                    @Override
                    void accepted(String email) {
                        // Storing the address means the next email dialog starts from the one last
                        // used.
                        sendmail = email;
                        send(email);
                    }
                });
            }
        });
        loadReceipt();
    }

    private String signature() {
        // The same "1"/"0" value goes into both the page URL and the send request, so the preview
        // and the sent PDF agree on the seal.
        return signatureCb.isChecked() ? "1" : "0";
    }

    /**
     * The receipt page, signed as the contract pages are.
     */
    private void loadReceipt() {
        // Each load takes a fresh millisecond timestamp and a new random nonce. MapUtil stores
        // them under timeStamp and nonceStr, and Signature computes sign over that map; all three
        // go into the URL.
        String time = System.currentTimeMillis() + "";
        String nonceStr = RandomUtils.random32();
        Map<String, Object> map = MapUtil.putStrToMap(time, nonceStr);
        String sign = Signature.getSign(map);
        webView.loadUrl(App.siteUrl + "AppEarnestController/phoneShowHtml.action?"
                + "companyid=" + Find_User_Company_Utils.FindUser().getCompanyid()
                + "&id=" + earnestId
                + "&receiptid=" + id
                + "&type=" + type
                + "&houseid=" + houseId
                + "&roomid=" + roomid
                + "&signature=" + signature()
                + "&user_id=" + Find_User_Company_Utils.FindUser().getUserid()
                + "&app=android"
                + "&timeStamp=" + map.get("timeStamp")
                + "&nonceStr=" + map.get("nonceStr")
                + "&sign=" + sign);
    }

    /**
     * Sends the receipt's PDF to the address; a sent receipt closes the screen.
     */
    private void send(String email) {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        loadingShow.show();
        // The values array and the key names after it are paired by position, from companyid
        // through userid. Reordering one without the other sends values under the wrong keys.
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, Config.DEPOSITE_SENDPDF, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                // On a null result the dialog is closed but nothing is shown and the screen stays
                // open.
                if (result == null) {
                    return;
                }
                Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                // Only status "0" closes the screen; other statuses leave it open after showing
                // the message.
                if ("0".equals(result.getStatus())) {
                    finish();
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), earnestId, id, type, houseId, roomid, signature(), email,
                Find_User_Company_Utils.FindUser().getUserid()}, "companyid", "id", "receiptid", "type", "houseid", "roomid", "signature", "email", "userid");
    }
}
