/*
 * Plain holder of five string fields, each null until KgThemeInfo$$JsonObjectMapper reads its key.
 */
package com.ju.sysonline.kugou.entity;

import java.io.Serializable;

/**
 * 主题歌单
 */
public class KgThemeInfo implements Serializable {

    public String intro;
    public String themeId;
    public String themeImg;
    public String themeName;
    public String themeThumbnail;
}
