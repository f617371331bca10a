/*
 * Holds a view's display state: three visibility flags, extra UI flags, the view's rectangle, log
 * data and channel config. The copy constructor and set copy another state into this one, and
 * reset returns every field to false, empty or null. isShown requires all three visibility flags,
 * while isVisible ignores viewport position.
 */
package com.ju.lb.model;

import android.graphics.Rect;

/**
 * Status of view
 *
 */
public class StubState {
    public boolean viewAttached; // contained in view pager
    public boolean viewVisible; // pager page is resumed
    public boolean inViewport; // child view in viewport
    public boolean isBigText;
    public boolean autoFocus;  // Auto Focus for currentActive stub
    public boolean notCheckState; // 区域点击事件发生在bg区域时，需要标示该次的点击不需要check当前的stub数据
    /**
     * The field is final, so set copies coordinates into this Rect instead of sharing the other
     * state's Rect.
     */
    public final Rect viewRect = new Rect();
    public LBLogData logData;
    public ChannelConfig channelConfig;


    /**
     * A null argument goes through set to reset, so new StubState() starts with every flag false.
     */
    public StubState(StubState state) {
        set(state);
    }

    public StubState() {
        this(null);
    }

    /**
     * 是否是有意义的展示
     * @return
     */
    public boolean isShown(){
        // For example, a view that is attached and visible but scrolled out of the viewport gives
        // isVisible true and isShown false.
        return viewAttached && viewVisible && inViewport;
    }

    /**
     * 是否可见
     * @return true，表示按照屏幕尺寸来看可见
     */
    public boolean isVisible() {
        return viewAttached && viewVisible;
    }

    public void set(StubState state) {
        if(state == null) {
            reset();
        }else if(state != this) {
            viewAttached = state.viewAttached;
            viewVisible = state.viewVisible;
            inViewport = state.inViewport;
            this.isBigText = state.isBigText;
            this.autoFocus = state.autoFocus;
            this.notCheckState = state.notCheckState;

            viewRect.set(state.viewRect);
            logData = state.logData;
            channelConfig = state.channelConfig ;
        }
    }

    public void reset() {
        this.viewAttached = false;
        this.viewVisible = false;
        this.inViewport = false;
        this.isBigText = false;
        this.autoFocus = false;
        this.notCheckState = false;

        // Zeroes all four coordinates of the Rect instead of replacing the final instance.
        viewRect.setEmpty();
        logData = null;
        channelConfig = null ;
    }

    @Override
    public String toString() {
        return "StubState{" +
                "viewAttached=" + viewAttached +
                ", viewVisible=" + viewVisible +
                ", inViewport=" + inViewport +
                ", isBigText=" + isBigText +
                ", autoFocus=" + autoFocus +
                ", notCheckState=" + notCheckState +
                ", viewRect=" + viewRect +
                '}';
    }
}
