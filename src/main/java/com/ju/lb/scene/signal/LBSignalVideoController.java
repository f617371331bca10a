/*
 * Decides when the live TV-source picture shows through the video view for the current signal
 * item. Source messages and visibility changes feed canShow, and a show request waits 100 ms on
 * the view's queue and is rechecked then, while hiding happens at once. When the shown state or
 * the stub rectangle changes, it posts a SignalBg event with that rectangle, resizes the TV-source
 * window when showing, and notifies the stub view.
 */
package com.ju.lb.scene.signal;

import android.graphics.Rect;
import android.view.View;

import com.ju.lb.view.ILBStubView;
import com.ju.lb.view.LBBaseView;
import com.ju.lb.view.LBStubView;
import com.ju.lb.view.LBVideoView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.ext.ITVSourceExt;

import org.greenrobot.eventbus.EventBus;

public class LBSignalVideoController {
    private static final String TAG = "LBSignalVideoController";
    private LBSignalData mSignalData;
    private final LBVideoView mVideoView;
    private boolean mShow = false;
    /**
     * Stays false until the bound source first reports connected, so earlier disconnect reports
     * change nothing; updateData resets it.
     */
    private boolean mSignalStart = false;
    private Rect mRect;

    public LBSignalVideoController(LBVideoView videoView) {
        mVideoView = videoView;
    }

    public void setData(LBSignalData data) {
        LogUtil.i(TAG, "setData: ", data);
        cancelShowRunnable();
        if (data != null) {
            updateData(data);
        } else {
            onDestroy();
        }
    }

    public void updateData(LBSignalData data) {
        // A different source hides the old picture first; the same source keeps its current state.
        if (mSignalData != null && !mSignalData.equals(data)) {
            changeVisible(false);
        }
        mSignalStart = false;
        mSignalData = data;
    }

    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy: ");
        mSignalData = null;
        changeVisible(false);
    }

    public void onInfoMessage(int what, Object obj) {
        if (what == 20001
                && mSignalData != null
                && obj instanceof ITVSourceExt.TVSource) {
            ITVSourceExt.TVSource source = (ITVSourceExt.TVSource) obj;
            if (source.id != mSignalData.sourceId) {
                return;
            }
            // A connected report arms mSignalStart, and from then on disconnect reports are
            // applied too.
            if (source.connected) {
                mSignalStart = true;
            }
            if (mSignalStart) {
                mSignalData.isConnected = source.connected;
                boolean canShow = canShow();
                LogUtil.i(TAG, "onInfoMessage: show", canShow, source);
                changeVisible(canShow);
            } else {
                LogUtil.i(TAG, "onInfoMessage: not start", source);
            }
        }
    }

    public void onChangeVisible() {
        if (!mSignalStart) return;
        boolean canShow = canShow();
        LogUtil.i(TAG, "onChangeVisible: ", canShow);
        changeVisible(canShow);
    }

    public void changeVisible(boolean show) {
        // An earlier pending show is dropped, so only the latest request takes effect.
        cancelShowRunnable();
        if (show) {
            pendingShow = true;
            mVideoView.postDelayed(showRunnable, 100);
        } else {
            onVideoVisibility(false);
        }
    }

    private void cancelShowRunnable() {
        if (pendingShow) {
            mVideoView.removeCallbacks(showRunnable);
        }
    }

    private boolean canShow() {
        return mVideoView.getVisibility() == View.VISIBLE
                && SignalHelper.getSourcePlaying(mSignalData);
    }

    private boolean pendingShow = false;
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            pendingShow = false;
            // Rechecked after the delay, so a view hidden or a source stopped within the 100 ms
            // never shows.
            if (canShow()) {
                onVideoVisibility(true);
            }
        }
    };

    private void onVideoVisibility(boolean visible) {
        LBBaseView lbView = mVideoView.getLBBaseView();
        if (lbView != null) {
            Rect rect = null;
            if (visible) {
                rect = lbView.getStubRect();
            }
            //周围区域变化了
            if (updateSignalRect(visible, rect)) {
                //重置tvSource可视区域
                if (visible) {
                    ITVSourceExt tvSourceExt = SignalHelper.getTVSourceExt();
                    if (tvSourceExt != null) {
                        tvSourceExt.resizeWindow(rect);
                    }
                }
                //更新Stub的状态
                ILBStubView stubView = lbView.getLBStubView();
                if (stubView instanceof LBStubView) {
                    ((LBStubView) stubView).onVideoViewVisible(visible);
                }
            }
        } else {
            // Without an LBBaseView only the stored state is cleared and the hide event posted.
            updateSignalRect(false, null);
        }
    }

    private boolean updateSignalRect(boolean show, Rect rect) {
        LogUtil.i(TAG, "updateSignalRect:", show, mShow, rect, mRect);
        // Example: already shown with rect (0,0,100,100) and given the same rect again, it returns
        // false and posts nothing. A new rect, or a flip from shown to hidden, posts a new
        // SignalBg.
        if (mShow == show && !areaChanged(rect)) {
            return false;
        }
        mShow = show;
        mRect = rect;
        SignalBg signalBg = new SignalBg();
        signalBg.rect = rect;
        EventBus.getDefault().post(signalBg);
        return true;
    }

    /**
     * Two nulls count as unchanged, and non-null rects are compared by value.
     */
    private boolean areaChanged(Rect newRect) {
        if (newRect == null && mRect != null) {
            return true;
        }
        if (newRect != null && mRect == null) {
            return true;
        }
        return newRect != null && !newRect.equals(mRect);
    }
}
