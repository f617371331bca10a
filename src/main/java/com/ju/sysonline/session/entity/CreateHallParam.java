/*
 * Request body for creating a hall, mapped to JSON by its LoganSquare mapper; isValid checks the
 * required fields in a fixed order before BaseParam's own rules apply.
 */
package com.ju.sysonline.session.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

import java.io.Serializable;

public class CreateHallParam extends BaseParam {
    public String sceneCode;
    public CinemaHallSyncData extendInfo;
    public Serializable hallInfo;
    public int channelType;
    public String customerId;
    public int mqtt;
    public  long connectTime;


    @Override
    public boolean isValid() {
        // Checks stop at the first failure, so setInvalidMsg records only the first bad field, and
        // sceneCode is checked before hallInfo.
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        // String.valueOf of a non-null object returns its toString, so a hallInfo whose toString
        // is empty, for instance an empty String, is also rejected.
        if (hallInfo == null || TextUtils.isEmpty(String.valueOf(hallInfo))) {
            setInvalidMsg("hallInfo");
            return false;
        }

        // BaseParam's rules decide only after both local checks pass.
        return super.isValid();
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("CreateHallParam{");
        sb.append("sceneCode='").append(sceneCode).append('\'');
        sb.append(", extendInfo=").append(extendInfo);
        sb.append(", hallInfo=").append(hallInfo);
        sb.append(", channelType=").append(channelType);
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append(", mqtt=").append(mqtt);
        sb.append(", connectTime=").append(connectTime);
        // pageCode is inherited from BaseParam.
        sb.append(", pageCode='").append(pageCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
