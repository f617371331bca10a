/*
 * Collects constants shared by HiSing code: two integer fragment type codes, string keys for
 * values handed to pages, and route paths that identify screens, each beginning with a slash. The
 * interface has no methods and only holds constants, so changing a value changes it for every user
 * of that constant.
 */
package com.ju.component.hising.api;

public interface IHiSingRouterApi {

    /**
     * History is 1 and favourite is 2; the two codes must stay distinct to tell the fragments
     * apart.
     */
    int TYPE_HISING_FAVORITE_FRAGMENT = 2;
    int TYPE_HISING_HISTORY_FRAGMENT = 1;

    /**
     * Keys for values handed to pages; unlike the PATH_ constants they have no leading slash.
     */
    String UPLOAD_WORKS_INFO = "DataWorksInfo";
    String UPLOAD_SONG_INFO = "DataSongInfo";
    String KEY_RECORD_PAGE_ISTA = "isTA";
    String KEY_RECORD_PAGE_CUSTOMER_INFO = "DataCustomerInfo";

    String HI_SING_PLAY_SONG = "song";

    /**
     * Microphone join keys are written in snake case, unlike the camel-case keys above.
     */
    String IS_THIRD_MIC="is_third_mic";
    String MIC_JOIN_TYPE="mic_join_type";
    String MIC_JOIN_WORKS_ID ="mic_join_works_id";

    /**
     * I唱音乐列表项
     * */
    String PATH_HISING_DETAIL = "/detailPage";
    String PATH_HISING_PERFECT_TOGETHER_WORKS = "/perfectTogetherWorksActivity";
    String PATH_HISING_SINGER = "/singerCategoryPage";
    // 搜索
    String PATH_HISING_SEARCH = "/hiSingSearchActivity";
    // 排行榜
    String PATH_HISING_RANK_DETAIL_PAGE = "/hiSingRankListDetailPageActivity";
    // 竞赛详情页
    String PATH_HISING_COMPETITION_DETAIL_PAGE = "/hiSingCompetitionDetailActivity";
    // 竞赛选歌页
    String PATH_HISING_COMPETITION_SELECT_SONG = "/hiSingCompetitionSelectSongActivity";
    // 歌单详情
    String PATH_HISING_SONG_LIST = "/songListDetailActivity";
    // 合唱大厅
    String PATH_HISING_CHORUS_HALL = "/hiSingChorusHall";
    // 上传录音
    String PATH_HISING_UPLOAD_HISING_RECORD = "/uploadHisingRecordActivity";
    // 录音回放
    String PATH_HISING_PLAY_BACK = "/playBackActivity";

    /**
     * I唱音乐首页
     * */
    String PATH_HISING_SONG = "/songCategoryPageActivity";

    /**
     * I唱已点内容
     * */
    String PATH_HISING_PICKED = "/pickedSongPage";
    String PATH_HISING_MEM_CARD = "/hiSingMemCardSelectActivity";

    /**
     * I唱我的录音内容
     * */
    String PATH_HISING_RECORD = "/myRecordPage";
    String PATH_HISING_PLAY_ACTIVITY = "/hiSingPlayActivity";

    String PATH_HISING_SING_TOGETHER="/singTogetherActivity";
    String PATH_HISING_PHONE = "/phonePickedPickSongActivity";
    String PATH_HISING_MICROPHONE = "/microphoneActivity";
}
