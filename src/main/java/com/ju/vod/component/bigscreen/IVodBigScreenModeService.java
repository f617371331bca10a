/*
 * Lets other components switch big-screen mode on or off.
 */
package com.ju.vod.component.bigscreen;

public interface IVodBigScreenModeService {

    void setBigScreenMode(boolean switchFullScreen, boolean isUserClick);

}
