/*
 * Receives choices made in a player menu: a crop mode, a display size, a resolution name with a
 * cut-off flag, and menu dismissal.
 */
package com.ju.lb.scene.channel.live.liveInterface;

import com.ju.lb.scene.channel.live.utils.LiveConstans;

public interface IPlayerMenuListener {
    void menuItemPlayCropClick(LiveConstans.PlayCrop playCrop);
    void menuItemDisplaySizeClick(LiveConstans.DisplaySize displaySize);
    void dismissMenu();
    void menuItemResolutionClick(String name, boolean cutOff);
}
