/*
 * Holds the data for one song as public fields that KgSong$$JsonObjectMapper fills key by key,
 * leaving unset strings null and unset ints 0. Besides plain storage it offers a text dump of most
 * fields and a check, isExpectMv, that looks at the video id and its listed qualities. Every field
 * is a String or an int, so instances can go through Java serialization as the Serializable marker
 * allows.
 */
package com.ju.sysonline.kugou.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class KgSong implements Serializable {

    public String singerImg;
    public String albumImg;
    public String albumImgMini;
    public String albumImgSmall;
    public String albumImgMedium;
    public String albumImgLarge;
    public String language;
    /**
     * Int fields such as this hold whatever integer the JSON gave, and 0 for an absent, null or
     * non-numeric value.
     */
    public int isVipSong;
    public String mvId;
    public String songId;
    public String songName;
    public String singerId;
    public String singerName;
    public String albumId;
    public String albumName;
    public String accompanyId;
    public int playableCode;

    @Override
    public String toString() {
        // Labels the output "SongInfo", prints isVipSong under the label is_vip_song and prints
        // hasAccompany in quotes. Null strings print as 'null'. It leaves out accompanyId,
        // mvSupportQuality, bitRate, isKtv, hasOriginal, albumSizableImg, hasPitch and isHq.
        return "SongInfo{" +
                "singerImg='" + singerImg + '\'' +
                ", albumImg='" + albumImg + '\'' +
                ", albumImgMini='" + albumImgMini + '\'' +
                ", albumImgSmall='" + albumImgSmall + '\'' +
                ", albumImgMedium='" + albumImgMedium + '\'' +
                ", albumImgLarge='" + albumImgLarge + '\'' +
                ", language='" + language + '\'' +
                ", is_vip_song=" + isVipSong +
                ", mvId='" + mvId + '\'' +
                ", hasAccompany='" + hasAccompany + '\'' +
                ", songId='" + songId + '\'' +
                ", songName='" + songName + '\'' +
                ", singerId='" + singerId + '\'' +
                ", singerName='" + singerName + '\'' +
                ", albumId='" + albumId + '\'' +
                ", albumName='" + albumName + '\'' +
                ", playableCode=" + playableCode +
                ", tryPlayable=" + tryPlayable +
                ", topicUrl='" + topicUrl + '\'' +
                ", duration=" + duration +
                ", highestQuality='" + highestQuality + '\'' +
                ", tryBegin='" + tryBegin + '\'' +
                ", tryEnd='" + tryEnd + '\'' +
                ", supportQuality='" + supportQuality + '\'' +
                ", songSize='" + songSize + '\'' +
                ", songSizeHq='" + songSizeHq + '\'' +
                ", songSizeSq='" + songSizeSq + '\'' +
                ", songSizePq='" + songSizePq + '\'' +
                ", songSizeVq='" + songSizeVq + '\'' +
                ", songSizeMq='" + songSizeMq + '\'' +
                ", songSizeDolbySq='" + songSizeDolbySq + '\'' +
                '}';
    }

    public int hasAccompany;

    public int tryPlayable;
    public String topicUrl;

    public int duration;

    public String highestQuality;

    public String tryBegin;

    public String tryEnd;

    public String supportQuality;
    public String songSize;
    public String songSizeHq;
    public String songSizeSq;
    public String songSizePq;
    public String songSizeVq;
    public String songSizeMq;
    public String songSizeDolbySq;

    public String mvSupportQuality;

    /**
     * Returns true only when mvId is non-empty and mvSupportQuality, upper-cased with every "QHD"
     * removed, still contains "HD"; any "FHD" also contains it. For example, "sd,qhd" becomes
     * "SD," and gives false, while "HD|QHD" becomes "HD|" and gives true.
     */
    public boolean isExpectMv() {
        if (TextUtils.isEmpty(mvId)) {
            return false;
        }
        if (TextUtils.isEmpty(mvSupportQuality)) {
            return false;
        }
        // Removing "QHD" first stops a list holding only "QHD" from matching the "HD" inside it.
        String supportQuality = mvSupportQuality.toUpperCase();
        supportQuality = supportQuality.replace("QHD", "");
        if (TextUtils.isEmpty(supportQuality)) {
            return false;
        }
        return supportQuality.contains("HD") || supportQuality.contains("FHD");
    }

    public int bitRate;

    public int isKtv;

    public int hasOriginal;

    public String albumSizableImg;

    public int hasPitch;

    public int isHq;
}
