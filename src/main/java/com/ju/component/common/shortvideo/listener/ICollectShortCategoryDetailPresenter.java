/*
 * Declares the presenter for the collection and short-category detail screen. It adds to the base
 * detail contract category and video selection, the current short-video lists and source-item
 * maps, favorites and likes, single and VIP payment, third-party account binding results,
 * education filters (textbook, term, grade, subject, version) and event reports. Because it also
 * extends the series-click and category-select listeners, one object can be handed to list views
 * as their callback. Positions are ints: getPlayingCategoryIndex and getPlayingVideoIndex give
 * what is playing, while getSelectedCategoryIndex gives what is selected, and the two can differ.
 */
package com.ju.component.common.shortvideo.listener;

import android.content.Intent;
import android.view.View;

import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.business.ShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.view.PosterListView;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;

import java.util.List;
import java.util.Map;

/**
 * Implementers must also supply onSeriesItemClick, onShortCategorySelect and
 * onDetailFragmentActivityResult from the two listener interfaces named here.
 */
public interface ICollectShortCategoryDetailPresenter extends ContentDetailContract.IBaseDetailPresenter, OnTileShortCategorySeriesItemClickListener, OnCollectShortCategorySelectListener {

    void changeTextBookAndTerm(String textBookId, String termId);

    boolean isBuyedResource();
    void queryPriceAndBuy();
    int getSelectedCategoryIndex();

    /**
     * Carries both a list position and a video index, plus isNext for a step forward.
     */
    void playSelectVideo(TileShowBean tile, int position, int videoIndex, boolean isNext);

    ShortVideoShowBean getShortVideoPlayInfo(int categoryIndex);

    TileShowBean getCurrentVideo(int videoIndex);

    List<TileShowBean> getCurrentShortVideoList();

    /**
     * Keys are boxed Integers. Map.get returns null for an absent key, so check the result before
     * using it.
     */
    Map<Integer, TileShowBean> getCurrentContentSourceItemMap();

    int getPlayingCategoryIndex();
    int getPlayingVideoIndex();

    ShortVideoShowBean getCurrentShortVideoPlayInfo();

    TileShowBean getPlayingContentSourceItem();

    SinglePayParamBean getSinglePayParamBean();

    ShortCategoryShowBean getShortCategoryInfo();

    void onVideoPauseStatusChanged();

    void updatePayFailOrCancelStatus();

    void updatePaySuccessStatus();

    void updateCollectionFavoriteState(int playingCategoryIndex);

    FavoriteManager getFavoriteManager();

    /**
     * Answers through the IGetItemStateCallBack rather than a return value, so the state may
     * arrive after this call has returned.
     */
    void updateItemFavoriteState(TileShowBean tile, PosterListView.IGetItemStateCallBack iGetItemStateCallBack);

    void jumpToAuthor(TileShowBean tile);

    void jumpToFullVideo();

    boolean isHasCategoryList();

    /**
     * Same parameter shape as an activity result. The second method covers the collection case.
     */
    void handleKuGouBindResult(int requestCode, int resultCode, Intent data);

    void handleCollectionKuGouBindResult(int requestCode, int resultCode, Intent data);

    void jump2MusicPlay(View view);

    void jump2KSingPlay(View view);

    void jump2VipPage(View view);

    void postLikeItem(int selectId, View root);

    void postFavoriteCollections(View view);
    void postFavoriteItem(View root);

    boolean showLikeAnimation();

    String getHeaderVipTitle();
    void callVipPay(boolean buy, CommonShortVideoUtil.PayEntry payEntry,VipPayDataInfo singleDetailVipPayData);

    List<ShortVideoShowBean> getShortCategoryList();

    boolean getPlayingItemFavoriteState();


    /**
     * These three calls track which ids are loading, keyed by tileId. Pair each add with a remove
     * once the load ends, or that id keeps reporting as loading.
     */
    void addLoadingCategoryData(String tileId);

    void removeLoadingCategoryData(String tileId);

    boolean isLoadingCategoryData(String tileId);

    String getVersionId();

    String getSubjectId();

    String getTermId();

    String getGradeId();

    String getOriginal();
    /**
     * Converts a source position into a page number for the given category bean. loadSourceItems
     * then takes such a page.
     */
    int getSourceItemPageNum(ShortVideoShowBean shortVideoShowBean, int sourcePosition);

    void loadSourceItems(ShortVideoShowBean shortVideoShowBean, int page);

    long getCategoryId(int selectedCategoryIndex);
    /*
      设置监听
     */
    void setOnDataChangeListener(ShortCategoryDetailPresenter.OnDataChangeListener listener);


    TileShowBean getTile();

    void requestSingleDetailBuyedResourcesAfterBuy();
    boolean isSingleDetail();
    void jumpToFullVideo(TileShowBean tile);
    boolean isPointDetail();
    void loadPlayList(int categoryIndex);

    void jump2BindKuGou(boolean flag);

    void onHdReport_200002();

    void sendDelayedPlayMsg(boolean freeData);

    void report202000(Product product, String resId, String srcId, String sourceName, boolean showCollect, String position);
    /**
     * The long overload adds a view root, search entrance and platform, an entrance-to-platform
     * map and item tags to the short form's fields.
     */
    void report202000(Product product, String resId, String srcId, String sourceName, boolean showCollect, View root, String search_entrance, String search_platform, Map<String, String> search_entrance_platform, String item_tags);

    void reportPayFailed(String errorCode, String errorMessage, String orderId, String packageId, String srcPackageName);
}
