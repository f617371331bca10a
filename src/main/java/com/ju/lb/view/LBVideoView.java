/*
 * Hosts one inline video player and decides, from global device state, the stub layout reported by
 * the base view, scrolling and the network, whether that player plays, whether it is visible and
 * where it sits. Content arrives through setLBData, which picks or swaps a scene-specific
 * LBBusinessView overlay and then hands the player a MediaInfo through setMedia, often by deferred
 * posts on the main-thread Handler H. State notifications from LBStateManager and the base view
 * all end in checkAllState2, one ordered ladder of checks that finishes with start or stop plus
 * show or hide. Player, ad and stream callbacks are copied into PlayerInfo, ADInfo and StreamInfo
 * snapshots and forwarded to the business view. Item ends, errors and image timeouts go through
 * prepareEnd, which retries or asks the base view what plays next; full screen switches relayout
 * the player, move focus and route key and voice input.
 */
package com.ju.lb.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.device.ability.Configurations;
import com.ju.lb.LBContext;
import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.ILBListener;
import com.ju.lb.interfaces.IPlayer;
import com.ju.lb.interfaces.SimpleBusinessCallBack;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.manager.LBSdkConfigManager;
import com.ju.lb.manager.LBStateManager;
import com.ju.lb.manager.LBViewManager;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.GlobalState;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LBLogData;
import com.ju.lb.model.LBPlayerConfig;
import com.ju.lb.model.LinkData;
import com.ju.lb.model.StubState;
import com.ju.lb.scene.bgplay.BgPlayData;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.data.LBCategoryManager;
import com.ju.lb.scene.channel.data.LBChannelBuyManager;
import com.ju.lb.scene.channel.data.LBProgramManager;
import com.ju.lb.scene.channel.recommend.ExitRecoDialog;
import com.ju.lb.scene.channel.recommend.ExitRecoItemData;
import com.ju.lb.scene.fitness.FitnessVideoData;
import com.ju.lb.scene.shortvideo.AIVideoElderData;
import com.ju.lb.scene.signal.LBSignalData;
import com.ju.lb.scene.signal.LBSignalVideoController;
import com.ju.lib.adhelper.floatad.FloatAdListener;
import com.ju.lib.adhelper.floatad.FloatAdManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uilib.dialog.IExceptionDialog;
import com.ju.video.exception.AbsPlayerCallback;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.RoundHIVideoView;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.interfaces.IStreamController;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.SimpleADCallback;
import com.ju.video.play.model.SimpleStreamCallback;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.StreamInfo;
import com.ju.video.util.Tools;
import com.ju.videoview.VideoViewResManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LBVideoView
        extends FrameLayout
        implements IPlayer, VoiceAction.IResponable
{
    private static final String TAG= "LBVideoView";
    /**
     * Delay used when showing the view after the first frame or from prepareVisible2;
     * changeVisible only applies it while the stub is scrolling, otherwise visibility changes at
     * once.
     */
    public static final int DELAY_CHANGE_VISIBLE = 300;
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS=new FrameLayout.LayoutParams(-1,-1);
    /**
     * What-codes for H. MSG_CHECK_STATE and MSG_CHECK_STATE_FORCE both run checkAllState, but
     * checkAllStateAsync and checkAllState2 cancel only MSG_CHECK_STATE, so a force check survives
     * later ordinary reschedules.
     */
    private static final int MSG_CHECK_STATE = 1;
    private static final int MSG_CHANGE_VISIBLE = 2;
    private static final int MSG_SET_MEDIA = 3;
    private static final int MSG_CHECK_STATE_FORCE = 4;
    private static final int MSG_PREPARE_END = 33;
    /**
     * Wait between a deferred setMedia call and the real one; further calls inside this window
     * replace the pending media because setMedia first removes MSG_SET_MEDIA.
     */
    private static final int DELAY_SET_MEDIA = 150;
    /**
     * Shortest time an image item stays on screen before prepareEnd moves on; the low-memory value
     * is used instead when Configurations reports a low-memory device.
     */
    private static final int DELAY_IMAGE_DISPLAY_END = 4000;
    private static final int DELAY_IMAGE_DISPLAY_END_LOWMEM = 10000;
    /**
     * Child index for the business overlay, so a child already at index 0 stays underneath it.
     */
    private static final int INDEX_BUSINESS = 1;
    /**
     * 500 + 150 = 650 ms, the same value getVideoDelay returns when no base view is set.
     */
    private static final int DELAY_CHECK_STATE =
            500 + 150;
    /**
     * All deferred work (state checks, visibility, media and end timers, posted runnables) goes
     * through this one handler, so removeMessages calls on it are how pending steps are cancelled.
     */
    private final Handler H= new LBVideoView.Handler(this);
    /**
     * Free-form key/value store for callers through setMyTag/getMyTag; HashMap, so a null key is
     * allowed and a repeated key overwrites.
     */
    private final Map<Object,Object> TagMap= new HashMap();
    private RoundHIVideoView mVideo;
    private ILBListener mLBListener;
    private LBBusinessView mBusiness;
    /**
     * Last business view created, kept even after mBusiness is cleared for null data, so stop can
     * still tell it the video stopped; stop clears it after use.
     */
    private LBBusinessView mBusinessRecord;
    private SimpleBusinessCallBack mBusinessCallBack;
    private LBBaseView mLBBaseView;
    private LBPlayerConfig mConfig= new LBPlayerConfig();
    private GlobalState mGlobalState= new GlobalState();
    private StubState mStubState= new StubState();
    private LBData mLBData;
    /**
     * Last data given to setLBData, including null. start and handleAdFinish replay it;
     * onTabChanged clears it so data from an old tab is not brought back.
     */
    private LBData mLBDataRecord;
    /**
     * Media last accepted by the non-deferred setMedia path; start and pause only drive the player
     * when it is non-null, and retry re-sends it.
     */
    private MediaInfo mMedia;
    private LBLogData mLBLogData = new LBLogData();
    private ScrollState mScrollState= new ScrollState();
    /**
     * Held weakly so a focused view that is removed while in full screen can be collected;
     * restoreFocus then finds null and skips refocusing.
     */
    private WeakReference<View> mOldFocusedView;
    /**
     * Non-null while a trailing state check from onScrollChanged is pending, so at most one is
     * posted; the runnable clears it when it runs.
     */
    private Runnable mRunnableForScrollChanged;
    private ChannelConfig mChannelConfig= new ChannelConfig();
    /**
     * Pending runnable that pushes media into the player; setMedia cancels it before posting a new
     * one so an older media cannot land after a newer one.
     */
    private Runnable mRunnableForSetMedia;
    /**
     * Set by setLBData when the new data is the same channel in another category; setMedia then
     * skips re-sending unchanged media. setMediaOuter clears it.
     */
    private boolean isChannelDataEquals=false;
    private Rect mTempRect= new Rect();
    /**
     * True between start and stop. Deferred media only auto-starts, and prepareEnd only acts,
     * while this is set.
     */
    private boolean mStart= false;
    private boolean mStubFocused= false;
    /**
     * Mirrors window attachment; checkAllState2 stops playback when it is false.
     */
    private boolean mAttached= false;
    /**
     * Set by a back key-down seen in handleBack2 and cleared by changeScreen; a back key-up only
     * leaves full screen when this is set, so an up whose down went elsewhere is ignored.
     */
    private boolean mBackDownFlag= false;
    private ExitRecoDialog mExitRecoDialog;
    private final long AdPlayDuration= 6000L;
    /**
     * elapsedRealtime at the last float-ad end, stop or error; checkStartFloatAd will not start
     * another float ad within 6000 ms of it.
     */
    private long mAdJustPlayedTime= 0L;
    private LBSignalVideoController mSignalController;
    /**
     * Placeholder that linkTo replaces inside an ad click path with the current playback position.
     */
    private static final String CMP_H5_VIDEO_START_TIME= "${CMP_H5_VIDEO_START_TIME}" ;

    /**
     * When float ad data is ready a state check runs immediately; end, stop and error all call
     * handleAdFinish to restore the recorded data and reschedule a check.
     */
    private FloatAdListener mFloatAdListener= new FloatAdListener()
    {
        public void floatAdDataLoading(){}
        public void floatAdDataReady()
        {
            checkAllState();
        }
        public void floatAdStart(){}
        public void floatAdEnd()
        {
            handleAdFinish();
        }
        public void floatAdStop()
        {
            handleAdFinish();
        }
        public void floatAdError()
        {
            handleAdFinish();
        }
    };
    /**
     * Snapshot of the latest player events. setMedia uses firstFrameStart to replay the
     * first-frame callback, linkTo reads position, and stop and setLBData reset it.
     */
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    /**
     * Each callback first updates the matching snapshot field and then forwards to the business
     * view, so the business view can read the snapshots as already up to date.
     */
    private AbsPlayerCallback mPlayerCallback = new AbsPlayerCallback()
    {
        public void onStateChanged(IPlayerController controller, int state, ErrorInfo error)
        {
            // Runs before super.onStateChanged so the exception dialog chosen for this error is in
            // place before the base class handles the event.
            initExceptionDialog(error);
            super.onStateChanged(controller, state, error);
            mPlayerInfo.state= state;
            mPlayerInfo.error.set(error);
            switch (state)
            {
                // State 1 clears all three snapshots so values from the previous media do not leak
                // into the new one.
                case 1:
                    mPlayerInfo.reset();
                    mStreamInfo.reset();
                    mADInfo.reset();
                    break;
                // The log labels -1 as the error state. A delayed retry is scheduled only when the
                // data is not a VOD channel, none of the LBTools error checks match, and
                // isShowNoSpaceDialog from the base callback is false.
                case -1:
                    LogUtil.d(TAG, new Object[]{"onStateChanged-STATE_ERROR:", error, ", isShowNoSpaceDialog:", Boolean.valueOf(isShowNoSpaceDialog())});
                    if ((LBVideoView.this.mLBData == null) || (!(LBVideoView.this.mLBData instanceof Channel)) || (!((Channel)LBVideoView.this.mLBData).isVodVideo())) {
                        if ((!LBTools.isJuTvLiveError_9999(LBVideoView.this.mLBData, error)) && (!LBTools.isJuTvLiveError_9998(LBVideoView.this.mLBData, error)) && (!LBTools.isJuTvWasuLiveError_0205(LBVideoView.this.mLBData, error)))
                        {
                            if ((!LBTools.isJuTvWasuLiveError_NeedCheck(LBVideoView.this.mLBData, error)) && (!isShowNoSpaceDialog()))
                            {
                                // Each retry waits longer: getCurGapError returns 500, 1000, 2000,
                                // 4000, 8000, 16000, then 30000 ms for every later retry, until a
                                // reset.
                                int i = LBVideoView.this.getCurGapError();
                                LogUtil.d(TAG, new Object[]{"STATE_ERROR-retry-gap:", Integer.valueOf(i)});
                                LBVideoView.this.prepareEnd(i);
                            }
                        }
                    }
                    break;
                // The log labels 5 as playing. Reaching it resets the retry backoff and, except
                // for LBSignalData, cancels any pending visibility change so a queued hide cannot
                // follow playback.
                case 5:
                    LogUtil.d(TAG, new Object[]{"STATE_PLAYING-resetCurGapError."});
                    LBVideoView.this.resetCurGapError();
                    if (!(LBVideoView.this.getLBData() instanceof LBSignalData)) {
                        LBVideoView.this.H.removeMessages(MSG_CHANGE_VISIBLE);
                    }
                    break;
                // State 7 ends the item at once through prepareEnd(0), which retries or asks the
                // base view for the next item.
                case 7:
                    LBVideoView.this.prepareEnd(0);
                    break;
            }
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onStateChanged(controller, state, error);
            }
        }

        // Type -16 errors, when the context is an Activity, take a dialog from LBContext's
        // no-enough-space data source; any other error or a null error clears the dialog so an
        // earlier one is not reused.
        private void initExceptionDialog(ErrorInfo error)
        {
            if ((error != null) && (error.type == -16))
            {
                if ((LBVideoView.this.getContext() instanceof Activity))
                {
                    Object dialog = LBContext.getDataSourceNoEnoughSpaceDialog().getData(LBVideoView.this.getContext());
                    if (dialog != null) {
                        LBVideoView.this.mPlayerCallback.setExceptionDialog((IExceptionDialog)dialog);
                    } else {
                        LogUtil.w(TAG, new Object[]{"no enough space dialog is null"});
                    }
                }
            }
            else if (LBVideoView.this.mPlayerCallback != null) {
                LBVideoView.this.mPlayerCallback.setExceptionDialog(null);
            }
        }

        // Info messages also reach the signal controller, which exists only while the data is
        // LBSignalData.
        public void onInfoMessage(IPlayerController controller, int what, Object data)
        {
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onInfoMessage(controller, what, data);
            }
            if (LBVideoView.this.mSignalController != null) {
                LBVideoView.this.mSignalController.onInfoMessage(what, data);
            }
        }

        public void onPositionChanged(IPlayerController controller, int duration, int position)
        {
            mPlayerInfo.duration= duration;
            mPlayerInfo.position= position;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onPositionChanged(controller, duration, position);
            }
        }

        public void onBufferingChanged(IPlayerController controller, boolean isBuffering, int percent)
        {
            mPlayerInfo.buffering= isBuffering;
            mPlayerInfo.bufferingPercent= percent;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onBufferingChanged(controller, isBuffering, percent);
            }
        }

        public void onSeekStateChanged(IPlayerController controller, boolean isSeeking)
        {
            mPlayerInfo.seeking= isSeeking;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onSeekStateChanged(controller, isSeeking);
            }
        }

        public void onVideoSizeChanged(IPlayerController controller, int width, int height)
        {
            mPlayerInfo.videoWidth= width;
            mPlayerInfo.videoHeight= height;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onVideoSizeChanged(controller, width, height);
            }
        }

        public void onRatioChanged(IPlayerController controller, int ratio)
        {
            mPlayerInfo.ratio= ratio;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onRatioChanged(controller, ratio);
            }
        }

        public void onPreviewStateChanged(IPlayerController controller, boolean isPreviewing, int previewLimit)
        {
            mPlayerInfo.previewing= isPreviewing;
            mPlayerInfo.previewLimit= previewLimit;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onPreviewStateChanged(controller, isPreviewing, previewLimit);
            }
        }

        // Marks the first frame, shows the view, and resets the retry backoff, since a frame means
        // the source works.
        public void onFirstFrameStart(IPlayerController controller, boolean isAd)
        {
            mPlayerInfo.firstFrameStart= true;
            mPlayerInfo.firstFrameIsAd= isAd;
            LogUtil.d(TAG, new Object[]{"onFirstFrameStart: ", Boolean.valueOf(LBVideoView.this.mScrollState.isScrolling())});
            // A queued visibility change is dropped first. If the stub is not scrolling,
            // changeVisible applies visibility at once despite the 300 ms argument; while
            // scrolling, the later scroll check shows it instead.
            LBVideoView.this.H.removeMessages(MSG_CHANGE_VISIBLE);
            if (!LBVideoView.this.mScrollState.isScrolling()) {
                LBVideoView.this.changeVisible(true, DELAY_CHANGE_VISIBLE);
            }
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onFirstFrameStart(controller, isAd);
            }
            LogUtil.d(TAG, new Object[]{"onFirstFrameStart-resetCurGapError-ad:", Boolean.valueOf(isAd)});
            LBVideoView.this.resetCurGapError();
            if (LBVideoView.this.mLBBaseView != null) {
                LBVideoView.this.mLBBaseView.onFirstFrameStart(controller, isAd);
            }
        }

        public void onPriceQueryBack(IPlayerController controller, int resultCode)
        {
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onPriceQueryBack(controller, resultCode);
            }
        }
    };
    /**
     * Latest ad state; adEnter and adMenu use isPlaybackState to decide which of them may trigger
     * the player's ad entry.
     */
    private final ADInfo mADInfo = new ADInfo();
    private IADCallback mADCallback = new SimpleADCallback()
    {
        public void onADInfoUpdated(IADController controller, ADInfo info)
        {
            mADInfo.set(info);
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onADInfoUpdated(controller, info);
            }
        }

        public void onADPositionChanged(IADController controller, int duration, int position)
        {
            mADInfo.duration= duration;
            mADInfo.position= position;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onADPositionChanged(controller, duration, position);
            }
        }

        public void onCornerADShown(int position, String url, String content)
        {
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onCornerADShown(position, url, content);
            }
        }

        public void onCornerADHidden()
        {
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onCornerADHidden();
            }
        }
    };
    private final StreamInfo mStreamInfo = new StreamInfo();
    private IStreamCallback mStreamCallback = new SimpleStreamCallback()
    {
        // Builds a sorted copy, so the caller's list is not reordered. Null or empty input gives
        // an empty list. Definitions compare as integers, e.g. "3","1","2" becomes 1,2,3; if
        // either fails to parse the pair compares equal.
        public void onStreamInfoUpdated(IStreamController controller, List<Stream> streams)
        {
            ArrayList sortedStreams = new ArrayList();
            if ((streams != null) && (streams.size() > 0))
            {
                sortedStreams.addAll(streams);
                Collections.sort(sortedStreams, new Comparator<Stream>()
                {
                    public int compare(Stream lhs, Stream rhs)
                    {
                        int i = 0;
                        try
                        {
                            String lhsDefinition=lhs.definition;
                            String rhsDefinition=rhs.definition;
                            i=Integer.parseInt(lhsDefinition)-Integer.parseInt(rhsDefinition);
                        } catch (Exception e){ }
                        return i;
                    }
                });
            }
            // The stored StreamInfo and the list passed to the business view are the same sorted
            // order.
            mStreamInfo.clear();
            mStreamInfo.addAll(sortedStreams);
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onStreamInfoUpdated(controller, sortedStreams);
            }
        }

        // switching is true from onStreamSwitching until onStreamSwitched for the new stream.
        public void onStreamSwitched(IStreamController controller, Stream stream)
        {
            mStreamInfo.setSwitched(stream);
            mPlayerInfo.switching= false;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onStreamSwitched(controller, stream);
            }
        }

        public void onStreamSwitching(IStreamController controller, Stream stream)
        {
            mStreamInfo.setSwitching(stream);
            mPlayerInfo.switching= true;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onStreamSwitching(controller, stream);
            }
        }
    };

    /**
     * Voice commands reach the view through getRespondAction. Returning false reports the command
     * as not handled here; most actions are only logged.
     */
    private VoiceAction.IRespondAction mVoiceRespond = new VoiceAction.IRespondAction()
    {
        public boolean respondForwardAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondForwardAction-message:" + message});
            return false;
        }

        public boolean respondBackwardAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondBackwardAction-message:" + message});
            return false;
        }

        public boolean respondNextEpisodeAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondNextEpisodeAction-message:" + message + ",mBusiness:" + String.valueOf(LBVideoView.this.mBusiness)});
            // Handled only when a business view exists and the action text equals the next-episode
            // resource string; the result is the business view's own answer.
            return (LBVideoView.this.mBusiness == null) || (message == null) || (!VideoViewResManager.getResources(LBVideoView.this.getContext()).getString(R.string.lib_lb_voice_action_next).equals(message.getmAction())) ? false : LBVideoView.this.mBusiness.voiceActionNext();
        }

        public boolean respondPreviousEpisodeAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondPreviousEpisodeAction-message:" + message + ",mBusiness:" + String.valueOf(LBVideoView.this.mBusiness)});
            return (LBVideoView.this.mBusiness == null) || (message == null) || (!VideoViewResManager.getResources(LBVideoView.this.getContext()).getString(R.string.lib_lb_voice_action_previous).equals(message.getmAction())) ? false : LBVideoView.this.mBusiness.voiceActionPrevious();
        }

        public boolean respondNextLineAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondNextLineAction-message:" + message});
            return false;
        }

        public boolean respondPreviousLineAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondPreviousLineAction-message:" + message});
            return false;
        }

        public boolean respondSkipAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondSkipAction-message:" + message});
            return false;
        }

        public boolean respondPauseAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondPauseAction-message:" + message});
            return false;
        }

        public boolean respondPLayAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondPLayAction-message:" + message + ",mBusiness:" + String.valueOf(LBVideoView.this.mBusiness)});
            // Play-by-number: actions containing the volume word are refused so volume commands
            // are not read as episode numbers, and only messages with an empty keyword use the
            // episode index.
            if ((LBVideoView.this.mBusiness != null) && (message != null)) {
                String action=message.getmAction();
                if (!TextUtils.isEmpty(action))
                {
                    String volumeWord = "音量";
                    if (action.contains(volumeWord))
                    {
                        return false;
                    }
                }
                if (TextUtils.isEmpty(message.getmKeyword()))
                {
                    int i = message.getmEpisodeIndex();
                    return LBVideoView.this.mBusiness.voiceActionPlayByNum(i);
                }
            }
            return false;
        }

        public boolean respondOpenAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondOpenAction-message:" + message});
            if ((LBVideoView.this.mBusiness != null) && (message != null)) {
                String action=message.getmAction();
                if (!TextUtils.isEmpty(action))
                {
                    String volumeWord = "音量";
                    if (action.contains(volumeWord))
                    {
                        return false;
                    }
                }
                if (TextUtils.isEmpty(message.getmKeyword()))
                {
                    int i=message.getmEpisodeIndex();
                    return LBVideoView.this.mBusiness.voiceActionPlayByNum(i);
                }
            }
            return false;
        }

        public boolean respondReturnAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondReturnAction-message:" + message});
            return false;
        }

        public boolean respondPurchaseAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondPurchaseAction-message:" + message});
            return false;
        }

        public boolean respondInvalidEpisodeAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondInvalidEpisodeAction-message:" + message});
            return false;
        }

        public boolean respondLeftAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondLeftAction-message:" + message});
            return false;
        }

        public boolean respondRightAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondRightAction-message:" + message});
            return false;
        }

        public boolean respondConfirmAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondConfirmAction-message:" + message + ",mBusiness:" + String.valueOf(LBVideoView.this.mBusiness)});
            return LBVideoView.this.mBusiness == null ? false : LBVideoView.this.mBusiness.voiceActionConfirm();
        }

        public boolean respondMenuAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondMenuAction-message:" + message});
            return false;
        }

        public boolean respondPlayOptionAction(VoiceMessage message, android.os.Handler handler)
        {
            return false;
        }

        public boolean respondVoiceSettingAction(VoiceMessage message, android.os.Handler handler)
        {
            return false;
        }

        public boolean respondScreenKeyword(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondScreenKeyword-message:" + message});
            if ((LBVideoView.this.mBusiness != null) && (message != null)) {
                String action=message.getmAction();
                if (!TextUtils.isEmpty(action))
                {
                    String volumeWord = "音量";
                    if (action.contains(volumeWord))
                    {
                        return false;
                    }
                }
                if (TextUtils.isEmpty(message.getmKeyword()))
                {
                    int i=message.getmEpisodeIndex();
                    return LBVideoView.this.mBusiness.voiceActionPlayByNum(i);
                }
            }
            return false;
        }

        public boolean respondNextSongAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondNextSongAction-message:" + message});
            return false;
        }

        public boolean respondLastSongAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondLastSongAction-message:" + message});
            return false;
        }

        // Three preset keys come first (quit player and two full-screen phrases, matched by
        // handleRespondVoiceEventAction), followed by any keys the business view adds.
        public List<String> getVoiceEventKeyList()
        {
            LogUtil.d(TAG, new Object[]{"getVoiceEventKeyList-mBusiness:" + String.valueOf(LBVideoView.this.mBusiness)});
            ArrayList keys;
            List businessKeys;
            keys=new ArrayList(getVoicePresetKeys());
            if (LBVideoView.this.mBusiness != null)
            {
                businessKeys=LBVideoView.this.mBusiness.getVoiceEventKeyList();
                if (businessKeys != null) {
                    keys.addAll(businessKeys);
                }
            }
            return keys;
        }

        private ArrayList<String> getVoicePresetKeys()
        {
            ArrayList keys = new ArrayList(3);
            Resources res = VideoViewResManager.getResources(LBVideoView.this.getContext());
            keys.add(res.getString(R.string.lib_lb_voice_quit_player));
            keys.add(res.getString(R.string.lib_lb_voice_full_scren));
            keys.add(res.getString(R.string.lib_lb_voice_full_scren_2));
            return keys;
        }



        public String getVoiceEventKey()
        {
            LogUtil.d(TAG, new Object[]{"getVoiceEventKey"});
            return null;
        }

        // Reports a full-screen player that is not a separate full-screen activity: false when
        // alwaysFullScreen, otherwise the current full-screen flag.
        public boolean isCarouselViewFullScreenNotActivity()
        {
            LogUtil.d(TAG, new Object[]{"isCarouselViewFullScreenNotActivity-alwaysFullScreen:" + LBVideoView.this.mConfig.alwaysFullScreen});
            if (LBVideoView.this.mConfig.alwaysFullScreen) {
                return false;
            }
            LogUtil.d(TAG, new Object[]{"isCarouselViewFullScreenNotActivity-fullScreen:" + LBVideoView.this.mGlobalState.fullScreen});
            return LBVideoView.this.mGlobalState.fullScreen;
        }

        // A message with an empty action is first matched against the preset keywords here; if
        // none applies, the business view gets the action and keyword.
        public boolean respondVoiceEventAction(VoiceMessage message, android.os.Handler handler)
        {
            LogUtil.d(TAG, new Object[]{"respondVoiceEventAction-message:" + message + ",mBusiness:" + String.valueOf(LBVideoView.this.mBusiness)});
            if ((LBVideoView.this.mBusiness != null) && (message != null))
            {
                String action=message.getmAction();
                String keyword=message.getmKeyword();
                if ((TextUtils.isEmpty(action)) && (LBVideoView.this.handleRespondVoiceEventAction(keyword))) {
                    return true;
                }
                return LBVideoView.this.mBusiness.voiceEventKey(action, keyword);
            }

            return false;
        }
    };


    public LBVideoView(Context context)
    {
        this(context, null);
    }

    public LBVideoView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LBVideoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LBVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Starts non-focusable; only full screen (gainFocus) makes the view and its children
     * focusable.
     */
    private void init()
    {
        setFocusableInner(false);
    }

    /**
     * Focusability changes at once, but the descendant policy is posted to H, so it takes effect
     * after the current message. 262144 and 393216 are ViewGroup.FOCUS_AFTER_DESCENDANTS and
     * FOCUS_BLOCK_DESCENDANTS, so children can take focus only while focusable is true.
     */
    private void setFocusableInner(final boolean focusable)
    {
        setFocusable(focusable);
        setFocusableInTouchMode(focusable);
        H.post(new Runnable()
        {
            public void run()
            {
                LogUtil.d(TAG, new Object[]{"setFocusableInner-focusable:", Boolean.valueOf(focusable)});
                LBVideoView.this.setDescendantFocusability(focusable ? 262144 : 393216);
            }
        });
    }

    /**
     * The inflated layout must contain lib_lb_video_view; many methods use mVideo without a null
     * check.
     */
    protected void onFinishInflate()
    {
        super.onFinishInflate();



        mVideo = ((RoundHIVideoView)findViewById(R.id.lib_lb_video_view));
        setVideoCallback(mVideo, true);
    }

    /**
     * Attaches or detaches all three player callbacks together; detaching silences events while a
     * deferred media switch is waiting.
     */
    private void setVideoCallback(HIVideoView videoView, boolean attach)
    {
        if (attach)
        {
            videoView.setCallback(mPlayerCallback);
            videoView.adSetCallback(mADCallback);
            videoView.streamSetCallback(mStreamCallback);
        }
        else
        {
            videoView.setCallback(null);
            videoView.adSetCallback(null);
            videoView.streamSetCallback(null);
        }
    }

    /**
     * Registers for float ad and global state notifications, then schedules a deferred state check
     * rather than checking before layout settles.
     */
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        mAttached= true;
        FloatAdManager floatAdManager = FloatAdManager.getInstance(getContext());
        if (floatAdManager != null) {
            floatAdManager.registerFloatAdListener(mFloatAdListener);
        }
        LBStateManager.watch(getContext(), this);
        checkAllState(false);
        LogUtil.d(TAG, new Object[]{"onAttachedToWindow-context:", getContext()});
    }

    /**
     * mAttached is cleared before the immediate check, so checkAllState2 takes the not-attached
     * path and stops and hides the player before it stops watching state.
     */
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        mAttached= false;
        FloatAdManager floatAdManager=FloatAdManager.getInstance(getContext());
        if (floatAdManager != null) {
            floatAdManager.unRegisterFloatAdListener(mFloatAdListener);
        }
        checkAllState(true);
        LBStateManager.unwatch(getContext(), this);
        LogUtil.d(TAG, new Object[]{"onDetachedFromWindow-context:", getContext()});
    }

    /**
     * Key events are handled only in full screen. Order: pause-ad back handling, then the visible
     * business view, then the view's own routing by key code.
     */
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        LogUtil.d(TAG, new Object[]{"dispatchKeyEvent: " + event});
        if (!mGlobalState.isFullScreen())
        {
            LogUtil.w(TAG, new Object[]{"do not handle any key event."});
            return false;
        }
        // While a pause ad is shown, back is consumed on both down and up, and the ad is cancelled
        // on up only, so one press cancels it once.
        if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (mVideo != null) && (mVideo.adIsPauseShown()))
        {
            LogUtil.d(TAG, new Object[]{"dispatchKeyEvent-adIsPauseShown"});
            if (event.getAction() == KeyEvent.ACTION_UP)
            {
                boolean bool = mVideo.adPauseCancel();
                LogUtil.d(TAG, new Object[]{"dispatchKeyEvent-resultAdPauseCancel:" + bool});
            }

            return true;
        }

        if ((mBusiness != null) && (mBusiness.getVisibility() == View.VISIBLE) && (event != null) && (mBusiness.dispatchKeyEvent(event)))
        {
            LogUtil.v(TAG, new Object[]{"business view handle the key event."});
            return true;
        }
        if (event != null) {
            switch (event.getKeyCode())
            {
                case KeyEvent.KEYCODE_BACK:
                    return handleBack(event);
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return handleCenter(event);
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_UP:
                    return handleArrows(event);
                case KeyEvent.KEYCODE_MENU:
                    return handleMenu(event);
                default:
                    LogUtil.v(TAG, new Object[]{"LBVideoView unhandled the key event."});
                    return false;
            }
        }
        return false;
    }

    /**
     * Back-down first tries to skip an ad. In alwaysFullScreen mode back shows the exit
     * recommendation dialog instead of leaving full screen; otherwise handleBack2 leaves full
     * screen on key-up.
     */
    private boolean handleBack(KeyEvent event)
    {
        boolean bool;
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if ((mVideo != null) && (mVideo.adSkip())) {
                bool = true;
            } else {
                bool = false;
            }
            LogUtil.d(TAG, new Object[]{"handleBack-resultAdSkip:" + bool});
            if (bool) {
                return true;
            }
        }
        // For productId 7 the dialog is shown at most once, tracked through LBDataManager; after
        // that, or when disableExitDialog is set, false lets back fall through to the host.
        if (mConfig.alwaysFullScreen)
        {
            if (mChannelConfig.productId == 7) {
                bool = true;
            } else {
                bool = false;
            }
            if ((mConfig.disableExitDialog) || ((bool) && (LBDataManager.isDisplayedExitRecoDialog()))) {
                return false;
            }
            // The dialog is created only on key-down, for a valid activity, when none is showing;
            // onDismiss clears mExitRecoDialog so a later press can open a new one. Both down and
            // up are consumed.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (LBTools.isValidActivity(getContext())) && (mExitRecoDialog == null))
            {
                mExitRecoDialog = new ExitRecoDialog(getContext(), mLBData, mChannelConfig.productId);
                mExitRecoDialog.setListener(createExitRecoListener());
                mExitRecoDialog.show();
                if (bool) {
                    LBDataManager.setDisplayedExitRecoDialog(true);
                }
            }
            return true;
        }

        return handleBack2(event);
    }

    private boolean handleBack2(KeyEvent event)
    {
        LogUtil.d(TAG, new Object[]{"handleBack-mBackDownFlag:" + mBackDownFlag + ",action:" + event.getAction()});
        if (event.getAction() == KeyEvent.ACTION_UP)
        {
            if (mBackDownFlag) {
                changeScreen(false);
            }
        }
        else {
            mBackDownFlag= true;
        }
        return true;
    }

    /**
     * Center and Enter are always consumed. On key-down an active ad's entry gets priority;
     * otherwise the current data's link is followed.
     */
    private boolean handleCenter(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            boolean bool;
            if ((mVideo != null) && (mVideo.adEnter())) {
                bool = true;
            } else {
                bool = false;
            }
            LogUtil.d(TAG, new Object[]{"handleBack-resultAdEnter:" + bool});
            if (bool) {
                return true;
            }
            if (mLBData != null) {
                linkTo(mLBData.getLinkData());
            }
        }
        return true;
    }

    /**
     * Menu is consumed only when adMenu succeeds on key-down, so it otherwise reaches the host.
     */
    private boolean handleMenu(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            boolean bool = adMenu();
            LogUtil.d(TAG, new Object[]{"handleMenu-resultAdEnter:" + bool});
            if (bool) {
                return true;
            }
        }
        return false;
    }

    /**
     * All arrow events are consumed in full screen; only key-down is passed to
     * LBTools.handleArrowKeys with the business view, which may be null.
     */
    private boolean handleArrows(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            LBTools.handleArrowKeys(mBusiness, event);
        }
        return true;
    }

    /**
     * Stored so business views created later get the same listener in addBusiness.
     */
    public boolean setLBListener(ILBListener listener)
    {
        mLBListener= listener;
        if (mBusiness != null) {
            mBusiness.setLBListener(listener);
        }
        return true;
    }

    public LBData getLBData()
    {
        return mLBData;
    }

    public void setBusinessCallBack(SimpleBusinessCallBack callBack)
    {
        mBusinessCallBack= callBack;
        if (mBusiness != null) {
            mBusiness.setBusinessCallBack(callBack);
        }
    }

    public void setMyTag(Object key, Object value)
    {
        TagMap.put(key, value);
    }

    public Object getMyTag(Object key)
    {
        return TagMap.get(key);
    }

    public LBBusinessView getBusinessView()
    {
        return mBusiness;
    }

    /**
     * Copies into the owned config, so later changes to the caller's object are not seen;
     * alwaysFullScreen switches to full screen at once.
     */
    public boolean setConfig(LBPlayerConfig config)
    {
        mConfig.set(config);
        if (mBusiness != null) {
            mBusiness.setConfig(mConfig);
        }
        if (mConfig.alwaysFullScreen) {
            changeScreen(true);
        }
        return true;
    }

    public boolean setLBLogData(LBLogData logData)
    {
        mLBLogData.set(logData);
        if (mBusiness != null) {
            mBusiness.setLBLogData(mLBLogData);
        }
        return true;
    }

    /**
     * Returns false and leaves everything unchanged when the config equals the current one;
     * otherwise copies it and pushes it to the business view.
     */
    public boolean setChannelConfig(ChannelConfig config)
    {
        if ((mChannelConfig != null) && (mChannelConfig.equals(config))) {
            return false;
        }
        if (mChannelConfig != null) {
            mChannelConfig.set(config);
        }
        if (mBusiness != null) {
            mBusiness.setChannelConfig(mChannelConfig);
        }
        return true;
    }

    /**
     * Returns false when the data counts as unchanged; otherwise it resets per-media state, swaps
     * the business view for the new scene, then chooses media in setLBData2. Steps run in order:
     * the old business view is told the video stopped before it may be replaced.
     */
    public boolean setLBData(final LBData lbData, boolean delayed)
    {
        TraceUtil.begin("LBVideoView.setLBData");
        try
        {
            LogUtil.i(TAG, new Object[]{"setLBData new:", lbData, "pre", mLBData});
            // For a window8004 channel entrance, the channel is reset to the last played channel
            // from LBCategoryManager before any comparison.
            if ((lbData != null) && (lbData.isWindow8004()) && ((lbData instanceof Channel)) && (lbData.isChannelEntrance()))
            {
                Channel lastChannel = LBCategoryManager.getsInstance().getChannelLastPlay();
                ((Channel)lbData).setOnlyChannel(lastChannel);
            }
            // The base view's current item is updated for all data except BgPlayData, including
            // null.
            if ((mLBBaseView != null) && ((lbData == null) || (!(lbData instanceof BgPlayData)))) {
                mLBBaseView.setCurrentPlaying(lbData);
            }
            // Unchanged data is skipped, with exceptions. For scene 19 only an equal fitness-live
            // image is skipped, so other equal scene-19 data is re-applied. Elsewhere equal images
            // are re-applied, which restarts their display timer.
            boolean bool = LBTools.equals(mLBData, lbData);
            boolean isBitmap = (lbData != null) && (lbData.isImage());
            if ((lbData != null) && (lbData.getScene() == 19))
            {
                if ((isFitnessLiveImg(lbData)) && (bool))
                {
                    LogUtil.d(TAG, new Object[]{"data is fitness video, do nothing."});
                    return false;
                }
            }
            else if ((bool) && (!isBitmap))
            {
                LogUtil.d(TAG, new Object[]{"data is not changed, do nothing."});
                return false;
            }

            // Same channel in another category keeps the player, stream and ad snapshots so
            // setMedia can avoid restarting the same stream.
            isChannelDataEquals = false;
            if ((mLBData != null) && ((mLBData instanceof Channel)) && (lbData != null) && ((lbData instanceof Channel)) && (((Channel)mLBData).equals2(lbData)))
            {
                isChannelDataEquals = true;
                LogUtil.d(TAG, new Object[]{"data is the same channel, but not the same category."});
            }
            else
            {
                mPlayerInfo.reset();
                mStreamInfo.reset();
                mADInfo.reset();
            }
            LogUtil.d(TAG, new Object[]{"setLBData: ", this, ",title:", lbData == null ? "null" : lbData.getTitle1()});
            mLBData= lbData;
            mLBDataRecord= lbData;
            onDataSet();
            // When the data really changed, a running launcher float ad is stopped and the error
            // retry backoff starts again from 500 ms.
            if (!bool)
            {
                if (mStart)
                {
                    FloatAdManager floatAdManager = FloatAdManager.getInstance(getContext());
                    if ((floatAdManager != null) && (floatAdManager.isLbFloatAd())) {
                        floatAdManager.stopFloatAd("setLBData");
                    }
                }
                LogUtil.d(TAG, new Object[]{"setLBData-resetCurGapError."});
                resetCurGapError();
            }
            // The global current data is not updated in alwaysFullScreen mode, but
            // LBProgramManager always gets mLBData, including null.
            if ((!mConfig.alwaysFullScreen) && (lbData != null)) {
                LBDataManager.setCurLBData(lbData);
            }
            LBProgramManager.getsInstance().setCurLBData(mLBData);
            if (lbData != null)
            {
                if (!(lbData instanceof BgPlayData)) {
                    displayHIVideoView(true);
                }
                mVideo.lunch(-1L);
            }
            // Tell the current business view the video stopped, before prepareBusinessView may
            // remove it.
            if (mBusiness != null) {
                mBusiness.videoStop(mStart);
            }
            prepareBusinessView(lbData);
            // With no business view the data counts as accepted; otherwise the business view's
            // setLBData decides, and a refusal means setLBData2 clears the media.
            boolean isChecked = mBusiness == null;
            if (!isChecked)
            {
                isChecked = mBusiness.setLBData(lbData);
                mBusiness.setLBLogData(mLBLogData);
            }
            if ((mStart) && (isChecked) && (mBusiness != null))
            {
                mBusiness.videoStart(mStart);
                checkStartFloatAd();
            }
            setLBData2(lbData, delayed, isChecked);
            return true;
        }
        finally
        {
            TraceUtil.end();
        }
    }

    /**
     * Keeps mSignalController only for LBSignalData, creating it lazily and reusing it across
     * signal items; other data clears its data and drops it.
     */
    private void onDataSet()
    {
        if ((mLBData instanceof LBSignalData))
        {
            if (mSignalController == null) {
                mSignalController = new LBSignalVideoController(this);
            }
            mSignalController.setData((LBSignalData)mLBData);
        }
        else if (mSignalController != null)
        {
            mSignalController.setData(null);
            mSignalController = null;
        }
    }

    public HIVideoView getVideoView()
    {
        return mVideo;
    }

    /**
     * True for scene 19 FitnessVideoData whose type is 3.
     */
    private boolean isFitnessLiveImg(LBData lbData)
    {
        return (lbData != null) && (lbData.getScene() == 19) && ((lbData instanceof FitnessVideoData)) && (((FitnessVideoData)lbData).type == 3);
    }

    /**
     * Picks the media: null data or non-video data gets no media; video data gets its MediaInfo
     * only when the business view accepted it. Images also schedule their end through prepareEnd.
     */
    private void setLBData2(LBData lbData, boolean delayed, boolean isChecked)
    {
        setHiVideoViewBg(lbData);
        if (lbData == null)
        {
            setMedia(null, delayed);
        }
        else if (!lbData.isVideo())
        {
            LogUtil.i(TAG, new Object[]{"not a video LBData."});
            setMedia(null, delayed);
            if (lbData.isImage())
            {
                // Display time is the item's carousel length in seconds times 1000, raised to a
                // floor. Example: 3 s gives 3000 ms, raised to 4000, or to 10000 on a low-memory
                // device; 15 s stays 15000 either way.
                boolean isLowMem = Configurations.isLowMemoryConfiguration();
                int mills = lbData.getCaroDisplayLengthTime() * 1000;
                LogUtil.d(TAG, new Object[]{"isLowMemoryConfiguration:", Boolean.valueOf(isLowMem), " ,ctMills:", Integer.valueOf(mills)});
                if (isLowMem) {
                    if (mills < DELAY_IMAGE_DISPLAY_END_LOWMEM) {
                        mills = DELAY_IMAGE_DISPLAY_END_LOWMEM;
                    }
                    prepareEnd(mills);
                } else {
                    if (mills < DELAY_IMAGE_DISPLAY_END) {
                        mills = DELAY_IMAGE_DISPLAY_END;
                    }
                    prepareEnd(mills);
                }
                LogUtil.d(TAG, new Object[]{"current image display end delay"});
            }
        }
        else
        {
            LogUtil.i(TAG, new Object[]{"business checked: ", Boolean.valueOf(isChecked)});
            if (isChecked) {
                setMedia(lbData.getMediaInfo(), delayed);
            } else {
                setMedia(null, delayed);
            }
        }
    }

    /**
     * Background is transparent for null data or scene 21, black for video or scene 0, otherwise
     * transparent; corner radius is 0 for null data.
     */
    private void setHiVideoViewBg(LBData lbData)
    {
        int i = R.color.transparent;
        if ((lbData == null) || (lbData.getScene() == 21)) {
            i = R.color.transparent;
        } else if (lbData.isVideo()) {
            i = R.color.color_black;
        } else if (lbData.getScene() == 0) {
            i = R.color.color_black;
        }
        mVideo.setCardBackgroundColor(VideoViewResManager.getResources(getContext()).getColor(i));
        float f = lbData == null ? 0.0F : lbData.getRadius(getContext());
        LogUtil.d(TAG, new Object[]{"setHiVideoViewBg: ", Float.valueOf(f)});
        mVideo.setRadius(f);
    }

    public boolean setMedia(MediaInfo media, boolean delayed)
    {
        // Only the newest deferred media stays queued.
        H.removeMessages(MSG_SET_MEDIA);
        // Image items keep their end timer, because a deferred setMedia(null) from the image path
        // arrives after prepareEnd scheduled it and would otherwise cancel it.
        if ((mLBData == null) || (!mLBData.isImage())) {
            H.removeMessages(MSG_PREPARE_END);
        }
        final HIVideoView videoView = mVideo;
        // In the deferred path, player callbacks are detached first so events from the outgoing
        // media are not forwarded during the 150 ms wait. The message later calls back here with
        // delayed false, which reattaches them.
        if (delayed)
        {
            setVideoCallback(videoView, false);
            H.sendMessageDelayed(H.obtainMessage(MSG_SET_MEDIA, media), DELAY_SET_MEDIA);
            return true;
        }

        // A channel's media is marked bought when the channel is free or LBChannelBuyManager has
        // it as purchased.
        if ((media != null) && (mLBData != null) && ((mLBData instanceof Channel))) {
            media.isBuy = ((mLBData.isFree()) || (LBChannelBuyManager.getsInstance().isChannelBuied((Channel)mLBData)));
        }
        LogUtil.d(TAG, new Object[]{"isChannelDataEquals:", Boolean.valueOf(isChannelDataEquals)});
        // Same channel, no current media, no new media: nothing to do. If new media arrives it
        // falls through and is set.
        if ((isChannelDataEquals) && (mMedia == null))
        {
            if (media == null)
            {
                LogUtil.d(TAG, new Object[]{"mMedia equals media 00 - ", mMedia});
                return false;
            }
        }
        else if ((isChannelDataEquals) && (mMedia.equals(media)))
        {
            // Same channel and equal media: the stream is not restarted. If a first frame was
            // already seen, the callback is replayed so the business and base views redo their
            // first-frame handling for the new data.
            LogUtil.d(TAG, new Object[]{"mMedia equals media 01 - ", mMedia});
            if (mPlayerInfo.firstFrameStart) {
                mPlayerCallback.onFirstFrameStart(mVideo, mPlayerInfo.firstFrameIsAd);
            }
            return false;
        }

        // From here the media is taken: parameters filled, callbacks reattached and any older
        // pending push cancelled before a new one is posted.
        mMedia= media;
        if ((media != null) && (mLBData != null)) {
            setMediaParam();
        }
        setVideoCallback(videoView, true);
        if (mRunnableForSetMedia != null)
        {
            H.removeCallbacks(mRunnableForSetMedia);
            mRunnableForSetMedia = null;
        }
        setMedia2(media, videoView);
        return true;
    }

    /**
     * The player call is always posted, never run inline, so it happens after the current message.
     * Channels that report isJuTvHUBEI wait 400 ms. Playback starts only if started and media is
     * non-null.
     */
    private void setMedia2(final MediaInfo media, final HIVideoView videoView)
    {
        mRunnableForSetMedia=new Runnable()
        {
            public void run()
            {
                videoView.setMedia(media);
                if ((mStart) && (media != null)) {
                    videoView.start();
                }
                mRunnableForSetMedia = null;
            }
        };
        if ((mLBData != null) && ((mLBData instanceof Channel)) && (((Channel)mLBData).isJuTvHUBEI())) {
            LogUtil.d(TAG, new Object[]{"setMedia-isJuTvHUBEI-need delay."});
            H.postDelayed(mRunnableForSetMedia, 400L);
        } else {
            H.post(mRunnableForSetMedia);
        }
    }

    /**
     * Only channels get parameters: ratio from the user's choice for JuTv or not, definition from
     * the listener's default for scene 12, otherwise the channel's own or the user's choice for
     * its vendor, then area extras.
     */
    private void setMediaParam()
    {
        if ((mLBData instanceof Channel))
        {
            int i = LBDataManager.getUserChooseRatio(((Channel)mLBData).isJuTv());
            String definition = "";
            if (mLBData.getScene() == 12) {
                definition = mLBListener.getDefaultDefinition();
            } else {
                definition = ((Channel)mLBData).definition;
                if (TextUtils.isEmpty(definition)) {
                    definition = LBDataManager.getUserChooseDefinition(((Channel)mLBData).vendor);
                }
            }
            LogUtil.i(TAG, new Object[]{"setMedia-ratio:" + i + ",definition:" + definition, " mLBData.getScene() : ", Integer.valueOf(mLBData.getScene())});
            mMedia.ratio= i;
            mMedia.definition= definition;
            setMediaAreaInfo();
        }
    }

    /**
     * Expects mLBData to be a Channel; both callers ensure that. Non-JuTv channels or missing
     * media get no extras.
     */
    private void setMediaAreaInfo()
    {
        if ((mLBData == null) || (!((Channel)mLBData).isJuTv()) || (mMedia == null)) {
            return;
        }
        String cityCode = LBSdkConfigManager.getCityCode();
        // A 12-character city code ending in six zeros is cut to its first six characters, e.g.
        // "123456000000" becomes "123456"; other codes pass through unchanged.
        if ((cityCode != null) && (cityCode.length() == 12)) {
            String zeroSuffix = "000000";
            if (zeroSuffix.equals(cityCode.substring(cityCode.length() - 6, cityCode.length()))) {
                cityCode = cityCode.substring(0, 6);
            }
        }
        LogUtil.i(TAG, new Object[]{"setMedia-areaCode:" + cityCode});
        mMedia.putExtra("WasuAreaCode", cityCode);
        mMedia.putExtra("WasuIsPhoneLocal", "true");
        mMedia.putExtra("WasuIsVip", "true");
    }

    /**
     * Media set from outside: same-channel de-duplication is turned off, and while started the
     * business view gets a stop and/or start so it tracks the new media; equal media gives a stop
     * then a start.
     */
    public boolean setMediaOuter(MediaInfo media)
    {
        LogUtil.d(TAG, new Object[]{"setMediaOuter-(media==null):" + (media == null) + ",mStart:" + mStart + ",(mBusiness==null):" + (mBusiness == null)});
        isChannelDataEquals= false;
        if ((mStart) && (mBusiness != null))
        {
            if (media == null) {
                mBusiness.videoStop(mStart);
            } else {
                if (media.equals(mMedia)) {
                    mBusiness.videoStop(mStart);
                }
                mBusiness.videoStart(mStart);
            }
        }
        return setMedia(media, false);
    }

    /**
     * JuTv channels whose callback needs an area check only notify the business view and return
     * false. Otherwise a listener and link are required, and the business view is notified only
     * when the listener handled the link.
     */
    public boolean linkTo(LinkData linkData)
    {
        LogUtil.w(TAG, new Object[]{"linkTo: ", this, linkData});
        boolean bool = (mLBData instanceof Channel)
                && (((Channel)mLBData).isJuTv())
                && (LBDataManager.getJuTvCallback() != null) && (LBDataManager.getJuTvCallback().needCheckArea());
        if (bool)
        {
            if ((mBusiness != null) && (linkData != null)) {
                mBusiness.linkTo(linkData.getThirdPackageName());
            }
        }
        else
        {
            if ((linkData == null) || (mLBListener == null)) {
                return false;
            }
            // The current playback position is put into a temporary click path; the original click
            // path is left with its placeholder.
            if (linkData.adContentInfo != null)
            {
                String clickPath = linkData.adContentInfo.getClickPath();
                if ((!TextUtils.isEmpty(clickPath))
                        && (mPlayerInfo != null)
                        && (clickPath.contains(CMP_H5_VIDEO_START_TIME)))
                {
                    String str = clickPath.replace(CMP_H5_VIDEO_START_TIME,
                            String.valueOf(mPlayerInfo.position));
                    linkData.adContentInfo.setTmpClickPath(str);
                }
            }
            if (mLBListener.onLinkTo(getContext(), linkData))
            {
                if (mBusiness != null) {
                    mBusiness.linkTo(linkData.getThirdPackageName());
                }
                return true;
            }
        }
        return false;
    }

    public LBBaseView getLBBaseView()
    {
        return mLBBaseView;
    }

    /**
     * Returns true in every case. Leaving or entering full screen relayouts the player, moves
     * focus, and notifies the business view and, unless alwaysFullScreen, the listener.
     */
    public boolean changeScreen(boolean fullScreen)
    {
        mBackDownFlag= false;
        LogUtil.w(TAG, new Object[]{"changeScreen: ", this, Boolean.valueOf(fullScreen), mGlobalState});
        // Entering full screen while hidden shows the view first, with no delay.
        if (getVisibility() != View.VISIBLE)
        {
            LogUtil.e(TAG, new Object[]{"change screen when LBVideoView is not shown."});
            if (fullScreen) {
                changeVisible(true, 0);
            }
        }
        // No change needed, but full screen without focus asks for focus again.
        if (mGlobalState.fullScreen == fullScreen)
        {
            if ((fullScreen) && (!hasFocus()))
            {
                View focusedView = getRootView().findFocus();
                boolean bool = requestFocus();
                LogUtil.e(TAG, new Object[]{"lost focus when full screen, gain=" + bool + " focused=" + focusedView});
            }
            return true;
        }
        mGlobalState.fullScreen= fullScreen;
        // Going full: viewport layout, take focus, and stop any float ad. Going small: the freeze
        // rectangle in freeze mode, otherwise the stub rectangle, and focus returns to the saved
        // view.
        if (fullScreen)
        {
            LogUtil.w(TAG, new Object[]{"small ===> full"});
            relayout(LBTools.getViewport(getContext(), null));
            gainFocus();
            FloatAdManager floatAdManager = FloatAdManager.getInstance(getContext());
            if (floatAdManager != null) {
                floatAdManager.stopFloatAd("changeScreen");
            }
        }
        else
        {
            LogUtil.w(TAG, new Object[]{"full ===> small"});
            if (mGlobalState.isFreezeMode()) {
                relayout(mGlobalState.freezeRect);
            } else {
                relayout(mStubState.viewRect);
            }
            restoreFocus();
        }
        if (mBusiness != null) {
            mBusiness.changeFullScreen(fullScreen);
        }
        if ((!mConfig.alwaysFullScreen) && (mLBListener != null)) {
            mLBListener.onScreenChanged(getContext(), fullScreen);
        }
        return true;
    }

    public boolean changeRatio(int ratio)
    {
        return Tools.isValidRatio(ratio) ? mVideo.setRatio(ratio) : false;
    }

    public boolean changeStream(Stream stream)
    {
        return (Tools.isValidStream(stream)) && (mVideo.streamSwitch(stream));
    }

    /**
     * adEnter acts only when the ad is not in playback state; adMenu, below, only when it is. Both
     * use the player's adEnter, so Center and Menu cover the two states.
     */
    public boolean adEnter()
    {
        LogUtil.i(TAG, new Object[]{"adEnter-mADInfo:", mADInfo});
        boolean bool;
        if ((mADInfo != null) && (!mADInfo.isPlaybackState()) && (mVideo != null) && (mVideo.adEnter())) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    public boolean adSkip()
    {
        return (mVideo != null) && (mVideo.adSkip());
    }

    public boolean adMenu()
    {
        LogUtil.i(TAG, new Object[]{"adMenu-mADInfo:", mADInfo});
        boolean bool;
        if ((mADInfo != null) && (mADInfo.isPlaybackState()) && (mVideo != null) && (mVideo.adEnter())) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    public boolean setLBBaseView(LBBaseView lbBaseView)
    {
        LogUtil.d(TAG, new Object[]{"setLBBaseView-lbBaseView:", lbBaseView});
        mLBBaseView= lbBaseView;
        return true;
    }

    /**
     * Shows or hides by alpha, so the player keeps its layout and surface while hidden.
     */
    public boolean displayHIVideoView(boolean visible)
    {
        if (mVideo == null) {
            return false;
        }
        if (visible) {
            mVideo.setAlpha(1.0F);
        } else {
            mVideo.setAlpha(0.0F);
        }
        return true;
    }

    public void release()
    {
        if (mVideo != null) {
            removeView(mVideo);
        }
    }

    /**
     * Drops every pending message and posted runnable on H, including deferred media pushes and
     * state checks.
     */
    public void onActivityDestroy()
    {
        H.removeCallbacksAndMessages(null);
    }

    public VoiceAction.IRespondAction getRespondAction()
    {
        LogUtil.d(TAG, new Object[]{"getRespondAction-mVoiceRespond:" + mVoiceRespond});
        return mVoiceRespond;
    }

    /**
     * No float ad in full screen, or within 6000 ms of the last float ad finishing, so
     * handleAdFinish's reload cannot start one straight away.
     */
    private void checkStartFloatAd()
    {
        LogUtil.d(TAG, new Object[]{"checkStartFloatAd-mStart:", Boolean.valueOf(mStart), ", fullScreen:", Boolean.valueOf(mGlobalState.fullScreen)});
        if (this.mGlobalState.fullScreen) {
            return;
        }
        if (SystemClock.elapsedRealtime() - mAdJustPlayedTime < 6000L)
        {
            LogUtil.d(TAG, new Object[]{"checkStartFloatAd-ad just played."});
            return;
        }

        String str="";
        if ((mLBData != null) && (mLBData.getAdData() != null) && (mLBData.getAdData().isFloatAd()))
        {
            FloatAdManager floatAdManager = FloatAdManager.getInstance(getContext());
            str = mLBData.getAdData().adFloatId;
            if (floatAdManager != null) {
                floatAdManager.playFloatAd(str, true);
            }
        }
    }

    /**
     * Remembers what had focus (the parent of an LBListItemView) so restoreFocus can return to it,
     * makes this view focusable and takes focus, then saves content focusability through
     * LBViewManager.
     */
    private void gainFocus()
    {
        View v=getRootView().findFocus();
        if ((v instanceof LBListItemView)) {
            v=(View)v.getParent();
        }
        checkFocusView(v);
        mOldFocusedView=new WeakReference(v);
        setFocusableInner(true);
        boolean r=requestFocus();
        LogUtil.d(TAG, new Object[]{"gain focus, result: " + r});
        LBViewManager.saveContentFocusability(getContext(), this);
    }

    /**
     * Undoes gainFocus in reverse order: content focusability is restored first, so the old view
     * can take focus again. It refocuses only when the view is still shown and the stub is not set
     * to autoFocus.
     */
    private void restoreFocus()
    {
        LBViewManager.restoreContentFocusability(getContext(), this);
        View v=null;
        if (mOldFocusedView!=null){
            v=mOldFocusedView.get();
        }
        boolean r=false;
        if (checkFocusView(v)){
            boolean b=false;
            if (mStubState==null) {
                b=true;
            }else{
                if (!mStubState.autoFocus) b=true;
            }
            if (b) r=v.requestFocus();
        }
        LogUtil.d(TAG, new Object[]{"restore focus, result: " + r});
        mOldFocusedView=null;
        setFocusableInner(false);
    }

    /**
     * A focus target is usable only when it exists and is shown; the screen location is only
     * logged.
     */
    private boolean checkFocusView(View view)
    {
        if (view == null)
        {
            LogUtil.d(TAG, new Object[]{"old focus is null."});
            return false;
        }
        if (!view.isShown())
        {
            LogUtil.d(TAG, new Object[]{"old focus is not shown: " + view});
            return false;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        LogUtil.d(TAG, new Object[]{"old focus: " + view + " x=" + location[0] + " y=" + location[1] + " w=" + view.getWidth() + " y=" + view.getHeight()});
        return true;
    }

    /**
     * Null data removes any business view. Otherwise the current one is kept when its scene
     * matches, or replaced by one created for the new scene; with no view for that scene,
     * mBusiness becomes null.
     */
    private void prepareBusinessView(LBData lbData)
    {
        LBBusinessView mNew=mBusiness;
        if (lbData == null)
        {
            if (mNew != null) {
                removeBusiness(mNew);
            }
            mBusiness = null;
            return;
        }

        int i = lbData.getScene();
        if (mNew == null)
        {
            mNew=LBViewManager.createLBBusinessView(getContext(), i);
            if (mNew != null) {
                addBusiness(mNew);
            } else {
                LogUtil.w(TAG, new Object[]{"no business view for scene: " + i});
            }
        }
        else if (mNew.getScene() != lbData.getScene())
        {
            removeBusiness(mNew);
            mNew=LBViewManager.createLBBusinessView(getContext(), i);
            if (mNew != null) {
                addBusiness(mNew);
            } else {
                LogUtil.w(TAG, new Object[]{"no business view for scene: " + i});
            }
        }

        mBusiness=mNew;
        mBusinessRecord=mNew;
    }

    /**
     * All current state is pushed into the new view before it is added, so its first layout
     * already sees the right config, screen mode and network.
     */
    private void addBusiness(LBBusinessView business)
    {
        business.setBigText(mStubState.isBigText);
        business.setFocusOnStubView(mStubFocused);
        business.setPlayer(this);
        business.setLBListener(mLBListener);
        business.setBusinessCallBack(mBusinessCallBack);
        business.setConfig(mConfig);
        business.changeFullScreen(mGlobalState.fullScreen);
        business.onNetConnetect(mGlobalState.netConnected);
        business.setChannelConfig(mChannelConfig);
        addView(business, INDEX_BUSINESS, LAYOUT_PARAMS);
        LogUtil.d(TAG, new Object[]{"add new business: " + business});
    }

    /**
     * Removed with removeViewInLayout, which skips requestLayout, and every reference back to this
     * view is cleared so the old view holds no listener or config.
     */
    private void removeBusiness(LBBusinessView business)
    {
        LogUtil.d(TAG, new Object[]{"remove old business: " + business});
        removeViewInLayout(business);
        business.setPlayer(null);
        business.setLBListener(null);
        business.setBusinessCallBack(null);
        business.setLBLogData(null);
        business.setChannelConfig(null);
        business.setConfig(null);
    }

    /**
     * Only the not-started to started transition notifies the business view and checks the float
     * ad. With no media, a recorded BgPlayData is re-applied; mStart is still false then, so
     * setLBData does not start it again.
     */
    private boolean start()
    {
        LBData recordData;
        LogUtil.w(TAG, new Object[]{"start-mStart:", Boolean.valueOf(mStart), ", (mMedia==null):", Boolean.valueOf(mMedia == null), ", (mBusiness==null):", Boolean.valueOf(mBusiness == null)});
        if (!mStart) {
            if (mBusiness != null)
            {
                if (mMedia != null)
                {
                    mBusiness.videoStart(false);
                }
                else
                {
                    LogUtil.d(TAG, new Object[]{"start-mLBData:", mLBData, ", mLBDataRecord:", mLBDataRecord});
                    recordData = mLBDataRecord;
                    if ((recordData != null) && ((recordData instanceof BgPlayData)))
                    {
                        setLBData(recordData, false);
                    }
                }
                checkStartFloatAd();
            }
        }
        mStart= true;

        // AIVideoElderData starts the player even without media; other data needs mMedia.
        if ((getLBData() instanceof AIVideoElderData))
        {
            mVideo.start();
        }
        else if (mMedia != null)
        {
            mVideo.start();
        }
        return true;
    }

    /**
     * Pause is attempted only while started with media; the result is the player's.
     */
    private boolean pause()
    {
        return (mStart) && (mMedia != null) && (mVideo.pause());
    }

    /**
     * Tells the business view (or the last recorded one if it was removed) that playback stopped,
     * cancels the end timer, pauses if state 5, clears mStart and the snapshots, and returns the
     * player's stop result.
     */
    private boolean stop(int sec)
    {
        LogUtil.w(TAG, new Object[]{"stop: ", this, sec});
        LogUtil.d(TAG, new Object[]{"stop-mStart:", Boolean.valueOf(mStart), "mBusiness:", mBusiness});
        boolean bool;
        if (mStart)
        {
            if (mBusiness == null)
            {
                if (mBusinessRecord != null)
                {
                    mBusinessRecord.videoStop(false);
                    mBusinessRecord = null;
                }
            }
            else {
                mBusiness.videoStop(false);
            }
        }
        H.removeMessages(MSG_PREPARE_END);
        if (mPlayerInfo.state == 5) {
            pause();
        }
        mStart= false;
        mPlayerInfo.reset();
        mADInfo.reset();
        mStreamInfo.reset();
        bool = mVideo.stop(sec);
        return bool;
    }

    /**
     * Non-JuTv data uses the player's own retry. JuTv channels re-send mMedia after clearing it,
     * with refreshed area extras and bought flag, and report true.
     */
    private boolean retry()
    {
        LogUtil.w(TAG, new Object[]{"retry: ", this});
        H.removeMessages(MSG_PREPARE_END);
        HIVideoView videoView=mVideo;
        if ((mLBData == null) || (!(mLBData instanceof Channel)) || (!((Channel)mLBData).isJuTv()))
        {
            return videoView.retry();
        }

        videoView.setMedia(null);
        setMediaAreaInfo();
        boolean isBuy = false;
        if ((mMedia != null) && (mLBData != null) && ((mLBData instanceof Channel))) {
            isBuy = (mLBData.isFree()) || (LBChannelBuyManager.getsInstance().isChannelBuied((Channel)mLBData));
            mMedia.isBuy = isBuy;
        }
        videoView.setMedia(mMedia);
        boolean result = true;
        return result;
    }

    /**
     * Moves and resizes the player by margins and size taken from the rectangle.
     */
    private boolean relayout(Rect rect)
    {
        LogUtil.i(TAG, new Object[]{"relayout: ", this, rect, mTempRect});
        mTempRect.set(rect);
        changeLocationAndSize(rect);
        return true;
    }

    /**
     * While scrolling, a delayed change is queued instead: the opposite pending change is removed,
     * and a same-value change already queued is kept. Boolean.valueOf returns shared instances, so
     * the handler's object match finds them.
     */
    private boolean changeVisible(boolean visible, int delay)
    {
        boolean bool1=mScrollState.isScrolling();
        LogUtil.d(TAG, new Object[]{"changeVisible-isScrolling:", Boolean.valueOf(bool1), ", delay:", Integer.valueOf(delay), Boolean.valueOf(visible)});
        if ((delay > 0) && (bool1))
        {
            H.removeMessages(MSG_CHANGE_VISIBLE, Boolean.valueOf(!visible));
            if (!H.hasMessages(MSG_CHANGE_VISIBLE, Boolean.valueOf(visible)))
            {
                H.sendMessageDelayed(H.obtainMessage(MSG_CHANGE_VISIBLE, Boolean.valueOf(visible)), delay);
                return true;
            }
            return true;
        }
        LogUtil.d(TAG, new Object[]{"changeVisible: ", this, Boolean.valueOf(visible)});
        // Immediate path: all queued visibility changes are dropped so none can undo this one.
        H.removeMessages(MSG_CHANGE_VISIBLE);
        setVisibility(!visible ? View.INVISIBLE : View.VISIBLE);
        if (mSignalController != null) {
            mSignalController.onChangeVisible();
        }
        return true;
    }

    /**
     * Same location means the stub rectangle still equals the base view's rectangle; with no base
     * view it counts as not moved.
     */
    private boolean isSameLocation()
    {
        if (mLBBaseView == null) {
            return true;
        }
        LogUtil.d(TAG, new Object[]{"isSameLocation: "});
        return mStubState.viewRect.equals(mLBBaseView.getStubRect());
    }

    /**
     * Global state handlers below act only on a real change. When the change makes playback
     * impossible the check runs at once so play stops now; when it makes playback possible the
     * check is deferred.
     */
    public final void onGlobalAutoPlayStateChanged(boolean autoPlay)
    {
        if (mGlobalState.globalAutoPlay != autoPlay)
        {
            mGlobalState.globalAutoPlay = autoPlay;
            checkAllState(!autoPlay);
        }
    }

    public final void onGlobalLauncherReadyChanged(boolean ready)
    {
        if (mGlobalState.launcherReady != ready)
        {
            mGlobalState.launcherReady = ready;
            checkAllState(!ready);
        }
    }

    public void onPowerStateChanged(boolean powerOn)
    {
        if (mGlobalState.powerOn != powerOn)
        {
            mGlobalState.powerOn = powerOn;
            checkAllState(!powerOn);
        }
    }

    public void onAndroidSourceShown(boolean shown)
    {
        if (mGlobalState.sourceShown != shown)
        {
            mGlobalState.sourceShown = shown;
            checkAllState(!shown);
        }
    }

    /**
     * Here the flag is the other way round: the start of rotation checks at once, its end defers.
     */
    public void onTvRotateStart(boolean rotating)
    {
        if (mGlobalState.tvRotating != rotating)
        {
            mGlobalState.tvRotating = rotating;
            checkAllState(rotating);
        }
    }

    public void onSettingChange(boolean started)
    {
        if ((started) && (mBusiness != null)) {
            mBusiness.showOrHideMenu(false);
        }
    }

    /**
     * Entering a silo forces a stop (leaving full screen unless alwaysFullScreen); leaving it
     * schedules a normal deferred check.
     */
    public void onSiloChanged(boolean inSilo)
    {
        if (inSilo) {
            checkAllState2(true);
        } else {
            checkAllState(false);
        }
    }

    public void onAppSwitched(boolean switchedIn)
    {
        if (switchedIn) {
            checkAllState2(true);
        } else {
            checkAllState(false);
        }
    }

    /**
     * The business view hears about connectivity before the check, so its disconnected view is
     * ready when handleNetDisconnectState asks.
     */
    public void onNetConnected(boolean connected)
    {
        if (mGlobalState.netConnected != connected)
        {
            mGlobalState.netConnected = connected;
            if (mBusiness != null) {
                mBusiness.onNetConnetect(connected);
            }
            checkAllState(!connected);
        }
    }

    /**
     * Hiding checks at once. Showing uses the force message, which ordinary reschedules do not
     * cancel, and shows loading until a first frame is seen.
     */
    public void onActivityShown(boolean shown)
    {
        if (mGlobalState.activityShown != shown)
        {
            mGlobalState.activityShown= shown;
            if (!shown)
            {
                checkAllState();
            }
            else
            {
                checkAllStateAsyncForce();
                if ((!mPlayerInfo.firstFrameStart) && (mBusiness != null)) {
                    mBusiness.showOrHideLoading(true);
                }
            }
        }
    }

    /**
     * Releases the player and drops the base view, listener and both state objects for an activity
     * that is going away.
     */
    public void onActivityReleased()
    {
        LogUtil.d(TAG, new Object[]{"onActivityReleased"});
        mVideo.release();
        mLBBaseView= null;
        setLBListener(null);
        mGlobalState.reset();
        mStubState.reset();
    }

    /**
     * Freeze pins the player to a rectangle independent of the stub. The stub state is reset
     * first; leaving freeze also clears log data and the base view.
     */
    public void onFreezeChanged(boolean freeze, Rect rect)
    {
        mStubState.reset();
        if (!freeze)
        {
            mLBLogData.reset();
            mLBBaseView = null;
        }
        // A null rectangle means the whole viewport when freezing and an empty rectangle when
        // unfreezing.
        if (rect == null) {
            rect = freeze ? LBTools.getViewport(getContext(), null) : new Rect();
        }
        // Acts only when the mode or the rectangle changed.
        boolean bool = (mGlobalState.freezeMode != freeze) || (!mGlobalState.freezeRect.equals(rect));
        LogUtil.d(TAG, new Object[]{"onFreezeChanged-freeze:", Boolean.valueOf(freeze), ", rect:", rect, Boolean.valueOf(bool)});
        if (bool)
        {
            mGlobalState.freezeMode = freeze;
            mGlobalState.freezeRect.set(rect);
            if (freeze)
            {
                H.removeMessages(MSG_CHECK_STATE);
                // Freezing without data borrows the base view's data before the deferred check,
                // which uses that data's videoDelay.
                if (mLBData == null) {
                    if (mLBBaseView != null)
                    {
                        LBData baseData = mLBBaseView.getData();
                        if (baseData != null) {
                            setLBData(baseData, false);
                        }
                    }
                }
                checkAllStateAsync(mLBData);
            }
            else
            {
                // Unfreezing stops playback and clears log data; the next stub notification sets
                // up the player again.
                stop(0);
                setLBLogData(null);
            }
        }
    }

    /**
     * A positive videoDelay on the data replaces the default delay; zero, negative or null data
     * uses getVideoDelay.
     */
    private void checkAllStateAsync(LBData<?> lbData)
    {
        int i = lbData != null ? lbData.videoDelay : 0;
        if (i <= 0)
        {
            checkAllStateAsync();
        }
        else
        {
            LogUtil.d(TAG, new Object[]{"checkAllStateAsync-delayMillis:", Integer.valueOf(i), lbData.getClass().getSimpleName()});
            checkAllStateAsync(i);
        }
    }

    /**
     * Ignored in full screen. A fresh scroll detection hides and pauses unless frozen. Every call
     * pushes the deferred check back, while the 1200 ms runnable guarantees a final immediate
     * check even if scroll events keep arriving.
     */
    public boolean onScrollChanged()
    {
        GlobalState g=mGlobalState;
        if ((mConfig.alwaysFullScreen) || (g.isFullScreen())) {
            return false;
        }

        if (mScrollState.needPause())
        {
            if (!mGlobalState.freezeMode) {
                changeVisible(false, 0);
            }
            if ((mPlayerInfo.state == 5) && (!mGlobalState.freezeMode)) {
                pause();
            }
        }
        if (mRunnableForScrollChanged == null)
        {
            mRunnableForScrollChanged=new Runnable()
            {
                public void run()
                {
                    checkAllState();
                    LBVideoView.this.mRunnableForScrollChanged = null;
                }
            };
            H.postDelayed(mRunnableForScrollChanged, 1200L);
        }
        checkAllState(false);
        return true;
    }

    /**
     * Viewport changes outside freeze and full screen pause (unless state 6) and hide at once; no
     * check is scheduled here.
     */
    public boolean onViewPortChanged()
    {
        GlobalState globalState = mGlobalState;
        LogUtil.d(TAG, new Object[]{"onViewPortChanged-global:", globalState});
        if (globalState.isFreezeMode()) {
            return false;
        }
        if (globalState.isFullScreen()) {
            return false;
        }
        if (mPlayerInfo.state != 6) {
            pause();
        }
        changeVisible(false, 0);
        return true;
    }

    /**
     * Always forgets the recorded data. In full screen it only leaves full screen; otherwise a
     * real tab change pauses if playing, hides and schedules a check. The same tab returns false.
     */
    public boolean onTabChanged(int oldTab, int newTab)
    {
        GlobalState globalState = mGlobalState;
        LogUtil.d(TAG, new Object[]{"onTabChanged-oldTab:" + oldTab + ",newTab:" + newTab + ",global:" + globalState});
        mLBDataRecord= null;
        if (!globalState.isFullScreen())
        {
            if (newTab != oldTab)
            {
                if (mPlayerInfo.state == 5) {
                    pause();
                }
                changeVisible(false, 0);
                checkAllStateAsync();
                return true;
            }
            return false;
        }

        changeScreen(false);
        return true;
    }

    /**
     * Outside freeze and full screen, hides and stops the player directly, not through stop(), so
     * mStart and the business view are unchanged, then schedules a check.
     */
    public boolean forceCheckState()
    {
        LogUtil.d(TAG, new Object[]{"forceCheckState"});
        GlobalState globalState=mGlobalState;

        if (globalState.isFreezeMode()) {
            return false;
        }
        if (!globalState.isFullScreen())
        {
            changeVisible(false, 0);
            if (mVideo!=null){
                mVideo.stop(0);
            }
            checkAllStateAsync();
            return true;
        }
        return false;
    }

    /**
     * Copies the stub state and updates text size. A shown stub adopts its base view, focus, log
     * data and channel config and schedules a check. A hidden stub outside full screen either just
     * hides (notCheckState) or clears data and stops at once.
     */
    public void onLBBaseViewChanged(LBBaseView lbBaseView, StubState stubState)
    {
        LogUtil.d(TAG, new Object[]{"onLBBaseViewChanged:", lbBaseView, stubState});
        mStubState.set(stubState);
        if (mBusiness != null) {
            mBusiness.setBigText(mStubState.isBigText);
        }
        if (stubState.isShown())
        {
            mLBBaseView= lbBaseView;
            onStubFocusChanged(lbBaseView.getStubFocused());
            setLBLogData(stubState.logData);
            setChannelConfig(stubState.channelConfig);
            checkAllStateAsync(mLBData);
        }
        else if (!mGlobalState.fullScreen)
        {
            if (mStubState.notCheckState)
            {
                changeVisible(false, 0);
            }
            else {
                // Only the base view that went away is dropped, so a hide from another base view
                // does not clear the current one.
                if (lbBaseView == mLBBaseView) {
                    mLBBaseView = null;
                }
                onStubFocusChanged(false);
                setLBData(null, false);
                setLBLogData(null);
                setChannelConfig(null);
                checkAllState(true);
            }
        }

        // notCheckState applies to one notification only.
        mStubState.notCheckState = false;
    }

    public boolean onStubFocusChanged(boolean focused)
    {
        mStubFocused= focused;
        if (mBusiness != null) {
            mBusiness.setFocusOnStubView(focused);
        }
        return true;
    }

    private void changeLocationAndSize(Rect rect)
    {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(rect.width(), rect.height());
        layoutParams.leftMargin = rect.left;
        layoutParams.topMargin = rect.top;
        mVideo.resize(this, layoutParams);
    }

    /**
     * Showing is allowed only with data and after start.
     */
    private boolean canPlay()
    {
        return (mLBData != null) && (mStart);
    }

    private void prepareVisible()
    {
        if (canPlay()) {
            prepareVisible2();
        }
    }

    private void prepareVisible2()
    {
        H.removeMessages(MSG_CHANGE_VISIBLE);
        changeVisible(true, DELAY_CHANGE_VISIBLE);
    }

    /**
     * A full-screen player is never hidden by these paths.
     */
    private void prepareInvisible()
    {
        if (!mGlobalState.isFullScreen()) {
            changeVisible(false, 0);
        }
    }

    private void checkAllState(boolean now)
    {
        if (now) {
            checkAllState();
        } else {
            checkAllStateAsync();
        }
    }

    private void checkAllStateAsync()
    {
        checkAllStateAsync(getVideoDelay());
    }

    /**
     * The base view's delay wins; otherwise 650 ms.
     */
    private int getVideoDelay()
    {
        return mLBBaseView != null ? mLBBaseView.getVideoDelay() : 650;
    }

    /**
     * Each call cancels queued visibility changes and the previous check, so a burst of calls ends
     * in one check delayMillis after the last.
     */
    private void checkAllStateAsync(long delayMillis)
    {
        H.removeMessages(MSG_CHANGE_VISIBLE);
        H.removeMessages(MSG_CHECK_STATE);
        H.sendEmptyMessageDelayed(MSG_CHECK_STATE, delayMillis);
    }

    private boolean checkAllStateAsyncForce()
    {
        H.removeMessages(MSG_CHECK_STATE_FORCE);
        H.sendEmptyMessageDelayed(MSG_CHECK_STATE_FORCE, getVideoDelay());
        return true;
    }

    private void checkAllState()
    {
        checkAllState2(false);
    }

    /**
     * Single decision ladder; the first failing condition stops and hides. Order: force, detached,
     * float ad playing, auto-play off (unless alwaysFullScreen), global state not visible, then
     * freeze or stub layout, and finally network. Pending checks and scroll state are cleared
     * first so none runs after this decision.
     */
    private void checkAllState2(boolean force)
    {
        H.removeMessages(MSG_CHANGE_VISIBLE);
        H.removeMessages(MSG_CHECK_STATE);
        H.removeCallbacks(mRunnableForScrollChanged);
        mScrollState.reset();
        // Forced stop also leaves full screen, except in alwaysFullScreen mode.
        if (force)
        {
            if ((!mConfig.alwaysFullScreen) && (mGlobalState.fullScreen)) {
                changeScreen(false);
            }
            stop(0);
            prepareInvisible();
            return;
        }
        if (!mAttached)
        {
            stop(0);
            prepareInvisible();
            return;
        }

        // A float ad owns the screen while it plays; handleAdFinish brings the player back
        // afterwards.
        FloatAdManager floatAdManager = FloatAdManager.getInstance(getContext());
        if ((floatAdManager != null) && (floatAdManager.isFloatAdPlaying()))
        {
            LogUtil.w(TAG, new Object[]{"check all state-isFloatAdPlaying."});
            stop(0);
            prepareInvisible();
            return;
        }
        GlobalState globalState=mGlobalState;
        StubState stubState=mStubState;
        LogUtil.i(TAG, new Object[]{"check all state: ", globalState, stubState});
        if ((!mConfig.alwaysFullScreen) && (!globalState.globalAutoPlay))
        {
            stop(0);
            prepareInvisible();
            return;
        }

        boolean isNotLauncher=mConfig.isNotLauncher;
        if (!globalState.isVisible(isNotLauncher))
        {
            stop(0);
            prepareInvisible();
            return;
        }

        // Freeze mode skips the stub check and uses the freeze rectangle.
        if (globalState.isFreezeMode())
        {
            relayout(globalState.freezeRect);
            handleNetDisconnectState(globalState);
            return;
        }
        if (!stubState.isShown())
        {
            stop(0);
            prepareInvisible();
            return;
        }

        // Full screen keeps its viewport layout; otherwise the player follows the stub rectangle.
        if (!globalState.isFullScreen()) {
            relayout(stubState.viewRect);
        }
        handleNetDisconnectState(globalState);
    }

    /**
     * Offline-capable data plays regardless of network. Without network other data stops, staying
     * visible only when the business view has a disconnected view; with network it starts and
     * shows.
     */
    private void handleNetDisconnectState(GlobalState globalState)
    {
        if ((mLBData != null) && (mLBData.supportOffline()))
        {
            LogUtil.i(TAG, new Object[]{"handleNetDisconnectState: supportOffline"});
            start();
            prepareVisible();
        }
        else if (!globalState.isNetConnected())
        {
            stop(0);
            // prepareVisible2 skips the canPlay test, which would fail because stop just cleared
            // mStart.
            if ((mBusiness != null) && (mBusiness.supportNetDisconnectView())) {
                prepareVisible2();
            } else {
                prepareInvisible();
            }
        }
        else
        {
            start();
            prepareVisible();
        }
    }

    /**
     * A positive delay only schedules MSG_PREPARE_END, which comes back here with 0. At 0, and
     * only while started, it retries in place without a base view, otherwise hands the data and
     * full-screen flag to the base view to choose what plays next.
     */
    private void prepareEnd(int delay)
    {
        H.removeMessages(MSG_PREPARE_END);
        if (delay > 0)
        {
            H.sendEmptyMessageDelayed(MSG_PREPARE_END, delay);
            return;
        }

        LBData dataCurr=mLBData;
        GlobalState g=mGlobalState;
        if (!mStart) {
            return;
        }
        if (mLBBaseView == null)
        {
            retry();
        }
        else
        {
            boolean bool = g.isFullScreen();
            mLBBaseView.prepareEnd(this, dataCurr, bool);
        }
    }

    /**
     * Detects stub movement by comparing rectangles, re-sampling at most every 120 ms.
     * checkScrolling returns 1 for a fresh detection (pause), 0 for still scrolling inside the
     * window, and 2 for not scrolling or freeze mode. Each call can update the state, so two calls
     * in a row may differ.
     */
    final class ScrollState
    {
        boolean scrolling;
        long lastCheckTime;

        ScrollState(){}

        /**
         * Example: movement found at t=0 gives 1; a call at t=50 gives 0; at t=200 it re-samples
         * and gives 1 if still moved, or 2 if settled.
         */
        boolean needPause()
        {
            return checkScrolling() == 1;
        }

        boolean isScrolling()
        {
            int i = checkScrolling();
            return (i == 0) || (i == 1);
        }

        int checkScrolling()
        {
            long l=SystemClock.elapsedRealtime();
            boolean scr=false;
            int ck=0;
            if (!scrolling)
            {
                scr=!isSameLocation();
                scrolling=scr;
                lastCheckTime=l;
            }
            else
            {
                // Inside the 120 ms window the last result is reused without comparing rectangles.
                scr=true;
                ck=1;
                if (l - lastCheckTime > 120L)
                {
                    scr=!isSameLocation();
                    scrolling=scr;
                    lastCheckTime=l;
                    ck=0;
                }
            }
            if (mGlobalState.isFreezeMode()) {
                ck=2;
            }else{
                if (!scr){
                    ck=2;
                }else{
                    // a fresh check that detected scrolling asks for a pause (1)
                    if (ck==0) ck=1;
                    else ck=0;
                }
            }
            return ck;
        }

        /**
         * Cleared by every state check so the next scroll event starts a fresh detection.
         */
        void reset()
        {
            scrolling=false;
            lastCheckTime=0;
        }
    }

    /**
     * Runs on the main looper and holds the view weakly, so queued messages do not keep a detached
     * view alive; messages for a collected view are dropped.
     */
    public static final class Handler
            extends android.os.Handler
    {
        private final WeakReference<LBVideoView> reference;

        public Handler(LBVideoView videoView){
            super(Looper.getMainLooper());
            reference = new WeakReference(videoView);
        }

        public LBVideoView getLBVideoView(){
            return reference.get();
        }

        /**
         * dispatchMessage is overridden instead of handleMessage; the default branch passes to the
         * superclass, so runnables posted with post/postDelayed still run.
         */
        public void dispatchMessage(Message msg){
            LBVideoView v=getLBVideoView();
            if (v==null) return;
            switch (msg.what){
                case MSG_CHECK_STATE:{
                    v.checkAllState();
                    break;
                }
                case MSG_CHANGE_VISIBLE:{
                    // The queued visibility is applied at once.
                    boolean bool=(Boolean)msg.obj;
                    v.changeVisible(bool, 0);
                    break;
                }
                case MSG_SET_MEDIA:{
                    MediaInfo mediaInfo=(MediaInfo)msg.obj;
                    v.setMedia(mediaInfo, false);
                    break;
                }
                case MSG_CHECK_STATE_FORCE:{
                    v.checkAllState();
                    break;
                }
                case MSG_PREPARE_END:{
                    v.prepareEnd(0);
                    break;
                }
                default:
                    super.dispatchMessage(msg);
            }
        }
    }
    /**
     * Holds the view weakly so an open dialog does not keep the view alive; each action does
     * nothing once the view is gone.
     */
    static class ExitRecoDialogListener implements ExitRecoDialog.Listener{
        private final WeakReference<LBVideoView> reference;

        public ExitRecoDialogListener(LBVideoView videoView)
        {
            reference = new WeakReference(videoView);
        }

        public LBVideoView getLBVideoView()
        {
            return reference.get();
        }

        /**
         * Clears the view's dialog reference so the next back press can create a new dialog.
         */
        public void onDismiss(DialogInterface dialog)
        {
            LogUtil.d(TAG, new Object[]{"onDismiss"});
            LBVideoView lbVideoView=getLBVideoView();
            if (lbVideoView==null) {
                return;
            }
            lbVideoView.resetExitRecoDialog();
        }

        /**
         * Exit button: dismiss, stop the player, and finish the hosting activity; a non-Activity
         * context throws inside the try and is only printed.
         */
        public void erdBtnExit()
        {
            LogUtil.d(TAG, new Object[]{"erdBtnExit"});
            LBVideoView videoView=getLBVideoView();
            if (videoView==null) {
                return;
            }
            videoView.dismissExitRecoDialog();
            if (videoView.mVideo!=null){
                videoView.mVideo.stop();
            }
            try{
                Context cxt=videoView.getContext();
                ((Activity)cxt).finish();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        public void erdBtnReplay()
        {
            LogUtil.d(TAG, new Object[]{"erdBtnReplay"});
        }

        /**
         * Recommended items are tagged with a fixed log element id before the listener opens the
         * link.
         */
        public void itemClick(ExitRecoItemData itemData, LinkData linkData)
        {
            LBVideoView videoView=getLBVideoView();
            LogUtil.i(TAG, new Object[]{"itemClick: linkData: ", linkData, " itemData: ", itemData});

            if (videoView==null) {
                return;
            }
            if ((linkData == null) || (videoView.mLBListener == null)) {
                return;
            }
            LogInfo logInfo = new LogInfo();
            logInfo.elementid="yxbRetainRecContent_ele";
            linkData.logInfo=logInfo;
            videoView.mLBListener.onLinkTo(videoView.getContext(), linkData);
        }

        public void jumpPayPage()
        {
            LBVideoView videoView=getLBVideoView();
            if (videoView==null) {
                return;
            }
            LBBusinessView business=videoView.getBusinessView();
            if (business != null) {
                business.jumpPayPage();
            }
        }
    }


    /**
     * Detaches the listener before dropping the dialog so it holds no reference back.
     */
    private void resetExitRecoDialog(){
        if (mExitRecoDialog==null) return;
        mExitRecoDialog.setListener(null);
        mExitRecoDialog=null;
    }

    private ExitRecoDialog.Listener createExitRecoListener(){
        return new LBVideoView.ExitRecoDialogListener(this);
    }

    private void dismissExitRecoDialog(){
        if (mExitRecoDialog!=null){
            if (mExitRecoDialog.isShowing()){
                mExitRecoDialog.dismiss();
            }
        }
    }

    /**
     * After any float ad ends, the recorded data is re-applied and a state check scheduled; the
     * time is recorded first so checkStartFloatAd does not restart an ad immediately.
     */
    private void handleAdFinish(){
        mAdJustPlayedTime=SystemClock.elapsedRealtime();
        setLBData(mLBDataRecord, false);
        checkAllStateAsync();
    }

    private final int DELAY_PREPARE_END_ERROR=500;
    private final int MAX_GAP_ERROR=30000;
    private int mCurGapError=DELAY_PREPARE_END_ERROR;

    /**
     * Returns the current retry gap and doubles the stored one, capped at 30000 ms: 500, 1000,
     * 2000, 4000, 8000, 16000, 30000, 30000.
     */
    private int getCurGapError(){
        int gap=mCurGapError;
        mCurGapError=mCurGapError*2;
        if (mCurGapError>MAX_GAP_ERROR) mCurGapError=MAX_GAP_ERROR;
        return gap;
    }
    /**
     * Called on new data, the playing state and the first frame, so only consecutive errors grow
     * the gap.
     */
    private void resetCurGapError(){
        mCurGapError=DELAY_PREPARE_END_ERROR;
    }

    /**
     * Handles the preset voice keywords. Quit applies only in full screen: finishing the activity
     * in alwaysFullScreen mode, otherwise returning to the small window. Full-screen phrases apply
     * only to data whose click action is 3, labelled CLICK_ACTION_FULLSCREEN in the log.
     */
    private boolean handleRespondVoiceEventAction(String keyword){
        String quit_player = VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_voice_quit_player);
        if (quit_player.equals(keyword)){
            if (mGlobalState.fullScreen){
                if (mConfig.alwaysFullScreen){
                    dismissExitRecoDialog();
                    try{
                        ((Activity)getContext()).finish();
                    } catch (Exception e){
                        e.printStackTrace();
                        return false;
                    }

                    return true;
                }

                return changeScreen(false);
            }

            return false;
        }

        String full_scren = VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_voice_full_scren);
        String full_scren_2 = VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_voice_full_scren_2);
        if (full_scren.equals(keyword)||
                full_scren_2.equals(keyword)){
            if ((mLBData!=null)&&(mLBData.getClickAction()==3)){
                LogUtil.d(TAG, new Object[]{"respondVoiceEventAction-CLICK_ACTION_FULLSCREEN."});
                return changeScreen(true);
            }
            LogUtil.d(TAG, new Object[]{"respondVoiceEventAction-not CLICK_ACTION_FULLSCREEN."});
            return false;
        }


        return false;
    }

    /**
     * Exposes the view's handler so other code can post onto the same queue.
     */
    public Handler getH(){ return H; }


}
