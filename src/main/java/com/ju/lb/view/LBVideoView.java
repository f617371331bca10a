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
    public static final int DELAY_CHANGE_VISIBLE = 300;
    /**
     * MATCH_PARENT in both directions. This single instance is shared by every business view
     * added.
     */
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS=new FrameLayout.LayoutParams(-1,-1);
    private static final int MSG_CHECK_STATE = 1;
    private static final int MSG_CHANGE_VISIBLE = 2;
    private static final int MSG_SET_MEDIA = 3;
    private static final int MSG_CHECK_STATE_FORCE = 4;
    private static final int MSG_PREPARE_END = 33;
    private static final int DELAY_SET_MEDIA = 150;
    private static final int DELAY_IMAGE_DISPLAY_END = 4000;
    private static final int DELAY_IMAGE_DISPLAY_END_LOWMEM = 10000;
    private static final int INDEX_BUSINESS = 1;
    /**
     * 650 ms, the same value getVideoDelay uses when there is no base view.
     */
    private static final int DELAY_CHECK_STATE =
            500 + 150;
    private final Handler H= new LBVideoView.Handler(this);
    private final Map<Object,Object> TagMap= new HashMap();
    private RoundHIVideoView mVideo;
    private ILBListener mLBListener;
    private LBBusinessView mBusiness;
    private LBBusinessView mBusinessRecord;
    private SimpleBusinessCallBack mBusinessCallBack;
    private LBBaseView mLBBaseView;
    private LBPlayerConfig mConfig= new LBPlayerConfig();
    private GlobalState mGlobalState= new GlobalState();
    private StubState mStubState= new StubState();
    private LBData mLBData;
    private LBData mLBDataRecord;
    private MediaInfo mMedia;
    private LBLogData mLBLogData = new LBLogData();
    private ScrollState mScrollState= new ScrollState();
    private WeakReference<View> mOldFocusedView;
    private Runnable mRunnableForScrollChanged;
    private ChannelConfig mChannelConfig= new ChannelConfig();
    private Runnable mRunnableForSetMedia;
    private boolean isChannelDataEquals=false;
    private Rect mTempRect= new Rect();
    private boolean mStart= false;
    private boolean mStubFocused= false;
    private boolean mAttached= false;
    private boolean mBackDownFlag= false;
    private ExitRecoDialog mExitRecoDialog;
    private final long AdPlayDuration= 6000L;
    private long mAdJustPlayedTime= 0L;
    private LBSignalVideoController mSignalController;
    private static final String CMP_H5_VIDEO_START_TIME= "${CMP_H5_VIDEO_START_TIME}" ;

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
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    private AbsPlayerCallback mPlayerCallback = new AbsPlayerCallback()
    {
        public void onStateChanged(IPlayerController paramAnonymousIPlayerController, int paramAnonymousInt, ErrorInfo paramAnonymousErrorInfo)
        {
            initExceptionDialog(paramAnonymousErrorInfo);
            super.onStateChanged(paramAnonymousIPlayerController, paramAnonymousInt, paramAnonymousErrorInfo);
            mPlayerInfo.state= paramAnonymousInt;
            mPlayerInfo.error.set(paramAnonymousErrorInfo);
            switch (paramAnonymousInt)
            {
                // State 1 clears the cached player, stream and ad info, so stale values from the
                // previous media are not reported.
                case 1:
                    mPlayerInfo.reset();
                    mStreamInfo.reset();
                    mADInfo.reset();
                    break;
                case -1:
                    LogUtil.d(TAG, new Object[]{"onStateChanged-STATE_ERROR:", paramAnonymousErrorInfo, ", isShowNoSpaceDialog:", Boolean.valueOf(isShowNoSpaceDialog())});
                    // Only non-VOD data gets an automatic retry. Certain live error codes and the
                    // no-space dialog case are left to other handling and are not retried here.
                    if ((LBVideoView.this.mLBData == null) || (!(LBVideoView.this.mLBData instanceof Channel)) || (!((Channel)LBVideoView.this.mLBData).isVodVideo())) {
                        if ((!LBTools.isJuTvLiveError_9999(LBVideoView.this.mLBData, paramAnonymousErrorInfo)) && (!LBTools.isJuTvLiveError_9998(LBVideoView.this.mLBData, paramAnonymousErrorInfo)) && (!LBTools.isJuTvWasuLiveError_0205(LBVideoView.this.mLBData, paramAnonymousErrorInfo)))
                        {
                            if ((!LBTools.isJuTvWasuLiveError_NeedCheck(LBVideoView.this.mLBData, paramAnonymousErrorInfo)) && (!isShowNoSpaceDialog()))
                            {
                                // getCurGapError also doubles the gap for the next failure, so
                                // repeated errors back off until playback or a first frame resets
                                // it.
                                int i = LBVideoView.this.getCurGapError();
                                LogUtil.d(TAG, new Object[]{"STATE_ERROR-retry-gap:", Integer.valueOf(i)});
                                LBVideoView.this.prepareEnd(i);
                            }
                        }
                    }
                    break;
                case 5:
                    LogUtil.d(TAG, new Object[]{"STATE_PLAYING-resetCurGapError."});
                    LBVideoView.this.resetCurGapError();
                    if (!(LBVideoView.this.getLBData() instanceof LBSignalData)) {
                        LBVideoView.this.H.removeMessages(2);
                    }
                    break;
                // State 7 ends the current item at once (delay 0). That either retries or lets the
                // base view pick what comes next.
                case 7:
                    LBVideoView.this.prepareEnd(0);
                    break;
            }
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onStateChanged(paramAnonymousIPlayerController, paramAnonymousInt, paramAnonymousErrorInfo);
            }
        }

        private void initExceptionDialog(ErrorInfo paramAnonymousErrorInfo)
        {
            // Error type -16 installs the no-space dialog, and only for an Activity context. Any
            // other state clears the dialog. This runs before the base class handles the state.
            if ((paramAnonymousErrorInfo != null) && (paramAnonymousErrorInfo.type == -16))
            {
                if ((LBVideoView.this.getContext() instanceof Activity))
                {
                    Object localObject = (IExceptionDialog) LBContext.getDataSourceNoEnoughSpaceDialog().getData(LBVideoView.this.getContext());
                    if (localObject != null) {
                        LBVideoView.this.mPlayerCallback.setExceptionDialog((IExceptionDialog)localObject);
                    } else {
                        LogUtil.w(TAG, new Object[]{"no enough space dialog is null"});
                    }
                }
            }
            else if (LBVideoView.this.mPlayerCallback != null) {
                LBVideoView.this.mPlayerCallback.setExceptionDialog(null);
            }
        }

        public void onInfoMessage(IPlayerController paramAnonymousIPlayerController, int paramAnonymousInt, Object paramAnonymousObject)
        {
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onInfoMessage(paramAnonymousIPlayerController, paramAnonymousInt, paramAnonymousObject);
            }
            if (LBVideoView.this.mSignalController != null) {
                LBVideoView.this.mSignalController.onInfoMessage(paramAnonymousInt, paramAnonymousObject);
            }
        }

        public void onPositionChanged(IPlayerController paramAnonymousIPlayerController, int paramAnonymousInt1, int paramAnonymousInt2)
        {
            mPlayerInfo.duration= paramAnonymousInt1;
            mPlayerInfo.position= paramAnonymousInt2;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onPositionChanged(paramAnonymousIPlayerController, paramAnonymousInt1, paramAnonymousInt2);
            }
        }

        public void onBufferingChanged(IPlayerController paramAnonymousIPlayerController, boolean paramAnonymousBoolean, int paramAnonymousInt)
        {
            mPlayerInfo.buffering= paramAnonymousBoolean;
            mPlayerInfo.bufferingPercent= paramAnonymousInt;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onBufferingChanged(paramAnonymousIPlayerController, paramAnonymousBoolean, paramAnonymousInt);
            }
        }

        public void onSeekStateChanged(IPlayerController paramAnonymousIPlayerController, boolean paramAnonymousBoolean)
        {
            mPlayerInfo.seeking= paramAnonymousBoolean;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onSeekStateChanged(paramAnonymousIPlayerController, paramAnonymousBoolean);
            }
        }

        public void onVideoSizeChanged(IPlayerController paramAnonymousIPlayerController, int paramAnonymousInt1, int paramAnonymousInt2)
        {
            mPlayerInfo.videoWidth= paramAnonymousInt1;
            mPlayerInfo.videoHeight= paramAnonymousInt2;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onVideoSizeChanged(paramAnonymousIPlayerController, paramAnonymousInt1, paramAnonymousInt2);
            }
        }

        public void onRatioChanged(IPlayerController paramAnonymousIPlayerController, int paramAnonymousInt)
        {
            mPlayerInfo.ratio= paramAnonymousInt;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onRatioChanged(paramAnonymousIPlayerController, paramAnonymousInt);
            }
        }

        public void onPreviewStateChanged(IPlayerController paramAnonymousIPlayerController, boolean paramAnonymousBoolean, int paramAnonymousInt)
        {
            mPlayerInfo.previewing= paramAnonymousBoolean;
            mPlayerInfo.previewLimit= paramAnonymousInt;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onPreviewStateChanged(paramAnonymousIPlayerController, paramAnonymousBoolean, paramAnonymousInt);
            }
        }

        public void onFirstFrameStart(IPlayerController paramAnonymousIPlayerController, boolean paramAnonymousBoolean)
        {
            mPlayerInfo.firstFrameStart= true;
            mPlayerInfo.firstFrameIsAd= paramAnonymousBoolean;
            LogUtil.d(TAG, new Object[]{"onFirstFrameStart: ", Boolean.valueOf(LBVideoView.this.mScrollState.isScrolling())});
            // A queued visibility change is dropped. The view is shown 300 ms after the first
            // frame unless scrolling.
            LBVideoView.this.H.removeMessages(2);
            if (!LBVideoView.this.mScrollState.isScrolling()) {
                LBVideoView.this.changeVisible(true, 300);
            }
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onFirstFrameStart(paramAnonymousIPlayerController, paramAnonymousBoolean);
            }
            // A first frame resets the error backoff, whether it is an ad or not.
            LogUtil.d(TAG, new Object[]{"onFirstFrameStart-resetCurGapError-ad:", Boolean.valueOf(paramAnonymousBoolean)});
            LBVideoView.this.resetCurGapError();
            if (LBVideoView.this.mLBBaseView != null) {
                LBVideoView.this.mLBBaseView.onFirstFrameStart(paramAnonymousIPlayerController, paramAnonymousBoolean);
            }
        }

        public void onPriceQueryBack(IPlayerController paramAnonymousIPlayerController, int paramAnonymousInt)
        {
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onPriceQueryBack(paramAnonymousIPlayerController, paramAnonymousInt);
            }
        }
    };
    private final ADInfo mADInfo = new ADInfo();
    private IADCallback mADCallback = new SimpleADCallback()
    {
        public void onADInfoUpdated(IADController paramAnonymousIADController, ADInfo paramAnonymousADInfo)
        {
            mADInfo.set(paramAnonymousADInfo);
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onADInfoUpdated(paramAnonymousIADController, paramAnonymousADInfo);
            }
        }

        public void onADPositionChanged(IADController paramAnonymousIADController, int paramAnonymousInt1, int paramAnonymousInt2)
        {
            mADInfo.duration= paramAnonymousInt1;
            mADInfo.position= paramAnonymousInt2;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onADPositionChanged(paramAnonymousIADController, paramAnonymousInt1, paramAnonymousInt2);
            }
        }

        public void onCornerADShown(int paramAnonymousInt, String paramAnonymousString1, String paramAnonymousString2)
        {
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onCornerADShown(paramAnonymousInt, paramAnonymousString1, paramAnonymousString2);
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
        public void onStreamInfoUpdated(IStreamController paramAnonymousIStreamController, List<Stream> paramAnonymousList)
        {
            // The copy is sorted, not the caller's list. Null or empty input clears the stream
            // info.
            ArrayList localArrayList = new ArrayList();
            if ((paramAnonymousList != null) && (paramAnonymousList.size() > 0))
            {
                localArrayList.addAll(paramAnonymousList);
                Collections.sort(localArrayList, new Comparator<Stream>()
                {
                    public int compare(Stream paramAnonymous2Stream1, Stream paramAnonymous2Stream2)
                    {
                        // Sorted ascending by numeric definition. A value that does not parse
                        // makes the pair compare equal. Example: "4", "1", "2" sort to "1", "2",
                        // "4".
                        int i = 0;
                        try
                        {
                            String str1=paramAnonymous2Stream1.definition;
                            String str2=paramAnonymous2Stream2.definition;
                            i=Integer.parseInt(str1)-Integer.parseInt(str2);
                        } catch (Exception e){ }
                        return i;
                    }
                });
            }
            mStreamInfo.clear();
            mStreamInfo.addAll(localArrayList);
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onStreamInfoUpdated(paramAnonymousIStreamController, localArrayList);
            }
        }

        public void onStreamSwitched(IStreamController paramAnonymousIStreamController, Stream paramAnonymousStream)
        {
            mStreamInfo.setSwitched(paramAnonymousStream);
            mPlayerInfo.switching= false;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onStreamSwitched(paramAnonymousIStreamController, paramAnonymousStream);
            }
        }

        public void onStreamSwitching(IStreamController paramAnonymousIStreamController, Stream paramAnonymousStream)
        {
            mStreamInfo.setSwitching(paramAnonymousStream);
            mPlayerInfo.switching= true;
            if (LBVideoView.this.mBusiness != null) {
                LBVideoView.this.mBusiness.onStreamSwitching(paramAnonymousIStreamController, paramAnonymousStream);
            }
        }
    };

    private VoiceAction.IRespondAction mVoiceRespond = new VoiceAction.IRespondAction()
    {
        public boolean respondForwardAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondForwardAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondBackwardAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondBackwardAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondNextEpisodeAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondNextEpisodeAction-message:" + paramAnonymousVoiceMessage + ",mBusiness:" + String.valueOf(LBVideoView.this.mBusiness)});
            // Only an action equal to the resource string for next (or previous) is passed to the
            // business view.
            return (LBVideoView.this.mBusiness == null) || (paramAnonymousVoiceMessage == null) || (!VideoViewResManager.getResources(LBVideoView.this.getContext()).getString(R.string.lib_lb_voice_action_next).equals(paramAnonymousVoiceMessage.getmAction())) ? false : LBVideoView.this.mBusiness.voiceActionNext();
        }

        public boolean respondPreviousEpisodeAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondPreviousEpisodeAction-message:" + paramAnonymousVoiceMessage + ",mBusiness:" + String.valueOf(LBVideoView.this.mBusiness)});
            return (LBVideoView.this.mBusiness == null) || (paramAnonymousVoiceMessage == null) || (!VideoViewResManager.getResources(LBVideoView.this.getContext()).getString(R.string.lib_lb_voice_action_previous).equals(paramAnonymousVoiceMessage.getmAction())) ? false : LBVideoView.this.mBusiness.voiceActionPrevious();
        }

        public boolean respondNextLineAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondNextLineAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondPreviousLineAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondPreviousLineAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondSkipAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondSkipAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondPauseAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondPauseAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondPLayAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondPLayAction-message:" + paramAnonymousVoiceMessage + ",mBusiness:" + String.valueOf(LBVideoView.this.mBusiness)});
            if ((LBVideoView.this.mBusiness != null) && (paramAnonymousVoiceMessage != null)) {
                String str1=paramAnonymousVoiceMessage.getmAction();
                // An action containing this literal is declined. A play by episode index happens
                // only when the keyword is empty.
                if (!TextUtils.isEmpty(str1))
                {
                    String str2 = "音量";
                    if (str1.contains(str2))
                    {
                        return false;
                    }
                }
                if (TextUtils.isEmpty(paramAnonymousVoiceMessage.getmKeyword()))
                {
                    int i = paramAnonymousVoiceMessage.getmEpisodeIndex();
                    return LBVideoView.this.mBusiness.voiceActionPlayByNum(i);
                }
            }
            return false;
        }

        public boolean respondOpenAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondOpenAction-message:" + paramAnonymousVoiceMessage});
            if ((LBVideoView.this.mBusiness != null) && (paramAnonymousVoiceMessage != null)) {
                String str1=paramAnonymousVoiceMessage.getmAction();
                if (!TextUtils.isEmpty(str1))
                {
                    String str2 = "音量";
                    if (str1.contains(str2))
                    {
                        return false;
                    }
                }
                if (TextUtils.isEmpty(paramAnonymousVoiceMessage.getmKeyword()))
                {
                    int i=paramAnonymousVoiceMessage.getmEpisodeIndex();
                    boolean bool = LBVideoView.this.mBusiness.voiceActionPlayByNum(i);
                    return bool;
                }
            }
            return false;
        }

        public boolean respondReturnAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondReturnAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondPurchaseAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondPurchaseAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondInvalidEpisodeAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondInvalidEpisodeAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondLeftAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondLeftAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondRightAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondRightAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondConfirmAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondConfirmAction-message:" + paramAnonymousVoiceMessage + ",mBusiness:" + String.valueOf(LBVideoView.this.mBusiness)});
            return LBVideoView.this.mBusiness == null ? false : LBVideoView.this.mBusiness.voiceActionConfirm();
        }

        public boolean respondMenuAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondMenuAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondPlayOptionAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            return false;
        }

        public boolean respondVoiceSettingAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            return false;
        }

        public boolean respondScreenKeyword(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondScreenKeyword-message:" + paramAnonymousVoiceMessage});
            if ((LBVideoView.this.mBusiness != null) && (paramAnonymousVoiceMessage != null)) {
                String str1=paramAnonymousVoiceMessage.getmAction();
                if (!TextUtils.isEmpty(str1))
                {
                    String str2 = "音量";
                    if (str1.contains(str2))
                    {
                        return false;
                    }
                }
                if (TextUtils.isEmpty(paramAnonymousVoiceMessage.getmKeyword()))
                {
                    int i=paramAnonymousVoiceMessage.getmEpisodeIndex();
                    boolean bool = LBVideoView.this.mBusiness.voiceActionPlayByNum(i);
                    return bool;
                }
            }
            return false;
        }

        public boolean respondNextSongAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondNextSongAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public boolean respondLastSongAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondLastSongAction-message:" + paramAnonymousVoiceMessage});
            return false;
        }

        public List<String> getVoiceEventKeyList()
        {
            LogUtil.d(TAG, new Object[]{"getVoiceEventKeyList-mBusiness:" + String.valueOf(LBVideoView.this.mBusiness)});
            ArrayList localArrayList;
            List localList;
            // The three preset keys always come first, followed by the business view's keys.
            localArrayList=new ArrayList(getVoicePresetKeys());
            if (LBVideoView.this.mBusiness != null)
            {
                localList=LBVideoView.this.mBusiness.getVoiceEventKeyList();
                if (localList != null) {
                    localArrayList.addAll(localList);
                }
            }
            return localArrayList;
        }

        private ArrayList<String> getVoicePresetKeys()
        {
            ArrayList localArrayList = new ArrayList(3);
            Resources localResources = VideoViewResManager.getResources(LBVideoView.this.getContext());
            localArrayList.add(localResources.getString(R.string.lib_lb_voice_quit_player));
            localArrayList.add(localResources.getString(R.string.lib_lb_voice_full_scren));
            localArrayList.add(localResources.getString(R.string.lib_lb_voice_full_scren_2));
            return localArrayList;
        }



        public String getVoiceEventKey()
        {
            LogUtil.d(TAG, new Object[]{"getVoiceEventKey"});
            return null;
        }

        public boolean isCarouselViewFullScreenNotActivity()
        {
            LogUtil.d(TAG, new Object[]{"isCarouselViewFullScreenNotActivity-alwaysFullScreen:" + LBVideoView.this.mConfig.alwaysFullScreen});
            // Always-full-screen mode reports false here.
            if (LBVideoView.this.mConfig.alwaysFullScreen) {
                return false;
            }
            LogUtil.d(TAG, new Object[]{"isCarouselViewFullScreenNotActivity-fullScreen:" + LBVideoView.this.mGlobalState.fullScreen});
            return LBVideoView.this.mGlobalState.fullScreen;
        }

        public boolean respondVoiceEventAction(VoiceMessage paramAnonymousVoiceMessage, android.os.Handler paramAnonymousHandler)
        {
            LogUtil.d(TAG, new Object[]{"respondVoiceEventAction-message:" + paramAnonymousVoiceMessage + ",mBusiness:" + String.valueOf(LBVideoView.this.mBusiness)});
            if ((LBVideoView.this.mBusiness != null) && (paramAnonymousVoiceMessage != null))
            {
                String str1=paramAnonymousVoiceMessage.getmAction();
                String str2=paramAnonymousVoiceMessage.getmKeyword();
                // With an empty action, quit and full-screen keywords are handled here first.
                // Everything else goes to the business view.
                if ((TextUtils.isEmpty(str1)) && (LBVideoView.this.handleRespondVoiceEventAction(str2))) {
                    return true;
                }
                return LBVideoView.this.mBusiness.voiceEventKey(str1, str2);
            }

            return false;
        }
    };


    public LBVideoView(Context paramContext)
    {
        this(paramContext, null);
    }

    public LBVideoView(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    public LBVideoView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        init();
    }

    public LBVideoView(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2)
    {
        super(paramContext, paramAttributeSet, paramInt1, paramInt2);
        init();
    }

    private void init()
    {
        // The view starts unfocusable and only takes focus in full screen.
        setFocusableInner(false);
    }

    private void setFocusableInner(final boolean focusable)
    {
        setFocusable(focusable);
        setFocusableInTouchMode(focusable);
        H.post(new Runnable()
        {
            public void run()
            {
                LogUtil.d(TAG, new Object[]{"setFocusableInner-focusable:", Boolean.valueOf(focusable)});
                // 262144 is FOCUS_AFTER_DESCENDANTS and 393216 is FOCUS_BLOCK_DESCENDANTS. The
                // change is posted, so it applies after the current call returns.
                LBVideoView.this.setDescendantFocusability(focusable ? 262144 : 393216);
            }
        });
    }

    protected void onFinishInflate()
    {
        super.onFinishInflate();



        mVideo = ((RoundHIVideoView)findViewById(R.id.lib_lb_video_view));
        setVideoCallback(mVideo, true);
    }

    private void setVideoCallback(HIVideoView paramHIVideoView, boolean paramBoolean)
    {
        if (paramBoolean)
        {
            paramHIVideoView.setCallback(mPlayerCallback);
            paramHIVideoView.adSetCallback(mADCallback);
            paramHIVideoView.streamSetCallback(mStreamCallback);
        }
        else
        {
            paramHIVideoView.setCallback(null);
            paramHIVideoView.adSetCallback(null);
            paramHIVideoView.streamSetCallback(null);
        }
    }

    /**
     * Callbacks are registered before the async check, so state events can already trigger checks.
     */
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        mAttached= true;
        FloatAdManager localFloatAdManager = FloatAdManager.getInstance(getContext());
        if (localFloatAdManager != null) {
            localFloatAdManager.registerFloatAdListener(mFloatAdListener);
        }
        LBStateManager.watch(getContext(), this);
        checkAllState(false);
        LogUtil.d(TAG, new Object[]{"onAttachedToWindow-context:", getContext()});
    }

    protected void onDetachedFromWindow()
    {
        // mAttached is cleared first, so the synchronous check stops playback. The state manager
        // is unwatched only afterwards.
        super.onDetachedFromWindow();
        mAttached= false;
        FloatAdManager localFloatAdManager=FloatAdManager.getInstance(getContext());
        if (localFloatAdManager != null) {
            localFloatAdManager.unRegisterFloatAdListener(mFloatAdListener);
        }
        checkAllState(true);
        LBStateManager.unwatch(getContext(), this);
        LogUtil.d(TAG, new Object[]{"onDetachedFromWindow-context:", getContext()});
    }

    /**
     * Keys are handled only in full screen. Otherwise every key goes to the normal view hierarchy.
     */
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
    {
        LogUtil.d(TAG, new Object[]{"dispatchKeyEvent: " + paramKeyEvent});
        if (!mGlobalState.isFullScreen())
        {
            LogUtil.w(TAG, new Object[]{"do not handle any key event."});
            return false;
        }
        // While a pause ad is shown, Back is always consumed, and the ad is cancelled on key up.
        if ((paramKeyEvent != null) && (paramKeyEvent.getKeyCode() == 4) && (mVideo != null) && (mVideo.adIsPauseShown()))
        {
            LogUtil.d(TAG, new Object[]{"dispatchKeyEvent-adIsPauseShown"});
            if (paramKeyEvent.getAction() == 1)
            {
                boolean bool = mVideo.adPauseCancel();
                LogUtil.d(TAG, new Object[]{"dispatchKeyEvent-resultAdPauseCancel:" + bool});
            }

            return true;
        }

        // A visible business view gets the first chance at every key.
        if ((mBusiness != null) && (mBusiness.getVisibility() == View.VISIBLE) && (paramKeyEvent != null) && (mBusiness.dispatchKeyEvent(paramKeyEvent)))
        {
            LogUtil.v(TAG, new Object[]{"business view handle the key event."});
            return true;
        }
        if (paramKeyEvent != null) {
            switch (paramKeyEvent.getKeyCode())
            {
                case 4:
                    return handleBack(paramKeyEvent);
                case 23:
                case 66:
                    return handleCenter(paramKeyEvent);
                // Arrow keys are always consumed, including key up, so focus cannot leave full
                // screen.
                case 20:
                case 21:
                case 22:
                case 19:
                    return handleArrows(paramKeyEvent);
                case 82:
                    return handleMenu(paramKeyEvent);
                default:
                    LogUtil.v(TAG, new Object[]{"LBVideoView unhandled the key event."});
                    return false;
            }
        }
        return false;
    }

    private boolean handleBack(KeyEvent paramKeyEvent)
    {
        boolean bool;
        // On key down, Back first tries to skip an ad.
        if (paramKeyEvent.getAction() == 0)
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
        // In always-full-screen mode, Back shows the exit dialog instead of leaving full screen.
        // With the exit dialog disabled, or for product 7 once the dialog has been shown, it
        // returns false so the host handles Back.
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
            // The dialog is created only on key down, for a valid activity, and only when none is
            // open. Both down and up are consumed.
            if ((paramKeyEvent.getAction() == 0) && (LBTools.isValidActivity(getContext())) && (mExitRecoDialog == null))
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

        return handleBack2(paramKeyEvent);
    }

    private boolean handleBack2(KeyEvent paramKeyEvent)
    {
        LogUtil.d(TAG, new Object[]{"handleBack-mBackDownFlag:" + mBackDownFlag + ",action:" + paramKeyEvent.getAction()});
        // Full screen is left on key up only after a key down was seen here. An up whose down went
        // elsewhere is ignored. changeScreen clears the flag.
        if (paramKeyEvent.getAction() == 1)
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

    private boolean handleCenter(KeyEvent paramKeyEvent)
    {
        // On key down, an ad is entered if one accepts it. Otherwise the data's link is opened.
        // Center and Enter are consumed in both directions.
        if (paramKeyEvent.getAction() == 0)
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

    private boolean handleMenu(KeyEvent paramKeyEvent)
    {
        if (paramKeyEvent.getAction() == 0)
        {
            boolean bool = adMenu();
            LogUtil.d(TAG, new Object[]{"handleMenu-resultAdEnter:" + bool});
            if (bool) {
                return true;
            }
        }
        return false;
    }

    private boolean handleArrows(KeyEvent paramKeyEvent)
    {
        if (paramKeyEvent.getAction() == 0) {
            LBTools.handleArrowKeys(mBusiness, paramKeyEvent);
        }
        return true;
    }

    public boolean setLBListener(ILBListener paramILBListener)
    {
        mLBListener= paramILBListener;
        if (mBusiness != null) {
            mBusiness.setLBListener(paramILBListener);
        }
        return true;
    }

    public LBData getLBData()
    {
        return mLBData;
    }

    public void setBusinessCallBack(SimpleBusinessCallBack paramSimpleBusinessCallBack)
    {
        mBusinessCallBack= paramSimpleBusinessCallBack;
        if (mBusiness != null) {
            mBusiness.setBusinessCallBack(paramSimpleBusinessCallBack);
        }
    }

    public void setMyTag(Object paramObject1, Object paramObject2)
    {
        TagMap.put(paramObject1, paramObject2);
    }

    public Object getMyTag(Object paramObject)
    {
        return TagMap.get(paramObject);
    }

    public LBBusinessView getBusinessView()
    {
        return mBusiness;
    }

    public boolean setConfig(LBPlayerConfig paramLBPlayerConfig)
    {
        mConfig.set(paramLBPlayerConfig);
        if (mBusiness != null) {
            mBusiness.setConfig(mConfig);
        }
        // Always-full-screen config switches to full screen immediately.
        if (mConfig.alwaysFullScreen) {
            changeScreen(true);
        }
        return true;
    }

    public boolean setLBLogData(LBLogData paramLBLogData)
    {
        mLBLogData.set(paramLBLogData);
        if (mBusiness != null) {
            mBusiness.setLBLogData(mLBLogData);
        }
        return true;
    }

    public boolean setChannelConfig(ChannelConfig paramChannelConfig)
    {
        // Returns false and pushes nothing when the config is unchanged.
        if ((mChannelConfig != null) && (mChannelConfig.equals(paramChannelConfig))) {
            return false;
        }
        if (mChannelConfig != null) {
            mChannelConfig.set(paramChannelConfig);
        }
        if (mBusiness != null) {
            mBusiness.setChannelConfig(mChannelConfig);
        }
        return true;
    }

    public boolean setLBData(final LBData paramLBData, boolean paramBoolean1)
    {
        TraceUtil.begin("LBVideoView.setLBData");
        try
        {
            LogUtil.i(TAG, new Object[]{"setLBData new:", paramLBData, "pre", mLBData});
            // A channel entrance with this window flag is bound to the channel that was last
            // played.
            if ((paramLBData != null) && (paramLBData.isWindow8004()) && ((paramLBData instanceof Channel)) && (paramLBData.isChannelEntrance()))
            {
                Channel localChannel = LBCategoryManager.getsInstance().getChannelLastPlay();
                ((Channel)paramLBData).setOnlyChannel(localChannel);
            }
            // Background-play data is not reported to the base view as currently playing. A null
            // value is still passed on.
            if ((mLBBaseView != null) && ((paramLBData == null) || (!(paramLBData instanceof BgPlayData)))) {
                mLBBaseView.setCurrentPlaying(paramLBData);
            }
            boolean bool = LBTools.equals(mLBData, paramLBData);
            boolean isBitmap = (paramLBData != null) && (paramLBData.isImage());
            // Scene 19 only skips unchanged data when it is a fitness live image. Other unchanged
            // scene-19 data falls through and is set again.
            if ((paramLBData != null) && (paramLBData.getScene() == 19))
            {
                if ((isFitnessLiveImg(paramLBData)) && (bool))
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

            isChannelDataEquals = false;
            // Same channel in a different category: the player, stream and ad info is kept so the
            // running playback state stays valid.
            if ((mLBData != null) && ((mLBData instanceof Channel)) && (paramLBData != null) && ((paramLBData instanceof Channel)) && (((Channel)mLBData).equals2(paramLBData)))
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
            LogUtil.d(TAG, new Object[]{"setLBData: ", this, ",title:", paramLBData == null ? "null" : paramLBData.getTitle1()});
            mLBData= paramLBData;
            // mLBDataRecord survives a later null setLBData. start() and handleAdFinish use it to
            // restore the data.
            mLBDataRecord= paramLBData;
            onDataSet();
            // A changed item stops a running floating ad of this kind and resets the error
            // backoff.
            if (!bool)
            {
                if (mStart)
                {
                    FloatAdManager localFloatAdManager = FloatAdManager.getInstance(getContext());
                    if ((localFloatAdManager != null) && (localFloatAdManager.isLbFloatAd())) {
                        localFloatAdManager.stopFloatAd("setLBData");
                    }
                }
                LogUtil.d(TAG, new Object[]{"setLBData-resetCurGapError."});
                resetCurGapError();
            }
            // In always-full-screen mode the global current data is left untouched.
            if ((!mConfig.alwaysFullScreen) && (paramLBData != null)) {
                LBDataManager.setCurLBData(paramLBData);
            }
            LBProgramManager.getsInstance().setCurLBData(mLBData);
            if (paramLBData != null)
            {
                if (!(paramLBData instanceof BgPlayData)) {
                    displayHIVideoView(true);
                }
                mVideo.lunch(-1L);
            }
            // The old business view is told to stop before prepareBusinessView may replace it.
            if (mBusiness != null) {
                mBusiness.videoStop(mStart);
            }
            prepareBusinessView(paramLBData);
            // With no business view the data counts as accepted, so its media is still loaded.
            boolean isChecked = mBusiness == null;
            if (!isChecked)
            {
                isChecked = mBusiness.setLBData(paramLBData);
                mBusiness.setLBLogData(mLBLogData);
            }
            // The business view gets videoStart only if it accepted the data and the view is
            // already started.
            if ((mStart) && (isChecked) && (mBusiness != null))
            {
                mBusiness.videoStart(mStart);
                checkStartFloatAd();
            }
            setLBData2(paramLBData, paramBoolean1, isChecked);
            return true;
        }
        finally
        {
            // The trace section is closed on every return path, including the early returns above.
            TraceUtil.end();
        }
    }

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

    private boolean isFitnessLiveImg(LBData paramLBData)
    {
        return (paramLBData != null) && (paramLBData.getScene() == 19) && ((paramLBData instanceof FitnessVideoData)) && (((FitnessVideoData)paramLBData).type == 3);
    }

    private void setLBData2(LBData paramLBData, boolean paramBoolean1, boolean paramBoolean2)
    {
        setHiVideoViewBg(paramLBData);
        if (paramLBData == null)
        {
            setMedia(null, paramBoolean1);
        }
        else if (!paramLBData.isVideo())
        {
            LogUtil.i(TAG, new Object[]{"not a video LBData."});
            setMedia(null, paramBoolean1);
            if (paramLBData.isImage())
            {
                boolean isLowMem = Configurations.isLowMemoryConfiguration();
                // The display length is in seconds. It is raised to at least 4000 ms, or 10000 ms
                // on low-memory configurations. Example: 3 s gives 3000, which becomes 4000 (10000
                // on low memory); 12 s stays 12000.
                int mills = paramLBData.getCaroDisplayLengthTime() * 1000;
                LogUtil.d(TAG, new Object[]{"isLowMemoryConfiguration:", Boolean.valueOf(isLowMem), " ,ctMills:", Integer.valueOf(mills)});
                if (isLowMem) {
                    if (mills < 10000) {
                        mills = 10000;
                    }
                    prepareEnd(mills);
                } else {
                    if (mills < 4000) {
                        mills = 4000;
                    }
                    prepareEnd(mills);
                }
                LogUtil.d(TAG, new Object[]{"current image display end delay"});
            }
        }
        else
        {
            LogUtil.i(TAG, new Object[]{"business checked: ", Boolean.valueOf(paramBoolean2)});
            if (paramBoolean2) {
                setMedia(paramLBData.getMediaInfo(), paramBoolean1);
            } else {
                setMedia(null, paramBoolean1);
            }
        }
    }

    private void setHiVideoViewBg(LBData paramLBData)
    {
        int i = R.color.transparent;
        if ((paramLBData == null) || (paramLBData.getScene() == 21)) {
            i = R.color.transparent;
        } else if (paramLBData.isVideo()) {
            i = R.color.color_black;
        } else if (paramLBData.getScene() == 0) {
            i = R.color.color_black;
        }
        mVideo.setCardBackgroundColor(VideoViewResManager.getResources(getContext()).getColor(i));
        float f = paramLBData == null ? 0.0F : paramLBData.getRadius(getContext());
        LogUtil.d(TAG, new Object[]{"setHiVideoViewBg: ", Float.valueOf(f)});
        mVideo.setRadius(f);
    }

    public boolean setMedia(MediaInfo paramMediaInfo, boolean paramBoolean)
    {
        // Any earlier deferred media message is replaced, so only the latest media from a burst of
        // calls is applied.
        H.removeMessages(3);
        // While the current data is an image, a pending prepare-end message is its display
        // countdown and must survive a media reset.
        if ((mLBData == null) || (!mLBData.isImage())) {
            H.removeMessages(33);
        }
        final HIVideoView localHIVideoView = mVideo;
        // In the deferred path, player callbacks are detached first so events from the outgoing
        // media are not forwarded during the 150 ms wait. The message later calls back here with
        // paramBoolean false, which reattaches them.
        if (paramBoolean)
        {
            setVideoCallback(localHIVideoView, false);
            H.sendMessageDelayed(H.obtainMessage(3, paramMediaInfo), 150L);
            return true;
        }

        if ((paramMediaInfo != null) && (mLBData != null) && ((mLBData instanceof Channel))) {
            paramMediaInfo.isBuy = ((mLBData.isFree()) || (LBChannelBuyManager.getsInstance().isChannelBuied((Channel)mLBData)));
        }
        LogUtil.d(TAG, new Object[]{"isChannelDataEquals:", Boolean.valueOf(isChannelDataEquals)});
        // For the same channel in another category, a null media on both sides means there is
        // nothing to change.
        if ((isChannelDataEquals) && (mMedia == null))
        {
            if (paramMediaInfo == null)
            {
                LogUtil.d(TAG, new Object[]{"mMedia equals media 00 - ", mMedia});
                return false;
            }
        }
        else if ((isChannelDataEquals) && (mMedia.equals(paramMediaInfo)))
        {
            LogUtil.d(TAG, new Object[]{"mMedia equals media 01 - ", mMedia});
            if (mPlayerInfo.firstFrameStart) {
                mPlayerCallback.onFirstFrameStart(mVideo, mPlayerInfo.firstFrameIsAd);
            }
            return false;
        }

        mMedia= paramMediaInfo;
        if ((paramMediaInfo != null) && (mLBData != null)) {
            setMediaParam();
        }
        setVideoCallback(localHIVideoView, true);
        // Drops a queued setMedia2 runnable that has not yet run, so an older media cannot be
        // applied after this one.
        if (mRunnableForSetMedia != null)
        {
            H.removeCallbacks(mRunnableForSetMedia);
            mRunnableForSetMedia = null;
        }
        setMedia2(paramMediaInfo, localHIVideoView);
        return true;
    }

    private void setMedia2(final MediaInfo paramMediaInfo, final HIVideoView paramHIVideoView)
    {
        // The runnable clears its own field after it runs, so setMedia only cancels runnables that
        // are still pending.
        mRunnableForSetMedia=new Runnable()
        {
            public void run()
            {
                paramHIVideoView.setMedia(paramMediaInfo);
                // start() is called only when the view is started and there is media. A null media
                // just unloads the player.
                if ((mStart) && (paramMediaInfo != null)) {
                    paramHIVideoView.start();
                }
                mRunnableForSetMedia = null;
            }
        };
        if ((mLBData != null) && ((mLBData instanceof Channel)) && (((Channel)mLBData).isJuTvHUBEI())) {
            LogUtil.d(TAG, new Object[]{"setMedia-isJuTvHUBEI-need delay."});
            // This channel type needs a 400 ms delay before the media is set. All others are
            // posted to run after the current call returns.
            H.postDelayed(mRunnableForSetMedia, 400L);
        } else {
            H.post(mRunnableForSetMedia);
        }
    }

    private void setMediaParam()
    {
        if ((mLBData instanceof Channel))
        {
            int i = LBDataManager.getUserChooseRatio(((Channel)mLBData).isJuTv());
            String str1 = "";
            // Scene 12 reads the definition from mLBListener, so a listener must be set before
            // media is set for that scene.
            if (mLBData.getScene() == 12) {
                str1 = mLBListener.getDefaultDefinition();
            } else {
                str1 = ((Channel)mLBData).definition;
                // An empty channel definition falls back to the definition the user chose for that
                // vendor.
                if (TextUtils.isEmpty(str1)) {
                    str1 = LBDataManager.getUserChooseDefinition(((Channel)mLBData).vendor);
                }
            }
            LogUtil.i(TAG, new Object[]{"setMedia-ratio:" + i + ",definition:" + str1, " mLBData.getScene() : ", Integer.valueOf(mLBData.getScene())});
            mMedia.ratio= i;
            mMedia.definition= str1;
            setMediaAreaInfo();
        }
    }

    private void setMediaAreaInfo()
    {
        // This method casts mLBData to Channel. Callers reach it only after checking that the data
        // is a Channel.
        if ((mLBData == null) || (!((Channel)mLBData).isJuTv()) || (mMedia == null)) {
            return;
        }
        String str1 = LBSdkConfigManager.getCityCode();
        // A 12-character city code ending in six zeros is cut to its first six characters. For
        // example, "123456000000" becomes "123456". Any other value, including null, is passed on
        // unchanged.
        if ((str1 != null) && (str1.length() == 12)) {
            String str2 = "000000";
            if (str2.equals(str1.substring(str1.length() - 6, str1.length()))) {
                str1 = str1.substring(0, 6);
            }
        }
        LogUtil.i(TAG, new Object[]{"setMedia-areaCode:" + str1});
        mMedia.putExtra("WasuAreaCode", str1);
        mMedia.putExtra("WasuIsPhoneLocal", "true");
        mMedia.putExtra("WasuIsVip", "true");
    }

    public boolean setMediaOuter(MediaInfo paramMediaInfo)
    {
        LogUtil.d(TAG, new Object[]{"setMediaOuter-(media==null):" + (paramMediaInfo == null) + ",mStart:" + mStart + ",(mBusiness==null):" + (mBusiness == null)});
        isChannelDataEquals= false;
        if ((mStart) && (mBusiness != null))
        {
            if (paramMediaInfo == null) {
                mBusiness.videoStop(mStart);
            } else {
                if (paramMediaInfo.equals(mMedia)) {
                    mBusiness.videoStop(mStart);
                }
                mBusiness.videoStart(mStart);
            }
        }
        return setMedia(paramMediaInfo, false);
    }

    public boolean linkTo(LinkData paramLinkData)
    {
        LogUtil.w(TAG, new Object[]{"linkTo: ", this, paramLinkData});
        boolean bool = (mLBData instanceof Channel)
                && (((Channel)mLBData).isJuTv())
                && (LBDataManager.getJuTvCallback() != null) && (LBDataManager.getJuTvCallback().needCheckArea());
        // For this channel type with an area check, the business view handles the link and the
        // call returns false.
        if (bool)
        {
            if ((mBusiness != null) && (paramLinkData != null)) {
                mBusiness.linkTo(paramLinkData.getThirdPackageName());
            }
        }
        else
        {
            if ((paramLinkData == null) || (mLBListener == null)) {
                return false;
            }
            // The placeholder in the ad click path is replaced with the current playback position.
            // The result goes to the temporary click path and the original is kept.
            if (paramLinkData.adContentInfo != null)
            {
                String clickPath = paramLinkData.adContentInfo.getClickPath();
                if ((!TextUtils.isEmpty(clickPath))
                        && (mPlayerInfo != null)
                        && (clickPath.contains(CMP_H5_VIDEO_START_TIME)))
                {
                    String str = clickPath.replace(CMP_H5_VIDEO_START_TIME,
                            String.valueOf(mPlayerInfo.position));
                    paramLinkData.adContentInfo.setTmpClickPath(str);
                }
            }
            // The business view is told about the link only when the listener accepted it.
            if (mLBListener.onLinkTo(getContext(), paramLinkData))
            {
                if (mBusiness != null) {
                    mBusiness.linkTo(paramLinkData.getThirdPackageName());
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

    public boolean changeScreen(boolean paramBoolean)
    {
        // Every screen change clears the pending Back press.
        mBackDownFlag= false;
        LogUtil.w(TAG, new Object[]{"changeScreen: ", this, Boolean.valueOf(paramBoolean), mGlobalState});
        if (getVisibility() != View.VISIBLE)
        {
            LogUtil.e(TAG, new Object[]{"change screen when LBVideoView is not shown."});
            // Entering full screen while hidden makes the view visible at once.
            if (paramBoolean) {
                changeVisible(true, 0);
            }
        }
        // When the state is already reached, full screen only re-requests focus if it was lost.
        if (mGlobalState.fullScreen == paramBoolean)
        {
            if ((paramBoolean) && (!hasFocus()))
            {
                View localView = getRootView().findFocus();
                boolean bool = requestFocus();
                LogUtil.e(TAG, new Object[]{"lost focus when full screen, gain=" + bool + " focused=" + localView});
            }
            return true;
        }
        mGlobalState.fullScreen= paramBoolean;
        if (paramBoolean)
        {
            LogUtil.w(TAG, new Object[]{"small ===> full"});
            // Entering full screen fills the viewport, takes focus and stops any floating ad.
            relayout(LBTools.getViewport(getContext(), null));
            gainFocus();
            FloatAdManager localFloatAdManager = FloatAdManager.getInstance(getContext());
            if (localFloatAdManager != null) {
                localFloatAdManager.stopFloatAd("changeScreen");
            }
        }
        else
        {
            LogUtil.w(TAG, new Object[]{"full ===> small"});
            // Leaving full screen goes back to the freeze rect in freeze mode, otherwise to the
            // stub rect.
            if (mGlobalState.isFreezeMode()) {
                relayout(mGlobalState.freezeRect);
            } else {
                relayout(mStubState.viewRect);
            }
            restoreFocus();
        }
        if (mBusiness != null) {
            mBusiness.changeFullScreen(paramBoolean);
        }
        // The listener is not told about screen changes in always-full-screen mode.
        if ((!mConfig.alwaysFullScreen) && (mLBListener != null)) {
            mLBListener.onScreenChanged(getContext(), paramBoolean);
        }
        return true;
    }

    public boolean changeRatio(int paramInt)
    {
        return Tools.isValidRatio(paramInt) ? mVideo.setRatio(paramInt) : false;
    }

    public boolean changeStream(Stream paramStream)
    {
        return (Tools.isValidStream(paramStream)) && (mVideo.streamSwitch(paramStream));
    }

    public boolean adEnter()
    {
        LogUtil.i(TAG, new Object[]{"adEnter-mADInfo:", mADInfo});
        boolean bool;
        // adEnter acts only outside the ad playback state. adMenu below acts only inside it. Both
        // forward to the player's adEnter.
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

    public boolean setLBBaseView(LBBaseView paramLBBaseView)
    {
        LogUtil.d(TAG, new Object[]{"setLBBaseView-lbBaseView:", paramLBBaseView});
        mLBBaseView= paramLBBaseView;
        return true;
    }

    public boolean displayHIVideoView(boolean paramBoolean)
    {
        if (mVideo == null) {
            return false;
        }
        if (paramBoolean) {
            mVideo.setAlpha(1.0F);
        } else {
            mVideo.setAlpha(0.0F);
        }
        return true;
    }

    public void release()
    {
        // Only the child is removed. mVideo still references the player.
        if (mVideo != null) {
            removeView(mVideo);
        }
    }

    public void onActivityDestroy()
    {
        // Drops every pending message and posted runnable, including deferred media.
        H.removeCallbacksAndMessages(null);
    }

    public VoiceAction.IRespondAction getRespondAction()
    {
        LogUtil.d(TAG, new Object[]{"getRespondAction-mVoiceRespond:" + mVoiceRespond});
        return mVoiceRespond;
    }

    private void checkStartFloatAd()
    {
        LogUtil.d(TAG, new Object[]{"checkStartFloatAd-mStart:", Boolean.valueOf(mStart), ", fullScreen:", Boolean.valueOf(mGlobalState.fullScreen)});
        if (this.mGlobalState.fullScreen) {
            return;
        }
        // No floating ad starts in full screen or within 6000 ms (AdPlayDuration) after the last
        // one finished.
        if (SystemClock.elapsedRealtime() - mAdJustPlayedTime < 6000L)
        {
            LogUtil.d(TAG, new Object[]{"checkStartFloatAd-ad just played."});
            return;
        }

        String str="";
        if ((mLBData != null) && (mLBData.getAdData() != null) && (mLBData.getAdData().isFloatAd()))
        {
            FloatAdManager localFloatAdManager = FloatAdManager.getInstance(getContext());
            str = mLBData.getAdData().adFloatId;
            if (localFloatAdManager != null) {
                localFloatAdManager.playFloatAd(str, true);
            }
        }
    }

    private void gainFocus()
    {
        // A focused list item is replaced by its parent, so focus can later return to the
        // container.
        View v=getRootView().findFocus();
        if ((v instanceof LBListItemView)) {
            v=(View)v.getParent();
        }
        checkFocusView(v);
        // The old focus is recorded before this view becomes focusable. A weak reference avoids
        // keeping a detached view alive.
        mOldFocusedView=new WeakReference(v);
        setFocusableInner(true);
        // The descendant focusability change is posted, so this requestFocus runs before children
        // can take focus.
        boolean r=requestFocus();
        LogUtil.d(TAG, new Object[]{"gain focus, result: " + r});
        LBViewManager.saveContentFocusability(getContext(), this);
    }

    private void restoreFocus()
    {
        LBViewManager.restoreContentFocusability(getContext(), this);
        View v=null;
        if (mOldFocusedView!=null){
            v=(View)mOldFocusedView.get();
        }
        boolean r=false;
        // The old view is refocused only if it is still shown and the stub does not take focus
        // itself.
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

    private boolean checkFocusView(View paramView)
    {
        // true only for a non-null view that is currently shown.
        if (paramView == null)
        {
            LogUtil.d(TAG, new Object[]{"old focus is null."});
            return false;
        }
        if (!paramView.isShown())
        {
            LogUtil.d(TAG, new Object[]{"old focus is not shown: " + paramView});
            return false;
        }

        int[] arrayOfInt = new int[2];
        paramView.getLocationOnScreen(arrayOfInt);
        LogUtil.d(TAG, new Object[]{"old focus: " + paramView + " x=" + arrayOfInt[0] + " y=" + arrayOfInt[1] + " w=" + paramView.getWidth() + " y=" + paramView.getHeight()});
        return true;
    }

    private void prepareBusinessView(LBData paramLBData)
    {
        // The business view is reused when its scene matches. Otherwise it is replaced. A null
        // business view is kept when no view exists for the scene.
        LBBusinessView mNew=mBusiness;
        if (paramLBData == null)
        {
            if (mNew != null) {
                removeBusiness(mNew);
            }
            mBusiness = null;
            return;
        }

        int i = paramLBData.getScene();
        if (mNew == null)
        {
            mNew=LBViewManager.createLBBusinessView(getContext(), i);
            if (mNew != null) {
                addBusiness(mNew);
            } else {
                LogUtil.w(TAG, new Object[]{"no business view for scene: " + i});
            }
        }
        else if (mNew.getScene() != paramLBData.getScene())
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

    private void addBusiness(LBBusinessView paramLBBusinessView)
    {
        paramLBBusinessView.setBigText(mStubState.isBigText);
        paramLBBusinessView.setFocusOnStubView(mStubFocused);
        paramLBBusinessView.setPlayer(this);
        paramLBBusinessView.setLBListener(mLBListener);
        paramLBBusinessView.setBusinessCallBack(mBusinessCallBack);
        paramLBBusinessView.setConfig(mConfig);
        paramLBBusinessView.changeFullScreen(mGlobalState.fullScreen);
        paramLBBusinessView.onNetConnetect(mGlobalState.netConnected);
        paramLBBusinessView.setChannelConfig(mChannelConfig);
        // Inserted at child index 1 (INDEX_BUSINESS), directly after the first child, and filling
        // the parent.
        addView(paramLBBusinessView, 1, LAYOUT_PARAMS);
        LogUtil.d(TAG, new Object[]{"add new business: " + paramLBBusinessView});
    }

    private void removeBusiness(LBBusinessView paramLBBusinessView)
    {
        LogUtil.d(TAG, new Object[]{"remove old business: " + paramLBBusinessView});
        // Removed without requesting a layout. All references back to this view are then cleared.
        removeViewInLayout(paramLBBusinessView);
        paramLBBusinessView.setPlayer(null);
        paramLBBusinessView.setLBListener(null);
        paramLBBusinessView.setBusinessCallBack(null);
        paramLBBusinessView.setLBLogData(null);
        paramLBBusinessView.setChannelConfig(null);
        paramLBBusinessView.setConfig(null);
    }

    private boolean start()
    {
        LBData localLBData;
        LogUtil.w(TAG, new Object[]{"start-mStart:", Boolean.valueOf(mStart), ", (mMedia==null):", Boolean.valueOf(mMedia == null), ", (mBusiness==null):", Boolean.valueOf(mBusiness == null)});
        // On the first start, the business view is started if there is media. Otherwise the
        // recorded background-play data is restored, and that restore runs before mStart is set.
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
                    localLBData = mLBDataRecord;
                    if ((localLBData != null) && ((localLBData instanceof BgPlayData)))
                    {
                        setLBData(localLBData, false);
                    }
                }
                checkStartFloatAd();
            }
        }
        mStart= true;

        // This data type starts the player even without media.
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

    private boolean pause()
    {
        return (mStart) && (mMedia != null) && (mVideo.pause());
    }

    private boolean stop(int paramInt)
    {
        LogUtil.w(TAG, new Object[]{"stop: ", this, paramInt});
        LogUtil.d(TAG, new Object[]{"stop-mStart:", Boolean.valueOf(mStart), "mBusiness:", mBusiness});
        boolean bool;
        if (mStart)
        {
            // After mBusiness was cleared by a null setLBData, the recorded business view still
            // gets its videoStop, once.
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
        H.removeMessages(33);
        // Playing media (state 5) is paused before it is stopped.
        if (mPlayerInfo.state == 5) {
            pause();
        }
        mStart= false;
        // The cached info is reset here because a stopped player may not report state 1.
        mPlayerInfo.reset();
        mADInfo.reset();
        mStreamInfo.reset();
        bool = mVideo.stop(paramInt);
        return bool;
    }

    private boolean retry()
    {
        LogUtil.w(TAG, new Object[]{"retry: ", this});
        H.removeMessages(33);
        HIVideoView localHIVideoView=mVideo;
        if ((mLBData == null) || (!(mLBData instanceof Channel)) || (!((Channel)mLBData).isJuTv()))
        {
            // All other data uses the player's own retry.
            return localHIVideoView.retry();
        }

        // For this channel type a retry reloads the media: it clears it, refreshes the area extras
        // and purchase flag, then sets mMedia again. A null mMedia leaves the player unloaded. The
        // call always reports success.
        localHIVideoView.setMedia(null);
        setMediaAreaInfo();
        boolean isBuy = false;
        if ((mMedia != null) && (mLBData != null) && ((mLBData instanceof Channel))) {
            isBuy = (mLBData.isFree()) || (LBChannelBuyManager.getsInstance().isChannelBuied((Channel)mLBData));
            mMedia.isBuy = isBuy;
        }
        localHIVideoView.setMedia(mMedia);
        boolean result = true;
        return result;
    }

    private boolean relayout(Rect paramRect)
    {
        LogUtil.i(TAG, new Object[]{"relayout: ", this, paramRect, mTempRect});
        mTempRect.set(paramRect);
        changeLocationAndSize(paramRect);
        return true;
    }

    private boolean changeVisible(boolean paramBoolean, int paramInt)
    {
        boolean bool1=mScrollState.isScrolling();
        LogUtil.d(TAG, new Object[]{"changeVisible-isScrolling:", Boolean.valueOf(bool1), ", delay:", Integer.valueOf(paramInt), Boolean.valueOf(paramBoolean)});
        // A delay only takes effect while the stub is scrolling. Otherwise visibility changes at
        // once. A pending change to the opposite value is dropped, and a pending change to the
        // same value keeps its original deadline instead of being pushed back.
        if ((paramInt > 0) && (bool1))
        {
            // Boolean.valueOf returns the shared TRUE/FALSE instances, so the obj match in
            // removeMessages/hasMessages, which compares by identity, finds messages queued by
            // earlier calls.
            H.removeMessages(2, Boolean.valueOf(!paramBoolean));
            if (!H.hasMessages(2, Boolean.valueOf(paramBoolean)))
            {
                H.sendMessageDelayed(H.obtainMessage(2, Boolean.valueOf(paramBoolean)), paramInt);
                return true;
            }
            return true;
        }
        LogUtil.d(TAG, new Object[]{"changeVisible: ", this, Boolean.valueOf(paramBoolean)});
        // An immediate change cancels any queued visibility change, so a late message cannot undo
        // it.
        H.removeMessages(2);
        setVisibility(!paramBoolean ? 4 : 0);
        if (mSignalController != null) {
            mSignalController.onChangeVisible();
        }
        return true;
    }

    private boolean isSameLocation()
    {
        // Without a base view the stub counts as not moved, so nothing is treated as scrolling.
        if (mLBBaseView == null) {
            return true;
        }
        LogUtil.d(TAG, new Object[]{"isSameLocation: "});
        return mStubState.viewRect.equals(mLBBaseView.getStubRect());
    }

    /**
     * A state that turns off triggers an immediate check (stop now). A state that turns on waits
     * for the async check. Repeated values are ignored.
     */
    public final void onGlobalAutoPlayStateChanged(boolean paramBoolean)
    {
        if (mGlobalState.globalAutoPlay != paramBoolean)
        {
            mGlobalState.globalAutoPlay = paramBoolean;
            checkAllState(!paramBoolean);
        }
    }

    public final void onGlobalLauncherReadyChanged(boolean paramBoolean)
    {
        if (mGlobalState.launcherReady != paramBoolean)
        {
            mGlobalState.launcherReady = paramBoolean;
            checkAllState(!paramBoolean);
        }
    }

    public void onPowerStateChanged(boolean paramBoolean)
    {
        if (mGlobalState.powerOn != paramBoolean)
        {
            mGlobalState.powerOn = paramBoolean;
            checkAllState(!paramBoolean);
        }
    }

    public void onAndroidSourceShown(boolean paramBoolean)
    {
        if (mGlobalState.sourceShown != paramBoolean)
        {
            mGlobalState.sourceShown = paramBoolean;
            checkAllState(!paramBoolean);
        }
    }

    /**
     * Here the sense is reversed: the start of rotation stops playback at once, and the end is
     * checked asynchronously.
     */
    public void onTvRotateStart(boolean paramBoolean)
    {
        if (mGlobalState.tvRotating != paramBoolean)
        {
            mGlobalState.tvRotating = paramBoolean;
            checkAllState(paramBoolean);
        }
    }

    public void onSettingChange(boolean paramBoolean)
    {
        if ((paramBoolean) && (mBusiness != null)) {
            mBusiness.showOrHideMenu(false);
        }
    }

    /**
     * true forces the stop path through checkAllState2(true). false re-checks asynchronously.
     */
    public void onSiloChanged(boolean paramBoolean)
    {
        if (paramBoolean) {
            checkAllState2(true);
        } else {
            checkAllState(false);
        }
    }

    public void onAppSwitched(boolean paramBoolean)
    {
        if (paramBoolean) {
            checkAllState2(true);
        } else {
            checkAllState(false);
        }
    }

    public void onNetConnected(boolean paramBoolean)
    {
        if (mGlobalState.netConnected != paramBoolean)
        {
            mGlobalState.netConnected = paramBoolean;
            if (mBusiness != null) {
                mBusiness.onNetConnetect(paramBoolean);
            }
            checkAllState(!paramBoolean);
        }
    }

    public void onActivityShown(boolean paramBoolean)
    {
        if (mGlobalState.activityShown != paramBoolean)
        {
            mGlobalState.activityShown= paramBoolean;
            // Hiding checks synchronously. Showing uses the forced async check and shows loading
            // until a first frame arrives.
            if (!paramBoolean)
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
     * Releases the player and drops the base view, listener and all global and stub state. The
     * view needs new state before it plays again.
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

    public void onFreezeChanged(boolean paramBoolean, Rect paramRect)
    {
        // Leaving freeze mode also drops the base view and the log data.
        mStubState.reset();
        if (!paramBoolean)
        {
            mLBLogData.reset();
            mLBBaseView = null;
        }
        // A null rect means the full viewport when freezing, and an empty rect when unfreezing.
        if (paramRect == null) {
            paramRect = paramBoolean ? LBTools.getViewport(getContext(), null) : new Rect();
        }
        // Nothing happens unless the freeze mode or its rect actually changed.
        boolean bool = (mGlobalState.freezeMode != paramBoolean) || (!mGlobalState.freezeRect.equals(paramRect));
        LogUtil.d(TAG, new Object[]{"onFreezeChanged-freeze:", Boolean.valueOf(paramBoolean), ", rect:", paramRect, Boolean.valueOf(bool)});
        if (bool)
        {
            mGlobalState.freezeMode = paramBoolean;
            mGlobalState.freezeRect.set(paramRect);
            if (paramBoolean)
            {
                H.removeMessages(1);
                // When freezing without data, the base view's data is adopted before the check is
                // scheduled.
                if (mLBData == null) {
                    if (mLBBaseView != null)
                    {
                        LBData localLBData = mLBBaseView.getData();
                        if (localLBData != null) {
                            setLBData(localLBData, false);
                        }
                    }
                }
                checkAllStateAsync(mLBData);
            }
            else
            {
                stop(0);
                setLBLogData(null);
            }
        }
    }

    private void checkAllStateAsync(LBData<?> paramLBData)
    {
        // A data videoDelay of zero or less falls back to the default check delay.
        int i = paramLBData != null ? paramLBData.videoDelay : 0;
        if (i <= 0)
        {
            checkAllStateAsync();
        }
        else
        {
            LogUtil.d(TAG, new Object[]{"checkAllStateAsync-delayMillis:", Integer.valueOf(i), paramLBData.getClass().getSimpleName()});
            checkAllStateAsync(i);
        }
    }

    public boolean onScrollChanged()
    {
        // Scroll handling is skipped in full screen.
        GlobalState g=mGlobalState;
        if ((mConfig.alwaysFullScreen) || (g.isFullScreen())) {
            return false;
        }

        // A new scroll detection hides and pauses playback, except in freeze mode.
        if (mScrollState.needPause())
        {
            if (!mGlobalState.freezeMode) {
                changeVisible(false, 0);
            }
            if ((mPlayerInfo.state == 5) && (!mGlobalState.freezeMode)) {
                pause();
            }
        }
        // One settle runnable is armed 1200 ms after scrolling starts and runs a synchronous
        // check. Later scrolls do not re-arm it while it is still set.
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
        // Each scroll also pushes back the async check, so that check fires only after scrolling
        // has stopped for the delay.
        checkAllState(false);
        return true;
    }

    public boolean onViewPortChanged()
    {
        GlobalState localGlobalState = mGlobalState;
        LogUtil.d(TAG, new Object[]{"onViewPortChanged-global:", localGlobalState});
        if (localGlobalState.isFreezeMode()) {
            return false;
        }
        if (localGlobalState.isFullScreen()) {
            return false;
        }
        // Any state other than 6 is paused before the view is hidden.
        if (mPlayerInfo.state != 6) {
            pause();
        }
        changeVisible(false, 0);
        return true;
    }

    public boolean onTabChanged(int paramInt1, int paramInt2)
    {
        GlobalState localGlobalState = mGlobalState;
        LogUtil.d(TAG, new Object[]{"onTabChanged-oldTab:" + paramInt1 + ",newTab:" + paramInt2 + ",global:" + localGlobalState});
        // The record is cleared so a later start() or ad finish does not bring back data from the
        // old tab.
        mLBDataRecord= null;
        // In full screen a tab change only leaves full screen. In the small view, an actual tab
        // switch pauses, hides and re-checks, and the same tab does nothing.
        if (!localGlobalState.isFullScreen())
        {
            if (paramInt2 != paramInt1)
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

    public boolean forceCheckState()
    {
        LogUtil.d(TAG, new Object[]{"forceCheckState"});
        GlobalState localGlobalState=mGlobalState;

        // Not applied in freeze or full screen. Otherwise the view is hidden and the player
        // stopped before the re-check.
        if (localGlobalState.isFreezeMode()) {
            return false;
        }
        if (!localGlobalState.isFullScreen())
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

    public void onLBBaseViewChanged(LBBaseView paramLBBaseView, StubState paramStubState)
    {
        LogUtil.d(TAG, new Object[]{"onLBBaseViewChanged:", paramLBBaseView, paramStubState});
        mStubState.set(paramStubState);
        if (mBusiness != null) {
            mBusiness.setBigText(mStubState.isBigText);
        }
        // A shown stub becomes the active base view, and its focus, log data and channel config
        // are pushed before the async check.
        if (paramStubState.isShown())
        {
            mLBBaseView= paramLBBaseView;
            onStubFocusChanged(paramLBBaseView.getStubFocused());
            setLBLogData(paramStubState.logData);
            setChannelConfig(paramStubState.channelConfig);
            checkAllStateAsync(mLBData);
        }
        else if (!mGlobalState.fullScreen)
        {
            // notCheckState only hides the view and keeps the data. The flag is cleared at the
            // end, so it applies to this one call.
            if (mStubState.notCheckState)
            {
                changeVisible(false, 0);
            }
            else {
                // Another stub hiding does not detach the current base view. The data is still
                // cleared and playback stopped synchronously.
                if (paramLBBaseView == mLBBaseView) {
                    mLBBaseView = null;
                }
                onStubFocusChanged(false);
                setLBData(null, false);
                setLBLogData(null);
                setChannelConfig(null);
                checkAllState(true);
            }
        }

        // The flag is consumed by every call, shown or not.
        mStubState.notCheckState = false;
    }

    public boolean onStubFocusChanged(boolean paramBoolean)
    {
        mStubFocused= paramBoolean;
        if (mBusiness != null) {
            mBusiness.setFocusOnStubView(paramBoolean);
        }
        return true;
    }

    private void changeLocationAndSize(Rect paramRect)
    {
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(paramRect.width(), paramRect.height());
        localLayoutParams.leftMargin = paramRect.left;
        localLayoutParams.topMargin = paramRect.top;
        mVideo.resize(this, localLayoutParams);
    }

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
        H.removeMessages(2);
        changeVisible(true, 300);
    }

    private void prepareInvisible()
    {
        // Never hides in full screen.
        if (!mGlobalState.isFullScreen()) {
            changeVisible(false, 0);
        }
    }

    private void checkAllState(boolean paramBoolean)
    {
        if (paramBoolean) {
            checkAllState();
        } else {
            checkAllStateAsync();
        }
    }

    /**
     * Uses the base view's delay, or 650 ms (DELAY_CHECK_STATE) without one.
     */
    private void checkAllStateAsync()
    {
        checkAllStateAsync(getVideoDelay());
    }

    private int getVideoDelay()
    {
        return mLBBaseView != null ? mLBBaseView.getVideoDelay() : 650;
    }

    /**
     * Each call replaces the pending check and any queued visibility change, so a burst of
     * triggers produces one check after the last one.
     */
    private void checkAllStateAsync(long paramLong)
    {
        H.removeMessages(2);
        H.removeMessages(1);
        H.sendEmptyMessageDelayed(1, paramLong);
    }

    /**
     * This uses its own message id, so other async checks (which remove message 1) cannot cancel
     * it.
     */
    private boolean checkAllStateAsyncForce()
    {
        H.removeMessages(4);
        H.sendEmptyMessageDelayed(4, getVideoDelay());
        return true;
    }

    private void checkAllState()
    {
        checkAllState2(false);
    }

    private void checkAllState2(boolean paramBoolean)
    {
        // Pending checks, visibility changes and the scroll settle runnable are cancelled, and
        // scroll tracking starts fresh before the state is evaluated.
        H.removeMessages(2);
        H.removeMessages(1);
        H.removeCallbacks(mRunnableForScrollChanged);
        mScrollState.reset();
        // A forced check always leaves full screen (unless always-full-screen), stops and hides.
        if (paramBoolean)
        {
            if ((!mConfig.alwaysFullScreen) && (mGlobalState.fullScreen)) {
                changeScreen(false);
            }
            stop(0);
            prepareInvisible();
            return;
        }
        // The gates run in order: detached, floating ad playing, auto play off, not visible,
        // freeze mode, stub hidden. The first one that matches stops playback and hides the view.
        if (!mAttached)
        {
            stop(0);
            prepareInvisible();
            return;
        }

        FloatAdManager localFloatAdManager = FloatAdManager.getInstance(getContext());
        if ((localFloatAdManager != null) && (localFloatAdManager.isFloatAdPlaying()))
        {
            LogUtil.w(TAG, new Object[]{"check all state-isFloatAdPlaying."});
            stop(0);
            prepareInvisible();
            return;
        }
        GlobalState localGlobalState=mGlobalState;
        StubState localStubState=mStubState;
        LogUtil.i(TAG, new Object[]{"check all state: ", localGlobalState, localStubState});
        // Always-full-screen playback ignores the global auto play switch.
        if ((!mConfig.alwaysFullScreen) && (!localGlobalState.globalAutoPlay))
        {
            stop(0);
            prepareInvisible();
            return;
        }

        boolean isNotLauncher=mConfig.isNotLauncher;
        if (!localGlobalState.isVisible(isNotLauncher))
        {
            stop(0);
            prepareInvisible();
            return;
        }

        // Freeze mode plays in the freeze rect and skips the stub visibility check.
        if (localGlobalState.isFreezeMode())
        {
            relayout(localGlobalState.freezeRect);
            handleNetDisconnectState(localGlobalState);
            return;
        }
        if (!localStubState.isShown())
        {
            stop(0);
            prepareInvisible();
            return;
        }

        // In full screen the layout from changeScreen is kept.
        if (!localGlobalState.isFullScreen()) {
            relayout(localStubState.viewRect);
        }
        handleNetDisconnectState(localGlobalState);
    }

    private void handleNetDisconnectState(GlobalState paramGlobalState)
    {
        // Data that supports offline play starts regardless of the network.
        if ((mLBData != null) && (mLBData.supportOffline()))
        {
            LogUtil.i(TAG, new Object[]{"handleNetDisconnectState: supportOffline"});
            start();
            prepareVisible();
        }
        else if (!paramGlobalState.isNetConnected())
        {
            stop(0);
            // When disconnected, playback stops. The view stays visible only if the business view
            // can show a disconnected state.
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

    private void prepareEnd(int paramInt)
    {
        // A positive delay only schedules message 33, which calls back here with 0. Any earlier
        // schedule is replaced.
        H.removeMessages(33);
        if (paramInt > 0)
        {
            H.sendEmptyMessageDelayed(33, paramInt);
            return;
        }

        LBData dataCurr=mLBData;
        GlobalState g=mGlobalState;
        // Ending an item does nothing unless the view is started.
        if (!mStart) {
            return;
        }
        // Without a base view the same item is retried. Otherwise the base view decides what to
        // play next.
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

    final class ScrollState
    {
        boolean scrolling;
        long lastCheckTime;

        ScrollState(){}

        boolean needPause()
        {
            return checkScrolling() == 1;
        }

        boolean isScrolling()
        {
            int i = checkScrolling();
            return (i == 0) || (i == 1);
        }

        /**
         * Returns 0, 1 or 2. The value 1 means scrolling was just detected (a pause is needed), 0
         * means still scrolling inside the 120 ms window, and 2 means not scrolling or in freeze
         * mode. While scrolling, the location is re-sampled at most once per 120 ms, so
         * needPause() is true again after each re-sample that still finds the stub moved.
         */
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
            // Freeze mode always reports 2, so a frozen player is never paused or hidden by scroll
            // detection.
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

        void reset()
        {
            scrolling=false;
            lastCheckTime=0;
        }
    }

    /**
     * Runs on the main looper and holds the view weakly. Messages that arrive after the view was
     * collected are dropped.
     */
    public static final class Handler
            extends android.os.Handler
    {
        private final WeakReference<LBVideoView> reference;

        public Handler(LBVideoView paramLBVideoView){
            super(Looper.getMainLooper());
            reference = new WeakReference(paramLBVideoView);
        }

        public LBVideoView getLBVideoView(){
            return (LBVideoView)reference.get();
        }

        public void dispatchMessage(Message paramMessage){
            LBVideoView v=getLBVideoView();
            if (v==null) return;
            switch (paramMessage.what){
                case MSG_CHECK_STATE:{
                    v.checkAllState();
                    break;
                }
                case MSG_CHANGE_VISIBLE:{
                    boolean bool=(Boolean)paramMessage.obj;
                    v.changeVisible(bool, 0);
                    break;
                }
                case MSG_SET_MEDIA:{
                    MediaInfo mediaInfo=(MediaInfo)paramMessage.obj;
                    v.setMedia(mediaInfo, false);
                    break;
                }
                // This has the same effect as MSG_CHECK_STATE, but under its own id so
                // removeMessages(1) does not cancel it.
                case MSG_CHECK_STATE_FORCE:{
                    v.checkAllState();
                    break;
                }
                case MSG_PREPARE_END:{
                    v.prepareEnd(0);
                    break;
                }
                default:
                    super.dispatchMessage(paramMessage);
            }
        }
    }
    /**
     * Holds the view weakly, so an open dialog does not keep it alive.
     */
    static class ExitRecoDialogListener implements ExitRecoDialog.Listener{
        private final WeakReference<LBVideoView> reference;

        public ExitRecoDialogListener(LBVideoView paramLBVideoView)
        {
            reference = new WeakReference(paramLBVideoView);
        }

        public LBVideoView getLBVideoView()
        {
            return (LBVideoView)reference.get();
        }

        public void onDismiss(DialogInterface paramDialogInterface)
        {
            // Clearing the field lets the next Back press create a new dialog.
            LogUtil.d(TAG, new Object[]{"onDismiss"});
            LBVideoView lbVideoView=getLBVideoView();
            if (lbVideoView==null) {
                return;
            }
            lbVideoView.resetExitRecoDialog();
        }

        public void erdBtnExit()
        {
            LogUtil.d(TAG, new Object[]{"erdBtnExit"});
            LBVideoView localLBVideoView=getLBVideoView();
            if (localLBVideoView==null) {
                return;
            }
            localLBVideoView.dismissExitRecoDialog();
            if (localLBVideoView.mVideo!=null){
                localLBVideoView.mVideo.stop();
            }
            // A non-Activity context throws, and the error is only logged.
            try{
                Context cxt=localLBVideoView.getContext();
                ((Activity)cxt).finish();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        public void erdBtnReplay()
        {
            LogUtil.d(TAG, new Object[]{"erdBtnReplay"});
        }

        public void itemClick(ExitRecoItemData paramExitRecoItemData, LinkData paramLinkData)
        {
            LBVideoView localLBVideoView=getLBVideoView();
            LogUtil.i(TAG, new Object[]{"itemClick: linkData: ", paramLinkData, " itemData: ", paramExitRecoItemData});

            if (localLBVideoView==null) {
                return;
            }
            if ((paramLinkData == null) || (localLBVideoView.mLBListener == null)) {
                return;
            }
            LogInfo localLogInfo = new LogInfo();
            // Tags the link with a fixed element id before handing it to the listener.
            localLogInfo.elementid="yxbRetainRecContent_ele";
            paramLinkData.logInfo=localLogInfo;
            localLBVideoView.mLBListener.onLinkTo(localLBVideoView.getContext(), paramLinkData);
        }

        public void jumpPayPage()
        {
            LBVideoView localLBVideoView=getLBVideoView();
            if (localLBVideoView==null) {
                return;
            }
            LBBusinessView localLBBusinessView=localLBVideoView.getBusinessView();
            if (localLBBusinessView != null) {
                localLBBusinessView.jumpPayPage();
            }
        }
    }


    private void resetExitRecoDialog(){
        // The listener is detached so the dismissed dialog no longer reaches this view.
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

    private void handleAdFinish(){
        // The finish time feeds the 6000 ms guard in checkStartFloatAd. The recorded data is
        // restored before the re-check.
        mAdJustPlayedTime=SystemClock.elapsedRealtime();
        setLBData(mLBDataRecord, false);
        checkAllStateAsync();
    }

    private final int DELAY_PREPARE_END_ERROR=500;
    private final int MAX_GAP_ERROR=30000;
    private int mCurGapError=DELAY_PREPARE_END_ERROR;

    private int getCurGapError(){
        // Exponential backoff for error retries: it returns the current gap and then doubles it,
        // capped at 30000 ms. From a reset the gaps run 500, 1000, 2000, 4000, 8000, 16000, 30000,
        // 30000, and so on (32000 is clamped to 30000).
        int gap=mCurGapError;
        mCurGapError=mCurGapError*2;
        if (mCurGapError>MAX_GAP_ERROR) mCurGapError=MAX_GAP_ERROR;
        return gap;
    }
    /**
     * Called on playback start, on the first frame and on a data change, so the next error again
     * waits only 500 ms.
     */
    private void resetCurGapError(){
        mCurGapError=DELAY_PREPARE_END_ERROR;
    }

    private boolean handleRespondVoiceEventAction(String paramString){
        String quit_player = VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_voice_quit_player);
        if (quit_player.equals(paramString)){
            // Quit acts only in full screen. In always-full-screen mode it closes the dialog and
            // finishes the activity, and returns false when the context cannot be finished as an
            // Activity. Otherwise it leaves full screen.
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
        if (full_scren.equals(paramString)||
                full_scren_2.equals(paramString)){
            // Full-screen voice keys act only for click action 3.
            if ((mLBData!=null)&&(mLBData.getClickAction()==3)){
                LogUtil.d(TAG, new Object[]{"respondVoiceEventAction-CLICK_ACTION_FULLSCREEN."});
                return changeScreen(true);
            }
            LogUtil.d(TAG, new Object[]{"respondVoiceEventAction-not CLICK_ACTION_FULLSCREEN."});
            return false;
        }


        return false;
    }

    public Handler getH(){ return H; }


}
