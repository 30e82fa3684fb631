package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import net.quavaro.hosting.R;

/**
 * Shows an electronic contract page: the "url" extra is loaded in a WebView, and links open in
 * the same view. setUp sets up the WebViews of the contract-sign and deposit receipt pages too.
 */
public class Activity_Electronic_Contract_Webview extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_contract_webview);
        ImageView backbtn = (ImageView) findViewById(R.id.backbtn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.webView);
        setUp(webView);
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url == null ? "" : url);
    }

    /**
     * Sets a WebView up as the contract and receipt pages use it: JavaScript on, the page fitted
     * to the width and zoomable without the zoom buttons, and links loaded in the same view.
     */
    public static void setUp(WebView webView) {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
