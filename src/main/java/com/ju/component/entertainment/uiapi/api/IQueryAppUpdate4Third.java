/*
 * Contract for looking up update information by package name and version code, with constants for
 * the content provider address used by the query.
 */
package com.ju.component.entertainment.uiapi.api;

import android.net.Uri;

public interface IQueryAppUpdate4Third {

    static final String AUTHORITY = "com.fenmevik.tv.vod.queryAppUpdate4Third";
    /**
     * Parsed once from AUTHORITY with the queryUpdateInfo path appended.
     */
    static final Uri URI_PLAY_STATUS = Uri.parse("content://" + AUTHORITY + "/queryUpdateInfo");

    static final String LICENSE_QUERY_UPDATE_INFO = "queryUpdateInfo";
    static final int CODE_QUERY_UPDATE_INFO = 1;

    String queryUpdateInfo(String packageName, long versionCode);

    void clearCacheInfo();

}
