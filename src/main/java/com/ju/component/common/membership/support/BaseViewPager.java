package com.ju.component.common.membership.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the album pages. Besides the plain pager behaviour it takes a minimum page offset: a
 * drag that leaves the page by at least that fraction of its width turns the page when released,
 * even when the pager itself would have snapped back.
 */
public class BaseViewPager extends ViewPager {

    private float mMinPageOffset = -1f;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinPageOffset(float minPageOffset) {
        mMinPageOffset = minPageOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mMinPageOffset <= 0 || getAdapter() == null || getWidth() == 0
                || (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)) {
            return super.onTouchEvent(ev);
        }
        int pageWidth = getWidth() + getPageMargin();
        int current = getCurrentItem();
        float offset = (getScrollX() - (float) current * pageWidth) / pageWidth;
        boolean handled = super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP && getCurrentItem() == current
                && Math.abs(offset) >= mMinPageOffset) {
            int target = offset > 0 ? current + 1 : current - 1;
            if (target >= 0 && target < getAdapter().getCount()) {
                setCurrentItem(target, true);
            }
        }
        return handled;
    }
}
