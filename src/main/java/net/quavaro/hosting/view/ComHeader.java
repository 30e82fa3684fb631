/*
 * A reusable title bar that inflates its own layout with a back image, a title, a right-hand text
 * and a right-hand image. Callers choose one init overload to set the title and decide which side
 * controls show and what they do. Overloads given an Activity make the back image finish that
 * activity with a slide-right transition. Most of them keep the activity in a shared field so the
 * shared back listener and onKeyDown can reach it, so init must run before either can act.
 */
package net.quavaro.hosting.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.quavaro.hosting.R;

public class ComHeader extends RelativeLayout {
    private Context mContext;
    private ImageView backBtn;
    private TextView rightText;
    private TextView titleTxt;
    private ImageView rightImg;
    /**
     * Set only by the Activity overloads that use the shared onClick listener; the shared listener
     * and onKeyDown both do nothing while it is null.
     */
    private Activity mActivity;

    public ComHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ComHeader(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Called by both constructors, so the four child fields are filled before any init overload
     * runs; every other method relies on com_header containing these ids.
     */
    private void initView() {
        View.inflate(mContext, R.layout.com_header, this);
        backBtn = (ImageView) findViewById(R.id.Back);
        rightText = (TextView) findViewById(R.id.Right);
        titleTxt = (TextView) findViewById(R.id.Title);
        rightImg = (ImageView) findViewById(R.id.Right_IMG);
    }

    /**
     * With a null activity the title still shows, but this call attaches no back listener.
     */
    public void init(Activity activity, String title) {
        titleTxt.setText(title);
        rightText.setVisibility(View.GONE);
        mActivity = activity;
        if (activity != null) {
            backBtn.setOnClickListener(onClick);
        }
    }

    /**
     * Back and right images use INVISIBLE rather than GONE, so they keep their space and the title
     * stays where it would be with them shown.
     */
    public void init(String title) {
        titleTxt.setText(title);
        rightText.setVisibility(View.GONE);
        backBtn.setVisibility(INVISIBLE);
        rightImg.setVisibility(INVISIBLE);
    }


    public void setTitle(String title) {
        titleTxt.setText(title);

    }

    /**
     * Here the back image is GONE and gives up its space; the right text keeps whatever visibility
     * the layout gave it.
     */
    public void init(String title, int resId, OnClickListener rightBtnClickListener) {
        titleTxt.setText(title);
        rightImg.setImageResource(resId);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(rightBtnClickListener);
        backBtn.setVisibility(View.GONE);
    }

    /**
     * Unlike the other Activity overloads, this one does not store the activity in mActivity, so
     * onKeyDown stays inert; instead the back image gets its own listener capturing the parameter.
     */
    public void init(final Activity activity, String title, int resId, OnClickListener rightBtnClickListener) {
        titleTxt.setText(title);
        rightText.setVisibility(View.GONE);
        rightImg.setImageResource(resId);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(rightBtnClickListener);
        if (activity != null) {
            backBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            });
        }
    }

    /**
     * Switches only between VISIBLE and GONE, leaving the image and its listener as they were.
     */
    public void setRightImg(boolean isShow) {
        if (isShow == true) {
            rightImg.setVisibility(View.VISIBLE);

        } else {
            rightImg.setVisibility(View.GONE);
        }
    }

    /**
     * Repurposes the back image: its drawable becomes liaotian and a click runs onClickListener
     * instead of finishing an activity.
     */
    public void init(String title, int resId, OnClickListener rightBtnClickListener, int liaotian, OnClickListener onClickListener) {
        titleTxt.setText(title);
        rightImg.setImageResource(resId);
        backBtn.setImageResource(liaotian);
        backBtn.setOnClickListener(onClickListener);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(rightBtnClickListener);
    }

    /**
     * Same as init(Activity, String), but the title comes from a string resource id.
     */
    public void init(final Activity activity, int title) {
        titleTxt.setText(title);
        rightText.setVisibility(View.GONE);
        mActivity = activity;
        if (activity != null) {
            backBtn.setOnClickListener(onClick);
        }
    }

    /**
     * Shows the right side as text with its own click listener; back handling works as in
     * init(Activity, String).
     */
    public void init(final Activity activity, String title, String rightTitle, OnClickListener rightBtnClickListener) {
        titleTxt.setText(title);
        rightText.setText(rightTitle);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(rightBtnClickListener);
        mActivity = activity;
        if (activity != null) {
            backBtn.setOnClickListener(onClick);
        }
    }


    /**
     * Shared by three init overloads; it reads mActivity at click time, so a later init with
     * another activity redirects every click.
     */
    private OnClickListener onClick = new OnClickListener() {
        public void onClick(View v) {
            if (mActivity != null) {
                mActivity.finish();
                mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        }
    };

    public void changeTitle(String title) {
        titleTxt.setText(title);
    }

    /**
     * Acts on the back key only once an Activity overload has set mActivity, and returns false so
     * the event is not reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mActivity != null) {
            mActivity.finish();
            mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return false;
    }

    public ImageView getRightImg() {
        return rightImg;
    }
}
