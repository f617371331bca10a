/*
 * Response model in which data wraps the list of DataColumns and error holds the error payload;
 * the remaining fields come from BaseRespnose.
 */
package com.ju.sysonline.knowledgesegment;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.List;

public class RelevantKnowledgePointsCourseResultResp extends BaseRespnose {
    public RelatedCourseColumnsDetail data;
    public ErrorInfo error;

    public static class RelatedCourseColumnsDetail implements Serializable {
        public List<DataColumns> relatedCourseColumns;
    }
}
