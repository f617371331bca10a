/*
 * Holds one user's IM data: an id, customer info, a sign record and group details. Each field
 * starts as null and is replaced only through its setter. The class is Serializable for Java
 * serialization, and UserImInfo$$JsonObjectMapper reads and writes it as JSON under the same
 * property names.
 */
package com.ju.middleware.data.im.entity;

import com.ju.imv2.entity.GroupDetailInfo;

import java.io.Serializable;

public class UserImInfo implements Serializable {
    /**
     * Null until it is set, either by a caller or by a parsed "userId" key.
     */
    private String userId;
    // 用户信息
    private ImCustomerInfo imCustomerInfo;
    // 用户签名
    private UserSignRecord userSignRecord;
    // 群信息
    private GroupDetailInfo groupDetailInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ImCustomerInfo getImCustomerInfo() {
        return imCustomerInfo;
    }

    public void setImCustomerInfo(ImCustomerInfo imCustomerInfo) {
        this.imCustomerInfo = imCustomerInfo;
    }

    public UserSignRecord getUserSignRecord() {
        return userSignRecord;
    }

    public void setUserSignRecord(UserSignRecord userSignRecord) {
        this.userSignRecord = userSignRecord;
    }

    public GroupDetailInfo getGroupDetailInfo() {
        return groupDetailInfo;
    }

    public void setGroupDetailInfo(GroupDetailInfo groupDetailInfo) {
        this.groupDetailInfo = groupDetailInfo;
    }

    /**
     * Nested objects appear through their own toString, and a field that is not set prints as
     * null.
     */
    @Override
    public String toString() {
        return "UserImInfo{" +
                "userId='" + userId + '\'' +
                ", imCustomerInfo=" + imCustomerInfo +
                ", userSignRecord=" + userSignRecord +
                ", groupDetailInfo=" + groupDetailInfo +
                '}';
    }
}
