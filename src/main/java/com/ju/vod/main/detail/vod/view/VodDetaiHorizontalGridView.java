/*
 * Makes a horizontal grid switch center alignment by input type: key events pass true to
 * VodDeviceUtils.setRecyclerViewAlignCenter, and hover events pass false. setNeedScroll(false)
 * turns that switching off. The grid can also swap the interpolator used by smooth scrolling for a
 * linear one, and it can tell whether the item at adapter position 0 holds focus.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.utils.VodDeviceUtils;

import java.util.ArrayList;

public class VodDetaiHorizontalGridView extends HorizontalGridView implements IExposureViewGroup {
    public static final String TAG = "VodDetaiHorizontalGridView";

    private Interpolator mSmoothScrollInterpolator;
    private boolean mIsLongPress = false;
    /**
     * True by default; setNeedScroll is the only method that changes it.
     */
    private boolean needChangeAlign = true;
    private boolean mIsNeedInterpolator = false;

    public VodDetaiHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor ends here, so item add, remove and change animations are always off.
        setItemAnimator(null);
    }

    public void setNeedScroll(boolean scroll) {
        needChangeAlign = scroll;
    }

    public VodDetaiHorizontalGridView(Context context) {
        this(context, null);
    }

    public VodDetaiHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initInterpolator() {
        mSmoothScrollInterpolator = new LinearInterpolator();
    }

    @Override
    public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        LogUtil.d(TAG, "smoothScrollBy, mIsNeedInterpolator: ", mIsNeedInterpolator, ", mIsLongPress: ", mIsLongPress);
        // The linear interpolator is used only after both initInterpolator and
        // addInterpolator(true); otherwise the caller's interpolator passes through.
        if(mIsNeedInterpolator&&mSmoothScrollInterpolator!=null) {
            super.smoothScrollBy(dx, dy, mSmoothScrollInterpolator);
        }
        else{
            super.smoothScrollBy(dx, dy,interpolator);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for every key event, down and up alike, before normal dispatch.
        if (needChangeAlign)
            VodDeviceUtils.setRecyclerViewAlignCenter(this, true);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (needChangeAlign) {
            int action = event.getAction();
            // Only hover enter and hover move switch the alignment; other generic events leave it
            // alone.
            if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
                VodDeviceUtils.setRecyclerViewAlignCenter(this, false);
            }
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        ArrayList<IExposureView> exposeViews = ExposureUtils.findExposureViewList(this);
        return exposeViews;
    }

    public void  addInterpolator(boolean isAdd){
        mIsNeedInterpolator=isAdd;
    }

    public boolean isFirstItemFocused() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return false;
        }

        // findViewByPosition returns null when position 0 is not laid out, for example when
        // scrolled away, giving false. Only the item view itself holding focus counts, not a
        // focused child inside it.
        View firstChild = layoutManager.findViewByPosition(0);
        return firstChild != null && firstChild.isFocused();
    }
}
