/*
 * Holds the bind response: a resultCode plus a nested BindResult with a QR code URL and an expire
 * value, both filled by the JSON mapper.
 */
package com.ju.sysmember.basecinfo.resp;

import java.io.Serializable;

public class WxBindUrlResponse implements Serializable {

    public int resultCode;
    public BindResult data;

    public static class BindResult implements Serializable {
        public String qrCodeUrl;
        public int expire;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("WxBindUrlResponse{");
        sb.append("resultCode=").append(resultCode);
        // BindResult does not override toString, so data prints in Object's default class-and-hash
        // form, or as null.
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
