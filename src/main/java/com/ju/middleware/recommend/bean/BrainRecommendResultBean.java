/*
 * Holds a smart recommendation response: scene code, meta text, error list, recommendation info
 * and columns, plus the fields of BaseRespnose.
 */
package com.ju.middleware.recommend.bean;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.List;

/**
 * 类说明: 大脑--智能推荐返回的结果bean
 */
public class BrainRecommendResultBean extends BaseRespnose implements Serializable {

    public String sceneCode;

    public String meta;

    public List<ErrorList> error;

    public RecommendationInfo recommendationInfo;

    public List<DataColumns> columns;

    /**
     * Leaves out sceneCode and the inherited fields.
     */
    @Override
    public String toString() {
        return "BrainRecommendResultBean{" +
                "error=" + error +
                ", recommendationInfo=" + recommendationInfo +
                ", columns=" + columns +
                ", meta='" + meta + '\'' +
                '}';
    }
}
