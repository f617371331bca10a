/*
 * Carries the mark-as-read result codes parsed from JSON and turns subErrCode into a readable
 * Chinese description for the three codes listed in SubErrCode, with a fallback text for any other
 * code.
 */
package com.ju.sysonline.msgserver.msgsaveread.entity;

import java.io.Serializable;

@com.bluelinelabs.logansquare.annotation.JsonObject
public class MsgSaveReadResponse  implements Serializable {

    interface SubErrCode {
        int CODE_1001 = 1001;
        int CODE_1004 = 1004;
        int CODE_500 = 500;
    }

    @com.bluelinelabs.logansquare.annotation.JsonField(name = "resultCode")
    public int resultCode;
    //子错误码
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "subErrCode")
    public int subErrCode;


    /**
     * Every branch appends the raw code, so 1004 gives the illegal-parameter text ending in
     * "（subErrCode = 1004）", and 0 falls to the unknown case.
     */
    public String getSubErrCodeDes() {
        switch (subErrCode) {
            case SubErrCode.CODE_1001:
                return "入参缺失（subErrCode = " + subErrCode + "）";
            case SubErrCode.CODE_1004:
                return "入参非法（subErrCode = " + subErrCode + "）";
            case SubErrCode.CODE_500:
                return "系统内部错误（subErrCode = " + subErrCode + "）";
            default:
                return "unknown subErrCode（subErrCode = " + subErrCode + "）";
        }
    }
}
