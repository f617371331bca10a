/*
 * Show-side wrapper for RecommendationInfo, where ResponseBase keeps the raw info as coreData and
 * a ParseBean as parsedData. ParseBean converts each raw DataTile into a TileShowBean. The id,
 * background image and total size accessors read and write the raw info directly, while the tile
 * accessors use the converted array.
 */
package com.ju.middleware.recommend.bean;

import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.showbean.IParser;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.middleware.data.showbean.TileShowBean;

public class RecommendationShowBean extends ResponseBase<RecommendationInfo,RecommendationShowBean.ParseBean> implements ICache{
    public static class ParseBean implements IParser<RecommendationInfo> {
        TileShowBean[] tiles;

        @Override
        public void parse(RecommendationInfo recommendationInfo ) {
            // With null info or no tiles the field stays null, so a zero-length source array never
            // yields an empty array.
            if (null != recommendationInfo && recommendationInfo.tiles != null && recommendationInfo.tiles.length > 0) {
                tiles = new TileShowBean[recommendationInfo.tiles.length];
                for (int i = 0; i < recommendationInfo.tiles.length; i++) {
                    // Index i of the raw tiles maps to index i here, so the tile order is kept.
                    tiles[i] = new TileShowBean(recommendationInfo.tiles[i]);
                }
            }
        }
    }

    public RecommendationShowBean(){}

    public RecommendationShowBean(RecommendationInfo recommendationInfo) {
        super(recommendationInfo);
    }

    /**
     * Nothing is refreshed here, unlike RecommendResultShowBean, which updates each of its
     * columns.
     */
    @Override
    public void updateOtherInfo() {
    }

    public String getId(){
        return coreData.id;
    }
    public void setId(String id){
        coreData.id = id;
    }

    public String getBackGroundImg(){
        return coreData.backGroundImg;
    }
    public void setBackGroundImg(String backGroundImg) {
        coreData.backGroundImg = backGroundImg;
    }

    public int getTotalSize(){
        return coreData.totalSize;
    }
    public void setTotalSize(int totalSize){
        coreData.totalSize = totalSize;
    }

    /**
     * Returns the array held by parsedData itself, so changes to its elements show up in this
     * bean.
     */
    public TileShowBean[] getTiles(){
        return parsedData.tiles;
    }
    public void setTiles(TileShowBean[] tiles){
        parsedData.tiles = tiles;
    }

}
