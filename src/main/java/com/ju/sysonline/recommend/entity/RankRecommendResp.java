/*
 * Response model holding a resultCode and a list of ranking entries, each with user identity,
 * profile URL and rank and score numbers, mapped to JSON by its generated mappers.
 */
package com.ju.sysonline.recommend.entity;

import java.io.Serializable;
import java.util.List;

public class RankRecommendResp implements Serializable {

    public List<RankInfoBean> rankInfo;
    public int resultCode;
    public static class RankInfoBean implements Serializable {

        public String customerId;
        public String profileUrl;
        public long rankMax;
        public long rankNow;
        public long scoreMax;
        public String userName;
    }

}
