/*
 * Shows an ad image and sends one report to AdHelper each time the view comes onto the screen with
 * ad data set. Being on screen is judged by comparing the view's screen position against two
 * dimensions read from the library's resources. Attach, visibility changes, layout passes, scrolls
 * and new ad data all feed adLogReport, which posts the report after 100 ms. The hasReportedLog
 * flag, shared by all of these paths, lets only one report go out per on-screen period and is
 * cleared whenever the view leaves the screen, is hidden, is detached or gets new ad data.
 */
package com.ju.lib.adhelper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;

public class AdAppCompatImageView extends AppCompatImageView {

    private final String TAG = "AdAppCompatImageView";

    private AdContentInfo mAdContentInfo;
    /**
     * Screen bounds used by isOnScreen; they are read in each constructor so the listeners can run
     * as soon as the view is attached.
     */
    private int mDimen1920;
    private int mDimen1080;

    private boolean hasReportedLog = false;

    public AdAppCompatImageView(Context context) {
        super(context);

        mDimen1920 = AdHelperResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_1920);
        mDimen1080 = AdHelperResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_1080);
    }

    public AdAppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mDimen1920 = AdHelperResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_1920);
        mDimen1080 = AdHelperResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_1080);
    }

    public AdAppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mDimen1920 = AdHelperResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_1920);
        mDimen1080 = AdHelperResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_1080);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
        adLogReport();
        Log.d(TAG, "CEXX-onAttachedToWindow-adPosId : " + (mAdContentInfo == null ? "" : mAdContentInfo.getObjectId()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
        hasReportedLog = false;
        Log.d(TAG, "CEXX-onDetachedFromWindow-adPosId : " + (mAdContentInfo == null ? "" : mAdContentInfo.getObjectId()));
    }

    /**
     * Starts true so the first update registers the listeners; the pair of guards keeps them from
     * being added or removed twice.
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
        if (isReleased) {
            return;
        }
        isReleased = true;
        getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
    }

    /**
     * When the view is found off screen after having reported, the flag is cleared so its next
     * return on screen reports again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            final boolean isOnScreen = isOnScreen();
            if (isOnScreen && !hasReportedLog) {
                adLogReport();
            } else if (!isOnScreen && hasReportedLog) {
                hasReportedLog = false;
            }
        }
    };

    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            final boolean isOnScreen = isOnScreen();
            if (isOnScreen && !hasReportedLog) {
                adLogReport();
            } else if (!isOnScreen && hasReportedLog) {
                hasReportedLog = false;
            }
        }
    };

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            adLogReport();
        } else {
            hasReportedLog = false;
        }
    }

    public void setAdContentInfo(AdContentInfo adContentInfo) {
        mAdContentInfo = adContentInfo;
        // New ad data clears the flag, so a view reused for another ad reports that ad even if it
        // never left the screen.
        hasReportedLog = false;
        adLogReport();
    }

    /**
     * Edges are inclusive: a 200-pixel-wide view at x = -150 still counts (-150 + 200 = 50), but
     * at x = -250 it does not (-50 < 0).
     */
    private boolean isOnScreen() {
        int[] outCoundinate = new int[2];
        getLocationOnScreen(outCoundinate);
        int width = getWidth();
        int height = getHeight();

        return outCoundinate[0] + width >= 0 && outCoundinate[1] + height >= 0
                && outCoundinate[0] <= mDimen1920 && outCoundinate[1] <= mDimen1080;
    }

    private void adLogReport() {
        final boolean isOnScreen = isOnScreen();
        if (mAdContentInfo != null && !hasReportedLog && isOnScreen) {
            // The flag is set before posting, so calls made within the 100 ms wait do not post a
            // second report, and removeCallbacks drops any run still pending.
            hasReportedLog = true;
            removeCallbacks(mRunnableAdLogReport);
            postDelayed(mRunnableAdLogReport, 100);
        }
    }

    private Runnable mRunnableAdLogReport = new Runnable() {
        @Override
        public void run() {
            // The ad data is checked again because it may have been replaced by null during the
            // delay; whether the view is still on screen is not checked again.
            if (mAdContentInfo != null) {
                Log.d(TAG, "CEXX-mRunnableAdLogReport-adPosId : " + (mAdContentInfo == null ? "" : mAdContentInfo.getObjectId()));
                AdReportParam reportParam = new AdReportParam();
                reportParam.setPackageName(getContext().getPackageName());
                reportParam.setAdId(mAdContentInfo.getAdId());
                reportParam.setAdCode(mAdContentInfo.getAdCode());
                reportParam.setPolicyId(mAdContentInfo.getPolicyId());
                reportParam.setRecordType(27);
                AdHelper.getInstance(getContext()).reportLog(reportParam);
            }
        }
    };
}
