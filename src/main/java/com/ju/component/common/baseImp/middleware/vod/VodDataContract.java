/*
 * Defines the content-provider authorities, URIs and names used to reach a VOD settings table and
 * a user-center UUID provider. VodHttpClient appends UUID to USER_CENTER_UUID_AUTHORITY_URI to
 * build the URI it queries for the uuid.
 */
package com.ju.component.common.baseImp.middleware.vod;

import android.net.Uri;

public class VodDataContract {

    public static final String AUTHORITY = "com.fenmevik.data.vod";
    /**
     * Built as the content scheme followed by AUTHORITY, and used as the base for the table URIs
     * below.
     */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static final String USER_CENTER_AUTHORITY = "com.zalmevik.hitv.hicloud.account";
    public static final Uri USER_CENTER_UUID_AUTHORITY_URI = Uri.parse("content://" + USER_CENTER_AUTHORITY);

    public static final String UUID = "uuid";

    // meta 表数据对应字段
    public static final class VodMeta {
        // the table to store vod player settings
        public static final String TABLE_NAME = "meta";

        /**
         * Resolves to the AUTHORITY_URI followed by /meta.
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(VodDataContract.AUTHORITY_URI, TABLE_NAME);

        public static final class Columns {

            // row id
            public static final String _id = "_id";

            /**
             * Column names of the meta table, alongside the _id row id.
             */
            public static final String NAME = "name";
            public static final String VALUE = "value";
        }

        /**
         * “自动连播”设置项
         */
        public static final String VOD_AUTO_PLAY = "auto_play";
        /**
         * “清晰度”设置项
         */
        public static final String VOD_CLARITY = "vod_clarity";
        /**
         * “跳过片尾”设置项
         */
        public static final String VOD_SKIP_TAIL = "player_skip";
        /**
         * 全屏或窗口
         */
        public static final String VOD_DISPLAY_SIZE = "player_screen";

    }
}
