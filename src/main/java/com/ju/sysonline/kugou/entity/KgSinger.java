package com.ju.sysonline.kugou.entity;

import java.io.Serializable;

/**
 * 歌手基本信息
 */
public class KgSinger implements Serializable {
    /**
     * Counts are primitives: an absent or null JSON value leaves 0, the same as a real zero.
     */
    public int albumCount;  //专辑数量
    public String area; //地区
    public int audioCount;   //歌曲数量
    public String intro;    //歌手介绍
    public int mvCount;      //mv数量
    public String singerId; //歌手id
    public String singerImg;    //歌手头像
    public String singerImgSizable; //头像模板地址
    public String singerName; //歌手姓名
    public int videoCount; //视频数量
    public String translateName; //别名
    public int songCount;   //单曲数量
}
