/*
 * Presenter for template 195 rows. It builds a Template195Holder around a new OptTemplate195,
 * forces looping focus borders, and reports a fixed item height of 1080.
 */
package com.ju.middleware.ui.uitemplate.template.t195;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

public class Template195Presenter extends BasePresenter {

    public Template195Presenter(
            Context context,
            boolean auto,
            TemplateKeyDispatcher dispatcher,
            TemplateRowViewPresenter.BindDataListener mListener, boolean hasTitle) {
        super(context, auto, dispatcher, null, mListener, null, hasTitle);
    }

    @Override
    public void updateChildFocusBorderParams(TemplateWrapper wrapper, CompositeCardView[] childTileViews, boolean canLoop) {
        // The caller's canLoop value is ignored, so borders are always set up with looping
        // enabled.
        super.updateChildFocusBorderParams(wrapper, childTileViews, true);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LogUtil.d("TemplateOneHundredEightHolder", "onCreateViewHolder parent=", parent);
        // Each holder gets its own template instance. Id 195 matches
        // FullScreenBgHelper.IMAGE_TRANSLATE, the only id that gets a background implementation.
        Template195Holder viewHolder = new Template195Holder(new OptTemplate195(mContext, 195), parent);

        // The extra initialisation runs right away only when the holder is created on the main
        // thread.
        if (ViewUtils.isMainThread() ) {
            viewHolder.delayInitOnMainThread();
        }
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    protected int getItemHight() {
        // A raw constant, returned unchanged whatever the screen density.
        return 1080;
    }
}
