/*
 * Binds CommDataParam requests and CommDataUploadResp replies to AbsPostStringRequestBean; getUrl
 * ignores the parameter and always returns one fixed endpoint.
 */
package com.ju.sysmember.content.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.content.entity.CommDataParam;
import com.ju.sysmember.content.entity.CommDataUploadResp;

public class CommDataBean extends AbsPostStringRequestBean<CommDataUploadResp, CommDataParam> {

    protected static final String URL = "https://vipcloud-launcher.tvplatform.example/vipcloud/commdata/upload";

    @Override
    protected String getUrl(final CommDataParam param) {
        return URL;
    }

}
