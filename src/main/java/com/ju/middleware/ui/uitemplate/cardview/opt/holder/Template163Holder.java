/*
 * Binds the four CompositeCardView children of an OptTemplate163 and drives a page background
 * through Child163BgPresenter. Each card's focus goes through Opt163FocusChangeListener into
 * onItemFocusChanged. At page top, drawBg waits 200 ms on a main-thread Handler and then has the
 * presenter draw the focused item's picture. Away from the top, drawColor has it draw that item's
 * color once and resets mShowIndex to -1. Background listeners are registered per item while
 * flagView is attached and unregistered on detach, on load and in releaseRes. mShowIndex is shared
 * by the focus path, the scroll path and getShowIndex, and is reset when the cards become
 * invisible.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.cardview.IHomePageScroll;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.child163.Child163BgPresenter;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplate163;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

/**
 * @Description 163
 */
public class Template163Holder extends BaseViewHolder implements IHomePageScroll {
    private static final String TAG = "Template163Holder";
    /**
     * Sets the size of mCards and the number of ids bound, and bounds every per-card loop.
     */
    private static final int MAX_CHILD_COUNT = 4;
    /**
     * UI组件
     */
    public CompositeCardView[] mCards = new CompositeCardView[MAX_CHILD_COUNT];

    /**
     * 用于监听attach状态以注册/注销背景监听的视图
     */
    private View flagView;
    private int mShowIndex = -1;

    private final OptTemplate163 mOptTemplate163;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Child163BgPresenter mChild163BgPresenter;

    /**
     * view所处context
     */
    private final String contextName;

    /**
     * view所处context是否是大首页
     */
    private final boolean isHomeContext;

    public Template163Holder(OptTemplate163 tem) {
        super(tem);
        // The simple class name plus hashCode tells apart two instances of the same context class;
        // the presenter receives it with every draw and registration.
        contextName = tem.getContext().getClass().getSimpleName() + tem.getContext().hashCode();
        isHomeContext = MiddlewareEnv.getInstance().isHomePageContext(tem.getContext());

        mOptTemplate163 = tem;
        // Id order fixes each card's index, and that index is used as both mShowIndex and item
        // position.
        int[] ids = new int[]{R.id.template163_item_view1, R.id.template163_item_view2,
                R.id.template163_item_view3, R.id.template163_item_view4};
        // Any exception while binding is caught and ignored, so the cards, flagView and
        // mChild163BgPresenter not yet assigned stay null.
        try {
            for (int i = 0; i < MAX_CHILD_COUNT; i++) {
                mCards[i] = tem.findViewById(ids[i]);
                mCards[i].setFocusable(true);
                mOptTemplate163.setKeyDispatchByPosition(mCards[i], i, 4, 4);
                mCards[i].setOnKeyListener(mOptTemplate163.getKeyListener());
                // The position tag is 1-based: card 0 is tagged 1, card 3 is tagged 4.
                mCards[i].setTag(mOptTemplate163.getTemolateChildPositonTag(), i + 1);
                Opt163FocusChangeListener focusChangeListener = new Opt163FocusChangeListener(mCards[i], i);
                mCards[i].setOnFocusChangeListener(focusChangeListener);
                RowColumnGrid.markGridItem(mCards[i]);
            }
            flagView = tem.findViewById(R.id.template163_flag_view);
            mChild163BgPresenter = new Child163BgPresenter(this);
            flagView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // 为所有子项注册背景监听
                    for (int i = 0; i < MAX_CHILD_COUNT && mTemplateData != null; i++) {
                        ItemBean tempBean = mTemplateData.getItemBean(i);
                        if (tempBean != null) {
                            mChild163BgPresenter.registerBgListener(tempBean, contextName);
                        } else {
                            break;
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    LogUtil.d(TAG, "onViewDetachedFromWindow");
                    // Detaching drops every listener registered on attach; reattaching registers
                    // them again from the current data.
                    mChild163BgPresenter.unregisterBgListener();
                }
            });
        } catch (Exception e) {
            // 初始化异常时忽略
        }
    }

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    @Override
    public View getFirstLayout() {
        // Looks up the same view as mCards[0], and returns null when the holder has no view.
        return view == null ? null : view.findViewById(R.id.template163_item_view1);
    }

    @Override
    public void preloadBgFirst() {
        // Unlike preload, this also requires itemBeanList to be non-null before reading items.
        if (mTemplateData == null || mTemplateData.itemBeanList == null) {
            return;
        }
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            ItemBean itemBean = mTemplateData.getItemBean(i);
            if (itemBean != null) {
                CompositeCardView compositeCardView = mCards[i];
                if (compositeCardView != null) {
                    compositeCardView.preloadBgPic(itemBean);
                }
            }
        }
    }

    /**
     * 通知卡片刷新各自数据
     */
    @Override
    public void updateCardViewShowInfo() {
        LogUtil.i(TAG, "updateCardViewShowInfo: ");
        if (mTemplateData == null) {
            return;
        }
        // A missing bean or card skips only that slot; load, by contrast, stops at the first
        // missing bean.
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            ItemBean bean = mTemplateData.getItemBean(i);
            if (bean == null) {
                continue;
            }
            CompositeCardView card = mCards[i];
            if (card == null) {
                continue;
            }
            card.updateShowInfo(bean.showInfo);
        }
    }

    @Override
    public void preload() {
        if (mTemplateData == null) {
            return;
        }
        if (mTemplateData.getItemBeanList() == null) {
            return;
        }
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            ItemBean itemBean = mTemplateData.getItemBean(i);
            if (itemBean == null) {
                LogUtil.e(TAG, "preload: ItemBean is null at ", i);
                continue;
            }
            // Each card picks its preload strategy from the item's type.
            mCards[i].preloadStrategy(itemBean.type);
        }
    }

    @Override
    public void load() {
        if (mTemplateData == null) {
            return;
        }
        LogUtil.d(TAG, "load: ");
        // 更新顶部高度
        updateTopHeight();

        // 卸载上一次注册的背景图监听
        mChild163BgPresenter.unregisterBgListener();
        int position;
        CompositeCardView card;
        // Filling stops at the first null item, so cards after a gap keep whatever they showed
        // before.
        for (position = 0; position < MAX_CHILD_COUNT; position++) {
            ItemBean tempBean = mTemplateData.getItemBean(position);
            if (tempBean == null) {
                break;
            }
            card = mCards[position];
            initFocusViewTag(card, tempBean);
            loadTitle(card, tempBean);
            // The card itself is passed as the anchor for its ad view.
            loadCardInfo(card, tempBean, card);
            card.setOnClickListener(mOptTemplate163.getClickListener());
        }
    }

    /**
     * 加载标题
     *
     * @param card
     * @param itemBean
     */
    private void loadTitle(CompositeCardView card, ItemBean itemBean) {
        if (mTemplateData.getDataColumns() != null) {
            // Drawn only when data columns exist; the column setting decides if the subtitle is
            // shown on focus.
            ViewHolderUtils.showTitleWithoutMainTitle(card, card, itemBean, mTemplateData.getDataColumns().getMediaSubTitleFocusVisible());
        }
    }

    /**
     * 根据模式类型设置顶部边距
     */
    private void updateTopHeight() {
        // Mode type 1 selects dimen_509 and any other type selects dimen_435; the result becomes
        // mCards[0]'s top margin.
        boolean isTruck = MiddlewareApiImp.getServiceInternalUse(IModeService.class).getModeType() == 1;
        int dimenId;
        if (isTruck) {
            dimenId = R.dimen.dimen_509;
        } else {
            dimenId = R.dimen.dimen_435;
        }
        // Resources come from MdUiResourceManager for the first card's context, not from the
        // card's own resources.
        int topMd = MdUiResourceManager.getResources(mCards[0].getContext())
                .getDimensionPixelOffset(dimenId);
        LogUtil.d(TAG, "updateTopHeight: ", topMd);
        ViewUtils.updateTopMargin(mCards[0], topMd);
    }

    @Override
    public void onPageVisible(int scrollIdle) {
        super.onPageVisible(scrollIdle);
        drawBg();
    }

    @Override
    public void notifyCardsVisible(boolean isVisible) {
        super.notifyCardsVisible(isVisible);
        LogUtil.i(TAG, "notifyCardsVisible: isVisible", isVisible);
        // Only hiding resets the index; becoming visible keeps it, so drawBg can restore the
        // previous card.
        if (!isVisible) {//不可见，清空
            mShowIndex = -1;
        }
    }

    private void loadCardInfo(CompositeCardView card, ItemBean itemBean, View anchor) {
        LogUtil.d(TAG, "loadCardInfo()");
        if (itemBean == null) {
            return;
        }
        TileShowBean showBean = itemBean.getTag();
        if (showBean != null) {
            // Ad content info is cleared before updateViewWithAd, so ad data from an earlier bind
            // is not reused.
            showBean.setAdContentInfo(null);
        }
        card.updateViewWithAd(itemBean, anchor);
    }

    private void onItemFocusChanged(boolean hasFocus, int position) {
        ItemBean itemBean = mTemplateData.getItemBean(position);
        if (null == itemBean) {
            return;
        }
        LogUtil.d(TAG, "onItemFocusChanged: hasFocus:", hasFocus, "focusIndex:", position);
        // Losing focus does nothing; gaining focus draws the picture at page top and the color
        // otherwise.
        if (hasFocus) {
            if (isPageTop()) {
                drawBg();
            } else {
                drawColor();
            }
        }
    }

    /**
     * 绘制背景图处理
     */
    private void drawBg() {
        if (mTemplateData == null) {
            return;
        }
        // The index is resolved now and again inside the task, because focus may move during the
        // 200 ms delay.
        updateShowIndex();
        mHandler.removeCallbacksAndMessages(null);
        // Example: focus moves card 0 → 1 → 2 within 200 ms; each call cancels the previous task,
        // so only item 2's picture is drawn.
        mHandler.postDelayed(() -> {
            if (!isPageTop()) {
                LogUtil.d(TAG, " not top");
                return;
            }
            if (!isVisibleStatus()) {
                LogUtil.d(TAG, " not visible");
                return;
            }
            updateShowIndex();
            ItemBean itemBean = getItemBean(mShowIndex);
            if (itemBean != null) {
                LogUtil.d(TAG, "drawBg index ", mShowIndex);
                mChild163BgPresenter.drawBgPic(itemBean, contextName);
            }
        }, 200);
    }

    /**
     * 更新焦点显示
     */
    private void updateShowIndex() {
        // When the template has focus but no card does, mShowIndex keeps its previous value.
        if (view.hasFocus()) {
            for (int i = 0, len = mCards.length; i < len; i++) {
                if (mCards[i].hasFocus()) {
                    LogUtil.d(TAG, " mSelected position", i);
                    mShowIndex = i;
                    return;
                }
            }
        } else {
            LogUtil.d(TAG, " lost focus mShowIndex", mShowIndex);
            if (mShowIndex < 0) {
                // With no focus and no earlier index, card 0 is used as the default.
                mShowIndex = 0;
            }
        }
    }

    /**
     * 绘制背景颜色处理
     */
    private void drawColor() {
        // The color is drawn once per index: with index 2 a scroll away from top draws item 2's
        // color and sets -1, so later scroll changes draw nothing until focus or drawBg sets an
        // index again.
        if (mShowIndex >= 0) {
            ItemBean itemBean = mTemplateData.getItemBean(mShowIndex);
            if (itemBean == null) {
                return;
            }
            LogUtil.d(TAG, "draw color: index = ", mShowIndex);
            mChild163BgPresenter.drawBgColor(itemBean, contextName);
            mShowIndex = -1;
        }
    }

    public int getShowIndex() {
        return mShowIndex;
    }

    public boolean isHomeContext() {
        return isHomeContext;
    }

    @Override
    public void releaseRes() {
        mShowIndex = -1;
        mChild163BgPresenter.unregisterBgListener();
        // Every card is released in array order after the background listeners are dropped.
        for (CompositeCardView card : mCards) {
            card.releaseRes();
        }
        LogUtil.d(TAG, "releaseRes: ");
    }

    @Override
    public void onHolderSelected() {
        // Selection redraws only when the holder is visible and the page is at top; otherwise
        // nothing changes.
        if (!isVisibleStatus()) {
            return;
        }
        boolean isTop = isPageTop();
        LogUtil.d(TAG, "onHolderSelected: show=", isTop);
        if (isTop) {
            drawBg();
        }
    }

    @Override
    public void onScrollChanged() {
        updateBgVisible();
    }

    private void updateBgVisible() {
        // When visible, a scroll at page top redraws the picture and anywhere else falls back to
        // the color.
        if (!isVisibleStatus()) {
            return;
        }
        if (isPageTop()) {
            drawBg();
        } else {
            drawColor();
        }
    }

    /**
     * This holder ignores page transition effects; only the scroll and focus paths change the
     * background.
     */
    @Override
    public void handleTransformer(boolean needTransform, int position, float offset, float scale, float alpha) {

    }

    @Override
    public void handleTransformerOver(boolean transform) {

    }

    /**
     * Ties each card's fixed index to OptFocusChangeListener's delayed focus callback.
     */
    class Opt163FocusChangeListener extends OptFocusChangeListener {
        private final int index;

        public Opt163FocusChangeListener(View view, int index) {
            super(view);
            this.index = index;
        }

        @Override
        protected void delayFocusChange(View v, boolean hasFocus) {
            // The base handling runs first, then the change is forwarded with this card's index.
            super.delayFocusChange(v, hasFocus);
            onItemFocusChanged(hasFocus, index);
        }
    }
}
