/*
 * Runs the full-screen bottom menu of a video detail player and answers the menu's queries and
 * clicks on the player's behalf. Key events, playback callbacks and lifecycle calls open, refresh
 * or dismiss a PlayerMenuView obtained through the view manager. The menu is filled from
 * VideoDetailDataManager, the AIPlayerVideoView and sibling component services, and menu item
 * clicks are forwarded to those services or to the player container. The main handler is shared by
 * the 5000 ms auto-dismiss timer and the 200 ms detail reload. The chosen speed and language are
 * held here and written into each play info in beforeVideoPlay. onInit must supply the handler and
 * onStart the context, view manager and data manager before the menu can be shown; onRelease
 * undoes both, fully so only when the activity is finishing or destroyed.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.fenmevik.tv.common.ConfigOptionManager;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.account.IDetailAccountService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.DetailVideoSeriesManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.IDetailResolutionService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.dolby.IDetailDolbyResolutionService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.tecent.IDetailTencentResolutionService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar.IDetailSeekBarService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.CornerMarkUtil;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.DetailSeriesVideoView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.IDetailSeriesViewListener;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.SeriesVideoBean;
import com.ju.component.publicbusiness.detail.component.bottomdialog.title.IDetailVideoTitleService;
import com.ju.component.publicbusiness.detail.component.log.ILogReportService;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.service.IDetailBufferService;
import com.ju.component.publicbusiness.detail.service.IDetailVideoMenuService;
import com.ju.component.publicbusiness.detail.utils.AccountManage;
import com.ju.component.publicbusiness.detail.utils.DetailLoginUtils;
import com.ju.component.publicbusiness.detail.utils.DetailVipDataUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.RightsAssistantUtil;
import com.ju.component.publicbusiness.detail.utils.ScreenFullBottomUtil;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.component.blankmap.ITabBlankViewService;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.BottomContentDetail;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomVodListener;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.utils.VodExternalPlayerManager;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 播放器全屏底部弹窗组件
 **/
public class DetailBottomDialogComponent extends DetailBaseBottomDialogComponent implements IDetailVideoMenuService,
        IDetailSeriesViewListener, BottomVodListener {

    public static final String TAG = "DetailBottomDialogComponent";
    /**
     * Delay in milliseconds before reloading detail data after a switch from the video list;
     * because the pending runnable is removed before each post, several switches within this
     * window produce one load.
     */
    private static final int LOAD_DATA_DELAY = 200;
    /**
     * Menu view cache filled lazily by getMenuView, only in full screen; it is nulled before every
     * show and on dismissal so each show works on a freshly fetched view.
     */
    private IDetailBottomDialogView mBottomDialogView;
    /**
     * Only handed out through getBottomContentDetail; this component never refills it.
     */
    private BottomContentDetail mBottomContentDetail = new BottomContentDetail();
    /**
     * Off-screen menu built only by getBottomTabIds to learn which tabs exist, kept apart from the
     * displayed menu and dropped on release.
     */
    private PlayerMenuView mDialog;
    private Context mContext;
    /**
     * Main handler from the component manager; null until onInit and set back to null in a full
     * teardown.
     */
    private Handler mHandler;
    private IViewManager mViewManager;
    /**
     * Last language chosen in the player; beforeVideoPlay reapplies it when the same media
     * restarts and clears it for new media.
     */
    private LanguageInfo mLanguageInfo;
    /**
     * Speed written into every play info in beforeVideoPlay; changed through updateSpeed and reset
     * to 100 on release.
     */
    private int mSpeed = 100;
    private VideoDetailDataManager mVideoDetailDataManager;
    private AIVideoFrameLayoutContainer mPlayerContainer;
    /**
     * Kept as fields so the same runnable instance can be removed before it is posted again.
     */
    private Runnable mRunnableLoadData = this::requestVideoDetail;
    private Runnable mDismissRunnable = this::dismissMenu;
    /**
     * XDR state cached after a setXDRState call whose result had ret 0; getXDRState reads it only
     * when the newer refresh method is unsupported.
     */
    private boolean isXDROpen = false;
    /**
     * Set to true on a switch into full screen and reset to false in onStart.
     */
    private boolean isSwitchScreen;
    /**
     * When set, a show request for a tab the menu lacks is dropped and the flag is cleared.
     */
    private boolean isVoiceHandle;
    /**
     * Set each time the menu is shown, then passed to the menu and the series model so their
     * exposure data share one creation time.
     */
    private long mExposureCreateTime;
    private Activity mActivity;
    private static final String SET_XDR_METHOD = "hsTVSetXDRFlag";
    private static final String SET_XDR_FLAG = "bXDRFlag";
    private static final String REFRESH_XDR_METHOD = "hsTVSetRefreshXDRStateFlag";
    private static final String REFRESH_XDR_FLAG = "bRefreshXDRStateFlag";
    private static final String ONE_STRING = "1";
    /**
     * Set by refreshXDRState: true when the refresh method returned a non-empty result, in which
     * case getXDRState asks the device directly.
     */
    private boolean supportNewXDRSolution = false;
    /**
     * Program for which XDR was last turned off, so the reset in refreshXDRState runs once per
     * program.
     */
    private String mCurrentProgramId;
    /**
     * True after a speed item is picked; cleared by closing speed, resolution, picture and audio
     * items, and reported through getSpeedChangeStatus.
     */
    private boolean mChangeSpeed = false;

    @Override
    public void onInit(IComponentManager manager) {
        super.onInit(manager);
        if (mManager != null) {
            // The handler must exist before onStart because onSwitchVideo and the menu timers post
            // to it.
            mHandler = mManager.getMainHandler();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            // These references are fetched on each start, so a restarted component picks up the
            // current view and data managers.
            mContext = mManager.getContext();
            mViewManager = mManager.getViewManager();
            mVideoDetailDataManager = mPlayingContext.getVideoDetailDataManager();
        }
        if (mViewManager != null) {
            mPlayerContainer = mViewManager.getPlayerView();
        }
        isSwitchScreen = false;
        LogUtil.d(TAG, "onStart registerComponentService");
        // Registration lets other components reach this menu as IDetailVideoMenuService; it is
        // removed only in a full teardown in onRelease.
        registerComponentService(IDetailVideoMenuService.class, this);
        // State 1 is sent on start and state 0 on release; on devices without the newer method,
        // starting a new program also turns XDR off.
        refreshXDRState(1);
    }

    @Override
    public void onCloseSpeed() {
        super.onCloseSpeed();
        // Closing the speed panel clears the speed-change flag and closes the whole menu.
        mChangeSpeed = false;
        dismissMenu();
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus, boolean isVip) {
        super.onSwitchScreenStatus(screenStatus, isVip);
        // Only entering full screen sets the flag; other statuses leave it unchanged.
        if (screenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            isSwitchScreen = true;
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        LogUtil.i(TAG, "onActivityPause");
        dismissMenu();
    }

    @Override
    public void onReduceClarity(Stream stream) {
        super.onReduceClarity(stream);
        dismissMenu();
    }

    @Override
    public boolean onDispatchKeyEvent(final KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (!isPlayNormalStatus()) {
                    return false;
                }
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    AIPlayerVideoView videoView = getVideoView();
                    if (videoView != null && videoView.isPrepared()) {
                        boolean series = isSeries();
                        LogUtil.i(TAG, "onDispatchKeyEvent isSeries", series);
                        showScreenBottomView(true, series ? 110 : 108, null);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        // Keys are handled only while a menu view exists; getMenuView may create one here if
        // playback is full screen.
        IDetailBottomDialogView view = getMenuView();
        if (view == null) {
            return false;
        }
        int keyCode = keyEvent.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back always closes the menu and is consumed; other keys go to the menu, and
                // whatever it declines goes back to the caller.
                dismissMenu();
                return true;
            default:
                break;
        }
        PlayerMenuView menu = view.getPlayerMenu();
        if (menu != null && menu.dispatchKeyEvent(keyEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public void onSwitchVideo(boolean fromVideoList) {
        LogUtil.i(TAG, "onSwitchVideo fromVideoList", fromVideoList);
        // The menu closes on every switch, while detail data is reloaded only when the switch came
        // from the video list.
        dismissMenu();
        if (!fromVideoList) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnableLoadData);
            mHandler.postDelayed(mRunnableLoadData, LOAD_DATA_DELAY);
        }
    }

    private void requestVideoDetail() {
        // Tile info is read when the delayed runnable runs, not when it was posted, so the latest
        // tile is loaded.
        if (mPlayingContext != null && mVideoDetailDataManager != null) {
            TileShowBean showBean = mPlayingContext.getTileInfo();
            mVideoDetailDataManager.startLoadDetail(showBean);
        }
    }

    @Override
    public void onVideoCompletion(BasePlayInfo playInfo, boolean isPlayError) {
        // Auto-advance is skipped after a play error or at the end of a preview; otherwise the
        // finished index comes from the data manager, and if that is negative, from the play
        // info's episode index, e.g. manager -1 and episode index 3 gives 3.
        dismissMenu();
        boolean isPreviewEnd = isVideoPreview();
        if (!isPlayError && !isPreviewEnd) {
            int playingIndex = -1;
            if (mVideoDetailDataManager != null) {
                playingIndex = mVideoDetailDataManager.getPlayingIndex();
            }
            if (playingIndex < 0 && playInfo != null) {
                playingIndex = playInfo.getEpisodeIndex();
            }
            readyAutoPlayNextVideo(playingIndex);
        } else {
            LogUtil.i(TAG, "onVideoCompletion isPlayError= ", isPlayError, "--isPreviewEnd--", isPreviewEnd);
        }
    }

    private void readyAutoPlayNextVideo(int playingIndex) {
        LogUtil.i(TAG, " *** readyAutoPlayNextVideo  playingIndex = ", playingIndex);
        if (mVideoDetailDataManager == null) {
            LogUtil.i(TAG, "readyAutoPlayNextVideo mDetailManager = null");
            return;
        }
        BasePlayInfo playInfo = getPlayInfo();
        // Highlight clips skip episode logic and hand over to the playing context's next media.
        if (playInfo != null && playInfo.isHighLight()) {
            switchNextMedia();
            return;
        }
        VodContentDetailResp respInfo = mVideoDetailDataManager.getDetailResp();
        if (respInfo != null) {
            int sort = respInfo.sort;
            // The series bean's total, when present, overrides the response's video_total in the
            // last-episode and next-index calculations.
            int videoTotal = respInfo.video_total;
            DetailVideoSeriesManager detailVideoSeriesManager = mVideoDetailDataManager.getVideoSeriesManger();
            if (detailVideoSeriesManager != null) {
                SeriesVideoBean seriesVideoBean = detailVideoSeriesManager.getSeriesVideoBean();
                if (seriesVideoBean != null) {
                    videoTotal = seriesVideoBean.getVideoTotal();
                }
            }

            // Sort order, total and current index decide whether the finished item was the last
            // one; if so, playback moves to the next media instead of another episode.
            boolean lastVideoEnd = VideoDetailUtils.isLastVideoComplete(sort, videoTotal, playingIndex);
            if (lastVideoEnd) {//最后一集
                LogUtil.i(TAG, "readyAutoPlayNextVideo lastVideoComplete videoTotal=", videoTotal,
                        ",sort=", sort, ",playingIndex=", playingIndex);
                switchNextMedia();
                return;
            }
            int nextPlayingIndex = VideoDetailUtils.getNextPlayingIndex(sort, videoTotal, playingIndex);
            LogUtil.i(TAG, "readyAutoPlayNextVideo  playingIndex = ", nextPlayingIndex);
            // A next index with no source item falls back to switchNextMedia.
            VodContentDetailResp.VideoSourceItem videoSourceItem = mVideoDetailDataManager.getVideoSourceItem(nextPlayingIndex);
            if (videoSourceItem != null) {
                boolean isNeedForPay = false;
                if (detailVideoSeriesManager != null) {
                    isNeedForPay = detailVideoSeriesManager.isNeedForPay(videoSourceItem);
                }
                LogUtil.i(TAG, "readyAutoPlayNextVideo  mPlayingContext.needJumpToPayOutFullScreen()",
                        "isNeedForPay--", isNeedForPay);
                // A paid next episode is skipped when not in full screen and the context does not
                // require leaving full screen for payment: the current item replays if it was the
                // last video, otherwise the next media starts.
                if (mPlayingContext != null && !mPlayingContext.needJumpToPayOutFullScreen()
                        && !isFullScreenStatus() && isNeedForPay) {
                    if (mPlayingContext.isLastVideo()) {
                        replay(playInfo);
                    } else {
                        switchNextMedia();
                    }
                    LogUtil.i(TAG, "readyAutoPlayNextVideo  not needJumpToPayOutFullScreen");
                    return;
                }
                // Plays the next episode in place; the flag passed here is false, where a click on
                // a series item passes true.
                mVideoDetailDataManager.playSelectVideo(mContext, videoSourceItem, nextPlayingIndex,
                        mPlayerContainer, isFullScreenStatus(), getVideoView(), false, getPageTypeCode());
            } else {
                switchNextMedia();
            }
        } else {
            switchNextMedia();
        }
    }


    private void switchNextMedia() {
        LogUtil.i(TAG, " switchNextMedia ");
        if (mPlayingContext != null) {
            // Next-media selection belongs to the playing context; without a context, playback
            // simply stops advancing.
            mPlayingContext.autoPlayNextVideo();
        }
    }

    @Override
    public void showScreenBottomView(final boolean cantpause, final int screenBottomViewTabid,
                                     StatusManager.PlaySetMoreStatus status) {
        // Each guard aborts the show with a log line; an already shown menu is never rebuilt.
        if (mPlayingContext == null) {
            LogUtil.i(TAG, "showScreenBottomView failed: null mPlayingContext");
            return;
        }
        if (isViewShow()) {
            LogUtil.i(TAG, "showScreenBottomView failed: alreadyShow");
            return;
        }
        AIPlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            LogUtil.i(TAG, "showScreenBottomView failed: null videoView");
            return;
        }
        // One timestamp is stored for this exposure and reused by the menu and the series model.
        mExposureCreateTime = SystemTimeBean.Helper.currentTimeMillis();
        // Dropping the cached view makes getMenuView fetch a new one, which is null outside full
        // screen and ends the show.
        mBottomDialogView = null;
        IDetailBottomDialogView view = getMenuView();
        if (view == null) {
            return;
        }
        view.initMenu("1", mPlayingContext.getExposureProductCode(), getUserPkg());
        PlayerMenuView menu = view.getPlayerMenu();
        if (menu == null) {
            return;
        }
        // The menu stays invisible while being configured and becomes visible in a post only after
        // showView succeeds.
        menu.setVisibility(View.INVISIBLE);
        setLanguage(menu);
        menu.setTypeCode(getPageTypeCode());
        menu.setParentTypeId("10013", getProgramId());
        menu.setExposureCreateTime(mExposureCreateTime);
        menu.setPresenter(this, this, getScreenFullDataInfo(), cantpause, "1");
        menu.setBottomVodListener(this);
        menu.setBottomItemClickListener(this);
        menu.updateAd(videoView.getMediaInfo(), getProductCode());
        menu.setXDROpen(getXDRState());
        // Tab 991 may be remapped before the lookup, so the presence check uses the remapped id.
        int showTabId = getShowTabId(menu, screenBottomViewTabid);
        boolean hasTab = menu.containTabId(showTabId);
        // A voice request for a missing tab is dropped entirely, whereas a key or touch request
        // still shows the menu.
        if (!hasTab && isVoiceHandle) {
            isVoiceHandle = false;
            LogUtil.i(TAG, "showScreenBottomView failed: not find tabId:", showTabId);
            return;
        }
        videoView.hidePauseAd();
        // A tab is selected explicitly when pausing is disallowed or a nonzero tab was asked for;
        // otherwise the menu keeps its own default tab.
        if (cantpause || showTabId != 0) {
            menu.setCurrentTabContentTab(showTabId);
        }
        boolean showSuccess = showView(view);
        LogUtil.d(TAG, "showScreenBottomView showSuccess:", showSuccess);
        if (showSuccess) {
            menu.post(() -> {
                menu.setVisibility(View.VISIBLE);
                showVideoTitle();
            });
        }
        // The auto-dismiss timer restarts whether or not showView succeeded.
        mHandler.removeCallbacks(mDismissRunnable);
        mHandler.postDelayed(mDismissRunnable, 5000L);
    }

    private void showVideoTitle() {
        IDetailVideoTitleService videoTitleService = getComponentService(IDetailVideoTitleService.class);
        if (videoTitleService != null) {
            videoTitleService.showTitle();
        }
    }

    /**
     * Only id 991 is remapped: to 139 when the menu has it, else to 138, else left as 991; other
     * ids pass through unchanged.
     */
    private int getShowTabId(PlayerMenuView menuView, int showTabId) {
        if (menuView == null) {
            return showTabId;
        }
        if (showTabId == 991) {
            if (menuView.containTabId(139L)) {
                showTabId = 139;
            } else if (menuView.containTabId(138L)) {
                showTabId = 138;
            }
        }
        LogUtil.d(TAG, "getShowTabId: showTabId", showTabId);
        return showTabId;
    }

    @Override
    public boolean getXDRState() {
        if (notSupportXdr()) {
            return false;
        }
        LogUtil.i(TAG, "getXDRState supportNewXDRSolution=", supportNewXDRSolution, ",isXDROpen=", isXDROpen);
        if (supportNewXDRSolution) {
            return DeviceUtils.isXDROpen(mContext);
        }
        return isXDROpen;
    }

    /**
     * A non-empty result from the refresh call marks the newer method as available. Without it,
     * state 1 turns XDR off once per program id: starting program A resets it, starting A again
     * does nothing, and starting B resets it again.
     */
    private void refreshXDRState(int state) {
        if (notSupportXdr()) {
            return;
        }
        JSONObject options = new JSONObject();
        try {
            options.put(REFRESH_XDR_FLAG, state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The TV method receives its argument as a JSON string holding the single flag.
        String res = ConfigOptionManager.invokeTvMethod(REFRESH_XDR_METHOD, options.toString());
        supportNewXDRSolution = !TextUtils.isEmpty(res);
        if (!supportNewXDRSolution && state == 1) {
            String paramId = getProgramId();
            LogUtil.d(TAG, "refreshXDRState mCurrentProgramId=", mCurrentProgramId, ", programId=", paramId);
            if (!TextUtils.equals(mCurrentProgramId, paramId)) {
                mCurrentProgramId = paramId;
                setXDRState(false, false);
            }
        }
        LogUtil.i(TAG, "refreshXDRState result: ", res, ", state=", state, ", supportNewXDRSolution=", supportNewXDRSolution);
    }

    /**
     * 设置XDR开关状态
     *
     * @param xdrOpen 开or关
     * @param showTip 是否显示提示
     */
    private void setXDRState(boolean xdrOpen, boolean showTip) {
        if (notSupportXdr()) {
            return;
        }
        JSONObject options = new JSONObject();
        try {
            options.put(SET_XDR_FLAG, xdrOpen ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success means the returned JSON has ret 0; only then is the cached state updated, and
        // the tip reports success or failure either way.
        String res = ConfigOptionManager.invokeTvMethod(SET_XDR_METHOD, options.toString());
        LogUtil.i(TAG, "setXDRState xdrOpen: ", xdrOpen, ", result: ", res);
        if (!TextUtils.isEmpty(res)) {
            try {
                JSONObject resultJson = new JSONObject(res);
                // A result without an integer ret throws here and is caught, so in that case
                // neither the cache nor a tip changes.
                boolean result = resultJson.getInt("ret") == 0;
                if (result) {// 设置成功
                    isXDROpen = xdrOpen;
                }
                if (showTip) {
                    showXDRTip(xdrOpen, result);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // An empty result counts as a failure for the tip.
            if (showTip) {
                showXDRTip(xdrOpen, false);
            }
        }
    }

    /**
     * 是否支持xdr
     *
     * @return boolean
     */
    private boolean notSupportXdr() {
        // Support is judged from the freshly built screen data, which is null when the data
        // manager, playing context or player container is missing.
        return !DeviceUtils.isSupportXDR(getScreenFullDataInfo());
    }

    private void showXDRTip(boolean xdrOpen, boolean result) {
        // Chooses one of four messages: open or close, combined with success or failure.
        String tip = xdrOpen ? result ? ResourceUtils.getString(R.string.pub_imp_open_xdr_success) :
                ResourceUtils.getString(R.string.pub_imp_open_xdr_failure)
                : result ? ResourceUtils.getString(R.string.pub_imp_close_xdr_success) :
                ResourceUtils.getString(R.string.pub_imp_close_xdr_failure);
        JuToast.showToast(mContext, tip, 2000);
    }

    /**
     * Built anew on every call and null if the data manager, playing context or container is
     * missing; several menu entries are forced off here regardless of what the utility filled in.
     */
    private ScreenFullBottomDataInfo getScreenFullDataInfo() {
        if (mVideoDetailDataManager == null || mPlayingContext == null || null == mPlayerContainer) {
            return null;
        }
        ScreenFullBottomDataInfo menuExtendInfo = ScreenFullBottomUtil.getScreenFullDataInfo(mContext,
                mPlayerContainer.getCallbackInfo(), getVideoView(), getProductCode(), false);
        menuExtendInfo.isSupportHisenseSeeHim = false;
        // The bought state feeds both the log parameters and the rule below that shows the tab
        // icon only to users who have not bought the resource.
        boolean isBuyedResource = mVideoDetailDataManager.isBuyedResource();
        ILogReportService reportService = getComponentService(ILogReportService.class);
        if (reportService != null) {
            reportService.updateMenuLogParam(menuExtendInfo, isBuyedResource);
        }
        menuExtendInfo.isHidePlayCrop = !mPlayingContext.supportPlayCrop();
        menuExtendInfo.isHideTuSou = true;
        menuExtendInfo.isHideXDR = true;
        menuExtendInfo.tabType = mPlayingContext.getPageType();
        // The corner type is computed once and used for both the tab icon URL and the resolution
        // corner URL.
        String configCornerType = CornerMarkUtil.getConfigCornerType(mVideoDetailDataManager, mVideoDetailDataManager.getTile());
        menuExtendInfo.needShowDolbyTabIcon = !isBuyedResource;
        if (menuExtendInfo.needShowDolbyTabIcon) {
            menuExtendInfo.dolbyTabIconUrl = CornerMarkUtil.getDolbyTabCornerUrl(configCornerType);
        }
        menuExtendInfo.resolutionCornerUrl = CornerMarkUtil.getResolutionCornerUrl(configCornerType);
        return menuExtendInfo;
    }

    @Override
    public boolean isVIP(BasePlayInfo playInfo) {
        if (mVideoDetailDataManager != null) {
            return mVideoDetailDataManager.isBuyedResource();
        }
        return PlayerExtensionUtils.isVip(playInfo);
    }

    @Override
    public boolean isBuied(BasePlayInfo playInfo) {
        if (mVideoDetailDataManager != null) {
            return mVideoDetailDataManager.isBuyedResource();
        }
        return PlayerExtensionUtils.isVip(playInfo);
    }

    @Override
    public boolean canShowLoginOrFeeResolution(String resolutionName, BasePlayInfo playInfo, boolean need2Purchase, String email) {
        return DetailVipDataUtils.canShowLoginOrFeeResolution(resolutionName, playInfo, need2Purchase, email);
    }

    @Override
    public boolean isSinglePackageLoginStatus(String productCode) {
        return DetailLoginUtils.isSinglePackageLoginStatus(productCode);
    }

    @Override
    public boolean isAdPlaying() {
        // These accessors read from the current video view and return a neutral value when none
        // exists: false, UNKOWN, null or 0.
        AIPlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.isAdPlaying() : false;
    }

    @Override
    public StatusManager.Status getStatus() {
        AIPlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getStatus() : StatusManager.Status.UNKOWN;
    }

    @Override
    public boolean isFirstFrameStarted() {
        AIPlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.isFirstFrameStarted() : false;
    }

    @Override
    public BasePlayInfo getPlayerVideoInfo() {
        AIPlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getPlayInfo() : null;
    }

    @Override
    public StarInfoPosition getCurrentStarPositionInfo() {
        AIPlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getCurrentStarPositionInfo() : null;
    }

    @Override
    public MediaInfo getMediaInfo() {
        AIPlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getMediaInfo() : null;
    }

    @Override
    public int getPlayScene() {
        AIPlayerVideoView view = getVideoView();
        return view != null ? view.getPlayScene() : 0;
    }

    @Override
    public BottomContentDetail getBottomContentDetail() {
        return mBottomContentDetail;
    }

    @Override
    public boolean isSupportDetailMovieType() {
        // Both capabilities are always reported as supported by this menu.
        return true;
    }

    @Override
    public boolean isSupportSeries() {
        return true;
    }

    @Override
    public String getCustomerId() {
        // Account values come from the shared AccountManage singleton at call time, not from state
        // held here.
        return AccountManage.getInstance().getCustomerId();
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
    public String getPlayDefinitionByVender() {
        return VodExternalPlayerManager.getPlayDefinitionByVender();
    }

    @Override
    public boolean isResourceBought(String resourceId, String extension) {
        return RightsAssistantUtil.getInstance().isResourceBought(resourceId, extension);
    }

    @Override
    public VipPayDataInfo getFeeVipButtonInfo(String pageType, String presetId, String tileTypeCode) {
        return DetailVipDataUtils.getFeeVipButtonInfo(pageType, presetId, tileTypeCode);
    }

    @Override
    public PackageFromInfo createPackage(Context context) {
        return DetailLoginUtils.createPackage(context);
    }

    /**
     * Share actions have no effect in this component.
     */
    @Override
    public void menuItemClickShare() {

    }

    @Override
    public void menuItemWeiboShareClick() {

    }

    @Override
    public void loadSourceItems(int pageNumber) {
        if (mVideoDetailDataManager != null) {
            mVideoDetailDataManager.startLoadSourceItemsTask(pageNumber,
                    new VideoDetailDataManager.OnRequestDataCallback() {
                        @Override
                        public void onSuccess(int currentPageNumber) {
                            PlayerMenuView menu = getPlayerMenu();
                            if (null != menu) {
                                ScreenFullBottomDataInfo menuExtendInfo = getScreenFullDataInfo();
                                if (null != menuExtendInfo) {
                                    menuExtendInfo.currentIndex = currentPageNumber;
                                }
                                menu.notifySeriesDataChanged(menuExtendInfo);
                            }
                        }

                        @Override
                        public void onFavoriteStateBack(boolean isFavorite) {
                            //不需要实现
                        }

                        @Override
                        public void onVideoSeriesBack() {
                            //不需要实现
                        }
                    });
        }
    }

    @Override
    public int getSourceItemPageNum(int index) {
        if (mVideoDetailDataManager != null) {
            return mVideoDetailDataManager.getSourceItemPageNum(index);
        }
        // Without detail data every index maps to page 1.
        return 1;
    }

    @Override
    public boolean isDetailBought() {
        boolean isBuyed = false;
        if (mVideoDetailDataManager != null) {
            isBuyed = mVideoDetailDataManager.isBuyedResource();
        }
        LogUtil.i(TAG, "isDetailBuyed: ", isBuyed);
        return isBuyed;
    }

    @Override
    public String getContentDetailType() {
        return getPageTypeCode();
    }

    @Override
    public View getPlayListView() {
        // Returns null until detail data with at least one mapped item exists; otherwise a new
        // series view is built on every call and registered with the series manager so it can be
        // updated later.
        View view = null;
        if (!isDetailDataValid()) {
            return view;
        }
        DetailSeriesVideoView model = new DetailSeriesVideoView(mContext, mPlayingContext);
        model.setViewListener(this);
        String pageType = mPlayingContext != null ? mPlayingContext.getPageTypeCode() : "";
        String currentSidebarId = "";
        // Page type 1029 takes the page id as the sidebar id; other types use the playing
        // context's numeric sidebar id as a string.
        if (TextUtils.equals(getPageTypeCode(), "1029")) {
            currentSidebarId = getPageId();
        } else if (mPlayingContext != null) {
            currentSidebarId = mPlayingContext.getCurrentSidebarId() + "";
        }
        model.refreshData(pageType, currentSidebarId, getPreviousRecInfo(), getAlgid());
        view = model;
        if (mVideoDetailDataManager != null && mVideoDetailDataManager.getVideoSeriesManger() != null) {
            mVideoDetailDataManager.getVideoSeriesManger().setSeriesVideoView(model);
        }
        return view;
    }

    @Override
    public String getPreviousRecInfo() {
        return mPlayingContext.getPreviousRecInfo();
    }

    private boolean isDetailDataValid() {
        // Valid means a detail response exists and the item map is non-null and non-empty.
        return mVideoDetailDataManager != null && mVideoDetailDataManager.getDetailResp() != null
                && mVideoDetailDataManager.getMapItemVideo() != null
                && mVideoDetailDataManager.getMapItemVideo().size() > 0;
    }

    @Override
    public void onVideoItemClick(int category) {
        recordUseFunction(category);
    }

    @Override
    public SeriesVideoBean getSeriesVideoBean() {
        if (mVideoDetailDataManager != null) {
            // The model carries the creation time of the most recently shown menu.
            return mVideoDetailDataManager.getSeriesVideoModel(mExposureCreateTime);
        }
        return null;
    }

    @Override
    public void onSeriesItemClick(View view, int position) {
        // The menu closes first, then the clicked item plays with the flag set to true; the report
        // is sent even when no item matched the position, with a null item.
        dismissMenu();
        LogUtil.i(TAG, "onSeriesItemClick position=", position);
        if (mVideoDetailDataManager == null) {
            return;
        }
        VodContentDetailResp.VideoSourceItem mClickedVideoSourceItem = mVideoDetailDataManager
                .getClickedSourceItem(position);
        if (mClickedVideoSourceItem != null) {
            resetLanguageInfo(mVideoDetailDataManager);
            mVideoDetailDataManager.playSelectVideo(mContext, mClickedVideoSourceItem,
                    position, mPlayerContainer, isFullScreenStatus(), getVideoView(), true, getPageTypeCode());
        }

        DetailVideoSeriesManager videoSeriesManager = mVideoDetailDataManager.getVideoSeriesManger();
        boolean isNeedForPay = false;
        if (videoSeriesManager != null) {
            isNeedForPay = videoSeriesManager.isNeedForPay(mClickedVideoSourceItem);
        }
        ILogReportService reportService = getComponentService(ILogReportService.class);
        if (reportService != null) {
            reportService.reportMenuSeries203000(view, mClickedVideoSourceItem, isNeedForPay);
        }
    }

    /**
     * A language list is shown only when there are at least two languages, otherwise it is
     * cleared; with no play info the menu is left untouched.
     */
    private void setLanguage(PlayerMenuView menuView) {
        if (menuView == null) {
            return;
        }
        BasePlayInfo playInfo = getPlayerVideoInfo();
        if (playInfo != null) {
            List<LanguageInfo> streamList = playInfo.getLanguages();
            if (streamList != null && streamList.size() > 1) {
                LogUtil.d(TAG, "showScreenBottomView  languages: ", streamList);
                menuView.setLanguages(streamList);
            } else {
                menuView.setLanguages(null);
            }
        }
    }

    /**
     * The stored language is cleared only when the content counts as both series and movie type.
     */
    private void resetLanguageInfo(VideoDetailDataManager detailDataManager) {
        if (detailDataManager != null && detailDataManager.isContentTypeSeries()) {
            if (detailDataManager.isContentTypeMovie()) {
                mLanguageInfo = null;
            }
        }
    }

    @Override
    public void dismissMenu() {
        // Safe to call when the menu is not shown.
        if (isViewShow()) {
            hideView();
        }
    }

    @Override
    public int getCategoryId() {
        if (mVideoDetailDataManager != null) {
            return mVideoDetailDataManager.getCategoryId();
        }
        return 0;
    }

    @Override
    public long getExposureCreateTime() {
        return mExposureCreateTime;
    }


    @Override
    public boolean menuItemPlayLoopClick(boolean isLoop) {
        return false;
    }

    @Override
    public int getSeriesType() {
        // Falls back to series type 1 when there is no detail data.
        return mVideoDetailDataManager != null ? mVideoDetailDataManager.getSeriesType() : 1;
    }

    @Override
    public int getPlayingIndex() {
        BasePlayInfo playInfo = getPlayInfo();
        int playingIndex = playInfo != null ? playInfo.getEpisodeIndex() : -1;
        return (playingIndex == -1 || playingIndex == Integer.MIN_VALUE) ?
                (mPlayingContext.getVideoDetailDataManager().getPlayingIndex()) : playingIndex;
    }

    @Override
    public void onSeriesItemSelected(int position) {
        if (mVideoDetailDataManager != null) {
            // Converts an item position into its page number, then reloads that page exactly as
            // loadSourceItems does.
            int sourcePageNum = mVideoDetailDataManager.getSourceItemPageNum(position);
            mVideoDetailDataManager.startLoadSourceItemsTask(sourcePageNum,
                    new VideoDetailDataManager.OnRequestDataCallback() {
                        @Override
                        public void onSuccess(int currentPageNumber) {
                            PlayerMenuView menu = getPlayerMenu();
                            if (null != menu) {
                                ScreenFullBottomDataInfo menuExtendInfo = getScreenFullDataInfo();
                                if (null != menuExtendInfo) {
                                    menuExtendInfo.currentIndex = currentPageNumber;
                                }
                                menu.notifySeriesDataChanged(menuExtendInfo);
                            }
                        }

                        @Override
                        public void onFavoriteStateBack(boolean isFavorite) {
                            //不需要实现
                        }

                        @Override
                        public void onVideoSeriesBack() {
                            //不需要实现
                        }
                    });

        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // The refresh with state 0 mirrors the state 1 sent in onStart.
        refreshXDRState(0);
        hideView();
        mDialog = null;
        mLanguageInfo = null;
        mSpeed = 100;
        if (mHandler != null) {
            // Clears every pending callback and message on the handler, including a queued detail
            // load or auto-dismiss.
            mHandler.removeCallbacksAndMessages(null);
        }

        Activity activity = getActivity();
        // Full teardown happens only when the activity is destroyed or finishing; otherwise the
        // registration, handler and context survive so the next onStart can reuse them.
        if (activity != null && (activity.isDestroyed() || activity.isFinishing())) {
            if (mVideoDetailDataManager != null) {
                mVideoDetailDataManager.release();
            }
            mHandler = null;
            mRunnableLoadData = null;
            mDismissRunnable = null;
            LogUtil.d(TAG, "onRelease unregisterComponentService");
            unregisterComponentService(IDetailVideoMenuService.class);
            mContext = null;
        }
    }

    @Override
    public void onLanguageSwitched(LanguageInfo languageInfo) {
        // Stored only, to be applied when the same media plays again.
        mLanguageInfo = languageInfo;
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo, boolean isNewMedia, boolean autoPlay, long position) {
        // Speed is applied to every play; for the same media the language and play status are
        // restored, while new media clears the language and resets the star filter to see_all
        // without showing the seek bar.
        if (playInfo == null) {
            return;
        }
        playInfo.setCurrentSpeed(mSpeed);
        if (!isNewMedia) {
            playInfo.setCurrentLanguage(mLanguageInfo);
            if (mVideoDetailDataManager != null) {
                mVideoDetailDataManager.setPlayStatusInfo(playInfo);
            }
        } else {
            // 新片源：清除语言选择并恢复为看全部
            mLanguageInfo = null;
            menuItemJustSeeHimClick(new StarInfoPosition("see_all", null, null), false);
        }
    }

    @Override
    public void updateSpeed(int speed) {
        // Takes effect at the next beforeVideoPlay, not on the current play info.
        mSpeed = speed;
    }

    @Override
    public void menuItemDisplaySizeClick(Config.DisplaySize displaySize) {
        // The container changes size first, then the blank-view service is told; a missing service
        // is only logged.
        recordUseFunction(114);
        if (mPlayerContainer != null) {
            mPlayerContainer.changeDisplaySize(displaySize);
        }
        ITabBlankViewService blankViewService = getComponentService(ITabBlankViewService.class);
        if (blankViewService != null) {
            blankViewService.menuItemDisplaySizeClick(displaySize);
        } else {
            LogUtil.e(TAG, "onJumpToVip() vipTipService is NULL");
        }
    }

    @Override
    public void menuItemPlayCropClick(Config.PlayCrop playCrop) {
        // Usage is recorded after the crop change, even when no container exists.
        if (mPlayerContainer != null) {
            mPlayerContainer.changePlayCrop(playCrop);
        }
        recordUseFunction(116);
    }

    @Override
    public void menuItemResolutionClick(String resolution) {
        // Switching resolution clears the speed-change flag before handing the change to the
        // resolution service.
        mChangeSpeed = false;
        recordUseFunction(108);
        IDetailResolutionService resolutionService = getComponentService(IDetailResolutionService.class);
        if (resolutionService != null) {
            resolutionService.changeResolution(resolution);
        }
    }

    @Override
    public void notSupportSkipHeader() {
        JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_play_cannot_skip), 2000);
    }

    @Override
    public void updateCollectStatus(boolean curIsCollect) {
        IDetailAccountService accountService = getComponentService(IDetailAccountService.class);
        if (accountService != null) {
            accountService.startFavorite();
            dismissMenu();
        }
    }

    @Override
    public void dismissMenuDelay() {
        if (isViewShow()) {
            mHandler.removeCallbacks(mDismissRunnable);
            mHandler.postDelayed(mDismissRunnable, 5000L);
        }
    }

    @Override
    public void menuItemLanguagelick(LanguageInfo languageInfo) {
        // The buffer indicator and the switch happen only when the container accepts this
        // language; usage is recorded either way.
        if (mPlayerContainer != null && mPlayerContainer.canchengeLanguage(languageInfo)) {
            showBuffer();
            mPlayerContainer.menuItemLanguagelick(languageInfo);
        }
        recordUseFunction(990);
    }

    private void showBuffer() {
        IDetailBufferService bufferService = getComponentService(IDetailBufferService.class);
        if (bufferService != null) {
            bufferService.showBuffer();
        }
    }

    @Override
    public void onJustSeeHimClick(StarInfoPosition starInfoPosition, String handlerType, int category) {
        recordUseFunction(category);
        menuItemJustSeeHimClick(starInfoPosition, true);
    }

    @Override
    public void menuItemSpeedClick(int speed) {
        LogUtil.i(TAG, "menuItemSpeedClick() speed = ", speed);
        // The flag is set even without a container, while usage is recorded only when the speed
        // was actually passed on.
        mChangeSpeed = true;
        if (mPlayerContainer != null) {
            mPlayerContainer.menuItemSpeedClick(speed);
            recordUseFunction(992);
        }
    }

    @Override
    public boolean getSpeedChangeStatus() {
        return mChangeSpeed;
    }

    @Override
    public void menuItemDolbyPicClick(PlaySetInfo playSetInfo) {
        // The flag is cleared and usage recorded before the null check, so a null set info still
        // counts as a use.
        mChangeSpeed = false;
        recordUseFunction(993);
        if (playSetInfo == null) {
            return;
        }
        IDetailDolbyResolutionService resolutionService = getComponentService(IDetailDolbyResolutionService.class);
        if (resolutionService != null) {
            resolutionService.changeToDolbyPic(playSetInfo);
        }
    }

    @Override
    public void menuItemDolbyAudioClick(PlaySetInfo playSetInfo) {
        mChangeSpeed = false;
        recordUseFunction(994);
        if (playSetInfo == null) {
            return;
        }
        IDetailDolbyResolutionService resolutionService = getComponentService(IDetailDolbyResolutionService.class);
        if (resolutionService != null) {
            resolutionService.changeToDolbyAudio(playSetInfo);
        }
    }

    @Override
    public void menuItemTusouClick(StatusManager.PlaySetStatus playSetStatus) {
        recordUseFunction(116);
        if (null != playSetStatus) {
            // The broadcast is sent after a 500 ms delay; a null status sends nothing.
            mHandler.postDelayed(() -> ScreenFullBottomUtil.sendbroadcast(mContext, playSetStatus), 500);
        }
    }

    @Override
    public void menuItemXDRClick(boolean xdrPlaySet) {
        // Picking the state already in effect only shows an "already" toast, e.g. choosing on
        // while the state reads on; otherwise setXDRState applies the change and shows a result
        // tip.
        boolean systemXdrFlag = getXDRState();
        recordUseFunction(1001);
        LogUtil.i(TAG, "menuItemXDRClick xdrOpen: ", xdrPlaySet, ", systemXdrFlag: ", systemXdrFlag);
        if (xdrPlaySet == systemXdrFlag) {
            String tip = "";
            if (xdrPlaySet) {
                tip = ResourceUtils.getString(R.string.pub_imp_already_open_xdr);
            } else {
                tip = ResourceUtils.getString(R.string.pub_imp_already_close_xdr);
            }
            JuToast.showToast(mContext, tip, 2000);
        } else {
            setXDRState(xdrPlaySet, true);
        }
    }

    @Override
    public void onStarInfoSwitched(StarInfoPosition starInfoPosition) {
        // Star changes coming from the player update the filter without showing the seek bar.
        menuItemJustSeeHimClick(starInfoPosition, false);
    }

    @Override
    public void showZestIntroduce() {
        // The menu closes before the resolution service opens its dialog.
        dismissMenu();
        IDetailTencentResolutionService resolutionService = getComponentService(IDetailTencentResolutionService.class);
        if (resolutionService != null) {
            resolutionService.showDialog();
        }
    }

    @Override
    public void onSoundOrImageClick(String name) {
        LogUtil.i(TAG, "onSoundOrImageClick: ", name);
        PlayStatusManager playStatusManager = getPlayStatusManager();
        if (playStatusManager == null) {
            return;
        }
        String soundStr = ResourceUtils.getString(R.string.pub_imp_setting_sound);
        if (TextUtils.equals(name, ResourceUtils.getString(R.string.pub_imp_setting_image))) {
            playStatusManager.setImageSetting(true);
        } else if (TextUtils.equals(name, soundStr)) {
            playStatusManager.setSoundSetting(true);
        }
    }



    private void menuItemJustSeeHimClick(StarInfoPosition starInfoPosition, boolean showView) {
        LogUtil.i(TAG, "menuItemJustSeeHimClick--", starInfoPosition);
        IDetailSeekBarService seekBarService = getSeekBarService();
        AIPlayerVideoView videoView = getVideoView();
        // Needs a video view, the seek bar service and a star position; any of them missing makes
        // the call a no-op.
        if (videoView == null || seekBarService == null || starInfoPosition == null) {
            return;
        }
        videoView.setCurrentStarPositionInfo(starInfoPosition);
        // The see_all id cancels the star filter and clears the seek info with a zero duration;
        // any other id sets the filter and passes the video's duration.
        if (TextUtils.equals(starInfoPosition.getID(), "see_all")) {
            videoView.cancelJustCareStar();
            seekBarService.setStarSeekInfo(null, 0);
            showSeekbarView(showView, seekBarService);
        } else {
            videoView.setJustCareStar(starInfoPosition.getID());
            seekBarService.setStarSeekInfo(starInfoPosition, videoView.getDuration());
            showSeekbarView(showView, seekBarService);
        }
        // The choice is also stored on the play info so it stays with the current play.
        if (videoView.getPlayInfo() != null) {
            videoView.getPlayInfo().setCurrentStarPositions(starInfoPosition);
        }
    }

    private void showSeekbarView(boolean showView, IDetailSeekBarService seekBarService) {
        if (showView) {
            seekBarService.showView(true);
        }
    }

    private IDetailSeekBarService getSeekBarService() {
        return getComponentService(IDetailSeekBarService.class);
    }

    @Override
    public List<Integer> getBottomTabIds() {
        if (mDialog == null) {
            mDialog = new PlayerMenuView(mContext);
            PlayerMenuView.ConstructorParam constructorParam = new PlayerMenuView.ParamBuilder().
                    setNeedExposure(true).setProductCode(getProductCode()).build();
            mDialog.init(constructorParam);
        }
        setLanguage(mDialog);
        mDialog.setTypeCode(getPageTypeCode());
        mDialog.setPresenter(this, this, getScreenFullDataInfo(), true, "1");
        List<Integer> supportFunction = new ArrayList<>();
        List<Long> bottomIds = mDialog.getBottomIds();
        if (bottomIds != null && bottomIds.size() != 0) {
            supportFunction.clear();
            for (Long aLong : bottomIds) {
                supportFunction.add(aLong.intValue());
            }
        }
        if (mDialog.isHasPlaylistTab()) {
            supportFunction.add(110);
        }
        if (mDialog.isHasRelatedRecommendTab()) {
            supportFunction.add(103);
        }
        LogUtil.d(TAG, "getBottomIds supportFunction:", supportFunction);
        return supportFunction;
    }

    @Override
    public void onVoiceChangeSpeed(final int speed) {
        // Voice speed changes take the menu path, so they also set the speed-change flag and
        // record usage.
        menuItemSpeedClick(speed);
    }

    @Override
    public void showScreenBottomView(boolean cantpause, int screenBottomViewTabid) {
        // Requests without a status use null, matching the menu-key path.
        showScreenBottomView(cantpause, screenBottomViewTabid, null);
    }

    @Override
    public Activity getActivity() {
        // The activity is cached only when the manager's context is an Activity; otherwise null is
        // returned and the check repeats on the next call.
        if (mActivity == null && mManager != null) {
            if (mManager.getContext() instanceof Activity) {
                mActivity = (Activity) mManager.getContext();
            }
        }
        return mActivity;
    }

    @Override
    public boolean isDetailMovieType() {
        // Without detail data, content is never treated as movie type.
        if (mVideoDetailDataManager != null) {
            return mVideoDetailDataManager.isContentTypeMovie();
        } else {
            return false;
        }
    }

    @Override
    public boolean isSeries() {
        if (mVideoDetailDataManager == null) {
            return false;
        }
        boolean isSeries = false;
        if (mVideoDetailDataManager.hasVideoItem()
                && (mVideoDetailDataManager.isSeriesView()
                || PlayBottomUtils.isVarietyCategory(mVideoDetailDataManager.getCategoryId()))) {
            isSeries = true;
        }
        return isSeries;
    }

    private IDetailBottomDialogView getMenuView() {
        // A view is fetched only in full screen; outside it the cache stays null and callers treat
        // the menu as absent.
        if (mBottomDialogView == null && mPlayingContext != null
                && mPlayingContext.isFullScreen()) {
            mBottomDialogView = mViewManager != null ?
                    mViewManager.getView(this, IDetailBottomDialogView.class) : null;
        }
        return mBottomDialogView;
    }

    private PlayerMenuView getPlayerMenu() {
        IDetailBottomDialogView menuView = getMenuView();
        return menuView != null ? menuView.getPlayerMenu() : null;
    }

    @Override
    public boolean isViewShow() {
        // Asks the view manager on each call rather than tracking a local flag.
        return mViewManager != null && mViewManager.isViewShown(this, IDetailBottomDialogView.class);
    }

    private boolean showView(IDetailBottomDialogView view) {
        return mViewManager != null && mViewManager.showView(this, IDetailBottomDialogView.class, view);
    }

    private void hideView() {
        if (mViewManager != null) {
            mViewManager.dismissView(this, IDetailBottomDialogView.class);
        }
    }

    @Override
    public void onViewDismissed(Class viewType, final IPlayerComponentView view) {
        super.onViewDismissed(viewType, view);
        PlayerMenuView menu = getPlayerMenu();
        if (mPlayingContext != null) {
            mPlayingContext.report200002("1", true);
        }
        if (menu != null) {
            menu.dismissMenu();
        }
        IDetailVideoTitleService videoTitleService = getComponentService(IDetailVideoTitleService.class);
        if (videoTitleService != null) {
            videoTitleService.hideTitle();
        }
        mBottomDialogView = null;
    }

    @Override
    public BasePlayInfo getVideoInfo() {
        // Same result as getPlayerVideoInfo.
        return getPlayerVideoInfo();
    }

    @Override
    public List<ColumnShowBean> getRecommendList() {
        // This component supplies no recommendation list.
        return null;
    }

    @Override
    public boolean isFavoriteHandler() {
        return true;
    }
}
