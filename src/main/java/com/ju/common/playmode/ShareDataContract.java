package com.ju.common.playmode;

import android.net.Uri;

/**
 *用于媒体內容共享
 */
public class ShareDataContract {

    /**
     * The authority shared by the MediaSources, MemberMessage, VipPackage, DisplayModeData and
     * WeChatPreference URIs.
     */
    public static final String AUTHORITY = "com.fenmevik.tv.vod.provider.shared";
    /**
     * Used only by ShareLicense's two URIs.
     */
    public static final String LICENSE_AUTHORITY = "com.zalmevik.provider.licenses";

    /**
     * Private so the class is used only as a holder of constants.
     */
    private ShareDataContract(){

    }

    public static final class MediaSources {
        /** The table name. */
        public static final String TABLE_NAME = "media_sources";

        public static final String TYPE = "type";

        public static final String CONNECTED = "connected";

        public static final String DATE_CONNECTED = "date_connected";
        public static final String DATE_VIEWED = "date_viewed";
        public static final String EXTRA = "extra";
        public static final String ORIG_ID = "orig_id";
        public static final String TITLE = "title";
        /**
         * Resolves to the media_sources path under AUTHORITY, built from this class's own
         * TABLE_NAME.
         */
        public static final Uri MEMBER_MESSAGE_URI = Uri.parse("content://" + AUTHORITY  +
			        "/" + TABLE_NAME);
        /** The _id attribute. */
        public static final String _ID = "_id";

    }

    public static final class MemberMessage {
        /** The table name. */
        public static final String TABLE_NAME = "member_message";

        public static final String MSG_CUSTOMER_ID = "msg_customer_id";
        public static final String MSG_EXPIRE_TIME = "msg_expire_time";
        public static final String MSG_JUAPP_POSTER = "msg_juapp_poster";
        public static final String TYPE = "type";
        public static final String INTENT = "intent";
        public static final String MESSAGE = "message";
        /**
         * Resolves to the member_message path under AUTHORITY.
         */
        public static final Uri MEMBER_MESSAGE_URI = Uri.parse("content://" + AUTHORITY  +
                "/" + TABLE_NAME);
        /** The _id attribute. */
        public static final String _ID = "_id";

    }

    public static final class ShareLicense {
        private ShareLicense() {
        }

        public static final String VENDER_ID = "vender_id";
        public static final String VENDER_NAME = "vender_name";
        /**
         * These column names are upper case, unlike the column names of the other tables.
         */
        public static final String ID = "ID";
        public static final String LICENSE = "LICENSE";
        public static final String APIVERSION = "APIVERSION";
        public static final String JUMP_JSON = "JUMP_JSON";

        /**
         * The license and vendor URIs differ only in their last path segment.
         */
        public static final Uri CONTENT_URI =
                Uri.parse("content://" + LICENSE_AUTHORITY + "/license");
        public static final Uri CONTENT_VENDER_URI =
                Uri.parse("content://" + LICENSE_AUTHORITY + "/vender");

    }

    public static final class VipPackage {
        private VipPackage() {
        }

        public static final String TABLE_NAME = "vip_package";
        public static final String SOURCE_ID = "source_id";
        public static final String VIP_ID = "vip_id";
        public static final String _ID = "_id";
        /**
         * Two paths, vips and vip, and neither of them equals TABLE_NAME.
         */
        public static final Uri VIPS_CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/vips");
        public static final Uri VIP_CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/vip");
    }

    public static final class DisplayModeData {
        private DisplayModeData() {
        }

        public static final String TABLE_NAME = "display_mode_data";
        public static final String PROGRAM_ID = "program_id";
        public static final String SERIES_ID = "series_id";
        public static final String TITLE = "title";
        public static final String CATEGORY_ID = "category_id";
        public static final String CONTENT_TYPE = "content_type";
        public static final String START_TIME = "start_time";
        /**
         * DisplayModeHelper's end update matches the rows whose end_time is 0 and writes the end
         * time here.
         */
        public static final String END_TIME = "end_time";
        public static final String VENDOR_ID = "vendor_id";
        public static final String DISPLAY_MODE = "display_mode";
        public static final String AI_INDEX = "ai_index";
        public static final String AI_LEVEL_INDEX = "ai_level_index";
        public static final String _ID = "_id";
        /**
         * The path display_mode differs from TABLE_NAME; DisplayModeHelper writes through this URI
         * but names the columns in its where clause as display_mode_data.column.
         */
        public static final Uri DISPLAY_MODE_URI = Uri.parse("content://" + AUTHORITY
                + "/display_mode");
    }

    public static final class WeChatPreference{
        private WeChatPreference(){}

        public static final String TABLE_NAME = "wechat_preference";
        public static final String ACTIVITY_STARTED = "activity_started";
        public static final String WASU_DEVICE_ID = "wasu_device_id";
        public static final String WASU_TV_ID = "tv_id";
        public static final String START_TIME = "start_time";
        public static final String _ID = "_id";
        /**
         * Unlike the VIP and display mode URIs, this path equals TABLE_NAME.
         */
        public static final Uri WECHAT_PREFERENCE_URI = Uri.parse("content://" + AUTHORITY
                + "/"+TABLE_NAME);
    }
}
