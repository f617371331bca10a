/*
 * Player view contract to show or hide the IMax and Dolby icons, the Dolby one by type.
 */
package com.ju.vod.component.resolution;

import com.ju.vod.view.IPlayerComponentView;

public interface IResolutionImageTipView extends IPlayerComponentView {

    void showIMaxIcon();

    void hideIMaxIcon();

    void hideDolbyIcon();

    void showDolbyIcon(int type);
}
