/*
 * Holds a status reply filled by its generated mapper and offers checks that compare resultCode
 * and orderStatus against fixed numbers.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class PayStatusBean implements Serializable {

    @JsonField
    public int resultCode;

    @JsonField
    public int orderStatus;

    @JsonField
    public String tradeStatusDesc;

    @JsonField
    public String errorCode;

    @JsonField
    public String errordesc;

    @JsonField
    public List<String> paySucOrders;

    public boolean isSuccess(){
        return resultCode == 0;
    }

    /**
     * A resultCode of 1 always gives false, and any other resultCode defers to orderStatus. So
     * resultCode 3 with orderStatus 5 gives true even though isSuccess is false.
     */
    public boolean isPaySuccess(){
        if(1 == resultCode){
            return false;
        }
        return (2 == orderStatus || 5 == orderStatus);
    }

    public boolean isWait(){
        return 1 == orderStatus;
    }

    public boolean isQrScan(){
        return 4 == orderStatus;
    }

    @Override
    public String toString() {
        // Strings are quoted, so a null errorCode prints as errorCode='null'.
        return "PayStatusBean{" +
                "resultCode=" + resultCode +
                ", orderStatus=" + orderStatus +
                ", tradeStatusDesc='" + tradeStatusDesc + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errordesc='" + errordesc + '\'' +
                ", paySucOrders=" + paySucOrders +
                '}';
    }
}
