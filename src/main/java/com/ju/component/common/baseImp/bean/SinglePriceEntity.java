/*
 * Serializable response to a single price query: a VIP-channel flag, a message, button text and
 * the list of fee details.
 */
package com.ju.component.common.baseImp.bean;

import com.ju.sysbos.entity.price.FeeDetailBean;

import java.io.Serializable;
import java.util.List;

public class SinglePriceEntity implements Serializable {
    /**
     * An int flag rather than a boolean, passed through unchanged by its getter and setter.
     */
    private int isSupportVip;   //是否支持VIP通道
    private String msg;//消息内容
    private String buttonDesc;  //按钮描述信息
    /**
     * Null until setGoodsPriceList is called.
     */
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

    public void setGoodsPriceList(List<FeeDetailBean> goodsPriceList) {
        this.goodsPriceList = goodsPriceList;
    }
}
