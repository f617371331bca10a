/*
 * Serializable LoganSquare model holding one VodUserProfile under the JSON key user_profile;
 * toString prints that profile through its own toString.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class VipVod implements Serializable {

    @JsonField(name = "user_profile")
    public VodUserProfile user_profile;

    @Override
    public String toString() {
        return "VipVod{" +
                "user_profile=" + user_profile +
                '}';
    }
}
