/*
 * Stick event with one flag that tells subscribers whether the orientation sensor reading is
 * changing. The flag is set at construction but remains publicly writable.
 */
package com.ju.middleware.api.service.distribution.event.stick;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * 屏幕方向传感器事件
 */

public class ScreenRotationSensorEvent implements ISubscriber.IStickEvent {

    /**
     * 传感器方向是否正在变化
     */
    public boolean sensorIsChanging;

    public ScreenRotationSensorEvent(boolean isChanging) {
        sensorIsChanging = isChanging;
    }
}
