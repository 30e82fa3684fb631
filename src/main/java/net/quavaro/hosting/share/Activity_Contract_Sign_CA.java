/*
 * Drives the signing flow for an electronic rental contract shown in a WebView: audit, attachment
 * upload, company seal, sending a sign, upload or download link by email or QR code, and
 * completing the contract. onCreate reads the contract's state flags from the intent extras.
 * initView uses those flags to choose which buttons to show, and either loads the signed info page
 * directly or asks the server for a preview URL through getPreview. Each button handler posts a
 * request through BaseRequest, shows the loading dialog while it runs, and on status "0" moves the
 * visible buttons on to the next step. Fields such as sendType, sended, emailAddress, shareUrl,
 * contract_url and attachment_url are set by one request or dialog and read by later ones, so the
 * order of calls matters.
 */
package net.quavaro.hosting.share;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.share.Bean.Bean_CheckConstract;
import net.quavaro.hosting.share.Bean.Bean_Constract_GetPreview;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnEmailDialogListenner;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.StringUtils;
import net.quavaro.hosting.utils.ZXingCodeUtil;
import net.quavaro.hosting.utils.sign.MapUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.utils.sign.Signature;

public class Activity_Contract_Sign_CA extends ActivityBase {
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.bartop)
    LinearLayout bartop;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Also chooses between the tenant and host endpoints in getShareUrl and getPreview, and
     * between tenant and host wording in labels and toasts.
     */
    private String isHost;  //roomer 租客，否则为房东
    @BindView(R.id.weiboview)
    WebView webView;
    @BindView(R.id.preview)
    TextView preview;
    @BindView(R.id.addIdcard)
    TextView addIdcard;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.signbtn)
    TextView signbtn;
    @BindView(R.id.btnSign)
    TextView btnSign;
    @BindView(R.id.cancle)
    Button cancle;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.reSign)
    Button reSign;
    @BindView(R.id.newSign)
    TextView newSign;
    @BindView(R.id.bottomBar)
    RelativeLayout bottomBar;
    @BindView(R.id.reLayout)
    LinearLayout reLayout;
    @BindView(R.id.sendToguest)
    TextView sendToguest;
    @BindView(R.id.sendurlofcontract)
    TextView sendurlofcontract;
    @BindView(R.id.endcontract)
    TextView endcontract;
    @BindView(R.id.sendandend)
    LinearLayout sendandend;
    @BindView(R.id.sendEmail)
    TextView sendEmail;
    @BindView(R.id.pagetitle)
    TextView pagetitle;
    @BindView(R.id.checkLayout)
    LinearLayout checkLayout;
    @BindView(R.id.pass)
    Button pass;
    @BindView(R.id.nopass)
    Button nopass;
    /**
     * Sent as request parameters with most server calls; each is an empty string when the intent
     * lacks the key.
     */
    private String contractid, tenantsid;
    private String leasetype;
    /**
     * Compared against "0" or "1" in initView to pick the starting layout and never reassigned
     * afterwards, so progress made on this screen is tracked through view visibility and sended
     * instead.
     */
    private String isaudit, iscompanysign, issign, issend, isuploadpapers;
    /**
     * Set from the share-URL response and handed to the email dialog by both sendToGuester and
     * sendToGuesterUpload.
     */
    private String shareUrl;
    /**
     * Prefills the email dialog; it is filled from the preview or download response and then
     * replaced by any valid address the user confirms.
     */
    private String emailAddress;
    /**
     * Holds "sign", "download" or "upload", set by the dialog that starts a send; sendEmail,
     * sendMSG and the share listener treat the contract as sent only when it is "sign".
     */
    private String sendType;
    /**
     * 1 means the sign link has gone out; it is seeded from the preview response's issend and
     * completeConstract refuses to run for any other value.
     */
    private int sended; //发送之后可以完成检测用
    private Bitmap codeBitmap;  //二维码图片
    private UMShareAPI mShareAPI;
    private String completedURL;
    /**
     * Must equal "1" before checkConstract submits an audit; onActivityResult sets it after a
     * successful upload.
     */
    private String isUpLoadedPic;
    /**
     * Request code for the attachment upload screen, matched again in onActivityResult.
     */
    private final int UPLOADPIC = 1001;


    /**
     * Every extra is read with a default, so a missing key gives "" (or "1" for isuploadpapers and
     * "0" for isface) rather than null; initView has to run after these reads because it branches
     * on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_sign_activitybase);
        ButterKnife.bind(this);
        // Kept so activity results can be forwarded to the share SDK in onActivityResult.
        mShareAPI = UMShareAPI.get(this);
        isHost = getIntent().getExtras().getString("type", "");
        contractid = getIntent().getExtras().getString("contractid", "");
        tenantsid = getIntent().getExtras().getString("tenantsid", "");
        leasetype = getIntent().getExtras().getString("leasetype", "");
        isaudit = getIntent().getExtras().getString("isaudit", "");
        issend = getIntent().getExtras().getString("issend", "");
        issign = getIntent().getExtras().getString("issign", "");
        isuploadpapers = getIntent().getExtras().getString("isuploadpapers", "1");
        //非"0"表示需要发送链接让租客上传证件
        isFace = getIntent().getExtras().getString("isface", "0");
        //"0"表示公司尚未盖章
        iscompanysign = getIntent().getExtras().getString("iscompanysign", "");
        isUpLoadedPic = getIntent().getExtras().getString("isuploadedpic", "");
        initView();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        // The re-sign, extra and audit layouts all start hidden; the state checks below reopen
        // only the ones the current step needs.
        reLayout.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        //审核按钮布局
        checkLayout.setVisibility(View.GONE);
        // With isface "0" the button opens the local attachment upload; any other value turns it
        // into an offer to email an upload link, whose two-line label needs the smaller text size
        // and minimum lines set just below.
        addIdcard.setText(isFace.equals("0") ? "上传附件" : "发送链接给\n租客上传证件");
        if(!isFace.equals("0")) {
            addIdcard.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.list_smalltxt_size));
            addIdcard.setMinLines(2);
        }
        //底部的操作方式
        signbtn.setVisibility(View.GONE);
        sendToguest.setVisibility(View.GONE);
        endcontract.setVisibility(View.GONE);
        // Labels are worded for the other party: a tenant contract is sent to the tenant, a host
        // contract to the landlord.
        sendToguest.setText(isHost.equals("roomer") ? "发送给租客签名" : "发送给房东签名");
        sendurlofcontract.setText(isHost.equals("roomer") ? "发送给租客下载" : "发送给房东下载");
        signbtn.setText("公司盖章");
        pagetitle.setText("完善合同（上上签）");
        // JavaScript and DOM storage are enabled for the contract pages; wide viewport with
        // overview mode fits the page to the screen width, and built-in zoom stays usable while
        // its on-screen buttons are hidden.
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setSupportZoom(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setDatabaseEnabled(true);
        // Returning true after loading the URL here keeps every followed link inside this WebView
        // rather than opening an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The progress bar tracks the page load and is hidden once progress reaches 100.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        });

        // A random nonce and the current millisecond time go into one map that is signed; the URLs
        // below read timeStamp and nonceStr back out of that same map, so the three query values
        // always match each other.
        String math = RandomUtils.random32();
        String reqNo = System.currentTimeMillis() + "";
        Map<String, Object> map = MapUtil.putStrToMap(reqNo, math);
        String sign = Signature.getSign(map);
        // Tenant contracts pass through audit, then company seal, then signing; each branch shows
        // only the controls for the step the flags say the contract is in.
        if (isHost.equals("roomer")) {
            if (!"1".equals(isaudit)) {
                //表示未通过审核
                checkLayout.setVisibility(View.VISIBLE);
                // An unaudited contract loads the info page directly, so the reviewer reads it
                // while the pass and fail buttons are visible.
                webView.loadUrl(App.siteUrl + Config.CONSTRACT_CA_GETINFO + "?companyid=" + Find_User_Company_Utils.FindUser().getCompanyid() + "&contractid=" + contractid + "&user_id=" + Find_User_Company_Utils.FindUser().getUserid() + "&app=android&timeStamp=" + map.get("timeStamp") + "&nonceStr=" + map.get("nonceStr") + "&sign=" + sign);
            } else {
                //通过审核 判断是否需要公司盖章
                if ("0".equals(iscompanysign)) {
                    signbtn.setVisibility(View.VISIBLE);
                    // An audited but unsealed contract loads the same info page and shows the
                    // company seal button.
                    webView.loadUrl(App.siteUrl + Config.CONSTRACT_CA_GETINFO + "?companyid=" + Find_User_Company_Utils.FindUser().getCompanyid() + "&contractid=" + contractid + "&user_id=" + Find_User_Company_Utils.FindUser().getUserid() + "&app=android&timeStamp=" + map.get("timeStamp") + "&nonceStr=" + map.get("nonceStr") + "&sign=" + sign);

                } else {
                    //公司已盖章 判断是否签名
                    if ("0".equals(issign)) {
                        //未签名 显示发送和完成按钮
                        sendandend.setVisibility(View.VISIBLE);
                        // getPreview decides, from the server's sign status, whether the send
                        // button or the complete button appears inside this bar.
                        getPreview();
                    } else {
                        //已签名 加载合同地址并显示发送下载
                        getPreview();
                        sendandend.setVisibility(View.GONE);
                        sendurlofcontract.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            //房东端 未签名时显示发送和预览
            //签名之后就显示地址
            if ("0".equals(issign) || "".equals(issign)) {
                sendandend.setVisibility(View.VISIBLE);
                preview.setVisibility(View.VISIBLE);
                getPreview();
            } else {
                getPreview();
                sendandend.setVisibility(View.GONE);
                sendurlofcontract.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * ButterKnife routes clicks on the listed ids here; an id must appear both in the annotation
     * and as a case, or its button does nothing.
     */
    @OnClick({R.id.addIdcard, R.id.backbtn, R.id.pass, R.id.nopass, R.id.signbtn, R.id.preview, R.id.sendToguest, R.id.endcontract, R.id.sendurlofcontract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addIdcard:
                //上传附件
                if (isFace.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", contractid);
                    bundle.putString("fkid", tenantsid);
                    bundle.putString("isca", "1");
                    // Opens the upload screen with the contract id, tenant id and an isca flag,
                    // expecting a result under UPLOADPIC that onActivityResult handles.
                    ActUtil.add_activity(this, Share_Contract_Add_Idcrad_Activity.class, bundle, 1, true, UPLOADPIC);

                } else {
                    //发送链接给租客上传证件
                    sendToGuesterUpload();
                }

                break;
            case R.id.backbtn:
                finish();
                break;
            case R.id.signbtn:
                //点击公司盖章
                getSign();
                break;
            case R.id.preview:
                //预览房东版的合同
                showHostPreview();
                break;
            case R.id.sendToguest:
                //发送签名链接
                getShareUrl();
                break;
            case R.id.endcontract:
                //完成合同
                completeConstract();
                break;
            case R.id.sendurlofcontract:
                //发送下载链接
                getDownLoadUrl();
                break;
            case R.id.pass:
                //审核通过
                checkConstract(1);
                break;
            case R.id.nopass:
                checkConstract(0);
                break;

        }
    }

    /**
     * 生成二维码图片
     */
    private void getQRCode() {
        // Asks the server for a QR target URL of type "sign" for this contract; status "0" shows
        // it as a QR dialog, any other status only shows the server message.
        loadingShow.show();
        new BaseRequest<Bean_Constract_GetPreview>().send(new TypeToken<Bean_Constract_GetPreview>() {
        }, Config.CONSTRACT_CA_GERQRCODEURL, "", new BaseRequest.ResultCallback<Bean_Constract_GetPreview>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_Constract_GetPreview result) {
                loadingShow.dismiss();
                if ("0".equals(result.getStatus())) {
                    showQRCode(result.getUrl());
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{contractid, "sign"}, "contractid", "type");
    }

    //显示二维码
    private void showQRCode(String codeUrl) {
        // The dialog is shown first and only then resized and given the QR layout; width fills the
        // screen while height wraps the image.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        Window window = dlg.getWindow();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dlg.getWindow().setAttributes(params);
        window.setContentView(R.layout.zxing_code_show_dialog);
        ImageView codeImg = (ImageView) window.findViewById(R.id.img);
        try {
            // If generation throws, codeBitmap keeps whatever value it had before, and that value
            // is what the image view receives.
            codeBitmap = ZXingCodeUtil.generateQRCode(codeUrl);
        } catch (Surface.OutOfResourcesException e) {
        }
        codeImg.setImageBitmap(codeBitmap);
    }


    /**
     * 获取下载地址
     */
    private void getDownLoadUrl() {
        // Fetches the finished contract's URLs and the stored email address; null fields become
        // empty strings before sendCompletedToGuester runs, because sendEmail posts contract_url
        // and attachment_url as parameters.
        loadingShow.show();
        new BaseRequest<Bean_Constract_GetPreview>().send(new TypeToken<Bean_Constract_GetPreview>() {
        }, Config.CONSTRACT_CA_GETDOWNLOADURL, "", new BaseRequest.ResultCallback<Bean_Constract_GetPreview>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_Constract_GetPreview result) {
                loadingShow.dismiss();
                if ("0".equals(result.getStatus())) {
                    // The value array and the trailing names line up by position in each
                    // BaseRequest call, so adding a parameter means adding to both lists in the
                    // same place.
                    emailAddress = result.getEmail() == null ? "" : result.getEmail();
                    attachment_url = result.getAttachment_url() == null ? "" : result.getAttachment_url();
                    contract_url = result.getContract_url() == null ? "" : result.getContract_url();
                    sendCompletedToGuester();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{contractid}, "contractid");
    }

    /**
     * 发送下载链接给租客
     */
    private void sendCompletedToGuester() {
        // sendType "download" stops sendEmail from setting sended; the option list holds only the
        // email entry, at index 0.
        sendType = "download";
        ArrayList<String> names = new ArrayList<>();
        names.add("邮件发送");
        DialogUtils.multItemDialog(this,
                null,
                names,
                "取消", new OnItemSelected() {
                    @Override
                    public void onSelected(int which) {
                        switch (which) {
                            case 0:
                                //邮件发送  弹出确认发送的地址信息
                                getEmailAddress(contract_url, sendType);
                                break;
                        }
                    }
                });
    }


    /**
     * 弹出邮箱地址填写对话框
     */
    private void getEmailAddress(final String url, final String type) {
        // The dialog is prefilled with emailAddress. Only text passing StringUtils.isEmail is
        // stored and sent; anything else shows a toast and nothing is sent, and cancelling does
        // nothing.
        DialogUtils.emailDialog(this, null, emailAddress, new OnEmailDialogListenner() {
            @Override
            public void positive(String text) {
                if (StringUtils.isEmail(text)) {
                    emailAddress = text;
                    // A null link is sent as an empty string.
                    sendEmail(url == null ? "" : url, emailAddress, type);
                } else {
                    Ctoast.show("请输入正确的邮箱地址！", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void nagetive() {

            }
        });
    }


    /**
     * 发送邮件调用互用的接口
     */
    private void sendEmail(String url, String adress, String type) {
        // Posts the company id, link, address, type, contract id and both stored URLs. On success
        // only a "sign" send sets sended to 1, and the follow-up dialog then closes the screen.
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, Config.CONSTRACT_CA_SENDEMAIL, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                if ("0".equals(result.getStatus())) {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                    //发送的是签名链接时标记为已发送
                    if ("sign".equals(sendType)) {
                        sended = 1;
                    }
                    showSendedDialog();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), url, adress, type, contractid, attachment_url, contract_url}, "companyid", "url", "adress", "type", "contractid", "attachment_url", "contract_url");
    }


    /**
     * 获取分享链接地址
     */
    private void getShareUrl() {
        // Uses the tenant or host share endpoint depending on isHost. The returned url becomes
        // both shareUrl and contract_url, so a later email carries the sign link in both fields.
        loadingShow.show();
        new BaseRequest<Bean_Constract_GetPreview>().send(new TypeToken<Bean_Constract_GetPreview>() {
        }, isHost.equals("roomer") ? Config.CONSTRACT_CA_GETSHAREURL : Config.HOST_CONSTRACT_CA_GETSHAREURL, "", new BaseRequest.ResultCallback<Bean_Constract_GetPreview>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_Constract_GetPreview result) {
                loadingShow.dismiss();
                if ("0".equals(result.getStatus())) {
                    shareUrl = result.getUrl() == null ? "" : result.getUrl();
                    attachment_url = result.getAttachment_url() == null ? "" : result.getAttachment_url();
                    contract_url = result.getUrl() == null ? "" : result.getUrl();
                    sendToGuester();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid, tenantsid, leasetype}, "companyid",
                "contactid", "tenantsid", "leasetype");
    }


    /**
     * 发送签名的链接 不需要上传证件时可扫码签章
     */
    private void sendToGuester() {
        // The options list is built so positions match the switch below: email at index 0, and the
        // QR choice at index 1 only when isFace is "0", meaning no ID upload is required.
        sendType = "sign";
        ArrayList<String> names = new ArrayList<>();
        names.add("邮件发送");
        if ("0".equals(isFace))
            names.add(isHost.endsWith("roomer") ? "租客扫描二维码" : "房东扫描二维码");
        DialogUtils.multItemDialog(this,
                null,
                names,
                "取消", new OnItemSelected() {
                    @Override
                    public void onSelected(int which) {
                        switch (which) {
                            case 0:
                                //邮件发送  弹出确认发送的地址信息
                                getEmailAddress(shareUrl, sendType);
                                break;
                            case 1:
                                //扫码签章
                                getQRCode();
                                break;
                        }
                    }
                });
    }


    /**
     * 发送链接让租客上传证件
     */
    private void sendToGuesterUpload() {
        // sendType "upload" keeps sendEmail from marking the contract as sent; the emailed link is
        // whatever shareUrl holds at that moment.
        sendType = "upload";
        ArrayList<String> names = new ArrayList<>();
        names.add("邮件发送");
        DialogUtils.multItemDialog(this,
                null,
                names,
                "取消", new OnItemSelected() {
                    @Override
                    public void onSelected(int which) {
                        switch (which) {
                            case 0:
                                //邮件发送  弹出确认发送的地址信息
                                getEmailAddress(shareUrl, sendType);
                                break;
                        }
                    }
                });
    }

    /**
     * 发送短信
     */
    private void sendMSG(String shareUrl, String sendtype) {
        // Posts the link with tenant, user, lease type and send type. On success it hides the
        // re-sign, seal and attachment buttons, applies the same "sign" rule for sended, and shows
        // the sent dialog.
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, Config.CONSTRACT_CA_SENDMSG, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                if ("0".equals(result.getStatus())) {
                    reLayout.setVisibility(View.GONE);
                    signbtn.setVisibility(View.GONE);
                    addIdcard.setVisibility(View.GONE);
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                    if ("sign".equals(sendType)) {
                        sended = 1;
                    }
                    showSendedDialog();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), shareUrl, tenantsid, Find_User_Company_Utils.FindUser().getUserid(), leasetype, sendtype, contractid}, "companyid", "url", "tenantsid", "userid", "leasetype", "type", "contractid");
    }

    /**
     * 发送成功后的提示
     */
    private void showSendedDialog() {
        // Both buttons finish the activity, so after any send the user has to reopen the contract
        // to continue.
        DialogUtils.normalDialog(this, "提示", isHost.equals("roomer") ? "已发送，请在租客完成操作后由\"房间详情\"-\"合同管理\"进入本合同进行下一步操作！" : "已发送，请在房东完成操作后由\"房间详情\"-\"合同管理\"进入本合同进行下一步操作！", "确认", "取消", new OnSelectedListenner() {
            @Override
            public void positive() {
                Activity_Contract_Sign_CA.this.finish();
            }

            @Override
            public void nagetive() {
                Activity_Contract_Sign_CA.this.finish();
            }
        });

    }

    /**
     * 完成合同
     */
    private void completeConstract() {
        // Needs sended == 1, which comes either from the preview's issend or from a successful
        // sign send on this screen. On success the send/complete bar gives way to the
        // download-link button and the WebView reloads the contract.
        if (sended != 1) {
            Ctoast.show(isHost.equals("roomer") ? "您还没有将合同发送给租客" : "您还没有将合同发送给房东", Toast.LENGTH_SHORT);
        } else {
            loadingShow.show();
            new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
            }, Config.CONSTRACT_CA_COMPLETE, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                @Override
                public void onError(String e) {
                    loadingShow.dismiss();
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                }

                @Override
                public void onResult(SimpleBean_ForSongJie result) {
                    loadingShow.dismiss();
                    if ("0".equals(result.getStatus())) {
                        Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        sendandend.setVisibility(View.GONE);
                        sendurlofcontract.setVisibility(View.VISIBLE);
                        webView.reload();
                    } else {
                        Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                    }

                }
            }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid}, "companyid", "contractid");
        }
    }

    /**
     * 审核合同【[1表示通过，0表示不通过]】
     */
    private void checkConstract(final int isPass) {
        // Nothing is submitted until an attachment has been uploaded; the permission path checked
        // depends on the lease type, with "cotenant" and "focus" handled separately and every
        // other value treated as a whole rental.
        if (!isUpLoadedPic.equals("1")) {
            Ctoast.show("请先上传附件！", Toast.LENGTH_SHORT);
        } else {
            //判断权限
            if ("cotenant".equals(leasetype)) {
                //合租 合同
                Clog.log("合租 合同");
                if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/checkContract.action")) {
                    Ctoast.show("您还没有审核的权限！", Toast.LENGTH_SHORT);
                    return;
                }
            } else if (leasetype.equals("focus")) {
                //集中 合同
                Clog.log("集中合同");
                if (!Find_Auth_Utils.findAuthById("/focusHosingController/checkContract.action")) {
                    Ctoast.show("您还没有审核的权限！", Toast.LENGTH_SHORT);
                    return;
                }
            } else {
                Clog.log("整租 合同");
                if (!Find_Auth_Utils.findAuthById("/housingController/checkContract.action")) {
                    Ctoast.show("您还没有审核的权限！", Toast.LENGTH_SHORT);
                    return;
                }
            }

            loadingShow.show();
            // isPass is sent as isaudit. A network error closes the screen. A "0" status with no
            // contract id also closes it, while a returned id swaps the audit buttons for the seal
            // button.
            new BaseRequest<Bean_CheckConstract>().send(new TypeToken<Bean_CheckConstract>() {
            }, Config.CONSTRACT_CA_CHECK, "", new BaseRequest.ResultCallback<Bean_CheckConstract>() {
                @Override
                public void onError(String e) {
                    loadingShow.dismiss();
                    Ctoast.show("数据错误，请稍后重试", Toast.LENGTH_SHORT);
                    finish();
                }

                @Override
                public void onResult(Bean_CheckConstract result) {
                    loadingShow.dismiss();
                    if ("0".equals(result.getStatus())) {
                        //合同id为空不成功
                        if (result.getContractId() == null) {
                            finish();
                        } else {
                            checkLayout.setVisibility(View.GONE);
                            signbtn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                    }
                }
            }, new String[]{isPass + "", contractid, Find_User_Company_Utils.FindUser().getUserid(), Find_User_Company_Utils.FindUser().getRealname(), Find_User_Company_Utils.FindUser().getCompanyid()}, "isaudit", "contractid", "userid", "username", "companyid");
        }

    }

    /**
     * Starts as "" so sendEmail never posts null before a URL request has run; getDownLoadUrl and
     * getShareUrl overwrite both fields.
     */
    private String contract_url = "";
    private String attachment_url = "";

    /**
     * Replaced in onCreate by the isface extra, whose default is also "0"; "0" means attachments
     * are uploaded from this device and the QR option is offered.
     */
    private String isFace = "0";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK before the null check, so its callbacks still run
        // when data is null.
        mShareAPI.HandleQQError(this, requestCode, umAuthListener);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // After the upload screen reports "ok", the audit buttons appear and the info page reloads
        // with a fresh nonce and signature; isUpLoadedPic then becomes "1", so checkConstract can
        // proceed.
        if (requestCode == UPLOADPIC) {
            if (data.getExtras() != null && "ok".equals(data.getExtras().getString("result", ""))) {
                //附件上传完成之后 显示审核按钮
                checkLayout.setVisibility(View.VISIBLE);
                String math = RandomUtils.random32();
                String reqNo = System.currentTimeMillis() + "";
                Map<String, Object> map = MapUtil.putStrToMap(reqNo, math);
                String sign = Signature.getSign(map);
                webView.loadUrl(App.siteUrl + Config.CONSTRACT_CA_GETINFO + "?companyid=" + Find_User_Company_Utils.FindUser().getCompanyid() + "&contractid=" + contractid + "&user_id=" + Find_User_Company_Utils.FindUser().getUserid() + "&app=android&timeStamp=" + map.get("timeStamp") + "&nonceStr=" + map.get("nonceStr") + "&sign=" + sign);
                //标记为已经上传附件
                isUpLoadedPic = "1";
            }
        }
    }


    /**
     * 请求公司盖章
     */
    private void getSign() {
        // Requests the company seal. On success the seal button is replaced by the send/complete
        // bar and getPreview loads the sealed contract; onError shows the raw error text rather
        // than a fixed message.
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, Config.CONSTRACT_CA_SIGN, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show(e, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                if ("0".equals(result.getStatus())) {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                    signbtn.setVisibility(View.GONE);
                    sendandend.setVisibility(View.VISIBLE);
                    getPreview();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }

            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid}, "companyid", "contractid");
    }


    /**
     * 请求“预览”地址并显示合同内容
     */
    private void getPreview() {
        // Calls the tenant or host preview endpoint. On success it clears WebView history so Back
        // cannot return to the earlier info page, loads the returned URL, and copies the email
        // address and issend into local state.
        loadingShow.show();
        new BaseRequest<Bean_Constract_GetPreview>().send(new TypeToken<Bean_Constract_GetPreview>() {
        }, isHost.equals("roomer") ? Config.CONSTRACT_CA_PREVIEW : Config.HOST_CONSTRACT_CA_PREVIEW, "", new BaseRequest.ResultCallback<Bean_Constract_GetPreview>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_Constract_GetPreview result) {
                loadingShow.dismiss();
                if ("0".equals(result.getStatus())) {
                    webView.clearHistory();
                    webView.loadUrl(result.getUrl());
                    emailAddress = result.getEmail();
                    // This overwrites any value set on this screen with the server's, so a sign
                    // link sent in an earlier session still allows completion.
                    sended = result.getIssend();
                    //判断几个控件的显示隐藏
                    if ("2".equals(result.getSignstatus())) {
                        sendToguest.setVisibility(View.GONE);
                        preview.setVisibility(View.GONE);
                        endcontract.setVisibility(View.VISIBLE);
                    } else {
                        sendToguest.setVisibility(View.VISIBLE);
                        preview.setVisibility(isHost.equals("roomer") ? View.GONE : View.VISIBLE);
                        endcontract.setVisibility(View.GONE);
                    }
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }

            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid}, "companyid", "contractid");
    }


    /**
     * 分享
     */
    private void shared() {
        // Tells the server a share happened; only a "0" status sets sended to 1, and any other
        // status shows the server message.
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, Config.CONSTRACT_CA_SHARED, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                if ("0".equals(result.getStatus())) {
                    //分享成功后标记为已发送
                    sended = 1;
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }

            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid}, "companyid", "contractid");
    }


    /**
     * 预览房东版本合同
     */

    @SuppressLint("JavascriptInterface")
    private void showHostPreview() {
        // Opens a full-screen dialog that cannot be cancelled by Back or an outside touch. It
        // holds its own WebView with the same settings as the main one and loads the host info
        // page with a fresh signature; only the back area closes it.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels;
        dlg.getWindow().setAttributes(params);
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_html);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the WebView inside the dialog bring up the soft
        // keyboard, which an AlertDialog without text fields otherwise blocks.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WebView web = (WebView) window.findViewById(R.id.myweb);
        WebSettings setting = web.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setSupportZoom(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setDatabaseEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        LinearLayout ll = (LinearLayout) window.findViewById(R.id.back);
        //加载html
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
            }
        }, 200);
        String math = RandomUtils.random32();
        String reqNo = System.currentTimeMillis() + "";
        Map<String, Object> map = MapUtil.putStrToMap(reqNo, math);
        String sign = Signature.getSign(map);
        web.loadUrl(App.siteUrl + Config.HOST_CONSTRACT_CA_GETINFO + "?companyid=" + Find_User_Company_Utils.FindUser().getCompanyid() + "&contractid=" + contractid + "&user_id=" + Find_User_Company_Utils.FindUser().getUserid() + "&app=android&timeStamp=" + map.get("timeStamp") + "&nonceStr=" + map.get("nonceStr") + "&sign=" + sign);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });


    }


    /**
     * 友盟分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A successful share of a "sign" link is reported through shared, which is what sets
            // sended; other send types only get the toast.
            Ctoast.show("分享成功！", Toast.LENGTH_SHORT);
            //分享签名链接后走合同的“发送”接口
            if ("sign".equals(sendType)) {
                shared();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Ctoast.show("分享失败！", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Clog.log("取消分享");
        }
    };

    // 授权
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // Passed to the share SDK's error handler in onActivityResult; every callback here only
        // writes a log line.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Clog.log("授权完成！");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Clog.log("授权错误！");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Clog.log("授权取消！");
        }
    };


}
