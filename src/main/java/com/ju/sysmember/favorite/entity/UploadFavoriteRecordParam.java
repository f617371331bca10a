/*
 * Request body for uploading a favorite or watch record. Both constructors pass the current time
 * in seconds to BaseParam. isValid checks the required fields before falling back to BaseParam's
 * own checks.
 */
package com.ju.sysmember.favorite.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.io.Serializable;

public class UploadFavoriteRecordParam extends BaseParam {
    private static final String TAG = "UploadFavoriteRecordParam";

    /**
     * Allowed values for contentType; isValid only requires a non-empty string and does not
     * compare it against these.
     */
    public static final class ContentType {
        public static final String WATCH = "watch";
        public static final String ANSWER = "answer";
        public static final String MESSAGE = "message";
        public static final String RAISEHAND = "raisehand";
        public static final String GRADE = "grade";
    }

    public String contentType;//必选：观看行为—watch（观看、开始直播）；提问记录-answer ；留言记录-message/raisehand；评分记录-grade

    public String provider;
    public String productCode;
    public String deviceId;
    public int wxpushsrc;
    public String title;
    public String program_id;

    public long duration;//观看时长

    public String episode_name;
    public String detail_url;
    public String poster_url;
    public String show_detail;//节目描述
    public String category_id;//频道描述
    public String date_watched;//观看时间
    public String actor;
    public Serializable passback;//点播回传 - 自定义，回传的参数是什么就上传什么

    public UploadFavoriteRecordParam(String contentType, String productCode, String program_id, Serializable passback) {
        // The current time in seconds, taken from SystemTimeBean.Helper, is passed to BaseParam.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.contentType = contentType;
        this.productCode = productCode;
        this.program_id = program_id;
        this.passback = passback;
    }

    public UploadFavoriteRecordParam() {
        // The JSON mapper's parse uses this form, so parsed objects also receive this timestamp
        // before any JSON field is applied.
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(contentType)) {
            setInvalidMsg("contentType");
            return false;
        }
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        if (passback == null) {
            setInvalidMsg("passback");
            return false;
        }
        if (TextUtils.isEmpty(program_id)) {
            setInvalidMsg("program_id");
            return false;
        }

        // Reached only when all four required fields pass.
        return super.isValid();
    }


    @Override
    public String toString() {
        return "UploadFavoriteRecordParam{" +
                "contentType='" + contentType + '\'' +
                ", provider='" + provider + '\'' +
                ", productCode='" + productCode + '\'' +
                ", wxpushsrc=" + wxpushsrc +
                ", title='" + title + '\'' +
                ", program_id='" + program_id + '\'' +
                ", detail_url='" + detail_url + '\'' +
                ", poster_url='" + poster_url + '\'' +
                ", show_detail='" + show_detail + '\'' +
                ", category_id='" + category_id + '\'' +
                ", passback=" + passback +
                '}';
    }
}
