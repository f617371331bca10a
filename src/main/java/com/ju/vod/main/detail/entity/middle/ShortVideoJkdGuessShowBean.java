/*
 * Holds the short-video guess response as a ResponseBase, keeping the raw
 * ShortVideoJkdGuessPlayInfo in coreData and a ParseBean of display tiles in parsedData. The
 * accessors read and write those two objects in place, and ParseBean.parse builds the tile list
 * from the raw tiles.
 */
package com.ju.vod.main.detail.entity.middle;

import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.showbean.IParser;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.vod.main.detail.focus.business.detail.entity.ShortVideoJkdGuessPlayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 短视频传送带猜，数据层
 */
public class ShortVideoJkdGuessShowBean extends ResponseBase<ShortVideoJkdGuessPlayInfo,ShortVideoJkdGuessShowBean.ParseBean>
        implements ICache {

    public ShortVideoJkdGuessShowBean() {
    }

    /**
     * Hands the raw response to the ResponseBase constructor, which holds it as coreData.
     */
    public ShortVideoJkdGuessShowBean(ShortVideoJkdGuessPlayInfo coreData) {
        super(coreData);
    }

    public int getVideoTotal() {
        return coreData.videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.coreData.videoTotal = videoTotal;
    }

    public List<TileShowBean> getVideos() {
        return parsedData.columns;
    }

    public void setVideos(List<TileShowBean> columns) {
        this.parsedData.columns = columns;
    }

    @Override
    public int getResultCode() {
        // The result code is read from the raw response rather than stored on this bean.
        return coreData.resultCode;
    }

    @Override
    public void setResultCode(int statusCode) {
        this.coreData.resultCode = statusCode;
    }


    /**
     * There are no extra fields to derive, so this hook is left empty.
     */
    @Override
    public void updateOtherInfo() {

    }

    public static class ParseBean implements IParser<ShortVideoJkdGuessPlayInfo>{

        /**
         * Package-private so the JSON mapper in this package can set it directly.
         */
        List<TileShowBean> columns;

        @Override
        public void parse(ShortVideoJkdGuessPlayInfo info) {
            if (info != null){
                // Null info or an empty tiles list leaves columns as it was, which is null on a
                // fresh ParseBean, rather than an empty list.
                if (info.tiles != null && info.tiles.size() > 0){
                    int size = info.tiles.size();
                    columns = new ArrayList<>();
                    for (int i = 0 ; i < size; i++){
                        // Makes one TileShowBean per raw tile, in the same order.
                        columns.add(new TileShowBean(info.tiles.get(i)));
                    }
                }
            }
        }
    }
}
