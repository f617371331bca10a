/*
 * Declares the contract between the rank screen view and its presenter. The presenter loads
 * category, sub-category and content data by index or column code, tracks shown and playing
 * positions, drives the player, handles favorites through boolean callbacks and supplies page-show
 * and exposure log info. The view receives the resulting category, sub-category and content lists,
 * the currently playing item, the favorite status and an error tip. Indices are given in category,
 * sub-category, content order throughout.
 */
package com.ju.component.common.rank;

import android.view.View;

import com.ju.component.common.rank.list.RankVideoListData;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.view.sidebar.data.ISideBarData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IRankContract {
    interface IRankView extends IBasePresenterView {
        void updateCurrentPlayingVideoInfo(RankVideoListData videoData);

        void setVideoForegroundVisiblity(int visiblity);

        void setPlayerListener(PlayerRelatedCallbackInfo playerListener);

        void updataPlayData(int categoryIndex, int subCategoryIndex, int positiion);

        void setProductCode(String productCode);

        /**
         * 更新所有的数据（分类）
         *
         * @param categorys
         */
        void updateUI(ArrayList<ISideBarData> categorys, ArrayList<RankVideoListData> contents);

        void updateUI(String productCode, ArrayList<ISideBarData> categorys, ArrayList<ISideBarData> subCategorys, ArrayList<RankVideoListData> contents);


        void updateUI(ArrayList<RankVideoListData> contents);

        void showErrorTip();

        /**
         * Unlike the updateUI overloads, this takes one selected category and one selected
         * sub-category along with the sub-category list.
         */
        void updateShow(ISideBarData categorys, ArrayList<ISideBarData> subCategorys, ISideBarData subCategory, ArrayList<RankVideoListData> contents);

        void updataFavoriteStatus(boolean status);

        long getCreateTime();

    }

    interface IRankPresenter extends IBasePresenter {
        RankVideoListData getPlayItem();

        PlayerVideoView getVideoView();

        void stopPlayer();

        void reStartPlay();

        void setRankInfo(TileShowBean tile);

        void handleViewResume();

        /**
         * The show indices are separate from the play indices and are the only ones with setters,
         * so changing what is displayed does not by itself change the playing category,
         * sub-category or content.
         */
        void setShowIndexCategory(int index);

        int getShowIndexCategory();

        int getPlayIndexCategory();

        int getPlayIndexSubCategory();

        int getPlayIndexContent();

        void setShowIndexSubCategory(int index);

        int getShowIndexSubCategory();

        /**
         * Sub-category data is addressed by category and sub-category index, while category data
         * is addressed by column code.
         */
        void loadSubCategoryData(int categoryIndex, int subCategoryIndex, boolean isShow);

        void loadCategoryData(String colCode, boolean isShow);

        void loadData();

        void updataPLayVideo(int index, RankVideoListData videoItem, View view, String elementId, String elementType, Map<String, String> params);

        void report_202000(String nextPageCode, String elementId, View view, String elementType, String elementName, Map<String, String> params);

        boolean isPlayingPosition(int position);

        PageShowLogInfo getPageShowLogInfo();

        /**
         * There are two lookups for the following sub-category: one takes the playing indices and
         * the other takes any category index.
         */
        int getNextSubCategoryIndex(int playCategoryIndex, int playSubCategoryIndex);

        int getNextSubCategoryOnCategoryIndex(int categoryIndex, int subCategoryIndex);

        void loadNextSubCategoryData(int categoryIndex, int subCategoryIndex);

        boolean showNextSubCategory();

        ISideBarData getCategoryData(int categoryIndex);

        /**
         * Sub-category items can be fetched by category index or by column code, matching the two
         * load methods above.
         */
        ISideBarData getSubCategoryItemData(int categoryIndex, int subCategoryiIndex);

        ISideBarData getSubCategoryItemData(String colCode, int subCategoryiIndex);

        List<RankVideoListData> getContentList(int categoryIndex, int subCategoryIndex);

        /**
         * deleteFavorite reports through CancelFavoriteCallBack, and the other favorite methods
         * report through FavoriteChangeCallBack.
         */
        void deleteFavorite(CancelFavoriteCallBack callBack);

        void getFavoriteStatus(DataTile dataTile, boolean isActive, FavoriteChangeCallBack callBack);

        void setFavorite(FavoriteChangeCallBack callBack, boolean setFavorite);

        void updateCurVideoFavoriteStatus(boolean isFulllScreen, FavoriteChangeCallBack callBack);

        String getProductCode();

        CardExposureLog getExposeLogInfo();
    }
}
