/*
 * Describes the media activity info call as a GET request: parameters come from
 * MediaActivityInfoParam and responses map to MediaActivityInfoResp.
 */
package com.ju.syscommonservice.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommonservice.HttpUrlConfigure;
import com.ju.syscommonservice.entity.MediaActivityInfoParam;
import com.ju.syscommonservice.entity.MediaActivityInfoResp;

public class MediaActivityInfoBean extends AbsGetRequestBean<MediaActivityInfoResp, MediaActivityInfoParam> {
    @Override
    protected String getUrl(MediaActivityInfoParam mediaActivityInfoParam) {
        return HttpUrlConfigure.ActivityInfo;
    }
}
