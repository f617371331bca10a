/*
 * A serializable holder of an author's following count, praise count and video count.
 * VideoAuthor$$JsonObjectMapper fills only the first two from JSON.
 */
package com.ju.vod.common.detail;

import java.io.Serializable;

public class VideoAuthor implements Serializable {
    private long followingCount;
    private long praiseNum;
    private long videoCount;

    public long getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(long followingCount) {
        this.followingCount = followingCount;
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public long getVideoCount() {
        return videoCount;
    }

    /**
     * Takes an int and widens it into the long field.
     */
    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    @Override
    public String toString() {
        // The output begins with the label DataCreatorInfo and a leading comma, for example
        // "DataCreatorInfo{, followingCount=3, praiseNum=5, videoCount=0}".
        return "DataCreatorInfo{" +
                ", followingCount=" + followingCount +
                ", praiseNum=" + praiseNum +
                ", videoCount=" + videoCount +
                '}';
    }
}
