/*
 * Collects the route path strings that open the music pages, from playback and search to account,
 * list, ranking and settings screens. The values differ in letter case: some start upper-case,
 * such as /MusicSingerDetailPageActivity. Callers should use these constants rather than retype
 * the paths.
 */
package com.ju.component.music.api;

/**
 * Interface fields are implicitly public static final, so each path is a compile-time constant
 * copied into calling code, and changing a value needs those callers recompiled.
 */
public interface IMusicRouterApi {

    String PATH_MUSIC_PLAY_ACTIVITY = "/musicPlayActivity";   //音乐播放页面

    /**
     * 个人中心
     */
    String PATH_MUSIC_PERSONAL_CENTER_ACTIVITY = "/musicPersonalCenterActivity";

    /**
     * 音乐搜索界面
     */
    String PATH_MUSIC_SEARCH_ACTIVITY = "/musicSearchActivity";

    /**
     * 音乐详情页
     */
    String PATH_MUSIC_DETAIL_PAGE_ACTIVITY = "/musicDetailPageActivity";

    /**
     * 切换酷狗账号页面
     */
    String PATH_MUSIC_CHANGE_KUGOU_ACCOUNT_ACTIVITY = "/musicChangeKuGouAccountActivity";


    /**
     * 自建列表页面
     */
    String PATH_MUSIC_SELF_BUILD_LIST_PAGE = "/musicSelfBuildPlayListsActivity";
    /**
     * 自建列表详情页面
     */
    String PATH_MUSIC_SELF_BUILD_SONG_LIST_PAGE = "/musicSelfBuildListDetailActivity";

    /**
     * 歌手详情页
     */
    String PATH_MUSIC_SINGER_DETAIL_PAGE_ACTIVITY = "/MusicSingerDetailPageActivity";

    /**
     * 榜单列表界面
     */
    String PATH_MUSIC_RANK_LIST_ACTIVITY = "/musicRankListActivity";

    /**
     * 每日推荐
     */
    String PATH_MUSIC_DAILY_RECOMMEND_ACTIVITY = "/MusicDailyRecommendActivity";

    /**
     * 帐号绑定页
     */
    String PATH_MUSIC_ACCOUNT_BINDING_ACTIVITY = "/accountBindingActivity";

    /**
     * 设置页
     */
    String PATH_MUSIC_SETTING_ACTIVITY = "/musicSettingActivity";
}
