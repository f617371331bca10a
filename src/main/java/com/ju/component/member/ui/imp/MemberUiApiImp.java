/*
 * Initializing the member UI first makes sure the "Member" component's implementation has been
 * created, then runs registerAll on five registration classes. Two of them are linked directly,
 * and three are loaded by name through reflection. Any failure in a reflective call is logged at
 * debug level and skipped, so the remaining registrations still run. initializeAsync does nothing.
 */
package com.ju.component.member.ui.imp;

import com.ju.api.component.IComponentContext;
import com.ju.component.ComponentRepository;
import com.ju.component.member.uiapi.IMemberUiApi;
import com.ju.component.member.uiapi.MemberUiEnv;
import com.ju.lib.utils.log.LogUtil;
import com.ju.template.creator.memberui.RegisterToMD_MemberUI_uiBase;
import com.ju.template.creator.memberui.RegisterToMD_MemberUI_uiHistory;

import java.lang.reflect.Method;

public class MemberUiApiImp implements IMemberUiApi {
	private static final String TAG = "MemberUiApiImp";

	@Override
	public void initialize(MemberUiEnv env) {
		ComponentRepository.getComponent("Member").getImp();
		RegisterToMD_MemberUI_uiBase.registerAll(env.getComponentContext());
		RegisterToMD_MemberUI_uiHistory.registerAll(env.getComponentContext());
		invokeMethodOfClass(env.getComponentContext(),"com.ju.template.creator.memberui.RegisterToMD_MemberUI_uiJuui","registerAll");
		invokeMethodOfClass(env.getComponentContext(),"com.ju.template.creator.memberui.RegisterToMD_MemberUI_uiJuui7","registerAll");
		invokeMethodOfClass(env.getComponentContext(),"com.ju.template.creator.memberui.RegisterToMD_MemberUI_uiobsolete","registerAll");
	}

	@Override
	public void initializeAsync(MemberUiEnv env) {

	}


	/**
	 * Loads and initializes the class with the application's class loader, then invokes its
	 * declared single-argument IComponentContext method with a null receiver, so the method must
	 * be static. Catching Throwable covers a missing class or method as well as errors thrown
	 * inside the call.
	 */
	private void invokeMethodOfClass(IComponentContext context, String classPath,String methodName) {
		try {
			Class clz=Class.forName(classPath,true, context.getApplication().getClassLoader());
			Method method= clz.getDeclaredMethod(methodName,IComponentContext.class);

			method.setAccessible(true);
			method.invoke(null,context);

		} catch (Throwable throwable) {
			LogUtil.d(TAG,throwable,"invokeMethodOfClass exception is ");
		}

	}
}
