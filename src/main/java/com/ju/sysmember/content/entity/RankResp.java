/*
 * Response of a ranking query: a list of entries, each pairing a customer id with long rank and
 * score values.
 */
package com.ju.sysmember.content.entity;

import java.io.Serializable;
import java.util.List;

public class RankResp implements Serializable {

    public List<ContentBean> content;

    public static class ContentBean  implements Serializable {

        public String customerId;

        public long rankMax;

        public long rankNow;

        public long scoreMax;

    }
}
