/*
 * Implements ITileBeanConvert, turning stored history, favorite, topic, blacklist and cache
 * records into TileShowBean display beans. Each list method loops over its input, passes every
 * item to the matching single-item method and logs the result. Empty or null input is handled
 * unevenly: history and favorite-topic conversion return a new empty list, while favorite,
 * blacklist and cache conversion return null, so callers must check for both. Each single-item
 * method sets a type code and product code, sets a numeric id only when the program id is all
 * digits, keeps the source record on the bean, and attaches a DataShowInfo with title and poster.
 */
package com.ju.component.userdata.main.utils.convert.tilebean;

import android.text.TextUtils;

import com.ju.component.userdata.entity.Topic;
import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.component.userdata.main.utils.convert.FavTopicBean;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysmember.entity.DataBlackInfo;
import com.ju.sysmember.entity.DataCacheInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTopicInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.util.ArrayList;
import java.util.List;

public class TileBeanConvert implements ITileBeanConvert {
    private static final String TAG = "ud-TileBeanConvert";

    private static volatile TileBeanConvert sInstance;

    /**
     * The method is static synchronized, so every call takes the class lock; the inner check and
     * block run while that lock is already held.
     */
    public static final synchronized TileBeanConvert getInstance() {
        if (sInstance == null) {
            synchronized (TileBeanConvert.class) {
                if (sInstance == null) {
                    sInstance = new TileBeanConvert();
                }
            }
        }
        return sInstance;
    }

    @Override
    public List<TileShowBean> convertHistoryData(List<DataHistoryInfo> historyInfos) {
        // Items are converted one to one, so the output size equals the input size and null
        // elements reach convertOneHistory unchanged.
        if (historyInfos != null && !historyInfos.isEmpty()) {
            List<TileShowBean> tileShowBeanList = new ArrayList<>();
            for (DataHistoryInfo info : historyInfos) {
                tileShowBeanList.add(convertOneHistory(info));
            }
            LogUtil.d(TAG, "convertHistoryData,  tileShowBeans size :", tileShowBeanList.size(), " ; tileShowBeans: ", tileShowBeanList.toString());
            return tileShowBeanList;
        } else {
            LogUtil.i(TAG, "convertHistoryData  historyInfos is null");
            return new ArrayList<>();
        }
    }

    @Override
    public TileShowBean convertOneHistory(DataHistoryInfo historyInfo) {
        TileShowBean tile = new TileShowBean();
        LogUtil.d(TAG, "convertOneHistoryData, historyInfo = ", historyInfo);
        String contentType = historyInfo.getContentType();
        // The starting type code is derived from product, content type and the record's own type
        // code; the passback below can replace it.
        tile.setTypeCode(UdUtils.getTypeCode(historyInfo.getProduct(), contentType, historyInfo.typeCode));

        // A passback JSON that parses and carries a non-empty type code overrides the derived type
        // code; an empty or unparsable passback keeps it.
        if (!TextUtils.isEmpty(historyInfo.getPassback())) {
            PassBack passBack = JsonUtil.parse(historyInfo.getPassback(), PassBack.class);
            if (passBack != null && !TextUtils.isEmpty(passBack.getTypeCode())) {
                tile.setTypeCode(passBack.getTypeCode());
            }
        }

        // An empty string is passed as the second argument, whereas convertOneFavorite passes the
        // record's own product code.
        String productCode = UdUtils.getProductCode(historyInfo.getProduct(), "");
        LogUtil.d(TAG, "convertOneHistory productCode=", productCode, " ; historyInfo.getProduct()=", historyInfo.getProduct());
        tile.setProductCode(productCode);
        tile.setHistoryInfo(historyInfo);
        String id = historyInfo.getProgram_id();
        // TextUtils.isDigitsOnly returns true for an empty string, so the isEmpty check is needed;
        // "123" becomes id 123, while "a12" leaves the id unset.
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            tile.setId(Long.parseLong(id));
        }
        // Vod info is attached only when the record has a detail URL, carrying just that URL.
        if (!TextUtils.isEmpty(historyInfo.getDetail_url())) {
            DataVodInfo vodInfo = new DataVodInfo();
            vodInfo.setDetailUrl(historyInfo.getDetail_url());
            tile.setVodInfo(vodInfo);
        }

        DataShowInfo showInfo = new DataShowInfo();
        showInfo.setTitle(historyInfo.getTitle());
        showInfo.setFrontPic(historyInfo.getPoster_url());
        tile.setShowInfo(showInfo);
        LogUtil.d(TAG, "convertOneHistoryData, tile = ", tile);
        return tile;
    }

    @Override
    public List<TileShowBean> convertFavoriteData(List<DataMediaInfo> mediaInfos) {
        LogUtil.d(TAG, "convertFavoriteData  tileShowBeans start");
        if (mediaInfos != null && !mediaInfos.isEmpty()) {
            List<TileShowBean> tileShowBeanList = new ArrayList<>();
            for (DataMediaInfo fav : mediaInfos) {
                tileShowBeanList.add(convertOneFavorite(fav));
            }
            LogUtil.d(TAG, "convertFavoriteData  tileShowBeans is ", tileShowBeanList.size(), " ; ", tileShowBeanList);
            return tileShowBeanList;
        } else {
            LogUtil.i(TAG, "convertFavoriteData  mediaInfos is null");
        }
        // A null or empty favorite list yields null, not an empty list.
        return null;
    }

    @Override
    public List<TileShowBean> convertFavTopicData(List<FavTopicBean> beans) {
        LogUtil.d(TAG, "convertFavTopicData  tileShowBeans start");
        if (beans != null && !beans.isEmpty()) {
            List<TileShowBean> tileShowBeanList = new ArrayList<>();
            for (FavTopicBean bean : beans) {
                // A bean with media info is converted as a favorite even if it also has a topic;
                // beans with neither are skipped, so the output can be shorter than the input.
                if (bean.dataMediaInfo != null) {
                    tileShowBeanList.add(convertOneFavorite(bean.dataMediaInfo));
                } else if (bean.topic != null) {
                    tileShowBeanList.add(convertOneTopic(bean.topic));
                }
            }
            LogUtil.d(TAG, "convertFavoriteData  tileShowBeans is ", tileShowBeanList.size(), " ; ", tileShowBeanList);
            return tileShowBeanList;
        } else {
            LogUtil.i(TAG, "convertFavTopicData  beans is null");
        }
        return new ArrayList<>();
    }

    @Override
    public TileShowBean convertOneTopic(Topic topic) {
        TileShowBean tile = new TileShowBean();
        tile.setTypeCode(topic.getTypeCode());
        String programId = topic.getProgramId();
        // The id is set only when the program id is non-empty and all digits; otherwise the bean
        // keeps its default id.
        if (!TextUtils.isEmpty(programId) && TextUtils.isDigitsOnly(programId)) {
            tile.setId(Long.valueOf(programId));
        }

        DataTopicInfo topicInfo = new DataTopicInfo();
        // Only the topic's show type goes into the topic info; the full Topic is kept on the bean
        // as raw info.
        topicInfo.setType(topic.getShow_type());
        tile.setTopicInfo(topicInfo);
        tile.setTopicRawInfo(topic);
        LogUtil.d(TAG, "convertOneTopic, showBean = ", tile);
        return tile;
    }

    @Override
    public TileShowBean convertOneFavorite(DataMediaInfo favoriteInfo) {
        TileShowBean tile = new TileShowBean();
        LogUtil.d(TAG, "convertOneFavorite, favoriteInfo = ", favoriteInfo);
        String contentType = favoriteInfo.getContentType();
        tile.setTypeCode(UdUtils.getTypeCode(favoriteInfo.getProduct(), contentType, favoriteInfo.typeCode));
        // Some products use a fixed type code regardless of the content type
        switch (favoriteInfo.getProduct()) {
            case 2:
                tile.setTypeCode("8001");
                break;
            case 7:
            case 11:
                tile.setTypeCode("1008");
                break;
            case 9:
                tile.setTypeCode("19006");
                break;
            default:
                break;
        }
        // The record's own product code is passed along with the product when resolving the bean's
        // product code.
        String productCode = UdUtils.getProductCode(favoriteInfo.getProduct(), favoriteInfo.getProduct_code());
        LogUtil.d(TAG, "convertOneFavorite, productCode = ", productCode, "; product: ", favoriteInfo.getProduct());
        tile.setProductCode(productCode);
        tile.setMediaInfo(favoriteInfo);
        DataShowInfo showInfo = new DataShowInfo();
        showInfo.setTitle(favoriteInfo.getTitle());
        showInfo.setFrontPic(favoriteInfo.getPosterUrl());
        tile.setShowInfo(showInfo);
        String id = favoriteInfo.getProgramId();
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            tile.setId(Long.parseLong(id));
        }
        LogUtil.d(TAG, "convertOneFavorite, tile = ", tile);
        return tile;
    }

    @Override
    public List<TileShowBean> convertBlackListData(List<DataBlackInfo> blackInfos) {
        if (blackInfos != null && !blackInfos.isEmpty()) {
            List<TileShowBean> tileShowBeanList = new ArrayList<>();
            for (DataBlackInfo info : blackInfos) {
                tileShowBeanList.add(convertOneBlack(info));
            }
            LogUtil.d(TAG, "convertBlackListData,  tileShowBeans size :", tileShowBeanList.size(), " ; tileShowBeans: ", tileShowBeanList.toString());
            return tileShowBeanList;
        } else {
            LogUtil.i(TAG, "convertBlackListData  historyInfos is null");
        }
        // A null or empty blacklist yields null.
        return null;
    }

    @Override
    public TileShowBean convertOneBlack(DataBlackInfo blackInfo) {
        TileShowBean tile = new TileShowBean();
        String id = blackInfo.programId;
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            tile.setId(Long.parseLong(id));
        }
        // Blacklist beans start from the raw content type as the type code instead of the UdUtils
        // mapping; a passback type code can replace it.
        tile.setTypeCode(blackInfo.contentType);
        if (!TextUtils.isEmpty(blackInfo.passback)) {
            // Any exception while parsing the passback is printed, and the content-type code set
            // above is kept.
            try {
                PassBack passBackBean = JsonUtil.parse(blackInfo.passback, PassBack.class);
                if (passBackBean != null && !TextUtils.isEmpty(passBackBean.getTypeCode())) {
                    tile.setTypeCode(passBackBean.getTypeCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The product code is copied as-is, with no UdUtils mapping.
        tile.setProductCode(blackInfo.productCode);
        tile.setBlackInfo(blackInfo);
        DataShowInfo showInfo = new DataShowInfo();
        showInfo.setTitle(blackInfo.title);
        showInfo.setFrontPic(blackInfo.posterUrl);
        tile.setShowInfo(showInfo);
        LogUtil.d(TAG, "convertOneBlack, productCode = ", tile.getProductCode(), ", blackInfo:", blackInfo, ", tile:", tile);
        return tile;
    }

    @Override
    public List<TileShowBean> convertCacheListData(List<DataCacheInfo> cacheInfos) {
        if (cacheInfos != null && !cacheInfos.isEmpty()) {
            List<TileShowBean> tileShowBeanList = new ArrayList<>();
            for (DataCacheInfo info : cacheInfos) {
                tileShowBeanList.add(convertOneCache(info));
            }
            LogUtil.d(TAG, "convertCacheListData,  tileShowBeans size :", tileShowBeanList.size(), " ; tileShowBeans: ", tileShowBeanList.toString());
            return tileShowBeanList;
        } else {
            LogUtil.i(TAG, "convertCacheListData, list is null");
        }
        // A null or empty cache list yields null.
        return null;
    }

    @Override
    public TileShowBean convertOneCache(DataCacheInfo cacheInfo) {
        TileShowBean tile = new TileShowBean();
        String id = cacheInfo.programId;
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            tile.setId(Long.parseLong(id));
        }
        // Cache beans use the raw content type and product code with no passback check.
        tile.setTypeCode(cacheInfo.contentType);
        tile.setProductCode(cacheInfo.productCode);
        tile.setCacheInfo(cacheInfo);
        DataShowInfo showInfo = new DataShowInfo();
        showInfo.setTitle(cacheInfo.title);
        showInfo.setFrontPic(cacheInfo.posterUrl);
        // Only cache beans also carry a vertical poster, stored as the show info's post picture.
        showInfo.setPostPic(cacheInfo.verticalPosterUrl);
        tile.setShowInfo(showInfo);
        LogUtil.d(TAG, "convertOneCache, productCode = ", tile.getProductCode(), ", cacheInfo:", cacheInfo, ", tile:", tile);
        return tile;
    }
}
