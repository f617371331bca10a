/*
 * Names the meta table, its three columns and the name keys stored in it, so the MetaConfigs
 * annotations and callers share the same strings.
 */
package com.ju.middleware.data.vod;

public class VodDataContract {
    public static final class VodMeta {
        // table name
        public static final String TABLE_NAME = "meta";

        // table columns
        public static final class Columns {
            public static final String _id = "_id";
            public static final String NAME = "name";
            public static final String VALUE = "value";
        }

        /**
         * meta info keys
         */
        public final static String VOD_AUTO_PLAY = "auto_play";
        public final static String VOD_CLARITY = "vod_clarity";
        /**
         * These are values for the name column, not column names; the last two are stored as
         * "player_skip" and "player_screen", without a vod_ prefix.
         */
        public final static String VOD_SKIP_TAIL = "player_skip";
        public final static String VOD_DISPLAY_SIZE = "player_screen";
    }
}
