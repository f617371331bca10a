/*
 * Tracks one link's type, its lifecycle status and three timestamps: chain start, link start and
 * latest update. Setting START records the link start time, and updateCurrentTime records the
 * latest time. Both duration getters subtract from that latest time, so updateCurrentTime must be
 * called before reading a duration. reset clears the link times but keeps the chain start, and
 * clone and copy duplicate every field, with copy taking a different type.
 */
package com.qihoo360.common.upgrade.entity;

import com.qihoo360.common.upgrade.base.ILink;

public class LinkStatus {

    private ILink.Type type;
    private ILink.Status status = ILink.Status.IDLE;

    /**
     * -1 means the time has not been recorded yet.
     */
    private long chainStartStamp = -1;
    private long startStamp = -1;
    private long currentStamp = -1;

    public LinkStatus(ILink.Type type) {
        this.type = type;
    }

    public ILink.Type getType() {
        return type;
    }

    public ILink.Status getStatus() {
        return status;
    }

    public void setStatus(ILink.Status status) {
        this.status = status;
        // Only START stamps the time; later statuses keep it.
        if (status == ILink.Status.START) {
            startStamp = System.currentTimeMillis();
        }
    }

    public void initChainStartStamp() {
        this.chainStartStamp = System.currentTimeMillis();
    }

    /**
     * A start of 1000 and a current time of 1250 give 250 ms.
     */
    public long getLinkDuration() {
        return this.currentStamp - this.startStamp;
    }

    public long getAllDuration() {
        return this.currentStamp - this.chainStartStamp;
    }

    public void updateCurrentTime() {
        currentStamp = System.currentTimeMillis();
    }

    /**
     * True from the moment START is set until reset clears the start time.
     */
    public boolean hasRunning() {
        return startStamp == -1 ? false : true;
    }

    /**
     * chainStartStamp is left alone, so getAllDuration still measures from the chain start after a
     * link reset.
     */
    public void reset() {
        this.status = ILink.Status.IDLE;
        this.startStamp = -1;
        this.currentStamp = -1;
    }

    @Override
    public LinkStatus clone() {
        LinkStatus linkStatus = new LinkStatus(this.type);
        linkStatus.chainStartStamp = this.chainStartStamp;
        linkStatus.startStamp = this.startStamp;
        linkStatus.currentStamp = this.currentStamp;
        linkStatus.status = this.status;
        return linkStatus;
    }

    public LinkStatus copy(ILink.Type type) {
        LinkStatus linkStatus = new LinkStatus(type);
        linkStatus.chainStartStamp = this.chainStartStamp;
        linkStatus.startStamp = this.startStamp;
        linkStatus.currentStamp = this.currentStamp;
        linkStatus.status = this.status;
        return linkStatus;
    }

    @Override
    public String toString() {
        return "LinkStatus{" +
                "type=" + type +
                ", status=" + status +
                ", chainStartStamp=" + chainStartStamp +
                ", startStamp=" + startStamp +
                ", currentStamp=" + currentStamp +
                '}';
    }
}
