/*
 * Top-level record holding an app's identity, a sequence number, and lists of Entry and Core
 * scenes.
 */
package com.ju.middleware.app.init.entrycore;

import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.utils.NullUtils;

import java.util.List;

public class Data implements IDataCheck {

    int appId;
    String appKey;
    long seq;
    List<Entry> entry;
    List<Core> core;

    @Override
    public boolean isOK() {
        // Checks identity and seq only: appId must be above zero, seq zero or more, and appKey
        // non-empty, while the entry and core lists may be null. Example: appId 3, seq 0 and a set
        // appKey give true; appId 0 gives false.
        return !(appId <= 0 ||
                seq < 0 ||
                NullUtils.isEmpty(appKey)
        );
    }

    @Override
    public String toString() {
        // Prints list sizes, or the text null when a list is absent, instead of the elements.
        return "Data{" +
                "appId=" + appId +
                ", appKey=" + (NullUtils.isEmpty(appKey) ? "" : appKey) +
                ", seq=" + seq +
                ", entry.size()=" + (entry != null ? entry.size() : "null") +
                ", core.size()=" + (core != null ? core.size() : "null") +
                '}';
    }
}
