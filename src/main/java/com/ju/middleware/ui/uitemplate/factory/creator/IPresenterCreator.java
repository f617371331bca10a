/*
 * Factory for row presenters. create builds a BasePresenter from an id, an orientation, a key
 * dispatcher, a bind listener and display flags. getTemplateFilter supplies the BaseTemplateFilter
 * that decides whether columns with a given template id are shown.
 */
package com.ju.middleware.ui.uitemplate.factory.creator;

import android.content.Context;

import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;

public interface IPresenterCreator {
    BasePresenter create(int presenterId, Context context, boolean isVertical, TemplateKeyDispatcher keyDispatcher,
                         TemplateRowViewPresenter.BindDataListener bindListener, boolean showRowTitle, boolean hasScrollEffect, boolean shouldBlockReloadDataAfterOpt);

    BaseTemplateFilter getTemplateFilter(int templateId);
}
