/*
 * Presents one row type: each creation request gets a fresh template view wrapped in its own
 * holder. The base presenter's item height is replaced with a fixed 268. Parser, handler, listener
 * and left-bar flags are passed straight through to the base presenter, which handles binding and
 * key dispatch.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateTwentySixViewHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateTwentySix;

public class TemplateTwentySixPresenter extends BasePresenter {


    public TemplateTwentySixPresenter(Context context, boolean supportLeftBar, TemplateKeyDispatcher dispatcher, Parser parse, TemplateRowViewPresenter.BindDataListener bindDataListener,Handler handler,boolean hasLeftBar) {
        super(context, supportLeftBar, dispatcher, parse, bindDataListener,handler,hasLeftBar);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent group is ignored; the view is built from the base presenter's context alone,
        // and a new one is made per call.
        return new TemplateTwentySixViewHolder(new OptTemplateTwentySix(mContext));
    }

    @Override
    protected int getItemHight() {
        // Fixed height for every item of this row type, used wherever the base presenter asks for
        // it.
        return 268;
    }

}
