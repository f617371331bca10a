/*
 * Request parameters that add a scene code to the shared base fields.
 */
package com.ju.sysonline.favorite.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class UserVipInfoParam extends BaseParam {

    public String sceneCode;

    /**
     * Stamps the base with the current time in seconds.
     */
    public UserVipInfoParam(final String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.sceneCode = sceneCode;
    }

    public UserVipInfoParam() {
    }

}
