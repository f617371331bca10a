/* Stand-in for the TV platform's MediaDataContract, which is not served (the TV's own system). */
package com.fenmevik.data;

import android.net.Uri;

/**
 * Tables of the platform's media data provider.
 */
public final class MediaDataContract {
    public static final String AUTHORITY = "com.fenmevik.data.mediadata";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    private MediaDataContract() {
    }

    public static final class Media {
        public static final Uri CONTENT_URI_SIMPLE = Uri.withAppendedPath(AUTHORITY_URI, "media_simple");
    }
}
