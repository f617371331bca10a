/*
 * Serializable response carrying a data string and an int resultCode; its toString output is
 * labelled UnBindDeviceResponse.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

public class BindingQrCodeResponse implements Serializable {
    public String data;
    public int resultCode;

    @Override
    public String toString() {
        return "UnBindDeviceResponse{" +
                "data=" + data +
                ", resultCode='" + resultCode + '\'' +
                '}';
    }
}
