package com.ju.vod.main.detail.vod.data.payment;

/**
 * 定义支付结果回调类型
 */

public class MobilePayResult {

	/**
	 * 是否支付成功:true 成功，false 失败
	 */
	public boolean success ;

}
