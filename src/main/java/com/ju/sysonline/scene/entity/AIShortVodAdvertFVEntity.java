/*
 * Declares the JSON shape of the short-video advert scene response. The root extends
 * BaseSceneResponse and adds pageParamsFV. Nested static classes describe an advert block holding
 * Frequency values and a settings block holding a GlobalSwitch. The LoganSquare @JsonObject and
 * @JsonField annotations tie each public field to a JSON key, and the matching $$JsonObjectMapper
 * classes read and write those fields. Each toString prints the fields for logging, and nested
 * values are printed through their own toString.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class AIShortVodAdvertFVEntity extends BaseSceneResponse {
    /**
     * Stays null when the key is missing or its value is not an object, so readers must check it
     * before going deeper.
     */
    @JsonField(name = "pageParamsFV")
    public PageParam pageParamsFV;

    @JsonObject
    public static class PageParam implements Serializable {
        @JsonField(name = "AI_SHORT_VOD_ADVERT_FV")
        public AIShortVodAdvertFV AI_SHORT_VOD_ADVERT_FV;

        @JsonField(name = "SHORT_MEDIA_SETTING_FV")
        public GetShortMediaSettingFV SHORT_MEDIA_SETTING_FV;

        @Override
        public String toString() {
            return "PageParam{" +
                    "AI_SHORT_VOD_ADVERT_FV=" + AI_SHORT_VOD_ADVERT_FV +
                    "SHORT_MEDIA_SETTING_FV=" + SHORT_MEDIA_SETTING_FV +
                    '}';
        }
    }


    @JsonObject
    public static class AIShortVodAdvertFV implements Serializable {
        @JsonField(name = "frequency")
        public Frequency frequency;

        @Override
        public String toString() {
            return "AIShortVodAdvertFV{" +
                    "frequency=" + frequency +
                    '}';
        }
    }

    @JsonObject
    public static class GetShortMediaSettingFV implements Serializable {
        @JsonField(name = "globalSwitch")
        public GlobalSwitch globalSwitch;

        @Override
        public String toString() {
            return "GetShortMediaSettingFV{" +
                    "globalSwitch=" + globalSwitch +
                    '}';
        }
    }

    @JsonObject
    public static class Frequency implements Serializable {

        @JsonField(name = "adCode")
        public String adCode;//期视资源位ID

        /**
         * A missing key leaves the int at its default of 0, and the mapper writes that 0 back on
         * output.
         */
        @JsonField(name = "frequency")
        public int frequency;//间隔集数

        @JsonField(name = "relateAdCode")
        public String relateAdCode;//期视资源位ID

        @JsonField(name = "relateFrequency")
        public int relateFrequency;//间隔集数


        @Override
        public String toString() {
            return "Frequency{" +
                    "adCode=" + adCode +
                    ", frequency=" + frequency +
                    "relateAdCode=" + relateAdCode +
                    ", relateFrequency=" + relateFrequency +
                    '}';
        }
    }

    @JsonObject
    public static class GlobalSwitch implements Serializable {

        /**
         * Kept as a string, not a boolean, so whatever text the server sends is stored as is.
         */
        @JsonField(name = "followOn")
        public String followOn;

        @Override
        public String toString() {
            return "GlobalSwitch{" +
                    "followOn=" + followOn +
                    '}';
        }
    }

    /**
     * resultCode is inherited from BaseSceneResponse, and pageParamsFV is printed through the
     * nested toString methods.
     */
    @Override
    public String toString() {
        return "AIShortVodAdvertFVEntity{" +
                "resultCode=" + resultCode +
                ", pageParamsFV=" + pageParamsFV +
                '}';
    }

}
