/*
 * Builds two tables in the jump register service from activity or action names. One table maps
 * each name to a CodeInfo, and the other maps each name to a path in the RightsUI module.
 * registerAll fills the code table first and then the router table. Each step looks up the service
 * on its own and registers nothing if the context or the service is null.
 */
package com.ju.template.creator.rightsui;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;

public class RegisterToMD_RightsUI_juui {

	private static void regJumpCode(IComponentContext context) {
		if(context == null)
			return;
		IJumpRegisterService mService = context.getService(IJumpRegisterService.class);
		if(mService == null)
			return;

		// Each name here also gets a router entry below, so the two tables are linked by the exact
		// name string, and a rename must change both lines.
		mService.registerJumpCode("com.ju.vod.old.newui.GetThirdGoldVipActivity", new CodeInfo("", "1022", "1022007"));
		mService.registerJumpCode("com.ju.component.magic.MagicCardActivity", new CodeInfo("", "88003", ""));
		mService.registerJumpCode("com.ju.main.cardexchange.MembershipCardActivationActivity", new CodeInfo("", "2004", "10011"));
		mService.registerJumpCode("com.zalmevik.hitv.payment.superApp.singlepay", new CodeInfo("", "18034", ""));
		mService.registerJumpCode("com.ju.component.rights.ui.activity.PackageFloatActivity", new CodeInfo("", "18039", ""));
		mService.registerJumpCode("com.ju.component.rights.ui.activity.FloatingPackageActivity", new CodeInfo("", "8003", "8003200"));
	}

	private static void regJumpRouter(IComponentContext context) {
		if(context == null)
			return;
		IJumpRegisterService mService = context.getService(IJumpRegisterService.class);
		if(mService == null)
			return;

		mService.registerJumpRouter("com.ju.vod.old.newui.GetThirdGoldVipActivity", new RouterInfo("RightsUI", "/goldenVip"));
		// These two different names route to the same /vipCard path.
		mService.registerJumpRouter("com.ju.component.magic.MagicCardActivity", new RouterInfo("RightsUI", "/vipCard"));
		mService.registerJumpRouter("com.ju.main.cardexchange.MembershipCardActivationActivity", new RouterInfo("RightsUI", "/vipCard"));
		mService.registerJumpRouter("com.zalmevik.hitv.payment.superApp.singlepay", new RouterInfo("RightsUI", "/vipSingle"));
		mService.registerJumpRouter("com.ju.component.rights.ui.activity.PackageFloatActivity", new RouterInfo("RightsUI", "/packageFloatVip"));
		mService.registerJumpRouter("com.ju.component.rights.ui.activity.FloatingPackageActivity", new RouterInfo("RightsUI", "/floatVipPackage"));
		// These two names get a router path but no jump code in this class.
		mService.registerJumpRouter("com.ju.component.rights.ui.singlecharge.PackageFloatActivity", new RouterInfo("RightsUI", "/chargeSingle"));
		mService.registerJumpRouter("com.ju.component.rights.ui.singleunion.SingleHalfUnionActivity", new RouterInfo("RightsUI", "/vipHalfSingle"));
	}

	public static void registerAll(IComponentContext context){
		regJumpCode(context);
		regJumpRouter(context);
	}
}
