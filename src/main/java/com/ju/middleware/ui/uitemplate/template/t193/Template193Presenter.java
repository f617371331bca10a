/*
 * Creates view holders for template 193: each holder wraps a new OptTemplate193 built with id 193
 * and receives the presenter's left-bar flags. Focus border updates always go through the parent
 * with the selection flag forced to true.
 */
package com.ju.middleware.ui.uitemplate.template.t193;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;

/**
 * 193模板
 */

public class Template193Presenter extends BasePresenter {

    public Template193Presenter(Context context, boolean supportLeftBar, TemplateKeyDispatcher dispatcher,
                               TemplateRowViewPresenter.BindDataListener mBindDataListener, boolean isHasLeftBar) {
        super(context, supportLeftBar, dispatcher, null, mBindDataListener, null, isHasLeftBar);
    }

    /**
     * The caller's isSelect value is ignored, so the cards always get the selected border
     * parameters.
     */
    @Override
    public void updateChildFocusBorderParams(TemplateWrapper wrapper, CompositeCardView[] mCards,
                                                boolean isSelect) {
        super.updateChildFocusBorderParams(wrapper, mCards, true);
    }

    /**
     * Every call builds a new template view, so holders never share a layout or carousel.
     */
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Presenter.ViewHolder viewHolder = new Template193Holder(new OptTemplate193(mContext, 193),
                mSupportLeftBar, mHasLeftBar);
        return viewHolder;
    }
}
