/*
 * Event-center listener that receives an entry map and a core page map when entry/core information
 * is updated.
 */
package com.ju.middleware.app.init.viewnode;

import com.ju.lib.datareportV2.utils.eventcenter.IEventListener;

import java.util.Map;

public interface IEntryCoreListener extends IEventListener {
    void onEntryCoreUpdate(Map<String, String> entryCoreMap, Map<String, String> corePageMap);
}
