/*
 * Route path constants for the HiListen play, purchase and detail screens.
 */
package com.ju.component.hilisten.api;

public interface IHiListenRouterApi {
    String PATH_HILISTEN_PLAY_ACTIVITY = "/hiListenPlay";
    String PATH_HILISTEN_PURCHASEPAGE_ACTIVITY = "/hiListenPurchasePage";
    String PATH_HILISTEN_DETAIL_ACTIVITY = "/hiListenDetail";
}
