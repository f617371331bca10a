/*
 * Holds one entry of the response's tile list: optional customer and feed details plus three
 * string fields, all filled by the generated Tile mapper.
 */
package com.ju.middleware.ui.adapt.social.entity.nearby;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class Tile implements Serializable {
    /**
     * Null when absent or not a JSON object.
     */
    @JsonField(name = {"customerInfo"})
    public CustomerInfo customerInfo;

    @JsonField(name = {"feedInfo"})
    public FeedInfo feedInfo;

    @JsonField(name = {"id"})
    public String id;

    /**
     * 该产品类型
     */
    @JsonField(name = {"productCode"})
    public String productCode;

    /**
     * 该返回信息类型
     */
    @JsonField(name = {"typeCode"})
    public String typeCode;
}
