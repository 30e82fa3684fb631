/*
 * Shows one to-do notice: onCreate inflates the layout, starts the WebView on a local asset page
 * and wires the back button, then onCreateView reads the "id" argument and posts the lookup
 * request. The postback callback parses the reply's "notice", fills the time and content text, and
 * after 200 ms passes the content to a JavaScript function in the page, picking the button variant
 * when the notice can link somewhere. Routing state lives in shared fields: stringType is "0" for
 * a notice with a non-empty "sign", or "1" when the reply has a top-level "type". The in-text
 * "去查看" span and the JavaScript bridge method hello both read stringType to open a detail screen.
 * Parse or network failures show a toast and finish the activity.
 */
package net.quavaro.hosting.total;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Activity_CheckOutRecoderDetailForCen;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.home.DefaultAcceptanceDetailActivity;
import net.quavaro.hosting.share.Activity_CheckOutRecoderDetailForShare;
import net.quavaro.hosting.task.Task_Detail_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.whole.Activity_CheckOutRecoderDetailForWhole;
import net.quavaro.hosting.whole.Activity_CheckOutRecoderList;
import net.quavaro.hosting.workdialog.JournalDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 待办详情界面
 */
public class Readydo_Detial_Fragment extends FragmentBase {
    private ImageView backbtn;
    private TextView tvtime;
    private TextView toCheck;
    private TextView tvcontent;
    /**
     * Notice id from the fragment argument "id", sent as the request's only parameter.
     */
    public String id = "";
    private WebView web;
    protected boolean read = false;
    private SpannableString msp;
    private HttpParams params;
    private LoadingView loadingView;
    /**
     * Empty until a reply arrives; set to "0" or "1" in onSuccess and read by both click paths to
     * pick the routing rules.
     */
    private String stringType = "";
    /**
     * type, logid and where come from the top level of the reply, not from "notice", and are set
     * only when "type" is non-empty.
     */
    private String type;
    private String logid;
    private String where;
    private View view;
    /**
     * From notice "fkcode" and "sign"; kept from the previous reply when the new one lacks them or
     * holds JSON null.
     */
    private String checkOutId;
    private String checkOutType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here with the application context and no parent so the view exists before
        // onCreateView hands it back.
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.readydo_detail_fragment, null);
        loadingView = new LoadingView(mContext, this, view);
        tvtime = (TextView) view.findViewById(R.id.time);
        toCheck = (TextView) view.findViewById(R.id.tocheck);
        tvcontent = (TextView) view.findViewById(R.id.content);
        backbtn = (ImageView) view.findViewById(R.id.backbtn);
        web = (WebView) view.findViewById(R.id.web);
        // The asset page starts loading here, before getMsg runs, and setWeb later calls functions
        // in that page.
        webviewSettings();
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent it = new Intent();
                it.putExtra("result", "ok");
                // Sets result code 11 with extra result = "ok" before closing the host activity.
                mActivity.setResult(11, it);
                mActivity.finish();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs arguments holding "id"; getArguments() returning null would throw here.
        id = getArguments().getString("id");
        getMsg();
        return view;
    }

    private void getMsg() {
        params = new HttpParams();
        loadingView.showLoad();
        params.put("id", id);
        // PostUtil gets the params with the current time in milliseconds as a string before they
        // are posted.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        // The random "n" query value makes each request URL differ; the reply goes to postback.
        Core.getKJHttp().post(App.siteUrl + "appCompanyNoticeController/lookCompanyNoticeNew.action?n=" + Math.random(), params, postback);
    }

    private HttpCallBack postback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "appCompanyNoticeController/lookCompanyNotice.action" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("待办详情：" + t);
            // The loading view switches to content before parsing, so it is already hidden when a
            // parse failure finishes the activity.
            loadingView.showCont();
            try {
                read = true;
                JSONObject jsonObject = new JSONObject(t);

                // A reply without "notice" (e.g. an error reply) goes to the catch below. "fkcode"
                // and "sign" are read only when present and not JSON null. Otherwise checkOutId
                // and checkOutType keep their previous values.
                final JSONObject object = jsonObject.getJSONObject("notice");
                if (!object.isNull("fkcode")) {
                    checkOutId = object.getString("fkcode");
                }
                if (!object.isNull("sign")) {
                    checkOutType = object.getString("sign");
                }


                // A non-empty sign makes the text end in a clickable "去查看" badge (type, id and
                // where passed as null) and posts the button variant to the page. With no sign the
                // text is plain and the page gets the variant without a button.
                if (checkOutType != null && !"".equals(checkOutType)) {
                    stringType = "0";
                    tvcontent.setText(getClickableSpan(object.optString("content"), null, null, null));
                    tvcontent.setMovementMethod(LinkMovementMethod.getInstance());
                    // new Handler() binds to the current thread's looper; the 200 ms delay runs
                    // setWeb on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @RequiresApi(api = 19)
                        public void run() {
                            setWeb(true, object.optString("content"));
                        }
                    }, 200);
                } else {
                    tvcontent.setText(object.optString("content"));
                    new Handler().postDelayed(new Runnable() {
                        @RequiresApi(api = 19)
                        public void run() {
                            setWeb(false, object.optString("content"));
                        }
                    }, 200);
                }
                // createtime is formatted by Ctime for display.
                tvtime.setText(Ctime.getAllDetailTimeToString(object.optString("createtime")));
                // A top-level type overrides a sign: stringType becomes "1" and the span is
                // rebuilt with type, logid and where. When sign is also set, this is a second
                // setWeb(true) post; without sign it follows the setWeb(false) post. getString on
                // logid or where throws when either is missing, which leads to the catch.
                if (jsonObject.has("type") && !TextUtils.isEmpty(jsonObject.getString("type"))) {
                    stringType = "1";
                    type = jsonObject.getString("type");
                    logid = jsonObject.getString("logid");
                    where = jsonObject.getString("where");
                    tvcontent.setText(getClickableSpan(object.optString("content"), type, logid, where));
                    tvcontent.setMovementMethod(LinkMovementMethod.getInstance());
                    new Handler().postDelayed(new Runnable() {
                        @RequiresApi(api = 19)
                        public void run() {
                            setWeb(true, object.optString("content"));
                        }
                    }, 200);
                }
            } catch (JSONException e) {
                // Any JSONException, such as a missing "notice", toasts an error and closes the
                // activity.
                Ctoast.show("信息有误，请联系管理员", Toast.LENGTH_SHORT);
                getActivity().finish();
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A network failure toasts and closes the host activity.
            Ctoast.showNetWrong();
            mActivity.finish();
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setWeb(boolean c, String text) {
        // Build.VERSION_CODES.KITKAT is API 19: below it the call goes through a javascript: URL,
        // from it on through evaluateJavascript, whose callback only logs.
        int sdk = Build.VERSION.SDK_INT;
        // The content is passed as a quoted JS string literal so quotes in it cannot break out of the call
        String arg = JSONObject.quote(text);
        // c picks the page function: javacalljswithbutton when the notice links somewhere,
        // javacalljswith otherwise.
        if (c) {
            if (sdk < Build.VERSION_CODES.KITKAT) {
                web.loadUrl("javascript:javacalljswithbutton(" + arg + ")");
            } else {
                web.evaluateJavascript("javascript:javacalljswithbutton(" + arg + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("****", "bbb");
                    }
                });
            }
        } else {
            if (sdk < Build.VERSION_CODES.KITKAT) {
                web.loadUrl("javascript:javacalljswith(" + arg + ")");
            } else {
                web.evaluateJavascript("javascript:javacalljswith(" + arg + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("****", "bbb");
                    }
                });
            }
        }
    }

    /**
     * Builds msg plus a "去查看" suffix whose last three characters carry a drawn badge and a click
     * handler; the id parameter hides the field id and receives logid.
     */
    private SpannableString getClickableSpan(final String msg, final String type, final String id, final String where) {

        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Bundle bundle = new Bundle();
                Intent intent = null;
                // For stringType "0" the sign picks the screen and checkOutId goes in as
                // "checkoutid". A sign outside these four leaves intent null, so the click does
                // nothing.
                if ("0".equals(stringType)) {
                    bundle.putString("checkoutid", checkOutId);
                    if ("tfsp".equals(checkOutType)) {
                        bundle.putString("type", "housing");
                        intent = new Intent(getActivity(), Activity_CheckOutRecoderDetailForWhole.class);
                    } else if ("hztfsp".equals(checkOutType)) {
                        bundle.putString("type", "cotenant");
                        intent = new Intent(getActivity(), Activity_CheckOutRecoderDetailForShare.class);
                    } else if ("jztfsp".equals(checkOutType)) {
                        bundle.putString("type", "focus");
                        intent = new Intent(getActivity(), Activity_CheckOutRecoderDetailForCen.class);
                    } else if ("wysfsq".equals(checkOutType)) {
                        bundle.putString("id", checkOutId);
                        bundle.putString("applytype", "breakRoom");
                        bundle.putString("listType", "1");
                        intent = new Intent(getActivity(), DefaultAcceptanceDetailActivity.class);
                    }
                    if (intent != null) {
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                } else if ("1".equals(stringType)) {
                    // type is non-null here because stringType becomes "1" only after type is
                    // read. "log" also finishes the host activity; other types do nothing.
                    switch (type) {
                        case "task":
                            Bundle bs_task = new Bundle();
                            bs_task.putString("id", id);
                            ActUtil.add_activity(mActivity, Task_Detail_Activity.class, bs_task, 1, true, 7);
                            break;
                        case "log":
                            JournalDetailActivity.launch(getActivity(), id, where);
                            getActivity().finish();
                            break;
                    }
                }
            }
        };
        // Estimates characters per line as usable width over text size. Example: width 1080,
        // padding10 of 30 and a text size of 42 give (1080 - 20 - 60) / 42 = 23.
        int wordNum = (int) (App.getInstance().width - 20 - 2 * getResources().getDimension(R.dimen.padding10)) / (int) getResources().getDimension(R.dimen.spinner_txt_size);
        String s;
        // When the message plus 4 leaves a remainder of 0 to 6 on the estimated last line, CRLF
        // moves the suffix onto its own line. With wordNum 23, a length of 20 gives 24 % 23 = 1,
        // so the suffix wraps; a length of 40 gives 44 % 23 = 21, so it stays inline.
        if ((msg.length() + 4) % wordNum <= 6) {
            s = msg + "\r\n  去查看";
        } else {
            s = msg + "  去查看";
        }
        msp = new SpannableString(s);
        Drawable bg = getResources().getDrawable(R.drawable.green_small_round_blank);
        // The badge covers the last three characters. draw sizes the drawable to the measured text
        // width + 20 and list_title_size + 10 in height, draws it, then paints the same characters
        // in red offset by 10 and 5.
        msp.setSpan(new ImageSpan(bg) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end,
                             float x, int top, int y, int bottom, Paint paint) {

                paint.setTextSize(getResources().getDimension(R.dimen.spinner_txt_size));
                int xx = Math.round(paint.measureText(text, start, end));
                getDrawable().setBounds(0, 0, xx + 20, (int) (getResources().getDimension(R.dimen.list_title_size) + 10));

                super.draw(canvas, text, start, end, x, top, y, bottom, paint);

                paint.setColor(Color.RED);
                paint.setTextSize(getResources().getDimension(R.dimen.spinner_txt_size));
                canvas.drawText(text.subSequence(start, end).toString(), x + 10, y + 5, paint);

            }
        }, s.length() - 3, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click span covers the same three characters as the badge, so only a tap on "去查看"
        // runs l; LinkMovementMethod must be set on the TextView for the tap to reach it.
        int start = s.length() - 3;
        int end = msp.length();
        msp.setSpan(new Clickable(l), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * Adapts a View.OnClickListener to ClickableSpan so the span can reuse the listener built in
     * getClickableSpan.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 重写父类updateDrawState
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            // Keeps the link color and drops the default link underline.
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("JavascriptInterface")
    private void webviewSettings() {
        WebSettings webset = web.getSettings();
        // JavaScript must be on for setWeb's calls and for the page to reach the "test" bridge.
        webset.setJavaScriptEnabled(true);
        webset.setJavaScriptCanOpenWindowsAutomatically(true);
        web.loadUrl("file:///android_asset/index.html");
        web.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_MOVE stops the WebView from scrolling by drag, while taps still
                // pass through.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        // On API 17 and up only methods marked @JavascriptInterface, here hello, can be called
        // through "test".
        web.addJavascriptInterface(new AndroidtoJs(), "test");//这里为JS调用Android提供了通道
        web.setWebViewClient(new WebViewClient() {
            //这里是拦截功能
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                boolean b;
                if (uri.getScheme().equals("js")) {
                    if (uri.getAuthority().equals("webview")) {
                        System.out.println("js调用了Android的方法");
                    }
                    b = true;
                } else b = super.shouldOverrideUrlLoading(view, url);
                return b;
            }
        });
    }

    /**
     * WebView runs bridge calls on its own thread, not the UI thread; hello routes like the span
     * click but knows more signs and ignores msg.
     */
    public class AndroidtoJs {
        @JavascriptInterface
        public void hello(String msg) {
            Bundle bundle = new Bundle();
            Intent intent = null;
            if ("0".equals(stringType)) {
                bundle.putString("checkoutid", checkOutId);
                if ("tfsp".equals(checkOutType)) {
                    bundle.putString("type", "housing");
                    intent = new Intent(getActivity(), Activity_CheckOutRecoderDetailForWhole.class);
                } else if ("hztfsp".equals(checkOutType)) {
                    bundle.putString("type", "cotenant");
                    intent = new Intent(getActivity(), Activity_CheckOutRecoderDetailForShare.class);
                } else if ("jztfsp".equals(checkOutType)) {
                    bundle.putString("type", "focus");
                    intent = new Intent(getActivity(), Activity_CheckOutRecoderDetailForCen.class);
                } else if ("zzwqc".equals(checkOutType)) {
                    bundle.putString("saletype", "housing");
                    bundle.putString("houseId", checkOutId);
                    bundle.putString("roomId", "");
                    intent = new Intent(getActivity(), Activity_CheckOutRecoderList.class);
                } else if ("hzwqc".equals(checkOutType)) {
                    bundle.putString("saletype", "cotenant");
                    // hzwqc and jzwqc expect checkOutId as "house,room", e.g. "12,34" gives
                    // houseId "12" and roomId "34".
                    bundle.putString("houseId", checkOutId.split(",")[0]);
                    bundle.putString("roomId", checkOutId.split(",")[1]);
                    intent = new Intent(getActivity(), Activity_CheckOutRecoderList.class);
                } else if ("jzwqc".equals(checkOutType)) {
                    bundle.putString("saletype", "focus");
                    bundle.putString("houseId", checkOutId.split(",")[0]);
                    bundle.putString("roomId", checkOutId.split(",")[1]);
                    intent = new Intent(getActivity(), Activity_CheckOutRecoderList.class);
                } else if ("qjsq".equals(checkOutType)) {
                    // qjsq opens Check_Detail_Activity as a leave application with fixed type,
                    // type name and apply type.
                    bundle.putString("listType", "1");
                    bundle.putString("id", checkOutId);
                    bundle.putString("type", "1448607924360");
                    bundle.putString("typename", "请假申请");
                    bundle.putString("applytype", "apply");
                    bundle.putString("appliyuserid", "");
                    intent = new Intent(getActivity(), Check_Detail_Activity.class);
                } else if ("wysfsq".equals(checkOutType)) {
                    bundle.putString("id", checkOutId);
                    bundle.putString("applytype", "breakRoom");
                    bundle.putString("listType", "1");
                    bundle.putString("appliyuserid", "");
                    intent = new Intent(getActivity(), DefaultAcceptanceDetailActivity.class);
                }
                if (intent != null) {
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            } else if ("1".equals(stringType)) {
                switch (type) {
                    case "task":
                        Bundle bs_task = new Bundle();
                        // logid is the same value the span click receives as its id parameter.
                        bs_task.putString("id", logid);
                        ActUtil.add_activity(mActivity, Task_Detail_Activity.class, bs_task, 1, true, 7);
                        break;
                    case "log":
                        JournalDetailActivity.launch(getActivity(), logid, where);
                        getActivity().finish();
                        break;
                }
            }
        }
    }


}
