/*
 * Coordinates the danmaku pipeline between the view and two helpers, a DHandler and a DDrawer.
 * Added items go to the handler, which is given this object as its callback. onResult passes items
 * with a loaded resource to the drawer, which draws onto the canvas. targetState records what the
 * caller asked for, while viewReady and the size record whether drawing is possible; the helpers
 * are started only when both allow it. Configuration setters validate their ranges, log and return
 * false on bad input, and otherwise forward to the helper that uses the value.
 */
package com.ju.uilib.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.SoftReference;

final class Displayer implements Callback<Danmaku, Danmaku> {
    static final String TAG = "Displayer";

    /*default*/ static final int MAX_DOWNLOAD_COUNT = 10;
    /*default*/ static final int IMAGE_WIDTH = 200;
    /*default*/ static final int IMAGE_HEIGHT = 100;
    /*default*/ static final int MAX_DRAW_COUNT = 20;
    /*default*/ static final int TEXT_SIZE = 42;
    /*default*/ static final int TEXT_COLOR = Color.WHITE;
    /*default*/ static final int TEXT_SHADOW = Color.BLACK;
    /*default*/ static final int TEXT_LENGTH = 30;
    /*default*/ static final int MAX_PREDRAW_COUNT = MAX_DRAW_COUNT;
    /*default*/ static final int MIN_ANIM_DURATION = 10000;
    /*default*/ static final int MAX_ANIM_DURATION = 12000;

    /*default*/ static final int STATE_STARTED = 1;
    /*default*/ static final int STATE_STOPPED = 2;
    /*default*/ static final int STATE_RELEASED = 3;

    private final SoftReference<Context> mContextSoftRef;
    private final DHandler handler;
    private final DDrawer drawer;

    private boolean viewReady;
    private int viewWidth;
    private int viewHeight;

    private int targetState = STATE_STOPPED;

    public Displayer(final Context context) {
        mContextSoftRef = new SoftReference<>(context);
        handler = new DHandler(context, this);
        drawer = new DDrawer(context);
    }

    /**
     * Accepted ranges are 1 to 30 for the first argument, 1 to 60 for the second and 1 to 30 for
     * the third. The first goes to the handler and the other two to the drawer.
     */
    boolean setMaxCount(final int downloadCount, final int normalCount, final int drawCount) {
        if (downloadCount <= 0 || normalCount <= 0 || drawCount <= 0 || downloadCount > 3 * MAX_DOWNLOAD_COUNT || normalCount > 3 * MAX_DRAW_COUNT || drawCount > 30) {
            LogUtil.e(TAG, "invalid count: " + downloadCount + " " + normalCount + " " + drawCount);
            return false;
        }
        handler.setMaxCount(downloadCount);
        drawer.setMaxCount(normalCount, drawCount);
        return true;
    }

    boolean setAnimDuration(final int minAnimDuration, final int maxAnimDuration) {
        // Both bounds must exceed 500 and min may not exceed max, so 10000 and 12000 pass while
        // 800 and 600 fail.
        if (minAnimDuration <= 500 || maxAnimDuration <= 500 || minAnimDuration > maxAnimDuration) {
            LogUtil.e(TAG, "invalid animation duration: " + minAnimDuration + " " + maxAnimDuration);
            return false;
        }
        drawer.setAnimDuration(minAnimDuration, maxAnimDuration);
        return true;
    }

    boolean setImageSize(final int width, final int height) {
        if (width <= 0 || height <= 0 || width > 512 || height > 512) {
            LogUtil.e(TAG, "invalid image size: " + width + " " + height);
            return false;
        }
        handler.setImageSize(width, height);
        return true;
    }

    boolean setTextSize(final int size) {
        if (size <= 0 || size >= 128) {
            LogUtil.e(TAG, "invalid text size: " + size);
            return false;
        }
        drawer.setTextSize(size);
        return true;
    }

    boolean setTextColor(final int color, final int shadow) {
        drawer.setTextColor(color, shadow);
        return true;
    }

    boolean setTextLength(final int len) {
        if (len <= 0 || len > 256) {
            LogUtil.e(TAG, "invalid text length: " + len);
            return false;
        }
        handler.setTextLength(len);
        return true;
    }

    /**
     * Stores the size first so start() can use it. While the target is started, a ready view
     * starts the helpers and a lost view calls stop(). stop() sets the target to STOPPED, so a
     * later ready view does not resume work until start() is called again.
     */
    boolean setViewState(final boolean ready, final int width, final int height) {
        viewReady = ready;
        viewWidth = width;
        viewHeight = height;
        if (ready) {
            if (targetState == STATE_STARTED) {
                start();
            }
        } else {
            if (targetState == STATE_STARTED) {
                stop();
            }
        }
        return true;
    }

    /**
     * Records the started target even when the view is not ready, returning false in that case.
     * setViewState later starts the helpers once a ready size arrives. Released is final and
     * refuses any restart.
     */
    boolean start() {
        if (targetState == STATE_RELEASED) {
            return false;
        }
        LogUtil.i(TAG, "@@@@@@@@@@ start: ", viewReady, " ", viewWidth, " ", viewHeight);
        targetState = STATE_STARTED;
        if (!viewReady) {
            return false;
        }
        handler.start();
        drawer.start(viewWidth, viewHeight);
        return true;
    }

    boolean stop() {
        // Only a started target needs stopping; a stopped or released target returns true without
        // touching the helpers.
        if (targetState != STATE_STARTED) {
            return true;
        }
        LogUtil.i(TAG, "@@@@@@@@@@ stop");
        targetState = STATE_STOPPED;
        handler.stop();
        drawer.stop();
        return true;
    }

    boolean release() {
        LogUtil.i(TAG, "@@@@@@@@@@ release");
        // Setting RELEASED first keeps setViewState from calling start or stop; the helpers are
        // then released directly.
        targetState = STATE_RELEASED;
        setViewState(false, 0, 0);
        handler.release();
        drawer.release();
        return true;
    }

    boolean draw(final Canvas canvas) {
        // 如果还有任何等待状态的弹幕，则draw应该一直在一定间隔内进行
        return targetState == STATE_STARTED && (drawer.draw(canvas) || handler.isWorking());
    }

    /**
     * On success the handler takes the item. If the displayer is not started, the item is released
     * back to the pool here; if the context is gone, the item is only rejected.
     */
    boolean add(final Danmaku d) {
        if (d == null) {
            return false;
        }
        final Context context = mContextSoftRef.get();
        if (context == null) {
            LogUtil.e(TAG, "context is null, don't add(Danmaku danmaku)");
            return false;
        }

        if (targetState != STATE_STARTED) {
            LogUtil.w(TAG, "displayer is not started, do nothing.");
            Tools.release(context, d);
            return false;
        }
        LogUtil.i(TAG, "@@@@@@@@@@ add: " + d);
        handler.add(d);
        return true;
    }

    @Override
    public void onResult(final boolean isSuccess, final Danmaku input, final Danmaku result) {
        final Context context = mContextSoftRef.get();
        if (context == null) {
            LogUtil.e(TAG, "onResult(), context is null, return");
            return;
        }
        // Items that arrive after stop, or without a loaded resource, are released so pooled
        // objects and Glide loads are cleaned up.
        if (targetState == STATE_STARTED && result.resource != null) {
            drawer.add(result);
        } else {
            Tools.release(context, result);
        }
    }
}
