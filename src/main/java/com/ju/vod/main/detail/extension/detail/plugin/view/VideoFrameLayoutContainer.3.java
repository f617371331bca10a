package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.content.DialogInterface;
import android.view.View;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.view.ScreenFullLowerKeyDialog;
import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.extension.mediaplayer.util.TimeProcessor;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.main.utils.ScreenFullBottomUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the player frame and its full-screen bottom menu. The menu is either the PlayerMenuView
 * inside the full player layout or the legacy ScreenFullLowerKeyDialog.
 */
public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback, VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable, PlayerVideoView.ShelterPicCallBack, BottomGetDataListener, BottomItemClickListener, BottomSportListener, IPlayerRightsReportCallBack, View.OnTouchListener, VodPlayCallBack, ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {
    private static final String TAG;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;
    private long mExposureCreateTime;
    private PlayerMenuView mFullScreeBottomMaskView;
    private boolean mIsFromWblog;
    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;
    private ScreenFullLowerKeyDialog mOldFullScreeBottomMaskView;
    private String mTypeCode;
    private boolean mSeekKeyHasDown;
    protected PlayerUiTemplate mPlayerUiTemplate;


    private boolean isFirstShowBottomView = true;

    public boolean isVoiceHandle = false;
    private final List<ScreenFullLowerKeyDialog> mOldDialogList = new ArrayList();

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
        return (String) this.mPlayerToolDataListener.getFullScreenRightTopHint().get(1);
    }

    @Override
    public String getMenuKeyHint() {
        if (this.mPlayerToolDataListener == null || this.mPlayerToolDataListener.getFullScreenRightTopHint() == null || this.mPlayerToolDataListener.getFullScreenRightTopHint().size() < 4) {
            return null;
        }
        return (String) this.mPlayerToolDataListener.getFullScreenRightTopHint().get(3);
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
}
