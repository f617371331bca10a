/*
 * Holds the fields of a polling response as public members that its JSON mapper assigns directly,
 * with further details kept in the nested ExtDataBean.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

public class YoukuPollingInfoResponse implements Serializable {

    public String status;
    public String ytid;
    public int errorCode;
    public int resultCode;
    public long timestamp;
    /**
     * Null when the JSON omits extData or sets it to null.
     */
    public ExtDataBean extData;
    public String signatureServer;
    public String errorMsg;
    public String md5;

    /**
     * Lists only status, ytid, extData and signatureServer; the codes, message, timestamp and md5
     * are left out.
     */
    @Override public String toString() {
        final StringBuffer sb = new StringBuffer("YoukuPollingInfoResponse{");
        sb.append("status='").append(status).append('\'');
        sb.append(", ytid='").append(ytid).append('\'');
        sb.append(", extData=").append(extData);
        sb.append(", signatureServer='").append(signatureServer).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Two flags and three strings, all assigned directly by its JSON mapper and defaulting to
     * false or null until then.
     */
    public static class ExtDataBean implements Serializable {
        public String hiddenEmail;
        public boolean hasLoginType;
        public boolean hasLoginMobile;
        public String hiddenMobile;
        public String hiddenNickName;

        @Override public String toString() {
            final StringBuffer sb = new StringBuffer("ExtDataBean{");
            sb.append("hiddenEmail='").append(hiddenEmail).append('\'');
            sb.append(", hasLoginType=").append(hasLoginType);
            sb.append(", hasLoginMobile=").append(hasLoginMobile);
            sb.append(", hiddenMobile='").append(hiddenMobile).append('\'');
            sb.append(", hiddenNickName='").append(hiddenNickName).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
