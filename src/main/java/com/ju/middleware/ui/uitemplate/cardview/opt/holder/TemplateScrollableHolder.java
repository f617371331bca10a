/*
 * Binds a horizontally scrolling row of up to ten cards. Two cards come from the layout, and the
 * rest are created and attached on demand when data is set. Binding is expected to run in the
 * order that onPageReloaded uses: updateCardViewShowInfo first works out the per-screen count and
 * the dynamic-video flag, which preload, load, updateType and loadTitleView then read. Focus
 * changes scroll the focused card to the centre of the scroll view. Scroll-state changes and focus
 * changes also drive exposure tracking, and ad cards get a dedicated click path that records
 * playback position and media id before dispatching.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.ad.AdUtils;
import com.ju.middleware.ad.IStartOpenDoorAd;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.TemplateConfig;
import com.ju.middleware.ui.adapt.lb.AppleAdHelper;
import com.ju.middleware.ui.adapt.utils.AdContentUtils;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.DynamicCoverCardViewStrategy;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateScrollable;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.CustomHorizontalScrollView;
import com.ju.middleware.ui.uitemplate.view.LastFocusRelativeLayout;
import com.ju.middleware.ui.utils.VideoPreloadUtils;
import com.ju.middleware.utils.CardTitleHelper;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;

public class TemplateScrollableHolder extends BaseViewHolder implements IStartOpenDoorAd, BaseViewHolder.OnTemplateListener {

    /**
     * Number of cards that exist in the inflated layout. Every card from this index up to
     * MAX_CHILD_COUNT - 1 is built in code.
     */
    private static final int TWO = 2;
    public static final int MIN_CHILD_COUND = 2;
    /**
     * Hard cap on cards. getRealSize clamps the item count to this, and load hides every slot from
     * the last bound card up to it.
     */
    public static final int MAX_CHILD_COUNT = 10;
    private static final String TAG = "TemplateScrollableHolder";
    /**
     * Layout ids of the two prebuilt cards, indexed the same way as mCards.
     */
    private static final int[] mCardsIds = {
            R.id.template_item_view1,
            R.id.template_item_view2
    };

    /**
     * One handler instance shared by every AdClickListener this holder creates.
     */
    private final VideoEduClickEventHandler mAdClickEventHandler = new VideoEduClickEventHandler();

    private final CustomHorizontalScrollView mHorizontalScrollView;
    private final LastFocusRelativeLayout mLastFocusRelativeLayout;
    private final String mFocusFrameStr;

    /**
     * 每屏初始卡片个数
     */
    private int mCountOneScreen;
    /**
     * Shared with the template view rather than copied. Because load indexes up to MAX_CHILD_COUNT
     * - 1, the array the view supplies must have at least that many slots.
     */
    public CompositeCardView[] mCards;

    public TextView mTextView;
    /**
     * Pixel sizes used only for cards created in setTemplateData: width, height and left margin.
     */
    private final int mDimen396;
    private final int mDimen222;
    private final int mDimen48;
    private final OptTemplateScrollable mTemplateView;

    /**
     * mTemplateView for build
     *
     * @param view
     */
    public TemplateScrollableHolder(OptTemplateScrollable view) {
        super(view);
        this.mTemplateView = view;
        this.mTextView = view.findViewById(R.id.template_scrollable_title);
        this.mHorizontalScrollView = view.findViewById(R.id.template_scrollable_view);
        this.mLastFocusRelativeLayout =  view.findViewById(R.id.scrollCardContainer);
        this.mDimen396 = MdUiResourceManager.getResources(view.getContext()).getDimensionPixelSize(R.dimen.dimen_396);
        this.mDimen222 = MdUiResourceManager.getResources(view.getContext()).getDimensionPixelSize(R.dimen.dimen_222);
        this.mDimen48 = MdUiResourceManager.getResources(view.getContext()).getDimensionPixelSize(R.dimen.dimen_48);
        this.mFocusFrameStr = MdUiResourceManager.getResources(view.getContext()).getString(R.string.show_focus_frame);
        this.mCards = view.mCards;

        // Any exception while wiring the prebuilt cards or the scroll listener is logged and
        // swallowed. Cards after the failing one then stay unwired.
        try {
            for (int i = 0; i < TWO; i++) {
                mCards[i] = view.findViewById(mCardsIds[i]);
                mTemplateView.setKeyDispatchByPosition(mCards[i], i, MAX_CHILD_COUNT, MAX_CHILD_COUNT);
                mCards[i].setOnKeyListener(mTemplateView.getKeyListener());
                // The position tag is 1-based, so card index 0 is tagged 1.
                mCards[i].setTag(mTemplateView.getTemolateChildPositonTag(), i + 1);
                mCards[i].setOnFocusChangeListener(new OptScrollableFocusChangeListener(mCards[i], i));
                mCards[i].setTemplateListener(this);
                RowColumnGrid.markGridItem(mCards[i]);
            }

            // Toggles continuous exposure on the root vertical container. It is switched on while
            // the row is scrolling or settling and off when it goes idle. Nothing happens unless
            // the context is an Activity and the root view implements IExposureExternalContainer.
            mHorizontalScrollView.setScrollStateChangedListener(state -> {
                Context context = mTemplateView.getContext();
                if (context instanceof Activity) {
                    if (mTemplateView.getRootVerticalView() instanceof IExposureExternalContainer) {
                        Activity activity = (Activity) context;
                        LogUtil.d(TAG, "onScrollStateChanged=", state);
                        if (state == CustomHorizontalScrollView.ScrollState.SCROLL_STATE_SCROLLING
                                || state == CustomHorizontalScrollView.ScrollState.SCROLL_STATE_SETTLING) {
                            ExposureManager.changeContinuousState(activity, (IExposureExternalContainer) mTemplateView.getRootVerticalView(), 11, true);
                        } else if (state == CustomHorizontalScrollView.ScrollState.SCROLL_STATE_IDLE) {
                            ExposureManager.changeContinuousState(activity, (IExposureExternalContainer) mTemplateView.getRootVerticalView(), 11, false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "init fail");
        }
    }

    /**
     * 模版内部cardview
     *
     * @return
     */
    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    /**
     * 获取焦点设置的view
     *
     * @return
     */
    @Override
    public View getFirstLayout() {
        // Returns the first card regardless of where focus last was. getDefaultFocusView is the
        // focus-memory variant.
        return mCards[0];
    }

    @Override
    public void setTemplateData(TemplateData data) {
        // Creates the cards for indices 2 and above that are still missing. Slots whose item is
        // null are skipped. A card created here stays in mCards and in the container, so later
        // binds reuse it instead of adding another.
        super.setTemplateData(data);
        if (mTemplateData == null || mTemplateData.itemBeanList == null) {
            return;
        }

        int realSize = getRealSize();
        if (realSize > TWO) {
            for (int i = TWO; i < realSize; i++) {
                if (getItemBean(i) == null) {
                    continue;
                }

                if (mCards[i] == null) {
                    mCards[i] = new CompositeCardView(mTemplateView.getContext(), null);
                    // Each new card sits to the end of the card with the previous index, offset by
                    // the left margin. Its top is aligned with the first layout card, so the row
                    // grows rightward.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mDimen396, mDimen222);
                    params.leftMargin = mDimen48;
                    params.addRule(RelativeLayout.END_OF, getCardViewId(i - 1));
                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.template_item_view1);

                    mCards[i].setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    mCards[i].setFocusable(true);
                    mTemplateView.setKeyDispatchByPosition(mCards[i], i, MAX_CHILD_COUNT, MAX_CHILD_COUNT);
                    mCards[i].setOnKeyListener(mTemplateView.getKeyListener());
                    //动态为card设置实际id，防止出现viewID错乱问题
                    mCards[i].setId(getCardViewId(i));
                    mCards[i].setTag(mFocusFrameStr);
                    // Built cards also get setCardView on their listener. The two layout cards do
                    // not, and the new cards do not get the template listener or the position tag
                    // either.
                    OptFocusChangeListener optFocusChangeListener = new OptScrollableFocusChangeListener(mCards[i], i);
                    optFocusChangeListener.setCardView(mCards[i]);
                    mCards[i].setOnFocusChangeListener(optFocusChangeListener);

                    // If the container is missing, the card is still stored in mCards but never
                    // attached. updateCardSize later finds no layout params for it and leaves it
                    // unsized.
                    if (mLastFocusRelativeLayout != null) {
                        mLastFocusRelativeLayout.addView(mCards[i], params);
                    }
                }

                RowColumnGrid.markGridItem(mCards[i]);
            }
        }
    }

    /**
     * Indices 0 to 9 map to fixed resource ids, so the END_OF rule in setTemplateData can refer to
     * the previous card. Any other index gets a newly generated id on each call.
     */
    private int getCardViewId(int index) {
        switch (index) {
            case 0:
                return R.id.template_item_view1;
            case 1:
                return R.id.template_item_view2;
            case 2:
                return R.id.template_item_view3;
            case 3:
                return R.id.template_item_view4;
            case 4:
                return R.id.template_item_view5;
            case 5:
                return R.id.template_item_view6;
            case 6:
                return R.id.template_item_view7;
            case 7:
                return R.id.template_item_view8;
            case 8:
                return R.id.template_item_view9;
            case 9:
                return R.id.template_item_view10;
            case 10:
            default:
                return View.generateViewId();
        }
    }

    @Override
    public void preloadBgFirst() {
        // Preloads background pictures for each bound slot, skipping slots whose item or card is
        // null.
        if (mTemplateData == null || mTemplateData.itemBeanList == null) {
            return;
        }

        int realSize = getRealSize();
        for (int i = 0; i < realSize; i++) {
            ItemBean bean = getItemBean(i);
            if (bean == null) {
                continue;
            }

            CompositeCardView card = mCards[i];
            if (card == null) {
                continue;
            }

            card.preloadBgPic(bean);
        }
    }

    @Override
    public void updateCardViewShowInfo() {
        // Computes mCountOneScreen as the item count, capped at MAX_CHILD_COUNT and then at the
        // configured dynamic count. For example, 7 items with a dynamic count of 4 give 4. It then
        // sizes and fills each card.
        if (mTemplateData == null || mTemplateData.getItemBeanList() == null || mTemplateData.getDataColumns() == null) {
            return;
        }

        int realSize = getRealSize();
        int size = mTemplateData.getItemBeanList() == null ? 0 : mTemplateData.getItemBeanList().size();
        mCountOneScreen = Math.min(size, MAX_CHILD_COUNT);
        ColumnShowBean columns = mTemplateData.getDataColumns();
        if (mCountOneScreen > 0) {
            mCountOneScreen = Math.min(mCountOneScreen,
                    TemplateConfig.getDynamicItemCount(columns, getConfig()));
        }

        if (mTemplateData != null) {
            // During the loop the dynamic-video flag reflects whether exactly two real items
            // exist. Once the loop ends it is replaced by whether two cards fit on one screen.
            // Five items with a per-screen count of 2 therefore read false inside the loop and
            // true afterwards.
            mTemplateData.supportDynamicVideo = realSize == 2;
        }

        int[] cardSize = getCardSize(mCountOneScreen);
        // A null size array from getCardSize means no card is resized or given show info at all.
        for (int i = 0; i < realSize && cardSize != null; i++) {
            ItemBean item = getItemBean(i);
            if (item == null) {
                continue;
            }

            CompositeCardView card = mCards[i];
            if (card == null) {
                continue;
            }

            try {
                // 设置卡片尺寸
                updateCardSize(card, cardSize[0], cardSize[1]);
                // 支持双动态时，分别获取焦点和非焦点的标题 描述来源
               if (mCountOneScreen <= TWO) {
                   setUnFocusedTitle(mTemplateData, item);
                   if (item.getTag() != null) {
                       CardTitleHelper.setFocusedTitle(mTemplateData, item);
                   }
               }

            } catch (JuPlatException e) {
                e.printStackTrace();
            }

            mCards[i].updateShowInfo(item.showInfo);
        }

        if (mTemplateData != null) {
            mTemplateData.supportDynamicVideo = mCountOneScreen == 2;
        }
    }
    /**
     * The unfocused title is set only when the item's tag and its show info are both present.
     */
    private void setUnFocusedTitle(TemplateData templateData, ItemBean item) {
        if (item.getShowInfo() instanceof AbstractShowInfo) {
            // Relies on the caller having checked that data columns exist. Only AbstractShowInfo
            // items whose tag carries show info get an unfocused title.
            int mediaTitleFocusVisible = templateData.getDataColumns().getMediaTitleFocusVisible();
            int mediaSubTitleFocusVisible = templateData.getDataColumns().getMediaSubTitleFocusVisible();
            AbstractShowInfo showInfo = (AbstractShowInfo) item.getShowInfo();
            TileShowBean tag = item.getTag();
            if (tag != null && tag.getShowInfo() != null) {
                DataShowInfo dataShowInfo = tag.getShowInfo();
                showInfo.setUnFocusedCardTitle(dataShowInfo.getTitle(),
                        dataShowInfo.getSubTitle(), mediaTitleFocusVisible, mediaSubTitleFocusVisible, AbstractShowInfo.canShowTitle(showInfo, templateData));
            }

        }
    }

    @Override
    public void preload() {
        if (mTemplateData == null) {
            LogUtil.i(TAG, "preload mTemplateData == null");
            return;
        }
        // The header is hidden when the visibility flag is 0 or the title text is empty. Otherwise
        // it is shown and tagged for voice interaction together with the first card.
        if (mTemplateData.title.titleVisible == 0 || TextUtils.isEmpty(mTemplateData.title.title)) {
            mTextView.setVisibility(View.GONE);
        } else {
            this.mTextView.setText(mTemplateData.title.title);
            this.mTextView.setVisibility(View.VISIBLE);
            VoiceUtils.setVoiceTag(mTextView, "");
            ViewUtils.handleTemplateTitleVoiceEvent(mTextView, getFirstLayout());
        }

        if (mTemplateData.getItemBeanList() == null) {
            return;
        }

        int realSize = getRealSize();
        // Reports the clamped card count to the template view before each card's strategy is
        // chosen.
        mTemplateView.setRelCount(realSize);
        for (int i = 0; i < realSize; i++) {
            ItemBean bean = getItemBean(i);
            if (bean == null) {
                continue;
            }

            CompositeCardView compositeCardView = mCards[i];
            if (compositeCardView == null) {
                continue;
            }

            //更新每个卡片type
            updateType(bean);
            compositeCardView.preloadStrategy(bean.type);

            // 加载卡片描述、标题
            loadTitleView(compositeCardView, bean, compositeCardView);
        }
    }

    /**
     * Acts only when exactly two cards fit on one screen. Before updateCardViewShowInfo has run,
     * mCountOneScreen is 0, so this returns without changing anything.
     */
    private void updateType(ItemBean itemBean) {
        TileShowBean tag = itemBean.getTag();
        IShowInfo iShowInfo = itemBean.getShowInfo();
        if (mCountOneScreen != 2) {
            return;
        }

        if (iShowInfo instanceof VideoEduViewInfo) {
            VideoEduViewInfo showInfo = (VideoEduViewInfo) iShowInfo;
            // Only items whose type is 0 or 6012 are switched between the dynamic and the reset
            // show type. Any other type is left untouched.
            if (itemBean.type != 0 && itemBean.type != 6012) {
                return;
            }
            if (DynamicCoverCardViewStrategy.isDynamicVideo(showInfo, mTemplateData)) {
                VideoEduViewInfo.updateShowTypeByCard(itemBean, tag, showInfo);
            } else {
                VideoEduViewInfo.resetShowTypeByCard(itemBean, tag, showInfo);
            }

        }
    }

    /**
     * Without data columns, the card is shown with an empty focused title, zero visibility flags
     * and dynamic support off.
     */
    private void loadTitleView(CompositeCardView cardView, ItemBean bean, View titleParent) {
        boolean isDynamicSupport = false;
        String focusedTitle = "";
        int mMediaTitleVisible = 0;
        int mMediaSubTitleVisible = 0;
        if (mTemplateData != null && mTemplateData.getDataColumns() != null) {
            isDynamicSupport = mTemplateData.supportDynamicVideo;
            mMediaTitleVisible = mTemplateData.getDataColumns().getMediaTitleFocusVisible();
            mMediaSubTitleVisible = mTemplateData.getDataColumns().getMediaSubTitleFocusVisible();
            // The focused title is passed on only when at most two cards fit on one screen, which
            // also holds while mCountOneScreen is still 0.
            if (mCountOneScreen <= 2 && bean != null && bean.getShowInfo() instanceof AbstractShowInfo) {
                AbstractShowInfo showInfo = (AbstractShowInfo) bean.getShowInfo();
                // 只有第一屏才根据是否支持双动态设置对应focusedtitle
                focusedTitle = showInfo.getFocusedTitle();
            }
        }

        ViewHolderUtils.showTitleWithFlag(cardView, titleParent, bean, focusedTitle, mMediaTitleVisible, mMediaSubTitleVisible, isDynamicSupport, mTemplateData);
    }

    @Override
    public void load() {
        // Each load starts scrolled to the left edge, with remembered focus reset to the first
        // card.
        mHorizontalScrollView.scrollTo(0, 0);
        mLastFocusRelativeLayout.setLastFocusView(mCards[0]);
        int realSize = getRealSize();
        mTemplateView.setRelCount(realSize);
        // Last focus is only recorded when more cards exist than fit on one screen. For example, 6
        // cards with 4 per screen turn recording on, while 3 cards with 4 per screen turn it off.
        mLastFocusRelativeLayout.setNeedRecord(mCountOneScreen < realSize);

        if (mTemplateData != null && mTemplateData.getDataColumns() != null) {
            AppleAdHelper.updateAdContentInfo(mHorizontalScrollView.getContext(),
                    mTemplateData.getDataColumns().getAdInfo());
        }
        int i = 0;
        // The loop returns from load at the first null item or card. The hiding loop, the video
        // preload and the exposure update below then do not run for that call.
        for (; i < realSize; i++) {
            ItemBean item = getItemBean(i);
            if (item == null) {
                return;
            }

            CompositeCardView cardView = mCards[i];
            if (cardView == null) {
                return;
            }

            initFocusViewTag(cardView, item);
            loadCardInfo(cardView, item, cardView);
            // Cards carrying ad content get the ad click path. All others use the template's
            // shared click listener.
            if (getAdContent(item) == null) {
                mCards[i].setOnClickListener(mTemplateView.getClickListener());
            } else {
                mCards[i].setOnClickListener(new AdClickListener());
            }
            ViewUtils.setVisibility(mCards[i], View.VISIBLE);
        }

        // The loop continues from the first unbound index and hides every remaining slot up to the
        // cap.
        for (; i < MAX_CHILD_COUNT; i++) {
            ViewUtils.setVisibility(mCards[i], View.GONE);
        }
        preloadVideo(mTemplateView, mCountOneScreen, getItemBean(0));
        mTemplateView.updateExposure();
    }

    /**
     * Returns ad content only for show type 6012 whose show info is a VideoEduViewInfo. Every
     * other item yields null, and so do null items.
     */
    public static VideoEduViewInfo.AdContent getAdContent(ItemBean item) {
        if (item == null) {
            return null;
        }

        if (item.getShowType() == 6012) {
            IShowInfo showInfo = item.getShowInfo();
            if (showInfo instanceof VideoEduViewInfo) {
                return ((VideoEduViewInfo) showInfo).mAdContent;
            }
        }
        return null;
    }

    /**
     * Stores the card's ad playback position, and the ad media id when the item has ad content, in
     * static AppleAdHelper fields. It then hands the card's data tag to the shared event handler.
     */
    class AdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v instanceof CompositeCardView) {
                CompositeCardView cardView = (CompositeCardView) v;
                AppleAdHelper.videoStartTime = cardView.getAppleAdPlayPosition();
                Object tag = v.getTag(IdHelp.getViewDataTag());
                if (tag instanceof ItemBean) {
                    VideoEduViewInfo.AdContent adContent = getAdContent((ItemBean) tag);
                    // When the item has no ad content, the media id stored from an earlier click
                    // is left as it is.
                    if (adContent != null) {
                        AppleAdHelper.adMediaId = AdContentUtils.getAdMediaId(
                                v.getContext(), adContent.mAdContentInfo);
                    }
                }
                LogUtil.d(TAG, "onClickAd startTime", AppleAdHelper.videoStartTime, " mediaId = ", AppleAdHelper.adMediaId);
                mAdClickEventHandler.handleEvent(v.getContext(), tag);
            }
        }
    }

    /**
     * (设置给卡片，自定义view)
     *
     * @param compositeCardView
     */
    private void loadCardInfo(CompositeCardView compositeCardView, ItemBean bean, View childView) {
        LogUtil.i(TAG, "loadCardInfo");
        if (bean == null) {
            return;
        }

        TileShowBean tag = bean.getTag();
        // Clears any ad info left on the tag, so that updateViewWithAd starts from a tag without
        // it.
        if (tag != null) {
            //清空卡片上的广告信息
            tag.setAdContentInfo(null);
        }
        compositeCardView.updateViewWithAd(bean, childView);
    }

    /**
     * 获取真实的size
     *
     * @return
     */
    private int getRealSize() {
        // Gives the item count capped at MAX_CHILD_COUNT: 14 items give 10, and missing data gives
        // 0.
        return mTemplateData == null ? 0 : Math.min(mTemplateData.getItemBeanSize(),
                MAX_CHILD_COUNT);
    }

    @Override
    public void releaseRes() {
        // Besides resetting scroll and remembered focus, this turns focus recording back on and
        // releases every card that was created.
        mHorizontalScrollView.scrollTo(0, 0);
        mLastFocusRelativeLayout.setLastFocusView(mCards[0]);
        mLastFocusRelativeLayout.setNeedRecord(true);
        for (CompositeCardView c : mCards) {
            if (c != null) {
                c.releaseRes();
            }
        }
    }

    @Override
    public void onPageReloaded() {
        // Runs only while ad info has not been applied yet. If reparsing now yields ad info, the
        // whole binding chain is rerun in dependency order, so the per-screen count and dynamic
        // flag are recomputed before preload and load read them.
        if (mTemplateData != null && !mTemplateData.isAdUpdated() && mTemplateData.getDataColumns() != null) {
            LogUtil.d(TAG, "reload ad info");
            mTemplateData.parseAdInfo(this.view.getContext(), mTemplateData.getDataColumns());
            if (mTemplateData.isAdUpdated()) {
                updateCardViewShowInfo();
                preload();
                preloadBgFirst();
                load();
            }
        }
        super.onPageReloaded();
    }

    @Override
    public void onPageVisible(int fromStatus) {
        super.onPageVisible(fromStatus);
        LogUtil.i(TAG, "onPageVisible fromStatus=", fromStatus);
        // Retries the video preload each time the page becomes visible, based on the first item
        // and the current per-screen count.
        preloadVideo(mTemplateView, mCountOneScreen, getItemBean(0));
    }

    /**
     * 根据查询的数据大小，计算卡片大小位置
     *
     * @param size 查询的数据大小
     * @return 数组，索引0代表宽， 索引1代表高
     */
    private int[] getCardSize(int size) {
        // Returns null when the list is empty, or when the first item or its tag is missing. The
        // caller then skips every card.
        int itemSize = mTemplateData.itemBeanList.size();
        if (itemSize == 0) {
            return null;
        }

        ItemBean itemBean = mTemplateData.itemBeanList.get(0);
        if (itemBean == null) {
            LogUtil.e(TAG, "item data is invalid");
            return null;
        }

        if (itemBean.getTag() == null) {
            LogUtil.e(TAG, "tileShowBean data is invalid");
            return null;
        }

        ColumnShowBean dataColumns = mTemplateData.getDataColumns();
        int colHeight = dataColumns.getColHeight();
        int margin = TemplateConfig.getCardMargin(getConfig());
        int totalWidth = TemplateConfig.getTotalWidth(getConfig());
        // Width comes from the per-screen count, card margin and total width. Height adapts to the
        // width only when no config is present; otherwise it is the column's configured height.
        int recWidth = dataColumns.getRecWidth(size, margin, totalWidth);
        // 无配置时才自适应高度
        int recHeight = getConfig() == null ?
                BaseTemplateDynamicHolder.getNewRecHeight(dataColumns.getColHeight(), dataColumns, size, recWidth)
                : colHeight;
        return new int[]{recWidth, recHeight};
    }

    /**
     * Does nothing for a card without layout params, and skips setLayoutParams when the size is
     * unchanged, which avoids a needless layout request.
     */
    private void updateCardSize(CompositeCardView card, int width, int height) throws JuPlatException {
        ViewGroup.LayoutParams params = card.getLayoutParams();
        if (params == null) {
            return;
        }

        int curWidth = params.width;
        int curHeight = params.height;
        if (curHeight == height && curWidth == width) {
            return;
        }

        params.width = width;
        params.height = height;
        card.setLayoutParams(params);
    }

    private void onItemFocusChange(int pos) {
        if (mCards[pos] == null) {
            return;
        }

        // Centres the focused card in the scroll view, except in touch mode. For example, a card
        // with left 900 and width 400 in a 1920-wide view scrolls to 900 + 200 - 960 = 140.
        if (!JuHoverHelper.sTouchMode) {
            int right = mHorizontalScrollView.getWidth();
            int dx = mCards[pos].getLeft() + (mCards[pos].getWidth() / 2) - (right / 2);
            mHorizontalScrollView.smoothScrollTo(dx, 0);
        }

        // Exposure is refreshed on every focus gain, even when no scroll happens.
        mTemplateView.updateExposure();
    }

    @Override
    public void startOpenDoorAd(AdContentInfo adContent) {
        if (view == null || mTemplateData == null) {
            LogUtil.w(TAG, "startOpenDoorAd data error!");
            return;
        }

        Context context = view.getContext();
        int count = mCountOneScreen;
        int templateId = mTemplateData.mTemplateId;
        // Passes the per-screen count and the full card array, so the animation can work from the
        // cards actually laid out.
        AdUtils.startOpenDoorAnim(adContent, context, count, templateId, mCards);
    }

    @Override
    public void templateReceiver(CompositeCardView view, TileShowBean bean, int pos) {
        try {
            // Proceeds only when preloading is enabled and the template is eligible for the
            // current per-screen count.
            if (!ProperUtils.openPreload() || !VideoPreloadUtils.canPreload(mTemplateView, mCountOneScreen)) {
                return;
            }

            // At most one tag is queued per call: that of the first non-null card among the first
            // two that is not the notifying card. When card 0 notifies, card 1's tag is queued;
            // when card 1 notifies, card 0's is.
            for (int i = 0; i < TWO; i++) {
                ItemBean itemBean = getItemBean(i);
                if (itemBean == null) {
                    continue;
                }

                CompositeCardView compositeCardView = mCards[i];
                if (compositeCardView != view) {
                    LogUtil.i("Preload_video_dynamic","templateReceiver create addPendingList position is ", i);
                    TileShowBean tag = itemBean.getTag();
                    VideoPreloadUtils.addDynamicCoverPendingList(tag);
                    return;
                }
            }
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录上次焦点
     *
     * @return
     */
    @Override
    public View getDefaultFocusView() {
        // load and releaseRes reset this to the first card, so after either call it returns card 0
        // until focus moves.
        return mLastFocusRelativeLayout.getLastFocusView();
    }

    /**
     * Carries the card's fixed index, so that after the base delayed handling only a focus gain
     * scrolls to that card and refreshes exposure.
     */
    class OptScrollableFocusChangeListener extends OptFocusChangeListener {
        private final int index;

        public OptScrollableFocusChangeListener(View view, int index) {
            super(view);
            this.index = index;
        }

        @Override
        protected void delayFocusChange(View view, boolean hasFocus) {
            super.delayFocusChange(view, hasFocus);
            if (hasFocus) {
                onItemFocusChange(index);
            }
        }
    }
}
