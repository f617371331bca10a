/*
 * Binds a row of CompositeCardView cards inside the dynamic-single template to the items of the
 * current TemplateData. The constructor looks up each card by id and wires focus, key and template
 * listeners. updateCardViewShowInfo then sizes the cards from the column data, decides how many
 * are visible and pushes show info; preload sets visibility, titles and key-dispatch tags, and
 * load binds each card either at once or through a delayed pass. mCurrentCount, mItemWidth,
 * mItemHeight and isNeedResetHight are written by updateLayoutParam and read by the later steps,
 * so sizing has to run before anything iterates the cards. Video preloading starts on load, on
 * page visibility and from templateReceiver callbacks.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.ad.AdUtils;
import com.ju.middleware.ad.IStartOpenDoorAd;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.TemplateConfig;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.MusicViewInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.DynamicCoverCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewUtils;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateDynamicSingle;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.utils.VideoPreloadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description： dynamic_single模版的ViewHolder
 */
public class TemplateDynamicSingleHolder extends BaseTemplateDynamicHolder implements IStartOpenDoorAd, BaseViewHolder.OnTemplateListener {

    /**
     * Written by isNeedResetHeight during updateLayoutParam and read afterwards by
     * updateSongCardViewInfo, so those two must keep that order.
     */
    private boolean isNeedResetHight = false;

    private static final String TAG = "TemplateDynamicSingleHolder";

    private final OptTemplateDynamicSingle mTemplate;

    public static final String TAG_PRELOAD_VIDEO = "Preload_video_dynamic";

    private static final int ONE = 1;

    private static final int TWO = 2;

    /**
     * When set, it replaces the template's click listener. It is read only when a card is bound,
     * so a change takes effect on the next bind.
     */
    private View.OnClickListener mYourItemClickListener;

    /**
     * position is the number of cards to look up and wire, not an index.
     */
    public TemplateDynamicSingleHolder(final OptTemplateDynamicSingle template, int position, int dynamicWidth, int dynamicHeight) {
        super(template);
        mTemplate = template;
        initCard(position, dynamicWidth, dynamicHeight);
    }

    private void initCard(final int position, int dynamicWidth, int dynamicHeight) {
        // Cards are built only once, and only for a positive count; otherwise mCards stays as it
        // was.
        if (mCards == null && position > 0) {

            // Card i is looked up by viewIds[i]; the table holds twelve ids.
            int[] viewIds = new int[]{R.id.template_dynamic_single_card_1, R.id.template_dynamic_single_card_2, R.id.template_dynamic_single_card_3,
                    R.id.template_dynamic_single_card_4, R.id.template_dynamic_single_card_5, R.id.template_dynamic_single_card_6,
                    R.id.template_dynamic_single_card_7, R.id.template_dynamic_single_card_8, R.id.template_dynamic_single_card_9,
                    R.id.template_dynamic_single_card_10, R.id.template_dynamic_single_card_11, R.id.template_dynamic_single_card_12};
            // These are starting sizes; updateLayoutParam compares new values against them to
            // decide whether the cards need a new layout.
            this.mItemWidth = dynamicWidth;
            this.mItemHeight = dynamicHeight;

            mCards = new CompositeCardView[position];

            mCards[0] = (CompositeCardView) mTemplate.findViewById(viewIds[0]);

            mTextView = mTemplate.mTitleView;
            try {
                for (int i = 0; i < position; i++) {
                    mCards[i] = (CompositeCardView) mTemplate.findViewById(viewIds[i]);
                    mCards[i].setFocusable(true);

                    mCards[i].setOnKeyListener(mTemplate.getKeyListener());
                    CompositeCardView cardView = mCards[i];
                    // Stores a 1-based child position, so the third card is tagged 3.
                    cardView.setTag(mTemplate.getTemolateChildPositonTag(), i + 1);
                    final OptFocusChangeListener focusChangeListener = new OptFocusChangeListener(mCards[i]);
                    mCards[i].setOnFocusChangeListener(focusChangeListener);
                    // Routes this card's templateReceiver callbacks back to this holder.
                    mCards[i].setTemplateListener(this);
                    RowColumnGrid.markGridItem(mCards[i]);
                }

            } catch (Exception e) {
                // Any failure while wiring stops construction silently; cards wired before it keep
                // their listeners.
                return;
            }
        }
    }

    @Override
    public View getFirstLayout() {
        // Returns null when no cards were built.
        return (mCards != null && mCards.length > 0) ? mCards[0] : null;
    }

    @Override
    public void preloadBgFirst() {
        LogUtil.i(TAG, "  preloadBgFirst    mCurrentCount = ", mCurrentCount);
        if (invalidCards()) {
            return;
        }

        for (int i = 0; i < mCurrentCount; i++) {
            final ItemBean item = getItemAt(i);
            if (item != null) {
                mCards[i].preloadBgPic(item);
            }
        }
    }

    @Override
    public void onPageVisible(int lastStatus) {
        super.onPageVisible(lastStatus);
        LogUtil.i(TAG, "onPageVisible fromStatus=", lastStatus);
        // The preload decision uses the visible count and the first item only.
        preloadVideo(mTemplate, mCurrentCount, getItemAt(0));
    }

    @Override
    public void updateCardViewShowInfo() {
        LogUtil.i(TAG, "  updateCardViewShowInfo()");
        if (mTemplateData == null) {
            return;
        }
        List<ItemBean> list = mTemplateData.itemBeanList;
        if (list != null && list.size() != 0) {

            if (invalidCards()) {
                return;
            }

            // A JuPlatException from updateLayoutParam skips the whole remaining update, so no
            // card gets new show info.
            try {
                // 更新卡片的位置以及大小要放在前面。
                updateLayoutParam();
                // Must follow updateLayoutParam because it depends on the isNeedResetHight flag
                // computed there.
                updateSongCardViewInfo();

                // Dynamic video is enabled only for exactly two visible cards in the first
                // template; for example, three cards give false even in the first template.
                mTemplateData.supportDynamicVideo = (mCurrentCount == TWO) && mTemplate.getParameter().isFirsTemplate();
                int titleDisplay = mTemplateData.getDataColumns().getMediaTitleFocusVisible();
                int subtitleDisplay = mTemplateData.getDataColumns().getMediaSubTitleFocusVisible();
                for (int i = 0; i < mCurrentCount; i++) {
                    ItemBean item = getItemAt(i);
                    if (item != null) {
                        updateShowType(item, mTemplate.getParameter().isFirsTemplate());
                        // Titles are copied from the tile's own show info only in templates of up
                        // to two cards and only when the item has a tag.
                        if (TemplateData.upToTwoCardTemplate(mCurrentCount, mTemplateData) && item.getShowInfo() instanceof AbstractShowInfo && item.getTag() != null) {
                            AbstractShowInfo showInfo = (AbstractShowInfo) item.getShowInfo();
                            TileShowBean tileShowBean = item.getTag();
                            showInfo.setUnFocusedCardTitle(tileShowBean.getShowInfo().getTitle(), tileShowBean.getShowInfo().getSubTitle(), titleDisplay, subtitleDisplay, AbstractShowInfo.canShowTitle(showInfo, mTemplateData));
                            showInfo.setFocusedTitle(tileShowBean.getShowInfo().getTitle(), tileShowBean.getShowInfo().getSubTitle(), titleDisplay, subtitleDisplay);
                            LogUtil.d(TAG, " tileShowBean.getShowInfo().getTitle()", tileShowBean.getShowInfo().getTitle());
                        }
                        mCards[i].updateShowInfo(item.showInfo);
                    }
                }
            } catch (JuPlatException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.i(TAG, "updateCardViewShowInfo    list == null || list.size() == 0 ");
        }
    }

    /**
     * Switches a video/edu item between its dynamic-video show type and its reset show type, based
     * on DynamicCoverCardViewStrategy; items of any other show-info type are left unchanged.
     */
    private void updateShowType(ItemBean item, boolean isFirsTemplate) {
        if (item.getShowInfo() instanceof VideoEduViewInfo) {
            VideoEduViewInfo info = (VideoEduViewInfo) item.getShowInfo();
            if (DynamicCoverCardViewStrategy.isDynamicVideo(info, mTemplateData)) {
                VideoEduViewInfo.updateShowTypeByCard(item, info);
            } else {
                LogUtil.d(TAG, "hasDynamicData=", info.hasDynamicVideoData, " supportVideo=", AnimationController.instance().isSupportVideoCover(),
                        " is first template = ", isFirsTemplate, " android version > 21 = ", Build.VERSION.SDK_INT > 21);
                VideoEduViewInfo.resetShowTypeByCard(item, info);
            }

        }
    }

    /**
     * 需要重置高度时，歌单卡片的标题显示为两行。
     */
    private void updateSongCardViewInfo() {
        // Recomputes the visible count the same way updateLayoutParam does, then gives every item
        // with show type 6023 two title lines.
        if (isNeedResetHight) {
            ColumnShowBean columnShowBean = mTemplateData.getDataColumns();
            int dataSize = mTemplateData.getItemBeanList() != null ? mTemplateData.getItemBeanList().size() : 0;
            if (dataSize > 0) {
                // Caps the item count at the configured dynamic item count; for example, 8 items
                // with a configured count of 4 gives 4.
                dataSize = Math.min(dataSize, TemplateConfig.getDynamicItemCount(columnShowBean, getConfig()));
            }
            List<ItemBean> list = getShowItems(dataSize);
            for (ItemBean itemBean : list) {
                if (itemBean != null && itemBean.getShowType() == 6023) {
                    MusicViewInfo musicViewInfo = (MusicViewInfo) itemBean.getShowInfo();
                    musicViewInfo.setTitleLines(2);
                }
            }
        }
    }

    /**
     * Returns false for a size of zero or less without clearing isNeedResetHight, so the flag
     * keeps its previous value in that case.
     */
    private boolean isNeedResetHeight(int dataSize) {
        if (dataSize <= 0) {
            return false;
        }
        isNeedResetHight = false;
        int titleDisplay = mTemplateData.getDataColumns().getMediaTitleFocusVisible();
        int subtitleDisplay = mTemplateData.getDataColumns().getMediaSubTitleFocusVisible();
        int title_line = 1;
        // When both visibility codes are 4, title_line becomes 0 and every song item found below
        // is set to zero title lines.
        if (titleDisplay == 4 && subtitleDisplay == 4) {
            title_line = 0;
        }
        //统计展示项中歌单的个数
        List<ItemBean> list = getShowItems(dataSize);
        int songNum = 0;
        for (ItemBean itemBean : list) {
            if (itemBean != null && itemBean.getShowType() == 6023) {
                if (title_line == 0) {
                    MusicViewInfo musicViewInfo = (MusicViewInfo) itemBean.getShowInfo();
                    if (musicViewInfo != null) {
                        musicViewInfo.setTitleLines(0);
                    }
                }
                songNum++;
            }
        }
        // With titles hidden, a reset is needed only for a mix: 2 songs among 4 items gives true,
        // 4 of 4 gives false. With titles shown, any song gives true.
        if (title_line == 0) {
            if (songNum > 0 && songNum < list.size()) {
                isNeedResetHight = true;
            }
        } else {
            if (songNum > 0) {
                isNeedResetHight = true;
            }
        }
        return isNeedResetHight;
    }

    /**
     * Returns the first dataSize items as a subList view backed by the data list. A null list, or
     * a size outside the list's range, yields a new empty list; an out-of-range size is also
     * logged.
     */
    private List<ItemBean> getShowItems(int dataSize) {
        try {
            return mTemplateData.getItemBeanList() != null ? mTemplateData.getItemBeanList().subList(0, dataSize) : new ArrayList<>();
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 更新卡片的尺寸
     */
    private void updateLayoutParam() throws JuPlatException {
        // Thrown here and caught in updateCardViewShowInfo, which then leaves the cards as they
        // were.
        if (mTemplateData == null || mTemplateData.getDataColumns() == null) {
            throw new JuPlatException(0, "template data is invalid");
        }
        ColumnShowBean columnShowBean = mTemplateData.getDataColumns();

        int dataSize = mTemplateData.getItemBeanList() != null ? mTemplateData.getItemBeanList().size() : 0;
        if (dataSize > 0) {
            dataSize = Math.min(dataSize, TemplateConfig.getDynamicItemCount(columnShowBean, getConfig()));
        }

        int recHeight = columnShowBean.getColHeight();
        ItemBean itemBean = mTemplateData.getItemBean(0);

        // Width per card is derived from the visible count, the configured card margin and the
        // configured total width.
        final int recWidth = columnShowBean.getRecWidth(dataSize, TemplateConfig.getCardMargin(getConfig()),
                TemplateConfig.getTotalWidth(getConfig()));

        // Without a config, the column height is replaced by getNewRecHeight's result for this
        // count and width.
        if (getConfig() == null) {
            recHeight = getNewRecHeight(recHeight, columnShowBean, dataSize, recWidth);
        }

        // When song titles need extra room, the height the environment reports for the first
        // item's show info is added to every card.
        if (isNeedResetHeight(dataSize)) {
            int extraHeight = MiddlewareEnv.getInstance().getExtraHeight(itemBean.getShowInfo());
            recHeight += extraHeight;
        }

        // Cards are laid out again only if the count, height or width changed, or if a visible
        // card's real height no longer matches mItemHeight.
        if ((mCurrentCount != dataSize) || (mItemHeight != recHeight) || (mItemWidth != recWidth)) {
            mCurrentCount = dataSize;
            mItemHeight = recHeight;
            mItemWidth = recWidth;
            initCardItemView();
        } else if (cardHeightChanged()) {
            LogUtil.d(TAG, " cardHeightChanged ");
            initCardItemView();
        }
        LogUtil.d(TAG, "  updateLayoutParam  mCurrentCount = ", mCurrentCount, "     mItemHeight = ", mItemHeight,
                "  mItemWidth = ", mItemWidth);
    }

    /**
     * For each visible card, it uses the special height for that index when positive, otherwise
     * the card's current layout height, and reports true on the first mismatch with mItemHeight.
     */
    private boolean cardHeightChanged() {
        for (int i = 0; i < mCards.length; i++) {
            CompositeCardView card = mCards[i];
            if (card.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card.getLayoutParams();
                int height = getSpecialHeight(i, MdUiResourceManager.getResources(card.getContext()));
                if (height <= 0) {
                    height = layoutParams.height;
                }
                if (layoutParams != null && height != mItemHeight) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 在更新数据的时候， 有可能item的个数变化了。
     */
    private void initCardItemView() {
        // Cards at or past mCurrentCount are hidden; with a count of 3, indices 3 and up become
        // GONE and only 0 to 2 get new layout params.
        for (int i = 0; i < mCards.length; i++) {
            if (i >= mCurrentCount) {
                mCards[i].setVisibility(View.GONE);
            } else {
                mCards[i].setVisibility(View.VISIBLE);
                updateItemLayoutParams(mCards[i], i);
            }
        }
    }

    @Override
    public void preload() {
        super.preload();
        // The count is capped at the item-list size; for example, mCurrentCount 4 with only 3
        // items leaves card 3 hidden by the second loop.
        int showCount = mCurrentCount;
        if (showCount > getShowCount()) {
            showCount = getShowCount();
        }
        for (int i = 0; i < showCount; i++) {
            final ItemBean item = getItemAt(i);
            if (item != null) {
                final CompositeCardView card = mCards[i];
                card.setVisibility(View.VISIBLE);
                card.preloadStrategy(item.type);
                loadTitleView(card, item, card);
                setKeyDispatchByPositionOneLine(card, i, showCount);
                initFocusViewTag(card, item);
            }
        }
        if (showCount < mCurrentCount) {
            for (int i = showCount; i < mCurrentCount; i++) {
                final CompositeCardView card = mCards[i];
                card.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The focused title is used as the source title only in templates of up to two cards; feed-ad
     * columns force both title and subtitle visibility to 0.
     */
    private void loadTitleView(CompositeCardView visibilityView, ItemBean item, View holdTitleView) {
        String sourcetitle = "";
        int titleDisplay = 0;
        int subtitleDisplay = 0;
        boolean isTwoCardTemplateWithPicStyle = false;
        if (mTemplateData != null && mTemplateData.getDataColumns() != null) {
            isTwoCardTemplateWithPicStyle = TemplateData.isTwoCardTemplate(mCurrentCount, mTemplateData);
            titleDisplay = mTemplateData.getDataColumns().getMediaTitleFocusVisible();
            subtitleDisplay = mTemplateData.getDataColumns().getMediaSubTitleFocusVisible();
            if (TemplateData.upToTwoCardTemplate(mCurrentCount, mTemplateData) && item != null && item.getShowInfo() instanceof AbstractShowInfo) {
                AbstractShowInfo info = (AbstractShowInfo) item.getShowInfo();
                sourcetitle = info.getFocusedTitle();
            }
            if (AdUtils.isFeedAd(mTemplateData.getDataColumns())) {
                titleDisplay = 0;
                subtitleDisplay = 0;
            }
        }
        ViewHolderUtils.showTitleWithFlag(visibilityView, holdTitleView, item, sourcetitle, titleDisplay, subtitleDisplay, isTwoCardTemplateWithPicStyle, mTemplateData);
    }

    @Override
    public void load() {
        // Binds immediately with async image loading, or defers the bind; delayLoadCard below
        // binds with async set to false.
        boolean delay = needDelayLoadCard();
        LogUtil.i(TAG, "  load    mCurrentCount = ", mCurrentCount);
        if (!delay) {
            loadCards(true);
        } else {
            postCardLoad();
        }
        preloadVideo(mTemplate, mCurrentCount, getItemAt(0));
    }

    /**
     * A custom listener set through setYourItemClickListener takes precedence over the template's
     * listener.
     */
    public View.OnClickListener getItemClickListener() {
        if (mYourItemClickListener != null) {
            return mYourItemClickListener;
        }
        return mTemplate.getClickListener();
    }

    public void setYourItemClickListener(View.OnClickListener yourItemClickListener) {
        this.mYourItemClickListener = yourItemClickListener;
    }

    /**
     * 加载卡片上的信息
     */
    private void loadCardInfo(CompositeCardView card, ItemBean item, boolean async) {
        // Clears any ad content left on the tile from an earlier bind before binding again.
        TileShowBean tileShowBean = item.getTag();
        if (tileShowBean != null) {
            tileShowBean.setAdContentInfo(null);
        }
        // Async binding is requested only when the template is not an add/jump-over-limit
        // navigation template; otherwise it is forced to false.
        CardViewUtils.bindCardView(card, item, (mTemplateData == null || !mTemplateData.isAddOrJumpOverLimitNavigationTemplate()) && async);
        handleFeedsAd(card, item);
        card.setOnClickListener(getItemClickListener());
    }

    private int getShowCount() {
        return (mTemplateData != null && mTemplateData.getItemBeanList() != null) ? mTemplateData.getItemBeanList().size() : 0;
    }

    @Override
    public void releaseRes() {
        if (mCards != null) {
            for (CompositeCardView card : mCards) {
                card.releaseRes();
            }
        }
    }

    /**
     * Tags the card under its own view id with a code for its place in the row: a single card gets
     * 15; otherwise the first gets 14, the last 13 and the others 12, so three cards get 14, 12,
     * 13.
     */
    private void setKeyDispatchByPositionOneLine(View v, int position, int size) {
        final int id = v.getId();

        if (size == ONE) {
            if (position == 0) {
                v.setTag(id, 15);
            }
        } else if (size >= TWO) {
            if (position == 0) {
                v.setTag(id, 14);
            } else if (position == size - 1) {
                v.setTag(id, 13);
            } else {
                v.setTag(id, 12);
            }
        }
    }

    @Override
    public void startOpenDoorAd(AdContentInfo contentInfo) {
        // Without a view or template data there is no context or template id to start the
        // animation with.
        if (view == null || mTemplateData == null) {
            LogUtil.w(TAG, "startOpenDoorAd data error!");
            return;
        }

        AdUtils.startOpenDoorAnim(contentInfo, view.getContext(), mCurrentCount, mTemplateData.mTemplateId, mCards);

    }

    private void handleFeedsAd(CompositeCardView card, ItemBean item) {
        if (card != null && mTemplateData != null && AdUtils.isFeedAd(mTemplateData.getDataColumns())) {
            // A feed ad hides the template's title view.
            mTextView.setVisibility(View.GONE);
            card.setFeedsAdHelper(item);
        }
    }

    @Override
    public void templateReceiver(CompositeCardView card, TileShowBean tileShowBean, int count) {
        try {
            if (ProperUtils.openPreload() && VideoPreloadUtils.canPreload(mTemplate, mCurrentCount)) {
                for (int i = 0; i < mCurrentCount; i++) {
                    ItemBean item = getItemAt(i);
                    if (item != null) {
                        if (mCards[i] != card) {
                            LogUtil.i(TAG_PRELOAD_VIDEO, "templateReceiver create addPendingList position is ", i);
                            VideoPreloadUtils.addDynamicCoverPendingList(item.getTag());
                            return;
                        }
                    }
                }
            }
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void delayLoadCard() {
        if (mTemplateData != null) {
            LogUtil.d(TAG, "MSG_UPDATE_CARD_VIEW_SHOW_INFO delay update Title is ", mTemplateData.getTitle());

        } else {
            LogUtil.d(TAG, "MSG_UPDATE_CARD_VIEW_SHOW_INFO delay update");
        }
        loadCards(false);
    }

    private void loadCards(boolean async) {
        for (int i = 0; i < mCurrentCount; i++) {
            ItemBean item = getItemAt(i);
            // A null item is skipped, and its card keeps whatever it showed before.
            if (item == null) {
                LogUtil.e(TAG, " MSG_UPDATE_CARD_VIEW_SHOW_INFO itemBean is null");
                continue;
            }
            loadCardInfo(mCards[i], item, async);
        }
    }
}
