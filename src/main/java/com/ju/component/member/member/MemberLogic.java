/*
 * Receives member-center requests and routes each one by its request code to the bound
 * MemberModule. onCreate binds the module, get dispatches requests to it, and onDestroy unbinds
 * it, so get relies on onCreate having bound the module. The set, listener and sync methods do
 * nothing, and the sync methods return null.
 */
package com.ju.component.member.member;

import android.content.Context;

import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

import java.util.Map;

public class MemberLogic extends BusinessLogicImp {
	// 会员中心模块对外Logic名，Logic对应LogicImp的类名
	public static final String LOGIC_NAME = "com.ju.component.member.member.MemberLogic";
	// 动只请求返回处理
	public static final int GET_SIGNIN_INFO = 0x01;// 获取签到信息
	public static final int TODAY_SIGNIN = GET_SIGNIN_INFO + 0x01; // 执行签到
	public static final int GET_MEMBER_GIFT = GET_SIGNIN_INFO + 0x02;// 获取会员权益信息
	public static final int GET_DAILY_LIST_INFO = GET_SIGNIN_INFO + 0x03;// 获取成长体系信息
	public static final int GET_DAILY_POINT = GET_SIGNIN_INFO + 0x04;// 获得积分

	public static final int AC_GOODS_LIST = GET_SIGNIN_INFO + 0x05; // 活动商品列表
	public static final int AC_GIFT_BG = GET_SIGNIN_INFO + 0x06; // 领取礼品活动背景图
	public static final int AC_RECEIVE_GIFT = GET_SIGNIN_INFO + 0x07; // 领取礼品
	/**
	 * The codes run from 1 to 9 here; the next constant skips to 11, so no request code has the
	 * value 10.
	 */
	public static final int GET_MEMBER_REWARD = GET_SIGNIN_INFO + 0x08;

	public static final int GET_MY_COUPON_ASSETS = GET_SIGNIN_INFO + 0x0A; //获取用户优惠券资产列表
	public static final int GET_RECOMMEND_DATA = GET_SIGNIN_INFO + 0x0B; //猜你喜欢列表


	private static final String TAG = "MemberLogic";
	private MemberModule mAccountModule;

	@Override
	public void onCreate(Context context) {
		super.onCreate(context);
		// If binding throws BusinessLogicException, only the stack trace is printed and onCreate
		// still returns.
		try {
			// 绑定模块
			mAccountModule = (MemberModule) bindModule(
					MemberModule.class.getName(), null);
		} catch (BusinessLogicException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The request parameter is cast to Map<String, String> without a type check, which is why the
	 * warning is suppressed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void get(IRequest request) throws BusinessLogicException {
		// Only the sign-in info and sign-in codes pass the request parameter along; every other
		// code passes just the request. An unknown code falls to the default branch and is
		// ignored.
		switch (request.getRequestCode()) {
		case GET_SIGNIN_INFO:
			mAccountModule.getSigninInfo(request, (Map<String, String>) request.getParam());
			break;

		case TODAY_SIGNIN:
			mAccountModule
					.signIn(request, (Map<String, String>) request.getParam());
			break;

		case GET_MEMBER_GIFT:
			mAccountModule.getMemberGift(request);
			break;
		case GET_DAILY_LIST_INFO:
			mAccountModule.getTaskInfo(request);
			break;
		case GET_DAILY_POINT:
			mAccountModule.getTaskPonit(request);
			break;
		case AC_GOODS_LIST:
			mAccountModule.getActivityGoodsList(request);
			break;
		case AC_GIFT_BG:
			mAccountModule.getActivityBackground(request);
			break;
		case AC_RECEIVE_GIFT:
			mAccountModule.receiveGift(request);
			break;
		case GET_MEMBER_REWARD:
			mAccountModule.getReward(request);
			break;
		case GET_MY_COUPON_ASSETS:
			mAccountModule.getMyCouponAssets(request);
			break;
		case GET_RECOMMEND_DATA:
			mAccountModule.getRecommendData(request);
			break;
		default:
			break;
		}
	}

	@Override
	public void set(IRequest request) throws BusinessLogicException {

	}

	@Override
	public void registerListener(IRequest request)
			throws BusinessLogicException {

	}

	@Override
	public void unregisterListener(IRequest request)
			throws BusinessLogicException {

	}

	/**
	 * Synchronous requests are not handled, so every request returns null.
	 */
	@Override
	public Object syncGet(IRequest request) throws BusinessLogicException {
		return null;
	}

	@Override
	public Object syncSet(IRequest request) throws BusinessLogicException {
		return null;
	}

	@Override
	public void onDestroy() {

		try {
			// Releases the module bound in onCreate; a failure here is only printed.
			unBindModule(mAccountModule);
		} catch (BusinessLogicException e) {
			e.printStackTrace();
		}
	}

}
