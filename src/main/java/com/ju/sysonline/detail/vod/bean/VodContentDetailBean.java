/*
 * Request bean for a VOD media detail, built on AbsGetRequestBean. The URL path ends in mediaId,
 * venderId and pageId joined by underscores, so media "m1", the default vendor "0" and page "p2"
 * give "m1_0_p2".
 */
package com.ju.sysonline.detail.vod.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailParam;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

public class VodContentDetailBean extends AbsGetRequestBean<VodContentDetailResp, VodContentDetailParam> {

    @Override
    protected String getUrl(final VodContentDetailParam param) {
        return "http://detail-launcher.tv-vendor.example/detailApi/v1.0/vodMediaDetail/"
                + param.mediaId
                + "_"
                + param.venderId
                + "_"
                + param.pageId;
    }
}
