/*
 * Binds a template that has a carousel plus two CompositeCardViews. Item 0 of the template data
 * feeds the carousel, and items 1 and 2 feed the cards. The carousel view, card count and template
 * reference are stored in fields of BaseCarouselViewHolder and set here in the constructor.
 * Release runs the base class cleanup first and then releases each card.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.text.TextUtils;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.special.CarouselView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateFortySix;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.view.focus.AutoFocusHelper;

public class TemplateFortySixViewHolder extends BaseCarouselViewHolder {
    /**
     * Ids of the two side cards; the carousel's id is looked up separately.
     */
    private int[] mCardsIds;
    private CompositeCardView[] mCards;
    private DynamicTFTextView mTitleView;

    public TemplateFortySixViewHolder(View view, boolean needScale, boolean carouseViewLandscapePortraitMode) {
        super(view);
        mCardsIds = new int[]{
                R.id.template_forty_six_second_view,
                R.id.template_forty_six_third_view,
        };
        // Set before the array is sized, because the array is created from this count.
        mMaxCardCount = 2;
        mCards = new CompositeCardView[mMaxCardCount];

        // The holder must be built on an OptTemplateFortySix view, otherwise the cast throws.
        mOptBaseTemplate = (OptTemplateFortySix) view;
        mTitleView = (DynamicTFTextView) view.findViewById(R.id.template_title);
        mCarouselView = (CarouselView) view.findViewById(R.id.template_forty_six_first_view);
        // The carousel scales only when both constructor flags are true.
        if (needScale && carouseViewLandscapePortraitMode) {
            mCarouselView.setNeedScale(true);
        }

        for (int i = 0; i < mMaxCardCount; i++) {
            mCards[i] = (CompositeCardView) view.findViewById(mCardsIds[i]);
            mCards[i].setFocusable(true);
            // Passes 2, the number of side cards, to the template's key dispatch.
            mOptBaseTemplate.setKeyDispatch(mCards[i], mMaxCardCount);
            mCards[i].setOnKeyListener(mOptBaseTemplate.getKeyListener());
            // 1-based position tag, so the first card carries 1 and the second carries 2.
            mCards[i].setTag(mOptBaseTemplate.getTemolateChildPositonTag(), i + 1);
            // With two cards this holds for both, so each card gets the carousel-left-card tag,
            // with a new Object as its value.
            if (i < 3) {
                mCards[i].setTag(IdHelp.getCarouselLeftCardTag(), new Object());
            }
            mCards[i].setOnFocusChangeListener(new OptFocusChangeListener(mCards[i]));
            RowColumnGrid.markGridItem(mCards[i]);
        }
        AutoFocusHelper.autoFindNextFocusRightId(mOptBaseTemplate);
    }

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    @Override
    public void preload() {
        // The title is visible only when titleVisible is nonzero and the title text is non-empty.
        boolean hasTitle = mTemplateData.title.titleVisible != 0 && !TextUtils.isEmpty(mTemplateData.title.title);
        // title
        if (hasTitle) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTemplateData.title.title);
            VoiceUtils.setVoiceTag(mTitleView, "");
            ViewUtils.handleTemplateTitleVoiceEvent(mTitleView, getFirstLayout());
        } else {
            mTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void load() {
        // 轮播
        if (!mTemplateData.getItemBeanList().isEmpty()) {
            // Item 0 goes to the carousel only. With three items, cards 0 and 1 get items 1 and 2;
            // with one item, no card is loaded.
            loadCarouselView(mTemplateData.getItemBeanList().get(0));
        }

        // 卡片
        for (int i = 0; i < mMaxCardCount && i + 1 < mTemplateData.getItemBeanList().size(); i++) {
            // Card i shows item i + 1; cards without a matching entry are skipped.
            ItemBean itemBean = mTemplateData.getItemBeanList().get(i + 1);
            // A null entry gets no voice tag, content, click listener or focus tag.
            if (itemBean != null) {
                IShowInfo showInfo = itemBean.getShowInfo();
                if (showInfo != null) {
                    setVoiceTag(mCards[i], showInfo.getVoiceTitle());
                }

                // Passes null for both trailing arguments of the inherited loadCardInfo.
                loadCardInfo(mCards[i], itemBean, null, null);
                mCards[i].setOnClickListener(mOptBaseTemplate.getClickListener());
                initFocusViewTag(mCards[i], itemBean);
            }
        }
    }

    @Override
    public void releaseRes() {
        // The base class cleanup runs before each card is released.
        super.releaseRes();
        for (CompositeCardView cardView : mCards) {
            cardView.releaseRes();
        }
    }

    @Override
    public View getFirstLayout() {
        // The carousel is the first layout, so the title's voice event is tied to it.
        return mCarouselView;
    }

    @Override
    public void preloadBgFirst() {
    }

    @Override
    public void updateCardViewShowInfo() {
    }
}
