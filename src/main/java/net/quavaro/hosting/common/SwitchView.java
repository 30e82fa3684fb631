/*
 * Two-option toggle: a FrameLayout from view_switch holds left and right labels with a half-width
 * highlighted overlay, text_top, on top. index records the selected side, 1 for left and 2 for
 * right. A selection slides the overlay over 150 ms to translationX 0 or half the parent width and
 * shows that side's string on it. MyClick handles taps and reports the index and title to
 * mOnSwitchListener, while setChecked changes the selection from code without notifying it. left
 * and right stay null until setString runs.
 */
package net.quavaro.hosting.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quavaro.hosting.R;

public class SwitchView extends LinearLayout {
    private int index = 1;
    private String left;
    private String right;
    private FrameLayout switch_parent;
    private TextView text_left, text_right, text_top;
    private Context context;
    private ObjectAnimator animator;
    /**
     * Re-read on each pre-draw pass and 0 before the first layout, so a move to the right before
     * then targets 0.
     */
    private int mParentWidth;
    private float translationX;//text_top动画之前的X坐标

    public SwitchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Animates on every call, even if index already matches, starting from the offset last
     * recorded before drawing.
     */
    public void setChecked(boolean isCheck) {
        if (isCheck) {
            animator = ObjectAnimator.ofFloat(text_top, "translationX", translationX, 0);
            animator.setDuration(150);
            animator.start();
            index = 1;
            text_top.setText(left);
        } else {
            animator = ObjectAnimator.ofFloat(text_top, "translationX", translationX, mParentWidth / 2);
            animator.setDuration(150);
            animator.start();
            index = 2;
            text_top.setText(right);
        }
    }

    /**
     * Shows the left string on the overlay without touching index, so if the right side is
     * selected the overlay text and position no longer match.
     */
    public void setString(String left, String right) {
        this.left = left;
        this.right = right;
        text_left.setText(left);
        text_right.setText(right);
        text_top.setText(left);
    }

    private void init() {
        View.inflate(context, R.layout.view_switch, this);
        switch_parent = (FrameLayout) findViewById(R.id.switch_parent);
        text_left = (TextView) findViewById(R.id.text_left);
        text_right = (TextView) findViewById(R.id.text_right);
        text_top = (TextView) findViewById(R.id.text_top);
        ViewTreeObserver observer = switch_parent.getViewTreeObserver();
        // Runs before every draw, keeping the overlay at half the parent's width; a 300 px parent
        // gives a 150 px overlay and a right-hand target of translationX 150. Returning true lets
        // drawing continue.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mParentWidth = switch_parent.getWidth();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mParentWidth / 2, FrameLayout.LayoutParams.MATCH_PARENT);
                text_top.setLayoutParams(params);
                // Keeps the current offset so the next animation starts from where the overlay
                // sits.
                translationX = text_top.getTranslationX();
                return true;
            }
        });

        switch_parent.setBackgroundResource(R.drawable.corners_white_15dp);
        
        //设置切换暗色主题,请重新此行设置
        text_top.setBackgroundResource(R.drawable.corners_blue);

        text_left.setOnClickListener(new MyClick(R.id.text_left));
        text_right.setOnClickListener(new MyClick(R.id.text_right));

    }

    public onSwitchListener mOnSwitchListener;

    public void setmOnSwitchListener(onSwitchListener mOnSwitchListener) {
        this.mOnSwitchListener = mOnSwitchListener;
    }

    public interface onSwitchListener {
        void onSwitch(int index, String title);
    }

    /**
     * One instance per label; the stored id, not the clicked view, selects the branch.
     */
    class MyClick implements OnClickListener {
        private int id;

        public MyClick(int id) {

            this.id = id;
        }

        @Override
        public void onClick(View view) {
            switch (id) {
                case R.id.text_left:
                    // Only a change of side animates, but the text update and listener call below
                    // run on every tap, even on the side already selected.
                    if (index == 2) {
                        animator = ObjectAnimator.ofFloat(text_top, "translationX", translationX, 0);
                        animator.setDuration(150);
                        animator.start();
                    }
                    index = 1;
                    break;
                case R.id.text_right:
                    if (index == 1) {
                        animator = ObjectAnimator.ofFloat(text_top, "translationX", translationX, mParentWidth / 2);
                        animator.setDuration(150);
                        animator.start();
                    }
                    index = 2;

                    break;
            }
            if (index == 1) {
                text_top.setText(left);
            } else {
                text_top.setText(right);
            }
            if (mOnSwitchListener != null) {
                mOnSwitchListener.onSwitch(index, text_top.getText().toString());
            }
        }

    }
}
