/*
 * Maps one activity name to two jump codes and to a RightsUI router path through the jump register
 * service. registerAll registers the codes first and then the router entry. Each step fetches the
 * service itself and does nothing if the context or the service is null.
 */
package com.ju.template.creator.rightsui;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;

public class RegisterToMD_RightsUI_baseui {

	private static void regJumpCode(IComponentContext context) {
		if(context == null)
			return;
		IJumpRegisterService mService = context.getService(IJumpRegisterService.class);
		if(mService == null)
			return;

		// The same activity name is registered with two different CodeInfo values, and how
		// repeated names are kept is decided by the service.
		mService.registerJumpCode("com.ju.vod.PointCardProxyActivity", new CodeInfo("", "53008", "53008012"));
		mService.registerJumpCode("com.ju.vod.PointCardProxyActivity", new CodeInfo("", "1021", ""));
	}

	private static void regJumpRouter(IComponentContext context) {
		if(context == null)
			return;
		IJumpRegisterService mService = context.getService(IJumpRegisterService.class);
		if(mService == null)
			return;

		mService.registerJumpRouter("com.ju.vod.PointCardProxyActivity", new RouterInfo("RightsUI", "/cardNotify"));
	}

	public static void registerAll(IComponentContext context){
		regJumpCode(context);
		regJumpRouter(context);
	}
}
