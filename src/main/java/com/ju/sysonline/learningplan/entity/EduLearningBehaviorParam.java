/*
 * Request parameters made of four identifier strings, several int counters and a channel string.
 * isValid requires the four identifiers to be non-empty and playTime, total and mediaAvgTime to be
 * positive, then defers to the base checks.
 */
package com.ju.sysonline.learningplan.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class EduLearningBehaviorParam extends BaseParam {

    //课程码
    public String productCode;
    public String typeCode;
    //媒资id
    public String mediaId;
    //视频id
    public String videoId;
    public int playTime;
    //视频时长
    public int videoTimeLength;
    public int total;
    public int fee;
    //视频平均时长
    public int mediaAvgTime;
    public int videoTotalTime;
    public int series;
    public String eduBuyChannels;

    public EduLearningBehaviorParam() {
    }

    public EduLearningBehaviorParam(String productCode, String typeCode, String mediaId,
                                    String videoId, int playTime, int videoTimeLength, int total,
                                    int fee, int mediaAvgTime, int videoTotalTime, int series,
                                    String eduBuyChannels) {
        // Stamps the base class with the current time in seconds; instances made by the
        // no-argument constructor, as the JSON mapper creates them, skip this.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.typeCode = typeCode;
        this.mediaId = mediaId;
        this.videoId = videoId;
        this.playTime = playTime;
        this.videoTimeLength = videoTimeLength;
        this.total = total;
        this.fee = fee;
        this.mediaAvgTime = mediaAvgTime;
        this.videoTotalTime = videoTotalTime;
        this.series = series;
        this.eduBuyChannels = eduBuyChannels;
    }


    /**
     * Checks stop at the first failure, in the order written. For example, with valid strings,
     * playTime 30 and total 0, it records "total" and returns false before mediaAvgTime is read.
     * videoTimeLength, fee, videoTotalTime, series and eduBuyChannels are never checked, so zero
     * or null values pass.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        if (TextUtils.isEmpty(typeCode)) {
            setInvalidMsg("typeCode");
            return false;
        }
        if (TextUtils.isEmpty(mediaId)) {
            setInvalidMsg("mediaId");
            return false;
        }
        if (TextUtils.isEmpty(videoId)) {
            setInvalidMsg("videoId");
            return false;
        }
        if (playTime <= 0) {
            setInvalidMsg("playTime");
            return false;
        }
        if (total <= 0) {
            setInvalidMsg("total");
            return false;
        }
        if (mediaAvgTime <= 0) {
            setInvalidMsg("mediaAvgTime");
            return false;
        }
        return super.isValid();
    }
}
