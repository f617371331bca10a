/*
 * Creates the holders for template 189. Each call builds a new OptTemplate189 from the presenter's
 * context and wraps it in a Template189Holder, which does all the data binding.
 */
package com.ju.middleware.ui.uitemplate.template.t189;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;

public class Template189Presenter extends BasePresenter {
    public Template189Presenter(Context context, boolean hasFocusable,
                                TemplateKeyDispatcher keyDispatcher,
                                TemplateRowViewPresenter.BindDataListener bindDataListener, boolean isOptimize) {
        super(context, hasFocusable, keyDispatcher, null, bindDataListener, null, isOptimize);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // A new view is built per holder, so no view state is shared between holders.
        OptTemplate189 view = new OptTemplate189(mContext);
        return new Template189Holder(view);
    }
}
