/*
 * Holds the parsed user VIP reply as nested public classes. An outer wrapper holds one Response,
 * which carries a result code and a list of MemberInfo entries, each with an optional
 * SinglePointInfo. The JSON mappers read and write the public fields directly, and all four
 * classes implement Serializable.
 */
package com.ju.sysbos.entity.scene;

import java.io.Serializable;
import java.util.List;

public class UserVipInfoResp implements Serializable {

    public Response response;

    public static class Response implements Serializable {

        /**
         * Null when the input had no array here. It can hold null elements that come from JSON
         * null entries.
         */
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

            /**
             * Has no fields, so its mapper reads and writes it as an empty object.
             */
            public static class SinglePointInfo implements Serializable {
            }
        }
    }
}
