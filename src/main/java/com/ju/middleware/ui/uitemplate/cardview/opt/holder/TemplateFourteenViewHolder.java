/*
 * Binds a four-card template view to its template data, showing at most four items. The
 * constructor looks up the four CompositeCardView children and gives each one focus, key handling,
 * a 1-based position tag and a grid mark. preload sets the template title, the card titles and the
 * focus tags, then recomputes key dispatch from the real item count. load binds each item to its
 * card, attaches the template's click listener and hides the unused cards. Each data-driven method
 * returns early when the template data or its item list is null.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateFourteen;

/**
 * 优化后的十四号模板ViewHolder
 */
public class TemplateFourteenViewHolder extends BaseViewHolder {
    private CompositeCardView[] mCards;
    private OptTemplateFourteen mTemplate;
    private TextView mTitle;
    /**
     * The order of these ids fixes each card's index: index i is the position passed to
     * setKeyDispatchByPosition and the tag value i + 1 set in the constructor.
     */
    private int[] mCardIds = new int[]{R.id.first_card, R.id.second_card, R.id.third_card, R.id.fourth_card};

    public TemplateFourteenViewHolder(View v) {
        super(v);
        mCards = new CompositeCardView[4];
        mTemplate = (OptTemplateFourteen) v;
        mTitle = v.findViewById(R.id.template_title);
        for (int i = 0; i < 4; i++) {
            //卡片设置监听和焦点移动策略
            mCards[i] = v.findViewById(mCardIds[i]);
            mCards[i].setFocusable(true);
            // This first dispatch assumes all four cards are filled; initKeyEvent later repeats
            // the call with the clamped item count.
            mTemplate.setKeyDispatchByPosition(mCards[i], i, 4, 4);
            mCards[i].setOnKeyListener(mTemplate.getKeyListener());
            mCards[i].setTag(mTemplate.getTemolateChildPositonTag(), i + 1);
            OptFocusChangeListener listener = new OptFocusChangeListener(mCards[i]);
            mCards[i].setOnFocusChangeListener(listener);
            //标识栅格
            RowColumnGrid.markGridItem(mCards[i]);
        }
    }

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    @Override
    public View getFirstLayout() {
        // The first card is the holder's first layout whether or not any item is bound to it.
        return mCards[0];
    }

    @Override
    public void preload() {
        if (interruptShow()) {
            return;
        }
        //设置标题
        initTitle();
        //设置Tile对应的Tag
        initTags();
        //设置焦点移动策略
        initKeyEvent();
    }

    private void initKeyEvent() {
        // All four cards are re-dispatched even when fewer items exist. With 2 items, each card i
        // from 0 to 3 gets setKeyDispatchByPosition(card, i, 2, 2).
        int totalCount = Math.min(mTemplateData.itemBeanList.size(), 4);
        for (int i = 0; i < 4; i++) {
            mTemplate.setKeyDispatchByPosition(mCards[i], i, totalCount, totalCount);
        }
    }

    private void initTitle() {
        // The title is hidden when titleVisible is 0 or the title text is null or empty; otherwise
        // it is shown with the custom typeface.
        if (mTemplateData.getTitle().getTitleVisible() == 0 || TextUtils.isEmpty(mTemplateData.getTitle().getTitle())) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(mTemplateData.getTitle().getTitle());
            mTitle.setVisibility(View.VISIBLE);
            setCustomTypeface(mTitle);
        }
        int cardCount = Math.min(mTemplateData.itemBeanList.size(), 4);
        for (int i = 0; i < cardCount; i++) {
            CompositeCardView cardView = mCards[i];
            ItemBean itemBean = mTemplateData.itemBeanList.get(i);
            // Each card is passed as both the title target and its own background.
            showTitle(cardView, cardView, itemBean);
        }
    }

    private void showTitle(final CompositeCardView view, final ViewGroup background, final ItemBean item) {
        ViewHolderUtils.showTitle(view, background, item, mTemplateData);
    }

    private void initTags() {
        // Only cards that have an item get a focus tag; cards past the item count keep whatever
        // tags they already had.
        int cardCount = Math.min(mTemplateData.itemBeanList.size(), 4);
        for (int i = 0; i < cardCount; i++) {
            ItemBean itemBean = mTemplateData.itemBeanList.get(i);
            initFocusViewTag(mCards[i], itemBean);
        }
    }

    @Override
    public void load() {
        if (interruptShow()) {
            return;
        }
        int cardCount = Math.min(mTemplateData.itemBeanList.size(), 4);
        for (int i = 0; i < cardCount; i++) {
            ItemBean bean = mTemplateData.itemBeanList.get(i);
            //没有上游接口数据时，不显示图标信息
            if (bean == null) {
                continue;
            }
            //根据效果需求加载数据
            mCards[i].preloadStrategy(bean.type);
            TileShowBean tileShowBean = bean.getTag();
            if (tileShowBean != null) {
                // The tile's ad content info is cleared each time, before updateViewWithAd binds
                // the card.
                tileShowBean.setAdContentInfo(null);
            }
            final CompositeCardView compositeCardView = mCards[i];
            compositeCardView.updateViewWithAd(bean, compositeCardView);
            mCards[i].setOnClickListener(((OptBaseTemplate) view).getClickListener());
        }
        makeVisible(cardCount);
    }

    /**
     * 设置显示状态
     *
     * @param length 需要显示的卡片数量
     */
    private void makeVisible(int length) {
        // Counts above four return without changing any visibility; load never passes one, because
        // it clamps to four.
        if (length > 4) {
            return;
        }
        // Cards are hidden from the end. With length 1, differ is 3, so cards 3, 2 and 1 are
        // hidden and card 0 is shown; with length 0, all four are hidden.
        int differ = 4 - length;
        for (int i = 0; i < differ; i++) {
            mCards[3 - i].setVisibility(View.GONE);
        }
        for (int i = 0; i < length; i++) {
            mCards[i].setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void releaseRes() {
        if (mTitle != null) {
            // Only the title text is cleared; its visibility stays as it is.
            mTitle.setText("");
        }
        for (CompositeCardView card : mCards) {
            // Every card is released, including hidden ones.
            card.releaseRes();
        }
    }

    @Override
    public void preloadBgFirst() {
        if (interruptShow()) {
            return;
        }
        int cardCount = Math.min(mTemplateData.itemBeanList.size(), 4);
        for (int i = 0; i < cardCount; i++) {
            ItemBean bean = mTemplateData.itemBeanList.get(i);
            //没有上游接口数据时，不显示图标信息
            if (bean == null) {
                continue;
            }
            //根据效果需求加载数据
            mCards[i].preloadBgPic(bean);
        }
    }

    @Override
    public void updateCardViewShowInfo() {
        if (interruptShow()) {
            return;
        }
        int cardCount = Math.min(mTemplateData.itemBeanList.size(), 4);
        for (int i = 0; i < cardCount; i++) {
            ItemBean bean = mTemplateData.itemBeanList.get(i);
            //没有上游接口数据时，不显示图标信息
            if (bean == null) {
                continue;
            }
            // Only the show info is refreshed; titles, tags and click listeners stay as load and
            // preload set them.
            mCards[i].updateShowInfo(bean.showInfo);
        }
    }

    private boolean interruptShow() {
        // An empty list does not interrupt: the loops then do nothing, and load hides all four
        // cards.
        return mTemplateData == null || mTemplateData.itemBeanList == null;
    }
}
