/*
 * A segmented selector that lays its children out in a row and uses the last child as a highlight
 * that slides over the selected segment. onMeasure sizes the bar from the children and sets the
 * corner radius to half the height. onLayout places each other child side by side, gives it a
 * background rounded to match its position and wires a click listener. That listener updates
 * selectedItems, animates and notifies onItemClicked. The highlight starts over the first segment
 * and moves by animating translationX to the selected child's x. When the move ends, the highlight
 * copies that child's text.
 */
package net.quavaro.hosting.view;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

public class SegmentHeader extends ViewGroup {
    private onItemClicked onItemClicked;
    private int backgroundcolor = 0xff007ECC;
    private int selectedColor = 0xFFFFFFFF;
    private int borderColor = 0xff0068A9;
    /**
     * Overwritten in onMeasure with half the measured height, so a value from setRadius lasts only
     * until the next measure.
     */
    private int radius = 0;
    /**
     * Index of the selected segment; it must be below the child count minus one, because the last
     * child is the highlight.
     */
    private int selectedItems = 0;
    private int borderWidth = 6;

    public SegmentHeader(Context context) {
        this(context, null);
    }

    public SegmentHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentHeader(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only stores the value; it shows once onLayout or setMyBack runs again.
     */
    public void setBackgroundcolor(int backgroundcolor) {
        this.backgroundcolor = backgroundcolor;
    }


    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        setMyBack();
    }


    public void setRadius(int radius) {
        this.radius = radius;
    }


    public void setOnItemClicked(onItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }


    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        setMyBack();
    }


    /**
     * Selecting from code animates the highlight but does not call onItemClicked.
     */
    public void setSelectedItems(int selectedItems) {
        this.selectedItems = selectedItems;
        doAnimation();
    }

    public int getSelectedItems() {
        return selectedItems;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measurewidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureheight = MeasureSpec.getSize(heightMeasureSpec);
        radius = measureheight / 2;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childheight = 0;
        int childwidth = 0;
        // Only segment widths count toward the content width; the highlight, being the last child,
        // is left out.
        int childcount = getChildCount();
        for (int i = 0; i < childcount; i++) {
            View childview = getChildAt(i);
            measureChild(childview, widthMeasureSpec, heightMeasureSpec);
            childheight += childview.getMeasuredHeight();
            if (i != childcount - 1) {
                childwidth += childview.getMeasuredWidth();
            }
        }
        // Unless the parent leaves width unspecified, the bar takes all the width offered; with
        // UNSPECIFIED and segments 100 and 120 px wide, it measures 220.
        childwidth = widthMode != MeasureSpec.UNSPECIFIED ? measurewidth : childwidth;
        // Height comes from the first child, so at least one child must be present.
        setMeasuredDimension(childwidth, getChildAt(0).getMeasuredHeight());
        // Rebuilds the bar background so its corners use the radius just computed.
        setMyBack();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    private void setMyBack() {
        // Rounded on all four corners with a borderWidth stroke, using the radius from the last
        // measure.
        setBackgroundDrawable(createShape(backgroundcolor, borderColor, borderWidth, radius, radius, radius, radius));
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int itemcount = getChildCount();
        int childlayouttop = 0;
        int childlayoutleft = 0;
        // Stops before the last child, which is laid out separately below as the highlight.
        for (int j = 0; j < itemcount - 1; j++) {
            View childview = getChildAt(j);
            childview.layout(childlayoutleft, childlayouttop, childlayoutleft
                    + childview.getMeasuredWidth(), childlayouttop + childview.getMeasuredHeight());
            // Copied to a final local so the click listener can capture this segment's index.
            final int left = j;
            childlayoutleft += childview.getMeasuredWidth();
            childview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedItems = left;
                    doAnimation();
                    if (onItemClicked != null) {
                        onItemClicked.onclicked(selectedItems);
                    }
                }
            });
            // The first segment rounds its left corners, the last segment (index itemcount - 2)
            // its right corners and middle ones none, so together they follow the bar's pill
            // shape. With a single segment the first branch wins, leaving its right corners
            // square.
            if (j == 0) {
                childview.setBackgroundDrawable(createShape(backgroundcolor, borderColor, 0, radius, radius, 0, 0));
            } else if (j == itemcount - 2) {
                childview.setBackgroundDrawable(createShape(backgroundcolor, borderColor, 0, 0, 0, radius, radius));
            } else {
                childview.setBackgroundDrawable(createShape(backgroundcolor, borderColor, 0, 0, 0, 0, 0));
            }
        }
        // the last child is the highlight that slides over the selected item
        View lightview = getChildAt(itemcount - 1);
        // Starts over the first segment at that segment's size; doAnimation then moves it through
        // translationX.
        lightview.layout(0,0,getChildAt(0).getMeasuredWidth(),getChildAt(0).getMeasuredHeight());
        // The highlight fills with selectedColor and shows its text in backgroundcolor, reversing
        // the segment colors.
        lightview.setBackgroundDrawable(createShape(selectedColor, selectedColor, 0, radius, radius, radius, radius));
        if (lightview instanceof TextView) {
            ((TextView) lightview).setText(getChildAt(0) instanceof TextView ? ((TextView) getChildAt(selectedItems)).getText().toString() : "");
            ((TextView) lightview).setTextColor(backgroundcolor);
        }
    }

    private void doAnimation() {
        // getX includes translation, and the highlight's left is 0, so moving it to the target's x
        // lines it up with that segment. With 100 px segments, selecting index 2 animates
        // translationX to 200.
        Keyframe laststartframe = Keyframe.ofFloat(0, getChildAt(getChildCount() - 1).getX());
        Keyframe lastendframe = Keyframe.ofFloat(1, getChildAt(selectedItems).getX());
        PropertyValuesHolder moveanim = PropertyValuesHolder.ofKeyframe("translationX", laststartframe, lastendframe);

        Keyframe f0 = Keyframe.ofFloat(0f, 0f);
        Keyframe f1 = Keyframe.ofFloat(0.5f, 50f);
        Keyframe f2 = Keyframe.ofFloat(1f, 100f);
        PropertyValuesHolder scaleanim = PropertyValuesHolder.ofKeyframe("alpha", f0, f1, f2);
        Keyframe vf1 = Keyframe.ofFloat(0, 0);
        Keyframe vf2 = Keyframe.ofFloat(0.1f, 0);
        Keyframe vf3 = Keyframe.ofFloat(0.2f, 0);
        Keyframe vf4 = Keyframe.ofFloat(0.3f, 0);
        Keyframe vf5 = Keyframe.ofFloat(0.4f, 0);
        Keyframe vf6 = Keyframe.ofFloat(0.5f, 0);
        Keyframe vf7 = Keyframe.ofFloat(0.6f, 0);
        Keyframe vf8 = Keyframe.ofFloat(0.7f, 0);
        Keyframe vf9 = Keyframe.ofFloat(0.8f, 0);
        Keyframe vf0 = Keyframe.ofFloat(0.9f, 0);
        Keyframe vf10 = Keyframe.ofFloat(1, 0);
        Keyframe[] kfs = new Keyframe[11];
        kfs[0] = vf1;
        kfs[1] = vf2;
        kfs[2] = vf3;
        kfs[3] = vf4;
        kfs[4] = vf5;
        kfs[5] = vf6;
        kfs[6] = vf7;
        kfs[7] = vf8;
        kfs[8] = vf9;
        kfs[9] = vf0;
        kfs[10] = vf10;
        kfs[10].setInterpolator(new BounceInterpolator());
        PropertyValuesHolder verticalanim = PropertyValuesHolder.ofKeyframe("translationY", kfs);
        verticalanim.setEvaluator(new FloatEvaluator());
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(getChildAt(getChildCount() - 1), verticalanim , moveanim, scaleanim);
        // All three properties run together for 500 ms under a decelerating interpolator.
        oa.setDuration(500);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // The text changes only after the slide, so the highlight keeps its old label while it
            // moves.
            @Override
            public void onAnimationEnd(Animator animator) {
                if (getChildAt(getChildCount() - 1) instanceof TextView) {
                    ((TextView) getChildAt(getChildCount() - 1)).setText(getChildAt(selectedItems) instanceof TextView ? ((TextView) getChildAt(selectedItems)).getText().toString() : "");
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        oa.start();
    }


    /**
     * setCornerRadii takes x/y pairs clockwise from the top-left corner (top-left, top-right,
     * bottom-right, bottom-left), which is why the arguments are reordered.
     */
    private GradientDrawable createShape(int color, int strockcolor, int strockwidth, float LeftTop, float LeftBottom, float RightTop, float RightBottom) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadii(new float[]{LeftTop, LeftTop, RightTop, RightTop, RightBottom, RightBottom, LeftBottom, LeftBottom});
        gd.setStroke(strockwidth, strockcolor);
        return gd;
    }
}
