/*
 * Serializable reply holder with an error part of type BaseJsonReply and the popup data. Either
 * stays null when the JSON lacks it.
 */
package com.ju.component.common.membership.member;

import com.ju.component.account.entity.BaseJsonReply;

import java.io.Serializable;

public class GiftPopupInfoReply implements Serializable {
    private static final long serialVersionUID = 4245934837146410700L;

    public BaseJsonReply error;

    public GiftPopupInfo popupInfo;

    @Override
    public String toString() {
        return "GiftPopupInfoReply{" +
                "error=" + error +
                ", popupInfo=" + popupInfo +
                '}';
    }
}
