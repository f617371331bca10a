/*
 * Registers member UI jump targets with the component's IJumpRegisterService: numeric code pairs
 * map to target names, and target names map to MemberUI router paths. registerAll is the entry
 * point and runs code registration before router registration; each step fetches the service
 * itself and returns silently when the context or the service is absent.
 */
package com.ju.template.creator.memberui;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;

public class RegisterToMD_MemberUI_uiBase {

	/**
	 * Binds two targets, the device-binding activity and the logout action, each to a single code
	 * pair.
	 */
	private static void regJumpCode(IComponentContext context){

		if(context == null){
			return;
		}

		IJumpRegisterService registerService = context.getService(IJumpRegisterService.class);
		if(registerService == null){
			return;
		}

		registerService.registerJumpCode(
				"com.ju.socialtv.ui.device.BindingAndUntyingTVActivity",
				new CodeInfo("", "97006", "97006033"));

		//登出
		registerService.registerJumpCode(
				"com.zalmevik.hitv.hicloud.account.LOGOUT",
				new CodeInfo("", "53008", "53008006"));
	}


	/**
	 * Three targets get router paths here, one more than get codes: the gift popup activity has a
	 * route but no jump code.
	 */
	private static void regJumpRouter(IComponentContext context){
		if(context == null){
			return;
		}

		IJumpRegisterService registerService = context.getService(IJumpRegisterService.class);
		if(registerService == null){
			return;
		}
		registerService.registerJumpRouter(
				"com.ju.socialtv.ui.device.BindingAndUntyingTVActivity",
				new RouterInfo("MemberUI","/member/deviceBind"));

		registerService.registerJumpRouter(
				"com.ju.component.member.dialog.GiftPopupActivity",
				new RouterInfo("MemberUI","/member/giftDialog"));

		//登出
		registerService.registerJumpRouter(
				"com.zalmevik.hitv.hicloud.account.LOGOUT",
				new RouterInfo("MemberUI","/member/logout"));

	}

	public static void registerAll(IComponentContext context){

		//JumpCode注册
		regJumpCode(context);

		//Router注册
		regJumpRouter(context);
	}



}
