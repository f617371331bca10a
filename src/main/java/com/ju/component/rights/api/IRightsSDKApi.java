/*
 * Host-side hooks for refreshing a carousel tab, reading system parameters and getting the area.
 */
package com.ju.component.rights.api;

import com.ju.syscommon.entity.systemparm.SystemParamsInfo;

public interface IRightsSDKApi {
    void refreshTab(int carouselType);
    SystemParamsInfo getSystemParamsInfo();

    String getArea();

}
