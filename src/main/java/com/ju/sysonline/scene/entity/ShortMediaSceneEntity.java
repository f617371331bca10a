/*
 * Holds the short-media scene response: the inherited BaseSceneResponse data plus an array of
 * PageParam entries. Each entry pairs a sceneCode with optional guideWord and relatedMedia
 * settings. The @JsonObject and @JsonField annotations tie each class and field to the JSON name
 * that the mapper classes for these types read and write.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 短视频场景数据体
 */
@JsonObject
public class ShortMediaSceneEntity extends BaseSceneResponse {


    /**
     * Null when the key is absent or its value is not an array; it may hold null entries for
     * non-object array items.
     */
    @JsonField(name = "pageParams")
    public PageParam[] pageParams;

    /**
     * Reports only resultCode; pageParams is left out.
     */
    @Override
    public String toString() {
        return "ShortMediaSceneEntity{" +
                "resultCode=" + resultCode +
                '}';
    }

    @JsonObject
    public static class PageParam implements Serializable {
        @JsonField(name = "guideWord")
        public GuideWord guideWord;
        @JsonField(name = "relatedMedia")
        public RelatedMedia relatedMedia;
        @JsonField(name = "sceneCode")
        public String sceneCode;

        @Override
        public String toString() {
            return "PageParam{" +
                    "guideWord=" + guideWord +
                    "relatedMedia=" + relatedMedia +
                    ", sceneCode='" + sceneCode + '\'' +
                    '}';
        }

        /**
         * Its int field defaults to 0 when the JSON lacks it.
         */
        @JsonObject

        public static class RelatedMedia implements Serializable {
            @JsonField(name = "time_duration")
            public int time_duration;

            @Override
            public String toString() {
                return "time_duration: " + time_duration;
            }
        }

        /**
         * Unlike referral_pic, the two int fields can never be null; they read as 0 when missing.
         */
        @JsonObject
        public static class GuideWord implements Serializable {
            @JsonField(name = "show_referral_gap")
            public int show_referral_gap;
            @JsonField(name = "show_referral_time")
            public int show_referral_time;
            @JsonField(name = "referral_pic")
            public String referral_pic;

            @Override
            public String toString() {
                return "GuideWord{" +
                        "show_referral_gap=" + show_referral_gap +
                        ", show_referral_time=" + show_referral_time +
                        ", referral_pic=" + referral_pic +
                        '}';
            }
        }

    }
}
