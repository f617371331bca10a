/*
 * Provides one process-wide SystemTime. It reports a synchronized clock when the SyncClock holds a
 * synced time, and the device wall clock otherwise. The first obtain call creates the instance;
 * later calls return it and ignore their arguments.
 */
package com.zalmevik.hitv.hicloud.clock;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

/*+--------------------------------------------------------------------------------------------+
 * Descriptions: The SystemTimeImpl class implements SystemTime as a lazily created singleton.
 *--------------------------------------------------------------------------------------------*/

public class SystemTimeImpl extends SystemTime {

    /**
     * Volatile so that the double-checked lock in obtain publishes a fully built instance to other
     * threads.
     */
    public static volatile SystemTime instance = null;

    private volatile Thread syncThread;
    private int[] backoffDelays = new int[] {0, 1, 2, 4, 8, 16};
    private SyncClock syncClock = new SyncClock(this);
    private Application application;
    private String name;
    private Context context;

    /**
     * Only one of application or context is stored, depending on the constructor used; the other
     * stays null.
     */
    protected SystemTimeImpl(Application application, String name) {
        super(application, name);
        this.application = application;
        this.name = name;
    }

    protected SystemTimeImpl(Context context, String name) {
        super(context, name);
        this.context = context;
        this.name = name;
    }

    public static SystemTime obtain(Application application, String name) {
        if (instance == null) {
            synchronized (SystemTimeImpl.class) {
                if (instance == null)
                    instance = new SystemTimeImpl(application, name);
            }
        }
        return instance;
    }

    public static SystemTime obtain(Context context, String name) {
        if (instance == null) {
            synchronized (SystemTimeImpl.class) {
                if (instance == null)
                    instance = new SystemTimeImpl(context, name);
            }
        }
        return instance;
    }

    /**
     * Gets the synchronized current time, or the system time when no time has been synchronized.
     *
     * @return The current time in milliseconds.
     */
    @Override
    public long currentTimeMillis() {
        long syncedTime;
        long syncedElapsedRealtime;
        // Both values are read under one lock, so a concurrent update cannot pair a new time with
        // an old elapsed-realtime anchor.
        synchronized (this.syncClock) {
            syncedTime = this.syncClock.getSyncedTime();
            syncedElapsedRealtime = this.syncClock.getSyncedElapsedRealtime();
        }
        // A synced time of zero means nothing has been synced, so the wall clock is returned.
        if (syncedTime == 0L)
            return System.currentTimeMillis();
        else  {
            // Adds the time elapsed since the sync. For example, synced time 1000000 at elapsed
            // 500 with current elapsed 800 gives 1000300.
            return syncedTime + SystemClock.elapsedRealtime() - syncedElapsedRealtime;
        }
    }

    /**
     * Clears the synchronized time unless the sync thread is still running.
     */
    @Override
    public void resetCurrentTimeMillis() {
        // While syncThread is alive the reset is skipped and only logged. Otherwise both fields go
        // to zero, which currentTimeMillis treats as unsynced.
        if (this.syncThread == null || !this.syncThread.isAlive()) {
            synchronized (this.syncClock) {
                this.syncClock.setSyncedTime(0L);
                this.syncClock.setSyncedElapsedRealtime(0L);
            }
            HttpLogger.log("SystemTime", "sysnThread.notisAlive()");
        } else {
            HttpLogger.log("SystemTime", "sysnThread.isAlive()");
        }
    }
}
