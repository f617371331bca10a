package com.ju.component.common.vip.entity;

import org.simpleframework.xml.Element;

import java.io.Serializable;

/**
 * Result code of the account server's XML replies (the "response" element); 0 means success.
 */
public class BaseReply implements Serializable {
    private static final long serialVersionUID = 2458911273810386455L;

    @Element(name = "resultCode", required = false)
    private int resultCode = -1;

    public int getResultCode() {
        return resultCode;
    }
}
