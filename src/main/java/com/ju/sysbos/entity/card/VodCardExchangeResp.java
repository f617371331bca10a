/*
 * Serializable holder for a card exchange result: an integer code plus four message and parameter
 * strings.
 */
package com.ju.sysbos.entity.card;

import java.io.Serializable;

public class VodCardExchangeResp implements Serializable {

    public String gotoMsg;
    public String gotoParams;
    public String mobileShowMsg;
    public int resultCode;
    public String showMsg;
}
