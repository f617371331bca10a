/*
 * Binds a two-row grid of card views inside a dynamic multi template to the template's item list,
 * laid out row by row: column i shows item i on the first row and item i + mCurrentCount on the
 * second. The constructor finds the card views once and wires their focus, key and position tags.
 * updateCardViewShowInfo derives the per-row count and card size from the column data, sets card
 * visibility and layout, then pushes show info. preload loads titles, anchors the second row and
 * sets key-dispatch tags, and load binds full card data and click listeners. preload, load and
 * preloadBgFirst all loop over the mCurrentCount that updateLayoutParam last stored.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.view.View;
import android.widget.RelativeLayout;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.TemplateConfig;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewUtils;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateDynamicMulti;
import com.ju.view.focus.AutoFocusHelper;
import com.ju.view.focus.JuViewTagUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateDynamicMultiHolder extends BaseTemplateDynamicHolder {
    private static final String TAG = "TemplateDynamicMultiHolder";
    /**
     * Number of card rows; mCards holds mGroupCount slots per row, so its length is mGroupCount *
     * MAX_COLUMNS.
     */
    private final int MAX_COLUMNS = 2; // 只支持最大2排
    /**
     * Card slots per row; it is also the offset in mCards from a first-row card to the second-row
     * card in the same column.
     */
    private final int mGroupCount;//一行最多显示的个数
    /**
     * Template view that owns the card views and supplies the title view, key listener, click
     * listener and position tag key.
     */
    private OptTemplateDynamicMulti mTemplate;


    public TemplateDynamicMultiHolder(OptTemplateDynamicMulti optTemplate, int maxCount, int itemWidth, int itemHeight) {
        super(optTemplate);
        // A maxCount of zero or less still yields one slot per row, so mCards is never empty.
        mGroupCount = maxCount <= 0 ? 1 : maxCount;
        mTemplate = optTemplate;
        initCard(itemWidth, itemHeight);
    }

    private void initCard(int itemWidth, int itemHeight) {
        // Returns when mCards already holds an array, so views, listeners and tags are wired only
        // once.
        if (mCards != null) { // 已经初始化过了
            return;
        }
        this.mItemWidth = itemWidth;
        this.mItemHeight = itemHeight;
        // With mGroupCount 4 this makes 8 slots: 0 to 3 for the first row and 4 to 7 for the
        // second.
        mCards = new CompositeCardView[mGroupCount * MAX_COLUMNS];
        mTextView = mTemplate.mTitleView;
        int[] line1_cards = {R.id.template_dynamic_row1_card_1, R.id.template_dynamic_row1_card_2,
                R.id.template_dynamic_row1_card_3, R.id.template_dynamic_row1_card_4,
                R.id.template_dynamic_row1_card_5, R.id.template_dynamic_row1_card_6,
                R.id.template_dynamic_row1_card_7, R.id.template_dynamic_row1_card_8,
                R.id.template_dynamic_row1_card_9, R.id.template_dynamic_row1_card_10,
                R.id.template_dynamic_row1_card_11, R.id.template_dynamic_row1_card_12};

        int[] line2_cards = {R.id.template_dynamic_row2_card_1, R.id.template_dynamic_row2_card_2,
                R.id.template_dynamic_row2_card_3, R.id.template_dynamic_row2_card_4,
                R.id.template_dynamic_row2_card_5, R.id.template_dynamic_row2_card_6,
                R.id.template_dynamic_row2_card_7, R.id.template_dynamic_row2_card_8,
                R.id.template_dynamic_row2_card_9, R.id.template_dynamic_row2_card_10,
                R.id.template_dynamic_row2_card_11, R.id.template_dynamic_row2_card_12};
        // Slots below mGroupCount take first-row ids in order; the rest take second-row ids from
        // the start, so with mGroupCount 4, slot 5 gets the second second-row card.
        for (int i = 0; i < mGroupCount * MAX_COLUMNS; i++) {
            int cardId;
            if (i < mGroupCount) {
                cardId = line1_cards[i];
            } else {
                cardId = line2_cards[i - mGroupCount];
            }
            mCards[i] = mTemplate.findViewById(cardId);
            // Every card shares the template's key listener; the position tag below is 1-based
            // across both rows, so with mGroupCount 4 the first second-row card gets 5.
            mCards[i].setFocusable(true);
            mCards[i].setOnKeyListener(mTemplate.getKeyListener());
            // index 从1开始
            mCards[i].setTag(mTemplate.getTemolateChildPositonTag(), i + 1);
            OptFocusChangeListener listener = new OptFocusChangeListener(mCards[i]);
            mCards[i].setOnFocusChangeListener(listener);
            RowColumnGrid.markGridItem(mCards[i]);
        }
    }

    @Override
    public View getFirstLayout() {
        // Returns the first-row first card, or null when the card array was never built.
        if (mCards != null) {
            return mCards[0];
        }
        return null;
    }

    @Override
    public void preloadBgFirst() {
        // For each column, preloads the background of the first-row item i and the second-row item
        // i + mCurrentCount; null items are skipped.
        for (int i = 0; i < mCurrentCount; i++) {
            ItemBean tempData = getItemAt(i);
            preloadBgFirst(getRow1Card(i), tempData);
            ItemBean tempData2 = getItemAt(i + mCurrentCount);
            preloadBgFirst(getRow2Card(i), tempData2);
        }
    }

    private void preloadBgFirst(CompositeCardView compositeCardView, ItemBean item) {
        if (item != null) {
            compositeCardView.preloadBgPic(item);
        }
    }

    private CompositeCardView getRow1Card(int index) {
        return mCards[index];
    }

    /**
     * With mGroupCount 4, column 1 maps to mCards[5].
     */
    private CompositeCardView getRow2Card(int index) {
        return mCards[index + mGroupCount];
    }

    @Override
    public void updateCardViewShowInfo() {
        try {
            // Without template data nothing changes on the cards.
            if (mTemplateData == null) {
                return;
            }
            List<ItemBean> list = mTemplateData.itemBeanList;
            if (list == null || list.size() == 0) {
                LogUtil.i(TAG, "updateCardViewShowInfo    list == null || list.size() == 0 ");
                return;
            }
            // Throws JuPlatException when column data is missing; the catch below then skips all
            // show-info updates.
            updateLayoutParam();
            LogUtil.d(TAG, "updateCardViewShowInfo    mCurrentCount = ", mCurrentCount, " list.size() = ", list.size());
            // Tracks the last column whose second-row card is visible, to mark it when the second
            // row ends before the first.
            int last_pre_index = 0;
            CompositeCardView last_pre_card_view = null;
            for (int i = 0; i < mCurrentCount; i++) {
                ItemBean itemBean = getItemAt(i);
                if (itemBean != null) {
                    getRow1Card(i).updateShowInfo(itemBean.showInfo);
                }
                resetNextRightId(getRow1Card(i));

                ItemBean tempData2 = getItemAt(i + mCurrentCount);
                CompositeCardView row2card = getRow2Card(i);
                if (tempData2 != null) {
                    row2card.updateShowInfo(tempData2.showInfo);
                    row2card.setTag(JuViewTagUtils.getViewTagValue("R.id.id_middleware_template_card_index"), null);
                }
                // Visibility was just set by updateLayoutParam, so a visible second-row card means
                // that column has a second-row item.
                if (row2card.getVisibility() == View.VISIBLE) {
                    last_pre_index = i;
                    last_pre_card_view = row2card;
                }
                row2card.setTag(JuViewTagUtils.getViewTagValue("R.id.id_middleware_template_card_index"), null);
            }

            if (isFocusRightSupport(this.view.getContext()) && mCurrentCount > 0) {
                AutoFocusHelper.autoFindNextFocusRightId(mTemplate);
            }

            // With mCurrentCount 4 and 6 items, second-row cards 0 and 1 are visible, so
            // last_pre_index is 1, not 3, and card 1 is tagged "last_focused"; a full second row
            // or no visible second-row card sets no tag.
            if (last_pre_index != mCurrentCount - 1 && last_pre_card_view != null) {
                last_pre_card_view.setTag(JuViewTagUtils.getViewTagValue("R.id.id_middleware_template_card_index"), "last_focused");
            }

        } catch (JuPlatException e) {
            // Layout or data errors are only printed; cards keep their previous state.
            e.printStackTrace();
        }
    }

    //根据传递过来的数据跟新卡片的Layout数据   图片的size
    private void updateLayoutParam() throws JuPlatException {
        // Both later steps need the column bean, so missing data aborts through the caller's
        // catch.
        if (mTemplateData == null || mTemplateData.getDataColumns() == null) {
            throw new JuPlatException(0, "template data is invalid");
        }
        ColumnShowBean columnShowBean = mTemplateData.getDataColumns();
        // The per-row count and card width both come from the column bean and the template
        // config's margin and total width.
        int count = TemplateConfig.getDynamicItemCount(columnShowBean, getConfig());
        int cardW = columnShowBean.getRecWidth(count, TemplateConfig.getCardMargin(getConfig()), TemplateConfig.getTotalWidth(getConfig()));
        int cardH = 0;
        // Without a config the height is recomputed from the column height, count and width; with
        // one, the column height is used as is.
        if (getConfig() == null) {
            cardH = getNewRecHeight(columnShowBean.getColHeight(), columnShowBean, count, cardW);
        } else {
            cardH = columnShowBean.getColHeight();
        }
        // Any change in count or size redoes visibility and layout for every slot; otherwise only
        // cards that now gain an item are shown.
        if (mCurrentCount != count || mItemHeight != cardH || mItemWidth != cardW) {
            mItemWidth = cardW;
            mCurrentCount = count;
            mItemHeight = cardH;
            initCardItemView();
        } else {
            updateVisibleStatus();
        }
        LogUtil.i(TAG, "  updateLayoutParam    mCurrentCount = ", mCurrentCount, "     mItemHeigh = ", mItemHeight, "  mItemWidth = ", mItemWidth);

    }

    /**
     * 跟新卡片的可见情况      只有卡片View从隐藏到可见的时候 才修改Layout的数据
     */
    private void updateVisibleStatus() {
        ArrayList<ItemBean> list = mTemplateData.getItemBeanList();
        if (list == null || list.size() == 0) {
            LogUtil.e(TAG, "initCardItemView   list  == null || list.size() == 0");
            return;
        }
        // Uses the same rule as initCardItemView: with mCurrentCount 4 and 6 items, first-row
        // columns 0 to 3 and second-row columns 0 and 1 have items.
        for (int i = 0; i < mGroupCount; i++) {
            boolean hasItem1 = i < mCurrentCount && i < list.size();
            boolean hasItem2 = i < mCurrentCount && i + mCurrentCount < list.size();
            updateVisibleStatus(getRow1Card(i), hasItem1, i);
            updateVisibleStatus(getRow2Card(i), hasItem2, i);
        }
    }

    private void updateVisibleStatus(CompositeCardView compositeCardView, boolean hasItem, int index) {
        // Only GONE cards that have an item are changed: they become visible and get new layout
        // params; cards already visible keep theirs.
        if (hasItem && compositeCardView.getVisibility() == View.GONE) {
            compositeCardView.setVisibility(View.VISIBLE);
            updateItemLayoutParams(compositeCardView, index);
        }
    }

    private void initCardItemView() {
        ArrayList<ItemBean> list = mTemplateData.getItemBeanList();
        if (list == null || list.size() == 0) {
            LogUtil.e(TAG, "initCardItemView   list  == null || list.size() == 0");
            return;
        }
        // Walks every slot, not just mCurrentCount, so slots past the current count are set GONE.
        for (int i = 0; i < mGroupCount; i++) {
            boolean hasItem1 = i < mCurrentCount && i < list.size();

            getRow1Card(i).setVisibility(hasItem1 ? View.VISIBLE : View.GONE);
            if (hasItem1) {
                updateItemLayoutParams(getRow1Card(i), i);
            }

            boolean hasItem2 = i < mCurrentCount && i + mCurrentCount < list.size();
            getRow2Card(i).setVisibility(hasItem2 ? View.VISIBLE : View.GONE);
            if (hasItem2) {
                updateItemLayoutParams(getRow2Card(i), i);
            }
        }

    }

    @Override
    public void preload() {
        super.preload();
        int count = mCurrentCount;
        // Caps the column count at the item list size, which is 0 when there is no data.
        if (count > getShowCount()) {
            count = getShowCount();
        }
        int len = count;
        int first_preGap = 0;
        int preIndex = 0;
        for (int i = 0; i < len; i++) {
            ItemBean itemBean = getItemAt(i);
            if (itemBean != null) {
                loadTitleView(getRow1Card(i), itemBean, getRow1Card(i));

                // Finds the first-row card with an unfocused title and the largest height offset;
                // ties keep the earlier column, and preIndex stays 0 if none qualifies.
                if (getRow1Card(i).hasUnFocusedTitle()) {

                    int pre_h = getRow1Card(i).getHeightOffset();
                    if (first_preGap < pre_h) {
                        first_preGap = pre_h;
                        preIndex = i;
                    }
                }
            }
            // First-row cards without an item are hidden here, so preload alone can hide cards
            // that updateVisibleStatus left shown.
            getRow1Card(i).setVisibility(itemBean != null ? View.VISIBLE : View.GONE);

            // The second-row item is offset by the capped count rather than mCurrentCount.
            ItemBean tempData2 = getItemAt(i + count);

            if (tempData2 != null) {
                loadTitleView(getRow2Card(i), tempData2, getRow2Card(i));
            }
            getRow2Card(i).setVisibility(tempData2 != null ? View.VISIBLE : View.GONE);

            // Tags each card by its position in a two-row grid whose rows both hold len cards.
            setKeyDispatchByPositionTwoLine(getRow1Card(i), i, len, len * 2);
            setKeyDispatchByPositionTwoLine(getRow2Card(i), i + len, len, len * 2);
        }

        // Places the second row below the first-row card with the tallest title offset, so a title
        // that extends below its card is not overlapped.
        updateRow2BaseLine(getRow1Card(preIndex).getId());
        // Columns beyond the capped count are hidden in both rows.
        if (len < mCurrentCount) {
            for (int i = len; i < mCurrentCount; i++) {
                getRow1Card(i).setVisibility(View.GONE);
                getRow2Card(i).setVisibility(View.GONE);
            }

        }

    }

    private void resetNextRightId(CompositeCardView compositeCardView) {
    }

    private void updateRow2BaseLine(int baseId) {
        // Only the first second-row card gets the BELOW rule, and only if its parent uses
        // RelativeLayout params.
        CompositeCardView card = getRow2Card(0);
        if (card.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) card.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, baseId);
        }

    }

    private void loadTitleView(CompositeCardView compositeCardView, ItemBean itemBean, View tempContext) {
        ViewHolderUtils.showTitle(compositeCardView, tempContext, itemBean, mTemplateData);

    }

    @Override
    public void load() {
        LogUtil.i(TAG, "  load    mCurrentCount = ", mCurrentCount);
        // Only columns with an item get bound and clickable; empty slots keep earlier listeners
        // and data.
        for (int i = 0; i < mCurrentCount; i++) {
            ItemBean itemBean = getItemAt(i);
            if (itemBean != null) {
                CompositeCardView temCard = getRow1Card(i);
                initFocusViewTag(temCard, itemBean);
                initFocusViewTag(temCard, itemBean);
                loadCardInfo(temCard, itemBean);
                temCard.setOnClickListener(mTemplate.getClickListener());
            }
            ItemBean tempData = getItemAt(i + mCurrentCount);
            if (tempData != null) {
                CompositeCardView temCard = getRow2Card(i);
                initFocusViewTag(temCard, tempData);
                initFocusViewTag(temCard, tempData);
                loadCardInfo(temCard, tempData);
                temCard.setOnClickListener(mTemplate.getClickListener());
            }

        }

    }

    private void loadCardInfo(CompositeCardView compositeCardView, ItemBean tempData) {
        LogUtil.d(TAG, "loadCardInfo() itemBean = ", tempData);
        // Applies the item type's preload strategy, clears any ad content info on the item's
        // TileShowBean, then binds the card.
        compositeCardView.preloadStrategy(tempData.type);
        TileShowBean bean = tempData.getTag();
        if (bean != null) {
            bean.setAdContentInfo(null);
        }
        CardViewUtils.bindCardView(compositeCardView, tempData);

    }

    private int getShowCount() {
        if (mTemplateData != null && mTemplateData.getItemBeanList() != null) {
            // Returns the item list size, or 0 when data or the list is null.
            return mTemplateData.getItemBeanList().size();
        }
        return 0;
    }

    @Override
    public void releaseRes() {
        if (mCards != null) {
            // Releases every slot, including hidden ones and those past the current count.
            for (CompositeCardView cardView : mCards) {
                cardView.releaseRes();
            }
        }

    }

    // 按卡片在两行中的位置设置按键分发标记
    private void setKeyDispatchByPositionTwoLine(View card, int index, int firstRowCardNum, int totalNum) {
        int id = card.getId();
        // Tags use the card's own id as key: first row 11 when alone, else 10 first, 9 last, 8
        // middle; second row 7, 6, 5 and 4 likewise. With 3 per row, indexes 0 to 5 get 10, 8, 9,
        // 6, 4, 5.
        if (index < firstRowCardNum) {
            if (firstRowCardNum == 1) {
                if (index == 0) {
                    card.setTag(id, 11);
                }
            } else if (firstRowCardNum >= 2) {
                if (index == 0) {
                    card.setTag(id, 10);
                } else if (index == firstRowCardNum - 1) {
                    card.setTag(id, 9);
                } else {
                    card.setTag(id, 8);

                }
            }
        } else {
            int secondRowCardNum = totalNum - firstRowCardNum;
            if (secondRowCardNum == 1) {
                if (index == firstRowCardNum) {
                    card.setTag(id, 7);
                }
            } else if (secondRowCardNum >= 2) {
                if (index == firstRowCardNum) {
                    card.setTag(id, 6);
                } else if (index == totalNum - 1) {
                    card.setTag(id, 5);
                } else {
                    card.setTag(id, 4);
                }
            }
        }

    }
}
