/* Stand-in for the TV platform's ResourceManager, which is not served (the TV's own system). */
package com.fenmevik.tv;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Hands out the set's shared hardware resources (decoders...). Each resource type is one permit
 * shared by everyone in this process; acquire() waits for it, release() returns it.
 */
public class ResourceManager {
    private static ResourceManager sInstance;
    private final Map<Integer, Semaphore> mPermits = new HashMap<Integer, Semaphore>();

    private ResourceManager() {
    }

    public static synchronized ResourceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ResourceManager();
        }
        return sInstance;
    }

    /**
     * @param type the resource type
     * @param owner who asks, for logs
     * @param priority the caller's priority (unused here)
     */
    public synchronized Resource getResource(int type, String owner, int priority) {
        Semaphore permit = mPermits.get(type);
        if (permit == null) {
            permit = new Semaphore(1);
            mPermits.put(type, permit);
        }
        return new Resource(permit, owner);
    }

    public static class Resource {
        private final Semaphore mPermit;
        private final String mOwner;
        private boolean mHeld;

        Resource(Semaphore permit, String owner) {
            mPermit = permit;
            mOwner = owner;
        }

        /**
         * @return whether the resource was obtained within timeoutMs
         */
        public synchronized boolean acquire(long timeoutMs) {
            if (mHeld) {
                return true;
            }
            try {
                mHeld = mPermit.tryAcquire(timeoutMs, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return mHeld;
        }

        public synchronized void release() {
            if (mHeld) {
                mHeld = false;
                mPermit.release();
            }
        }

        @Override
        public String toString() {
            return "Resource{" + mOwner + ", held=" + mHeld + "}";
        }
    }
}
