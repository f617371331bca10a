/*
 * Holds the five string keys for a UnitPaperInfoListBean request on top of BaseParam.
 */
package com.ju.sysonline.synchronoustest;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class UnitPaperInfoListParam extends BaseParam {
    public String subjectId;
    public String metaInfo;
    public String gradeId;
    public String termId;
    public String textbookId;

    /**
     * Used by the JSON mapper, which creates an empty instance and then fills its fields.
     */
    public UnitPaperInfoListParam(){

    }

    public UnitPaperInfoListParam(String subjectId,String metaInfo,String gradeId,String termId,String textbookId){
        // Passes the current time in seconds to BaseParam; the arguments are stored as given,
        // nulls included.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.subjectId = subjectId;
        this.metaInfo = metaInfo;
        this.gradeId = gradeId;
        this.termId = termId;
        this.textbookId = textbookId;
    }
}
