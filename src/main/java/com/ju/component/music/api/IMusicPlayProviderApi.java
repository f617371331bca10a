/*
 * Exposes the music app's play state, the lyric for an id, and whether the app is destroyed, each
 * returned as a string.
 */
package com.ju.component.music.api;

public interface IMusicPlayProviderApi {

    /**
     * 获取播放状态
     */
    String getPlayState();

    /**
     * 获取歌词状态
     */
    String getLyric(String id);

    /**
     * 音乐app是否被销毁
     **/
    String getDestroyState();

}
