/*
 * Registers the member screens under com.ju.my.ui, plus a COUPON action name, with the jump
 * infrastructure in three steps: a click-report creator keyed by a point-mall activity name,
 * numeric jump codes for each target, and one MemberUI router path for each target. registerAll
 * runs them in that order. The click-report step uses the static CardViewClickReportFactory and so
 * runs even when the context is null, while the code and router steps need both a context and an
 * IJumpRegisterService and otherwise return without registering.
 */
package com.ju.template.creator.memberui;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;
import com.ju.middleware.ui.uitemplate.factory.CardViewClickReportFactory;
import com.ju.template.creator.memberui.uijuui.CardViewClickReportCreator_1;

public class RegisterToMD_MemberUI_uiJuui {

	/**
	 * Adds CardViewClickReportCreator_1 to CardViewClickReportFactory under the point-mall
	 * activity's full class name; this step takes no context and cannot be skipped by the null
	 * checks below.
	 */
	private static void regCardViewClickReportCreator(){

		CardViewClickReportFactory.addOneCreator(
				"com.ju.component.member.point.activity.PointMallActivity",
				new CardViewClickReportCreator_1());
	}


	/**
	 * Registers twenty-three code pairs across eleven target names; targets get between one and
	 * four pairs, so one target answers to more than one code.
	 */
	private static void regJumpCode(IComponentContext context){

		if(context == null){
			return;
		}

		// The service comes from the component context; without it, none of the jump codes below
		// are recorded.
		IJumpRegisterService registerService = context.getService(IJumpRegisterService.class);
		if(registerService == null){
			return;
		}

		//我的卡券
		registerService.registerJumpCode(
				"com.ju.my.ui.CardCouponsActivity",
				new CodeInfo("", "97006", "97006006"));
		// Second registration for the same target name under a different code, so this target is
		// registered under both pairs.
		registerService.registerJumpCode(
				"com.ju.my.ui.CardCouponsActivity",
				new CodeInfo("", "99004", ""));

		//我的特权列表
		registerService.registerJumpCode(
				"com.zalmevik.hitv.hicloud.account.COUPON",
				new CodeInfo("", "97006", "97006005"));
		registerService.registerJumpCode(
				"com.zalmevik.hitv.hicloud.account.COUPON",
				new CodeInfo("", "99011", ""));

		//我的特权-》点击卡券特权
		registerService.registerJumpCode(
				"com.ju.my.ui.MyCouponAssetsActivity",
				new CodeInfo("", "97006", "97006028"));

		//VIP卡券详情页
		registerService.registerJumpCode(
				"com.ju.my.ui.VipCouponListActivity",
				new CodeInfo("", "97006", "97006008"));
		registerService.registerJumpCode(
				"com.ju.my.ui.VipCouponListActivity",
				new CodeInfo("", "99023", ""));

		//反馈和问题记录
		registerService.registerJumpCode(
				"com.ju.my.ui.FeedBackActivity",
				new CodeInfo("", "97006", "97006015"));
		// FeedBackActivity takes four pairs, the most of any target here: two sharing 97006 and
		// two with other leading values.
		registerService.registerJumpCode(
				"com.ju.my.ui.FeedBackActivity",
				new CodeInfo("", "97006", "97006019"));
		registerService.registerJumpCode(
				"com.ju.my.ui.FeedBackActivity",
				new CodeInfo("", "99010", ""));
		registerService.registerJumpCode(
				"com.ju.my.ui.FeedBackActivity",
				new CodeInfo("", "99021", ""));

		//积分商城
		registerService.registerJumpCode(
				"com.ju.my.ui.PointMallActivity",
				new CodeInfo("", "97006", "97006017"));
		// PointMallActivity takes three pairs; its two 97006 entries differ only in the third
		// value.
		registerService.registerJumpCode(
				"com.ju.my.ui.PointMallActivity",
				new CodeInfo("", "97006", "97006011"));
		registerService.registerJumpCode(
				"com.ju.my.ui.PointMallActivity",
				new CodeInfo("", "99003", ""));

		//积分商城选择了积分类型后跳转
		registerService.registerJumpCode(
				"com.ju.my.ui.PointProductListActivity",
				new CodeInfo("", "97002", ""));
		registerService.registerJumpCode(
				"com.ju.my.ui.PointProductListActivity",
				new CodeInfo("", "99018", ""));

		//积分商城兑换
		registerService.registerJumpCode(
				"com.ju.my.ui.PointExchangeProductDetailActivity",
				new CodeInfo("", "97001", ""));
		registerService.registerJumpCode(
				"com.ju.my.ui.PointExchangeProductDetailActivity",
				new CodeInfo("", "99009", ""));

		//日常活跃任务弹窗
		registerService.registerJumpCode(
				"com.ju.my.ui.DailyAndActiveTaskActivity",
				new CodeInfo("", "97006", "97006017"));
		registerService.registerJumpCode(
				"com.ju.my.ui.DailyAndActiveTaskActivity",
				new CodeInfo("", "99017", ""));

		//卡券兑换页面
		registerService.registerJumpCode(
				"com.ju.my.ui.CustomerGiftActivity",
				new CodeInfo("", "97007", ""));

		//领取页面
		registerService.registerJumpCode(
				"com.ju.my.ui.RightsGiftReceiveActivity",
				new CodeInfo("", "97004", ""));
		registerService.registerJumpCode(
				"com.ju.my.ui.RightsGiftReceiveActivity",
				new CodeInfo("", "99008", ""));

	}


	/**
	 * Gives the same eleven target names exactly one MemberUI route each, all eleven paths
	 * distinct, so routes map to targets one-to-one while codes do not.
	 */
	private static void regJumpRouter(IComponentContext context){
		if(context == null){
			return;
		}

		// Fetched again rather than shared with regJumpCode, so this step still runs its own null
		// check and fails independently.
		IJumpRegisterService registerService = context.getService(IJumpRegisterService.class);
		if(registerService == null){
			return;
		}
		//我的卡券
		registerService.registerJumpRouter(
				"com.ju.my.ui.CardCouponsActivity",
				new RouterInfo("MemberUI","/member/cardCoupons"));

		//我的特权列表
		registerService.registerJumpRouter(
				"com.zalmevik.hitv.hicloud.account.COUPON",
				new RouterInfo("MemberUI","/member/couponList"));

		//我的特权-》点击卡券特权
		registerService.registerJumpRouter(
				"com.ju.my.ui.MyCouponAssetsActivity",
				new RouterInfo("MemberUI","/member/myCoupon"));

		//VIP卡券详情页
		registerService.registerJumpRouter(
				"com.ju.my.ui.VipCouponListActivity",
				new RouterInfo("MemberUI","/member/vipCoupon"));

		//反馈和问题记录
		registerService.registerJumpRouter(
				"com.ju.my.ui.FeedBackActivity",
				new RouterInfo("MemberUI","/member/feedBack"));

		//积分商城
		registerService.registerJumpRouter(
				"com.ju.my.ui.PointMallActivity",
				new RouterInfo("MemberUI","/member/pointMall"));

		//积分商城选择了积分类型后跳转
		registerService.registerJumpRouter(
				"com.ju.my.ui.PointProductListActivity",
				new RouterInfo("MemberUI","/member/productList"));

		//积分商城兑换
		registerService.registerJumpRouter(
				"com.ju.my.ui.PointExchangeProductDetailActivity",
				new RouterInfo("MemberUI","/member/virtualGoods"));

		//日常活跃任务弹窗
		registerService.registerJumpRouter(
				"com.ju.my.ui.DailyAndActiveTaskActivity",
				new RouterInfo("MemberUI","/member/dailyActive"));

		//卡券兑换页面
		registerService.registerJumpRouter(
				"com.ju.my.ui.CustomerGiftActivity",
				new RouterInfo("MemberUI","/member/customerGift"));

		//领取页面
		registerService.registerJumpRouter(
				"com.ju.my.ui.RightsGiftReceiveActivity",
				new RouterInfo("MemberUI","/member/rightsGift"));
	}

	/**
	 * The click-report creator is always added first; the two service steps that follow each
	 * return on a null context or missing service without affecting the other.
	 */
	public static void registerAll(IComponentContext context){

		//跳转卡片ClickReport注册
		regCardViewClickReportCreator();

		//JumpCode注册
		regJumpCode(context);

		//Router注册
		regJumpRouter(context);
	}
}
