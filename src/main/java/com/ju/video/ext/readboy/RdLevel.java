/*
 * Four int values describing a level and its progress, nested in RdChatRoomInfoBean and
 * RdIMInfoBean. Absent values read as 0.
 */
package com.ju.video.ext.readboy;

public class RdLevel {
    /**
     * level : 0
     * rangeStart : 0
     * rangeEnd : 100
     * current : 55
     */

    public int level;
    public int rangeStart;
    public int rangeEnd;
    public int current;

    @Override
    public String toString() {
        return "RdLevel{" +
                "level=" + level +
                ", rangeStart=" + rangeStart +
                ", rangeEnd=" + rangeEnd +
                ", current=" + current +
                '}';
    }
}
