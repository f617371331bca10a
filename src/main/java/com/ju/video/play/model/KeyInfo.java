/*
 * Holds the identifiers, version strings, flags and extra maps that describe one item to play,
 * with every string field given a non-empty value when the object is built. The no-arg constructor
 * fills defaults through reset. The copy constructor goes through set, which runs each source
 * string through fixStrVal so null or empty values become either "" or "0". reset and set only
 * clear and refill the two maps.
 */
package com.ju.video.play.model;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 字段不能为空
 */
public class KeyInfo {
    public String playSequenceId;

    public String vendorId;
    public String videoId;
    public String programId;
    public String episodeId;
    public String channelId;
    public String license;

    public String isDrm;
    public String packageName;
    public String productCode;
    public String qiyiVersion;
    public String youkuVersion;
    public String tencentVersion;
    public String hproxyVersion;
    public String customerId;
    public String subscribeId;
    public String pluginVersion;

    public String title;
    public boolean isVip;

    public int position;
    public int type;
    public boolean isBuy;
    public int sence;

    public String mediaId;
    public String mediaType;

    public String thirdMediaId;
    public String secondVendorId;

    public String isLocal;
    public String playerType;

    public String apiVersion;


    /**
     * Created by the field initializer before any constructor body runs, so reset and set can call
     * clear on them without a null check.
     */
    public HashMap<String, String> extras = new HashMap<>();
    public HashMap<String, String> urls = new HashMap<>();

    public KeyInfo() {
        reset();
    }

    /**
     * Copies src field by field through set; a null src yields the same defaults as the no-arg
     * constructor.
     */
    public KeyInfo(KeyInfo src) {
        set(src);
    }

    private void set(KeyInfo src) {
        if (src == null) {
            this.reset();
            return;
        }

        this.vendorId = fixStrVal(src.vendorId, "");
        this.videoId = fixStrVal(src.videoId, "");
        this.programId = fixStrVal(src.programId, "");
        this.episodeId = fixStrVal(src.episodeId, "");
        this.channelId = fixStrVal(src.channelId, "");
        this.license = fixStrVal(src.license, "");
        this.isDrm = fixStrVal(src.isDrm, "");
        this.packageName = fixStrVal(src.packageName, "");

        this.productCode = fixStrVal(src.productCode, "");
        this.qiyiVersion = fixStrVal(src.qiyiVersion, "");
        this.youkuVersion = fixStrVal(src.youkuVersion, "");
        this.tencentVersion = fixStrVal(src.tencentVersion, "");
        this.hproxyVersion = fixStrVal(src.hproxyVersion, "");
        this.customerId = fixStrVal(src.customerId, "");
        this.subscribeId = fixStrVal(src.subscribeId, "");
        this.title = fixStrVal(src.title, "");
        this.pluginVersion = fixStrVal(src.pluginVersion, "");

        this.isVip = src.isVip;
        this.position = src.position;
        this.type = src.type;
        this.isBuy = src.isBuy;
        this.sence = src.sence;

        // Media and sequence ids default to "0" rather than "", matching the values reset gives
        // them; for example an empty src.mediaId becomes "0".
        this.mediaId = fixStrVal(src.mediaId, "0");
        this.mediaType = fixStrVal(src.mediaType, "0");
        this.thirdMediaId = fixStrVal(src.thirdMediaId, "0");
        this.secondVendorId = fixStrVal(src.secondVendorId, "0");
        this.playSequenceId = fixStrVal(src.playSequenceId, "0");
        this.isLocal = fixStrVal(src.isLocal, "0");
        this.playerType = fixStrVal(src.playerType, "0");

        this.apiVersion = fixStrVal(src.apiVersion, "0");

        // Entries are copied into this object's own maps, so later puts or removes on src's maps
        // do not show up here.
        this.extras.clear();
        if (src.extras != null) {
            this.extras.putAll(src.extras);
        }

        this.urls.clear();
        if (src.urls != null) {
            this.urls.putAll(src.urls);
        }
    }

    private void reset() {
        vendorId = "";
        videoId = "";
        programId = "";
        episodeId = "";
        channelId = "";
        isDrm = "";
        packageName = "";
        productCode = "";
        license = "";
        qiyiVersion = "";
        youkuVersion = "";
        tencentVersion = "";
        hproxyVersion = "";
        customerId = "";
        subscribeId = "";
        pluginVersion = "";
        title = "";
        isVip = false;
        position = -1;
        type = -1;
        isBuy = false;

        sence = -1;

        mediaId = "0";
        mediaType = "0";

        thirdMediaId = "0";
        secondVendorId = "0";

        playSequenceId = "0";

        isLocal = "0";
        apiVersion = "0";
        playerType = "0";

        extras.clear();
        urls.clear();
    }

    /**
     * 获取扩展参数
     */
    public HashMap<String, String> getExtras() {
        // Returns the live map, not a copy, so changes the caller makes to it change this object.
        return extras;
    }

    /**
     * Returns null when the key is absent; unlike the fields, extra values get no default.
     */
    public String getExtra(String key) {
        return extras.get(key);
    }

    /**
     * Returns val unless it is null or empty, in which case defVal is used, with a null defVal
     * turned into ""; for example fixStrVal("", "0") gives "0" and fixStrVal(null, null) gives "".
     */
    public static String fixStrVal(String val, String defVal) {
        String res = val;
        if (TextUtils.isEmpty(val)) {
            res = (defVal == null ? "" : defVal);
        }
        return res;
    }
}
