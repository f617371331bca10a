/*
 * Reply model for third-party account binding, extending BaseReply with the third party's user id,
 * tokens, expiry, nickname, avatar and device id, plus a nested SpecificInfo of extra binding
 * values. The @JsonObject and @JsonField annotations tie it to the LoganSquare mapper classes,
 * which read and write each annotated field under its own name.
 */
package com.ju.component.account.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 第三方绑定信息
 */
@JsonObject
public class ThirdBindInfoReply extends BaseReply {
    @JsonField
    public String thirdUserId;
    @JsonField
    public String thirdAccessToken;
    /**
     * Primitive int, so a reply without expireIn leaves it at 0 and it is still written back out
     * as 0.
     */
    @JsonField
    public int expireIn;
    @JsonField
    public String thirdRefreshToken;// 第三方refreshToken
    @JsonField
    public String thirdNickName;// 第三方昵称
    @JsonField
    public String thirdUserProfile;// 第三方用户头像
    @JsonField
    public String deviceId;
    @JsonField
    public SpecificInfo specificInfo;
    /**
     * 第三方绑定时需要保存的其他信息
     */
    @JsonObject
    public static class SpecificInfo {
        @JsonField
        public String openId;
        @JsonField
        public String vusession;
        @JsonField
        public String vToken;
        @JsonField
        public String loginType;
        @JsonField
        public String appid;
        @JsonField
        public String ak;
        @JsonField
        public String showUserId;
        @JsonField
        public String context;

        @Override
        public String toString() {
            return "SpecificInfo{" +
                    "openId='" + openId + '\'' +
                    ", vusession='" + vusession + '\'' +
                    ", vToken='" + vToken + '\'' +
                    ", loginType='" + loginType + '\'' +
                    ", appid='" + appid + '\'' +
                    ", ak='" + ak + '\'' +
                    ", showUserId='" + showUserId + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // specificInfo is printed through its own toString, or as null when absent.
        return "ThirdBindInfoReply{" +
                "thirdUserId='" + thirdUserId + '\'' +
                ", thirdAccessToken='" + thirdAccessToken + '\'' +
                ", expireIn=" + expireIn +
                ", thirdRefreshToken='" + thirdRefreshToken + '\'' +
                ", thirdNickName='" + thirdNickName + '\'' +
                ", thirdUserProfile='" + thirdUserProfile + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", specificInfo=" + specificInfo +
                '}';
    }
}
