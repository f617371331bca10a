/*
 * Performs a smooth scroll on a BaseGridView by reaching into RecyclerView's private ViewFlinger
 * through reflection, asking it for its default duration and then starting the scroll with that
 * duration multiplied by the caller's factor and using the caller's interpolator. The flinger and
 * its two methods are looked up on the first call that needs them and kept in fields for later
 * calls. It returns true only when the reflective scroll was started; a null view, missing layout
 * manager, frozen layout, no motion on scrollable axes or any reflection error gives false.
 */
package com.ju.leanback.opensource.widget;

import android.util.Log;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;

import java.lang.reflect.Method;

class RecyclerViewScrollUtil {

    private Object mViewFlinger;
    private Method computeScrollDurationMethod;
    private Method smoothScrollByMethod;

    /**
     * Smooth scrolls through RecyclerView's internal ViewFlinger via reflection,
     * scaling the computed scroll duration by {@code scale}.
     */
    boolean doSmoothScrollBy(BaseGridView baseGridView, int dx, int dy, float scale, Interpolator interpolator) {
        if (null == baseGridView) {
            return false;
        }
        try {
            RecyclerView.LayoutManager layout = baseGridView.getLayoutManager();
            if (layout == null) {
                Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. " +
                        "Call setLayoutManager with a non-null argument.");
            } else if (!baseGridView.isLayoutFrozen()) {
                // Motion on an axis the layout can't scroll is dropped, so dx=100, dy=40 on a
                // vertical-only layout becomes 0 and 40.
                int dx2 = layout.canScrollHorizontally() ? dx : 0;
                int dy2 = layout.canScrollVertically() ? dy : 0;
                if (dx2 != 0 || dy2 != 0) {
                    if (null == mViewFlinger) {
                        mViewFlinger = ReflectUtil.getFieldObject(RecyclerView.class,"mViewFlinger",baseGridView);
                    }
                    if (null == computeScrollDurationMethod) {
                        computeScrollDurationMethod = ReflectUtil.getMethod(mViewFlinger.getClass().getName(),"computeScrollDuration",new Class[]{int.class,int.class});
                    }
                    if (null == smoothScrollByMethod) {
                        smoothScrollByMethod = ReflectUtil.getMethod(mViewFlinger.getClass().getName(),"smoothScrollBy",new Class[]{int.class,int.class,int.class,Interpolator.class});
                    }
                    // With a computed duration of 300 and a scale of 1.5, the cast gives 450; a
                    // scale of 0 gives a zero duration.
                    final int duration = (Integer) computeScrollDurationMethod.invoke(mViewFlinger,dx2,dy2);
                    smoothScrollByMethod.invoke(mViewFlinger,dx2,dy2,(int) (duration * scale), interpolator);
                    LogUtil.d("RecyclerView","smooth scroll ok",dy2,duration);
                    return true;
                }
            }
        } catch (Exception e) {
            // Any lookup or invocation error is logged here and the method falls through to return
            // false.
            LogUtil.d("RecyclerView","Cannot smooth scroll failed",e);
        }
        return false;
    }
}
