/*
 * Models one page of points details returned as JSON, plus the reply fields inherited from
 * BaseJsonReply.
 */
package com.ju.component.member.mypoints.entity;

import com.ju.component.member.entity.BaseJsonReply;

import java.io.Serializable;
import java.util.List;

public class PointsDetailsListReply extends BaseJsonReply {
    /**
     * Null when the JSON has no array under content; may hold null entries for elements that are
     * not objects.
     */
    public List<PointsDetails> content;
    /**是不是最后一页*/
    public boolean last;

    public static class PointsDetails implements Serializable {
        public long endDate;
        public String paySeqNo;
        public long pointCount;
        public int status;
        public long tradeDateEpoch;
        public String tradeDesc;
        public String tradeName;
    }
}
