/*
 * Describes the GET request for a grade or version recommendation, which sends
 * EduGradeOrVersionParam and reads EduGradeOrVersionResp.
 */
package com.ju.sysonline.recommend.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.recommend.entity.EduGradeOrVersionParam;
import com.ju.sysonline.recommend.entity.EduGradeOrVersionResp;

public class EduRecommendGradeOrVersionBean extends AbsGetRequestBean<EduGradeOrVersionResp, EduGradeOrVersionParam> {
    @Override
    protected String getUrl(EduGradeOrVersionParam param) {
        return "http://vip.example/api/v1.0/vipUserApi/edu/gradeOrVersionRec";
    }
}
