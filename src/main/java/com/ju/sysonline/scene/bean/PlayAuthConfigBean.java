/*
 * Ties the PlayAuthConfigH5Resp response to the PlayAuthConfigParam request through
 * AbsGetRequestBean, with a fixed endpoint.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.PlayAuthConfigH5Resp;
import com.ju.sysonline.scene.entity.request.PlayAuthConfigParam;

public class PlayAuthConfigBean extends AbsGetRequestBean<PlayAuthConfigH5Resp, PlayAuthConfigParam> {
    @Override
    protected String getUrl(PlayAuthConfigParam param) {
        // Returns the shared paramApi staticSecondParams path for every param value.
        return "http://param.example/paramApi/v1.0/staticSecondParams";
    }

}
