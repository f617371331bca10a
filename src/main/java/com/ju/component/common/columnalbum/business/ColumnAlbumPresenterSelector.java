/*
 * Picks a row presenter for each item in the column album list: TemplateWrapper rows go to the
 * inherited template selection, View items get a CommonRowPresenter that shows that exact view,
 * and every other item shares one CommonListRowPresenter. Repeated lookups for the same View
 * return the same presenter instance.
 */
package com.ju.component.common.columnalbum.business;

import android.content.Context;
import android.view.View;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.TemplateViewPresenterSelector;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.HashMap;
import java.util.Map;

public class ColumnAlbumPresenterSelector extends TemplateViewPresenterSelector{
    private static final String TAG = "JuDetailPresenterSelector";
    private CommonListRowPresenter mCommonListRowPresenter;
    /**
     * Entries are added on first lookup and never removed here, so each View and its presenter
     * stay referenced for the selector's lifetime.
     */
    private final Map<View, CommonRowPresenter> mViewPresenters = new HashMap<>();

    public ColumnAlbumPresenterSelector(Context context,TemplateKeyDispatcher templateKeyDispatcher) {
        // Titles are shown and no bind listener is passed.
        this(context,false,templateKeyDispatcher,null);
    }

    public ColumnAlbumPresenterSelector(Context context,
                                        boolean hideTitle,
                                        TemplateKeyDispatcher templateKeyDispatcher,
                                        TemplateRowViewPresenter.BindDataListener listener) {
        super(context,hideTitle, false,templateKeyDispatcher,listener);
        mCommonListRowPresenter = new CommonListRowPresenter();
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof TemplateWrapper) {
            return super.getPresenter(item);
        } else if (item instanceof View) {
            // One presenter is made per view and reused, because each one holds that particular view.
            CommonRowPresenter presenter = mViewPresenters.get(item);
            if (presenter == null) {
                presenter = new CommonRowPresenter((View)item);
                mViewPresenters.put((View)item, presenter);
            }
            return presenter;
        } else {
            return mCommonListRowPresenter;
        }

    }
}
