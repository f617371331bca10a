/*
 * Constants for reaching thumbnail data through a content provider: the authority, two column
 * names, a JPEG MIME type, and Uris for the authority and for the vod table.
 */
package com.ju.component.common.setting.data;

import android.net.Uri;

public class ThumbnailEngineContract {

    public static final String AUTHORITY = "com.fenmevik.data.vod";

    public static final String COLUMN_THUMBNAIL_PATH = "thumbnail_path";
    public static final String COLUMN_THUMBNAIL_STATUS = "thumbnail_status";
    public static final String CONTENT_TYPE = "image/jpeg";


    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);


    public static class Vod {
        public static final String TABLE_NAME = "vod";
        /**
         * The table name is joined to the authority with a dot, so it becomes part of the
         * authority itself (the authority string followed by ".vod") rather than a path segment.
         */
        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "." + Vod.TABLE_NAME);
    }

}
