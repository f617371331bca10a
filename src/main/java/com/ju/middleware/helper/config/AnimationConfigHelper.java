/*
 * Decides which UI animation effects are on and pushes those decisions into AnimationController,
 * PlayBeanHelper and JuActivityLauncher. Each is*Enable method first checks a gate in
 * AnimationConfigHelperDiff where it has one, then reads a numeric switch from the server's static
 * performance-control parameters and passes it to checkEnable. checkEnable ranks a system-property
 * override first, then the server value, then an optional chip-specific check, then the device's
 * performance level. init recomputes everything at once and again on each panel-on broadcast, and
 * updateServerAbility ends by notifying weakly held listeners on the main thread.
 */
package com.ju.middleware.helper.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.device.ability.DeviceAbility;
import com.ju.jurapple.anim.AnimationController;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.component.JuActivityLauncher;
import com.ju.middleware.helper.unifiedtool.UnifiedForMatUtil;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.view.playbean.PlayBeanHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AnimationConfigHelper {
    /**
     * Each key is read by checkEnable through SystemProperties; a non-empty value beats every
     * other input and is parsed with Boolean.parseBoolean, so only "true" in any case turns the
     * effect on.
     */
    public static final String ANIM_TEST_CLIP_CORNER = "anim.test.clip.corner";
    public static final String ANIM_TEST_FAST_SCROLL_PARAM = "anim.test.scroll.param.fast";
    public static final String ANIM_TEST_FLASH = "anim.test.flash";
    public static final String ANIM_TEST_FOCUS = "anim.test.focus";
    public static final String ANIM_TEST_GIF_ACC = "anim.test.gif.acc";
    public static final String ANIM_TEST_LAYERED_IMAGE = "anim.test.layeredImage";
    public static final String ANIM_TEST_PAGE_ANIM = "anim.test.pager.anim";
    public static final String ANIM_TEST_PENDING_PAGE = "anim.test.pending_page";
    public static final String ANIM_TEST_PENDING_PAGE_FINISH = "anim.test.pending_page_f";
    public static final String ANIM_TEST_PINK_COLOR = "anim.test.pink.color";
    public static final String ANIM_TEST_SCROLL_PARAM = "anim.test.scroll.param";
    public static final String ANIM_TEST_SHADOW = "anim.test.shadow";
    public static final String ANIM_TEST_VIDEO_COVER = "anim.test.video_cover";
    /**
     * Created on the first get_instance call and reused afterwards.
     */
    private static AnimationConfigHelper _instance = null;
    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * calls updateServerAbility.
     */
    private final Handler mHandler;
    /**
     * Weak references let registered objects be collected without first unregistering; cleared
     * entries are skipped when notifying. Access is synchronized on the list itself.
     */
    private final List<WeakReference<UpdateListener>> mListener;
    /**
     * Cached by updateServerAbility and false until it first runs.
     */
    private boolean mGifHardWareAcceleration;

    /**
     * Consulted by checkEnable after the server value; when one is supplied, the performance list
     * is never reached.
     */
    private interface CustomerEnableChecker {
        boolean enable();
    }

    public interface UpdateListener {
        void animationUpdated();
    }

    private AnimationConfigHelper() {
        this.mListener = new ArrayList();
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    public boolean isGifHardWareAcceleration() {
        return this.mGifHardWareAcceleration;
    }

    public static AnimationConfigHelper get_instance() {
        if (_instance == null) {
            _instance = new AnimationConfigHelper();
        }
        return _instance;
    }

    /**
     * Computes the flags right away so they exist before any broadcast arrives, then recomputes on
     * every ACTION_PANEL_ON broadcast. The receiver's onReceive runs on the main thread.
     */
    public void init(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AnimationConfigHelper.this.updateServerAbility();
            }
        }, new IntentFilter("android.intent.action.ACTION_PANEL_ON"));
        updateServerAbility();
    }

    /**
     * Posted to the main handler, so listeners run later even when the update runs on the main
     * thread. The list lock is held during the callbacks.
     */
    private void notifyListener() {
        this.mHandler.post(() -> {
            synchronized (this.mListener) {
                for (int i = 0; i < this.mListener.size(); i++) {
                    UpdateListener updateListener = this.mListener.get(i).get();
                    if (updateListener != null) {
                        updateListener.animationUpdated();
                    }
                }
            }
        });
    }

    /**
     * Each is* call fetches the performance-control parameters again, so one pass reflects the
     * server data current at that moment.
     */
    public void updateServerAbility() {
        AnimationController.instance().setSupportPinkColor(isPinkColorEnable());
        AnimationController.instance().setSupportFlash(isCardFlashEnable());
        AnimationController.instance().setSupportLayeredImage(isLayerImageEnable());
        AnimationController.instance().setSupportVideoCover(isVideoCoverEnable());
        AnimationController.instance().setSupportFocus(isCardFocusEnable());
        AnimationController.instance().setSupportShadow(isShadowEnable());
        AnimationController.instance().setSupportPendingPage(isPendingPageEnable());
        AnimationController.instance().setSupportFlatPage(isFlatPageEnable());
        AnimationController.instance().setSupportRoundCorner(isClipCornerEnable());
        // These three flags are assigned directly as public fields on the controller rather than
        // through setters.
        AnimationController.instance().supportPendingPageFinish = isPendingPageFinishEnable();
        AnimationController.instance().supportScrollParam = isScrollParamEnable();
        AnimationController.instance().supportFastScrollParam = isFastScrollParamEnable();
        this.mGifHardWareAcceleration = isGifHardWareAccelerationEnable();
        setPlayBeanEnable();
        // Must run after setSupportPendingPage above, because it reads back the value just set.
        JuActivityLauncher.setIsPendingAnimationEnabled(AnimationController.instance().isSupportPendingPage());
        // Runs last so listeners see the controller already updated.
        notifyListener();
    }

    /**
     * Uses the same server field and property key as isCardFlashEnable but skips that method's
     * AnimationConfigHelperDiff and device-type gates, so play beans can be on while card flash is
     * off. Example: beamFlicker "1" turns them on; with no control data the value is 0, so only
     * high-performance devices qualify.
     */
    private void setPlayBeanEnable() {
        int serverValue;
        StaticSceneResp.PageParamsFV.PerformanceControlFV performanceControl = getPerformanceControl();
        if (performanceControl != null) {
            serverValue = UnifiedForMatUtil.parseString2Int(performanceControl.beamFlicker, 0);
        } else {
            serverValue = 0;
        }
        PlayBeanHelper.setSupport(checkEnable(serverValue, ANIM_TEST_FLASH, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high}, null));
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per update.
     */
    public void addUpdateListener(UpdateListener updateListener) {
        synchronized (this.mListener) {
            this.mListener.add(new WeakReference(updateListener));
        }
    }

    /**
     * Walks backwards so removing an entry never shifts indices not yet visited, and removes every
     * entry that holds this exact instance, compared by identity.
     */
    public void removeUpdateListener(UpdateListener updateListener) {
        synchronized (this.mListener) {
            for (int i = this.mListener.size() - 1; i >= 0; i--) {
                if (this.mListener.get(i).get() == updateListener) {
                    this.mListener.remove(i);
                }
            }
        }
    }

    /**
     * Returns false without consulting the server when the AnimationConfigHelperDiff gate is off
     * or the device type is "HIS551".
     */
    public boolean isCardFlashEnable() {
        int serverValue;
        if (AnimationConfigHelperDiff.isCardFlashEnable()) {
            if (DeviceAbility.INFO.isDeviceType("HIS551")) {
                return false;
            }
            StaticSceneResp.PageParamsFV.PerformanceControlFV performanceControl = getPerformanceControl();
            if (performanceControl != null) {
                serverValue = UnifiedForMatUtil.parseString2Int(performanceControl.beamFlicker, 0);
            } else {
                serverValue = 0;
            }
            return checkEnable(serverValue, ANIM_TEST_FLASH, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high}, null);
        }
        return false;
    }

    /**
     * Gated by AnimationConfigHelperDiff, then decided from the smartPinkColor server value or
     * high device performance.
     */
    public boolean isPinkColorEnable() {
        int serverValue;
        if (AnimationConfigHelperDiff.isPinkColorEnable()) {
            StaticSceneResp.PageParamsFV.PerformanceControlFV performanceControl = getPerformanceControl();
            if (performanceControl != null) {
                serverValue = UnifiedForMatUtil.parseString2Int(performanceControl.smartPinkColor, 0);
            } else {
                serverValue = 0;
            }
            return checkEnable(serverValue, ANIM_TEST_PINK_COLOR, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high}, null);
        }
        return false;
    }

    /**
     * Has no performance list, so with no property and a server value other than 1 or 2 only the
     * chip check decides.
     */
    private boolean isGifHardWareAccelerationEnable() {
        int serverValue;
        StaticSceneResp.PageParamsFV.PerformanceControlFV performanceControl = getPerformanceControl();
        if (performanceControl != null) {
            serverValue = UnifiedForMatUtil.parseString2Int(performanceControl.enableGifHardWareAcc, 0);
        } else {
            serverValue = 0;
        }
        return checkEnable(serverValue, ANIM_TEST_GIF_ACC, null, new CustomerEnableChecker() {
            @Override
            public boolean enable() {
                String property = DeviceConfig.getProp("ro.product.series");
                return AnimationConfigHelper.isT963() || AnimationConfigHelper.is9655() || "MTK9653".equalsIgnoreCase(property);
            }
        });
    }

    public boolean isShadowEnable() {
        int serverValue;
        if (AnimationConfigHelperDiff.isShadowEnable()) {
            StaticSceneResp.PageParamsFV.PerformanceControlFV performanceControl = getPerformanceControl();
            if (performanceControl != null) {
                serverValue = UnifiedForMatUtil.parseString2Int(performanceControl.shadow, 0);
            } else {
                serverValue = 0;
            }
            return checkEnable(serverValue, ANIM_TEST_SHADOW, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high}, null);
        }
        return false;
    }

    /**
     * Has no AnimationConfigHelperDiff gate, and the fallback accepts any of the five listed
     * performance levels.
     */
    public boolean isCardFocusEnable() {
        int serverValue;
        StaticSceneResp.PageParamsFV.PerformanceControlFV performanceControl = getPerformanceControl();
        if (performanceControl != null) {
            serverValue = UnifiedForMatUtil.parseString2Int(performanceControl.elasticZoom, 0);
        } else {
            serverValue = 0;
        }
        return checkEnable(serverValue, ANIM_TEST_FOCUS, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high, DeviceCompatibilityHelper.DevicePerformance.medium_lower, DeviceCompatibilityHelper.DevicePerformance.medium_top, DeviceCompatibilityHelper.DevicePerformance.middle, DeviceCompatibilityHelper.DevicePerformance.low}, null);
    }

    /**
     * A non-null Boolean from AnimationConfigHelperDiff wins over everything, including the system
     * property; only when it returns null does the usual checkEnable chain run.
     */
    public boolean isFlatPageEnable() {
        int serverValue;
        if (AnimationConfigHelperDiff.isFlatPageEnable() != null) {
            return AnimationConfigHelperDiff.isFlatPageEnable();
        }
        StaticSceneResp.PageParamsFV.PerformanceControlFV performanceControl = getPerformanceControl();
        if (performanceControl != null) {
            serverValue = UnifiedForMatUtil.parseString2Int(performanceControl.pageCut, 0);
        } else {
            serverValue = 0;
        }
        return checkEnable(serverValue, ANIM_TEST_PAGE_ANIM, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high, DeviceCompatibilityHelper.DevicePerformance.medium_lower, DeviceCompatibilityHelper.DevicePerformance.medium_top, DeviceCompatibilityHelper.DevicePerformance.middle}, null);
    }

    public boolean isLayerImageEnable() {
        int serverValue;
        // An off gate returns false even if the server value or the property would enable layered
        // images.
        if (!AnimationConfigHelperDiff.isLayerImageEnable()) {
            return false;
        }
        StaticSceneResp.PageParamsFV.PerformanceControlFV performanceControl = getPerformanceControl();
        if (performanceControl != null) {
            serverValue = UnifiedForMatUtil.parseString2Int(performanceControl.layeredImage, 0);
        } else {
            serverValue = 0;
        }
        return checkEnable(serverValue, ANIM_TEST_LAYERED_IMAGE, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high}, null);
    }

    public boolean isVideoCoverEnable() {
        int serverValue;
        // Same gate-then-check pattern, using the videoCover server value.
        if (!AnimationConfigHelperDiff.isVideoCoverEnable()) {
            return false;
        }
        StaticSceneResp.PageParamsFV.PerformanceControlFV performanceControl = getPerformanceControl();
        if (performanceControl != null) {
            serverValue = UnifiedForMatUtil.parseString2Int(performanceControl.videoCover, 0);
        } else {
            serverValue = 0;
        }
        return checkEnable(serverValue, ANIM_TEST_VIDEO_COVER, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high}, null);
    }

    public boolean isPendingPageEnable() {
        int serverValue;
        if (!AnimationConfigHelperDiff.isPendingPageEnable()) {
            return false;
        }
        StaticSceneResp.PageParamsFV.PerformanceControlFV performanceControl = getPerformanceControl();
        if (performanceControl != null) {
            serverValue = UnifiedForMatUtil.parseString2Int(performanceControl.interludeAnimation, 0);
        } else {
            serverValue = 0;
        }
        // Because a custom checker is supplied, the high-performance list is never consulted; the
        // checker repeats the high-performance test itself alongside the chip checks.
        return checkEnable(serverValue, ANIM_TEST_PENDING_PAGE, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high}, new CustomerEnableChecker() {
            @Override
            public boolean enable() {
                return AnimationConfigHelper.isT963() || AnimationConfigHelper.is9655() || DeviceCompatibilityHelper.DevicePerformance.high == DeviceCompatibilityHelper.getsInstance().getDevicePerformance();
            }
        });
    }

    public boolean isPendingPageFinishEnable() {
        int serverValue;
        StaticSceneResp.PageParamsFV.PerformanceControlFV performanceControl = getPerformanceControl();
        if (performanceControl != null) {
            serverValue = UnifiedForMatUtil.parseString2Int(performanceControl.interludeAnimationFinish, 0);
        } else {
            serverValue = 0;
        }
        // Has no AnimationConfigHelperDiff gate; with no property and a server value other than 1
        // or 2, the chip checks alone decide.
        return checkEnable(serverValue, ANIM_TEST_PENDING_PAGE_FINISH, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high}, new CustomerEnableChecker() {
            @Override
            public boolean enable() {
                String property = DeviceConfig.getProp("ro.product.series");
                return AnimationConfigHelper.isT963() || AnimationConfigHelper.is9655() || "MTK9653".equalsIgnoreCase(property);
            }
        });
    }

    /**
     * The server value is fixed at 0, so only the property override or a high-performance device
     * can enable it.
     */
    public boolean isScrollParamEnable() {
        return checkEnable(0, ANIM_TEST_SCROLL_PARAM, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high}, null);
    }

    public boolean isFastScrollParamEnable() {
        return checkEnable(0, ANIM_TEST_FAST_SCROLL_PARAM, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high}, null);
    }

    public boolean isClipCornerEnable() {
        int serverValue;
        StaticSceneResp.PageParamsFV.PerformanceControlFV performanceControl = getPerformanceControl();
        if (performanceControl != null) {
            serverValue = UnifiedForMatUtil.parseString2Int(performanceControl.isClipCorner, 0);
        } else {
            serverValue = 0;
        }
        return checkEnable(serverValue, ANIM_TEST_CLIP_CORNER, new DeviceCompatibilityHelper.DevicePerformance[]{DeviceCompatibilityHelper.DevicePerformance.high, DeviceCompatibilityHelper.DevicePerformance.middle, DeviceCompatibilityHelper.DevicePerformance.medium_lower, DeviceCompatibilityHelper.DevicePerformance.medium_top, DeviceCompatibilityHelper.DevicePerformance.low}, null);
    }

    // Priority: system property override, then server value (1 on, 2 off), then custom checker, then device performance list.
    private boolean checkEnable(int serverValue, String propertyKey, DeviceCompatibilityHelper.DevicePerformance[] performances, CustomerEnableChecker customerEnableChecker) {
        // Example: with the property unset and a server value of 2 the result is false on every
        // device. Values other than 1 and 2, including the 0 used when no control data exists,
        // fall through to the later checks.
        String propertyValue = SystemProperties.get(propertyKey, null);
        if (!TextUtils.isEmpty(propertyValue)) {
            return Boolean.parseBoolean(propertyValue);
        }
        if (serverValue == 1) {
            return true;
        }
        if (serverValue == 2) {
            return false;
        }
        if (customerEnableChecker != null) {
            return customerEnableChecker.enable();
        }
        if (performances != null) {
            // Compared by identity against each listed level; a performance level not in the list,
            // or null, gives false.
            DeviceCompatibilityHelper.DevicePerformance devicePerformance = DeviceCompatibilityHelper.getsInstance().getDevicePerformance();
            for (DeviceCompatibilityHelper.DevicePerformance performance : performances) {
                if (devicePerformance == performance) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up the service on each call; returns null when the service is unavailable or has no
     * parameters for this scene key. The returned control may itself be null, and callers then
     * fall back to 0.
     */
    private StaticSceneResp.PageParamsFV.PerformanceControlFV getPerformanceControl() {
        StaticSceneResp.PageParamsFV paramFVByScene;
        IStaticSceneParamService iStaticSceneParamService = PlatComponentContextHolder.get().getService(IStaticSceneParamService.class);
        if (!(iStaticSceneParamService == null || (paramFVByScene = iStaticSceneParamService.getParamFVByScene("STATIC_PERFORMANCE_CONTROL_FV")) == null)) {
            return paramFVByScene.performanceControl;
        }
        return null;
    }

    /**
     * Lowercases both properties before comparing; the "" default makes a missing property never
     * match.
     */
    public static final boolean isT963() {
        if (TextUtils.equals(SystemProperties.get("ro.product.device", "").toLowerCase(), "amlogict963")) {
            return true;
        }
        return TextUtils.equals(SystemProperties.get("ro.product.series", "").toLowerCase(), "t963");
    }

    /**
     * Case-insensitive match against two series names read through DeviceConfig.
     */
    public static final boolean is9655() {
        String property = DeviceConfig.getProp("ro.product.series");
        return "MTK9655".equalsIgnoreCase(property) || "MT9655".equalsIgnoreCase(property);
    }
}
