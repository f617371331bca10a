/*
 * Contract for changing playback resolution through the normal, login, pay and fitness-mode paths.
 */
package com.ju.vod.component.resolution;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

public interface IPlayerResolutionService {

    void changeResolution(String resolution);

    void changeLoginResolution(String resolution);

    boolean handleFitModeResolution(String resolution);

    void startPay(String resolution, String from);

    void changeNormalResolution(BasePlayInfo newPlaySetInfo, String from);
}
