package com.ju.component.search.unified.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 关注/取消关注的返回，code 为 0 表示成功
 */
@JsonObject
public class FriendFollowResp implements Serializable {

    @JsonField(name = {"code"})
    public int code = -1;

    @JsonField(name = {"message"})
    public String message;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "FriendFollowResp{code=" + code + ", message='" + message + "'}";
    }
}
