/*
 * Builds the presenter for template 177 and returns the filter that goes with it. create logs the
 * template id, then passes the context, the focus and key-dispatch settings, the bind listener and
 * the display flags to a new Template177Presenter, filling its fourth and sixth parameters with
 * null.
 */
package com.ju.template.creator.vod.imp;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.factory.TemplateFilterFactory;
import com.ju.middleware.ui.uitemplate.factory.creator.BaseTemplateFilter;
import com.ju.middleware.ui.uitemplate.factory.creator.IPresenterCreator;
import com.ju.vod.main.cinema.template.opt177.Template177Presenter;

public class PresenterCreator_177 implements IPresenterCreator
{
    @Override
    public BasePresenter create(int templateId,Context context, boolean isFocusKeyEnabledinFocusMode,
                                TemplateKeyDispatcher keyDispatcher, TemplateRowViewPresenter.BindDataListener bindDataListener, boolean useBitmapCache,
                                boolean isValid4Screen, boolean isGridView) {
        LogUtil.i("Template177Presenter", "create id=",templateId);
        return new Template177Presenter(context, isFocusKeyEnabledinFocusMode, keyDispatcher, null, bindDataListener, null, useBitmapCache, isValid4Screen, isGridView);
    }

    @Override
    public BaseTemplateFilter getTemplateFilter(int id) {
        // Ignores id and returns whatever the factory holds under this name, which
        // RegisterToMD_Vod_imp.regTemplateFilter stores; the two strings must match.
        return TemplateFilterFactory.getFilter("VodTemplateFilter");
    }
}
