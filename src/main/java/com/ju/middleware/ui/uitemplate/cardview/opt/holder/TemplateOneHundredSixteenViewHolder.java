/*
 * Extends the history/collect holder with one extra card shown next to the inherited carousel. The
 * carousel is bound to the item at getCarouselViewIndex(), and the extra card to the item at index
 * 5. getCards returns the base class cards followed by the extra card, built once and cached.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.view.View;

import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;

import java.util.List;

public class TemplateOneHundredSixteenViewHolder extends BaseHistoryCollectViewHolder{
    private CompositeCardView mCardView;
    /**
     * The extra card needs at least six items, because it reads index 5 of the item list.
     */
    private static final int OTHTER_CARD_VIEW_INDEX = 5;
    private CompositeCardView[] allCardViews;
    public TemplateOneHundredSixteenViewHolder(View convertView, boolean changeCoverPoster,boolean carouselScale) {
        super(convertView);
        mOptBaseTemplate = (OptBaseTemplate) convertView;
        mCarouselView = convertView.findViewById(R.id.template_carousel_view);
        mTitleView = convertView.findViewById(R.id.template_one_title);
        mCardView = convertView.findViewById(R.id.template_card_view);
        // Carousel scaling is turned on only when both constructor flags are true.
        if (changeCoverPoster && carouselScale) {
            mCarouselView.setNeedScale(true);
        }
        // The carousel and the extra card are registered with the same value and share the
        // template key listener.
        mOptBaseTemplate.setKeyDispatch(mCarouselView, 6);
        mOptBaseTemplate.setKeyDispatch(mCardView , 6);
        mCarouselView.setOnKeyListener(mOptBaseTemplate.getKeyListener());
        mCardView.setOnKeyListener(mOptBaseTemplate.getKeyListener());
        OptFocusChangeListener optFocusChangeListener = new OptFocusChangeListener(mCardView);
        mCardView.setOnFocusChangeListener(optFocusChangeListener);

    }

    @Override
    public void preload() {
        // The base preload runs first, then the title loads.
        super.preload();
        loadTitle();
    }
    
    @Override
    public void load() {
        // The base load runs before this class checks for data, so inherited binding still happens
        // when there is nothing for the extra card.
        super.load();
        if (mTemplateData == null) {
            return;
        }
        if (mTemplateData.getItemBeanList() == null) {
            return;
        }

        List<ItemBean> itemBeanList = mTemplateData.getItemBeanList();
        // The carousel is bound only when its index exists in the list.
        if(itemBeanList.size() > getCarouselViewIndex()){
            loadCarouselView(mTemplateData.getItemBeanList().get(getCarouselViewIndex()));
        }

        // Example: five items (indexes 0 to 4) leave the card unbound, while six items bind index
        // 5.
        if(itemBeanList.size() <= OTHTER_CARD_VIEW_INDEX){
            return;
        }

        ItemBean itemBean = itemBeanList.get(OTHTER_CARD_VIEW_INDEX);
        if(itemBean == null){
            return;
        }

        // A null item or a null show info leaves the card unbound, with no voice tag and no click
        // listener.
        IShowInfo showInfo = itemBean.getShowInfo();
        if(showInfo == null){
            return;
        }

        setVoiceTag(mCardView, showInfo.getVoiceTitle());
        loadCardInfo(mCardView, itemBean, null, null);
        mCardView.setOnClickListener(mOptBaseTemplate.getClickListener());
        initFocusViewTag(mCardView, itemBean);

    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        mCardView.releaseRes();
    }

    @Override
    public CompositeCardView[] getCards() {

        // Built on the first call and cached, so later calls return the same array even if the
        // base class would now return other cards.
        if(allCardViews != null){
            return allCardViews;
        }

        CompositeCardView[] cards = super.getCards();
        final int cardsLength = cards == null ? 0 : cards.length;

        // One extra slot is added for the card, and a null base result counts as empty. Example:
        // three base cards give a length of 4, with the card at index 3.
        allCardViews = new CompositeCardView[cardsLength + 1];
        if(cardsLength > 0){
            for(int i = 0; i < cardsLength; i++){
                allCardViews[i] = cards[i];
            }
        }

        allCardViews[cardsLength] = mCardView;
        return allCardViews;
    }
}
