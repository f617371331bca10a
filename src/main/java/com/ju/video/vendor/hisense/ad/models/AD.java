/*
 * Base for an ad's shared fields, with copying, resetting, ordering by index and a readable dump.
 * Subclasses supply hasDetail and the IAD callbacks. Each instance creates its own TS in the
 * constructor, which resetAll and set update in place rather than replace.
 */
package com.ju.video.vendor.hisense.ad.models;

import com.ju.video.vendor.hisense.ad.interfaces.IAD;

/**
 * 广告的根类
 */
public abstract class AD implements IAD,Comparable<AD> {
    private static  final  String TAG = "AD2";
    //广告代码
    public String adCode;

    //素材id
    public String adId;


    //策略Id
    public String policyId;

    //广告类型
    public int adType;

    //广告点击类型
    public int clickType;

    //点击包名
    public String clickPkgName;

    //点击路径
    public String clickPath;

    //广告顺序(0,1...)
    public int index;

    //广告时长
    public int duration;

    //标签
    public String labels;

    //广告时间信息
    public TS ts;

    //展示时长
    public String showDuration;

    public String playPosition;

    public String pkgName;

    public AD() {
        ts = new TS();
    }

    /**
     * 重置所有数据
     */
    public void resetAll() {
        // Strings become empty and numeric fields -1 as the unset marker; pkgName is left
        // untouched here and in set.
        adCode = "";
        adId = "";
        policyId = "";
        adType = -1;
        clickType = -1;
        clickPkgName = "";
        clickPath = "";
        index = -1;
        duration = -1;
        labels = "";
        ts.reset();

        showDuration = "";
        playPosition = "";
    }


    /**
     * Copies each field from other except pkgName; a null other resets everything, and copying
     * from itself does nothing. TS goes through ts.set, so the two ads keep distinct TS objects.
     */
    public void set(AD other) {
        if(other == this){
            return ;
        }
        if (other == null) {
            resetAll();
        } else {
            adCode = other.adCode;
            adId = other.adId;
            policyId = other.policyId;

            adType = other.adType;
            clickType = other.clickType;
            clickPkgName = other.clickPkgName;

            clickPath = other.clickPath;

            index = other.index;

            duration = other.duration;

            labels = other.labels;

            ts.set(other.ts);

            showDuration = other.showDuration;
            playPosition = other.playPosition;
        }
    }

    public boolean hasTS() {
        return ts.isValid();
    }



    public abstract boolean hasDetail();


    public void setShowDuration(String timeStr) {
        showDuration = timeStr;
    }

    public void setPlayPosition(String playTime){
        playPosition = playTime;
    }

    /**
     * Sorts ascending by index: index 0 against index 2 gives -2, so the first one sorts ahead.
     */
    @Override
    public int compareTo(AD another) {
        return this.index - another.index;
    }


    @Override
    public String toString() {
        return "AD{" +
                "pkgName='" + pkgName + '\'' +
                ", adCode='" + adCode + '\'' +
                ", adId='" + adId + '\'' +
                ", policyId='" + policyId + '\'' +
                ", adType=" + adType +
                ", clickType=" + clickType +
                ", clickPkgName='" + clickPkgName + '\'' +
                ", clickPath='" + clickPath + '\'' +
                ", index=" + index +
                ", duration=" + duration +
                ", labels=" + labels +
                ", ts=" + ts +
                '}';
    }
}
