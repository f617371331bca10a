/*
 * Pairs two file descriptors, focus and main, each giving a file type, a url, an md5 and a
 * width:height aspect ratio.
 */
package com.ju.lib.adhelper.admanager.bean;

public class MagicFocusBean {
    //最外层是焦点
    public DetailEntity focus;
    //最外层下方是首帧
    public DetailEntity main;

    public static class DetailEntity {
        public String type;//文件类型，1图片，2视频
        public String url;//url地址
        public String md5;//md5
        public String aspectratio;//宽高比，例如（9:16）
    }
}
