/*
 * Plain serializable tree for the member-info response: a wrapper holds one Response, which holds
 * a result code and a list of MemberInfo entries, each with an optional nested SinglePointInfo.
 * Fields are public so the JSON mappers read and write them directly, and numeric fields stay 0
 * when the JSON leaves them out.
 */
package com.ju.sysonline.favorite.entity;

import java.io.Serializable;
import java.util.List;

public class UserVipInfoResp implements Serializable {

    public Response response;

    public static class Response implements Serializable {

        public List<MemberInfo> memberInfoList;
        public int resultCode;

        public static class MemberInfo implements Serializable {

            public String bgImgUrl;
            public int initStatus;
            public String invalidDate;
            public long invalidDateEpoch;
            public int isEntrust;
            public String license;
            public String memberCode;
            public String memberDesc;
            public String memberName;
            public String productCode;
            public SinglePointInfo singlePointInfo;
            public String startDate;
            public long startDateEpoch;
            public String startInfo;
            public String startInfoH5;
            public int status;
            public int vipStatus;
            public int vipType;

            public static class SinglePointInfo implements Serializable {
            }
        }
    }
}
