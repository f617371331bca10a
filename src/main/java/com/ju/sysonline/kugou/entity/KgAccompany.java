/*
 * Serializable model of one accompaniment entry, filled from snake_case JSON. isExpectMv checks
 * the isKtv flag and the quality string.
 */
package com.ju.sysonline.kugou.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class KgAccompany implements Serializable {
    public String accompanyId;
    public String albumImg;
    public int bitRate;
    public long duration;
    public int hasOriginal;
    public int hasPitch;
    public int isHq;
    public int isKtv;
    public String mvSupportQuality;
    public String singerId;
    public String singerName;
    public String songName;

    /**
     * 判断mv是否满足需求
     */
    public boolean isExpectMv() {
        // A non-positive isKtv rejects the entry before the quality string is looked at.
        if (isKtv <= 0) {
            return false;
        }
        if(TextUtils.isEmpty(mvSupportQuality)) {
            return false;
        }
        String quality = mvSupportQuality.toUpperCase();
        // The quality list is upper-cased and every QHD is removed, so that QHD alone does not
        // count. For example, "qhd" becomes empty and returns false, while "QHD,HD" leaves ",HD"
        // and returns true.
        quality = quality.replace("QHD", "");
        if(TextUtils.isEmpty(quality)) {
            return false;
        }
        if (quality.contains("HD") || quality.contains("FHD")) {
            return true;
        }
        return false;
    }

}
