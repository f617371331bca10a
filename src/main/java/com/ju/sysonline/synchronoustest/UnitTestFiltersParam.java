/*
 * Query parameters for the unit test filters request: grade, local grade, subject and term as
 * strings, plus what BaseParam holds, set from the current time in seconds.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class UnitTestFiltersParam extends BaseParam {

    @JsonField(name = "gradeId")
    public String gradeId;

    @JsonField(name = "localGradeId")
    public String localGradeId;

    @JsonField(name = "subjectId")
    public String subjectId;

    @JsonField(name = "termId")
    public String termId;

    /**
     * The mapper needs this empty constructor to create an instance before filling it.
     */
    public UnitTestFiltersParam() {
    }

    /**
     * Arguments come in the order gradeId, termId, subjectId, localGradeId, which differs from the
     * field order. Passing ("1","2","3","4") sets termId to "2" and subjectId to "3".
     */
    public UnitTestFiltersParam(String gradeId, String termId, String subjectId, String localGradeId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.subjectId = subjectId;
        this.gradeId = gradeId;
        this.termId = termId;
        this.localGradeId = localGradeId;
    }
}
