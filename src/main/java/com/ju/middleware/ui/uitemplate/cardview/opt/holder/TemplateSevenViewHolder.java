/*
 * Binds a four-card row template to its views. The constructor sets up each card's key dispatch,
 * focus listener, 1-based position tag and grid marking once. preload() reads the column's
 * more-signal flag, sets the titles, and preloads each card's strategy and title from its item.
 * load() then fills each card with item data and a click listener. When the flag equals
 * MORE_SIGNAL_TEMPLATE, the first card instead shows a fixed drawable that opens the signal view.
 * preload() must run before load(), because load() depends on mIsMoreSignal being set.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateSeven;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

public class TemplateSevenViewHolder extends BaseViewHolder {
    public static final int MORE_SIGNAL_TEMPLATE = 1;
    private static final String TAG = "TemplateSevenViewHolder";
    private static final int MAX_CHILD_COUNT = 4;
    public TextView mTextView;
    public TextView mSecondTitleView;
    /**
     * Fixed at four slots and filled in the constructor in mCardsIds order, so card i always pairs
     * with item i.
     */
    public CompositeCardView[] mCards = new CompositeCardView[MAX_CHILD_COUNT];
    private OptTemplateSeven mOptTemplateSeven;
    /**
     * Assigned only in preload(), and reset to 0 when column data is absent; load() reads it, so
     * preload() has to run first.
     */
    private int mIsMoreSignal;
    /**
     * The order of these ids fixes each card's index; index 0 is the layout returned by
     * getFirstLayout() and the slot used in more-signal mode.
     */
    private int[] mCardsIds = {R.id.template_seven_first_view, R.id.template_seven_second_view, R.id.template_seven_third_view, R.id.template_seven_fourth_view};

    public TemplateSevenViewHolder(View view) {
        super(view);
        mOptTemplateSeven = (OptTemplateSeven) view;

        mTextView = (TextView) view.findViewById(R.id.template_seven_template_title);
        mSecondTitleView = (TextView) view.findViewById(R.id.template_seven_template_second_title);
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            mCards[i] = (CompositeCardView) view.findViewById(mCardsIds[i]);
            mCards[i].setFocusable(true);
            // Registers the card with the template's position-based key dispatch, keyed by its
            // index i.
            mOptTemplateSeven.setKeyDispatchByPosition(mCards[i], i, 4, MAX_CHILD_COUNT);
            mCards[i].setOnKeyListener(mOptTemplateSeven.getKeyListener());
            // Position tags are 1-based, so the first card gets 1 and the fourth gets 4.
            mCards[i].setTag(mOptTemplateSeven.getTemolateChildPositonTag(), i + 1);

            OptFocusChangeListener listener = new OptFocusChangeListener(mCards[i]);
            mCards[i].setOnFocusChangeListener(listener);

            RowColumnGrid.markGridItem(mCards[i]);
        }
    }

    @Override
    public void preload() {
        if (mTemplateData == null) {
            LogUtil.i(TAG, "preload mTemplateData == null");
            return;
        }

        ColumnShowBean columnShowBean = mTemplateData.getDataColumns();
        // Missing column data falls back to 0, so load() then treats every card, including the
        // first, as an item card.
        mIsMoreSignal = columnShowBean != null ? columnShowBean.getIsMoreSignal() : 0;
        loadTemplateTitle();

        // Titles are applied before this check, so a template with no item list still shows its
        // title but skips all card preloading.
        if (mTemplateData.getItemBeanList() == null) {
            return;
        }

        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            // A list shorter than four makes get(i) throw; catching per index lets the loop go on.
            // For example, with two items, indices 2 and 3 are only logged while cards 0 and 1 are
            // preloaded.
            try {
                ItemBean itemBean = mTemplateData.getItemBeanList().get(i);
                mCards[i].preloadStrategy(itemBean.type);
                loadTitleView(mCards[i], itemBean, mCards[i], mTemplateData);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void load() {
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {

            // In more-signal mode, card 0 gets strategy -1, the fixed background and the
            // signal-view listener, and item 0 is never loaded into it. Cards 1 to 3 still take
            // items 1 to 3.
            if (mIsMoreSignal == MORE_SIGNAL_TEMPLATE && i == 0) {
                mCards[i].preloadStrategy(-1);
                mCards[i].setBackground(MdUiResourceManager.getResources(mCards[i].getContext()).getDrawable(R.drawable.mdex_ui_more_signal_pic_low_version));
                mCards[i].setOnClickListener(listener);
            } else {
                // These checks return rather than continue, so the first missing item stops
                // loading for every later card. For example, if getItemBean(2) is null, cards 2
                // and 3 get no data or click listener from this call.
                if (mTemplateData == null) {
                    return;
                }
                ItemBean itemBean = mTemplateData.getItemBean(i);
                if (itemBean == null) {
                    return;
                }
                initFocusViewTag(mCards[i], itemBean);
                loadCardInfo(mCards[i], itemBean, mCards[i]);
                mCards[i].setOnClickListener(mOptTemplateSeven.getClickListener());
            }
        }
    }

    @Override
    public void onPageVisible(int index) {
        super.onPageVisible(index);
        // Re-applies the title and subtitle each time the page becomes visible, so they follow the
        // current template data.
        loadTemplateTitle();
    }

    private void loadTemplateTitle() {
        if (mTemplateData == null) {
            return;
        }

        // The subtitle is hidden first and shown only inside the branch below. It therefore
        // appears only when the main title is visible and the column has a non-empty subtitle.
        mSecondTitleView.setVisibility(View.GONE);
        if (mTemplateData.title.titleVisible != 0
                && !TextUtils.isEmpty(mTemplateData.title.title)) {
            mTextView.setText(mTemplateData.title.title);
            mTextView.setVisibility(View.VISIBLE);

            ColumnShowBean columnShowBean = mTemplateData.getDataColumns();
            if (columnShowBean != null && !TextUtils.isEmpty(columnShowBean.getSubTitle())) {
                mSecondTitleView.setText(columnShowBean.getSubTitle());
                mSecondTitleView.setVisibility(View.VISIBLE);
            }

            VoiceUtils.setVoiceTag(mTextView, "");
            // Links the title's voice handling to the first card's layout.
            ViewUtils.handleTemplateTitleVoiceEvent(mTextView, getFirstLayout());
        } else {
            mTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void releaseRes() {
        if (mTextView != null) {
            mTextView.setText("");
        }

        if (mSecondTitleView != null) {
            mSecondTitleView.setText("");
        }

        // Assumes the constructor found all four cards, since each slot is dereferenced without a
        // null check.
        for (CompositeCardView card : mCards) {
            card.releaseRes();
        }
    }

    private void loadCardInfo(CompositeCardView view, ItemBean itemBean, View itemView) {
        LogUtil.i(TAG, "loadCardInfo");
        if (itemBean == null) {
            return;
        }

        TileShowBean showBean = itemBean.getTag();
        // Clears any ad content on the item's show bean before updateViewWithAd is called.
        if (showBean != null) {
            showBean.setAdContentInfo(null);
        }
        view.updateViewWithAd(itemBean, itemView);
    }

    private void loadTitleView(CompositeCardView view, ItemBean itemBean, View itemView, TemplateData templateData) {
        ViewHolderUtils.showTitleWithNewMainTitle(view, itemView, itemBean, templateData, "");
    }

    /**
     * Attached only to card 0 in more-signal mode; the context comes from the template view at
     * click time.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MiddlewareEnv.getInstance().showSignalView(mOptTemplateSeven.getContext());
        }
    };

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    @Override
    public View getFirstLayout() {
        return view == null ? null : view.findViewById(R.id.template_seven_first_view);
    }

    @Override
    public void preloadBgFirst() {
        if (mTemplateData != null && mTemplateData.itemBeanList != null) {
            // Null items are skipped without ending the loop, unlike in load().
            for (int i = 0; i < MAX_CHILD_COUNT; i++) {
                ItemBean itemBean = mTemplateData.getItemBean(i);
                if (itemBean != null) {
                    mCards[i].preloadBgPic(itemBean);
                }
            }
        }
    }

    @Override
    public void updateCardViewShowInfo() {
        if (mTemplateData == null) {
            return;
        }
        // A null item is skipped and later cards are still updated, so gaps in the list don't stop
        // the rest.
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            ItemBean itemBean = mTemplateData.getItemBean(i);
            if(itemBean != null){
                mCards[i].updateShowInfo(itemBean.showInfo);
            }
        }
    }
}
