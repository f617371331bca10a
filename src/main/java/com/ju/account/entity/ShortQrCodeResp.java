/*
 * Result of the short-link request: a numeric result code and a data string.
 */
package com.ju.account.entity;

import java.io.Serializable;

public class ShortQrCodeResp implements Serializable {

    public int resultCode;

    public String data;

}
