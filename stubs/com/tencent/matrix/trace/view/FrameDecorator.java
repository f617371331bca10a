/* Stand-in for Tencent Matrix's FrameDecorator (frame-rate overlay; shows nothing here) (a monitoring host), which is not served. */
package com.tencent.matrix.trace.view;

import android.content.Context;

public class FrameDecorator {
    private static FrameDecorator sInstance;
    private boolean mShowing;

    public static synchronized FrameDecorator getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FrameDecorator();
        }
        return sInstance;
    }

    public void show() {
        mShowing = true;
    }

    public void dismiss() {
        mShowing = false;
    }
}
