/*
 * Holds the code, message and status strings that its JSON mapper fills. toString puts quotes
 * around message only, for example code=0, message='ok', status=1.
 */
package com.ju.sysmember.cloudsocial.entity;

import java.io.Serializable;

public class ContentPraiseResultEntity implements Serializable {
    public String code;

    public String message;

    public String status;

    @Override
    public String toString() {
        return "ContentPraiseResultEntity{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", status=" + status +
                '}';
    }
}
