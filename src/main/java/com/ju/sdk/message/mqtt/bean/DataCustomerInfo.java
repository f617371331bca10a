/*
 * Describes a customer profile exchanged as JSON: its id, names, profile image fields, follow
 * counts, provider, big-V flag and tag icon list. It is also Java-serializable.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class DataCustomerInfo implements Serializable {
    /**
     * A provider value the class defines; the provider field holds this kind of string code.
     */
    public static final String PROVIDER_WEIBO = "1";//微博
    
    @JsonField
    public long customerId;
    @JsonField
    public String nickName;
    @JsonField
    public String profileUuid;
    @JsonField
    public String profileUrl;
    @JsonField
    public int followStat;
    @JsonField
    public int followingCount;
    @JsonField
    public int followerCount;
    @JsonField
    public String distantTxt;
    @JsonField
    public String provider;
    @JsonField
    public int isBigV;
    @JsonField
    public String typeCode;
    /**
     * Java serialization of an instance also serializes this list, so its elements must be
     * serializable as well.
     */
    @JsonField
    public List<DataHallInfo.BigVTagBean> bigVTagIconList;

    /**
     * Lists most fields in a single line, with customerId wrapped in single quotes. typeCode is
     * not included, and a null tag list prints as fixed text instead of "null".
     */
    @Override
    public String toString() {
        return "DataCustomerInfo{" +
                "customerId='" + customerId + '\'' +
                ", nickName=" + nickName +
                ", profileUuid=" + profileUuid +
                ", profileUrl=" + profileUrl +
                ", followStat=" + followStat +
                ", followingCount=" + followingCount +
                ", followerCount=" + followerCount +
                ", distantTxt=" + distantTxt +
                ", provider=" + provider +
                ", isBigV=" + isBigV +
                ", bigVTagIconList=" + (bigVTagIconList != null ? bigVTagIconList.toString() : "bigVTagIconList is null") +
                '}';
    }
}
