/*
 * Response of the API-version check, holding only the returned version string.
 */
package com.ju.sysold.apiversion.entity;

import java.io.Serializable;

/**
 * 检查更新Api接口的支持版本响应参数
 */
public class ApiVersionResponseEntity implements Serializable{

    public String version;
}
