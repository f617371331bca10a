/*
 * Wraps a MoreInfo record in coreData and exposes its fields, such as channel id arrays, advert
 * links and member or activity values, through getters that read and setters that write that
 * record directly. Both constructors leave coreData non-null, so the accessors dereference it
 * without checks, and the bean holds no other state.
 */
package com.ju.sysonline.showbean;

import com.ju.sysonline.homepage.entity.MoreInfo;

import java.io.Serializable;

public class BaseMoreInfoShowBean implements Serializable {

    /**
     * Shared with whoever passed it in; every accessor below goes through it.
     */
    protected MoreInfo coreData;

    public MoreInfo getCoreData() {
        return coreData;
    }

    /**
     * 构造函数
     * coreData为空时会创建一个MoreInfo
     * */
    public BaseMoreInfoShowBean(MoreInfo coreData) {
        // Only null is replaced; any other MoreInfo is stored by reference, not copied, so changes
        // made through this bean show in the caller's object.
        if(coreData == null){
            coreData = new MoreInfo();
        }

        this.coreData = coreData;
    }

    /**
     * 构造函数
     * 默认会创建一个MoreInfo
     * */
    public BaseMoreInfoShowBean() {
        // BaseMoreInfoShowBean$$JsonObjectMapper.parse starts from a bean made this way.
        this(null);
    }

    /**
     * The arrays from getCustomize_channel and getVip_channel are the ones inside coreData, so
     * editing their elements edits the record.
     */
    public int[] getCustomize_channel() {
        return coreData.customize_channel;
    }

    public void setCustomize_channel(int[] customize_channel) {
        // Stores the given array itself, so later changes by the caller are seen here too.
        this.coreData.customize_channel = customize_channel;
    }

    public String getColumn_ad_url() {
        return coreData.column_ad_url;
    }

    public void setColumn_ad_url(String column_ad_url) {
        this.coreData.column_ad_url = column_ad_url;
    }

    public int getExperienceDays() {
        return coreData.experienceDays;
    }

    public void setExperienceDays(int experienceDays) {
        this.coreData.experienceDays = experienceDays;
    }

    public int[] getVip_channel() {
        return coreData.vip_channel;
    }

    public void setVip_channel(int[] vip_channel) {
        this.coreData.vip_channel = vip_channel;
    }

    public int getActivityId() {
        return coreData.activityId;
    }

    public void setActivityId(int activityId) {
        this.coreData.activityId = activityId;
    }

    public String getColumn_ad_jumpInfo() {
        return coreData.column_ad_jumpInfo;
    }

    public void setColumn_ad_jumpInfo(String column_ad_jumpInfo) {
        this.coreData.column_ad_jumpInfo = column_ad_jumpInfo;
    }

    public String getPostUrl() {
        return coreData.postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.coreData.postUrl = postUrl;
    }

    public String getDiagInfo() {
        return coreData.diagInfo;
    }

    public void setDiagInfo(String diagInfo) {
        this.coreData.diagInfo = diagInfo;
    }

    public int getMemberType() {
        return coreData.memberType;
    }

    public void setMemberType(int memberType) {
        this.coreData.memberType = memberType;
    }

    public int getIsActivity() {
        return coreData.isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.coreData.isActivity = isActivity;
    }
}
