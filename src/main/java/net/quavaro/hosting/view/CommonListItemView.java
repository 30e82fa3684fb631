/*
 * Builds a horizontal row entirely in code: the constructor adds the image, left text and right
 * text in that order, and the setters and getLeftImageView only reach those three children
 * afterwards. Sizes are given in dp and turned into pixels through dp(), so the row keeps its
 * proportions across screen densities.
 */
package net.quavaro.hosting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings-style row: an optional image on the left (hidden until a caller shows it), a left
 * text that takes the free width and a right text.
 */
public class CommonListItemView extends LinearLayout {
    private ImageView leftIv;
    private TextView leftTv;
    private TextView rightTv;

    public CommonListItemView(Context context) {
        this(context, null);
    }

    public CommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        setPadding(pad, 0, pad, 0);
        // A background set in the layout XML is kept; only a row without one gets opaque white.
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }

        leftIv = new ImageView(context);
        int size = dp(28);
        LayoutParams ivLp = new LayoutParams(size, size);
        ivLp.rightMargin = dp(10);
        leftIv.setLayoutParams(ivLp);
        leftIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // GONE takes no space and no margin until a caller shows the image through
        // getLeftImageView.
        leftIv.setVisibility(View.GONE);
        addView(leftIv);

        leftTv = new TextView(context);
        leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftTv.setTextColor(0xFF333333);
        leftTv.setSingleLine(true);
        // Width 0 with weight 1 gives the left text all the width the right text leaves, pushing
        // the right text to the end.
        addView(leftTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightTv = new TextView(context);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTv.setTextColor(0xFF999999);
        rightTv.setSingleLine(true);
        addView(rightTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getLeftImageView() {
        return leftIv;
    }

    public void setLeftText(String text) {
        leftTv.setText(text);
    }

    public void setRightText(String text) {
        rightTv.setText(text);
    }

    private int dp(float dp) {
        // Adding 0.5 before truncating rounds to nearest: at density 2.75, 15 dp is 41.25 and
        // gives 41 px, and 28 dp gives 77 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
