/*
 * Holds a decoded medal ranking reply: the base reply fields plus one RankInfo page. The page
 * carries the current customer's own medal count and rank, a page of ranked rows, and whether it
 * is the last page. The JSON mappers set the public fields directly; the nested types add only a
 * toString that prints every field.
 */
package com.ju.component.member.medal.entity;

import com.ju.component.member.entity.BaseJsonReply;

import java.util.List;

public class MedalRankReplyInfo extends BaseJsonReply {
    
    /**
     * Null when the reply had no "data" object, or when "data" was not an object.
     */
    public RankInfo data;
    
    public static class RankInfo {
        /**
         * Null when "content" was a JSON null or not an array; entries themselves may be null.
         */
        public List<MedalRankInfo> content;
        
        public String customerId;
        
        public String medalNum;
        
        /**
         * Kept as text; MedalRankFragment parses a rank only when it is all digits.
         */
        public String rank;
        
        /**
         * false when the field is absent or cannot be read as a boolean.
         */
        public boolean last;
        
        @Override
        public String toString() {
            return "RankInfo{" +
                    "content=" + content +
                    ", customerId='" + customerId + '\'' +
                    ", medalNum='" + medalNum + '\'' +
                    ", rank='" + rank + '\'' +
                    ", last=" + last +
                    '}';
        }
        
        public static class MedalRankInfo {
            public String customerId;
            
            public String medalNum;
            
            public String rank;
            
            public String nickName;
            
            public String picUrl;
            
            @Override
            public String toString() {
                return "MedalRankInfo{" +
                        "customerId='" + customerId + '\'' +
                        ", medalNum='" + medalNum + '\'' +
                        ", rank='" + rank + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", picUrl='" + picUrl + '\'' +
                        '}';
            }
        }
    }
}
