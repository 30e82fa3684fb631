/*
 * Two-option toggle: a FrameLayout holds left and right labels with a half-width highlighted
 * label, text_top, laid over them. index tracks the chosen side, 1 for left and 2 for right.
 * Choosing a side slides text_top with a 150 ms translationX animation to 0 or to half the parent
 * width and shows that side's string on it. Taps go through MyClick, which also reports the index
 * and title to mOnSwitchListener; setChecked moves the highlight from code and notifies no one.
 * Until setString is called, left and right are null.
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

public class MiniTextSizeSwitchView extends LinearLayout {
    private int index = 1;
    private String left;
    private String right;
    private FrameLayout switch_parent;
    private TextView text_left, text_right, text_top;
    private Context context;
    private ObjectAnimator animator;
    /**
     * Updated on every pre-draw pass and 0 before the first layout, so moving right before then
     * animates to 0.
     */
    private int mParentWidth;
    private float translationX;//text_top动画之前的X坐标

    public MiniTextSizeSwitchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MiniTextSizeSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Always starts an animation, even when the side does not change, from the last offset
     * recorded in onPreDraw.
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
     * Shows the left string on the overlay but leaves index unchanged, so the overlay text can
     * disagree with its position if the right side was selected.
     */
    public void setString(String left, String right) {
        this.left = left;
        this.right = right;
        text_left.setText(left);
        text_right.setText(right);
        text_top.setText(left);
    }

    private void init() {
    	View.inflate(context, R.layout.view_switch_minitextsize, this);
        switch_parent = (FrameLayout) findViewById(R.id.switch_parent);
        text_left = (TextView) findViewById(R.id.text_left);
        text_right = (TextView) findViewById(R.id.text_right);
        text_top = (TextView) findViewById(R.id.text_top);
        ViewTreeObserver observer = switch_parent.getViewTreeObserver();
        // Runs before every draw, not only the first, so the overlay keeps half the parent's
        // width. For example, a 240 px parent gives a 120 px overlay whose right-hand position is
        // translationX 120. Returning true lets the draw go ahead.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mParentWidth = switch_parent.getWidth();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mParentWidth / 2, FrameLayout.LayoutParams.MATCH_PARENT);
                text_top.setLayoutParams(params);
                // Keeps the overlay's current offset as the start point of the next animation, so
                // a new slide begins where the overlay sits.
                translationX = text_top.getTranslationX();
                return true;
            }
        });

        switch_parent.setBackgroundResource(R.drawable.corners_white_15dp);
        
        //if设置切换暗色主题,请重新此行设置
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
     * One listener per label; the id passed in, not the clicked view, picks the branch.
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
                    // The animation runs only when the side changes, but the text update and
                    // listener call below run on every tap, including a tap on the side already
                    // chosen.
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
