/*
 * Mutable holder for which episode to open and play and how play was triggered; reset restores the
 * same defaults the fields start with, where index -1 means no target.
 */
package com.ju.vod.main.detail.focus.business.detail.entity;

/**
 * 目标播放信息,比如从播放器点击下一集,需要跳转到指定的详情指定的分集,指定分集进行播放
 */

public class DetailTargetPlayInfo {
    /**分集列表跳转到的位置的索引**/
    public int targetPlayIndex = -1;
    /**是否是用户主动点击集数,而触发的播放视频操作(区分于自动衔接播放下一个短视频)**/
    public boolean userClick = false;
    /**声控播放最新影片的位置**/
    public int voicePlayPosition;

    public void reset(){
        targetPlayIndex = -1;
        userClick = false;
        voicePlayPosition = 0;
    }
}
