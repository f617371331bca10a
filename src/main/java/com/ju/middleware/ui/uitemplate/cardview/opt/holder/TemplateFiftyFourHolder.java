/*
 * Binds a four-card template: the constructor finds the title view and four CompositeCardViews,
 * then wires key dispatch, focus, click targets, a 1-based position tag and grid marking on each
 * card. preload sets the title and each card's voice tag. load fills card i from item i of the
 * template data, clearing the item's ad content info before each card update. preloadBgFirst and
 * updateCardViewShowInfo use the same index mapping and skip missing or null items.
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
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplatefiftyFour;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.view.focus.AutoFocusHelper;

/**
 * 模板54 的cardview类持有者
 */
public class TemplateFiftyFourHolder extends BaseViewHolder {

    /**
     * Fixed card count; it sizes mCards, bounds every loop and must match the number of ids in
     * mCardsIds.
     */
    private final static int MAX_CHILD_COUNT = 4;
    public TextView mTextView;
    public CompositeCardView[] mCards;
    /**
     * Layout ids in card order; index i here becomes mCards[i] and gets position tag i + 1.
     */
    private int[] mCardsIds = new int[]{R.id.template_fiftyfour_first_view,
            R.id.template_fiftyfour_second_view, R.id.template_fiftyfour_third_view,
            R.id.template_fiftyfour_fourth_view};
    /**
     * The root view cast to its template type; it supplies the key listener, click listener and
     * position tag key shared by all four cards.
     */
    private OptTemplatefiftyFour mOptTemplatefiftyFour;

    public TemplateFiftyFourHolder(View view) {
        super(view);
        mCards = new CompositeCardView[MAX_CHILD_COUNT];
        // The cast requires this holder to be built on an OptTemplatefiftyFour view, otherwise a
        // ClassCastException is thrown.
        mOptTemplatefiftyFour = (OptTemplatefiftyFour) view;
        mTextView = (TextView) view.findViewById(R.id.template_fiftyfour_template_title);
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            mCards[i] = (CompositeCardView) view.findViewById(mCardsIds[i]);
            // Registers each card with the template's key dispatch, passing 4, the card count of
            // this layout.
            mOptTemplatefiftyFour.setKeyDispatch(mCards[i], 4);
            mCards[i].setOnKeyListener(mOptTemplatefiftyFour.getKeyListener());
            // The position tag is 1-based, so the first card carries 1 and the fourth carries 4.
            mCards[i].setTag(mOptTemplatefiftyFour.getTemolateChildPositonTag(), i + 1);
            mCards[i].setOnFocusChangeListener(new OptFocusChangeListener(mCards[i]));
            RowColumnGrid.markGridItem(mCards[i]);
        }

        // Only when this check passes does pressing right on the first card move focus explicitly
        // to the second card.
        if (isFocusRightSupport(view.getContext())) {
            mCards[0].setNextFocusRightId(mCardsIds[1]);
        }

        // Runs after every card is set up, so the helper works on the fully wired template.
        AutoFocusHelper.autoFindNextFocusRightId(mOptTemplatefiftyFour);
    }

    @Override
    public void preload() {
        // The title is shown only when titleVisible is nonzero and the text is non-empty;
        // titleVisible 1 with an empty title hides it.
        if (mTemplateData.title.titleVisible != 0 && !TextUtils.isEmpty(mTemplateData.title.title)) {
            mTextView.setText(mTemplateData.title.title);
            mTextView.setVisibility(View.VISIBLE);
            VoiceUtils.setVoiceTag(mTextView, "");
            // Ties the title's voice event to the first card returned by getFirstLayout.
            ViewUtils.handleTemplateTitleVoiceEvent(mTextView, getFirstLayout());
        } else {
            mTextView.setVisibility(View.GONE);
        }
        //保存tag字段
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            // Skips indexes past the end of a short or null list, so with two items only cards 0
            // and 1 get a voice tag here.
            if (mTemplateData != null && mTemplateData.getItemBeanList() != null && mTemplateData.getItemBeanList().size() > i) {
                ItemBean itemBean = mTemplateData.getItemBeanList().get(i);
                if (itemBean != null && itemBean.getShowInfo() != null) {
                    setVoiceTag(mCards[i], itemBean.getShowInfo().getVoiceTitle());
                }
            }
        }
    }

    @Override
    public void load() {

        for (int i = 0; i < MAX_CHILD_COUNT; i++) {

            // A missing entry in a short list is treated as null. A null entry is passed on, and
            // loadCardInfo skips it.
            ItemBean itemBean = null;
            if (mTemplateData.getItemBeanList() != null && mTemplateData.getItemBeanList().size() > i) {
                itemBean = mTemplateData.getItemBeanList().get(i);
            }
            // Runs even when itemBean is null, so every card gets its focus tag set.
            initFocusViewTag(mCards[i], itemBean);
            loadCardInfo(mCards[i], itemBean, mCards[i]);
            // The click listener is attached to every card, including those with no item.
            mCards[i].setOnClickListener(mOptTemplatefiftyFour.getClickListener());
        }
    }

    @Override
    public void releaseRes() {
        for (CompositeCardView card : mCards) {
            card.releaseRes();
        }
    }

    /**
     * Does nothing for a null item; otherwise it applies the item type's preload strategy, clears
     * the ad content info on the item's tag, then updates the card with the item.
     */
    private void loadCardInfo(CompositeCardView card, ItemBean itemBean, View playContainer) {

        if (itemBean == null) {
            return;
        }
        card.preloadStrategy(itemBean.type);
        //清楚广告内容数据
        TileShowBean tileBean = itemBean.getTag();
        if (tileBean != null) {
            tileBean.setAdContentInfo(null);
        }
        // The card serves as its own play container.
        card.updateViewWithAd(itemBean, playContainer);
    }

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    @Override
    public View getFirstLayout() {
        // Returns null when the holder has no view; otherwise it looks up the first card by its id
        // rather than reading mCards[0].
        if (view == null) {
            return null;
        }
        return view.findViewById(R.id.template_fiftyfour_first_view);
    }

    @Override
    public void preloadBgFirst() {
        ItemBean itemBean;
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            itemBean = null;
            // Reads the itemBeanList field directly, with the same index mapping as load; missing
            // or null items leave their card untouched.
            if (mTemplateData.itemBeanList != null && mTemplateData.itemBeanList.size() > i) {
                itemBean = mTemplateData.itemBeanList.get(i);
            }
            if(itemBean != null) {
                mCards[i].preloadBgPic(itemBean);
            }

        }

    }

    @Override
    public void updateCardViewShowInfo() {
        ItemBean itemBean;
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            itemBean = null;
            if (mTemplateData.itemBeanList != null && mTemplateData.itemBeanList.size() > i) {
                itemBean = mTemplateData.itemBeanList.get(i);
            }
            if(itemBean != null) {
                // Passes only the item's show info, without the strategy and ad steps that load
                // performs.
                mCards[i].updateShowInfo(itemBean.showInfo);
            }

        }
    }
}
