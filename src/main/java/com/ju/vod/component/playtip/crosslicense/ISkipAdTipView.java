package com.ju.vod.component.playtip.crosslicense;

import com.ju.vod.view.IPlayerComponentView;

/**
 * The skip-ad tip shown on cross-license content while its header ad can be skipped.
 */
public interface ISkipAdTipView extends IPlayerComponentView {

    /**
     * Sets the tip text. Showing the view goes through the view manager.
     */
    void setTip(String tip);
}
