/*
 * Registers HistoryActivity, CollectActivity and SubScribeActivity with IJumpRegisterService, so
 * jumps can reach them either by numeric code or by a MemberUI router path. registerAll runs code
 * registration first, then router registration, and each step looks up the service itself and
 * returns without registering anything if the context or service is null. Many codes point at
 * these same three targets, and all three share one route.
 */
package com.ju.template.creator.memberui;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;

public class RegisterToMD_MemberUI_uiHistory {
	/**
	 * Records twenty code pairs over three target names: HistoryActivity receives nine,
	 * CollectActivity seven and SubScribeActivity four, so a target name here is never tied to a
	 * single code.
	 */
	private static void regJumpCode(IComponentContext context){

		// A null context or missing IJumpRegisterService ends registration silently, leaving none
		// of these codes registered and raising no error.
		if(context == null){
			return;
		}

		IJumpRegisterService registerService = context.getService(IJumpRegisterService.class);
		if(registerService == null){
			return;
		}
		registerService.registerJumpCode(
				"com.ju.main.history.HistoryActivity",
				new CodeInfo("", "97006", "97006044"));
		registerService.registerJumpCode(
				"com.ju.main.history.HistoryActivity",
				new CodeInfo("", "8003", "8003187"));
		registerService.registerJumpCode(
				"com.ju.main.history.CollectActivity",
				new CodeInfo("", "8003", "8003188"));
		registerService.registerJumpCode(
				"com.ju.member.SubScribeActivity",
				new CodeInfo("", "8003", "8003202"));
		registerService.registerJumpCode(
				"com.ju.member.SubScribeActivity",
				new CodeInfo("", "8003", "8003210"));
		registerService.registerJumpCode(
				"com.ju.main.history.HistoryActivity",
				new CodeInfo("", "8003", "8003211"));
		registerService.registerJumpCode(
				"com.ju.main.history.CollectActivity",
				new CodeInfo("", "8003", "8003212"));
		registerService.registerJumpCode(
				"com.ju.member.SubScribeActivity",
				new CodeInfo("", "53008", "53008023"));
		registerService.registerJumpCode(
				"com.ju.member.SubScribeActivity",
				new CodeInfo("", "8003", "8003201"));
		registerService.registerJumpCode(
				"com.ju.main.history.CollectActivity",
				new CodeInfo("", "8003", "8003128"));
		registerService.registerJumpCode(
				"com.ju.main.history.HistoryActivity",
				new CodeInfo("", "8003", "8003129"));
		registerService.registerJumpCode(
				"com.ju.main.history.CollectActivity",
				new CodeInfo("", "53008", "53008025"));
		registerService.registerJumpCode(
				"com.ju.main.history.CollectActivity",
				new CodeInfo("", "8003", "80033"));
		registerService.registerJumpCode(
				"com.ju.main.history.CollectActivity",
				new CodeInfo("", "8003", "80034"));
		registerService.registerJumpCode(
				"com.ju.main.history.CollectActivity",
				new CodeInfo("", "8003", "8003134"));
		registerService.registerJumpCode(
				"com.ju.main.history.HistoryActivity",
				new CodeInfo("", "53008", "53008003"));
		registerService.registerJumpCode(
				"com.ju.main.history.HistoryActivity",
				new CodeInfo("", "8003", "80031"));
		registerService.registerJumpCode(
				"com.ju.main.history.HistoryActivity",
				new CodeInfo("", "8003", "80032"));
		registerService.registerJumpCode(
				"com.ju.main.history.HistoryActivity",
				new CodeInfo("", "8003", "8003135"));
		registerService.registerJumpCode(
				"com.ju.main.history.HistoryActivity",
				new CodeInfo("", "8003", "31002002"));
	}


	/**
	 * Each of the three targets resolves to the identical /member/historyCollect path of MemberUI;
	 * only the registered target name differs between the entries.
	 */
	private static void regJumpRouter(IComponentContext context){
		if(context == null){
			return;
		}

		IJumpRegisterService registerService = context.getService(IJumpRegisterService.class);
		if(registerService == null){
			return;
		}
		//SubScribe
        registerService.registerJumpRouter(
                "com.ju.member.SubScribeActivity",
                new RouterInfo("MemberUI","/member/historyCollect"));
        //History
        registerService.registerJumpRouter(
                "com.ju.main.history.HistoryActivity",
                new RouterInfo("MemberUI","/member/historyCollect"));
        //Collect
        registerService.registerJumpRouter(
                "com.ju.main.history.CollectActivity",
                new RouterInfo("MemberUI","/member/historyCollect"));

	}

	/**
	 * Code registration runs before router registration; the steps do not depend on each other,
	 * and a null context makes both return immediately.
	 */
	public static void registerAll(IComponentContext context){

		//JumpCode注册
		regJumpCode(context);

		//Router注册
		regJumpRouter(context);

	}
}
