/*
 * Wraps the single ThirdBindInfoReplay carried under the JSON key response.
 */
package com.ju.video.account.entity;

import java.io.Serializable;

/**
 * 第三方绑定接口返回参数
 */

public class GetThirdBindInfoResponse implements Serializable
{
    public ThirdBindInfoReplay response ;
 
}
