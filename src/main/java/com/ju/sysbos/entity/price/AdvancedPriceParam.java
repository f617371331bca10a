/*
 * Request for detailed price information on one product, vendor, media item and video, carrying
 * BaseParam's shared fields as well.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

/**
 * 获取价格详细信息参数
 */
@JsonObject
public class AdvancedPriceParam extends BaseParam {

    /**
     * 产品id
     */
    @JsonField
    public String productCode;

    /**
     * 供应商ID
     */
    @JsonField
    public long venderId;
    /**
     * 媒资ID
     */
    @JsonField
    public long mediaId;

    /**
     * 视频ID
     */
    @JsonField
    public long videoId;

    /**
     * Sets all four values without checking them; this class adds no isValid rule of its own.
     */
    public AdvancedPriceParam(String productCode, long venderId, long mediaId, long videoId) {
        this.productCode = productCode;
        this.venderId = venderId;
        this.mediaId = mediaId;
        this.videoId = videoId;
    }

    public AdvancedPriceParam() {
    }
}
