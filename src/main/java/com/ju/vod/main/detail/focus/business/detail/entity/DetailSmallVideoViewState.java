/*
 * Mutable holder for the small video's playback state, one of the three int constants; it starts
 * at STATE_RESUME and reset returns it there.
 */
package com.ju.vod.main.detail.focus.business.detail.entity;

/**
 * 小视频的状态
 */

public class DetailSmallVideoViewState {
        /***恢复态***/
        public static final int STATE_RESUME = 0;
        /***暂停态***/
        public static final int STATE_PAUSE = 1;
        /***停止态***/
        public static final int STATE_STOP = 2;
        public int state = STATE_RESUME;

        public void reset(){
            state = STATE_RESUME;
        }
}
