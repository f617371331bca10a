/*
 * Supplies a template's presenter, a Template180Presenter, together with a template filter looked
 * up by name from TemplateFilterFactory.
 */
package com.ju.template.creator.member.imp;

import android.content.Context;

import com.ju.component.member.imp.template.template180.holder.Template180Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.factory.TemplateFilterFactory;
import com.ju.middleware.ui.uitemplate.factory.creator.BaseTemplateFilter;
import com.ju.middleware.ui.uitemplate.factory.creator.IPresenterCreator;

public class PresenterCreator_190 implements IPresenterCreator {
	/**
	 * 创建模板 180 对应的 Template180Presenter。
	 */
	@Override
	public BasePresenter create(int templateId, Context context,
								boolean isKeypadInput, TemplateKeyDispatcher keyDispatcher,
								TemplateRowViewPresenter.BindDataListener bindDataListener,
								boolean isSupportReport, boolean isSupportPadding,
								boolean isHintGlyph) {
		// Logs the requested id under the Template180Presenter tag before building it; of the four
		// boolean flags, only isKeypadInput and isSupportReport reach the presenter, and null
		// fills two argument slots.
		LogUtil.i("Template180Presenter", "create id=", templateId);
		return new Template180Presenter(context, isKeypadInput, keyDispatcher, null, bindDataListener, null, isSupportReport);
	}

	@Override
	public BaseTemplateFilter getTemplateFilter(int templateId) {
		// The filter key is a fixed string, so every templateId gets whatever
		// TemplateFilterFactory returns for MemberTemplateFilter.
		return TemplateFilterFactory.getFilter("MemberTemplateFilter");
	}
}
