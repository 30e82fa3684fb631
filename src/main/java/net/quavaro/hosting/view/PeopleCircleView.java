/*
 * Builds the person chip entirely in code, with no inflated layout. Three children are stacked in
 * one FrameLayout: the round avatar, the name laid on top of it and the delete mark. After
 * construction the caller sets the avatar, the name text and the delete click through the three
 * setters.
 */
package net.quavaro.hosting.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.CircleImageView;

/**
 * One chosen person as a round chip: the avatar, the name over it and a small delete mark at the
 * top right corner. Its size comes from the layout params the caller sets.
 */
public class PeopleCircleView extends FrameLayout {
    private CircleImageView logo;
    private TextView name;
    private ImageView delete;

    public PeopleCircleView(Context context) {
        super(context);
        logo = new CircleImageView(context);
        logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so it is drawn underneath; FrameLayout draws later children on top.
        addView(logo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        name.setTextSize(10);
        name.setTextColor(getResources().getColor(R.color.white));
        // Same full-size params as the avatar, so the centred gravity puts the name in the middle
        // of the picture.
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        delete = new ImageView(context);
        delete.setImageResource(R.drawable.red_small_round_blank);
        // The delete mark is square, one padding10 dimension in pixels on each side.
        int size = getResources().getDimensionPixelSize(R.dimen.padding10);
        addView(delete, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
    }

    public void setLogoUrl(Context context, String url) {
        // The default head shows while the image loads; dontAnimate sets the loaded image straight
        // in, with no transition.
        Glide.with(context).load(url).placeholder(R.drawable.defult_head).dontAnimate().into(logo);
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setDeleteClick(View.OnClickListener listener) {
        delete.setOnClickListener(listener);
    }
}
