/*
 * Holds the request fields that IsInPlanningCalendarBean sends, and uses isValid to check the
 * required ones.
 */
package com.ju.sysonline.themetrainplan;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class IsInPlanningCalendarParam extends BaseParam {
    public String contentType;
    public String mediaId;
    public String theDateToday;
    public String productCode;



    /**
     * No-argument form used by the JSON mapper, which then sets the fields one by one.
     */
    public IsInPlanningCalendarParam() {
        super();
    }

    /**
     * Passes the value of SystemTimeBean.Helper.currentTimeSeconds() to the BaseParam constructor,
     * then stores the four arguments.
     */
    public IsInPlanningCalendarParam(String contentType, String mediaId, String theDateToday,String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.contentType = contentType;
        this.mediaId = mediaId;
        this.theDateToday = theDateToday;
        this.productCode = productCode;
    }

    /**
     * Checks contentType, then productCode, then theDateToday, and names the first one that is
     * null or empty. mediaId is not checked. Only when all three pass does BaseParam's own check
     * decide the result.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(contentType)){
            setInvalidMsg("contentType");
            return false;
        }
        else if (TextUtils.isEmpty(productCode)){
            setInvalidMsg("productCode");
            return false;
        }
        else if (TextUtils.isEmpty(theDateToday)){
            setInvalidMsg("theDateToday");
            return false;
        }
        return super.isValid();
    }
}
