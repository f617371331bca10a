/*
 * Request parameters for a fixed education scene with an optional md5. Both constructors stamp the
 * base with the current time in seconds, and validation is left entirely to the base.
 */
package com.ju.sysonline.scene.entity.request;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class EduGradeSubjectParam extends BaseGetParam {
    public String sceneCode = "STATIC_EDU_GRADE_SUBJECT_VERSION_CHANMERGE";
    /**
     * Parses to the int 2 for each instance.
     */
    public int productCode = Integer.parseInt("2");
    public String md5;

    public EduGradeSubjectParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }

    /**
     * md5 is stored as given, with no check; when it is absent, toString prints it as md5='null'.
     */
    public EduGradeSubjectParam(String md5) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.md5 = md5;
    }

    @Override
    public String toString() {
        return "EduGradeSubjectParam{" +
                "productCode=" + productCode +
                ", sceneCode='" + sceneCode + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
