package net.quavaro.hosting.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import net.quavaro.hosting.R;

/**
 * Loading dialog: a spinning bar and a line of text ("加载中..." unless setShowText changes it).
 */
public class Loading extends Dialog {

    private String showText = "加载中...";
    private TextView textView;

    public Loading(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_loading);
        setCanceledOnTouchOutside(false);
        textView = (TextView) findViewById(R.id.loading_text);
        textView.setText(showText);
    }

    /**
     * Text under the bar; it may be set before or while the dialog shows.
     */
    public void setShowText(String text) {
        showText = text;
        if (textView != null) {
            textView.setText(text);
        }
    }
}
