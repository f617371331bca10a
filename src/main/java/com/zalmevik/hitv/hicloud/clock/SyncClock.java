package com.zalmevik.hitv.hicloud.clock;

/**
 * The last synchronized time of a SystemTime (the owner passed in): the synced wall time and the elapsed-realtime at
 * which it was taken. 0 means nothing has been synced.
 */
class SyncClock {
    private volatile long syncedTime;
    private volatile long syncedElapsedRealtime;

    SyncClock(SystemTime owner) {
    }

    long getSyncedTime() {
        return syncedTime;
    }

    void setSyncedTime(long syncedTime) {
        this.syncedTime = syncedTime;
    }

    long getSyncedElapsedRealtime() {
        return syncedElapsedRealtime;
    }

    void setSyncedElapsedRealtime(long syncedElapsedRealtime) {
        this.syncedElapsedRealtime = syncedElapsedRealtime;
    }
}
