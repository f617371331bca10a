/*
 * Response of the single price lookup. It carries a VIP support flag, a reason text, a button text
 * and a list of FeeDetailBean prices on top of the BaseRespnose fields. The mapper fills it only
 * through the setters and reads it through the getters, so their names and signatures must stay as
 * they are.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.util.List;

@JsonObject
public class SinglePriceInfoResponse extends BaseRespnose {
    @JsonField(name = "isSupportVip")
    private int isSupportVip;//是否支持VIP

    @JsonField(name = "msg")
    private String msg;//不支持原因

    @JsonField(name = "buttonDesc")
    private String buttonDesc;

    @JsonField(name = "goodsPriceList")
    private List<FeeDetailBean> goodsPriceList;//价格表

    public int getIsSupportVip() {
        return isSupportVip;
    }

    public void setIsSupportVip(int isSupportVip) {
        this.isSupportVip = isSupportVip;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public List<FeeDetailBean> getGoodsPriceList() {
        // Returns the stored list itself. After parsing it may be null, or it may contain null
        // entries for elements that were not objects.
        return goodsPriceList;
    }

    public void setGoodsPriceList(List<FeeDetailBean> goodsPriceList) {
        this.goodsPriceList = goodsPriceList;
    }

    @Override
    public String toString() {
        return "SinglePriceInfoResponse{" +
                "isSupportVip=" + isSupportVip +
                ", msg='" + msg + '\'' +
                ", buttonDesc='" + buttonDesc + '\'' +
                ", goodsPriceList=" + goodsPriceList +
                '}';
    }
}
