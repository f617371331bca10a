/*
 * Call result holder with status text, error text, a server signature, and an error code that
 * stays -1 until assigned.
 */
package com.ju.imv2.entity.request;

import java.io.Serializable;

public class ImResponse implements Serializable {

    private static final long serialVersionUID = 1694939620876858433L;

    /**
     * 请求的处理结果
     */
    public String actionStatus;

    public String errorInfo;

    public int    errorCode = -1;

    // 服务端签名
    public String signatureServer;


}
