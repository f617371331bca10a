package com.ju.vod.component.playtip.framestarttip;

/**
 * The toast text a vendor's small zone shows on entering its detail page.
 */
public class SmallZoneToast {

    public final String venderId;
    public final String toastContent;

    public SmallZoneToast(String venderId, String toastContent) {
        this.venderId = venderId;
        this.toastContent = toastContent;
    }
}
