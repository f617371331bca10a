/*
 * Adds to the BaseRespnose fields a list of error entries, one recommendation block, display
 * columns and two plain strings, all public and filled by its JSON mapper. The nested
 * KidsRecommendationInfo carries tiles, an id, a background image and a count.
 */
package com.ju.component.member.entity;

import com.ju.middleware.recommend.bean.ErrorList;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:  kids推荐返回接口数据bean
 */
public class KidsRecommendResultBean extends BaseRespnose {
    /**
     * Each of these stays null when its key is absent; the mapper also sets the lists to null when
     * the value is not an array.
     */
    public List<ErrorList> error;
    public KidsRecommendationInfo recommendationInfo;
    public List<DataColumns> columns;
    public String meta;
    public String sceneCode;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("BrainRecommendResultBean{");
        sb.append("error=").append(error);
        sb.append(", recommendationInfo=").append(recommendationInfo);
        sb.append(", columns=").append(columns);
        sb.append(", meta='").append(meta).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static class KidsRecommendationInfo  implements Serializable{
        public List<DataTile> tiles;
        public String id;
        public String backGroundImg;
        /**
         * Stays 0 when the JSON has no totalSize, and is always written back out.
         */
        public int totalSize;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("KidsRecommendationInfo{");
            sb.append("tiles=").append(tiles);
            sb.append(", id='").append(id).append('\'');
            sb.append(", backGroundImg='").append(backGroundImg).append('\'');
            sb.append(", totalSize=").append(totalSize);
            sb.append('}');
            return sb.toString();
        }
    }
}
