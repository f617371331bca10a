/*
 * Plain data filled by its JSON mapper: an error part, two int codes, a description and a resource
 * id. The ints default to 0 when absent, the others to null; toString leaves error out.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

public class GiftReceiveReply implements Serializable {

    private static final long serialVersionUID = -7586076142570245260L;

    public BaseJsonReply error;
    public int isPopupFlag;
    public int receiveStatus;
    public String receiveDesc;
    public String resourceId;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("GiftReceiveReply{");
        sb.append("isPopupFlag=").append(isPopupFlag);
        sb.append(", receiveStatus=").append(receiveStatus);
        sb.append(", receiveDesc='").append(receiveDesc).append('\'');
        sb.append(", resourceId='").append(resourceId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
