/*
 * Gives grid cells gaps and paints them: getItemOffsets reserves the gaps and onDraw fills them
 * with the colour, both using the same space value.
 */
package net.quavaro.hosting.recycledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between the cells of a grid: space pixels right of every cell but the last of a row and
 * below every row, painted in color.
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint = new Paint();

    public GridDivider(Context context, int space, int color) {
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any layout manager that is not a GridLayoutManager counts as one column, so every item
        // ends its row and only gets space below.
        int span = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // Positions count from 0, so with span 3 positions 2, 5 and 8 end a row: (2 + 1) % 3 == 0.
        boolean lastInRow = (position + 1) % span == 0;
        outRect.set(0, 0, lastInRow ? 0 : space, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs space past the child's bottom so it also fills the corner where
            // it meets the bottom strip.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom() + space, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
        }
    }
}
