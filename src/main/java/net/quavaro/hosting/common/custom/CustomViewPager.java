/*
 * Adds nothing to ViewPager: both constructors only pass their arguments to the superclass, so it
 * behaves exactly like ViewPager.
 */
package net.quavaro.hosting.common.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The app's page switcher (a ViewPager).
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
