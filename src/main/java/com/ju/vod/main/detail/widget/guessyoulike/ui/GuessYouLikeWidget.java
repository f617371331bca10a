/*
 * Shows the guess-you-like row on the detail page and relays its outcome to the fragment listener.
 * loadWidgetView asks the presenter for data, and the presenter answers through
 * onGuessYouLikeDataLoaded or onGuessYouLikeDataFailed. The first usable result builds the
 * ReleatedRecommendColumView layout once, and later results only refresh its data. The custom-card
 * click rotates the stored result's tiles and sends them back through the presenter, bringing up
 * the next seven tiles.
 */
package com.ju.vod.main.detail.widget.guessyoulike.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.recommend.ui.RecommendPageAdapter;
import com.ju.middleware.recommend.ui.ReleatedRecommendColumView;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateTitle;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.widget.BaseJuDetailWidget;
import com.ju.vod.main.detail.widget.IJuDetailListener;
import com.ju.vod.main.detail.widget.guessyoulike.business.GuessYouLikePresenter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Description: 猜你喜欢 widget
 */
public class GuessYouLikeWidget extends BaseJuDetailWidget<IGuessYouLikeContract.IGuessYouLikePresenter>
        implements IGuessYouLikeContract.IGuessYouLikeView {

    private static final String TAG = "GuessYouLikeWidget";

    //猜你喜欢 view
    private ReleatedRecommendColumView mGuessYouLikeTemplate;

    /**
     * The latest raw result, kept so the custom-card click can reorder its first column and
     * reprocess it.
     */
    private RecommendResultShowBean mRecommendResultShowBean;

    /**
     * Set on the first loaded result. Later results build the layout if it is not built yet,
     * otherwise they only refresh the existing view's data.
     */
    private boolean isLoaded;

    /**
     * True only after setGuessYouLikeLayout has finished its whole setup.
     */
    private boolean isLayoutSet;

    public GuessYouLikeWidget(Context context, TileShowBean dataTile, IJuDetailListener listener, boolean isMainWidget) {
        super(context, dataTile, listener, isMainWidget);
    }

    @Override
    protected IGuessYouLikeContract.IGuessYouLikePresenter createPresenter(Context context) {
        return new GuessYouLikePresenter(context, this);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Created up front so the main widget can hand it to the listener before any data arrives.
        mGuessYouLikeTemplate = new ReleatedRecommendColumView(mContext);
    }

    @Override
    public void loadWidgetView(TileShowBean dataTile) {
        mDataTile = dataTile;
        LogUtil.i(TAG, "loadWidgetView() isMainWidget = ", isMainWidget);

        if (dataTile != null) {
            getPresenter().loadGuessYouLikeData(dataTile);
            // The main widget reports success with the still empty view right away and signals
            // completion when the first result lands; other widgets wait for that result.
            if (isMainWidget) {
                mFragmentPresenterListener.onLoadWidgetSuccess(mGuessYouLikeTemplate, true);
            }
        } else {
            // A null tile skips the request and reports failure with error -1.
            mFragmentPresenterListener.onLoadWidgetFail(isMainWidget, -1, "dataTile is NULL");
        }
    }

    @Override
    public void loadMoreRecommend() {

    }

    @Override
    public void loadNextPage() {

    }

    @Override
    public void onGuessYouLikeDataLoaded(TemplateData templateData, RecommendResultShowBean show) {
        // Stored before the branch, so even a null parsed result replaces the previous raw result.
        mRecommendResultShowBean=show;
       LogUtil.i(TAG,"onGetDetailSuccess() isGetCollectComplete");
        if (isLoaded) {
            if (!isLayoutSet) {
                setGuessYouLikeLayout(templateData);
            } else if (mGuessYouLikeTemplate != null) {
                mGuessYouLikeTemplate.notifyDataSetChanged(templateData);
            }
        } else {
            // Set before the layout is built, so a null first result still marks the widget as
            // loaded; later results build the layout until it exists, then notify it.
            isLoaded = true;
            setGuessYouLikeLayout(templateData);
            if (isMainWidget) {
                mFragmentPresenterListener.onMainItemLoadComplete();
            } else {
                mFragmentPresenterListener.onLoadWidgetSuccess(mGuessYouLikeTemplate, true);
            }
        }
    }

    @Override
    public void onGuessYouLikeDataFailed(int errorNo, String errorMsg) {
        // Failures are forwarded as they come, leaving the loaded and layout flags unchanged.
        mFragmentPresenterListener.onLoadWidgetFail(isMainWidget, errorNo, errorMsg);
    }

    /**
     * Retitles the data, sizes the cells, binds the data and click listener, then marks the layout
     * set. mContext must be an Activity, since it is cast to one when the data is bound. A null
     * template or context returns early and leaves isLayoutSet false, so a later result retries
     * the build.
     */
    private void setGuessYouLikeLayout(TemplateData templateData) {
        if (templateData == null) {
            LogUtil.d(TAG, "setGuessYouLikeLayout(), templateData is null");
            return;
        }
        if (mContext == null) {
            LogUtil.d(TAG, "setGuessYouLikeLayout(), mContext is null");
            return;
        }
        //set guess you like title
        String guessYouLikeTitle = mContext.getString(R.string.vod_imp_history_guss);
        // The widget's own title string replaces whatever title the parser produced; a missing
        // title object is created instead.
        if (templateData.getTitle() != null) {
            templateData.getTitle().setTitle(guessYouLikeTitle);
        } else {
            TemplateTitle templateTitle = new TemplateTitle();
            templateTitle.setTitle(guessYouLikeTitle);
            templateData.title = templateTitle;
        }

        //set template cell layout size
        mGuessYouLikeTemplate.setViewWidthAndHeight(
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_396),
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_222));
        //data
        mGuessYouLikeTemplate.updateRecyclerView(templateData, true, (Activity) mContext, null
                , "", false, true, null, null, null, false, 4);

        //整体布局起始位置
        mGuessYouLikeTemplate.setRecyclerViewPadding(
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_96),
                0,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48),
                0);
        //标题间距
        mGuessYouLikeTemplate.setTitleMargin(
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_96),
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_56),
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_96),
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_20));
        //item click
        mGuessYouLikeTemplate.setItemClickListener(mCustomAdapterClickListener);
        // Set last, so if any step above throws, the next result builds the layout again.
        isLayoutSet = true;
    }

    //click listener
    private RecommendPageAdapter.ItemClickListener mCustomAdapterClickListener = new RecommendPageAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void fitnessModeOnItemClick(TileShowBean model) {

        }

        @Override
        public boolean onKeyEvent(View v, int action, int currentColumn) {
            return false;
        }

        // Returns without change when there is no stored result or no first-column tiles.
        @Override
        public void onCustomCardClick(View v) {
            if (mRecommendResultShowBean == null
                    || mRecommendResultShowBean.getColumns() == null
                    || mRecommendResultShowBean.getColumns().get(0) == null
                    || mRecommendResultShowBean.getColumns().get(0).getTiles() == null
                    || mRecommendResultShowBean.getColumns().get(0).getTiles().length == 0) {
                return;
            }

            ArrayList<TileShowBean> tileList = new ArrayList<>(
                    Arrays.asList(mRecommendResultShowBean.getColumns().get(0).getTiles()));

            // Seven moves from front to back rotate the list. Worked case: ten tiles t0 to t9
            // become t7, t8, t9, t0 to t6, so the next parse shows t7, t8, t9, t0, t1, t2, t3.
            for (int i = 0; i < 7; i++) {
                tileList.add(tileList.remove(0));
            }

            //重新构建
            TileShowBean[] arrays = tileList
                    .toArray(new TileShowBean[tileList.size()]);

            // The rotated array replaces the tiles in the stored result, so the next click rotates
            // from here.
            mRecommendResultShowBean.getColumns().get(0).setTiles(arrays);

            //重新处理数据
            if (getPresenter() != null) {
                // Reprocessing runs the presenter's checks again; on success the widget is already
                // loaded, so this ends in a layout build or notifyDataSetChanged.
                getPresenter().handleGuessYouLikeDataSuccess(mRecommendResultShowBean);
            }
        }
    };
}
