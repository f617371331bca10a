/*
 * Binds a row of up to four operation cards, one per sub-card tile of a result item, into the
 * first four children of the item view. bind walks those slots in order. A filled slot gets a
 * bound, visible card with a trailing margin and a click hook through clickPre, and a surplus slot
 * is hidden. Each bound card is collected into a list that getCardViewList hands back to callers.
 */
package com.ju.component.search.result.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ju.component.search.imp.R;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.view.OperationCardView;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;

import java.util.ArrayList;
import java.util.List;

public class OperationViewHolder extends ResultCardItemViewHolder {

    private static final String TAG = "OperationViewHolder";

    /**
     * Cards bound by the latest bind call, in slot order; cleared at the start of each bind, so it
     * stays empty when the item is null or has no tiles.
     */
    private List<ICardView> mCardViewList = new ArrayList<>();

    public OperationViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bind(int position, ResultItem ri) {
        mCardViewList.clear();
        if(ri == null){
            return;
        }

        if (ri.subCardTiles == null || ri.subCardTiles.isEmpty()) {
            return;
        }
        mResultItem = ri;

        mResultItem.appTypeSelected = SearchObjectType.OPERATION;

        int size = mResultItem.subCardTiles.size();
        int margin = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_24);
        // Exactly four child slots are visited whatever the tile count; tiles past the fourth are
        // not shown, and slots past the tile count are set GONE.
        for (int index = 0; index < 4; index++) {
            View child = ((ViewGroup) itemView).getChildAt(index);
            if (index < size) {
                if (child instanceof OperationCardView) {
                    OperationCardView card = (OperationCardView) child;
                    ViewGroup.MarginLayoutParams lp = (LinearLayout.LayoutParams) card.getLayoutParams();
                    if (lp != null) {
                        // Only the last visible card drops its end margin: with 3 tiles, slots 0
                        // and 1 get dimen_24 and slot 2 gets 0; with 6 tiles, min(6, 4) - 1 = 3
                        // makes slot 3 the last.
                        if (index == Math.min(size, 4) - 1) {
                            lp.setMarginEnd(0);
                        } else {
                            lp.setMarginEnd(margin);
                        }
                    } else {
                        LogUtil.e(TAG, "bind: lp is null");
                    }

                    // Row and line numbers are passed as 1-based strings, so groupIndex 0 and
                    // index 2 become "1" and "3".
                    int line = index + 1;
                    try {
                        card.bind(index, mResultItem.subCardTiles.get(index), mSearchParams, String.valueOf(mResultItem.groupIndex + 1), String.valueOf(line));
                    } catch (JuPlatException e) {
                        e.printStackTrace();
                    }

                    // The card's click event is routed through clickPre, and its result is
                    // returned to the card.
                    card.setCardViewEvent((context, view, bean) -> {
                        LogUtil.d(TAG, "onClickPre: ");
                        return clickPre(bean, view, context);
                    });

                    card.setVisibility(View.VISIBLE);
                    mCardViewList.add(card);
                }
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public List<ICardView> getCardViewList() {
        return mCardViewList;
    }

    @Override
    public int getCardWidth() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_1728);
    }

    @Override
    public int getCardHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_120);
    }

    @Override
    public int getItemHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_120);
    }

}
