/*
 * A segment name with its current and maximum star counts, nested in RdIMInfoBean. Absent counts
 * read as 0.
 */
package com.ju.video.ext.readboy;

public class RdSegment {
    /**
     * name : 王者
     * starsNum : 0
     * maxStarsNum : 100
     */

    public String name;
    public int starsNum;
    public int maxStarsNum;

    @Override
    public String toString() {
        return "RdSegment{" +
                "name='" + name + '\'' +
                ", starsNum=" + starsNum +
                ", maxStarsNum=" + maxStarsNum +
                '}';
    }
}
