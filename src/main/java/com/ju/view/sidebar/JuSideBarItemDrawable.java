/*
 * Background for a sidebar item that picks its layer from the view state and stretches the focused
 * and hovered layers past the item's own bounds. The focused layer's rectangle is widened in
 * onBoundsChange from fixed offsets. The hover layer's rectangle is recomputed on every draw from
 * the ISideBarStatusHandler, so it follows whether the sidebar is expanded or collapsed.
 */
package com.ju.view.sidebar;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;

public class JuSideBarItemDrawable extends StateListDrawable {
    private final int mLeftOffset;
    private final int mRightOffset;
    private final int mTopOffset;
    private final int mBottomOffset;
    private Drawable mNormalBackground;
    private Drawable mFocusedBackground;
    private final Drawable mHoverBackground;
    /**
     * The width the focused layer has once it is stretched; incoming bounds that already have this
     * width are left alone.
     */
    private int focusedWidth;
    private Rect mBounds = new Rect();

    private ISideBarStatusHandler mStatusHandler;

    public JuSideBarItemDrawable(int focusedWidth, int leftOffset, int rightOffset, int topOffset, int bottomOffset,
            Drawable normalBackground, Drawable focusedBackground, Drawable hoverBackground) {
        this.focusedWidth = focusedWidth;
        mLeftOffset = leftOffset;
        mRightOffset = rightOffset;
        mTopOffset = topOffset;
        mBottomOffset = bottomOffset;
        this.mNormalBackground = normalBackground;
        this.mFocusedBackground = focusedBackground;
        this.mHoverBackground = hoverBackground;
        // The first matching entry wins, so focused and hovered come before selected and the
        // wild card, which matches every state.
        addState(new int[]{android.R.attr.state_focused}, mFocusedBackground);
        addState(new int[]{android.R.attr.state_hovered}, hoverBackground);
        addState(new int[]{android.R.attr.state_selected}, mNormalBackground);
        addState(StateSet.WILD_CARD, mNormalBackground);
    }

    public void setStatusHandler(ISideBarStatusHandler handler) {
        mStatusHandler = handler;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only the first entry of the state array is checked, so focus counts only when
        // state_focused comes first. Example: bounds 0..200 with left offset 15 and right offset 2
        // give a focused layer from -15 to 202, with top and bottom inset by their offsets.
        if (getState().length > 0 && getState()[0] == android.R.attr.state_focused) {
            if (bounds.width() != focusedWidth) {
                mFocusedBackground.setBounds(
                        bounds.left - mLeftOffset
                        , bounds.top + mTopOffset
                        , bounds.right + mRightOffset
                        , bounds.bottom - mBottomOffset
                );
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Without a handler, or when the callback is not a hovered View, the hover layer keeps the
        // bounds it last had.
        if (mStatusHandler != null && getCallback() instanceof View
                && ((View) getCallback()).isHovered()) {
            int paddingLeft = mStatusHandler.getLeftPadding();
            // Example: with left 0 and padding 24, the left edge is -24 when collapsed, and -16
            // when expanded with a covered offset of 8. The right edge always stays at the item's
            // own right edge.
            if (mStatusHandler.isExpanded()) {
                mHoverBackground.setBounds(bounds.left - paddingLeft + mStatusHandler.getCoveredOffset(), bounds.top + mTopOffset,
                        bounds.right, bounds.bottom - mBottomOffset);
            }else {
                mHoverBackground.setBounds(bounds.left - paddingLeft, bounds.top + mTopOffset,
                        bounds.right, bounds.bottom - mBottomOffset);
            }
        }
        super.draw(canvas);

    }
}
