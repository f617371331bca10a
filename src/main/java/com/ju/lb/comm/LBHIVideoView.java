/*
 * Wraps the round player view so that on-demand items are fetched one after another from a shared
 * manager instead of being played as given. setMedia decides the mode: ordinary media go straight
 * to the player, while a VodVideoMediaInfo flagged as on-demand is stored in the LBVodVideoManager
 * singleton, and the next item is requested with this view as listener. onResult then loads that
 * item and, where allowed, seeks to the returned offset. The player reports to an inner callback
 * that forwards events to the caller's callback, except that in on-demand mode the completion
 * state triggers the next request instead.
 */
package com.ju.lb.comm;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.lb.manager.LBVodVideoManager;
import com.ju.lb.model.VodVideoMediaInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.RoundHIVideoView;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.SimplePlayerCallback;

/**
 * As the manager's listener, the view receives each requested item through onResult, whether the
 * request came from setMedia or from a completed item.
 */
public class LBHIVideoView extends RoundHIVideoView implements LBVodVideoManager.Listener {
    private final String TAG = "LBHIVideoView2";

    /**
     * Registered with the player by setCallback. Each constructor builds it once, and it is not
     * replaced later.
     */
    private IPlayerCallback mPlayerCbInner;
    /**
     * The caller's callback from setCallback. It may be null, so every forward checks it first.
     */
    private IPlayerCallback mPlayerCbOuter;
    /**
     * Written only by setMedia and read by the inner callback on every state change. It stays true
     * until an ordinary item is set.
     */
    private boolean isVodVideo = false;

    /**
     * All four constructors build the same inner callback, so a change to the forwarding logic has
     * to be repeated in each one.
     */
    public LBHIVideoView(Context context) {
        super(context);

        // The anonymous class reads isVodVideo and mPlayerCbOuter when each event arrives, not
        // when it is built. Later setMedia and setCallback calls therefore take effect without
        // rebuilding it.
        mPlayerCbInner = new SimplePlayerCallback() {
            @Override
            public void onStateChanged(IPlayerController controller, int state, ErrorInfo errInfo) {
                // state 7: playback completed
                if(isVodVideo && state == 7){
                    // In on-demand mode, completion (state 7) is swallowed and the next item is
                    // requested, so the caller never sees it. In ordinary mode, state 7 is
                    // forwarded like any other state.
                    onStateComplete();
                }else{
                    // The outer callback is null until setCallback runs, and setCallback(null)
                    // clears it; in both cases events are dropped.
                    if (mPlayerCbOuter != null) {
                        mPlayerCbOuter.onStateChanged(controller, state, errInfo);
                    }
                }
            }

            @Override
            public void onInfoMessage(IPlayerController controller, int what, Object obj) {
                if (mPlayerCbOuter != null) {
                    // The controller passed on is the one the player supplied, not this view. Only
                    // onResult's error report uses the view itself.
                    mPlayerCbOuter.onInfoMessage(controller, what, obj);
                }
            }

            @Override
            public void onPositionChanged(IPlayerController controller, int progress, int duration) {
                if (mPlayerCbOuter != null) {
                    // Progress and duration pass through unchanged, without rescaling.
                    mPlayerCbOuter.onPositionChanged(controller, progress, duration);
                }
            }

            @Override
            public void onBufferingChanged(IPlayerController controller, boolean isBuffering, int percent) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onBufferingChanged(controller, isBuffering, percent);
                }
            }

            @Override
            public void onSeekStateChanged(IPlayerController controller, boolean isSeeking) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onSeekStateChanged(controller, isSeeking);
                }
            }

            @Override
            public void onVideoSizeChanged(IPlayerController controller, int width, int height) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onVideoSizeChanged(controller, width, height);
                }
            }

            @Override
            public void onRatioChanged(IPlayerController controller, int ratio) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onRatioChanged(controller, ratio);
                }
            }

            @Override
            public void onSpeedSupportChanged(IPlayerController controller, boolean isSupport, int[] speeds) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onSpeedSupportChanged(controller, isSupport, speeds);
                }
            }

            @Override
            public void onSpeedChanged(IPlayerController controller, int speed) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onSpeedChanged(controller, speed);
                }
            }

            @Override
            public void onPreviewStateChanged(IPlayerController controller, boolean isPreview, int previewDuration) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onPreviewStateChanged(controller, isPreview, previewDuration);
                }
            }

            @Override
            public void onFirstFrameStart(IPlayerController controller, boolean isRePlay) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onFirstFrameStart(controller, isRePlay);
                }
            }

            @Override
            public void onPriceQueryBack(IPlayerController controller, int errorCode) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onPriceQueryBack(controller, errorCode);
                }
            }
        };
    }

    /**
     * Constructor used when inflating from layout XML. It builds the same wrapper as the
     * one-argument constructor.
     */
    public LBHIVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPlayerCbInner = new SimplePlayerCallback() {
            @Override
            public void onStateChanged(IPlayerController controller, int state, ErrorInfo errInfo) {
                // state 7: playback completed
                if(isVodVideo && state == 7){
                    // Because isVodVideo stays true, each completion requests another item, so
                    // on-demand playback keeps chaining as long as items complete.
                    onStateComplete();
                }else{
                    if (mPlayerCbOuter != null) {
                        // Every state other than on-demand completion reaches the caller here.
                        mPlayerCbOuter.onStateChanged(controller, state, errInfo);
                    }
                }
            }

            @Override
            public void onInfoMessage(IPlayerController controller, int what, Object obj) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onInfoMessage(controller, what, obj);
                }
            }

            @Override
            public void onPositionChanged(IPlayerController controller, int progress, int duration) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onPositionChanged(controller, progress, duration);
                }
            }

            @Override
            public void onBufferingChanged(IPlayerController controller, boolean isBuffering, int percent) {
                if (mPlayerCbOuter != null) {
                    // Buffering flag and percent pass through untouched, and the wrapper adds no
                    // buffering logic of its own.
                    mPlayerCbOuter.onBufferingChanged(controller, isBuffering, percent);
                }
            }

            @Override
            public void onSeekStateChanged(IPlayerController controller, boolean isSeeking) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onSeekStateChanged(controller, isSeeking);
                }
            }

            @Override
            public void onVideoSizeChanged(IPlayerController controller, int width, int height) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onVideoSizeChanged(controller, width, height);
                }
            }

            @Override
            public void onRatioChanged(IPlayerController controller, int ratio) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onRatioChanged(controller, ratio);
                }
            }

            @Override
            public void onSpeedSupportChanged(IPlayerController controller, boolean isSupport, int[] speeds) {
                if (mPlayerCbOuter != null) {
                    // The speeds array is handed on as the same reference, not copied.
                    mPlayerCbOuter.onSpeedSupportChanged(controller, isSupport, speeds);
                }
            }

            @Override
            public void onSpeedChanged(IPlayerController controller, int speed) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onSpeedChanged(controller, speed);
                }
            }

            @Override
            public void onPreviewStateChanged(IPlayerController controller, boolean isPreview, int previewDuration) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onPreviewStateChanged(controller, isPreview, previewDuration);
                }
            }

            @Override
            public void onFirstFrameStart(IPlayerController controller, boolean isRePlay) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onFirstFrameStart(controller, isRePlay);
                }
            }

            @Override
            public void onPriceQueryBack(IPlayerController controller, int errorCode) {
                if (mPlayerCbOuter != null) {
                    // Price-query results are forwarded with the player's error code, and the
                    // wrapper does not act on them.
                    mPlayerCbOuter.onPriceQueryBack(controller, errorCode);
                }
            }
        };
    }

    /**
     * Passes defStyleAttr through to the superclass and builds the same wrapper.
     */
    public LBHIVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPlayerCbInner = new SimplePlayerCallback() {
            @Override
            public void onStateChanged(IPlayerController controller, int state, ErrorInfo errInfo) {
                // state 7: playback completed
                if(isVodVideo && state == 7){
                    onStateComplete();
                }else{
                    if (mPlayerCbOuter != null) {
                        // In on-demand mode this also carries the states of the items loaded by
                        // onResult, apart from their completion.
                        mPlayerCbOuter.onStateChanged(controller, state, errInfo);
                    }
                }
            }

            @Override
            public void onInfoMessage(IPlayerController controller, int what, Object obj) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onInfoMessage(controller, what, obj);
                }
            }

            @Override
            public void onPositionChanged(IPlayerController controller, int progress, int duration) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onPositionChanged(controller, progress, duration);
                }
            }

            @Override
            public void onBufferingChanged(IPlayerController controller, boolean isBuffering, int percent) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onBufferingChanged(controller, isBuffering, percent);
                }
            }

            @Override
            public void onSeekStateChanged(IPlayerController controller, boolean isSeeking) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onSeekStateChanged(controller, isSeeking);
                }
            }

            @Override
            public void onVideoSizeChanged(IPlayerController controller, int width, int height) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onVideoSizeChanged(controller, width, height);
                }
            }

            @Override
            public void onRatioChanged(IPlayerController controller, int ratio) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onRatioChanged(controller, ratio);
                }
            }

            @Override
            public void onSpeedSupportChanged(IPlayerController controller, boolean isSupport, int[] speeds) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onSpeedSupportChanged(controller, isSupport, speeds);
                }
            }

            @Override
            public void onSpeedChanged(IPlayerController controller, int speed) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onSpeedChanged(controller, speed);
                }
            }

            @Override
            public void onPreviewStateChanged(IPlayerController controller, boolean isPreview, int previewDuration) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onPreviewStateChanged(controller, isPreview, previewDuration);
                }
            }

            @Override
            public void onFirstFrameStart(IPlayerController controller, boolean isRePlay) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onFirstFrameStart(controller, isRePlay);
                }
            }

            @Override
            public void onPriceQueryBack(IPlayerController controller, int errorCode) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onPriceQueryBack(controller, errorCode);
                }
            }
        };
    }

    /**
     * Four-argument variant that also passes defStyleRes, with the same wrapper again.
     */
    public LBHIVideoView(Context context, AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mPlayerCbInner = new SimplePlayerCallback() {
            @Override
            public void onStateChanged(IPlayerController controller, int state, ErrorInfo errInfo) {
                // state 7: playback completed
                if(isVodVideo && state == 7){
                    onStateComplete();
                }else{
                    if (mPlayerCbOuter != null) {
                        mPlayerCbOuter.onStateChanged(controller, state, errInfo);
                    }
                }
            }

            @Override
            public void onInfoMessage(IPlayerController controller, int what, Object obj) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onInfoMessage(controller, what, obj);
                }
            }

            @Override
            public void onPositionChanged(IPlayerController controller, int progress, int duration) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onPositionChanged(controller, progress, duration);
                }
            }

            @Override
            public void onBufferingChanged(IPlayerController controller, boolean isBuffering, int percent) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onBufferingChanged(controller, isBuffering, percent);
                }
            }

            @Override
            public void onSeekStateChanged(IPlayerController controller, boolean isSeeking) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onSeekStateChanged(controller, isSeeking);
                }
            }

            @Override
            public void onVideoSizeChanged(IPlayerController controller, int width, int height) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onVideoSizeChanged(controller, width, height);
                }
            }

            @Override
            public void onRatioChanged(IPlayerController controller, int ratio) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onRatioChanged(controller, ratio);
                }
            }

            @Override
            public void onSpeedSupportChanged(IPlayerController controller, boolean isSupport, int[] speeds) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onSpeedSupportChanged(controller, isSupport, speeds);
                }
            }

            @Override
            public void onSpeedChanged(IPlayerController controller, int speed) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onSpeedChanged(controller, speed);
                }
            }

            @Override
            public void onPreviewStateChanged(IPlayerController controller, boolean isPreview, int previewDuration) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onPreviewStateChanged(controller, isPreview, previewDuration);
                }
            }

            @Override
            public void onFirstFrameStart(IPlayerController controller, boolean isRePlay) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onFirstFrameStart(controller, isRePlay);
                }
            }

            @Override
            public void onPriceQueryBack(IPlayerController controller, int errorCode) {
                if (mPlayerCbOuter != null) {
                    mPlayerCbOuter.onPriceQueryBack(controller, errorCode);
                }
            }
        };
    }

    /**
     * Never hands the caller's callback to the player. The inner wrapper is registered instead,
     * and the caller's callback is kept for forwarding. The superclass result is ignored and true
     * is always returned. Passing null still registers the wrapper but silences forwarding.
     */
    @Override
    public boolean setCallback(IPlayerCallback callback) {
        super.setCallback(mPlayerCbInner);
        mPlayerCbOuter = callback;
        return true;
    }

    /**
     * Only a VodVideoMediaInfo whose isVodVideo is true enters on-demand mode. For example, a
     * VodVideoMediaInfo with the flag false, or any other MediaInfo, resets the mode and is passed
     * straight to the player, with the player's result returned.
     */
    @Override
    public boolean setMedia(MediaInfo mediaInfo) {
        if(mediaInfo != null && mediaInfo instanceof VodVideoMediaInfo){
            VodVideoMediaInfo vodVideoMediaInfo = (VodVideoMediaInfo)mediaInfo;
            if(vodVideoMediaInfo.isVodVideo){
                // Stored in the manager before the next-item request, which is made with this view
                // as listener.
                LBVodVideoManager.getInstace().setVodVideoMediaInfo(vodVideoMediaInfo);
                isVodVideo = true;
                boolean getAsync = LBVodVideoManager.getInstace().getNextMediaInfo(this);
                LogUtil.i(TAG, "setMedia-get next mediainfo async:", getAsync);
                // When the manager reports an asynchronous fetch, the player's media is set to
                // null while it waits for onResult.
                if(getAsync){
                    super.setMedia(null);
                }
                // The given item itself is never passed to the player here, and true is returned
                // whether or not a fetch started. When getNextMediaInfo returns false, this method
                // sets no media.
                return true;
            }
        }
        // Clearing the flag makes a later completion state reach the caller instead of fetching
        // another item.
        isVodVideo = false;
        return super.setMedia(mediaInfo);
    }

    /**
     * Called from the inner callback on completion in on-demand mode. It repeats setMedia's
     * request so that the next item arrives through onResult.
     */
    private void onStateComplete(){
        boolean getAsync = LBVodVideoManager.getInstace().getNextMediaInfo(this);
        LogUtil.i(TAG, "onStateComplete-get next mediainfo async:", getAsync);
        if(getAsync){
            // Calling super.setMedia rather than this class's setMedia keeps isVodVideo true,
            // because the override would reset it for null media.
            super.setMedia(null);
        }
    }

    /**
     * Receives the manager's answer to a next-item request. A non-zero errorCode clears the player
     * and reports an error state to the caller, while zero loads the item and may seek to offset.
     */
    @Override
    public void onResult(MediaInfo mediaInfo, int offset, int errorCode) {
        LogUtil.i(TAG, "onResult-errorCode:", errorCode, ", offset:", offset, ", mediaInfo:", mediaInfo);
        if(errorCode != 0){
            // Media is cleared before the error is reported, so the player holds no media when the
            // caller hears of the error.
            super.setMedia(null);
            if (mPlayerCbOuter != null) {
                // The report passes this view as controller, with an ErrorInfo carrying the label
                // "EMPTY" and the manager's errorCode. With no outer callback, the error is only
                // logged above.
                ErrorInfo errorInfo = new ErrorInfo("EMPTY", errorCode);
                // state -1: error
                mPlayerCbOuter.onStateChanged(this, -1, errorInfo);
            }
        }else{
            // isVodVideo is left as it is, so the completion of this item fetches the next one.
            super.setMedia(mediaInfo);
            // Seeks only for free or bought items. With isVip false it seeks to offset, with isVip
            // true and isBuy false it starts without seeking, and null media never seeks.
            if(mediaInfo != null && (!mediaInfo.isVip || mediaInfo.isBuy)){
                super.seek(offset);
            }
        }
    }
}
