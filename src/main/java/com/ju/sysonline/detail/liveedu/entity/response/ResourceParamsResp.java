/*
 * Holder for a result code, an optional ExtendInfo and a list of DataTabList entries, each read
 * and written by its LoganSquare mapper. ExtendInfo is a nested object with a poster string and a
 * numeric id.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.sysonline.homepage.entity.DataTabList;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class ResourceParamsResp  implements Serializable  {

    @JsonField
    public ExtendInfo extendInfo;
    @JsonField
    public int resultCode;

    @JsonField
    public List<DataTabList> tabLists;


    @JsonObject
    public static class ExtendInfo implements Serializable {
        @JsonField
        public String backgroundPoster;
        @JsonField
        public int vipId;
    }
}
