/*
 * Serializable result holder with isSupportVip as an int, a message, a button text and a list of
 * FeeDetailBean entries, reached only through plain getters and setters.
 */
package com.ju.vod.entity;

import com.ju.sysbos.entity.price.FeeDetailBean;

import java.io.Serializable;
import java.util.List;

public class MiniVideoPriceEntity implements Serializable{
    private int isSupportVip;
    private String msg;
    private String buttonDesc;
    private List<FeeDetailBean> goodsPriceList;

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
        return goodsPriceList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getGoodsPriceList.
     */
    public void setGoodsPriceList(List<FeeDetailBean> goodsPriceList) {
        this.goodsPriceList = goodsPriceList;
    }
}
