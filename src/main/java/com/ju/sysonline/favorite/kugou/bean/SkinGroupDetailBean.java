/*
 * Describes a GET request, through AbsGetRequestBean, that fetches a player skin group detail from
 * a fixed endpoint and reads it as a SkinGroupDetailResp.
 */
package com.ju.sysonline.favorite.kugou.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.favorite.kugou.entity.SkinGroupDetailParam;
import com.ju.sysonline.favorite.kugou.entity.SkinGroupDetailResp;

public class SkinGroupDetailBean extends AbsGetRequestBean<SkinGroupDetailResp, SkinGroupDetailParam> {

    @Override
    protected String getUrl(SkinGroupDetailParam skinGroupDetailParam) {
        // The URL ignores the parameter, so the parameter cannot change the endpoint.
        return "https://layout.tvportal.example/api/v1.0/layoutApi/music/getPlayerSkinGroupDetail";
    }
}
