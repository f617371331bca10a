/*
 * Holds an error part and popup details; each stays null when the JSON lacks it, and toString
 * prints both.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

public class GiftPopupInfoReply implements Serializable {

    private static final long serialVersionUID = 4245934837146410700L;

    public BaseJsonReply error;
    public GiftPopupInfo popupInfo;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("GiftPopupInfoReply{");
        sb.append("error=").append(error);
        sb.append(", popupInfo=").append(popupInfo);
        sb.append('}');
        return sb.toString();
    }
}
