/*
 * Provides static helpers for a landscape-oriented screen size and viewport, and for reading or
 * writing the scroll-changed flag on a view's attach info through reflection. getWindowSize
 * computes the size from the display metrics on its first call, putting the longer side first, and
 * caches both the array and a full-screen rectangle that getViewport reuses. getScrolling and
 * setScrolling resolve their reflective fields lazily through getField and keep them in static
 * fields, so the lookup happens only on first use. Reflection failures are printed and reported as
 * false.
 */
package com.ju.videoview.common;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.ju.lib.utils.screen.ScreenUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LBTools {
    /**
     * Reflective handles resolved on first use and shared by getScrolling and setScrolling; they
     * stay null if the lookup fails.
     */
    private static Field VIEW_mAttachInfo;
    private static Field ATTACHINFO_mViewScrollChanged;
    /**
     * Cached {long side, short side} in pixels; the same array instance is returned on every call,
     * so callers share it.
     */
    private static int[] WINDOW_SIZE;
    private static Rect FULL_SCREEN;

    public static final int[] getWindowSize(Context context) {
        // Computed on the first call only; later calls ignore the context and return the cached
        // values even if the display changes.
        if (WINDOW_SIZE == null) {
            WINDOW_SIZE = new int[2];
            DisplayMetrics dm = ScreenUtil.getDisplayMetrics(context);
            // The longer side always goes to index 0: a 1080x1920 portrait display yields {1920,
            // 1080}.
            if (dm.widthPixels >= dm.heightPixels) {
                WINDOW_SIZE[0] = dm.widthPixels;
                WINDOW_SIZE[1] = dm.heightPixels;
            } else {
                WINDOW_SIZE[0] = dm.heightPixels;
                WINDOW_SIZE[1] = dm.widthPixels;
            }
            FULL_SCREEN = new Rect(0, 0, WINDOW_SIZE[0], WINDOW_SIZE[1]);
        }
        return WINDOW_SIZE;
    }

    public static final Rect getViewport(Context context, Rect padding) {
        // With no padding the cached full-screen rect is copied, so getWindowSize must already
        // have run to set it.
        if (padding == null) {
            return new Rect(FULL_SCREEN);
        } else {
            int size[] = getWindowSize(context);
            // Padding insets shrink the landscape screen: on 1920x1080 with padding (10, 20, 30,
            // 40) the result is (10, 20, 1890, 1040).
            Rect viewport = new Rect(0, 0, size[0], size[1]);
            viewport.left = padding.left;
            viewport.top = padding.top;
            viewport.right -= padding.right;
            viewport.bottom -= padding.bottom;
            return viewport;
        }
    }

    public static final boolean getScrolling(View view) {
        if (view == null) {
            return false;
        } else {
            try {
                if (VIEW_mAttachInfo == null) {
                    VIEW_mAttachInfo = getField("android.view.View", "mAttachInfo");
                }
                if (ATTACHINFO_mViewScrollChanged == null) {
                    ATTACHINFO_mViewScrollChanged = getField("android.view.View$AttachInfo", "mViewScrollChanged");
                }
                // If the view has no attach info, or a field lookup returned null, the reflective
                // access throws and the catch returns false.
                final Object aInfo = VIEW_mAttachInfo.get(view);
                final boolean scrolling = ATTACHINFO_mViewScrollChanged.getBoolean(aInfo);
                return scrolling;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
    }

    public static final boolean setScrolling(View view, boolean scrolling) {
        if (view == null) {
            return false;
        } else {
            try {
                if (VIEW_mAttachInfo == null) {
                    VIEW_mAttachInfo = getField("android.view.View", "mAttachInfo");
                }
                if (ATTACHINFO_mViewScrollChanged == null) {
                    ATTACHINFO_mViewScrollChanged = getField("android.view.View$AttachInfo", "mViewScrollChanged");
                }
                final Object aInfo = VIEW_mAttachInfo.get(view);
                // Writes the flag straight into the attach info; true means only that the write
                // did not throw.
                ATTACHINFO_mViewScrollChanged.setBoolean(aInfo, scrolling);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Resolves a declared, possibly private, field and makes it accessible; every failure is
     * printed and yields null.
     */
    private static final Field getField(String clsPathname, String fieldName) {
        try {
            Field mVar = Class.forName(clsPathname).getDeclaredField(fieldName);
            mVar.setAccessible(true);
            return mVar;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as getField but for a declared method with the given parameter types; returns
     * null on failure.
     */
    private static final Method getMethod(String clsPathname, String mthdName,
            Class<?> ... parameterTypes) {
        try {
            Method mMthd = Class.forName(clsPathname).getDeclaredMethod(mthdName, parameterTypes);
            mMthd.setAccessible(true);
            return mMthd;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
