package com.ju.vod.main.detail.extension.detail.plugin.view;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Handler;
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
import com.ju.vod.main.utils.SharedBDUtils;
import java.util.List;

public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback,
        VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable, PlayerVideoView.ShelterPicCallBack,
        BottomGetDataListener, BottomItemClickListener,
        BottomSportListener, IPlayerRightsReportCallBack, View.OnTouchListener, VodPlayCallBack,
        ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {

    private static final String TAG = "VideoFrameLayoutContainer2";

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
}
