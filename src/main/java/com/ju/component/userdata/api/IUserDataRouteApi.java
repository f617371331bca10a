/*
 * Holds one deprecated route path string for the music history and favorites entry.
 */
package com.ju.component.userdata.api;

@Deprecated
public interface IUserDataRouteApi {

    /** 路由：收藏和历史入口 */
    String MUSIC_HISTORY_COLLECT = "/music/historyCollect";
}
