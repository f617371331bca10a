/*
 * Holds the scene code, hall id and customer id of a join-hall request and checks that scene and
 * hall are set.
 */
package com.ju.sysonline.session.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

public class JoinHallParam extends BaseParam {


    /**
     * 场景id
     */
    public String sceneCode;
    /**
     * 大厅id
     */
    public String hallId;
    public String customerId;

    /**
     * sceneCode is checked first, so it alone is recorded when both are empty; customerId is never
     * checked, and the base class's rules apply last.
     */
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
        return super.isValid();
    }
}
