/*
 * Shows a post-play short-review dialog near the end of a video and exposes its state to other
 * components through IBroadcastDialogService. onVideoPreparing decides whether the current episode
 * qualifies and triggers a one-time data load. onPositionChange then checks on each tick whether
 * playback has entered the popup window before the end. To show, it first asks the view manager to
 * show an IDialogView placeholder, and only if that is accepted does it open a BroadcastDialog.
 * The dialog's dismiss listener resumes playback and removes the placeholder, and onViewDismissed
 * closes the dialog when the placeholder is taken down.
 */
package com.ju.vod.component.broadcast;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.utils.CollectionUtils;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.dialog.IDialogView;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IBroadcastDialogService;
import com.ju.vod.service.IDetailDataService;
import com.ju.vod.view.IPlayerComponentView;
import com.ju.vod.view.IViewManager;

import java.util.List;

public class BroadcastComponent extends VideoDetailBaseComponent implements IBroadcastDialogService {
    private static final String TAG = "BroadcastComponent";
    /**
     * broadcast数据
     */
    private VideoSeriesManager mVideoSeriesManager;
    /**
     * 详情数据
     */
    private VideoDetailDataManager mVideoDetailManager;
    /**
     * 弹窗窗口
     */
    private BroadcastDialog mDialog;

    /**
     * 是否加载了broadcast数据
     */
    private boolean isDataLoad;

    /**
     * view 管理器
     */
    private IViewManager mViewManager;

    /**
     * 是否配置支持剧前剧后短评
     */
    private boolean isSupportBroadcast;
    /**
     * activity是否stop
     */
    private boolean isStop;
    /**
     * 是否正在显示dialog
     */
    private boolean isDialogShow;
    /**
     * Id of the last video seen by beforeVideoPlay, used to tell a new video from a replay of the
     * same one.
     */
    private String mLastVideoId;

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            // Registered here and removed again in onDestroy, so other components can query
            // isViewShow, couldShowView and similar only while this component is alive.
            serviceManager.registerService(IBroadcastDialogService.class, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            // These references may stay null if the manager or context is missing;
            // loadBroadcastData fetches the series manager again lazily for that case.
            mViewManager = mManager.getViewManager();
            IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
            if (videoDetailContext != null) {
                mVideoDetailManager = videoDetailContext.getVideoDetailDataManager();
                mVideoSeriesManager = videoDetailContext.getVideoSeriesManager();
            }
        }
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo){
        super.beforeVideoPlay(playInfo);
        LogUtil.d(TAG, "beforeVideoPlay");
        // Support is switched on here for every play; onVideoPreparing can switch it off for
        // sources or episodes that do not qualify.
        isSupportBroadcast = true;
        if (playInfo != null){
            String videoId = playInfo.getmVideoId();
            // isDialogShow is cleared only when the video id differs, so a given video shows the
            // dialog at most once until a different video plays.
            if (!TextUtils.equals(videoId, mLastVideoId)){//视频切换 要清状态
                isDialogShow = false;
                LogUtil.d(TAG, "beforeVideoPlay video change reset status");
            }
            mLastVideoId = videoId;
        }
    }

    @Override
    public void onPositionChange(int position, int duration) {
        super.onPositionChange(position, duration);
        checkBroadcast(position, duration);
    }

    /**
     * 展示broadcast
     *
     * @param position 当前播放位置
     * @param duration 视频时长
     */
    private void checkBroadcast(int position, int duration) {
        PlayerVideoView videoView = getVideoView();
        // The end defaults to the full duration; in SKIP crop mode with a positive tailer time it
        // moves to the tailer time instead, so the popup is timed against where playback stops.
        int endPosition = duration;
        if (videoView != null
                && videoView.getPlayCrop() == Config.PlayCrop.SKIP) {

            BasePlayInfo playInfo = videoView.getPlayInfo();
            if (playInfo != null && playInfo.getTailerTime() > 0) {
                endPosition = playInfo.getTailerTime();
            }
        }
        // While the placeholder is shown nothing new is opened; instead playback is paused within
        // 3000 ms of the end, e.g. endPosition 100000 and position 97500 leaves 2500 and pauses,
        // so the video does not finish under the dialog.
        if (isViewShow()){
            //broadcast 展示中 距结束不足3s时暂停播放
            if (endPosition - position <= 3000 && videoView != null){
                videoView.pause();
            }
            return;
        }
        if (!isSupportBroadcast){
            LogUtil.d(TAG, "checkBroadcast  not support");
            return;
        }
        if (isDialogShow){
            LogUtil.d(TAG, "checkBroadcast  dialog has been shown");
            return;
        }
        List<ColumnShowBean> dataList = getBroadcastData();
        if (!CollectionUtils.isNotEmpty(dataList)) {
            LogUtil.d(TAG, "checkBroadcast  empty data");
            return;
        }
        // Popup time is in seconds and falls back to 10 when the detail manager is missing;
        // position and endPosition are compared in milliseconds.
        int popupTime = 10;
        if (mVideoDetailManager != null) {
            popupTime = mVideoDetailManager.getAfterPlayPopUpTime();
        }
        LogUtil.d(TAG, "checkBroadcast popupTime  = ", popupTime, " endPosition = ", endPosition, " position = ", position, " duration = ", duration);
        // Example: endPosition 3600000 and popupTime 10 open the window at 3590000; since 10 > 5
        // the cutoff becomes 3595000, so a position of 3596000 is skipped. With popupTime of 5 or
        // less there is no cutoff.
        if (position >= endPosition - popupTime * 1000) {
            if (popupTime > 5){//剩余展示时间不足5s 不再展示
                endPosition -= 5000;
                if (position > endPosition){
                    LogUtil.e(TAG,"checkBroadcast 剩余时间不足5s");
                    return;
                }
            }
            LogUtil.i(TAG, "checkBroadcast  showDialog");
            showBroadcast(dataList);
        }
    }

    private List<ColumnShowBean> getBroadcastData() {
        if (mVideoSeriesManager != null) {
            return mVideoSeriesManager.getBroadcastData();
        }
        return null;
    }

    private void showBroadcast(List<ColumnShowBean> data) {
        boolean result = false;
        String discardReason = null;
        // The caller already filtered empty lists; this guard keeps the method from reaching
        // data.get(0) with no data.
        if (data != null && !data.isEmpty()){
            discardReason = checkOtherDialog();
            // The placeholder is requested only when no other dialog or stopped activity blocks
            // it; if getView returns null, result stays false and the log shows a null reason.
            if (mViewManager != null && TextUtils.isEmpty(discardReason)) {
                IDialogView dialogView = mViewManager.getView(this, IDialogView.class);
                if (dialogView != null) {
                    // Type 15 matches the value BroadcastDialogView returns from getViewType.
                    dialogView.setViewType(15);
                    boolean showView = mViewManager.showView(this, IDialogView.class, dialogView);
                    if (!showView) {
                        discardReason = "refused";
                    } else {
                        result = true;
                    }
                }
            }
            if (!result){
                LogUtil.w(TAG,"showBroadcast  view can not show ", discardReason);
                return;
            }
        }else {
            //TODO 没有broadcast数据的情况下 要不要遮盖住底部view
            return;
        }

        // Only the first column's tiles are bound to the dialog.
        ColumnShowBean showBean = data.get(0);
        mDialog = new BroadcastDialog(mManager.getContext());
        mDialog.bindData(getResp(), showBean.getTiles(), isFullScreen());
        setDialogListener();
        mDialog.safeShow();
        // Set even if the dialog fails to show, so the same video does not retry.
        isDialogShow = true;
        //防止自动pause时视频已经结束造成view一直不消失
        if (!mDialog.isShowing()){
            hideBroadCastView();
        }
    }

    /**
     * Returns a reason string when something blocks the popup, or null when it may show. Checks
     * run in order: a pay dialog (paying and started from a dialog), the login dialog, the rank
     * dialog, then the stopped activity.
     */
    private String checkOtherDialog() {
        DetailPlayStatusInfo statusInfo = getPlayStatusInfo();
        if (statusInfo != null) {
            if (statusInfo.isPaying && statusInfo.isPayFromDialog) {
                return "pay dialog show";
            } else if (statusInfo.isLogin) {
                return "login dialog show";
            }
        }
        DetailServiceManager serviceManager = mVideoDetailContext.getServiceManager();
        if (serviceManager != null) {
            IDetailDataService service = serviceManager.getService(IDetailDataService.class);
            if (service != null && service.isRankDialogShow()) {
                return "rank dialog show";
            }
        }
        if(isStop){
            return "activity stop";
        }
        return null;
    }

    @Override
    public boolean isViewShow() {
        if (mViewManager != null) {
            return mViewManager.isViewShown(this, IDialogView.class);
        }
        return false;
    }

    @Override
    public void hideBroadCastView() {
        if (mViewManager != null) {
            mViewManager.dismissView(this, IDialogView.class);
        }
    }

    @Override
    public boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public boolean couldShowView() {
        return isSupportBroadcast && CollectionUtils.isNotEmpty(getBroadcastData());
    }

    @Override
    public void onViewDismissed(Class viewClass, IPlayerComponentView view, boolean isShown) {
        if (viewClass != null && viewClass.equals(IDialogView.class)) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.safeDismiss();
            }
        }
    }

    @Override
    public void onViewCanBeShown(Class viewClass) {
        if (viewClass != null && viewClass.equals(IDialogView.class)) {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null) {
                checkBroadcast(videoView.getCurrentPosition(), videoView.getDuration());
            }
        }
    }

    @Override
    public void onVideoPreparing(BasePlayInfo playInfo) {
        super.onVideoPreparing(playInfo);
        LogUtil.d(TAG, " onVideoPreparing  ");
        if (mVideoSeriesManager != null) {
            VodContentDetailResp.VideoSourceItem sourceItem = mVideoSeriesManager.getLastWatchItem();
            // A source item whose supportPostBroadcast is not 1 disables the popup and returns
            // before the data load.
            if (sourceItem != null && sourceItem.supportPostBroadcast != 1) {
                isSupportBroadcast = false;
                LogUtil.w(TAG, " onVideoPreparing  broadcast not support");
                return;
            }
        }
        VodContentDetailResp resp = getResp();
        if (resp != null) {
            boolean canShowBroadCastView = showBroadCastView(resp.sort, resp.video_total,
                    getPlayerVideoInfo() == null ? 0 : getPlayerVideoInfo().getEpisodeIndex(), resp.category_id);
            if (canShowBroadCastView) {
                LogUtil.d(TAG, " canShowBroadCastView  ", resp.title);
                isSupportBroadcast = true;
            } else {
                isSupportBroadcast = false;
            }
        }

        // isDataLoad keeps the request to one per component; it is set only when a request is
        // actually issued.
        if (!isDataLoad) {
            loadBroadcastData();
        }
    }

    /**
     * Fetches the series manager if onStart could not, then asks it to load data for the detail id
     * and product code; with no detail response the flag stays false, so the next preparing call
     * tries again.
     */
    private void loadBroadcastData() {
        LogUtil.i(TAG, " loadBroadcastData");
        if (mVideoSeriesManager == null) {
            IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
            if (videoDetailContext != null) {
                mVideoSeriesManager = videoDetailContext.getVideoSeriesManager();
            }
        }
        if (mVideoSeriesManager != null) {
            VodContentDetailResp resp = getResp();
            if (resp != null) {
                LogUtil.i(TAG, " onLoadDetailDataResult loadBroadcast ");
                isDataLoad = true;
                mVideoSeriesManager.loadBroadcast(resp.id, getProductCode());
            } else {
                LogUtil.w(TAG, " loadBroadcastData VodContentDetailResp is null");
            }
        } else {
            LogUtil.w(TAG, " loadBroadcastData mVideoSeriesManager is null");
        }
    }

    /**
     * 判断是否显示剧后短评
     *
     * @param sort         排序方式 0正序 1逆序
     * @param videoTotal   总集数
     * @param playingIndex 播放集数下标
     * @param categoryId   分类id
     * @return 是否显示
     */
    public boolean showBroadCastView(int sort, int videoTotal, int playingIndex, int categoryId) {
        if (categoryId == 1004 || categoryId == 1008) {
            if (mDataManager != null && mVideoSeriesManager != null) {
                VodContentDetailResp.VideoSourceItem item = mDataManager
                        .getVideoSourceItem(mVideoSeriesManager.getPlayingIndex());
                if (item != null && item.ptype == 0) {
                    LogUtil.i(TAG, "showBroadCastView movie");
                    return true;
                }
            }

        }
        boolean result = false;
        if (videoTotal == 1 || (sort == 0 && playingIndex == videoTotal - 1)    //正序最后一集
                || (sort == 1 && playingIndex == 0)) {  //逆序第一集

            result = true;
        }
        LogUtil.i(TAG, "showBroadCastView sort--", sort, " videoTotal--", videoTotal, " playingIndex--", playingIndex, " return ", result);
        return result;
    }

    /**
     * The show and dismiss listeners form a pair: in full screen, the layout switches to the
     * right-side mode on show and returns to normal full screen on dismiss.
     */
    private void setDialogListener() {
        if (mDialog != null) {
            mDialog.setOnShowListener(dialog -> {
                if (isFullScreen()) {
                    mManager.getVideoDetailContext().changeToFullScreenRight();
                }
            });
            mDialog.setOnDismissListener(dialog -> {
                if (isFullScreen()) {
                    mManager.getVideoDetailContext().resetToFullScreen();
                }
                PlayerVideoView videoView = getVideoView();
                if (videoView != null) {
                    // Restarts playback that checkBroadcast paused near the end while the dialog
                    // was up.
                    if (videoView.isPaused()){
                        videoView.start();
                    }
                }
                // Cleared before hideBroadCastView so a following onViewDismissed finds no dialog
                // to close again.
                mDialog = null;
                hideBroadCastView();
            });
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first, then closes any open dialog before the base class tears down.
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(IBroadcastDialogService.class);
        }
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.safeDismiss();
            }
            mDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop(){
        super.onStop();
        // Stop and pause both set isStop so checkOtherDialog blocks new popups; only
        // onActivityResume clears it.
        isStop = true;
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        isStop = true;
    }

    @Override
    public boolean onActivityResume() {
        isStop = false;
        return super.onActivityResume();
    }
}
