/*
 * Holds the intro and outro lengths for one playback and decides, from two consecutive position
 * samples, when playback crosses into them. Integer.MIN_VALUE and Integer.MAX_VALUE act as
 * "unset": the header check needs headerTime > 0, and no int position can exceed MAX_VALUE, so
 * neither check fires until real times are set. Each check returns false once its public hasSkip
 * flag is true. The seek flags suppress only the header check.
 */
package com.ju.video.play.model;

/**
 * 片头&片尾的时长
 */
public class HTInfo {
    public int headerTime; //头部时长 如果小于等于0,不处理.
    public int tailTime;  //尾部时长 如果小于等于0,不处理.
    public boolean hasSkipHeader; //是否已跳过头部
    public boolean hasSkipTail;   //是否已跳过尾部
    private boolean hasManualSeek; //是否用户操作了位置 快进or快退
    private boolean hasJustCare;  //这里是指,非跳过片头的快进

    public int headerStartTime; //跳过片头播放起始位置
    public int tailEndTime;  //跳过片尾播放结束位置

    public HTInfo() {
        reset();
    }

    /**
     * Leaves hasManualSeek and hasJustCare untouched; only their cancel methods clear them.
     */
    public void reset() {
        headerTime = Integer.MIN_VALUE;
        tailTime = Integer.MAX_VALUE;
        headerStartTime = -1;
        tailEndTime = -1;
        hasSkipHeader = false;
        hasSkipTail = false;
    }

    /**
     * Applies only positive times. Zero, a negative value or a null mediaInfo keeps the previous
     * value rather than resetting it.
     */
    public void setMediaInfo(MediaInfo mediaInfo) {
        if (mediaInfo != null && mediaInfo.headerTime > 0) {
            headerTime = mediaInfo.headerTime;
        }
        if (mediaInfo != null && mediaInfo.tailTime > 0) {
            tailTime = mediaInfo.tailTime;
        }
    }

    /**
     * Stores both values unchecked; a headerTime of 0 or less disables the header check through
     * its > 0 guard.
     */
    public void set(int headerTime, int tailTime) {
        this.headerTime = headerTime;
        this.tailTime = tailTime;
    }

    /**
     * Copies every field except the two seek flags, which keep this object's values. Null input
     * resets, and self-copy is a no-op.
     */
    public void set(HTInfo htInfo) {
        if (htInfo == this) {
            return;
        }
        if (htInfo == null) {
            reset();
            return;
        }
        headerTime = htInfo.headerTime;
        tailTime = htInfo.tailTime;
        hasSkipHeader = htInfo.hasSkipHeader;
        hasSkipTail = htInfo.hasSkipTail;
        headerStartTime = htInfo.headerStartTime;
        tailEndTime = htInfo.tailEndTime;
    }

    public void doManualSeek() {
        hasManualSeek = true;
    }

    public void cancelManualSeek() {
        hasManualSeek = false;
    }

    public void cancelJustCare() {
        hasJustCare = false;
    }

    public void doJustCare() {
        hasJustCare = true;
    }

    /**
     * 是否能够跳过头部: 播放位置刚越过片头,且用户没有手动调整位置
     */
    public boolean canSkipHeader(int currentPosition, int preCurrentPosition) {
        // True only on the tick that crosses headerTime. With headerTime 30, positions 29 then 31
        // give true, and so do 30 then 31.
        return !hasSkipHeader && headerTime > 0
                && currentPosition > headerTime
                && preCurrentPosition <= headerTime
                && !hasManualSeek && !hasJustCare;
    }

    /**
     * 是否能够跳过尾部: 播放位置已进入片尾
     */
    public boolean canSkipTail(int currentPosition, int preCurrentPosition) {
        // Unlike the header check, this one needs the previous sample already at or past tailTime,
        // so it fires one tick inside the tail. With tailTime 100, positions 100 then 101 give
        // true, but 99 then 101 give false. Manual seeks do not block it.
        return !hasSkipTail && tailTime > 0
                && currentPosition > tailTime
                && preCurrentPosition >= tailTime;
    }

    @Override
    public String toString() {
        return "HTInfo{" +
                "headerTime=" + headerTime +
                ", tailTime=" + tailTime +
                ", hasSkipHeader=" + hasSkipHeader +
                ", hasSkipTail=" + hasSkipTail +
                ", hasManualSeek=" + hasManualSeek +
                ", hasJustCare=" + hasJustCare +
                ", headerStartTime=" + headerStartTime +
                ", tailEndTime=" + tailEndTime +
                '}';
    }
}
