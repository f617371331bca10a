/*
 * Wraps a DataCustomerInfo record in coreData, the only field mapped to JSON, and exposes its
 * profile and follow figures through accessors that read and write that record directly. The
 * constructors make coreData non-null from the start, and the follower count can also be moved by
 * one in place.
 */
package com.ju.sysonline.showbean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.sysonline.homepage.entity.DataCustomerInfo;
import com.ju.sysonline.homepage.entity.DataHallInfo;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class BaseCustomerInfoShowBean implements Serializable{
    @JsonField
    protected DataCustomerInfo coreData;

    public DataCustomerInfo getCoreData() {
        return coreData;
    }


    /**
     * The JSON mapper creates beans through this constructor before replacing coreData from the
     * input.
     */
    public BaseCustomerInfoShowBean(){
        this(null);
    }

    public BaseCustomerInfoShowBean(DataCustomerInfo coreData){
        // A null argument becomes a fresh DataCustomerInfo; any other is kept by reference, so
        // setters and counters here change the caller's object.
        if(coreData == null) {
            coreData = new DataCustomerInfo();
        }

        this.coreData = coreData;
    }

    public long getCustomerId() {
        return coreData.customerId;
    }

    public String getNickName() {
        return coreData.nickName;
    }

    public String getProfileUuid() {
        return coreData.profileUuid;
    }

    public String getProfileUrl() {
        return coreData.profileUrl;
    }

    //关注状态
    public int getFollowStat() {
        return coreData.followStat;
    }

    public void setFollowStat(int followStat) {
        coreData.followStat = followStat;
    }

    //关注数
    public int getFollowingCount() {
        return coreData.followingCount;
    }

    //被关注数
    public int getFollowerCount() {
        return coreData.followerCount;
    }

    public void setFollowerCount(int followerCount) {
        coreData.followerCount = followerCount;
    }

    /**
     * These move followerCount by one with no bounds, so subFollowerCount at 0 gives -1;
     * setFollowerCount overwrites the value outright.
     */
    public void subFollowerCount() {
        coreData.followerCount--;
    }
    public void addFollowerCount() {
        coreData.followerCount++;
    }

    public int getIsBigV() {
        return coreData.isBigV;
    }

    /**
     * Returns the list held by coreData, not a copy.
     */
    public List<DataHallInfo.BigVTagBean> getBigVTagIconList() {
        return coreData.bigVTagIconList;
    }

    public String getDistantTxt() {
        return coreData.distantTxt;
    }

    public String getProvider() {
        return coreData.provider;
    }
}
