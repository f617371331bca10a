/*
 * Holds the code and message of a content upload result, which the paired JSON mapper fills and
 * toString prints.
 */
package com.ju.sysmember.content.entity;

import java.io.Serializable;

/**
 * Content 上传结果
 */

public class ContentUploadResultEntity implements Serializable {

    public int code;

    /**
     * 错误描述信息
     */
    public String message;

    @Override
    public String toString() {
        return "ContentUploadResultEntity{" +
                "code=" + code +
                ", message='" + message + "'}";
    }
}
