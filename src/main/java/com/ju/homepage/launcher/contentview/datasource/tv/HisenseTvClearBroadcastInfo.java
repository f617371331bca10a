package com.ju.homepage.launcher.contentview.datasource.tv;

import java.io.Serializable;

/**
 * Payload of the TV's cache policy broadcast: status 0 means the cache delete policy is enabled
 * (clear), 1 means it is disabled.
 */
public class HisenseTvClearBroadcastInfo implements Serializable {

    private final int status;

    public HisenseTvClearBroadcastInfo(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "HisenseTvClearBroadcastInfo{status=" + status + "}";
    }
}
