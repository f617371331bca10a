package com.ju.vod.component.playtip.framestarttip;

import android.app.Activity;

import com.ju.vod.view.IPlayerComponentView;

/**
 * The VIP tip shown when the first frame starts.
 */
public interface IFrameStartView extends IPlayerComponentView {

    /**
     * Shows the tip text, placed for the medium (detail) screen or for full screen.
     */
    void addVipTipView(Activity activity, String tip, boolean isMediumScreen);

    /**
     * Hides the tip text.
     */
    void hideToastView(Activity activity);

    /**
     * The text last given to addVipTipView.
     */
    String getTip();
}
