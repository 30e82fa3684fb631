package net.quavaro.hosting.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Title-bar button: the current choice with an arrow. A tap flips the arrow and tells the
 * listener whether the choice list should now be closed (arrow down) or open (arrow up).
 */
public class SelectHeadButton extends TextView implements View.OnClickListener {
    private Activity mActivity;
    private String title = "";
    private boolean isDown = true;
    private OnSelectHeadButtonListener listener;

    public SelectHeadButton(Context context) {
        this(context, null);
    }

    public SelectHeadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(pad, 0, pad, 0);
        setOnClickListener(this);
    }

    public void init(Activity activity, String title, OnSelectHeadButtonListener listener) {
        mActivity = activity;
        this.listener = listener;
        this.title = title;
        isDown = true;
        show();
    }

    /**
     * Shows a new choice. The caller has closed the list, so the arrow points down again.
     */
    public void changeTitle(String title) {
        this.title = title;
        isDown = true;
        show();
    }

    @Override
    public void onClick(View v) {
        isDown = !isDown;
        show();
        if (listener != null) {
            listener.onDismiss(isDown);
        }
    }

    private void show() {
        setText(title + (isDown ? " ▼" : " ▲"));
    }
}
