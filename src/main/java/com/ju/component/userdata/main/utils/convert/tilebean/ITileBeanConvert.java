/*
 * Defines the conversions from stored user-data records (history, favorites, favorite topics,
 * blacklist and download cache) into TileShowBean display beans. Each category has a list method
 * and a single-item method.
 */
package com.ju.component.userdata.main.utils.convert.tilebean;

import com.ju.component.userdata.entity.Topic;
import com.ju.component.userdata.main.utils.convert.FavTopicBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysmember.entity.DataBlackInfo;
import com.ju.sysmember.entity.DataCacheInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.DataMediaInfo;

import java.util.List;

/**
 * @description 输入: 历史/收藏/黑名单/缓存等信息, 输出: TileShowBean
 */
public interface ITileBeanConvert {
    /*历史*/
    List<TileShowBean> convertHistoryData(List<DataHistoryInfo> historyInfos);

    /**
     * 历史
     */
    TileShowBean convertOneHistory(DataHistoryInfo historyInfo);

    /*收藏*/
    List<TileShowBean> convertFavoriteData(List<DataMediaInfo> mediaInfos);

    /**
     * Takes a mixed list in which each bean carries either a favorite media record or a topic.
     */
    List<TileShowBean> convertFavTopicData(List<FavTopicBean> mediaInfoList);

    /* 单个收藏信息转tileshowbean*/
    TileShowBean convertOneFavorite(DataMediaInfo info);

    /*黑名单信息*/
    List<TileShowBean> convertBlackListData(List<DataBlackInfo> mediaInfos);

    /* 单个黑名单信息转tileshowbean*/
    TileShowBean convertOneBlack(DataBlackInfo blackInfo);

    /*下载缓存的数据*/
    List<TileShowBean> convertCacheListData(List<DataCacheInfo> cacheInfos);

    /* 单个下载缓存的数据转tileshowbean*/
    TileShowBean convertOneCache(DataCacheInfo info);

    /**
     * Converts one stored topic into a display bean.
     */
    TileShowBean convertOneTopic(Topic topic);
}
