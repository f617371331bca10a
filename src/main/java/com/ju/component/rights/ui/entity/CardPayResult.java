/*
 * Carries a payment reply's integer result code and two double amounts, card value and amount
 * paid, through plain getters and setters on top of ChcaDataReply.
 */
package com.ju.component.rights.ui.entity;

/**
 * <p>
 * 有线电视-会员卡缴费返回码
 */
public class CardPayResult extends ChcaDataReply {

    /**
     * Fixed so that serialized instances stay readable while the field layout is unchanged.
     */
    private static final long serialVersionUID = -125108401261181955L;

    private int resultCode;

    private double cardValue;

    private double payAmount;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public double getCardValue() {
        return cardValue;
    }

    public void setCardValue(double cardValue) {
        this.cardValue = cardValue;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

}
