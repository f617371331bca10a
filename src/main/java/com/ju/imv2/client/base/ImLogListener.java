/*
 * Log sink receiving a level, tag and message for each entry.
 */
package com.ju.imv2.client.base;

public interface ImLogListener {
    void log(int level, String tag, String msg);
}
