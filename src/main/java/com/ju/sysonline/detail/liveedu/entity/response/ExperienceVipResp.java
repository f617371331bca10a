/*
 * Plain holder for an error code pair, a message and a success flag, read and written by its
 * LoganSquare mapper. It is Serializable so it can go through Java serialization whole.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class ExperienceVipResp implements Serializable{

    /**
     * error and errorCode are boxed, so an absent or JSON-null code stays null and is left out on
     * serialize.
     */
    @JsonField
    public Integer error;
    @JsonField
    public Integer errorCode;
    @JsonField
    public String message;
    @JsonField
    public boolean success;  // 是否提交成功

    public ExperienceVipResp() {
    }


}
