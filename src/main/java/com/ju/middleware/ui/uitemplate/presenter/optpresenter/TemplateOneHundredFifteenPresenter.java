/*
 * Presents a single row type by wrapping a new template view, built from the base presenter's
 * context, in its own holder. Item height, binding and every other behaviour come unchanged from
 * the base presenter.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateOneHundredFifteenHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateOneHundredFifteen;

public class TemplateOneHundredFifteenPresenter extends BasePresenter {

    public TemplateOneHundredFifteenPresenter(Context context, boolean supportLeftBar, TemplateKeyDispatcher dispatcher, Parser parser, TemplateRowViewPresenter.BindDataListener bindDataListener, Handler handler, boolean hasLeftBar) {
        super(context, supportLeftBar, dispatcher, parser, bindDataListener, handler, hasLeftBar);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Unlike the presenter for type one hundred eight, this one does not pass the parent group
        // to the holder. A new view and holder are made on each call.
        return new TemplateOneHundredFifteenHolder(new OptTemplateOneHundredFifteen(mContext));
    }
}
