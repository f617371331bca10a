/*
 * Presents a related-video row, with an optional tab list, as one RelatedVideosTabSelectorView.
 * Each onCreateViewHolder builds a new view and parser from the parent's context and passes on the
 * data manager's previous recommendation info. Binding parses a ColumnShowBean, shares tiles where
 * needed, and hands the data, tab list and focus listener to the view. Up from a tab returns focus
 * to the header through the focus listener; right and down go to the wrap-line listener.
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
import com.ju.middleware.recommend.ui.RecommendPageAdapter;
import com.ju.middleware.recommend.ui.RelatedVideoTabListAdapter;
import com.ju.middleware.recommend.ui.RelatedVideosTabSelectorView;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.IWrapLineListener;

import java.util.ArrayList;

public class DetailRelatedVideoSelectorPresenter extends Presenter implements RecommendPageAdapter.CallBack {
    private static final String TAG = "DetailRelatedRecommendPresenter";
    private IWrapLineListener mWrapLineListener;
    private Context mContext;
    private RelatedVideosTabSelectorView.RelatedListFocusListener mFocusListener;
    private Parser mParser;
    private boolean hasTabList;
    private boolean isTwoRows;
    private final VideoDetailDataManager mDataManager;

    public DetailRelatedVideoSelectorPresenter(VideoDetailDataManager dataManager, IWrapLineListener wrapLineListener) {
        mDataManager = dataManager;
        this.mWrapLineListener = wrapLineListener;
    }

    /**
     * Both flags are read on every bind: hasTabList sets whether the tab list shows, and isTwoRows
     * is passed to the view's update.
     */
    public void setRelatedVideoTemplate(boolean hasTabList, boolean isTwoRows) {
        this.hasTabList = hasTabList;
        this.isTwoRows = isTwoRows;
    }

    /**
     * Has to be set before up is pressed on a tab, because that path calls this listener without a
     * null check. It is also passed to the view on bind.
     */
    public void setFocusListener(RelatedVideosTabSelectorView.RelatedListFocusListener focusListener) {
        this.mFocusListener = focusListener;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LogUtil.d(TAG, "onCreateViewHolder()");
        this.mContext = parent.getContext();
        // The parser used by onBindViewHolder is created here, so binding relies on a holder
        // having been created first.
        mParser = new Parser(mContext);
        RelatedVideosTabSelectorView relatedVideosTabSelectorView = new RelatedVideosTabSelectorView(mContext);
        if (mDataManager != null) {
            relatedVideosTabSelectorView.setPreviousRecInfo(mDataManager.getPreviousRecInfo());
        }
        return new Presenter.ViewHolder(relatedVideosTabSelectorView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        LogUtil.d(TAG, "onBindViewHolder(), itemType: ", item != null ? item.getClass() : null);
        // Any item that is not a ColumnShowBean, null included, leaves the view unchanged.
        if (item instanceof ColumnShowBean) {
            ColumnShowBean column = (ColumnShowBean) item;
            try {
                column.updateOtherInfo();
                TemplateData data = mParser.parse(column);
                updateData(column, data);
                LogUtil.d(TAG, "onBindViewHolder(), parsed data: ", data);
                RelatedVideosTabSelectorView view = (RelatedVideosTabSelectorView) holder.view;
                view.setShowTabList(hasTabList);
                String titleStr = data.getTitle() == null ? "" : data.getTitle().title;
                // mContext is cast to Activity, so the parent view needs an Activity context.
                view.notifyRelatedVideoView((Activity) mContext, data, column.getTabList(), null, titleStr, false, isTwoRows, true, null, null, this, mFocusListener);
            } catch (JuPlatException e) {
                LogUtil.e(TAG, "onBindViewHolder(), RelatedRecommendView error!");
                e.printStackTrace();
            }
        }
    }

    /**
     * Only tile sharing is applied here, for multitab type 1 or the cinemaVodRelatedVideo scene
     * and only to tiles whose play params carry an id. Tiles get no page type code, page id or log
     * info.
     */
    private void updateData(ColumnShowBean column, TemplateData data) {
        LogUtil.d(TAG, "updateData(), data: ", data);
        if (data != null && data.getItemBeanList() != null) {
            ArrayList<ItemBean> itemBeanList = data.getItemBeanList();
            LogUtil.d(TAG, "updateData(), itemBeanList.size: ", itemBeanList.size());
            for (int i = 0; i < itemBeanList.size(); i++) {
                LogUtil.d(TAG, "updateData(), getMultitabType: ", column.getMultitabType());
                ItemBean tItemBean = itemBeanList.get(i);
                if (tItemBean == null || tItemBean.getTag() == null) {
                    continue;
                }
                TileShowBean tileShowBean = tItemBean.getTag();
                if (column.getMultitabType() == 1 || "cinemaVodRelatedVideo".equals(tileShowBean.getSceneCode())) {
                    DataPreloadInfo preloadInfo = tileShowBean.getVodInfo().getPlayParams();
                    if (data.getDataColumns() != null && preloadInfo != null && !TextUtils.isEmpty(preloadInfo.getId())) {
                        tileShowBean.setTiles(data.getDataColumns().getTiles());
                    }
                }
            }
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {

    }

    @Override
    public boolean onLeftKeyEvent(View view, int rowPosition, int rowCountInAllColumns) {
        // Left is always consumed, with a shake in the direction derived from the row position.
        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(rowPosition), view);
        return true;
    }

    @Override
    public boolean onUpKeyEvent(View view, int rowPosition, int rowCountInAllColumns) {
        // Only a view tagged with the tab view holder's simple class name hands focus back to the
        // header; any other up press is not consumed.
        if (view.getTag() instanceof String) {
            String type = (String) view.getTag();
            if (RelatedVideoTabListAdapter.TabViewHolder.class.getSimpleName().equals(type)) {
                return mFocusListener.onFocusBackIntoHeader();
            }
        }
        return false;
    }

    @Override
    public boolean onRightKeyEvent(View view, int rowPosition, int rowCountInAllColumns) {
        // Right is always consumed and triggers a wrap when a listener is set.
        if (null != mWrapLineListener) {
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
}
