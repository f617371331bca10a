/*
 * LinearLayoutManager that, when a child asks to be brought on screen, scrolls the RecyclerView so
 * the center of the requested rectangle lands at the parent's center instead of making the
 * smallest scroll. Vertical lists measure against the full height and add mOffsetVer. Horizontal
 * lists measure against the width inside the padding. An immediate request, or a positive distance
 * larger than half the visible extent, jumps with scrollBy; anything else animates with
 * smoothScrollBy. While JuHoverHelper.sTouchMode is set, nothing scrolls and false is returned.
 */
package com.ju.videoview.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

public class CenterLayoutManager extends LinearLayoutManager {
    private final static String TAG = "CenterLayoutManager2";
    private int mOffsetVer;

    public CenterLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    /**
     * Routes to the five-argument form with focusedChildVisible false; that flag is not used
     * there.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        return requestChildRectangleOnScreen(parent, child, rect, immediate, false);
    }

    /**
     * Added to the vertical distance, so after the scroll the child's center sits mOffsetVer
     * pixels above the parent's center; a negative value puts it below.
     */
    public void setOffsetVer(int offsetVer) {
        mOffsetVer = offsetVer;
    }


    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (JuHoverHelper.sTouchMode) {
            // 触摸模式下不处理
            return false;
        }
        if (canScrollVertically()) {
            return scrollVertical(parent, child, rect, immediate);
        } else {
            return scrollHorizontal(parent, child, rect, immediate);
        }
    }

    private boolean scrollVertical(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int height = parent.getHeight();
        int half = height / 2;
        // Child top plus rect top plus half the rect height, minus half the parent height, plus the extra
        // offset. Example: parent 1000, top 700, rect 0..200, no scroll, offset 0 gives 300.
        int dy = (child.getTop() + rect.top - child.getScrollY() + rect.height() / 2 - half) + mOffsetVer;
        if (dy == 0) {
            // 不需要滚动
            return false;
        }
        // Only a positive dy is compared with half, so an upward scroll (negative dy) of any size
        // animates unless immediate is set.
        if (immediate || dy > half) {
            // 滚动距离如果大于半屏，则不需要动画
            parent.scrollBy(0, dy);
        } else {
            parent.smoothScrollBy(0, dy);
        }

        return true;
    }

    private boolean scrollHorizontal(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int screenLeft = parent.getPaddingLeft();
        int screenRight = parent.getWidth() - parent.getPaddingRight();
        int screenHalf = (screenRight - screenLeft) / 2;
        // Distance from the rectangle's center to the center of the padded area. Example: width
        // 1000, no padding, so half is 500; child left 800, rect 0..200 gives 800 + 100 - 500 =
        // 400, which animates because it is not above 500.
        int dx = (child.getLeft() + rect.left - child.getScrollX()) + (rect.width() / 2 - screenHalf);
        LogUtil.v(TAG, "scrollHorizontal: dx=" + dx + " half=" + screenHalf + " immediate=" + immediate);
        if (dx == 0) {
            // 不需要滚动
            return false;
        }
        if (immediate || dx > screenHalf) {
            // 滚动距离如果大于半屏，则不需要动画
            parent.scrollBy(dx, 0);
        } else {
            parent.smoothScrollBy(dx, 0);
        }

        return true;
    }

}
