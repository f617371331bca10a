/*
 * Shows up to ten composite cards in a horizontally scrolling row, with an optional title above
 * them. The constructor looks up the cards and wires their key handling, position tags and focus
 * listeners. It also switches the exposure tracker into continuous mode while the row scrolls.
 * preload fills in the titles and load binds the card content; updateCardViewShowInfo resizes
 * every card to one of three sizes from mDimens, picked by the first item's type code. Focusing a
 * card scrolls the row so the card is centred, and each load or release scrolls back to the first
 * card.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.bean.MusicViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewUtils;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplate170;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.CustomHorizontalScrollView;
import com.ju.middleware.ui.uitemplate.view.LastFocusRelativeLayout;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;

import java.util.List;

public class Template170Holder extends BaseViewHolder {

    private static final String TAG = "Template170Holder";
    /**
     * Upper bound on bound cards; getRealSize clamps the item count to it, and the card array and
     * every loop below use the same ten slots.
     */
    public static final int MAX_CHILD_COUNT = 10;
    public CompositeCardView[] mCards = new CompositeCardView[10];
    public TextView mTextView;
    /**
     * The template view owns the layout, click and key listeners, and the exposure refresh that
     * this holder drives.
     */
    private final OptTemplate170 mTemplateView;
    private Resources mResources;

    /**
     * Card sizes in pixels, filled once by initDimen: the row index is the type chosen in
     * updateLayoutParam, column 0 is the width and column 1 the height.
     */
    private int[][] mDimens = new int[3][2];
    private final CustomHorizontalScrollView mHorizontalScrollView;
    private final LastFocusRelativeLayout mLastFocusRelativeLayout;

    /**
     * mResources must be set before initDimen runs, because initDimen reads every dimension
     * through it.
     */
    public Template170Holder(OptTemplate170 template) {
        super(template);
        this.mTemplateView = template;
        this.mResources = MdUiResourceManager.getResources(template.getContext());
        this.initDimen();
        this.mTextView = template.findViewById(R.id.template_170_title);
        this.mHorizontalScrollView = template.findViewById(R.id.template_170_scroll_view);
        this.mLastFocusRelativeLayout = template.findViewById(R.id.scrollCardContainer);
        // Any exception in the lookups or listener setup ends the loop early and skips the scroll
        // listener, while the holder is still created.
        try {
            for (int i = 0; i < 10; i++) {
                //单排
                CompositeCardView cardView = (CompositeCardView) template.findViewById(OptTemplate170.getCardsIds()[i]);
                mCards[i] = cardView;
                if (mCards[i] != null) {
                    this.mTemplateView.setKeyDispatchByPosition(cardView, i, 10, 10);
                    mCards[i].setOnKeyListener(mTemplateView.getKeyListener());
                    // The position tag is 1-based, so the card in slot 0 carries 1.
                    mCards[i].setTag(this.mTemplateView.getTemolateChildPositonTag(), i + 1);
                    cardView.setOnFocusChangeListener(new Opt170FocusChangeListener(cardView, i));
                    RowColumnGrid.markGridItem(cardView);
                }
            }
            // Continuous exposure state 11 is turned on while the row is scrolling or settling and
            // off once it is idle. This only happens when the context is an Activity and the root
            // vertical view is an exposure container.
            this.mHorizontalScrollView.setScrollStateChangedListener(state -> {
                if (this.mTemplateView.getContext() instanceof Activity && this.mTemplateView.getRootVerticalView() instanceof IExposureExternalContainer) {
                    Activity activity = (Activity) this.mTemplateView.getContext();
                    LogUtil.d(TAG, "onScrollStateChanged=", state);
                    if (state == CustomHorizontalScrollView.ScrollState.SCROLL_STATE_SCROLLING || state == CustomHorizontalScrollView.ScrollState.SCROLL_STATE_SETTLING) {
                        ExposureManager.changeContinuousState(activity, (IExposureExternalContainer) this.mTemplateView.getRootVerticalView(), 11, true);
                    } else if (state == CustomHorizontalScrollView.ScrollState.SCROLL_STATE_IDLE) {
                        ExposureManager.changeContinuousState(activity, (IExposureExternalContainer) this.mTemplateView.getRootVerticalView(), 11, false);
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * Row 1 uses a square size, so its width and height come from the same dimension.
     */
    private void initDimen() {
        //0: 默认，1：歌单（方图），2：单曲
        mDimens[0][0] = mResources.getDimensionPixelSize(R.dimen.dimen_396);
        mDimens[0][1] = mResources.getDimensionPixelSize(R.dimen.dimen_222);
        mDimens[1][0] = mResources.getDimensionPixelSize(R.dimen.dimen_248);
        mDimens[1][1] = mResources.getDimensionPixelSize(R.dimen.dimen_248);
        mDimens[2][0] = mResources.getDimensionPixelSize(R.dimen.dimen_544);
        mDimens[2][1] = mResources.getDimensionPixelSize(R.dimen.dimen_184);
    }

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    @Override
    public View getFirstLayout() {
        return mCards[0];
    }

    /**
     * Loads background pictures only for the first getRealSize slots, so the index never passes
     * ten; the card in each such slot must exist.
     */
    @Override
    public void preloadBgFirst() {
        if (mTemplateData != null && mTemplateData.itemBeanList != null) {
            int realSize = getRealSize();
            for (int i = 0; i < realSize; i++) {
                ItemBean item = mTemplateData.getItemBean(i);
                if (item != null) {
                    mCards[i].preloadBgPic(item);
                }
            }
        }
    }

    /**
     * Resizes each card before pushing its show info. If updateLayoutParam rejects the data, the
     * exception is printed and the show info is still applied at the card's current size.
     */
    @Override
    public void updateCardViewShowInfo() {
        if (mTemplateData == null) {
            return;
        }
        List<ItemBean> list = mTemplateData.itemBeanList;
        if (list != null && list.size() != 0) {
            int realSize = getRealSize();
            for (int i = 0; i < realSize; i++) {
                ItemBean itemBean = mTemplateData.getItemBean(i);
                if (itemBean != null) {
                    try {
                        updateLayoutParam(mCards[i], itemBean);
                    } catch (JuPlatException e) {
                        e.printStackTrace();
                    }
                    mCards[i].updateShowInfo(itemBean.showInfo);
                }
            }
        } else {
            LogUtil.i(TAG, "updateCardViewShowInfo    list == null || list.size() == 0 ");
        }
    }

    @Override
    public void preload() {

        if (mTemplateData == null)
        {
            LogUtil.i("Template170Holder", "preload mTemplateData == null");
            return;
        }
        // The title is shown only when titleVisible is non-zero and the text is non-empty;
        // otherwise it collapses with GONE.
        if (mTemplateData.title.titleVisible != 0 && !TextUtils.isEmpty(mTemplateData.title.title)) {
            mTextView.setText(mTemplateData.title.title);
            mTextView.setVisibility(View.VISIBLE);
            VoiceUtils.setVoiceTag(mTextView, "");
            // Connects the title's voice event to the first card.
            ViewUtils.handleTemplateTitleVoiceEvent(mTextView, getFirstLayout());
        } else {
            mTextView.setVisibility(View.GONE);
        }
        List<ItemBean> list = mTemplateData.getItemBeanList();
        if (list == null) {
            return;
        }
        int realSize = getRealSize();
        // Tells the template how many cards are really in use, the same clamped count that load
        // sets.
        mTemplateView.setRelCount(realSize);
        for (int i = 0; i < realSize; i++) {
            ItemBean independentItemBean = mTemplateData.getItemBean(i);
            if (independentItemBean == null) {
                continue;
            }
            TileShowBean tileShowBean = independentItemBean.getTag();
            // Items without a TileShowBean are skipped, because loadTitleView needs its type code.
            if (tileShowBean == null) {
                continue;
            }
            mCards[i].preloadStrategy(independentItemBean.type);
            loadTitleView(mCards[i], independentItemBean, mCards[i], mTemplateData, tileShowBean);
        }
    }

    /**
     * Single-song and playlist-recommend items use the showTitleWithFlag overload with two extra
     * zero arguments; all other types use the short form. Every type then gets one focused title
     * row and one subtitle row.
     */
    private void loadTitleView(CompositeCardView cardView, ItemBean itemBean, View titleParentView,TemplateData data, TileShowBean tileShowBean) {
        if (Parser.isSingleSong(tileShowBean.getTypeCode()) || Parser.isPlayListRecommend(tileShowBean.getTypeCode())) {
            ViewHolderUtils.showTitleWithFlag(cardView, titleParentView, itemBean, data, 0, 0);
        } else {
            ViewHolderUtils.showTitleWithFlag(cardView, titleParentView, itemBean, data);
        }
        cardView.setFocusedTitleRows(1, 1);
    }

    /**
     * Binds the items in slot order, hiding slots whose item is null. For example, with four items
     * cards 0–3 are bound and visible, and cards 4–9 are set to GONE by the second loop. Exposure
     * is refreshed after the bind.
     */
    @Override
    public void load() {
        // 每次进来都滑到第一个
        scrollToFirst();
        int realSize = getRealSize();
        mTemplateView.setRelCount(realSize);
        for (int i = 0; i < realSize; i++) {
            if (mTemplateData == null) {
                return;
            }
            ItemBean independentItemBean = mTemplateData.getItemBean(i);
            if (independentItemBean == null) {
                ViewUtils.setVisibility(mCards[i], View.GONE);
                continue;
            }
            initFocusViewTag(mCards[i], independentItemBean);
            // Ad content is cleared before binding, so the card is bound without ad information.
            loadCardInfo(mCards[i], independentItemBean);
            mCards[i].setOnClickListener(mTemplateView.getClickListener());
            ViewUtils.setVisibility(mCards[i], View.VISIBLE);
        }
        for (int i = realSize; i < MAX_CHILD_COUNT; i++) {
            ViewUtils.setVisibility(mCards[i], View.GONE);
        }
        mTemplateView.updateExposure();
    }

    /**
     * Resets the remembered focus to card 0, so getDefaultFocusView lands on the first card after
     * a reload or release.
     */
    private void scrollToFirst() {
        mHorizontalScrollView.scrollTo(0, 0);
        mLastFocusRelativeLayout.setLastFocusView(mCards[0]);
    }

    private void loadCardInfo(CompositeCardView cardView, ItemBean itemBean) {
        LogUtil.i(TAG, "loadCardInfo() itemBean = ", itemBean);
        if (itemBean == null) {
            return;
        }
        TileShowBean tileShowBean = itemBean.getTag();
        if (tileShowBean != null) {
            tileShowBean.setAdContentInfo(null);
        }
        CardViewUtils.bindCardView(cardView, itemBean);
    }

    /**
     * Returns the number of cards in use: 0 with no data, 14 items give 10, 3 items give 3.
     */
    private int getRealSize() {
        if (mTemplateData == null) {
            return 0;
        }
        return Math.min(mTemplateData.getItemBeanSize(), MAX_CHILD_COUNT);
    }

    /**
     * Walks all ten slots and releases each card, so every slot must hold a card.
     */
    @Override
    public void releaseRes() {
        scrollToFirst();
        for (CompositeCardView cardView : mCards) {
            cardView.releaseRes();
        }
    }

    /**
     * The size type comes from the first item in the list, not from itemBean, so all cards in the
     * row get the same size. Missing data columns, a missing first item or a missing tag raise
     * JuPlatException with code 0. For playlists, the extra height is added only when the media
     * title or subtitle focus visibility is non-zero. Layout params are replaced only when
     * isSameSize reports a different size.
     */
    private void updateLayoutParam(CompositeCardView cardView, ItemBean itemBean) throws JuPlatException {

        if (mTemplateData == null || mTemplateData.getDataColumns() == null) {
            throw new JuPlatException(0,"template data is invalid");
        }
        ItemBean independentItemBean = mTemplateData.itemBeanList.get(0);
        if (independentItemBean == null) {
            throw new JuPlatException(0,"item data is invalid");
        }
        TileShowBean tileShowBean = independentItemBean.getTag();
        if (tileShowBean == null) {
            throw new JuPlatException(0,"tileShowBean data is invalid");
        }
        ViewGroup.LayoutParams rlp = cardView.getLayoutParams();
        int type = 0;
        int addHeight = 0;
        if (Parser.isSingleSong(tileShowBean.getTypeCode())) {
            // 单曲
            type = 2;
        } else if (Parser.isPlayListRecommend(tileShowBean.getTypeCode())) {
            // 歌单
            boolean showTitle = !(mTemplateData.getDataColumns().getMediaTitleFocusVisible() == 0 && mTemplateData.getDataColumns().getMediaSubTitleFocusVisible() == 0);
            if (showTitle) {
                addHeight = MiddlewareEnv.getInstance().getExtraHeight(independentItemBean.getShowInfo());
            }
            type = 1;

            // Playlist cards get two title lines when extra height was added and none otherwise.
            if (itemBean.showInfo instanceof MusicViewInfo) {
               MusicViewInfo musicViewInfo = (MusicViewInfo) itemBean.showInfo;
               musicViewInfo.setTitleLines(addHeight <= 0 ? 0 : 2);
            }
        }
        if (rlp != null) {
            if (!isSameSize(rlp, type, addHeight)) {
                rlp.width = mDimens[type][0];
                rlp.height = mDimens[type][1] + addHeight;
                cardView.setLayoutParams(rlp);
            }
        }
    }

    /**
     * Computes the size updateLayoutParam would assign. The height is mDimens[type][1], plus
     * addHeight only for type 1 when it is positive. Types 0 and 2 always pass an addHeight of 0,
     * so their expected height is the bare table value. Returns true only when both width and
     * height match the current params.
     */
    private boolean isSameSize(ViewGroup.LayoutParams rlp, int type, int addHeight) {
        boolean isSameWith = false;

        int expectHeight = 0;
        switch (type) {
            case 2:
                expectHeight = mDimens[2][1];
                break;
            case 1:
                expectHeight = mDimens[1][1];//方图
                if (addHeight > 0) {
                    expectHeight += addHeight;
                }
                break;
            case 0:
                expectHeight = mDimens[0][1];
                break;
        }
        if (mDimens[type][0] == rlp.width && expectHeight == rlp.height) {
            isSameWith = true;
        }
        return isSameWith;
    }

    /**
     * Outside touch mode, scrolls so the focused card is centred: toX = left + width/2 −
     * viewportWidth/2. For example, left 2000, width 396 and viewport 1920 give 2000 + 198 − 960 =
     * 1238. Exposure is refreshed in both modes.
     */
    private void onItemFocusChange(int position) {
        if (!JuHoverHelper.sTouchMode) {// 滑动滚动条
            LogUtil.d(TAG, "JuHoverHelper.sTouchMode=" + false);
            // Despite the name, this is the scroll view's visible width, not an item count.
            int realSize = mHorizontalScrollView.getWidth();
            int toX = mCards[position].getLeft() + (mCards[position].getWidth() / 2) - realSize / 2;
            mHorizontalScrollView.smoothScrollTo(toX, 0);
        }
        mTemplateView.updateExposure();
    }

    @Override
    public View getDefaultFocusView() {
        return mLastFocusRelativeLayout.getLastFocusView();
    }

    /**
     * Carries the card's slot index and reacts only when a card gains focus, after the base class
     * has run its delayed focus handling.
     */
    class Opt170FocusChangeListener extends OptFocusChangeListener {

        private final int index;

        public Opt170FocusChangeListener(View rootView, int index) {
            super(rootView);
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
