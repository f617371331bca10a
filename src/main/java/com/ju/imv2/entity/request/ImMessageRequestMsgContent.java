/*
 * Text payload of a message body, the innermost level of the request.
 */
package com.ju.imv2.entity.request;

public class ImMessageRequestMsgContent {

    /**
     * 文本具体内容
     */
    public String Text;
}
