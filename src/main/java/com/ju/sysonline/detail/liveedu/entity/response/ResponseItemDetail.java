/*
 * JSON model for an item detail response built on BaseRespnose, holding an ErrorInfo, a
 * RecommendationInfo and a DataTile. RecommendationInfo and ItemActor are nested static classes,
 * each read and written by its own LoganSquare mapper.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class ResponseItemDetail extends BaseRespnose{

    @JsonField
    public ErrorInfo error;
    @JsonField
    public RecommendationInfo recommendationInfo;
    @JsonField
    public DataTile tileDetail;

    /**
     * The output lists only tileDetail and error. recommendationInfo and the base-class fields do
     * not appear.
     */
    @Override
    public String toString() {
        return "ResponseItemDetail{" +
                "tileDetail=" + tileDetail +
                ", error=" + error +
                '}';
    }

    @JsonObject
    public static class RecommendationInfo implements Serializable {
        @JsonField
        public List<ItemActor> tiles;  // 和相关演员的链接明星
    }

    @JsonObject
    public static class ItemActor implements Serializable {
        @JsonField
        public String actorId;
        @JsonField
        public String actorName;
        @JsonField
        public String profile;
        @JsonField
        public String roleName;

    }
}
