/*
 * Default label page holder that asks CardViewFactory for a card matching the view type, at the
 * size the base class computed. When the card is a FocusTitleRelativeLayout, refreshTitle moves
 * the title onto the card and hides the holder's own title view. For view type 6023 the card shows
 * no title at all, and the music show info is set to two title lines.
 */
package com.ju.component.common.labelpage.holder;

import android.view.View;
import android.view.ViewGroup;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.uitemplate.bean.MusicViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;

/**
 * 正常展示的holder
 */
public class CommonHolder extends AbsFilterHolder {

    public CommonHolder(View itemView, int viewType, boolean isLabel, int sizeType) {
        super(itemView, viewType, isLabel, sizeType);
    }


    @Override
    void crateCardView(int viewType) {
        try {
            mCardView = CardViewFactory.createCardView(itemView.getContext(), viewType, mCardWidth, mCardHeight);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }

        // The poster is set to the same size as the card, so the image fills the card's full width
        // and height.
        if (mCardView instanceof FocusTitleRelativeLayout) {
            ((FocusTitleRelativeLayout) mCardView).setPosterSize(mCardWidth, mCardHeight);
        }
        // With clipping turned off, child views may draw beyond the card's bounds.
        if (mCardView instanceof ViewGroup) {
            ((ViewGroup) mCardView).setClipChildren(false);
            ((ViewGroup) mCardView).setClipToPadding(false);
        }

        if (mCardView instanceof View) {
            ((View)mCardView).setOnHoverListener(null);
        }
    }

    @Override
    public void refreshTitle(String title, String cardViewType, ItemBean bean) {
        super.refreshTitle(title, cardViewType, bean);
        // When bean is null or the card is another type, only the base title update takes place.
        if (null != bean && mCardView instanceof FocusTitleRelativeLayout) {

            if(mViewType == 6023){
                Object object = bean.getShowInfo();
                if(null != object){
                    // For view type 6023 the show info must be a MusicViewInfo, otherwise this
                    // cast throws.
                    MusicViewInfo info = (MusicViewInfo)object;
                    info.setTitleLines(2);
                }
                ((FocusTitleRelativeLayout) mCardView).showNewTitle(false, "");
            }else{
                // 刷新ui标题
                ((FocusTitleRelativeLayout) mCardView).showNewTitle(true, title);
            }

            ((FocusTitleRelativeLayout) mCardView).setBgViewDefBg();
            // The card now shows the title, or hides it on purpose, so the separate title view is
            // hidden.
            mTitle.setVisibility(View.GONE);
        }
    }
}
