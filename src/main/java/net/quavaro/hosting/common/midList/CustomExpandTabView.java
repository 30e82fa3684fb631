/*
 * Builds a horizontal bar of equal-width tab labels, each tied by index to a panel, and one shared
 * PopupWindow whose holder shows whichever panel is open. open() moves the chosen panel into the
 * holder, colours its tab, calls show() and drops the popup below the bar. Every dismissal,
 * whether from onPressBack, from open switching panels, from the Back key or from a tap outside,
 * reaches the dismiss listener and so closed(), which calls hide(), resets all tab colours and
 * sets selectPosition back to -1. selectPosition is therefore -1 exactly when no panel is showing
 * through open().
 */
package net.quavaro.hosting.common.midList;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Filter bar: one tab per title. A tap on a tab opens its panel (an ExViewBase) in a drop-down
 * under the bar; a tap on the open tab, onPressBack() or a tap outside closes it. Panels that
 * implement CustomExpandTabViewBaseAction hear show() and hide().
 */
public class CustomExpandTabView extends LinearLayout {

    /**
     * Opaque ARGB colours: the first for idle tabs, the second for the tab whose panel is open.
     */
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFF158DFB;

    private ArrayList<TextView> tabs = new ArrayList<TextView>();
    private ArrayList<ExViewBase> views = new ArrayList<ExViewBase>();
    private PopupWindow popupWindow;
    private FrameLayout popupHolder;
    /**
     * Index of the tab whose panel is open, -1 when none; only open() sets it and only closed()
     * clears it.
     */
    private int selectPosition = -1;

    public CustomExpandTabView(Context context) {
        super(context);
        init();
    }

    public CustomExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        popupHolder = new FrameLayout(getContext());
        popupWindow = new PopupWindow(popupHolder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background, so only the panel's own background is seen around it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // A focusable popup takes key events, so the Back key dismisses it and runs closed() like
        // any other dismissal.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The single cleanup path for every way the popup can close, so hide() and the
                // colour reset happen exactly once per close.
                closed();
            }
        });
    }

    /**
     * The tabs: textArray[i] is the title over the panel viewArray[i].
     */
    public void setValue(ArrayList<String> textArray, ArrayList<ExViewBase> viewArray) {
        // Closes any open panel first, while views still holds it, so closed() can call hide() on
        // the right panel before the lists are cleared.
        onPressBack();
        removeAllViews();
        tabs.clear();
        views.clear();
        // Tabs and panels are matched by index; a tab without a panel at its index does nothing
        // when tapped, because open() returns early.
        views.addAll(viewArray);
        // 40dp converted to pixels for the current screen, for example 120 px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        for (int i = 0; i < textArray.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(textArray.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(COLOR_NORMAL);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab of the panel already showing closes it; a tap on any other
                    // tab switches to that tab's panel.
                    if (popupWindow.isShowing() && selectPosition == position) {
                        onPressBack();
                    } else {
                        open(position);
                    }
                }
            });
            // Width 0 with weight 1 makes all tabs share the bar's width equally.
            addView(tab, new LayoutParams(0, height, 1));
            tabs.add(tab);
        }
    }

    private void open(int position) {
        if (position >= views.size()) {
            return;
        }
        // Dismissing first runs closed(), which hides the old panel and resets selectPosition, so
        // the new position must be stored after this step.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        selectPosition = position;
        ExViewBase panel = views.get(position);
        // A view can have only one parent, and the panel may still sit in the holder or elsewhere;
        // without detaching, addView would throw.
        if (panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        popupHolder.removeAllViews();
        popupHolder.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (panel instanceof CustomExpandTabViewBaseAction) {
            ((CustomExpandTabViewBaseAction) panel).show();
        }
        // Anchored to the bar itself, so the full-width popup opens directly below it.
        popupWindow.showAsDropDown(this);
    }

    private void closed() {
        // The bounds check covers selectPosition being -1 when the popup closes without a panel
        // ever having been opened through open().
        if (selectPosition >= 0 && selectPosition < views.size()
                && views.get(selectPosition) instanceof CustomExpandTabViewBaseAction) {
            ((CustomExpandTabViewBaseAction) views.get(selectPosition)).hide();
        }
        for (TextView tab : tabs) {
            tab.setTextColor(COLOR_NORMAL);
        }
        selectPosition = -1;
    }

    /**
     * Closes the open panel; true when one was open.
     */
    public boolean onPressBack() {
        // The return value lets the caller's back handling stop here when a panel was closed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * An out-of-range position gives "" instead of throwing.
     */
    public String getTitle(int position) {
        if (position >= 0 && position < tabs.size()) {
            return tabs.get(position).getText().toString();
        }
        return "";
    }

    public void setTitle(String title, int position) {
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).setText(title);
        }
    }
}
