/*
 * Two int mute durations, one for one-to-one chat and one for group chat, nested in the chat room
 * and IM info beans.
 */
package com.ju.video.ext.readboy;

public class RdImblockStatus {
    /**
     * c2cNoSpeakingTime : 0
     * groupNoSpeakingTime : 0
     */

    public int c2cNoSpeakingTime;
    public int groupNoSpeakingTime;

    @Override
    public String toString() {
        return "RdImblockStatus{" +
                "c2cNoSpeakingTime=" + c2cNoSpeakingTime +
                ", groupNoSpeakingTime=" + groupNoSpeakingTime +
                '}';
    }
}
