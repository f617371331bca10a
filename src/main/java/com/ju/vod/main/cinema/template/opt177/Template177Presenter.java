/*
 * Row presenter for template 177. Its constructors forward the context, focus key dispatcher,
 * parser, bind listener and callback handler to the template BasePresenter. Each row it creates
 * gets a fresh OptTemplate177 view wrapped in a Template177ViewHolder, which later binds that view
 * to its data.
 */
package com.ju.vod.main.cinema.template.opt177;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.parser.IParser;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.parser.Parser;

public class Template177Presenter extends BasePresenter {

    public static final int TEMPLATE_ID = 177;
    private static final String TAG = "Template177Presenter";

    /**
     * Delegates to the nine-argument constructor with hasTab fixed to true.
     */
    public Template177Presenter(Context context, boolean isLeftAlign, TemplateKeyDispatcher keyDispatcher,
                                Parser parser, TemplateRowViewPresenter.BindDataListener bindDataListener, Handler callbackHandler,
                                boolean isIgnoreColor, boolean isSquare) {
        this(context, isLeftAlign, keyDispatcher, parser, bindDataListener, callbackHandler, true, isIgnoreColor, isSquare);
    }

    public Template177Presenter(Context context, boolean isLeftAlign, TemplateKeyDispatcher keyDispatcher,
                                Parser parser, TemplateRowViewPresenter.BindDataListener bindDataListener, Handler callbackHandler,
                                boolean hasTab, boolean isIgnoreColor, boolean isSquare) {
        // The base class receives isIgnoreColor as its final flag.
        super(context, isLeftAlign, keyDispatcher, parser, bindDataListener, callbackHandler, isIgnoreColor);
    }

    public Template177Presenter(Context context, boolean isLeftAlign, TemplateKeyDispatcher keyDispatcher,
                                IParser parser, TemplateRowViewPresenter.BindDataListener bindDataListener, Handler callbackHandler,
                                boolean isSquare) {
        // This IParser overload passes isSquare in that same final position of the base
        // constructor.
        super(context, isLeftAlign, keyDispatcher, parser, bindDataListener, callbackHandler, isSquare);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LogUtil.d(TAG, "onCreateViewHolder");
        // A new template view is built per view holder, so holders never share view state.
        OptTemplate177 template = new OptTemplate177(mContext);
        return new Template177ViewHolder(template);
    }
}
