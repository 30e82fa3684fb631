/*
 * Shows a web page, loaded from a string resource, in an embedded WebView with JavaScript, DOM
 * storage, database storage and zoom enabled, below a header and a rounded button. Tapping the
 * button starts Alibaba_Check_Activity for a result. When that screen returns, whatever its
 * result, this one finishes too, so both close together.
 */
package net.quavaro.hosting.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.utils.ResourceUtils;
import net.quavaro.hosting.view.ComHeader;

public class Alibaba_Activity extends ActivityBase {
    @BindView(R.id.header)
    ComHeader header;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alibaba);
        ButterKnife.bind(this);
        initView();
    }


    @SuppressLint("JavascriptInterface")
    private void initView() {
        // The last argument is half the title button height, truncated to whole pixels when cast
        // to int.
        tv.setBackgroundDrawable(ResourceUtils.createShape(Color.BLUE, Color.BLUE, 0, (int) (getResources().getDimension(R.dimen.title_button_height) / 2)));

        header.init(this, "开启芝麻认证");
        WebSettings webSettings = web.getSettings();
        web.getSettings().setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Registers this activity with the page's scripts under the name quavaro; the lint warning
        // for this is suppressed on initView.
        web.addJavascriptInterface(this, "quavaro");
        web.getSettings().setSupportZoom(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setDisplayZoomControls(false);
        web.getSettings().setDatabaseEnabled(true);
        // Keep navigation inside this WebView instead of an external browser
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the page follows is loaded again in this same view, and returning true
                // tells the WebView that the navigation was already handled.
                view.loadUrl(url);
                return true;
            }
        });
        web.loadUrl(getString(R.string.alibaba_url));
    }

    @OnClick(R.id.tv)
    public void onViewClicked() {
        Intent intent = new Intent(this, Alibaba_Check_Activity.class);
        // Request code 0 is never checked, because onActivityResult reacts to any returning
        // result.
        startActivityForResult(intent, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes regardless of request code, result code or data, so leaving the check screen by
        // any path, including back, also closes this one.
        finish();
    }
}
