/*
 * Holds one parsed data object whose many optional parts share one flat class: singer, album,
 * playlist, song and MV details, together with counts and text fields. KgData$$JsonObjectMapper
 * fills and writes its public fields by JSON key, leaving unset references null and unset ints 0.
 */
package com.ju.sysonline.kugou.entity;

import java.io.Serializable;
import java.util.List;

public class KgData implements Serializable {

    public String authorName;//歌手名
    public String translateName;
    public String singerImgSizable;

    public String intro;//简介

    public String singerImg;//歌手图片
    public String singerId;//歌手ID
    public String singerName;//歌手名

    public List<SingerImg> imgs;
    /**
     * Counts are plain ints, so a count missing from the JSON reads as 0, the same as a real zero.
     */
    public int songCount;//歌曲数
    public int albumCount;//歌手专辑数
    public int mvCount;//歌手MV数
    public List<KgSong> songs;//歌曲信息
    public List<KgAlbum> albums;//专辑信息
    public KgThemeInfo themeInfo;
    public int total;

    public String albumName;
    public String albumId;
    public String pic;
    public String albumImgLarge;
    public String albumImg;

    public int isVip;
    public int payable;//是否为付费音乐
    public String area;

    public List<KgOrder> orders;
    public List<KgGroup> groups;
    public List<String> tips;//提示语
    public List<KgSinger> singers;//歌手信息
    public List<KgMv> mvs;
    public List<KgOpu> opuses;
    public List<KgAccompany> accompany;
    public String accompanyId;

    public String playListName;
    public String playListId;
    public KgPlayList playlist;
    public List<KgPlayList> playlists;

    /**
     * This field name keeps the JSON key's underscore spelling, unlike its neighbours.
     */
    public String publish_time;
    public String qrCode;

    public List<KgSinger> author;

    public String createTime;
    public String updateTime;
    public int version;
    public String vipEndTime;
    public List<String> keywords;
    public String playlistExtraId;
    public List<KgAccompany> accompanys;
    public List<KgMv> mvInfos;
}
