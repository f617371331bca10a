/*
 * Models a gift poll reply as public fields that the JSON mappers fill: a result code, an error
 * code and message, and a details object with the gift, its exchange info and gold VIP info. Each
 * level has a toString. isGiftGetted combines the result code with the details to decide whether a
 * gift came back.
 */
package com.ju.component.rights.ui.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class GiftPollReply  implements Serializable {

    public ReplayDeTails details;
    public int errorCode;
    public String errorMsg;
    /**
     * A reply whose JSON lacks a resultCode key keeps -1 and so fails the 0 check in isGiftGetted.
     */
    public int resultCode = -1;

    public static class ReplayDeTails  implements Serializable{
        public ExchangeInfo exchangeInfo;
        public String getGiftDesc;
        public String getGiftTitle;
        public int giftType;
        public String giftUniqueId;
        public V2PackageResponse.GoldVipInfo goldVipInfo;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("ReplayDeTails{");
            sb.append("giftType=").append(giftType);
            sb.append(", giftUniqueId='").append(giftUniqueId).append('\'');
            sb.append(", getGiftTitle='").append(getGiftTitle).append('\'');
            sb.append(", getGiftDesc='").append(getGiftDesc).append('\'');
            sb.append(", goldVipInfo=").append(goldVipInfo);
            sb.append(", exchangeInfo=").append(exchangeInfo);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class ExchangeInfo  implements Serializable{
        public String endTime;
        public String giftCode;
        public String giftDesc;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("ExchangeInfo{");
            sb.append("endTime='").append(endTime).append('\'');
            sb.append(", giftCode='").append(giftCode).append('\'');
            sb.append(", giftDesc='").append(giftDesc).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * True only when all three hold: resultCode is 0, details is present, and giftUniqueId is
     * neither null nor empty. For example, resultCode 0 with giftUniqueId "" gives false, while
     * resultCode 0 with a non-empty id gives true whatever errorCode holds.
     */
    public boolean isGiftGetted(){
        boolean ret = false ;
        if( 0 == resultCode ){
            if( null != this.details){
                if( !TextUtils.isEmpty(this.details.giftUniqueId)){
                    ret = true ;
                }
            }
        }

        return ret ;
    }


    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("GiftPollReply{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", errorCode=").append(errorCode);
        sb.append(", errorMsg='").append(errorMsg).append('\'');
        sb.append(", details=").append(details);
        sb.append('}');
        return sb.toString();
    }
}
