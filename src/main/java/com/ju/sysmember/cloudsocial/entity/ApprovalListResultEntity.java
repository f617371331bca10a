/*
 * Carries the approval-list response: a numeric code, status and message strings, and a list of
 * Detail entries, each tying an idx and content type to an int status. Both classes are
 * Serializable.
 */
package com.ju.sysmember.cloudsocial.entity;

import java.io.Serializable;
import java.util.List;

public class ApprovalListResultEntity implements  Serializable {

    public int code;
    public String status;
    public String message;
    public List<Detail> detail;

    /**
     * One entry of the detail list; its status is an int, unlike the outer string status.
     */
    public static class Detail implements Serializable {
        public String idx;
        public int status; //状态
        public String contentType; //内容类型

        @Override
        public String toString() {
            // The int status is wrapped in quotes here while idx and contentType are not.
            return "Detail{" +
                    "idx=" + idx +
                    ", status='" + status + '\'' +
                    ", contentType=" + contentType +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ApprovalListResultEntity{" +
                "code=" + code +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", detail=" + detail +
                '}';
    }
}
