/*
 * An item decoration that adds a 1-pixel bottom offset to every child and, on each draw, paints a
 * ColorDrawable bar into that bottom edge. The bar's horizontal extent comes from dimension
 * resources, not from the parent's width.
 */
package com.ju.component.publicbusiness.detail.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;

public class PBItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Both objects are reused for every child on every frame, so onDraw allocates nothing.
     */
    private final Drawable mDivider = new ColorDrawable(Color.TRANSPARENT);
    private final Rect mBounds = new Rect();

    public PBItemDecoration() {

    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        canvas.save();
        final int paddingLeft = ResourceUtils.getDimen(R.dimen.dimen_24);
        // The right edge is the left inset plus dimen_478, so the bar has a fixed width and
        // ignores how wide the parent is.
        final int paddingRight = paddingLeft + ResourceUtils.getDimen(R.dimen.dimen_478);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationY keeps the bar with its child during animations. The decorated
            // bounds include the 1-pixel offset from getItemOffsets.
            final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            // For a bottom of 200 and a dimen_1 of 1, the bar covers 199 to 200.
            final int top = bottom - ResourceUtils.getDimen(R.dimen.dimen_1);
            mDivider.setBounds(paddingLeft, top, paddingRight, bottom);
            mDivider.draw(canvas);
        }

        canvas.restore();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The offset is a raw pixel, while the drawn height comes from the dimen_1 resource.
        outRect.set(0,0,0,1);
    }
}
