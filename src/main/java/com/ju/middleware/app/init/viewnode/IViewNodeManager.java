/*
 * Adds page-level lookups to the view node manager: the current entry/core map, and an
 * EntryCoreInfo looked up by page hash code, previous SPM and extend string.
 */
package com.ju.middleware.app.init.viewnode;

import com.ju.middleware.app.init.entrycore.EntryCoreInfo;

import java.util.Map;

public interface IViewNodeManager extends IPageNodeManager {
    Map<String, String> getCurEntryCoreMap();
    EntryCoreInfo getEntryCoreByPageHashCode(int pageHashCode, String preSPM, String preExtendViewMapStr);
}
