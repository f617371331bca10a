/*
 * A request parameter that adds medias and sceneCode strings to BaseParam. The two-argument
 * constructor also gives the parent the current time in seconds.
 */
package com.ju.sysonline.knowledgepoints;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class DetailItemInfoParam extends BaseParam {
    public String sceneCode;

    public String medias;

    public DetailItemInfoParam() {
    }

    public DetailItemInfoParam(String medias, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.medias = medias;
        this.sceneCode = sceneCode;
    }

}
