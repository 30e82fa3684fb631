package net.quavaro.hosting.common.midList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Base of the drop-down filter panels shown by CustomExpandTabView. Subclasses inflate their
 * lists into it and keep their labels in items (one list) or groups (left list of a two-level
 * panel).
 */
public class ExViewBase extends LinearLayout {

    protected ArrayList<String> items = new ArrayList<String>();
    protected ArrayList<String> groups = new ArrayList<String>();

    public ExViewBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ExViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    /**
     * Number of entries the panel lists.
     */
    public int getShowSize() {
        return items.size();
    }
}
