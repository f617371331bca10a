/*
 * Binds a template of up to five cards to template data in a focus-driven grid. The constructor
 * wires focus, key dispatch, grid marks and a history listener onto each card, and creates a data
 * source. preload sets the title. updateCardViewShowInfo sizes the cards from the column's minimum
 * recommendation count and pushes show info to them. load asks the data source for modified data,
 * and its success callback fills each card. mModifiedTemplateData is written only by that
 * callback, so updateCardViewShowInfo shows nothing until a load has succeeded.
 */
package com.ju.component.member.imp.template.template180.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.member.imp.R;
import com.ju.component.member.imp.template.MemberResManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.TemplateConfig;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.bean.RightsVodViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.homepage.entity.DataShowInfo;

public class Template180ViewHolder extends BaseViewHolder {

    private final String TAG = "memberImp-Template180ViewHolder";

    /**
     * Slots 0 and 1 both get half heights and no left margin, so the column count is one less than
     * the card count, which gives at most 4 columns.
     */
    public static final int TEMPLATE_MAX_CHILD_VIEW_COUNT = 5;
    public static final int TEMPLATE_MIN_COLUMN_COUNT = 3;
    public static final int TEMPLATE_MAX_COLUMN_COUNT = TEMPLATE_MAX_CHILD_VIEW_COUNT - 1;

    /**
     * A history-driven reload runs only if the priority count is below the supported cards minus
     * this value; with 5 cards, priority 3 reloads and priority 4 does not.
     */
    public static final int RESERVE_HISTORY_CARD_COUNT = 1;

    private CompositeCardView[] mCards;
    private TextView mTemplateTitleTv;

    /**
     * Cached by updateLayoutParam so that card layout params are rebuilt only when the column
     * count, width or height changes.
     */
    private int mCurrentColumnCount;
    private int mItemWidth;
    private int mItemHeight;

    /**
     * Listed in slot order; the array index is the position used for key dispatch, the position
     * tag and the sizing rules.
     */
    private final int[] mCardsIds = {
        R.id.template_multi_first_half_bottom_card,
        R.id.template_multi_first_half_top_card,
        R.id.template_multi_second_card,
        R.id.template_multi_third_card,
        R.id.template_multi_fourth_card
    };

    /**
     * Posts the history-driven reload to the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Result of the last successful load; null until then, and reset to null if a load returns
     * null.
     */
    private TemplateData mModifiedTemplateData;

    private Template180VHDataSource mTemplate180DataSource;

    public Template180ViewHolder(View view) {
        super(view);
        initViews(view);
        mTemplate180DataSource = new Template180VHDataSource(MemberResManager.getContext(view.getContext()));
    }

    private void initViews(View view) {

        mCards = new CompositeCardView[TEMPLATE_MAX_CHILD_VIEW_COUNT];
        // The root view must be an OptTemplate180, or this cast throws ClassCastException.
        OptTemplate180 optBaseTemplate = (OptTemplate180) view;
        mTemplateTitleTv = view.findViewById(R.id.template_title);

        for (int i = 0; i < TEMPLATE_MAX_CHILD_VIEW_COUNT; i++) {
            mCards[i] = view.findViewById(mCardsIds[i]);
            // An id that is not found leaves a null slot, which gets no listeners.
            if (null != mCards[i]) {
                mCards[i].setFocusable(true);
                mCards[i].setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                mCards[i].setOnKeyListener(optBaseTemplate.getKeyListener());
                optBaseTemplate.setKeyDispatchByPosition(mCards[i], i, TEMPLATE_MAX_CHILD_VIEW_COUNT, TEMPLATE_MAX_CHILD_VIEW_COUNT);
                // The position tag is 1-based, so slot 0 is tagged 1.
                mCards[i].setTag(optBaseTemplate.getTemolateChildPositonTag(), i + 1);

                OptFocusChangeListener optFocusChangeListener = new OptFocusChangeListener(mCards[i]);
                mCards[i].setOnFocusChangeListener(optFocusChangeListener);
                RowColumnGrid.markGridItem(mCards[i]);
            }
        }
        optBaseTemplate.setHistoryListener(this::handleHistoryChange);

    }

    @Override
    public CompositeCardView[] getCards() {

        return mCards;
    }

    @Override
    public View getFirstLayout() {
        try {
            // Slot 1 is returned as the first layout; initTitle passes it to the title's voice
            // handling.
            return mCards[1];
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
            LogUtil.e(TAG, "getFirstLayout, return null.");
            return null;
        }
    }

    /**
     * 更新模版UI
     */
    @Override
    public void updateCardViewShowInfo() {
        LogUtil.i(TAG, "  updateCardViewShowInfo()");
        // On empty data neither the layout nor the show info is touched.
        if (null == mTemplateData || null == mTemplateData.itemBeanList || mTemplateData.itemBeanList.isEmpty()) {
            LogUtil.i(TAG, "updateCardViewShowInfo    list == null || list.size() == 0 ");
            return;
        }

        // Sizes are set before show info is pushed into the cards.
        updateLayoutParam();
        updateCardShowInfoInternal();
    }

    private void updateCardShowInfoInternal() {
        if (mModifiedTemplateData == null || mModifiedTemplateData.itemBeanList == null) {
            LogUtil.w(TAG, "updateCardShowInfoInternal, mModifiedTemplateData is null.");
            return;
        }
        int supportCardCount = getSupportCardCount();
        int itemSize = mModifiedTemplateData.itemBeanList.size();
        // Only the supported count is filled; extra items are ignored, and cards without an item
        // or with a null item keep their old content.
        for (int i = 0; i < supportCardCount; i++) {
            if (i < itemSize) {
                ItemBean itemBean = mModifiedTemplateData.itemBeanList.get(i);
                if (null != itemBean) {
                    mCards[i].updateShowInfo(itemBean.showInfo);
                }
            }
        }
    }

    /**
     * Card count clipped to five, e.g. a minimum recommendation count of 7 gives 5 and 4 gives 4.
     */
    private int getSupportCardCount() {
        return Math.min(TEMPLATE_MAX_CHILD_VIEW_COUNT, mTemplateData.getDataColumns().getMinColumnRecCount());
    }

    /**
     * One less than the card count, clipped to four: a minimum count of 5 gives 4 columns, 4 gives
     * 3, and 7 gives 4.
     */
    private int getSupportColumnCount() {
        return Math.min(TEMPLATE_MAX_COLUMN_COUNT, mTemplateData.getDataColumns().getMinColumnRecCount() - 1);
    }

    private void updateLayoutParam() {
        if (mTemplateData == null || mTemplateData.getDataColumns() == null) {
            LogUtil.e(TAG, "updateLayoutParam, template data is null.");
            return;
        }
        ColumnShowBean dataColumns = mTemplateData.getDataColumns();
        int currentCount = getSupportColumnCount();
        // Width depends on the column count, the configured card margin and the configured total
        // width.
        int recWidth = dataColumns.getRecWidth(currentCount, TemplateConfig.getCardMargin(getConfig()), TemplateConfig.getTotalWidth(getConfig()));
        // Unchanged count and size skip initCardItemView, so visibility and layout params stay as
        // they are.
        if (mCurrentColumnCount == currentCount &&
                mItemHeight == getRecHeight(recWidth) &&
                mItemWidth == recWidth) {
            //do nothing
        } else {
            mCurrentColumnCount = currentCount;
            mItemWidth = recWidth;
            mItemHeight = getRecHeight(recWidth);

            initCardItemView();
        }

        LogUtil.d(TAG, "  updateLayoutParam  mCurrentCount = ", mCurrentColumnCount, "     mItemHeight = ", mItemHeight, "  mItemWidth = ", mItemWidth);
    }

    /**
     * 初始化卡片视图
     * 通过计算出来的高和宽，设置显示
     */
    private void initCardItemView() {
        for (int i = 0; i < mCards.length; i++) {
            // Slots past the supported count are hidden with GONE; the rest are made visible and
            // resized.
            if (i >= getSupportCardCount()) {
                mCards[i].setVisibility(View.GONE);
                continue;
            }
            mCards[i].setVisibility(View.VISIBLE);
            updateItemLayoutParams(mCards[i], i);
        }
    }

    void updateItemLayoutParams(CompositeCardView view, int position) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            int marginLeft = 0;
            int itemHeight = mItemHeight;
            // Slots 0 and 1 keep a zero left margin and take fixed heights; other slots get the
            // card margin and the 16:9 height. All slots share mItemWidth.
            if (position == 0 || position == 1) {
                itemHeight = getFirstHalfCardHeight(view.getContext(), position);
            } else {
                marginLeft = TemplateConfig.getCardMargin(getConfig());
            }
            layoutParams.leftMargin = marginLeft;
            layoutParams.width = mItemWidth;
            layoutParams.height = itemHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * With three columns slot 0 uses dimen_101 and slot 1 uses dimen_203; with four or any other
     * count they use dimen_72 and dimen_148. Any other position yields 0.
     */
    private int getFirstHalfCardHeight(Context context, int position) {
        int columnSupportCount = getSupportColumnCount();

        return position == 0 ? (columnSupportCount == 3 ?
                MemberResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_101) : (columnSupportCount == 4 ?
                MemberResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_72) : MemberResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_72))) : (position == 1 ?
                (columnSupportCount == 3 ? MemberResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_203) : (columnSupportCount == 4 ?
                        MemberResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_148) : MemberResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_148))) : 0);
    }

    /**
     * 加载模板标题
     */
    @Override
    public void preload() {
        LogUtil.d(TAG, "preload");
        initTitle();
    }

    @Override
    public void preloadBgFirst() {

    }

    private void initTitle() {
        if (null == mTemplateData || null == mTemplateData.title) {
            LogUtil.d(TAG, "loadTemplateTitle, mTemplateData == null , return");
            return;
        }
        // The title is hidden when titleVisible is 0 or the text is empty.
        if (mTemplateData.title.titleVisible == 0
                || TextUtils.isEmpty(mTemplateData.title.title)) {
            mTemplateTitleTv.setVisibility(View.GONE);
            LogUtil.d(TAG, "loadTemplateTitle2");
        } else {

            mTemplateTitleTv.setText(mTemplateData.title.title);
            mTemplateTitleTv.setVisibility(View.VISIBLE);
            // The title gets an empty voice tag before its voice event is tied to the first
            // layout.
            VoiceUtils.setVoiceTag(mTemplateTitleTv, "");

            ViewUtils.handleTemplateTitleVoiceEvent(mTemplateTitleTv, getFirstLayout());
            LogUtil.d(TAG, "loadTemplateTitle1");
        }
    }


    @Override
    public void load() {
        LogUtil.d(TAG, "load");
        loadTemplateData(mTemplateData);
    }

    private void loadTemplateData(TemplateData templateData) {
        // Asynchronous: success fills the cards, while failure is only logged and leaves the cards
        // as they were.
        mTemplate180DataSource.loadTemplateData(templateData, new ICallback<TemplateData>() {

            @Override
            public void onSuccess(TemplateData result) {
                realUpdateCardView(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e(TAG, "loadModifiedTemplateData, onFailure");
            }
        });
    }

    @Override
    public void releaseRes() {
        LogUtil.d(TAG, "releaseRes");
        for (CompositeCardView card : mCards) {
            card.releaseRes();
        }
    }

    //========================= 生命周期 ==========================
    @Override
    public void onPageReleased() {
        LogUtil.d(TAG, "onPageReleased");
        super.onPageReleased();
    }

    @Override
    public void onPageReloaded() {
        LogUtil.d(TAG, "onPageReloaded");
        super.onPageReloaded();
    }


    @Override
    public void onPageVisible(int position) {
        LogUtil.d(TAG, "onPageVisible");
        super.onPageVisible(position);
    }

    @Override
    public void onPageInvisible(int position) {
        LogUtil.d(TAG, "onPageInvisible");
        super.onPageInvisible(position);
    }

    private void handleHistoryChange() {
        if (mTemplateData == null) {
            LogUtil.i(TAG, "onHistoryChangeEvent: mTemplateData = null");
            return;
        }

        LogUtil.i(TAG, "handleHistoryChange");
        // Priority items already taking all but the reserved cards make a reload pointless, so the
        // method returns.
        int priorityCount = mTemplateData.getDataColumns().getPriorityCount();
        if (priorityCount >= getSupportCardCount() - RESERVE_HISTORY_CARD_COUNT) {
            LogUtil.i(TAG,
                    "onHistoryChangeEvent: do nothing cause [priorityCount >= mMaxChildCount - 1], priorityCount:",
                    priorityCount, ", mMaxChildCount:", getSupportCardCount());
            return;
        }
        // Reloads with the current template data, which replaces mModifiedTemplateData on success.
        mHandler.post(() -> loadTemplateData(mTemplateData));

    }

    /**
     * 刷新精品推荐布局
     */
    private void realUpdateCardView(TemplateData templateData) {

        // Stored before the null check, so a null result also clears the data used by
        // updateCardShowInfoInternal.
        mModifiedTemplateData = templateData;
        if (mModifiedTemplateData == null || mModifiedTemplateData.itemBeanList == null) {
            return;
        }

        int supportCardCount = getSupportCardCount();
        int itemSize = mModifiedTemplateData.itemBeanList.size();
        for (int i = 0; i < supportCardCount; i++) {
            if (i < itemSize) {
                ItemBean itemBean = mModifiedTemplateData.itemBeanList.get(i);
                CompositeCardView view = mCards[i];
                // The card serves as both the layout and the parent view.
                loadCardInfo(view, itemBean, view, mModifiedTemplateData);
            }
        }
    }

    private void loadCardInfo(CompositeCardView layout, ItemBean itemBean, View parentView, TemplateData data) {
        if (itemBean == null) {
            LogUtil.e(TAG, "The itemBean is null!");
            return;
        }
        // RightsVodViewInfo receives the supported column count as its extra.
        if (itemBean.showInfo instanceof RightsVodViewInfo) {
            ((RightsVodViewInfo) itemBean.showInfo).setExtra(getSupportColumnCount());
        }
        // Old resources are released and a preload strategy is set for the item type before the
        // title and content are drawn.
        layout.releaseRes();
        layout.preloadStrategy(itemBean.type);
        LogUtil.d(TAG, "loadCardInfo, itemBean.type:",itemBean.type);
        // These three types use the overload with an empty string, zeros and false; every other
        // type uses the short overload.
        if (6031 == itemBean.type
                || 6034 == itemBean.type
                || 6035 == itemBean.type) {
            ViewHolderUtils.showTitleWithFlag(layout, parentView, itemBean, "", 0, 0, false, data);
        } else {
            ViewHolderUtils.showTitleWithFlag(layout, parentView, itemBean, data);
        }
        TileShowBean data1 = itemBean.getTag();
        if (null != data1) {
            // Ad content on the tile is cleared, and types 6034 and 6035 also lose their corner
            // mark.
            data1.setAdContentInfo(null);
            DataShowInfo dataShowInfo = data1.getShowInfo();
            if (null != dataShowInfo) {
                if (6034 == itemBean.type || 6035 == itemBean.type) {
                    dataShowInfo.markCorner = null;
                }
                // The voice text is the voice title, or the plain title when the voice title is
                // empty.
                String voiceAnnounceText = TextUtils.isEmpty(dataShowInfo.getVoiceTitle()) ? dataShowInfo.getTitle() : dataShowInfo.getVoiceTitle();
                VoiceUtils.setVoiceTag(layout, voiceAnnounceText);
            }
        }

        layout.updateViewWithAd(itemBean, parentView);
        // The click listener comes from the holder's view cast to OptBaseTemplate.
        layout.setOnClickListener(((OptBaseTemplate) view).getClickListener());
        initFocusViewTag(layout, itemBean);
    }

    private int getRecHeight(int recWidth) {
        // A 16:9 height, truncated: a width of 400 gives 225, and 410 gives 230.625, which becomes
        // 230.
        return (int) (recWidth * 9.0f / 16);
    }


}
