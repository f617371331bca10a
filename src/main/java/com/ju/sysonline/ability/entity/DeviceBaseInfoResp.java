/*
 * Holds the four values read from a device base-info JSON response, a result code and three
 * strings, and renders them as one line of text.
 */
package com.ju.sysonline.ability.entity;

import java.io.Serializable;

public class DeviceBaseInfoResp implements Serializable {
    /**
     * Public fields are assigned directly by the generated JSON mapper rather than through
     * setters.
     */
    public int resultCode;
    public String featureCode;
    public String ottTVControlParty;
    public String baseMedia;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DeviceBaseInfoResp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", featureCode=").append(featureCode);
        sb.append(", ottTVControlParty=").append(ottTVControlParty);
        sb.append(", baseMedia='").append(baseMedia);
        sb.append('}');
        return sb.toString();
    }
}
