/*
 * Binds an eight-card, two-row template whose card slots live in the template view's own mCards
 * array. The constructor fills those slots from mCardsIds and wires focus, key dispatch at four
 * cards per row, 1-based position tags and grid marks. preload reads the more-signal flag from the
 * column data and sets the titles. It then picks the top-row card with the largest height offset
 * among cards with an unfocused title, strips that card's ad info and anchors the first second-row
 * card below it. load binds the cards directly, or calls postCardLoad when needDelayLoadCard() is
 * true; delayLoadCard binds the same cards through loadCardInfo. load, loadCardInfo and initTags
 * read mIsMoreSignal, so preload must run first for the flag to be set.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewUtils;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateMultiLines;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;

public class TemplateMultiLineViewHolder extends BaseViewHolder {

    private static final String TAG = "TemplateMultiLineViewHolder";
    private OptTemplateMultiLines optTemplateMultiLines;
    private TextView mTextView;
    /**
     * Set only in preload; before that it keeps the int default of 0, which is not the more-signal
     * value.
     */
    private int mIsMoreSignal;
    /**
     * Half of this, 4, is the row size: index 3 ends the top row and index 4 starts the second
     * row.
     */
    private int CARD_COUNT = 8;
    public static final int MORE_SIGNAL_TEMPLATE = 1;
    /**
     * Click handler for the more-signal card. It fills the tile's log info with the column, nav
     * and channel ids read from the view's tags. It reports event 201000 through MdexReportUtils
     * with "8" and then through LogReportManager, and finally shows the signal view.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag(IdHelp.getViewDataTag());
            if (tag instanceof ItemBean) {
                ItemBean itemBean = (ItemBean) tag;
                TileShowBean tileShowBean = itemBean.getTag();
                if (tileShowBean != null) {
                    // Both ids stay empty when the view carries no NavChannelData tag.
                    String navId = "";
                    String navData = "";
                    Object navObj = view.getTag(IdHelp.getNavDataTag());
                    if (navObj instanceof NavChannelData) {
                        NavChannelData data = (NavChannelData) navObj;
                        navId = data.getNavId();
                        navData = data.getChannelId();
                    }
                    final Object templateData = view.getTag(IdHelp.getTemplateDataTag());
                    if (templateData instanceof TemplateData) {
                        TemplateData data = (TemplateData) templateData;
                        LogInfo logInfo = tileShowBean.getLogInfo();
                        // A LogInfo is created only inside this branch, so without a TemplateData
                        // tag the reports receive whatever getLogInfo returns, possibly null.
                        if (logInfo == null) {
                            logInfo = new LogInfo();
                        }
                        logInfo.setColumnid(data.getColumnId());
                        logInfo.setNavid(navId);
                        logInfo.setChannelid(navData);
                        tileShowBean.setLogInfo(logInfo);
                    }
                    MdexReportUtils.setDefaultElementInfo(tileShowBean.getLogInfo(), tileShowBean);
                    MdexReportUtils.report_201000(view, "8", tileShowBean.getLogInfo());
                    // 内部上报日志，201000
                    LogReportManager.getInstance().report_201000(Product.LAUNCHER, tileShowBean.getLogInfo());
                }
            }
            // Runs for every click, even when the data tag is missing or the tile is null.
            MiddlewareEnv.getInstance().showSignalView(view.getContext());
        }
    };

    public TemplateMultiLineViewHolder(View v, boolean isOuter) {
        super(v);
        optTemplateMultiLines = (OptTemplateMultiLines) v;
        mTextView = (TextView) v.findViewById(R.id.template_multi_line_title);
        for (int i = 0; i < CARD_COUNT; i++) {
            // The found views are written into the template's own array, which getCards and
            // getFirstLayout return. A missing id leaves a null slot, which most later loops skip.
            optTemplateMultiLines.mCards[i] = (CompositeCardView) v.findViewById(optTemplateMultiLines.mCardsIds[i]);
            if (optTemplateMultiLines.mCards[i] != null) {
                optTemplateMultiLines.mCards[i].setFocusable(true);
                // FOCUS_BEFORE_DESCENDANTS lets the card itself take focus before any of its
                // children.
                optTemplateMultiLines.mCards[i].setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                optTemplateMultiLines.mCards[i].setOnKeyListener(optTemplateMultiLines.getKeyListener());
                // Dispatch uses 4 columns out of CARD_COUNT (8) cards, so indices 0 to 3 form row
                // one and 4 to 7 form row two.
                optTemplateMultiLines.setKeyDispatchByPosition(optTemplateMultiLines.mCards[i], i, 4, CARD_COUNT);
                optTemplateMultiLines.mCards[i].setTag(optTemplateMultiLines.getTemolateChildPositonTag(),
                    i + 1);
                OptFocusChangeListener listener = new OptFocusChangeListener(optTemplateMultiLines.mCards[i]);
                optTemplateMultiLines.mCards[i].setOnFocusChangeListener(listener);
                //标识栅格
                RowColumnGrid.markGridItem(optTemplateMultiLines.mCards[i]);
            }
        }
        // An outer template gets a title size of dimen_42 in pixels.
        if (isOuter) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, optTemplateMultiLines.getPluginResources().getDimensionPixelOffset(R.dimen.dimen_42));
        }
        // With focus-right support on, pressing right on card 3, the end of row one, moves focus
        // to the view id of card 4, the start of row two.
        if (isFocusRightSupport(v.getContext())
            && optTemplateMultiLines.mCards[CARD_COUNT / 2 - 1] != null) {
            optTemplateMultiLines.mCards[CARD_COUNT / 2 - 1].setNextFocusRightId(optTemplateMultiLines.mCardsIds[CARD_COUNT / 2 ]);
        }
    }

    @Override
    public void preload() {
        if (mTemplateData == null) {
            LogUtil.d(TAG, "preload mTemplateData == null");
            return;
        }
        // With no column data, mIsMoreSignal is reset to 0.
        ColumnShowBean bceStatisticsData = mTemplateData.getDataColumns();
        mIsMoreSignal = bceStatisticsData != null ? bceStatisticsData.getIsMoreSignal() : 0;

        //设置标题
        if (mTemplateData.title.titleVisible == 0 || TextUtils.isEmpty(mTemplateData.title.title)) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setText(mTemplateData.title.title);
            mTextView.setVisibility(View.VISIBLE);
            // The title gets an empty voice tag, then its voice event is handled together with the
            // first card.
            VoiceUtils.setVoiceTag(mTextView, "");
            ViewUtils.handleTemplateTitleVoiceEvent(mTextView, getFirstLayout());
        }
        int count = getSize();
        int heightOffsetIndex = 0;
        boolean hasUnFocusedTitle = false;
        int heightOffset = 0;
        for (int i = 0; i < count; i++) {
            ItemBean item = mTemplateData.itemBeanList.get(i);
            CompositeCardView card = optTemplateMultiLines.mCards[i];
            // The more-signal card 0 gets its title with a null item and preloadStrategy(-1), and
            // it takes no part in the height-offset search.
            if (mIsMoreSignal == MORE_SIGNAL_TEMPLATE && i == 0) {
                showTitle(card, card, null);
                card.preloadStrategy(-1);
            } else {
                if (item != null) {
                    showTitle(card, card, item);
                    card.preloadStrategy(item.type);
                }
                // Only top-row cards (0 to 3) are compared. A strict comparison keeps the earlier
                // index on ties: offsets 0, 12, 12 and 5 pick index 1. If no card qualifies, the
                // index stays 0 and hasUnFocusedTitle stays false.
                if(i < CARD_COUNT / 2){
                    if (card.hasUnFocusedTitle()) {
                        int cardViewHeightOffset = card.getHeightOffset();
                        if (heightOffset < cardViewHeightOffset) {
                            heightOffset = cardViewHeightOffset;
                            heightOffsetIndex = i;
                        }
                        hasUnFocusedTitle = true;
                    }
                }
            }
        }
        // initTags runs before removeAdInfo, so the focus tags are set while the chosen item still
        // holds its ad fields.
        initTags();
        removeAdInfo(heightOffsetIndex, hasUnFocusedTitle);
        // Card 4 is placed below the chosen top-row card; with no unfocused title, it is anchored
        // under card 0.
        updateRow2BaseLine(optTemplateMultiLines.mCards[heightOffsetIndex], optTemplateMultiLines.mCards[CARD_COUNT / 2]);
    }

    private void updateRow2BaseLine(View row1View, View row2View) {
        if (row1View == null || row2View == null) {
            return;
        }
        // Only RelativeLayout params are changed, and the size is also forced to the one-line
        // four-card width and height.
        if (row2View.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) row2View.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, row1View.getId());
            params.width = optTemplateMultiLines.getPluginResources().getDimensionPixelOffset(R.dimen.one_line_four_card_width);
            params.height = optTemplateMultiLines.getPluginResources().getDimensionPixelOffset(R.dimen.one_line_four_card_height);
            row2View.setLayoutParams(params);
        }
    }

    @Override
    public void load() {
        TraceUtil.begin("TemplateMultiLineViewHolder.load");
        try {
            // The delay decision is made once for all cards before the loop.
            boolean needDelayLoadCard = needDelayLoadCard();
            int count = getSize();
            boolean needUpdate = false;
            for (int i = 0; i < count; i++) {
                //根据效果需求加载数据
                ItemBean item = mTemplateData.itemBeanList.get(i);
                if (item == null || optTemplateMultiLines.mCards[i] == null) {
                    continue;
                }
                if (!needDelayLoadCard) {
                    loadCardInfo(i, item, true);
                }
                // Only the item at index 4 (the first card of row two) with type 6032 triggers
                // this; updateExposure is posted to the view's queue, so it runs after load
                // returns.
                if (i == 4 && item.type == 6032) {
                    needUpdate = true;
                }
            }
            if (needDelayLoadCard) {
                postCardLoad();
            }
            if (needUpdate) {
                LogUtil.d(TAG, " updateExposure ");
                optTemplateMultiLines.post(() -> {
                    optTemplateMultiLines.updateExposure();
                });
            }
        }finally {
            // The trace section is closed even if binding throws.
            TraceUtil.end();
        }

    }

    private void loadCardInfo(int i, ItemBean item, boolean isOnTemplatePreload) {
        if (optTemplateMultiLines.mCards[i] == null) {
            LogUtil.e(TAG, " loadCardInfo cardView is null");
            return;
        }
        // The more-signal card 0 gets a fixed drawable and mListener instead of normal binding,
        // and it returns before any ad info is cleared.
        if (mIsMoreSignal == MORE_SIGNAL_TEMPLATE && i == 0) {
            optTemplateMultiLines.mCards[i].setBackground(optTemplateMultiLines.getPluginResources().getDrawable(R.drawable.mdex_ui_more_signal_pic_low_version));
            optTemplateMultiLines.mCards[i].setOnClickListener(mListener);
            return;
        }

        TileShowBean tileShowBean = item.getTag();
        if (tileShowBean != null) {
            // Ad content info is cleared before binding; isOnTemplatePreload is true when called
            // from load and false from delayLoadCard.
            tileShowBean.setAdContentInfo(null);
        }
        CardViewUtils.bindCardView(optTemplateMultiLines.mCards[i], item, isOnTemplatePreload);
        optTemplateMultiLines.mCards[i].setOnClickListener(((OptBaseTemplate) view).getClickListener());
    }

    /**
     * 如果有无头卡，则移除指定位置卡片的广告位信息
     *
     * @param index 需要移除广告位信息的卡片位置
     * @param hasUnFocusedTitle 是否有无头卡
     */
    private void removeAdInfo(int index, boolean hasUnFocusedTitle) {
        // Nothing is removed unless some top-row card had an unfocused title.
        if (!hasUnFocusedTitle) {
            LogUtil.d(TAG, "hasUnFocusedTitle is false");
            return;
        }
        // index comes from preload's loop over getSize(), so it is a valid position in the list.
        ItemBean item = mTemplateData.itemBeanList.get(index);
        if (item == null) {
            LogUtil.d(TAG, "itemBean is null");
            return;
        }
        TileShowBean tile = item.getTag();
        if (tile == null) {
            LogUtil.d(TAG, "tile is null");
            return;
        }
        // Both the ad info and the ad position id are cleared when either one is set.
        if (tile.getAdInfo() != null || !TextUtils.isEmpty(tile.getAdPosId())) {
            LogUtil.d(TAG, "remove Ad Info by JHKLAUNCHER-132313 posId is ", tile.getAdPosId());
            tile.setAdInfo(null);
            tile.setAdPosId("");
        }
    }

    @Override
    public void releaseRes() {
        // All eight slots are visited and null slots are skipped; the title text is left
        // untouched.
        for (CompositeCardView card : optTemplateMultiLines.mCards) {
            if (card != null) {
                card.releaseRes();
            }
        }
    }

    private void showTitle(CompositeCardView view, ViewGroup background, ItemBean item) {
        ViewHolderUtils.showTitleWithFlag(view, background, item, mTemplateData);
    }

    private void initTags() {
        int count = getSize();
        for (int i = 0; i < count; i++) {
            ItemBean itemBean = mTemplateData.itemBeanList.get(i);
            // The more-signal card's log info is overwritten before its focus tag is set, so the
            // tag sees the fixed object type, object id and element values.
            if (mIsMoreSignal == MORE_SIGNAL_TEMPLATE && i == 0 && itemBean != null) {
                updateIsMoreLogInfo(itemBean.getTag());
            }
            initFocusViewTag(optTemplateMultiLines.mCards[i], itemBean);
        }
    }

    private void updateIsMoreLogInfo(TileShowBean tileShowBean) {
        if (tileShowBean != null) {
            LogInfo logInfo = tileShowBean.getLogInfo();
            if (logInfo == null) {
                logInfo = new LogInfo();
                tileShowBean.setLogInfo(logInfo);
            }
            logInfo.setObjecttype("9900");
            logInfo.setObjectid("更多信号源");
            logInfo.elementid = "signal_source_ele";
            logInfo.elementType = "BUTTON";
        }
    }

    /**
     * 获取需要处理的Item数量
     * @return 数据条数与卡片数量中的较小值
     */
    private int getSize() {
        // Assumes the data and the list are non-null. For example, 10 items give 8 and 3 items
        // give 3.
        return Math.min(mTemplateData.itemBeanList.size(), CARD_COUNT);
    }

    @Override
    public CompositeCardView[] getCards() {
        return optTemplateMultiLines.mCards;
    }


    @Override
    public View getFirstLayout() {
        // This can be null when the first card id is missing from the layout.
        return optTemplateMultiLines.mCards[0];
    }

    @Override
    public void preloadBgFirst() {
        try {
            TraceUtil.begin("TemplateMultiLineViewHolder.preloadBgFirst");
            int count = getSize();
            for (int i = 0; i < count; i++) {
                //根据效果需求加载数据
                ItemBean item = mTemplateData.itemBeanList.get(i);
                if (item == null || optTemplateMultiLines.mCards[i] == null) {
                    continue;
                }
                // Background pictures are preloaded only for slots with both a card and an item.
                optTemplateMultiLines.mCards[i].preloadBgPic(item);
            }
        } finally {
            TraceUtil.end();
        }

    }

    @Override
    public void updateCardViewShowInfo() {
        int count = getSize();
        for (int i = 0; i < count; i++) {
            //根据效果需求加载数据
            ItemBean item = mTemplateData.itemBeanList.get(i);
            if (item == null || optTemplateMultiLines.mCards[i] == null) {
                continue;
            }
            // Only the show info is refreshed; titles and click listeners stay as they were.
            optTemplateMultiLines.mCards[i].updateShowInfo(item.showInfo);
        }
    }

    @Override
    protected void delayLoadCard() {
        int count = getSize();
        if(mTemplateData != null) {
            LogUtil.d(TAG, "MSG_UPDATE_CARD_VIEW_SHOW_INFO delay update Title is ", mTemplateData.getTitle());
        }else{
            LogUtil.d(TAG, "MSG_UPDATE_CARD_VIEW_SHOW_INFO delay update");
        }
        for (int i = 0; i < count; i++) {
            //根据效果需求加载数据
            ItemBean item = mTemplateData.itemBeanList.get(i);
            if (item == null) {
                LogUtil.e(TAG, " MSG_UPDATE_CARD_VIEW_SHOW_INFO itemBean is null");
                continue;
            }
            loadCardInfo(i, item, false);
        }
    }
}
