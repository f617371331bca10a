/*
 * Drives the full-screen bottom overlay menu of the video detail player. It opens the menu from
 * remote-control keys, clicks or callers, picks which tab gets focus, feeds the menu its data, and
 * hides it after five seconds without a refresh or on pause, ads, clarity drops and video
 * completion. It registers itself as IBottomDialogService in onCreateView, takes its context and
 * player container in onStart, and clears its state and unregisters in onDestroy, so those
 * lifecycle calls must come in that order. Menu callbacks are passed on either to the player
 * container or to other detail services looked up through the service manager, and many of them
 * record the use with RecFunctionManager. Volume levels live in static PlayerManager fields, so
 * they are shared beyond this instance and reset to 100 and 0 on create and on destroy.
 */
package com.ju.vod.component.bottom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.fenmevik.tv.common.ConfigOptionManager;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.BottomContentDetail;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IVodOnlyListener;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.video.kuran.KuranPlayInfo;
import com.ju.middleware.ui.utils.BottomReportUtil;
import com.ju.middleware.ui.utils.VodExternalPlayerManager;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.common.detail.PackageSelectJumpUtil;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.bigscreen.IVodBigScreenModeService;
import com.ju.vod.component.blankmap.IPlayerBlankViewService;
import com.ju.vod.component.relay_service.IRelayService;
import com.ju.vod.component.resolution.IDolbyResolutionService;
import com.ju.vod.component.resolution.IPlayerResolutionService;
import com.ju.vod.component.resolution.TencentZestDialogService;
import com.ju.vod.component.seekbar.ISeekBarService;
import com.ju.vod.component.seekbar.RecFunctionManager;
import com.ju.vod.data_manager.LoadResultCallback;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.SeriesVideoView;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.ClipVideoView;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.main.utils.DetailVipDataUtils;
import com.ju.vod.main.utils.ScreenFullBottomUtil;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IAccountService;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.service.IFitnessService;
import com.ju.vod.service.IHistoryService;
import com.ju.vod.service.ILogService;
import com.ju.vod.service.IPayService;
import com.ju.vod.service.IVoiceService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDeviceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.view.IPlayerComponentView;
import com.ju.vod.view.IViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the service other components call to show, hide or query the bottom menu, and as
 * the presenter and listener the PlayerMenuView calls back into. Its view is obtained from and
 * shown through the IViewManager under the IPlayerMenuView key, so the view manager decides
 * whether the menu is actually visible.
 */
public class BottomDialogComponent extends BaseBottomDialogComponent implements IBottomDialogService, IVodOnlyListener {

    public static final String TAG = "BottomDialogComponent";

    /**
     * Names of TV methods invoked through ConfigOptionManager. Each is called with a one-key JSON
     * object whose key is the matching flag constant below, and its string result decides what
     * happens next.
     */
    private static final String SET_XDR_METHOD = "hsTVSetXDRFlag";
    private static final String REFRESH_XDR_METHOD = "hsTVSetRefreshXDRStateFlag";
    private static final String SET_XDR_FLAG = "bXDRFlag";
    private static final String REFRESH_XDR_FLAG = "bRefreshXDRStateFlag";

    /**
     * Posted on the main handler with a 5000 ms delay whenever the menu is shown or its timer is
     * refreshed, and removed before each repost, so at most one pending auto-dismiss exists at a
     * time.
     */
    private Runnable mDismissRunnable;
    private Context mContext;
    private Activity mActivity;
    private Handler mHandler;
    private VideoSeriesManager mSeriesManager;
    private VideoDetailDataManager mDataManager;

    private IVideoDetailContext mPlayingContext;

    private BottomMenuManager mBottomManager;
    private VodDetailVideoFrameContainer mPlayerContainer;

    //记录底浮层bottom拉出的时间 用来上报停留时长
    private long mExposureCreateTime;

    private IViewManager mViewManager;
    /**
     * Cached menu view from the view manager. It is cleared before each show and on dismissal, so
     * the next getMenuView call fetches the view again.
     */
    private IPlayerMenuView mBottomDialogView;

    /**
     * One instance for the component's lifetime; getBottomContentDetail hands out this same object
     * each time.
     */
    private final BottomContentDetail mBottomContentDetail = new BottomContentDetail();
    /**
     * A menu built off screen, used only by getBottomTabIds to learn which tabs would exist. It is
     * separate from the menu that is actually shown.
     */
    private PlayerMenuView mDialog;

    /**
     * Starts as true in the constructor; while false, setLanguage leaves the menu's language list
     * untouched.
     */
    private boolean mCanInsertLanguageTab;
    /**
     * Local record of the XDR switch. It is only read when the new solution is not supported, and
     * only changes when a set call returns ret 0.
     */
    private boolean isXDROpen = false;
    /**
     * Set by refreshXDRState from whether the refresh method returned a non-empty string. When
     * true, getXDRState asks the device instead of using isXDROpen.
     */
    private boolean supportNewXDRSolution = false;//支持新方案
    /**
     * Program id seen the last time refreshXDRState reset XDR. The reset only runs again when the
     * playing program differs from it.
     */
    private String mCurrentProgramId;

    // 健身-视频声音设置变量
    private boolean mHasSetFitnessVoice = false;

    // 语音操作标记，找不到tab时不显示底浮层
    private boolean isVoiceHandle;
    // 是否调节过倍速
    private boolean mChangeSpeed = false;

    /**
     * The dismiss task only closes the menu through the view manager, so running it while the menu
     * is hidden does nothing visible.
     */
    public BottomDialogComponent() {
        mDismissRunnable = () -> {
            dismissMenu();
        };
        mCanInsertLanguageTab = true;
    }

    @Override
    public void onCreateView(ComponentManager manager) {
        // The base class sets mManager here. Context, handler and view manager are read from it,
        // and the series and data managers come from the detail context; each stays null when its
        // source is missing.
        super.onCreateView(manager);
        if (mManager != null) {
            mPlayingContext = mManager.getVideoDetailContext();
            mHandler = mManager.getMainHandler();
            mViewManager = mManager.getViewManager();
        }
        if (mPlayingContext != null) {
            mSeriesManager = mPlayingContext.getVideoSeriesManager();
            mDataManager = mPlayingContext.getVideoDetailDataManager();
        }
        // Holds the full-list and recommendation data that onLoadDetailDataResult requests and
        // that getRecommendList and getMusicData read back.
        mBottomManager = new BottomMenuManager();

        //默认初始值
        PlayerManager.sVideoVoiceProgress = 100;
        // The player volume starts at 100 and the second voice at 0 for each new component,
        // replacing whatever a previous detail page left in these static fields.
        PlayerManager.sSecondVoiceProgress = 0;

        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            // Other components reach this instance through the service manager from here on;
            // onDestroy removes the registration again.
            serviceManager.registerService(IBottomDialogService.class, this);
        }
    }

    /**
     * The context and player container are read here rather than in onCreateView. getVideoView and
     * everything built on it return null until onStart has run.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            mContext = mManager.getContext();
        }
        if (mViewManager != null) {
            mPlayerContainer = mViewManager.getPlayerView();
        }
    }

    /**
     * Pausing the activity, starting an ad, dropping clarity and closing the speed setting all
     * close the menu so it never stays over content that changed beneath it.
     */
    @Override
    public void onActivityPause() {
        super.onActivityPause();
        LogUtil.i(TAG, "onActivityPause");

        dismissMenu();
    }

    @Override
    public void onAdStart() {
        super.onAdStart();
        LogUtil.d(TAG, "onAdStart");
        dismissMenu();
    }

    /**
     * Runs only once per component in fitness mode. The shared progress values are reset to 100
     * and 0, and a fitness-type volume broadcast with value 0.0 is sent before the first play.
     */
    @Override
    public void beforeVideoPlay(BasePlayInfo info) {
        super.beforeVideoPlay(info);
        if (isFitnessModel() && !mHasSetFitnessVoice) {
            mHasSetFitnessVoice = true;
            PlayerManager.sVideoVoiceProgress = 100;
            PlayerManager.sSecondVoiceProgress = 0;
            LogUtil.i(TAG, "beforeVideoPlay first set voice");
            // Type 1 is the fitness branch of fitnessVideoVoiceChange, which sends the volume
            // broadcast rather than touching the player.
            fitnessVideoVoiceChange(1, 0.0F);
        }
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        // 健身设置声音
        setFitnessVoice();
    }

    /**
     * Progress is stored as 0–100 while the player takes 0.0–1.0, so it is divided by 100; for
     * example a stored 60 becomes setVolume(0.6). It is applied at the first frame so the level
     * survives a new video starting.
     */
    private void setFitnessVoice() {
        if (isFitnessModel()) {
            getVideoView().setVolume(PlayerManager.sVideoVoiceProgress / 100.0F);
        }
    }

    @Override
    public void onReduceClarity(Stream stream) {
        super.onReduceClarity(stream);
        dismissMenu();
    }

    /**
     * Closing the speed setting clears the flag that getSpeedChangeStatus reports, just as
     * resolution and picture or audio mode clicks do.
     */
    @Override
    public void onCloseSpeed() {
        super.onCloseSpeed();
        mChangeSpeed = false;
        dismissMenu();
    }

    /**
     * Opens the menu from the remote only when it is hidden and the player is prepared. Once the
     * menu is shown this returns false, and handleKeyEvent receives the keys instead.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        LogUtil.d(TAG, "onDispatchKeyEvent event.keyCode:", keyCode, "action:", action);
        // Only key-down events open the menu; returning false lets key-up and repeat handling
        // continue elsewhere.
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        PlayerVideoView playerView = getVideoView(); // 播放器view
        boolean isShowing = isViewShow(); //底浮层是否显示
        if (playerView != null && playerView.isPrepared()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (!isShowing) {
                        // Down opens with tab 110 and the down-key flag set, so getShowTabId
                        // focuses the first available of the playlist, related-recommendation or
                        // clip tab, falling back to 108.
                        showScreenBottomView(true, 110, null, true);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_MENU:
                    if (!isShowing) {
                        // Up and Menu go through showScreenClickView(false), which asks for tab
                        // 1000 in fitness mode and otherwise for -1, meaning the menu's first tab.
                        showScreenClickView(false);
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * 处理拦截后的按键事件
     *
     * @param event 事件
     * @return 消费掉事件时返回true
     */
    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Without a menu view the key is not consumed. Back closes the menu through the view
        // manager, and every other key goes to the PlayerMenuView; the result is true only if that
        // view handled it.
        IPlayerMenuView dialogView = getMenuView();
        if (dialogView == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            hideView();
            return true;
        }
        PlayerMenuView menuView = dialogView.getPlayerMenu();
        if (menuView != null && menuView.dispatchKeyEvent(event)) {
            return true;
        }
        return false;
    }

    @Override
    public void onLoadDetailDataResult(boolean bIsSuccess) {
        // The bottom lists are fetched 1000 ms after the detail data loads. The activity is
        // checked again when the task runs because it may be finishing by then. A failed load
        // schedules nothing.
        if (bIsSuccess && mDataManager != null && mBottomManager != null) {
            //延迟请求
            mHandler.postDelayed(() -> {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    //请求full层数据
                    mBottomManager.requestFullBottomList(mDataManager.getProgramId(),
                            mDataManager.getProductCode());
                    //请求相关推荐
                    mBottomManager.requestFullBottomRecomList(mDataManager.getProgramId(),
                            mDataManager.getProductCode(),
                            mDataManager.getTypeCode());
                }
            }, 1000);
        }
    }

    /**
     * The menu is closed first, the playing-history index is reset to -1, and the series manager
     * then decides what plays next.
     */
    @Override
    public void onVideoCompletion(BasePlayInfo finishedInfo, boolean isNaturalOver) {
        //隐藏PlayerMenu
        dismissMenu();
        //重置记录为-1
        updatePlayingHistory(-1);
        if (mSeriesManager != null) {
            mSeriesManager.onVideoCompletion(finishedInfo, isNaturalOver);
        }
    }

    /**
     * 更新播放历史
     */
    private void updatePlayingHistory(int playingHisIndex) {
        // Does nothing when the service manager or the history service is missing.
        DetailServiceManager servManager = getServiceManager();
        if (servManager != null) {
            IHistoryService historyService = servManager.getService(IHistoryService.class);
            if (historyService != null) {
                historyService.updatePlayingHistory(playingHisIndex);
            }
        }

    }

    /**
     * Fetches the view lazily from the view manager and caches it until showScreenBottomView or
     * onViewDismissed clears the cache.
     */
    private IPlayerMenuView getMenuView() {
        if (mBottomDialogView == null) {
            mBottomDialogView = mViewManager != null ? mViewManager.getView(this, IPlayerMenuView.class) : null;
        }
        return mBottomDialogView;
    }

    private PlayerMenuView getPlayerMenu() {
        IPlayerMenuView menuView = getMenuView();
        return menuView != null ? menuView.getPlayerMenu() : null;
    }

    /**
     * False when there is no view manager or it refuses to show the view. The caller then leaves
     * the menu invisible.
     */
    private boolean showView(IPlayerMenuView dialogView) {
        return mViewManager != null && mViewManager.showView(this, IPlayerMenuView.class, dialogView);
    }

    private void hideView() {
        if (mViewManager != null) {
            mViewManager.dismissView(this, IPlayerMenuView.class);
        }
    }

    /**
     * Dismissals of other component views are ignored. For the menu, the PlayerMenuView is
     * dismissed, the cache is dropped so the next show builds on a fresh view, and a display log
     * is reported with the data manager's current success flag.
     */
    @Override
    public void onViewDismissed(Class iface, IPlayerComponentView view, boolean fromBackKey) {
        super.onViewDismissed(iface, view, fromBackKey);
        if (!iface.equals(IPlayerMenuView.class)) {
            return;
        }
        PlayerMenuView dialog = getPlayerMenu();
        if (dialog != null) {
            dialog.dismissMenu();
        }
        mBottomDialogView = null;

        if (mDataManager != null) {
            mDataManager.reportDisplayLog(mDataManager.isDisplaySuccess(), false);
        }
    }

    @Override
    public void showScreenBottomView(boolean isShowKeyEvent, int filed, StatusManager.PlaySetMoreStatus status) {
        showScreenBottomView(isShowKeyEvent, filed, status, false);
    }

    @Override
    public void showScreenClickView(boolean isClick) {
        // isClick true点击播放框 false 遥控上键点击
        if (isClick) {
            // A click on the player frame acts like the Down key and uses down-key tab selection.
            showScreenBottomView(true, 110, null, true);
        } else {
            // 展示-健身模式
            if (isFitnessModel()) {
                showScreenBottomView(true, 1000, null);
                return;
            }
            showScreenBottomView(true, -1, null);
        }
    }

    /**
     * Ends silently when the menu is already shown, the player view is missing, the player says no
     * bottom view is needed, or the screen is not full. The menu is filled while invisible and
     * becomes visible only after the view manager shows it.
     */
    public void showScreenBottomView(boolean isShowKeyEvent, int filed, StatusManager.PlaySetMoreStatus status, boolean isDowm) {
        if (isViewShow()) {
            return;
        }
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null
                && PlayerExtensionUtils.isNeedShowBottomView(playerVideoView)
                && isFullScreen()) {
            // The exposure time is shared with the menu and with the playlist and clip views built
            // later, so their stay-time reports start from this moment.
            mExposureCreateTime = SystemTimeBean.Helper.currentTimeMillis();
            // Dropping the cache makes getMenuView fetch the view again from the view manager
            // before initMenu rebuilds it.
            mBottomDialogView = null;

            IPlayerMenuView dialogView = getMenuView();
            if (dialogView == null) {
                return;
            }
            dialogView.initMenu();
            PlayerMenuView playerMenuView = dialogView.getPlayerMenu();
            if (playerMenuView == null) {
                return;
            }
            // Kept invisible while tabs and data are set, so the user does not see the menu
            // rebuild itself.
            playerMenuView.setVisibility(View.INVISIBLE);
            // Languages are set before setPresenter, so the tab list built from the presenter data
            // can already include the language tab.
            setLanguage(playerMenuView);
            playerMenuView.setTypeCode(getTypeCode());
            playerMenuView.setParentTypeId(getTypeCode(), getProgramId());
            playerMenuView.setExposureCreateTime(mExposureCreateTime);
            playerMenuView.setBottomItemClickListener(this);
            playerMenuView.setVodOnlyListener(this);
            //打开顶部PlayerMenu时通知UI层更新Tab
            playerMenuView.setPresenter(this, this, getScreenFullDataInfo(), isShowKeyEvent, getProductCode());
            //添加banner监听
            playerMenuView.setBottomVodListener(this);
            playerMenuView.updateAd(playerVideoView.getMediaInfo(), getProductCode());
            // 设置当前XDR状态
            boolean currentXDRState = getXDRState();
            // The menu is told the XDR state read now, from the local flag or from the device
            // depending on supportNewXDRSolution.
            playerMenuView.setXDROpen(currentXDRState);

            //选中的tab
            int showFiled = getShowTabId(playerMenuView, filed, isDowm);

            //容错机制，如果找不到tabId并且是语音操作，则不进行showScreenBottomView
            if (!playerMenuView.containTabId(showFiled) && isVoiceHandle) {
                // With the voice flag set, a request for a tab this menu lacks ends without
                // showing anything, and the flag is cleared so the next attempt is not blocked.
                isVoiceHandle = false;
                LogUtil.i(TAG, "showScreenBottomView failed: not find tabId-", showFiled);
                return;
            }
            //显示暂停广告的时候，关闭暂停广告
            playerVideoView.hidePauseAd();
            //定位到选中的tab
            if (isShowKeyEvent || showFiled != 0) {
                // Focus moves only when a key opened the menu or a concrete tab was chosen; a tab
                // id of 0 without the key flag keeps the menu's own default.
                playerMenuView.setCurrentTabContentTab(showFiled);
            }
            boolean showSuccess = showView(dialogView);
            LogUtil.d(TAG, "showScreenBottomView showSuccess:", showSuccess);
            if (showSuccess) {
                // Visibility is switched on in a post, so it happens after the view manager has
                // attached the view.
                playerMenuView.post(() -> playerMenuView.setVisibility(View.VISIBLE));
            }

            // 底浮层5秒后自动关闭
            mHandler.removeCallbacks(mDismissRunnable);
            // Any earlier pending dismiss is removed first, so the menu closes 5000 ms after this
            // show rather than after an older one.
            mHandler.postDelayed(mDismissRunnable, 5000L);
        } else {
            LogUtil.i(TAG, "showScreenBottomView failed: not need");
        }
    }

    /**
     * 获取需要展示的Tab
     */
    private int getShowTabId(PlayerMenuView playerMenuView, int filed, boolean isHaveDowmKey) {
        // 防止传NULL报NPE错
        if (playerMenuView == null) {
            // Returns -1 when there is no menu. Otherwise the result is the tab to focus, resolved
            // in two steps.
            return -1;
        }
        LogUtil.d(TAG, "getShowTabId: tabId", filed, "isDownKey:", isHaveDowmKey);
        // 未指定tab时取第一个tab
        if (filed == -1) {
            // A request of -1 takes the menu's first bottom id, or 108 when the list is empty or
            // starts with null. A first id of 1007 is replaced by 108, so bottom ids [1007, 110]
            // yield 108.
            List<Long> bottomIds = playerMenuView.getBottomIds();
            if (bottomIds != null && bottomIds.size() > 0 && bottomIds.get(0) != null) {
                filed = (int) bottomIds.get(0).longValue();
            } else {
                filed = 108;
            }
            if (filed == 1007) {
                filed = 108;
            }
        }
        // The down-key path ignores the requested tab: with a playlist tab the result is 110, else
        // 103 with a related-recommendation tab, else 1005 when clip videos exist, else 108.
        int showTabId;
        // 1.下键打开时依次定位到选集、相关推荐、片花，默认108
        if (isHaveDowmKey) {
            if (playerMenuView.isHasPlaylistTab()) {
                showTabId = 110;
            } else if (playerMenuView.isHasRelatedRecommendTab()) {
                showTabId = 103;
            } else if (hasClipVideos()) {//当有Clip时候，定位到Clip标签
                showTabId = 1005;
            } else {
                showTabId = 108;
            }
        } else {
            showTabId = filed;
        }
        // 2.991定位到菜单中存在的139或138
        if (showTabId == 991) {
            // A request for 991 becomes 139 if the menu has it, otherwise 138, otherwise stays
            // 991; for example a menu with only 138 gives 138.
            if (playerMenuView.containTabId(139L)) {
                showTabId = 139;
            } else if (playerMenuView.containTabId(138L)) {
                showTabId = 138;
            }
        }
        LogUtil.d(TAG, "getShowTabId: showTabId", showTabId);
        return showTabId;
    }

    /**
     * False whenever the device does not support XDR. Otherwise the value depends on
     * supportNewXDRSolution, which only refreshXDRState sets.
     */
    @Override
    public boolean getXDRState() {
        if (notSupportXdr()) {
            return false;
        }
        LogUtil.i(TAG, "getXDRState supportNewXDRSolution=", supportNewXDRSolution, ",isXDROpen=", isXDROpen);
        if (!supportNewXDRSolution) {
            return isXDROpen;
        } else {
            //支持新方案以系统状态为主
            return DeviceUtils.isXDROpen(mContext);
        }
    }

    /**
     * 刷新XDR状态标志
     * @param supportState 刷新标志
     */
    @Override
    public void refreshXDRState(int supportState) {
        // Probes the TV refresh method. An empty result means the new solution is unavailable, and
        // any non-empty result means it is available.
        if (notSupportXdr()) {
            return;
        }
        // A failed put is only printed; the call below still runs with whatever the object holds.
        JSONObject data = new JSONObject();
        try {
            data.put(REFRESH_XDR_FLAG, supportState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String getResult = ConfigOptionManager.invokeTvMethod(REFRESH_XDR_METHOD, data.toString());
        if (TextUtils.isEmpty(getResult)) {
            supportNewXDRSolution = false;
        } else {
            supportNewXDRSolution = true;
        }
        // 不支持新方案时，切换节目后将XDR状态置为关闭
        if (!supportNewXDRSolution && supportState == 1) {
            String programId = getProgramId();
            LogUtil.d(TAG, "refreshXDRState mCurrentProgramId=", mCurrentProgramId, ", programId=", programId);
            // Under the old solution, state 1 turns XDR off once per new program. If the same
            // program id is reported twice, only the first call resets it, and no tip is shown.
            if (!TextUtils.equals(mCurrentProgramId, programId)) {
                mCurrentProgramId = programId;
                setXDRState(false, false);
            }
        }
        LogUtil.i(TAG, "refreshXDRState result: ", getResult, ", state=", supportState, ", supportNewXDRSolution=", supportNewXDRSolution);
    }

    /**
     * An empty result leaves isXDROpen unchanged and, with tips on, shows the failure tip. A
     * result such as {"ret":0} stores the requested state and shows the success tip. Any other ret
     * keeps the old state and shows the failure tip. Unparsable JSON or a missing ret shows no tip
     * at all.
     */
    private void setXDRState(boolean isOpen, boolean isShowTip) {
        if (notSupportXdr()) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put(SET_XDR_FLAG, isOpen ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String setResult = ConfigOptionManager.invokeTvMethod(SET_XDR_METHOD, data.toString());
        LogUtil.i(TAG, "setXDRState xdrOpen: ", isOpen, ", result: ", setResult);
        if (TextUtils.isEmpty(setResult)) {
            if (isShowTip) {
                showXDRTip(isOpen, false);
            }
        } else {
            try {
                JSONObject result = new JSONObject(setResult);
                int ret = result.getInt("ret");
                if (ret == 0) {
                    isXDROpen = isOpen;
                }
                if (isShowTip) {
                    showXDRTip(isOpen, ret == 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否不支持XDR
     *
     * @return
     *   true 不支持;
     *   false 支持
     */
    private boolean notSupportXdr() {
        // Builds a full ScreenFullBottomDataInfo on each call and asks DeviceUtils whether it
        // supports XDR; every XDR method checks this first.
        boolean isSupportXDR = DeviceUtils.isSupportXDR(getScreenFullDataInfo());
        return !isSupportXDR;
    }

    /**
     * Four messages are chosen by direction and outcome, for example closing with isSuccess false
     * gives the close-failure text; each is shown for 2000 ms.
     */
    private void showXDRTip(boolean isOpen, boolean isSuccess) {
        String tip;
        if (isOpen) {
            tip = isSuccess ? ResourceUtils.getString(R.string.vod_imp_open_xdr_success) : ResourceUtils.getString(R.string.vod_imp_open_xdr_failure);
        } else {
            tip = isSuccess ? ResourceUtils.getString(R.string.vod_imp_close_xdr_success) : ResourceUtils.getString(R.string.vod_imp_close_xdr_failure);
        }
        JuToast.showToast(mContext, tip, 2000);
    }

    @Override
    protected PlayerVideoView getVideoView() {
        return mPlayerContainer != null ? mPlayerContainer.getVideoView() : null;
    }

    /**
     * Returns null until onStart has set the player container. Otherwise the info is rebuilt on
     * each call from the container's callback info and the current detail state, so values such as
     * the favourite, bought and XDR state are current at that moment.
     */
    private ScreenFullBottomDataInfo getScreenFullDataInfo() {
        ScreenFullBottomDataInfo screenFullBottomDataInfo = null;
        if (mPlayerContainer != null) {
            screenFullBottomDataInfo = ScreenFullBottomUtil.getScreenFullDataInfo(mContext,
                    mPlayerContainer.getCallbackInfo(),
                    getVideoView(),
                    getProductCode(),
                    false);
            String programId = getProgramId();
            // 播放器底浮层返回埋点统一由底浮层中该变量区分
            screenFullBottomDataInfo.pageTypeCode = "1001";
            screenFullBottomDataInfo.parentType = getTypeCode();
            screenFullBottomDataInfo.parentId = programId;
            screenFullBottomDataInfo.curPageType = "98108";
            screenFullBottomDataInfo.curPageId = programId;
            screenFullBottomDataInfo.isSupportHisenseSeeHim = false;
            if (mSeriesManager != null) {
                screenFullBottomDataInfo.categoryId = mSeriesManager.getCategoryId();
            }
            screenFullBottomDataInfo.videoid = VideoDetailUtils.getPlayingVideoId(mSeriesManager);
            if (mDataManager != null) {
                VodContentDetailResp.VideoSourceItem currentVideo = mDataManager.getVideoSourceItem(screenFullBottomDataInfo.videoid);
                // The reported object is chosen in order: a mini short video gives 98137 with the
                // program id, a multi-pay item or single-pay buy type gives 98111 with the program
                // id, and anything else gives 1010 with the package VIP id.
                if (mDataManager.isMiniShortVideo()) {
                    // sourceId为programID
                    screenFullBottomDataInfo.objectType = "98137";
                    screenFullBottomDataInfo.objectId = programId;
                } else if (ContentDetailUtils.isMultiPayVideo(currentVideo)
                        || ContentDetailUtils.isSinglePayMedia(getBuyType())) {
                    screenFullBottomDataInfo.objectType = "98111";
                    screenFullBottomDataInfo.objectId = programId;
                } else {
                    // 套餐内容
                    screenFullBottomDataInfo.objectType = "1010";
                    // sourceId为VipID
                    screenFullBottomDataInfo.objectId = mDataManager.getVipId();
                }
            }
            // The icon flag and its URL use the corner type of the playing item, so the same
            // markType mapping drives both the icon and the resolution corner URL.
            boolean needShowDolbyTabIcon = needShowDolbyTabIcon(isDetailBought());
            String configCornerType = getConfigCornerType();
            screenFullBottomDataInfo.needShowDolbyTabIcon = needShowDolbyTabIcon;
            if (needShowDolbyTabIcon) {
                screenFullBottomDataInfo.dolbyTabIconUrl = CornerMarkUtil.getDolbyTabCornerUrl(configCornerType);
            }
            screenFullBottomDataInfo.resolutionCornerUrl = CornerMarkUtil.getResolutionCornerUrl(configCornerType);
            //播放器底层埋点公共参数初始化
            screenFullBottomDataInfo.commonParams = VideoDetailUtils.getLogCommonParams(mDataManager, -1);

            //是否显示接力服务菜单
            IRelayService relayService = getComponentService(IRelayService.class);
            // The relay menu entry appears only when the relay component exists and reports
            // support.
            boolean isSupportRelayService = relayService != null && relayService.supportRelayService();
            screenFullBottomDataInfo.isShowRelayServiceMenu = isSupportRelayService;
            //健身数据开启的状态
            boolean isFitnessDataOpen;
            IFitnessService fService = getComponentService(IFitnessService.class);
            if (fService != null && fService.isFitnessDataOpen()) {
                isFitnessDataOpen = true;
            } else {
                isFitnessDataOpen = false;
            }
            // The fitness and big-screen flags can only be stored when the utility built a
            // play-set section; otherwise they are skipped.
            if (screenFullBottomDataInfo.playSetDataInfo != null) {
                screenFullBottomDataInfo.playSetDataInfo.isFitnessDataOpen = isFitnessDataOpen;
                //bigScreenMode 状态值
                screenFullBottomDataInfo.playSetDataInfo.isBigScreenModeOpen = VodDeviceUtils.getBigScreenModeStatus(mContext);
                LogUtil.d(TAG, "bigScreenMode isBigScreenModeOpen:", screenFullBottomDataInfo.playSetDataInfo.isBigScreenModeOpen);
            }
            LogUtil.d(TAG, "getScreenFullDataInfo supportRelayService:", isSupportRelayService,
                    " isFitnessDataOpen ", isFitnessDataOpen);

            //隐藏画面裁剪、图搜、XDR设置项
            screenFullBottomDataInfo.isHidePlayCrop = true;
            // These three items are hidden on every build, so the menu never offers the crop,
            // picture-search and XDR settings from this data, even where XDR is supported.
            screenFullBottomDataInfo.isHideTuSou = true;
            screenFullBottomDataInfo.isHideXDR = true;

        }
        return screenFullBottomDataInfo;
    }

    /**
     * 是否需要显示杜比tab角标
     *
     * @param hasAuthorized 是否已经授权过
     */
    private boolean needShowDolbyTabIcon(boolean hasAuthorized) {
        //1.精彩片段的会员订购片隐藏
        //2.已授权的隐藏，否则显示
        if (ContentDetailUtils.isMiniMediaPay(getBuyType())) {
            // Returns false for mini-media pay content whatever the authorization state; otherwise
            // the icon shows only while not authorized.
            return false;
        }
        return !hasAuthorized;
    }

    /**
     * Maps the playing item's markType to a corner key, returning an empty string when a manager
     * or the playing item is missing. For example 1002 with VIP id "v" gives "preview_v", and 1006
     * gives "pay_vender_" followed by the vendor id.
     */
    private String getConfigCornerType() {
        String configCornerType = "";
        VideoDetailDataManager videoDetailDataManager = mDataManager;
        if (videoDetailDataManager == null || mSeriesManager == null) {
            return configCornerType;
        }
        VideoItemModel currentVideoItem = mSeriesManager.getPlayingVideoItem();
        if (currentVideoItem == null) {
            return "";
        }
        switch (currentVideoItem.getMarkType()) {
            case 1000:
                configCornerType = videoDetailDataManager.getVipId();
                break;
            case 1001:
                configCornerType = "1";
                break;
            case 1002: {
                //试看
                String vipId = videoDetailDataManager.getVipId();
                if (!TextUtils.isEmpty(vipId)) {
                    // An empty VIP id leaves the preview key empty instead of producing a bare
                    // "preview_".
                    configCornerType = "preview_" + vipId;
                }
                break;
            }
            case 1006:
                //供应商付费
                configCornerType = "pay_vender_" + getVendorId();
                break;
            case 1008:
                configCornerType = "early_" + getVendorId();
                break;
            case 1007:
                configCornerType = "3";
                break;
            case -1:
                // Items with markType -1 take their key from the detail's fee and buy type instead
                // of from the mark.
                configCornerType = getFreeVideoCornerType();
                break;
            default:
                break;
        }
        return configCornerType;
    }

    private String getFreeVideoCornerType() {
        String freeVideoCornerType = "";
        VideoDetailDataManager videoDetailDataManager = mDataManager;
        if (videoDetailDataManager == null || mSeriesManager == null) {
            return freeVideoCornerType;
        }
        VodContentDetailResp vodDetailResp = videoDetailDataManager.getDetailResp();
        if (vodDetailResp == null) {
            return "";
        }
        // 免费内容
        if (vodDetailResp.is_fee != 1) {
            // is_fee other than 1 counts as free and uses the free VIP id. Fee content uses "1"
            // for single pay, the package VIP id for buy type 2, and "4" or "3" for mini pay
            // bought or not bought.
            freeVideoCornerType = videoDetailDataManager.getFreeVipId();
        } else {
            int buyType = getBuyType();
            if (ContentDetailUtils.isSinglePayMedia(buyType)) {
                freeVideoCornerType = "1";
            } else if (buyType == 2) {
                // 所属套餐的VipId
                freeVideoCornerType = videoDetailDataManager.getVipId();
            } else if (ContentDetailUtils.isMiniMediaPay(buyType)) {
                // The bought check uses the playing index, so another episode's purchase does not
                // affect the key.
                int selectVideoIndex = mSeriesManager.getPlayingIndex();
                boolean isBoughtMiniVideo = mSeriesManager.isMiniShortVideoBought(selectVideoIndex);
                // 订购精彩片段显示角标4，否则显示角标3
                freeVideoCornerType = isBoughtMiniVideo ? "4" : "3";
            }
        }
        return freeVideoCornerType;
    }

    /**是否已收藏*/
    @Override
    public boolean getFavoriteStatus() {
        // False when the data manager, its collect manager or the collect media info is missing.
        boolean status = false;
        if (mDataManager != null && mDataManager.getCollectManager() != null) {
            DataMediaInfo mediaInfo = mDataManager.getCollectManager().getMediaInfo();
            if (mediaInfo != null) {
                status = mediaInfo.isFavorite();
                return status;
            }
        }
        return status;
    }

    @Override
    public void setCanInsertLanguageTab(boolean t) {
        mCanInsertLanguageTab = t;
    }

    @Override
    public void updateMorePageData(int postion) {
        // Rebuilds the whole data info so the series page gets the new index together with current
        // state; nothing happens when the menu or the info is missing.
        ScreenFullBottomDataInfo screenFullBottomDataInfo = getScreenFullDataInfo();
        PlayerMenuView dialog = getPlayerMenu();
        if (dialog != null && screenFullBottomDataInfo != null) {
            //选集页面的设置内容
            screenFullBottomDataInfo.currentIndex = postion;
            dialog.notifySeriesDataChanged(screenFullBottomDataInfo);
        }
    }

    /**
     * Only runs while mCanInsertLanguageTab is true. With more than one language the list is
     * passed on; with zero or one, for example a single language, null is passed so no language
     * choice is offered. Without play info the menu is left as it is.
     */
    private void setLanguage(final PlayerMenuView playerMenuView) {
        if (playerMenuView == null) {
            return;
        }
        if (!mCanInsertLanguageTab) {
            LogUtil.d(TAG, "setLanguage fail");
            return;
        }
        // 语言信息从播放实例中获取
        BasePlayInfo info = getPlayerVideoInfo();
        if (info != null) {
            List<LanguageInfo> languages = info.getLanguages();
            if (languages != null && languages.size() > 1) {
                LogUtil.d(TAG, "showScreenBottomView  languages: ", languages);
                // 语言个数大于1时才设置语言
                playerMenuView.setLanguages(languages);
            } else {
                playerMenuView.setLanguages(null);
            }
        }
    }

    /**
     * Falls back to an empty string without a series manager; this value becomes the menu type
     * code, the parent type and the report column.
     */
    private String getTypeCode() {
        String typeCode = "";
        if (mSeriesManager != null) {
            typeCode = mSeriesManager.getTypeCode();
        }
        return typeCode;
    }

    @Override
    public boolean isVIP(BasePlayInfo info) {
        return StatInfoGeneratorUtil.isVIP(info);
    }

    @Override
    public boolean isBuied(BasePlayInfo info) {
        return PlayerExtensionUtils.isBuied(info);
    }

    @Override
    public boolean canShowLoginOrFeeResolution(String resolution, BasePlayInfo playInfo, boolean isFeeContent, String loginStatus) {
        return StatInfoGeneratorUtil.canShowLoginOrFeeResolution(resolution, playInfo, isFeeContent, loginStatus);
    }

    @Override
    public boolean isSinglePackageLoginStatus(String loginStatus) {
        return VodLoginUtils.isSinglePackageLoginStatus(loginStatus);
    }

    @Override
    public boolean isAdPlaying() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            return videoView.isAdPlaying();
        }
        return false;
    }

    @Override
    public StatusManager.Status getStatus() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            return videoView.getStatus();
        }
        return StatusManager.Status.UNKOWN;
    }

    @Override
    public boolean isFirstFrameStarted() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            return videoView.isFirstFrameStarted();
        }
        return false;
    }

    @Override
    public BasePlayInfo getPlayerVideoInfo() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            return videoView.getPlayInfo();
        }
        return null;
    }

    @Override
    public StarInfoPosition getCurrentStarPositionInfo() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            return videoView.getCurrentStarPositionInfo();
        }
        return null;
    }

    @Override
    public MediaInfo getMediaInfo() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            return videoView.getMediaInfo();
        }
        return null;
    }

    @Override
    public int getPlayScene() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            return videoView.getPlayScene();
        }
        return 0;
    }

    @Override
    public BottomContentDetail getBottomContentDetail() {
        // The same object is returned each time, so callers share and may change one detail
        // instance.
        return mBottomContentDetail;
    }

    @Override
    public String getCustomerId() {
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
    public boolean isResourceBought(String resourceId, String resourceType) {
        return RightsAssistantUtil.getInstance().isResourceBought(resourceId, resourceType);
    }

    @Override
    public VipPayDataInfo getFeeVipButtonInfo(String vipId, String typeCode, String productCode) {
        return DetailVipDataUtils.getFeeVipButtonInfo(vipId, typeCode, productCode);
    }

    @Override
    public PackageFromInfo createPackage(Context context) {
        return PackageSelectJumpUtil.createPackage(context);
    }

    @Override
    public void loadSourceItems(int position) {
        // Asks the data manager for another page of items for the program; the callback ignores
        // success and failure, so the menu gets no notice from here.
        if (mDataManager != null) {
            mDataManager.loadMoreItem(getProgramId(), position, new LoadResultCallback() {
                @Override
                public void onSuccess(int position) {

                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    /**
     * Defaults to one page when no data manager exists.
     */
    @Override
    public int getSourceItemPageNum(int position) {
        // 底浮层获取选集总页数
        int pageNum = 1;
        if (mDataManager != null) {
            pageNum = mDataManager.getPageNum(position);
        }
        return pageNum;
    }

    @Override
    public boolean isDetailBought() {
        boolean isDetailBuyed = false;
        if (mDataManager != null) {
            isDetailBuyed = mDataManager.isDetailBuyed();
        }
        LogUtil.i(TAG, "isDetailBuyed: ", isDetailBuyed);
        return isDetailBuyed;
    }

    @Override
    public List<ColumnShowBean> getRecommendList() {
        if (mBottomManager != null) {
            return mBottomManager.getRelatedColumnsList();
        }
        return null;
    }

    @Override
    public String getProductCode() {
        // Without a data manager the product code is "1"; the menu setup and the ad update both
        // use this value.
        String productCode = "1";
        if (mDataManager != null) {
            productCode = mDataManager.getProductCode();
        }
        return productCode;
    }

    @Override
    public View getPlayListView() {
        // Returns null while the detail data is not valid, so the menu gets no playlist view then.
        if (isDetailDataValid()) {
            SeriesVideoView seriesVideoView = new SeriesVideoView(mContext);
            seriesVideoView.setShowSource(1);
            seriesVideoView.setSeriesManager(mSeriesManager);
            seriesVideoView.setExposureCreateTime(mExposureCreateTime);
            seriesVideoView.setTitleVisible(true);

            // 设置当前播放集
            int playIndex = -1;
            // The current episode is marked only when a regular episode is playing; clip or tidbit
            // playback leaves -1 so no episode is highlighted.
            if (mSeriesManager != null
                    && !mSeriesManager.isPlayingClipVideo()
                    && !mSeriesManager.isPlayingTidbitsVideo()) {
                playIndex = mSeriesManager.getPlayingIndex();
            }
            // 剧集类型
            int seriesType = 1;
            // Series type 1 is the fallback when there is no series manager.
            if (mSeriesManager != null) {
                seriesType = mSeriesManager.getSeriesType();
            }
            seriesVideoView.setSeriesListVisible(false);
            seriesVideoView.setData(seriesType, playIndex);
            // The refresh is posted so it runs after the view has been attached and laid out.
            seriesVideoView.post(new Runnable() {
                @Override
                public void run() {
                    seriesVideoView.notifyDataSetChanged();
                }
            });

            return seriesVideoView;
        }
        return null;
    }

    @Override
    public View getClipListView() {
        // Built on each call with the menu's exposure time; the playing index is set only while a
        // clip plays, otherwise -1.
        ClipVideoView clipVideoView = new ClipVideoView(mContext);
        //上报
        clipVideoView.setExposureCreateTime(mExposureCreateTime);
        clipVideoView.setSeriesManager(mSeriesManager);

        clipVideoView.setTitleVisible(true);
        clipVideoView.setShowSource(1);
        clipVideoView.setClipData();

        int playIndex = -1;
        if (mSeriesManager != null && mSeriesManager.isPlayingClipVideo()) {
            playIndex = mSeriesManager.getPlayingClipIndex();
        }
        clipVideoView.setPlayingIndex(playIndex);
        return clipVideoView;
    }

    @Override
    public List<ColumnShowBean> getMusicData() {
        if (mBottomManager != null) {
            return mBottomManager.getMusicColumnsList();
        }
        return null;
    }

    @Override
    public boolean hasClipVideos() {
        return mDataManager != null && mDataManager.hasClipVideos();
    }

    @Override
    public void setEpisodeIndex(int episode, String programId) {
        if (getVideoView() != null) {
            BasePlayInfo videoInfo = getVideoView().getVideoInfo();
            // 只更新当前播放节目的集数
            if (videoInfo != null
                    && !TextUtils.isEmpty(programId)
                    && TextUtils.equals(programId, videoInfo.getProgramId())) {
                // Only the playing program's info changes, and a negative episode is clamped, so
                // -3 is stored as 0.
                episode = Math.max(episode, 0);
                videoInfo.setEpisodeIndex(episode);
            }
        }
    }

    private boolean isDetailDataValid() {
        return mDataManager != null && mDataManager.dataIsOk();
    }

    @Override
    public void onVideoItemClick(int position) {
        RecFunctionManager.getInstance().recordUseFunction(position);
    }

    @Override
    public void reportBtnEvent(String icId, String sourceName, boolean isRecentlyWatch) {
        reportBtnEventWithColumn(icId, sourceName, "98108", isRecentlyWatch);
    }

    public void reportBtnEventWithColumn(String icId, String sourceName, String pageType, boolean isRecentlyWatch) {
        // Recently watched entries report column type 9900 in place of the type code.
        String columnType = isRecentlyWatch ? "9900" : getTypeCode();
        // Nothing is reported unless both the series and data managers exist.
        if (mSeriesManager != null && mDataManager != null) {
            VodLogReportUtils.reportButtonWithColumnId_203000(Product.VOD,
                    columnType,
                    icId,
                    pageType,
                    getProgramId(),
                    sourceName,
                    getTypeCode(),
                    getProgramId(),
                    getPreviousRecInfo(),
                    "",
                    mDataManager.getBackgroundUrl());
        }
    }

    /**
     * Returns an empty string when the view or its play info is missing; callers compare and
     * report with it, and refreshXDRState treats it as a program id like any other.
     */
    private String getProgramId() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getPlayInfo() != null) {
            return videoView.getPlayInfo().getProgramId();
        }
        LogUtil.i(TAG, "videoView is null or playinfo is null");
        return "";
    }

    @Override
    public void dismissMenu() {
        hideView();
    }

    @Override
    public void onDestroy() {
        // Runs first, while the player container is still set, because the XDR support check
        // builds its data from the container. With state 0 it only refreshes supportNewXDRSolution
        // and never resets XDR.
        refreshXDRState(0);
        mPlayerContainer = null;
        mSeriesManager = null;
        hideView();
        mActivity = null;
        mDialog = null;

        // The shared static volume values go back to their defaults, so the next page does not
        // inherit this page's levels.
        PlayerManager.sVideoVoiceProgress = 100;
        PlayerManager.sSecondVoiceProgress = 0;

        if (mHandler != null) {
            // Dropping all callbacks cancels a pending auto-dismiss, the delayed list request and
            // any delayed broadcast, so none of them run after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mDismissRunnable != null) {
            mDismissRunnable = null;
        }

        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            // Unregistered before the base class finishes destruction, so other components stop
            // getting this instance from the service manager.
            serviceManager.unregisterService(IBottomDialogService.class);
        }

        super.onDestroy();
    }

    @Override
    public void onLanguageSwitched(LanguageInfo info) {
        PlayerManager playerManager = getPlayerManager();
        if (playerManager != null) {
            playerManager.updateLanguage(info);
            LogUtil.i(TAG, "onLanguageSwitched LanguageInfo:", info);
        } else {
            LogUtil.i(TAG, "onLanguageSwitched error");
        }
    }

    @Override
    public void updateSpeed(int speed) {
        PlayerManager playerManager = getPlayerManager();
        if (playerManager != null) {
            playerManager.updateSpeed(speed);
            LogUtil.i(TAG, "updateSpeed speed:", speed);
        } else {
            LogUtil.i(TAG, "updateSpeed error");
        }
    }

    @Override
    public void menuItemDisplaySizeClick(Config.DisplaySize size) {
        RecFunctionManager.getInstance().recordUseFunction(114);
        // The display size changes only when a container exists; the blank view service is then
        // given the same size so its overlay matches the video frame.
        if (mPlayerContainer != null) {
            mPlayerContainer.changeDisplaySize(size);

            DetailServiceManager serviceManager = getServiceManager();
            if (serviceManager != null) {
                //通知会员提示视图，与视频容器同步
                IPlayerBlankViewService vipTipService = serviceManager.getService(IPlayerBlankViewService.class);
                if (vipTipService != null) {
                    vipTipService.menuItemDisplaySizeClick(size);
                } else {
                    LogUtil.e(TAG, "onJumpToVip() vipTipService is NULL");
                }
            }
        }
    }

    @Override
    public void menuItemPlayCropClick(Config.PlayCrop playCrop) {
        if (mPlayerContainer != null) {
            mPlayerContainer.changePlayCrop(playCrop);
        }
        RecFunctionManager.getInstance().recordUseFunction(116);
    }

    @Override
    public void menuItemResolutionClick(String definition) {
        // Changing resolution, picture mode or audio mode clears the speed-changed flag.
        mChangeSpeed = false;
        RecFunctionManager.getInstance().recordUseFunction(108);
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IPlayerResolutionService resolutionService = serviceManager.getService(IPlayerResolutionService.class);
            if (resolutionService != null) {
                resolutionService.changeResolution(definition);
            }
        }

    }

    /**
     * 接力服务遥控点击
     */
    @Override
    public void menuItemRelayServiceClick() {
        super.menuItemRelayServiceClick();
        RecFunctionManager.getInstance().recordUseFunction(1004);
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IRelayService service = serviceManager.getService(IRelayService.class);
            if (service != null) {
                // The relay is started with an empty id; when the result says playback should not
                // continue, the detail screen is closed.
                service.startRelay("", false, (bindSuccess, continuePlay, extra) -> {
                    LogUtil.i(TAG, "startRelayService getRelayResult() bindSuccess:",
                            bindSuccess, " continuePlay:", continuePlay, "extra:", extra);
                    if (!continuePlay) { // 不继续播放时退出界面
                        finishUI();
                    }
                });
            }
        }
    }

    @Override
    public void notSupportSkipHeader() {
        JuToast.showToast(ResourceUtils.getContext(), ResourceUtils.getString(R.string.vod_imp_play_cannot_skip), 2000);
    }

    @Override
    public void updateCollectStatus(boolean status) {
        RecFunctionManager.getInstance().recordUseFunction(112);
        // The local favourite flag is updated only under the logged-in status VodLoginUtils
        // checks. The account service collect call is made either way, with empty arguments and no
        // callback.
        if (VodLoginUtils.isHiLoginStatus()) {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null && videoView.getVideoInfo() != null) {
                videoView.getVideoInfo().setFavorite(status);
            }
        }
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IAccountService accountService = serviceManager.getService(IAccountService.class);
            if (accountService != null) {
                accountService.startCollect("", "", null);
            }
        }
    }

    @Override
    public void menuItemClickShare() {
        RecFunctionManager.getInstance().recordUseFunction(999);
    }

    @Override
    public void dismissMenuDelay() {
        // Restarts the five-second timer only while the menu is shown, so user actions in the menu
        // keep it open.
        if (isViewShow()) {
            mHandler.removeCallbacks(mDismissRunnable);
            mHandler.postDelayed(mDismissRunnable, 5000L);
        }
    }

    @Override
    public void menuItemLanguagelick(LanguageInfo language) {
        // Buffering is shown and the language switched only when the container accepts the
        // language; the function use is recorded either way.
        if (mPlayerContainer != null && mPlayerContainer.canchengeLanguage(language)) {
            showBuffer();
            mPlayerContainer.menuItemLanguagelick(language);
        }
        RecFunctionManager.getInstance().recordUseFunction(990);
    }

    @Override
    public void onJustSeeHimClick(StarInfoPosition starInfo, String id, int seeHimType) {
        RecFunctionManager.getInstance().recordUseFunction(seeHimType);
        // The star choice is applied with the seek bar shown, and the report below is sent even
        // when the star info is null.
        menuItemJustSeeHimClick(starInfo, true);
        String curPageId = "", objectType, objectId;
        if (getVideoView() != null) {
            BasePlayInfo playInfo = getVideoView().getVideoInfo();
            curPageId = BottomReportUtil.getCurPageId(playInfo);
        }
        // Type 139 reports object type 15008 with the star's id, or an empty id without star info;
        // any other type reports 9900 with the given id.
        if (seeHimType == 139) {
            LogUtil.i(TAG, "onJustSeeHimClick() isHisenseJustSeeHim");
            objectType = "15008";
            objectId = starInfo != null ? starInfo.getID() : "";
        } else {
            LogUtil.i(TAG, "onJustSeeHimClick() is not HisenseJustSeeHim");
            objectType = "9900";
            objectId = id;
        }
        LogUtil.i(TAG, "onJustSeeHimClick() curPageId = ", curPageId,
                ", objectType = ", objectType,
                ", objectId = ", objectId,
                ", text = ", id);

        VodLogReportUtils.reportButtonWithColumnId_203000(Product.VOD,
                objectType,
                objectId,
                "98108",
                curPageId,
                ResourceUtils.getString(R.string.vod_imp_just_see_him),
                getTypeCode(),
                getProgramId(),
                getPreviousRecInfo(),
                "",
                null);
    }

    @Override
    public void menuItemSpeedClick(int speed) {
        if (mPlayerContainer != null) {
            mPlayerContainer.menuItemSpeedClick(speed);
            // The speed flag and usage record change only when a container exists to take the
            // speed.
            mChangeSpeed = true;
            RecFunctionManager.getInstance().recordUseFunction(992);
        }
    }

    @Override
    public void menuItemDolbyPicClick(PlaySetInfo info) {
        // The flag is cleared and the use recorded before the null check, so a null info still
        // counts as a click.
        mChangeSpeed = false;
        //记录功能使用
        RecFunctionManager.getInstance().recordUseFunction(993);
        if (info == null) {
            return;
        }
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IDolbyResolutionService dolbyResolutionService = serviceManager.getService(IDolbyResolutionService.class);
            if (dolbyResolutionService != null) {
                dolbyResolutionService.changeToDolbyPic(info);
            }
        }
    }

    @Override
    public void menuItemDolbyAudioClick(PlaySetInfo info) {
        mChangeSpeed = false;
        // 记录功能使用
        RecFunctionManager.getInstance().recordUseFunction(994);
        if (info == null) {
            return;
        }
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IDolbyResolutionService dolbyResolutionService = serviceManager.getService(IDolbyResolutionService.class);
            if (dolbyResolutionService != null) {
                dolbyResolutionService.changeToDolbyAudio(info);
            }
        }
    }

    @Override
    public void jumpToPay() {
        dismissMenu();
    }

    @Override
    public void onSeriesClick(int episode) {
        dismissMenu();
    }

    @Override
    public void menuItemTusouClick(StatusManager.PlaySetStatus tuSouStatus) {
        RecFunctionManager.getInstance().recordUseFunction(116);
        // A null status sends nothing; otherwise the broadcast is sent 500 ms later from the
        // handler.
        if (tuSouStatus != null) {
            //延时发送广播
            mHandler.postDelayed(() -> {
                VodUtils.sendbroadcast(mContext, tuSouStatus);
            }, 500);
        }
    }

    @Override
    public void menuItemWeiboShareClick() {
        RecFunctionManager.getInstance().recordUseFunction(999);
        JumpBuilder builder = new JumpBuilder(mContext, "com.ju.extension.ui.vod.weiboshare.WeiboShareActivity");
        String sourceId = "";
        String videoId = "";
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo specialInfo = videoView.getPlayInfo();
            // Source id and program id are filled only for KuranPlayInfo playback; other play info
            // and a missing view send empty strings.
            if (specialInfo instanceof KuranPlayInfo) {
                KuranPlayInfo kuranPlayInfo = (KuranPlayInfo) videoView.getPlayInfo();
                sourceId = kuranPlayInfo.getmRefVideoSourceId();
                videoId = kuranPlayInfo.getProgramId();
            } else {
                LogUtil.i(TAG, "menuItemWeiboShareClick kuranPlayInfo is null");
            }
        } else {
            LogUtil.i(TAG, "menuItemWeiboShareClick videoView is null");
        }
        builder.putExtra("JU_ACTIVITY_STRING_PARAMETER", sourceId);
        builder.putExtra("MEDIA_ID_PARAMS", videoId);
        builder.toJump();
    }

    @Override
    public void menuItemXDRClick(boolean isOpen) {
        boolean systemXdrFlag = getXDRState();
        RecFunctionManager.getInstance().recordUseFunction(1001);
        LogUtil.i(TAG, "menuItemXDRClick xdrOpen: ", isOpen, ", systemXdrFlag: ", systemXdrFlag);
        // Asking for the state already in effect only shows an already-on or already-off toast. A
        // change calls setXDRState with tips on.
        if (isOpen == systemXdrFlag) {
            String tip = isOpen ? ResourceUtils.getString(R.string.vod_imp_already_open_xdr) : ResourceUtils.getString(R.string.vod_imp_already_close_xdr);
            JuToast.showToast(mContext, tip, 2000);
        } else {
            setXDRState(isOpen, true);
        }
    }

    @Override
    public boolean menuItemPlayLoopClick(boolean isOpenLoop) {
        PlayerVideoView videoView = getVideoView();
        // Preview content cannot loop: opening is refused with a toast and the stored status
        // becomes false. Otherwise the requested state is stored and returned.
        if (videoView != null && videoView.isPreview() && isOpenLoop) {
            JuToast.showToast(mContext, ResourceUtils.getString(R.string.vod_imp_play_not_support_loop), 2000);
            isOpenLoop = false;
        } else {
            if (isOpenLoop) {
                ToastHelper.makeText(mContext, ResourceUtils.getString(R.string.vod_imp_play_open_loop), 2000).show();
            } else {
                ToastHelper.makeText(mContext, ResourceUtils.getString(R.string.vod_imp_play_close_loop), 2000).show();
            }
        }
        if (mSeriesManager != null) {
            mSeriesManager.setLoopStatus(isOpenLoop);
        }
        RecFunctionManager.getInstance().recordUseFunction(111);
        return isOpenLoop;
    }

    /**
     * The series manager holds the loop status when present; otherwise the base class answers.
     */
    @Override
    public boolean getLoopStatus(BasePlayInfo info) {
        //获取循环状态
        if (mSeriesManager != null) {
            return mSeriesManager.getLoopStatus(info);
        }
        return super.getLoopStatus(info);
    }

    /**
     * 切换只看TA的明星
     *
     * @param info
     */
    @Override
    public void onStarInfoSwitched(StarInfoPosition info) {
        menuItemJustSeeHimClick(info, false);
    }

    private void menuItemJustSeeHimClick(StarInfoPosition info, boolean isShowSeekbar) {
        LogUtil.i(TAG, "menuItemJustSeeHimClick--", info);
        ISeekBarService seekBarService = getSeekBarService();
        PlayerVideoView videoView = getVideoView();
        // Does nothing unless the view, the seek bar service and the star info all exist. The
        // chosen star is also stored in the play info so it stays with the playing video.
        if (videoView != null && seekBarService != null && info != null) {
            videoView.setCurrentStarPositionInfo(info);

            // The id "see_all" clears the filter and the seek bar markers, with duration 0; any
            // other id filters on that star and passes the full duration to place its markers.
            if (TextUtils.equals(info.getID(), "see_all")) {
                videoView.cancelJustCareStar();
                seekBarService.setStarSeekInfo(null, 0);
                showSeekbarView(isShowSeekbar, seekBarService);
            } else {
                videoView.setJustCareStar(info.getID());
                seekBarService.setStarSeekInfo(info, videoView.getDuration());
                showSeekbarView(isShowSeekbar, seekBarService);
            }
            //记录当前选中的明星
            if (videoView.getPlayInfo() != null) {
                videoView.getPlayInfo().setCurrentStarPositions(info);
            }
        }
    }

    private void showSeekbarView(boolean isShowSeekbar, ISeekBarService seekBarService) {
        if (isShowSeekbar) {
            seekBarService.showView(true);
        }
    }

    private ISeekBarService getSeekBarService() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            return serviceManager.getService(ISeekBarService.class);
        }
        return null;
    }

    private IVodBigScreenModeService getVodBigScreenModeService() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            return serviceManager.getService(IVodBigScreenModeService.class);
        }
        return null;
    }

    @Override
    public List<Integer> getBottomTabIds() {
        // The off-screen menu is built once and then reconfigured on each call, so its tabs match
        // the current language list and data info.
        if (null == mDialog) {
            mDialog = new PlayerMenuView(mContext);
            mDialog.init(new PlayerMenuView.ParamBuilder().setNeedExposure(true).build());
        }
        setLanguage(mDialog);
        mDialog.setTypeCode(getTypeCode());
        mDialog.setVodOnlyListener(this);
        mDialog.setPresenter(this, this, getScreenFullDataInfo(), true, getProductCode());
        List<Integer> function_field = new ArrayList<>();
        List<Long> realFunction = mDialog.getBottomIds();
        // Bottom ids are converted from Long to int; when the menu reports no ids the list starts
        // empty.
        if (realFunction != null && realFunction.size() != 0) {
            function_field.clear();
            for (Long field : realFunction) {
                function_field.add(field.intValue());
            }

        }
        // The playlist tab 110 and the recommendation tab 103 are appended after the bottom ids
        // when the menu has those tabs.
        if (mDialog.isHasPlaylistTab()) {
            function_field.add(110);
        }
        if (mDialog.isHasRelatedRecommendTab()) {
            function_field.add(103);
        }
        LogUtil.d(TAG, "getBottomIds supportFunction:", function_field);
        return function_field;
    }

    @Override
    public void onVoiceChangeSpeed(int speed) {
        menuItemSpeedClick(speed);
    }

    @Override
    public void showScreenBottomView(boolean isShowKeyEvent, int filed) {
        showScreenBottomView(isShowKeyEvent, filed, null);
    }

    @Override
    public Activity getActivity() {
        // Cached only when the manager's context is an Activity; otherwise this returns null and
        // onLoadDetailDataResult skips its requests.
        if (mActivity == null && mManager != null && mManager.getContext() instanceof Activity) {
            mActivity = (Activity) mManager.getContext();
        }
        return mActivity;
    }

    @Override
    public boolean isDetailMovieType() {
        boolean isMovie = false;
        VideoDetailDataManager videoDetailDataManager = mDataManager;
        if (videoDetailDataManager != null) {
            int categoryId = videoDetailDataManager.getCategoryId();
            // Category 0 asks the play info for its content type; without a view or info it falls
            // through to mapping category 0 like any other.
            if (categoryId == 0) {
                PlayerVideoView videoView = getVideoView();
                if (videoView != null && videoView.getVideoInfo() != null) {
                    return "movie".equals(videoView.getVideoInfo().getContentType());
                }
            }
            isMovie = "movie".equals(ContentDetailUtils.getVODContentTypeByCategoryID(categoryId));
        }
        return isMovie;
    }

    /**
     * True only when the detail data is valid and the content is either a series view or in a
     * variety category.
     */
    @Override
    public boolean isSeries() {
        return mDataManager != null && mDataManager.dataIsOk() && (mDataManager.isSeriesView() || PlayBottomUtils.isVarietyCategory(mDataManager.getCategoryId()));
    }

    @Override
    public boolean isViewShow() {
        return mViewManager != null && mViewManager.isViewShown(this, IPlayerMenuView.class);
    }

    @Override
    public long getBottomDialogShowTime() {
        return mExposureCreateTime;
    }

    /**
     * These accessors read and write the static PlayerManager values, so every holder of those
     * fields sees the same levels.
     */
    @Override
    public int getSecondVoiceProgress() {
        return PlayerManager.sSecondVoiceProgress;
    }

    @Override
    public void setSecondVoiceProgress(int progress) {
        PlayerManager.sSecondVoiceProgress = progress;
    }

    @Override
    public int getVoiceProgress() {
        return PlayerManager.sVideoVoiceProgress;
    }

    @Override
    public void setVoiceProgress(int progress) {
        PlayerManager.sVideoVoiceProgress = progress;
    }

    @Override
    public void fitnessVideoVoiceChange(int type, float value) {
        LogUtil.i(TAG, "fitnessVideoVoiceChange type: ", type, ", value： ", value);

        // Type 3 and type 1 send a volume broadcast to separate actions, type 2 sets the player
        // volume directly, and any other type is ignored.
        if (type == 3) {//运动
            Intent mIntent = new Intent();
            mIntent.putExtra("volume", value);
            mIntent.setAction("com.ju.sport.action.SET_VOLUME");
            if (mContext != null) {
                mContext.sendBroadcast(mIntent);
            }
        } else if (type == 1) {//健身
            Intent mIntent = new Intent();
            mIntent.putExtra("volume", value);
            mIntent.setAction("com.ju.fitness.action.SET_VOLUME");
            if (mContext != null) {
                mContext.sendBroadcast(mIntent);
            }
        } else if (type == 2) {//播放器
            if (getVideoView() != null) {
                getVideoView().setVolume(value);
            }
        }
    }

    @Override
    public void showZestIntroduce() {
        dismissMenu();
        DetailServiceManager manager = getServiceManager();
        if (manager != null) {
            TencentZestDialogService service = manager.getService(TencentZestDialogService.class);
            if (service != null) {
                service.showDialog();
            }
        }
    }

    /**
     * The bubble text is refreshed only while the menu reports it is showing.
     */
    @Override
    public void updateBubbleText() {
        PlayerMenuView playerMenu = getPlayerMenu();
        if (playerMenu != null && playerMenu.isShowing()) {
            playerMenu.updateBubbleText();
        }
    }

    @Override
    public boolean getSpeedChangeStatus() {
        return mChangeSpeed;
    }

    @Override
    public boolean isSupportDetailMovieType() {
        return true;
    }

    @Override
    public void playSelectVideo(VodContentDetailResp.VideoSourceItem item, int realIndex) {
    }

    /**
     * True only for a non-single detail with a banner image that is not a mini short video; a null
     * or empty picture URL hides the VIP tab.
     */
    @Override
    public boolean needShowVipTab() {
        String picUrl = getPicUrl();
        return !isSingleDetail()
                && !TextUtils.isEmpty(picUrl)
                && mDataManager != null
                && !mDataManager.isMiniShortVideo();
    }

    @Override
    public boolean isNeedPayCurVideo() {
        VodContentDetailResp.VideoSourceItem playingWatchItem = getPlayingWatchItem();
        // False for items that are not multi-pay; otherwise true while that item is not bought.
        if (!ContentDetailUtils.isMultiPayVideo(playingWatchItem)) {
            return false;
        }
        return !isBuyedResource(playingWatchItem);
    }

    @Override
    public boolean isBought() {
        return mDataManager != null && mDataManager.isDetailBuyed();
    }

    @Override
    public String getPicUrl() {
        if (mDataManager != null) {
            VipPayDataInfo vipPayDataInfo = mDataManager.getVipPayDataInfo();
            if (vipPayDataInfo != null) {
                LogUtil.d(TAG, "getPicUrl: playBannerImg=", vipPayDataInfo.playBannerImg);
                return vipPayDataInfo.playBannerImg;
            }
        }
        return null;
    }

    /**
     * Returns null without a data manager; otherwise the bubble parameters are wrapped with zero
     * and empty extras.
     */
    @Override
    public String getBubbleTypeCommonParam() {
        String payCommonParams = null;
        if (mDataManager != null) {
            String bubbleCommonParams = mDataManager.getBubbleTypeCommonParam();
            payCommonParams = mDataManager.getPayCommonParams(bubbleCommonParams,
                    0, "", "");
        }
        return payCommonParams;
    }

    @Override
    public String getBubbleContent() {
        if (mDataManager != null) {
            return mDataManager.getBottomBubbleContent();
        }
        return null;
    }

    @Override
    public boolean isShowFitnessDataButton() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IFitnessService fService = serviceManager.getService(IFitnessService.class);
            if (fService != null) {
                return fService.isShowFitnessDataButton();
            }
        }
        return false;
    }

    @Override
    public void openFitnessData(boolean openFitness) {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IFitnessService fService = serviceManager.getService(IFitnessService.class);
            if (fService != null) {
                fService.openFitnessData(openFitness);
            }
        }
    }

    /**
     * 大屏模式开关
     */
    @Override
    public void onBigScreenModeClick(String status) {
        // The status text is compared with the open and close strings; any text other than the
        // open string gives 0, so an unknown value turns big-screen mode off.
        RecFunctionManager.getInstance().recordUseFunction(1009);
        LogUtil.d(TAG, "onBigScreenModeClick: ", status);
        int valueStatus = 0;
        String openText = ResourceUtils.getString(R.string.vod_imp_big_screen_mode_open);
        String closeText = ResourceUtils.getString(R.string.vod_imp_big_screen_mode_close);
        if (TextUtils.equals(status, openText)) {
            valueStatus = 1;
        } else if (TextUtils.equals(status, closeText)) {
            valueStatus = 0;
        }
        IVodBigScreenModeService vodBigScreenModeService = getVodBigScreenModeService();
        if (vodBigScreenModeService != null) {
            // The service and the global setting are both updated only when the service exists;
            // the setting is skipped without a context.
            vodBigScreenModeService.setBigScreenMode(valueStatus != 0, true);
            if (mContext != null) {
                Settings.Global.putInt(mContext.getContentResolver(), "big_screen_mode", valueStatus);
            }
        }
    }

    //播放器底浮层vip点击
    @Override
    public void jumpToPay(boolean isClickBg, View view) {
        // Nothing happens unless both the service manager and the data manager exist.
        DetailServiceManager centerManager = getServiceManager();
        if (centerManager != null && mDataManager != null) {
            // 1.埋点元素
            String commonParam;
            String bubbleType;
            // The banner background and the VIP button report different element names; the column
            // text depends on whether the detail is already bought.
            if (isClickBg) {
                commonParam = "播放器浮层banner图";
                bubbleType = "vippay_player_banner_ele";
            } else {
                commonParam = "播放器浮层VIP按钮";
                bubbleType = "bfsxjfcktvipan_ele";
            }
            String columnId = isBought() ? "续费VIP" : "开通VIP";
            LogElementBean elementBean = new LogElementBean("VIP", view, bubbleType);
            String bubbleCommonParam = mDataManager.getBubbleTypeCommonParam();
            String commonParams = mDataManager.getPayCommonParams(bubbleCommonParam,
                    0, "", "");
            elementBean.setCommonParam(commonParams);
            elementBean.setCurPageType("98108");
            elementBean.setColumnId(columnId);
            // 2.吊起支付
            IPayService mPayService = centerManager.getService(IPayService.class);
            String videoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);
            LogUtil.d(TAG, "2410 jumpToPay videoId: ", videoId);
            if (mPayService != null) {
                // The pay entry parameters carry the click label and the playing video id, so the
                // payment report points to the video being watched.
                String fromAction = mDataManager.getPayEntryParams(commonParam, true, videoId);
                mPayService.updatePayReportExtra(commonParam, false);
                elementBean.setVideoId(videoId);
                mPayService.startPay(false, fromAction, elementBean, false);
            }
            // The click report is sent even when no pay service exists.
            ILogService logService = centerManager.getService(ILogService.class);
            if (logService != null) {
                logService.vodDetailClickReportWithBubbleType(commonParam, elementBean, videoId);
            }
        }
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage voiceMessage, Handler handler) {
        DetailServiceManager centerManager = getServiceManager();
        if (centerManager != null) {
            IVoiceService voiceService = centerManager.getService(IVoiceService.class);
            if (voiceService != null) {
                // The menu is hidden after the voice service answers, whether or not it handled
                // the message; without a voice service this returns false and the menu stays.
                boolean isHandleVoice = voiceService.respondPlayOptionAction(voiceMessage, handler);
                // 执行语音操作后隐藏底浮层
                hideView();
                return isHandleVoice;
            }
        }
        return false;
    }

    @Override
    public boolean isSupportSeries() {
        return true;
    }

    @Override
    public boolean isFavoriteHandler() {
        return true;
    }

    @Override
    public boolean isLoopStatusHandler() {
        return true;
    }

    @Override
    public String getContentDetailType() {
        return "1001";
    }
}
