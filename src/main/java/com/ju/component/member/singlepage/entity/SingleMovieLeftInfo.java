/*
 * Carries the codes, title and resource type that SingleMovieDataSource.getDataInfo builds for a
 * tab index. The activity hands this to the content fragment. toString lists every field, with
 * strings in single quotes, for logging.
 */
package com.ju.component.member.singlepage.entity;

import java.io.Serializable;

/**
 * 单点电影的中央数据
 */

public class SingleMovieLeftInfo implements Serializable {

    public String sceneCode;
    public String pageCode;//模版码
    public String recommendSceneCode;
    public int resourceType;
    public String title;
    public String productCode;
    public String subTypeCode;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SingleMovieLeftInfo{");
        sb.append("sceneCode='").append(sceneCode).append('\'');
        sb.append(", pageCode='").append(pageCode).append('\'');
        sb.append(", recommendSceneCode='").append(recommendSceneCode).append('\'');
        sb.append(", resourceType=").append(resourceType);
        sb.append(", title='").append(title).append('\'');
        sb.append(", productCode='").append(productCode).append('\'');
        sb.append(", subTypeCode='").append(subTypeCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
