/*
 * Holds a response made of a list of ResourceInfo entries, each with contentId, contentType,
 * endTime and productCode. The @JsonField names match the keys the mapper classes read and write,
 * and both classes are Serializable.
 */
package com.ju.sysbos.entity.right;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class VideoUserRightsResp implements Serializable {

    /**
     * Null when the key is absent or its value is not an array.
     */
    @JsonField(name = "resourceInfo")
    public List<ResourceInfo> resourceInfo;

    @JsonObject
    public static class ResourceInfo implements Serializable {
        @JsonField(name = "contentId")
        public String contentId;

        @JsonField(name = "contentType")
        public int contentType;

        @JsonField(name = "endTime")
        public int endTime;

        @JsonField(name = "productCode")
        public String productCode;

        @Override
        public String toString() {
            // An unset string prints as null inside the quotes; unset ints print 0.
            return "ResourceInfo{" +
                    "contentId='" + contentId + '\'' +
                    ", contentType=" + contentType +
                    ", endTime=" + endTime +
                    ", productCode='" + productCode + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "VideoUserRightsResp{" +
                "resourceInfo=" + resourceInfo +
                '}';
    }
}
