package com.ju.vod.component.playtip.framestarttip;

/**
 * Service of the first-frame tips, registered by FrameStartTipComponent.
 */
public interface IFrameStartTipService {

    /**
     * Shows the play-history tip when there is one to show; returns whether it was handled.
     */
    boolean handleHistoryToast();
}
