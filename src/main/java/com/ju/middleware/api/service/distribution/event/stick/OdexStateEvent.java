/*
 * Stick event carrying an Odex state code, either STATE_ODEX_START or STATE_ODEX_END. The
 * constructor stores any int without checking it, and getState returns it unchanged.
 */
package com.ju.middleware.api.service.distribution.event.stick;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * Odex 状态事件
 */

public class OdexStateEvent implements ISubscriber.IStickEvent {

    public static final int STATE_ODEX_START = 0;
    public static final int STATE_ODEX_END = 1;

    private int mCurState;

    public OdexStateEvent(int state) {
        this.mCurState = state;
    }

    public int getState() {
        return mCurState;
    }
}
