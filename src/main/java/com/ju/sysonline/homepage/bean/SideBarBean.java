/*
 * Fetches the side bar as a cached home page GET request into a SideBarResponse. It URL-encodes
 * the area parameter before the shared timestamp and md5 handling.
 */
package com.ju.sysonline.homepage.bean;

import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.AbsParserBean;
import com.ju.syscommon.bean.CacheParserBean;
import com.ju.sysonline.homepage.entity.request.SideBarParam;
import com.ju.sysonline.homepage.entity.response.SideBarResponse;

import java.net.URLEncoder;

public class SideBarBean extends BaseMainPageGetBean<SideBarResponse, SideBarParam> {

    private static final String TAG = "SideBarBean";

    @Override
    protected AbsParserBean<SideBarResponse> createParseBean() {
        return new CacheParserBean<>(SideBarResponse.class);
    }

    @Override
    protected String getUrl(SideBarParam param) {
        return "http://home-api.example/api/sideBar";
    }

    @Override
    protected SideBarParam createParam(SideBarParam param, SideBarResponse response) {
        // On an encoding failure, such as a null area, the message is logged and area is passed on
        // unencoded.
        try {
            param.area = URLEncoder.encode(param.area, "utf-8");
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return super.createParam(param, response);
    }
}
