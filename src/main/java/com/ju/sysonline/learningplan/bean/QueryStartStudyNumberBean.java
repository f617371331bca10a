/*
 * Binds the start-study-number query parameter to its result response and returns a fixed item
 * detail endpoint, whatever the parameter holds.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.learningplan.entity.EduQueryStartStudyNumberParam;
import com.ju.sysonline.learningplan.entity.EduQueryStartStudyNumberResultResp;

public class QueryStartStudyNumberBean extends AbsGetRequestBean<EduQueryStartStudyNumberResultResp,EduQueryStartStudyNumberParam> {
    @Override
    protected String getUrl(EduQueryStartStudyNumberParam requestParam) {
        // The endpoint is the same for every parameter.
        return "http://service-c.example/api/v1.1.0/detailApi/itemDetail";
    }
}
