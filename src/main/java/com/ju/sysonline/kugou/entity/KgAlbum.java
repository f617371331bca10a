/*
 * Serializable album model holding twelve text fields and the integer songTotal, read from and
 * written to snake_case JSON by its mapper.
 */
package com.ju.sysonline.kugou.entity;

import java.io.Serializable;

public class KgAlbum implements Serializable {
    public String albumId;
    public String albumImg;
    public String albumImgMedium;
    public String albumImgMini;
    public String albumImgSmall;
    public String albumName;
    public String albumTranslateName;
    public String company;
    public String intro;
    public String publishTime;
    public String singerId;
    public String singerName;
    public int songTotal;
}
