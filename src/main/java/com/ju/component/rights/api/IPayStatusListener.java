package com.ju.component.rights.api;

import com.ju.component.rights.entity.PayPollInfo;

/**
 * This is the required listener type for IPayPollManager. With any other listener,
 * getRightsManager returns null instead of a poll manager.
 */
public interface IPayStatusListener extends IRightsBaseListener {
    /**
     * hipay订单轮询成功回调
     *
     * @param payPollInfo
     */
    void onHiPaySuccess(PayPollInfo payPollInfo);

    /**
     * 登录状态回调
     *
     * @param loginPageUrl
     */
    void onLogin(String loginPageUrl);

    /**
     * 支付信息
     *
     * @param state
     * @param rightsType
     */
    void onPayQRScan(String state, String rightsType);

    /**
     * 达到最大的轮询次数
     *
     * @param state
     * @param rightsType
     */
    void onPayMaxPollTimes(String state, String rightsType);

    /**
     * 支付报错
     * @param state
     * @param stateCode
     * @param msg
     */
    void onPayError(String state, String stateCode, String msg);
}
