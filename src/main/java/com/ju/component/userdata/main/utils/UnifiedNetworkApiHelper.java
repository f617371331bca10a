/*
 * Gathers the server endpoint URLs of the user-data component as static string constants, grouped
 * in nested classes by service: user-action uploads, VIP user list queries, privacy settings and a
 * favorites download. UserAction and VipUser build each endpoint by appending a path to their own
 * BASE_URL, so editing that one host moves every endpoint in the group. Privacy and Favorite spell
 * out full URLs instead.
 */
package com.ju.component.userdata.main.utils;

/**
 * 统一网路接口管理
 * <p>
 * 统一管理网络接口,为了方便项目管理,便于网路接口统一维护.
 */
public class UnifiedNetworkApiHelper {

    /**
     * 用户行为Api
     */
    public static class UserAction {
        /**
         * Shared host for the four upload endpoints below, which differ only in the path after
         * /api/v1.0/userActionApi/.
         */
        public static final String BASE_URL = "https://useraction-launcher.tvplatform.example";

        /**
         * 酷狗历史上传
         */
        public static final String USER_VIP_KUGOU_HISTORY_UPLOAD = BASE_URL + "/api/v1.0/userActionApi/kugouHistoryUpload";

        /**
         * 酷狗收藏上传
         */
        public static final String USER_VIP_KUGOU_FAVORITE_UPLOAD = BASE_URL + "/api/v1.0/userActionApi/kugouFavoriteUpload";

        /**
         * 酷狗 歌单操作 新增歌曲到自建歌单
         */
        public static final String USER_VIP_FAVORITE_SONG_MENU_UPLOAD = BASE_URL + "/api/v1.0/userActionApi/favoriteSongMenuUpload";

        /**
         * 酷狗 歌单操作 删除自建歌单的歌曲信息
         */
        public static final String USER_VIP_FAVORITE_SONG_MENU_DEL = BASE_URL + "/api/v1.0/userActionApi/favoriteSongMenuDel";
    }

    /**
     * 用户信息查询
     */
    public static class VipUser {
        /**
         * Shared host for the three list queries below, all under /api/v1.0/vipUserApi/.
         */
        public static final String BASE_URL = "https://vip-launcher.tvplatform.example";

        /**
         * 酷狗历史记录拉取
         */
        public static final String USER_VIP_KUGOU_HISTORY_LIST = BASE_URL + "/api/v1.0/vipUserApi/kugouHistoryList";

        /**
         * 酷狗收藏列表拉取
         */
        public static final String USER_VIP_KUGOU_FAVORITE_LIST = BASE_URL + "/api/v1.0/vipUserApi/kugouFavoriteList";

        /**
         * 酷狗 获取自建歌单列表
         */
        public static final String USER_VIP_GET_FAVORITE_SONG_MENU =  BASE_URL + "/api/v1.0/vipUserApi/getFavoriteSongMenu";
    }

    /**
     * 用户授权信息
     */
    public static class Privacy {
        /**
         * 设置用户授权信息
         */
        public static final String SET_PRIVACY_URL = "https://launcherv2-auth.tvplatform.example/v1.0/acc/acc/setUserPrivacy";

        /**
         * 获取用户授权信息
         */
        public static final String GET_PRIVACY_URL = "https://launcherv2-auth.tvplatform.example/v1.0/acc/acc/getUserPrivacy";
    }


    /**
     * Its URL is written out from two literal pieces rather than built from VipUser.BASE_URL, so
     * changing that host leaves this endpoint as it is.
     */
    public static class Favorite{
        /**
         * 获取收藏列表的所有演员列表
         */
        public static final String GET_ALL_FAVORITE_ACTOR_URL =
                "http://vip-launcher.tvplatform" + ".example/api/v1.6.2/vipUserApi/favoriteDownload";

    }
}
