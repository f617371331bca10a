/*
 * Tests whether a touch lands on the part of a view that is actually visible on screen.
 * getVisibleArea takes the view's screen rectangle, trims it for scale, and clips it against each
 * ancestor ViewGroup in turn; isTouchInView compares the raw event coordinates with that area.
 */
package com.ju.focus;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;

public class JuHoverViewUtils {
    private static final String TAG = "JuHoverViewUtils";

    /**
     * 判断点击点是否在item区域
     * @param view
     * @param event
     * @return
     */
    public static boolean isTouchInView(View view, MotionEvent event) {
    	if (view == null || event == null) {
			return false;
		}
        // The density and scale values are only logged; the hit test relies on getVisibleArea
        // alone.
        int[] localtion = new int[2];
        view.getLocationOnScreen(localtion);
        Context context = view.getContext();
        float mScalX = view.getScaleX();
        float mScalY = view.getScaleY();
        RectF visibleArea = getVisibleArea(view);
		if (visibleArea != null) {
			if (context != null) {
				float density = context.getResources().getDisplayMetrics().density;
				// Raw coordinates are tested as they are, in the same screen pixels as the visible
				// area.
				float mTouchX = event.getRawX();
				float mTouchY = event.getRawY();
				LogUtil.d(TAG, "touchX:" + mTouchX + " touchY:" + mTouchY, ", scaleY :", mScalY, ", scaleX :", mScalX
						, "visibleArea :", visibleArea);
				return visibleArea.contains(mTouchX, mTouchY);
			}
		}
		return false;
    }

	/**
	 * 获取可见矩形
	 * @param view
	 * @return
	 */
	public static RectF getVisibleArea(View view) {
		// Only the view's own visibility is checked here; hidden ancestors are handled by the
		// clipping below.
		if (view != null && view.getVisibility() == View.VISIBLE) {
			int [] origin = new int[2];
			view.getLocationOnScreen(origin);
			int left = origin[0];
			int top = origin[1];
			int right = left + view.getWidth();
			int bottom = top + view.getHeight();
			// 计算缩放后的高宽
			float scalCoefficientOfHeight = Math.abs(view.getScaleY() - 1.0F);
			float scalCoefficientOfWidth = Math.abs(view.getScaleX() - 1.0F);
			// The trim per side is half of size × |scale - 1|: width 200 at scaleX 0.9 trims 10 px
			// on each side, leaving 180 px, the scaled width.
			float deviationHeight = (view.getHeight() * scalCoefficientOfHeight) / 2;
			float deviationWidth = (view.getWidth() * scalCoefficientOfWidth) / 2;
			RectF rect = new RectF(left + deviationWidth, top + deviationHeight, right - deviationWidth, bottom - deviationHeight);
			calculateParentVisibleArea(view.getParent(), rect);
			// Fully clipped or zero-sized views give null, which isTouchInView treats as not
			// touched.
			if ( rect.width() <= 0 || rect.height() <= 0) {
				return null;
			}
			return rect;
		}
		return null;
	}

	/**
	 * Recurses upward through ViewGroup parents, narrowing out at each level and stopping at the
	 * first non-ViewGroup parent or once out is empty.
	 */
	private static void calculateParentVisibleArea(Object parent, RectF out) {
		if (!(parent instanceof ViewGroup)) {
			return;
		}
		ViewGroup viewParent = (ViewGroup) parent;
		if (viewParent.getVisibility() != View.VISIBLE) {
			out.setEmpty();
			return;
		}
		int [] location = new int [2];
		viewParent.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		int right = left + viewParent.getWidth();
		int bottom = top + viewParent.getHeight();
		// The parent's box is shifted by its scroll offsets and then cut to its global visible
		// rect when one exists.
		RectF currPosOnScreen = new RectF(left + viewParent.getScrollX(), top + viewParent.getScrollY()
				, right + viewParent.getScrollX(), bottom + viewParent.getScrollY());
		Rect visibleRect = new Rect();
		if (viewParent.getGlobalVisibleRect(visibleRect)) {
			currPosOnScreen.intersect(visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.bottom);
		}
		// RectF.intersect leaves out unchanged when there is no overlap, so it is emptied
		// explicitly.
		if (!out.intersect(currPosOnScreen)) {
			out.setEmpty();
		}
		if (out.isEmpty()) {
			return;
		}
		calculateParentVisibleArea(viewParent.getParent(), out);
	}
}
