/*
 * Provides the GET endpoint for the request pairing EduItemDetailParam with EduItemDetailResp,
 * where the item is named in the path.
 */
package com.ju.sysonline.detail.liveedu.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.request.EduItemDetailParam;
import com.ju.sysonline.detail.liveedu.entity.response.EduItemDetailResp;

/**
 * 获取教育项详情
 */
public class EduItemDetailBean extends AbsGetRequestBean<EduItemDetailResp, EduItemDetailParam> {
    @Override
    protected String getUrl(EduItemDetailParam param) {
        String host = "http://detail-launcher.media.example/";
        String path = "medias/api/launcher/media/";

        // The id becomes the last path segment. For example, id 42 yields a URL ending in
        // media/42, and a null id yields the text null.
        return  host+path+param.id;
    }
}
