/*
 * Request parameters for video rights, adding media, video, product, channel and resource type
 * fields to BaseParam.
 */
package com.ju.sysbos.entity.right;

import com.ju.syscommon.entity.BaseParam;

public class VideoUserRightsParam extends BaseParam {
    public String mediaId;//视频ID
    public String videoIds;
    public String productCode;//产品编码
    public String venderId;//渠道ID
    public int resourceType;//资源类型

    /**
     * Used by the JSON mapper, which fills fields afterwards.
     */
    public VideoUserRightsParam() {

    }

    /**
     * Stores each argument unchanged, without checking for null.
     */
    public VideoUserRightsParam(String mediaId, String videoIds, String productCode, String venderId, int resourceType) {
        this.mediaId = mediaId;
        this.videoIds = videoIds;
        this.productCode = productCode;
        this.venderId = venderId;
        this.resourceType = resourceType;

    }
}
