/*
 * Response model for a QR code request: a result code plus a nested payload holding the code's URL
 * and an expire value.
 */
package com.ju.component.account.netresponse;

import java.io.Serializable;

public class WeChatQrResp implements Serializable {
    public DataDTO data;
    public int resultCode;

    @Override
    public String toString() {
        return "WeChatQrResp{" +
                "data=" + data +
                ", resultCode=" + resultCode +
                '}';
    }

    /**
     * Read and written through a LoganSquare TypeConverter rather than a field-by-field mapper.
     */
    public static class DataDTO {
        public String qrCodeUrl;
        public int expire;

        @Override
        public String toString() {
            return "DataDTO{" +
                    "qrCodeUrl='" + qrCodeUrl + '\'' +
                    ", expire=" + expire +
                    '}';
        }
    }
}
