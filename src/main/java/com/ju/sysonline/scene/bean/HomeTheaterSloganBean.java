/*
 * Ties the HomeTheaterSloganResp response to the HomeTheaterSloganParam request through
 * AbsGetRequestBean; getUrl is the only override.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.HomeTheaterSloganResp;
import com.ju.sysonline.scene.entity.request.HomeTheaterSloganParam;

/**
 * 描述：获取首页配置标语
 */
public class HomeTheaterSloganBean extends AbsGetRequestBean<HomeTheaterSloganResp, HomeTheaterSloganParam> {
    @Override
    protected String getUrl(HomeTheaterSloganParam param) {
        // The layoutApi secondParams path is constant, shared with other layout scene beans here.
        return "http://layout.example/api/v1.1.0/layoutApi/secondParams";
    }
}
