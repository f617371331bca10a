/*
 * Chooses the presenter for each row of a video detail list. The Integer item 0 maps to the head
 * presenter. A DetailRecommendData item is routed by its column's multi-tab type and template id,
 * either to the shared related-video selector presenter or to a per-column recommend presenter
 * cached by column hash. Any other item goes to one shared fallback recommend presenter. Page info
 * from setCurPageInfo is copied into a per-column presenter each time that presenter is selected,
 * the instant-loading toggles reach only the cached per-column presenters, and release drops the
 * shared presenters and empties the cache.
 */
package com.ju.vod.detail.selector;

import android.content.Context;
import android.util.SparseArray;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.PresenterSelector;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.recommend.ui.RelatedVideosTabSelectorView;
import com.ju.vod.bean.DetailRecommendData;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoDetailHeadView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.videodetail.DetailRelatedRecommendPresenter;
import com.ju.vod.main.detail.extension.detail.videodetail.DetailRelatedVideoSelectorPresenter;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.IWrapLineListener;
import com.ju.vod.main.utils.ViewUtils;

public class VideoDetailPresenterSelector extends PresenterSelector {
    /**
     * Only an Integer equal to this value selects the head presenter; any other Integer is logged
     * and gets the shared fallback presenter.
     */
    public static final int HEAD_INDEX = 0;
    private static final String TAG = "VideoDetailPresenterSelector";
    private Context mContext;
    private VideoDetailHeadPresenter mHeadPresenter;
    private IWrapLineListener mListener;
    private VideoDetailDataManager mDataManager;
    private DetailRelatedRecommendPresenter mRelatedRecommendPresenter;
    private DetailRelatedVideoSelectorPresenter mDetailRelatedVideoSelectorPresenter;
    /**
     * Keyed by column.hashCode(), so columns whose hashes are equal share one presenter instance.
     */
    private SparseArray<DetailRelatedRecommendPresenter> mRecommendPresenters;
    private String mTypeCode;
    private String mProgramId;

    public VideoDetailPresenterSelector(Context context, VideoDetailHeadView headView, VideoDetailDataManager
            dataManager, IWrapLineListener listener) {
        mContext = context;
        mHeadPresenter = new VideoDetailHeadPresenter(headView);
        mDataManager = dataManager;
        mListener = listener;
        mRelatedRecommendPresenter = new DetailRelatedRecommendPresenter(dataManager, listener);
        mDetailRelatedVideoSelectorPresenter = new DetailRelatedVideoSelectorPresenter(dataManager, listener);
        mRecommendPresenters = new SparseArray<>();
    }

    public void setFocusListener(RelatedVideosTabSelectorView.RelatedListFocusListener listener) {
        if (mDetailRelatedVideoSelectorPresenter != null) {
            mDetailRelatedVideoSelectorPresenter.setFocusListener(listener);
        }

    }

    /**
     * The shared fallback presenter receives the values at once, while cached per-column
     * presenters get them only the next time getPresenterByColumnShowBean selects them.
     */
    public void setCurPageInfo(String typeCode, String pid) {
        mTypeCode = typeCode;
        mProgramId = pid;
        if (mRelatedRecommendPresenter != null) {
            mRelatedRecommendPresenter.setCurPageInfo(typeCode, pid);
        }
    }

    @Override
    public Presenter getPresenter(Object item) {
        // The head check runs before logging, so head rows are never logged.
        if (item instanceof Integer) {
            int intItem = (int) item;
            if (intItem == HEAD_INDEX) {
                return mHeadPresenter;
            }
        }
        LogUtil.d(TAG, "getPresenter(), item = ", item);
        if (item instanceof DetailRecommendData) {
            DetailRecommendData detailRecommendData = (DetailRecommendData) item;
            return getPresenterByColumnShowBean(detailRecommendData, detailRecommendData.column);
        }
        return mRelatedRecommendPresenter;
    }

    private Presenter getPresenterByColumnShowBean(DetailRecommendData item, ColumnShowBean column) {
        DetailRelatedRecommendPresenter presenter;
        int templateId = column.getTemplateId();
        LogUtil.d(TAG, "getPresenterByColumnShowBean(), item is DetailData, templateId: ", templateId);

        // A multi-tab column of type 1 with a non-empty tab list is checked before the template
        // id, so its template id is never consulted and every such column shares the one selector
        // presenter.
        if (column.getMultitabType() == 1 &&
                column.getTabList() != null && column.getTabList().length > 0) {
            if (column.getTabList() != null && column.getTabList().length > 0 && mDetailRelatedVideoSelectorPresenter !=
                    null) {
                mDetailRelatedVideoSelectorPresenter.setRelatedVideoTemplate(true, false);
            }
            return mDetailRelatedVideoSelectorPresenter;
        }
        // Each branch below reapplies page info, list style, context and preloadView on every
        // call, so a cached presenter is reconfigured each time it is selected, not only when it
        // is created.
        if (templateId == 13) {
            presenter = getRecommendPresenter(column.hashCode());
            presenter.setCurPageInfo(mTypeCode, mProgramId);
            presenter.setListStyle(false, 2, ViewUtils.getDimensionPixelOffset(R
                    .dimen.dimen_80), ViewUtils.getDimensionPixelOffset(R.dimen.dimen_32));
            presenter.setContext(mContext);
            presenter.preloadView(item);
            return presenter;
        }
        // Template 198 forces showTitle to false on each selection, which overrides the
        // showFirstTitle value a first-created presenter receives in getRecommendPresenter.
        if (templateId == 198) {
            presenter = getRecommendPresenter(column.hashCode());
            presenter.setCurPageInfo(mTypeCode, mProgramId);
            presenter.setListStyle(false, 3, 0, 0);
            presenter.setContext(mContext);
            presenter.showTitle = false;
            presenter.preloadView(item);
            return presenter;
        }
        // Any template id other than 13 or 198 gets this default style.
        presenter = getRecommendPresenter(column.hashCode());
        presenter.setCurPageInfo(mTypeCode, mProgramId);
        presenter.setListStyle(false, 1, ViewUtils.getDimensionPixelOffset(R.dimen.dimen_96),
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_48));
        presenter.setContext(mContext);
        presenter.preloadView(item);
        return presenter;
    }

    /**
     * Presenters are created lazily, at most one per key, and are reused for as long as the cache
     * is not cleared.
     */
    private DetailRelatedRecommendPresenter getRecommendPresenter(int key) {
        DetailRelatedRecommendPresenter presenter = mRecommendPresenters.get(key);
        if (presenter == null) {
            presenter = new DetailRelatedRecommendPresenter(mDataManager, mListener);
            // Only the presenter added to an empty cache is marked first. For example, if column A
            // is selected before column B, A becomes first and B does not; after release clears
            // the cache, the next presenter created is first again.
            if (mRecommendPresenters.size() == 0) {
                presenter.isFirst = true;
                if (mListener != null) {
                    presenter.showTitle = mListener.showFirstTitle();
                    presenter.isSeriesViewShow = mListener.isSeriesViewShow();
                }
            }
            mRecommendPresenters.put(key, presenter);
        }
        return presenter;
    }

    /**
     * The cache is cleared rather than nulled, so the loading toggles still run over an empty map.
     * Afterwards getPresenter returns null for head, multi-tab and fallback items, while
     * per-column presenters are recreated on demand.
     */
    public void release() {
        mHeadPresenter = null;
        mRelatedRecommendPresenter = null;
        mDetailRelatedVideoSelectorPresenter = null;
        mRecommendPresenters.clear();
    }

    /**
     * Only cached per-column presenters are notified; the shared fallback and selector presenters
     * are not.
     */
    public void onForbidInstantLoading() {
        if (mRecommendPresenters != null) {
            int size = mRecommendPresenters.size();
            for (int i = 0; i < size; i++) {
                int key = mRecommendPresenters.keyAt(i);
                DetailRelatedRecommendPresenter presenter = mRecommendPresenters.get(key);
                if (presenter != null) {
                    presenter.onForbidInstantLoading();
                }
            }
        }
    }

    /**
     * Reaches the same set of cached presenters as onForbidInstantLoading.
     */
    public void onAllowInstantLoading() {
        if (mRecommendPresenters != null) {
            int size = mRecommendPresenters.size();
            for (int i = 0; i < size; i++) {
                int key = mRecommendPresenters.keyAt(i);
                DetailRelatedRecommendPresenter presenter = mRecommendPresenters.get(key);
                if (presenter != null) {
                    presenter.onAllowInstantLoading();
                }
            }
        }
    }

}
