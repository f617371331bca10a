/*
 * LoganSquare model that adds a nested systemParams VipInfo object to the fields it inherits from
 * BaseRespnose.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.responese.BaseRespnose;

@JsonObject
public class VipInfoResponse extends BaseRespnose {

    @JsonField(name = "systemParams")
    public VipInfo systemParams;

    @Override
    public String toString() {
        return "VipInfoResponse{" +
                "systemParams=" + systemParams +
                '}';
    }
}
