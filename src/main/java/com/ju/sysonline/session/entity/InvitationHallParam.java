/*
 * Holds the scene code, hall id, hall info and customer id of a hall invitation request and checks
 * that the required values are present before it is used.
 */
package com.ju.sysonline.session.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

import java.io.Serializable;

public class InvitationHallParam extends BaseParam {


    /**
     * 场景id
     */
    public String sceneCode;
    /**
     * 大厅id
     */
    public String hallId;
    /**
     * hallInfo消息内容
     */
    public Serializable hallInfo;
    public String customerId;

    /**
     * sceneCode is checked before hallId, so when both are empty only "sceneCode" is recorded;
     * customerId and hallInfo are not required, and once both checks pass BaseParam's own check
     * gives the result.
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

    @Override
    public String toString() {
        // Null fields print as "null"; hallInfo prints through its own toString.
        final StringBuffer sb = new StringBuffer("InvitationHallParam{");
        sb.append("sceneCode='").append(sceneCode).append('\'');
        sb.append(", hallId='").append(hallId).append('\'');
        sb.append(", hallInfo=").append(hallInfo);
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
