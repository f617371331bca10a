/*
 * Holds the result of a card consumption call as two integer codes and eight string fields, each
 * bound by @JsonField to the JSON key of the same name. It implements Serializable but defines no
 * equals or hashCode, so instances compare by identity.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class ConsumeCardResult implements Serializable {
    @JsonField
    public int resultCode;

    @JsonField
    public int errorcode;

    @JsonField
    public String showMsg;

    @JsonField
    public String mobileShowMsg;

    @JsonField
    public String gotoMsg;

    @JsonField
    public String gotoParams;

    @JsonField
    public String orderId;

    @JsonField
    public String timeTitle;

    @JsonField
    public String buyAfterBackImageUrl;

    @JsonField
    public String delayMsg;

    /**
     * Lists every field and wraps each string in single quotes, so a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "ConsumeCardResult{" +
                "resultCode=" + resultCode +
                ", errorcode=" + errorcode +
                ", showMsg='" + showMsg + '\'' +
                ", mobileShowMsg='" + mobileShowMsg + '\'' +
                ", gotoMsg='" + gotoMsg + '\'' +
                ", gotoParams='" + gotoParams + '\'' +
                ", orderId='" + orderId + '\'' +
                ", timeTitle='" + timeTitle + '\'' +
                ", buyAfterBackImageUrl='" + buyAfterBackImageUrl + '\'' +
                ", delayMsg='" + delayMsg + '\'' +
                '}';
    }
}
