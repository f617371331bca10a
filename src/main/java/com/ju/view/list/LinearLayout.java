/*
 * Extends LinearLayoutManager so that a focused item is scrolled to the middle of the list and a
 * requested position lands centred. autoScrollToPosition either scrolls at once or, while the
 * RecyclerView has no size yet, stores the position in mPendingScrollPosition. onLayoutChildren
 * applies a stored position before the normal layout, and onLayoutCompleted runs the stored
 * callback once and clears both. requestChildRectangleOnScreen routes to a vertical or horizontal
 * method that moves the parent by the distance between the child's centre and the content centre,
 * except in touch mode. calculateScrollOffset supplies the offset that puts a target's centre on
 * the content centre.
 */
package com.ju.view.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;

public class LinearLayout extends LinearLayoutManager {
    private static final String TAG = "JuLinearLayout";
    /**
     * Held weakly so the manager does not keep the RecyclerView alive; the scroll paths check for
     * null and skip their work when it is gone.
     */
    private WeakReference<RecyclerView> mViewReference=null;
    /**
     * Last vertical distance computed by scrollVertical; it is kept even in touch mode, where no
     * scroll follows.
     */
    private int mDy=0;
    /**
     * Callback run once after the next completed layout.
     */
    private Runnable mAutoFocusTask=null;
    /**
     * -1 means no deferred position.
     */
    private int mPendingScrollPosition=-1;

    public LinearLayout(Context context,RecyclerView con,int orientation){
        super(context, orientation, false);
        mViewReference = new WeakReference<>(con);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        RecyclerView con = mViewReference.get();
        int pendingScrollPosition = mPendingScrollPosition;
        LogUtil.i(TAG,"onLayoutChildren: ",pendingScrollPosition,con,hasFocus(), mDy);
        // A zero-sized list cannot be centred, so the position waits. Calling
        // scrollToPositionWithOffset before super lets this same layout pass use the new anchor.
        if(pendingScrollPosition>=0 && con!=null && con.getWidth()>0 && con.getHeight()>0){
            super.scrollToPositionWithOffset(pendingScrollPosition, calculateScrollOffset(pendingScrollPosition));
            mPendingScrollPosition = -1;
        }
        super.onLayoutChildren(recycler,state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        LogUtil.i(TAG,"onLayoutCompleted: ",mPendingScrollPosition,mViewReference.get());
        super.onLayoutCompleted(state);
        // Nulled after running so later layouts do not run it again.
        if(mAutoFocusTask!=null) {
            mAutoFocusTask.run();
            mAutoFocusTask = null;
        }
        // Any deferred position is dropped after a completed layout, whether or not
        // onLayoutChildren applied it.
        mPendingScrollPosition = -1;
    }

    public void autoScrollToPosition(int position, Runnable onScrollCompletedAndRunUIThread) {
        RecyclerView con = mViewReference.get();
        LogUtil.i(TAG,"autoScrollToPosition: ",con,position);
        if(con ==null){
            return;
        }

        // Zero width or height means the list has not been laid out yet, so the position is
        // deferred to onLayoutChildren.
        if(con.getWidth()>0 && con.getHeight()>0){
            super.scrollToPositionWithOffset(position, calculateScrollOffset(position));
            mPendingScrollPosition = -1;
        }else {
            mPendingScrollPosition = position;
        }

        // Replaces any earlier callback that has not run yet.
        mAutoFocusTask = onScrollCompletedAndRunUIThread;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // Forwards with focusedChildVisible false; the five-argument version does not read that
        // flag.
        return requestChildRectangleOnScreen(parent, child, rect, immediate, false);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                                 boolean immediate, boolean focusedChildVisible) {
        //让焦点居中。参考 scrollToPositionWithOffset 和 calculateScrollOffset
        if (canScrollVertically()) {
            return scrollVertical( parent, child, rect, immediate);
        }else {
            return scrollHorizontal( parent, child, rect, immediate);
        }
    }

    private boolean scrollVertical(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // Half of the content height inside the padding. Example: height 1080 with padding 40 and
        // 40 gives 500; child top 700 and rect height 200 give childCenter 800, so mDy = 800 - 500
        // - 40 = 260.
        int parentCenter = (parent.getHeight() - parent.getPaddingBottom() - parent.getPaddingTop()) / 2;
        int top = child.getTop();
        int childCenter = top + rect.height() / 2;
        mDy = childCenter - parentCenter - parent.getPaddingTop();
        // In touch mode nothing scrolls and false tells RecyclerView no scroll happened.
        if(JuHoverHelper.sTouchMode){
            return false;
        }
        LogUtil.i(TAG, "scrollVertical dy = ", mDy, "child :", child, ", rect :", rect, ", parentCenter =", parentCenter);
        if (mDy != 0) {
            // With the example's 260, which is not above 500, the scroll is animated; above half
            // the content, or when immediate, it jumps.
            if (immediate || Math.abs(mDy) > parentCenter) {
                //要求立即或超出半屏时，直接滚过去
                parent.scrollBy(0, mDy);
            } else {
                //滚动一小段动画
                parent.smoothScrollBy(0, mDy);
            }
            // True reports to RecyclerView that this manager handled the scroll.
            return true;
        }
        return false;
    }

    private boolean scrollHorizontal(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // Mirrors scrollVertical along the x axis, using the child's left edge and the rect's
        // width.
        int parentCenter = (parent.getWidth() - parent.getPaddingRight() - parent.getPaddingLeft()) / 2;
        int left = child.getLeft();
        int childCenter = left + rect.width() / 2;
        int dx = childCenter - parentCenter - parent.getPaddingLeft();
        // Same touch-mode rule as the vertical path.
        if(JuHoverHelper.sTouchMode){
            return false;
        }
        if (dx != 0) {
            if (immediate || Math.abs(dx) > parentCenter) {
                //要求立即或超出半屏时，直接滚过去
                parent.scrollBy(dx, 0);
            } else {
                //滚动一小段动画
                parent.smoothScrollBy(dx, 0);
            }
            return true;
        }

        return false;
    }


    /**
     * Returns the offset for scrollToPositionWithOffset: half the content size minus half the
     * target's size minus its leading decoration. Example: height 1080 without padding, target
     * height 200, top decoration 10 gives 540 - (100 + 10) = 430.
     */
    private int calculateScrollOffset(int position) {
        RecyclerView con = mViewReference.get();
        // Without a view or a size, offset 0 aligns the item to the start edge.
        if (con == null || con.getWidth()<=0 || con.getWidth()<=0) {
            LogUtil.i(TAG,"calculateScrollOffset when ListView is no layout.");
            return 0;
        }
        // Prefers the view bound to the position; when it is not attached, the first attached
        // child is measured instead.
        RecyclerView.ViewHolder view = con.findViewHolderForAdapterPosition(position);
        View targetChild;
        if (null != view) {
            targetChild = view.itemView;
        } else if (getChildAt(0) != null) {
            targetChild = getChildAt(0);
        } else {
            targetChild = getChildAt(position);
        }
        int offset = 0;
        if(canScrollVertically()) {
            int containerHeight = con.getHeight() - con.getPaddingTop() - con.getPaddingBottom();
            offset = (containerHeight) / 2;
            // Without any target view the offset stays at half the content, placing the item's
            // leading edge at the middle.
            if (targetChild != null) {
                //目标居中
                int c = targetChild.getHeight() / 2;
                int topDecorationHeight = getTopDecorationHeight(targetChild);
                offset = offset -(c+topDecorationHeight);
            }
        }else{
            int containerWidth = con.getWidth() - con.getPaddingLeft() - con.getPaddingRight();
            offset = (containerWidth) / 2;
            if (targetChild != null) {
                //目标居中
                int c = targetChild.getWidth() / 2;
                int leftDecorationWidth = getLeftDecorationWidth(targetChild);
                offset = offset -(c+leftDecorationWidth);
            }
        }
        LogUtil.i(TAG,"calculateScrollOffset: 2",position,offset,con,targetChild);
        // Offsets of -1, 0 or 1 become 0; magnitudes of 2 and above pass through unchanged.
        offset = Math.abs(offset) >= 2 ? offset : 0;
        return offset;

    }

}
