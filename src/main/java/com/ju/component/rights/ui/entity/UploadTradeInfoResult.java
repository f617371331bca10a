/*
 * Reply object for a trade-info upload that adds to ChcaDataReply an int result plus string fields
 * for payment and QR-code data. Each field is reached through a plain getter and setter that store
 * and return the value without checks.
 */
package com.ju.component.rights.ui.entity;

public class UploadTradeInfoResult extends ChcaDataReply {

    /**
     * Java serialization compares this fixed value when reading an instance back, so changing it
     * makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 9122759366271756328L;

    /**
     * 提交交易信息结果
     */
    private int mUploadTradeInfoResult;

    private String wxQrcodeUrl;

    private String qrCode;
    private String payInfoId;
    private String preTradeStatus;
    private String pcTradeNo;

    /**
     * Returns the stored int unchanged; it is 0 until setmUploadTradeInfoResult is called.
     */
    public int ismUploadTradeInfoResult() {
        return mUploadTradeInfoResult;
    }

    public void setmUploadTradeInfoResult(int mUploadTradeInfoResult) {
        this.mUploadTradeInfoResult = mUploadTradeInfoResult;
    }

    public String getWxQrcodeUrl() {
        return wxQrcodeUrl;
    }

    public void setWxQrcodeUrl(String wxQrcodeUrl) {
        this.wxQrcodeUrl = wxQrcodeUrl;
    }

    public String getPayInfoId() {
        return payInfoId;
    }

    public void setPayInfoId(String payInfoId) {
        this.payInfoId = payInfoId;
    }

    public String getPreTradeStatus() {
        return preTradeStatus;
    }

    public void setPreTradeStatus(String preTradeStatus) {
        this.preTradeStatus = preTradeStatus;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getPcTradeNo() {
        return pcTradeNo;
    }

    public void setPcTradeNo(String pcTradeNo) {
        this.pcTradeNo = pcTradeNo;
    }


}
