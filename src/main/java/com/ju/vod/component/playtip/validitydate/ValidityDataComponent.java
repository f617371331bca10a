/*
 * Shows a purchased video's rights expiry date as a tip on the medium screen, once per start. It
 * then hides the tip after a delay, or when rights, screen or focus change. Playback preparation,
 * focus changes and screen switches all lead into showValidityDataTipsView, which checks the video
 * kind, screen, purchase state and a non-empty date before filling the tip view and showing it
 * through the view manager. Hiding goes through hideTipsView, either directly or via main-thread
 * handler messages. onStart must run first so the data manager is set, and nothing shows until
 * preparation has begun.
 */
package com.ju.vod.component.playtip.validitydate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.view.IViewManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ValidityDataComponent extends VideoDetailBaseComponent {

    private static final String TAG = "ValidityDataComponent";

    /**
     * Both message codes end in hideTipsView but are scheduled with different delays, so the long
     * auto-hide and the short focus-driven hide can be cancelled independently.
     */
    public static final int MSG_HIDE_SINGLE_VALIDITY_DATE = 1;  //单视频隐藏权益有效期
    public static final int MSG_CANCLE_HIDE_SINGLE_VALIDITY_DATE = 2;  //单视频隐藏权益有效期
    /**
     * The tip stays 20 000 ms after a successful show before the auto-hide fires.
     */
    public static final int MSG_DELAY_MILLIS = 20 * 1000; //有效期默认停留时间
    /**
     * Delay of 100 ms for the hide scheduled when the small-screen video container gains focus.
     */
    public static final int MSG_HIDE_TIME = 100;    //有效期隐藏移走延迟时间

    private VideoDetailDataManager mDataManager;

    /**
     * Set only after showView succeeds and cleared only in onStart, so the tip appears at most
     * once between starts.
     */
    private boolean mIsShowedOfSingleValidityDate = false; //仅展示一次
    private boolean mIsVideoPreparing = false; //视频是否开始加载

    /**
     * Bound to the main looper so hideTipsView touches views on the UI thread wherever the message
     * was posted.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HIDE_SINGLE_VALIDITY_DATE ||
                    msg.what == MSG_CANCLE_HIDE_SINGLE_VALIDITY_DATE) {
                // 隐藏权益有效期
                hideTipsView();
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            if (mManager.getVideoDetailContext() != null) {
                // If this stays null, showValidityDataTipsView returns early and no tip is ever
                // shown.
                mDataManager = mManager.getVideoDetailContext().getVideoDetailDataManager();
            } else {
                LogUtil.e(TAG, "onStart mManager.getVideoDetailContext() is null");
            }
        } else {
            LogUtil.e(TAG, "onStart ComponentManager is null");
        }
        mIsShowedOfSingleValidityDate = false;
    }

    @Override
    public void onVideoPreparing(BasePlayInfo playInfo) {
        super.onVideoPreparing(playInfo);
        // Preparation is the first point at which the tip can appear, because the show path
        // returns while this flag is false.
        mIsVideoPreparing = true;
        showValidityDataTipsView();
    }


    @Override
    public void onVideoContainerFocusChange(boolean isFocus) {
        super.onVideoContainerFocusChange(isFocus);

        if (mManager == null) {
            return;
        }
        IVideoDetailContext detailContext = mManager.getVideoDetailContext();
        // Focus handling applies only in the detail small screen; other screen states are ignored
        // here.
        if ((detailContext != null && detailContext.getScreenStatus() == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN)) {
            LogUtil.i(TAG, "onVideoContainerFocusChange, hasFocus, ", isFocus);
            if (isFocus) {
                delayHideTipView();
            } else {
                // Losing focus cancels a pending focus-driven hide, then retries the show; the
                // retry does nothing if the tip was already shown since onStart.
                if (mHandler.hasMessages(MSG_CANCLE_HIDE_SINGLE_VALIDITY_DATE)) {
                    mHandler.removeMessages(MSG_CANCLE_HIDE_SINGLE_VALIDITY_DATE);
                }
                showValidityDataTipsView();
            }
        }
    }

    private void delayHideTipView() {
        if (mHandler != null) {
            // Removing first keeps at most one focus-driven hide queued, so repeated focus gains
            // restart the 100 ms delay.
            if (mHandler.hasMessages(MSG_CANCLE_HIDE_SINGLE_VALIDITY_DATE)) {
                mHandler.removeMessages(MSG_CANCLE_HIDE_SINGLE_VALIDITY_DATE);
            }
            mHandler.sendEmptyMessageDelayed(MSG_CANCLE_HIDE_SINGLE_VALIDITY_DATE, MSG_HIDE_TIME);
        }
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus) {
        super.onSwitchScreenStatus(screenStatus);
        // Any screen other than the medium one hides the tip; returning to it retries the show.
        if (!isMediumScreen()) {
            LogUtil.i(TAG, "onSwitchScreenStatus, hideTipsView");
            hideTipsView();
        } else {
            showValidityDataTipsView();
        }
    }

    /**
     * 展示权益有效期
     */
    @Override
    public void showValidityDataTipsView() {
        LogUtil.i(TAG, "showValidityDataTipsView, ", mIsShowedOfSingleValidityDate, "--mIsbeforeVideoPlay--", mIsVideoPreparing);
        // The later date lookups and needShowValidity dereference both managers, so the method
        // stops here when either is missing.
        if (!mIsVideoPreparing  ||
                mVideoSeriesManager == null || mDataManager == null) {
            return;
        }

        boolean isMiniShortVideo = isMiniShortVideo();
        if (mManager != null && !mIsShowedOfSingleValidityDate && isMediumScreen()) {
            // Only standalone or multi-pay videos and mini short videos qualify.
            if (isSinglePayVideo() || isMiniShortVideo) {
                IViewManager viewManager = mManager.getViewManager();
                if (viewManager != null) {
                    IValidityDataTipsView singleValidityDateTipView = viewManager.getView(this, IValidityDataTipsView.class);

                    String validate = getPackageDate();
                    // Mini short videos take their date from the rights resource info instead of
                    // the data manager's package date.
                    if (isMiniShortVideo) {
                        validate = getMiniVideoPackageDate();
                    }

                    if (singleValidityDateTipView != null &&
                            !TextUtils.isEmpty(validate) && needShowValidity(isMiniShortVideo)) {
                        // The text is set before showView so the view is filled when it appears;
                        // the flag and the 20 s hide are set only when the view manager reports
                        // the view as shown.
                        singleValidityDateTipView.showSingleValidityDate(validate);
                        if (viewManager.showView(ValidityDataComponent.this, IValidityDataTipsView.class, singleValidityDateTipView)) {
                            mIsShowedOfSingleValidityDate = true;
                            sendHideMsg();
                        }
                    }
                }
            }
        }
    }

    /**
     * cp 有效期
     */
    private boolean needShowValidity(boolean isMiniShortVideo) {
        boolean isCpVData;
        // By operator precedence this means: mini and the playing index is bought, or not mini and
        // the resource is bought. Each video kind is checked against its own purchase state.
        isCpVData = isMiniShortVideo && mDataManager.isMiniShortVideoBought(
                mVideoSeriesManager.getPlayingIndex()) || !isMiniShortVideo && isBuyedResource();
        return isCpVData;
    }

    /**
     * 轻布局
     *
     * @return true：是
     */
    private boolean isMiniShortVideo() {
        return mDataManager != null && mDataManager.isMiniShortVideo();
    }

    /**
     * 排除外部分集视频
     *
     * @return true：单视频/轻布局 false：合集
     */
    private boolean isSinglePayVideo() {
        return (isSingleDetail() || ContentDetailUtils.isMultiPayVideo(getPlayingWatchItem()));
    }

    @Override
    public void onRightChange() {
        super.onRightChange();
        boolean isDetailBuyed = isDetailBuyed();
        // The tip survives a rights change only if the detail or the playing mini short video is
        // still bought; otherwise it is dismissed.
        boolean isMiniShortViBuyed = isMiniShortVideo() && mDataManager.isMiniShortVideoBought(
                mVideoSeriesManager.getPlayingIndex());
        if (isDetailBuyed || isMiniShortViBuyed) {
            LogUtil.i(TAG, "onRightChange, media has bought");
        } else {
            LogUtil.i(TAG, "onRightChange, hideTipsView");
            hideTipsView();
        }
    }

    /**
     * 设置20s后隐藏消息
     */
    private void sendHideMsg() {
        if (mHandler != null) {
            // Removing first leaves only one auto-hide pending, so each successful show restarts
            // the 20 s countdown.
            if (mHandler.hasMessages(MSG_HIDE_SINGLE_VALIDITY_DATE)) {
                mHandler.removeMessages(MSG_HIDE_SINGLE_VALIDITY_DATE);
            }
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_SINGLE_VALIDITY_DATE, MSG_DELAY_MILLIS);
        }
    }

    /**
     * cp有效期以及单视频有效期
     */
    private String getPackageDate() {
        return mDataManager != null ? mDataManager.getPackageDate() : "";
    }


    /**
     * 轻布局有效期
     */
    private String getMiniVideoPackageDate() {
        // Stays empty when the video is not a mini short video or has no resource info, and the
        // empty date blocks the show.
        String packageDate = "";
        if (isMiniShortVideo()) {
            ResourceRightsInfo.ResourceInfo resInfo = RightsAssistantUtil.getInstance()
                    .getMiniShortVideoResourceInfo(getRespId());
            if (resInfo != null) {
                Calendar calendar = Calendar.getInstance();
                // endTime is in seconds and is scaled to milliseconds before formatting as
                // yyyy-MM-dd HH:mm in the default locale; for example, 60 becomes 60000 ms.
                calendar.setTimeInMillis(1000L * resInfo.endTime);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                packageDate = format.format(calendar.getTime());
            }
        }
        return packageDate;
    }

    private void hideTipsView() {
        if (mManager != null) {
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                // Also drops a pending 20 s auto-hide so it cannot fire later; nothing happens
                // without a manager or view manager.
                viewManager.dismissView(this, IValidityDataTipsView.class);
                if (mHandler.hasMessages(MSG_HIDE_SINGLE_VALIDITY_DATE)) {
                    mHandler.removeMessages(MSG_HIDE_SINGLE_VALIDITY_DATE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears every pending message before teardown so the handler cannot call hideTipsView
        // after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
