/*
 * Result code and data string of a QR binding reply, filled in field by field by its JSON mapper.
 */
package com.ju.component.search.unified.phonesearch.qrcode;

import java.io.Serializable;

public class BindingQrCodeResponse implements Serializable {

    public int resultCode;
    public String data;

    @Override
    public String toString() {
        return "UnBindDeviceResponse{" +
                "data=" + data +
                ", resultCode='" + resultCode + '\'' +
                '}';
    }
}
