/*
 * Singleton that decides, per VIP id, whether two QR-code tips may appear: the no-advertising tip
 * and the preview tip. setQrCodeShowTime loads per-id show limits, and the addShow*Count methods
 * count tips actually shown. updateQrCode* store the current code for each tip, stamped with
 * system time in seconds. needShowAd and needShowPreview combine limit, counter, code age and the
 * configured durations. Those durations come from the "adTipsInfo" page params, read once when the
 * single instance is built.
 */
package com.ju.vod.component.playtip.ad;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.vod.entity.HighFlowCodeEntity;
import com.ju.vod.main.utils.VideoUtil;

import java.util.HashMap;
import java.util.Map;

public class VipAdHeaderManager {
    /**
     * Created on the first getInstance call and shared afterwards, so limits, counters and codes
     * persist across callers.
     */
    private static VipAdHeaderManager mInstance;
    public static final String TAG = "VipAdHeaderManager";

    private String mTypeCode;
    private String mProgramId;

    /**
     * Allowed show counts keyed by VIP id, filled by setQrCodeShowTime; the shown counters below
     * use the same keys.
     */
    private Map<Long, Integer> mMapPreviewTimes = new HashMap<>();
    private Map<Long, Integer> mMapAdTimes = new HashMap<>();
    private HighFlowCodeEntity mQrCodeNoAdvertising;
    private HighFlowCodeEntity mQrCodePreview;
    /**
     * Seconds timestamp of when the preview code was stored; 0 when no code is held, which makes
     * isAvailableQrCodePreview false.
     */
    private long mQrCodeTimePreview;
    private long mQrCodeTimeAd = 0;
    private Map<Long, Integer> mMapPreviewShowedTimes = new HashMap<>();
    private Map<Long, Integer> mMapAdShowedTimes = new HashMap<>();

    private boolean mIsLoadedQrCodePreview = false;
    /**
     * Start of the current no-advertising display in seconds, set by updateShowAdTime; 0 means not
     * started and lets getShowTimeAd pass its elapsed-time check.
     */
    private long mStartShowAdTime;

    public static VipAdHeaderManager getInstance(){
        if (mInstance == null){
            mInstance = new VipAdHeaderManager();
        }
        return mInstance;
    }

    public void addShowAdCount(VipPayDataInfo vipPayBean) {
        long vipId = vipPayBean.mVipId;
        // An unseen id starts at 0, so the first call stores 1.
        int count = mMapAdShowedTimes.containsKey(vipId) ? mMapAdShowedTimes.get(vipId) : 0;
        count += 1;
        mMapAdShowedTimes.put(vipId, count);
    }

    private int getShowAdCount(VipPayDataInfo vipPayBean) {
        // A null bean reads the counter stored under id 0.
        long vipId = vipPayBean != null ? vipPayBean.mVipId : 0;
        return mMapAdShowedTimes.containsKey(vipId) ? mMapAdShowedTimes.get(vipId) : 0;
    }

    public void addShowPreviewCount(VipPayDataInfo mVipPayBean) {
        // A null bean is counted under id 0, the same key getShowAdCount-style lookups use for
        // null.
        long vipId = mVipPayBean != null ? mVipPayBean.mVipId : 0;
        int count = mMapPreviewShowedTimes.containsKey(vipId) ? mMapPreviewShowedTimes.get(vipId) : 0;
        count += 1;
        LogUtil.d(TAG, "addShowPreviewCount", count);
        mMapPreviewShowedTimes.put(vipId, count);
    }

    private int getShowPreviewCount(VipPayDataInfo vipPayBean) {
        long vipId = vipPayBean.mVipId;
        return mMapPreviewShowedTimes.containsKey(vipId) ? mMapPreviewShowedTimes.get(vipId) : 0;
    }

    public void setQrCodeShowTime(VipPayDataInfo vipPayDataInfo) {
        LogUtil.d(TAG, "setQrCodeShowTime", vipPayDataInfo);
        if (vipPayDataInfo != null) {
            int previewTimes = vipPayDataInfo.floatQRCodeTrailerNum;
            int adTimes = vipPayDataInfo.floatQRCodeAdNum;
            // Limits at or above NUM_MAX (50) become Integer.MAX_VALUE, so 50 acts as unlimited
            // while 49 stays 49; a null info leaves both maps unchanged, and a repeat call for the
            // same id overwrites its limits.
            if (previewTimes >= NUM_MAX) {
                previewTimes = Integer.MAX_VALUE;
            }
            if (adTimes >= NUM_MAX) {
                adTimes = Integer.MAX_VALUE;
            }
            long vipId = vipPayDataInfo.mVipId;
            LogUtil.d(TAG, "setQrCodeShowTime mVipId", vipId, " previewTimes", previewTimes, "adTimes",
                    adTimes, "mResourceId", vipPayDataInfo.mResourceId);
            mMapAdTimes.put(vipId, adTimes);
            mMapPreviewTimes.put(vipId, previewTimes);
        }
    }

    public void setTileInfo(String resourceId, String typeCode){
        mTypeCode = typeCode;
        mProgramId = resourceId;
    }
    public String getTypeCode(){
        return mTypeCode;
    }
    public String getProgramId(){
        return mProgramId;
    }

    public void updateQrCodeNoAdvertising(HighFlowCodeEntity qrCode) {
        LogUtil.d(TAG, "updateQrCodeNoAdvertising", qrCode);
        // Storing null also resets the timestamp to 0, so any older code can no longer count as
        // available.
        mQrCodeNoAdvertising = qrCode;
        if (mQrCodeNoAdvertising != null) {
            mQrCodeTimeAd = SystemTimeBean.Helper.currentTimeSeconds();
        } else {
            mQrCodeTimeAd = 0;
        }
    }

    public void updateQrCodePreview(HighFlowCodeEntity qrCode) {
        mQrCodePreview = qrCode;
        if (mQrCodePreview != null) {
            mQrCodeTimePreview = SystemTimeBean.Helper.currentTimeSeconds();
        } else {
            mQrCodeTimePreview = 0;
        }
    }

    public String getQrCodeUrlNoAdvertising() {
        // Empty string rather than null when no code is held.
        return mQrCodeNoAdvertising != null ? mQrCodeNoAdvertising.data : "";
    }

    public String getQrCodeUrlPreview() {
        return mQrCodePreview != null ? mQrCodePreview.data : "";
    }

    public String getSessionIdNoAdvertising() {
        return mQrCodeNoAdvertising != null ? mQrCodeNoAdvertising.sessionId : "";
    }

    public String getSessionIdPreview() {
        return mQrCodePreview != null ? mQrCodePreview.sessionId : "";
    }

    private boolean isAvailableQrCodeNoAdvertising() {
        // Available only with non-empty data, a nonzero lifetime, a stamp, and an age below
        // expiredSeconds; stored at 1000 with 300 seconds, it is available through second 1299.
        return mQrCodeNoAdvertising != null && !TextUtils.isEmpty(mQrCodeNoAdvertising.data)
                && mQrCodeNoAdvertising.expiredSeconds != 0
                && mQrCodeTimeAd != 0
                && SystemTimeBean.Helper.currentTimeSeconds() - mQrCodeTimeAd < mQrCodeNoAdvertising.expiredSeconds;
    }

    private boolean isAvailableQrCodePreview() {
        return mQrCodePreview != null && !TextUtils.isEmpty(mQrCodePreview.data)
                && mQrCodePreview.expiredSeconds != 0
                && mQrCodeTimePreview != 0
                && SystemTimeBean.Helper.currentTimeSeconds() - mQrCodeTimePreview < mQrCodePreview.expiredSeconds;
    }

    public boolean needShowPreview(VipPayDataInfo vipPayBean) {
        boolean canShowPreviewTip = canShowPreviewTip(vipPayBean);
        // Needs a remaining show count, a live code, a positive configured preview duration and
        // positive remaining show time.
        return canShowPreviewTip && isAvailableQrCodePreview() && mPreviewDuration > 0 && getShowTimePreview() > 0;
    }

    /**
     * Returns milliseconds, the smaller of the code's remaining life and the preview duration:
     * lifetime 300, stored 250 s ago leaves 50; with duration 60 the result is 50000. Returns 0
     * when there is no code or it has expired.
     */
    public long getShowTimePreview() {
        if (mQrCodePreview != null) {
            long diff = SystemTimeBean.Helper.currentTimeSeconds() - mQrCodeTimePreview;
            if (diff < mQrCodePreview.expiredSeconds) {
                long time = mQrCodePreview.expiredSeconds - diff;
                LogUtil.d(TAG, "getShowTimePreview time", time, " duration", mPreviewDuration);
                if (time < mPreviewDuration) {
                    return time * 1000;
                } else {
                    return mPreviewDuration * 1000;
                }
            }
        }
        return 0;
    }

    public boolean canShowPreviewTip(VipPayDataInfo vipPayBean) {
        int showPreviewCount = 0;
        int previewTimes = getPreviewTimes(vipPayBean);
        // A limit of 0, meaning an unknown id or a null bean, never allows the tip; otherwise
        // fewer shows than the limit must have happened.
        if (previewTimes == 0) {
            return false;
        }
        showPreviewCount = getShowPreviewCount(vipPayBean);
        return showPreviewCount < previewTimes;
    }

    private int getAdTimes(VipPayDataInfo vipPayBean) {
        return vipPayBean != null
                && mMapAdTimes.containsKey(vipPayBean.mVipId)
                ? mMapAdTimes.get(vipPayBean.mVipId)
                : 0;
    }

    private int getPreviewTimes(VipPayDataInfo vipPayBean) {
        return vipPayBean != null
                && mMapPreviewTimes.containsKey(vipPayBean.mVipId)
                ? mMapPreviewTimes.get(vipPayBean.mVipId)
                : 0;
    }

    //===============以下与ad时长相关===================//
    public static final int NUM_MAX = 50;
    /**
     * Durations in seconds, compared with second-based clock differences; both stay 0 when the
     * page param is absent, and 0 makes getShowTimeAd and needShowPreview return false.
     */
    private int mAdDuration;
    private int mPreviewDuration;

    {
        // The instance initializer runs before the constructor body, so the constructor's log
        // already sees the loaded values.
        KidsParamsResponse.PageParams params = VideoUtil.getPageParam("adTipsInfo");
        if (params != null) {
            mAdDuration = params.noAdvertisingDuration;
            mPreviewDuration = params.seeDuration;
        }
    }

    private VipAdHeaderManager() {
        LogUtil.d(TAG, "mNoAdvertisingDuration", mAdDuration, "mPreviewDuration", mPreviewDuration);
    }

    public boolean canShowAdTime(VipPayDataInfo vipPayBean) {
        int adTimes = getAdTimes(vipPayBean);
        if (adTimes == 0) {
            return false;
        }
        int showAdCount = getShowAdCount(vipPayBean);
        LogUtil.d(TAG, "canShowAdTime showAdCount = ", showAdCount, ", adTimes=", adTimes);
        // Passes while the shown count does not exceed the limit (limit 2: counts 0, 1 and 2
        // pass), then also needs the time window from getShowTimeAd.
        return showAdCount <= adTimes
                && getShowTimeAd(mAdDuration);
    }

    public boolean isNeedRequestCode(VipPayDataInfo vipPayBean) {
        int adTimes = getAdTimes(vipPayBean);
        if (adTimes == 0) {
            return false;
        }
        int showAdCount = getShowAdCount(vipPayBean);
        LogUtil.d(TAG, "isNeedRequestCode showAdCount = ", showAdCount, ", adTimes=", adTimes);
        // Same count rule as canShowAdTime without the time-window check.
        return showAdCount <= adTimes;
    }

    public boolean getShowTimeAd(long duration) {
        boolean res = false;
        if (mQrCodeNoAdvertising != null) {
            long currentTimeSeconds = SystemTimeBean.Helper.currentTimeSeconds();
            long diff = currentTimeSeconds - mQrCodeTimeAd;
            long diff2 = currentTimeSeconds - mStartShowAdTime;
            LogUtil.d(TAG, "getShowTimeSee time", mQrCodeNoAdvertising.expiredSeconds - diff,
                    " seeDuration", duration, "time", diff2);
            // True only when the stored code is younger than its lifetime, duration is positive,
            // and the display has not started or has run under duration seconds: started at 500
            // with duration 30, second 520 passes and 530 fails.
            if (diff < mQrCodeNoAdvertising.expiredSeconds) {
                if ((mStartShowAdTime == 0 || diff2 < duration) && duration > 0) {
                    res = true;
                }
            }
        }
        return res;
    }

    public void clear() {
        // Resets only the loaded flag; limits, counters and stored codes stay.
        setLoadedQrCode(false);
    }

    public void setLoadedQrCode(boolean isLoadedQrCode) {
        this.mIsLoadedQrCodePreview = isLoadedQrCode;
    }

    public boolean canGetShortQrCodePreview() {
        // True until setLoadedQrCode(true) is called, and again after clear.
        return !mIsLoadedQrCodePreview;
    }

    public void updateShowAdTime(long startShowAdTime) {
        // Expects seconds on the same clock as SystemTimeBean; passing 0 restores the not-started
        // state.
        this.mStartShowAdTime = startShowAdTime;
    }

    public boolean needShowAd(VipPayDataInfo vipPayBean) {
        // Adds the stricter availability test, which also requires non-empty data and a nonzero
        // lifetime that getShowTimeAd does not check.
        return canShowAdTime(vipPayBean) && isAvailableQrCodeNoAdvertising();
    }
    //==================以上与ad时长相关=========================//
}
