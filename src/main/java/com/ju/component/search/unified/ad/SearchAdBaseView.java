/*
 * Abstract base for search ad views: it stores the ad's show info and does the reporting and click
 * handling shared by every ad type. Subclasses build their content in initView, which the
 * constructor calls, and supply loading, focus, scroll, click and teardown behaviour. reportAdShow
 * records the display start time, which reportAdDurationLog later turns into a dwell time. That
 * duration log is sent at most once while hasReportedDurationLog stays true. performAdClick and
 * reportAdClick both do nothing unless the show info has a click path.
 */
package com.ju.component.search.unified.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.search.imp.R;
import com.ju.component.search.unified.ad.adinterface.SearchAdLoadListener;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.AdUtils;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;

/**
 * 广告基类，子类继承处理不同类型的广告
 */
public abstract class SearchAdBaseView extends FrameLayout{
    private static final String TAG = "SearchAdBaseView";
    /**
     * The ad type passed to every constructor, stored before initView runs.
     */
    public int mAdType;
    public SearchAdShowInfo mSearchAdShowInfo;
    private int mDimen1920;
    private int mDimen1080;
    /**
     * Set only in reportAdDurationLog; it is public, so code outside can clear it to allow another
     * duration log.
     */
    public boolean hasReportedDurationLog = false; // 是否已经上报过停留时长日志
    /**
     * 0 means no show has been reported yet, which blocks the duration log. The value comes from
     * elapsedRealtime, so it is not changed by wall-clock adjustments.
     */
    private long mDisplayStartTime = 0; // 广告开始时间，相对于SystemBootTime
    private SearchAdLoadListener mSearchAdLoadListener;

    public SearchAdBaseView(Context context, int adType) {
        this(context, (AttributeSet)null, adType);
    }

    public SearchAdBaseView(Context context, AttributeSet attrs, int adType) {
        this(context, attrs, 0, adType);
    }

    public SearchAdBaseView(Context context, AttributeSet attrs, int defStyleAttr, int adType) {
        this(context, attrs, defStyleAttr, 0, adType);
    }

    /**
     * initView runs before init, so inside initView mUIHandler is still null and the screen bounds
     * are 0. Field initializers of a subclass have also not run yet at that point.
     */
    public SearchAdBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int adType) {
        super(context, attrs, defStyleAttr);
        mAdType = adType;
        initView();
        init();
    }

    private void init() {
        // The handler is bound to the main looper, so posted work runs on the UI thread whatever
        // thread posts it.
        mUIHandler = new Handler(Looper.getMainLooper());

        // These two sizes are the right and bottom limits used by isOnScreen.
        mDimen1920 = getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
        mDimen1080 = getResources().getDimensionPixelOffset(R.dimen.dimen_1080);
    }

    /*******************子类必须实现方法********************/
    public abstract void stopAd();

    public abstract void destroyed();

    public abstract void onScrolled(int dx, int dy);

    public abstract void onScrollStateChanged(int newState);

    public abstract void onFocus(boolean hasFocus);

    public abstract void onViewClick();

    public abstract void initView();

    public abstract void loadData();

    public abstract String setVideoPosition(String url);

    public Handler mUIHandler;

    /**
     * 设置广告数据
     */
    public void setAdData(SearchAdShowInfo data) {
        mSearchAdShowInfo = data;
    }

    public void setListener(SearchAdLoadListener searchAdLoadListener) {
        mSearchAdLoadListener = searchAdLoadListener;
    }

    public void onSearAdLoadFail() {
        if (mSearchAdLoadListener != null) {
            mSearchAdLoadListener.onAdLoadFail();
        }
    }

    /**
     * type becomes the record type of the log. The start time is set only when show info exists,
     * so a view with no data never makes a duration log possible.
     */
    public void reportAdShow(int type) {
        if (mSearchAdShowInfo != null) {
            mDisplayStartTime = SystemClock.elapsedRealtime();
            AdReportParam param = new AdReportParam();
            param.setAdCode(mSearchAdShowInfo.adCode);
            param.setAdId(mSearchAdShowInfo.adId);
            param.setPolicyId(mSearchAdShowInfo.policyId);
            param.setAdType(mSearchAdShowInfo.adType);
            param.setRecordType(type);
            AdHelper.getInstance(getContext()).reportLog(param);
        }
    }

    /**
     * 广告点击
     */
    public void performAdClick() {
        if (mSearchAdShowInfo != null) {
            if (!TextUtils.isEmpty(mSearchAdShowInfo.clickPath)) {
                LogUtil.i(TAG, "performAdClick clickPath2:", mSearchAdShowInfo.clickPath);
                // The subclass may rewrite the click path, for example to add a playback position,
                // before it is used as the launch action.
                String action = setVideoPosition(mSearchAdShowInfo.clickPath);
                // The last argument to startApp is false for a super app and true otherwise; the
                // action is the same in both cases.
                if (AdUtils.isSuperApp(getContext())) {
                    StartAppUtil.startApp(getContext(), action, false);
                } else {
                    StartAppUtil.startApp(getContext(), action, true);
                }
            }
        }
    }

    /**
     * 广告点击上报
     */
    public void reportAdClick() {
        if (mSearchAdShowInfo != null) {
            // Clicks on ads without a click path are not reported, just as performAdClick does not
            // launch them.
            if (TextUtils.isEmpty(mSearchAdShowInfo.clickPath)) {
                return;
            }
            AdReportParam param = new AdReportParam();
            param.setAdCode(mSearchAdShowInfo.adCode);
            param.setAdId(mSearchAdShowInfo.adId);
            param.setPolicyId(mSearchAdShowInfo.policyId);
            param.setAdType(mSearchAdShowInfo.adType);
            param.setRecordType(28);
            AdHelper.getInstance(getContext()).reportLog(param);
        }
    }

    public void reportAdDurationLog(long showDuration, long pos) {
        if (hasReportedDurationLog) {
            return;
        }

        if (mDisplayStartTime <= 0) { // 广告未开始，无需上报
            return;
        }
        if (mSearchAdShowInfo != null) {
            // A non-positive duration means the caller has none, so elapsed time since
            // reportAdShow is used. For example, a start at 10000 ms and a current time of 13500
            // ms give 3500 ms.
            if (showDuration <= 0) {
                showDuration = SystemClock.elapsedRealtime() - mDisplayStartTime;
            }

            // The result is clamped to be at least 0 ms.
            if (showDuration < 0) {
                showDuration = 0;
            }

            // The flag is set before sending, so a failure inside reportLog still counts as
            // reported. When show info is null the flag stays false and a later call can still
            // report.
            hasReportedDurationLog = true;

            AdReportParam param = new AdReportParam();
            param.setPackageName(getContext().getPackageName());
            param.setAdId(mSearchAdShowInfo.adId);
            param.setAdCode(mSearchAdShowInfo.adCode);
            param.setPolicyId(mSearchAdShowInfo.policyId);
            // The video URL is sent when present; otherwise the poster URL is sent.
            param.setPlayUrl(TextUtils.isEmpty(mSearchAdShowInfo.videoUrl) ? mSearchAdShowInfo.posterUrl : mSearchAdShowInfo.videoUrl);
            param.setExtraMsg(TAG);
            param.setCommonAdLog(true);
            param.setBusinessType(1);//表示是广告日志
            //停留时长 单位ms
            param.setShowDuration(showDuration);
            param.setPlayPosition(pos);
            AdHelper.getInstance(getContext()).reportLog(param);
        } else {
            LogUtil.w(TAG, "adLogReport() mAdContentInfo is NULL");
        }
    }

    /**
     * 用于透视是否可见，根绝场景需求自己定义
     */
    public boolean isOnScreen() {
        // Only the view's top-left corner is checked, not its size.
        int[] location = new int[2];
        getLocationOnScreen(location);

        // A corner at x or y of 0 or less counts as off screen, so a view placed exactly at the
        // screen's left or top edge returns false.
        if (location[0] <= 0 || location[1] <= 0) {
            return false;
        }

        LogUtil.d(TAG, "isOnScreen x:", location[0],"", location[1]);

        // A corner beyond the dimen_1920 width or dimen_1080 height counts as off screen; a corner
        // exactly on those limits still counts as visible.
        if (location[0] > mDimen1920 || location[1] > mDimen1080) {
            return false;
        }

        return true;
    }

    /**
     * 是否有跳转链接
     */
    public boolean isHasClickPath() {
        if (mSearchAdShowInfo != null) {
            if (!TextUtils.isEmpty(mSearchAdShowInfo.clickPath)) {
                return true;
            }
        }

        return false;
    }
}
