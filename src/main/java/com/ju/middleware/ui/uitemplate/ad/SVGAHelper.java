/*
 * Wraps an SVGAHelperImpl and forwards its lifecycle calls: adding the view, starting and stopping
 * animation, and focus, exposure and poster-drawn events. Each forwarding call wraps a
 * FocusRelativeLayout in the small listener interface the call takes. The helper is also the
 * implementation's ISVGAListener, answering queries about STR animation state, device performance
 * and long scrolling. Once releaseRes clears mSVGAHelperImpl, every instance method logs and
 * returns. Static helpers pick SVGA ad content out of a VideoEduViewInfo and remove a leftover
 * SVGA view by id without needing an instance.
 */
package com.ju.middleware.ui.uitemplate.ad;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.svga.SVGAHelperImpl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.DevicePerformanceAdjust;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedTvConfigTool;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.utils.ScrollStatusUtils;

public class SVGAHelper implements SVGAHelperImpl.ISVGAListener {
    private static final String TAG = "SVGAHelper";
    private static final String PROP_DEVICE_PERFORMANCE = "log.tag.svga.performance";
    private static final String PERFORMANCE_HIGH = "high";
    private static final String PERFORMANCE_LOW = "low";
    private static final String PERFORMANCE_MIDDLE = "middle";
    private SVGAHelperImpl mSVGAHelperImpl;
    /**
     * Process-wide caches filled on first query and never reset; null means not computed yet.
     */
    private static Boolean sIsHighPerformanceDevice;
    private static Boolean sIsLowPerformanceDevice;

    public SVGAHelper(Context context, AdContentInfo adContentInfo, Handler handler) {
        mSVGAHelperImpl = new SVGAHelperImpl(context, adContentInfo, handler, this);
    }

    public static boolean isSVGAType(AdContentInfo adContentInfo) {
        return SVGAHelperImpl.isSVGAType(adContentInfo);
    }

    /**
     * @param videoEduViewInfo videoInfo
     * @return 动态封面SVGA广告数据
     */
    public static AdContentInfo getDynamicCoverSVGAContentInfo(VideoEduViewInfo videoEduViewInfo) {
        // Returns null at the first missing link: no view info, no ad content, or content that
        // SVGAHelperImpl does not treat as SVGA.
        if (videoEduViewInfo == null) {
            return null;
        }

        VideoEduViewInfo.AdContent adContent = videoEduViewInfo.mAdContent;
        if (adContent == null) {
            return null;
        }

        AdContentInfo adContentInfo = adContent.mAdContentInfo;
        if (!SVGAHelperImpl.isSVGAType(adContentInfo)) {
            return null;
        }

        LogUtil.i(TAG, "getDynamicCoverSVGAContentInfo() --viewInfo----has ad----->>", videoEduViewInfo.getTitle(), "----->>", videoEduViewInfo.getPosterUrl());
        return adContentInfo;
    }

    /**
     * @param focusLayout 承载SVGA视图的布局
     */
    public void addSVGAView(FocusRelativeLayout focusLayout) {
        if (focusLayout == null) {
            LogUtil.e(TAG, "addSVGAView() layout is null");
            return;
        }

        if (mSVGAHelperImpl == null) {
            LogUtil.e(TAG, "addSVGAView() mSVGAHelperImpl is null");
            return;
        }

        // Each view the implementation hands back is added to the layout first and then registered
        // with HIGHER_FOCUS_BOX draw priority. The implementation also gets the layout's live
        // on-screen test and R.id.id_ad_svga_view, the id reset searches for.
        mSVGAHelperImpl.addSVGAView(focusLayout, new SVGAHelperImpl.IAddSVGAViewListener() {
            @Override
            public void onAddView(View view, RelativeLayout.LayoutParams layoutParams) {
                focusLayout.addView(view, layoutParams);
                focusLayout.addChildDrawPriority(view, FocusRelativeLayout.ChildDrawPriority.HIGHER_FOCUS_BOX);
            }

            @Override
            public boolean isOnScreen() {
                return focusLayout.isOnScreen();
            }
        }, R.id.id_ad_svga_view);
    }

    /**
     * @param advancedCoverStatus 高级封面状态
     */
    public void checkStartAnim(boolean advancedCoverStatus) {
        // Forwards the advanced cover status unchanged; starting is left to the implementation.
        if (mSVGAHelperImpl == null) {
            LogUtil.e(TAG, "checkStartAnim() mSVGAHelperImpl is null");
            return;
        }

        mSVGAHelperImpl.checkStartAnim(advancedCoverStatus);
    }

    public void releaseRes(FocusRelativeLayout focusLayout) {
        if (mSVGAHelperImpl == null) {
            LogUtil.e(TAG, "releaseRes() mSVGAHelperImpl is null");
            return;
        }

        // The remover ignores a null layout and only logs exceptions; afterwards the
        // implementation is dropped, so every later instance call becomes a logged no-op.
        mSVGAHelperImpl.releaseRes(new SVGAHelperImpl.IReleaseListener() {
            @Override
            public void removeView(View view) {
                try {
                    if (focusLayout != null) {
                        focusLayout.removeView(view);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e, "releaseRes() Exception");
                }
            }
        });
        mSVGAHelperImpl = null;
    }

    public void stopAnimation() {
        if (mSVGAHelperImpl == null) {
            LogUtil.e(TAG, "stopAnimation() mSVGAHelperImpl is null");
            return;
        }

        mSVGAHelperImpl.stopAnimation();
    }

    /**
     * @param hasFocus 是否有焦点
     */
    public void onFocusChanged(boolean hasFocus) {
        if (mSVGAHelperImpl == null) {
            LogUtil.e(TAG, "onFocusChanged() mSVGAHelperImpl is null");
            return;
        }

        mSVGAHelperImpl.onFocusChanged(hasFocus);
    }

    public void handleOnExpose(FocusRelativeLayout focusLayout) {
        if (mSVGAHelperImpl == null) {
            LogUtil.e(TAG, "handleOnExpose() mSVGAHelperImpl is null");
            return;
        }

        // The expose callback re-enters addSVGAView with the same layout, which returns early if
        // the layout is null or the helper has been released by then.
        mSVGAHelperImpl.handleOnExpose(new SVGAHelperImpl.IExposeListener() {
            @Override
            public void onAddView() {
                addSVGAView(focusLayout);
            }
        }, focusLayout);
    }

    public void onPosterDrawn(FocusRelativeLayout focusLayout) {
        if (mSVGAHelperImpl == null) {
            LogUtil.e(TAG, "onPosterDrawn() mSVGAHelperImpl is null");
            return;
        }

        if (focusLayout == null) {
            LogUtil.e(TAG, "onPosterDrawn() layout is null");
            return;
        }

        // Needs both the implementation and the layout; passes the layout's focus state at call
        // time and a live on-screen test.
        mSVGAHelperImpl.onPosterDrawn(focusLayout.isFocused(), new SVGAHelperImpl.IOnScreenListener() {
            @Override
            public boolean isOnScreen() {
                return focusLayout.isOnScreen();
            }
        });
    }

    /**
     * Needs no instance: finds the child with R.id.id_ad_svga_view and removes it, logging any
     * exception instead of throwing.
     */
    public static void reset(FocusRelativeLayout focusLayout) {
        if (focusLayout == null) {
            return;
        }

        try {
            View targetView = focusLayout.findViewById(R.id.id_ad_svga_view);
            if (targetView != null) {
                LogUtil.i(TAG, "reset() removeView");
                focusLayout.removeView(targetView);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reset() Exception");
        }
    }

    @Override
    public boolean isSTRAnimCompleted() {
        return UnifiedTvConfigTool.isSTRAnimCompleted();
    }

    /**
     * The system property log.tag.svga.performance overrides detection: "high" gives true, "low"
     * or "middle" give false, and any other value falls back to DeviceCompatibilityHelper
     * reporting high. The answer is cached for the process.
     */
    @Override
    public boolean isHighPerformanceDevice() {
        if (sIsHighPerformanceDevice == null) {
            String property = DeviceConfig.getProp(PROP_DEVICE_PERFORMANCE);
            if (TextUtils.equals(property, PERFORMANCE_HIGH)) {
                sIsHighPerformanceDevice = true;
            } else if (TextUtils.equals(property, PERFORMANCE_LOW) || TextUtils.equals(property, PERFORMANCE_MIDDLE)) {
                sIsHighPerformanceDevice = false;
            } else {
                sIsHighPerformanceDevice = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high;
            }
        }
        LogUtil.i(TAG, "isHighPerformanceDevice() ", sIsHighPerformanceDevice);
        return sIsHighPerformanceDevice;
    }

    /**
     * Mirrors the property rules: "low" gives true, "high" or "middle" give false. Otherwise the
     * device counts as low if DeviceCompatibilityHelper reports low or either low-memory check is
     * true. With "middle" both performance queries return false.
     */
    @Override
    public boolean isLowPerformanceDevice() {
        if (sIsLowPerformanceDevice == null) {
            String property = DeviceConfig.getProp(PROP_DEVICE_PERFORMANCE);
            if (TextUtils.equals(property, PERFORMANCE_LOW)) {
                sIsLowPerformanceDevice = true;
            } else if (TextUtils.equals(property, PERFORMANCE_HIGH) || TextUtils.equals(property, PERFORMANCE_MIDDLE)) {
                sIsLowPerformanceDevice = false;
            } else {
                sIsLowPerformanceDevice = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.low
                        || DeviceAbility.INFO.isLowMemoryConfiguration()
                        || DevicePerformanceAdjust.isLowMemoryDevice();
            }
        }
        LogUtil.i(TAG, "isLowPerformanceDevice() ", sIsLowPerformanceDevice);
        return sIsLowPerformanceDevice;
    }

    /**
     * Answers from ScrollStatusUtils on every call, without caching.
     */
    @Override
    public boolean isLongScrollStatus() {
        return ScrollStatusUtils.isLongScrollStatus();
    }

}
