/*
 * Holds the flags and target position for jumping to saved playback progress; reset clears every
 * flag and sets the position to 0.
 */
package com.ju.middleware.ui.player.bean;

/**
 * 播放跳转历史进度提示的bean;
 */
public class PlayHistoryTipInfo {
    public boolean skipHeader;
    public boolean seekToHistory;
    public boolean pushOkToStart;
    public int seekToHistoryPosition;

    public void reset() {
        skipHeader = seekToHistory = pushOkToStart = false;
        seekToHistoryPosition = 0;
    }
}
