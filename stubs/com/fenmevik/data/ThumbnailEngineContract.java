/* Stand-in for the TV platform's ThumbnailEngineContract, which is not served (the TV's own system). */
package com.fenmevik.data;

import android.net.Uri;

/**
 * Tables of the platform's thumbnail engine provider.
 */
public final class ThumbnailEngineContract {
    public static final String AUTHORITY = "com.fenmevik.data.thumbnailengine";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    private ThumbnailEngineContract() {
    }

    public static final class Media {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "media");
    }
}
