package com.ju.component.search.result;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ju.component.search.base.BaseResultItemViewHolder;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.ResultReqParam;
import com.ju.component.search.result.entity.ResultResp;

/**
 * for business modules callback
 */
public interface ISearchResultApi {
    /**
     * business modules can use this to create their own item ViewHolder
     *
     * @param context
     * @param parent
     * @param itemType
     * @return BaseResultItemViewHolder
     */
    public BaseResultItemViewHolder createResultItemViewHolder(@NonNull Context context,
                                                               ViewGroup parent, @NonNull BaseResultItem.ItemType itemType);

    /**
     * @param itemType
     * @return the count span setting for item of itemType when display as GridLayoutView
     */
    public int getSpanCount(@NonNull BaseResultItem.ItemType itemType);

    /**
     * @param objType
     * @return the card limit loaded from server,  if objection is a  resourceType
     */
    public int getInitialCardLimit(SearchObjectType objType);

    /**
     * @param objType
     * @return the more loaded card limit from server,  if objection is a  resourceType
     */
    public int getLoadMoreCardLimit(SearchObjectType objType);

    /**
     * call sync request for entrance of os search card data
     *
     * @param context
     * @param reqParam
     * @return ResultResp
     */
    public ResultResp requestFirstSearchData(@NonNull Context context, @NonNull ResultReqParam reqParam);

    /**
     * call sync request for more cards data
     *
     * @param context
     * @param reqParam
     * @return ResultResp
     */
    public ResultResp requestMoreCardsData(@NonNull Context context, @NonNull ResultReqParam reqParam);


    /**
     * call sync request for entire tab of os card
     *
     * @param context
     * @param reqParam
     */
    public ResultResp requestEntireTabNextPageData(@NonNull Context context, @NonNull ResultReqParam reqParam);

    /**
     * call sync request for tab of os card
     *
     * @param context
     * @param reqParam
     */
    public ResultResp requestTabData(@NonNull Context context, @NonNull ResultReqParam reqParam);

    /**
     * call sync request for tab of os card
     *
     * @param context
     * @param reqParam
     */
    public ResultResp requestTabNextPageData(@NonNull Context context, @NonNull ResultReqParam reqParam);

}
