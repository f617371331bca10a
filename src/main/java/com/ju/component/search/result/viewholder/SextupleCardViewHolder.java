/*
 * Six-per-row variant of QuadCardViewHolder. It keeps the parent's binding but uses a dimen_248 by
 * dimen_432 card, a dimen_480 row height, and a title that adds a subtitle from the tile's show
 * info.
 */
package com.ju.component.search.result.viewholder;

import android.view.View;

import com.ju.component.search.imp.R;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;

public class SextupleCardViewHolder extends QuadCardViewHolder {
    public SextupleCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getCardWidth() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_248);
    }

    @Override
    public int getCardHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_432);
    }

    @Override
    public void bind(int position, ResultItem resultItem) {
        //复用四宫格的绑定逻辑
        super.bind(position, resultItem);
        // Assigned after super.bind, so this holder's item is the one just bound whatever the
        // parent stores.
        mResultItem = resultItem;
    }

    @Override
    protected void showTitle(ResultItem resultItem, ItemBean itemBean) {
        TileShowBean tileShowBean = itemBean.getTag();
        // The subtitle falls back to "" when the tag or its show info is missing. The title is
        // read from itemBean's own show info, which must be non-null.
        String subTitle = (tileShowBean != null && tileShowBean.getShowInfo() != null) ? tileShowBean.getShowInfo().getSubTitle() : "";
        mCard.showNewTitleWithSubTitle(itemBean.getShowInfo().getTitle(), subTitle, resultItem.mediaSubTitleFocusVisible, null);
    }

    @Override
    public int getItemHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_480);
    }
}
