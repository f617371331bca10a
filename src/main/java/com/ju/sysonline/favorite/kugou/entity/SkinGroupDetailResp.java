/*
 * Holds a decoded skin group response: a result code, an optional error, and a data block holding
 * a list of groups, each with a list of skins. The @JsonObject and @JsonField annotations tie each
 * public field to its JSON key, and LoganSquare.mapperFor supplies the matching mapper for each
 * class. The mappers read and write these public fields directly, with no setters. The toString
 * methods print the whole tree by calling the nested toString methods in turn.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.sysonline.history.kugou.entity.Error;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class SkinGroupDetailResp implements Serializable{

    /**
     * Null when the JSON has no data key or its value is not an object.
     */
    @JsonField(name = "data")
    public Data data;

    /**
     * Null unless the response carries an error object.
     */
    @JsonField(name = "error")
    public Error error;

    /**
     * 0 when the key is absent or not numeric, so a code of 0 cannot be told apart from a missing
     * one.
     */
    @JsonField(name = "resultCode")
    public int resultCode;

    @Override
    public String toString() {
        // data and error print through their own toString methods, and a null member prints as
        // "null".
        return "SkinGroupDetailResp{" +
                "resultCode=" + resultCode +
                ", data=" + data +
                ", error=" + error +
                '}';
    }

    @JsonObject
    public static class SkinDetail implements  Serializable{

        /**
         * Stored as a long to match the mapper's getValueAsLong read.
         */
        @JsonField(name = "skinId")
        public long skinId;
        @JsonField(name = "skinName")
        public String skinName;
        /**
         * skinType and skinStyle are plain ints, and this class gives their values no meaning.
         */
        @JsonField(name = "skinType")
        public int skinType;
        @JsonField(name = "skinStyle")
        public int skinStyle;
        @JsonField(name = "thumbnailFocus")
        public String thumbnailFocus;
        @JsonField(name = "thumbnailNotFocus")
        public String thumbnailNotFocus;
        /**
         * Stored as an int rather than a boolean, so any integer from the JSON is kept as is.
         */
        @JsonField(name = "vipExclusive")
        public int vipExclusive;
        /**
         * Both ends of the limited-free window are longs and read 0 when absent.
         */
        @JsonField(name = "limitFreeStartTime")
        public long limitFreeStartTime;
        @JsonField(name = "limitFreeEndTime")
        public long limitFreeEndTime;
        @JsonField(name = "backgroundPic")
        public String backgroundPic;
        @JsonField(name = "backgroundVideo")
        public String backgroundVideo;
        /**
         * 按钮字体颜色
         */
        @JsonField(name = "buttonFontColor")
        public String buttonFontColor;
        @JsonField(name = "smallRoundButtonBackgroundPic")
        public String smallRoundButtonBackgroundPic;
        @JsonField(name = "bigRoundButtonBackgroundPic")
        public String bigRoundButtonBackgroundPic;
        @JsonField(name = "smallLongButtonBackgroundPic")
        public String smallLongButtonBackgroundPic;
        @JsonField(name = "bigLongButtonBackgroundPic")
        public String bigLongButtonBackgroundPic;
        @JsonField(name = "typeCode")
        public String typeCode;
        /**
         * Null, not empty, when the key is missing or not an array, and it may hold null entries.
         */
        @JsonField(name = "markCorner")
        public List<DataMarkCorner> markCorner;

        /**
         * 表示是否支持限免
         */
        @JsonField(name = "isLimitFree")
        public int isLimitFree;

        /**
         * Strings are wrapped in single quotes and numbers are not. markCorner prints through the
         * List's own toString.
         */
        @Override
        public String toString() {
            return "SkinDetail{" +
                    "skinId=" + skinId +
                    ", skinName='" + skinName + '\'' +
                    ", skinType=" + skinType +
                    ", skinStyle=" + skinStyle +
                    ", thumbnailFocus='" + thumbnailFocus + '\'' +
                    ", thumbnailNotFocus='" + thumbnailNotFocus + '\'' +
                    ", vipExclusive=" + vipExclusive +
                    ", limitFreeStartTime=" + limitFreeStartTime +
                    ", limitFreeEndTime=" + limitFreeEndTime +
                    ", backgroundPic='" + backgroundPic + '\'' +
                    ", backgroundVideo='" + backgroundVideo + '\'' +
                    ", buttonFontColor='" + buttonFontColor + '\'' +
                    ", smallRoundButtonBackgroundPic='" + smallRoundButtonBackgroundPic + '\'' +
                    ", bigRoundButtonBackgroundPic='" + bigRoundButtonBackgroundPic + '\'' +
                    ", smallLongButtonBackgroundPic='" + smallLongButtonBackgroundPic + '\'' +
                    ", bigLongButtonBackgroundPic='" + bigLongButtonBackgroundPic + '\'' +
                    ", typeCode='" + typeCode + '\'' +
                    ", markCorner=" + markCorner +
                    ", isLimitFree=" + isLimitFree +
                    '}';
        }
    }

    @JsonObject
    public static class SkinGroup implements Serializable{

        @JsonField(name = "id")
        public int id;
        @JsonField(name = "groupName")
        public String groupName;
        @JsonField(name = "description")
        public String description;
        /**
         * Null when absent or not an array. It may hold null elements for entries that were not
         * objects.
         */
        @JsonField(name = "skinList")
        public List<SkinDetail> skinList;

        @Override
        public String toString() {
            return "SkinGroup{" +
                    "id=" + id +
                    ", groupName='" + groupName + '\'' +
                    ", description='" + description + '\'' +
                    ", skinList=" + skinList +
                    '}';
        }
    }

    @JsonObject
    public static class Data implements Serializable{

        /**
         * Null when missing. Each element is a SkinGroup read by its own mapper.
         */
        @JsonField(name = "skinGroupList")
        public List<SkinGroup> skinGroupList;
        /**
         * 0 when absent. Nothing here checks it against the size of skinGroupList.
         */
        @JsonField(name = "total")
        public int total;

        @Override
        public String toString() {
            // A null list prints as "null", and a non-null list prints each group through
            // SkinGroup.toString.
            return "Data{" +
                    "skinGroupList=" + skinGroupList +
                    ", total=" + total +
                    '}';
        }
    }
}
