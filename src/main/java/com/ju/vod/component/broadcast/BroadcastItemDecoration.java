/*
 * Draws a one-pixel black divider under each RecyclerView row and reserves one pixel below every
 * item for it. Each line runs from a dimen_24 left inset across a dimen_642 width and follows the
 * row's vertical translation.
 */
package com.ju.vod.component.broadcast;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

public class BroadcastItemDecoration extends RecyclerView.ItemDecoration{

    private final Drawable mDivider;
    private final Rect mBounds;

    public BroadcastItemDecoration() {
        super();
        mDivider = new ColorDrawable(Color.BLACK);
        mBounds = new Rect();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        c.save();
        int left = ResourceUtils.getDimen(R.dimen.dimen_24);
        int right = left + ResourceUtils.getDimen(R.dimen.dimen_642);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationY keeps the line attached to a row while it is moving; the line
            // covers the last pixel of the row's decorated bounds.
            final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            final int top = bottom - 1;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The one-pixel bottom offset is the space the onDraw line is drawn into, so rows do not
        // cover it.
        outRect.set(0, 0, 0, 1);
    }
}
