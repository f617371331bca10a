/*
 * Query parameter for favorites. The public constructor gives BaseParam the current time in
 * seconds, and isValid applies the rules below before BaseParam's own check.
 */
package com.ju.sysmember.favorite.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * 收藏查询参数
 */

public class FavoriteQueryParam extends BaseParam {

    public String provider;
    public String programId;//同一点播平台里点播ID
    public String productCode;
    public String contentType;

    public FavoriteQueryParam(String programId, String productCode, String contentType) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.programId = programId;
        this.productCode = productCode;
        this.contentType = contentType;
    }

    // 无参构造方法，供LoganSquare解析时实例化使用
    public FavoriteQueryParam() {
    }

    /**
     * Stops at the first failure and records the field name. programId must be non-empty. When
     * productCode is HISVB, contentType must be AlarmClock or VoiceMemo, so HISVB with contentType
     * Movie fails on contentType. Other product codes leave contentType unchecked.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(programId)) {
            setInvalidMsg("programId");
            return false;
        }
        if (PRODUCT_CODE_HISVB.equals(productCode)) {
            if (!CONTENT_TYPE_ALARM_CLOCK.equals(contentType) && !CONTENT_TYPE_VOICE_MEMO.equals(contentType)) {
                setInvalidMsg("contentType");
                return false;
            }
        }
        return super.isValid();
    }

    public final static String CONTENT_TYPE_ALARM_CLOCK = "AlarmClock";//闹钟
    public final static String CONTENT_TYPE_VOICE_MEMO = "VoiceMemo";//语音备忘录
    public static final String PRODUCT_CODE_HISVB = "HISVB";

}
