/*
 * Holds the related-recommendation and music column lists for the bottom menu and hands them out
 * through two getters. requestFullBottomRecomList asks BottomRequestModule for recommendations; a
 * success with columns replaces the related list, and a failure clears both lists.
 * requestFullBottomList instead stores parsed columns in ContentDetailCacheManager under the
 * program id. requestRelatedVideo sends a request whose callbacks do nothing. The getters return
 * the lists as held, so their contents reflect whichever callback ran last.
 */
package com.ju.vod.component.bottom;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailCacheManager;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuManager {

    private static final String TAG = "BottomMenuManager";
    /**
     * Null until a successful recommendation response with columns arrives, and reset to null on
     * failure.
     */
    private List<ColumnShowBean> mRelatedColumnsList;
    /**
     * Assigned only by the private parse step below, and reset to null by the failure callback.
     */
    private List<ColumnShowBean> mMusicColumnsList;

    /**
     * 相关推荐数据请求
     */
    public void requestFullBottomRecomList(final String programId, final String productId, String pageTypeCode) {
        LogUtil.d(TAG, "requestFullBottomRecomList programId=" , programId, ",productCode=", productId);

        // BottomRequestModule returns without calling back unless productId is "1" or "114", so
        // for any other id both lists keep their previous values.
        BottomRequestModule.requestFullBottomRecomList(programId, productId, new AbsRequestBean.ICallback<RelatedRecommendEntity>() {

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception cause) {
                // A failure wipes both lists, including the music list, which a successful
                // response in this method never sets.
                mRelatedColumnsList = null;
                mMusicColumnsList = null;
            }

            @Override
            public void onSuccess(RelatedRecommendEntity data) {
                // A missing or empty column list leaves the related list unchanged rather than
                // clearing it; for example, a response with zero columns keeps the list from an
                // earlier call.
                if (data != null && data.columns != null && data.columns.size() != 0) {
                    mRelatedColumnsList = ColumnShowBean.parse(data.columns);
                }
            }
        });

    }


    /**相关推荐数据处理
     */
    private void parseJuuiBottomRecomData(RelatedRecommendEntity data, String rowsEntityId, String pageTypeCode) {
        // Builds the lists from recommendationInfo instead of columns, wrapping each tile array in
        // a single DataColumns so that ColumnShowBean.parse receives a one-element list.
        if (data != null && data.recommendationInfo != null) {
            if (data.recommendationInfo.tiles != null) {
                DataColumns columns = new DataColumns();
                columns.tiles = data.recommendationInfo.tiles;
                List<DataColumns> columnsList = new ArrayList<DataColumns>();
                columnsList.add(columns);
                mRelatedColumnsList = ColumnShowBean.parse(columnsList);
            }

            // Unlike the related tiles above, the music tiles also get the current page id and
            // page type code stamped on each tile.
            if (data.recommendationInfo.musicTiles != null) {
                DataColumns columns = new DataColumns();
                columns.tiles = data.recommendationInfo.musicTiles;
                List<DataColumns> columnsList = new ArrayList<DataColumns>();
                columnsList.add(columns);
                mMusicColumnsList = ColumnShowBean.parse(columnsList);
                if (mMusicColumnsList != null && mMusicColumnsList.size() > 0) {
                    for (ColumnShowBean columnShowBean : mMusicColumnsList) {
                        updateData(columnShowBean, rowsEntityId, pageTypeCode);
                    }

                }
            }
        }
    }

    /**
     * Null beans, null tile arrays and null tiles are skipped; every other tile receives the page
     * type code and page id passed in.
     */
    private void updateData(ColumnShowBean columnsBean, String rowsEntityId, String pageTypeCode) {
        LogUtil.d("BottomMenuManager","updateData()");
        if (columnsBean == null) {
            return;
        }
        TileShowBean[] tiles = columnsBean.getTiles();
        if (tiles == null) {
            return;
        }
        for (TileShowBean tile : tiles) {
            if (tile != null) {
                tile.setCurrentPageTypeCode(pageTypeCode);
                tile.setCurrentPageId(rowsEntityId);
            }
        }

    }

    /**
     * 相关推荐数据请求
     */
    public void requestFullBottomList(final String programId, String tag) {
        // Parsed columns go to ContentDetailCacheManager keyed by programId rather than into this
        // object's fields, so getRelatedColumnsList is unaffected.
        BottomRequestModule.requestFullBottomList(programId, tag, new AbsRequestBean.ICallback<RelatedRecommendEntity>() {

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception cause) {
                // 如果请求失败则这里为空，需要全屏页面处理显示或者不显示
            }

            @Override
            public void onSuccess(RelatedRecommendEntity data) {
                if (data != null) {
                    // Nothing is cached when the column list is null or empty.
                    if (data.columns != null && data.columns.size() > 0) {
                        List<ColumnShowBean> columns = ColumnShowBean.parse(data.columns);
                        ContentDetailCacheManager.getInstance().putFullScreeBottomData(programId, columns);
                    }
                }
            }
        });
    }

    public void requestRelatedVideo(final String tag, String prod, String probase, String type_vodRelatedVideo) {
        // The request is skipped only when the type is "vodRelatedVideo" and probase is "1013"
        // together; for example, "vodRelatedVideo" with probase "1001" is still sent. The product
        // id passed on is prod, not probase.
        if(!(TextUtils.equals("vodRelatedVideo", type_vodRelatedVideo)&&TextUtils.equals("1013",probase))){
            // Both callbacks are empty, so the response is neither stored nor logged.
            BottomRequestModule.requestRelatedVideo(tag, prod, type_vodRelatedVideo, new AbsRequestBean.ICallback<RelatedRecommendEntity>() {

                @Override
                public void onSuccess(RelatedRecommendEntity data) {

                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception cause) {

                }

            });
        }

    }

    /**
     * Returns the held list itself, which can be null.
     */
    public List<ColumnShowBean> getRelatedColumnsList() {
        return mRelatedColumnsList;
    }
    public List<ColumnShowBean> getMusicColumnsList(){
        return mMusicColumnsList;
    }

}
