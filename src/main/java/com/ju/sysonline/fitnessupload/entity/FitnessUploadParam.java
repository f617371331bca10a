/*
 * Request parameters for the form upload of a finished session, all carried as strings. The full
 * constructor stamps the BaseParam part with SystemTimeBean.Helper.currentTimeSeconds() and fills
 * every field, while isValid insists that all nine fields are non-empty before deferring to
 * BaseParam's own check.
 */
package com.ju.sysonline.fitnessupload.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class FitnessUploadParam extends BaseParam{
    public String productCode; // required    String    产品模块
    public String typeCode; // required    String    运动类型
    public String mediaId; // required    String    媒资id
    public String videoId; // required    String    视频id
    public String status; // required    String    完成状态
    public String duration; // required    String    用时
    public String energy; // required    String    卡路里
    public String score; // required    String    游戏得分
    public String date; // required    String    日期

    /**
     * Leaves every field null and uses BaseParam's no-argument constructor; the JSON mapper
     * creates instances through this before filling them.
     */
    public FitnessUploadParam() {
    }

    public FitnessUploadParam(String productCode, String typeCode, String mediaId, String videoId, String status, String duration, String energy, String score, String date) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.typeCode = typeCode;
        this.mediaId = mediaId;
        this.videoId = videoId;
        this.status = status;
        this.duration = duration;
        this.energy = energy;
        this.score = score;
        this.date = date;
    }

    /**
     * Checks run in fixed order and stop at the first failure, which alone is named through
     * setInvalidMsg; e.g. with mediaId "" and date null the message names mediaId and date is
     * never checked. TextUtils.isEmpty treats null and "" alike.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(this.mediaId)){
            setInvalidMsg("mediaId");
            return false;
        }

        if (TextUtils.isEmpty(this.productCode)){
            setInvalidMsg("productCode");
            return false;
        }

        if (TextUtils.isEmpty(this.typeCode)){
            setInvalidMsg("typeCode");
            return false;
        }

        if (TextUtils.isEmpty(this.videoId)){
            setInvalidMsg("videoId");
            return false;
        }

        if (TextUtils.isEmpty(this.status)){
            setInvalidMsg("status");
            return false;
        }

        if (TextUtils.isEmpty(this.duration)){
            setInvalidMsg("duration");
            return false;
        }

        if (TextUtils.isEmpty(this.energy)){
            setInvalidMsg("energy");
            return false;
        }

        if (TextUtils.isEmpty(this.score)){
            setInvalidMsg("score");
            return false;
        }

        if (TextUtils.isEmpty(this.date)){
            setInvalidMsg("date");
            return false;
        }

        return super.isValid();
    }
}
