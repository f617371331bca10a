/*
 * Holds the request body for a multi-item history download and the field rules it is checked
 * against before it is sent. It adds paging, filter and content fields to BaseParam, plus two
 * nested value classes, Content and MetaInfo. The mapper turns it to JSON, writing each non-null
 * string and always writing mediaFilter.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

import java.io.Serializable;
import java.util.List;

public class HistoryDownloadMultiParam extends BaseParam {

    /**
     * Defaults to "0", and this field, recordVersion and modelId are written to JSON unless set to
     * null.
     */
    @JsonField
    public String pagationMode = "0";
    @JsonField
    public String recordVersion = "0";
    @JsonField
    public String modelId = "0";
    /**
     * Has no default, so it is left out of the JSON until it is set.
     */
    @JsonField
    public String pageSize;
    /**
     * isValid requires this list to be non-null.
     */
    @JsonField
    public List<Content> contents;
    @JsonField
    public MetaInfo metaInfo;
    @JsonField
    public String filterBy;
    /**
     * Defaults to false and is always written.
     */
    @JsonField
    public boolean mediaFilter;

    @Override
    public boolean isValid() {
        // A null contents list records "contents" as the reason and fails without running the
        // parent checks; an empty list passes on to super.isValid.
        if (contents == null) {
            setInvalidMsg("contents");
            return false;
        }
        return super.isValid();
    }

    @JsonObject
    public static class Content implements Serializable {
        @JsonField
        public String productCode;
        @JsonField
        public List<String> contentType;

        public Content() {

        }

        /**
         * Keeps the list reference it is given, so later changes made by the caller show up in
         * this object.
         */
        public Content(String productCode, List<String> contentType) {
            this.productCode = productCode;
            this.contentType = contentType;
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("Content{");
            sb.append("productCode='").append(productCode).append('\'');
            sb.append(", contentType=").append(contentType);
            sb.append('}');
            return sb.toString();
        }
    }

    @JsonObject
    public static class MetaInfo implements Serializable {
        @JsonField
        public String pageSize;
        @JsonField
        public String startRow;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("MetaInfo{");
            sb.append("pageSize='").append(pageSize).append('\'');
            sb.append(", startRow='").append(startRow).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("HistoryDownloadMultiParam{");
        sb.append("pagationMode='").append(pagationMode).append('\'');
        sb.append(", recordVersion='").append(recordVersion).append('\'');
        sb.append(", modelId='").append(modelId).append('\'');
        sb.append(", pageSize='").append(pageSize).append('\'');
        sb.append(", contents=").append(contents);
        sb.append(", metaInfo=").append(metaInfo);
        sb.append(", mediaFilter=").append(mediaFilter);
        sb.append(", filterBy='").append(filterBy).append('\'');
        // pageCode is inherited from BaseParam, since it is not declared in this class.
        sb.append(", pageCode='").append(pageCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
