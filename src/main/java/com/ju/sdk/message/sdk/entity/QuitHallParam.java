/*
 * Request parameters for leaving a hall. Validation requires sceneCode and hallId but not
 * customerId, and the companion mapper handles the JSON form.
 */
package com.ju.sdk.message.sdk.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

@SuppressWarnings("ALL")
public class QuitHallParam extends BaseParam {
    /**场景CODE*/
    public String sceneCode;
    /**群ID*/
    public String hallId;
    public String customerId;

    @Override
    public boolean isValid() {
        // Checks stop at the first failure and record that field's name: with sceneCode and hallId
        // both empty, only "sceneCode" is reported.
        if (TextUtils.isEmpty(sceneCode)){
            setInvalidMsg("sceneCode");
            return false;
        }

        if (TextUtils.isEmpty(hallId)) {
            setInvalidMsg("hallId");
            return false;
        }
        // The base class's own checks run only after both fields here have passed.
        return super.isValid();
    }

    @Override
    public String toString() {
        // Quotes each string field; a null field prints as 'null'.
        final StringBuffer sb = new StringBuffer("QuitHallParam{");
        sb.append("sceneCode='").append(sceneCode).append('\'');
        sb.append(", hallId='").append(hallId).append('\'');
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
