/*
 * Carries the fields that JoinPlanBean sends, and uses isValid to enforce which of them must be
 * present.
 */
package com.ju.sysonline.themetrainplan;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class JoinPlanParam extends BaseParam {
     public String contentType;
     public String mediaId;
     public String productCode;
     public String sceneCode;
     public String theDateToday;
    /**
     * Optional: only the six-argument constructor or direct assignment sets it, and isValid never
     * checks it.
     */
    public String daysInWeek;

    /**
     * Used by the JSON mapper, which then sets the fields one by one.
     */
    public JoinPlanParam() {
        super();
    }

    /**
     * Leaves daysInWeek null, so serialization omits it. In the arguments theDateToday comes
     * before productCode, which differs from the field order.
     */
    public JoinPlanParam(String contentType, String mediaId,String theDateToday, String productCode, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.contentType = contentType;
        this.mediaId = mediaId;
        this.theDateToday = theDateToday;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
    }

    public JoinPlanParam(String contentType, String mediaId, String theDateToday, String productCode, String sceneCode, String daysInWeek) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.contentType = contentType;
        this.mediaId = mediaId;
        this.theDateToday = theDateToday;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.daysInWeek = daysInWeek;
    }

    /**
     * Checks contentType, mediaId, productCode, theDateToday and sceneCode in that order, and
     * reports only the first empty one. For example, if both mediaId and sceneCode are empty, the
     * message names mediaId. TextUtils.isEmpty treats null and "" as empty but accepts " ".
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(contentType)){
            setInvalidMsg("contentType");
            return false;
        }
        else if (TextUtils.isEmpty(mediaId)){
            setInvalidMsg("mediaId");
            return false;
        }
        else if(TextUtils.isEmpty(productCode)){
            setInvalidMsg("productCode");
            return false;
        }
        else if (TextUtils.isEmpty(theDateToday)){
            setInvalidMsg("theDateToday");
            return false;
        }
        else if (TextUtils.isEmpty(sceneCode)){
            setInvalidMsg("sceneCode");
            return false;
        }
        return super.isValid();
    }
}
