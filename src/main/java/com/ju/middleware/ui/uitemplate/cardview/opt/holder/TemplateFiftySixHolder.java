/*
 * Binds a five-card template in which the first card is large and the other four are flagged
 * small. The constructor finds the title and cards and wires key, focus and position handling.
 * preload sets the title and voice tags, and load fills card i from item i. The small flag is set
 * both in loadCardInfo and in preloadBgFirst for every card after the first, so both paths size
 * those cards the same way.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateFiftySix;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.view.focus.AutoFocusHelper;

public class TemplateFiftySixHolder extends BaseViewHolder {

    /**
     * Fixed card count; it sizes mCards and bounds every loop, and mCardsIds lists exactly this
     * many ids.
     */
    private static final int CHILD_VIEW_COUNT = 5;
    public TextView mTextView;
    public OptTemplateFiftySix mOptTemplateFiftySix;
    public CompositeCardView[] mCards = new CompositeCardView[CHILD_VIEW_COUNT];
    private int[] mCardsIds = new int[]{
            R.id.template_fiftysix_first_view,
            R.id.template_fiftysix_second_view,
            R.id.template_fiftysix_third_view,
            R.id.template_fiftysix_forth_view,
            R.id.template_fiftysix_fifth_view,
    };

    public TemplateFiftySixHolder(View view) {
        super(view);
        // Requires the holder to be built on an OptTemplateFiftySix view, otherwise the cast
        // throws.
        mOptTemplateFiftySix = (OptTemplateFiftySix) view;
        mTextView = (TextView) view.findViewById(R.id.template_fiftysix_template_title);
        for (int i = 0; i < CHILD_VIEW_COUNT; i++) {
            mCards[i] = (CompositeCardView) view.findViewById(mCardsIds[i]);
            mCards[i].setOnKeyListener(mOptTemplateFiftySix.getKeyListener());
            // Registers each card with the template's key dispatch, passing 5, the card count.
            mOptTemplateFiftySix.setKeyDispatch(mCards[i], 5);
            // 1-based position tag, from 1 for the first card to 5 for the fifth.
            mCards[i].setTag(mOptTemplateFiftySix.getTemolateChildPositonTag(), i + 1);
            mCards[i].setOnFocusChangeListener(new OptFocusChangeListener(mCards[i]));
            RowColumnGrid.markGridItem(mCards[i]);
        }
        // Runs once all five cards are wired.
        AutoFocusHelper.autoFindNextFocusRightId(mOptTemplateFiftySix);
    }

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    @Override
    public void load() {
        for (int i = 0; i < CHILD_VIEW_COUNT; i++) {
            // Reads item i with no size check, so the list is expected to hold at least five
            // entries; a null entry still gets a focus tag and a click listener but no content.
            ItemBean itemBean = mTemplateData.getItemBeanList().get(i);
            initFocusViewTag(mCards[i], itemBean);
            loadCardInfo(mCards[i], itemBean, mCards[i]);
            // Gets the click listener by casting the holder's view to OptBaseTemplate.
            mCards[i].setOnClickListener(((OptBaseTemplate) view).getClickListener());
        }
    }

    @Override
    public void preload() {
        // Same title rule as the other holders: a nonzero titleVisible and non-empty text are both
        // needed to show it.
        if (mTemplateData.title.titleVisible != 0 && !TextUtils.isEmpty(mTemplateData.title.title)) {
            mTextView.setText(mTemplateData.title.title);
            mTextView.setVisibility(View.VISIBLE);
            VoiceUtils.setVoiceTag(mTextView, "");
            ViewUtils.handleTemplateTitleVoiceEvent(mTextView, getFirstLayout());
        } else {
            mTextView.setVisibility(View.GONE);
        }
        //保存tag字段
        for (int i = 0; i < CHILD_VIEW_COUNT; i++) {
            // Indexes past the end of the list are skipped, so those cards get no voice tag.
            if (mTemplateData != null && mTemplateData.getItemBeanList() != null && mTemplateData.getItemBeanList().size() > i) {
                ItemBean itemBean = mTemplateData.getItemBeanList().get(i);
                if (itemBean != null && itemBean.getShowInfo() != null) {
                    setVoiceTag(mCards[i], itemBean.getShowInfo().getVoiceTitle());
                }
            }
        }
    }

    private void loadCardInfo(CompositeCardView card, ItemBean itemBean, View playContainer) {

        // A null item leaves the card untouched.
        if (itemBean == null) {
            return;
        }
        card.preloadStrategy(itemBean.type);
        //清楚广告内容数据
        TileShowBean tileBean = itemBean.getTag();
        if (tileBean != null) {
            tileBean.setAdContentInfo(null);
        }
        // Every card except the one with the first-view id is flagged small before
        // updateViewWithAd runs.
        if (card.getId() != R.id.template_fiftysix_first_view) {
            card.setIsSmallView(true);
        }
        // The card itself is passed as its play container.
        card.updateViewWithAd(itemBean, playContainer);
    }

    @Override
    public void releaseRes() {
        for (CompositeCardView card : mCards) {
            card.releaseRes();
        }
    }

    @Override
    public View getFirstLayout() {
        // Returns the large first card directly from the array.
        return mCards[0];
    }

    @Override
    public void preloadBgFirst() {
        ItemBean itemBean;
        for (int i = 0; i < CHILD_VIEW_COUNT; i++) {
            itemBean = null;
            if (mTemplateData.itemBeanList != null && mTemplateData.itemBeanList.size() > i) {
                itemBean = mTemplateData.itemBeanList.get(i);
            }
            if (itemBean != null) {
                // The first card uses preloadBgPic; each other card uses preloadBgPicFirst and is
                // flagged small, the same flag loadCardInfo sets.
                if (i == 0) {
                    mCards[i].preloadBgPic(itemBean);
                } else {
                    mCards[i].preloadBgPicFirst(itemBean);
                    mCards[i].setIsSmallView(true);
                }
            }
        }
    }

    @Override
    public void updateCardViewShowInfo() {
        ItemBean itemBean;
        for (int i = 0; i < CHILD_VIEW_COUNT; i++) {
            itemBean = null;
            if (mTemplateData.itemBeanList != null && mTemplateData.itemBeanList.size() > i) {
                itemBean = mTemplateData.itemBeanList.get(i);
            }
            // Null or missing items leave their card's show info unchanged.
            if (itemBean != null) {
                mCards[i].updateShowInfo(itemBean.showInfo);
            }
        }
    }
}
