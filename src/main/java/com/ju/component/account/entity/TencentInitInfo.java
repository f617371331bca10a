package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * Partner parameters handed to the account component once the partner SDK is ready; scan login
 * sends them along with its QR request.
 */
public class TencentInitInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String tencentGuid;
    public String tencentQua;
}
