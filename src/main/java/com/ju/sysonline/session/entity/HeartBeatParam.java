/*
 * Request body for a hall heartbeat; isValid requires sceneCode, hallId and extendInfo in that
 * order, then defers to BaseParam.
 */
package com.ju.sysonline.session.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

import java.io.Serializable;

public class HeartBeatParam extends BaseParam {
    public String sceneCode;
    public String hallId;
    public Serializable extendInfo;
    public String customerId;
    /**
     * hallNum is not checked by isValid, so 0 is accepted.
     */
    public long hallNum;


    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        if (TextUtils.isEmpty(hallId)) {
            setInvalidMsg("hallId");
            return false;
        }
        // Only null is rejected here, so unlike hallInfo in CreateHallParam, an extendInfo whose
        // text is empty still passes.
        if (extendInfo == null) {
            setInvalidMsg("extendInfo");
            return false;
        }
        return super.isValid();
    }
}
