/*
 * Holds the node-detail response: the inherited BaseRespnose fields plus a data payload and an
 * error object. Nested public-field classes hold the detail and its knowledge point entries. The
 * $$JsonObjectMapper classes read and write these fields directly under matching key names, so
 * renaming or adding a field needs the same change in those mappers.
 */
package com.ju.sysonline.knowledgesegment;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.KnowledgePointsVideosInfo;

import java.io.Serializable;
import java.util.List;

public class KnowledgeSegmentDetailResultResp extends BaseRespnose {

    public KnowledgeSegmentDetail data;

    public ErrorInfo error;

    public static class KnowledgeSegmentDetail implements Serializable {
        public long nextNodeId;
        public String nextNodeTitle;
        public int answerState;
        public int answerCorrectRate;
        public String knowledgeModuleTitle;
        public String knowledgeModuleId;
        public String firstKnowledgePointPostPic;
        public String subjectId;
        public DataTile itemDetail;
        public String gradeId;
        /**
         * Null when the response had no array there, or a non-array value; may contain null
         * elements when array entries were not objects.
         */
        public List<KnowledgePointsBean> knowledgePoints;

        public static class KnowledgePointsBean implements Serializable{
            public long id;
            public String frontPic;
            public String title;
            public KnowledgePointsVideosInfo video;
        }

    }

}
