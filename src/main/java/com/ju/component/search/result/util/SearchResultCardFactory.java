/*
 * Builds the card view for one search result. A HighQualityCardView is used for quality-1 triple
 * cards that carry high-quality UI data; otherwise CardViewFactory creates a view for the ItemBean
 * template type. The view is then given its poster size and has clipping turned off.
 */
package com.ju.component.search.result.util;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.component.search.frameworkimp.view.HighQualityCardView;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;

public class SearchResultCardFactory {

    public static ICardView createCardView(Context context, ResultItem resultItem, int posterWidth, int posterHeight) {
        ItemBean itemBean;
        ICardView cardView = null;
        try {
            itemBean = resultItem.itemBean;
            TileShowBean tileShowBean = itemBean.getTag();
            // All three must hold: the tag's dataQuality is 1, highQualityCardUiData is set, and
            // the item type is one of the TRIPLE_CARD variants.
            if(tileShowBean != null && tileShowBean.getShowInfo().dataQuality == 1 && resultItem.highQualityCardUiData != null
                    && isQualityCard(resultItem)){
                cardView = new HighQualityCardView(context);
            }else{
                cardView = CardViewFactory.createCardView(context, itemBean.type, posterWidth, posterHeight);
            }
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
        if (cardView instanceof FocusTitleRelativeLayout) {
            ((FocusTitleRelativeLayout) cardView).setPosterSize(posterWidth, posterHeight);
        }
        if(cardView instanceof ViewGroup) {
            ViewGroup mCplRoot = (ViewGroup) cardView;
            // Turning off clipping lets child views draw beyond the card's bounds and padding.
            mCplRoot.setClipChildren(false);
            mCplRoot.setClipToPadding(false);
        }
        return cardView;
    }

    static boolean isQualityCard(ResultItem resultItem) {
        return BaseResultItem.ItemType.TRIPLE_CARD == resultItem.itemType ||
                BaseResultItem.ItemType.TRIPLE_CARD1 == resultItem.itemType ||
                BaseResultItem.ItemType.TRIPLE_CARD2 == resultItem.itemType;
    }


}
