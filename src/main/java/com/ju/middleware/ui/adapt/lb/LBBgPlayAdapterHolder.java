/*
 * Binds one LBBgPlayItemData to its row. The row view updates its cover and tags, then the card
 * gets voice tags and fresh content.
 */
package com.ju.middleware.ui.adapt.lb;

import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.videoview.common.HIAdapter;

public class LBBgPlayAdapterHolder extends HIAdapter.HIHolder<LBBgPlayItemData, LBBgPlayItemView> {
    public LBBgPlayAdapterHolder(LBBgPlayItemView itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(LBBgPlayItemData data, LBBgPlayItemView itemView) {
        // Cover state and data tags are refreshed before the card, even for rows without a card.
        itemView.updataView(data);

        if (itemView.getCardView() != null) {
            IShowInfo pShowInfo = data.getShowInfo();
            AdEntity adEntity = data.getAdEntity();
            if (pShowInfo != null) {
                VoiceUtils.setVoiceTag(itemView, pShowInfo.getTitle(), pShowInfo.getVoiceTitle());
            }
            // Resources from the previously bound item are released before the new show info and
            // ad entity are applied.
            itemView.getCardView().releaseRes();
            itemView.getCardView().updateView(pShowInfo, adEntity, null);
        }

    }

    /**
     * Rebinding only refreshes the cover and tags; card content stays as last bound.
     */
    @Override
    public void rebind() {
        ((LBBgPlayItemView) itemView).updataView(data);
    }

    public void releaseRes() {
        ICardView cardView = ((LBBgPlayItemView) itemView).getCardView();
        if (cardView != null) {
            cardView.releaseRes();
        }
    }
}
