/*
 * Maps an XML element named response onto two optional strings, exists and qrExists, in addition
 * to the fields BaseReply carries; strict = false lets Simple XML skip any other elements.
 */
package com.ju.component.common.vip.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class PollingReply extends BaseReply{

    private static final long serialVersionUID = 7636067459857386640L;

    /**
     * required = false leaves the field null when the element is missing instead of failing the
     * whole parse.
     */
    @Element(name = "exists", required = false)
    private String exists;
    @Element(name = "qrExists", required = false)
    private String qrExists;

    public String getExists() {
        return exists;
    }

    public void setExists(String exists) {
        this.exists = exists;
    }

    public String getQrExists() {
        return qrExists;
    }

    public void setQrExists(String qrExists) {
        this.qrExists = qrExists;
    }

    @Override
    public String toString() {
        return "PollingReply{" +
                "resultCode = " + getResultCode() + "exists='" + exists + '\'' +
                ", qrExists='" + qrExists + '\'' +
                '}';
    }
}
