/*
 * Receives playback callbacks from an IPlayerController and applies them to an AIPlayerVideoView,
 * reading and writing the view's fields directly. Each event updates the view's cached playback
 * state (mCacheInfo), its play info and reports where needed, then forwards to the UI callback,
 * which may be null and is checked every time. The cached flags tie the handlers together:
 * onFirstFrameStart sets isFrameStarted, which gates position updates, buffer-end and
 * seek-complete notices, while the seeking and buffering flags decide whether onBufferEnd or
 * onSeekComplete ends a loading phase.
 */
package com.ju.component.publicbusiness.detail.data;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.dialog.AbsDialogPlayerCallback;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.screenpoint.ScreenPointUtils;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.Stream;

public class AIDialogPlayerCallback extends AbsDialogPlayerCallback {
    public static final String TAG = "AIDialogPlayerCallback";
    /**
     * View that owns the shared cache, play info, report info and UI callback; every handler
     * except onSpeedChanged dereferences it without a null check.
     */
    private AIPlayerVideoView mAIVideoView;

    public AIDialogPlayerCallback(AIPlayerVideoView videoView) {
        mAIVideoView = videoView;
    }

    @Override
    public void onStateChanged(IPlayerController iPlayerController, int state, ErrorInfo errorInfo) {
        super.onStateChanged(iPlayerController, state, errorInfo);

        if(mAIVideoView.mCurMediaInfo != null && TextUtils.equals(mAIVideoView.mCurMediaInfo.license, "TLKG")){
            // no extra handling for TLKG content
        }
        // The view's own state handling runs after the base class has processed the state change.
        mAIVideoView.handlePlayerStateChanged(iPlayerController, state, errorInfo);
    }

    @Override
    public void onInfoMessage(IPlayerController iPlayerController, int what, Object obj) {
        // Codes without a case are ignored, since there is no default branch.
        switch (what) {

            case 1: // bitstream reduce
                //显示码流切换提示框
                Stream s = (Stream) obj;
                LogUtil.i(TAG, " should reduce bitStream for buffering so much, s=", s);
                if (s != null) {
                    if (mAIVideoView.mUiCallback != null) {
                        mAIVideoView.mUiCallback.showChangeResolutionTip(s);
                    }
                }
                break;
            case 29: // need force reduce speed
                dealReduceSpeed();
                break;
            case 3002:
            case 3: // need login / preview limit
                // Both codes share one handler, which receives what so it can tell them apart.
                mAIVideoView.handlePreviewLimitAndNeedLogin(what, obj);
                break;
            case 32: // enable cut stream
                mAIVideoView.setRestoreOriginStream(true);
                break;
            case 4: // plugin processing
                onPluginProcessing(obj);
                break;
            case 5: // plugin process end
                onPluginProcessEnd();
                break;
            case 6: // special stream dolby
                handleInfoSpecialStreamDolby(obj);
                break;
            case 7: // special stream hdr
                if (obj instanceof SpecialStreamInfo) {
                    final SpecialStreamInfo specialStreamInfo = (SpecialStreamInfo) obj;
                    // The HDR type is stored on the view before the UI is told, so the view keeps
                    // it even when no UI callback is set.
                    mAIVideoView.mSupportDolByPicType = specialStreamInfo.getHdrType();
                    LogUtil.i(TAG, "onInfoMessage() INFO_SPECIAL_STREAM_HDR,",
                            ", exist: ", specialStreamInfo.exist(),
                            ", isVip: ", specialStreamInfo.getLevel(),
                            "--info.getHdrType()--", specialStreamInfo.getHdrType());
                    if (mAIVideoView.mUiCallback != null) {
                        mAIVideoView.mUiCallback.onHDRStreamInfoCallback(specialStreamInfo);
                    }
                }
        }
    }

    private void handleInfoSpecialStreamDolby(Object obj) {
        if (obj instanceof SpecialStreamInfo) {
            final SpecialStreamInfo specialStreamInfo = (SpecialStreamInfo) obj;
            LogUtil.i(TAG, "onInfoMessage() INFO_SPECIAL_STREAM_DOLBY exist:", specialStreamInfo.exist(),
                    "isVip:", specialStreamInfo.getLevel(),
                    "AudioChannelType:", specialStreamInfo.getAudioChannelType(),
                    "mUiCallback:", (mAIVideoView.mUiCallback == null));
            if (mAIVideoView.mUiCallback != null) {
                mAIVideoView.mUiCallback.onDolbyStreamInfoCallback(specialStreamInfo);
            }
        }
    }

    private void dealReduceSpeed() {
        LogUtil.i(TAG, " should close speed");
        if (mAIVideoView.mUiCallback != null) {
            mAIVideoView.mUiCallback.showCloseSpeedTip();
        }
    }

    private void onPluginProcessing(Object info) {
        // The else branch logs its warning both when the UI callback is null and when the payload
        // is not a ProgressInfo.
        if (mAIVideoView.mUiCallback != null && info instanceof IPluginProgressCallback.ProgressInfo) {
            final IPluginProgressCallback.ProgressInfo pluginInfo = (IPluginProgressCallback.ProgressInfo) info;
            mAIVideoView.mUiCallback.showPluginProgress(pluginInfo);
        } else {
            LogUtil.w(TAG, "onInfoMessage(), INFO_PLUGIN_PROCESSING, but mUiCallback is null");
        }
    }

    private void onPluginProcessEnd() {
        if (mAIVideoView.mUiCallback != null) {
            mAIVideoView.mUiCallback.stopShowPluginProgress();
        } else {
            LogUtil.w(TAG, "onInfoMessage(), INFO_PLUGIN_PROCESS_END, but mUiCallback is null");
        }
    }

    @Override
    public void onPositionChanged(IPlayerController iPlayerController, int duration, int position) {
        // Positions are ignored until the first content frame has started, because ad frames alone
        // never set isFrameStarted.
        if (mAIVideoView.mCacheInfo.isFrameStarted) {
            // The old position is saved before it is overwritten so the check below can skip
            // unchanged positions; for example, two reports of 5000 in a row notify the UI only
            // once.
            mAIVideoView.mCacheInfo.prePosition = mAIVideoView.mCacheInfo.position;
            mAIVideoView.mCacheInfo.duration = duration;
            mAIVideoView.mCacheInfo.position = position;
            // Negative positions and non-positive durations still go into the cache but are not
            // copied into play info.
            if(mAIVideoView.mPlayInfo!=null && position>=0){
                mAIVideoView.mPlayInfo.setPosition(position);
            }
            if(mAIVideoView.mPlayInfo!=null && duration>0){
                mAIVideoView.mPlayInfo.setDetailDuration(duration);
            }

            if (mAIVideoView.mUiCallback != null && mAIVideoView.mCacheInfo.prePosition != position) {
                mAIVideoView.mUiCallback.onPositionChanged(duration, position);
            }
        }
    }

    @Override
    public void onBufferingChanged(IPlayerController iPlayerController, boolean isBuffering, int percen) {
        StatusManager.Status status = mAIVideoView.getStatus();
        LogUtil.i(TAG, "AYD -- onBufferingChanged status = " + status);
        // In UNKOWN or IDLE status only the view's buffering callback at the end runs, and
        // reporting, cache and UI updates are skipped.
        if (status != StatusManager.Status.UNKOWN && status != StatusManager.Status.IDLE) {
            LogUtil.i(TAG, "-- onBufferingChanged(): s=", isBuffering ? "Start" : "End", ", percen =", percen, ", isFrameStarted = ", mAIVideoView.mCacheInfo.isFrameStarted, "status = ", status);

            // The report flag is the inverse of isBuffering, so it is true when buffering ends.
            mAIVideoView.mReportInfo.buffer(mAIVideoView.getContext(), mAIVideoView.isFull,
                    isBuffering ? false : true, mAIVideoView.mPlayInfo);
            mAIVideoView.mCacheInfo.buffering = isBuffering;
            if (isBuffering) {
                // No buffer-start notice is shown while paused, although the buffering flag has
                // already been set above.
                if (mAIVideoView.getStatus() != StatusManager.Status.PAUSE) {
                    if (mAIVideoView.mUiCallback != null) {
                        mAIVideoView.mUiCallback.onBufferStart();
                    }
                }
            } else {
                // Buffer end is announced only once content or an ad is playing, and not during a
                // seek. If a seek ended while buffering, onSeekComplete was skipped, so this
                // onBufferEnd is then the only notice the UI gets.
                if (mAIVideoView.mCacheInfo.isFrameStarted || mAIVideoView.mCacheInfo.adPlaying) {
                    if (!mAIVideoView.mCacheInfo.seeking && mAIVideoView.mUiCallback != null) {
                        mAIVideoView.mUiCallback.onBufferEnd();
                    }
                }
            }
            // Screen point tracking is notified unless the current media's license is TLKG, and a
            // null media info still notifies.
            if(mAIVideoView.mCurMediaInfo==null || !TextUtils.equals(mAIVideoView.mCurMediaInfo.license, "TLKG")){
                ScreenPointUtils.getInstance().onBufferingChanged(isBuffering, mAIVideoView.getVideoInfo(),
                        mAIVideoView.mCacheInfo.position,
                        mAIVideoView.mCacheInfo.duration);
            }
        }
        // Runs for every buffering event, whatever the status.
        mAIVideoView.setBufferingChangedCallBack(iPlayerController, isBuffering, percen);
    }

    @Override
    public void onSeekStateChanged(IPlayerController iPlayerController, boolean isSeeking) {
        LogUtil.i(TAG, "-- onSeekStateChanged(): Seek = ", isSeeking ? "Start" : "End");
        // The flag is stored before notifying because onBufferingChanged reads it to hold back
        // onBufferEnd during a seek.
        mAIVideoView.mCacheInfo.seeking = isSeeking;
        if (isSeeking) {
            if (mAIVideoView.mUiCallback != null) {
                mAIVideoView.mUiCallback.onSeekStart();
            }
        } else {
            // Seek complete is sent only after content has started and while not buffering;
            // otherwise the later buffer-end event carries the notice.
            if (mAIVideoView.mCacheInfo.isFrameStarted && !mAIVideoView.mCacheInfo.buffering) {
                if (mAIVideoView.mUiCallback != null) {
                    mAIVideoView.mUiCallback.onSeekComplete();
                }
            }
        }
    }

    @Override
    public void onVideoSizeChanged(IPlayerController playController, int w, int h) {
        LogUtil.i(TAG, "-- onVideoSizeChanged(): w = ", w, ", h = ", h);
        if (mAIVideoView.mUiCallback != null) {
            mAIVideoView.mUiCallback.onVideoSizeChanged(playController, w, h);
        }
    }

    @Override
    public void onRatioChanged(IPlayerController playController, int ratio) {
        LogUtil.i(TAG, "-- onRatioChanged(): ratio = ", ratio);
    }

    @Override
    public void onSpeedSupportChanged(IPlayerController playController, boolean hasSpeed, int[] speedsList) {
        LogUtil.d(TAG, "onSpeedSupportChanged support:", hasSpeed);
        // Speed support is stored and synced through updateCurrentSpeed only when play info
        // exists, while the UI is updated regardless.
        if (mAIVideoView.mPlayInfo != null) {
            mAIVideoView.mPlayInfo.setSpeedStatus(hasSpeed);
            mAIVideoView.mPlayInfo.setSpeedSupportList(speedsList);
            //进行一次同步
            mAIVideoView.updateCurrentSpeed(speedsList);
        }
        if (mAIVideoView.mUiCallback != null) {
            mAIVideoView.mUiCallback.updateSupportSpeed(hasSpeed, speedsList);
        }
    }

    @Override
    public void onSpeedChanged(IPlayerController playController, int speed) {
        LogUtil.d(TAG, "onSpeedChanged speed:", speed);
        if (mAIVideoView != null) {
            mAIVideoView.onSpeedChanged(speed);
            if (mAIVideoView.mPlayInfo != null) {
                mAIVideoView.mPlayInfo.setCurrentSpeed(speed);
            }
            if (mAIVideoView.mUiCallback != null) {
                mAIVideoView.mUiCallback.updateSpeed(speed);
            }
        }
    }


    @Override
    public void onPreviewStateChanged(IPlayerController playController, boolean isPreview, int previewLimit) {
        // Limit and preview flag are cached before the argument-less UI callback fires.
        mAIVideoView.mCacheInfo.previewLimit = previewLimit;
        mAIVideoView.mCacheInfo.isPreview = isPreview;
        if (mAIVideoView.mUiCallback != null) {
            mAIVideoView.mUiCallback.onPreviewStateChanged();
        }
        String limitStr = mAIVideoView.getPreviewTimeString(previewLimit);
        LogUtil.i(TAG, "-- onPreviewStateChanged(): isPreview = ", isPreview, ", limitStr =", limitStr);

        if (mAIVideoView.mPlayInfo != null) {
            // scenes 41 and 43 are excluded
            if (mAIVideoView.mPlayInfo.getScene() != 41
                    && mAIVideoView.mPlayInfo.getScene() != 43) {
                // When playback is already beyond a nonzero preview limit, the voice start
                // position is set to 1. For example, position 360000 with limit 300000 sets it,
                // and a limit of 0 never does.
                if (mAIVideoView.mCacheInfo.position > previewLimit && previewLimit != 0) {
                    mAIVideoView.mPlayInfo.setVoiceStartPosition(1);
                }
            }
        }
    }

    @Override
    public void onFirstFrameStart(IPlayerController iPlayerController, boolean isAd) {
        // Start-finish is reported for ad and content first frames alike.
        mAIVideoView.mReportInfo.startFinish(mAIVideoView.getContext(), mAIVideoView.isFull, mAIVideoView.mPlayInfo);
        LogUtil.i(TAG, "AYD -- onFirstFrameStart(): isAd = ", isAd, ", buffering = ", mAIVideoView.mCacheInfo.buffering, ", seeking = ", mAIVideoView.mCacheInfo.seeking);
        LogUtil.d(TAG, "AYD -- onFirstFrameStart(): firstPlay = ", mAIVideoView.mCacheInfo.firstPlay, ", isFrameStarted = ", mAIVideoView.mCacheInfo.isFrameStarted);
        if (mAIVideoView.mCurMediaInfo==null || !TextUtils.equals(mAIVideoView.mCurMediaInfo.license, "TLKG")) {
            ScreenPointUtils.getInstance().onFirstFrameStart(mAIVideoView.getVideoInfo(),
                    mAIVideoView.mCacheInfo.position,
                    mAIVideoView.mCacheInfo.duration, isAd);
        }
        if (!isAd) {
            // Marking content as started unblocks position, buffer-end and seek-complete handling,
            // and loading tells the UI whether a buffer or seek is still pending at that moment.
            mAIVideoView.mCacheInfo.isFrameStarted = true;
            boolean loading = mAIVideoView.mCacheInfo.buffering || mAIVideoView.mCacheInfo.seeking;
            if (mAIVideoView.mUiCallback != null) {
                mAIVideoView.mUiCallback.onFirstFrameStart(mAIVideoView.mCacheInfo.duration, mAIVideoView.mCacheInfo.position, loading);
            }
            // firstPlay is cleared only by a content frame, never by an ad.
            mAIVideoView.mCacheInfo.firstPlay = false;
        } else {
            //Header只处理一次，后面不再处理
            if (!mAIVideoView.mCacheInfo.isHeaderAdFrameStarted && !mAIVideoView.mCacheInfo.isFrameStarted) {
                mAIVideoView.mCacheInfo.isHeaderAdFrameStarted = true;
                if (mAIVideoView.mUiCallback != null) {
                    mAIVideoView.mUiCallback.onHeaderAdFirstFrameStart();
                }
            }
        }
        // The view's own first-frame callback runs for both ad and content frames.
        mAIVideoView.setFirstFrameStartCallBack(iPlayerController, isAd);
    }

    @Override
    public void onPriceQueryBack(IPlayerController iPlayerController, int price) {
        if (mAIVideoView.mUiCallback != null) {
            mAIVideoView.mUiCallback.onPriceBack(price);
        }
    }
}
