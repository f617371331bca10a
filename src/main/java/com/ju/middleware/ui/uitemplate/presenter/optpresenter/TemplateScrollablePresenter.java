/*
 * Presents a scrollable row type by wrapping a new template view in its own holder for each
 * creation request. The constructor takes no parser or handler and passes null for both to the
 * base presenter, so any base logic that uses them sees null here.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateScrollableHolder;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateScrollable;

public class TemplateScrollablePresenter extends BasePresenter {

    public TemplateScrollablePresenter(Context context, boolean supportLeftBar, TemplateKeyDispatcher dispatcher, TemplateRowViewPresenter.BindDataListener bindDataListener,boolean hasLeftBar) {
        super(context, supportLeftBar, dispatcher,null, bindDataListener,null,hasLeftBar);
    }


    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TemplateScrollableHolder(new OptTemplateScrollable(mContext));
    }
}
