/*
 * Points the video user-rights GET request at its fixed endpoint; the parameter object is not used
 * when building the address.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.right.VideoUserRightsParam;
import com.ju.sysbos.entity.right.VideoUserRightsResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @Package com.ju.sysbos.bean
 */
public class VideoUserRightsBean extends AbsGetRequestBean<VideoUserRightsResp, VideoUserRightsParam> {
    @Override
    protected String getUrl(VideoUserRightsParam params) {
        return "https://api-bos.example/interest/video/user/rights";
    }
}
