/*
 * Draws thin black divider lines under list items, inset from the left edge of the list and from
 * each item's right edge by the dimen_48 resource. It reserves one pixel below every item for
 * them. Lines are left out around the position last given to setFocusedPosition, so the gaps
 * follow only that stored value.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.vod.imp.R;

public class SportMatchLineItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private Paint paint;
    /**
     * A value of -1 means no focused item; then only the first and last items lose their line,
     * since -1 and -2 match no position.
     */
    private int focusedPosition = -1;

    public SportMatchLineItemDecoration(Context context) {
        this.mContext = context;
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
    }

    public void setFocusedPosition(int focusPosition) {
        this.focusedPosition = focusPosition;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float left = 0;
        float right = 0;
        int top = 0;
        int bottom = 0;
        int count = state.getItemCount();
        // Loops over every adapter position, but positions that are not laid out have no view
        // holder and are skipped.
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(i);
            if (viewHolder == null) continue;
            View view = viewHolder.itemView;
            if (view != null) {
                if (i < count - 1) {
                    // Skips the focused item, the item just above it, the first item and, through
                    // the check above, the last one. For example, with 6 items and focus at 3,
                    // lines are drawn only under items 1 and 4.
                    if (i == focusedPosition || i == (focusedPosition - 1) || i == 0) continue;
                    left = mContext.getResources().getDimension(R.dimen.dimen_48);
                    // The left end is measured from the list's left edge, while the right end is
                    // measured from this item's right edge.
                    right = view.getRight() - this.mContext.getResources().getDimension(R.dimen.dimen_48);
                    top = view.getBottom();
                    bottom = view.getBottom();
                    c.drawLine(left, top, right, bottom, paint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves a 1-pixel gap under every item, matching the stroke width set in the
        // constructor.
        outRect.set(0, 0, 0, 1);
    }

}
