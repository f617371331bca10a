/*
 * Holds a composite template with exactly two CompositeCardView slots and an optional title. The
 * constructor wires key dispatch, key and focus listeners, 1-based position tags and grid marking
 * on each card. Item i of mTemplateData.itemBeanList feeds card i. Missing or null items leave
 * their card untouched, and items after the second are ignored. preload fills the title and focus
 * tags, preloadBgFirst preloads backgrounds, load binds content and click handling, and
 * updateCardViewShowInfo refreshes show info.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateOneHundredFifteen;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

/**
 * 组合模板，占2个位置
 */
public class TemplateOneHundredFifteenHolder extends BaseViewHolder {
    private static final String TAG = "TemplateOneHundredFifteenHolder";

    /**
     * Sets the loop bound for every per-card pass and must match the length of mCardsIds.
     */
    private static final int MAX_CHILD_COUNT = 2;
    private CompositeCardView[] mCards;
    private int[] mCardsIds;
    private OptTemplateOneHundredFifteen mTemplate;
    private TextView mTitle;

    public TemplateOneHundredFifteenHolder(View convertView) {
        super(convertView);
        mCardsIds = new int[]{R.id.template_one_hundred_fifteen_first_view, R.id.template_one_hundred_fifteen_second_view};
        mCards = new CompositeCardView[MAX_CHILD_COUNT];
        mTemplate = (OptTemplateOneHundredFifteen) (convertView);

        mTitle = convertView.findViewById(R.id.template_title);
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            mCards[i] = convertView.findViewById(mCardsIds[i]);
            // Each card is registered with its own index, and both share the template's key
            // listener.
            mTemplate.setKeyDispatchByPosition(mCards[i], i, 2, 2);
            mCards[i].setOnKeyListener(mTemplate.getKeyListener());
            // Tag values are 1-based: the first card gets 1 and the second gets 2.
            mCards[i].setTag(mTemplate.getTemolateChildPositonTag(), (i + 1));
            OptFocusChangeListener optFocusChangeListener = new OptFocusChangeListener(mCards[i]);
            mCards[i].setOnFocusChangeListener(optFocusChangeListener);
            RowColumnGrid.markGridItem(mCards[i]);
        }
    }

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    @Override
    public View getFirstLayout() {
        // The first card is also the view that initTitle links to the title's voice event.
        return mCards[0];
    }

    @Override
    public void preloadBgFirst() {
        if (mTemplateData == null) {
            return;
        }
        if (mTemplateData.itemBeanList == null) {
            return;
        }

        CompositeCardView cardView;
        ItemBean itemBean;
        // An index past the list end counts as a null item and is skipped. Example: with one item
        // only card 0 preloads, and card 1 keeps whatever it had.
        for(int i = 0; i < MAX_CHILD_COUNT; i++) {
            cardView = mCards[i];
            if (mTemplateData.itemBeanList == null || mTemplateData.itemBeanList.size() <= i) {
                itemBean = null;
            } else {
                itemBean = mTemplateData.itemBeanList.get(i);
            }

            if (itemBean == null) {
                continue;
            }

            cardView.preloadBgPic(itemBean);
        }
    }

    private void initTitle() {
        // Hidden when the visible flag is 0 or the text is empty. getTitle() is dereferenced
        // without a null check.
        if (mTemplateData.getTitle().getTitleVisible() == 0 || TextUtils.isEmpty(mTemplateData.getTitle().getTitle())) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mTemplateData.getTitle().getTitle());
            setCustomTypeface(mTitle);
            // The voice tag is set to empty first, then handleTemplateTitleVoiceEvent ties the
            // title to the first card.
            VoiceUtils.setVoiceTag(mTitle, "");
            ViewUtils.handleTemplateTitleVoiceEvent(mTitle, getFirstLayout());
        }
    }

    @Override
    public void updateCardViewShowInfo() {
        if (mTemplateData == null) {
            LogUtil.d(TAG, "updateCardViewShowInfo mTemplateData == null");
            return;
        }
        CompositeCardView cardView;
        ItemBean itemBean;
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            cardView = mCards[i];
            if (mTemplateData.itemBeanList == null || mTemplateData.itemBeanList.size() <= i) {
                itemBean = null;
            } else {
                itemBean = mTemplateData.itemBeanList.get(i);
            }

            if (itemBean == null) {
                continue;
            }
            cardView.updateShowInfo(itemBean.showInfo);
        }
    }

    @Override
    public void preload() {
        // Both steps dereference mTemplateData without a null check, so the data must be set
        // before preload runs.
        initTitle();
        initTags();
    }

    @Override
    public void load() {
        if (mTemplateData == null) {
            LogUtil.d(TAG, "preload mTemplateData == null");
            return;
        }

        if (mTemplateData.getItemBeanList() == null) {
            return;
        }
        CompositeCardView cardView;
        ItemBean itemBean;
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            cardView = mCards[i];
            if (mTemplateData.itemBeanList == null || mTemplateData.itemBeanList.size() <= i) {
                itemBean = null;
            } else {
                itemBean = mTemplateData.itemBeanList.get(i);
            }

            if (itemBean == null) {
                continue;
            }
            // The load strategy is chosen from the item type before the card is bound.
            cardView.preloadStrategy(itemBean.type);

            TileShowBean tog = itemBean.getTag();
            // The tag's ad content info is reset before updateViewWithAd, so that binding never
            // sees ad content info carried on the tag.
            if(tog != null){
                tog.setAdContentInfo(null);
            }

            cardView.updateViewWithAd(itemBean, cardView);
            // Both cards share the one click listener taken from the template view.
            cardView.setOnClickListener(((OptBaseTemplate) view).getClickListener());
        }
    }

    private void initTags() {
        if (mTemplateData.itemBeanList != null) {
            int len = mTemplateData.itemBeanList.size();
            for (int i = 0; i < len; i++) {
                // Stops after two items. Example: with five items, only indexes 0 and 1 get focus
                // tags.
                if(i > MAX_CHILD_COUNT - 1){
                    break;
                }
                ItemBean itemBean = mTemplateData.itemBeanList.get(i);
                initFocusViewTag(mCards[i], itemBean);
            }
        }
    }

    @Override
    public void releaseRes() {
        // Releases both cards whether or not they were bound.
        for(CompositeCardView card: mCards) {
            card.releaseRes();
        }
    }
}
