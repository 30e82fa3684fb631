/*
 * EditText that shows a clear mark on its right end while it holds text. A text watcher added in
 * init switches the mark on and off, onTouchEvent treats a lift inside the mark's area as a clear,
 * and setParent makes a surrounding bar focus the box and open the keyboard.
 */
package net.quavaro.hosting.common.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.quavaro.hosting.R;

/**
 * Search box: while it holds text a clear mark shows at its right end; a tap on the mark empties
 * the box and calls the clear listener. The owner sets the left (search) icon.
 */
public class CustomSearchText extends EditText {

    public interface clearInterface {
        void onClearClick();
    }

    private clearInterface clearListener;
    private Drawable clearDrawable;

    public CustomSearchText(Context context) {
        super(context);
        init();
    }

    public CustomSearchText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSearchText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        // setCompoundDrawables draws a drawable by its own bounds, so they are set here; the same
        // width also decides the tap area in onTouchEvent.
        clearDrawable = getResources().getDrawable(R.drawable.search_clear);
        int size = (int) getResources().getDimension(R.dimen.search_clear_size);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear(s.length() > 0);
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Slots 0 to 3 are left, top, right and bottom; only the right one changes, so the owner's
        // left icon stays.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: width 300, right padding 10 and a mark 40 px wide, so a lift at x 250 or more
        // clears; this applies only while the right drawable is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Emptying the text runs the watcher, which removes the mark again.
            setText("");
            if (clearListener != null) {
                clearListener.onClearClick();
            }
            // The lift is not passed on to EditText's own touch handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setClearListener(clearInterface clearListener) {
        this.clearListener = clearListener;
    }

    /**
     * The bar around the box: a tap anywhere on it puts the cursor into the box.
     */
    public void setParent(LinearLayout parent) {
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null, so the keyboard is asked for only when the
                // manager exists.
                if (imm != null) {
                    imm.showSoftInput(CustomSearchText.this, 0);
                }
            }
        });
    }
}
