/*
 * Ties the ModeUpdateFreqResponse response to the ModeUpdateFreqFVParam request through
 * AbsGetRequestBean, with a fixed endpoint.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.ModeUpdateFreqResponse;
import com.ju.sysonline.scene.entity.request.ModeUpdateFreqFVParam;

public class ModeUpdateFreqFVBean extends AbsGetRequestBean<ModeUpdateFreqResponse, ModeUpdateFreqFVParam> {
    @Override
    protected String getUrl(ModeUpdateFreqFVParam param) {
        // Returns the layoutApi secondParams path, shared with the other layout scene beans.
        return "http://layout.example/api/v1.1.0/layoutApi/secondParams";
    }
}
