/*
 * Wraps the short-video list response as a ResponseBase, with the raw ShortVideoPlayInfo in
 * coreData and a ParseBean of TileShowBean entries in parsedData. Each getter and setter reads or
 * writes one field of those objects in place, with no copy or check, and ParseBean.parse builds
 * the tile list from the raw videos list. The JSON mappers in this package read and write
 * ParseBean's columns field, which is the list that getVideos returns.
 */
package com.ju.vod.main.detail.entity.middle;

import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.showbean.IParser;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.vod.main.detail.entity.connect.ShortVideoPlayInfo;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoShowBean extends ResponseBase<ShortVideoPlayInfo,ShortVideoShowBean.ParseBean>
        implements ICache {

    public ShortVideoShowBean() {
    }

    /**
     * Passes the raw response up so ResponseBase holds it as coreData.
     */
    public ShortVideoShowBean(ShortVideoPlayInfo coreData) {
        super(coreData);
    }

    /**
     * Every accessor from here on forwards straight to coreData, so a change made through a setter
     * is seen by anything else holding the same ShortVideoPlayInfo.
     */
    public long getId() {
        return coreData.id;
    }

    public void setId(long id) {
        this.coreData.id = id;
    }

    public String getTitle() {
        return coreData.title;
    }

    public void setTitle(String title) {
        this.coreData.title = title;
    }

    public String getBackground() {
        return coreData.background;
    }

    public void setBackground(String background) {
        this.coreData.background = background;
    }

    public int getType() {
        return coreData.type;
    }

    public void setType(int type) {
        this.coreData.type = type;
    }

    public int getRows() {
        return coreData.rows;
    }

    public void setRows(int rows) {
        this.coreData.rows = rows;
    }

    public int getVideoTotal() {
        return coreData.videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.coreData.videoTotal = videoTotal;
    }

    public int getTotalCount() {
        return coreData.totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.coreData.totalCount = totalCount;
    }

    public int getIsAI() {
        return coreData.isAI;
    }

    public void setIsAI(int ai) {
        this.coreData.isAI = ai;
    }

    public int getRecType() {
        return coreData.recType;
    }

    public void setRecType(int recType) {
        this.coreData.recType = recType;
    }

    public int getPage() {
        return coreData.page;
    }

    public void setPage(int page) {
        this.coreData.page = page;
    }

    /**
     * The videos come from parsedData, not coreData: the TileShowBean list built by
     * ParseBean.parse or read from the JSON columns key.
     */
    public List<TileShowBean> getVideos() {
        return parsedData.columns;
    }

    /**
     * Stores the given list reference on parsedData as is, without copying it.
     */
    public void setVideos(List<TileShowBean> columns) {
        this.parsedData.columns = columns;
    }

    public long getHeaderVipId() {
        return coreData.headerVipId;
    }

    public void setHeaderVipId(long headerVipId) {
        this.coreData.headerVipId = headerVipId;
    }

    public String getHeaderVipTitle() {
        return coreData.headerVipTitle;
    }

    public void setHeaderVipTitle(String headerVipTitle) {
        this.coreData.headerVipTitle = headerVipTitle;
    }

    public String getDynamicTitle() {
        return coreData.dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.coreData.dynamicTitle = dynamicTitle;
    }

    public String getDynamicPic() {
        return coreData.dynamicPic;
    }

    public void setDynamicPic(String dynamicPic) {
        this.coreData.dynamicPic = dynamicPic;
    }

    /**
     * Returns the same ErrorInfo object that the raw response holds.
     */
    public ErrorInfo getError() {
        return coreData.error;
    }

    public void setError(ErrorInfo error) {
        this.coreData.error = error;
    }

    public String getAdCode() {
        return coreData.adCode;
    }

    public void setAdCode(String adCode) {
        this.coreData.adCode = adCode;
    }

    public int getShowDetail() {
        return coreData.showDetail;
    }

    public void setShowDetail(int showDetail) {
        this.coreData.showDetail = showDetail;
    }



    /**
     * Nothing extra is derived after loading, so this hook does nothing.
     */
    @Override
    public void updateOtherInfo() {

    }

    public static class ParseBean implements IParser<ShortVideoPlayInfo>{
        /**
         * Package-private so the JSON mapper in this package can read and set it.
         */
        List<TileShowBean> columns;

        @Override
        public void parse(ShortVideoPlayInfo info) {
            if (info != null){
                // Null info or an empty videos list leaves columns unchanged, which is null on a
                // fresh ParseBean.
                if (info.videos != null && info.videos.size() > 0){
                    int size = info.videos.size();
                    columns = new ArrayList<>();
                    for (int i = 0 ; i < size; i++){
                        // Wraps each raw video in a TileShowBean in order, so five videos give
                        // five tiles at the same indexes.
                        columns.add(new TileShowBean(info.videos.get(i)));
                    }
                }
            }
        }
    }
}
