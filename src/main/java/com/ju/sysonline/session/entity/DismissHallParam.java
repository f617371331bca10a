/*
 * Request body for dismissing a hall; isValid requires sceneCode and then hallId before deferring
 * to BaseParam, while customerId is optional.
 */
package com.ju.sysonline.session.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

public class DismissHallParam extends BaseParam {
    public String sceneCode;
    public String hallId;
    public String customerId;

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so either one fails the check and records
        // the field name.
        if(TextUtils.isEmpty(sceneCode)){
            setInvalidMsg("sceneCode");
            return false;
        }
        if(TextUtils.isEmpty(hallId)){
            setInvalidMsg("hallId");
            return false;
        }
        return super.isValid();
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DismissHallParam{");
        sb.append("sceneCode='").append(sceneCode).append('\'');
        sb.append(", hallId='").append(hallId).append('\'');
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
