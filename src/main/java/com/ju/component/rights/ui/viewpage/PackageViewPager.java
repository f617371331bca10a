/*
 * A ContentViewPage whose init(Context) installs a custom scroller and a slide-and-fade page
 * transformer, unless the device is rated low performance. It listens to AnimationConfigHelper
 * while attached, and rebuilds both on each animationUpdated callback. mListening pairs each add
 * with one remove across init, attach and detach. Touch is ignored whenever
 * PaymentUtil.supportTouch() returns true, and the key handler reacts only to TAB.
 */
package com.ju.component.rights.ui.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.frame.mvp.viewpage.ContentViewPage;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.config.AnimationConfigHelper;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;

public class PackageViewPager extends ContentViewPage implements AnimationConfigHelper.UpdateListener {
    private final static String TAG= "PackageViewPager";
    private Context mContext;
    /**
     * The layer type given to every child while a transformer is set; the two-argument
     * setPageTransformer passes 2.
     */
    private int mPageTransformerLayerType;
    private ViewPager.PageTransformer mPageTransformer;
    /**
     * True while registered with AnimationConfigHelper; it stops a second add or remove.
     */
    private boolean mListening;


    public PackageViewPager(Context context) {
        super(context);
    }

    public PackageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context) {
        mContext = context;
        setJuTransformer();
        setOffscreenPageLimit(0);
        if (!mListening) {
            mListening = true;
            AnimationConfigHelper.get_instance().addUpdateListener(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration after a detach happens only once init has stored a context, so a pager that
        // was never initialised never listens.
        if (mContext != null && !mListening) {
            mListening = true;
            AnimationConfigHelper.get_instance().addUpdateListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mListening) {
            mListening = false;
            AnimationConfigHelper.get_instance().removeUpdateListener(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * On a low-performance device this returns before anything is replaced, so any earlier
     * scroller and transformer stay in place. Otherwise it installs a linear 350 ms scroller in
     * the inherited mScroller field and a transformer with 350 ms total, 150 ms fade, 400 px
     * incoming travel and 0 px outgoing travel.
     */
    private void setJuTransformer() {
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.low) {
            LogUtil.d(TAG, "setJuTransformer isLowDevice");
            return;
        }
        RightsViewPagerScroller scroller = new RightsViewPagerScroller(getContext(), new LinearInterpolator());
        mScroller = scroller;
        scroller.setScrollDuration(350);

        RightsPagerTransformer transformer = new RightsPagerTransformer();
        transformer.setTotalDuration(350);
        transformer.setAlphaDuration(150);
        transformer.setDisIn(400);
        transformer.setDisOut(0);
        setPageTransformer(true, transformer);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        boolean handled;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // 左方向键不做翻页处理
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_TAB) {
            if (event.hasNoModifiers()) {
                handled = arrowScroll(View.FOCUS_RIGHT);
            } else if (event.hasModifiers(KeyEvent.META_SHIFT_ON)) {
                handled = arrowScroll(View.FOCUS_LEFT);
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void animationUpdated() {
        LogUtil.i(TAG, "animationUpdated, and reset scroller");
        setJuTransformer();
    }

    @Override
    protected void setPageTransformerLayers(int layerType) {
        if (mPageTransformer != null) {
            final boolean hasTransformer = layerType != LAYER_TYPE_NONE;
            enableLayers(hasTransformer);
        }
    }

    private void enableLayers(boolean enable) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int layerType = enable ? mPageTransformerLayerType : LAYER_TYPE_NONE;
            getChildAt(i).setLayerType(layerType, null);
        }
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        if (mPageTransformer != null) {
            final int scrollX = getScrollX();
            final int childCount = getChildCount();
            final int width = getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);

                float transformPos = (float) (child.getLeft() - scrollX) / getClientWidth();
                mPageTransformer.transformPage(child, transformPos);
            }
        }
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        setPageTransformer(reverseDrawingOrder, transformer, 2);
    }

    /**
     * Stores the transformer, and its layer type only when the transformer is non-null, before
     * delegating; onPageScrolled and enableLayers read these fields.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer, int pageLayerType) {
        boolean hasTransformer = transformer != null;
        this.mPageTransformer = transformer;
        if (hasTransformer) {
            mPageTransformerLayerType = pageLayerType;
        }
        // the pager's own drawing order (its sorted children) goes with the children drawing order it enables, and it
        // repopulates only when a transformer is added or removed
        super.setPageTransformer(reverseDrawingOrder, transformer, pageLayerType);
    }

    /**
     * The measured width minus left and right padding.
     */
    private int getClientWidth() {
        return this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PaymentUtil.supportTouch()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PaymentUtil.supportTouch()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
