/*
 * Points seventeen jump codes and one router path in the Search module at a single search launcher
 * action name through the jump register service. registerAll registers the codes and then the
 * router entry. Each step obtains the service independently and does nothing when the context or
 * the service is null.
 */
package com.ju.template.creator.search;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;

public class RegisterToMD_Search_imp {

	private static void regJumpCode(IComponentContext context) {
		if(context == null)
			return;
		IJumpRegisterService mService = context.getService(IJumpRegisterService.class);
		if(mService == null)
			return;
		// Every entry uses the same action name and differs only in its CodeInfo, so adding a new
		// entry point here means adding one more line with a new code pair.
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "2004", "8003139"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "53008", "53008008"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "31002", "31002004"));
		// Many entries share the middle part 8003 and differ only in the third part, so each code
		// pair stays distinct.
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "80041"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "80042"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "80043"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "80044"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "80045"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "80046"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "8003115"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "8003116"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "8003117"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "8003118"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "80047"));
		// The third part 8003139 also appears above with middle part 2004, so the pair differs and
		// both entries are registered.
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "8003139"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "8003", "8003165"));
		mService.registerJumpCode("com.ju.unifiedsearch.ui.launcher.action", new CodeInfo("", "25002", "25002021"));
	}

	private static void regJumpRouter(IComponentContext context) {
		if(context == null)
			return;
		IJumpRegisterService mService = context.getService(IJumpRegisterService.class);
		if(mService == null)
			return;

		// This is the only router entry, and it covers all seventeen codes above because they
		// share this action name.
		mService.registerJumpRouter("com.ju.unifiedsearch.ui.launcher.action", new RouterInfo("Search", "/search"));
	}

	public static void registerAll(IComponentContext context){
		regJumpCode(context);
		regJumpRouter(context);
	}
}
