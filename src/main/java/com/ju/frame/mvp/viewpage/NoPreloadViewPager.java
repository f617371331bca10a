package com.ju.frame.mvp.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The pager of the content pages: AndroidX's {@link ViewPager} with the parts its subclasses reach:
 * <ul>
 * <li>{@link #mScroller}: the scroller of the page changes; a subclass may put its own there (e.g.
 * one with a fixed duration) and it is used from the next page change on;</li>
 * <li>{@link #mPageTransformer} / {@link #mPageTransformerLayerType} and the
 * {@link #setPageTransformerLayers(int)} hook, called with the layer type while pages scroll and
 * with {@link #LAYER_TYPE_NONE} when they stop;</li>
 * <li>{@link #populate()} and an adapter set together with the page shown first.</li>
 * </ul>
 */
public class NoPreloadViewPager extends ViewPager {

    private static final String TAG = "NoPreloadViewPager";

    private static Field sScrollerField;
    private static Method sPopulateMethod;

    /**
     * The scroller of the page changes.
     */
    protected Scroller mScroller;
    private Scroller mInstalledScroller;

    protected ViewPager.PageTransformer mPageTransformer;
    protected int mPageTransformerLayerType = LAYER_TYPE_NONE;

    public NoPreloadViewPager(Context context) {
        super(context);
        init();
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mScroller = readScroller();
        mInstalledScroller = mScroller;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPageTransformer != null) {
                    setPageTransformerLayers(state != SCROLL_STATE_IDLE ? mPageTransformerLayerType : LAYER_TYPE_NONE);
                }
            }
        });
    }

    private static Field scrollerField() throws NoSuchFieldException {
        if (sScrollerField == null) {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            sScrollerField = field;
        }
        return sScrollerField;
    }

    private Scroller readScroller() {
        try {
            return (Scroller) scrollerField().get(this);
        } catch (Exception e) {
            LogUtil.w(TAG, "readScroller failed: ", e.getMessage());
            return null;
        }
    }

    /**
     * Puts {@link #mScroller} in place when a subclass changed it.
     */
    private void syncScroller() {
        if (mScroller == null || mScroller == mInstalledScroller) {
            return;
        }
        try {
            scrollerField().set(this, mScroller);
            mInstalledScroller = mScroller;
        } catch (Exception e) {
            LogUtil.w(TAG, "syncScroller failed: ", e.getMessage());
        }
    }

    /**
     * Lays the pages out again around the current one.
     */
    protected void populate() {
        try {
            if (sPopulateMethod == null) {
                Method method = ViewPager.class.getDeclaredMethod("populate");
                method.setAccessible(true);
                sPopulateMethod = method;
            }
            sPopulateMethod.invoke(this);
        } catch (Exception e) {
            LogUtil.w(TAG, "populate failed: ", e.getMessage());
            requestLayout();
        }
    }

    /**
     * Called with the layer type the pages get while they scroll under a transformer, and with
     * {@link #LAYER_TYPE_NONE} when they stop.
     */
    protected void setPageTransformerLayers(int layerType) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setLayerType(layerType, null);
        }
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer, int pageLayerType) {
        mPageTransformer = transformer;
        mPageTransformerLayerType = pageLayerType;
        super.setPageTransformer(reverseDrawingOrder, transformer, pageLayerType);
    }

    /**
     * Sets the adapter and shows the page at currentIndex first (clamped to the pages there are).
     */
    public void setAdapter(PagerAdapter adapter, int currentIndex) {
        super.setAdapter(adapter);
        if (adapter != null && currentIndex > 0 && adapter.getCount() > 0) {
            setCurrentItem(Math.min(currentIndex, adapter.getCount() - 1), false);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        syncScroller();
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        syncScroller();
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        syncScroller();
        return super.executeKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        syncScroller();
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        syncScroller();
        super.computeScroll();
    }
}
