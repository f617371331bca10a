/*
 * Contract through which other components open or close the Zest dialog and drive its overlay
 * animations.
 */
package com.ju.vod.component.resolution;

public interface TencentZestDialogService {
    void showDialog();

    void dismissDialog();

    void showFrontAnimations();

    void hideFrontAnimations(boolean isSwitch);

    void showLatterAnimations();

    void onChangeToZest();

    void onBuyedResourceChanged();
}
