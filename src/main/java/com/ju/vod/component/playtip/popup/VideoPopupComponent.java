/*
 * Shows a promotional video dialog over full-screen playback near the end of a video, and sends
 * clicks to a purchase screen or a content page. While no popup response is held, each playback
 * tick at or past 88% asks VideoPopupLogicModule for the popup configuration. The request callback
 * stores the response, the remaining show budget and the lists of configured ids, then selects the
 * first entry whose id is the playing id or "all". On later ticks, a pending popup is shown once
 * playback reaches 90% with at least 15 s left. Showing needs full screen, normal playback, no
 * pay, login or rank dialog, an active activity, a granted view-manager slot and a poster and
 * title. Each show spends one unit of the budget; switching video re-evaluates the stored response
 * without requesting again.
 */
package com.ju.vod.component.playtip.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.detail.entity.PlayVideoPopupResp;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.view.push.BookedPushDialog;
import com.ju.view.push.IBookedPushCallback;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.dialog.IDialogView;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.service.IDetailDataService;
import com.ju.vod.view.IPlayerComponentView;

import java.util.ArrayList;

/**
 * 视频弹窗组件。
 * <p>
 * 主要内容：
 * 1. 如果播放到某个视频时需要弹窗，那么在播放中到点后，出视频弹窗
 * 2. 点击弹窗进入对应的详情页
 * <p>
 * 请求接口，拿到哪个视频需要弹窗，到点后出弹窗
 */
public class VideoPopupComponent extends VideoDetailBaseComponent implements IVideoPopupService {

    public static final String TAG = "VideoPopupComponent";

    /**
     * 在该播放进度开始请求弹窗接口
     */
    private static final int REQUEST_PERCENT = 88;
    /**
     * 在该播放进度尝试出弹窗
     */
    private static final int SHOW_PERCENT = 90;
    /**
     * 距离播放结束至少剩余该时长（毫秒）才出弹窗
     */
    private static final int LEAD_TIME = 15 * 1000;

    /**
     * 拿到数据后，updatePopupMedia()赋值
     */
    private PlayVideoPopupResp.PopupMedia mCurPopupMedia;

    /**
     * 拿到数据后，updatePopupMedia()赋值
     * 标识当前尚有哪些视频需要弹窗
     * add(), remove()
     */
    private final ArrayList<String> mPopupVideoIds = new ArrayList<>();

    /**
     * 拿到数据后，添加运营配置的所有 videoId，供 couldShowView() 检查
     */
    private final ArrayList<String> mAllPopupIds = new ArrayList<>();

    /**
     * Remaining number of popups allowed. It is set from the response's frequencyControl and
     * decremented on each show; at zero no popup is flagged even when an id matches.
     */
    private int mFrequencyControl;
    /**
     * 当前是否需要显示弹窗视频。靠这货来出弹窗
     */
    private boolean mNeedShowPopupVideo;

    /**
     * 当前正在播放的视频 id
     */
    private String mPlayingVideoId;

    /**
     * 弹窗数据请求的之后，保存最后一次请求的数据
     */
    private PlayVideoPopupResp mPopupResp;
    /**
     * 请求的业务逻辑
     */
    private VideoPopupLogicModule mRequestModule;

    /**
     * Set on stop or pause and cleared on resume; checkOtherDialog treats true as blocking, so no
     * dialog opens while the page is in the background.
     */
    private boolean mActivityStopped;
    /**
     * While true, onPositionChange ignores every tick, so preview playback neither requests data
     * nor shows a popup.
     */
    private boolean isPreview;

    /**
     * Created in onCreateView; the null guards cover calls made before that.
     */
    private VideoPopupLogHelper mLogHelper;

    /**
     * The dialog created by the latest show; the dismiss listener sets it back to null.
     */
    private BookedPushDialog mPushDialog;
    /**
     * 弹窗显示的时候，通过 showPush() 传给 mPushDialog
     */
    private VideoPushedData mDialogShowData;
    /**
     * 弹窗显示时的弹窗配置，点击时使用
     */
    private PlayVideoPopupResp.PopupMedia mDialogPopupMedia;

    @Override
    public void onCreateView(ComponentManager componentManager) {
        super.onCreateView(componentManager);
        // Registering this component under IVideoPopupService lets other components call showView
        // and couldShowView on it.
        mLogHelper = new VideoPopupLogHelper();
        mLogHelper.setDataManager(mDataManager);
        registerComponentService(IVideoPopupService.class, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mActivityStopped = true;
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        mActivityStopped = true;
    }

    @Override
    public boolean onActivityResume() {
        mActivityStopped = false;
        return super.onActivityResume();
    }

    /**
     * 在设置视频信息之前调用
     */
    @Override
    public void beforeSetVideoInfo(BasePlayInfo playInfo, boolean start) {
        // An empty or missing id keeps the previous mPlayingVideoId. A stored response is
        // re-matched with needUpdatePopupIds false, so mAllPopupIds and the remaining budget carry
        // over from the last request.
        super.beforeSetVideoInfo(playInfo, start);
        final String curVideoId = null == playInfo ? null : playInfo.getmVideoId();
        if (!TextUtils.isEmpty(curVideoId)) {
            this.mPlayingVideoId = curVideoId;
            if (mPopupResp != null) {
                mPopupVideoIds.clear();
                updatePopupMedia(mPopupResp, false);
            }
        }
        LogUtil.i(TAG, "beforeSetVideoInfo  curVideoId:", curVideoId, "  mPlayingVideoId = ", mPlayingVideoId);
    }

    @Override
    public void onPreviewStateChanged() {
        super.onPreviewStateChanged();
        final PlayerVideoView videoView = getVideoView();
        isPreview = videoView != null && videoView.isPreview();
        LogUtil.d(TAG, "onPreviewStateChanged isPreview:", isPreview);
    }

    @Override
    public void onPositionChange(int position, int duration) {
        super.onPositionChange(position, duration);
        if (isPreview) {
            return;
        }

        // No response yet: only check whether it is time to request. With a 100,000 ms duration,
        // position 88,000 gives 88 and triggers the request; this repeats on each tick until a
        // non-null response is stored.
        if (mPopupResp == null) {
            int playPercent = (int) (position * 1.0d / getPlayDuration(duration) * 100);
            LogUtil.d(TAG, "onPositionChange prepareRequest, playPercent:", playPercent);
            if (playPercent >= REQUEST_PERCENT) {
                requestVideoPopupData();
            }
            return;
        }
        //请求到数据，需要判断有没有出弹窗的条件
        LogUtil.d(TAG, "onPositionChange  position:", position, "  mNeedShowPopupVideo  = ", mNeedShowPopupVideo, "  mFrequencyControl = ", mFrequencyControl);
        // Data is held: show only when a popup is pending and the position lies inside the show
        // window.
        if (mNeedShowPopupVideo) {
            boolean showPosAttached = isShowPosAttached(position, getPlayDuration(duration));
            LogUtil.d(TAG, "onPositionChange prepareShow, showPosAttached:", showPosAttached);
            if (showPosAttached) {
                showView();
            }
        }
    }

    /**
     * When the episode skips its ending, the tail time replaces the raw duration as the effective
     * end. Example: duration 100,000 and tail time 95,000 make position 85,500 count as 90%. A
     * tail time of -1 falls back to the raw duration.
     */
    private int getPlayDuration(int duration) {
        final BasePlayInfo playInfo = getPlayerVideoInfo();
        if (playInfo == null) {
            return duration;
        }
        //当前视频配置的是跳过片尾，则修正播放时长
        boolean currentEpsSkipTail = playInfo.getPlayCrop() == Config.PlayCrop.SKIP;
        final int detailDuration = currentEpsSkipTail ? playInfo.getTailerTime() : -1;
        return detailDuration == -1 ? duration : detailDuration;
    }

    private boolean canShowPushDialog() {
        //如果当前不是全屏状态，则不展示
        if (!isFullScreen()) {
            return false;
        }
        if (!isPlayNormalStatus()) {
            return false;
        }
        //播放器有其他页面的遮罩
        if (checkOtherDialog()) {
            return false;
        }
        // Side effect: builds the display data from mCurPopupMedia, and showView later hands it to
        // the dialog. A popup without a poster URL or title is never shown.
        mDialogShowData = new VideoPushedData(mCurPopupMedia);
        return !TextUtils.isEmpty(mDialogShowData.getPosterUrl()) && !TextUtils.isEmpty(mDialogShowData.getTitle());
    }

    /**
     * Returns true when another overlay should block the popup: a pay dialog opened from a dialog,
     * a login state, a rank dialog reported by IDetailDataService, or a stopped or paused
     * activity.
     */
    private boolean checkOtherDialog() {
        final DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if (playStatusInfo != null) {
            //付费弹窗
            if (playStatusInfo.isPaying && playStatusInfo.isPayFromDialog) {
                LogUtil.d(TAG, "checkOtherDialog: pay dialog show");
                return true;
            }
            //登录弹窗
            else if (playStatusInfo.isLogin) {
                LogUtil.d(TAG, "checkOtherDialog: login dialog show");
                return true;
            }
        }
        IDetailDataService service = getComponentService(IDetailDataService.class);
        if (null != service && service.isRankDialogShow()) {
            LogUtil.d(TAG, "checkOtherDialog: rank dialog show");
            return true;
        }
        //detail已经stop
        if (mActivityStopped) {
            LogUtil.d(TAG, "checkOtherDialog: activity stop");
            return true;
        }
        return false;
    }

    private void requestVideoPopupData() {
        // The module is created once and reused; its callback writes the results back into this
        // component.
        if (mRequestModule == null) {
            mRequestModule = new VideoPopupLogicModule(getContext());
            mRequestModule.setRequestCallBack(mRequestCallBack);
        }
        String categoryId = "";
        String channelIds = "";
        final VodContentDetailResp resp = getResp();
        if (resp != null) {
            // Concatenating with "" turns the numeric category id into a string; without a detail
            // response both ids stay empty strings.
            categoryId = resp.category_id + "";
            channelIds = resp.child_category_ids;
        }
        if (mRequestModule != null) {
            mRequestModule.requestVideoPopupData(getRespId(), categoryId, channelIds, "detailVideoPush");
        }
    }

    /**
     * 可能会同时存在多个 videoId，例如：["12345", "all"]，且列表中可能有空项
     * 检查 popupMedias 中的 videoId，是否包含 mPlayingVideoId 或 "all"
     * 如果都不包含，则这个视频不需要弹窗。反之则需要处理
     */
    private void updatePopupMedia(PlayVideoPopupResp resp, boolean needUpdatePopupIds) {
        // The flag is cleared first, so an empty or null response leaves no popup pending.
        mNeedShowPopupVideo = false;
        if (resp == null || resp.popupMedias == null || resp.popupMedias.size() <= 0) {
            return;
        }
        PlayVideoPopupResp.PopupMedia popupMedia = null;
        for (PlayVideoPopupResp.PopupMedia popup : resp.popupMedias) {
            if (popup == null) {
                continue;
            }
            // Every non-null entry's id is recorded, including null ids and entries after the
            // first match. Only the first matching entry is kept. Example: ids ["123", "all"]
            // while "456" plays give no match on "123" and a match on "all".
            mPopupVideoIds.add(popup.videoId);
            if (needUpdatePopupIds) {
                mAllPopupIds.add(popup.videoId);
            }
            if (popupMedia != null) {
                continue;
            }
            if (TextUtils.equals(popup.videoId, mPlayingVideoId) || TextUtils.equals(popup.videoId, "all")) {
                popupMedia = popup;
            }
        }
        mCurPopupMedia = popupMedia;
        // A popup is pending only when an entry matched and the budget is above zero.
        mNeedShowPopupVideo = isConfigPopupVideo(popupMedia) && mFrequencyControl > 0;
        LogUtil.d(TAG, "updatePopupMedia mNeedShowPopupVideo:", mNeedShowPopupVideo, "PlayingVideoId:", mPlayingVideoId, "mPopupVideoIds:", mPopupVideoIds, "  mFrequencyControl = ", mFrequencyControl, "  needUpdateIds = ", needUpdatePopupIds);
    }

    private boolean isConfigPopupVideo(PlayVideoPopupResp.PopupMedia popupVideo) {
        if (popupVideo == null) {
            return false;
        }
        final String popups = popupVideo.videoId;
        LogUtil.d(TAG, "isConfigPopupVideo popupVideoId:", popups, "mPlayingVideoId:", mPlayingVideoId);
        // updatePopupMedia assigns only matching entries, so for any non-null argument from there
        // this check returns true.
        return TextUtils.equals(popups, mPlayingVideoId) || TextUtils.equals(popups, "all");
    }

    /**
     * The dialog's decor view, used as the view root for the click report; null when no dialog or
     * window exists.
     */
    private View getRootView() {
        if (mPushDialog != null && mPushDialog.getWindow() != null) {
            return mPushDialog.getWindow().getDecorView();
        }
        return null;
    }

    /**
     * 点击弹窗进入详情页
     *
     * @param popupMedia 当前弹窗配置
     * @param data       弹窗展示数据
     */
    private void jumpToDetail(PlayVideoPopupResp.PopupMedia popupMedia, VideoPushedData data) {
        // A missing display data, configuration or tile ends the click with no navigation.
        if (data == null || popupMedia == null || popupMedia.tile == null) {
            return;
        }
        DataTile popupData = popupMedia.tile;
        String code = popupData.typeCode;
        // Type code "1010" opens the package selection screen for result code 1, passing VIP
        // extras only when packageVip is present. Every other code is wrapped as a tile item and
        // handled by VideoEduClickEventHandler.
        if (TextUtils.equals(code, "1010")) {
            JumpBuilder jump = new JumpBuilder(getActivity(), "com.ju.vod.ui.PackageSelectionActivity");
            String payRoute = "";
            if (null != mLogHelper) {
                payRoute = mLogHelper.getPayEntryParams(data);
            }
            final UserProfileResp.PackageVipList data1 = data.packageVip;
            if (data1 != null) {
                jump.putExtra("vipId", data1.resourceId);
                jump.putExtra("productCode", data1.productCode);
                jump.putExtra("resource", String.valueOf(data1.resourceType));
                jump.putExtra("package_vip_id", String.valueOf(data1.vipCode));
            }
            jump.putExtra("payEntryParams", payRoute);
            jump.toJumpForResult(1);
        } else {
            // For type code "8027" the tile's log event code is replaced before the click handler
            // runs.
            if (TextUtils.equals(code, "8027") && popupData.logInfo != null) {
                popupData.logInfo.eventcode = String.valueOf(202000);
            }

            final VideoEduClickEventHandler handler = new VideoEduClickEventHandler();
            final TileShowBean showBean = new TileShowBean(popupData);
            final ItemBean bean = new ItemBean(showBean, null);
            handler.handleEvent(getActivity(), bean);
        }
    }

    @Override
    public boolean showView() {
        //判断当前是否能展示弹窗
        if (!canShowPushDialog()) {
            return false;
        }
        if (mViewManager != null) {
            final IDialogView dialogView = mViewManager.getView(this, IDialogView.class);
            if (dialogView != null) {
                // The dialog view is marked with type 27 and then asked for the view manager's
                // slot. If the manager refuses, nothing is shown and the popup stays pending for a
                // later tick or onViewCanBeShown.
                dialogView.setViewType(27);
                if (!mViewManager.showView(this, IDialogView.class, dialogView)) {
                    return false;
                }
                showVideoPopupDialog(mDialogShowData);
            }
        }
        return false;
    }

    @Override
    public boolean couldShowView() {
        // Apart from a pending popup, this also reports true when the playing id or "all" appears
        // anywhere in the last requested configuration, even after the popup for it has been used.
        if (mNeedShowPopupVideo) {
            return true;
        }
        return mAllPopupIds.contains(mPlayingVideoId) || mAllPopupIds.contains("all");
    }

    /**
     * 显示视频弹窗dialog
     *
     * @param pushedData 展示数据
     */
    private void showVideoPopupDialog(VideoPushedData pushedData) {
        // An earlier dialog still on screen is dismissed first, so only one is ever open.
        if (pushDialogShowing()) {
            mPushDialog.safeDismiss();
        }
        // Stored so that onShow can measure the delay from creation to display.
        mDialogCreateTime = SystemClock.elapsedRealtime();
        mPushDialog = new BookedPushDialog(getActivity());
        Window window = mPushDialog.getWindow();
        if (window != null) {
            // 将dialog背景设置成全透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mPushDialog.setOnDismissListener(mDismissListener);
        // Kept so that a click uses the configuration shown, even if a later video switch changes
        // mCurPopupMedia.
        mDialogPopupMedia = mCurPopupMedia;
        mPushDialog.showPush(getActivity(), mPushDialogCallBack, pushedData);
        //这里直接移除
        this.mPopupVideoIds.remove(mPlayingVideoId);
        mNeedShowPopupVideo = false;
        //用了一次
        if (mFrequencyControl > 0) {
            mFrequencyControl -= 1;
        }
    }

    @Override
    public boolean isViewShown() {
        return mViewManager != null && mViewManager.isViewShown(this, IDialogView.class);
    }

    @Override
    public void onViewDismissed(Class viewClass, IPlayerComponentView view, boolean animate) {
        // When the manager dismisses the dialog slot, the real dialog is closed too; its dismiss
        // listener then clears mPushDialog.
        if (viewClass.equals(IDialogView.class)) {
            if (mPushDialog != null) {
                mPushDialog.safeDismiss();
            }
        }
    }

    @Override
    public void onViewCanBeShown(Class viewClass) {
        super.onViewCanBeShown(viewClass);
        // Retries when the dialog slot becomes free, but only for the dialog view type, with the
        // position still inside the show window and a popup still pending.
        if (!viewClass.equals(IDialogView.class)) {
            return;
        }
        BasePlayInfo playInfo = getPlayerVideoInfo();
        if (playInfo == null) {
            return;
        }
        if (!isShowPosAttached(playInfo.getPosition(), getPlayDuration(playInfo.getDetailDuration()))) {
            return;
        }
        if (!mNeedShowPopupVideo) {
            return;
        }
        showView();
    }

    private boolean isShowPosAttached(int position, int duration) {
        // Both conditions must hold: at least 15,000 ms left and at least 90% played. Example:
        // with a duration of 200,000, position 180,000 leaves 20,000 at 90% and passes. With a
        // duration of 100,000, position 90,000 leaves only 10,000 and fails. Videos shorter than
        // 150,000 ms can never pass.
        if (duration - position >= LEAD_TIME) {
            int percent = (int) (position * 1.0d / duration * 100);
            if (percent >= SHOW_PERCENT) {
                return true;
            }
        }
        return false;
    }

    private boolean pushDialogShowing() {
        return mPushDialog != null && mPushDialog.isShowing();
    }

    private void hideView() {
        if (mPushDialog != null && mPushDialog.isShowing()) {
            mPushDialog.safeDismiss();
            if (mViewManager != null) {
                mViewManager.dismissView(this, IDialogView.class);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dropping the stored response means a later re-evaluation has nothing to match.
        mPopupResp = null;
        super.onDestroy();
        unregisterComponentService(IVideoPopupService.class);
    }

    private final IBookedPushCallback mPushDialogCallBack = new IBookedPushCallback() {

        // Set on each onShow and read by on2sExposure to compute how long the dialog was exposed.
        private long mExposeStartTime = 0;

        @Override
        public void onShow(Dialog dialog) {
            mExposeStartTime = SystemTimeBean.Helper.currentTimeMillis();
            // Elapsed realtime from construction in showVideoPopupDialog to display, reported with
            // the show log.
            long showDuration = SystemClock.elapsedRealtime() - mDialogCreateTime;
            LogUtil.d(TAG, "IBookedPushCallback onShow showDuration:", showDuration);
            if (mLogHelper != null) {
                View rootView = null;
                // Each link of the window chain is checked, so a dialog without a window reports a
                // null root view.
                if (mPushDialog != null && mPushDialog.getWindow() != null && mPushDialog.getWindow().getDecorView() != null) {
                    rootView = mPushDialog.getWindow().getDecorView().getRootView();
                }
                mLogHelper.reportShowLog(rootView, getResp(), showDuration);
            }
        }

        @Override
        public void on2sExposure() {
            final long exposeEndTime = SystemTimeBean.Helper.currentTimeMillis();
            long exposeDuration = exposeEndTime - mExposeStartTime;
            LogUtil.d(TAG, "IBookedPushCallback on2sExposure mExposeStartTime:", mExposeStartTime, "exposeEndTime:", exposeEndTime, "exposeDuration:", exposeDuration);
            if (mLogHelper != null) {
                mLogHelper.reportExposureLog(getResp(), mDialogShowData, mExposeStartTime, exposeEndTime, exposeDuration);
            }
        }

        @Override
        public void onClick() {
            LogUtil.d(TAG, "IBookedPushCallback onClick");
            jumpToDetail(mDialogPopupMedia, mDialogShowData);
            if (mLogHelper != null) {
                mLogHelper.reportClickLog(getResp(), mDialogShowData, getRootView());
            }
        }
    };

    private final VideoPopupLogicModule.IRequestCallBack mRequestCallBack = new VideoPopupLogicModule.IRequestCallBack() {
        @Override
        public void onRequestSuccess(PlayVideoPopupResp resp) {
            // A null response leaves mPopupResp null, so the next tick past 88% requests again;
            // the budget then keeps its previous value.
            mPopupResp = resp;
            if (resp != null) {
                mFrequencyControl = resp.frequencyControl;
            }
            // Both id lists are rebuilt from scratch, so ids from an older response never linger.
            mPopupVideoIds.clear();
            mAllPopupIds.clear();
            updatePopupMedia(resp, true);
        }

        @Override
        public void onRequestFailed() {
            // The failure path clears the lists and the flag but not mPopupResp. If no response
            // was ever stored, later ticks past 88% keep requesting.
            mPopupVideoIds.clear();
            mAllPopupIds.clear();
            mNeedShowPopupVideo = false;
            LogUtil.d(TAG, "IRequestCallBack onRequestFailed");
        }
    };

    private final DialogInterface.OnDismissListener mDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface arg0) {
            // Frees the manager's dialog slot when the dialog closes by itself, for example on
            // back or after a click, so other dialog views can be shown.
            mPushDialog = null;
            if (isViewShown()) {
                mViewManager.dismissView(VideoPopupComponent.this, IDialogView.class);
            }
        }
    };

    /**
     * Written in showVideoPopupDialog just before the dialog is built, and read by onShow.
     */
    private long mDialogCreateTime;
}
