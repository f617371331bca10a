/*
 * Ties the HTML5ResultBean response to the Html5UrlFVParam request through AbsGetRequestBean; only
 * getUrl is overridden.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.HTML5ResultBean;
import com.ju.sysonline.scene.entity.request.Html5UrlFVParam;

/**
 * 描述：根据app和tab的id获取Html页面URL
 */
public class Html5UrlsBean extends AbsGetRequestBean<HTML5ResultBean, Html5UrlFVParam> {

    @Override
    protected String getUrl(Html5UrlFVParam param) {
        // Returns the layoutApi secondParams path regardless of the param's contents.
        return "http://layout.example/api/v1.1.0/layoutApi/secondParams";
    }
}
