/*
 * Carries the request values for a grade or version recommendation, stamped with the current time
 * in seconds through the BaseParam constructor.
 */
package com.ju.sysonline.recommend.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * 获取教育用户年级和版本推荐
 */

public class EduGradeOrVersionParam extends BaseParam {
    public String gradeId;

    public String sceneCode;

    public String subjectId;
    /**
     * Package-private so that the mapper in this package can create an empty instance before
     * filling fields.
     */
    EduGradeOrVersionParam() {}

    /**
     * Argument order is scene, grade, subject.
     */
    public EduGradeOrVersionParam(String sceneCode, String gradeId, String subjectId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.sceneCode = sceneCode;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
    }
}
