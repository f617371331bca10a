/*
 * Contract to show or hide the resolution icon.
 */
package com.ju.vod.component.resolution;

public interface IResolutionImageTipService {

    void showResolutionIcon();

    void hideResolutionIcon();
}
