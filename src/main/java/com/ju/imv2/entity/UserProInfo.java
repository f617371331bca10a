package com.ju.imv2.entity;

import java.io.Serializable;

/**
 * 用户的简单资料
 */
public class UserProInfo implements Serializable {
    /**
     * 用户ID
     */
    private String identifier;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 头像
     */
    private String faceUrl;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    @Override
    public String toString() {
        return "UserProInfo{identifier=" + identifier + ", nickName=" + nickName + ", faceUrl=" + faceUrl + "}";
    }
}
