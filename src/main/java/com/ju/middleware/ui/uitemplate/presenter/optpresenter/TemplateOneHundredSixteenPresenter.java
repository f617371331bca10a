/*
 * Presents one row type with a fixed item height. It keeps the last holder it created in a field
 * so that a later first-row flag can be passed on to it. Each holder is handed the base
 * presenter's left-bar support and has-left-bar settings when it is created.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateOneHundredSixteenViewHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateOneHundredSixteen;

public class TemplateOneHundredSixteenPresenter extends BasePresenter {
    /**
     * Holds only the most recently created holder; every call to onCreateViewHolder replaces it.
     */
    private TemplateOneHundredSixteenViewHolder mHolder;

    public TemplateOneHundredSixteenPresenter(Context context, boolean supportLeftBar, TemplateKeyDispatcher dispatcher, Parser parser, TemplateRowViewPresenter.BindDataListener bindDataListener, Handler handler, boolean hasLeftBar) {
        super(context, supportLeftBar, dispatcher, parser, bindDataListener, handler, hasLeftBar);
    }

    @Override
    protected int getItemHight() {
        // Replaces the base presenter's item height with 436 for this row type.
        return 436;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mHolder=new TemplateOneHundredSixteenViewHolder(new OptTemplateOneHundredSixteen(mContext),mSupportLeftBar,mHasLeftBar);
        return mHolder;
    }

    @Override
    public void setFirstRow(boolean firstRow){
        if(null!=mHolder){
            mHolder.setFirstRow(firstRow);
        }
    }
}
