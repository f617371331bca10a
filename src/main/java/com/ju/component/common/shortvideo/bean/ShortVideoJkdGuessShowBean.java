/*
 * Holds a short-video guess response: the raw ShortVideoJkdGuessPlayInfo as coreData and its
 * derived ParseBean as parsedData, both inherited from ResponseBase. The accessors read and write
 * straight through those two objects, and ParseBean.parse turns the raw tiles into TileShowBean
 * columns.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.showbean.IParser;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.middleware.data.showbean.TileShowBean;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoJkdGuessShowBean extends ResponseBase<ShortVideoJkdGuessPlayInfo, ShortVideoJkdGuessShowBean.ParseBean> implements ICache {


    public ShortVideoJkdGuessShowBean(){}

    public ShortVideoJkdGuessShowBean(ShortVideoJkdGuessPlayInfo shortVideoJkdGuessPlayInfo){
        super(shortVideoJkdGuessPlayInfo);
    }


    /**
     * coreData and parsedData are dereferenced without checks, so each accessor throws
     * NullPointerException if its object is unset.
     */
    public int getVideoTotal() {
        return coreData.videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        coreData.videoTotal = videoTotal;
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes show up in parsedData.
     */
    public List<TileShowBean> getVideos() {
        return parsedData.columns;
    }

    public void setVideos(List<TileShowBean> videos) {
        parsedData.columns = videos;
    }

    @Override
    public int getResultCode() {
        return coreData.resultCode;
    }

    @Override
    public void setResultCode(int resultCode) {
        coreData.resultCode = resultCode;
    }

    @Override
    public void updateOtherInfo() {

    }

    @JsonObject
    public static class ParseBean implements IParser<ShortVideoJkdGuessPlayInfo> {
        @JsonField(name = "columns")
        List<TileShowBean> columns;

        @Override
        public void parse(ShortVideoJkdGuessPlayInfo coreData) {
            // On null or empty input the method returns early and keeps whatever columns held
            // before.
            if(coreData == null
                    || coreData.tiles == null
                    || coreData.tiles.size() <= 0 ){
                return;
            }

            int length = coreData.tiles.size();

            // Builds a fresh list on each call, one TileShowBean per tile in order; three tiles
            // give three columns.
            columns = new ArrayList<>();
            for(int i=0;i<length;i++){
                columns.add(new TileShowBean(coreData.tiles.get(i)));
            }

        }
    }

}
