/*
 * Chooses a row presenter for each item in the detail page's rows. Template wrappers use the base
 * selector's logic, the sports header uses one shared header presenter, views get a
 * CommonRowPresenter wrapping the view, and recommendation data gets a
 * DetailRelatedRecommendPresenter cached per column hash code; anything else gets one shared list
 * row presenter. setWrapLineListener, setSportDetailHeadPresenter and setId should be called
 * before the items that need them are looked up, since the presenters read those values when built
 * or fetched.
 */
package com.ju.vod.main.detail.business;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.TemplateViewPresenterSelector;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.vod.bean.DetailRecommendData;
import com.ju.vod.common.detail.CommonListRowPresenter;
import com.ju.vod.common.detail.SportDetailHeadPresenter;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.videodetail.DetailRelatedRecommendPresenter;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.IWrapLineListener;
import com.ju.vod.main.detail.template.SportDetailHeaderTemplate;
import com.ju.vod.main.utils.ViewUtils;

public class JuDetailPresenterSelector extends TemplateViewPresenterSelector {
    private static final String TAG = "JuDetailPresenterSelector";
    private final Context mContext;
    private CommonListRowPresenter mCommonListRowPresenter;
    /**
     * Keyed by the column's hashCode, so the same column gets the same presenter on every lookup;
     * two columns with equal hash codes share one.
     */
    private final SparseArray<DetailRelatedRecommendPresenter> mRecommendPresenters;
    private IWrapLineListener mWrapLineListener;
    /**
     * Null until setSportDetailHeadPresenter is called, so a header item looked up earlier gets a
     * null presenter.
     */
    private SportDetailHeadPresenter mHeadPresenter;
    private String mId;

    /**
     * Margins are off and no bind-data listener is given.
     */
    public JuDetailPresenterSelector(Context context, TemplateKeyDispatcher templateKeyDispatcher) {
        super(context, false, false, templateKeyDispatcher, null);

        mCommonListRowPresenter = new CommonListRowPresenter();
        mContext = context;
        mRecommendPresenters = new SparseArray<>();
    }

    /**
     * 构造函数主要初始化模板的展示配置
     */
    public JuDetailPresenterSelector(Context context, boolean allowMargin, TemplateKeyDispatcher templateKeyDispatcher, TemplateRowViewPresenter.BindDataListener dataSource) {
        super(context, allowMargin, false, templateKeyDispatcher, dataSource);

        mCommonListRowPresenter = new CommonListRowPresenter();
        mContext = context;
        mRecommendPresenters = new SparseArray<>();
    }

    /**
     * Only recommend presenters created after this call get the listener; cached ones keep the one
     * they were built with.
     */
    public void setWrapLineListener(IWrapLineListener listener) {
        mWrapLineListener = listener;
    }

    /**
     * Each call replaces the header presenter with a new one for the given template.
     */
    public void setSportDetailHeadPresenter(SportDetailHeaderTemplate headerTemplate) {
        mHeadPresenter = new SportDetailHeadPresenter(headerTemplate);
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof TemplateWrapper) {
            return super.getPresenter(item);
        }
        if (item instanceof SportDetailHeaderTemplate) {
            return mHeadPresenter;
        }
        // A new CommonRowPresenter is made on each lookup, but its equals and hashCode follow the
        // wrapped view, so repeated lookups for one view match.
        if (item instanceof View) {
            return new CommonRowPresenter((View) item);
        }
        if (item instanceof DetailRecommendData) {
            LogUtil.d(TAG, "getPresenter(), item is DataColumn ");
            return getPresenterByColumnShowBean((DetailRecommendData) item);
        }
        return mCommonListRowPresenter;
    }

    /**
     * Returns null when the data or its column is null. Otherwise the cached presenter is set up
     * again on every lookup with the current id, list style and context, and preloads its view for
     * this data.
     */
    private Presenter getPresenterByColumnShowBean(DetailRecommendData data) {
        Presenter presenter = null;
        if (data == null) {
            return presenter;
        }
        ColumnShowBean column = data.column;
        if (column == null) {
            return presenter;
        }
        DetailRelatedRecommendPresenter recommendPresenter = getRecommendPresenter(column.hashCode());
        recommendPresenter.setCurPageInfo("15017", mId);
        recommendPresenter.setListStyle(false, 1, ViewUtils.getDimensionPixelOffset(R.dimen.dimen_96), ViewUtils.getDimensionPixelOffset(R.dimen.dimen_48));
        recommendPresenter.setContext(mContext);
        recommendPresenter.preloadView(data);
        presenter = recommendPresenter;
        return presenter;
    }

    private DetailRelatedRecommendPresenter getRecommendPresenter(int hashCode) {
        DetailRelatedRecommendPresenter presenter = mRecommendPresenters.get(hashCode);
        if (presenter == null) {
            presenter = new DetailRelatedRecommendPresenter(null, mWrapLineListener);
            mRecommendPresenters.put(hashCode, presenter);
        }
        return presenter;
    }
}
