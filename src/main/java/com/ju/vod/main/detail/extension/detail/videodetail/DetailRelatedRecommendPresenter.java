/*
 * Presents a related-recommendation column as one VodRelatedRecommendColumnView. It turns a
 * ColumnShowBean or DetailRecommendData into template data, stamps page info onto each tile, and
 * lays out the title and list by template id and page type code. Only one view holder is kept:
 * onCreateViewHolder hands back the same one, and preloadView builds and binds a fresh holder
 * early, so the next creation returns it already filled. Each bound view is tracked in
 * mColumnViewList so the instant-loading switches reach it, and unbinding drops it. Key events
 * from the list are either consumed here or passed to the wrap-line listener.
 */
package com.ju.vod.main.detail.extension.detail.videodetail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.vod.bean.DetailRecommendData;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.recommend.VodRecommendPageAdapter;
import com.ju.vod.main.detail.extension.detail.recommend.VodRelatedRecommendColumnView;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.IWrapLineListener;
import com.ju.vod.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailRelatedRecommendPresenter extends Presenter implements VodRecommendPageAdapter.CallBack {
    private static final String TAG = "DetailRelatedRecommendPresenter";
    /**
     * Template id laid out as the actor row: narrower item spacing, and a title indented further
     * with no bottom margin.
     */
    public static final int TEMPLATE_ACTOR = 13;
    /**
     * Template id whose item list updateData cuts down to its first entry.
     */
    public static final int TEMPLATE_BANNER = 198;
    private IWrapLineListener mWrapLineListener;
    private String mProgramId, mTypeCode;
    /**
     * Passed to the column view on every bind before the same-item check, so changes take effect
     * even when the same item is rebound.
     */
    public boolean showTitle = true, isFirst = false, isSeriesViewShow = true;
    private Context mContext;
    private Parser mParser;
    private boolean isTwoRows;
    private int mRecommendType, mLeftPadding, mRightPadding;
    /**
     * The single holder this presenter hands out. doPreload replaces it, so a preloaded view is
     * what the next onCreateViewHolder returns.
     */
    private Presenter.ViewHolder mViewHolder;
    private ColumnShowBean mPreloadData;
    /**
     * Views that are bound and not yet unbound; both instant-loading toggles loop over this list,
     * and bind never adds a view twice.
     */
    private final List<VodRelatedRecommendColumnView> mColumnViewList = new ArrayList<>();

    private VideoDetailDataManager mDataManager;

    public DetailRelatedRecommendPresenter(VideoDetailDataManager dataManager, IWrapLineListener wrapLineListener) {
        mDataManager = dataManager;
        this.mWrapLineListener = wrapLineListener;
    }

    /**
     * The recommend type is passed to updateRecyclerView on bind, and the two paddings are read by
     * setTitleMargin.
     */
    public void setListStyle(boolean isHorizontalStyle, int recommendType, int leftPadding, int rightPadding) {
        this.isTwoRows = isHorizontalStyle;
        this.mRecommendType = recommendType;
        this.mLeftPadding = leftPadding;
        this.mRightPadding = rightPadding;
    }

    /**
     * Read at bind time: updateData stamps them onto parsed tiles, and the type code also selects
     * the layout in setTitleMargin.
     */
    public void setCurPageInfo(String typeCode, String programId) {
        LogUtil.d(TAG, "setCurPageInfo typeCode:", typeCode, "programId:", programId);
        this.mTypeCode = typeCode;
        this.mProgramId = programId;
    }

    /**
     * Has to be set before preloadView, which does nothing while mContext is null;
     * onCreateViewHolder overwrites it with the parent's context.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        this.mContext = parent.getContext();
        // Only the first call builds a view. Later calls return the stored holder, which doPreload
        // may already have swapped for a prebound one.
        if (mViewHolder == null) {
            VodRelatedRecommendColumnView view = new VodRelatedRecommendColumnView(mContext);
            view.setRecyclerViewPadding(0, 0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_32));
            LogUtil.d(TAG, "onCreateViewHolder() new Holder");
            mViewHolder = new Presenter.ViewHolder(view);
        }
        LogUtil.d(TAG, "onCreateViewHolder() preloaded");
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        LogUtil.d(TAG, "onBindViewHolder(), itemType: ", item != null ? item.getClass() : null);
        ColumnShowBean column = null;
        TemplateData data = null;
        if (item != null) {
            if (item instanceof ColumnShowBean) {
                column = (ColumnShowBean) item;
            } else if (item instanceof DetailRecommendData) {
                DetailRecommendData object = (DetailRecommendData) item;
                column = object.column;
                data = object.template;
            }
            try {
                // A DetailRecommendData that already holds a template skips parsing and the tile
                // update. A bare column is parsed with a parser created lazily from the current
                // context.
                if (data == null && column != null) {
                    if (null == mParser) {
                        mParser = new Parser(mContext);
                    }
                    column.updateOtherInfo();
                    data = mParser.parse(column);
                    updateData(column, data, mTypeCode, mProgramId);
                    LogUtil.d(TAG, "onBindViewHolder(), parsed data: ", data.getTitle());
                }
                VodRelatedRecommendColumnView view = (VodRelatedRecommendColumnView) holder.view;
                view.setShowTitle(showTitle, isFirst, isSeriesViewShow);
                int templateId = column == null ? -1 : column.getTemplateId();
                int colMaxSize = column == null ? -1 : column.getColMaxSize();
                view.setTemplateId(templateId);
                // Registered before the same-item check so that a rebound view stays reachable by
                // the instant-loading toggles.
                if (!mColumnViewList.contains(view)) {
                    mColumnViewList.add(view);
                }
                // Identity comparison: binding the same object again, as after a preload, stops
                // here and keeps the existing list and layout.
                if (view.getTag() == item) {
                    LogUtil.d(TAG, "same item ");
                    return;
                }
                view.setTag(item);

                setTitleMargin(templateId, view, colMaxSize);

                // Actor rows put dimen_16 between items; every other template uses dimen_48.
                int horizontalSpacing = templateId == TEMPLATE_ACTOR ?
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_16)
                        : mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48);

                view.setHorizontalSpacing(horizontalSpacing);
                view.setTypeCode(mTypeCode);
                if (data != null) {
                    String titleStr = data.getTitle() == null ? "" : data.getTitle().title;
                    // mContext is cast to Activity, so the presenter needs an Activity context.
                    // The list is only updated when template data exists.
                    view.updateRecyclerView(data, (Activity) mContext, null, titleStr,
                            mRecommendType, null, null, this);
                }

            } catch (JuPlatException e) {
                LogUtil.e(TAG, "onBindViewHolder(), RelatedRecommendView error!", e);
            }
        }
    }

    /**
     * 根据模板设置标题大小、标题边距和列表内边距
     */
    private void setTitleMargin(int templateId, VodRelatedRecommendColumnView view, int colMaxSize) {
        // Lays out nothing until a context is set.
        if (view == null || mContext == null) {
            return;
        }
        if (mDataManager != null) {
            view.setPreviousRecInfo(mDataManager.getPreviousRecInfo());
        }
        view.setTitleSize(0, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48));
        int recyclerTopPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_14);
        int titleBottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_33);
        int recyclerBottomMargin = 0;
        // Page type code 15017 uses a tighter layout: a title bottom margin of dimen_n_4 when
        // colMaxSize is 2 and dimen_28 otherwise, plus a dimen_15 bottom margin and no top
        // padding. Other codes keep dimen_33 and dimen_14 with no bottom margin.
        if (TextUtils.equals(mTypeCode, "15017")) {
            titleBottomMargin = colMaxSize == 2 ? mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_n_4) : mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_28);
            recyclerBottomMargin = ResourceUtils.getDimen(R.dimen.dimen_15);
            recyclerTopPadding = 0;
        }
        view.setRecyclerViewPadding(mLeftPadding, recyclerTopPadding, mRightPadding, 0);
        // Actor titles get an extra dimen_16 of left indent and no bottom margin, even on page
        // 15017.
        if (templateId == TEMPLATE_ACTOR) {
            view.setTitleMargin(mLeftPadding + mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_16), titleBottomMargin, mRightPadding, 0);
        } else {
            view.setTitleMargin(mLeftPadding, titleBottomMargin, mRightPadding, recyclerBottomMargin);
        }
    }

    /**
     * When the item list has entries, column must be non-null, because the loop reads its multitab
     * type for each item.
     */
    public static void updateData(ColumnShowBean column, TemplateData data, String typeCode, String id) {
        LogUtil.d(TAG, "updateData(), data: ", data);
        if (data != null && data.getItemBeanList() != null) {
            ArrayList<ItemBean> itemBeanList = data.getItemBeanList();
            int templateId = data.mTemplateId;
            // Trimming happens before the loop, so only the kept item receives the page stamp.
            if (templateId == TEMPLATE_BANNER) {//banner模板只留一个数据
                updateBannerTemplateData(itemBeanList);
            }
            LogUtil.d(TAG, "updateData(), itemBeanList.size: ", itemBeanList.size(), " id ", templateId);
            for (int i = 0; i < itemBeanList.size(); i++) {
                LogUtil.d(TAG, "updateData(), getMultitabType: ", column.getMultitabType());
                ItemBean tItemBean = itemBeanList.get(i);
                if (tItemBean != null && tItemBean.getTag() != null) {
                    TileShowBean tileShowBean = tItemBean.getTag();
                    // For multitab type 1, or the cinemaVodRelatedVideo scene, a tile whose play
                    // params carry an id receives the parsed column's full tile list.
                    if (column.getMultitabType() == 1 || "cinemaVodRelatedVideo".equals(tileShowBean.getSceneCode())) {
                        DataPreloadInfo preloadInfo = tileShowBean.getVodInfo().getPlayParams();
                        if (data.getDataColumns() != null && preloadInfo != null && !TextUtils.isEmpty(preloadInfo.getId())) {
                            tileShowBean.setTiles(data.getDataColumns().getTiles());
                        }
                    }

                    // Each tile gets the current page type code and id. Its log info takes the
                    // type code only when its own page type is empty.
                    tileShowBean.setCurrentPageTypeCode(typeCode);
                    tileShowBean.setCurrentPageId(id);
                    //未设置curPageType时使用当前详情页typeCode
                    LogInfo logInfo = tileShowBean.getLogInfo();
                    if (null != logInfo && TextUtils.isEmpty(logInfo.getCurpagetype())) {
                        logInfo.setCurpagetype(typeCode);
                    }
                }
            }
        }
    }

    /**
     * banner模板数据过滤，只留一个
     */
    private static void updateBannerTemplateData(ArrayList<ItemBean> itemBeanList) {
        // Lists of zero or one item are left as they are; a list of three items becomes a list
        // holding only the first.
        if (itemBeanList != null && itemBeanList.size() > 1) {
            //过滤banner模板数据，只留一个
            ItemBean tmpBean = itemBeanList.get(0);
            itemBeanList.clear();
            itemBeanList.add(tmpBean);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Only column views are tracked, so other holders are ignored here.
        if (holder != null && holder.view instanceof VodRelatedRecommendColumnView) {
            VodRelatedRecommendColumnView view = (VodRelatedRecommendColumnView) holder.view;
            // Removes the view's single entry.
            mColumnViewList.remove(view);
        }
    }

    @Override
    public boolean onLeftKeyEvent(View view, int rowPosition, int rowCountInAllColumns) {
        // Left is always consumed, with a shake in the direction derived from the row position.
        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(rowPosition), view);
        return true;
    }

    @Override
    public boolean onUpKeyEvent(View view, int rowPosition, int rowCountInAllColumns) {
        // Up and down go to the wrap-line listener; without a listener, neither key is consumed.
        if (mWrapLineListener != null) {
            return mWrapLineListener.onUpKeyEvent(view, rowPosition, rowCountInAllColumns);
        }
        return false;
    }

    @Override
    public boolean onRightKeyEvent(View view, int rowPosition, int rowCountInAllColumns) {
        if (null != mWrapLineListener) {
            // Right is always consumed and asks the listener, when one is set, to wrap to the next
            // line.
            mWrapLineListener.onWrapLine();
        }
        return true;
    }

    @Override
    public boolean onDownKeyEvent(View view, int rowPosition, int rowCountInAllColumns) {
        if (mWrapLineListener != null) {
            return mWrapLineListener.onDownKeyEvent(view);
        }
        return false;
    }

    @Override
    public boolean onBackKeyEvent(View view, int rowPosition, int rowCountInAllColumns) {
        // Back is never consumed here.
        return false;
    }

    public void preloadView(ColumnShowBean data) {
        // Identity check: preloading the same column object twice builds nothing.
        if (mPreloadData == data) {
            LogUtil.w(TAG, " preloadView same item");
            return;
        }
        mPreloadData = data;
        doPreload(data);
    }

    public void preloadView(DetailRecommendData data) {
        // A null data skips the duplicate check and still reaches doPreload. onBindViewHolder
        // ignores a null item, so the new view stays empty.
        if (data != null) {
            if (data.column == mPreloadData) {
                LogUtil.w(TAG, " preloadView same item");
                return;
            }
            mPreloadData = data.column;
        }
        doPreload(data);
    }

    private void doPreload(Object data) {
        if (mContext == null) {
            return;
        }
        // The view is built and bound here, before display, so parsing and layout are already done
        // when onCreateViewHolder returns it.
        final VodRelatedRecommendColumnView view = new VodRelatedRecommendColumnView(mContext);
        view.setRecyclerViewPadding(0, 0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_32));
        // A previous holder whose view was never attached is dropped from the tracked list before
        // it is replaced; an attached one stays until it is unbound.
        if (mViewHolder != null && mViewHolder.view.getParent() == null) {
            mColumnViewList.remove(mViewHolder.view);
        }
        mViewHolder = new ViewHolder(view);
        // Binding also registers the new view in mColumnViewList.
        onBindViewHolder(mViewHolder, data);
    }

    public void onForbidInstantLoading() {
        // Forwards to each tracked view and skips null entries.
        for (VodRelatedRecommendColumnView view : mColumnViewList) {
            if (view != null) {
                view.onForbidInstantLoading();
            }
        }
    }

    /**
     * Mirrors onForbidInstantLoading over the same list.
     */
    public void onAllowInstantLoading() {
        for (VodRelatedRecommendColumnView view : mColumnViewList) {
            if (view != null) {
                view.onAllowInstantLoading();
            }
        }
    }
}
