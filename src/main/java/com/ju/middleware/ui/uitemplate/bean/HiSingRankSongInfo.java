package com.ju.middleware.ui.uitemplate.bean;

/**
 * One song entry. The constructor stores its three arguments as given, with no null or empty
 * checks.
 */
public class HiSingRankSongInfo {

    /**
     * 歌手的头像
     */
    public String singerHeadUrl;

    /**
     * 歌曲的名称
     */
    public String songName;

    /**
     * 歌手的名称
     */
    public String singerName;

    /**
     * @param singerHeadUrl 歌手的头像
     * @param songName      歌曲的名称
     * @param singerName    歌手的名称
     */
    public HiSingRankSongInfo(String singerHeadUrl, String songName, String singerName) {
        this.singerHeadUrl = singerHeadUrl;
        this.songName = songName;
        this.singerName = singerName;
    }

}
