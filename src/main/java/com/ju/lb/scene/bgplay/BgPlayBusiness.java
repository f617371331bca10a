/*
 * Shows or hides the player's video view for background playback, driven by player callbacks.
 * Binding new data hides the view. The first rendered frame schedules a show 200 ms later, and so
 * does a later return to playing once a frame has rendered. Any state other than 5 hides it at
 * once. A main-thread Handler runs the delayed show, and each show or hide first cancels the
 * pending one, so the latest call wins. Playback position is copied into the bound data as it
 * advances.
 */
package com.ju.lb.scene.bgplay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.ju.lb.view.LBBusinessView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;

public class BgPlayBusiness extends LBBusinessView<BgPlayData> {

    private static final String TAG = "BgPlayBusiness";

    /**
     * Set only by onFirstFrameStart and cleared by setLBData, so the playing state alone cannot
     * reveal the view before a frame has rendered for the current data.
     */
    private boolean firstFrameStart = false;

    /**
     * Bound to the main looper, so mRunnableHide runs on the UI thread whatever thread posts it.
     */
    private final Handler mHandler  = new Handler(Looper.getMainLooper());

    private final Runnable mRunnableHide = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null) {
                mPlayer.displayHIVideoView(true);
            }
        }
    };

    public BgPlayBusiness(Context context) {
        super(context);
    }

    public BgPlayBusiness(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BgPlayBusiness(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BgPlayBusiness(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onPositionChanged(IPlayerController player, int duration, int position) {
        super.onPositionChanged(player, duration, position);
        // Position updates that arrive before any data is bound are dropped.
        if (mLBData !=null) {
            mLBData.position = position;
        }
    }

    @Override
    public void onStateChanged(IPlayerController player, int state, ErrorInfo error) {
        super.onStateChanged(player, state, error);
        LogUtil.d(TAG,"onStateChanged: ",state,firstFrameStart);
        // 5: playing state
        if (state != 5) {
            hideVideoView();
        } else if (firstFrameStart) {
            showVideoView();
        }
    }

    @Override
    public void onFirstFrameStart(IPlayerController player, boolean isBuffering) {
        super.onFirstFrameStart(player, isBuffering);
        firstFrameStart = true;
        LogUtil.d(TAG,"onFirstFrameStart: ");
        showVideoView();
    }

    @Override
    protected boolean setLBData(BgPlayData lbData) {
        super.setLBData(lbData);
        // Reset before hiding, so the next item must render its own first frame before the view
        // appears.
        firstFrameStart = false;
        hideVideoView();
        return true;
    }

    private void showVideoView() {
        // Removing first keeps at most one show pending, and repeated calls restart the 200 ms
        // wait instead of queueing several.
        mHandler.removeCallbacks(mRunnableHide);
        mHandler.postDelayed(mRunnableHide,200);
    }

    private void hideVideoView() {
        // Cancels a pending show, so a hide that comes within the 200 ms window is not overturned
        // by it.
        mHandler.removeCallbacks(mRunnableHide);
        if (mPlayer!= null) {
            mPlayer.displayHIVideoView(false);
        }
    }

    @Override
    protected int getScene() {
        return 8;
    }
}
