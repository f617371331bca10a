/*
 * CommonHolder variant with a fixed item size and no visible title: initParams ignores isLabel and
 * the size type, and refreshTitle hides whatever title the parent has just placed on the card.
 */
package com.ju.component.common.labelpage.holder;

import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.imp.R;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;

/**
 * 推荐holder，不显示标题
 */
public class RecommendHolder extends CommonHolder {

    public RecommendHolder(View itemView, int viewType, boolean isLabel, int sizeType) {
        super(itemView, viewType, isLabel, sizeType);
        // Hidden at construction so the title never shows, even before the first refreshTitle
        // call.
        mTitle.setVisibility(View.GONE);
    }

    @Override
    public void refreshTitle(String title, String cardViewType, ItemBean bean) {
        super.refreshTitle(title, cardViewType, bean);
        // CommonHolder may have just shown the title on the card, so it is hidden here again and
        // the card background is reset.
        if (null != bean && mCardView instanceof FocusTitleRelativeLayout) {
            ((FocusTitleRelativeLayout) mCardView).showNewTitle(false, "");
            ((FocusTitleRelativeLayout) mCardView).setBgViewDefBg();
            mTitle.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initParams() {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Runs from the base constructor in place of the base sizing, before crateCardView, so the
        // factory builds the card at these dimens.
        params.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_474);
        mCardHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_160);

        mCardWidth = params.width;
    }
}
