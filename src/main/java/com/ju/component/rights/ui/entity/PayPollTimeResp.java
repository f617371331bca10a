/*
 * Holds the reply bound by the generated mappers: a result code and an array of PageParams, each
 * with four int settings and a sceneCode string.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class PayPollTimeResp implements Serializable{

    @JsonField
    public PageParams[] pageParams;

    @JsonField
    public int resultCode = -1;

    @JsonObject
    public static class PageParams implements Serializable{

        @JsonField
        public int orderInterval;

        @JsonField
        public int orderStatusInterval;

        @JsonField
        public int payStatusInterval;

        @JsonField
        public int payStatusMaxTimes;

        @JsonField
        public String sceneCode;
    }
}
