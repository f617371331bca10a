/*
 * Plays an external TV input source through the media player framework. doPrepareEnv builds the
 * view, a switcher bound to this wrapper and a releasable player around that switcher, then
 * registers for Android-source changes. _prepare reads the source id from the media extra
 * "TVSourceID" and asks the switcher to switch to it. Switcher callbacks drive the state: a
 * completed switch moves a preparing player to 4, a connection event while in state 5 resizes the
 * window and reports it, and a switch to Android moves to 7. The view asks for window resizes,
 * which run on mVideoHandler, and the playing flag is published to TVSourceExt at each step.
 */
package com.ju.video.vendor.hisense.tvsource;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.ext.ITVSourceExt;
import com.ju.video.play.PlayerWrapper;
import com.ju.video.play.RoundHIVideoView;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.Device;
import com.ju.video.util.Tools;

public class TVSourcePlayerWrapper extends PlayerWrapper<String, MediaInfo, TVSourceView, TVSourceSwitcher, TVSourceError>
        implements ITVSourceExt.SourceListener,ITVSourceExt.AndroidSourceChangedListener {
    private static final String TAG = "TVSourcePlayerWrapper2";

    /**
     * Scratch objects shared by all instances and reused by every resize instead of allocating new
     * ones.
     */
    private static final Rect TEMP_RECT = new Rect();
    private static final int[] TEMP_LOC = new int[2];

    /**
     * Last rect the manager accepted. _prepare empties it, so the first non-empty rect after a
     * switch is always sent.
     */
    private Rect mLastRect = new Rect();
    /**
     * Set by _prepare and kept after release. It names the source in every TVSourceExt flag update
     * and info message.
     */
    private int mCurrentSourceId = 0;
    /**
     * Becomes true only through a connected event received in state 5. Prepare and release reset
     * it to false.
     */
    private boolean mIsSourceConnected = false;
    /**
     * Releasable wrapper around mPlayer with this wrapper as its release callback; _release
     * delegates to it.
     */
    private TVSourcePlayer mReleaseAblePlayer = null;

    public TVSourcePlayerWrapper(Context context, FrameLayout container, StatisticsManager manager) {
        super(context, container, manager);
    }

    @Override
    protected void doPrepareEnv(MediaInfo media) {

        mView = new TVSourceView(mContext, this);
        mPlayer = new TVSourceSwitcher(this);

        mReleaseAblePlayer = new TVSourcePlayer(mPlayer, this);

        mView.setBackgroundColor(Color.TRANSPARENT);
        if (mContainer instanceof RoundHIVideoView) {
            LogUtil.d(TAG, " mContainer RoundHIVideoView");
            ((RoundHIVideoView) mContainer).setCardBackgroundColor(Color.TRANSPARENT);
        }else {
            LogUtil.d(TAG, " mContainer HIVideoView");
            mContainer.setBackgroundColor(Color.TRANSPARENT);
        }

        LogUtil.i(TAG, " mPlayer,", mPlayer, " mView,", mView);
        // mCurrentSourceId here still holds the id from the last _prepare, or 0 on a new wrapper,
        // and is published as not connected.
        TVSourceExt.setSignalPlayState(1);
        mIsSourceConnected = false;
        TVSourceManager.addAndroidSourceDetectedListener(this);
        TVSourceExt.setIsSignalPlaying(mCurrentSourceId, mIsSourceConnected);
    }

    @Override
    protected void doReleaseEnv() {
        mIsSourceConnected = false;
        TVSourceExt.setSignalPlayState(0);
        TVSourceExt.setIsSignalPlaying(mCurrentSourceId, mIsSourceConnected);
        // resizeTVSourceWindow checks both fields for null, so a resize posted before this point
        // does nothing.
        mView = null;
        mPlayer = null;
    }

    @Override
    protected void _prepare(MediaInfo media) {
        // Null media, and an id that is missing or not an integer, both report state -1 with extra
        // -3 and skip the switch.
        if (media == null) {
            LogUtil.e(TAG, "_prepare error: media is null.");
            onStateChanged(-1, -3);
            return;
        }

        String sourceIdStr = null;
        int sourceId;
        try {
            sourceIdStr = media.getExtra("TVSourceID");
            // For example, the extra "23" gives sourceId 23. A null extra makes parseInt throw
            // NumberFormatException, which the catch below handles.
            sourceId = Integer.parseInt(sourceIdStr);
            mCurrentSourceId = sourceId;
        } catch (Exception e) {
            LogUtil.e(TAG, "_prepare error: source id is invalid, ", sourceIdStr);
            onStateChanged(-1, -3);
            return;
        }

        LogUtil.i(TAG, "_prepare: ", mPlayer, mView, sourceId);
        mLastRect.set(0, 0, 0, 0);
        TVSourceSwitcher player = mPlayer;
        // watch stores the id that the switcher filters callbacks by and registers it. The switch
        // result then arrives through onSourceChanged.
        player.watch(sourceId);
        player.changeSource();
    }

    @Override
    protected void _start() {
        LogUtil.i(TAG, "_start  sourceId", mCurrentSourceId);
        // Publishes the stored connection flag rather than true, so starting before the input has
        // a signal leaves the flag false. State 5 is the state onSourceConnected requires.
        TVSourceExt.setIsSignalPlaying(mCurrentSourceId, mIsSourceConnected);
        onStateChanged(5, 0);
    }

    @Override
    protected void _pause() {
        LogUtil.i(TAG, " _pause called");
        // Clears only the published flag and keeps mIsSourceConnected, so a later _start publishes
        // the earlier value again.
        TVSourceExt.setIsSignalPlaying(mCurrentSourceId, false);
        onStateChanged(6, 0);
    }

    @Override
    protected void _stop() {
        LogUtil.i(TAG, " _stop called mCurrentSourceId = ", mCurrentSourceId);
        TVSourceExt.setIsSignalPlaying(mCurrentSourceId, false);
    }

    @Override
    protected void _release() {
        LogUtil.i(TAG, " _release called ");
        // When Device.isMT9655 is true, the manager is set to fullscreen before unwatching.
        if (Device.isMT9655()){
            TVSourceManager.setFullscreen();
        }
        mPlayer.unwatch();
        // Clears this wrapper's Android-source registration. The releasable player's _release then
        // registers itself, so the switch it makes is reported to it and not to this wrapper.
        TVSourceManager.addAndroidSourceDetectedListener(null);
        if (mReleaseAblePlayer != null) {
            mReleaseAblePlayer.release();

        }

    }

    @Override
    protected void onFirstFrameStart() {
        LogUtil.i(TAG, " onFirstFrameStart called ");
    }

    void resizeTVSourceWindowAsync() {
        // Defers the resize to mVideoHandler, so the view's layout and visibility callbacks return
        // at once.
        mVideoHandler.post(this::resizeTVSourceWindow);
    }

    private void resizeTVSourceWindow() {
        // A hidden or released view leaves mLastRect unchanged, so the next visible call tries
        // again.
        if (mView == null || !mView.isShown()) {
            return;
        }

        int[] loc = TEMP_LOC;
        mView.getLocationOnScreen(loc);


        Rect rect = TEMP_RECT;
        // For example, a view at screen point (100,50) with size 640x360 gives the rect
        // (100,50,740,410).
        rect.left = loc[0];
        rect.top = loc[1];
        rect.right = rect.left + mView.getWidth();
        rect.bottom = rect.top + mView.getHeight();

        Rect last = mLastRect;
        LogUtil.i(TAG, "resizeTvSourceWindow: last=", last, " current=", rect);
        // Only a changed rect is sent, and mLastRect is updated only when the manager reports
        // success, so a failed resize is retried with the same rect on the next call.
        if (!last.equals(rect) && mPlayer != null && mPlayer.resize(rect)) {
            last.set(rect);
        }
    }

    @Override
    public String getLicense() {
        return "TVSOURCE";
    }

    @Override
    protected void _resumeUpdatePosition(int i) {
        // Position updates are stopped at once because this source has no timeline; _getPosition
        // and _getDuration both return 0.
        _stopUpdatePosition();
    }

    @Override
    protected void _resumeUpdateSeekingPosition(int i) {
        _stopUpdatePosition();
    }

    @Override
    protected String fixStream(Stream stream) {
        // No stream selection exists for a TV input, so both stream conversions return null.
        return null;
    }

    @Override
    protected Stream fixStream(String streamName) {
        return null;
    }

    @Override
    protected MediaInfo fixMedia(MediaInfo media) {
        return media;
    }

    @Override
    public boolean canSwitchMedia(MediaInfo source) {
        return true;
    }

    @Override
    protected void _seek(int i) {
    }

    @Override
    protected int _getPosition() {
        return 0;
    }

    @Override
    protected int _getDuration() {
        return 0;
    }

    @Override
    protected boolean _streamSwitch(String s) {
        return false;
    }

    @Override
    protected boolean _adEnter() {
        return false;
    }

    @Override
    protected boolean _adIsPauseShown() {
        return false;
    }

    @Override
    protected boolean _adSkip() {
        return false;
    }

    @Override
    protected boolean _adExit() {
        return false;
    }

    @Override
    protected boolean _adPauseCancel() {
        return false;
    }

    @Override
    protected int _adPosition() {
        return 0;
    }

    @Override
    protected int _adDuration() {
        return 0;
    }

    @Override
    protected boolean _adNeedUpdatePosition() {
        return true;
    }

    @Override
    public final void onSourceChanged(ITVSourceExt.TVSource tvsource) {
        LogUtil.i(TAG, "onSourceChanged: ", tvsource, mCurrentSourceId, mPlayerInfo.state);
        // A completed switch moves to state 4 only while preparing; in any other state it is only
        // logged.
        if (Tools.isPreparingState(mPlayerInfo.state)) {
            onStateChanged(4, 0);
        }
    }

    @Override
    public final void onSourceConnected(ITVSourceExt.TVSource tvsource) {
        LogUtil.i(TAG, "onSourceConnected: ", tvsource, mCurrentSourceId, mPlayerInfo.state);
        // Events outside state 5 are dropped, so no connection message is sent before _start. A
        // disconnect while playing still updates the flag and sends the message.
        if (mPlayerInfo.state != 5) {
            LogUtil.i(TAG, "state is  not playing return");
            return;
        }
        if (tvsource.connected) {
            // The window is resized only when the event is a connect.
            resizeTVSourceWindow();
        }
        mIsSourceConnected = tvsource.connected;
        onInfoMessage(20001, tvsource);
        TVSourceExt.setIsSignalPlaying(mCurrentSourceId, mIsSourceConnected);


    }

    @Override
    public void onSourceDetected(ITVSourceExt.TVSource tvsource, boolean detected) {
        LogUtil.i(TAG, "onSourceDetected: ", tvsource, "  detected:", detected);
    }

    @Override
    public void onInputSourceChangeToAndroid(int callBackId, int currentId) {
        LogUtil.i(TAG, "  callBackId = ", callBackId, " currentId = ", currentId, "mCurrentSourceId =", mCurrentSourceId);
        // Matching ids mean the input did not really change.
        if (callBackId == currentId) {
            LogUtil.i(TAG, "same id change do  nothing");
            return;
        }
        ITVSourceExt.TVSource androidSource = new ITVSourceExt.TVSource(callBackId, "安卓信号", false);
        if (mReleaseAblePlayer != null) {
            // The releasable player's onSourceChanged calls onEnd(0), which finishes a release
            // that is waiting for this switch.
            mReleaseAblePlayer.onSourceChanged(androidSource);
        }
        TVSourceExt.setIsSignalPlaying(mCurrentSourceId, false);
        // Reports the current source as disconnected with message 20001, the same message
        // onSourceConnected sends, and then moves to state 7.
        ITVSourceExt.TVSource tvsource = new ITVSourceExt.TVSource(mCurrentSourceId,ITVSourceExt.TVSource.getTVSourceNameById(mCurrentSourceId),false);
        onInfoMessage(20001, tvsource);
        LogUtil.i(TAG, "onInputSourceSignalDetected called ", callBackId, " mCurrentSourceId", tvsource, " mReleaseAblePlayer = ", mReleaseAblePlayer);
        onStateChanged(7, 0);

    }


}
