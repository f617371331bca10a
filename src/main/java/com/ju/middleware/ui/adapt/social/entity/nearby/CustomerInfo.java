/*
 * Holds one customer's profile data as public fields that the generated mapper reads and writes
 * directly; each @JsonField name is the JSON key the mapper compares against.
 */
package com.ju.middleware.ui.adapt.social.entity.nearby;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

@JsonObject
public class CustomerInfo implements Serializable {
    /**
     * Null when the key is absent or its value is not an array; elements may be null.
     */
    @JsonField(name = {"bigVTagIconList"})
    public ArrayList<VTag> bigVTagIconList;

    @JsonField(name = {"customerId"})
    public long customerId;

    @JsonField(name = {"distantTxt"})
    public String distantTxt;

    @JsonField(name = {"followStat"})
    public int followStat;

    @JsonField(name = {"followerCount"})
    public int followerCount;

    @JsonField(name = {"followingCount"})
    public int followingCount;

    @JsonField(name = {"nickName"})
    public String nickName;

    @JsonField(name = {"profileUrl"})
    public String profileUrl;

    @JsonField(name = {"profileUuid"})
    public String profileUuid;

}
