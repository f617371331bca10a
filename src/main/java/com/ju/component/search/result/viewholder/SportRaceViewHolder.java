/*
 * Fills one horizontally scrolling row with a card for each non-null tile of a result item,
 * choosing a more-tile card or a sport race card for each, and keeps the focused card centred.
 * bind clears the container and the card list, then builds each card with the shared Parser and
 * search params. It also records each card's child position for that card's focus listener. A
 * focus change calls onItemFocusChange, which scrolls the row so the card sits mid-width and then
 * refreshes exposure through the parent container. getCardViewList hands out the cards built by
 * the last bind.
 */
package com.ju.component.search.result.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ju.component.search.imp.R;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.view.MoreRaceCardView;
import com.ju.component.search.result.view.SportRaceView;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事结果单卡展示ViewHolder
 */
public class SportRaceViewHolder extends ResultCardItemViewHolder {
    private static final String TAG = "SportRaceViewHolder";
    /**
     * Shared by every card built in bind to parse its tile; created once per holder from the item
     * view's context.
     */
    private final Parser mParser;
    /**
     * Cards of the current bind, in container order; cleared at the start of each bind and
     * returned directly by getCardViewList, so callers see its contents change across binds.
     */
    private final List<ICardView> mCardViewList = new ArrayList<>();

    public SportRaceViewHolder(View itemView) {
        super(itemView);

        mParser = new Parser(itemView.getContext());
        // The row itself takes no focus, so focus lands on the cards inside it.
        itemView.setFocusable(false);
    }

    @Override
    public void bind(int position, ResultItem resultItem) {
        // A rebound row starts scrolled to its first card; in touch mode the overscroll effect is
        // also turned off.
        if (itemView instanceof HorizontalScrollView) {
            HorizontalScrollView hsv = (HorizontalScrollView) itemView;
            hsv.fullScroll(View.FOCUS_LEFT);
            if (JuHoverHelper.sTouchMode) {
                hsv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
        // Clearing happens before the input check, so a null or empty item still leaves an empty
        // row rather than the previous cards; mResultItem keeps its old value in that case.
        mCardViewList.clear();
        LinearLayout container = itemView.findViewById(R.id.container);
        container.removeAllViews();

        if (resultItem == null
                || itemView.getContext() == null
                || resultItem.subCardTiles == null
                || resultItem.subCardTiles.isEmpty()) {
            return;
        }
        mResultItem = resultItem;

        // Marks the passed item itself, so the change is seen by anything else holding that
        // ResultItem.
        mResultItem.appTypeSelected = SearchObjectType.SPORT_RACE;

        int cardCount = resultItem.subCardTiles.size();

        Resources res = itemView.getContext().getResources();
        int cardWidth = res.getDimensionPixelSize(R.dimen.dimen_544);
        int cardHeight = res.getDimensionPixelSize(R.dimen.dimen_250);
        int marginRight = res.getDimensionPixelSize(R.dimen.dimen_48);

        List<Pair<Integer/* 高亮关键字的开始index */, String/* 关键字内容 */>> highlightTexts = resultItem.highlightTexts;

        for (int i = 0; i < cardCount; i++) {
            DataTile dataTile = resultItem.subCardTiles.get(i);
            if (dataTile == null) {
                continue;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cardWidth, cardHeight);
            // Every card but the last gets the right margin, so no gap trails the row.
            if (i != cardCount - 1) {
                lp.rightMargin = marginRight;
            }
            // 判断是否是更多卡片
            TileShowBean tileShowBean = new TileShowBean(dataTile);
            tileShowBean.updateShowType();
            String tagShowType = tileShowBean.getTypeCode();
            ICardView cardView;
            // isMoreTile picks the more card from the show info flag or the tile type code; every
            // other tile becomes a sport race card.
            if (isMoreTile(dataTile.showInfo, tagShowType)) {
                MoreRaceCardView moreRaceCardView = new MoreRaceCardView(itemView.getContext(), null);
                moreRaceCardView.setCardViewEvent((moreCardView, optView, bean) -> {
                    LogUtil.d(TAG, "onClickPre: ");
                    boolean superMethod = clickPre(bean, optView, moreCardView);
                    return superMethod;
                });
                // Group and card positions are passed 1-based as strings; for example groupIndex 0
                // and i 2 give "1" and "3".
                moreRaceCardView.bind(mParser, i, dataTile, mSearchParams,
                        String.valueOf(mResultItem.groupIndex + 1), String.valueOf(i + 1));
                // Taken before addView, this is the position the card gets in the container, which
                // differs from i once null tiles were skipped: with tiles [A, null, B], B has i 2
                // but index 1, the value onItemFocusChange needs for getChildAt.
                int index = container.getChildCount();
                moreRaceCardView.setOnFocusChangeListener(new OptFocusChangeListener(moreRaceCardView) {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The super call keeps the focus handling of OptFocusChangeListener before
                        // the row scrolls.
                        super.onFocusChange(v, hasFocus);
                        if (hasFocus) {
                            SportRaceViewHolder.this.onItemFocusChange(index);
                        }
                    }
                });
                container.addView(moreRaceCardView, lp);
                cardView = moreRaceCardView;
            } else {
                SportRaceView sportRaceView = new SportRaceView(itemView.getContext(), null);
                // The list gets the inner card view of SportRaceView, while the container gets the
                // SportRaceView itself.
                cardView = sportRaceView.getCardView();
                sportRaceView.setCardViewEvent((sportCardView, view, bean) -> {
                    LogUtil.d(TAG, "onClickPre: ");
                    boolean superMethod = clickPre(bean, view, sportCardView);
                    return superMethod;
                });
                sportRaceView.bind(mParser, i, dataTile, highlightTexts, mSearchParams,
                        String.valueOf(mResultItem.groupIndex + 1), String.valueOf(i + 1));

                int index = container.getChildCount();
                sportRaceView.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        onItemFocusChange(index);
                    }
                });
                container.addView(sportRaceView, lp);
            }
            mCardViewList.add(cardView);
        }

        updateExposure();
    }

    /**
     * True when the show info has showMoreTile 1 or the type code is "15023"; with null show info
     * only the type code counts.
     */
    private boolean isMoreTile(DataShowInfo showInfo, String tagShowType) {
        if (showInfo != null) {
            return showInfo.showMoreTile == 1 || "15023".equals(tagShowType);
        } else {
            return "15023".equals(tagShowType);
        }
    }

    private void onItemFocusChange(int i) {
        LinearLayout parent = itemView.findViewById(R.id.container);
        // i is the child position from bind. This guard stops getChildAt from returning null when i
        // is past the added children.
        if (i >= parent.getChildCount()) {
            LogUtil.e(TAG, "onItemFocusChange: error, parent.getChildCount()=", parent.getChildCount(), ", i=", i);
            return;
        }

        LogUtil.i(TAG, "onItemFocusChange: i=", i);
        if (itemView instanceof HorizontalScrollView) {
            HorizontalScrollView hsv = (HorizontalScrollView) itemView;
            View cardView = parent.getChildAt(i);
            int hsvWidth = hsv.getWidth();
            int cardViewLeft = cardView.getLeft();
            int cardViewWidth = cardView.getWidth();
            // Centres the card: with row width 1000, card left 1200 and card width 500, offset is
            // 1200 + 250 - 500 = 950, so the card's middle meets the row's middle.
            int offset = cardViewLeft + cardViewWidth / 2 - hsvWidth / 2;
            LogUtil.i(TAG, "onItemFocusChange: hsvWidth=", hsvWidth, ", cardViewLeft=", cardViewLeft, ", cardViewWidth=", cardViewWidth, ", offset=", offset);
            // In touch mode the row is left where the user scrolled it.
            if (JuHoverHelper.sTouchMode) {
                LogUtil.i(TAG, "JuHoverHelper.sTouchMode");
            } else {
                hsv.smoothScrollTo(offset, 0);
            }

            updateExposure();
        }
    }

    /**
     * Does nothing unless the context is an Activity and the direct parent implements
     * IExposureExternalContainer; otherwise it switches continuous state 11 on and then straight
     * off for that parent.
     */
    public void updateExposure() {
        Context itemContext = itemView.getContext();
        if (!(itemContext instanceof Activity)) {
            return;
        }

        ViewParent viewParent = itemView.getParent();
        LogUtil.i(TAG, "updateExposure: viewParent=", viewParent);
        if (!(viewParent instanceof IExposureExternalContainer)) {
            return;
        }
        IExposureExternalContainer exposureParent = (IExposureExternalContainer) viewParent;

        Activity activity = (Activity) itemContext;
        ExposureManager.changeContinuousState(activity, exposureParent, 11, true);
        ExposureManager.changeContinuousState(activity, exposureParent, 11, false);

        LogUtil.i(TAG, "updateExposure: ");
    }

    @Override
    public List<ICardView> getCardViewList() {
        return mCardViewList;
    }

    @Override
    public int getCardWidth() {
        // These sizes describe the whole row, not the per-card width and height used in bind.
        Resources res = itemView.getResources();
        return res.getDimensionPixelSize(R.dimen.dimen_1728);
    }

    @Override
    public int getCardHeight() {
        Resources res = itemView.getResources();
        return res.getDimensionPixelSize(R.dimen.dimen_260);
    }

    @Override
    public int getItemHeight() {
        Resources res = itemView.getResources();
        int height = res.getDimensionPixelSize(R.dimen.dimen_308);
        return height;
    }
}
