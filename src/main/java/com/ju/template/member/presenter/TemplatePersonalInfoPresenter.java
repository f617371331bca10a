/*
 * Row presenter that passes every constructor argument unchanged to BasePresenter and gives each
 * view holder a new OptTemplatePersonalInfo view built with the presenter's context.
 */
package com.ju.template.member.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.template.member.template.OptTemplatePersonalInfo;
import com.ju.template.member.viewholder.TemplatePersonalInfoViewHolder;

public class TemplatePersonalInfoPresenter extends BasePresenter {

    public TemplatePersonalInfoPresenter(Context context, boolean isFirstTemplate, TemplateKeyDispatcher keyDispatcher,
            Parser parser, TemplateRowViewPresenter.BindDataListener bindDataListener, Handler host,
            boolean ignoreClick) {
        super(context, isFirstTemplate, keyDispatcher, parser, bindDataListener, host, ignoreClick);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // A fresh template view is built for every holder; parent is not used.
        return new TemplatePersonalInfoViewHolder(new OptTemplatePersonalInfo(mContext));
    }
}
