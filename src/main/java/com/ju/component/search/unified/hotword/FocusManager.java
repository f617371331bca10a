/*
 * Keeps one process-wide record of a hot word layout and the position that should hold focus in
 * it. The layout is held weakly, so this holder does not keep it alive. Callers store both values,
 * resetFocusInHotWordLayout later sends focus back to that position, and release forgets both.
 */
package com.ju.component.search.unified.hotword;

import java.lang.ref.WeakReference;

/**
 * @Description:
 * 控制焦点移动，以及焦点的释放
 *
 */
public class FocusManager {
    private static final String TAG = "FocusManager";
    /**
     * Volatile plus the double null check in getInstance let the instance be created once without
     * locking on every call.
     */
    private static volatile FocusManager sInstance;
    private int mHotWordFocusPos;
    private WeakReference<HotWordLayout> mHotWordLayout;

    private FocusManager() {
        mHotWordLayout = null;
        // -1 means no position is remembered, and resetFocusInHotWordLayout then does nothing.
        mHotWordFocusPos = -1;
    }

    public static FocusManager getInstance(){
        if (sInstance == null) {
            synchronized (FocusManager.class) {
                if (sInstance == null) {
                    sInstance = new FocusManager();
                }
            }
        }
        return sInstance;
    }

    public int getmHotWordFocusPos() {
        return mHotWordFocusPos;
    }

    public void setmHotWordFocusPos(int mHotWordFocusPos) {
        this.mHotWordFocusPos = mHotWordFocusPos;
    }

    public void setmHotWordLayout(HotWordLayout mHotWordLayout){
        // Each call replaces the earlier layout with a new weak reference; passing null gives a
        // reference whose get returns null.
        this.mHotWordLayout = new WeakReference<>(mHotWordLayout);
    }

    private HotWordLayout getHotWordLayout() {
        return mHotWordLayout != null ? mHotWordLayout.get() : null;
    }

    public void resetFocusInHotWordLayout() {
        HotWordLayout hotWordLayout = getHotWordLayout();
        // Skipped when no layout was set, it was collected or released, or the position is -1.
        if (hotWordLayout != null && mHotWordFocusPos != -1) {
            hotWordLayout.requestPositionFocus(mHotWordFocusPos);
        }
    }

    public void release() {
        if (mHotWordLayout != null) {
            mHotWordLayout.clear();
            mHotWordLayout = null;
        }
        mHotWordFocusPos = -1;
    }
}
