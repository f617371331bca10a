/*
 * Defines the retry configuration response that LoganSquare maps from JSON: a resultCode and an
 * array of PageParams, each carrying a sceneCode, an array of RetryDetail entries and an array of
 * DelayMsItem entries. All four classes are Serializable and have public fields that the mappers
 * set directly. Each class overrides toString to print its contents, with nested elements printed
 * by their own toString.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 获取重试配置返回实体定义
 */

@JsonObject
public class RetryConfigureResp implements Serializable {
    /**
     * Null when the key is absent or its value is not an array; individual elements may also be
     * null.
     */
    @JsonField(name = "pageParams")
    public PageParams[] pageParams;
    /**
     * Stays 0 when the key is absent.
     */
    @JsonField(name = "resultCode")
    public int resultCode;



    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{resultCode: " + resultCode + ", "
                + "pageParams: [");

        if (this.pageParams != null) {
            // The loop variable shadows the field, so the array is reached through this; every
            // element is followed by ", ", so two elements print as [a, b, ].
            for (PageParams pageParams : this.pageParams) {
                builder.append(pageParams + ", ");
            }
        }

        builder.append("]}");

        return builder.toString();
    }

    @JsonObject
    public static class PageParams implements Serializable {
        @JsonField(name = "retries")
        public RetryDetail[] retries;
        @JsonField(name = "sceneCode")
        public String sceneCode;
        @JsonField(name = "statusDelayMs")
        public DelayMsItem[] statusDelayMs;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("{statusDelayMs: ");
            // Null and empty arrays both print as [], so the output does not tell them apart.
            if (statusDelayMs != null && statusDelayMs.length > 0) {
                builder.append("[");
                for (DelayMsItem item : statusDelayMs) {
                    builder.append(item + ", ");
                }
                builder.append("], ");
            } else {
                builder.append("[], ");
            }

            builder.append("retries: ");

            if (retries != null && retries.length > 0) {
                builder.append("[");
                for (RetryDetail item : retries) {
                    builder.append(item + ", ");
                }
                // Unlike the statusDelayMs part, no space follows this comma, so one DelayMsItem
                // with code x and delay 5, no retries and a null sceneCode print as
                // {statusDelayMs: [{code: x, delay: 5}, ], retries: [],sceneCode: null}.
                builder.append("],");
            } else {
                builder.append("[],");
            }

            builder.append("sceneCode: ").
                    append(sceneCode).
                    append("}");

            return builder.toString();
        }
    }

    @JsonObject
    public static class DelayMsItem implements Serializable {
        @JsonField(name = "code")
        public String code;
        /**
         * Held as a long, while the delay fields of RetryDetail are int.
         */
        @JsonField(name = "delay")
        public long delay;

        @Override
        public String toString() {
            return "{code: " + code + ", delay: " + delay + "}";
        }
    }

    @JsonObject
    public static class RetryDetail implements Serializable {
        @JsonField(name = "api")
        public String api;
        @JsonField(name = "backoff")
        public int backoff;
        @JsonField(name = "defaultDelayMs")
        public int defaultDelayMs;
        @JsonField(name = "jitterMax")
        public int jitterMax;
        @JsonField(name = "jitterMin")
        public int jitterMin;
        @JsonField(name = "maxAttempts")
        public int maxAttempts;
        @JsonField(name = "maxDelayMs")
        public int maxDelayMs;
        @JsonField(name = "strategy")
        public String strategy;


        @Override
        public String toString() {
            return "{api: " + api + ", strategy: " + strategy + ", maxAttempts: "
                    + maxAttempts + ", defaultDelayMs: " + defaultDelayMs + ", backoff: "
                    + backoff + ", maxDelayMs: " + maxDelayMs + ", jitterMin: " +
                    jitterMin + ", jitterMax: " + jitterMax +"}";
        }
    }
}
