/*
 * Service the logo component registers so other components can show or hide the resolution badge.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.logo;

public interface IDetailResolutionLogoService {
    // 展示视频清晰度图标
    void showResolutionIcon();

    // 隐藏视频清晰度图标
    void hideResolutionIcon();
}
