/*
 * Collects the request addresses the member code uses as string constants, grouped into nested
 * classes by service. Common and Favorite build their paths from a DOMAIN constant of their own,
 * so changing that one value moves every address in its group; the top-level constants,
 * CloudSocial and Ecif spell out each address in full. All values are compile-time constants, so
 * classes that read them hold copies fixed when they were compiled and must be rebuilt to see a
 * change.
 */
package com.ju.sysmember;

public class HttpUrlConfigure {

    /**
     * Common.DOMAIN is a different host from Favorite.DOMAIN; each nested class sees only its own
     * DOMAIN when building its paths.
     */
    public static class Common {
        public static final String DOMAIN = "http://vip-gateway.tvservice.example";
        public static final String UPLOAD_URL = DOMAIN + "/vip/1.0/user/common/content/upload";
    }

    /**
     * These top-level addresses include their host in each literal, so they follow neither DOMAIN.
     */
    public static final String GET_MEMBER_REWARD = "http://activity.tvservice.example/v1.0/cssactivity/task/receiveReward";
    public static final String VIP_NOTIFY = "http://vip-gateway.tvservice.example/vip/1.0/notify/send";

    public static final String CONSUME_FLOW = "http://vip-orders.tvservice.example/uc/open/getConsumeFlows";

    /**
     * Shares the gateway host with Common.DOMAIN but writes it out in full, so it does not follow
     * changes to that constant.
     */
    public static final String BASE_INFO_URL = "http://vip-gateway.tvservice.example/1.0/vip/profile/baseinfo";

    public static class CloudSocial {
        public static final String CONTENT_PRAISE = "http://social.tvservice.example/vipcloud/1.0/tv/social/content/praise";
        public static final String GET_PRAISE = "http://social.tvservice.example/vipcloud/1.0/tv/social/approval/list";

        @Deprecated
        public static final String GET_PRIVACY_URL = "http://privacy.tvservice.example/custserv/social/get_user_privacy";
        public static final String GET_PRIVACY_URL2 = "http://auth.tvservice.example/v1.0/acc/acc/getUserPrivacy";
    }

    /**
     * Besides favorites, this group also holds the play-history, policy and special-favorite
     * paths, all under the same DOMAIN.
     */
    public static class Favorite {

        public static final String DOMAIN = "http://cloud.tvservice.example";
        public static final String UPLOAD_URL = DOMAIN + "/vipcloud/favorite/upload";
        public static final String UPLOAD_BATCH_URL = DOMAIN + "/vipcloud/internal/favorite_upload_batch";
        public static final String DOWNLOAD_URL = DOMAIN + "/vipcloud/favorite/download";
        public static final String DELETE_URL = DOMAIN + "/vipcloud/favorite/delete";
        public static final String DELETE_ALL_URL = DOMAIN + "/vipcloud/favorite/deleteall";
        public static final String QUERY_URL = DOMAIN + "/vipcloud/favorite/query";
        public static final String UPLOAD_COMMDATA_URL = DOMAIN + "/vipcloud/commdata/upload";
        public static final String UPLOAD_STATISTIC_URL = DOMAIN + "/vipcloud/1.0/statistics";
        public static final String RANK_URL = DOMAIN + "/vipcloud/1.0/analyze/rank";

        //播放历史
        public static final String UPLOAD_PLAY_HISTORY_URL = DOMAIN + "/vipcloud/playhistory/upload";
        public static final String DOWNLOAD_PLAY_HISTORY_URL = DOMAIN + "/vipcloud/playhistory/download";
        public static final String DELETE_PLAY_HISTORY_URL = DOMAIN + "/vipcloud/playhistory/delete";
        public static final String DELETE_PLAY_HISTORY_MULTIPLE_URL = DOMAIN + "/vipcloud/playhistory/deletes";
        public static final String DELETE_ALL_PLAY_HISTORY_URL = DOMAIN + "/vipcloud/playhistory/deleteall";
        public static final String USER_FAVORITE_RECORDS_URL = DOMAIN + "/vipcloud/playhistory/user_favorite_records";
        //隐私协议
        public static final String POLICY_VIEW_URL = DOMAIN + "/vipcloud/policy/view";

        //专题收藏
        public static final String SPECIAL_FAVORITE_UPLOAD_URL= DOMAIN + "/vipcloud/specialfavorite/upload";
        public static final String SPECIAL_FAVORITE_DOWNLOAD_URL= DOMAIN + "/vipcloud/specialfavorite/download";
        public static final String SPECIAL_FAVORITE_DELETE_URL= DOMAIN + "/vipcloud/specialfavorite/delete";
        public static final String SPECIAL_FAVORITE_QUERY_URL= DOMAIN + "/vipcloud/specialfavorite/query";
        public static final String SPECIAL_FAVORITE_DELETE_ALL_URL= DOMAIN + "/vipcloud/specialfavorite/deleteall";

    }

    /**
     * These addresses repeat the gateway host in each literal rather than deriving it from
     * Common.DOMAIN, so changing that constant does not move them.
     */
    public static class Ecif {
        public static final String DEV_RELATION_SAVE_URL = "http://vip-gateway.tvservice.example/ecif/user/relation/save";
        public static final String DEV_RELATION_GET_URL = "http://vip-gateway.tvservice.example//ecif/user/relation/list";
        public static final String DEV_BIND_SAVE_URL = "http://vip-gateway.tvservice.example/ecif/dev/bind/save";

    }

    public static final String BIND_WEIXIN_URL = "https://wechat-bind.tvservice.example/weixintv/v6.1/wx/bind/qrCode";
}
