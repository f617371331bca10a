package com.ju.component.search.recommend;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.component.search.base.BaseResultItemViewHolder;
import com.ju.component.search.base.ICallback;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.List;

/**
 * 搜索推荐接口，用于外部版本扩展
 */
public interface ISearchRecommendApi {

    /**
     * 创建搜索推荐条目的ViewHolder
     * @param context ctx
     * @param parent arg
     * @param viewType arg
     * @return viewHolder
     */
    BaseResultItemViewHolder createRecommendItemViewHolder(Context context, ViewGroup parent, int viewType);

    /**
     * requestRecommend below may deliver null or an empty list. The recommend view treats both as
     * having no data and posts its updates to the UI thread.
     */
    int getSpanCount();

    /**
     * 请求搜索推荐数据
     *
     * @param appType 应用类型
     */
    void requestRecommend(int appType, String keyWord, String sequence, ICallback<List<DataTile>> callback);
}
