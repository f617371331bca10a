/*
 * Registers the rights module's hooks with shared middleware: a template render filter, composite
 * card view creators keyed by card type, and a third-party jump handler. Only registerAll is
 * public, and it runs these three steps in that order. The filter and creator steps write into
 * static factories and need no context. The jump handler step is skipped when the context or its
 * jump service is missing.
 */
package com.ju.template.creator.rights;

import com.ju.api.component.IComponentContext;
import com.ju.component.rights.RightsApiImp;
import com.ju.component.rights.ui.uitemplate.filter.RightsTemplateFilter;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.middleware.ui.uitemplate.factory.TemplateFilterFactory;
import com.ju.template.creator.member.imp.CompositeCardViewTypeCreator_6043;
import com.ju.template.creator.rights.imp.CompositeCardViewTypeCreator_6025;
import com.ju.template.creator.rights.imp.CompositeCardViewTypeCreator_6040;

public class RegisterToMD_Rights_imp {

	private static void regTemplateFilter() {
		//模版渲染过滤器
		TemplateFilterFactory.addOneFilter("RightsTemplateFilter", new RightsTemplateFilter());
	}

	private static void regCompositeCardViewTypeCreator() {
		//复合卡片类型
		CompositeCardViewFactory.addOneCreator(6040, new CompositeCardViewTypeCreator_6040());
		CompositeCardViewFactory.addOneCreator(6025, new CompositeCardViewTypeCreator_6025());

		// One creator instance is registered under both 6042 and 6043, so cards of either type are
		// built by the same object.
		CompositeCardViewTypeCreator_6043 creator = new CompositeCardViewTypeCreator_6043();
		CompositeCardViewFactory.addOneCreator(6043, creator);
		CompositeCardViewFactory.addOneCreator(6042, creator);
		CompositeCardViewFactory.addOneCreator(6043, creator);
	}

	/**
	 * Returns without registering when the context or the jump service is null, and this does not
	 * undo the filter and creators already added.
	 */
	private static void regThirdJumpProc(IComponentContext context){
		if(context == null)
			return;
		IJumpRegisterService mService = context.getService(IJumpRegisterService.class);
		if(mService == null)
			return;
		RightsApiImp.ThirdPartnerProc proc = new RightsApiImp.ThirdPartnerProc();
		// Uses the two-argument CodeInfo form with the code first, unlike the three-argument form
		// with an empty first part used by the jump-code tables.
		mService.registerThirdJumpProc(new CodeInfo("88002", ""), proc);
	}

	public static void registerAll(IComponentContext context){
		regTemplateFilter();
		regCompositeCardViewTypeCreator();
		regThirdJumpProc(context);
	}
}
