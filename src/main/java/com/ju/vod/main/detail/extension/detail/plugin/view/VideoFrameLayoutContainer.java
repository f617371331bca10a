package com.ju.vod.main.detail.extension.detail.plugin.view;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.player.bean.PlayHistoryTipInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.view.dialog.JuCommonDialog;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.resolution.DolbyResolutionTipsManager;
import com.ju.vod.component.seekbar.RecFunctionManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.manage.AccountCountDownTimer;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.AiotVoiceReceiver;
import com.ju.vod.main.utils.AiotVoiceUtils;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.ClipVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;
import com.ju.vod.main.utils.SharedBDUtils;
import java.util.List;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ju.middleware.ui.playbottomview.view.InteractQRView;
import com.ju.middleware.ui.playbottomview.view.ScreenFullLowerKeyDialog;
import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.uilib.widget.ToastHelper;
import java.util.ArrayList;
import java.util.Iterator;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.vod.main.detail.extension.mediaplayer.util.TimeProcessor;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.main.utils.ScreenFullBottomUtil;
import com.ju.video.play.model.StarInfoPosition;
import android.os.SystemClock;
import com.ju.feedback.toast.JuToast;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.video.util.SystemTime;
import com.ju.vod.utils.VodPointControlUtils;
import android.view.MotionEvent;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.play.model.ADInfo;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.utils.VodLogReporterV2;
import android.app.Activity;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.video.play.model.Stream;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.main.detail.extension.detail.manager.SmartImageManager;
import com.ju.vod.main.detail.extension.detail.videodetail.PlayerBasicUtil;
import com.ju.vod.main.detail.focus.ui.detail.view.PayMiddlePageDialog;
import com.ju.vod.main.utils.PlayRelateUtils;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.utils.ResourceUtils;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.main.utils.ScreenPointUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.data.social.VideoPlaySpeedData;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.vod.main.detail.manage.AccountRestrictTipManager;
import java.util.Arrays;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.player.video.kuran.KuranPlayInfo;
import com.ju.middleware.ui.utils.BottomReportUtil;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.vod.main.utils.VodUtils;
import android.content.Intent;
import com.fenmevik.tv.common.ConfigOptionManager;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.loginfo.juui_unifiedapp.VoiceControlLogInfo;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.video.play.model.StarInfo;
import com.ju.vod.main.detail.manage.RelayServiceManager;
import com.ju.vod.utils.VodLogReportUtils;
import java.util.Collections;
import org.json.JSONException;
import org.json.JSONObject;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.loginfo.juui_unifiedapp.VoicePlaybackControlLogInfo;
import com.ju.middleware.ui.player.interfaces.PlayerConstant;
import com.ju.middleware.ui.uitemplate.util.UtilTools;
import com.ju.lib.datareportV2.api.IReportApi;
import com.ju.middleware.ui.playbottomview.bean.PlaySetDataInfo;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.interfaces.ISeekPreviewController;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.vod.main.utils.DetailVipDataUtils;
import org.greenrobot.eventbus.EventBus;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import com.ju.lib.voiceinteraction.logic.VoiceParamBean;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.model.MediaInfo;
import com.ju.vod.main.detail.manage.RightsManage;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.search.entity.JuAppInfo;
import com.ju.component.sport.api.ISportApi;
import com.ju.component.sport.api.ISportRecomApi;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.playbottomview.bean.BottomContentDetail;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.uilib.animation.AnimationUtils;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.common.detail.PackageSelectJumpUtil;
import com.ju.vod.common.detail.SysParamsManager;
import com.ju.vod.main.detail.extension.thirdparty.VodExternalPlayerManager;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.manage.PictureInPictureModelManager;
import com.ju.vod.main.detail.vod.bean.ContentDetail;
import com.ju.vod.main.detail.widget.sportdetail.view.SportDetailSeriesSelectorView;
import java.io.Serializable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import com.ju.component.fitness.api.IFitnessApi;
import com.ju.vod.VodApiImp;
import com.ju.vod.main.detail.extension.detail.plugin.VideoPlayEvent;
import com.ju.vod.main.utils.ViewUtils;
import java.util.HashMap;

public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback,
        VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable, PlayerVideoView.ShelterPicCallBack,
        BottomGetDataListener, BottomItemClickListener,
        BottomSportListener, IPlayerRightsReportCallBack, View.OnTouchListener, VodPlayCallBack,
        ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {

    private static final String TAG = "VideoFrameLayoutContainer2";

    /**
     * UI messages of this container, all on the main looper. Messages arriving after
     * onParentDestroy are dropped. Codes this switch does not name go to handleMessageTwo.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mParentDestory) {
                return;
            }
            switch (msg.what) {
                case 1://隐藏浮层
                    hideOverlay(false);
                    break;
                case 3://快进快退按键抬起后执行seek
                    if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
                        startSeek(mPlayerUiTemplate.mFullPlayerLayout.getSeektoTime());
                    }
                    resetSeekStatus();
                    break;
                case 6:
                    hideFullScreenTip();
                    break;
                case MSG_HIDE_LOWER_MESSAGE:
                    dismissLowerClarityDialog();
                    break;
                case 12:
                    checkHeaderTipIfNeedShow();
                    break;
                case 13:
                    hideBottomMenuView();
                    break;
                case 21:
                    dismissMenu();
                    break;
                case 23:
                    handlePlayHistoryTip(msg);
                    break;
                case 25:
                    hideNoSkipTipView();
                    break;
                case 27:
                    chargeIsNeedShow1080Tips();
                    break;
                case 28:
                    showAndQuitPipTip();
                    break;
                case 29:
                    if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
                        mPlayerUiTemplate.mFullPlayerLayout.quitPipTipData();
                    }
                    break;
                default:
                    handleMessageTwo(msg);
                    break;
            }
        }
    };

    /**
     * Answers the header tips from the detail presenter's restriction manager and the playing
     * video.
     */
    private PlayerVipAdHeaderView.HeaderTipListener mTipListener = new PlayerVipAdHeaderView.HeaderTipListener() {
        @Override
        public boolean supportCrossVip() {
            return isSupportCrossVip();
        }

        @Override
        public boolean isSinglePay() {
            return isSingleDetail();
        }

        @Override
        public boolean isAdPlaying() {
            return VideoFrameLayoutContainer.this.isAdPlaying();
        }

        @Override
        public boolean isCrossLicense() {
            return isCrossLicenseVideo();
        }

        @Override
        public boolean isRestrictStatus() {
            AccountRestrictTipManager manager = getAccountRestrictTipManager();
            return manager != null && manager.isRestricted();
        }

        @Override
        public boolean getRestrictStatus(int tipType) {
            return VideoFrameLayoutContainer.this.getRestrictStatus(tipType);
        }

        @Override
        public IAccountRestrictService.RestrictPrompt getRestrictPrompt() {
            return VideoFrameLayoutContainer.this.getRestrictPrompt();
        }

        @Override
        public boolean hasChangedVideo() {
            AccountRestrictTipManager manager = getAccountRestrictTipManager();
            return manager != null && manager.hasChangedVideo();
        }

        @Override
        public void reportShowLog() {
            AccountRestrictTipManager manager = getAccountRestrictTipManager();
            if (manager != null) {
                manager.reportShowLog();
            }
        }
    };

    /**
     * Voice broadcasts are answered like the matching voice commands.
     */
    private final AiotVoiceReceiver.IAiotVoiceEvent mAiotVoiceEvent = new AiotVoiceReceiver.IAiotVoiceEvent() {
        @Override
        public void play() {
            respondPLayAction(AiotVoiceUtils.getPalyVoiceMessage(), mHandler);
        }

        @Override
        public void pause() {
            respondPauseAction(AiotVoiceUtils.getPauseVoiceMessage(), mHandler);
        }

        @Override
        public void fastback(int offset) {
            respondBackwardAction(AiotVoiceUtils.getRewindVoiceMessage(offset), mHandler);
        }

        @Override
        public void fastforward(int offset) {
            respondForwardAction(AiotVoiceUtils.getForwardVoiceMessage(offset), mHandler);
        }

        @Override
        public void speed(float times) {
            LogUtil.i(TAG, "aiot speed not handled by the detail player, times=", times);
        }
    };

    /**
     * Hands the series view's questions and events to the series listener of the detail page.
     */
    private SeriesViewListener mSeriesViewListener = new SeriesViewListener() {
        @Override
        public SeriesVideoBean getSeriesVideoBean(int type) {
            return mVideoSeriesListener != null ? mVideoSeriesListener.getSeriesVideoBean(type) : null;
        }

        @Override
        public String getProductCode() {
            return VideoFrameLayoutContainer.this.getProductCode();
        }

        @Override
        public boolean isDetailBuyed() {
            return mVideoSeriesListener != null && mVideoSeriesListener.isDetailBuyed();
        }

        @Override
        public boolean isFullScreen() {
            return VideoFrameLayoutContainer.this.isFullScreen();
        }

        @Override
        public void changeToFullScreenPlay(int sourcePosition) {
            if (mVideoSeriesListener != null) {
                mVideoSeriesListener.changeToFullScreenPlay(sourcePosition);
            }
        }

        @Override
        public void changeToFullScreenPlay() {
            if (mVideoSeriesListener != null) {
                mVideoSeriesListener.changeToFullScreenPlay();
            }
        }

        @Override
        public void onSeriesItemClick(int position, boolean isDownMode) {
            if (mVideoSeriesListener != null) {
                mVideoSeriesListener.onSeriesItemClick(position, isDownMode, false);
            }
        }

        @Override
        public void reportBtnEventWithColumn(String albumName, String seriesName, String index, boolean isWatchMovie) {
            if (mVideoSeriesListener != null) {
                mVideoSeriesListener.reportBtnEventWithColumn(albumName, seriesName, index, isWatchMovie);
            }
        }

        @Override
        public boolean isDialogShowing() {
            return VideoFrameLayoutContainer.this.isDialogShowing(false);
        }

        @Override
        public void reportTencentDetailLog(String type) {
            if (mVideoSeriesListener != null) {
                mVideoSeriesListener.reportTencentDetailLog(type);
            }
        }

        @Override
        public void setPlayingClipVideo(boolean isPlayingClipVideo) {
            if (mVideoSeriesListener != null) {
                mVideoSeriesListener.setPlayingClipVideo(isPlayingClipVideo);
            }
        }

        @Override
        public void onSeriesItemSelected(int position) {
            if (mVideoSeriesListener != null) {
                mVideoSeriesListener.onSeriesItemSelected(position);
            }
        }
    };

    /**
     * Hands the clip view's questions and events to the series listener of the detail page.
     */
    private ClipViewListener mClipViewListener = new ClipViewListener() {
        @Override
        public void changeToFullScreenPlay() {
            if (mVideoSeriesListener != null) {
                mVideoSeriesListener.changeToFullScreenPlay();
            }
        }

        @Override
        public boolean isDetailBuyed() {
            return mVideoSeriesListener != null && mVideoSeriesListener.isDetailBuyed();
        }

        @Override
        public void startLoadClipMoreData(int currentPage) {
            if (mVideoSeriesListener != null) {
                mVideoSeriesListener.startLoadClipMoreData(currentPage);
            }
        }

        @Override
        public String getProductCode() {
            return VideoFrameLayoutContainer.this.getProductCode();
        }

        @Override
        public boolean isPlayingClipVideo() {
            return mVideoSeriesListener != null && mVideoSeriesListener.isPlayingClipVideo();
        }

        @Override
        public ClipVideoBean getClipVideoBean(int index) {
            return mVideoSeriesListener != null ? mVideoSeriesListener.getClipVideoBean(index) : null;
        }

        @Override
        public void onSeriesItemClick(int entityId, boolean isSelect) {
            if (mVideoSeriesListener != null) {
                mVideoSeriesListener.onSeriesItemClick(entityId, isSelect, true);
            }
        }

        @Override
        public void setPlayingClipVideo(boolean isPlayingClipVideo) {
            if (mVideoSeriesListener != null) {
                mVideoSeriesListener.setPlayingClipVideo(isPlayingClipVideo);
            }
        }

        @Override
        public void reportBtnEventWithColumn(String column, String eventcode, String entityId, boolean needSrc) {
            if (mVideoSeriesListener != null) {
                mVideoSeriesListener.reportBtnEventWithColumn(column, eventcode, entityId, needSrc);
            }
        }
    };

    private AccountRestrictTipManager getAccountRestrictTipManager() {
        return mDetailPresenter != null ? mDetailPresenter.getAccountRestrictTipManager() : null;
    }

    /**
     * Cross-VIP support comes from the sport detail data; other details report none.
     */
    private boolean isSupportCrossVip() {
        return mIsportDetailPresenter != null && mIsportDetailPresenter.isSupportCrossVip();
    }

    public void setSport(boolean isSport) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setSport(isSport);
        }
    }

    /**
     * Full-size, centered params. The object is static and shared by every instance, so it must
     * not be modified.
     */
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

    protected PlayerUiTemplate mPlayerUiTemplate;

    private VideoItemDataListener mItemDataListener;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;
    private JuCommonDialog mLowerClarityDialog;
    private AccountCountDownTimer mAccountCountDownTimer;
    private PlayHistoryToastHelper mPlayHistoryToastHelper;
    private Dialog mTipDialog;
    private AiotVoiceReceiver mAiotVoiceReceiver;
    private VideoSeriesListener mVideoSeriesListener;
    private DolbyResolutionTipsManager mDolbyTipsManager;

    /**
     * Drops any pending message 8 once the dialog closes, so that message is not handled after the
     * dialog is gone.
     */
    private final DialogInterface.OnDismissListener mDialogMissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (mHandler != null) {
                mHandler.removeMessages(8);
            }
        }
    };

    /**
     * 语音指令转交给当前容器处理
     */
    private VoiceAction.RespondAction mRespondActionImpl = new VoiceAction.RespondAction() {
        @Override
        public boolean respondNextEpisodeAction(VoiceMessage message, Handler handler) {
            return VideoFrameLayoutContainer.this.respondNextEpisodeAction(message, handler);
        }

        @Override
        public boolean respondForwardAction(VoiceMessage message, Handler handler) {
            return VideoFrameLayoutContainer.this.respondForwardAction(message, handler);
        }

        @Override
        public boolean respondBackwardAction(VoiceMessage message, Handler handler) {
            return VideoFrameLayoutContainer.this.respondBackwardAction(message, handler);
        }

        @Override
        public boolean respondSkipAction(VoiceMessage message, Handler handler) {
            return VideoFrameLayoutContainer.this.respondSkipAction(message, handler);
        }

        @Override
        public boolean respondPauseAction(VoiceMessage message, Handler handler) {
            return VideoFrameLayoutContainer.this.respondPauseAction(message, handler);
        }

        @Override
        public boolean respondPLayAction(VoiceMessage message, Handler handler) {
            return VideoFrameLayoutContainer.this.respondPLayAction(message, handler);
        }

        @Override
        public boolean respondVoiceEventAction(VoiceMessage message, Handler handler) {
            return VideoFrameLayoutContainer.this.respondVoiceEventAction(message, handler);
        }

        @Override
        public boolean respondPlayOptionAction(VoiceMessage message, Handler handler) {
            return VideoFrameLayoutContainer.this.respondPlayOptionAction(message, handler);
        }

        @Override
        public List<String> getVoiceEventKeyList() {
            return VideoFrameLayoutContainer.this.getVoiceEventKeyList();
        }
    };

    private RecFunctionManager.RecFunctionDataListener mRecFunctionDataListener = new RecFunctionManager.RecFunctionDataListener() {
        @Override
        public List<Integer> getBottomIds() {
            // The bottom function manager reads its tab ids from this container.
            return getBottomTabIds();
        }

        /**
         * 根据杜比画质的HDR类型返回对应标题
         */
        @Override
        public String getDolbyPicTitle() {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null && videoView.getPlayInfo() != null
                    && videoView.getPlayInfo().getDolbyPicInfo() != null) {
                int hdrType = videoView.getPlayInfo().getDolbyPicInfo().getHdrType();
                // Types 1, 2 and 3 each pick one of the three Dolby picture strings. Any other
                // type, or missing play or Dolby info, yields an empty title.
                if (hdrType == 1) {
                    return JuApplication.sContext.getResources().getString(R.string.vod_imp_resolution_pic_dolby_version);
                }
                if (hdrType == 2) {
                    return JuApplication.sContext.getResources().getString(R.string.vod_imp_resolution_pic_dolby_HDR);
                }
                if (hdrType == 3) {
                    return JuApplication.sContext.getResources().getString(R.string.vod_imp_resolution_pic_dolby_SDR);
                }
            }
            return "";
        }

        /**
         * 杜比全景声优先于杜比音效
         */
        @Override
        public String getDolbyAudioTitle() {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null && videoView.getPlayInfo() != null) {
                BasePlayInfo playInfo = videoView.getPlayInfo();
                boolean supportDolbyAudio = playInfo.isSupportDolbyAudio();
                // Atoms is checked first, so when both flags are set only the Atoms title is
                // returned.
                if (playInfo.isSupportDolbyAtoms()) {
                    return JuApplication.sContext.getString(R.string.vod_imp_resolution_dolby_atoms);
                }
                if (supportDolbyAudio) {
                    return JuApplication.sContext.getString(R.string.vod_imp_resolution_dolby_audio);
                }
            }
            return "";
        }

        @Override
        public boolean isDetailBuyed() {
            // Without a series listener, the detail is treated as not bought.
            if (mVideoSeriesListener != null) {
                return mVideoSeriesListener.isDetailBuyed();
            }
            return false;
        }
    };

    public VideoFrameLayoutContainer(Context context) {
        this(context, null);
    }

    public VideoFrameLayoutContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews runs after all field initializers, so the listener fields used inside it are
     * already set.
     */
    public VideoFrameLayoutContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setItemDataListener(VideoItemDataListener itemDataListener) {
        this.mItemDataListener = itemDataListener;
    }

    public void setDetailPresenter(ContentDetailContract.IBaseDetailPresenter detailPresenter) {
        this.mDetailPresenter = detailPresenter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Teardown order: clear the XDR state and overlay flag, release the template, then drop
        // every pending handler message. This also ends the 500 ms message 7 loop, which would
        // otherwise keep re-posting itself after detach.
        refreshXDRState(0);
        hasShowOverlay = false;
        mPlayerUiTemplate.releaseRes();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // Each dialog field is nulled only if the dialog was showing. If dismissing throws, both
        // fields are still nulled, so a later detach never touches them again.
        try {
            if (mTipDialog != null && mTipDialog.isShowing()) {
                mTipDialog.dismiss();
                mTipDialog = null;
            }

            if (mLowerClarityDialog != null && mLowerClarityDialog.isShowing()) {
                mLowerClarityDialog.safeDismiss();
                mLowerClarityDialog = null;
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "onDetachedFromWindow e:", e);
            mTipDialog = null;
            mLowerClarityDialog = null;
        }

        // This is the only unregister call site. Registration happens only in initViews, which
        // only the constructor calls, so a view that is re-attached after detach no longer
        // receives the voice broadcasts.
        unRegisterAiotVoiceReceiver();
    }

    private boolean isXDROpen = false;
    private boolean hasShowOverlay = false;

    private void handleMessageTwo(Message msg) {
        switch (msg.what) {
            case 7://刷新网速显示
                updateCenterNetSpeedText();
                // Removing before re-posting keeps at most one message 7 pending, so the speed
                // text refreshes every 500 ms instead of in stacked bursts.
                if (mHandler.hasMessages(7)) {
                    mHandler.removeMessages(7);
                }
                mHandler.sendEmptyMessageDelayed(7, 500);
                break;
            case 20:
                showVipEnjoyTip();
                break;
            case 22:
                dismissTipDialog();
                break;
            default:
                LogUtil.e(TAG, "Unknown case:", msg.what);
                break;
        }
    }

    /**
     * 获取预览内容的参数
     * @return 预览内容的参数
     */
    public String getPreviewContentParams(){
        // Returns an empty string when no template exists.
        if(mPlayerUiTemplate != null){
            return mPlayerUiTemplate.getPreviewContentParams();
        }
        return "";
    }

    public String getAdContentParams() {
        if (mPlayerUiTemplate != null) {
            return mPlayerUiTemplate.getAdContentParams();
        }
        return "";
    }

    public View getFullPlayerLayout() {
        if (mPlayerUiTemplate != null) {
            return mPlayerUiTemplate.mFullPlayerLayout;
        }
        return null;
    }

    private void showAndQuitPipTip() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null && isFullScreen()) {
            mPlayerUiTemplate.mFullPlayerLayout.updatePipTipData();
            //5秒后自动隐藏画中画提示
            if (mHandler.hasMessages(29)) {
                mHandler.removeMessages(29);
            }
            mHandler.sendEmptyMessageDelayed(29, 5000);
        }
    }

    /**
     * 历史提示观看控制
     */
    private void handlePlayHistoryTip(Message msg) {
        // History tips are suppressed during seek preview and while the UI is quitting, even when
        // a valid message arrives.
        if (isSeekPreviewing()) {
            LogUtil.i(TAG, "MSG_UI_TOAST_HISTORY isSeekPreviewing: true,do nothing.");
            return;
        }
        if(isUiQuiting()){
            LogUtil.i(TAG, "MSG_UI_TOAST_HISTORY isUiQuiting,do nothing.");
            return;
        }
        if(null==msg||null==msg.obj){
            return;
        }
        // msg.obj must be an Integer holding the history position, arg2 the tip type and arg1 the
        // duration. Any other obj type is ignored, and arg1 is only logged.
        if (msg.obj instanceof Integer) {
            int tipDuration = msg.arg1;
            int tipType = msg.arg2;
            int historyPosition = (int) msg.obj;
            LogUtil.i(TAG, "handlePlayHistoryTip historyPosition:", historyPosition, "tipType:", tipType, "tipDuration:", tipDuration);
            // The OK-to-start flag is set before the toast is shown, so the flag is already in
            // place when the toast appears.
            setPustOkToStart(tipType);
            if(mPlayHistoryToastHelper != null){
                mPlayHistoryToastHelper.showToast(tipType,historyPosition);
            }
        }
    }

    /**
     * 设置按确定继续观看标识
     * @param tipType 提示类型
     */
    private void setPustOkToStart(int tipType) {
        // Only tip type 1 sets the flag. Other types leave any earlier value as it was.
        if (tipType == 1) {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null && videoView.getPlayHistoryTipInfo() != null) {
                videoView.getPlayHistoryTipInfo().pushOkToStart = true;
            }
        }
    }

    /**
     * 播放历史提示相关的数据重置为初始值
     */
    private void resetPlayHistoryTipData() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            if (mPlayHistoryToastHelper != null) {
                mPlayHistoryToastHelper.clearTips();
            }
            PlayHistoryTipInfo playHistoryTipInfo = videoView.getPlayHistoryTipInfo();
            if (playHistoryTipInfo != null) {
                playHistoryTipInfo.reset();
                LogUtil.i(TAG, "MSG_UI_TOAST_HISTORT, reset playHistoryTipInfo");
            }
        }
    }

    /**
     * 取消历史播放提示
     */
    private void cancelPlayHistoryTip(KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // ENTER, PLAY_PAUSE and DPAD_CENTER keep the history tip alive so OK can resume from
            // it. Any other key-down clears the toast and resets the tip info. Key-up events are
            // ignored.
            boolean isOkPlay = keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
            if (!isOkPlay) {
                resetPlayHistoryTipData();
            }
        }
    }

    /**
     * 取消杜比提示
     */
    private void cancelDolbyTip(KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // Only UP, DOWN and MENU key-downs clear the Dolby tips. mDolbyTipsManager is created
            // last in initViews, hence the null check.
            boolean canCancel = keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode ==
                    KeyEvent.KEYCODE_MENU;
            if (mDolbyTipsManager != null && canCancel) {
                mDolbyTipsManager.clearTips();
            }
        }
    }

    private void initFullScreenTipView(Context context) {
        LogUtil.i(TAG, "initFullScreenTipView() mFullPlayerView != null = ");
        if(mPlayerUiTemplate == null){
            return;
        }
        // Builds the full-screen template and passes this container as the bottom listener and the
        // data and click callbacks. Returns early when the template is absent.
        mPlayerUiTemplate.initPlayerUiTemplate(StatusManager.ScreenStatus.FULL_SCREEN);
        mPlayerUiTemplate.setVodBottomListener(this);
        mPlayerUiTemplate.updateData(mSeekPreviewInfo,this,this);
    }

    private void initViews(Context context) {
        mPlayerUiTemplate = new PlayerUiTemplate(context);
        if (mAccountCountDownTimer == null) {
            mAccountCountDownTimer = new AccountCountDownTimer();
        }
        mPlayerUiTemplate.setTipListener(mTipListener);
        mPlayerUiTemplate.setAccountCountDownTimer(mAccountCountDownTimer);
        mPlayerUiTemplate.setVodVideoViewListener(this);
        // The template is created here before any other call, so later null checks in this method
        // always pass.
        addView(mPlayerUiTemplate, LAYOUT_PARAMS);
        updatePlayerUiTemplate(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN,
                    StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
        }
        updatePlayRightTip(null);
        hidePlayNextSeriesTip();
        LogUtil.i(TAG, "initViews() mPlayerUiTemplate=", mPlayerUiTemplate);
        setOnTouchListener(this);

        initGestureDetector(context);

        // Message 14 is posted 3 seconds out and message 24 immediately. Removing each first
        // leaves exactly one of each pending.
        if (mHandler != null) {
            mHandler.removeMessages(14);
            mHandler.sendEmptyMessageDelayed(14, 3 * 1000);
        }

        if (mHandler != null) {
            mHandler.removeMessages(24);
            mHandler.sendEmptyMessage(24);
        }

        initBottomRecFunction();

        initPlayHistoryToastHelper();

        // register AIOT voice broadcast
        registerAiotVoiceReceiver();
        // Clears the stored record each time a container is built.
        SharedBDUtils.getInstance().removeRecored();

        LogUtil.i(TAG, "isXDROpen=", isXDROpen);

        mDolbyTipsManager = new DolbyResolutionTipsManager();
    }

    /**
     * 更新中间网速界面
     */
    public void updateCenterNetSpeedText() {
        // The speed text is left unchanged while quitting or while the plugin progress is shown.
        if (!isUiQuiting() && !mShowPluginProgress) {
            mPlayerUiTemplate.updateCenterNetSpeedText();
        } else {
            LogUtil.i(TAG, "updateCenterNetSpeedText isUiQuiting or ShowPluginProgress,do nothing.");
        }
    }

    /**
     * 根据当前屏幕状态，显示对应的进度界面
     */
    public void showCenterProgress() {
        LogUtil.i(TAG, "showCenterProgress");
        if (!isUiQuiting() && !mShowPluginProgress) {
            if (mPlayerUiTemplate != null) {
                mPlayerUiTemplate.showCenterProgress();
            }
            // Starts the message 7 refresh loop only if it is not already pending, so repeated
            // show calls do not multiply the refresh rate.
            if (!mHandler.hasMessages(7)) {
                mHandler.sendEmptyMessage(7);
            }
        } else {
            LogUtil.i(TAG, "showCenterProgress isUiQuiting,do nothing.");
        }
    }

    public void hideCenterProgress() {
        LogUtil.i(TAG, "hideCenterProgress");
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideCenterProgress(isShowDownKeyTip);
        }
        hideCenterMainTitle();
        // Stops the speed refresh loop that showCenterProgress started.
        if (mHandler.hasMessages(7)) {
            mHandler.removeMessages(7);
        }
    }

    /**
     * 刷新播放暂停状态
     * @param visible 可见性
     */
    public void showSeekBarPauseIcon(final boolean visible) {
        if(mPlayerUiTemplate != null){
            mPlayerUiTemplate.showSeekBarPauseIcon(visible);
        }
    }

    /**
     * 显示小屏封面
     */
    public void showPlayerCover() {
        if(mPlayerUiTemplate != null){
            mPlayerUiTemplate.showSmallPlayerCover();
        }
    }

    /**
     * 显示全屏封面
     */
    public void showFullPlayerCover() {
        if(mPlayerUiTemplate != null){
            mPlayerUiTemplate.showFullPlayerCover();
        }
    }

    public void hideCenterMainTitle() {
        if(mPlayerUiTemplate != null){
            mPlayerUiTemplate.hideCenterMainTitle(isShowDownKeyTip);
        }
    }

    protected void updatePlayerUiTemplate(StatusManager.ScreenStatus status) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.updatePlayerUiTemplate(status);
        }
    }

    private void registerAiotVoiceReceiver() {
        try {
            LogUtil.i(TAG, "registerAiotVoiceReceiver()");
            // Unregistering a receiver that is not registered throws IllegalArgumentException. The
            // catch here only logs it.
            unRegisterAiotVoiceReceiver();
            mAiotVoiceReceiver = new AiotVoiceReceiver();
            mAiotVoiceReceiver.setAiotVoiceEvent(mAiotVoiceEvent);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.zalmevik.video.play");
            intentFilter.addAction("com.zalmevik.video.pause");
            intentFilter.addAction("com.zalmevik.video.fastback");
            intentFilter.addAction("com.zalmevik.video.fastforward");
            intentFilter.addAction("com.zalmevik.video.speed");
            getContext().registerReceiver(mAiotVoiceReceiver, intentFilter);
        } catch (Exception e) {
            LogUtil.i(TAG, "registerAiotVoiceReceiver e:", e);
        }
    }

    private void unRegisterAiotVoiceReceiver() {
        try {
            LogUtil.i(TAG, "unRegisterAiotVoiceReceiver()");
            if (mAiotVoiceReceiver != null) {
                getContext().unregisterReceiver(mAiotVoiceReceiver);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "unRegisterAiotVoiceReceiver e:", e);
        }
    }

    private void initMiniViews() {
        // The next-series tip is hidden before the template switches to the mini layout.
        hidePlayNextSeriesTip();
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.initPlayerUiTemplate(StatusManager.ScreenStatus.MINI_SCREEN);
        }
    }

    private void setCenterBottomSeriesTipVisibile(int visibility) {
        if(mPlayerUiTemplate != null){
            mPlayerUiTemplate.setCenterBottomSeriesTipVisibile(visibility);
        }
    }
    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;
    private ToastHelper mAutoDolbyVisionToast;
    private TextView mSkipADTip;

    private boolean mHasRelatedRecommendTab;
    private boolean mHasPlaylistTab;

    private PlayerMenuView mFullScreeBottomMaskView;
    private ScreenFullLowerKeyDialog mOldFullScreeBottomMaskView;
    private final List<ScreenFullLowerKeyDialog> mOldDialogList = new ArrayList<>();
    private boolean mHasShowHistoryTip = false;  // 条件允许，播放历史，视客tip只显示一次
    private boolean isSwitchStreamPlay = false;//当前是否是清晰度切换

    private PlayNextSeriesTipView mPlayNextSeriesTipView;

    private InteractQRView mInteractQRView;
    private boolean isShowAccountRestrictView;
    /**
     * This runs at most until mAutoDolbyVisionToast exists. A tip is only allowed after the first
     * frame, outside ads, and not during a definition switch. A history tip takes priority. The
     * VIP tip is shown only if no history tip has been shown before in this container.
     */
    private void configurationPlayTip() {
        if (mAutoDolbyVisionToast != null || getVideoView() == null) {
            return;
        }
        boolean canShowTips = false;
        PlayerVideoView playerVideoView = getVideoView();
        //当视频没有变换且不是广告的情况下，弹出视频开始播放吐司
        if (!playerVideoView.isAdPlaying()
                    && playerVideoView.isFirstFrameStarted() && !isSwitchStreamPlay) { //清晰度切换不检查弹出tip
            canShowTips = true;
         }

        PlayHistoryTipInfo tipInfo = playerVideoView.getPlayHistoryTipInfo();
        boolean needShowPlayHistoryTips = (tipInfo != null && (tipInfo.skipHeader || tipInfo.seekToHistory));

        LogUtil.i(TAG, "configurationPlayTip canShowTips:", canShowTips,
                "needShowPlayHistoryTips:", needShowPlayHistoryTips, "mHasShowHistoryTip:", mHasShowHistoryTip,
                "--isSwitchStreamPlay : ", isSwitchStreamPlay);
        if (canShowTips) {
            if (needShowPlayHistoryTips) {
                showPlayHistoryTips(tipInfo);
                // This latches for the container's lifetime, so showVipEnjoyTip is not offered
                // after any history tip.
                mHasShowHistoryTip = true;
            } else if (!mHasShowHistoryTip) {
                showVipEnjoyTip();
            }
        }
    }

    /**
     * The history tip is shown only for a seek to a saved position. When skipHeader is set,
     * showType stays -1 and no message is sent, but both flags are still cleared below.
     */
    private void showPlayHistoryTips(PlayHistoryTipInfo info) {
        boolean needShowPlayHistoryTips = (info != null && (info.skipHeader || info.seekToHistory));
        //显示历史播放记录，片头跳过提示
        if (!needShowPlayHistoryTips) {
            return;
        }
        // showType -1: nothing is shown
        int showType = -1;
        int historyPosition = 0;
        if (!info.skipHeader) {
            historyPosition = info.seekToHistoryPosition;
            boolean isFull = isFullScreen();

            LogUtil.i(TAG, "historyPosition:", historyPosition, "isFullScreen():", isFull);
            if (historyPosition <= 0) {
                showType = 3;
            } else {
                showType = isFull ? 1 : 2;
            }
        }
        int showTime = 2000;
        if (showType == 1) {
            showTime = 3500;
        }
        //重置，防止一直跳
        info.seekToHistory = false;
        info.skipHeader = false;
        if (showType != -1) {
            // Only the latest history tip stays queued. An earlier pending message 23 is dropped,
            // so two tips never show back to back.
            if (mHandler.hasMessages(23)) {
                mHandler.removeMessages(23);
            }
            // Message 23 carries arg1 = display time in ms, arg2 = showType and obj = the boxed
            // history position. For example, a full-screen resume at 90000 gives (3500, 1, 90000).
            // A resume at position 0 or below gives showType 3 with 2000 ms.
            Message msg = mHandler.obtainMessage(23, showTime,
                    showType, historyPosition);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 隐藏顶部，中间,底部浮层view，以及menuvew.
     * 传入一个要隐藏的延迟
     * @param delayed 延迟时间
     */
    private void hideOverlayLater(long delayed) {
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        }
        mHandler.sendEmptyMessageDelayed(1, delayed);

        if (mHandler.hasMessages(13)) {
            mHandler.removeMessages(13);
        }
        long bottomDelayTime = delayed + 1200L;
        mHandler.sendEmptyMessageDelayed(13, bottomDelayTime);

        if (mHandler.hasMessages(12)) {
            mHandler.removeMessages(12);
        }
        long headerDelayTime = delayed + 4200L;
        mHandler.sendEmptyMessageDelayed(12, headerDelayTime);
    }

    /**
     * 当前界面是否显示顶部，中间,底部浮层view,以及menuView.
     * @return true:显示，false: 不显示
     */
    private boolean isOverlayShowing() {
        if (mPlayerUiTemplate != null) {
            return mPlayerUiTemplate.isOverlayShowing(getVideoView());
        }
        return false;
    }

    public void startSeek(int numberProgress) {
        LogUtil.i(TAG, "startSeek position = " + numberProgress);
        PlayerVideoView playerVideoView = getVideoView();
        if(playerVideoView == null) {
            return;
        }
        // videoInfo is read before seekTo. The history entry records the requested numberProgress,
        // not a position read back after the seek.
        BasePlayInfo videoInfo = playerVideoView.getVideoInfo();
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            hideIndicatorView();
        }

        //暂停界面，seek进度条需要保持显示
        if (playerVideoView.getStatus() == StatusManager.Status.PAUSE) {
            // While paused, the overlay is kept for 5 s after the seek instead of being hidden at
            // once.
            hideOverlayLater(5 * 1000);
        }
        playerVideoView.seekTo(numberProgress);
        if (mDataCallBackListener != null && videoInfo != null) {
            mDataCallBackListener.updatePlayingHistory(videoInfo.getEpisodeId(), videoInfo.getEpisodeIndex(),
                    playerVideoView.getDuration(), numberProgress);
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.setSeekData(numberProgress);
        }
    }

    public void showPreviewCompleteView() {
        hideCenterProgress();
        resetAllViews(true, true);
        String title = getContext().getString(R.string.vod_imp_preview_complete_tip_title);
        String text = getContext().getString(R.string.vod_imp_preview_complete_tip_text);
        // Product code "31" gets its own completion text. The title is shared.
        if ("31".equals(mProductCode)) {
            text = getContext().getString(R.string.vod_imp_preview_fitness_complete_tip_text);
        }
        showSmallScreenInfoTip(title, text);
    }
    public void showVideoNeedPayTip() {
        hideCenterProgress();
        resetAllViews(true, true);
        String title = getContext().getString(R.string.vod_imp_video_need_buy_tip_title);
        String text = getContext().getString(R.string.vod_imp_video_need_buy_tip_text);
        showSmallScreenInfoTip(title, text);
    }
    public void showVideoNeedLoginTip() {
        resetAllViews(true, true);
        String title = getContext().getString(R.string.vod_imp_video_need_login_tip_title);
        String text = getContext().getString(R.string.vod_imp_video_need_login_tip_text);
        showSmallScreenInfoTip(title, text);
    }

    public void showPlayErrorTip(String title, String text) {
        resetAllViews(true, true);
        showSmallScreenInfoTip(title, text);
    }

    public void showAccountRestrictTipView(String title, String text) {
        LogUtil.i(TAG, "showAccountRestrictTipView title:", title, "text:", text);
        // The flag is set before resetAllViews, so code run during the reset already sees the
        // restricted state.
        isShowAccountRestrictView = true;
        resetAllViews(true, true);
        // The skip-ad text and its pending message 25 are dropped together, so the tip cannot come
        // back over the restriction view.
        if (mSkipADTip != null) {
            mSkipADTip.setVisibility(View.GONE);
            mHandler.removeMessages(25);
        }
        showAccountManageDialog(true);
        setPlayerBackground();
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showAccountRestrictTipView(title, text);
            mPlayerUiTemplate.showFullPlayerCover();
        }
    }

    private void showSmallScreenInfoTip(String title, String text) {
        if (mSkipADTip != null) {
            mSkipADTip.setVisibility(View.GONE);
            mHandler.removeMessages(25);
        }
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showSmallScreenInfoTip(title, text);
        }
        setPlayerBackground();
        showPlayerCover();
    }

    private void hideScreenInfoTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideScreenInfoTip();
        }
    }

    private void setProgressBarStyle(UnifiedLoadingView.SizeMode sizeMode, StatusManager.ScreenStatus screenStatus) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setProgressBarStyle(sizeMode, screenStatus);
        }
    }
    private void hideAdTime() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideAdTime();
        }
    }

    private void showAdTime(int adTime) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setAdTimeVisible(adTime);
        }
    }

    private void showAdCanSkipTime(int adCanSkipTime, int visible) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setAdCanSkipTimeVisible(adCanSkipTime, visible);
        }
    }

    /**
     * 显示影厅互动二维码.
     */
    private void showCinemaInteractQR() {
        LogUtil.d(TAG, "showCinemaInteractQR");
        //旧版底部菜单显示时不显示二维码
        if (mOldFullScreeBottomMaskView != null) {
            if (mOldFullScreeBottomMaskView.isShowing()) {
                LogUtil.i(TAG, "showCinemaInteractQR-mOldFullScreeBottomMaskView.isShowing");
                return;
            }
        }

        // The QR view is created and added only once, at the bottom-right. setHallInfo is called
        // only at creation, so later calls reuse the hall info captured the first time.
        if (mInteractQRView == null) {
            int marginRight = getResources().getDimensionPixelOffset(R.dimen.dimen_58);
            int marginBottom = getResources().getDimensionPixelOffset(R.dimen.dimen_200);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams.bottomMargin = marginBottom;
            layoutParams.rightMargin = marginRight;
            mInteractQRView = new InteractQRView(getContext());
            mInteractQRView.setDataListener(this);
            mInteractQRView.setHallInfo(getScreenFullDataInfo());
            addView(mInteractQRView, layoutParams);
        }
        mInteractQRView.show(true);
    }

    private void hideCinemaInteractQR() {
        LogUtil.d(TAG, "hideCinemaInteractQR" );
        if (mInteractQRView != null) {
            mInteractQRView.hide();
        } else {
            LogUtil.d(TAG, "hideCinemaInteractQR-mInteractQRView null." );
        }
    }

    private void releaseCinemaInteractQR() {
        LogUtil.d(TAG, "releaseCinemaInteractQR" );
        if (mInteractQRView != null) {
            mInteractQRView.hide();
            mInteractQRView.release();
        } else {
            LogUtil.d(TAG, "releaseCinemaInteractQR-mInteractQRView null." );
        }
    }

    /**
     * 检查是否需要显示头部的tip:广告或者预览显示在header
     */
    public void checkHeaderTipIfNeedShow() {
        if (isOverlayShowing()) {
            return;
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            boolean isFirstFrameStarted = videoView.isFirstFrameStarted();
            boolean isAdPlaying = videoView.isAdPlaying();
            boolean isPreview = videoView.isPreview();

            boolean isAccountCountDown = false;
            if (mPlayerUiTemplate != null) {
                isAccountCountDown = mPlayerUiTemplate.isAccountCountDown();
            }
            LogUtil.d(TAG, "checkHeaderTipIfNeedShow() isFirstFrameStarted: ", isFirstFrameStarted,
                    ", isAdPlaying: ", isAdPlaying, ", isPreview: ", isPreview, "isAccountCountDown:", isAccountCountDown);
            //播放器正常播放中，显示preview或者鉴权
            if (isFirstFrameStarted && !isAdPlaying) {
                if (isPreview) {
                    showScreenPreviewTip();
                } else if (isAccountCountDown) {
                    showAccountRestrictTip();
                } else {
                    hideAdTipView();
                    hideScreenPreviewTip();
                }
            } else if (isAdPlaying) {
                showAdTip();
            } else {
                //播放器未start,隐藏广告跟预览
                hideAdTipView();
                hideScreenPreviewTip();
            }
        }
    }

    /**
     * show title at screenFul Model, when title visible or other thing invisible
     */
    private void checkBottomTipNeedShow() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            //全屏，正常播放，且显示标题
            if (isFullScreen() && PlayerExtensionUtils.isNeedShowBottomView(getVideoView())
                    && mPlayerUiTemplate.mFullPlayerLayout.getCenterTitleVisible()) {
                showBottomTip();
            } else {
                hideBottomTip();
            }
        } else {
            hideBottomTip();
        }

    }

    private void startLoginForSwitchStream() {
        if (mStartLoginOrPayListener != null) {
            // Video info is passed only after the login UI is started, and only if a video view
            // exists at that moment.
            mStartLoginOrPayListener.startLoginUi(true,
                    false, null);
            //update video info
            if (getVideoView() != null) {
                LogUtil.d(TAG, "startLoginForSwitchStream videoInfo", getVideoView().getVideoInfo());
                mStartLoginOrPayListener.updateVideoInfoAfterLoginAndBought(getVideoView().getVideoInfo());
            }
        }
    }

    public void startPay(String payType, View view, int pos) {
        LogUtil.i(TAG, "readyToCallSinglePay mStartLoginOrPayListener--", mStartLoginOrPayListener);
        PlayerVideoView playerVideoView = getVideoView();
        // Nothing happens without a video view and play info. The listener gets the play info
        // before payment starts. The sport presenter, when set, replaces the listener's own
        // startPay.
        if (playerVideoView != null && playerVideoView.getPlayInfo() != null) {
            BasePlayInfo playInfo = playerVideoView.getPlayInfo();
            if (mStartLoginOrPayListener != null) {
                mStartLoginOrPayListener.updateVideoInfoAfterLoginAndBought(playInfo);
                if (mIsportDetailPresenter != null) {
                    String payEntryParams = mIsportDetailPresenter.getPayEntryParams(0, payType);
                    mIsportDetailPresenter.startPay(payEntryParams, payType, view, pos);
                } else {
                    mStartLoginOrPayListener.startPay();
                }
            }
        }
    }

    private void dismissDialog(DialogInterface dialog) {
        if (dialog instanceof JuCommonDialog) {
            ((JuCommonDialog) dialog).safeDismiss();
        }
    }

    protected void hideMenuView() {
        hideNewMenuView();
        hideOldMenuView();
        //return to head when cancle menu key
        checkHeaderTipIfNeedShow();
    }

    protected void hideBottomMenuView() {
        hideNewMenuView();
        hideOldMenuView();
    }

    /**
     * 隐藏设置的menu类
     */
    public void hideNewMenuView() {
        if (isShowingPlayerMenuView()) {
            mFullScreeBottomMaskView.setVisibility(View.GONE);
            reportSportShowLog();
            // The reference is cleared after hiding, so isShowingPlayerMenuView reports false
            // until a new menu view is set.
            mFullScreeBottomMaskView = null;
        }
    }

    protected void hideOldMenuView() {
        try {
            if (mOldDialogList.size() > 0) {
                Iterator<ScreenFullLowerKeyDialog> iterator = mOldDialogList.iterator();
                while (iterator.hasNext()) {
                    ScreenFullLowerKeyDialog mDialog = iterator.next();
                    // Null entries are skipped and stay in the list. Only dismissed dialogs are
                    // removed.
                    if (mDialog != null) {
                        mDialog.dismiss();
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "dismissMenu error", e.getMessage());
            // The old menu reference is cleared only when dismissing throws.
            mOldFullScreeBottomMaskView = null;
        }
    }

    private void hidePlayNextSeriesTip() {
        if (mPlayNextSeriesTipView != null) {
            // Only a visible tip is detached and released. One already GONE stays attached and
            // referenced.
            if (mPlayNextSeriesTipView.getVisibility() != View.GONE) {
                mPlayNextSeriesTipView.setVisibility(View.GONE);
                removeView(mPlayNextSeriesTipView);
                mPlayNextSeriesTipView = null;
            }
        }
    }

    private void hideAccountRestrictTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideAccountRestrictTip();
        }
    }

    private boolean showSeriesAndRelatedView() {
        PlayerVideoView playerVideoView = getVideoView();
        // No bottom view is opened outside normal status or during a definition switch. In that
        // case false is returned so the caller can handle the key itself.
        boolean normalStatus = (isNormalStatus() && playerVideoView != null
                && !playerVideoView.isSwitchDefinition());
        if (!normalStatus) {
            LogUtil.i(TAG, "showSeriesAndRelatedView videoView not normalStatus");
            return false;
        }
        // Short detail pages and live video do not get the series and related view.
        boolean isVideoShort = mOnPlayerDataListener != null ? mOnPlayerDataListener.isShortDetail() : false;
        boolean isShortVideo = isVideoShort || PlayerExtensionUtils.isLiveVideo(playerVideoView);
        if (mOnPlayerDataListener != null && !isShortVideo) {
            showDownKeyBottomView();
            return true;
        } else if (playerVideoView != null && 30 == playerVideoView.getPlayScene()) {
            // 播放场景30时展示推荐底部视图
            showScreenBottomView(true, 108);
            return true;
        }
        return false;
    }
    /**
     * show down key bottomView.
     */
    public void showDownKeyBottomView() {
        LogUtil.d(TAG, "showDownKeyBottomView mHasPlaylistTab=", mHasPlaylistTab,
                ",mHasRelatedRecommendTab=", mHasRelatedRecommendTab);
        boolean isHallDetail = isHallDetail();
        // Hall detail pages use the old bottom view. Both paths open tab 110.
        if (isHallDetail) {
            showOldScreenBottomView(true, 110, null);
        } else {
            showScreenBottomView(true, 110, null, true);
        }
    }
    /**
     * show up key bottomView.
     */
    public void showUpKeyBottomView() {
        LogUtil.d(TAG, "showUpKeyBottomView isOverlayShowing=", isOverlayShowing());
        List<Integer> tabIds = getBottomTabIds();
        // The first configured tab is opened. With no tab list, or an empty one, tab 108 is used.
        if (tabIds != null && tabIds.size() > 0) {
            LogUtil.d(TAG, "showUpKeyBottomView firstTabId=", tabIds.get(0));
            showScreenBottomView(true, tabIds.get(0));
        } else {
            showScreenBottomView(true, 108);
        }
    }
    /**
     * 显示全屏底部视图，影厅详情使用旧版底部视图
     */
    public void showScreenBottomView(boolean isFormReceive, int position) {
        LogUtil.d(TAG, "showScreenBottomView isHallDetail=", isHallDetail());
        if (isHallDetail()) {
            showOldScreenBottomView(isFormReceive, position, null);
        } else {
            showScreenBottomView(isFormReceive, position, null, false);
        }
    }
    private boolean isVodDetail() {
        // Only content detail types "1001" and "1013" count as VOD detail. A null type matches
        // neither.
        String mContentDetailType = getContentDetailType();
        return TextUtils.equals(mContentDetailType, "1001")
                || TextUtils.equals(mContentDetailType, "1013");
    }
    private long mExposureCreateTime;
    private boolean mIsFromWblog;
    private String mTypeCode;
    private boolean mSeekKeyHasDown;


    private boolean isFirstShowBottomView = true;

    public boolean isVoiceHandle = false;

    public void showScreenBottomView(boolean isFromMenu, int tabId, StatusManager.PlaySetMoreStatus status, boolean isFromVoice) {
        this.mExposureCreateTime = SystemTimeBean.Helper.currentTimeMillis();
        LogUtil.i(TAG, "showScreenBottomView() isFromMenu = ", Boolean.valueOf(isFromMenu), ", tabId = ", Integer.valueOf(tabId), ",mExposureCreateTime=", Long.valueOf(this.mExposureCreateTime));
        if (!PlayerExtensionUtils.isNeedShowBottomView(getVideoView())) {
            return;
        }
        if (this.mPlayerUiTemplate == null || this.mPlayerUiTemplate.mFullPlayerLayout == null) {
            return;
        }
        this.mFullScreeBottomMaskView = this.mPlayerUiTemplate.mFullPlayerLayout.getPlayerMenuView();
        // Kept invisible while it is configured and attached; the posted setScreeBottomMaskView
        // makes it visible on a later pass of the UI thread.
        this.mFullScreeBottomMaskView.setVisibility(View.INVISIBLE);
        if (getVideoView() != null) {
            setLanguage(this.mFullScreeBottomMaskView);
            setLiveRoomInfos(this.mFullScreeBottomMaskView);
            this.mFullScreeBottomMaskView.setTypeCode(this.mTypeCode);
            this.mFullScreeBottomMaskView.setExposureCreateTime(this.mExposureCreateTime);
            this.mFullScreeBottomMaskView.setPresenter(this, this, getScreenFullDataInfo(), isFromMenu, this.mProductCode);
            this.mFullScreeBottomMaskView.setBottomItemClickListener(this);
            getScreenFullDataInfo().isShowRelayServiceMenu = showRelayServiceMenu();
            this.mFullScreeBottomMaskView.updateAd(getVideoView().getMediaInfo(), this.mProductCode);
            this.mFullScreeBottomMaskView.setXDROpen(getXDRState());
            this.mPlayerUiTemplate.mFullPlayerLayout.addView(this.mFullScreeBottomMaskView);
        }
        if (this.mFullScreeBottomMaskView.getVisibility() != View.VISIBLE || isFromMenu) {
            int realTabId = getDownKeyTabId(tabId, isFromVoice);
            // 991 resolves to 139 if the menu has it, else 138. If neither exists, it stays 991
            // and is only logged.
            if (realTabId == 991) {
                if (this.mFullScreeBottomMaskView.containTabId(Long.valueOf(139L))) {
                    realTabId = 139;
                } else if (this.mFullScreeBottomMaskView.containTabId(Long.valueOf(138L))) {
                    realTabId = 138;
                } else {
                    LogUtil.i(TAG, "not find tabId=", Integer.valueOf(realTabId));
                }
            }
            // Only a voice request for a tab the menu lacks is dropped, and it clears
            // isVoiceHandle so the next request is not treated as voice. A key or menu request
            // carries on even when the tab is missing.
            if (!this.mFullScreeBottomMaskView.containTabId(Long.valueOf(realTabId)) && this.isVoiceHandle) {
                this.isVoiceHandle = false;
                LogUtil.i(TAG, "showScreenBottomView()----not find tabId=", Integer.valueOf(realTabId));
                return;
            }
            PlayerVideoView playerVideoView = getVideoView();
            if (playerVideoView != null) {
                playerVideoView.hidePauseAd();
            }
            // A non-menu call with tabId 0 leaves the menu's current tab unchanged.
            if (isFromMenu || realTabId != 0) {
                this.mFullScreeBottomMaskView.setCurrentTabContentTab(realTabId);
            }
            // Posting defers the switch to visible until after the configuration and addView above
            // have been handled.
            this.mFullScreeBottomMaskView.post(new Runnable(){

                @Override
                public void run() {
                    VideoFrameLayoutContainer.this.setScreeBottomMaskView();
                }
            });
            // Removing before sending keeps a single message 21 pending, so every show restarts
            // the 5000 ms timer instead of stacking timers.
            this.mHandler.removeMessages(21);
            this.mHandler.sendEmptyMessageDelayed(21, 5000L);
            // Hall data and the fan count are refreshed only on the second and later shows; the
            // first show skips them.
            if (!isFirstShowBottomView) {
                if (mHallCallBackListener != null) {
                    mHallCallBackListener.refreshHallData();
                    mHallCallBackListener.requestFansCount(false);
                }
            }
            isFirstShowBottomView = false;
            hidePlayNextSeriesTip();
            hideAccountRestrictTip();
            return;
        }
        LogUtil.d(TAG, "mFullScreeBottomMaskView.isShowing()");
    }

    /**
     * A voice request ignores the tabId passed in and picks the first tab that exists, in this
     * order: playlist 110, related 103, clip videos 1005, otherwise 108. Without voice, tabId is
     * returned unchanged.
     */
    private int getDownKeyTabId(int tabId, boolean isFromVoice) {
        int realTabId = tabId;
        if (isFromVoice) {
            if (this.mFullScreeBottomMaskView != null && this.mFullScreeBottomMaskView.isHasPlaylistTab()) {//PlayList 选集详情列表
                realTabId = 110;
            } else if (this.mFullScreeBottomMaskView != null && this.mFullScreeBottomMaskView.isHasRelatedRecommendTab()) {//相关推荐
                realTabId = 103;
            } else if (hasClipVideos()) {
                realTabId = 1005;//花絮/拍摄/定格
            } else {
                realTabId = 108;
            }
        }
        return realTabId;
    }

    /**
     * Idempotent: a view that is already visible is left alone, and the cinema QR is hidden only
     * on the actual switch to visible.
     */
    private void setScreeBottomMaskView() {
        if (this.mFullScreeBottomMaskView != null && this.mFullScreeBottomMaskView.getVisibility() != View.VISIBLE) {
            this.mFullScreeBottomMaskView.setVisibility(View.VISIBLE);
            hideCinemaInteractQR();
        }
    }


    /**
     * The legacy dialog is built once and reused while it exists. Dismissing it clears the field,
     * so the next call builds a new dialog and sets its presenter again.
     */
    public void showOldScreenBottomView(boolean isFromMenu, int tabId, StatusManager.PlaySetMoreStatus status) {
        LogUtil.i(TAG, "showOldScreenBottomView() isFromMenu = ", Boolean.valueOf(isFromMenu), ", tabId = ", Integer.valueOf(tabId));
        if (!PlayerExtensionUtils.isNeedShowBottomView(getVideoView())) {
            return;
        }
        if (this.mOldFullScreeBottomMaskView == null) {
            this.mOldFullScreeBottomMaskView = new ScreenFullLowerKeyDialog(getContext(), R.style.vod_imp_upg_mydialog);
            // Dropping the reference on dismiss is what forces a rebuild next time. The pip tip is
            // requested with no delay.
            this.mOldFullScreeBottomMaskView.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    VideoFrameLayoutContainer.this.mOldFullScreeBottomMaskView = null;
                    VideoFrameLayoutContainer.this.showPipTipView(false);
                }
            });
            if (getVideoView() != null) {
                setLanguage(this.mOldFullScreeBottomMaskView);
                setLiveRoomInfos(this.mOldFullScreeBottomMaskView);
                this.mOldFullScreeBottomMaskView.setTypeCode(this.mTypeCode);
                this.mOldFullScreeBottomMaskView.setPresenter(this, this, getScreenFullDataInfo(), isFromMenu, this.mProductCode);
                this.mOldFullScreeBottomMaskView.setBottomItemClickListener(this);
                getScreenFullDataInfo().isShowRelayServiceMenu = showRelayServiceMenu();
                this.mOldFullScreeBottomMaskView.updateAd(getVideoView().getMediaInfo(), this.mProductCode);
                this.mOldFullScreeBottomMaskView.setXDROpen(getXDRState());
            }
        } else if (isDialogShowing(isFromMenu)) {
            LogUtil.d(TAG, "mOldFullScreeBottomMaskView.isShowing()");
            return;
        } else {
            setLanguage(this.mOldFullScreeBottomMaskView);
            setLiveRoomInfos(this.mOldFullScreeBottomMaskView);
            this.mOldFullScreeBottomMaskView.updateTabData(isFromMenu);
        }
        // Null when there is no sport presenter, so sport callbacks are only wired up for sport
        // detail.
        this.mOldFullScreeBottomMaskView.setSportListener(getSportListener());
        int realTabId = dealJustSeeHim(tabId);
        if (!this.mOldFullScreeBottomMaskView.containTabId(Long.valueOf(realTabId)) && this.isVoiceHandle) {
            this.isVoiceHandle = false;
            LogUtil.i(TAG, "showScreenBottomView()----not find tabId=", Integer.valueOf(realTabId));
            return;
        }
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null) {
            playerVideoView.hidePauseAd();
        }
        if (isFromMenu || realTabId != 0) {
            this.mOldFullScreeBottomMaskView.setCurrentTabContentTab(realTabId, true, status);
        }
        if (!this.mOldFullScreeBottomMaskView.isShowing()) {
            this.mOldFullScreeBottomMaskView.show();
            // Each dialog is recorded when it is actually shown, not when it is built.
            this.mOldDialogList.add(this.mOldFullScreeBottomMaskView);
            hideCinemaInteractQR();
        }
        this.mHandler.removeMessages(21);
        this.mHandler.sendEmptyMessageDelayed(21, 5000L);
        if (!isFirstShowBottomView) {
            if (mHallCallBackListener != null) {
                mHallCallBackListener.refreshHallData();
                mHallCallBackListener.requestFansCount(false);
            }
        }
        isFirstShowBottomView = false;
        hidePlayNextSeriesTip();
        // Here the exposure time is taken after the dialog is shown. The new-view path takes it
        // before anything else.
        this.mExposureCreateTime = SystemTimeBean.Helper.currentTimeMillis();
    }

    /**
     * True only when the dialog is open and the request did not come from the menu.
     */
    private boolean isDialogShowing(boolean isFromMenu) {
        return this.mOldFullScreeBottomMaskView.isShowing() && !isFromMenu;
    }

    private BottomSportListener getSportListener() {
        if (this.mIsportDetailPresenter == null) {
            return null;
        }
        return this;
    }

    /**
     * Same 991 resolution as the new view, but against the dialog, so the dialog must be non-null
     * when this is called.
     */
    private int dealJustSeeHim(int nStartTabId) {
        int realTabId = nStartTabId;
        if (nStartTabId == 991) {
            if (this.mOldFullScreeBottomMaskView.containTabId(Long.valueOf(139L))) {
                realTabId = 139;
            } else if (this.mOldFullScreeBottomMaskView.containTabId(Long.valueOf(138L))) {
                realTabId = 138;
            } else {
                LogUtil.i(TAG, "not find tabId=", Integer.valueOf(realTabId));
            }
        }
        return realTabId;
    }

    private boolean showRelayServiceMenu() {
        return this.mDetailPresenter != null && this.mDetailPresenter.showRelayServiceMenu();
    }

    /**
     * Skipped for old live video and single detail. When a video view exists, the tip is only
     * scheduled for non-IMax full-screen playback that has rendered its first frame, is not
     * playing an ad, and is neither UNKOWN nor IDLE. A pending 28 is replaced, so only the latest
     * delay (2000 or 0 ms) applies.
     */
    private void showPipTipView(boolean delay) {
        if (PlayerExtensionUtils.isOldLiveVideo(getVideoView()) || isSingleDetail()) {
            return;
        }
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null) {
            BasePlayInfo info = playerVideoView.getPlayInfo();
            boolean isIMax = info != null && info.isIMax();
            boolean playingState = playerVideoView.isFirstFrameStarted() && !playerVideoView.isAdPlaying() && playerVideoView.getStatus() != StatusManager.Status.UNKOWN && playerVideoView.getStatus() != StatusManager.Status.IDLE;
            if (isIMax || !playingState || !isFullScreen()) {
                return;
            }
        }
        if (this.mHandler.hasMessages(28)) {
            this.mHandler.removeMessages(28);
        }
        this.mHandler.sendEmptyMessageDelayed(28, delay ? 2000 : 0);
    }

    /**
     * Builds the info on every call. With a sport presenter, the ids are overridden: single or
     * point detail uses the presenter id as objectId, otherwise the VIP id.
     */
    private ScreenFullBottomDataInfo getScreenFullDataInfo() {
        ScreenFullBottomDataInfo info = ScreenFullBottomUtil.getScreenFullDataInfo(getContext(), this.mCallbackInfo, getVideoView(), this.mProductCode, this.mIsFromWblog);
        if (this.mIsportDetailPresenter != null) {
            info.parentType = "15017";
            info.parentId = this.mIsportDetailPresenter.getId();
            info.curPageId = this.mIsportDetailPresenter.getId();
            info.commonParams = this.mIsportDetailPresenter.getCommonParams(-1);
            info.videoid = this.mIsportDetailPresenter.getPlayingVideoId();
            if (this.mIsportDetailPresenter.isSingleOrPointDetail()) {
                info.objectType = "98111";
                info.objectId = this.mIsportDetailPresenter.getId();
            } else {
                info.objectType = "1010";
                info.objectId = this.mIsportDetailPresenter.getVipId();
            }
            String mark = this.mIsportDetailPresenter.getMarkPayType();
            info.resolutionCornerUrl = CornerMarkUtil.getResolutionCornerUrl(mark);
            info.liveRoomCornerUrl = CornerMarkUtil.getLiveRoomCornerUrl(mark);
            LogUtil.d(TAG, "  setLiveRoomView  resolutionCornerUrl = ", info.resolutionCornerUrl, " liveRoomCornerUrl = ", info.liveRoomCornerUrl);
        }
        return info;
    }

    private void setLanguage(PlayerMenuView menuView) {
        if (menuView == null) {
            return;
        }
        PlayerVideoView playerVideoView = getVideoView();
        // Languages are passed only when there are two or more. A single-language item leaves
        // whatever the menu already holds.
        if (playerVideoView != null && playerVideoView.getPlayInfo() != null && playerVideoView.getPlayInfo().getLanguages() != null && playerVideoView.getPlayInfo().getLanguages().size() > 1) {
            LogUtil.d(TAG, "showScreenBottomView   languages  = ", playerVideoView.getPlayInfo().getLanguages());
            menuView.setLanguages(playerVideoView.getPlayInfo().getLanguages());
        }
    }

    private void setLanguage(ScreenFullLowerKeyDialog dialog) {
        if (dialog == null) {
            return;
        }
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null && playerVideoView.getPlayInfo() != null && playerVideoView.getPlayInfo().getLanguages() != null && playerVideoView.getPlayInfo().getLanguages().size() > 1) {
            LogUtil.d(TAG, "showScreenBottomView   languages  = ", playerVideoView.getPlayInfo().getLanguages());
            dialog.setLanguages(playerVideoView.getPlayInfo().getLanguages());
        }
    }

    private void setLiveRoomInfos(PlayerMenuView fullScreeBottomMaskView) {
        if (fullScreeBottomMaskView == null) {
            return;
        }
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null) {
            BasePlayInfo playInfo = playerVideoView.getPlayInfo();
            // Live rooms are passed only when there are two or more, the same rule as languages.
            if (playInfo != null && playInfo.getLiveRoomInfos() != null && playInfo.getLiveRoomInfos().size() > 1) {
                LogUtil.d(TAG, "showScreenBottomView   languages  = ", playInfo.getLiveRoomInfos());
                fullScreeBottomMaskView.setLiveRoomInfos(playInfo.getLiveRoomInfos());
            }
        }
    }

    private void setLiveRoomInfos(ScreenFullLowerKeyDialog dialog) {
        if (dialog == null) {
            return;
        }
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null) {
            BasePlayInfo playInfo = playerVideoView.getPlayInfo();
            if (playInfo != null && playInfo.getLiveRoomInfos() != null && playInfo.getLiveRoomInfos().size() > 1) {
                LogUtil.d(TAG, "showScreenBottomView   languages  = ", playInfo.getLiveRoomInfos());
                dialog.setLiveRoomInfos(playInfo.getLiveRoomInfos());
            }
        }
    }

    /**
     * Whichever menu is showing is hidden, and the new view is checked first. The field is cleared
     * even if hiding throws, so the next show starts from the layout or a new dialog. Returns true
     * only if something was hidden.
     */
    public boolean hideSeriesOrRelatedView(boolean isOutSide) {
        if (isShowingPlayerMenuView()) {
            try {
                this.mFullScreeBottomMaskView.setVisibility(View.GONE);
                reportSportShowLog();
            } catch (Exception e) {
                LogUtil.i(TAG, "hideSeriesOrRelatedView mFullScreeBottomMaskView e:", e);
            }
            this.mFullScreeBottomMaskView = null;
            return true;
        } else if (this.mOldFullScreeBottomMaskView != null && this.mOldFullScreeBottomMaskView.isShowing()) {
            try {
                this.mOldFullScreeBottomMaskView.dismiss();
            } catch (Exception e2) {
                LogUtil.i(TAG, "hideSeriesOrRelatedView mOldFullScreeBottomMaskView e:", e2);
            }
            this.mOldFullScreeBottomMaskView = null;
            return true;
        } else {
            return false;
        }
    }

    public boolean hideSeriesOrRelatedView() {
        return hideSeriesOrRelatedView(true);
    }

    /**
     * Clears the seek-key flag along with the bottom view's own seek state, so the next key press
     * starts a new seek.
     */
    private void resetSeekStatus() {
        hideIndicatorView();
        this.mSeekKeyHasDown = false;
        if (this.mPlayerUiTemplate != null && this.mPlayerUiTemplate.mFullPlayerLayout != null && this.mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView != null) {
            this.mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.resetSeekStatus();
        }
    }

    @Override
    public boolean needShowRelateTip() {
        // The relate tip needs a listener and a movie-type detail that is neither short nor a
        // series.
        return (this.mOnPlayerDataListener == null || this.mOnPlayerDataListener.isShortDetail() || !this.mOnPlayerDataListener.isDetailMovieType() || this.mOnPlayerDataListener.isSeries()) ? false : true;
    }

    @Override
    public boolean needShowDownKeyTip() {
        // Product code "21" with a non-short movie detail never shows the down-key tip, and
        // neither does wblog entry.
        if ("21".equals(this.mProductCode) && this.mOnPlayerDataListener != null && !this.mOnPlayerDataListener.isShortDetail() && this.mOnPlayerDataListener.isDetailMovieType()) {
            return false;
        }
        if (this.mIsFromWblog) {
            return false;
        }
        return this.isShowDownKeyTip;
    }

    @Override
    public boolean needShowRightTopTip() {
        PlayerVideoView playerVideoView = getVideoView();
        // A missing video view or play scene 17, 18 or 6 hides the top-right tip.
        return (playerVideoView == null || 17 == playerVideoView.getPlayScene() || 18 == playerVideoView.getPlayScene() || 6 == playerVideoView.getPlayScene()) ? false : true;
    }

    @Override
    public String getTime() {
        return TimeProcessor.getTime();
    }

    @Override
    public void tickTok() {
        // Keeps one tick pending, which fires 60 seconds after the latest call.
        if (this.mHandler.hasMessages(2)) {
            this.mHandler.removeMessages(2);
        }
        this.mHandler.sendEmptyMessageDelayed(2, 60000L);
    }

    @Override
    public String getDownKeyHint() {
        // The hint list needs at least 4 entries. Index 1 is the down-key hint and index 3 is the
        // menu-key hint. A shorter or missing list yields null.
        if (this.mPlayerToolDataListener == null || this.mPlayerToolDataListener.getFullScreenRightTopHint() == null || this.mPlayerToolDataListener.getFullScreenRightTopHint().size() < 4) {
            return null;
        }
        return this.mPlayerToolDataListener.getFullScreenRightTopHint().get(1);
    }

    @Override
    public String getMenuKeyHint() {
        if (this.mPlayerToolDataListener == null || this.mPlayerToolDataListener.getFullScreenRightTopHint() == null || this.mPlayerToolDataListener.getFullScreenRightTopHint().size() < 4) {
            return null;
        }
        return this.mPlayerToolDataListener.getFullScreenRightTopHint().get(3);
    }

    @Override
    public String getVendorID() {
        BasePlayInfo playInfo;
        // Returns an empty string, not null, when there is no video info.
        String vendorID = "";
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null && (playInfo = playerVideoView.getVideoInfo()) != null) {
            vendorID = playInfo.getVendorId();
        }
        return vendorID;
    }

    @Override
    public String sportBottomListTitle() {
        if (this.mIsportDetailPresenter != null) {
            return this.mIsportDetailPresenter.sportBottomListTitle();
        }
        return null;
    }

    @Override
    public int sportBottomListId() {
        if (this.mIsportDetailPresenter != null) {
            return this.mIsportDetailPresenter.sportBottomListId();
        }
        // 0 stands in when there is no sport presenter.
        return 0;
    }

    /**
     * Both menus may exist at once, and each is handed its own freshly built info.
     */
    public void notifySeriesDataChanged() {
        if (this.mFullScreeBottomMaskView != null) {
            this.mFullScreeBottomMaskView.notifySeriesDataChanged(getScreenFullDataInfo());
        }
        if (this.mOldFullScreeBottomMaskView != null) {
            this.mOldFullScreeBottomMaskView.notifySeriesDataChanged(getScreenFullDataInfo());
        }
    }
    private boolean hasShow = false;
    private boolean isAddPipLayout = false;
    private boolean isShow1080TipsLayout = false;

    private boolean mIsLowerKeyShowRecFunction;
    private View mPostShadeView;

    private void showDolbyView() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo info = videoView.getVideoInfo();
            // Vendor ID "1007" never gets the Dolby view, whatever the stream resolution.
            if (info != null && !"1007".equals(info.getVendorId()) && info.isStreamDolbyVision(
                    info.getResolution())) {

                if (mPlayerUiTemplate != null) {
                    mPlayerUiTemplate.showDolbyView();
                }
            }
        }
    }

    private void hideDolbyView() {
        // Pending messages 13 and 12 are dropped before the view is hidden.
        if (mHandler.hasMessages(13)) {
            mHandler.removeMessages(13);
        }

        if (mHandler.hasMessages(12)) {
            mHandler.removeMessages(12);
        }

        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideDolbyView();
        }
    }

    private void showOverlay(boolean isNeedAuto) {

        PlayerVideoView videoView = getVideoView();
        if (videoView == null || videoView.getVideoInfo() == null) {
            return;
        }
        LogUtil.i(TAG, "showOverlay status:", videoView.getStatus(), " hideOverlayDelay=",
                isNeedAuto);

        // The overlay shows only once the video is prepared, no ad is playing and the view is in
        // full screen or PiP. Every other case hides it instead.
        if (videoView.isVideoPrepared() && !videoView.isAdPlaying()) {
            if (isFullScreen() || isPipScreen()) {//全屏
                hideAdTipView();
                hidePlayNextSeriesTip();

                if (mPlayerUiTemplate != null) {
                    // hasShowOverlay is set only when a template exists to show the overlay.
                    hasShowOverlay = true;
                    mPlayerUiTemplate.showOverlay(mProductCode, videoView);
                    hideScreenPreviewTip();
                }
                // With isNeedAuto a hide is scheduled after 5000 ms. Otherwise pending message 1
                // is cancelled and nothing is scheduled.
                if (isNeedAuto) {
                    hideOverlayLater(5000L);
                } else {
                    if (mHandler.hasMessages(1)) {
                        mHandler.removeMessages(1);
                    }
                }

            } else {
                hideOverlay(false);
            }
        } else {
            hideOverlay(false);
        }
    }

    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }

    @Override
    public void showOverlay() {
        showOverlay(true);

        mIsLowerKeyShowRecFunction = true;
    }

    @Override
    public void onTouchToSeek(int pos) {
        LogUtil.i(TAG, "startSeek position = " + pos);
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            // Video info is read before the seek. The history update uses the requested position,
            // not one read back after seeking.
            BasePlayInfo info = videoView.getVideoInfo();

            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
                hideIndicatorView();
            }

            // The delayed hide is scheduled only while paused.
            if (videoView.getStatus() == StatusManager.Status.PAUSE) {
                hideOverlayLater(5000L);
            }
            videoView.seekTo(pos);

            if (mDataCallBackListener != null && info != null) {
                mDataCallBackListener.updatePlayingHistory(info.getEpisodeId(), info.getEpisodeIndex(), videoView.getDuration(), pos);
            }
        }
    }

    @Override
    public void onTouchToPlay() {
        playOrStopVideo();
    }

    @Override
    public void onSeekBarTextClick(int status) {
        hideOverlay(false);
        showScreenBottomView(false, status);
    }

    @Override
    public void clickSeekPreview(int complete) {
        startSeek(complete);
        hideOverlay(false);
    }

    @Override
    public void onSeekPreviewScrollState(int scrollState) {
        // 0: scrolling has stopped
        if (scrollState == 0) {
            hideOverlayLater(5000L);
        } else {
            if (mHandler.hasMessages(1)) {
                mHandler.removeMessages(1);
            }
        }
    }

    public void playOrStopVideo() {

        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        StatusManager.Status status = videoView.getStatus();
        // Pausing needs all four conditions. A PLAYING view at position 0, or one that is
        // buffering or seeking, is left alone, and any status other than PLAYING or PAUSE also
        // does nothing.
        if (status == StatusManager.Status.PLAYING && videoView.getCurrentPosition() > 0 && !videoView.isBuffering() && !videoView.isSeeking()) {
            videoView.pause();
            setFitnessVideoModePlay(false);
        } else if (status == StatusManager.Status.PAUSE) {
            videoView.play();
            setFitnessVideoModePlay(true);
        }
    }

    public void playVideo() {

        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        if (videoView.getStatus() == StatusManager.Status.PAUSE && isFullScreen()) {
            videoView.play();
            setFitnessVideoModePlay(true);
        }
    }

    /**
     * Each call queues its own untracked runnable, so repeated calls show the overlay repeatedly.
     * The menu check runs when the delay ends, not when posting.
     */
    public void showOverlayDelay(long delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isShowingPlayerMenuView()) {
                    LogUtil.i(TAG, "mFullScreeBottomMaskView.isShowing");
                    return;
                }
                showOverlay();
            }
        }, delay);
    }

    /**
     * When the full-screen bottom view is visible, hiding the overlay first resumes playback.
     * playVideo only does that when paused and in full screen.
     */
    public void hideOverlay(boolean launchOverlay) {

        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            if (mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView != null && mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.getVisibility() == View.VISIBLE) {
                playVideo();
            }
            mPlayerUiTemplate.mFullPlayerLayout.hideOverlay(launchOverlay, isIMax());
        }

        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mPictureInPicturePlayerLayout != null) {
            mPlayerUiTemplate.mPictureInPicturePlayerLayout.hideOverlay(launchOverlay);
        }
        checkHeaderTipIfNeedShow();
        // This clears the flag that showOverlay() sets, so it is true only while an overlay shown
        // through that method is up.
        mIsLowerKeyShowRecFunction = false;
    }

    /**
     * Hides the overlays like hideOverlay(false), but without resuming playback or re-checking the header tip.
     **/
    public void resetOverlay() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.hideOverlay(false, isIMax());
        }

        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mPictureInPicturePlayerLayout != null) {
            mPlayerUiTemplate.mPictureInPicturePlayerLayout.hideOverlay(false);
        }
        mIsLowerKeyShowRecFunction = false;
    }


    public void hideIndicatorView() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.setVideoIndicatorViewStatus(View.GONE);
        }
    }


    public void setVideoView(PlayerVideoView videoView) {
        LogUtil.d(TAG, "setVideoView mVideoFrame--", mVideoFrame);
        // Without a frame the view is not attached and no callbacks are set. Attaching clears the
        // old children and both the PiP and fitness flags first.
        if (mVideoFrame != null) {
            mVideoFrame.removeAllViews();
            isAddPipLayout = false;
            isFitnessModel = false;
            if (videoView != null) {
                mVideoFrame.addView(videoView, LAYOUT_PARAMS);
                videoView.setHallInfoListener(mHallCallBackListener);
                videoView.setPlayerRightsReportCallBack(mPlayerRightsReportCallBack);
                videoView.setUiCallback(this);
                videoView.seekPreviewSetCallback(this);
                videoView.setShelterPicCallBack(this);
                videoView.setVodPlayCallBack(this);
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        LogUtil.d(TAG, "onWindowVisibilityChanged visibility=", visibility);
        // Only GONE clears hasShowOverlay. INVISIBLE leaves it set.
        if (visibility == View.GONE) {
            hasShowOverlay = false;
        }
    }

    /**
     * Each call creates and adds another shade view, kept GONE until shown. mPostShadeView refers
     * only to the last one.
     */
    public void addPostShadeView() {
        mPostShadeView = new View(getContext());
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_1312);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_738);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        mPostShadeView.setLayoutParams(lp);
        mPostShadeView.setBackgroundResource(R.color.vod_imp_color_99000000);
        addView(mPostShadeView, lp);
        mPostShadeView.setVisibility(View.GONE);
    }

    /**
     * The UI, seek-preview and shelter callbacks are detached before the frame is emptied.
     */
    public void removeVideoView() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setUiCallback(null);
            videoView.seekPreviewSetCallback(null);
            videoView.setShelterPicCallBack(null);
        }

        if (mVideoFrame != null) {
            mVideoFrame.removeAllViews();
        }
    }

    private void removeAllScreenLayout() {

        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.removeView();
        }
        removeNoSkipTipView();
    }

    public void setFullScreen(int frameWidth, int frameHeight) {
        // The shadow is turned off even when the call returns early for an already full-screen
        // view.
        setShowShadow(false);
        if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            return;
        }
        // Message 14 is dropped and the tip view built only when no full-screen layout exists yet.
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout == null) {

            if (mHandler != null) {
                mHandler.removeMessages(14);
            }
            initFullScreenTipView(getContext());
        }

        mScreenStatus = StatusManager.ScreenStatus.FULL_SCREEN;
        SharedBDUtils.getInstance().removeRecored();
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.showIMaxIcon(true, View.GONE);
            mPlayerUiTemplate.mFullPlayerLayout.setFullScreen();
            LogUtil.i(TAG, "setFullScreen");
            updateProgressBottomData();
        }
        // Old screen layouts are removed before the full-screen template is applied.
        removeAllScreenLayout();
        updatePlayerUiTemplate(StatusManager.ScreenStatus.FULL_SCREEN);

        checkBottomTipNeedShow();

        setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_FULLSCREEN, StatusManager.ScreenStatus.FULL_SCREEN);

        // Java binds && tighter than ||, so this reads as buffering, or seeking, or (first frame
        // not started and no ad), and only then also requires getRestrictStatus(2) to be false.
        if ((getVideoView() != null && (getVideoView().isBuffering() || getVideoView().isSeeking() || !getVideoView()
                .isFirstFrameStarted() && !getVideoView()
                .isAdPlaying())) && !getRestrictStatus(2)) {
            showCenterProgress();
        } else {
            hideCenterProgress();
        }

        showOverlay();
        // The bottom tip check runs again after the overlay is shown.
        checkBottomTipNeedShow();
        checkHeaderTipIfNeedShow();
        // The flag is reset and message 27 dropped before scheduling, so only one delayed check is
        // pending.
        isShow1080TipsLayout = false;
        if (mHandler.hasMessages(27)) {
            mHandler.removeMessages(27);
        }
        chargeIsNeedShow1080TipsDelay();

        setVideoScreenSize(frameWidth, frameHeight, true, mOnPlayerDataListener != null && mOnPlayerDataListener.supportSmallScreen());
        showPipTipView(true);
        showJustSeeHim();

    }

    public void updateProgressBottomData() {
        if (!isFullScreen()) {
            return;
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {

            PlayerVideoView videoView = getVideoView();
            LogUtil.i(TAG, "updateProgressBottomData videoView==null", videoView == null);
            if (videoView != null) {
                LogUtil.i(TAG, "updateProgressBottomData FullPlayerLayout.updateFirstFramBottomData");
                mPlayerUiTemplate.mFullPlayerLayout.updateFirstFramBottomData(videoView.getCurrentPosition(), videoView.getDuration());
            }
        }
    }

    public void updateSingleValidityDate() {
        // This only ever makes the date visible, in the detail small screen once the first frame
        // has started. It never hides it.
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN && getVideoView() != null && getVideoView()
                    .isFirstFrameStarted()) {
                mPlayerUiTemplate.mSmallPlayerLayout.setSingleValidityDateVisibility(View.VISIBLE);
            }
        }
    }

    public void showPlayList(int frameWidth, int frameHeight) {
        setShowShadow(false);
        setVideoScreenSize(frameWidth, frameHeight, true, mOnPlayerDataListener != null && mOnPlayerDataListener.supportSmallScreen());
    }

    private void showJustSeeHim() {
        LogUtil.i(TAG, "showJustSeeHim()");
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getPlayInfo() != null) {
            BasePlayInfo basePlayInfo = videoView.getPlayInfo();
            LogUtil.i(TAG, "showJustSeeHim() typeCode = ", basePlayInfo.getTypeCode());
            // Only the first star position in the list is used.
            if ("15008".equals(basePlayInfo.getTypeCode()) && basePlayInfo.getStarInfoPositions() != null && basePlayInfo
                    .getStarInfoPositions().size() > 0) {
                setStarSeekInfo(basePlayInfo.getStarInfoPositions().get(0));
            }
        }
    }

    public void setDetailSmallScreen(int frameWidth, int frameHeight) {
        hidePlayNextSeriesTip();
        // This uses resetOverlay rather than hideOverlay(false), so entering the detail small
        // screen never resumes paused playback or re-checks the header tip here.
        resetOverlay();
        // Work runs only on a status change. A repeated call with the same status does not even
        // resize, because setVideoScreenSize sits inside this block.
        if (mScreenStatus != StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
            mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
            mHandler.removeMessages(2);
            resetDbTip();
            removeAllScreenLayout();
            updatePlayerUiTemplate(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);

            checkHeaderTipIfNeedShow();
            setVideoScreenSize(frameWidth, frameHeight, false, mOnPlayerDataListener != null && mOnPlayerDataListener.supportSmallScreen());
        }
    }

    private void setPlayerBackground() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setPlayerBackground();
        }
    }

    public void setShortSmallScreen(int frameWidth, int frameHeight) {
        hidePlayNextSeriesTip();
        hideOverlay(false);
        // As with the other screen changes, teardown and resize happen only on an actual status
        // change, while the tip and overlay hiding above always run.
        if (mScreenStatus != StatusManager.ScreenStatus.SHORT_SMALL_SCREEN) {
            mScreenStatus = StatusManager.ScreenStatus.SHORT_SMALL_SCREEN;
            mHandler.removeMessages(2);
            resetDbTip();
            removeAllScreenLayout();
            updatePlayerUiTemplate(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
            checkHeaderTipIfNeedShow();
            setVideoScreenSize(frameWidth, frameHeight, false, mOnPlayerDataListener != null && mOnPlayerDataListener.supportSmallScreen());
        }
    }

    public void setPIPSmallScreen(int frameWidth, int frameHeight) {
        hidePlayNextSeriesTip();
        hideOverlay(false);

        if (mScreenStatus != StatusManager.ScreenStatus.PIP_SMALL_SCREEN) {
            mScreenStatus = StatusManager.ScreenStatus.PIP_SMALL_SCREEN;
            mHandler.removeMessages(2);
            removeAllScreenLayout();
            updatePlayerUiTemplate(StatusManager.ScreenStatus.PIP_SMALL_SCREEN);

            setVideoScreenSize(frameWidth, frameHeight, false, mDetailPresenter != null && mDetailPresenter.supportSmallScreen());
            checkHeaderTipIfNeedShow();
        }
    }

    /**
     * layoutParams must be non-null, since it is applied and then read for the size. Only
     * MINI_SCREEN changes state; every other status just applies the params and resizes.
     */
    public void changeVideoFrameLayoutStatus(StatusManager.ScreenStatus screenStatus, ViewGroup.LayoutParams layoutParams) {

        setLayoutParams(layoutParams);
        boolean isResize = mOnPlayerDataListener != null && mOnPlayerDataListener.supportSmallScreen();
        LogUtil.i(TAG, "changeVideoFrameLayoutStatus(), screenStatus: ", screenStatus, ", isResize: ", isResize);

        switch (screenStatus) {
        case MINI_SCREEN:
            hidePlayNextSeriesTip();
            hideOverlay(false);

            if (mScreenStatus != StatusManager.ScreenStatus.MINI_SCREEN) {
                mScreenStatus = StatusManager.ScreenStatus.MINI_SCREEN;
                mHandler.removeMessages(2);
                transFormViewsFromMedium();
                removeAllScreenLayout();
                updatePlayerUiTemplate(StatusManager.ScreenStatus.MINI_SCREEN);

                checkHeaderTipIfNeedShow();
            }
            setShowShadow(false);
            break;
        default:
            break;
        }

        // These are raw layout values, so MATCH_PARENT (-1) or WRAP_CONTENT (-2) is passed on as
        // -1 or -2 rather than a pixel size.
        int frameWidth = layoutParams.width;
        int frameHeight = layoutParams.height;
        LogUtil.i(TAG, "changeVideoFrameLayoutStatus(), frameWidth: ", frameWidth, ", frameHeight: ", frameHeight);
        setVideoScreenSize(frameWidth, frameHeight, false, isResize);
    }

    private void transFormViewsFromMedium() {
        hidePlayNextSeriesTip();
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.transFormViewsFromMedium();
        }
    }

    public void setVideoScreenSize(int frameWidth, int frameHeight, boolean isFullScreen, boolean supportSmall) {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setParentFrameSizeChanged(mVideoFrame, frameWidth, frameHeight, supportSmall);
            videoView.setScreenStatus(mScreenStatus);
        }

        if (mDataCallBackListener != null) {
            mDataCallBackListener.onVideoScreenSizeChanged(isFullScreen);
        }

        // The extra tip shows only while hasShow is false and an ad is playing.
        if (!hasShow && videoView != null && videoView.isAdPlaying()) {
            showOtherTip();
        }
    }

    public void setHideStatus() {
        // Teardown runs only on the first switch to HIDE, and repeated calls do nothing.
        if (mScreenStatus != StatusManager.ScreenStatus.HIDE) {
            mScreenStatus = StatusManager.ScreenStatus.HIDE;
            mHandler.removeMessages(2);
            resetDbTip();

            hideOverlay(false);
            hideMenuView();
            hideSeriesOrRelatedView(false);
            checkBottomTipNeedShow();
            checkHeaderTipIfNeedShow();
        }
    }

    private void resetDbTip() {
        // Message 27 is cancelled whether or not the layout is currently visible.
        mHandler.removeMessages(27);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.isBDLayoutVisibilie()) {
            mPlayerUiTemplate.setBDVisibility(View.GONE);
        } else {
            LogUtil.i(TAG, "m1080TipsLayout.getVisibility()==View.GONE");
        }
    }

    public void hideDownTip() {
        isShowDownKeyTip = false;
    }
    private long mBackEventStartTime;
    private boolean mCenterKeyDownHasHandled;
    private boolean mCenterKeyHasDown;
    private ContentDetailContract.OnTVSeriesListener mOnTVSeriesListener;
    private long mSeekKeyDownLastTime;
    private long mSeekWaitTime;
    /**
     * Clears the field before reconfiguring the play tip, so the tip logic sees no Dolby toast
     * pending.
     */
    private ToastHelper.OnDismissListener mOnAutoDolbyVisionToastDismissListener = new ToastHelper.OnDismissListener() {
        @Override
        public void onDismiss() {
            VideoFrameLayoutContainer.this.mAutoDolbyVisionToast = null;
            VideoFrameLayoutContainer.this.configurationPlayTip();
        }
    };

    /**
     * The destroyed flag is set first and handler messages are cleared before the views are torn
     * down. Listener references are dropped last.
     */
    public void onParentDestroy() {
        LogUtil.i(TAG, "onParentDestroy");
        this.mParentDestory = true;
        hideMenuView();
        this.mRecFunctionDataListener = null;
        this.mTipListener = null;
        RecFunctionManager.getInstance().setDataListener(null);
        this.mOnTVSeriesListener = null;
        if (this.mPlayerUiTemplate != null) {
            this.mPlayerUiTemplate.onParentDestroy();
        }
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
        // The static cancel runs only while this container's Dolby toast is active.
        if (this.mAutoDolbyVisionToast != null) {
            ToastHelper.cancelToast();
        }
        if (this.mAccountCountDownTimer != null) {
            this.mAccountCountDownTimer.release();
        }
        if (this.mOnAutoDolbyVisionToastDismissListener != null) {
            this.mOnAutoDolbyVisionToastDismissListener = null;
        }
        releaseCinemaInteractQR();
        this.mClipViewListener = null;
        this.mSeriesViewListener = null;
        this.mItemDataListener = null;
        if (this.mPlayHistoryToastHelper != null) {
            this.mPlayHistoryToastHelper.reset();
            this.mPlayHistoryToastHelper = null;
        }
        this.mDolbyTipsManager = null;
        PlayerVideoView videoView = getVideoView();
        // The play callback is detached before the view is released.
        if (videoView != null) {
            videoView.setVodPlayCallBack(null);
            videoView.release();
            videoView.releaseCallBack();
        }
        releaseListener();
    }

    private void releaseListener() {
        if (this.mDetailPresenter != null) {
            this.mDetailPresenter = null;
        }
        if (this.mIsportDetailPresenter != null) {
            this.mIsportDetailPresenter = null;
        }
        if (this.mOnPlayerDataListener != null) {
            this.mOnPlayerDataListener = null;
        }
        if (this.mPlayerToolDataListener != null) {
            this.mPlayerToolDataListener = null;
        }
        if (this.mDataCallBackListener != null) {
            this.mDataCallBackListener = null;
        }
        if (this.mPlayerBroadCastListener != null) {
            this.mPlayerBroadCastListener = null;
        }
        if (this.mStartLoginOrPayListener != null) {
            this.mStartLoginOrPayListener = null;
        }
        if (this.mHallCallBackListener != null) {
            this.mHallCallBackListener = null;
        }
        if (this.mPlayAdCallBackListener != null) {
            this.mPlayAdCallBackListener = null;
        }
        if (this.mFitnessCallBackListener != null) {
            this.mFitnessCallBackListener = null;
        }
        if (this.mSportDataCallBackListener != null) {
            this.mSportDataCallBackListener = null;
        }
        if (this.mSportCallBackListener != null) {
            this.mSportCallBackListener = null;
        }
        if (this.mPlayerRightsReportCallBack != null) {
            this.mPlayerRightsReportCallBack = null;
        }
        if (this.mQrCodeListener != null) {
            this.mQrCodeListener = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The parent class sees the key only when the player handling does not consume it.
        return onKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    public boolean onKeyEvent(KeyEvent event) {
        int currentPosition;
        boolean downHandled;
        PlayerVideoView playerVideoView = getVideoView();
        // Without a video view nothing is handled and every key goes to the parent class.
        if (playerVideoView == null) {
            return false;
        }
        // This flag is cleared at the start of each key event.
        this.isVoiceHandle = false;
        // Normal status also excludes a running definition switch, so seek and play/pause keys are
        // ignored during a switch.
        boolean statusNormal = isNormalStatus() && !playerVideoView.isSwitchDefinition();
        boolean hasEnterInfo = playerVideoView.isPrepared();
        boolean menuViewShowing = isShowingPlayerMenuView() || (this.mOldFullScreeBottomMaskView != null && this.mOldFullScreeBottomMaskView.isShowing());
        boolean isBDLayoutShowing = this.mPlayerUiTemplate != null && this.mPlayerUiTemplate.isBDLayoutVisibilie();
        LogUtil.i(TAG, "dispatchKeyEvent", " keyCode = " + event.getKeyCode(), ", keyAction = " + event.getAction(),
                ", menuViewShowing = " + menuViewShowing, "+ BDLayoutShowing = ", Boolean.valueOf(isBDLayoutShowing));
        boolean handle = false;
        // With the menu shown, only BACK, DOWN and RIGHT are handled here. Any other key may be
        // passed on to the menu view at the end.
        if (menuViewShowing) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    handle = handleBackKeyEvent(event);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // DOWN opens the click-through ad unless a corner ad is showing.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && !playerVideoView.isCornerAdShowing() && playerVideoView.showClickThroughAd()) {
                        LogUtil.i(TAG, "show click through ad ");
                        hideAdTime();
                        handle = true;
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (event.getAction() == KeyEvent.ACTION_DOWN && playerVideoView.skipAd()) {
                        handle = true;
                        break;
                    }
                    break;
            }
        } else {
            // The 1080 tip check comes before the account restriction check, so it can consume
            // keys even while the restriction view is shown.
            if (handle1080TipKey(event, isBDLayoutShowing)) {
                return true;
            }
            if (this.isShowAccountRestrictView) {
                // With the account restriction view shown, all player key handling is skipped and
                // the key goes straight to the parent class.
                return super.dispatchKeyEvent(event);
            }
            // Every key event that reaches this point dismisses the history and Dolby tips,
            // including ACTION_UP.
            cancelPlayHistoryTip(event);
            cancelDolbyTip(event);
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (playerVideoView.onBackKeyEvent(event)) {
                        LogUtil.i(TAG, " KEYCODE_BACK  tencent back ad handle");
                        handle = true;
                        break;
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (playerVideoView.hidePauseAd()) {
                            LogUtil.i(TAG, "hide pause ad");
                            handle = true;
                            break;
                        } else if (hideSeriesOrRelatedView()) {
                            handle = true;
                            break;
                        } else if (isOverlayShowing()) {
                            hideOverlay(true);
                            handleSeekAction(playerVideoView);
                            handle = true;
                            break;
                        } else if (backKeySkipAd(playerVideoView)) {
                            handle = true;
                            break;
                        } else if (playerVideoView.hideClickThroughAd()) {
                            handle = true;
                            break;
                        } else {
                            // Each back handler below runs only if every earlier one declined. The
                            // order is back ad, pause ad, series or related view, overlay, ad
                            // skip, click-through ad, PIP and then exit.
                            if (this.mSportCallBackListener != null && this.mSportCallBackListener.isSportPIPMode()) {
                                boolean quitPipMode = this.mSportCallBackListener.quitPipMode();
                                if (quitPipMode) {
                                    // The toast shows for 800 ms after PIP mode is left.
                                    JuToast.showToast(getContext(), R.string.vod_imp_quit_pip, 800);
                                    handle = true;
                                    break;
                                } else {
                                    // quitPipMode is false here, so back stays unhandled after a
                                    // failed PIP exit.
                                    handle = quitPipMode;
                                    break;
                                }
                            } else {
                                // Two-press exit applies only when the data listener asks for it.
                                // The first press shows a toast and records its time.
                                // mBackEventStartTime changes only on a handled press, so every
                                // press within 2000 ms of it stays unhandled.
                                if (this.mOnPlayerDataListener != null && this.mOnPlayerDataListener.needTwoBackWhenFullScreenPlay()) {
                                    long timeStamp = SystemClock.elapsedRealtime();
                                    LogUtil.i(TAG, " back event called,secondTime=" + timeStamp + " mBackEventStartTime" + this.mBackEventStartTime);
                                    // A second back press within two seconds is left unhandled so the player can exit
                                    if (timeStamp - this.mBackEventStartTime <= 2000) {
                                        break;
                                    } else {
                                        JuToast.showToast(getContext(), R.string.vod_imp_play_back_finish, 800);
                                        this.mBackEventStartTime = timeStamp;
                                        handle = true;
                                        break;
                                    }
                                }
                                // Without the two-press rule, back is consumed only while the BD
                                // layout is visible.
                                handle = isBDLayoutShowing;
                                break;
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (event.getAction() == KeyEvent.ACTION_DOWN && hasEnterInfo) {
                        if (!hideSeriesOrRelatedView()) {
                            // The flag is set only when no series or related view was open to
                            // hide. The hide call runs for its side effect either way.
                            this.mIsLowerKeyShowRecFunction = true;
                        }
                        removeSeekKeyMessage();
                        showUpKeyBottomView();
                        handle = true;
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        LogUtil.i(TAG, "mOnPlayerDataListener--,", this.mOnPlayerDataListener);
                        if (playerVideoView.isCornerAdShowing() || !playerVideoView.showClickThroughAd()) {
                            // Short detail pages get DOWN back unhandled before the live-video
                            // overlay check below can run.
                            if (this.mOnPlayerDataListener != null && this.mOnPlayerDataListener.isShortDetail()) {
                                return false;
                            }
                            if (hasEnterInfo) {
                                if (!hideSeriesOrRelatedView()) {
                                    this.mIsLowerKeyShowRecFunction = true;
                                }
                                removeSeekKeyMessage();
                                showSeriesAndRelatedView();
                                downHandled = true;
                            } else {
                                downHandled = false;
                            }
                        } else {
                            LogUtil.i(TAG, "show click through ad ");
                            hideAdTime();
                            downHandled = true;
                        }
                        LogUtil.i(TAG, "KEYCODE_DPAD_DOWN ", Boolean.valueOf(hasEnterInfo), "--handled--", Boolean.valueOf(downHandled));
                        // Every path through this branch leaves handle true, so DOWN is always
                        // consumed here. This includes a video that is not yet prepared.
                        if (!hasEnterInfo && !downHandled) {
                            handle = true;
                            break;
                        } else {
                            handle = downHandled;
                            break;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // On every left or right down the skip-ad call runs first, whatever the
                        // play status. Its result does not decide whether the key is handled.
                        rightKeyDownSkipAd(playerVideoView, event.getKeyCode());
                    }
                    // Seeking is offered only in normal status, while no definition switch is
                    // running and the video is not live.
                    if (statusNormal && !PlayerExtensionUtils.isLiveVideo(getVideoView())) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            long timeStamp2 = SystemTime.currentTimeMillis();
                            // This is the gap between two seek key downs in milliseconds. Presses
                            // at 1000 and 1300 give 300. On the first press after creation the
                            // last time is still 0, so the gap equals the current time.
                            this.mSeekWaitTime = timeStamp2 - this.mSeekKeyDownLastTime;
                            this.mSeekKeyDownLastTime = timeStamp2;
                        }
                        // Down on RIGHT goes to the else branch below. All other left/right events
                        // are sorted here by key and action.
                        if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_RIGHT || event.getAction() != KeyEvent.ACTION_DOWN) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_UP) {
                                if (this.mSeekKeyHasDown) {
                                    // Message 3 is sent after 5000 ms while seek preview is
                                    // showing, otherwise at once. It is sent only if a seek down
                                    // was recorded, so a stray ACTION_UP does nothing.
                                    this.mHandler.sendEmptyMessageDelayed(3, isSeekPreviewing() ? 5000 : 0);
                                    handle = true;
                                }
                                this.mSeekKeyHasDown = false;
                                break;
                            } else {
                                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                                    this.mSeekKeyHasDown = true;
                                    this.mIsLowerKeyShowRecFunction = true;
                                    updateSeekView(R.drawable.vod_imp_old_ic_player_fastreverse, playerVideoView.getDuration(), 0, 0, !isHasHistoryToShow() && !isLimitPreView());
                                    handle = true;
                                    break;
                                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_UP) {
                                    if (this.mSeekKeyHasDown) {
                                        this.mHandler.sendEmptyMessageDelayed(3, isSeekPreviewing() ? 5000 : 0);
                                        handle = true;
                                    }
                                    this.mSeekKeyHasDown = false;
                                    break;
                                }
                            }
                        } else {
                            this.mSeekKeyHasDown = true;
                            this.mIsLowerKeyShowRecFunction = true;
                            int duration2 = playerVideoView.getDuration();
                            // Passes the duration twice and the duration less 5000 ms. For a 60000
                            // ms video the last value is 55000.
                            updateSeekView(R.drawable.vod_imp_old_ic_player_speed, duration2, duration2, duration2 - 5000, !isHasHistoryToShow() && !isLimitPreView());
                            handle = true;
                            break;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Only the first ACTION_DOWN (repeat count 0) of CENTER, ENTER or
                    // MEDIA_PLAY_PAUSE runs the down branch; held-key repeats fall through
                    // unhandled. Play or pause happens on ACTION_UP.
                    if (event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() != 0) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            LogUtil.i(TAG, "center key action up mCenterKeyDownHasHandled = ", Boolean.valueOf(this.mCenterKeyDownHasHandled), ", mCenterKeyHasDown = ", Boolean.valueOf(this.mCenterKeyHasDown), ", isNormalStatus = ", Boolean.valueOf(statusNormal));
                            // The toggle needs a matching down that no down action consumed, so a
                            // pay start, a history seek or an ad on the down never also toggles
                            // pause on the up.
                            if (this.mCenterKeyHasDown && !this.mCenterKeyDownHasHandled && statusNormal && !PlayerExtensionUtils.isLiveVideo(getVideoView())) {
                                StatusManager.Status status = playerVideoView.getStatus();
                                // Pauses only while actually playing past position 0 and neither
                                // buffering nor seeking, so a press during startup or a seek is
                                // ignored.
                                if (status == StatusManager.Status.PLAYING && playerVideoView.getCurrentPosition() > 0 && !playerVideoView.isBuffering() && !playerVideoView.isSeeking()) {
                                    playerVideoView.pause();
                                    setFitnessVideoModePlay(false);
                                    handle = true;
                                } else if (status == StatusManager.Status.PAUSE) {
                                    playerVideoView.play();
                                    setFitnessVideoModePlay(true);
                                    handle = true;
                                }
                            }
                            // Both flags are reset on every ACTION_UP, whether or not the toggle
                            // ran.
                            this.mCenterKeyHasDown = false;
                            this.mCenterKeyDownHasHandled = false;
                            break;
                        }
                    } else {
                        // True only while no ad is playing and adEnter() reports true. The key is
                        // consumed before mCenterKeyHasDown is set, so the later ACTION_UP toggles
                        // nothing.
                        boolean adEnter = (playerVideoView.isAdPlaying() || !playerVideoView.adEnter()) ? false : true;
                        LogUtil.d(TAG, "handleBack-resultadEnter:", Boolean.valueOf(adEnter));
                        if (adEnter) {
                            return true;
                        }
                        this.mCenterKeyHasDown = true;
                        // A pending pay start takes priority over seek preview and history resume.
                        // The down is marked handled so the up does not resume playback.
                        if (canStartPay()) {
                            handleCenterDownStartPay();
                            this.mCenterKeyDownHasHandled = true;
                            handle = true;
                            break;
                        } else if (isSeekPreviewing()) {
                            hideOverlay(false);
                            this.mHandler.removeMessages(3);
                            this.mHandler.sendEmptyMessage(3);
                            // Clears the down flag so that leaving seek preview with this press
                            // does not also pause or resume on release.
                            this.mCenterKeyHasDown = false;
                            handle = true;
                            break;
                        } else if (statusNormal) {
                            LogUtil.i(TAG, "center key action down isHasHistoryToShow() = ", Boolean.valueOf(isHasHistoryToShow()));
                            if (isHasHistoryToShow()) {
                                // Resumes from the header time only when play info exists and the
                                // crop mode is SKIP; in every other case it seeks to 0.
                                if (!(playerVideoView.getPlayInfo() == null || playerVideoView.getPlayCrop() != Config.PlayCrop.SKIP)) {
                                    currentPosition = playerVideoView.getPlayInfo().getHeaderTime();
                                } else {
                                    currentPosition = 0;
                                }
                                playerVideoView.seekTo(currentPosition);
                                resetPlayHistoryTipData();
                                if (!(this.mPlayerUiTemplate == null || this.mPlayerUiTemplate.mFullPlayerLayout == null)) {
                                    this.mPlayerUiTemplate.mFullPlayerLayout.resetSeekData();
                                }
                                this.mCenterKeyDownHasHandled = true;
                                if (!(this.mPlayerUiTemplate == null || this.mPlayerUiTemplate.mFullPlayerLayout == null || this.mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView == null)) {
                                    this.mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.hidePreviewView();
                                }
                                // Message 23 is dropped once the history resume has run.
                                if (this.mHandler.hasMessages(23)) {
                                    this.mHandler.removeMessages(23);
                                }
                                handle = true;
                                break;
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // While an ad plays, MENU goes to the ad handler first. The menu opens
                        // only if the ad declines it and status is normal.
                        if (!playerVideoView.isAdPlaying() || !handleMenuForAD(event)) {
                            if (statusNormal) {
                                if (isSeekPreviewing()) {
                                    this.mPlayerUiTemplate.mFullPlayerLayout.hidePreviewView();
                                }
                                ClickMenuShowMenuView();
                                removeSeekKeyMessage();
                                handle = true;
                                break;
                            }
                        } else {
                            handle = true;
                            break;
                        }
                    }
                    break;
            }
            // Unhandled key presses other than back show the overlay for live videos
            if (!handle && PlayerExtensionUtils.isLiveVideo(getVideoView()) && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                showOverlay();
                handle = true;
            }
        }
        // When nothing else handled the key and the menu is showing, the key goes to
        // mFullScreeBottomMaskView only if VodPointControlUtils accepts it for that view;
        // otherwise the computed handle flag is returned.
        return !handle && menuViewShowing && VodPointControlUtils.getInstance().needHandleDirectionKey(this.mFullScreeBottomMaskView, event) ? this.mFullScreeBottomMaskView.dispatchKeyEvent(event) : handle;
    }

    private boolean handleBackKeyEvent(KeyEvent event) {
        boolean handle = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isShowingPlayerMenuView()) {
                // Hides the menu view and drops the reference, so a later menu needs a new view.
                this.mFullScreeBottomMaskView.setVisibility(View.GONE);
                reportSportShowLog();
                this.mFullScreeBottomMaskView = null;
                handle = true;
            }
            PlayerVideoView playerVideoView = getVideoView();
            // Hiding a click-through ad also counts as handling BACK. ACTION_UP is never handled
            // here.
            if (playerVideoView == null || !playerVideoView.hideClickThroughAd()) {
                return handle;
            }
            return true;
        }
        return false;
    }

    private void removeSeekKeyMessage() {
        // Acts only while the overlay shows. Seek status is reset only if message 3 was still
        // pending, so a seek that already finished is not reset twice.
        if (isOverlayShowing()) {
            hideOverlay(false);
            if (this.mHandler != null && this.mHandler.hasMessages(3)) {
                this.mHandler.removeMessages(3);
                resetSeekStatus();
            }
        }
    }

    private void handleCenterDownStartPay() {
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null) {
            // A paused video just resumes. Pay is started only when playback is not paused.
            if (playerVideoView.getStatus() == StatusManager.Status.PAUSE) {
                playerVideoView.play();
                setFitnessVideoModePlay(true);
                return;
            }
            int showTipType = getShowTipType();
            LogUtil.i(TAG, "handleCenterDownStartPay showTipType:", Integer.valueOf(showTipType));
            // Tip type 300 opens the account dialog instead of the pay flow and sends no pay
            // report.
            if (showTipType == 300) {
                showAccountManageDialog(false);
                return;
            }
            resetAllViews(true, true);
            String showTipExtra = getShowTipExtra(showTipType);
            startPay(showTipExtra, this.mPlayerUiTemplate.mFullPlayerLayout, getElementScene(showTipType));
            reportCenterDownStartPayLog(showTipType, showTipExtra);
        }
    }

    private void reportCenterDownStartPayLog(int showTipType, String showTipExtra) {
        if (this.mIsportDetailPresenter != null) {
            // Only tip types 200 and 100 are reported, each through its own overload. Any other
            // type and a missing sport presenter send nothing.
            boolean isTryPlay = showTipType == 200;
            boolean isPay = showTipType == 100;
            if (isTryPlay) {
                this.mIsportDetailPresenter.sportDetailClickReport(showTipExtra, 4);
            } else if (isPay) {
                this.mIsportDetailPresenter.sportDetailClickReport(showTipExtra);
            }
        }
    }

    private int getShowTipType() {
        if (this.mPlayerUiTemplate != null) {
            return this.mPlayerUiTemplate.getTipShowType();
        }
        // Returns -1 when there is no UI template, which matches none of the tip types handled
        // above.
        return -1;
    }

    private String mPreResolution;

    private TextView mTipView;

    private boolean handle1080TipKey(KeyEvent e, boolean is1080TipShow) {
        if (is1080TipShow) {
            if (e.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || e.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (e.getAction() == KeyEvent.ACTION_DOWN && e.getRepeatCount() == 0) {
                    loginToEnjoyBD();
                }
                return true;
            } else {
                if (mPlayerUiTemplate != null) {
                    mPlayerUiTemplate.setBDVisibility(View.GONE);
                }
            }
        }

        return false;
    }

    private void ClickMenuShowMenuView(){
        this.showMenuView(108);
    }

    private boolean backKeySkipAd(final PlayerVideoView videoView) {
        if (videoView == null) {
            return false;
        }
        boolean cornerAdShowing = videoView.isAdPlaying() && videoView.getADInfo() != null && videoView.isADCanSkipFlag();
        LogUtil.d(TAG, "backKeySkipAd cornerAdShowing=", cornerAdShowing);
        if (!cornerAdShowing) {
            boolean resultAdSkip = videoView.adSkip();
            LogUtil.d(TAG, "handleBack-resultAdSkip:" + resultAdSkip);
            if (resultAdSkip) {
                return true;
            }
        }
        return false;
    }

    private void rightKeyDownSkipAd(final PlayerVideoView videoView, int keyCode) {
        if (videoView == null) {
            return;
        }
        ADInfo adInfo = videoView.getADInfo();
        LogUtil.i(TAG, "videoView.getADInfo() adInfo==null", (adInfo == null));

        if (videoView.isAdPlaying() && adInfo != null) {
            if (videoView.isADCanSkipFlag() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                LogUtil.d(TAG, "rightKeyDownSkipAd ADCanSkipFlag:", videoView.isADCanSkipFlag(), "adInfo:", adInfo);
                if (videoView.skipAd()) {
                    LogUtil.d(TAG, "rightKeyDownSkipAd skipAd--");
                    videoView.setADCanSkipFlag(false);
                    hideAdTipView();
                    hideAdTime();
                    reportSkipADLog(videoView);
                }
            }
        }
    }

    private void reportSkipADLog(PlayerVideoView videoView){
        if (videoView != null && videoView.getVideoInfo() != null) {
            String programId = TextUtils.isEmpty(videoView.getVideoInfo().getProgramId()) ? videoView.getVideoInfo().getShortMediaId() : videoView.getVideoInfo().getProgramId();
            VodLogReporterV2.report202000(new SecondPageClickLogInfo.Builder().productcode("1")
                    .curpagetype("98120")
                    .curpageid(programId)
                    .objecttype("9900")
                    .objectid("跳过广告")
                    .extra("-1")
                    .original("-1")
                    .userpkg("-1")
                    .parenttype("-1")
                    .parentid("-1").extracode("-1")
                    .ip("-1").algid("-1").columnid("-1").posindex(-1).rowindex(-1).component("vod").build());
            LogReportManager.getInstance(getContext()).reportButton_202000(Product.VOD, "98120", programId, "9900", "跳过广告", "");
        }
    }

    /**
     * 判断是否可以响应用户操作支付
     *
     * @return true 能响应用户操作支付，否则不能
     */
    private boolean canStartPay() {

        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            boolean isPreview = videoView.isPreview() && videoView.isFirstFrameStarted();
            LogUtil.d(TAG, "canStartPay isPreview：", isPreview);
            if (isPreview) {
                return mPlayerUiTemplate != null && mPlayerUiTemplate.isShowingPreviewTip();
            } else {
                boolean adPlaying = videoView.isAdPlaying();
                boolean isNotShortDetail = mOnPlayerDataListener != null && !mOnPlayerDataListener.isShortDetail();
                LogUtil.d(TAG, "canStartPay adPlaying：", adPlaying, "isNotShortDetail:", isNotShortDetail);
                BasePlayInfo playInfo = getPlayInfo();
                boolean isCrossLicense = playInfo != null ? StatInfoGeneratorUtil.isCrossLicense(playInfo.getVendorId()) : false;
                if (adPlaying && isNotShortDetail && (!isCrossLicense || isSupportCrossVip())) {
                    return mPlayerUiTemplate != null && mPlayerUiTemplate.isShowingAdTip();
                }
                return mPlayerUiTemplate != null && mPlayerUiTemplate.getTipShowType() == 300;
            }
        }

        return false;
    }

    private void handleSeekAction(PlayerVideoView videoView) {
        // message 3: pending seek key-up
        if (mHandler.hasMessages(3)) {
            LogUtil.i(TAG, "handleSeekAction has MSG_UI_SEEK_KEY_UP");

            mHandler.removeMessages(3);

            resetSeekStatus();

            if (videoView != null) {
                videoView.getStatus();
                if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null && mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView != null) {
                    mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView
                            .setNeedSeekToTime(videoView.getPlayInfo().getPosition());
                }
            } else {
                LogUtil.d(TAG, "videoView is null");
            }

        } else {
            LogUtil.d(TAG, "not has MSG_UI_SEEK_KEY_UP");
        }
    }

    private boolean handleMenuForAD(final KeyEvent event) {
        LogUtil.d(TAG, "handleMenuForAD-event:", event);
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null) {
                boolean enterAdd = videoView.adEnter();
                return enterAdd;
            } else {
                LogUtil.e(TAG, "handleMenuForAD-vodVideoView null.");
                return false;
            }

        }
        return false;
    }

    private void loginToEnjoyBD() {
        // 1、点击1080清晰度上报
        LogUtil.i(TAG, "loginToEnjoyBD");
        try {
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.isBDLayoutVisibilie()) {
                mPlayerUiTemplate.setBDVisibility(View.GONE);
            } else {
                LogUtil.i(TAG, "m1080TipsLayout.getVisibility()==View.GONE");
            }
            String programId = "";
            if (getVideoView() != null && getVideoView().getVideoInfo() != null) {

                BasePlayInfo videoInfo = getVideoView().getVideoInfo();
                if (TextUtils.isEmpty(videoInfo.getProgramId())) {
                    programId = videoInfo.getShortMediaId();
                } else {
                    programId = videoInfo.getProgramId();
                }
            }
            String typeCode = null;
            if (mOnPlayerDataListener != null) {
                typeCode = mOnPlayerDataListener.getTypeCode();
            }
            VodLogReporterV2.report202000(new SecondPageClickLogInfo.Builder().productcode("1")
                    .curpagetype("98112")
                    .curpageid(programId)
                    .objecttype("9900")
                    .objectid(getContext().getResources().getString(R.string.vod_imp_login_bd))
                    .parenttype(typeCode)
                    .parentid(programId)
                    .extra("-1")
                    .original("-1")
                    .userpkg("-1")
                    .extracode("-1")
                    .ip("-1").algid("-1").columnid("-1").posindex(-1).rowindex(-1).component("vod").build());
            LogReportManager.getInstance()
                    .reportButton_202000(Product.VOD, "98112", programId, "9900", getContext().getResources().getString(R.string.vod_imp_login_bd), null, "", "", typeCode, programId);
        } catch (Exception e) {
            LogUtil.i(TAG, "loginToEnjoyBD e:", e);
        }

        if (!VodLoginUtils.isHiLoginStatus()) {
            if (mStartLoginOrPayListener != null) {
                mStartLoginOrPayListener.startLoginUi(true, true, false, null);
                if (getVideoView() != null && getVideoView().getVideoInfo() != null) {

                    BasePlayInfo videoInfo = getVideoView().getVideoInfo();
                    mPreResolution = videoInfo.getResolution();
                    videoInfo.setResolution("41");
                    setReadyResolution("41");
                    // 播放器缓存登录后的视频信息
                    mStartLoginOrPayListener.updateVideoInfoAfterLoginAndBought(videoInfo);
                }
            }
        } else {
            changeResolution("41");
        }
    }

    //读取播放器 判断是否预览
    private boolean isLimitPreView() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null && videoView.isPreview();
    }

    private boolean isHasHistoryToShow() {

        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        PlayHistoryTipInfo playHistoryTipInfo = videoView.getPlayHistoryTipInfo();
        return playHistoryTipInfo != null && playHistoryTipInfo.pushOkToStart;
    }

    private void updateSeekView(final int seekStartPostion, final int seekEndPosition, final int currentSeekProgress, final int seekProgressMax, final boolean isTagMove) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.updateSeekView(mSeekWaitTime, seekStartPostion, seekEndPosition, currentSeekProgress, seekProgressMax, isTagMove);
            hidePlayNextSeriesTip();
        }

        // drop the pending seek key-up message
        if (mHandler.hasMessages(3)) {
            mHandler.removeMessages(3);
        }
    }

    private boolean updateTouchSeekView(final int seekPosition, final float seekProgress) {

        boolean isNormalStatus = isNormalStatus();
        LogUtil.d(TAG, "updateTouchSeekView() isLiveVideo() = ", PlayerExtensionUtils.isLiveVideo(getVideoView()),
                "--isHealthPlayer()--", isHealthPlayer(), ", isNormalStatus = ", isNormalStatus, "--seekDuration--", seekPosition);
        if (isNormalStatus && !PlayerExtensionUtils.isLiveVideo(getVideoView()) && !isHealthPlayer() && seekPosition > 0) {
            showOverlay();
            mSeekKeyHasDown = true;
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
                boolean isNeedCapture = !isHasHistoryToShow() && !isLimitPreView();
                mPlayerUiTemplate.mFullPlayerLayout.updateTouchSeekPreview(seekPosition, seekProgress, isNeedCapture);
                hidePlayNextSeriesTip();
            }
            // drop the pending seek key-up message
            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean isBottomSeekBarRange(MotionEvent e) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            VideoBottomSeekBar rootView = mPlayerUiTemplate.mFullPlayerLayout.getSeekBarView();
            if (rootView != null) {
                int[] location = new int[2];
                rootView.getLocationOnScreen(location);
                int mY = location[1];
                double mY2 = rootView.getWidth();
                LogUtil.d(TAG, "  handleSingleClick  marginY = ", mY, "  width = ", mY2, "  e.getX() = ", e.getX(), "  e.getY() = ", e.getY());

                if (e.getY() > mY - getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_80) &&
                        e.getY() < mY + getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_100)) {
                    return true;
                }
            }

        }
        return false;
    }

    private boolean isBottomSeekBarSingleClickRange(MotionEvent event) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            return mPlayerUiTemplate.mFullPlayerLayout.isBottomSeekBarSingleClickRange(event);
        }
        return false;
    }

    public void resetAllViews(boolean hidePlayerTitle, boolean hidePlayerView) {
        resetAllViews(hidePlayerTitle, hidePlayerView, true);
    }

    private void resetAllViews(boolean hidePlayerTitle, boolean hidePlayerView, boolean isResetFullScreenTip) {
        resetAllViews(hidePlayerTitle, hidePlayerView, isResetFullScreenTip, true);
    }

    private void resetAllViews(boolean hidePlayerTitle, boolean hidePlayerView, boolean isResetFullScreenTip, boolean isResetTopRightFull) {

        SharedBDUtils.getInstance().removeRecored();

        if (hidePlayerTitle && hidePlayerView) {
            hidePlayerCover();
            hideScreenInfoTip();
        }
        if (isResetFullScreenTip) {
            resetSeekDataAndView();
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.hideDefinitionView();
        }
        hideCenterMainTitle();
        hideCenterProgress();

        resetOverlay();
        hideIndicatorView();
        hideAdTime();
        hideMidAdAdvance();
        hidePoster();
        if (isResetTopRightFull) {
            hideBottomMenuView();
        }
        if (hidePlayerTitle) {
            hideScreenPreviewTip();
        }
        if (mTipView != null) {
            mTipView.setVisibility(View.GONE);
        }

        isShowAccountRestrictView = false;
    }

    private void resetSeekDataAndView() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.resetSeekData();

            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
            }
        }
    }

    private boolean isSeekPreviewing() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            return mPlayerUiTemplate.mFullPlayerLayout.isSeekPreviewing();
        }
        return false;
    }

    /**
     * 隐藏影视封面图
     */
    public void hidePlayerCover() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hidePlayerCover();
        }
    }

    public void showCenterMainTitle(String mainTitle) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.showCenterMainTitle(mainTitle);
            if (isFullScreen()) {
                showBottomTip();
            }
        }
    }

    private void showBottomTip() {
        String seriesDown = null;
        if (mOnPlayerDataListener != null && !mOnPlayerDataListener.isShortDetail() && (mOnPlayerDataListener.isDetailMovieType())) {
            seriesDown = getContext().getString(R.string.vod_imp_player_header_down_related_tip2);
        } else {
            seriesDown = getContext().getString(R.string.vod_imp_player_header_down_series_tip2);
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.showBottomTip(seriesDown, getDownKeyHint(), getMenuKeyHint());
        }
        if (PlayerExtensionUtils.isLiveVideo(getVideoView()) || ("21".equals(mProductCode) && mOnPlayerDataListener != null && !mOnPlayerDataListener.isShortDetail() && mOnPlayerDataListener.isDetailMovieType())) {
            isShowDownKeyTip = false;
            setCenterBottomSeriesTipVisibile(View.GONE);
        } else {
            setCenterBottomSeriesTipVisibile(View.VISIBLE);
        }
        setCenterBottomTipVisibile(View.VISIBLE);
    }

    private void setCenterBottomTipVisibile(int visibility) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.setCenterBottomTipVisibile(isShowDownKeyTip, visibility);
        }
    }

    private void hideBottomTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideBottomTip(isShowDownKeyTip);
        }
    }

    public void onSeriesDataSeted() {
        notifySeriesDataChanged();
    }

    /**
     * 显示全屏提示tips
     */
    public void showFullScreenTip() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            if (mIsportDetailPresenter != null && mIsportDetailPresenter.getContentDetail() != null && !TextUtils.equals(mIsportDetailPresenter.getContentDetail().liveState, "3")) {
                mPlayerUiTemplate.mSmallPlayerLayout.setFullScreenVisible(View.VISIBLE);
            }
            mHandler.removeMessages(6);
            mHandler.sendEmptyMessageDelayed(6, 6000L);
        }
    }

    /**
     * hide full screen tip
     */
    public void hideFullScreenTip() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setFullScreenVisible(View.GONE);
            mHandler.removeMessages(6);
        }
    }

    public void hideSingleValidityDate() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setSingleValidityDateVisibility(View.GONE);
        }
    }

    /** 用于显示付费详情页  */
    private PayMiddlePageDialog mPayMiddlePageDialog;
    private String mPreviewTip;
    private String mSinglePreviewText;
    private VipPayDataInfo mVipPayDataInfo;

    /**
     * Shows the preview tip only when playback is in preview. It does nothing in full screen while
     * the overlay is up, or in full screen before the overlay has shown since the last first frame
     * (unless on the hall detail). It also does nothing with no video view or a finishing
     * Activity.
     */
    public void showScreenPreviewTip(){
        if((isFullScreen() && isOverlayShowing())
                || getVideoView() == null
                || (isFullScreen() && !hasShowOverlay && !isHallDetail())){
            LogUtil.i(TAG, "showScreenPreviewTip isFullScreen()=", isFullScreen(), ", isOverlayShowing()=", isOverlayShowing(),",hasShowOverlay=",hasShowOverlay,",isScreenRooming()=",isHallDetail());
            return;
        }
        if(getContext() instanceof Activity && ((Activity)getContext()).isFinishing()){
            LogUtil.i(TAG, "showScreenPreviewTip isFinishing");
            return;
        }
        String previewString = getVideoView().getPreviewString();
        LogUtil.d(TAG, "showScreenPreviewTip(), previewString: ", previewString);
        // Single-item details use the single preview text and no VIP pay info. Other details pass
        // the VIP pay info and let the video decide whether the VIP picture is shown.
        if (getRealPreviewStatus()
                && mPlayerUiTemplate != null) {
            CardExposureLog cardExposureLog = null;
            if (mIsportDetailPresenter != null) {
                cardExposureLog = mIsportDetailPresenter.reportPreviewTipExposureLog(mPlayerUiTemplate.getPreviewContentParams(),true);
            }

            if (isSingleDetail()) {
                mPlayerUiTemplate.setDetailData(true, false);
                mPlayerUiTemplate.showScreenPreviewTip(mScreenStatus, previewString, mSinglePreviewText,
                        null, cardExposureLog);
            } else {
                mPlayerUiTemplate.setDetailData(false, PlayerExtensionUtils.needShowVipPicView(getVideoView()));
                mPlayerUiTemplate.showScreenPreviewTip(mScreenStatus, previewString, mPreviewTip, mVipPayDataInfo, cardExposureLog);
            }
        }

    }


    public void hideScreenPreviewTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideScreenPreviewTip();
        }
    }

    /**
     * Set true once video info arrives via onVideoInfoSeted.
     */
    private boolean mCanAutoChangeResolution ;

    /**
     * 切换码率
     *
     * @param res resolution
     */
    private void changeResolution(String res, boolean autoDolbyVision) {
        final PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            final BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                final boolean streamVip = videoInfo.isStreamVip(res);
                final boolean streamNeedLogin = videoInfo.isStreamNeedLogin(res);
                final String curRes = videoInfo.getResolution();

                LogUtil.i(TAG, "changeResolution, res:", res, "curRes:", curRes, " isVip:", streamVip, " needLogin:", streamNeedLogin, " autoDolbyVision:", autoDolbyVision);

                if (res.equals(curRes)) {
                    JuToast.showToast(getContext(), R.string.vod_imp_is_current_resolution_tip, 2000);
                    return;
                }

                boolean isLogin = VodLoginUtils.isSinglePackageLoginStatus(videoInfo.getVendorId());
                boolean isVip = StatInfoGeneratorUtil.isVIP(videoInfo);
                // A VIP stream for a non-VIP user, or a login stream for a logged-out user, goes
                // to pay or login instead of switching. During an auto Dolby Vision switch this
                // case does nothing visible, so the automatic switch never opens a pay or login
                // flow.
                if ((streamVip && !isVip) || (streamNeedLogin && !isLogin)) {
                    if (!autoDolbyVision) {
                        //检查url可用性
                        if (videoInfo.hasStreamUrl(res)) {
                            setReadyResolution(res);
                            LogUtil.i(TAG, " this curRes is vip, please buy");
                            resetAllViews(true, true);
                            if (streamVip) {
                                final String extra = getResources().getString(R.string.vod_imp_resolution_extra) + res;
                                // With the pay image switch on and res "81" for a non-VIP user, a
                                // middle page is shown first, and paying starts from its click.
                                // The dialog is built once and reused on later calls.
                                if (GlobalConstant.isPayImageOn() && "81".equals(res) && !isVip) {
                                    if (mPayMiddlePageDialog == null) {
                                        mPayMiddlePageDialog = new PayMiddlePageDialog(getContext(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mPayMiddlePageDialog.dismiss();
                                                videoInfo.setResolution(res);
                                                if (mIsportDetailPresenter != null) {
                                                    mIsportDetailPresenter.sportDetailClickReport(extra);
                                                }
                                                startPay(extra, v, 8);
                                            }
                                        });
                                    }
                                    mPayMiddlePageDialog.show();
                                } else {
                                    // Setting the resolution before paying means playback can
                                    // continue at res once the purchase completes.
                                    videoInfo.setResolution(res);
                                    if (mIsportDetailPresenter != null) {
                                        mIsportDetailPresenter.sportDetailClickReport(extra);
                                    }
                                    startPay(extra, null, 13);
                                }
                            } else {
                                // Stream needs login but not VIP.
                                startLoginSetVideoInfo(res, videoView, videoInfo);
                            }
                        } else {
                            JuToast.showToast(getContext(), R.string.vod_imp_no_resolution_tip, 2000);
                        }
                    }
                } else {
                    changeResolutionNLoginBuy(videoInfo, curRes, videoView, res, autoDolbyVision);
                }
            }
        }
        PlayerExtensionUtils.recordSelectClarity(res);
    }

    /**
     * Switches to res when no login or purchase is needed. The stream entry for the current
     * resolution is reused, or a new Stream(res) is made if none exists. Its definition, Dolby
     * audio and HDR fields are then overwritten so the player receives the target settings.
     */
    private void changeResolutionNLoginBuy(BasePlayInfo videoInfo, String curRes, PlayerVideoView videoView, String res, boolean autoDolbyVision) {
        if (videoInfo == null || videoView == null) {
            return;
        }
        Stream currentStream = videoInfo.getCurrentStream(curRes);
        if (currentStream == null) {
            currentStream = new Stream(res);
        }
        currentStream.definition = res;
        currentStream.dolby = videoInfo.isDolbyAudioSet();
        currentStream.hdr = mHdrType;

        // The resolution is written to the info before the player switch, and it stays written
        // even if the player refuses the switch.
        videoInfo.setResolution(res);
        resetAllViews(true, true);
        boolean isTrue = videoView.changeResolution(currentStream);
        if (isTrue) {
            setReadyResolution(res);
            showPlayerCover();
            showCenterProgress();

            // Only an automatic Dolby Vision switch shows the 3000 ms toast. Its dismissal
            // reconfigures the play tip.
            if (autoDolbyVision) {
                mAutoDolbyVisionToast = ToastHelper.makeText(getContext(), R.string.vod_imp_resolution_auto_dolby_tip, 3000, mOnAutoDolbyVisionToastDismissListener);
                mAutoDolbyVisionToast.show();
            }
        } else {
            JuToast.showToast(getContext(), R.string.vod_imp_resolution_no_support, 3000);
        }
        // Runs whether or not the player accepted the switch.
        setFitnessVideoModePlay(true);
    }

    /**
     * 需要登录的码流: 记录原清晰度后发起登录
     *
     * @param res
     * @param videoView
     * @param videoInfo
     */
    private void startLoginSetVideoInfo(String res, PlayerVideoView videoView, BasePlayInfo videoInfo) {
        if (videoView == null || videoInfo == null) {
            return;
        }
        mPreResolution = videoInfo.getResolution();
        videoInfo.setResolution(res);
        videoView.loginAvoidAD(res);
        if (!TextUtils.equals(videoInfo.getVendorId(), "1007")){
            videoView.setVideoInfo(videoInfo);
        }
        LogUtil.d(TAG, "changeResolution videoInfo", videoView.getVideoInfo());
        startLoginForSwitchStream();
    }

    /**
     * Restores the resolution saved before a login for a login stream, then reports the info to
     * the login and pay listener. It does nothing while no resolution has been saved.
     */
    public void refreshResolution() {
        LogUtil.d(TAG, "refreshResolution", mPreResolution);
        if (TextUtils.isEmpty(mPreResolution)) {
            return;
        }
        if (getVideoView() != null && getVideoView().getVideoInfo() != null) {
            BasePlayInfo videoInfo = getVideoView().getVideoInfo();
            videoInfo.setResolution(mPreResolution);
            setReadyResolution(mPreResolution);

            if (mStartLoginOrPayListener != null) {
                mStartLoginOrPayListener.updateVideoInfoAfterLoginAndBought(videoInfo);
            }
        }
    }

    public void changeResolution(String res) {
        changeResolution(res, false );
    }

    @Override
    public void onVideoInfoSeted() {
        mCanAutoChangeResolution = true;
    }

    @Override
    public void onVideoPreparing(final BasePlayInfo playInfo) {
        super.onVideoPreparing(playInfo);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.initJustSeeLayout();

        }

        if (playInfo != null) {
            // The subtitle is preferred for the centre title, falling back to the title when the
            // subtitle is empty.
            resetAllViews(true, true, true, false);    //整体容器恢复到一个初始状态，便于调用this.on...()方法时不用去考虑如果正在展示已弹出的View如何处理的问题
            //播放内容标记
            String title = playInfo.getSubTitle();
            if (TextUtils.isEmpty(title)) {
                title = playInfo.getTitle();
            }
            showPlayerCover();
            showCenterMainTitle(JuApplication.sContext.getString(R.string.vod_imp_play_center_title, title));
            showCenterProgress();
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
                mPlayerUiTemplate.mFullPlayerLayout.onSeekPreviewInfo(null);        //截图预览图清空
            }
        }
        // 清空是否显示了历史播放点
        mHasShowHistoryTip = false;
        //有待切换的清晰度时, 标记为切换码流播放
        if (!TextUtils.isEmpty(mReadyToResolution)) {
            isSwitchStreamPlay = true;
        } else {
            isSwitchStreamPlay = false;
        }
    }

    @Override
    public void onVideoPrepared() {
        LogUtil.i(TAG,"onVideoPrepared()");
        hideCenterMainTitle();

        PlayerVideoView videoView = getVideoView();
        // Only for type code "15008" with at least one star position: mark those positions and
        // select the first star's just-see view.
        if (videoView!=null && videoView.getPlayInfo()!=null && "15008".equals(videoView.getPlayInfo().getTypeCode()) && videoView.getPlayInfo().getStarInfoPositions()!=null && videoView.getPlayInfo().getStarInfoPositions().size()>0) {
            LogUtil.i(TAG,"videoView.setJustCareStarData");
            videoView.setJustCareStarData(videoView.getPlayInfo().getStarInfoPositions(),true);
            menuItemJustSeeHimClick(videoView.getPlayInfo().getStarInfoPositions().get(0));
        }

        if (mDataCallBackListener!=null) {
            mDataCallBackListener.loadJustSeeHimData();
        }
    }


    private long mPrePlayTime;

    /**
     * 第一帧显示回调
     * @param duration       总时长(毫秒)
     * @param position       起播点(毫秒)
     * @param isSeeking      是否处于缓冲或拖动中
     */
    @Override
    public void onFirstFrameStart(int duration, int position, boolean isSeeking) {
        LogUtil.i(TAG,"onFirstFrameStart duration:",duration,", position:",position,", isBufferingOrSeeking:",isSeeking, ", mProductCode = " ,mProductCode);

        super.onFirstFrameStart(duration, position, isSeeking);
        // Cleared on every first frame, so showScreenPreviewTip in full screen waits until the
        // overlay has shown again.
        hasShowOverlay = false;
        mPrePlayTime = SystemTime.currentTimeMillis();

        //恢复容器视图
        hidePlayerCover();
        hidePlayNextSeriesTip();
        hideCenterMainTitle();
        hidePoster();

        // While still buffering or seeking the spinner stays; otherwise the first frame ends it.
        if(isSeeking) {
            showCenterProgress();
        }else{
            hideCenterProgress();
        }

        final PlayerVideoView videoView = getVideoView();
        //显示中心控制面板
        showOverlayDelay(600L);

        //配置播放提示信息
        configurationPlayTip();
        // The 1080 tips check runs only in full screen, and only while that layout is not already
        // showing.
        if (isFullScreen() && !isShow1080TipsLayout) {
            chargeIsNeedShow1080TipsDelay();
        }
        //更新(播放器)底部视图的进度条数据
        updateProgressBottomData();

        //更新单点有效日期
        updateSingleValidityDate();

        if(videoView != null) {

            final BasePlayInfo videoInfo = videoView.getVideoInfo();
            if(videoInfo != null){
                if (mDataCallBackListener != null) {
                    mDataCallBackListener.onFirstFrameStart();
                    mDataCallBackListener.updatePlayingHistory(videoInfo.getEpisodeId(), videoInfo.getEpisodeIndex(), duration, position);
                }
                if(mOnPlayerDataListener != null){
                    mOnPlayerDataListener.onFirstFrame(videoInfo);
                }
            }
        }

        // tip view
        showTipView();

        //记录播放历史
        recordPlayHistory();

        LogUtil.i(TAG, "onFirstFrameStart setXDRStates false");
        setOutAppData();

        checkHeaderTipIfNeedShow();
        showAccountRestrictTip();
    }

    private void setOutAppData() {
        setFitnessVideoModePlay(true);
        PlayerVideoView videoView = getVideoView();
        PlayerBasicUtil.notifyPlayAbility(getVideoView(), mProductCode);
        if (videoView != null) {
            final BasePlayInfo videoInfo = videoView.getVideoInfo();
            if(videoInfo != null) {
              PlayRelateUtils.recordPlayStartForDisplayMode(getContext(),videoInfo,0,0);
              PlayerBasicUtil.reportBusinesserror(getContext() ,getVideoView());
              SmartImageManager.getInstance().setVideoInfo(videoInfo,mProductCode);
            }
        }
    }

    private void recordPlayHistory(){
        if(mDataCallBackListener != null){
            mDataCallBackListener.recordPlayHistory(false);
        }
    }

    private void showTipView() {
        // Only in full screen with a tip view. The configured corner tip from the
        // "socialtv_fitness_common" page params is used when present. Otherwise the default health
        // tip is set and made visible.
        if (mTipView != null && isFullScreen()) {
            KidsParamsResponse.PageParams pageParam = VideoUtil.getPageParam("socialtv_fitness_common");
            if (pageParam != null && pageParam.coursePlan != null && !TextUtils.isEmpty(pageParam.coursePlan.cameraCheckCornerTips)) {
                mTipView.setText(pageParam.coursePlan.cameraCheckCornerTips);
            } else {
                mTipView.setText(getResources().getString(R.string.vod_imp_fitness_health_tip));
                mTipView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Dismiss errors are logged, not thrown. The field is nulled so the next showLowerDialog
     * builds a new dialog with the then-current title and button text.
     */
    public void dismissLowerClarityDialog() {
        if(mLowerClarityDialog != null && mLowerClarityDialog.isShowing()){

            try {
                mLowerClarityDialog.safeDismiss();
            } catch (Exception e) {
                LogUtil.e(TAG, "dismissLowerClarityDialog e:", e);
            }

            mLowerClarityDialog = null;
        }
    }

    /**
     * 降级提示的类型: 降清晰度或关闭倍速
     */
    private String mLowerType;
    private static final String LOWER_TYPE_CLARITY = "LOWER_TYPE_CLARITY";
    private static final String LOWER_TYPE_SPEED = "LOWER_TYPE_SPEED";
    private String mChangeLowResolution;    //降到哪个级别的清晰度

    @Override
    public void showChangeResolutionTip(Stream stream) {
        mLowerType = LOWER_TYPE_CLARITY;
        mChangeLowResolution = stream.definition;
        String curRes = "";

        if (getVideoView() != null && getVideoView().getVideoInfo() != null) {
            curRes = getVideoView().getVideoInfo().getResolution();
        }

        LogUtil.i(TAG, " the lower resolution is ", mChangeLowResolution, " and now is ", curRes);
        showLowerDialog();
    }


    @Override
    public void showCloseSpeedTip() {
        LogUtil.i(TAG, "showCloseSpeedTip");
        mLowerType = LOWER_TYPE_SPEED;
        showLowerDialog();
    }

    /**
     * 降码流dialog
     */
    private static final int DELAY_MSG_SHOW_LOWER_MESSAGE = 15 * 1000;
    private static final int MSG_HIDE_LOWER_MESSAGE = 8;

    /**
     * mLowerType must be set before this runs, because a switch on a null String throws. Open
     * menus are hidden first so the dialog is not covered.
     */
    private void showLowerDialog() {

        if(isShowingPlayerMenuView()){
            hideMenuView();
        }

        if(mOldFullScreeBottomMaskView != null && mOldFullScreeBottomMaskView.isShowing()){
            hideMenuView();
        }

        if (getContext() == null) {
            return;
        }

        String cancel = ResourceUtils.getString(R.string.vod_imp_cancel);
        String title = "";
        String confirm = "";
        switch (mLowerType) {
            case LOWER_TYPE_CLARITY:
                title = ResourceUtils.getString(R.string.vod_imp_net_reducing_clarity);
                confirm = ResourceUtils.getString(R.string.vod_imp_reducing_clarity);
                break;
            case LOWER_TYPE_SPEED:
                title = ResourceUtils.getString(R.string.vod_imp_net_close_speed);
                confirm = ResourceUtils.getString(R.string.vod_imp_close_speed);
                break;
            default:
                break;
        }
        // The dialog is built only while the field is null. A reused dialog keeps the title and
        // button text from when it was built.
        if (mLowerClarityDialog == null) {
            mLowerClarityDialog = new JuCommonDialog.Builder()
                    .setTitle(title)
                    .setPositiveButtonText(confirm, (dialog, v) -> {
                        LogUtil.i(TAG, "mLowerClarityDialog, confirm btn");
                        dealConfirm();
                        dismissDialog(dialog);
                        mLowerClarityDialog = null;
                    })
                    .setNegativeButtonText(cancel, (dialog, v) -> {
                        LogUtil.i(TAG, "mLowerClarityDialog, cancel btn");
                        dismissDialog(dialog);
                        mLowerClarityDialog = null;
                    })
                    .build(getContext());
        }
        mLowerClarityDialog.setOnDismissListener(mDialogMissListener);

        try {
            // Shown only when the context is an Activity that is not finishing. The hide timer
            // below is armed either way.
            if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                mLowerClarityDialog.safeShow();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "showChangeResolutionTip show e:", e);
        }

        // Re-arms the hide timer, so each call restarts the 15 s window.
        if(mHandler != null) {
            if (mHandler.hasMessages(MSG_HIDE_LOWER_MESSAGE)) {
                mHandler.removeMessages(MSG_HIDE_LOWER_MESSAGE);
            }
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_LOWER_MESSAGE, DELAY_MSG_SHOW_LOWER_MESSAGE);
        }
    }

    /**
     * dialog 确认键，按类型执行降级操作
     */
    private void dealConfirm() {
        switch (mLowerType) {
            case LOWER_TYPE_CLARITY:
                reduceClarity();
                break;
            case LOWER_TYPE_SPEED:
                closeSpeedPlay();
                break;
            default:
                break;
        }
    }

    /**
     * 降低清晰度
     */
    private void reduceClarity() {
        LogUtil.i(TAG, "showDialog reduce resolution to lower", mChangeLowResolution);
        changeResolution(mChangeLowResolution);
    }

    /**
     * 关闭倍速播放
     */
    private void closeSpeedPlay() {
        LogUtil.i(TAG, "showDialog close speed play");
        menuItemSpeedClick(100);
    }

    @Override
    public void onPositionChanged(int duration, int position) {
        // super runs first, so the base container sees the new position before the tips and
        // reports here.
        super.onPositionChanged(duration, position);
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }

        long currentTimeMillis = SystemTime.currentTimeMillis();
        // mPrePlayTime starts at 0, so the first position callback records history at once. After
        // that it records at most once per 300000 ms.
        if (currentTimeMillis - mPrePlayTime > 5 * 60 * 1000L) {
            // 每隔5分钟记录一次播放历史
            recordPlayHistory();
            mPrePlayTime = currentTimeMillis;
        }

        handlePlayNextTip(videoView, duration, position);
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updatePlayingHistory(videoView.getVideoInfo().getEpisodeId(),
                    videoView.getVideoInfo().getEpisodeIndex(),
                    duration, position);
            mDataCallBackListener.onPositionChange(position, duration);
        }

        // 播放进度
        if (mPlayerUiTemplate != null
                && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.updateSeekBarPosition(position, duration);
        }

        if (PlayerExtensionUtils.isOnlyVodProduct(mProductCode)) {
            ScreenPointUtils.getInstance().sendPointInfo(getContext(), mProductCode,
                    videoView.getVideoInfo() != null ? videoView.getVideoInfo().getProgramId() : "", "", "", position,
                    mDetailPresenter != null ? mDetailPresenter.getDoubleCategoryPlayInfo() : null);
        }
        BasePlayInfo videoInfo = videoView.getVideoInfo();
        // This runs for every product, while sendPointInfo above runs only for VOD-only products.
        ScreenPointUtils.getInstance().onPositionChanged(videoInfo, duration, position, false, false);
    }

    private void handlePlayNextTip(PlayerVideoView videoView, int duration, int position) {
        if (videoView == null) {
            return;
        }
        LogUtil.d(TAG, "player onPositionChanged duration:", duration,
                ", position:", position, ", getTailerTime = ", videoView.getVideoInfo().getTailerTime());
        // 点播下一集弹窗控制
        long tailerTime = videoView.getVideoInfo().getTailerTime();
        // && binds tighter than ||, so SKIP crop only gates the tailer branch, while preview and
        // full screen gate both. With tailerTime 600000 and position 595000, 600000 - 595000 - 200
        // = 4800 <= 5000, so the tip shows. Any other tick hides it.
        if ((tailerTime > 0L && tailerTime - position - 200L <= 5 * 1000L
                && videoView.getPlayCrop() == Config.PlayCrop.SKIP
                || duration - position - 200 <= 5 * 1000)
                && !videoView.isPreview() && isFullScreen()) {
            showPlayNextTip();
        } else {
            hidePlayNextSeriesTip();
        }
    }

    /**
     * 展示播放下一个片的tip
     */
    private void showPlayNextTip() {
        // When mItemDataListener is set, the VideoSourceItem path always takes over, and the
        // ContentSourceItem path below is never used.
        if (mItemDataListener != null) {
            showPlayVideoNextTip();
            return;
        }
        if (!canShowPlayNextTip() || getVideoView() == null || getVideoView().getVideoInfo() == null) {
            return;
        }
        // canShowPlayNextTip already returned false for a null mOnPlayerDataListener, so this call
        // cannot reach a null listener.
        ContentSourceItem nextItem = mOnPlayerDataListener.getNextContentSourceItem(getVideoView().getVideoInfo());
        String category = getVideoView().getVideoInfo().getCategoryId();
        // Only a non-empty, all-digit category id is parsed; anything else becomes 0.
        int categoryID = isCategoryIdValid(category) ? Integer.parseInt(category) : 0;
        LogUtil.i(TAG, "showPlayNextTip item--", nextItem);
        if (mOnPlayerDataListener != null && nextItem != null) {
            // The field is replaced before the title check, so an empty next title leaves a new
            // view that is never added.
            mPlayNextSeriesTipView = new PlayNextSeriesTipView(getContext());
            String mainTitle = mOnPlayerDataListener.getNextPlayTitle();
            // An empty next title is treated as the last video, and no tip is added.
            if (TextUtils.isEmpty(mainTitle)) {
                LogUtil.i(TAG, "showPlayNextTip PlayingClipVideo lastVideo");
                return;
            }
            if (mOnPlayerDataListener.isShortDetail()) {
                mainTitle = nextItem.getName();
            }
            // mainTitle is non-empty here, so this always returns mainTitle.
            String title = getVideoViewVideoTitle(mainTitle);
            boolean needShowBroadCastView = mOnPlayerDataListener.needShowBroadCastView(getVideoView().getVideoInfo());
            LogUtil.i(TAG, "showPlayNextTip mainTitle=", mainTitle, ",title=", title, ",needShowBroadCastView=", needShowBroadCastView);
            // For a first broadcast, the next item's subtitle replaces the title.
            if (needShowBroadCastView) {
                // 首播
                title = nextItem.getSubTitle();
            }
            mPlayNextSeriesTipView.setData(null, null, title, nextItem, categoryID, mOnPlayerDataListener.isShortDetail(), mOnPlayerDataListener.isDetailMovieType(), mOnPlayerDataListener.getContentDetailType(), false);
            addView(mPlayNextSeriesTipView);
        }
    }

    private String getVideoViewVideoTitle(String mainTitle) {
        if (!TextUtils.isEmpty(mainTitle)) {
            return mainTitle;
        }
        if (getVideoView() != null && getVideoView().getVideoInfo() != null) {
            return getVideoView().getVideoInfo().getTitle();
        }
        return null;
    }

    private void showPlayVideoNextTip() {
        if (!canShowPlayNextTip()) {
            return;
        }
        if (!isVideoInfoValid()) {
            return;
        }
        VodContentDetailResp.VideoSourceItem nextItem = mItemDataListener.getNextSourceItem(getVideoView().getVideoInfo());
        String category = getVideoView().getVideoInfo().getCategoryId();
        int categoryID = isCategoryIdValid(category) ? Integer.parseInt(category) : 0;
        LogUtil.i(TAG, "showPlayVideoNextTip item--", nextItem);
        if (mOnPlayerDataListener != null && nextItem != null) {
            mPlayNextSeriesTipView = new PlayNextSeriesTipView(getContext());
            String mainTitle = mOnPlayerDataListener.getNextPlayTitle();
            if (TextUtils.isEmpty(mainTitle)) {
                LogUtil.i(TAG, "showPlayVideoNextTip PlayingClipVideo lastVideo");
                return;
            }
            String title = !TextUtils.isEmpty(mainTitle) ? mainTitle : getVideoView().getVideoInfo().getTitle();
            boolean needShowBroadCastView = mOnPlayerDataListener.needShowBroadCastView(getVideoView().getVideoInfo());
            LogUtil.i(TAG, "showPlayVideoNextTip mainTitle=", mainTitle, ",title=", title, ",needShowBroadCastView=", needShowBroadCastView);
            if (needShowBroadCastView) {
                // 首播
                title = nextItem.title;
            }
            mPlayNextSeriesTipView.setData(null, null, title, nextItem, categoryID, mOnPlayerDataListener.isShortDetail(), mOnPlayerDataListener.isDetailMovieType(), mOnPlayerDataListener.getContentDetailType(), false);
            addView(mPlayNextSeriesTipView);
        }
    }

    private boolean isCategoryIdValid(String category) {
        return !TextUtils.isEmpty(category) && TextUtils.isDigitsOnly(category);
    }

    /**
     * This also requires mItemDataListener, because the caller reads the next item from it.
     */
    private boolean isVideoInfoValid() {
        return getVideoView() != null && getVideoView().getVideoInfo() != null && mItemDataListener != null;
    }

    private boolean canShowPlayNextTip() {
        if (mOnPlayerDataListener == null) {
            return false;
        }
        if (getVideoView() == null || getVideoView().getVideoInfo() == null) {
            return false;
        }
        // Position callbacks arrive repeatedly; a tip that is already visible blocks creating and
        // adding another one on every tick.
        if (mPlayNextSeriesTipView != null && mPlayNextSeriesTipView.getVisibility() == View.VISIBLE) {
            return false;
        }
        // The last broadcast video has no next item to announce.
        if ("broadCast".equals(mOnPlayerDataListener.getContentDetailType()) && mOnPlayerDataListener.isLastBroadCastVideo(getVideoView().getVideoInfo())) {
            return false;
        }
        if (isShowingFullScreenBottomMaskView() || isOverlayShowing()) {
            return false;
        }
        LogUtil.i(TAG, "showPlayNextTip isSeries()--", mOnPlayerDataListener.isSeries());
        // && binds tighter than ||: this is a series, or a movie type that needs the broadcast
        // view. A looping video never gets the tip.
        if (mOnPlayerDataListener.isSeries()
                || mOnPlayerDataListener.isDetailMovieType() && mOnPlayerDataListener.needShowBroadCastView(getVideoView().getVideoInfo())) {
            // 点播多片或者连续剧
            if (!mOnPlayerDataListener.getLoopStatus(getVideoView().getVideoInfo())) {
                return true;
            }
        }
        return false;
    }

    private boolean canShowPlayVideoNextTip() {
        if (mOnPlayerDataListener == null) {
            return false;
        }
        if (getVideoView() == null || getVideoView().getVideoInfo() == null) {
            return false;
        }
        if (mPlayNextSeriesTipView != null && mPlayNextSeriesTipView.getVisibility() == View.VISIBLE) {
            return false;
        }
        if ("broadCast".equals(mOnPlayerDataListener.getContentDetailType()) && mOnPlayerDataListener.isLastBroadCastVideo(getVideoView().getVideoInfo())) {
            return false;
        }
        if (isShowingFullScreenBottomMaskView() || isOverlayShowing()) {
            return false;
        }
        LogUtil.i(TAG, "showPlayNextTip isSeries()--", mOnPlayerDataListener.isSeries());
        if (mOnPlayerDataListener.isSeries()
                || mOnPlayerDataListener.isDetailMovieType() && mOnPlayerDataListener.needShowBroadCastView(getVideoView().getVideoInfo())) {
            // 点播多片或者连续剧
            if (!mOnPlayerDataListener.getLoopStatus(getVideoView().getVideoInfo())) {
                return true;
            }
        }
        return false;
    }

    private boolean isShowingFullScreenBottomMaskView() {
        // This is true when the player menu shows, or when the old bottom mask exists and is
        // showing.
        return isShowingPlayerMenuView() || mOldFullScreeBottomMaskView != null && mOldFullScreeBottomMaskView.isShowing();
    }

    // 视频预览状态变化
    @Override
    public void onPreviewStateChanged() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.isPreview()) {
            checkHeaderTipIfNeedShow();

            // The high-flow QR code is requested only when the preview has a positive limit and a
            // listener is set.
            if (videoView.getPreviewLimit() > 0 && mQrCodeListener != null) {
                mQrCodeListener.canGetHighFlowShortQrCode();
            }
        }
        // Local preview handling runs before the base class handles the state change.
        super.onPreviewStateChanged();
    }

    @Override
    public void onPreviewComplete() {
        super.onPreviewComplete();
        // The menu is hidden after the base class has handled preview completion.
        hideMenuView();
    }

    /**
     * 清晰度变更
     *
     * @param streams 流列表
     */
    @Override
    public void onStreamInfoUpdated(List<Stream> streams) {
        // The full layout reads the streams from the video view, not from the list; the list goes
        // only to the data callback.
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.onStreamInfoUpdated(getVideoView());
        }
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updateStreamInfo(streams);
        }
    }

    /*延迟判断是否展示1080清晰度的弹窗*/
    private void chargeIsNeedShow1080TipsDelay() {
        LogUtil.i(TAG, "chargeIsNeedShow1080TipsDelay", isShow1080TipsLayout);
        if (!isNeedShow1080Tips()) {
            return;
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null && mPlayerUiTemplate.mFullPlayerLayout.canShow1080Tips()) {
            // Checking for message 27 first keeps one delayed check queued, firing 5000 ms later,
            // however often streams switch.
            if (mHandler != null && !mHandler.hasMessages(27)) {
                mHandler.sendEmptyMessageDelayed(27, 5000L);
            }
        }
    }

    /*立即判断是否展示1080清晰度的弹窗*/
    private void chargeIsNeedShow1080Tips() {
        LogUtil.i(TAG, "chargeIsNeedShow1080Tips", isShow1080TipsLayout);
        // Unlike the delayed variant, this one also returns early for IMAX.
        if (!isNeedShow1080Tips() || isIMax()) {
            return;
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null
                && mPlayerUiTemplate.mFullPlayerLayout.canShow1080Tips()) {
            // The flag makes the 1080 tip show once and also suppresses the delayed check in
            // onStreamSwitched.
            if (isShow1080TipsLayout) {
                return;
            }
            isShow1080TipsLayout = true;
            // The click listener is set before the layout shows the tip, so the tip is clickable
            // as soon as it appears.
            mPlayerUiTemplate.setBDOnClickListener(view -> loginToEnjoyBD());
            mPlayerUiTemplate.mFullPlayerLayout.chargeIsNeedShow1080Tips();
        }
    }

    private boolean isNeedShow1080Tips() {
        LogUtil.i(TAG, "isNeedShow1080Tips", isShow1080TipsLayout, "mTypeCode : ", mTypeCode);
        // Every path that returns false calls resetDbTip first.
        if (getVideoView() == null || isNoShow1080Tip()) {
            resetDbTip();
            return false;
        }
        BasePlayInfo info = getVideoView().getPlayInfo();

        boolean normalStatus = isNormalStatus();
        if (info != null && normalStatus) {
            // 单独处理跨授权的情况
            if (StatInfoGeneratorUtil.isCrossLicense(info.getVendorId())
                    && !StatInfoGeneratorUtil.canShowLoginOrFeeResolution(info.getVendorId(), info, StatInfoGeneratorUtil.isBuied(info), "41")) {
                LogUtil.i(TAG, "isNeedShow1080Tips-isCrossLicense-not CanShowCrossResolution");
                resetDbTip();
                return false;
            }

            String definition = info.getResolution();
            LogUtil.i(TAG, "isNeedShow1080Tips--", definition);
            if (!TextUtils.isEmpty(definition)) {
                // Only the first character is checked. A resolution starting with "3" passes; one
                // starting with "4" or a non-digit does not.
                String substring = definition.substring(0, 1);
                if (TextUtils.isDigitsOnly(substring) && Integer.parseInt(substring) < 4) {
                    LogUtil.d(TAG, "isNeedShow1080Tips-- isStreamNeedLogin--", info.isStreamNeedLogin("41"));
                    LogUtil.d(TAG, "isNeedShow1080Tips-- hasStream--", info.hasStream("41"));
                    // All must hold: stream "41" needs login and exists, neither login check
                    // passes, and the series fee is not "1".
                    if (info.isStreamNeedLogin("41") && !VodLoginUtils.isSinglePackageLoginStatus(info.getVendorId())
                            && info.hasStream("41") && !VodLoginUtils.isHiLoginStatus()
                            && !"1".equals(info.getSeriesFee())) {
                        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null
                                && mPlayerUiTemplate.mFullPlayerLayout.canShow1080Tips()) {
                            LogUtil.i(TAG, "isNeedShow1080Tips-- true");
                            return true;
                        }
                    }
                }
            }
        }
        resetDbTip();
        return false;
    }

    private boolean isNoShow1080Tip() {
        if (!isShow1080TipsLayout && !PlayerExtensionUtils.isKidAllVideo(mProductCode)) {
            return TextUtils.equals(mTypeCode, "15017");
        }
        return true;
    }

    /**
     * 播放流切换成功回调
     *
     * @param stream 切换的流
     */
    @Override
    public void onStreamSwitched(Stream stream, boolean isAutoSwitch, boolean isLoading, boolean isSameResolution, boolean isRestart) {

        hidePlayerCover();
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.hideDefinitionView();
        }

        if (mDataCallBackListener != null) {
            mDataCallBackListener.updateSwitchedStream(stream);
        }

        // The center progress is hidden only when not loading, and the switch was either automatic
        // or the same resolution without a restart.
        if (!isLoading && (isAutoSwitch || isSameResolution && !isRestart)) {
            hideCenterProgress();
        }

        // 杜比处理
        recordDolbyAudio(stream);
        recordDolbyPic(stream);

        // The delayed 1080 check runs only in full screen and only until the tip has been shown.
        if (isFullScreen() && !isShow1080TipsLayout) {
            chargeIsNeedShow1080TipsDelay();
        }
        showPipTipView(true);
        checkHeaderTipIfNeedShow();
        // super runs last, after the cover, definition view and progress have been updated.
        super.onStreamSwitched(stream, isAutoSwitch, isLoading, isSameResolution, isRestart);
    }

    private void recordDolbyAudio(Stream stream) {
        if (mDolbyAudioPlaySetInfo == null
                || mDolbyTipsManager == null
                || getVideoView() == null
                || getVideoView().getPlayInfo() == null) {
            return;
        }
        BasePlayInfo playInfo = getVideoView().getPlayInfo();
        boolean isSupportAtoms = playInfo.isSupportDolbyAtoms(); // 从播放info里取，是否支持DolbyATMOS
        if (stream != null) {
            boolean isDolbyAudio = mDolbyAudioPlaySetInfo.isDolbyAudio(); // 播放器回调出来，流中是否携带杜比音频
            boolean dolbyAudioSet = playInfo.isDolbyAudioSet(); // 打点用

            LogUtil.d(TAG, "recordDolbyAtoms isDolbyAudio:", isDolbyAudio, "dolbyAudioSet:", dolbyAudioSet);
            if (isDolbyAudio) {
                if (dolbyAudioSet) {
                    // Type 2 means the stream supports Atmos; otherwise it is 1. When the stream
                    // has Dolby audio but the audio setting is off, nothing is recorded.
                    int type = isSupportAtoms ? 2 : 1;
                    mDolbyTipsManager.recordDolbyAudio(true, type);
                }
            } else {
                // A stream without Dolby audio records false with -1, whatever the setting.
                mDolbyTipsManager.recordDolbyAudio(false, -1);
            }
        }
    }

    private void recordDolbyPic(Stream stream) {
        if (mDolbyPicPlaySetInfo == null
                || mDolbyTipsManager == null
                || getVideoView() == null) {
            return;
        }
        // Unlike the audio path, a null play info is allowed here; it makes dolbyPicSet false.
        BasePlayInfo playInfo = getVideoView().getPlayInfo();
        boolean isHDR = mDolbyPicPlaySetInfo != null && mDolbyPicPlaySetInfo.isDolbyPic(); // 播放器回调出来，流中是否携带杜比画质
        boolean dolbyPicSet = playInfo != null && playInfo.isDolbyPicSet(); // 打点用
        if (stream != null) {
            LogUtil.d(TAG, "recordDolbyPic isHDR:", isHDR, "dolbyPicSet:", dolbyPicSet, "stream:", stream);
            if (isHDR) {
                if (dolbyPicSet) {
                    mDolbyTipsManager.recordDolbyPic(true, stream.hdr);
                    // A Dolby picture records clarity "51" instead of the stream's own definition.
                    PlayerExtensionUtils.recordSelectClarity("51");
                }
            } else {
                mDolbyTipsManager.recordDolbyPic(false, -1);
                // A non-Dolby picture records the stream's own definition.
                PlayerExtensionUtils.recordSelectClarity(stream.definition);
            }

        } else {
            LogUtil.d(TAG, "recordDolbyPic null stream");
        }
    }

    private String mAdTipTitle;

    /**
     * Records the Dolby stream to restore after login or payment.
     */
    private void loginOrPayRecordDolbyRes(BasePlayInfo playInfo, int hdr, boolean recordDolbyAudio) {
        if (playInfo == null) {
            return;
        }
        int recordDolbyAudioType = DolbyResolutionTipsManager.getRecordDolbyAudioType();
        int recordDolbyPicType = DolbyResolutionTipsManager.getRecordDolbyPicType();
        Stream stream = playInfo.getCurrentStream(playInfo.getResolution());
        // Falls back to a fresh stream for the current resolution, so a stream can be recorded
        // even when playInfo has none for it.
        if (stream == null) {
            stream = new Stream(playInfo.getResolution());
        }
        // The stream was created from the resolution before it is switched to "51" here. If both
        // hdr is not -1 and recordDolbyAudio is true, the second block runs last and replaces hdr
        // with the recorded picture type.
        if (hdr != -1) {
            playInfo.setResolution("51");
            stream.hdr = hdr;
            stream.dolby = recordDolbyAudioType != -1;
            playInfo.setRecordDolbyStream(stream);
        }
        if (recordDolbyAudio) {
            stream.dolby = true;
            stream.hdr = recordDolbyPicType;
            playInfo.setRecordDolbyStream(stream);
        }
        LogUtil.d(TAG, "loginOrPayRecordDolbyRes  playInfo.setRecordDolbyStream stream:", stream);
    }

    public void onBufferStart() {
        LogUtil.d(TAG, "onBufferStart");
        showCenterProgress();
    }

    public void onBufferEnd() {
        hidePlayerCover();
        hideCenterProgress();
    }

    @Override
    public void onSeekComplete() {
        // The parent's handling runs before the position is reported to ScreenPointUtils.
        super.onSeekComplete();
        setFitnessVideoModePlay(true);
        hidePlayerCover();
        hideCenterProgress();

        PlayerVideoView currentVideoView = getVideoView();
        if (currentVideoView != null) {
            BasePlayInfo playInfo = currentVideoView.getVideoInfo();
            if (playInfo != null) {
                LogUtil.i(TAG, "onSeekComplete videoInfo.getDetailDuration() = ", playInfo.getDetailDuration(),"-----videoInfo.getPosition() = ",playInfo.getPosition());
                ScreenPointUtils.getInstance().onPositionChanged(playInfo, playInfo.getDetailDuration(), playInfo.getPosition(), false, true);
            } else {
                LogUtil.i(TAG, "onSeekComplete videoInfo is null ");
            }
        } else {
            LogUtil.i(TAG, "onSeekComplete videoView is null ");
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onVideoPause isUiQuiting = ", isUiQuiting());
        setFitnessVideoModePlay(false);
        // When the UI is quitting, only the fitness mode flag is changed and no pause UI is
        // touched.
        if (!isUiQuiting()) {
            showSeekBarPauseIcon(true);
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
                mPlayerUiTemplate.mFullPlayerLayout.showIMaxIcon(isFullScreen(), View.GONE);
            }

            if (isFullScreen()) {
                showOverlay(false);
            }
            if (mDataCallBackListener != null) {
                mDataCallBackListener.onVideoPauseStatusChanged();
            }
        }
    }

    @Override
    public void onPlayStart() {
        setFitnessVideoModePlay(true);
        // While buffering or seeking, the centre progress stays visible. The buffer-end and
        // seek-complete callbacks hide it.
        if (getVideoView() != null
                && !getVideoView().isBuffering()
                && !getVideoView().isSeeking()) {
            hideCenterProgress();
        }
        showSeekBarPauseIcon(false);
        hideOverlayLater(5000);
        if (mDataCallBackListener != null) {
            mDataCallBackListener.onVideoPauseStatusChanged();
        }
    }

    public void onPlayerReleaseStarted() {
        resetAllViews(true, true);
    }

    public void onPlayerReseted() {
        LogUtil.i(TAG, "onPlayerReseted: ");
        if (mOnPlayerDataListener != null) {
            // The three branches call resetAllViews with different flag pairs. Nothing is reset
            // when mOnPlayerDataListener is null.
            if (mOnPlayerDataListener.isPreviewComplete()) { // 试看结束时
                resetAllViews(false, true);
            } else if (mOnPlayerDataListener.currentVideoNeedPayForPlay() || mOnPlayerDataListener.currentVideoPlayError()) { // 需要点播或者错误
                resetAllViews(true, false);
            } else {
                resetAllViews(true, true);
            }
        }
    }


    /**
     * ad start .
     */
    public void onAdStart() {
        super.onAdStart();
        LogUtil.i(TAG, "onAdStart adFirstFrameStarted");
        // Must run before showAdTip, which reads the restriction state through
        // isAccountRestricted.
        updateRestrictStatus(getAdIfo());
        dismissTipDialog();
        hidePlayerCover();
        hideCenterMainTitle();
        hideCenterProgress();
        hideMidAdAdvance();
        hideOverlay(false);
        hideSeriesOrRelatedView();
        resetSeekStatus();
        hideScreenPreviewTip();
        hidePoster();
        showAdTip();
        // showOtherTip runs only while hasShow is false.
        if(!hasShow){
            showOtherTip();
        }
        if (mOnPlayerDataListener != null) {
            mOnPlayerDataListener.onAdStart();
        }
    }

    private void showAccountManageDialog(boolean isLocalPlay) {
        if (mDetailPresenter != null) {
            AccountRestrictTipManager manager = mDetailPresenter.getAccountRestrictTipManager();
            if (manager != null) {
                manager.showAccountManageDialog(getContext(), isLocalPlay);
            }
        }
    }

    /**
     * These restriction helpers return false or null when the presenter or its manager is missing.
     * Callers therefore treat that case as not restricted.
     */
    private boolean getRestrictStatus(int type) {
        if (mDetailPresenter != null) {
            AccountRestrictTipManager manager = mDetailPresenter.getAccountRestrictTipManager();
            if (manager != null) {
                return manager.getRestrictStatus(type);
            }
        }
        return false;
    }

    private void setRestrictStatus(int type, boolean status) {
        if (mDetailPresenter != null) {
            AccountRestrictTipManager manager = mDetailPresenter.getAccountRestrictTipManager();
            if (manager != null) {
                manager.setRestrictStatus(type, status);
            }
        }
    }

    private boolean isAccountRestricted() {
        if (mDetailPresenter != null) {
            AccountRestrictTipManager manager = mDetailPresenter.getAccountRestrictTipManager();
            if (manager != null) {
                return manager.isRestricted();
            }
        }
        return false;
    }

    private IAccountRestrictService.RestrictPrompt getRestrictPrompt() {
        if (mDetailPresenter != null) {
            AccountRestrictTipManager manager = mDetailPresenter.getAccountRestrictTipManager();
            if (manager != null) {
                return manager.getRestrictPrompt();
            }
        }
        return null;
    }

    private ADInfo getAdIfo() {
        // Returns null when there is no video view. updateRestrictStatus handles that.
        return getVideoView() != null ? getVideoView().getADInfo() : null;
    }

    private void updateRestrictStatus(ADInfo info) {
        String adReason = info != null ? info.adReason : "null adReason";
        LogUtil.i(TAG, "updateRestrictStatus adReason:", adReason);
        // A null info is logged as a placeholder string, which never matches, so restriction type
        // 2 is cleared. The error path in the next method writes the same type 2, using error type
        // -17.
        setRestrictStatus(2, TextUtils.equals(adReason, "AD_REASON_DEVICE_EXCEED"));
    }

    private void updateRestrictStatus(ErrorInfo errorInfo) {
        LogUtil.i(TAG, "updateRestrictStatus errorInfo:", errorInfo);
        setRestrictStatus(2, (errorInfo != null && errorInfo.type == -17));
    }


    private void showAdTip() {
        if (mPlayerUiTemplate == null) {
            return;
        }
        boolean isShortDetail = mOnPlayerDataListener != null && mOnPlayerDataListener.isShortDetail();
        boolean isSupportCrossVip = isSupportCrossVip();
        LogUtil.d(TAG, "showAdTip isShortDetail:", isShortDetail, ", isSupportCrossVip=", isSupportCrossVip);
        // Stays null when there is no sport presenter. Every showAdTip call below then gets no
        // exposure log.
        CardExposureLog reportTipExposureLog = null;
        if (mIsportDetailPresenter != null) {
            reportTipExposureLog = mIsportDetailPresenter.reportPreviewTipExposureLog(mPlayerUiTemplate.getAdContentParams(), false);
        }
        // Order of precedence: cross-license without cross-VIP, or a short detail, always gets the
        // plain title without pay data. Otherwise the restriction prompt wins. Otherwise the title
        // decides.
        if ((isCrossLicenseVideo() && !isSupportCrossVip) || isShortDetail) {
            mPlayerUiTemplate.showAdTip(mScreenStatus, View.VISIBLE, mAdTipTitle, null, reportTipExposureLog);
        } else {
            boolean isRestricted = isAccountRestricted();
            LogUtil.d(TAG, "showAdTip isRestricted:", isRestricted);
            if (isRestricted) {
                mPlayerUiTemplate.showAccountRestrictTip(mScreenStatus, getRestrictPrompt());
            } else {
                // The literal text "null" counts as empty, as well as null and "".
                boolean isNotEmpty = !TextUtils.isEmpty(mAdTipTitle) && !"null".equals(mAdTipTitle);
                boolean singleDetail = isSingleDetail();
                LogUtil.d(TAG, "showAdTip singleDetail:", singleDetail, "isNotEmpty:", isNotEmpty, "mAdTipTitle:", mAdTipTitle);
                if (isNotEmpty) {
                    // A single-detail page never receives mVipPayDataInfo. Only the other case
                    // passes it and asks whether the VIP picture view is needed.
                    if (singleDetail) {
                        mPlayerUiTemplate.setDetailData(true, false);
                        mPlayerUiTemplate.showAdTip(mScreenStatus, View.VISIBLE, mAdTipTitle, null, reportTipExposureLog);
                    } else {
                        mPlayerUiTemplate.setDetailData(false, PlayerExtensionUtils.needShowVipPicView(getVideoView()));
                        mPlayerUiTemplate.showAdTip(mScreenStatus, View.VISIBLE, mAdTipTitle, mVipPayDataInfo, reportTipExposureLog);
                    }
                } else {
                    hideAdTipView();
                }
            }
        }
    }

    private boolean isSingleDetail() {
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        BasePlayInfo playInfo = getVideoView().getPlayInfo();
        // Only the exact value "1" marks a single detail.
        return playInfo != null && !TextUtils.isEmpty(playInfo.getIsSingleDetail()) && "1".equals(playInfo.getIsSingleDetail());
    }

    private void hideAdTipView() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showAdTip(mScreenStatus, View.GONE, null, null, null);
        }
    }

    @Override
    public void onAdEnd(boolean success, boolean start) {
        hideAdTipView();
        // Loading is shown again when the ad failed, or when start is true.
        if (!success || start) {
            showCenterProgress();
        }
        hideAdTime();
        checkHeaderTipIfNeedShow();
        // The 1080 tip check runs only in full screen and only while isShow1080TipsLayout is
        // false.
        if (isFullScreen() && !isShow1080TipsLayout) {
            chargeIsNeedShow1080TipsDelay();
        }
    }


    public void onAdDownCountChanged(int downCount) {
        // Counts of zero or less are ignored, which leaves the last shown value on screen.
        if (downCount > 0) {
            showAdTime(downCount);
        }
    }


    public void onAdCanSkipDownCountChanged(int downCount, int canSkipDownCount) {
        if (downCount > 0) {
            showAdCanSkipTime(downCount, canSkipDownCount);
        }
    }

    @Override
    public void onAdPreparing() {
        LogUtil.i(TAG, "onAdPreparing, show loading ");
        showCenterProgress();
        hideMidAdAdvance();

    }

    @Override
    public void onMidADAdvanceDownCount(int advanceTime) {
        LogUtil.i(TAG, "onMidADAdvanceDownCount, adDownCount= " + advanceTime);
        if (advanceTime > 0) {
            // advanceTime is rounded to the nearest whole unit of 1000, with halves rounding up:
            // 1499 gives 1, 1500 gives 2. A value below 500, such as 300, rounds to 0, and the
            // next line raises it to 1 so the tip never shows 0. If advanceTime is within 500 of
            // Integer.MAX_VALUE, the sum overflows to a negative value and is also shown as 1.
            int sec = (advanceTime + 500) / 1000;
            int s = sec <= 0 ? 1 : sec;
            showMidAdAdvance(getContext().getResources().getString(R.string.vod_imp_video_mid_ad_count_tip, s));
        } else {
            hideMidAdAdvance();
        }
    }

    private void showMidAdAdvance(String tips) {
        LogUtil.i(TAG, " show showMidAdAdvance ", tips);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            // The overlay is hidden first so it does not cover the advance tip. Nothing happens
            // without the full player layout.
            hideOverlay(false);
            mPlayerUiTemplate.mFullPlayerLayout.showMidAdAdvance(tips, isIMax());
        }
    }

    private void hideMidAdAdvance() {
        LogUtil.i(TAG, " hide showMidAdAdvance ");
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.hideMidAdAdvance();
        }
    }


    public void onCompletion() {
        PlayerVideoView videoView = getVideoView();
        BasePlayInfo videoInfo = videoView.getVideoInfo();
        setIndicatorProgress(0, 0);
        hidePlayNextSeriesTip();
        hideIndicatorView();
        hideMenuView();

        if (mOnPlayerDataListener != null) {
            // The preview flag is reported before any loop or completion handling.
            if (videoView.isPreview()) {
                mOnPlayerDataListener.isPreviewEnd(true);
            } else {
                mOnPlayerDataListener.isPreviewEnd(false);
            }
        }

        if (mDataCallBackListener != null) {
            // Playing history is written before the loop or completion decision, so it is recorded
            // either way.
            mDataCallBackListener.updatePlayingHistory(videoInfo.getEpisodeId(), videoInfo.getEpisodeIndex(), videoView.getDuration(), -1);
        }
        // Looping takes priority. The completion callback fires only when no loop is requested.
        if (mOnPlayerDataListener != null && mOnPlayerDataListener.getLoopStatus(videoInfo)) {
            mOnPlayerDataListener.loopPlay();
        } else if (mDataCallBackListener != null) {
            mDataCallBackListener.onVideoCompletion(videoInfo, false);
        } else {
            LogUtil.i(TAG, "onCompletion not loop，not complete");
        }
    }


    @Override
    public void onPlayError(ErrorInfo mCurrentError) {
        super.onPlayError(mCurrentError);
        updateRestrictStatus(mCurrentError);
        dismissTipDialog();
        hideNoSkipTipView();
        hideSeriesOrRelatedView();
        PlayerVideoView videoView = getVideoView();
        hideAdTipView();
        LogUtil.i(TAG, "onPlayError mStartLoginOrPayListener = ", mStartLoginOrPayListener,"--videoView--",videoView);
        // Everything below is skipped unless the error, the login/pay listener and the video view
        // are all present. In that case the player is not stopped here.
        if (mCurrentError != null && mStartLoginOrPayListener != null && videoView != null) {
            mStartLoginOrPayListener.checkBuyedButAuthErr(mCurrentError);
            if (VideoUtil.youkuAuthError(mCurrentError) || VideoUtil.miguAuthError(mCurrentError)) {
                // Only the two named auth errors trigger the preview check. checkBuyedButAuthErr
                // above runs for every error.
                mStartLoginOrPayListener.checkBuyedButPreview();
            }
            LogUtil.i(TAG, "onPlayError errorType = ", mCurrentError.type);
            videoView.stopPlayer(true);
            boolean isNativePlayBlock = "NATIVE_PLAYER_BLOCKED".equals(mCurrentError.what);
            String errorTitle = getContext().getString(R.string.vod_imp_play_error_title);
            String errorTip = PlayerExtensionUtils.configurationPlayErrorText(getContext(), mCurrentError, isNativePlayBlock);
            // An error tip carried by the error itself takes priority over the generated text.
            if (!TextUtils.isEmpty(mCurrentError.errorTip)) {
                errorTip = mCurrentError.errorTip;
            }
            if (mDataCallBackListener != null) {
                mDataCallBackListener.handlePlayError(mCurrentError, errorTitle, errorTip, isNativePlayBlock);
            }
        }
    }

    private boolean youkuAuthError(ErrorInfo error) {
        return error != null && "YOUKU".equals(error.license) && "201010003".equals(error.what);
    }

    public void onHeaderOrTailerSkipped(boolean isHeader) {
        LogUtil.i(TAG, "onHeaderOrTailerSkipped isHeader:", isHeader);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null
                && mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView != null) {
           // Only a header skip sets a seek target, using the header time. A tailer skip is only
           // logged.
           if(isHeader){
               if(getVideoView()!=null&&getVideoView().getPlayInfo()!=null) {
                   mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.setNeedSeekToTime(getVideoView().getPlayInfo().getHeaderTime());
               }
           }
        }
    }

    @Override
    public void keepScreenOn(boolean keep) {
        setKeepScreenOn(keep);
    }


    @Override
    public void onPriceBack(int price) {
        if (mDataCallBackListener != null) {
            mDataCallBackListener.onPriceBack(price);
        }
    }


    @Override
    public void onLanguageSwitched(LanguageInfo languageInfo) {
        LogUtil.i(TAG, "onLanguageSwitched--", languageInfo);
        // The data callback hears about the language only when languageSwitched reports a change.
        // The parent is notified either way.
        if (languageSwitched(languageInfo)) {
            if (mDataCallBackListener != null) {
                mDataCallBackListener.updateLanguage(languageInfo);
            }
        }
        super.onLanguageSwitched(languageInfo);
        hidePlayerCover();
        hideCenterProgress();
    }

    @Override
    public void onStarInfoSwitched(StarInfoPosition mStarInfoPosition) {
        menuItemJustSeeHimClick(mStarInfoPosition);
    }

    @Override
    public void updateSupportSpeed(boolean supportGear, int[] speedArr) {
        super.updateSupportSpeed(supportGear, speedArr);
        LogUtil.i(TAG, "updateSupportSpeed() support:", supportGear, " speeds:", Arrays.toString(speedArr));
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updateSupportSpeed(supportGear, speedArr);
        }
    }

    @Override
    public void updateSpeed(int speed) {
        super.updateSpeed(speed);
        LogUtil.i(TAG, "updateSpeed() speed:", speed);
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updateSpeed(speed);
        }
        VideoPlaySpeedData videoSpeedData = new VideoPlaySpeedData();
        videoSpeedData.speed = speed;
        // The new speed is also broadcast as JSON with type 13, whether or not a data listener
        // exists.
        SocialJump.getInstance().sendSmallScreenBroadcast(JuApplication.sContext, 13, JsonUtil.serialize(videoSpeedData));
    }

    @Override
    public void onDolbyStreamInfoCallback(SpecialStreamInfo info) {
        super.onDolbyStreamInfoCallback(info);
        if (mDolbyTipsManager != null) {
            // A null info is treated as no Atmos support.
            mDolbyTipsManager.setSupportDolbyAtoms(info != null && info.isDolbyAudioAtmos());
        }
    }

    @Override
    public void onHDRStreamInfoCallback(SpecialStreamInfo info) {
        super.onHDRStreamInfoCallback(info);
        if (mDolbyTipsManager != null) {
            // The flag comes from getSupportDolbyPicType rather than from info. Only type 1 counts
            // as supported.
            int supportDolbyPicType = getSupportDolbyPicType();
            mDolbyTipsManager.setSupportDolbyPic(supportDolbyPicType == 1);
        }
    }
    private StarInfoPosition mStarInfo;

    /**
     * 跨授权需求购买
     */
    private boolean isCrossLicenseNeedBuyOrLogin(SpecialStreamInfo streamInfo) {
        // Any level above 0 on a cross-license video counts as needing payment or login.
        return streamInfo != null && streamInfo.getLevel() > 0 && isCrossLicenseVideo();
    }

    /**
     * 判断是否跨授权视频
     */
    private boolean isCrossLicenseVideo() {
        // Every link in the chain from the video view to the vendor id is null-checked. Any
        // missing link means the video is not cross-license.
        return getVideoView() != null && getVideoView().getPlayInfo() != null && StatInfoGeneratorUtil.isCrossLicense(getVideoView().getPlayInfo().getVendorId());
    }


    /**
     * 裁剪
     */
    @Override
    public void menuItemPlayCropClick(Config.PlayCrop playCrop) {
        super.menuItemPlayCropClick(playCrop);
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(116);
    }

    @Override
    public boolean menuItemPlayLoopClick(boolean currentStatus) {
        // The status returned by super replaces the argument, and that result is what goes to the
        // listener and back to the caller.
        currentStatus = super.menuItemPlayLoopClick(currentStatus);

        if (mOnPlayerDataListener != null) {
            mOnPlayerDataListener.setLoopStatus(currentStatus);
        }

        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(111);
        return currentStatus;
    }

    @Override
    public void menuItemResolutionClick(String title) {
        changeResolution(title);
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(108);
    }

    @Override
    public void menuItemLanguagelick(LanguageInfo info) {
        LogUtil.i(TAG, "info--", info);
        // The cover and progress are shown only when the language can actually change. They are
        // shown before super starts the switch.
        if (canchengeLanguage(info)) {
            showPlayerCover();
            showCenterProgress();
        }
        super.menuItemLanguagelick(info);
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(990);
    }


    /**
     * 设置球员信息
     *
     * @param info
     */
    public void setStarSeekInfo(StarInfoPosition info) {
        LogUtil.i(TAG, "setStarSeekInfo==", info);
        // Unlike menuItemJustSeeHimClick, this method never builds the bottom view. Without it,
        // nothing is applied, not even the star filter.
        if (null == info || null == mPlayerUiTemplate || mPlayerUiTemplate.mFullPlayerLayout == null ||
                null == mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView) {
            return;
        }
        PlayerVideoView videoView = getVideoView();
        if (null == videoView) {
            return;
        }
        videoView.setJustCareStar(info.getID());

        mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.setStarSeekInfo(info, videoView.getDuration());


    }


    //只看他
    @Override
    public void onJustSeeHimClick(StarInfoPosition starInfo, String selectedId, int fromTypeForStatistics) {
        RecFunctionManager.getInstance().recordUseFunction(fromTypeForStatistics);//只看他点击埋点
        //只看他
        menuItemJustSeeHimClick(starInfo);

        String curPageId = "";
        if (null != getVideoView()) {
            curPageId = BottomReportUtil.getCurPageId(getVideoView().getVideoInfo());
        }

        String objectType = "9900";
        String objectId = selectedId;
        // Source 139 is reported as object type 15008 with the star's ID as object id. Every other
        // source uses 9900 with selectedId.
        if (fromTypeForStatistics == 139) {
            LogUtil.i(TAG, "onJustSeeHimClick() isAcmeJustSeeHim");
            objectType = "15008";
            objectId = starInfo != null ? starInfo.getID() : "";
        } else {
            LogUtil.i(TAG, "onJustSeeHimClick() is not AcmeJustSeeHim");
        }

        // The same click is reported twice, once through VodLogReporterV2 and once through
        // LogReportManager, with the same page type, page id and object fields.
        VodLogReporterV2.report203000(new DetailPageClickLogInfo.Builder()
                .productcode("1")
                .curpagetype("98108")
                .curpageid(curPageId)
                .objecttype(objectType)
                .objectid(objectId)
                .columnid(getContext().getResources().getString(R.string.vod_imp_just_see_him))
                .extra("-1")
                .userpkg("-1")
                .previous_recinfo("-1")
                .posindex(-1)
                .rowindex(-1)
                .original("-1")
                .algid("-1")
                .recinfo("-1")
                .curpageproductcode("-1")
                .component("vod")
                .build());

        LogUtil.i(TAG, "onJustSeeHimClick() curPageId = ", curPageId,
                ", objectType = ", objectType, ", objectId = ", objectId, ", text = ", selectedId);
        LogReportManager.getInstance(getContext()).reportButtonWithColumnId_203000(Product.VOD,
                objectType,
                objectId,
                "98108",
                curPageId,
                getContext().getResources().getString(R.string.vod_imp_just_see_him));

    }

    //只看他
    private void menuItemJustSeeHimClick(StarInfoPosition info) {
        LogUtil.i(TAG, "menuItemJustSeeHimClick--", info, "--mPlayerUiTemplate--", mPlayerUiTemplate);
        if (null == mPlayerUiTemplate || mPlayerUiTemplate.mFullPlayerLayout == null) {
            return;
        }
        PlayerVideoView videoView;

        mStarInfo = info;

        // When the bottom view is not built yet, message 14 is cancelled before the full-screen
        // tip view is set up.
        if (null == mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView) {
            if (null != mHandler) {
                mHandler.removeMessages(14);
            }
            initFullScreenTipView(getContext());
        }

        videoView = getVideoView();
        if (null != videoView && null != info) {
            videoView.setCurrentStarPositionInfo(info);
            // The id "see_all" cancels the star filter and clears the seek marks. Any other id
            // filters to that star and marks its positions over the whole duration.
            if (TextUtils.equals(info.getID(), "see_all")) {
                videoView.cancelJustCareStar();
                mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.setStarSeekInfo(null, 0);
            } else {
                videoView.setJustCareStar(info.getID());
                mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.setStarSeekInfo(info, videoView.getDuration());
            }
            if (null != videoView.getPlayInfo()) {
                videoView.getPlayInfo().setCurrentStarPositions(info);
            }
        }

        // A hidden bottom bar is shown and the play-next tip is hidden. Message 1 is rescheduled
        // 5000 ms ahead, so repeated clicks restart the delay instead of stacking messages.
        if (mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.getVisibility() != VISIBLE) {
            mPlayerUiTemplate.mFullPlayerLayout.updateVideoBottomVisible(VISIBLE);
            hidePlayNextSeriesTip();
            if (mHandler.hasMessages(1)) {
                mHandler.removeMessages(1);
            }
            mHandler.sendEmptyMessageDelayed(1, 5000L);
        }
    }

    @Override
    public void menuItemSpeedClick(int index) {
        super.menuItemSpeedClick(index);
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(992);
    }

    //是否在显示MiniPlayer,若显示则应返回,否则显示后退和homekey
    public boolean isShowingOfMiniPlayerLayout() {
        // With no template, the mini player counts as not showing.
        if (null != mPlayerUiTemplate) {
            return mPlayerUiTemplate.isShowingOfMiniPlayerLayout();
        }
        return false;
    }


    @Override
    public void menuItemDolbyPicClick(PlaySetInfo info) {
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(993);
        if (info == null) {
            return;
        }
        mDolbyPicPlaySetInfo = info;
        boolean isDolbyPic = info.isDolbyPic();
        String menuString = info.getMainTitle();
        int hdrType = info.getHdrType();
        LogUtil.i(TAG, "menuItemDolbyPicClick(), isDolbyPic：", isDolbyPic);
        changeToHDRType(isDolbyPic, menuString, hdrType);
        // Resetting mHdrType after the switch call keeps the value that changeToHDRType worked
        // with. Turning Dolby off always leaves mHdrType at 0.
        if (!isDolbyPic) {
            mHdrType = 0;
        }
    }

    private void changeToHDRType(boolean isDolbyPic, String menuString, int hdrType) {
        // Only a missing setting is filled from the arguments. menuItemDolbyPicClick has already
        // stored the clicked info, so an existing one is left as it is.
        if (null == mDolbyPicPlaySetInfo) {
            mDolbyPicPlaySetInfo = new PlaySetInfo();
            mDolbyPicPlaySetInfo.setDolbyPic(isDolbyPic);
            mDolbyPicPlaySetInfo.setHdrType(hdrType);
            mDolbyPicPlaySetInfo.setMainTitle(menuString);
        }
        if (null == getVideoView() || null == getVideoView().getVideoInfo()) {
            return;
        }
        BasePlayInfo playInfo = getVideoView().getVideoInfo();
        //已是所选画质状态时只提示
        if (playInfo.isDolbyPicSet() == isDolbyPic) {
            showDolbyPicAlreadyTips(isDolbyPic, menuString);
            return;
        } else {
            //去判断是否健身模式
            if (isFitnessModel()) {
                menuString = getResources().getString(R.string.vod_imp_is_resolution_failed, menuString);
                JuToast.showToast(getContext(), menuString, 2000);
                return;
            }
        }

        SpecialStreamInfo specialStreamInfo = playInfo.getDolbyPicInfo();
        // Level 2 counts as the paid tier (isLevelOne) and level 1 as the login tier (isLevelTwo).
        // The same mapping is used in isNeedLoginOrBuy, sportItemLiveRoomClick and changeLiveRoom,
        // so all four places must change together.
        boolean isLevelOne = specialStreamInfo != null && specialStreamInfo.getLevel() == 2;
        boolean isLevelTwo = specialStreamInfo != null && specialStreamInfo.getLevel() == 1;
        //判断是否需要付费或登录
        boolean isNeedBuyOrLogin = isNeedLoginOrBuy(specialStreamInfo);
        LogUtil.i(TAG, "changeToHDRType");
        // Payment or login is asked for only when switching to Dolby/HDR. Switching it off always
        // goes straight to setHDRResolution.
        if (isLevelOne && isNeedBuyOrLogin && isDolbyPic) {
            //一级付费
            loginOrPayRecordDolbyRes(playInfo, hdrType, false);
            // Type 11 marks a Dolby picture purchase. The live room paths pass 1 or startPlayType
            // instead.
            startPay(menuString, null, 11);
        } else if (isLevelTwo && isNeedBuyOrLogin && isDolbyPic) {
            //二级登录
            loginOrPayRecordDolbyRes(playInfo, hdrType, false);
            // The current resolution is passed on before login so that the stream switch can
            // continue after the user logs in.
            getVideoView().loginAvoidAD(playInfo.getResolution());
            startLoginForSwitchStream();
        } else {
            showCenterProgress();
            getVideoView().setHDRResolution(hdrType);
        }
    }

    //点击当前已经选中的杜比选项提示
    private void showDolbyPicAlreadyTips(boolean isDolbyPic, String menuString) {
        String playNoticeText;
        if (isDolbyPic) {
            playNoticeText = getResources().getString(R.string.vod_imp_already_is_hdr, menuString);
        } else {
            playNoticeText = getResources().getString(R.string.vod_imp_already_close_hdr, menuString);
        }

        JuToast.showToast(getContext(), playNoticeText, 2000);
    }

    //判断是否需要登录或购买
    private boolean isNeedLoginOrBuy(SpecialStreamInfo streamInfo) {
        if (null != getVideoView()) {
            BasePlayInfo video = getVideoView().getVideoInfo();
            if (null != video) {
                // Level 2 is blocked only for a non-VIP user, and level 1 only when the vendor's
                // single-package login is missing. Any other level, or a missing view or video
                // info, returns false, so the switch goes ahead without payment or login.
                boolean isLevelOne = streamInfo != null && streamInfo.getLevel() == 2;
                boolean isLevelTwo = streamInfo != null && streamInfo.getLevel() == 1;
                boolean isLoginTwo = VodLoginUtils.isSinglePackageLoginStatus(video.getVendorId());
                boolean isLogin = StatInfoGeneratorUtil.isVIP(video);
                return ((isLevelOne && !isLogin) || (isLevelTwo && !isLoginTwo));
            }
        }
        return false;
    }

    @Override
    public void menuItemDolbyAudioClick(PlaySetInfo info) {
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(994);
        if (info == null) {
            return;
        }
        boolean isDolbyAudio = info.isDolbyAudio();
        LogUtil.i(TAG, "menuItemDolbyAudioClick(), isDolbyAudio：", isDolbyAudio);
        mDolbyAudioPlaySetInfo = info;
        changeToDolbyAudio(isDolbyAudio);
        if (!isDolbyAudio) {
            isDolbyAudioResolution = false;
        }
    }

    @Override
    public void menuItemTusouClick(final StatusManager.PlaySetStatus data) {
        if (data != null) {
            // The broadcast goes out 500 ms after the click. The status object is captured as
            // final and sent unchanged.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VodUtils.sendbroadcast(getContext(), data);//切换图搜
                }
            }, 500);
        }
    }

    /**
     * 直播间点击操作
     *
     * @param info 直播间信息
     */
    @Override
    public void menuItemLiveRoomClick(LiveRoomInfo info) {
        super.menuItemLiveRoomClick(info);
        // super runs even for null info. Only the local handling is skipped.
        if (info == null) {
            return;
        }
        setLiveRoomLevel(info);

        LogUtil.i(TAG, "menuItemLiveRoomClick(), liveRoomInfo：", info);
        if (canchangeLiveRoom(info)) {
            changeLiveRoom(info, true, null, 1);
        } else {
            // Clears the pending room when the chosen one cannot be switched to.
            mLiveRoomInfo = null;
            JuToast.showToast(getContext(), "当前已是该解说", 2000);
        }
    }

    public void sportItemLiveRoomClick(LiveRoomInfo info, View view) {
        if (info == null || mIsportDetailPresenter == null) {
            return;
        }
        setLiveRoomLevel(info);

        LogUtil.i(TAG, "sportItemLiveRoomClick(), liveRoomInfo：", info);
        if (canchangeLiveRoom(info)) {
            changeLiveRoom(info, false, view, 1);
        } else {
            // When the room cannot be changed to and is already the one playing, the click only
            // expands to full screen. Otherwise the same pay/login checks as changeLiveRoom run,
            // but playback always starts through the presenter.
            if (canIsLiveRoom(info)) {
                mIsportDetailPresenter.changeToFullScreenPlay(view, 1);
                return;
            }

            boolean isLevelOne = info.getLevel() == 2;
            boolean isLevelTwo = info.getLevel() == 1;
            PlayerVideoView videoView = getVideoView();
            if (null != videoView) {
                BasePlayInfo video = videoView.getVideoInfo();
                if (null != video) {
                    video.setLiveRoomInfo(info);
                    boolean isLoginTwo = VodLoginUtils.isSinglePackageLoginStatus(video.getVendorId());
                    boolean isLogin = StatInfoGeneratorUtil.isVIP(video);
                    boolean isNeedBuyOrLogin = (isLevelOne && !isLogin) || (isLevelTwo && !isLoginTwo) ? true : false;
                    if (mDataCallBackListener != null) {
                        mDataCallBackListener.updateLiveRoom(info);
                    }
                    if (isNeedBuyOrLogin) {
                        String menuString = getResources().getString(R.string.vod_imp_play_set_language_tab) + "_" + info.getmRoomName();
                        if (isLevelOne) {
                            //判断是否需要付费或登录
                            if (mIsportDetailPresenter != null) {
                                mIsportDetailPresenter.sportDetailClickReport(menuString);
                            }
                            startPay(menuString, view, 1);
                        } else {
                            startLoginForSwitchStream();
                        }
                    } else {
                        showPlayerCover();
                        showCenterProgress();
                        if (mIsportDetailPresenter != null) {
                            mIsportDetailPresenter.liveRoomPlay();
                        }
                    }
                }
            }
        }
    }

    private void setLiveRoomLevel(LiveRoomInfo info) {
        if (info == null) {
            return;
        }
        if (mIsportDetailPresenter != null) {
            mIsportDetailPresenter.setLiveRoomLevel(info.getLevel());
        }
    }

    private void changeLiveRoom(LiveRoomInfo info, boolean isHeaderView, View view, int startPlayType) {
        if (info == null) {
            return;
        }
        boolean isLevelOne = info.getLevel() == 2;
        boolean isLevelTwo = info.getLevel() == 1;
        PlayerVideoView videoView = getVideoView();
        if (null != videoView) {
            BasePlayInfo video = videoView.getVideoInfo();
            if (null != video) {
                // The room is stored on the play info and pushed to the listener before the
                // pay/login decision, so it is recorded as selected even if payment or login
                // follows.
                video.setLiveRoomInfo(info);
                boolean isLoginTwo = VodLoginUtils.isSinglePackageLoginStatus(video.getVendorId());
                boolean isLogin = StatInfoGeneratorUtil.isVIP(video);
                boolean isNeedBuyOrLogin = (isLevelOne && !isLogin) || (isLevelTwo && !isLoginTwo) ? true : false;
                if (mDataCallBackListener != null) {
                    mDataCallBackListener.updateLiveRoom(info);
                }
                if (isNeedBuyOrLogin) {
                    String menuString = getResources().getString(R.string.vod_imp_play_set_language_tab) + "_" + info.getmRoomName();
                    if (isLevelOne) {
                        //判断是否需要付费或登录
                        if (mIsportDetailPresenter != null) {
                            mIsportDetailPresenter.sportDetailClickReport(menuString);
                            // Only the header menu path tells the presenter about the selection
                            // before payment. The sport panel path passes its own view to startPay
                            // instead.
                            if (isHeaderView) {
                                mIsportDetailPresenter.onLiveRoomSelected(null, info);
                            }
                        }
                        startPay(menuString, view, startPlayType);
                    } else {
                        startLoginForSwitchStream();
                    }
                } else {
                    showPlayerCover();
                    showCenterProgress();
                    // From the sport panel, when the presenter still has to start its player, the
                    // room is played through the presenter and the video view is not switched.
                    if (mIsportDetailPresenter != null && !isHeaderView) {
                        if (mIsportDetailPresenter.isNeedStartPlayer()) {
                            mIsportDetailPresenter.liveRoomPlay();//如果小窗口，则播放小窗口
                            return;
                        }
                    }
                    videoView.changeLiveRome(info);
                }
            }
        }
    }

    /**
     * 是否正在播该直播解说
     */
    protected boolean canIsLiveRoom(LiveRoomInfo imageSearch) {
        BasePlayInfo video = getPlayInfo();
        if (imageSearch == null || video == null) {
            return false;
        }
        LiveRoomInfo info = video.getLiveRoomInfo();
        String id = imageSearch.getRoomId();
        // An empty room id never matches, so it is never treated as the current room.
        if (info == null || TextUtils.isEmpty(id) || !id.equals(info.getRoomId())) {
            return false;
        }
        return true;
    }

    @Override
    public void menuItemWeiboShareClick() {
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(999);
        JumpBuilder builder = new JumpBuilder(getContext(), "com.ju.extension.ui.vod.weiboshare.WeiboShareActivity");
        String refVideoSourceId = "";
        String ref_program_id = "";
        PlayerVideoView videoView = getVideoView();

        if (null != videoView) {
            // Only KuranPlayInfo supplies the source and program ids. In every other case the
            // share screen still opens, with empty strings in both extras.
            if (videoView.getPlayInfo() instanceof KuranPlayInfo) {
                KuranPlayInfo kurneVideo = (KuranPlayInfo) videoView.getPlayInfo();
                refVideoSourceId = kurneVideo.getmRefVideoSourceId();
                ref_program_id = kurneVideo.getProgramId();
            } else {
                LogUtil.i(TAG, "menuItemWeiboShareClick kuranPlayInfo is null");
            }
        } else {
            LogUtil.i(TAG, "menuItemWeiboShareClick videoView is null");
        }
        builder.putExtra("JU_ACTIVITY_STRING_PARAMETER", refVideoSourceId);
        builder.putExtra("MEDIA_ID_PARAMS", ref_program_id);
        builder.toJump();
    }                                                          /* 标记是否开启了XDR*/
    /**
     * This is set only by refreshXDRState and stays false until that has run. Until then,
     * getXDRState uses the local isXDROpen flag.
     */
    private boolean supportNewXDRSolution;
    private String mCurrentProgramId;

    @Override
    public void fitnessVideoVoiceChange(int type, float value) {
        LogUtil.i(TAG, "fitnessVideoVoiceChange type: ", type, ", value： ", value);
        // Types 3 and 1 send the volume out by broadcast under different actions. Only type 2 sets
        // it on this player, and any other type is ignored.
        if (type == 3) {
            Intent intent = new Intent();
            intent.putExtra("volume", value);
            intent.setAction("com.ju.sport.action.SET_VOLUME");
            getContext().sendBroadcast(intent);
        } else if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("volume", value);
            intent.setAction("com.ju.fitness.action.SET_VOLUME");
            getContext().sendBroadcast(intent);
        } else if (type == 2) {
            if (getVideoView() != null) {
                getVideoView().setVolume(value);
            }
        }
    }


    @Override
    public void setPip(boolean isOpenPip) {
        if (mDataCallBackListener != null) {
            mDataCallBackListener.setClickPip(isOpenPip);
        }
    }


    @Override
    public void menuItemDisplaySizeClick(Config.DisplaySize size) {
        // The usage is recorded before the base class applies the size.
        RecFunctionManager.getInstance().recordUseFunction(114);
        super.menuItemDisplaySizeClick(size);
    }

    @Override
    public void menuItemXDRClick(boolean xdrOpen) {
        boolean isOpen = getXDRState();
        RecFunctionManager.getInstance().recordUseFunction(1001);
        LogUtil.i(TAG, "menuItemXDRClick xdrOpen: ", xdrOpen, ", systemXdrFlag: ", isOpen);
        // A request that matches the current state only shows an "already" toast and never reaches
        // the TV.
        if (xdrOpen == isOpen) {
            String hint = xdrOpen ?
                    getResources().getString(R.string.vod_imp_already_open_xdr) : getResources().getString(R.string.vod_imp_already_close_xdr);
            JuToast.showToast(getContext(), hint, 2000);
            return;
        }
        setXDRState(xdrOpen, true);
    }

    @Override
    public void menuItemRelayServiceClick() {
        RecFunctionManager.getInstance().recordUseFunction(1004);
        // The toast is shown before any check, so it appears even when the presenter is null or
        // the relay status is not valid JSON. In those cases the method returns with nothing more.
        JuToast.showToast(getContext(), "正在寻找接力设备", 2000);
        if (mDetailPresenter == null) return;

        String jumpData = mDetailPresenter.getRelayServicePlayStatus();
        LogUtil.i(TAG, "RelayServicePlayStatus jumpData", jumpData);
        if (!JsonUtil1.isGoodJson(jumpData)) {
            return;
        }

        mDetailPresenter.startRelayService(jumpData, "", false, new RelayServiceManager.StartRelayCallBack() {
            @Override
            public void getRelayResult(boolean bindSuccess, boolean continuePlay, String extra) {
                LogUtil.i(TAG, "startRelayService getRelayResult() bindSuccess:", bindSuccess, " continuePlay:", continuePlay, "extra:", extra);
                // The detail page closes unless the relay result asks to keep playing here.
                // bindSuccess does not affect this.
                if (!continuePlay) {
                    mDetailPresenter.finishUi();
                }
            }
        });
    }

    /**
     * 刷新XDR状态
     *
     * @param isXdrOpen 传给电视的刷新标志
     */
    private void refreshXDRState(int isXdrOpen) {
        // Scenes without XDR support never send the refresh flag, so supportNewXDRSolution keeps
        // its last value.
        if (notSupportXdr()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bRefreshXDRStateFlag", isXdrOpen);
        } catch (JSONException e) {
            LogUtil.i(TAG, "refreshXDRState e:", e);
        }
        String result = ConfigOptionManager.invokeTvMethod("hsTVSetRefreshXDRStateFlag", jsonObject.toString());
        // An empty reply from hsTVSetRefreshXDRStateFlag is taken to mean the TV lacks the new XDR
        // handling. In that case getXDRState falls back to the local isXDROpen flag instead of
        // reading the device.
        supportNewXDRSolution = TextUtils.isEmpty(result) ? false : true;
        if (!supportNewXDRSolution && isXdrOpen == 1) {
            String programId = getProgramId();
            LogUtil.d(TAG, "refreshXDRState mCurrentProgramId=", mCurrentProgramId, ", programId=", programId);
            // With the old handling, XDR is turned off quietly, with no toast, the first time a
            // new program id is seen while the flag is 1. mCurrentProgramId is updated first, so
            // this runs only once per program. An empty id from getProgramId still counts as a
            // change from a previous non-empty id.
            if (!TextUtils.equals(mCurrentProgramId, programId)) {
                mCurrentProgramId = programId;
                setXDRState(false, false);
            }
        }
        LogUtil.i(TAG, "refreshXDRState result: ", result, ", state=", isXdrOpen, ", supportNewXDRSolution=", supportNewXDRSolution);
    }

    @Override
    public boolean getXDRState() {
        // Without XDR support in the scene, this always reports off, whatever the local or device
        // state.
        if (notSupportXdr()) {
            return false;
        }
        LogUtil.i(TAG, "getXDRState supportNewXDRSolution=", supportNewXDRSolution, ",isXDROpen=", isXDROpen);
        if (!supportNewXDRSolution) {
            return isXDROpen;
        } else {
            return DeviceUtils.isXDROpen(getContext());
        }
    }

    private void setXDRState(boolean xdrOpen, boolean showTip) {
        // Nothing is sent to the TV for scenes without XDR support, and no tip is shown.
        if (!ScreenFullBottomUtil.isSupportXDR(getScreenFullDataInfo().pageTypeCode)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bXDRFlag", xdrOpen ? 1 : 0);
        } catch (JSONException e) {
            LogUtil.i(TAG, "setXDRState json e:", e);
        }
        String result = ConfigOptionManager.invokeTvMethod("hsTVSetXDRFlag", jsonObject.toString());
        LogUtil.i(TAG, "setXDRState xdrOpen: ", xdrOpen, ", result: ", result);
        // There are three outcomes. With ret 0, the state is stored and the success tip is shown.
        // With any other ret, the state is kept and the failure tip is shown. With an empty reply,
        // the state is kept and the failure tip is shown if asked for. A reply without an int
        // "ret" throws, so the state is kept and no tip is shown.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                int errorCode = object.getInt("ret");

                if (errorCode == 0) {
                    isXDROpen = xdrOpen;
                }
                if (showTip) {
                    showXDRTip(xdrOpen, errorCode == 0);
                }
            } catch (JSONException e) {
                LogUtil.i(TAG, "setXDRState showXDRTip e:", e);
            }
        } else {
            if (showTip) {
                //为空的话，直接给一个失败的
                showXDRTip(xdrOpen, false);
            }
        }
    }

    private boolean notSupportXdr() {
        ScreenFullBottomDataInfo info = getScreenFullDataInfo();
        // A missing data info is treated as an empty scene and passed to isSupportXDR.
        String scene = info == null ? "" : info.pageTypeCode;
        return !ScreenFullBottomUtil.isSupportXDR(scene);
    }

    private void showXDRTip(boolean xdrOpen, boolean result) {
        String hint;
        if (xdrOpen) {
            hint = result ?
                    getResources().getString(R.string.vod_imp_open_xdr_success) : getResources().getString(R.string.vod_imp_open_xdr_failure);
        } else {
            hint = result ?
                    getResources().getString(R.string.vod_imp_close_xdr_success) : getResources().getString(R.string.vod_imp_close_xdr_failure);
        }
        // Tip text depends on both the requested direction and the result.
        JuToast.showToast(getContext(), hint, 2000);
    }


    private String getProgramId() {
        // Returns "" when there is no video view or play info. Otherwise it returns whatever
        // getProgramId of the play info gives.
        String programId = "";
        PlayerVideoView videoView = getVideoView();
        if (videoView == null || videoView.getPlayInfo() == null) {
            LogUtil.i(TAG, "videoView is null or playinfo is null");
            return programId;
        }
        BasePlayInfo basePlayInfo = videoView.getPlayInfo();
        programId = basePlayInfo.getProgramId();
        return programId;
    }

    /**
     * 选择杜比音效时，先判断当前状态
     */
    private void changeToDolbyAudio(boolean isOpen) {
        if (mDolbyAudioPlaySetInfo == null) {
            mDolbyAudioPlaySetInfo = new PlaySetInfo();
            mDolbyAudioPlaySetInfo.setDolbyAudio(isOpen);
        }
        if (getVideoView() != null && getVideoView().getPlayInfo() != null) {
            BasePlayInfo basePlayInfo = getVideoView().getPlayInfo();
            String dolbyAudioName = basePlayInfo.isSupportDolbyAtoms() ? getResources().getString(R.string.vod_imp_resolution_dolby_atoms)
                    : getResources().getString(R.string.vod_imp_resolution_dolby_audio);
            // If the requested state is already set, a toast is shown and the stream is left as it
            // is.
            if (basePlayInfo.isDolbyAudioSet() == isOpen) {
                showDolbyAudioAlreadyTips(isOpen, dolbyAudioName);
            } else {
                // In fitness mode the switch is refused with a toast, whatever the stream level.
                if (isFitnessModel()) {
                    String hint = getResources().getString(R.string.vod_imp_is_resolution_failed, dolbyAudioName);
                    JuToast.showToast(getContext(), hint, 2000);
                } else {
                    boolean needLogin;
                    boolean isVipStream;
                    boolean hasRight;
                    SpecialStreamInfo streamInfo = basePlayInfo.getDolbyAudioInfo();

                    // Only opening is gated by login or payment. Closing always goes straight to
                    // setDolbyAudioResolution. Level 2 with isNeedLoginOrBuy true leads to
                    // startPay, level 1 leads to startLoginForSwitchStream, and a null stream info
                    // switches directly.
                    needLogin = streamInfo != null && streamInfo.getLevel() == 2;
                    isVipStream = streamInfo != null && streamInfo.getLevel() == 1;
                    hasRight = isNeedLoginOrBuy(streamInfo);
                    if (needLogin && hasRight && isOpen) {
                        loginOrPayRecordDolbyRes(basePlayInfo, -1, true);
                        startPay(dolbyAudioName, null, 12);
                    } else if (isVipStream && hasRight && isOpen) {
                        loginOrPayRecordDolbyRes(basePlayInfo, -1, true);
                        startLoginForSwitchStream();
                    } else {
                        showCenterProgress();
                        getVideoView().setDolbyAudioResolution(isOpen);
                    }
                }
            }
        }
    }

    /**
     * 已经是杜比音效时，需要给用户提示信息，不需要进行切换
     */
    private void showDolbyAudioAlreadyTips(boolean isOpen, String dolbyAudioName) {
        String alreadyDolbyAudioTips = isOpen ? getResources().getString(R.string.vod_imp_already_is_dolby_audio, dolbyAudioName) :
                getResources().getString(R.string.vod_imp_already_close_dolby_audio, dolbyAudioName);
        JuToast.showToast(getContext(), alreadyDolbyAudioTips, 2000);
    }

    @Override
    public void onItemSelect(int position) {
        if (mPlayerToolDataListener != null) {
            mPlayerToolDataListener.onItemSelect(position);
        }
    }

    @Override
    public void jumpToPay() {
        // Both paths only hide the series or related view before the next step.
        hideSeriesOrRelatedView();
    }


    @Override
    public void onSeriesClick(int position) {
        hideSeriesOrRelatedView();
    }

    @Override
    public void menuItemMenuKeyClick() {
        LogUtil.i(TAG, "menuItemMenuKeyClick");
    }

    @Override
    public void itemOpenOrCloseClick(StatusManager.PlaySetStatus status, boolean openOrClose, int type) {
        // Statuses other than these four are ignored.
        if (status == StatusManager.PlaySetStatus.CALL_WINDOW) {
            updateCinameWindowStatus(openOrClose, type);
        } else if (status == StatusManager.PlaySetStatus.INVATATION) {
            invatateFriends();
        } else if (status == StatusManager.PlaySetStatus.CHAT_VOICE) {
            updateCinameVoiceStatus(openOrClose, type);
        } else if (status == StatusManager.PlaySetStatus.MIC) {
            updateMicStatus(openOrClose, type);
        }
    }

    /**
     * The same ClickMic broadcast is sent for both opening and closing. Only the type checks and
     * the toast text depend on the direction. Opening with type -1 starts the video chat instead
     * of broadcasting. Opening with type 1 does nothing, and closing with type -1 or 0 does
     * nothing.
     */
    private void updateMicStatus(boolean openOrClose, int type) {
        if (openOrClose) {
            if (type == -1) {
                JuToast.showToast(getContext(), R.string.vod_imp_cinema_loading, 2000);
                if (mHallCallBackListener != null) {
                    mHallCallBackListener.openVideoChat();
                }
                return;
            }
            if (type == 1) {
                return;
            }
            Intent intent = new Intent("com.zalmevik.tv.videochat.control.ClickMic");
            SocialJump.getInstance().sendDoubleScreenBroadcast(getContext(), intent);
            JuToast.showToast(getContext(), R.string.vod_imp_open_ciname_mic, 2000);

        } else {
            // Type -1 or 0 while closing means there is nothing to send.
            if (type == -1 || type == 0) {
                return;
            }
            Intent intent = new Intent("com.zalmevik.tv.videochat.control.ClickMic");
            SocialJump.getInstance().sendDoubleScreenBroadcast(getContext(), intent);
            JuToast.showToast(getContext(), R.string.vod_imp_close_ciname_mic, 2000);
        }
    }

    /**
     * This follows the same type rules as updateMicStatus, using the ClickCamera broadcast.
     */
    private void updateCinameWindowStatus(boolean openOrClose, int type) {
        if (openOrClose) {
            if (type == -1) {
                JuToast.showToast(getContext(), R.string.vod_imp_cinema_loading, 2000);
                if (mHallCallBackListener != null) {
                    mHallCallBackListener.openVideoChat();
                }
                return;
            }
            if (type == 1) {
                return;
            }
            Intent intent = new Intent("com.zalmevik.tv.videochat.control.ClickCamera");
            SocialJump.getInstance().sendDoubleScreenBroadcast(getContext(), intent);
            JuToast.showToast(getContext(), R.string.vod_imp_open_ciname_window, 2000);

        } else {
            if (type == -1 || type == 0) {
                return;
            }
            Intent intent = new Intent("com.zalmevik.tv.videochat.control.ClickCamera");
            SocialJump.getInstance().sendDoubleScreenBroadcast(getContext(), intent);
            JuToast.showToast(getContext(), R.string.vod_imp_close_ciname_window, 2000);
        }

    }

    /**
     * This follows the same type rules as updateMicStatus, using the ClickAudio broadcast.
     */
    private void updateCinameVoiceStatus(boolean openOrClose, int type) {
        if (openOrClose) {
            if (type == -1) {
                JuToast.showToast(getContext(), R.string.vod_imp_cinema_loading, 2000);
                if (mHallCallBackListener != null) {
                    mHallCallBackListener.openVideoChat();
                }
                return;
            }
            if (type == 1) {
                return;
            }
            Intent intent = new Intent("com.zalmevik.tv.videochat.control.ClickAudio");
            SocialJump.getInstance().sendDoubleScreenBroadcast(getContext(), intent);
            JuToast.showToast(getContext(), R.string.vod_imp_open_ciname_voice, 2000);

        } else {
            if (type == -1 || type == 0) {
                return;
            }
            Intent intent = new Intent("com.zalmevik.tv.videochat.control.ClickAudio");
            SocialJump.getInstance().sendDoubleScreenBroadcast(getContext(), intent);
            JuToast.showToast(getContext(), R.string.vod_imp_close_ciname_voice, 2000);

        }
    }

    @Override
    public void dismissMenuDelay() {
        if (isShowingPlayerMenuView()) {
            // Removing the message before sending it keeps a single pending message 21. If the
            // menu and the old mask are both showing, the 5 s timer is simply restarted twice.
            mHandler.removeMessages(21);
            mHandler.sendEmptyMessageDelayed(21, 5 * 1000);
        }

        if (mOldFullScreeBottomMaskView != null && mOldFullScreeBottomMaskView.isShowing()) {
            mHandler.removeMessages(21);
            mHandler.sendEmptyMessageDelayed(21, 5 * 1000);
        }
    }

    @Override
    public void updateCollectStatus(boolean flag) {
        RecFunctionManager.getInstance().recordUseFunction(112);
        // The local favorite flag is changed only while logged in. The listener is told in every
        // case.
        if (VodLoginUtils.isHiLoginStatus()) {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null && videoView.getVideoInfo() != null) {
                videoView.getVideoInfo().setFavorite(flag);
            }
        }
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updateCollectStatus(flag);
        }
    }

    @Override
    public void menuItemClickShare() {
        RecFunctionManager.getInstance().recordUseFunction(999);
    }

    /**
     * 处理倍速播放指令
     *
     * @param offsetString 倍速
     * @return true代表自己处理
     */
    private boolean handleVoiceSpeedPlay(String offsetString) {
        LogUtil.i(TAG, "handleVoiceSpeedPlay() offset = ", offsetString);
        // Speeds are compared in hundredths. For example, "1.5" becomes 150 and "0.75" becomes 75,
        // and each must equal an entry of getSpeedSupportList exactly. An unparseable or
        // non-positive value stays at 0 or below and returns false.
        float voiceSpeed = 0;
        if (!TextUtils.isEmpty(offsetString)) {
            try {
                voiceSpeed = 100 * Float.parseFloat(offsetString);
            } catch (Exception e) {
                LogUtil.i(TAG, "handleVoiceSpeedPlay e:", e);
            }
        }

        if (voiceSpeed <= 0 || getVideoView() == null) {
            LogUtil.e(TAG, "handleVoiceSpeedPlay() voiceSpeed is invalid or video view is NULL, return false");
            return false;
        }

        BasePlayInfo videoInfo = getVideoView().getVideoInfo();
        if (null == videoInfo || !videoInfo.isSpeedStatus()) {
            LogUtil.e(TAG, "handleVoiceSpeedPlay() videoInfo is NULL or not support speed, return false");
            return false;
        }

        // 检查服务传递的信息
        int[] speedSupportList = videoInfo.getSpeedSupportList();
        // A missing or empty support list means the command is not handled here.
        if (null == speedSupportList || 0 == speedSupportList.length) {
            LogUtil.e(TAG, "handleVoiceSpeedPlay() speedSupportList is empty, return false");
            return false;
        }

        for (int speed : speedSupportList) {
            if (voiceSpeed == speed) {
                menuItemSpeedClick(speed);
                return true;
            }
        }

        // A valid speed that is not in the supported list still returns true, after showing the
        // bottom view. The command is then treated as handled, not passed on.
        showScreenBottomView(false, 992);
        return true;
    }

    /**
     * 处理只看他指令
     *
     * @param actorName 明星的名字，多个名字以逗号分开
     * @return true表示自己处理
     */
    private boolean handleVoiceJustWatchHim(String actorName) {
        LogUtil.i(TAG, "handleVoiceJustWatchHim() offset = ", actorName);
        if (TextUtils.isEmpty(actorName)) {
            return false;
        }

        // split drops trailing empty strings. So "A,B," gives two names, while "," gives an empty
        // array and returns false here. Names are not trimmed, so "A, B" holds " B".
        String[] actorArray = actorName.split(",");
        if (0 == actorArray.length) {
            LogUtil.e(TAG, "handleVoiceJustWatchHim() actorArray length is 0, return false");
            return false;
        }
        List<String> voicePositionList = new ArrayList<>(actorArray.length);
        Collections.addAll(voicePositionList, actorArray);

        PlayerVideoView videoView = getVideoView();
        if (0 == voicePositionList.size() || videoView == null || videoView.getVideoInfo() == null) {
            LogUtil.e(TAG, "handleVoiceJustWatchHim() voicePositionList length is 0 or video view is NULL, return false");
            return false;
        }

        List<StarInfoPosition> starInfoPositions = videoView.getVideoInfo().getStarInfoPositions();
        if (null == starInfoPositions || starInfoPositions.size() == 0) {
            LogUtil.e(TAG, "handleVoiceJustWatchHim() starInfoPositions is empty, return false");
            return false;
        }

        for (StarInfoPosition position : starInfoPositions) {
            // Null positions and null stars are skipped, so a list holding a null star never
            // matches.
            if (position == null) {
                continue;
            }

            List<StarInfo> infoList = position.getInfoList();
            // The check runs one way. Every star name at the position must appear in the spoken
            // list, and the counts must match. The spoken list is not checked against the stars.
            // Names are compared case-sensitively, so "A,B,C" and "A,b,c" differ. The first
            // position that passes wins.
            if (infoList != null && infoList.size() == voicePositionList.size()) {//该位置上的明星数量和语音识别一致，再处理下
                boolean isEquals = true;
                //A,B,C 三个明星和A,b,c 认为是两个不同的人物位置
                for (StarInfo info : infoList) {
                    if (info == null || !voicePositionList.contains(info.getName())) {
                        isEquals = false;
                        break;
                    }
                }

                if (isEquals) {
                    // Full-screen state is read before menuItemJustSeeHimClick, so the later
                    // switch to full screen depends on the state before the click.
                    boolean isFull = isFullScreen();
                    LogUtil.i(TAG, "handleVoiceJustWatchHim isEquals, isFull = ", isFull);
                    menuItemJustSeeHimClick(position);

                    // 这里报只看他日志
                    String objectId = position.getID();
                    // Both the voice-control log and the 207003 report are sent only when
                    // isHisenseJustSeeHim is true. The position is applied either way.
                    if (mOnPlayerDataListener != null && mOnPlayerDataListener.isHisenseJustSeeHim()) {
                        LogUtil.i(TAG, "handleVoiceJustWatchHim() isHisenseJustSeeHim");
                        LogReporter.getInstance().report(
                                new VoiceControlLogInfo.Builder()
                                        .addition(VodLogReportUtils.getAddition())
                                        .productcode("1")
                                        .objecttype("15008")
                                        .objectid(objectId)
                                        .vwords(actorName)
                                        .vtype(-1)
                                        .vsearchseq("-1")
                                        .vsearchindex(-1)
                                        .component("vod")
                                        .build());

                        LogReportManager.getInstance(getContext()).report_207003(Product.VOD, objectId,
                                "15008", actorName, "-1", "-1", "-1");
                    } else {
                        LogUtil.i(TAG, "handleVoiceJustWatchHim() is not HisenseJustSeeHim");
                    }

                    //非全屏时切换到全屏播放
                    if (!isFull && mDataCallBackListener != null) {
                        mDataCallBackListener.changeToFullScreenPlay();
                    }

                    // Returning true stops the search at the first matching position.
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean respondVoiceEventAction(VoiceMessage msg, Handler handler) {
        LogUtil.i(TAG, "respondVoiceEventAction msg=", msg);
        if (handler == null || msg == null) {
            return false;
        }
        // Under product code "21", keywords from lists 0 and 22 are left to other handlers.
        if ("21".equals(mProductCode)
                && (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[0], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[22], msg.getmKeyword()))) {
            return false;
        }
        // Keywords in lists 23 and 24 are accepted only in full screen.
        if (!isFullScreen()
                && (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[23], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[24], msg.getmKeyword()))) {
            return false;
        }
        if (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[14], msg.getmKeyword())
                && !isSupportDolbyAudio()) {
            return false;
        }
        if (!PlayerExtensionUtils.isSupportDolbyPic(getVideoView(), msg.getmKeyword())
                && (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[25], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[27], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[28], msg.getmKeyword()))) {
            return false;
        }
        // In a picture-in-picture window that is not full screen, no voice command is handled.
        if (!isFullScreen() && isPipScreen()) {
            return false;
        }
        // Keywords in lists 15, 16, 18, 19, 20 and 21 are refused here, before dispatch, so their
        // branches below are reached only if this gate lets them through.
        if (!getRespondStatus(msg.getmKeyword())) {
            return false;
        }

        String opType = msg.getmKeyword();
        // report type of the handled command; stays null for commands without one
        String viewType = null;
        boolean isNormalStatus = isNormalStatus();
        // Returns before isVoiceHandle is set, so a missing video view leaves that field
        // unchanged.
        if (getVideoView() == null) {
            return false;
        }
        // Set before any branch runs and not cleared here, so it stays true even when a branch
        // below returns false. The method's final return yields this field.
        isVoiceHandle = true;
        BasePlayInfo data = getVideoView().getVideoInfo();

        // Consumed with a toast and true, without switching resolution and without the playback
        // report below.
        if (isIMaxResolutionAction(data, opType)) {
            JuToast.showToast(getContext(), R.string.vod_imp_not_support_switch_resolution, 3500);
            return true;
        }

        if (contain(PlayerConstant.getInstance().getCmdList()[0], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            // When cropping is unavailable, a toast is shown and false is returned. Full screen
            // and the hidden menu are left as they are.
            if (checkCanSkip()) {
                changePlayCrop(Config.PlayCrop.SKIP);
            } else {
                JuToast.showToast(getContext(), R.string.vod_imp_no_play_crop, 3500);
                return false;
            }
            viewType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[1], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (checkCanSkip()) {
                changePlayCrop(Config.PlayCrop.NOT_SKIP);
            } else {
                JuToast.showToast(getContext(), R.string.vod_imp_no_play_crop, 3500);
                return false;
            }
            viewType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[2], opType)) {
            changeToFullScreenSize();
            // The switch to full screen has already happened, so a non-normal status still leaves
            // the player full screen while the command is reported as unhandled.
            if (!isNormalStatus) return false;
            hideMenuView();
            execVoiceChangeResolution(data, "41");
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[3], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            hideMenuView();
            execVoiceChangeResolution(data, "31");
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[4], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            hideMenuView();
            execVoiceChangeResolution(data, "21");
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[5], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            hideMenuView();
            execVoiceChangeResolution(data, "11");
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[6], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            hideMenuView();
            // Uses "81" when the video has that stream, otherwise "51".
            if (data.hasStreamUrl("81")) {
                execVoiceChangeResolution(data, "81");
            } else {
                execVoiceChangeResolution(data, "51");
            }
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[7], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            changeDisplaySize(Config.DisplaySize.FIT);
            viewType = "9";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[8], opType)) {
            // Unlike the fit branch, this one never switches to full screen itself. It only acts
            // when already full screen.
            if (!isFullScreen()) return false;
            hideMenuView();
            changeDisplaySize(Config.DisplaySize.FULL_SCREEN);
            viewType = "9";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[9], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            handleScreenSizeVoiceEvent(isNormalStatus);
            viewType = "9";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[10], opType)) {
            changeToFullScreenSize();
            showDefinitionMenu(isNormalStatus);
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[11], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                // The hall detail page uses the older bottom view. Other pages pass an extra false
                // flag to the newer one.
                if (isHallDetail()) {
                    showOldScreenBottomView(true, 116, StatusManager.PlaySetMoreStatus.SKIP);
                } else {
                    showScreenBottomView(true, 116, StatusManager.PlaySetMoreStatus.SKIP, false);
                }
            }
            viewType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[12], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            if (data == null) return false;
            String curType = data.getResolution();
            // Ordered from highest code to lowest, so the next entry is one step down. For
            // example, with "51" playing and a "41" stream present, "41" is chosen.
            String[] typeList = new String[]{"91", "81", "61", "51", "41"
                    , "31", "21", "11"};
            String nextType = getNextResolution(data, typeList, curType);
            if (!TextUtils.isEmpty(nextType)) {
                hideMenuView();
                execVoiceChangeResolution(data, nextType);
            } else {
                JuToast.showToast(getContext(), R.string.vod_imp_min_resolution_tip,
                        2000);
                return false;
            }
            viewType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[13], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            if (data == null) return false;
            String curType = data.getResolution();
            // Same codes in ascending order, so the next entry is one step up. For example, "31"
            // goes to "41" when that stream exists.
            String[] typeList = new String[]{"11", "21", "31", "41", "51"
                    , "61", "81", "91"};
            String nextType = getNextResolution(data, typeList, curType);
            if (!TextUtils.isEmpty(nextType)) {
                hideMenuView();
                execVoiceChangeResolution(data, nextType);
            } else {
                JuToast.showToast(getContext(), R.string.vod_imp_max_resolution_tip,
                        2000);
                return false;
            }
            viewType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[14], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(994);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[15], opType)) {
            showScreenBottomView(true, 124);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[16], opType)) {
            showScreenBottomView(true, 119);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[17], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showScreenBottomView(true, 110);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[18], opType)) {
            showScreenBottomView(true, 123);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[19], opType)) {
            showScreenBottomView(true, 122);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[20], opType)) {
            showScreenBottomView(true, 121);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[21], opType)) {
            invatateFriends();
        } else if (contain(PlayerConstant.getInstance().getCmdList()[22], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(116);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[23], opType)) {
            // With no data listener the favorite state is unknown, and the collect update runs
            // anyway. The uncollect branch below behaves the same way.
            if (mOnPlayerDataListener != null && mOnPlayerDataListener.getFavoriteStatus()) {
                JuToast.showToast(getContext(), R.string.vod_imp_unite_collected, 2000);
            } else {
                updateCollectStatus(true);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[24], opType)) {
            if (mOnPlayerDataListener != null && !mOnPlayerDataListener.getFavoriteStatus()) {
                JuToast.showToast(getContext(), R.string.vod_imp_unite_uncollected, 2000);
            } else {
                updateCollectStatus(false);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[26], opType)) {
            handleSeeAll();
        } else if (contain(PlayerConstant.getInstance().getCmdList()[25], opType)
                || contain(PlayerConstant.getInstance().getCmdList()[27], opType)
                || contain(PlayerConstant.getInstance().getCmdList()[28], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) showMenuView(993);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[29], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            hideMenuView();
            execVoiceChangeResolution(data, "61");
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[30], opType)) {
            // Each Dolby picture command is accepted only when getSupportDolbyPicType matches: 2
            // for the HDR label, 3 for SDR, 1 for the version label. Turning a mode off passes 0
            // with the same label.
            if (getSupportDolbyPicType() != 2) return false;
            changeToHDRType(true,
                    this.getContext().getResources().getString(R.string.vod_imp_resolution_pic_dolby_HDR), 2);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[31], opType)) {
            if (getSupportDolbyPicType() != 3) return false;
            changeToHDRType(true,
                    this.getContext().getResources().getString(R.string.vod_imp_resolution_pic_dolby_SDR), 3);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[32], opType)) {
            if (getSupportDolbyPicType() != 1) return false;
            changeToHDRType(true,
                    this.getContext().getResources().getString(R.string.vod_imp_resolution_pic_dolby_version), 1);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[33], opType)) {
            if (!isSupportDolbyAudio()) return false;
            changeToDolbyAudio(true);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[34], opType)) {
            if (getSupportDolbyPicType() != 2) return false;
            changeToHDRType(false,
                    this.getContext().getResources().getString(R.string.vod_imp_resolution_pic_dolby_HDR), 0);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[35], opType)) {
            if (getSupportDolbyPicType() != 3) return false;
            changeToHDRType(false,
                    this.getContext().getResources().getString(R.string.vod_imp_resolution_pic_dolby_SDR), 0);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[36], opType)) {
            if (getSupportDolbyPicType() != 1) return false;
            changeToHDRType(false,
                    this.getContext().getResources().getString(R.string.vod_imp_resolution_pic_dolby_version), 0);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[37], opType)) {
            if (!isSupportDolbyAudio()) return false;
            changeToDolbyAudio(false);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[38], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(103);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[39], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(104);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[40], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(991);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[41], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(995);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[42], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(992);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[43], opType)) {
            LogUtil.i(TAG, "voice share to weibo");
            // Both conditions are needed: the device must allow sharing and mIsFromWblog must be
            // set. Otherwise only a tip toast is shown.
            if (UtilTools.canShare(getContext()) && mIsFromWblog) {
                menuItemWeiboShareClick();
            } else {
                JuToast.showToast(getContext(), R.string.vod_imp_tips_share_weibo,
                        2000);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[44], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            hideMenuView();
            execVoiceChangeResolution(data, "91");
            viewType = "8";
        } else {
            // Unmatched keywords go to the secondary handler, and its result is returned directly,
            // so the playback report below is skipped for them.
            return handleOtherVoice(opType, isNormalStatus);
        }

        // Only branches that fall through reach the report. Early returns, the IMAX toast and
        // handleOtherVoice are never logged. The video info is read again here instead of reusing
        // data.
        if (getVideoView() != null && getVideoView().getVideoInfo() != null ){
            BasePlayInfo playInfo = getVideoView().getVideoInfo();
            // Falls back to the short media id when the program id is empty.
            String programId = TextUtils.isEmpty(playInfo.getProgramId()) ? playInfo.getShortMediaId() : playInfo.getProgramId();

            // This report sends product code "1" and vtype 3, while the legacy report below sends
            // "3" as a string, both with the same ids and keyword.
            LogReporter.getInstance().report(new VoicePlaybackControlLogInfo.Builder()
                    .addition(VodLogReportUtils.getAddition())
                    .productcode("1")
                    .mediaid(LogStringUtils.getDefaultStr(programId))
                    .videoid(LogStringUtils.getDefaultStr(playInfo.getEpisodeId()))
                    .vwords(opType)
                    .vtype(3)
                    .vplaytype(VodLogReportUtils.strToInt(viewType))
                    .extra("")
                    .component("-1")
                    .userpkg("-1")
                    .build()
            );
            LogReportManager.getInstance(getContext()).report_207004(
                    Product.VOD, programId, playInfo.getEpisodeId(), opType,
                    "3", viewType, "");
        }
        return isVoiceHandle;
    }

    /**
     * Does nothing when the status is not normal. Product code "21" uses the menu path, others the
     * bottom view.
     */
    private void handleScreenSizeVoiceEvent(boolean isNormalStatus) {
        if (isNormalStatus) {
            if ("21".equals(mProductCode)) {
                showMenuView(114);
            } else {
                showScreenBottomView(true, 114);
            }
        }
    }

    /**
     * Handles the keywords the main chain does not match. List 45 leaves full screen only when
     * already full screen and a presenter is set. List 48 returns true even when its menu is not
     * shown because the status is not normal.
     */
    private boolean handleOtherVoice(String opType, boolean isNormalStatus) {
        if (contain(PlayerConstant.getInstance().getCmdList()[45], opType)) {
            if (isFullScreen() && mDetailPresenter != null) {
                mDetailPresenter.quitFullScreenPlay();
            } else {
                return false;
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[48], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus)
                showMenuView(998);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Does nothing when already full screen or when no data callback listener is set.
     */
    public void changeToFullScreenSize() {
        if (!isFullScreen() && mDataCallBackListener != null) {
            mDataCallBackListener.changeToFullScreenPlay();
        }

    }

    /**
     * Steps one place along typeList from curType and returns that entry only if the video has a
     * stream for it. It never skips over a missing level: going down from "41", if "31" has no
     * stream the result is null even when "21" exists. A curType that is null or not in the list
     * also gives null.
     */
    private String getNextResolution(BasePlayInfo info, String[] typeList, String curType) {
        String nextResolution = null;
        for (int i = 0; i < typeList.length; i++) {
            if (typeList[i].equals(curType)) {
                int nextIndex = i + 1;
                if (nextIndex >= typeList.length) {
                    return null;
                }
                String nextType = typeList[nextIndex];
                if (info.hasStreamUrl(nextType)) {
                    nextResolution = nextType;
                    return nextResolution;
                }
            }
        }
        return nextResolution;
    }

    /**
     * Exact, case-sensitive match against each entry. A null command matches nothing and gives
     * false.
     */
    private boolean contain(String[] action, String command) {
        for (int i = 0; i < action.length; i++) {
            if (action[i].equals(command)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True unless the keyword belongs to one of the listed command groups.
     */
    private boolean getRespondStatus(String keyWord) {
        return  !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[15], keyWord) && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[16], keyWord)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[18], keyWord)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[19], keyWord)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[20], keyWord)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[21], keyWord);
    }

    /**
     * Always shows the bottom view in its visible state for the given menu type.
     */
    public void showMenuView(int type) {
        showScreenBottomView(true, type);
    }

    /**
     * Does nothing when the template or its full player layout is absent.
     */
    private void setIndicatorProgress(int seekTime, int currentPosition) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.setIndicatorProgress(seekTime, currentPosition, false);
        }
    }

    private ClipVideoView mClipView;

    /**
     * EventBus payload that carries the episode index now playing to subscribers such as the
     * full-screen bottom menus.
     */
    public static class PlayingIndexUpdateInfo {

        public int mPlayingIndex;

        public PlayingIndexUpdateInfo(int playingIndex) {
            mPlayingIndex = playingIndex;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("PlayingIndexUpdateInfo{");
            sb.append("mPlayingIndex=").append(mPlayingIndex);
            sb.append('}');
            return sb.toString();
        }

    }


    /**
     * Any open menu is hidden first, so at most the definition menu stays on screen. When the
     * status is not normal, the call only closes menus.
     */
    private void showDefinitionMenu(boolean isNormalStatus) {
        hideMenuView();
        LogUtil.i(TAG, "showDefinitionMenu isNormalStatus = ", Boolean.valueOf(isNormalStatus));
        if (isNormalStatus) {
            showMenuView(108);
        }
    }

    /**
     * A null play info ignores the command. A resolution with no stream URL opens the definition
     * menu so the user can pick one, rather than switching to a stream that does not exist.
     */
    private void execVoiceChangeResolution(BasePlayInfo playInfo, String resolution) {
        if (playInfo == null) {
            return;
        }
        List streamUrls = new ArrayList<>();
        if ("11".equals(resolution) && playInfo.getStreams() != null) {
            for (String streamKey : playInfo.getStreams().keySet()) {
                if (!TextUtils.isEmpty(streamKey) && playInfo.hasStreamUrl(streamKey)) {
                    streamUrls.add(playInfo.getStreamUrl(streamKey));
                }
            }
        }
        if (!playInfo.hasStreamUrl(resolution)) {
            showDefinitionMenu(true);
        } else {
            changeResolution(resolution);
        }
    }

    // Voice start
    @Override
    public VoiceAction.IRespondAction getRespondAction() {
        LogUtil.i(TAG, "----getRespondAction----");
        return mRespondActionImpl;
    }

    public void setCurPageType(String typeCode) {
        mTypeCode = typeCode;
    }

    @Override
    public void reportPlayEnd(){
        // Only short-detail pages whose type code is not in isShortVideo end playback and report
        // here. Other pages report play end through their own path.
        if(mOnPlayerDataListener  != null && mOnPlayerDataListener.isShortDetail()&& !isShortVideo()){
            onCompletion();
            if(getVideoView() != null) {
                getVideoView().reportPlayEnd(true,false);
            }
        }
    }

    private boolean isShortVideo() {
        return "1020".equals(mTypeCode) || "1011".equals(mTypeCode) || "1009".equals(mTypeCode);
    }

    public void onPlayingEpisodeIndexUpdated(int index) {
        // Posts only while one of the full-screen bottom views exists, because those views are the
        // ones that consume the update.
        if (mFullScreeBottomMaskView != null || mOldFullScreeBottomMaskView != null) {
            LogUtil.d(TAG, "onPlayingEpisodeIndexUpdated(), playingIndex: ", index);
            EventBus.getDefault().post(new PlayingIndexUpdateInfo(index));
        }
    }

    public void setPreviewText(String previewText) {
        // Null or empty text falls back to the default buy tip string.
        mSinglePreviewText = TextUtils.isEmpty(previewText) ?
                getContext().getResources().getString(R.string.vod_imp_full_screen_buy_tip) : previewText;
    }

    @Override
    public void onSeekPreviewInfoReady(ISeekPreviewController seekPreviewCtrl, SeekPreviewInfo seekPreviewInfo) {
        LogUtil.d(TAG, "seekPreviewInfo:", seekPreviewInfo);
        // Super runs before the null check, so the base class still gets a null info.
        super.onSeekPreviewInfoReady(seekPreviewCtrl, seekPreviewInfo);
        if (seekPreviewInfo == null) {
            return;
        }

        if (mPlayerUiTemplate != null) {
            if (mPlayerUiTemplate.mFullPlayerLayout != null) {
                mPlayerUiTemplate.mFullPlayerLayout.onSeekPreviewInfo(seekPreviewInfo);
            }
        }
    }

    /**
     * Returns true when the data info or playSetDataInfo is missing. It returns false only when a
     * play set is present and its vendorId is not one of the listed ids, and a null vendorId
     * counts as not listed.
     */
    private boolean checkCanSkip() {
        ScreenFullBottomDataInfo dataInfo = getScreenFullDataInfo();
        if (dataInfo != null) {
            PlaySetDataInfo playSetDataInfo = dataInfo.playSetDataInfo;
            if (playSetDataInfo != null) {
                LogUtil.d(TAG, "--playSetDataInfo.vendorId--", playSetDataInfo.vendorId);
                if (!"1002".equals(playSetDataInfo.vendorId)
                        && !"1011".equals(playSetDataInfo.vendorId)
                        && !"1007".equals(playSetDataInfo.vendorId)
                        ) {
                    return false;
                }
            }
        }
        return true;
    }


    private void handleSeeAll() {
        LogUtil.e(TAG, "handleSeeAll() enter");
        PlayerVideoView videoView = getVideoView();
        if (videoView == null || videoView.getVideoInfo() == null) {
            LogUtil.e(TAG, "handleSeeAll() voicePositionList length is 0 or video view is NULL, return false");
            return;
        }

        List<StarInfoPosition> starInfoPositionList = videoView.getVideoInfo().getStarInfoPositions();
        if (starInfoPositionList == null || starInfoPositionList.size() == 0) {
            LogUtil.e(TAG, "handleSeeAll() starInfoPositions is empty, return false");
            // Toast is shown for 2000 ms.
            JuToast.showToast(getContext(), R.string.vod_imp_just_watch_him_not_support, 2000);
            return;
        }

        // The "see_all" entry with null fields asks the just-see-him handler to show every actor
        // again.
        StarInfoPosition seeallInfo = new StarInfoPosition("see_all", null, null);
        menuItemJustSeeHimClick(seeallInfo);
    }

    public void setShowShadow(boolean isShow) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setShowShadow(isShow);
        }
    }

    public void showPoster(boolean isVip, String posterUrl) {
        // Short form: isFired true, shortMINVip and isOldPoster false.
        this.showPoster(isVip, posterUrl, true, false, false);
    }

    public void showPoster(boolean isVip, String posterUrl, boolean isFired, boolean shortMINVip, boolean isOldPoster) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showPoster(isVip, posterUrl, isPlayAdOrFirstFrame(), isFired, shortMINVip, isOldPoster);
        }
    }

    public void hidePoster() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hidePoster();
        }
    }

    public void updatePlayRightTip(final VipPayDataInfo vipPayDataInfo) {
        // Both tip fields are stored before the header check runs.
        mVipPayDataInfo = vipPayDataInfo;
        String adTipTitle = DetailVipDataUtils.getAdTips(getContext(), vipPayDataInfo);
        String tryTipTitle = DetailVipDataUtils.getTryTipTitle(getContext(), vipPayDataInfo);
        mAdTipTitle = adTipTitle;
        mPreviewTip = tryTipTitle;
        checkHeaderTipIfNeedShow();
        LogUtil.i(TAG, "adTipTitle, ", adTipTitle, ", tryTipTitle, ", tryTipTitle);

    }

    public void showAccountRestrictTip() {
        showAccountRestrictTip(getRestrictPrompt());
    }

    public void showAccountRestrictTip(IAccountRestrictService.RestrictPrompt prompt) {
        boolean isShowingPlayerMenuView = isShowingPlayerMenuView();
        // Nothing is shown during preview, while a player menu is open, or without a prompt or
        // template. When both restrictions hold, onlyVip wins, so the tip shows only during an ad.
        // A full-screen-only restriction also shows it once the first frame has started.
        if (!isPreview() && !isShowingPlayerMenuView && prompt != null && mPlayerUiTemplate != null) {
            boolean onlyFull = getRestrictStatus(1);
            boolean onlyVip = getRestrictStatus(2);
            boolean isRestrict = false;
            if (onlyFull || onlyVip) {
                isRestrict = true;
            }
            if (!isRestrict) {
                return;
            }
            if (onlyVip) {
                if (isAdPlaying()) {
                    mPlayerUiTemplate.showAccountRestrictTip(prompt);
                }
            } else if (onlyFull) {
                if (isAdPlaying() || isFirstFrameStarted()) {
                    mPlayerUiTemplate.showAccountRestrictTip(prompt);
                }
            }
        }
    }


    @Override
    public void reportBoughtData() {
        if (getVideoView() != null) {
            PlayRelateUtils.reportBoughtData(getVideoView().getPlayInfo(), "1");
        }
    }

    public void updateClipData() {
        if (mClipView != null) {
            mClipView.updateClipData();
        }
    }

    public long getCreateTime() {
        return mExposureCreateTime;
    }

    public void resetChangeResolutionData() {
        mReadyToResolution = null;
    }


    public void hidePlayerBottomView() {
        hideSeriesOrRelatedView();
    }

    @Override
    public void onLiveRoomInfoUpdate(ILiveRoomController liveRoomCtrl, List<LiveRoomInfo> liveRoomList) {
        if (mIsportDetailPresenter != null) {
            mIsportDetailPresenter.onLiveRoomInfoUpdate(liveRoomCtrl, liveRoomList);
        }
    }

    @Override
    public void onLiveRoomSelected(ILiveRoomController liveRoomCtrl, LiveRoomInfo liveRoom) {
        if (mIsportDetailPresenter != null) {
            mIsportDetailPresenter.onLiveRoomSelected(liveRoomCtrl, liveRoom);
        }
    }

    public PlayerUiTemplate getPlayerUiTemplate() {
        return mPlayerUiTemplate;
    }

    @Override
    public void clickPlayerArrowUp() {

        if (getVideoView() != null && getVideoView().isPrepared()) {
            // The flag is set only when hideSeriesOrRelatedView reports that nothing was hidden.
            if (!hideSeriesOrRelatedView()) {
                mIsLowerKeyShowRecFunction = true;
            }
            // A pending seek-key message is dropped before the bottom view opens, so a queued seek
            // cannot fire behind it.
            removeSeekKeyMessage();
            showUpKeyBottomView();
        }
    }

    @Override
    public void clickPlayerArrowDown() {

        if (getVideoView() != null && getVideoView().isPrepared()) {
            if (!hideSeriesOrRelatedView()) {
                mIsLowerKeyShowRecFunction = true;
            }
            removeSeekKeyMessage();

            showSeriesAndRelatedView();
        }
    }

    @Override
    public boolean needShowSeekPreview() {
        if (isLimitPreView()) {
            return false;
        }
        return true;
    }


    @Override
    public void onStartTrackingTouch(int progress) {
        // Cancels the pending message 1 before the drag preview starts.
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        }

        if (mPlayerUiTemplate != null) {
            if (mPlayerUiTemplate.mFullPlayerLayout != null) {
                mPlayerUiTemplate.mFullPlayerLayout.updateSeekPreview(progress, !isLimitPreView());
            }
        }
    }

    @Override
    public boolean respondBackwardAction(final VoiceMessage msg, Handler handler) {

        // Returns false when it cannot handle the command. Otherwise the seek runs later on the
        // given handler and true is returned at once, even if the runnable then only shows a
        // toast.
        if (!isFullScreen() || handler == null || msg == null) {
            return false;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                final PlayerVideoView playerVideoView = getVideoView();
                if (playerVideoView == null) {
                    return;
                }

                if (playerVideoView.isAdPlaying()) {
                    JuToast.showToast(getContext(), getContext().getResources().getString(R.string.vod_imp_playing_ad), 3500);
                    return;
                }

                if (!isNormalStatus() || PlayerExtensionUtils.isLiveVideo(getVideoView())) {
                    JuToast.showToast(getContext(), getContext().getResources().getString(R.string.vod_imp_not_support_current_scene), 3500);
                    return;
                }

                int duration = playerVideoView.getDuration();
                int currentPosition = playerVideoView.getCurrentPosition();
                int needSeekToTime;
                // default step is 30 seconds
                int step = msg.getmParaTime() > 0 ? msg.getmParaTime() * 1000 : 30000;
                needSeekToTime = currentPosition - step;

                if (mPlayerUiTemplate != null) {
                    // A positive seek target means an earlier seek is still pending. Stepping from
                    // that target lets repeated commands add up. For example, a target of 120000
                    // and a step of 10000 give 110000 instead of starting again from the play
                    // position. The queued message 3 is removed and the seek status reset so the
                    // old seek does not also apply.
                    if (mPlayerUiTemplate.getSeektoTime() > 0) {
                        if (mHandler.hasMessages(3)) {
                            mHandler.removeMessages(3);
                            resetSeekStatus();
                        }
                        currentPosition = mPlayerUiTemplate.getSeektoTime();
                        needSeekToTime = currentPosition - step;
                    }

                    needSeekToTime = mPlayerUiTemplate.checkSeekEndTimeAndPreview(needSeekToTime, playerVideoView, 5000);
                }

                showOverlay();
                setIndicatorProgress(duration, needSeekToTime);
                startSeek(needSeekToTime);
                if (getVideoView() != null && getVideoView().getVideoInfo() != null && msg != null) {
                    BasePlayInfo playInfo = getVideoView().getVideoInfo();
                    String pid = null;
                    // The media id falls back to the short media id when the program id is empty.
                    if (TextUtils.isEmpty(playInfo.getProgramId())) {
                        pid = playInfo.getShortMediaId();
                    } else {
                        pid = playInfo.getProgramId();
                    }
                    IReportApi logReportUtil = LogReporter.getInstance();
                    // The same voice event goes to both reporters. extra is the step in whole
                    // seconds, so 10000 ms is sent as "10".
                    logReportUtil.report(new VoicePlaybackControlLogInfo.Builder()
                            .productcode("1")
                            .mediaid(LogStringUtils.getDefaultStr(pid))
                            .videoid(LogStringUtils.getDefaultStr(playInfo.getEpisodeId()))
                            .vwords("快退")
                            .vtype(3)
                            .vplaytype(2)
                            .extra(String.valueOf(step / 1000))
                            .userpkg("-1")
                            .component("vod")
                            .build());
                    LogReportManager.getInstance(getContext()).report_207004(Product.VOD, pid, playInfo.getEpisodeId(), "快退", "3", "2",
                            String.valueOf(step / 1000));
                }
            }
        });
        return true;
    }

    @Override
    public boolean respondForwardAction(final VoiceMessage msg, Handler handler) {

        // Unlike backward, every check runs right here on the caller's thread. True is still
        // returned when only a toast or the end-of-video broadcast happens, so the command counts
        // as handled.
        if (!isFullScreen() || handler == null || msg == null) {
            return false;
        }

        final PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView == null) {
            return false;
        }

        if (playerVideoView.isAdPlaying()) {
            JuToast.showToast(getContext(), getContext().getResources().getString(R.string.vod_imp_playing_ad), 3500);
            return true;
        }

        if (!isNormalStatus() || PlayerExtensionUtils.isLiveVideo(getVideoView())) {
            JuToast.showToast(getContext(), getContext().getResources().getString(R.string.vod_imp_not_support_current_scene), 3500);
            return true;
        }

        int duration = playerVideoView.getDuration();
        int currentPosition = playerVideoView.getCurrentPosition();
        int needSeekToTime;
        // default step is 30 seconds
        int step = msg.getmParaTime() > 0 ? msg.getmParaTime() * 1000 : 30000;
        needSeekToTime = currentPosition + step;

        LogUtil.i(TAG, "currentPosition,", currentPosition, "needSeekToTime,", needSeekToTime, ",duration,", duration, ",-mPlayerUiTemplate, ", mPlayerUiTemplate);

        if (mPlayerUiTemplate != null) {
            if (mPlayerUiTemplate.getSeektoTime() > 0) {
                if (mHandler.hasMessages(3)) {
                    mHandler.removeMessages(3);
                    resetSeekStatus();
                }
                currentPosition = mPlayerUiTemplate.getSeektoTime();
                needSeekToTime = currentPosition + step;
            }
            LogUtil.i(TAG, "needSeekToTime, needSeekToTime,", needSeekToTime, ",duration,", duration);
            // A target past the duration sends the voice broadcast and does not seek. This check
            // runs only when a template exists.
            if (needSeekToTime > duration) {
                PlayerExtensionUtils.sendVoiceBroadcast(getContext());
                return true;
            }
            // The template may adjust the target before the seek starts.
            needSeekToTime = mPlayerUiTemplate.checkSeekEndTimeAndPreview(needSeekToTime, playerVideoView, 5000);
        }

        showOverlay();
        setIndicatorProgress(duration, needSeekToTime);
        startSeek(needSeekToTime);
        if (getVideoView() != null && getVideoView().getVideoInfo() != null && msg != null) {
            BasePlayInfo playInfo = getVideoView().getVideoInfo();
            String pid = null;
            if (TextUtils.isEmpty(playInfo.getProgramId())) {
                pid = playInfo.getShortMediaId();
            } else {
                pid = playInfo.getProgramId();
            }
            IReportApi logReportUtil = LogReporter.getInstance();
            logReportUtil.report(new VoicePlaybackControlLogInfo.Builder()
                    .productcode("1")
                    .mediaid(LogStringUtils.getDefaultStr(pid))
                    .videoid(LogStringUtils.getDefaultStr(playInfo.getEpisodeId()))
                    .vwords("快进")
                    .vtype(3)
                    .vplaytype(2)
                    .extra(String.valueOf(step / 1000))
                    .userpkg("-1")
                    .component("vod")
                    .build());
            // Same event and fields as the report above.
            LogReportManager.getInstance(getContext()).report_207004(Product.VOD, pid, playInfo.getEpisodeId(), "快进", "3", "2",
                    String.valueOf(step / 1000));
        }
        return true;
    }
    public static int sVideoVoiceProgress;       //语音调节视频的进度
    public static int sSecondVoiceProgress;

    @Override
    public boolean respondSkipAction(VoiceMessage msg, final Handler handler){
        // Voice seeking is only answered in full screen. With no handler or message it returns
        // false, which means not handled.
        if (isFullScreen() && handler != null && msg != null) {
            int targetTime = 0; //目标时间

            // Only a pure time seek is handled here: no keyword, and an episode index that is zero
            // or below but not -2. Any other message falls through to return false so another
            // responder can take it.
            if (TextUtils.isEmpty(msg.getmKeyword()) && msg.getmEpisodeIndex() <= 0 && msg.getmEpisodeIndex() != -2) {
                if (getVideoView() == null){
                    return false;//已经处理，但是未生效
                }
                // Seeking is refused for a non-normal status or a live video. The toast shows for
                // 3500 ms and returns true, so the voice message is consumed rather than passed
                // on.
                if (!isNormalStatus() || PlayerExtensionUtils.isLiveVideo(getVideoView())){
                    JuToast.showToast(getContext(), getContext().getResources().getString(R.string.vod_imp_not_support_seek_scene), 3500);
                    return true;
                }
                int videoTotalTime = getVideoView().getDuration();
                // The voice time arrives in seconds and the player works in milliseconds, so 90
                // becomes 90000.
                targetTime = msg.getmParaTime() * 1000;

                // A target equal to the duration is still accepted. Only a target past the end
                // triggers the voice broadcast, and the call still counts as handled.
                if (targetTime > videoTotalTime) {
                    PlayerExtensionUtils.sendVoiceBroadcast(getContext());
                    return true;
                }
                int lastTime = targetTime;
                if (mPlayerUiTemplate != null){
                    // The template may move the seek point, using a 5000 ms window. The indicator
                    // and the seek use this adjusted time, while both reports below use the
                    // requested targetTime.
                    lastTime = mPlayerUiTemplate.checkSeekEndTimeAndPreview(targetTime, getVideoView(), 5 * 1000);
                }
                showOverlay();
                setIndicatorProgress(videoTotalTime, lastTime);
                startSeek(lastTime);
                //语音跳转上报
                if (getVideoView() != null && getVideoView().getVideoInfo() != null){
                    BasePlayInfo videoInfo = getVideoView().getVideoInfo();
                    //节目id
                    String programId = TextUtils.isEmpty(videoInfo.getProgramId()) ? videoInfo.getShortMediaId() : videoInfo.getProgramId();
                    //剧集id
                    String episodeId = videoInfo.getEpisodeId();
                    LogReporter.getInstance().report(new VoicePlaybackControlLogInfo.Builder().productcode("1").mediaid(LogStringUtils.getDefaultStr(programId))
                            .videoid(LogStringUtils.getDefaultStr(episodeId)).vwords("跳转").vtype(3).vplaytype(7).extra(String.valueOf(targetTime / 1000)).userpkg("-1").component("vod").build());
                    // The same seek is reported a second time through the older report API, with
                    // the same words, codes and seconds as above.
                    LogReportManager.getInstance(getContext()).report_207004(Product.VOD, programId, episodeId, "跳转", "3", "7", String.valueOf(targetTime / 1000));
                }
                return true;
            }
        }
        return false;
    }

    private boolean isIMaxResolutionAction(BasePlayInfo playInfo, String action) {
        if (playInfo == null)
            return false;
        // True only for IMax content whose action matches one of the listed command groups.
        boolean isDeleteAction = PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[2], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[3], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[4], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[5], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[6], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[10], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[12], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[13], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[25], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[27], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[28], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[29], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[30], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[31], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[32], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[33], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[34], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[35], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[36], action)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[37], action);
        return playInfo.isIMax() && isDeleteAction;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage msg, Handler handler) {
        boolean isFullScreen = isFullScreen();
        LogUtil.i(TAG, "respondPlayOptionAction msg=", msg, ", isFullScreen = ", isFullScreen);
        if (msg == null || !isFullScreen){
            return false;
        }

        // Extra params are JSON. A parse failure is only logged and the message ends up not
        // handled.
        if (!TextUtils.isEmpty(msg.getmExtraParams())) {
            VoiceParamBean params = null;
            try {
                params = JsonUtil.parse(msg.getmExtraParams(), VoiceParamBean.class);
            } catch (Exception e) {
                LogUtil.i(TAG, "respondPlayOptionAction e:", e);
            }
            if (params != null && !TextUtils.isEmpty(params.getSort())) {
                String action = params.getSort();
                String cmd = params.getOffset();

                // Only "speedplay" and "focusscene" sorts are acted on, and the offset is passed
                // as the command. Any other sort returns false.
                if (TextUtils.equals("speedplay", action)){
                    return handleVoiceSpeedPlay(cmd);
                }else if (TextUtils.equals("focusscene", action)){
                    return handleVoiceJustWatchHim(cmd);
                }
            }
        }
        return false;
    }

    private boolean isSupportDolbyAudio() {
        return getVideoView() != null && getVideoView().getPlayInfo() != null && getVideoView().getPlayInfo().isSupportDolbyAudio();
    }

    private int getSupportDolbyPicType() {
        if (getVideoView() != null && getVideoView().getPlayInfo() != null
                && getVideoView().getPlayInfo().getDolbyPicInfo() != null) {
            SpecialStreamInfo dolbyPicInfo = getVideoView().getPlayInfo().getDolbyPicInfo();
            if (dolbyPicInfo != null) {
                return dolbyPicInfo.getHdrType();
            }
        }
        // Returns 0 when there is no play info or no Dolby picture info.
        return 0;
    }

    public void showOtherTip(){
        //判断跨厂牌支持情况
        boolean supportCrossVip = isSupportCrossVip();
        LogUtil.i(TAG, "showOtherTip isSupportCrossVip", supportCrossVip, ", isShowing = ", !isShowing && getVideoView() != null && getVideoView().getVideoInfo() != null);
        if (supportCrossVip || isShowing ||  getVideoView() ==  null || getVideoView().getVideoInfo() ==  null){
            return;
        }
        String programId = getVideoView().getVideoInfo().getProgramId();
        String vendorId = getVideoView().getVideoInfo().getVendorId();
        LogUtil.i(TAG, "record=", GlobalConstant.getTipRecordList(), "isCrossLicense", StatInfoGeneratorUtil.isCrossLicense(vendorId));
        // The tip is skipped for programs already in the record list, for vendors without a cross
        // license, and for super VIPs.
        if (GlobalConstant.getTipRecordList().contains(programId) || !StatInfoGeneratorUtil.isCrossLicense(vendorId) || RightsManage.getInstance().isSuperVip()){
            return;
        }
        // The flag is raised before the tip text is known. The guard above depends on it to stop a
        // second add of the same view.
        isShowing = true;
        String tip = VideoUtil.getFreeJumpSDKTipTemplateWord(vendorId);
        LogUtil.i(TAG, "tip=", tip);
        if (tip != null){
            addNoSkipTipView();
            mSkipADTip.setText(tip);
            mSkipADTip.setVisibility(View.VISIBLE);
            // Message 25 carries the programId and fires after 3000 ms. hideNoSkipTipView cancels
            // it with removeMessages(25).
            Message msg = mHandler.obtainMessage(25);
            msg.obj = programId;
            mHandler.sendMessageDelayed(msg, 3 * 1000);
        }
    }

    /**
     * This is set when a tip is about to show and cleared only by removeNoSkipTipView. Hiding
     * alone keeps it true, so the tip cannot show again until the view is removed.
     */
    private boolean isShowing = false;
    private void hideNoSkipTipView(){
        if (mSkipADTip == null){
            return;
        }
        mSkipADTip.setVisibility(View.GONE);
        mHandler.removeMessages(25);
    }

    private void removeNoSkipTipView(){
        if (mSkipADTip == null){
            return;
        }
        removeView(mSkipADTip);
        isShowing = false;
    }

    /**
     * The TextView is created once and reused. Its padding, size and spacing are reapplied on
     * every call, so it follows the current screen status. It must be detached first, because
     * ViewGroup.addView throws for a child that already has a parent.
     */
    private void addNoSkipTipView(){
        if (mSkipADTip == null){
            mSkipADTip = new TextView(getContext());
            mSkipADTip.setGravity(Gravity.CENTER);
            mSkipADTip.setTextColor(Color.WHITE);
            mSkipADTip.setEllipsize(TextUtils.TruncateAt.END);
            mSkipADTip.setMaxLines(4);
            mSkipADTip.setBackgroundResource(R.drawable.vod_imp_drawble_skip_ad_bg);
        }

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Resources res = getResources();
        if (mScreenStatus == StatusManager.ScreenStatus.MINI_SCREEN){
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_12), res.getDimensionPixelSize(R.dimen.dimen_0),
                    res.getDimensionPixelSize(R.dimen.dimen_12), res.getDimensionPixelSize(R.dimen.dimen_0));
            // Text size is given in raw pixels from a dimen, so no further sp scaling is applied.
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_14));
            mSkipADTip.setLineSpacing(8, 1.0f);
        }else if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN){
            lp.width = res.getDimensionPixelSize(R.dimen.dimen_1312);
            mSkipADTip.setLineSpacing(13, 1.0f);
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_403), res.getDimensionPixelSize(R.dimen.dimen_0),
                    res.getDimensionPixelSize(R.dimen.dimen_119), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_30));
            mSkipADTip.setMaxLines(4);
        }else if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN){
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mSkipADTip.setLineSpacing(20, 1.0f);
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_119), res.getDimensionPixelSize(R.dimen.dimen_0),
                    res.getDimensionPixelSize(R.dimen.dimen_119), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_36));
        }else {
            lp.width = res.getDimensionPixelSize(R.dimen.dimen_790);
            mSkipADTip.setLineSpacing(13, 1.0f);
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_119), res.getDimensionPixelSize(R.dimen.dimen_0),
                    res.getDimensionPixelSize(R.dimen.dimen_119), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_30));
        }

        // Adding at getChildCount() puts the tip above every existing child.
        addView(mSkipADTip, getChildCount(), lp);
    }
    public void dismissPayMiddleDialog(){
        if (mPayMiddlePageDialog != null){
            mPayMiddlePageDialog.dismiss();
        }
    }

    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo progressInfo) {
        // The flag is set before the check below, so that check only stops on isUiQuiting(). The
        // progressInfo argument must be non-null because its state is read at once.
        mShowPluginProgress = true;

        LogUtil.d(TAG, "showPluginProgress, state :" + progressInfo.state);
        StringBuilder tips = new StringBuilder();
        switch (progressInfo.state) {
            case PREPARE:
            case SPACE_CHECK:
            case DOWNLOAD:
                tips.append("播放插件下载中：");
                break;
            case INSTALL:
                tips.append("播放插件安装中：");
                break;
            default:
                LogUtil.e(TAG, "showPluginProgress, invalid state :" + progressInfo.state);
                tips.append("播放插件安装中：");
                break;
        }
        // For example, DOWNLOAD at 42 gives "播放插件下载中：42%". Unknown states reuse the install
        // wording.
        tips.append(progressInfo.percent).append("%");
        LogUtil.i(TAG, "showPluginProgress, mShowPluginProgress--", mShowPluginProgress);
        if (isUiQuiting() || !mShowPluginProgress) {
            LogUtil.i(TAG, "showPluginProgress isUiQuiting or not ShowPluginProgress,do nothing");
            return;
        }

        if (mPlayerUiTemplate != null){
            mPlayerUiTemplate.showCenterPluginProgress(tips.toString());
        }
    }

    @Override
    public void stopShowPluginProgress() {
        LogUtil.d(TAG, "stopShowPluginProgress");
        // Clearing the flag comes first, then the normal centre progress is restored.
        mShowPluginProgress = false;
        showCenterProgress();
    }

    @Override
    public void onLiveRoomInfoSwitched(LiveRoomInfo liveRoomInfo) {
        super.onLiveRoomInfoSwitched(liveRoomInfo);
    }
    public void setPresenter(ISportDetailContract.ISportDetailPresenter presenter) {
        LogUtil.i(TAG, "setPresenter");
        mIsportDetailPresenter = presenter;
    }

    public void showSourceSymbol(boolean isFromWblog) {
        // This logs the previous value, because the field is assigned on the next line.
        LogUtil.i(TAG, "showSourceSymbol mIsFromWblog = ", mIsFromWblog);
        mIsFromWblog = isFromWblog;
        // mPlayerUiTemplate is dereferenced without a check, so it must be set before this is
        // called.
        mPlayerUiTemplate.mFullPlayerLayout.showWeiBoIc(isFromWblog);
    }

    private boolean isIMax(){
        return getVideoView() != null && getVideoView().getPlayInfo() != null
                && getVideoView().getPlayInfo().isIMax();
    }

    @Override
    public void onShowShelterPic(String url) {
        LogUtil.i(TAG, "onShowShelterPic() url----->>",url,", mScreenStatus = ", mScreenStatus);
        // The shelter picture is shown only in the detail small screen. Hiding it is forwarded in
        // every screen status.
        if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN){
            if (mPlayerUiTemplate != null){
                mPlayerUiTemplate.onShowShelterPic(url);
            }
        }
    }

    @Override
    public void onHideShelterPic() {
        LogUtil.i(TAG, "onHideShelterPic()");
        if (mPlayerUiTemplate != null){
            mPlayerUiTemplate.onHideShelterPic();
        }
    }

    /**************************************自定义播放器   *****************************************/
    @Override
    public boolean isVIP(BasePlayInfo playInfo) {
        return StatInfoGeneratorUtil.isVIP(playInfo);
    }

    @Override
    public boolean isBuied(BasePlayInfo playInfo) {
        return StatInfoGeneratorUtil.isBuied(playInfo);
    }

    @Override
    public boolean canShowLoginOrFeeResolution(String streamType, BasePlayInfo playInfo, boolean isLogined, String reportStreamType) {
        return StatInfoGeneratorUtil.canShowLoginOrFeeResolution(streamType, playInfo, isLogined, reportStreamType);
    }

    @Override
    public boolean isSinglePackageLoginStatus(String packageId) {
        return VodLoginUtils.isSinglePackageLoginStatus(packageId);
    }

    @Override
    public int getVoiceProgress() {
        // These values are static, so every container instance reads and writes the same progress.
        return sVideoVoiceProgress;
    }

    @Override
    public int getSecondVoiceProgress() {
        return sSecondVoiceProgress;
    }

    @Override
    public void setVoiceProgress(int progress) {
        sVideoVoiceProgress = progress;
    }

    @Override
    public void setSecondVoiceProgress(int progress) {
        sSecondVoiceProgress = progress;
    }

    @Override
    public boolean isAdPlaying() {
        // When there is no video view, this and the getters below return false, UNKOWN or null
        // instead of throwing.
        PlayerVideoView videoView = getVideoView();
        return videoView != null && videoView.isAdPlaying();
    }

    @Override
    public StatusManager.Status getStatus() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getStatus() : StatusManager.Status.UNKOWN;
    }

    @Override
    public boolean isFirstFrameStarted() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null && videoView.isFirstFrameStarted();
    }

    @Override
    public BasePlayInfo getPlayInfo() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getPlayInfo() : null;
    }

    @Override
    public StarInfoPosition getCurrentStarPositionInfo() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getCurrentStarPositionInfo() : null;
    }

    @Override
    public MediaInfo getMediaInfo() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getMediaInfo() : null;
    }            // 是否显示剧集播放列表tab
    private boolean mHasRecommendTab;
    private SportDetailSeriesSelectorView mSeriesView;
    private SportDetailSeriesSelectorView mPlayBackView;
    //传递给播放器底框的内容详情信息
    private BottomContentDetail mBottomContentDetail = new BottomContentDetail();


    /**
     * Dismissing the play-history tip clears its cached data, so a later tip does not reuse stale
     * history.
     */
    private PlayHistoryToastHelper.ISynchronizedOperator mPlayHistoryTipsListener = new PlayHistoryToastHelper.ISynchronizedOperator() {
        @Override
        public void onPlayHistoryTipDismiss(){
            resetPlayHistoryTipData();
        }
    };

    /**
     * Returns 0 when no video view exists yet.
     */
    @Override
    public int getPlayScene() {
        PlayerVideoView playerVideoView = getVideoView();
        if(playerVideoView != null){
            return playerVideoView.getPlayScene();
        }
        return 0;
    }

    @Override
    public BottomContentDetail getBottomContentDetail(){

        // The detail is copied in only for a broadcast presenter with a loaded detail. Otherwise
        // the same instance is returned as last filled, or empty, so callers share one mutable
        // object.
        if(mDetailPresenter instanceof ContentDetailContract.IBroadcastPresenter  && mDetailPresenter.getContentDetail() != null){
            ContentDetail detail = mDetailPresenter.getContentDetail();

            mBottomContentDetail.setHistoryInfo(detail.getHistoryInfo());
            mBottomContentDetail.setDisplayTemplate(detail.getDisplayTemplate());
            mBottomContentDetail.setCategoryId(detail.getCategoryId());
            mBottomContentDetail.setVideoTotal(detail.getVideoTotal());
            mBottomContentDetail.setSort(detail.getSort());
            mBottomContentDetail.setCurrent(detail.getCurrent());
            mBottomContentDetail.setVendorId(detail.getVendorId());
            mBottomContentDetail.setIsFee(detail.getIsFee());
            mBottomContentDetail.setIsPointFee(detail.getIsPointFee());
            mBottomContentDetail.setMediaPrice(detail.getMediaPrice());
            mBottomContentDetail.setContentSourceItems(detail.getContentSourceItems());
        }
        return mBottomContentDetail;
    }

    @Override
    public String getCustomerId() {
        return AccountManage.getInstance().getCustomerId();
    }

    @Override
    public String getPlayDefinitionByVender() {
        return VodExternalPlayerManager.getPlayDefinitionByVender();
    }

    @Override
    public String getSubscriberId() {
        return AccountManage.getInstance().getSubscriberId();
    }

    @Override
    public String getToken() {
        return AccountManage.getInstance().getToken();
    }

    @Override
    public String getLicenseCode() {
        return SysParamsManager.getInstance().getLicense_code();
    }

    @Override
    public boolean isResourceBought(String productCode, String serviceCode) {
        return RightsAssistantUtil.getInstance().isResourceBought(productCode,serviceCode);
    }

    @Override
    public VipPayDataInfo getFeeVipButtonInfo(String productCode, String marketProductCode, String serviceCode) {
        return DetailVipDataUtils.getFeeVipButtonInfo(productCode, marketProductCode, serviceCode);
    }

    @Override
    public PackageFromInfo createPackage(Context context) {
        return PackageSelectJumpUtil.createPackage(context);
    }

    @Override
    public boolean isDetailBought() {
        // Reports not bought when no presenter is attached.
        return mDetailPresenter == null ? false :mDetailPresenter.isDetailBuyed();
    }

    @Override
    public List<ColumnShowBean> getRecommendList() {
        return mDetailPresenter == null ? null :mDetailPresenter.getRecommendList();
    }

    @Override
    public RecommendResultShowBean getRecommendResultBean() {
        return mDetailPresenter == null ? null :mDetailPresenter.getRecommendResultBean();
    }

    @Override
    public List<ColumnShowBean> getBroadCastList() {
        return mDetailPresenter == null ? null :mDetailPresenter.getBroadCastList();
    }

    @Override
    public String getContentDetailType() {
        // Returns an empty string, not null, when no presenter is attached.
        return mDetailPresenter == null ? "" :mDetailPresenter.getContentDetailType();
    }

    @Override
    public boolean isSportPIPMode() {
        // Without a sport callback listener this is never PIP mode.
        if (mSportCallBackListener != null ) {
            return mSportCallBackListener.isSportPIPMode();
        } else {
            return false;
        }
    }

    @Override
    public boolean isShortDetail() {
        return mDetailPresenter == null ? false :mDetailPresenter.isShortDetail();
    }

    @Override
    public String getProductCode() {
        return mOnTVSeriesListener == null ? "" : mOnTVSeriesListener.getProductCode();
    }

    /**
     * 控制界面
     * 连续剧：剧集列表
     * 体育：选集列表
     */
    @Override
    public View getPlayListView() {
        // A sport presenter takes precedence. When it has one but needs no collection map, there
        // is no list view at all (null) and the series list is not used.
        if (mIsportDetailPresenter != null) {
            if (mIsportDetailPresenter.needCollectionPlayMap()) {
                // A new selector replaces mSeriesView on every call, so only the latest one is
                // reachable from this field.
                mSeriesView = new SportDetailSeriesSelectorView(getContext(), mIsportDetailPresenter, this, null,1,"1");
                mSeriesView.notifyDataSetChanged(null);
                mSeriesView.setVisiblitySeriesLayout(false);
                return mSeriesView;
            } else {
                return null;
            }
        } else {
            SeriesVideoView seriesView = new SeriesVideoView(getContext());
            seriesView.setViewListener(mSeriesViewListener);
            seriesView.setExposureCreateTime(mExposureCreateTime);
            // This flag is true for the screen room detail, so the title shown is its negation.
            boolean isTitleVisible = ((mVideoSeriesListener != null) && mVideoSeriesListener.isScreenRoomDetail());
            seriesView.setTitleVisible(!isTitleVisible);//飞屏大厅不显示标题
            // An index of -1 marks no episode as playing, for example when there is no video info.
            int playIndex = (getVideoView() == null || getVideoView().getVideoInfo() == null) ? -1 : getVideoView().getVideoInfo().getEpisodeIndex();
            // While a clip is playing, no episode in the series list is marked.
            playIndex = (mVideoSeriesListener != null && mVideoSeriesListener.isPlayingClipVideo()) ? -1 : playIndex;
            // Defaults to show type 1 when there is no series listener.
            int seriesShowType = mVideoSeriesListener != null ? mVideoSeriesListener.getSeriesShowType() : 1;
            seriesView.setShowSource(isTitleVisible ? 0 : 1); //飞屏大厅不显示选集来源
            seriesView.setData(seriesShowType, playIndex);
            return seriesView;
        }
    }

    @Override
    public View getClipListView() {
        if (mIsportDetailPresenter != null) {
            // Playback list for sport uses the same selector view with list type "2", where the
            // series list uses "1".
            if (mIsportDetailPresenter.needPlaybackPlayMap()) {
                mPlayBackView = new SportDetailSeriesSelectorView(getContext(), mIsportDetailPresenter, this, null,1,"2");
                mPlayBackView.notifyDataSetChanged(null);
                mPlayBackView.setVisiblitySeriesLayout(false);
                return mPlayBackView;
            } else {
                return null;
            }
        } else {
            mClipView = new ClipVideoView(getContext());
            mClipView.setExposureCreateTime(mExposureCreateTime);
            mClipView.setTitleVisible(true);
            mClipView.setShowSource(1);
            mClipView.setClipData();
            int playIndex = (getVideoView() == null || getVideoView().getVideoInfo() == null) ? -1 : getVideoView().getVideoInfo().getEpisodeIndex();
            //播放正片时不标记片花的播放序号
            playIndex = (mVideoSeriesListener == null || mVideoSeriesListener.isPlayingClipVideo()) ? playIndex : -1;
            mClipView.setPlayingIndex(playIndex);
            return mClipView;
        }
    }


    @Override
    public DataColumns getSportRecomColumns() {
        return mSportDataCallBackListener != null ? mSportDataCallBackListener.getSportRecomColumns() : null;
    }

    @Override
    public void setSportParentProgramId(long sParentProgramId) {
        // Writes a static field, so the value is shared by every container instance.
        PictureInPictureModelManager.sParentProgramId = sParentProgramId;
    }

    @Override
    public View getSportScheduleView(Context context, Serializable sportScheduleBean, int recScene, boolean needReportData, BottomSportListener.OnRecomItemClickListener callback) {
        View view = null;

        // The view stays null when the "Sport" component is absent, its implementation is not
        // ISportApi, or the context is not an Activity.
        BaseComponent baseComponent = ComponentRepository.getComponent("Sport");
        if (baseComponent != null) {
            Object componentImp = baseComponent.getImp();
            if (componentImp instanceof ISportApi) {
                ISportRecomApi sportScheduleRecomApi =  ((ISportApi) componentImp).getSportRecommendContract(null);
                if(getContext() instanceof Activity){
                    view = sportScheduleRecomApi.getSportScheduleView((Activity) getContext(), sportScheduleBean, recScene, true, iResultBean -> {
                        // The callback is wrapped so a null callback is tolerated.
                        if (callback != null) {
                            callback.onClick(iResultBean);
                        }
                    });
                }
            }
        }
        return view;
    }

    @Override
    public void playSelectVideo(ContentSourceItem selectContentSourceItem, int position) {
        // Only a broadcast presenter can switch sources; for any other presenter the selection is
        // ignored.
        if (mDetailPresenter instanceof ContentDetailContract.IBroadcastPresenter) {
            ((ContentDetailContract.IBroadcastPresenter) mDetailPresenter).playSelectVideo(selectContentSourceItem, position);
        }
    }

    @Override
    public void onVideoItemClick(int functionId) {
        RecFunctionManager.getInstance().recordUseFunction(functionId);
    }

    @Override
    public void pipModeOnItemClick(View view, ItemBean item, TileShowBean tileBean) {
        // Subtype 80042 is an app entry. It opens unified search with a scene mode marking the
        // picture-in-picture detail recommend origin.
        if (tileBean != null && "80042".equals(tileBean.getSubTypeCode())) {//APP入口
            JumpBuilder builder = new JumpBuilder(getContext(), "com.ju.unifiedsearch.ui.launcher.action");
            Bundle bundle = new Bundle();
            JuAppInfo juAppInfo = new JuAppInfo(1, "", "", "", "");
            juAppInfo.setSceneMode("PicInPicDetailRecommend");
            bundle.putSerializable("key_app_info", juAppInfo);
            builder.putExtra("key_bundle", bundle);
            builder.toJump();
        } else if (tileBean != null && ("1001".equals(tileBean.getTypeCode()) || "1013".equals(tileBean.getTypeCode()))) {//内容详情页面
            boolean isPipMode = true;
            Bundle bundle = new Bundle();
            bundle.putBoolean("pip", isPipMode);
            new JumpBuilder(getContext(), "com.ju.vod.ui.ContentDetailActivity")
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("pip", true)
                    .putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", item.getTag()).toJump();
        } else {
            // Other tiles are dispatched only after the click animation ends. item.getTag() must
            // be non-null here and in the branch above.
            AnimationUtils.startAnimation(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    EventHandlerFactory.getEventHandler(item.getTag().getShowType()).handleEvent(getContext(), item);
                }
            });
        }
    }

    @Override
    public void onSeriesItemClick(ResponseSportDetailBean.VideoInfoBean contentDetailBean, int playIndex, boolean isFromPlayBar, String programTag, View view, int code) {
        // Null items are dropped before reaching the presenter.
        if (contentDetailBean == null) {
            return;
        }
        if (mIsportDetailPresenter != null) {
            // Clicks arriving here are always forwarded with the play-bar flag set to true.
            mIsportDetailPresenter.onSeriesItemClick(contentDetailBean, playIndex, true, programTag, view, code);
        }
    }

    @Override
    public void dismissMenu() {
        hideMenuView();
    }

    @Override
    public void setHasRecommendTab(boolean isHasRecommendTab) {
        // The flag is stored even when the template is not yet created, and pushed to the template
        // only if it exists.
        mHasRecommendTab = isHasRecommendTab;
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setHasRecommendTab(isHasRecommendTab);
        }
    }

    @Override
    public boolean hasClipVideos() {
        // TV series data wins when present. Only then is the sport playback map consulted; with
        // neither, there are no clips.
        if (mOnTVSeriesListener != null && mOnTVSeriesListener.getVodContentDetailResp() != null) {
            return mOnTVSeriesListener.getVodContentDetailResp().clip_video_total > 0;
        } else if (mIsportDetailPresenter != null) {
            return mIsportDetailPresenter.needPlaybackPlayMap();
        } else {
            return false;
        }
    }

    /**
     * Returns null, not an empty list, when the full-screen menu view cannot be obtained. The menu
     * view is cached after the first lookup.
     */
    private List<Integer> getBottomTabIds() {
        List<Integer> supportFunction = new ArrayList<>();
        if (mFullScreeBottomMaskView == null) {
            if(null != mPlayerUiTemplate && null != mPlayerUiTemplate.mFullPlayerLayout){
                mFullScreeBottomMaskView = mPlayerUiTemplate.mFullPlayerLayout.getPlayerMenuView();
            }else{
                return null;
            }
        }
        // Type code and presenter are set before the ids and tab flags are read from the menu
        // view.
        if (isVodDetail()) {
            mFullScreeBottomMaskView.setSupportImageSoundSetting();
        }
        setLanguage(mFullScreeBottomMaskView);
        setLiveRoomInfos(mFullScreeBottomMaskView);
        mFullScreeBottomMaskView.setTypeCode(mTypeCode);
        mFullScreeBottomMaskView.setPresenter(VideoFrameLayoutContainer.this, VideoFrameLayoutContainer.this, getScreenFullDataInfo(), true, mProductCode);
        List<Long> bottomIds = mFullScreeBottomMaskView.getBottomIds();
        if (bottomIds != null && bottomIds.size() != 0) {
            supportFunction.clear();
            for (Long bottomId : bottomIds) {
                // Long ids are narrowed with intValue, so values outside int range wrap.
                supportFunction.add(bottomId.intValue());
            }
        }
        mHasPlaylistTab = mFullScreeBottomMaskView.isHasPlaylistTab();
        mHasRelatedRecommendTab = mFullScreeBottomMaskView.isHasRelatedRecommendTab();

        // Fixed ids are appended after the menu's own ids without a duplicate check. For example,
        // menu ids [1, 2] with a playlist tab and clip videos give [1, 2, 110, 1005].
        if (mHasPlaylistTab) {
            supportFunction.add(110);
        }

        if (mHasRelatedRecommendTab) {
            supportFunction.add(103);
        }

        if (hasClipVideos()) {
            supportFunction.add(1005);
        }

        // The log calls hasClipVideos() a second time, which re-queries the listeners.
        LogUtil.d(TAG, "getBottomIds supportFunction:", supportFunction.size(),
                ",mHasPlaylistTab=", mHasPlaylistTab, ", mHasRelatedRecommendTab=", mHasRelatedRecommendTab,",hasClipVideos()=",hasClipVideos());
        return supportFunction;
    }

    /**
     * A null data listener leaves whatever listener the manager already holds.
     */
    private void initBottomRecFunction(){
        //初始化底框功能
        if (null != mRecFunctionDataListener) {
            RecFunctionManager.getInstance().setDataListener(mRecFunctionDataListener);
        }
    }

    private void initPlayHistoryToastHelper() {
        // Created once; the dismiss listener is attached only at creation.
        if (mPlayHistoryToastHelper == null) {
            mPlayHistoryToastHelper = new PlayHistoryToastHelper();
            mPlayHistoryToastHelper.setSynchronizedOperator(mPlayHistoryTipsListener);
        }
    }

    public void showSingleValidityDate(String date) {
        // No-op until the small player layout exists.
        if(null != mPlayerUiTemplate && null != mPlayerUiTemplate.mSmallPlayerLayout){
            mPlayerUiTemplate.mSmallPlayerLayout.showSingleValidityDate(date);
        }
    }

    /**
     * Only hall types 1 and 2 count as a hall detail; missing info means false.
     */
    public boolean isHallDetail() {
        ScreenFullBottomDataInfo screenFullDataInfo = getScreenFullDataInfo();
        return screenFullDataInfo != null && screenFullDataInfo.dataHallInfo != null
                && (screenFullDataInfo.dataHallInfo.hallType == 1 ||
                screenFullDataInfo.dataHallInfo.hallType == 2);
    }

    /**
     * 展示会员提示
     */
    private void showVipEnjoyTip() {
        // Fee videos get the exclusive-resource tip; all others get the skip-ad tip.
        if (PlayerExtensionUtils.isFeeVideo(getVideoView())) {
            showEnjoyVipToast();
        } else {
            showJumpAdToast();
        }
    }

    /**
     * 展示跳过广告会员权益提示语
     */
    private void showJumpAdToast() {
        LogUtil.i(TAG, "showJumpAdToast");
        if (PlayerBasicUtil.needShowJumpAdTip(getVideoView(), mProductCode, mOnPlayerDataListener)) {
            KidsParamsResponse.PageParams pageParams = VideoUtil.getPageParam("adTipsInfo");
            // GlobalConstant holds a static flag, so this tip shows at most once per process,
            // across all containers. Both tips read the same "adTipsInfo" page params.
            if (pageParams != null && !GlobalConstant.sShowJumpVipTip) { //只显示一次
                showVipTipDialog(pageParams.vipUserSkipTips, true, 2000);
                GlobalConstant.sShowJumpVipTip = true;
            }
        }
    }

    /**
     * 展示专享资源会员权益提示语
     */
    private void showEnjoyVipToast() {
        LogUtil.i(TAG, "showEnjoyVipToast");
        if (PlayerBasicUtil.needShowEnjoyVipTip(getVideoView(), mProductCode, mOnPlayerDataListener)) {
            KidsParamsResponse.PageParams pageParams = VideoUtil.getPageParam("adTipsInfo");
            // Has its own once-only flag, independent of the skip-ad tip.
            if (pageParams != null && !GlobalConstant.sShowEnjoyVipTip) {
                showVipTipDialog(pageParams.enjoyVideoTips, true, 2000);
                GlobalConstant.sShowEnjoyVipTip = true;
            }
        }
    }
    private SeriesViewItemListener mViewItemListener;
    private GestureDetector mGestureDetector;
    /**
     * Start and latest X of the last handled scroll, used to tell a continuing gesture from a new
     * one.
     */
    private float mLastEventXOne, mLastEventXTwo;
    private void showVipTipDialog(String tipTitle, boolean isVipTip , int duration) {
        postTipEvent(tipTitle, isVipTip, false, true);
        // Re-arming message 22 makes the newest tip's delay the only one pending.
        if(mHandler.hasMessages(22)) {
            mHandler.removeMessages(22);
        }
        // A duration of 0 means the 2000 ms default.
        if (duration == 0) {
            duration = 2000;
        }
        mHandler.sendEmptyMessageDelayed(22, duration);
    }

    private void postTipEvent(String mTip, boolean isVipTip, boolean isHideTipDialog, boolean isShowTipDialog) {
        VideoPlayEvent event = new VideoPlayEvent();
        event.isHideTipView = isHideTipDialog;
        event.isShowTipView = isShowTipDialog;
        event.mTip = mTip;
        event.isVipTip = isVipTip;
        // Full-screen state is read when the event is posted, not when it is shown.
        event.isFullScreen = !isShortScreen();
        EventBus.getDefault().post(event);
    }

    public void dismissTipDialog() {
        postTipEvent("", false, true, false);
    }
    private void initGestureDetector(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LogUtil.d(TAG, "onSingleTapUp");
                return handleSingleClick(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                LogUtil.d(TAG, "onScroll e1--" , e1 , ",--e2==" , e2 ,
                        ", distanceX--", distanceX , ", distanceY--" , distanceY);
                if (e1 != null && e2 != null) {
                    boolean temp = VideoFrameLayoutContainer.this.isBottomSeekBarRange(e2);
                    LogUtil.d(TAG, "  onScroll  isBottomSeekBarRange = ",temp);
                    if (temp ) {
                        // On the bottom seek bar, a drag seeks to the touched X only after 20 px
                        // of mostly horizontal movement, so a shaky tap does not seek.
                        if (Math.abs(e1.getX() - e2.getX()) > 20 && Math.abs(distanceX) > Math.abs(distanceY)) {
                            return VideoFrameLayoutContainer.this.updateTouchSeekView(getVideoView().getDuration(), e2.getX());
                        }
                    } else {
                        // 0<duration<全部  从右往左滑动
                        if (VideoFrameLayoutContainer.this.isRightToLeft(e1.getX(), e2.getX()) && Math.abs(distanceX) > Math.abs(distanceY)) {
                            float duration = VideoFrameLayoutContainer.this.getRightToLeftDuration(e1.getX(), e2.getX());
                            boolean result = VideoFrameLayoutContainer.this.checkSeekView(duration, KeyEvent.KEYCODE_DPAD_LEFT);
                            // Recorded after every handled scroll so the next onScroll of this
                            // gesture measures only its own step.
                            VideoFrameLayoutContainer.this.mLastEventXTwo = e2.getX();
                            VideoFrameLayoutContainer.this.mLastEventXOne = e1.getX();
                            return result;
                        }
                        // 从左往右滑动
                        else if (VideoFrameLayoutContainer.this.isLeftToRight(e1.getX(), e2.getX()) && Math.abs(distanceX) > Math.abs(distanceY)) {
                            float duration = VideoFrameLayoutContainer.this.getleftToRightDuration(e1.getX(), e2.getX());
                            boolean result = VideoFrameLayoutContainer.this.checkSeekView(duration, KeyEvent.KEYCODE_DPAD_RIGHT);
                            VideoFrameLayoutContainer.this.mLastEventXTwo = e2.getX();
                            VideoFrameLayoutContainer.this.mLastEventXOne = e1.getX();
                            return result;
                        }
                    }
                    LogUtil.d(TAG, "onScroll not handle");
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return handleGestureFling(e1, e2, velocityX, velocityY);
            }
        });
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(final MotionEvent e) {
                // Taps are acted on in onSingleTapUp, so nothing waits for double-tap
                // confirmation.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                LogUtil.d(TAG , "onDoubleTap()");
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

        });
        // A held finger never switches the detector into long-press mode, which would stop
        // onScroll for that drag.
        mGestureDetector.setIsLongpressEnabled(false);
    }

    private boolean isHealthPlayer() {
        // False when no presenter is set.
        return mDetailPresenter != null && mDetailPresenter.isFatVideo();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtil.d(TAG, "onTouch==", mSeekKeyHasDown);
        if (isFullScreen()) {
            LogUtil.d(TAG, "onTouch222==", mSeekKeyHasDown);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Ending a swipe seek reposts message 3 after 500 ms. Removing it first keeps only
                // one pending copy, so repeated swipes restart the delay. Live and health videos
                // never get here.
                if (mSeekKeyHasDown && !PlayerExtensionUtils.isLiveVideo(getVideoView()) && !isHealthPlayer()) {
                    mSeekKeyHasDown = false;
                    if (mHandler.hasMessages(3)) {
                        mHandler.removeMessages(3);
                    }
                    mHandler.sendEmptyMessageDelayed(3, 500);
                }
            }
            // Every full-screen event goes to the detector after the ACTION_UP check. Its result
            // is ignored, and returning true keeps the rest of the gesture coming to this view.
            mGestureDetector.onTouchEvent(event);
            return true;
        } else {
            // Outside full screen, touches are left to other views.
            return false;
        }
    }

    private float getRightToLeftDuration(float eX1, float eX2) {
        // Within the same gesture (start X unchanged), only the step since the previous scroll
        // counts. For example, with start 500, last 400 and now 380, this returns 20. Otherwise
        // the whole distance counts only above 20 px: start 500, now 470 gives 30, but now 490
        // gives 0.
        if (eX2 < mLastEventXTwo && eX1 == mLastEventXOne) {
            return mLastEventXTwo - eX2;
        } else {
            float duration = eX1 - eX2;
            if (duration > 20) {
                return duration;
            } else {
                LogUtil.d(TAG, "getRightToLeftDuration 0");
                return 0;
            }
        }
    }

    private float getleftToRightDuration(float eX1, float eX2) {
        // Mirror of getRightToLeftDuration: within the same gesture only the new step to the right
        // counts, otherwise the total distance must exceed 20 px or 0 is returned.
        if (eX2 > mLastEventXTwo && eX1 == mLastEventXOne) {
            return eX2 - mLastEventXTwo;
        } else {
            float duration = eX2 - eX1;
            if (duration > 20) {
                return duration;
            } else {
                LogUtil.d(TAG, "getleftToRightDuration 0");
                return 0;
            }
        }
    }

    private boolean isLeftToRight(float eX1, float eX2) {
        // Once a gesture has crossed the threshold, any further rightward move counts, so a
        // continuing drag keeps seeking in small steps.
        if (eX2 > mLastEventXTwo && eX1 == mLastEventXOne) {
            return true;
        }
        if (eX2 - eX1 > 20) {
            return true;
        }
        LogUtil.d(TAG, "isLeftToRight false");
        return false;
    }

    private boolean isRightToLeft(float eX1, float eX2) {
        // Same rule as isLeftToRight, leftward: continuing drags always qualify, new ones need
        // more than 20 px.
        if (eX2 < mLastEventXTwo && eX1 == mLastEventXOne) {
            return true;
        }
        if (eX1 - eX2 > 20) {
            return true;
        }
        LogUtil.d(TAG, "isRightToLeft false");
        return false;
    }

    private boolean checkSeekView(float duration, int keycode) {
        boolean normal = isNormalStatus();
        LogUtil.d(TAG, "checkSeekView() isLiveVideo() = ",
                PlayerExtensionUtils.isLiveVideo(getVideoView()), "--isHealthPlayer()--", isHealthPlayer(), ", isNormalStatus = ",
                normal , ",-keycode = ", keycode, "--seekDuration--", duration);
        // Swipe seeking needs normal status, a non-live, non-health video and a positive distance.
        // Otherwise false leaves mSeekKeyHasDown unchanged.
        if (normal && !PlayerExtensionUtils.isLiveVideo(getVideoView()) && !isHealthPlayer() && duration > 0) {

            // Seek amount scales the swipe to a 1920-unit width: a fifth of the video per full
            // width. For example, 480 px on a 1920 px reference with a 60000 ms video gives
            // 480*20*60000/100/1920 = 3000 ms. Multiplying before dividing keeps integer
            // precision, and the (int) cast drops fractional pixels.
            mSeekWaitTime = (long) ((int)duration) * 20  * getVideoView().getDuration() / 100 /
                    ViewUtils.getDimensionPixelOffset(R.dimen.dimen_1920);

            showOverlay();
            mSeekKeyHasDown = true;
            // Right and left swipes pass different position arguments to updateSeekView.
            if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                updateSeekView(R.drawable.vod_imp_old_ic_player_speed, getVideoView().getDuration(),
                        getVideoView().getDuration(), getVideoView().getDuration() - 5 * 1000,
                        !isHasHistoryToShow() && !isLimitPreView());
            } else {
                updateSeekView(R.drawable.vod_imp_old_ic_player_fastreverse, getVideoView().getDuration(), 0, 0,
                        !isHasHistoryToShow() && !isLimitPreView());
            }
            return true;
        }
        return false;
    }

    /**
     * 单击事件处理
     */
    private boolean handleSingleClick(MotionEvent ev) {
        // Order matters: paying takes priority, then a tap on the seek bar, and only then
        // play/pause.
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && isFullScreen()) {
            if(canStartPay()) {
                handleCenterDownStartPay();
                return true;
            }else if (isBottomSeekBarSingleClickRange(ev)) {
                //进度条的 的seek处理
                updateTouchSeekView(getVideoView().getDuration(), ev.getX());
                // Same delayed message 3 as a finished swipe, unless the video is live or a health
                // video.
                if (!PlayerExtensionUtils.isLiveVideo(getVideoView()) && !isHealthPlayer()) {
                    mSeekKeyHasDown = false;
                    if (mHandler.hasMessages(3)) {
                        mHandler.removeMessages(3);
                    }
                    mHandler.sendEmptyMessageDelayed(3, 500);
                }
                return true;
            } else {
                StatusManager.Status status = videoView.getStatus();
                // Pauses only while really playing: position past 0, not buffering and not
                // seeking.
                if (status == StatusManager.Status.PLAYING &&
                        videoView.getCurrentPosition() > 0 &&
                        !videoView.isBuffering() &&
                        !videoView.isSeeking()) {
                    LogUtil.d(TAG, "handleSingleClick() begin pause");
                    // In fitness mode the tap is consumed without pausing.
                    if (isFitnessModel) {
                        LogUtil.i(TAG, "VideoFrameLayoutContainer__handleSingleClick  isFitnessTrain");
                        return true;
                    }
                    mCenterKeyHasDown = true;
                    videoView.pause();
                    return true;
                }
                else if (status == StatusManager.Status.PAUSE) {
                    LogUtil.d(TAG, "handleSingleClick() begin play");
                    mCenterKeyHasDown = false;
                    videoView.play();
                    return true;
                } else {
                    // Other statuses fall through to false; nothing toggles.
                    LogUtil.i(TAG, "handleSingleClick() other case, status = ", status);
                }
            }
        } else {
            LogUtil.i(TAG, "handleSingleClick() videoView is NULL");
        }
        return false;
    }

    private boolean handleGestureFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 手势滑动
        if (e1 == null || e2 == null) {
            LogUtil.d(TAG, "e1 == null  || e2 == null");
            return false;
        }
        LogUtil.d(TAG, "onFling() velocityX = ", velocityX ,
                ", velocityY = ", velocityY,
                ", e1.getX() = ", e1.getX(),
                ", e1.getY() = ", e1.getY(),
                ", e2.getX() = ", e2.getX(),
                ", e2.getY() = ", e2.getY());

        // A mostly vertical fling of more than 100 px upward opens the menu through
        // checkShowMenuView. Shorter or downward vertical flings show menu 108 only in normal
        // status.
        if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
            // 从下往上滑，上滑
            if (e1.getY() - e2.getY() > 100) {
                LogUtil.d(TAG, "onFling() show dialog enter");

                return checkShowMenuView(null,false);
            }
            //移动到时间格成中间进行处理
            if (isSeekPreviewing()) {
                if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null
                        && mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView != null) {
                    mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.hidePreviewView();
                }
            }
            if(isNormalStatus()) {
                showMenuView(108);
                boolean overlayShow = isOverlayShowing();
                LogUtil.i(TAG, "overlayShowing = ", overlayShow);
                if (overlayShow) {
                    hideOverlay(false);
                    // resetSeekStatus runs only if message 3 was still pending, and that message
                    // is dropped.
                    if (mHandler.hasMessages(3)) {
                        mHandler.removeMessages(3);
                        resetSeekStatus();
                    }
                }
                return true;
            }
            return false;
        }
        // 左右滑动距离不足时按单击处理
        if (!(e1.getX() - e2.getX() > 100) && !(e2.getX() - e1.getX() > 100)) {
            return handleSingleClick(e2);
        }
        return false;
    }

    private boolean checkShowMenuView(KeyEvent ev, boolean bdLayoutShowing) {
        boolean normal = isNormalStatus();
        LogUtil.i(TAG, "checkShowMenuView() isNormalStatus = ", normal, ", bdLayoutShowing = ", bdLayoutShowing);
        if(normal) {
            // While bdLayoutShowing, only a key ACTION_DOWN triggers login. A fling passes a null
            // event and gets false.
            if (!bdLayoutShowing) {
                //进度条预览未结束前隐藏
                if (isSeekPreviewing()) {
                    if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null
                            && mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView != null) {
                        mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.hidePreviewView();
                    }
                }
                showMenuView(110);
                boolean overlayShow = isOverlayShowing();
                LogUtil.i(TAG, "overlayShowing = ", overlayShow);
                if (overlayShow) {
                    hideOverlay(false);
                    if (mHandler.hasMessages(3)) {
                        mHandler.removeMessages(3);
                        resetSeekStatus();
                    }
                }
                return true;
            } else {
                if(ev != null && KeyEvent.ACTION_DOWN == ev.getAction()) {
                    LogUtil.i(TAG,"BDLayoutShowing---");
                    loginToEnjoyBD();
                    return true;
                }
            }
        }
        return false;
    }


    public void setFitnessVideoModePlay(boolean isPlay){
        LogUtil.i(TAG, "isFitnessModel=" , isFitnessModel);

        // Forwarded only in full screen with fitness mode. A missing fitness API is ignored.
        if((mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) && (isFitnessModel)) {
            IFitnessApi fitnessApi = VodApiImp.getFitnessApi();
            if(fitnessApi !=null){
                fitnessApi.setVideoModePlay(isPlay);
            }
        }
    }
    @Override
    public void onSetVideoInfo() {
        LogUtil.i(TAG, "onSetVideoInfo refreshXDRState");
        refreshXDRState(1);
    }
    public void setVideoSeriesListener(VideoSeriesListener videoSeriesListener) {
        mVideoSeriesListener = videoSeriesListener;
    }

    /**
     * 设置VideoSeriesItemListener
     */
    public void setVideoSeriesItemListener(SeriesViewItemListener viewItemListener) {
        mViewItemListener = viewItemListener;
    }


    public void showPostShadeView(boolean show){
        if (null != mPostShadeView) {
            mPostShadeView.setVisibility(show ? VISIBLE : GONE);
        }
    }


    private boolean isShowingPlayerMenuView() {
        View view = mFullScreeBottomMaskView;
        if (view == null) {
            return false;
        }
        boolean setVisibilityChecked = (view.getVisibility() == View.VISIBLE) ? true : false;
        // Visible but detached, the menu does not count as showing.
        boolean attachInWindow = view.isAttachedToWindow();
        return setVisibilityChecked && attachInWindow;
    }

    @Override
    public void notSupportSkipHeader(){
        JuToast.showToast(getContext(), ResourceUtils.getString(R.string.vod_imp_play_cannot_skip), 2000);
    }

    private void reportSportShowLog(){
        if(mIsportDetailPresenter !=null ){
            mIsportDetailPresenter.reportShowLog("1");
        }
    }

    private void invatateFriends() {
    }

    private boolean isLastMinute(int currentTime ,int totalTime) {
        int SHOW_TIME = 60 * 1000;
        return (currentTime - totalTime <= SHOW_TIME);
    }

    private String getShowTipExtra(int type) {
        String extra = "";
        if (type == 200) {
            extra = "\u8bd5\u770b\u4e3b\u52a8\u8df3\u8f6c";
        } else if (type == 100) {
            extra = "\u8d34\u7247\u5e7f\u544a";
        }
        return extra;
    }

    /**
     * Uses the same type codes as getShowTipExtra. Any other type gives -1.
     */
    private int getElementScene(int type) {
        int elementType = -1;
        if (type == 100) {
            elementType = 3;
        } else if (type == 200) {
            elementType = 2;
        }
        return elementType;
    }

    @Override
    public void onTVSeriesItemClick(ContentSourceItem item, int position, boolean isCornerTagClick) {

    }

    public void onRelatedDataSet() {

    }

     @Override
     public void reportBtnEvent(String eid, String element_type, boolean btnClick) {

     }

     @Override
     public void showInteractMessage(String title, String message) {

     }

     @Override
     public void setCenterImage(Drawable drawable) {

     }

     @Override
     public void reportTencentDetailLog(String logType) {

     }

        @Override
    public boolean isVFitness() {
        return false;
    }

    @Override
    public boolean isFitnessModel() {
        return false;
    }

    @Override
    public void onCancelBufferWhenFirstFrameStart() {

    }

    @Override
    public void loadSourceItems(int position) {

    }

    @Override
    public void fitnessVideoModelLoadOtherVideo(TileShowBean model) {

    }

    @Override
    public String getBubbleContent() {
        return null;
    }

    @Override
    public boolean isESportsType () {
        return false;
    }

    @Override
    public String getPreviousRecInfo() {
        return null;
    }

    @Override
    public List<ColumnShowBean> getMusicData() {
        return null;
    }

    @Override
    public int getSourceItemPageNum(int position) {
        return 0;
    }

    @Override
    public HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> getSportPlayList() {
        return null;
    }

    @Override
    public int getSportPlayIndex() {
        return 0;
    }

    @Override
    public void menuItemDanmuLocationClick(int location) {
    }
}
