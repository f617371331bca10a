/*
 * Shared string and Uri constants: content-provider authorities and URIs, a source name,
 * query-field names, and the allowed content type and resolution labels.
 */
package com.ju.vod.main.detail.vod.data;

import android.net.Uri;

/**
 * DataContract define global constants for VOD, include URI/Actions/Categories.
 */
public class VodDataContract {
    public static final String AUTHORITY = "com.fenmevik.data.vod";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Holds the same value as FENMEVIK_CLOUD_SOURCE.
     */
    public static final String VOD_SOURCE = "FENMEVIK_CLOUD";

    public static final String FENMEVIK_CLOUD_SOURCE = "FENMEVIK_CLOUD";

    public static final String IS_FEE = "1";

    public static final String IS_BUYED = "buyed";

    public static final String SOURCE = "source";

    public static final String UUID = "uuid";

    public static final String USER_CENTER_AUTHORITY = "com.zalmevik.hitv.hicloud.account";
    /**
     * VodHttpClient appends UUID to this Uri to query the uuid.
     */
    public static final Uri USER_CENTER_UUID_AUTHORITY_URI = Uri.parse("content://"
            + USER_CENTER_AUTHORITY);

    public static final class JournalReport {
        public static final String JOURNAL_REPORT = "journal_report";
        public static final Uri JOURNAL_REPORT_URI = Uri.withAppendedPath(AUTHORITY_URI,
                JOURNAL_REPORT);

    }

    /**
     * Values are case-sensitive, mixing lower and camel case, so comparisons must match exactly.
     */
    public static final class VOD_CONTENT_TYPE {
        public static final String TV = "tv";
        public static final String MOVIE = "movie";
        public static final String BROAD_CAST = "broadCast";
        public static final String SHORT_CATEGORY = "shortCategory";
        public static final String VOICE_SHORT_MOVIE = "voiceShort";
        public static final String SHORT_RELATED = "shortRelated";
        public static final String SHORT_VIDEO = "shortVideo";
    }

    public static final class ContentResolution {
        public static final String SD = "SD";
        public static final String HD = "HD";
        /**
         * Leading underscore because a Java identifier cannot start with a digit.
         */
        public static final String _1080P = "1080P";
        public static final String UHD = "UHD";
    }
}
