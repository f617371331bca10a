/*
 * RecyclerView for key navigation. Children are not clipped, and the focused child is drawn last
 * so it appears on top. Item animations are turned off, and key-down presses that arrive too close
 * together are dropped.
 */
package com.ju.middleware.recommend.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ju.video.util.SystemTime;

public class FocusRecyclerView extends RecyclerView {

    private int position = 0;
    public FocusRecyclerView(Context context) {
        super(context);
        init();
    }

    public FocusRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClipChildren(false);
        setClipToPadding(false);
        setChildrenDrawingOrderEnabled(true);
        clearAnimation(getItemAnimator());
    }

    // 让获得焦点的子 view 最后绘制，显示在最上层
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focusView = getFocusedChild();
        if (focusView != null) {
            // Example: children show adapter items 10 to 15 and item 12 is focused, so position is
            // 2. Draw slot 5, the last, returns child 2, and slot 2 returns child 5, swapping
            // them.
            position = getChildAdapterPosition(focusView) - getFirstVisiblePosition();
            if (position < 0) {
                return i;
            }
            if (i == childCount - 1) {
                // A focused index past the last slot is clamped so the last draw still names a
                // real child.
                if (position > i) {
                    position = i;
                }
                return position;
            }
            if (i == position) {
                return childCount - 1;
            }
        }
        return i;
    }
    public int getFirstVisiblePosition() {
        return getChildCount() == 0 ? 0 : getChildLayoutPosition(getChildAt(0));
    }

    private void clearAnimation(ItemAnimator animator) {
        // 关闭 item 动画
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }

    long mOldTime=0;

    /**
     * Minimum gap in milliseconds between accepted key-down events.
     */
    long mTimeStamp=120;
    public void setKeyScrollTime(long timeStamp){
        mTimeStamp=timeStamp;
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 按键间隔小于 mTimeStamp 时丢弃该按键
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long mCurTime =  SystemTime.currentTimeMillis();
            Log.e("ffffff"," system time = "+mCurTime);
            // Example with 120: a key-down 100 ms after the last accepted one is consumed. The
            // timer is not reset, so only presses more than 120 ms after the last accepted one get
            // through. Key-up events are never filtered.
            if (mCurTime- mOldTime <=mTimeStamp) {

                return true;
            }
            mOldTime=mCurTime;
        }
       return super.dispatchKeyEvent(event);
    }
}
