package com.ju.component.common.vipalbum.business;

import android.content.Context;
import android.view.View;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.TemplateViewPresenterSelector;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 *  功能描述:Presenter选择器
 */

public class ColumnAlbumPresenterSelector extends TemplateViewPresenterSelector {

    private CommonListRowPresenter mCommonListRowPresenter;
    private final Map<View, CommonRowPresenter> mViewPresenters = new HashMap<>();
    private static final String TAG = "JuDetailPresenterSelector";

    public ColumnAlbumPresenterSelector(Context context, TemplateKeyDispatcher templateKeyDispatcher) {
        // Shadow is off and there is no bind listener; the second flag is false in both
        // constructors.
        super(context, false, false, templateKeyDispatcher, null);
        mCommonListRowPresenter = new CommonListRowPresenter();
    }

    public ColumnAlbumPresenterSelector(Context context, boolean enableShadow, TemplateKeyDispatcher
            templateKeyDispatcher, TemplateRowViewPresenter.BindDataListener bindDataListener) {
        super(context, enableShadow, false, templateKeyDispatcher, bindDataListener);
        mCommonListRowPresenter = new CommonListRowPresenter();
    }

    /**
     * TemplateWrapper items use the template presenters. A View item gets its own CommonRowPresenter,
     * made once and reused, wrapping that view. Any other item, including null, shares the single
     * CommonListRowPresenter.
     */
    @Override
    public Presenter getPresenter(Object item) {
        if ((item instanceof TemplateWrapper)) {
            return super.getPresenter(item);
        } else if ((item instanceof View)) {
            // The presenter is tied to this one view instance, so it is reused only for that
            // same view.
            CommonRowPresenter presenter = mViewPresenters.get(item);
            if (presenter == null) {
                presenter = new CommonRowPresenter((View) item);
                mViewPresenters.put((View) item, presenter);
            }
            return presenter;
        }
        return mCommonListRowPresenter;
    }
}
