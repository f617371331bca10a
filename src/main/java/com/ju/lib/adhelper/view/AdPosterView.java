/*
 * Image view that reports ad exposure and display duration for the AdContentInfo it holds. An
 * exposure starts when the view is attached, visible, inside the screen bounds and has content; it
 * posts a delayed exposure log and tells the CallBack at once. Duration is reported when the view
 * scrolls or lays out off screen, becomes invisible, detaches, or gets new content, measured from
 * mDisplayStartTime. Two flags pair each start with at most one duration log, and update() and
 * release() add and remove the tree-observer listeners that drive the on-screen checks.
 */
package com.ju.lib.adhelper.view;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.api.component.IComponentContext;
import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;

import org.json.JSONObject;

public class AdPosterView extends AppCompatImageView {

    private final String TAG = "AdPosterView";

    private CallBack mCallBack;

    private AdContentInfo mAdContentInfo;
    /**
     * True between an exposure start and its end; every end path clears it so the next on-screen
     * check can start a new exposure.
     */
    private boolean hasReportedStartLog = false;
    /**
     * Set when a duration log is sent and cleared at each new start, so one exposure yields at
     * most one duration log.
     */
    private boolean hasReportedDurationLog = false;

    private IComponentContext mComponentContext;
    private String mExtraMsg;

    /**
     * Screen bounds in pixels used by isOnScreen, read from dimension resources once at
     * construction.
     */
    private int mDimen1920;
    private int mDimen1080;

    public interface CallBack {
        void onExpose(String extraMsg);
    }

    public AdPosterView(Context context) {
        super(context);
        init(context);
    }

    public AdPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mDimen1920 = AdHelperResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_1920);
        mDimen1080 = AdHelperResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_1080);
    }

    public void setComponentContext(IComponentContext componentContext) {
        this.mComponentContext = componentContext;
    }

    private boolean isAttachedToWindow = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before adStartLogReport, which does nothing while this is false.
        isAttachedToWindow = true;
        update();
        adStartLogReport();

        LogUtil.i(TAG, "CEXX-onAttachedToWindow-adPosId : ", Integer.valueOf(hashCode()), ", ", mAdContentInfo);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindow = false;
        // Duration is sent before release and the flag reset, so the log still uses the current
        // content and start time.
        if (hasReportedStartLog) {
            reportAdDurationLog();
        }
        release();
        hasReportedStartLog = false;

        LogUtil.i(TAG, "CEXX-onDetachedFromWindow-adPosId : ", Integer.valueOf(hashCode()), ", ", mAdContentInfo);
    }

    /**
     * Starts true so the first update registers the listeners; update and release flip it so
     * listeners are never added or removed twice.
     */
    private boolean isReleased = true;

    public void update() {
        if (!isReleased) {
            return;
        }
        isReleased = false;
        getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
    }

    public void release() {
        // The pending exposure log is cancelled even when already released, so a view that leaves
        // within 100 ms sends no delayed exposure log.
        removeCallbacks(mRunnableAdLogReport);
        if (isReleased) {
            return;
        }
        isReleased = true;
        getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility reported may belong to an ancestor (changedView); any value other than
        // VISIBLE ends the current exposure.
        if (visibility == View.VISIBLE) {
            adStartLogReport();
        } else {
            if (hasReportedStartLog) {
                reportAdDurationLog();
            }
            hasReportedStartLog = false;
        }
    }

    public void setAdContentInfo(AdContentInfo adContentInfo) {
        LogUtil.i(TAG, "setAdContentInfo() ", Integer.valueOf(hashCode()), ", ", adContentInfo);
        // The previous content's duration is reported before the field is replaced, so that log
        // carries the old ad's ids.
        if (hasReportedStartLog) {
            reportAdDurationLog();
        }
        mAdContentInfo = adContentInfo;
        hasReportedStartLog = false;
        adStartLogReport();
    }


    /**
     * Uptime in milliseconds at the last exposure start; it stays 0 until the first start, which
     * reportAdDurationLog treats as nothing to report.
     */
    private long mDisplayStartTime;

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Both tree-observer listeners run this same check: entering the screen starts an
            // exposure, leaving it ends one, and no change of state does nothing.
            boolean onScreen = isOnScreen();
            if (onScreen && !hasReportedStartLog) {
                adStartLogReport();
            } else if (!onScreen && hasReportedStartLog) {
                reportAdDurationLog();
                hasReportedStartLog = false;
            }
        }
    };
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            boolean onScreen = isOnScreen();
            if (onScreen && !hasReportedStartLog) {
                adStartLogReport();
            } else if (!onScreen && hasReportedStartLog) {
                reportAdDurationLog();
                hasReportedStartLog = false;
            }
        }
    };

    private boolean isOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        int defaultX = getWidth();
        int defaultY = getHeight();
        int x = location[0];
        int y = location[1];
        // The view counts as on screen if any part lies inside the bounds; for example x = -300
        // with width 200 gives -100 < 0, so it is off screen, while x = -150 gives 50 and counts.
        // Only the top-left corner is compared with the right and bottom bounds.
        return x + defaultX >= 0 && y + defaultY >= 0 && x <= mDimen1920 && y <= mDimen1080;
    }

    private Runnable mRunnableAdLogReport = new Runnable() {
        @Override
        public void run() {
            // Reads mAdContentInfo when it runs, 100 ms after posting, so it logs whatever content
            // the view holds at that moment.
            LogUtil.i(TAG, "mRunnableAdLogReport() enter", ", ", Integer.valueOf(hashCode()), ", mAdContentInfo = ", mAdContentInfo);
            if (null != mAdContentInfo) {
                AdHelper.getInstance(getContext()).checkSaveGwpParam(getContext(), mAdContentInfo.getClickPath());
                AdReportParam adReportParam = new AdReportParam();
                adReportParam.setPackageName(getContext().getPackageName());
                adReportParam.setAdId(mAdContentInfo.getAdId());
                adReportParam.setAdCode(mAdContentInfo.getAdCode());
                adReportParam.setPolicyId(mAdContentInfo.getPolicyId());
                adReportParam.setObjectId(mAdContentInfo.getObjectId());
                adReportParam.setRecordType(27);
                adReportParam.setExtraMsg(mExtraMsg);
                AdHelper.getInstance(getContext()).reportLog(adReportParam);
            } else {
                LogUtil.w(TAG, "mRunnableAdLogReport() mAdContentInfo is NULL", ", ", Integer.valueOf(hashCode()));
            }
        }
    };

    private void adStartLogReport() {
        // All four conditions must hold, and hasReportedStartLog keeps repeated scroll or layout
        // callbacks from starting the same exposure twice.
        if (null != mAdContentInfo && !hasReportedStartLog && isOnScreen() && isAttachedToWindow) {
            // Content of either scale kind is skipped entirely: no start time, no flag, no
            // exposure log and no callback.
            if (mAdContentInfo.isValidScaleTrv()) {
                LogUtil.i(TAG, "adStartLogReport() isValidScaleTrv, so return ", ", ", Integer.valueOf(hashCode()));
                return;
            }
            if (mAdContentInfo.isValidScaleTransparent3d()) {
                LogUtil.i(TAG, "adStartLogReport() isValidScaleTransparent3d, so return ", ", ", Integer.valueOf(hashCode()));
                return;
            }
            mDisplayStartTime = SystemClock.uptimeMillis();
            hasReportedDurationLog = false;
            hasReportedStartLog = true;
            LogUtil.i(TAG, "adStartLogReport() postDelayed 100", ", ", Integer.valueOf(hashCode()));
            // exposure callback
            initExtraMsg();
            // Removing first keeps at most one exposure log pending, so restarts within 100 ms
            // replace it rather than stack.
            removeCallbacks(mRunnableAdLogReport);
            postDelayed(mRunnableAdLogReport, 100);
            // The callback fires immediately with the same extra message, before the delayed log
            // is sent.
            if (null != mCallBack) {
                mCallBack.onExpose(mExtraMsg);
            }
        }

    }

    private void initExtraMsg() {
        // Reset first so a failure while building the JSON leaves no message from an earlier
        // exposure.
        mExtraMsg = "";
        try {
            JSONObject extraMsgJson = new JSONObject();
            extraMsgJson.put("tabIndex", AdHelper.getInstance(getContext()).getTabIndex());
            if (null != mComponentContext) {
                Activity activity = mComponentContext.getCurrentActivity();
                if (null != activity) {
                    String className = activity.getClass().getName();
                    extraMsgJson.put("className", className);
                }
            }
            mExtraMsg = extraMsgJson.toString();
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "initExtraMsg() Throwable");
        }

        LogUtil.i(TAG, "initExtraMsg() extraMsg = ", mExtraMsg);
    }

    private void reportAdDurationLog() {
        if (hasReportedDurationLog) return;
        // Guards against a duration log before any exposure has started.
        if (mDisplayStartTime <= 0) return;
        if (mAdContentInfo != null) {
            long showDuration = SystemClock.uptimeMillis() - mDisplayStartTime;
            if (showDuration < 0) showDuration = 0;
            // The flag is set only when content exists, so with null content a later end can still
            // try again.
            hasReportedDurationLog = true;
            AdReportParam adReportParam = new AdReportParam();
            adReportParam.setPackageName(getContext().getPackageName());
            adReportParam.setAdId(mAdContentInfo.getAdId());
            adReportParam.setAdCode(mAdContentInfo.getAdCode());
            adReportParam.setPolicyId(mAdContentInfo.getPolicyId());
            adReportParam.setObjectId(mAdContentInfo.getObjectId());
            adReportParam.setPlayUrl(mAdContentInfo.getAdUrl());
            adReportParam.setExtraMsg("AdPosterView");
            adReportParam.setCommonAdLog(true);
            adReportParam.setBusinessType(1);
            adReportParam.setShowDuration(showDuration);
            AdHelper.getInstance(getContext()).reportLog(adReportParam);
        } else {
            LogUtil.w(TAG, "adLogReport() mAdContentInfo is NULL");
        }
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }
}
