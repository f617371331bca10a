/*
 * Keeps one shared instance that decides whether two VIP header tips, the no-advertising (ad time)
 * tip and the preview tip, appear as a QR code (IMAGE) or as plain text (TEXT). For each VIP id it
 * holds a limit on how many times each tip may be shown, set by setQrCodeShowTime, and a count of
 * how many times it has been shown. It also holds the cached QR code responses, each with its
 * fetch time in seconds, so it can tell when a code has expired. setAdTimeVisible and
 * showScreenPreviewTip store their arguments and callback, report a type, and post main-looper
 * Handler messages that later raise the counts or fall back to TEXT. The updateQrCode methods
 * replay the last stored call when a new code arrives, and clear drops the callbacks and cancels
 * pending messages.
 */
package com.ju.vod.main.detail.extension.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.vod.main.detail.extension.bean.ResponseHighFlowShortQrCode;
import com.ju.vod.main.utils.VideoUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class VipAdHeaderManager {

    /**
     * 默认显示
     */
    public static final int DEFAULT = 0;
    /**
     * 显示文字
     */
    public static final int TEXT = 1;
    /**
     * 显示了二维码
     */
    public static final int IMAGE = 2;
    /**
     * 无广告消息
     */
    public static final int MESSAGE_ADD_SHOW_AD_DURATION = 1;
    /**
     * 无广告显示次数+1
     */
    public static final int MESSAGE_ADD_SHOW_AD_COUNT = 2;
    /**
     * 无广告二维码过期
     */
    public static final int MESSAGE_AD_QRCODE_OVERTIME = 3;
    /**
     * 观看+1广告消息
     */
    public static final int MESSAGE_ADD_SHOW_SEE_COUNT = 4;
    /**
     * 更新试看信息
     */
    public static final int MESSAGE_UPDATE_SEE_TIP = 5;

    public static final String TAG = "VipAdHeaderManager";
    /**
     * Time in seconds when mQrCodeSee was stored; 0 means no code, which makes
     * isAvailableQrCodeSee return false.
     */
    private long mQrCodeTimeSee;
    /**
     * The preview fields and the ad fields below hold the arguments of the last show call, so
     * handler messages and QR updates can replay it.
     */
    private String mSinglePreviewText;
    private static VipAdHeaderManager mInstance;
    private ResponseHighFlowShortQrCode mQrCodeNoAdvertising;
    private ResponseHighFlowShortQrCode mQrCodeSee;

    /**
     * Preview-tip show limit per VIP id; Integer.MAX_VALUE means unlimited and 0 means never.
     */
    private Map<Long, Integer> mMapSeeTimes = new HashMap<>();
    /**
     * Ad-time-tip show limit per VIP id, on the same scale as mMapSeeTimes.
     */
    private Map<Long, Integer> mMapAdTimes = new HashMap<>();
    private String mPreviewString;
    private VipPayDataInfo mVipdataInfo;
    private String mTypeCode;
    private String mProgramId;
    /**
     * Whether the last setAdTimeVisible call asked for a visible tip; showAdTime starts its timer
     * only while this is true.
     */
    private boolean mIsAdTimeShowing = false;
    private OnShowTypeAdTimeCallback mCallbackADTip;
    private String mAdTip;
    private VipPayDataInfo mVipPayDataInfoAd;
    private OnShowTypePreviewTipCallback mOnShowTypePreviewTipCallback;
    /**
     * Marks the int type parameters of the callbacks; SOURCE retention drops it at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
    }

    private boolean mIsShowSee = false;
    /**
     * Set when the ad-duration timer fires; it blocks canShowAdTime until the ad tip is hidden.
     */
    private boolean mShowOvertimeAd = false;

    private long mQrCodeTimeAd = 0;//维护无广告的二维码有效时间
    public static final int NUM_MAX = 50;
    /**
     * Number of times the preview tip has been counted as shown per VIP id, compared with
     * mMapSeeTimes.
     */
    private Map<Long, Integer> mMapSeeShowTimes = new HashMap<>();
    /**
     * Number of times the ad tip has been counted as shown per VIP id, compared with mMapAdTimes.
     */
    private Map<Long, Integer> mMapAdShowTimes = new HashMap<>();
    /**
     * The two durations are in seconds and stay 0 when the adTipsInfo page parameter is missing.
     */
    private int mAdDuration;
    private int mSeeDuration;

    /**
     * When true, canGetShortQrCodeSee returns false, so the preview QR code is not requested
     * again.
     */
    private boolean mIsLoadedQrCodeSee = false;

    private VipAdHeaderManager() {
        KidsParamsResponse.PageParams pageParam = VideoUtil.getPageParam("adTipsInfo");
        if (pageParam != null) {
            mAdDuration = pageParam.noAdvertisingDuration;
            mSeeDuration = pageParam.seeDuration;
        }
        LogUtil.d(TAG, "mNoAdvertisingDuration", mAdDuration, "mSeeDuration", mSeeDuration);
    }

    /**
     * Builds the instance on the first call; later calls return the same object with its counts
     * and cached codes.
     */
    public static VipAdHeaderManager getInstance() {
        if (mInstance == null) {
            mInstance = new VipAdHeaderManager();
        }
        return mInstance;
    }

    /**
     * Dereferences vipPayDataInfo, so it must not be null; the first call for an id stores 1.
     */
    private void addShowAdCount(VipPayDataInfo vipPayDataInfo) {
        long mVipId = vipPayDataInfo.mVipId;
        int count = mMapAdShowTimes.containsKey(mVipId) ? mMapAdShowTimes.get(mVipId) : 0;
        count++;
        mMapAdShowTimes.put(mVipId, count);
    }

    private int getShowAdCount(VipPayDataInfo vipPayDataInfo) {
        long mVipId = vipPayDataInfo.mVipId;
        if (mMapAdShowTimes.containsKey(mVipId)) {
            return mMapAdShowTimes.get(mVipId);
        }
        return 0;
    }

    private void addShowSeeCount(VipPayDataInfo vipPayDataInfo) {
        long mVipId = vipPayDataInfo.mVipId;
        int count = mMapSeeShowTimes.containsKey(mVipId) ? mMapSeeShowTimes.get(mVipId) : 0;
        count++;
        LogUtil.i(TAG, "addShowSeeCount count=", count);
        mMapSeeShowTimes.put(mVipId, count);
    }

    private int getShowSeeCount(VipPayDataInfo vipPayDataInfo) {
        long mVipId = vipPayDataInfo.mVipId;
        if (mMapSeeShowTimes.containsKey(mVipId)) {
            return mMapSeeShowTimes.get(mVipId);
        }
        return 0;
    }

    /**
     * A null argument changes nothing. Example: floatQRCodeAdNum 3 allows three QR shows, and
     * floatQRCodeTrailerNum 0 makes canShowPreviewTip always false for that id.
     */
    public void setQrCodeShowTime(VipPayDataInfo vipPayDataInfo) {
        LogUtil.d(TAG, "setQrCodeShowTime", vipPayDataInfo);
        if (vipPayDataInfo != null) {
            int seeTimes = vipPayDataInfo.floatQRCodeTrailerNum;
            int adTimes = vipPayDataInfo.floatQRCodeAdNum;
            // NUM_MAX or more is treated as unlimited
            if (adTimes >= NUM_MAX) {
                adTimes = Integer.MAX_VALUE;
            }
            if (seeTimes >= NUM_MAX) {
                seeTimes = Integer.MAX_VALUE;
            }
            long mVipId = vipPayDataInfo.mVipId;
            LogUtil.d(TAG, "setQrCodeShowTime mVipId", mVipId, " seeTimes", seeTimes, "adTimes", adTimes, "mResourceId", vipPayDataInfo.mResourceId);
            mMapAdTimes.put(mVipId, adTimes);
            mMapSeeTimes.put(mVipId, seeTimes);
        }

    }

    /**
     * Only stores the values for the getters below.
     */
    public void setTileInfo(String programId, String typeCode) {
        mTypeCode = typeCode;
        mProgramId = programId;
    }

    public String getTypeCode() {
        return mTypeCode;
    }

    public String getProgramId() {
        return mProgramId;
    }

    /**
     * Records the fetch time so expiry can be measured. If an ad callback is registered, it
     * replays setAdTimeVisible with the stored state so the tip can switch to the new QR code. A
     * null argument resets the time to 0, which makes the code unavailable.
     */
    public void updateQrCodeNoAdvertising(ResponseHighFlowShortQrCode qrCodeNoAdvertising) {
        mQrCodeNoAdvertising = qrCodeNoAdvertising;
        if (qrCodeNoAdvertising != null) {
            mQrCodeTimeAd = SystemTimeBean.Helper.currentTimeSeconds();
            if (mCallbackADTip != null) {
                int state = mIsAdTimeShowing ? View.VISIBLE : View.GONE;
                setAdTimeVisible(state, mAdTip, mVipPayDataInfoAd, mCallbackADTip);
            }
        } else {
            mQrCodeTimeAd = 0;
        }
    }

    /**
     * Works like updateQrCodeNoAdvertising but replays showScreenPreviewTip with isAddSeeNum
     * false, so a refreshed code does not count as another show.
     */
    public void updateQrCodeSee(ResponseHighFlowShortQrCode qrCodeSee) {
        mQrCodeSee = qrCodeSee;
        if (qrCodeSee != null) {
            mQrCodeTimeSee = SystemTimeBean.Helper.currentTimeSeconds();
            if (mOnShowTypePreviewTipCallback != null) {
                showScreenPreviewTip(mPreviewString, mSinglePreviewText, mVipdataInfo, false, mOnShowTypePreviewTipCallback);
            }
        } else {
            mQrCodeTimeSee = 0;
        }

    }

    /**
     * The getters below return an empty string when no code has been stored.
     */
    public String getQrCodeUrlNoAdvertising() {
        return mQrCodeNoAdvertising != null ? mQrCodeNoAdvertising.data : "";
    }

    public String getQrCodeUrlSee() {
        return mQrCodeSee != null ? mQrCodeSee.data : "";
    }

    public String getSessionIdNoAdvertising() {
        return mQrCodeNoAdvertising != null ? mQrCodeNoAdvertising.sessionId : "";
    }

    public String getSessionIdSee() {
        return mQrCodeSee != null ? mQrCodeSee.sessionId : "";
    }

    /**
     * A code is valid only within expiredSeconds of its fetch. Example: fetched at 1000 with
     * expiredSeconds 300, it is available through 1299 and not at 1300.
     */
    private boolean isAvailableQrCodeNoAdvertising() {
        if (mQrCodeNoAdvertising == null || TextUtils.isEmpty(mQrCodeNoAdvertising.data) || mQrCodeNoAdvertising.expiredSeconds == 0 || mQrCodeTimeAd == 0) {
            return false;
        }
        return SystemTimeBean.Helper.currentTimeSeconds() - mQrCodeTimeAd < mQrCodeNoAdvertising.expiredSeconds;
    }

    private boolean isAvailableQrCodeSee() {
        if (mQrCodeSee == null || TextUtils.isEmpty(mQrCodeSee.data) || mQrCodeSee.expiredSeconds == 0 || mQrCodeTimeSee == 0) {
            return false;
        }
        return SystemTimeBean.Helper.currentTimeSeconds() - mQrCodeTimeSee < mQrCodeSee.expiredSeconds;
    }

    /**
     * Reports IMAGE when the limit allows it and the code is valid, otherwise TEXT. When the tip
     * becomes visible, a count message is posted for 600 ms later. If one is already pending, it
     * is reposted without calling onShowCountAdd, so calls at 0 and 300 ms give one onShowCountAdd
     * and one count at 900 ms.
     */
    public void setAdTimeVisible(int visible, String adTip, VipPayDataInfo vipPayDataInfo, OnShowTypeAdTimeCallback callback) {

        boolean isShow = visible == View.VISIBLE ? true : false;
        mCallbackADTip = callback;
        mAdTip = adTip;
        mVipPayDataInfoAd = vipPayDataInfo;
        if (canShowAdTime(vipPayDataInfo) && isAvailableQrCodeNoAdvertising()) {
            if (callback != null) {
                callback.onShow(IMAGE, adTip, vipPayDataInfo);
            }
            if (isShow && mHandler != null) {
                if (mHandler.hasMessages(MESSAGE_ADD_SHOW_AD_COUNT)) {
                    mHandler.removeMessages(MESSAGE_ADD_SHOW_AD_COUNT);
                } else if (mCallbackADTip != null) {
                    mCallbackADTip.onShowCountAdd(vipPayDataInfo);
                }
                mHandler.sendEmptyMessageDelayed(MESSAGE_ADD_SHOW_AD_COUNT, 600);
            }
        } else {
            if (callback != null) {
                callback.onShow(TEXT, adTip, vipPayDataInfo);
            }
        }
        mIsAdTimeShowing = isShow;
        // Hiding clears the overtime flag, so the next show can use the QR code again.
        if (!isShow) {
            mShowOvertimeAd = false;
        }
    }

    /**
     * Reports IMAGE or TEXT on the same rule as setAdTimeVisible. In the IMAGE case it may post a
     * count message 100 ms later, and it always reposts the fallback message that switches the tip
     * to TEXT when the delay runs out.
     */
    public void showScreenPreviewTip(String previewString, String singlePreviewText, VipPayDataInfo vipdataInfo, boolean isAddSeeNum, OnShowTypePreviewTipCallback callback) {
        mOnShowTypePreviewTipCallback = callback;
        mPreviewString = previewString;
        mSinglePreviewText = singlePreviewText;
        mVipdataInfo = vipdataInfo;
        mIsShowSee = true;

        if (canShowPreviewTip(vipdataInfo) && isAvailableQrCodeSee()) {
            if (null != mHandler) {
                if (isAddSeeNum) {
                    if (mHandler.hasMessages(MESSAGE_ADD_SHOW_SEE_COUNT)) {
                        mHandler.removeMessages(MESSAGE_ADD_SHOW_SEE_COUNT);
                    }
                    mHandler.sendEmptyMessageDelayed(MESSAGE_ADD_SHOW_SEE_COUNT, 100);
                }
                if (mHandler.hasMessages(MESSAGE_UPDATE_SEE_TIP)) {
                    mHandler.removeMessages(MESSAGE_UPDATE_SEE_TIP);
                }
                // The delay is the shorter of mSeeDuration and the code's remaining life. Example:
                // seeDuration 10 with a code fetched 295 s ago that expires after 300 s gives 5000
                // ms; a seeDuration of 0 gives an immediate TEXT fallback.
                mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_SEE_TIP, getShowTimeSee(mSeeDuration));
            }
            if (callback != null) {
                callback.onShow(IMAGE, previewString, singlePreviewText, vipdataInfo);
            }
        } else {
            if (callback != null) {
                callback.onShow(TEXT, previewString, singlePreviewText, vipdataInfo);
            }

        }
    }

    /**
     * Returns milliseconds: the shorter of duration and the code's remaining life, or 0 when there
     * is no code or it has expired, so a message posted with it fires at once.
     */
    private long getShowTimeAd(long duration) {
        if (mQrCodeNoAdvertising != null) {
            long time = SystemTimeBean.Helper.currentTimeSeconds() - mQrCodeTimeAd;
            if (time < mQrCodeNoAdvertising.expiredSeconds) {
                time = mQrCodeNoAdvertising.expiredSeconds - time;
                LogUtil.d(TAG, "getShowTimeSee time", time, " seeDuration", duration);
                if (time < duration) {
                    return time * 1000;
                } else {
                    return duration * 1000;
                }
            }
        }
        return 0;
    }

    /**
     * Same calculation as getShowTimeAd, applied to the preview code and its fetch time.
     */
    private long getShowTimeSee(long duration) {
        if (mQrCodeSee != null) {
            long time = SystemTimeBean.Helper.currentTimeSeconds() - mQrCodeTimeSee;
            if (time < mQrCodeSee.expiredSeconds) {
                time = mQrCodeSee.expiredSeconds - time;
                LogUtil.d(TAG, "getShowTimeSee time", time, " seeDuration", duration);
                if (time < duration) {
                    return time * 1000;
                } else {
                    return duration * 1000;
                }
            }
        }
        return 0;
    }

    /**
     * False when no limit is stored (0) or the count has reached it. Example: with a limit of 2
     * and two counted shows, it returns false.
     */
    public boolean canShowPreviewTip(VipPayDataInfo vipdataInfo) {
        int seetimes = getSeeTimes(vipdataInfo);
        if (seetimes == 0) {
            return false;
        }
        if (getShowSeeCount(vipdataInfo) >= seetimes) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for a null info or an id that setQrCodeShowTime never stored.
     */
    private int getAdTimes(VipPayDataInfo vipdataInfo) {
        if (vipdataInfo != null) {
            if (mMapAdTimes.containsKey(vipdataInfo.mVipId)) {
                return mMapAdTimes.get(vipdataInfo.mVipId);
            }
        }
        return 0;
    }

    private int getSeeTimes(VipPayDataInfo vipdataInfo) {
        if (vipdataInfo != null) {
            if (mMapSeeTimes.containsKey(vipdataInfo.mVipId)) {
                return mMapSeeTimes.get(vipdataInfo.mVipId);
            }
        }
        return 0;
    }

    /**
     * Like canShowPreviewTip, but it also returns false after the ad-duration timer has fired,
     * until hideAdView or a hidden setAdTimeVisible clears the flag.
     */
    public boolean canShowAdTime(VipPayDataInfo vipdataInfo) {
        int adTimes = getAdTimes(vipdataInfo);
        if (adTimes == 0) {
            return false;
        }
        if (getShowAdCount(vipdataInfo) >= adTimes) {
            return false;
        }
        if (mShowOvertimeAd) {
            return false;
        }
        return true;
    }

    /**
     * Starts the duration timer only while the ad tip is visible and no timer is pending. When it
     * fires, the tip falls back to TEXT and stays there until it is hidden.
     */
    public void showAdTime() {
        LogUtil.i(TAG, "showAdTime time", mIsAdTimeShowing);
        if (mIsAdTimeShowing && mHandler != null && !mHandler.hasMessages(MESSAGE_ADD_SHOW_AD_DURATION)) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_ADD_SHOW_AD_DURATION, getShowTimeAd(mAdDuration));
        }
    }

    /**
     * Cancels only the duration timer; a pending count message still fires.
     */
    public void hideAdView() {
        mIsAdTimeShowing = false;
        mShowOvertimeAd = false;
        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_ADD_SHOW_AD_DURATION);
        }
    }

    /**
     * Cancels the pending TEXT fallback but not a pending count message.
     */
    public void hideSeeView() {
        mIsShowSee = false;
        if (null != mHandler) {
            mHandler.removeMessages(MESSAGE_UPDATE_SEE_TIP);
        }
    }

    /**
     * Runs on the main looper, so counts and callbacks are updated on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            LogUtil.d(TAG, "msg.what ", msg.what);
            if (msg.what == MESSAGE_ADD_SHOW_AD_COUNT) {
                // Counts against the info from the last setAdTimeVisible call.
                addShowAdCount(mVipPayDataInfoAd);
            } else if (msg.what == MESSAGE_ADD_SHOW_AD_DURATION) {
                mShowOvertimeAd = true;
                if (mCallbackADTip != null) {
                    mCallbackADTip.onShow(TEXT, mAdTip, mVipPayDataInfoAd);
                }
            } else if (msg.what == MESSAGE_AD_QRCODE_OVERTIME) {
                if (mCallbackADTip != null && mIsAdTimeShowing) {
                    mCallbackADTip.onShow(TEXT, mAdTip, mVipdataInfo);
                }

            } else if (msg.what == MESSAGE_ADD_SHOW_SEE_COUNT) {
                // Counts against the info from the last showScreenPreviewTip call.
                addShowSeeCount(mVipdataInfo);
            } else if (msg.what == MESSAGE_UPDATE_SEE_TIP) {
                if (mOnShowTypePreviewTipCallback != null) {
                    mOnShowTypePreviewTipCallback.onShow(TEXT, mPreviewString, mSinglePreviewText, mVipdataInfo);
                }
            }
        }
    };

    /**
     * Resets the loaded flag so the preview code can be requested again. Cached codes, limits and
     * counts are kept, so limits still apply on the next page.
     */
    public void clear() {
        hideAdView();
        hideSeeView();
        setLoadedQrCode(false);
        mOnShowTypePreviewTipCallback = null;
        mCallbackADTip = null;
        if (null != mHandler) {
            mHandler.removeMessages(MESSAGE_AD_QRCODE_OVERTIME);
        }
    }

    public void setLoadedQrCode(boolean isLoadedQrCodeSee) {
        mIsLoadedQrCodeSee = isLoadedQrCodeSee;
    }

    public boolean canGetShortQrCodeSee() {
        return !mIsLoadedQrCodeSee;
    }

    /**
     * onShow gives the display type; onShowCountAdd is called when a visible ad tip starts a new
     * count, not when a pending count is restarted.
     */
    public interface OnShowTypeAdTimeCallback {
        void onShow(@ShowType int type, String adTip, VipPayDataInfo vipPayDataInfo);

        void onShowCountAdd(VipPayDataInfo vipPayDataInfo);

    }

    public interface OnShowTypePreviewTipCallback {
        void onShow(@ShowType int type, String previewString, String singlePreviewText, VipPayDataInfo vipdataInfo);

    }
}
