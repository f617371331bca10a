/*
 * Creates each row's view holder for this template by pairing a new OptTemplate172 with a
 * Template172Holder. It passes on the left-bar flags the holder uses to decide carousel scaling,
 * reports a fixed row height and reports that async is not supported.
 */
package com.ju.middleware.ui.uitemplate.signal;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.parser.IParser;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;

public class Template172Presenter extends BasePresenter {
    public Template172Presenter(Context context, boolean supportLeftBar, TemplateKeyDispatcher mTemplateKeyDispatcher, IParser mParser, TemplateRowViewPresenter.BindDataListener listener, Handler handler, boolean hasLeftBar) {
        super(context, supportLeftBar, mTemplateKeyDispatcher, mParser, listener, handler, hasLeftBar);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // A fresh template view is made per holder, so the card array set in the holder
        // constructor is never shared between rows.
        return new Template172Holder(new OptTemplate172(mContext), mSupportLeftBar, mHasLeftBar);
    }

    @Override
    protected int getItemHight() {
        return 538;
    }

    @Override
    public boolean isSupportAsync() {
        return false;
    }
}
