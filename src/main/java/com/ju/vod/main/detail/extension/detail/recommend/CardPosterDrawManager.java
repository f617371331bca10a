package com.ju.vod.main.detail.extension.detail.recommend;

import com.ju.frame.mvp.adapter.BaseRecyclerAdapter;
import com.ju.middleware.app.env.template.ItemBean;

/**
 * Use to update product poster
 */
public interface CardPosterDrawManager {

    /**
     * Update product poster of the bound view holder.
     */
    void onBindRecommendViewHolder(BaseRecyclerAdapter.ViewHolder<ItemBean> viewHolder, int layoutPosition, ItemBean item);
}
