/*
 * Response model for a knowledge point detail: a BaseRespnose that carries an optional error and a
 * tileDetail holding basic info, related course columns, related knowledge columns and videos. Its
 * fields are public so that the JSON mappers read and assign them directly.
 */
package com.ju.sysonline.knowledgepoints;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.KnowledgePointsVideosInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 知识点详情响应
 *
 */
public class KnowledgePointsDetailResultResp extends BaseRespnose {
    /**
     * Filled from the "error" key; it stays null when the response has none.
     */
    public ErrorInfo error;
    public TileDetail tileDetail;
    public static class TileDetail implements Serializable {
        public BasicInfoBean basicInfo;
        /**
         * Declared as List, but the parser stores an ArrayList here, or null when the JSON value
         * is not an array.
         */
        public List<DataColumns> relatedCourseColumns;
        public List<DataColumns> relatedKnowledgeColumns;
        public List<KnowledgePointsVideosInfo> videos;

        public static class BasicInfoBean implements Serializable {
            /**
             * "basicInfo": {
             *             "id": 2,
             *             "periodId": 1,
             *             "periodName": "小学",
             *             "subjectId": 1,
             *             "subjectName": "语文",
             *             "summary": "数的读、写、大小比较",
             *             "title": "整十数的认识"
             *         }
             *
             */
            public long id;
            /**
             * The numeric ids travel alongside their display names, and a missing id reads as 0
             * rather than null.
             */
            public int periodId;
            public String periodName;
            public int subjectId;
            public String subjectName;
            public String summary;
            public String title;
        }
    }
}
