/*
 * Response model for related recommendations: a result code, an optional RecommendationInfo
 * holding two DataTile arrays and a totalSize, a jump parameter, a meta string and a list of
 * DataColumns. The generated mappers read and write these public fields directly.
 */
package com.ju.sysonline.recommend.entity;

import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

public class RelatedRecommendEntity implements Serializable{

    public int resultCode;
    public RecommendationInfo recommendationInfo;
    public String categoryJumpParam;
    public String meta;
    public List<DataColumns> columns;

    /**
     * Prints resultCode, recommendationInfo through its own toString, and categoryJumpParam. meta
     * and columns are not included.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("RelatedRecommendEntity{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", recommendationInfo=").append(recommendationInfo);
        sb.append(", categoryJumpParam=").append(categoryJumpParam);
        sb.append('}');
        return sb.toString();
    }

    public static class RecommendationInfo implements Serializable {

        public String id;
        public String backGroundImg;
        public int totalSize;
        public DataTile[] tiles;
        public DataTile[] musicTiles;

        /**
         * Prints only id, backGroundImg and totalSize. The tiles and musicTiles arrays are not
         * included.
         */
        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("RecommendationInfo{");
            sb.append(", id=").append(id);
            sb.append(", backGroundImg=").append(backGroundImg);
            sb.append(", totalSize=").append(totalSize);
            sb.append('}');
            return sb.toString();
        }
    }
}
