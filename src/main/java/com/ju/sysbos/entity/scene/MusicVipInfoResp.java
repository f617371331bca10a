/*
 * Response holding a resultCode and a nested MusicInfo with a day count, two titles and an int
 * exist value. The @JsonField names match the keys the mappers use.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class MusicVipInfoResp implements Serializable {
    @JsonField(name = "resultCode")
    public int resultCode = -1;

    @JsonField(name = "data")
    public MusicInfo data;


    @Override
    public String toString() {
        // data prints through MusicInfo.toString, or as null.
        return "MusicVipInfoResp{" +
                "resultCode=" + resultCode +
                ", data=" + data +
                '}';
    }

    @JsonObject
    public static class MusicInfo implements Serializable {
        /**
         * 展示可以领取vip的天数
         */
        @JsonField(name = "days")
        public int days;
        /**
         * 权益主标题内容
         */
        @JsonField(name = "title")
        public String title;
        /**
         * 权益副标题内容
         */
        @JsonField(name = "subTitle")
        public String subTitle;
        /**
         * An int, 0 when the key is absent or its value is non-numeric.
         */
        @JsonField(name = "exist")
        public int exist;

        @Override
        public String toString() {
            return "MusicInfo{" +
                    "days=" + days +
                    ", title='" + title + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", exist=" + exist +
                    '}';
        }
    }
}
