/*
 * Decides whether the playback loading animation should run by combining a device capability flag
 * with the system animation scale read from the window manager service.
 */
package com.ju.common.system;

import android.view.IWindowManager;
import android.view.WindowManagerGlobal;

import com.ju.api.capability.BaseLibEvn;
import com.ju.lib.utils.log.LogUtil;

public class AnimationAbility {

    private static final String TAG = "AnimationAbility";

    //检测动画缩放值，是否没有关闭动画效果
    public static boolean animatorDurationScaleIsEnable() {
        try {
            IWindowManager mWindowManagerService = WindowManagerGlobal.getWindowManagerService();
            // A scale at index 2 of zero or below counts as animations turned off; any failure
            // reaching the service is also treated as disabled.
            if (mWindowManagerService.getAnimationScale(2) <= 0) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getWindowManagerService animatorDurationScaleSetting has Exception:", e.getMessage());
            return false;
        }
        return true;
    }

    //播放loading动画是否可用
    public static boolean supportPlayLoadingAnimator() {
        // 检测设备是否适用
        if (!BaseLibEvn.getDeviceAbility().supportPlayLoadingAnimator()) {
            return false;
        }
        return animatorDurationScaleIsEnable();
    }
}
