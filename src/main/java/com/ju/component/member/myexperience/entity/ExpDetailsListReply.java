/*
 * Experience-details response: the base reply fields plus data, the list of records that
 * ExpDetailsAdapter displays.
 */
package com.ju.component.member.myexperience.entity;

import com.ju.component.member.entity.BaseJsonReply;

import java.io.Serializable;
import java.util.List;

/**
 * 我的经验值详情页请求返回数据
 */
public class ExpDetailsListReply  extends BaseJsonReply {
    /**
     * Null when the response has no data array or holds a non-array value there; it may also
     * contain null entries.
     */
    public List<ExpDetails> data;

    /**
     * A single record. A tradeDateEpoch of 0 or less is shown with no date.
     */
    public static class ExpDetails implements Serializable {
        public String paySeqNo;
        public long tradeDateEpoch;
        public String customerId;
        public String eventName;
        public int status;
        public String tradeDesc;
        public long amount;
        public String tradeCode;
        public String tradeSeqNo;
        public int type;
        public String eventCode;
        public int weekday;
    }
}
