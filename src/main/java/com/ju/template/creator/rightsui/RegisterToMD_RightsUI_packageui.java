/*
 * Registers package-related activities with the jump register service. It maps each name to one or
 * more CodeInfo values and then to a RightsUI router path. registerAll runs the code step before
 * the router step. Each step fetches the service itself and skips all registration if the context
 * or the service is null.
 */
package com.ju.template.creator.rightsui;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;

public class RegisterToMD_RightsUI_packageui {

	private static void regJumpCode(IComponentContext context) {
		if(context == null)
			return;
		IJumpRegisterService mService = context.getService(IJumpRegisterService.class);
		if(mService == null)
			return;
		mService.registerJumpCode("com.ju.component.rights.ui.activity.PackagePaySuccessActivity", new CodeInfo("", "18040", ""));
		// The same number 88002 is also registered as a third-party jump code in
		// RegisterToMD_Rights_imp, but there it uses the two-argument CodeInfo form.
		mService.registerJumpCode("com.ju.rights.ui.MagicVipActivity", new CodeInfo("", "88002", ""));
		// Eleven CodeInfo values in a row target PackageSelectionActivity, and most leave the
		// third part empty. Whether repeated names add or replace entries is decided by the
		// service.
		mService.registerJumpCode("com.ju.vod.ui.PackageSelectionActivity", new CodeInfo("", "83014", ""));
		mService.registerJumpCode("com.ju.vod.ui.PackageSelectionActivity", new CodeInfo("", "18036", ""));
		mService.registerJumpCode("com.ju.vod.ui.PackageSelectionActivity", new CodeInfo("", "18037", ""));
		mService.registerJumpCode("com.ju.vod.ui.PackageSelectionActivity", new CodeInfo("", "18038", ""));
		mService.registerJumpCode("com.ju.vod.ui.PackageSelectionActivity", new CodeInfo("", "18041", ""));
		mService.registerJumpCode("com.ju.vod.ui.PackageSelectionActivity", new CodeInfo("", "18042", ""));
		mService.registerJumpCode("com.ju.vod.ui.PackageSelectionActivity", new CodeInfo("", "53008", "53008002"));
		mService.registerJumpCode("com.ju.vod.ui.PackageSelectionActivity", new CodeInfo("", "1010", ""));
		mService.registerJumpCode("com.ju.vod.ui.PackageSelectionActivity", new CodeInfo("", "14011", ""));
		mService.registerJumpCode("com.ju.vod.ui.PackageSelectionActivity", new CodeInfo("", "2005", ""));
		mService.registerJumpCode("com.ju.vod.ui.PackageSelectionActivity", new CodeInfo("", "42001", ""));
	}

	private static void regJumpRouter(IComponentContext context) {
		if(context == null)
			return;
		IJumpRegisterService mService = context.getService(IJumpRegisterService.class);
		if(mService == null)
			return;

		mService.registerJumpRouter("com.ju.component.rights.ui.activity.PackagePaySuccessActivity", new RouterInfo("RightsUI", "/packagePaySuccess"));
		// MagicVipActivity and PackageSelectionActivity both resolve to the same /vipPackage
		// route.
		mService.registerJumpRouter("com.ju.rights.ui.MagicVipActivity", new RouterInfo("RightsUI", "/vipPackage"));
		mService.registerJumpRouter("com.ju.vod.ui.PackageSelectionActivity", new RouterInfo("RightsUI", "/vipPackage"));
	}

	public static void registerAll(IComponentContext context){
		regJumpCode(context);
		regJumpRouter(context);
	}
}
