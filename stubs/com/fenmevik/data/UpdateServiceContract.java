/* Stand-in for the TV platform's UpdateServiceContract, which is not served (the TV's own system). */
package com.fenmevik.data;

import android.net.Uri;

/**
 * Tables of the platform's app update provider.
 */
public final class UpdateServiceContract {
    public static final String AUTHORITY = "com.fenmevik.data.updateservice";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    private UpdateServiceContract() {
    }

    public static final class UpdateInfo {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "updateinfo");
        public static final Uri CONTENT_URI_SINGULAR_UPDATEINFO = Uri.withAppendedPath(AUTHORITY_URI, "singular_updateinfo");
    }

    public static final class AppInfo {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "appinfo");
        public static final Uri CONTENT_URI_APPINFO = Uri.withAppendedPath(AUTHORITY_URI, "appinfo_query");
    }
}
