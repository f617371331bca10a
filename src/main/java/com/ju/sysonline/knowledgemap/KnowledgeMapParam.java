/*
 * Request parameters naming a grade, a subject and a knowledge module, added to the BaseParam
 * fields.
 */
package com.ju.sysonline.knowledgemap;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class KnowledgeMapParam extends BaseParam {
    public String gradeId;
    public String subjectId;
    public String knowledgeModuleId;

    /**
     * Needed by the JSON mapper, which creates an empty instance before filling its fields.
     */
    public KnowledgeMapParam() {
    }

    public KnowledgeMapParam(String gradeId, String subjectId, String knowledgeModuleId) {
        // Passes the value of SystemTimeBean.Helper.currentTimeSeconds() to the BaseParam
        // constructor before the three ids are stored.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.knowledgeModuleId = knowledgeModuleId;
    }
}
