package com.ju.component.music.tv;

import android.net.Uri;

/**
 * music provider路由
 */

public class MusicProviderConstant {
    public static final String AUTHORITY = "com.fenmevik.tv.vod.music";

    public static final Uri URI_PLAY_STATUS;
    public static final Uri URI_LYRIC;
    public static final Uri URI_DESTROY_STATUS;

    public static final String LICENSE_PLAY_STATUS = "playStatus";
    public static final String LICENSE_LYRIC = "lyric";
    public static final String LICENSE_DESTROY_STATUS = "destroyStatus";

    /**
     * The codes 1 to 3 number the same three paths, in the same order as the URIs below.
     */
    public static final int CODE_PLAY_STATUS = 1;
    public static final int CODE_LYRIC = 2;
    public static final int CODE_DESTROY_STATUS = 3;

    static {
        URI_PLAY_STATUS = Uri.parse("content://" + AUTHORITY + "/" + LICENSE_PLAY_STATUS);
        URI_LYRIC = Uri.parse("content://" + AUTHORITY + "/" + LICENSE_LYRIC);
        URI_DESTROY_STATUS = Uri.parse("content://" + AUTHORITY + "/" + LICENSE_DESTROY_STATUS);
    }
}
