/*
 * Declares two boolean queries, named for keeping activities alive on low-memory devices and for
 * never limiting them.
 */
package com.ju.middleware.app.monitor;

public interface IActivityControl {

    boolean keepLiveOnLowMemoryDevice();

    boolean neverLimitedActivity();
}
