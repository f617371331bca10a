package com.ju.device.ability.playmode;

import android.net.Uri;

public class ShareDataContract {

    public static final String AUTHORITY
            = "com.fenmevik.tv.vod.provider.shared";

    public static final String LICENSE_AUTHORITY = "com.zalmevik.provider.licenses";

    /**
     * Private so the class cannot be instantiated from outside; it only holds constants.
     */
    private ShareDataContract() {}

    public static final class MemberMessage {

        /**
         * TABLE_NAME is a compile-time constant, so using it before its declaration still puts
         * "member_message" into this Uri rather than null.
         */
        public static final Uri MEMBER_MESSAGE_URI = Uri
                .parse("content://" + AUTHORITY + "/" + MemberMessage.TABLE_NAME);

        public static final String TABLE_NAME = "member_message";

        public static final String _ID = "_id";

        public static final String TYPE = "type";

        public static final String MESSAGE = "message";

        public static final String INTENT = "intent";

        public static final String MSG_CUSTOMER_ID = "msg_customer_id";
        public static final String MSG_EXPIRE_TIME = "msg_expire_time";
        public static final String MSG_JUAPP_POSTER = "msg_juapp_poster";
    }

    public static final class MediaSources {

        /**
         * Despite its name, this Uri points at the media_sources path of the same provider.
         */
        public static final Uri MEMBER_MESSAGE_URI = Uri.parse("content://"
                + AUTHORITY + "/" + MediaSources.TABLE_NAME);

        public static final String TABLE_NAME = "media_sources";

        public static final String _ID = "_id";

        public static final String TYPE = "type";

        public static final String TITLE = "title";

        public static final String CONNECTED = "connected";

        public static final String EXTRA = "extra";

        public static final String ORIG_ID = "orig_id";

        public static final String DATE_VIEWED = "date_viewed";

        public static final String DATE_CONNECTED = "date_connected";

    }

    public static final class WeChatPreference {

        public static final Uri WECHAT_PREFERENCE_URI = Uri
                .parse("content://" + AUTHORITY + "/" + WeChatPreference.TABLE_NAME);

        public static final String TABLE_NAME = "wechat_preference";

        public static final String _ID = "_id";

        public static final String START_TIME = "start_time";

        public static final String ACTIVITY_STARTED = "activity_started";

        public static final String WASU_DEVICE_ID = "wasu_device_id";

        /**
         * The constant's name differs from its column string, which is tv_id.
         */
        public static final String WASU_TV_ID = "tv_id";

        private WeChatPreference() {}
    }

    public static final class DisplayModeData {

        /**
         * The URI path segment is display_mode while TABLE_NAME is display_mode_data.
         * DisplayModeHelper sends inserts and updates to this Uri and uses TABLE_NAME only to
         * qualify column names in its update selection, whose end_time = 0 test treats rows as
         * still open.
         */
        public static final Uri DISPLAY_MODE_URI = Uri.parse("content://"
                + AUTHORITY + "/" + "display_mode");

        public static final String TABLE_NAME = "display_mode_data";
        public static final String _ID = "_id";
        public static final String PROGRAM_ID = "program_id";
        public static final String SERIES_ID = "series_id";
        public static final String TITLE = "title";
        public static final String CATEGORY_ID = "category_id";
        public static final String START_TIME = "start_time";
        public static final String END_TIME = "end_time";
        public static final String CONTENT_TYPE = "content_type";
        public static final String VENDOR_ID = "vendor_id";
        public static final String DISPLAY_MODE = "display_mode";

        private DisplayModeData() {}
    }

    public static final class VipPackage {
        /**
         * Two Uris on one authority, with paths vips and vip, which share the vip_package column
         * names below.
         */
        public static final Uri VIPS_CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/" + "vips");

        public static final Uri VIP_CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/" + "vip");

        public static final String TABLE_NAME = "vip_package";

        public static final String _ID = "_id";

        public static final String VIP_ID = "vip_id";

        public static final String SOURCE_ID = "source_id";

        private VipPackage() {}
    }

    public static final class ShareLicense {
        /**
         * These column strings are upper case while the two vendor strings are lower case;
         * selections must use each string exactly.
         */
        public static final String LICENSE = "LICENSE";

        public static final String JUMP_JSON = "JUMP_JSON";

        public static final String APIVERSION = "APIVERSION";

        public static final String ID = "ID";

        public static final String VENDER_NAME="vender_name";
        public static final String VENDER_ID="vender_id";

        /**
         * Built on LICENSE_AUTHORITY, so these two Uris reach a different provider from every
         * other Uri in this contract.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://"
                + LICENSE_AUTHORITY + "/" + "license");

        public static final Uri CONTENT_VENDER_URI = Uri.parse("content://"
                + LICENSE_AUTHORITY + "/" + "vender");

        private ShareLicense() {}
    }

}
