package com.ju.device.ability.api;

import android.content.Context;

/**
 * isCameraBusy reports false when the recorded camera holder is the caller's own package.
 */
public interface IDeviceStatusService {

    /**
     * @return 当前设备是否为竖屏
     */
    boolean isPortrait(Context context);

    /**
     * 判断当前相机是否被占用
     *
     * @return true 正在使用
     */
    boolean isCameraBusy(Context context);

    /**
     * 判断当前是否是工厂模式
     *
     * @return true 是工厂模式，false不是工厂模式
     */
    boolean isFactoryMode();

    /**
     * 判断是否处于开机引导状态
     */
    boolean isFte(Context context);
}
